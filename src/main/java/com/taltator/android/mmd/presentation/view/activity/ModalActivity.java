package com.taltator.android.mmd.presentation.view.activity;

import android.os.Bundle;

import com.taltator.android.mmd.R;

/**
 * Screen shown over the one that opened it: it slides in from the bottom and slides back down
 * when it closes.
 */
public abstract class ModalActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.abc_slide_in_bottom, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.abc_slide_out_bottom);
    }
}
