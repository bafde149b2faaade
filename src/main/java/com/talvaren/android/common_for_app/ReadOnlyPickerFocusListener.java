/*
 * Focus handler for a picker-style field. It blocks typed input and shows the floating hint when
 * the field has text or focus. When the field gains focus, it fires a click so the field's click
 * handler runs.
 */
package com.talvaren.android.common_for_app;

import android.text.InputType;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ReadOnlyPickerFocusListener implements View.OnFocusChangeListener {
    final TextInputEditText editText;
    final TextInputLayout inputLayout;

    public ReadOnlyPickerFocusListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout) {
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        // The input type is set to TYPE_NULL on every focus change, so the soft keyboard does not
        // offer typing.
        editText.setInputType(InputType.TYPE_NULL);
        if (editText.getText().toString().trim().length() > 0) {
            inputLayout.setHintEnabled(true);
        } else {
            inputLayout.setHintEnabled(hasFocus);
        }
        if (hasFocus) {
            // Without this, the first tap would only focus the field, and its OnClickListener
            // would not run until a second tap.
            editText.performClick();
        }
    }
}
