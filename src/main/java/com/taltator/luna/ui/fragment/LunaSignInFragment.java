/*
 * Sign-in form. After view creation, it binds views, draws field and back icons from SVG
 * resources, and wires the back, continue and need-help buttons. It then tells the presenter's
 * sign-in delegate to start. Its public methods let callers cross-fade between the form and a
 * spinner, read the trimmed username and password into a LunaUser, and hide the keyboard. They
 * also show or clear per-field validation errors and one generic error.
 */
package com.taltator.luna.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.taltator.luna.common.util.Util;
import com.taltator.luna.data.model.LunaUser;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaSignInFragment
        extends LunaFormFragment {


    @Inject
    LunaLoginPresenter presenter;


    // Layout state
    private LinearLayout formFields;
    ProgressBar progressBar;

    // Form fields
    private EditText usernameField;
    private EditText passwordField;

    // Errors
    private TextView usernameError;
    private TextView passwordError;
    private TextView genericError;


    public static LunaSignInFragment newInstance() {
        return new LunaSignInFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luna_signin;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setupIcons and bindListeners use the bound fields, and onStart() runs only once every
        // view field is bound.
        bindViews(view);
        setupIcons(view);
        bindListeners(view);

        presenter.getSignInDelegate().onStart();

    }

    public void bindViews(View view) {

        progressBar = (ProgressBar) view.findViewById(R.id.pb_loading);
        formFields = (LinearLayout) view.findViewById(R.id.ll_form_fields);

        usernameField = (EditText) view.findViewById(R.id.et_username);
        passwordField = (EditText) view.findViewById(R.id.et_password);

        usernameError = (TextView) view.findViewById(R.id.error_username);
        passwordError = (TextView) view.findViewById(R.id.error_password);
        genericError = (TextView) view.findViewById(R.id.error_generic);

    }

    public void setupIcons(View view) {

        // Load drawable
        Drawable usernameIcon = SvgUtil.loadSvgDrawable(getResources(), R.raw.luna_icon_form_username,
                LayoutUtil.dpToPx(getActivity(), 18), LayoutUtil.dpToPx(getActivity(), 18), 0,
                getResources().getColor(R.color.luna_hint_text_color), getResources().getColor(android.R.color.black));
        Drawable passwordIcon = SvgUtil.loadSvgDrawable(getResources(), R.raw.luna_icon_form_password,
                LayoutUtil.dpToPx(getActivity(), 15), LayoutUtil.dpToPx(getActivity(), 18), 0,
                getResources().getColor(R.color.luna_hint_text_color), getResources().getColor(android.R.color.black));

        // Set drawable
        usernameField.setCompoundDrawablesWithIntrinsicBounds(usernameIcon, null, null, null);
        passwordField.setCompoundDrawablesWithIntrinsicBounds(passwordIcon, null, null, null);

        // Load back icon
        ImageButton backButton = (ImageButton) view.findViewById(R.id.ib_back);

        Bitmap back = SvgUtil.loadSvgBitmap(getResources(), R.raw.luna_icon_back_arrow,
                LayoutUtil.dpToPx(getActivity(), 25), LayoutUtil.dpToPx(getActivity(), 22), 0);
        backButton.setImageBitmap(back);

    }

    public void bindListeners(View view) {

        view.findViewById(R.id.ib_back).setOnClickListener(new SignInCloseListener(this));
        view.findViewById(R.id.bt_continue).setOnClickListener(new SignInSubmitListener(this));
        view.findViewById(R.id.tv_need_help).setOnClickListener(new SignInNeedHelpListener(this));

    }

    public void showLoading() {

        // The spinner is made visible first, so its fade to full alpha can be seen while the form
        // fades to transparent.
        progressBar.setVisibility(View.VISIBLE);

        // Animate
        formFields.animate().alpha(0.0f);
        // view.animate() returns the same animator each time, so the listener set by hideLoading()
        // would otherwise also fire when this fade-in ends; null clears it.
        progressBar.animate().alpha(1.0f).setListener(null);

    }

    public void hideLoading() {

        formFields.animate().alpha(1.0f);
        // The listener is attached to this fade-out, so it is notified when the spinner reaches
        // alpha 0.
        progressBar.animate().alpha(0.0f).setListener(new SignInHideProgressListener(this));

    }

    public LunaUser buildUser() {
        // Both values are trimmed, so "  ana " becomes "ana"; a blank field yields an empty
        // string, not null.
        return new LunaUser(usernameField.getText().toString().trim(),
                passwordField.getText().toString().trim());
    }

    public void dismissKeyboard() {
        Util.hideKeyboard(getActivity(), usernameField);
    }

    public void showValidationErrors(LunaUserLoginError loginError) {

        // showErrors skips an attribute with no messages, so only fields with errors are
        // highlighted; errors from an earlier call stay until clearErrors().
        showErrors(loginError.getErrors().getFields().getUsername(), usernameField, usernameError);
        showErrors(loginError.getErrors().getFields().getPassword(), passwordField, passwordError);

    }

    public void showGenericError(String message) {
        genericError.setText(message);
        genericError.setVisibility(View.VISIBLE);
    }

    public void clearErrors() {
        resetField(usernameField, usernameError);
        resetField(passwordField, passwordError);
        // The generic error has no field, so null skips the background reset and only the label is
        // cleared.
        resetField(null, genericError);
    }

}
