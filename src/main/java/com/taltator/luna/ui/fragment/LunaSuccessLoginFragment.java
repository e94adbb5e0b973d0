/*
 * Screen showing the presenter's success title and description. The continue button and the text
 * block are placed in proportion to screen height, and a continue tap goes to the presenter
 * through SuccessLoginContinueListener. onViewCreated binds the two views first, because
 * populateViews and setupListeners use them.
 */
package com.taltator.luna.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltator.luna.R;
import com.taltator.luna.common.util.LayoutUtil;
import com.taltator.luna.ui.presenter.LunaLoginPresenter;

import javax.inject.Inject;

public class LunaSuccessLoginFragment extends LunaBaseFragment {

  /**
   * Not private because the generated adapter assigns it and SuccessLoginContinueListener reads
   * it.
   */
  @Inject
  LunaLoginPresenter presenter;

  private Button continueButton;
  private View textContainer;

  public static LunaSuccessLoginFragment newInstance() {
    return new LunaSuccessLoginFragment();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_luna_success_login;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);
    populateViews(view);
    setupListeners(view);
  }

  private void bindViews(View root) {
    continueButton = (Button) root.findViewById(R.id.bt_continue);
    textContainer = root.findViewById(R.id.text_container);
  }

  private void populateViews(View root) {
    // When the presenter returns null or an empty string, the layout's own title text is kept.
    if (!TextUtils.isEmpty(presenter.getSuccessTitle())) {
      ((TextView) root.findViewById(R.id.title)).setText(presenter.getSuccessTitle());
    }

    // Same rule as the title: empty or null keeps the layout's description.
    if (!TextUtils.isEmpty(presenter.getSuccessDescription())) {
      TextView description = (TextView) root.findViewById(R.id.description);
      description.setText(presenter.getSuccessDescription());
    }

    int screenHeight = LayoutUtil.getScreenHeight(getActivity());

    // Button and text positions are proportional to the screen height
    RelativeLayout.LayoutParams continueParams =
        (RelativeLayout.LayoutParams) continueButton.getLayoutParams();
    // Only the bottom margin changes and the rest come from the layout. On a 1920-pixel-high
    // screen, 1920 × 0.17 = 326.4, which the int cast truncates to 326 pixels.
    continueParams.setMargins(continueParams.leftMargin, continueParams.topMargin,
        continueParams.rightMargin, (int) (screenHeight * 0.17));

    RelativeLayout.LayoutParams textParams =
        (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
    // Sets only a top margin and zeroes the other three, replacing any set in the layout; for a
    // 1920-pixel screen it is 576 pixels.
    textParams.setMargins(0, (int) (screenHeight * 0.30), 0, 0);
  }

  private void setupListeners(View root) {
    continueButton.setOnClickListener(new SuccessLoginContinueListener(this));
  }
}
