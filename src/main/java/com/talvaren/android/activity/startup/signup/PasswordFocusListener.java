/*
 * Shows the step's passwordValidationCard while the watched view has focus and sets it to GONE,
 * taking no space, when focus leaves. PasswordRulesWatcher also sets this card's visibility as the
 * text changes.
 */
package com.talvaren.android.activity.startup.signup;

import android.view.View;

public final class PasswordFocusListener implements View.OnFocusChangeListener {
  final SignUpStep2 step;

  public PasswordFocusListener(SignUpStep2 step) {
    this.step = step;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    if (hasFocus) {
      this.step.passwordValidationCard.setVisibility(View.VISIBLE);
    } else {
      this.step.passwordValidationCard.setVisibility(View.GONE);
    }

  }
}
