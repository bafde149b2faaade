package com.talvaren.android.common_for_app.custom_views;

import android.content.Context;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

/**
 * Handles focus change of the editText internal to customised edit text
 */
public final class EditTextFocusListener implements View.OnFocusChangeListener {

    //region variables with default access
    final CustomMultilineEditText multilineEditText;
    /**
     * Stroke color follows focus: the focused color while the inner edit text has focus, the
     * border color when it loses focus.
     */
    final Context context;
    //endregion

    //region constructors
    public EditTextFocusListener(CustomMultilineEditText multilineEditText, Context context) {
        super();
        this.multilineEditText = multilineEditText;
        this.context = context;
    }
    //endregion

    //region public override functions
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // A missing binding or color resource only prints a stack trace, so a focus change never
        // throws out of this listener.
        try {
            if (hasFocus) {
                CustomMultilineEditText.getBinding(multilineEditText).cardEditText.setStrokeColor(
                        ColorUtils.getColor(context, R.color.bg_0461E5));
            } else {
                CustomMultilineEditText.getBinding(multilineEditText).cardEditText.setStrokeColor(
                        ColorUtils.getColor(context, R.color.border_E1ECFC));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion

}
