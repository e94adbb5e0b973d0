/*
 * Hosts the login flow and serves as the view for the injected LunaLoginPresenter. onCreate copies
 * the return tag and the welcome and success data from the launch intent, plus any saved country,
 * into the presenter before attaching itself, and the presenter then drives the screens through
 * the show methods, which place fragments in the fragment_swap container. Calls aimed at the
 * sign-in, sign-up and country screens look that fragment up by its class simple name and do
 * nothing when it is absent. Cache work runs on the API manager's executor, and auth results come
 * back through small callback classes that call the presenter.
 */
package com.taltator.luna.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.taltator.luna.LunaAPIManager;
import com.taltator.luna.R;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.common.pojo.LunaSuccessData;
import com.taltator.luna.common.pojo.LunaWelcomeData;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.common.util.Util;
import com.taltator.luna.data.model.LunaCountry;
import com.taltator.luna.data.model.LunaUser;
import com.taltator.luna.interactor.GetCountriesFromCacheInteractor;
import com.taltator.luna.interactor.SetCountriesInCacheInteractor;
import com.taltator.luna.ui.fragment.LunaNeedHelpFragment;
import com.taltator.luna.ui.fragment.LunaSelectCountryFragment;
import com.taltator.luna.ui.fragment.LunaSignInFragment;
import com.taltator.luna.ui.fragment.LunaSignUpFragment;
import com.taltator.luna.ui.fragment.LunaSuccessLoginFragment;
import com.taltator.luna.ui.fragment.LunaWelcomeFragment;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import java.util.List;

import javax.inject.Inject;

public class LunaLoginActivity extends LunaBaseActivity implements LunaLoginPresenter.PresenterUI {

  /**
   * Keys shared by createIntent, readIntentExtras and the saved-state methods; changing one side
   * alone breaks the handoff.
   */
  private static final String EXTRA_RETURN_TAG = "extra:luna_return_tag";
  private static final String EXTRA_WELCOME_DATA = "extra:welcome_data";
  private static final String EXTRA_SUCCESS_DATA = "extra:success_data";
  private static final String EXTRA_SAVED_COUNTRY = "extra:luna_country";

  //region Injectors
  @Inject LunaLoginPresenter presenter;
  /**
   * Both fields are filled inside LunaBaseActivity.onCreate, which injects before this class's
   * onCreate body runs.
   */
  @Inject LunaAPIManager apiManager;
  //endregion

  //region Public methods
  /**
   * Static method to create the intent of the current activity.
   */
  public static Intent createIntent(Context context, String returnTag, LunaWelcomeData welcomeData,
      LunaSuccessData successData) {
    // Both data objects are required: readIntentExtras reads them back as Parcelables and
    // dereferences them without null checks.
    Intent intent = new Intent(context, LunaLoginActivity.class);
    intent.putExtra(EXTRA_RETURN_TAG, returnTag);
    intent.putExtra(EXTRA_WELCOME_DATA, welcomeData);
    intent.putExtra(EXTRA_SUCCESS_DATA, successData);

    return intent;
  }
  //endregion

  //region Activity lifecycle
  @Override protected void onCreate(Bundle savedInstanceState) {
    // super.onCreate performs the injection, so presenter may only be touched after this call.
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_luna_login);

    // Extras and the restored country reach the presenter before attachView and onCreate, so they
    // are in place when it picks the first screen; the flag is true only on a fresh start and
    // false on recreation.
    readIntentExtras();
    restoreCountry(savedInstanceState);

    presenter.attachView(this);
    presenter.onCreate(savedInstanceState == null);
  }

  @Override public void onResume() {
    super.onResume();
    presenter.onResume();
  }

  @Override public void onPause() {
    super.onPause();
    presenter.onPause();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.onDestroy();
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores the selected country so restoreCountry can hand it back when the activity is
    // recreated.
    outState.putParcelable(EXTRA_SAVED_COUNTRY, presenter.getCountrySelection().getSelectedCountry());
  }
  //endregion

  //region Private methods
  private void readIntentExtras() {
    // getExtras is null if the activity was started without extras, so it must be launched through
    // createIntent.
    Bundle extras = getIntent().getExtras();
    presenter.setReturnTag(extras.getString(EXTRA_RETURN_TAG));

    LunaWelcomeData welcomeData = extras.getParcelable(EXTRA_WELCOME_DATA);
    presenter.setWelcomeTitle(welcomeData.getTitle());
    presenter.setIconResId(welcomeData.getIcon());
    presenter.setWelcomeDescription(welcomeData.getDescription());

    LunaSuccessData successData = extras.getParcelable(EXTRA_SUCCESS_DATA);
    presenter.setSuccessTitle(successData.getTitle());
    presenter.setSuccessDescription(successData.getMessage());
  }

  private void restoreCountry(Bundle savedInstanceState) {
    // Only a recreated activity restores the country; on a fresh start the presenter keeps its own
    // selection.
    if (savedInstanceState != null) {
      presenter.getCountrySelection().setSelectedCountry(
          savedInstanceState.getParcelable(EXTRA_SAVED_COUNTRY));
    }
  }
  //endregion

  //region LunaLoginPresenter.PresenterUI
  @Override public void clearSession() {
    apiManager.getCookieManager().clearSession();
  }

  @Override public void showWelcomeFragment() {
    // The welcome screen is added without a back-stack entry, so it is the base that Back cannot
    // pop; its tag is the class simple name, as with every other screen.
    FragmentManager fragmentManager = getSupportFragmentManager();

    LunaWelcomeFragment fragment = LunaWelcomeFragment.newInstance();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.fragment_swap, fragment, fragment.getClass().getSimpleName());
    transaction.commit();
  }

  @Override public void showSignInFragment() {
    replaceFragment(LunaSignInFragment.newInstance());
  }

  @Override public void showSignUpFragment() {
    replaceFragment(LunaSignUpFragment.newInstance());
  }

  @Override public void showNeedHelpFragment() {
    replaceFragment(LunaNeedHelpFragment.newInstance());
  }

  @Override public void showSelectCountryFragment() {
    replaceFragment(LunaSelectCountryFragment.newInstance());
  }

  @Override public void showSuccessFragment() {
    replaceFragment(LunaSuccessLoginFragment.newInstance());
  }

  private void replaceFragment(Fragment fragment) {
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The first animation pair plays when moving forward, the second pair when Back pops this
    // transaction.
    transaction.setCustomAnimations(R.anim.luna_slide_in_right, R.anim.luna_slide_out_left,
        R.anim.luna_slide_in_left, R.anim.luna_slide_out_right);
    // The tag is the simple class name that isFragmentAdded and the find fragment helpers search
    // for.
    transaction.replace(R.id.fragment_swap, fragment, fragment.getClass().getSimpleName());
    // Each replacement is pushed on the back stack, so Back returns to the previous screen.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  @Override public boolean isFragmentAdded(String fragmentTag) {
    Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
    // True only when the fragment is attached; one that was replaced but kept on the back stack is
    // still found by tag, yet reports isAdded as false.
    return fragment != null && fragment.isAdded();
  }

  @Override public void refreshCountries() {
    LunaSelectCountryFragment selectCountryFragment = findSelectCountryFragment();
    if (selectCountryFragment != null) {
      selectCountryFragment.refreshCountries();
    }
  }

  @Override public void hideCountryLoading() {
    LunaSelectCountryFragment selectCountryFragment = findSelectCountryFragment();
    if (selectCountryFragment != null) {
      selectCountryFragment.hideLoading();
    }
  }

  private LunaSelectCountryFragment findSelectCountryFragment() {
    FragmentManager fm = getSupportFragmentManager();
    // Returns null when the country screen is not shown; the cast holds because only this class
    // uses that tag.
    return (LunaSelectCountryFragment) fm.findFragmentByTag(LunaSelectCountryFragment.class.getSimpleName());
  }

  @Override public void showSignUpLoading() {
    LunaSignUpFragment fragment = findSignUpFragment();
    if (fragment != null) {
      fragment.showLoading();
    }
  }

  @Override public void hideSignUpLoading() {
    LunaSignUpFragment fragment = findSignUpFragment();
    if (fragment != null) {
      fragment.hideLoading();
    }
  }

  @Override public LunaUser getSignUpUser() {
    LunaSignUpFragment fragment = findSignUpFragment();
    // Null when the sign-up screen is absent, so the presenter must check before using the user.
    return fragment != null ? fragment.buildUser() : null;
  }

  @Override public void showSignUpError(LunaUserLoginError errors) {
    LunaSignUpFragment fragment = findSignUpFragment();
    if (fragment != null) {
      fragment.showFieldErrors(errors);
    }
  }

  @Override public void showSignUpMessage(String message) {
    LunaSignUpFragment fragment = findSignUpFragment();
    if (fragment != null) {
      fragment.showGenericError(message);
    }
  }

  @Override public void clearSignUpForm() {
    LunaSignUpFragment fragment = findSignUpFragment();
    if (fragment != null) {
      fragment.clearErrors();
    }
  }

  private LunaSignUpFragment findSignUpFragment() {
    FragmentManager fm = getSupportFragmentManager();
    return (LunaSignUpFragment) fm.findFragmentByTag(LunaSignUpFragment.class.getSimpleName());
  }

  @Override public void showSignInLoading() {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.showLoading();
    }
  }

  @Override public void hideSignInLoading() {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.hideLoading();
    }
  }

  @Override public LunaUser getSignInUser() {
    LunaSignInFragment fragment = findSignInFragment();
    return fragment != null ? fragment.buildUser() : null;
  }

  @Override public void showSignInError(LunaUserLoginError errors) {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.showValidationErrors(errors);
    }
  }

  @Override public void showSignInMessage(String message) {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.showGenericError(message);
    }
  }

  @Override public void clearSignInErrors() {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.clearErrors();
    }
  }

  @Override public void hideSignInKeyboard() {
    LunaSignInFragment fragment = findSignInFragment();
    if (fragment != null) {
      fragment.dismissKeyboard();
    }
  }

  @Override public void hideKeyboard() {
    // Hides the keyboard using the fragment container as the anchor view, unlike
    // hideSignInKeyboard, which asks the sign-in fragment.
    Util.hideKeyboard(this, findViewById(R.id.fragment_swap));
  }

  private LunaSignInFragment findSignInFragment() {
    FragmentManager fm = getSupportFragmentManager();
    return (LunaSignInFragment) fm.findFragmentByTag(LunaSignInFragment.class.getSimpleName());
  }

  @Override public void goBack() {
    onBackPressed();
  }

  @Override public void onBackPressed() {
    // The presenter gets first say; only when it returns false does the default handling pop the
    // back stack or finish the activity.
    if (!presenter.onBackPressed()) {
      super.onBackPressed();
    }

    // The fade-out transition is applied whether or not the presenter handled Back.
    overridePendingTransition(0, android.R.anim.fade_out);
  }

  @Override public void closeLogin() {
    finish();
  }

  @Override public void openUrl(String url) {
    // Hands the URL to whatever app handles ACTION_VIEW; startActivity throws if no app can.
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    startActivity(intent);
  }

  @Override public void showBlurredBackground(Bitmap blurredBitmap) {
    View loginView = findViewById(R.id.v_login_modal);
    View blurView = findViewById(R.id.v_blurred_image);
    View fragmentView = findViewById(R.id.fragment_swap);

    // The blurred bitmap always replaces the background, even when the modal is already visible.
    LayoutUtil.setViewBackground(blurView, new BitmapDrawable(getResources(), blurredBitmap));

    // Only the first call fades the modal in; the same animation instance drives both the modal
    // and the fragment container.
    if (loginView.getVisibility() != View.VISIBLE) {
      // Show with animation
      Animation an = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
      loginView.setVisibility(View.VISIBLE);

      // Start animation
      loginView.startAnimation(an);
      fragmentView.startAnimation(an);
    }
  }

  @Override public void showLoginModal() {
    findViewById(R.id.v_login_modal).setVisibility(View.VISIBLE);
  }

  @Override public void saveCountries(String cacheKey, List<LunaCountry> countries) {
    // Both cache tasks get the application context rather than this activity, so a running task
    // keeps no reference to the activity.
    apiManager.getExecutorService().execute(
        new SetCountriesInCacheInteractor(getApplication(), cacheKey, countries));
  }

  @Override public void loadCountries(String cacheKey) {
    // The result returns as a LunaCountriesEvent tagged with LunaLoginPresenter.TAG, so
    // subscribers can tell which caller it answers.
    apiManager.getExecutorService().execute(
        new GetCountriesFromCacheInteractor(getApplication(), LunaLoginPresenter.TAG, cacheKey));
  }

  @Override public void signUp(LunaUser user, boolean firstLogin) {
    // firstLogin travels in the callback so that an auth error reaches the sign-up delegate with
    // the same value, whereas the refresh callbacks always report errors with true.
    apiManager.signUp(getApplication(), user, "openid", new SignUpAuthCallback(this, firstLogin));
  }

  @Override public void refreshSignUpToken() {
    // On success the callback asks the sign-up delegate to retry; on failure it reports the error
    // as a first login.
    apiManager.refreshToken(this, new SignUpRefreshCallback(this));
  }

  @Override public void signIn(LunaUser user, boolean firstLogin) {
    apiManager.signIn(getApplication(), user, "openid", new SignInAuthCallback(this, firstLogin));
  }

  @Override public void refreshSignInToken() {
    apiManager.refreshToken(this, new SignInRefreshCallback(this));
  }

  @Override public String getValidationMessage(LunaLoginPresenter.ValidationError error) {
    // Starts empty, so a ValidationError without a case here yields an empty string and never
    // null; each new enum value needs its own case.
    String message = "";
    switch (error) {
      case USER_EMPTY:
        message = getString(R.string.luna_validation_error_user_empty);
        break;
      case EMAIL_EMPTY:
        message = getString(R.string.luna_validation_error_email_empty);
        break;
      case EMAIL_INVALID:
        message = getString(R.string.luna_validation_error_email_invalid);
        break;
      case PASSWORD_EMPTY:
        message = getString(R.string.luna_validation_error_password_empty);
        break;
      case PASSWORD_TOO_SHORT:
        message = getString(R.string.luna_validation_error_password_short);
        break;
      case CONFIRM_PASSWORD_EMPTY:
        message = getString(R.string.luna_validation_error_confirm_password_empty);
        break;
      case PASSWORD_NOT_MATCHING:
        message = getString(R.string.luna_validation_error_password_not_matching);
        break;
      case COUNTRY_EMPTY:
        message = getString(R.string.luna_validation_error_country_empty);
        break;
    }

    return message;
  }

  @Override public String getUnauthorizedMessage() {
    return getString(R.string.luna_error_no_authorized);
  }

  @Override public void showResetPasswordDialog() {
    // The generic dialog layout is filled in here; only the accept button gets a listener, which
    // dismisses the dialog and notifies the presenter.
    final Dialog dialog = new Dialog(this);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.luna_dialog_layout);

    ((TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.luna_dialog_title_error_sign_in);
    ((TextView) dialog.findViewById(R.id.tv_text)).setText(R.string.luna_dialog_text_reset_password);
    ((TextView) dialog.findViewById(R.id.bt_accept)).setText(R.string.luna_dialog_reset_password);

    dialog.findViewById(R.id.bt_accept).setOnClickListener(new ResetPasswordClickListener(this, dialog));

    dialog.show();
  }
  //endregion

}
