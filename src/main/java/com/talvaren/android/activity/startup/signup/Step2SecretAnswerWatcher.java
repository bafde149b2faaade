package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.k_2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class Step2SecretAnswerWatcher implements TextWatcher {
  final SignUpStep2 step;

  public Step2SecretAnswerWatcher(SignUpStep2 step) {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // The error appears only when k_2.isEmpty is false and hasInvalidCharacters accepts the text. Every
    // other edit clears it, so deleting the offending characters removes the error.
    if (!k_2.isEmpty(this.step.secretA2) && AppUtils.hasInvalidCharacters(this.step.secretA2.getText().toString())) {
      AppUtils.setInputError(this.step, SignUpStep2.getSecretAnswer2Layout(this.step), R.string.special_characters_not_allowed);
    } else {
      AppUtils.clearInputError(SignUpStep2.getSecretAnswer2Layout(this.step));
    }
  }


  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
