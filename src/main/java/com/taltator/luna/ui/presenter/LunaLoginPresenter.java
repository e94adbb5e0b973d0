package com.taltator.luna.ui.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.common.event.LunaCountriesEvent;
import com.taltator.luna.common.event.LunaLoginBlurredEvent;
import com.taltator.luna.common.event.LunaUserAuthorizedEvent;
import com.taltator.luna.data.model.LunaCountry;
import com.taltator.luna.data.model.LunaUser;
import com.taltator.luna.ui.fragment.LunaSuccessLoginFragment;
import com.taltator.luna.ui.fragment.LunaWelcomeFragment;

import dagger.Lazy;
import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Presenter of the login screens: one per login activity graph, shared by the activity, its
 * fragments and the four helpers (sign in, sign up, country selection, need help).
 */
@Singleton
public class LunaLoginPresenter {

    /**
     * Tag of the events meant for the login (blurred background, countries).
     */
    public static final String TAG = LunaLoginPresenter.class.getSimpleName();

    /**
     * True while a login is open, so a screen behind it that is created again blurs itself again.
     */
    public static boolean blurNeeded = false;

    public enum ValidationError {
        USER_EMPTY,
        EMAIL_EMPTY,
        EMAIL_INVALID,
        PASSWORD_EMPTY,
        PASSWORD_TOO_SHORT,
        CONFIRM_PASSWORD_EMPTY,
        PASSWORD_NOT_MATCHING,
        COUNTRY_EMPTY
    }

    /**
     * What the presenter and its helpers ask of the login activity.
     */
    public interface PresenterUI {
        void clearSession();

        void showWelcomeFragment();

        void showSignInFragment();

        void showSignUpFragment();

        void showNeedHelpFragment();

        void showSelectCountryFragment();

        void showSuccessFragment();

        boolean isFragmentAdded(String fragmentTag);

        void refreshCountries();

        void hideCountryLoading();

        void showSignUpLoading();

        void hideSignUpLoading();

        LunaUser getSignUpUser();

        void showSignUpError(LunaUserLoginError errors);

        void showSignUpMessage(String message);

        void clearSignUpForm();

        void showSignInLoading();

        void hideSignInLoading();

        LunaUser getSignInUser();

        void showSignInError(LunaUserLoginError errors);

        void showSignInMessage(String message);

        void clearSignInErrors();

        void hideSignInKeyboard();

        void hideKeyboard();

        void goBack();

        void closeLogin();

        void openUrl(String url);

        void showBlurredBackground(Bitmap blurredBitmap);

        void showLoginModal();

        void saveCountries(String cacheKey, List<LunaCountry> countries);

        void loadCountries(String cacheKey);

        void signUp(LunaUser user, boolean firstLogin);

        void refreshSignUpToken();

        void signIn(LunaUser user, boolean firstLogin);

        void refreshSignInToken();

        String getValidationMessage(ValidationError error);

        String getUnauthorizedMessage();

        void showResetPasswordDialog();
    }

    PresenterUI view;

    // Lazy: each helper is built on first use, once this singleton exists to be passed to it.
    @Inject Lazy<LunaSignInHelper> signInHelper;
    @Inject Lazy<LunaSignUpHelper> signUpHelper;
    @Inject Lazy<LunaSelectCountryHelper> selectCountryHelper;
    @Inject Lazy<LunaNeedHelpHelper> needHelpHelper;

    private String returnTag;
    private int iconResId = -1;
    private String welcomeTitle;
    private String welcomeDescription;
    private String successTitle;
    private String successDescription;

    @Inject
    public LunaLoginPresenter() {
    }

    public void attachView(PresenterUI view) {
        this.view = view;
    }

    /**
     * A fresh start begins a new session on the welcome screen; a recreated screen keeps its
     * fragments and shows the modal at once.
     */
    public void onCreate(boolean firstStart) {
        blurNeeded = true;
        if (firstStart) {
            view.clearSession();
            view.showWelcomeFragment();
        } else {
            view.showLoginModal();
        }
    }

    /**
     * Sticky, so the blurred background posted before the screen was ready still arrives.
     */
    public void onResume() {
        EventBus.getDefault().registerSticky(this);
    }

    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps no reference to the destroyed activity.
     */
    public void onDestroy() {
        view = null;
    }

    /**
     * Back on the welcome or the success screen leaves the login; anywhere else it is not handled
     * here.
     */
    public boolean onBackPressed() {
        if (view.isFragmentAdded(LunaWelcomeFragment.class.getSimpleName())
                || view.isFragmentAdded(LunaSuccessLoginFragment.class.getSimpleName())) {
            close();
            return true;
        }
        return false;
    }

    public void onEventMainThread(LunaLoginBlurredEvent event) {
        if (TextUtils.equals(event.getTag(), TAG)) {
            view.showBlurredBackground(event.getBitmap());
        }
    }

    /**
     * Countries read from the cache after the download failed.
     */
    public void onEventMainThread(LunaCountriesEvent event) {
        if (TextUtils.equals(event.getTag(), TAG)) {
            getCountrySelection().getCountries().addAll(event.getCountries());
            getCountrySelection().showCountryPicker();
        }
    }

    //region Clicks
    public void onSignInClicked() {
        view.showSignInFragment();
    }

    public void onSignUpClicked() {
        view.showSignUpFragment();
    }

    public void onNeedHelpClicked() {
        view.hideKeyboard();
        view.showNeedHelpFragment();
    }

    public void onNationalityClicked() {
        view.hideKeyboard();
        view.showSelectCountryFragment();
    }

    /**
     * Close and back buttons: one step back, which leaves the login from the welcome screen.
     */
    public void onCloseClicked() {
        view.hideKeyboard();
        view.goBack();
    }

    public void onResetPasswordAccepted() {
        getNeedHelpActions().openPasswordResetPage();
    }

    /**
     * The user is signed in and authorized: the opener hears it under its return tag.
     */
    public void onLoginSuccess() {
        view.hideKeyboard();
        EventBus.getDefault().post(new LunaUserAuthorizedEvent(returnTag));
        view.showSuccessFragment();
    }

    public void onContinueClicked() {
        close();
    }
    //endregion

    private void close() {
        blurNeeded = false;
        EventBus.getDefault().removeStickyEvent(LunaLoginBlurredEvent.class);
        view.closeLogin();
    }

    //region Helpers
    public LunaSignInHelper getSignInDelegate() {
        return signInHelper.get();
    }

    public LunaSignUpHelper getSignUpDelegate() {
        return signUpHelper.get();
    }

    public LunaSelectCountryHelper getCountrySelection() {
        return selectCountryHelper.get();
    }

    public LunaNeedHelpHelper getNeedHelpActions() {
        return needHelpHelper.get();
    }
    //endregion

    //region Accessors
    public void setReturnTag(String returnTag) {
        this.returnTag = returnTag;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getWelcomeTitle() {
        return welcomeTitle;
    }

    public void setWelcomeTitle(String welcomeTitle) {
        this.welcomeTitle = welcomeTitle;
    }

    public String getWelcomeDescription() {
        return welcomeDescription;
    }

    public void setWelcomeDescription(String welcomeDescription) {
        this.welcomeDescription = welcomeDescription;
    }

    public String getSuccessTitle() {
        return successTitle;
    }

    public void setSuccessTitle(String successTitle) {
        this.successTitle = successTitle;
    }

    public String getSuccessDescription() {
        return successDescription;
    }

    public void setSuccessDescription(String successDescription) {
        this.successDescription = successDescription;
    }
    //endregion
}
