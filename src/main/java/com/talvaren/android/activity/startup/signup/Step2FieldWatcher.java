/*
 * Clears the input error on the layout returned by SignUpStep2.getFieldLayout through
 * AppUtils.clearInputError after every edit, so any shown error goes away once the text changes.
 * The other two callbacks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class Step2FieldWatcher implements TextWatcher {
  final SignUpStep2 step;

  public Step2FieldWatcher(SignUpStep2 step) {
    this.step = step;
  }


  @Override
  public final void afterTextChanged(Editable s) {
    AppUtils.clearInputError(SignUpStep2.getFieldLayout(this.step));
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
