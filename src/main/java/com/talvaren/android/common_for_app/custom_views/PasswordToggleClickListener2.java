/*
 * Each click flips a CustomMultilineEditText between masked and plain text. The shown/hidden flag
 * lives on the edit text and is read and written through its static accessors. The flag, the input
 * type and the icon are changed together so they stay in step.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.text.InputType;
import android.view.View;

import com.talvaren.android.R;

/**
 * Handles the show/hide password icon click
 */
public final class PasswordToggleClickListener2 implements View.OnClickListener {

    //region variables with default access
    final CustomMultilineEditText multilineEditText;
    //endregion

    //region constructors
    public PasswordToggleClickListener2(CustomMultilineEditText multilineEditText) {
        super();
        this.multilineEditText = multilineEditText;
    }
    //endregion

    //region public override functions
    @Override
    public void onClick(View v) {
        // Toggle password visibility
        if (!CustomMultilineEditText.isPasswordShow(multilineEditText)) {
            // A false flag means the text is masked now, so this branch reveals it: plain
            // TYPE_CLASS_TEXT has no password variation.
            CustomMultilineEditText.setPasswordShow(multilineEditText, true);
            CustomMultilineEditText.getBinding(multilineEditText).editText.setInputType(InputType.TYPE_CLASS_TEXT);
            CustomMultilineEditText.getBinding(multilineEditText).ivShowHideIcon.setImageResource(R.drawable.ic_show_password);
        } else {
            CustomMultilineEditText.setPasswordShow(multilineEditText, false);
            // Adding TYPE_TEXT_VARIATION_PASSWORD to the text class masks the characters again.
            CustomMultilineEditText.getBinding(multilineEditText).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            CustomMultilineEditText.getBinding(multilineEditText).ivShowHideIcon.setImageResource(R.drawable.ic_hide_password);
        }
        // Moves the cursor to the end of the text after the input type changes, so further typing
        // appends.
        CustomMultilineEditText.getBinding(multilineEditText).editText.setSelection(
                CustomMultilineEditText.getBinding(multilineEditText).editText.getText().length());
    }
    //endregion

}
