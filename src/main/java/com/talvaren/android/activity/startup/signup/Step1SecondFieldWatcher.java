/*
 * Clears the error on the layout returned by SignUpStep1.getPlaceOfBirthLayout through
 * AppUtils.clearInputError after every edit, so a previous validation message disappears once the
 * user types. The other callbacks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class Step1SecondFieldWatcher implements TextWatcher {
  final SignUpStep1 step;

  public Step1SecondFieldWatcher(SignUpStep1 step) {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    AppUtils.clearInputError(SignUpStep1.getPlaceOfBirthLayout(this.step));
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
