/*
 * Drives the sign in form through the presenter's view. submitSignIn validates locally and either
 * shows field errors or starts signIn(user, false). onError handles a failed request, and
 * retrySignIn resubmits with the flag set. The loading indicator is hidden here only when
 * validation fails or onError finishes.
 */
package com.taltator.luna.ui.presenter;

import android.text.TextUtils;

import com.taltator.luna.common.error.LunaError;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.data.model.LunaUser;

import javax.inject.Inject;

/**
 * Helper class for the sign in view: form submission, validation and errors.
 */
public class LunaSignInHelper {
    private LunaLoginPresenter presenter;

    @Inject
    public LunaSignInHelper(LunaLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void resetForm() {
        presenter.view.clearSignInErrors();
    }

    public void submitSignIn() {
        // Earlier errors are cleared before validating, so only this attempt's messages remain.
        presenter.view.clearSignInErrors();

        presenter.view.showSignInLoading();
        presenter.view.hideSignInKeyboard();
        LunaUser user = presenter.view.getSignInUser();

        LunaUserLoginError error = validateSignIn(user);

        if (error != null) {
            presenter.view.showSignInError(error);
            presenter.view.hideSignInLoading();
        } else {
            presenter.view.signIn(user, false);
        }

    }

    public void onError(LunaError error, boolean isResubmit) {
        // the progress is kept on a first 401
        if (!isResubmit && error.getStatusCode() == 401) {
            presenter.view.refreshSignInToken();
            return;
        }

        // 422 is checked first, so it opens the reset dialog even when login field errors are
        // present.
        if (error.getStatusCode() == 422) {
            presenter.view.showResetPasswordDialog();
        } else if (error.getLoginError() != null) {
            presenter.view.showSignInError(error.getLoginError());
        } else {
            // Only a 401 gets the unauthorized text. Here that means a resubmitted 401 that
            // carries no login field errors.
            attachUnauthorizedMessage(error);
            presenter.view.showSignInMessage(error.getErrorMessage());
        }

        presenter.view.hideSignInLoading();
    }

    private void attachUnauthorizedMessage(LunaError error) {
        if (error.getStatusCode() == 401) {
            error.setErrorMessage(presenter.view.getUnauthorizedMessage());
        }
    }

    /**
     * Resubmits the sign in form.
     */
    public void retrySignIn() {
        LunaUser user = presenter.view.getSignInUser();
        presenter.view.signIn(user, true);
    }

    private LunaUserLoginError validateSignIn(LunaUser user) {
        boolean invalid = false;
        LunaUserLoginError error = new LunaUserLoginError();

        // Every check adds to the same error. For example, an empty username with the 7-character
        // password "abc1234" yields both USER_EMPTY and PASSWORD_TOO_SHORT.
        if (TextUtils.isEmpty(user.getUsername())) {
            error.getErrors().getFields().getUsername().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.USER_EMPTY));
            invalid = true;
        }

        if (TextUtils.isEmpty(user.getPassword())) {
            error.getErrors().getFields().getPassword().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.PASSWORD_EMPTY));
            invalid = true;
        } else if (user.getPassword().length() < 8) {
            error.getErrors().getFields().getPassword().getMessages().add(presenter.view.getValidationMessage(LunaLoginPresenter.ValidationError.PASSWORD_TOO_SHORT));
            invalid = true;
        }

        // A null result means the form passed, and submitSignIn goes on to sign in.
        return invalid ? error : null;
    }

    public void onStart() {
        presenter.view.clearSignInErrors();
        presenter.view.hideSignInLoading();
    }
}
