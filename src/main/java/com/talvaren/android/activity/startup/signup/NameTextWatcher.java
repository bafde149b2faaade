/*
 * After each edit, passes SignUp's nameErr to AppUtils.clearInputError so any error shown on the
 * name input is removed once the text changes. The other two TextWatcher callbacks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class NameTextWatcher implements TextWatcher {
  final SignUp signUp;

  public NameTextWatcher(SignUp signUp) {
    this.signUp = signUp;
  }


  @Override
  public final void afterTextChanged(Editable s) {
    AppUtils.clearInputError(this.signUp.nameErr);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
