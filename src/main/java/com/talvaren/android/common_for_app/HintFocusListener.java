/*
 * Switches a text field's floating hint on focus changes. The hint is on while the field has
 * focus. After focus leaves, it stays on only if the field holds non-blank text.
 */
package com.talvaren.android.common_for_app;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class HintFocusListener implements View.OnFocusChangeListener {
    final TextInputLayout textInputLayout;
    final TextInputEditText textInputEditText;

    public HintFocusListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.textInputEditText = textInputEditText;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.textInputLayout.setHintEnabled(true);
        } else {
            // The text is trimmed, so text made only of spaces counts as empty: "  " turns the
            // hint off, while " a " keeps it on.
            this.textInputLayout.setHintEnabled(!this.textInputEditText.getText().toString().trim().isEmpty());
        }
    }
}
