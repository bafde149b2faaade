/*
 * Flips a CustomEditText between showing and hiding its password on each click. It keeps the input
 * type, the eye icon and, when masking is enabled, the transformation method in step. The show
 * state lives in the CustomEditText and is read and written through its static accessors, so this
 * listener holds no state of its own.
 */
package com.talvaren.android.common_for_app.custom_views;

import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation2;

public final class PasswordToggleClickListener implements View.OnClickListener{

    final CustomEditText customEditText;

    public PasswordToggleClickListener(CustomEditText customEditText) {
        this.customEditText = customEditText;
    }

    @Override
    public final void onClick(View view) {
        // Showing switches to plain text input; hiding restores the password variation.
        if (!CustomEditText.isPasswordShow(customEditText)) {
            CustomEditText.setPasswordShow(customEditText, true);
            CustomEditText.getBinding(customEditText).editText.setInputType(InputType.TYPE_CLASS_TEXT);
            CustomEditText.getBinding(customEditText).ivShowHideIcon.setImageResource(R.drawable.ic_show_password);
            // With masking on, HideReturnsTransformationMethod replaces the mask so the characters
            // appear; without masking, the input type change alone controls the display.
            if (CustomEditText.isMaskingVisible(customEditText)) {
                CustomEditText.getBinding(customEditText).editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        } else {
            CustomEditText.setPasswordShow(customEditText, false);
            CustomEditText.getBinding(customEditText).editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            CustomEditText.getBinding(customEditText).ivShowHideIcon.setImageResource(R.drawable.ic_hide_password);
            if (CustomEditText.isMaskingVisible(customEditText)) {
                // Hiding with masking on installs a new MaskedPasswordTransformation2 built with
                // Boolean.TRUE.
                CustomEditText.getBinding(customEditText).editText.setTransformationMethod(new MaskedPasswordTransformation2(Boolean.TRUE));
            }
        }
        // Move the cursor to the end of the text
        CustomEditText.getBinding(customEditText).editText.setSelection(CustomEditText.getBinding(customEditText).editText.getText().length());
    }
}
