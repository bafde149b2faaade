/*
 * Switches a CustomEditText card between the focused and default border colors as its input gains
 * or loses focus, reaching the card through CustomEditText.getBinding.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class EditTextFocusChangeListener implements View.OnFocusChangeListener{

    final CustomEditText editText;
    final Context context;

    public EditTextFocusChangeListener(CustomEditText editText, Context context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {
            // Failures are printed and leave the border as it was.
            CustomEditText.getBinding(editText).cardEditText.setStrokeColor(hasFocus ? ColorUtils.getColor(context, R.color.border_0461E5) : ColorUtils.getColor(context,R.color.border_E1ECFC));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
