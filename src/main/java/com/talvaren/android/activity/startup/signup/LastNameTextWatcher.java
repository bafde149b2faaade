/*
 * Clears SignUp's lastNameErr input error through AppUtils.clearInputError after every edit, so a
 * shown error goes away as soon as the user types. The before and on-change callbacks do nothing.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;

import com.talvaren.android.common_for_app.AppUtils;

public final class LastNameTextWatcher implements TextWatcher {
  final SignUp signUp;

  public LastNameTextWatcher(SignUp signUp) {
    this.signUp = signUp;
  }


  @Override
  public final void afterTextChanged(Editable s) {
    AppUtils.clearInputError(this.signUp.lastNameErr);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
