/*
 * Shows a text field's floating hint whenever the field holds non-blank text, and otherwise only
 * while it has focus.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class HintFocusChangeListener implements View.OnFocusChangeListener {
    final TextInputEditText editText;
    final TextInputLayout inputLayout;

    public HintFocusChangeListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // Text is trimmed first, so a field holding only spaces counts as empty and hides its hint
        // once focus leaves.
        if (editText.getText().toString().trim().length() > 0) {
            inputLayout.setHintEnabled(true);
        } else {
            inputLayout.setHintEnabled(hasFocus);
        }
    }
}
