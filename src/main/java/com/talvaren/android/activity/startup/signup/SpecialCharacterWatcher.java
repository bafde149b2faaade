/*
 * After each edit, checks the secretA1 field of a SignUpStep2 screen for characters AppUtils
 * rejects, then shows or clears the special_characters_not_allowed error on its layout.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class SpecialCharacterWatcher implements TextWatcher {
    final SignUpStep2 step;

    public SpecialCharacterWatcher(SignUpStep2 step) {
        this.step = step;
    }

    @Override
    public final void onTextChanged(CharSequence add,int temp,int start,int count){ }
    @Override
    public final void beforeTextChanged(CharSequence temp,int start,int before,int count){ }
    @Override
    public final void afterTextChanged(Editable text)
    {
        // An empty field counts as valid, so deleting all text also clears the error; only
        // non-empty text reaches hasInvalidCharacters.
        boolean hasErrorSecretA1 = false;
        if (!androidx.appcompat.widget.k_2.isEmpty(step.secretA1)) {
            hasErrorSecretA1 = AppUtils.hasInvalidCharacters(step.secretA1.getText().toString());
        }
        if (hasErrorSecretA1) {
            AppUtils.setInputError(step, SignUpStep2.getSecretA1Layout(step), R.string.special_characters_not_allowed);
        } else {
            AppUtils.clearInputError(SignUpStep2.getSecretA1Layout(step));
        }
    }
}
