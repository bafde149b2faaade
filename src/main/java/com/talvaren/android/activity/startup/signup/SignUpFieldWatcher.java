/*
 * Resets the styling of SignUp's mobile-number field after each edit, using SignUp's static
 * accessors for the error view, the header and the underline view. ColorUtils resolves both
 * colours with signUp as the context. Nothing runs before or during the change.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class SignUpFieldWatcher implements TextWatcher {
  final SignUp signUp;

  public SignUpFieldWatcher(SignUp signUp) {
    this.signUp = signUp;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // On any edit the mobile-number error is hidden, and the header and underline
    // go back to text_181636 and grey.
    SignUp.getMobileNumberErr(this.signUp).setVisibility(View.GONE);
    SignUp.getMobileNumberHeader(this.signUp).setTextColor(ColorUtils.getColor(this.signUp, R.color.text_181636));
    SignUp.getViewMobileNumber(this.signUp).setBackgroundColor(ColorUtils.getColor(this.signUp, R.color.grey));
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
