/*
 * Each method hands one of three fixed help-page addresses to the view reached through the
 * injected LunaLoginPresenter. The helper keeps no other state.
 */
package com.taltator.luna.ui.presenter;

import javax.inject.Inject;

/**
 * Opens the account help pages from the sign in forms.
 */
public class LunaNeedHelpHelper {
    private LunaLoginPresenter presenter;

    private final String passwordResetUrl = "https://auth.guidebook.example/users/password/new";
    private final String confirmationUrl = "https://auth.guidebook.example/users/confirmation/new";
    private final String unlockUrl = "https://auth.guidebook.example/users/unlock/new";

    @Inject
    public LunaNeedHelpHelper(LunaLoginPresenter presenter) {
        this.presenter = presenter;
    }

    public void openPasswordResetPage() {
        // presenter.view is read at call time, so the address goes to whatever view the presenter
        // holds at that moment.
        this.presenter.view.openUrl(passwordResetUrl);
    }

    public void openConfirmationPage() {
        this.presenter.view.openUrl(confirmationUrl);
    }

    public void openUnlockPage() {
        this.presenter.view.openUrl(unlockUrl);
    }
}
