package com.taltator.android.mmd.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.taltator.android.mmd.R;

public final class DialogHelper {

    private DialogHelper() {
    }

    /**
     * A title-less dialog showing R.layout.dialog_message: a message with the delete (btnDelete)
     * and close (btnClose) buttons. The caller wires the buttons and shows it.
     */
    public static Dialog createMessageDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        return dialog;
    }
}
