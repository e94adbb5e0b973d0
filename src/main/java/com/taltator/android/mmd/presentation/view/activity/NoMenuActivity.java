package com.taltator.android.mmd.presentation.view.activity;

import android.view.KeyEvent;

/**
 * Activity that swallows presses of the hardware menu key.
 */
public class NoMenuActivity extends BaseActivity  {

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the menu key, so no options menu opens. All other keys go to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_MENU) return true;
        return super.onKeyDown(keyCode, event);
    }
}
