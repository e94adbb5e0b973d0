/*
 * Drives the sign up form through the presenter's view. submitSignUp validates locally and either
 * shows field errors or starts signUp(user, false). onError handles a failed request, and
 * retrySignUp resubmits with the flag set. Loading is hidden here only when validation fails or
 * onError shows an error.
 */
package com.taltator.luna.ui.presenter;

import android.text.TextUtils;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.common.util.Util;
import com.taltator.luna.data.model.LunaUser;

import javax.inject.Inject;

/**
 * Helper class for the sign up view: form submission, validation and errors.
 */
public class LunaSignUpHelper {
    private LunaLoginPresenter presenter;

    @Inject
    public LunaSignUpHelper(LunaLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void submitSignUp() {
        presenter.view.clearSignUpForm();
        presenter.view.showSignUpLoading();
        presenter.view.hideKeyboard();
        LunaUser user = presenter.view.getSignUpUser();

        LunaUserLoginError error = validateSignUp(user);

        if (error != null) {
            presenter.view.showSignUpError(error);
            presenter.view.hideSignUpLoading();
        } else {
            presenter.view.signUp(user, false);
        }
    }

    public void onError(LunaError error, boolean resubmit) {
        // On a first 401, only the token refresh is requested and loading stays visible. A
        // resubmitted attempt passes true, so a repeated 401 is shown as an error instead.
        if (!resubmit && error.getStatusCode() == 401) {
            presenter.view.refreshSignUpToken();
        } else {
            // Unlike sign in, there is no 422 case and no 401 message substitution. Server field
            // errors are shown when present, and otherwise the error's own message is shown.
            if (error.getLoginError() != null) {
                presenter.view.showSignUpError(error.getLoginError());
            } else {
                presenter.view.showSignUpMessage(error.getErrorMessage());
            }

            presenter.view.hideSignUpLoading();
        }
    }

    public void retrySignUp() {
        // The user is read from the view again rather than reusing the one passed to the first
        // signUp.
        LunaUser user = presenter.view.getSignUpUser();
        presenter.view.signUp(user, true);
    }

    private LunaUserLoginError validateSignUp(LunaUser user) {
        boolean invalid = false;
        LunaUserLoginError error = new LunaUserLoginError();

        // Every rule runs and adds to one shared error, so all failing fields are reported
        // together.
        if (TextUtils.isEmpty(user.getUsername())) {
            error.getErrors().getFields().getUsername().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.USER_EMPTY));
            invalid = true;
        }

        if (TextUtils.isEmpty(user.getEmail())) {
            error.getErrors().getFields().getEmail().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.EMAIL_EMPTY));
            invalid = true;
        } else if (!Util.isValidEmail(user.getEmail())) {
            error.getErrors().getFields().getEmail().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.EMAIL_INVALID));
            invalid = true;
        }

        if (TextUtils.isEmpty(user.getPassword())) {
            error.getErrors().getFields().getPassword().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.PASSWORD_EMPTY));
            invalid = true;
        } else if (user.getPassword().length() < 8) {
            error.getErrors().getFields().getPassword().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.PASSWORD_TOO_SHORT));
            invalid = true;
        }

        if (TextUtils.isEmpty(user.getPasswordConfirmation())) {
            error.getErrors().getFields().getPasswordConfirmation().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.CONFIRM_PASSWORD_EMPTY));
            invalid = true;
        } else if (!TextUtils.equals(user.getPassword(), user.getPasswordConfirmation())) {
            error.getErrors().getFields().getPasswordConfirmation().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.PASSWORD_NOT_MATCHING));
            invalid = true;
        }

        if (TextUtils.isEmpty(user.getNationality())) {
            error.getErrors().getFields().getNationality().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.COUNTRY_EMPTY));
            invalid = true;
        }

        // A null result tells submitSignUp to go on with signUp.
        return invalid ? error : null;
    }
}
