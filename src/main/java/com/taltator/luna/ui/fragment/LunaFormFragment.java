/*
 * Form helpers for a field and its error label. One shows a login error attribute's messages and
 * switches the field to the error background; the other restores the normal background and hides
 * the label.
 */
package com.taltator.luna.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.taltator.luna.R;
import com.taltator.luna.common.error.LunaUserLoginError;
import com.taltator.luna.common.util.LayoutUtil;

public abstract class LunaFormFragment
        extends LunaBaseFragment {


    /**
     * A null field resets only the label, which is how an error tied to no field is cleared.
     */
    protected void resetField(View field, TextView error) {

        // Reset form field
        if (field != null) LayoutUtil.setViewBackground(field,
                getResources().getDrawable(R.drawable.luna_bg_login_form_field));

        // Reset error
        error.setText("");
        error.setVisibility(View.GONE);

    }

    protected void showErrors(LunaUserLoginError.Attribute error, View field, TextView errorView) {

        if (error.getMessages().size() == 0) return;

        // Show error
        String message = "";
        // Each message ends with a newline, so messages "a" and "b" give "a\nb\n".
        for (String msg : error.getMessages()) message += msg + "\n";
        errorView.setVisibility(View.VISIBLE);
        errorView.setText(message);

        // Highlight field with error
        LayoutUtil.setViewBackground(field,
                getResources().getDrawable(R.drawable.luna_bg_login_form_field_error));

    }
}
