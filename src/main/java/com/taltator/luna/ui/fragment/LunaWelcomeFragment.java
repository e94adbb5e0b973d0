/*
 * Entry screen with sign-in, sign-up, need-help and close actions. populateViews fills the icon,
 * title and description from the injected presenter and draws the close icon. setupListeners then
 * attaches one listener per action, and each listener calls the presenter when tapped.
 */
package com.taltator.luna.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltator.luna.R;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.common.util.SvgUtil;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaWelcomeFragment extends LunaBaseFragment {

/**
 * Not private because the generated adapter assigns it and the four listeners read it at tap time.
 */
@Inject
LunaLoginPresenter presenter;

public static LunaWelcomeFragment newInstance() {
  return new LunaWelcomeFragment();
}

@Override protected int getLayoutId() {
  // This screen inflates fragment_luna_login.
  return R.layout.fragment_luna_login;
}

@Override public void onViewCreated(View view, Bundle savedInstanceState) {
  super.onViewCreated(view, savedInstanceState);

  populateViews(view);
  setupListeners(view);
}

public void populateViews(View root) {
  // -1 means no icon was configured
  if (presenter.getIconResId() != -1) {
    ImageView icon = (ImageView) root.findViewById(R.id.iv_icon);
    // The presenter's resource id is passed straight through as the SVG to load.
    icon.setImageBitmap(
        SvgUtil.loadSvgBitmap(getResources(), presenter.getIconResId(), 0, 0, 0));
  }

  TextView title = (TextView) root.findViewById(R.id.tv_title);
  // Title and description are set unconditionally, so a null from the presenter leaves them empty
  // rather than keeping the layout text.
  title.setText(presenter.getWelcomeTitle());

  TextView description = (TextView) root.findViewById(R.id.tv_description);
  description.setText(presenter.getWelcomeDescription());

  ImageButton closeButton = (ImageButton) root.findViewById(R.id.ib_close);
  // The close icon is drawn at 20 by 20 dp, converted to pixels for the current screen.
  closeButton.setImageBitmap(
      SvgUtil.loadSvgBitmap(
          getResources(),
          R.raw.luna_icon_close_x,
          LayoutUtil.dpToPx(getActivity(), 20),
          LayoutUtil.dpToPx(getActivity(), 20),
          0)
  );
}

/**
 * Each listener holds this fragment and reads presenter only when tapped.
 */
public void setupListeners(View root) {
  View btnSignIn = root.findViewById(R.id.bt_sign_in);
  btnSignIn.setOnClickListener(new WelcomeSignInListener(this));

  View btnSignUp = root.findViewById(R.id.bt_sign_up);
  btnSignUp.setOnClickListener(new WelcomeSignUpListener(this));

  View needHelp = root.findViewById(R.id.tv_need_help);
  needHelp.setOnClickListener(new WelcomeNeedHelpListener(this));

  View closeButton = root.findViewById(R.id.ib_close);
  closeButton.setOnClickListener(new WelcomeCloseListener(this));
}
}
