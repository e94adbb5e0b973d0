/*
 * Sign-up form screen. onViewCreated binds each input and error view, gives the inputs SVG icons
 * and wires the back, agree and nationality taps to listeners that call the injected presenter.
 * showLoading and hideLoading cross-fade the form and the spinner. buildUser reads the trimmed
 * input values, and showFieldErrors, showGenericError and clearErrors fill or reset the error
 * views. The chosen nationality lives in the presenter's country selection, which both setupViews
 * and buildUser read.
 */
package com.taltator.luna.ui.fragment;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.taltator.luna.R;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.common.util.SvgUtil;
import com.taltator.luna.data.model.LunaUser;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaSignUpFragment extends LunaFormFragment {
    /**
     * Assigned by the generated inject adapter in this package rather than by a constructor, which
     * is why it is not private; the listeners read it at tap time.
     */
    @Inject
    LunaLoginPresenter presenter;

    /**
     * Package-private so SignUpHideProgressListener can set it to GONE when the fade-out ends.
     */
    ProgressBar progressBar;

    /**
     * Faded out while loading and back in afterwards, so the spinner and form never show at full
     * strength together.
     */
    private LinearLayout formFields;
    private EditText usernameField;
    private EditText emailField;
    private EditText passwordField;
    private EditText confirmPasswordField;
    /**
     * Shows the chosen country, serves as the nationality tap target, and is the view passed with
     * the nationality errors.
     */
    private TextView nationalityText;

    private TextView usernameError;
    private TextView emailError;
    private TextView passwordError;
    private TextView confirmPasswordError;
    private TextView nationalityError;

    /**
     * Error line not tied to any single field, filled by showGenericError.
     */
    private TextView genericError;

    public static LunaSignUpFragment newInstance() {
        return new LunaSignUpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luna_signup;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        // The order matters: setupViews and setupListeners use the fields that bindViews assigns.
        bindViews(rootView);
        setupViews(rootView);
        setupListeners(rootView);
    }

    /**
     * Each id must exist in fragment_luna_signup; a missing one leaves its field null and the
     * later setup calls on it fail.
     */
    public void bindViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_loading);
        formFields = (LinearLayout) rootView.findViewById(R.id.ll_form_fields);
        usernameField = (EditText) rootView.findViewById(R.id.et_username);
        emailField = (EditText) rootView.findViewById(R.id.et_email);
        passwordField = (EditText) rootView.findViewById(R.id.et_password);
        confirmPasswordField = (EditText) rootView.findViewById(R.id.et_confirm_password);
        nationalityText = (TextView) rootView.findViewById(R.id.tv_nationality);

        usernameError = (TextView) rootView.findViewById(R.id.error_username);
        emailError = (TextView) rootView.findViewById(R.id.error_email);
        passwordError = (TextView) rootView.findViewById(R.id.error_password);
        confirmPasswordError = (TextView) rootView.findViewById(R.id.error_confirm_password);
        nationalityError = (TextView) rootView.findViewById(R.id.error_nationality);

        genericError = (TextView) rootView.findViewById(R.id.error_generic);
    }

    public void setupViews(View rootView) {
        // Only the left slot gets a drawable, and the other three are null; the
        // with-intrinsic-bounds call uses the drawable's own size, which is why the icon is sized
        // here at 18 by 18 dp.
        usernameField.setCompoundDrawablesWithIntrinsicBounds(
            SvgUtil.loadSvgDrawable(
                getResources(),
                R.raw.luna_icon_form_username,
                LayoutUtil.dpToPx(getActivity(), 18),
                LayoutUtil.dpToPx(getActivity(), 18),
                0,
                getResources().getColor(R.color.luna_hint_text_color),
                getResources().getColor(android.R.color.black)
            ),
            null,
            null,
            null
        );
        emailField.setCompoundDrawablesWithIntrinsicBounds(
            SvgUtil.loadSvgDrawable(
                getResources(),
                R.raw.luna_icon_form_email,
                LayoutUtil.dpToPx(getActivity(), 17),
                LayoutUtil.dpToPx(getActivity(), 13),
                0,
                getResources().getColor(R.color.luna_hint_text_color),
                getResources().getColor(android.R.color.black)
            ),
            null,
            null,
            null
        );
        passwordField.setCompoundDrawablesWithIntrinsicBounds(
            SvgUtil.loadSvgDrawable(
                    getResources(),
                    R.raw.luna_icon_form_password,
                    LayoutUtil.dpToPx(getActivity(), 15),
                    LayoutUtil.dpToPx(getActivity(), 18),
                0,
                    getResources().getColor(R.color.luna_hint_text_color),
                    getResources().getColor(android.R.color.black)
            ),
            null,
            null,
            null
        );
        // Uses the same icon and size as the password field so the two rows line up.
        confirmPasswordField.setCompoundDrawablesWithIntrinsicBounds(
            SvgUtil.loadSvgDrawable(
                    getResources(),
                    R.raw.luna_icon_form_password,
                    LayoutUtil.dpToPx(getActivity(), 15),
                    LayoutUtil.dpToPx(getActivity(), 18),
                0,
                    getResources().getColor(R.color.luna_hint_text_color),
                    getResources().getColor(android.R.color.black)
            ),
            null,
            null,
            null
        );
        nationalityText.setCompoundDrawablesWithIntrinsicBounds(
            SvgUtil.loadSvgDrawable(
                    getResources(),
                    R.raw.luna_icon_form_country,
                    LayoutUtil.dpToPx(getActivity(), 14),
                    LayoutUtil.dpToPx(getActivity(), 18),
                0,
                    getResources().getColor(R.color.luna_hint_text_color),
                    getResources().getColor(android.R.color.black)
            ),
            null,
            null,
            null
        );

        ImageButton backButton = (ImageButton) rootView.findViewById(R.id.ib_back);
        // The back button holds a bitmap rather than a compound drawable, sized 25 by 22 dp.
        backButton.setImageBitmap(
            SvgUtil.loadSvgBitmap(
                getResources(),
                R.raw.luna_icon_back_arrow,
                LayoutUtil.dpToPx(getActivity(), 25),
                LayoutUtil.dpToPx(getActivity(), 22),
                0)
        );

        TextView tos = (TextView) rootView.findViewById(R.id.tv_tos);
        // LinkMovementMethod makes link spans in the terms text respond to taps; without it they
        // would display but not be clickable.
        tos.setMovementMethod(LinkMovementMethod.getInstance());

        // Shows a country already held in the presenter's selection, for example when the view is
        // rebuilt; with no selection, the layout's own text stays.
        if (presenter.getCountrySelection().getSelectedCountry() != null) {
            TextView nationality = (TextView) rootView.findViewById(R.id.tv_nationality);
            nationality.setText(presenter.getCountrySelection().getSelectedCountry().getName());
        }
    }

    /**
     * Each listener keeps this fragment and reads presenter only when tapped.
     */
    public void setupListeners(View rootView) {
        rootView.findViewById(R.id.ib_back).setOnClickListener(new SignUpCloseListener(this));
        rootView.findViewById(R.id.bt_agree).setOnClickListener(new SignUpAgreeListener(this));
        rootView.findViewById(R.id.tv_nationality).setOnClickListener(new SignUpNationalityListener(this));
    }

    /**
     * The spinner is made visible before it fades in. Passing a null listener clears a
     * SignUpHideProgressListener left by hideLoading, which would otherwise set the spinner to
     * GONE at the end of this fade, because the view's animator keeps its listener between
     * animations.
     */
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        formFields.animate().alpha(0.0f);
        progressBar.animate().alpha(1.0f).setListener(null);
    }

    /**
     * The spinner becomes GONE only in the listener once its fade finishes, so it fades out
     * instead of vanishing at once.
     */
    public void hideLoading() {
        formFields.animate().alpha(1.0f);
        progressBar.animate().alpha(0.0f).setListener(new SignUpHideProgressListener(this));
    }

    /**
     * Each input is trimmed, so "  bob " becomes "bob". Nationality is the selected country's
     * name, or an empty string when no country has been chosen. Arguments are passed as username,
     * password, confirmation, email, nationality.
     */
    public LunaUser buildUser() {
        String nationality = "";
        if (presenter.getCountrySelection().getSelectedCountry() != null) {
            nationality = presenter.getCountrySelection().getSelectedCountry().getName();
        }
        return new LunaUser(
                usernameField.getText().toString().trim(),
                passwordField.getText().toString().trim(),
                confirmPasswordField.getText().toString().trim(),
                emailField.getText().toString().trim(),
                nationality
        );
    }

    /**
     * Each field's error list from the response is paired with its input and error view;
     * nationality uses the country TextView because it has no EditText.
     */
    public void showFieldErrors(LunaUserLoginError errors) {
        showErrors(errors.getErrors().getFields().getNationality(), nationalityText, nationalityError);
        showErrors(errors.getErrors().getFields().getUsername(), usernameField, usernameError);
        showErrors(errors.getErrors().getFields().getEmail(), emailField, emailError);
        showErrors(errors.getErrors().getFields().getPassword(), passwordField, passwordError);
        showErrors(errors.getErrors().getFields().getPasswordConfirmation(), confirmPasswordField, confirmPasswordError);
    }

    /**
     * The text stays visible until clearErrors passes genericError to resetField.
     */
    public void showGenericError(String message) {
        genericError.setText(message);
        genericError.setVisibility(View.VISIBLE);
    }

    /**
     * Each input is reset together with its error view; the generic error has no input, so null is
     * passed in place of a field.
     */
    public void clearErrors() {
        resetField(nationalityText, nationalityError);
        resetField(usernameField, usernameError);
        resetField(emailField, emailError);
        resetField(passwordField, passwordError);
        resetField(confirmPasswordField, confirmPasswordError);

        resetField(null, genericError);
    }
}
