/*
 * Calls AppUtils.clearInputError on SignUpStep1's lastNameErr after every edit, reading that field
 * directly rather than through a static getter. The other two callbacks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class Step1LastNameWatcher implements TextWatcher {
  final SignUpStep1 step;

  public Step1LastNameWatcher(SignUpStep1 step) {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    AppUtils.clearInputError(this.step.lastNameErr);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
