/*
 * Help screen. Once its view exists, it draws the back arrow from an SVG resource and binds click
 * listeners to the forgot-password, resend-confirmation, resend-unlock and back controls. The
 * presenter field is set by injection when the fragment attaches, through the base class's
 * registerWithActivity().
 */
package com.taltator.luna.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.taltator.luna.R;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.common.util.SvgUtil;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaNeedHelpFragment
        extends LunaBaseFragment {


    @Inject
    LunaLoginPresenter presenter;


    public static LunaNeedHelpFragment newInstance() {
        return new LunaNeedHelpFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luna_need_help;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadBackIcon(view);
        bindClickListeners(view);

    }

    public void loadBackIcon(View view) {

        ImageButton backButton = (ImageButton) view.findViewById(R.id.ib_back);

        // The bitmap size comes from 25 and 22 dp passed through LayoutUtil.dpToPx; the sign-in
        // and country screens load the same arrow the same way.
        Bitmap back = SvgUtil.loadSvgBitmap(getResources(), R.raw.luna_icon_back_arrow,
                LayoutUtil.dpToPx(getActivity(), 25), LayoutUtil.dpToPx(getActivity(), 22), 0);

        backButton.setImageBitmap(back);

    }

    public void bindClickListeners(View view) {

        // Each listener is handed this fragment.
        view.findViewById(R.id.tv_forgot_password).setOnClickListener(new NeedHelpPasswordResetListener(this));
        view.findViewById(R.id.tv_resend_confirmation).setOnClickListener(new NeedHelpConfirmationListener(this));
        view.findViewById(R.id.tv_resend_unlock).setOnClickListener(new NeedHelpUnlockListener(this));
        view.findViewById(R.id.ib_back).setOnClickListener(new NeedHelpCloseListener(this));

    }

}
