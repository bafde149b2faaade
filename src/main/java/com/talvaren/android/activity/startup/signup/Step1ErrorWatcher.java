/*
 * Returns SignUpStep1's first-name field to its normal look once the user edits it, using the
 * step's static getters for the error view, header and underline. The step itself is the context
 * ColorUtils resolves colours against. The before and on-change hooks are empty.
 */
package com.talvaren.android.activity.startup.signup;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class Step1ErrorWatcher implements TextWatcher {
  final SignUpStep1 step;

  public Step1ErrorWatcher(SignUpStep1 step) {
    this.step = step;
  }

  @Override
  public final void afterTextChanged(Editable s) {
    // Any edit hides the first-name error and restores the header colour
    // text_181636 and the grey underline.
    SignUpStep1.getFNameErr(this.step).setVisibility(View.GONE);
    SignUpStep1.getFNameHeader(this.step).setTextColor(ColorUtils.getColor(this.step, R.color.text_181636));
    SignUpStep1.getViewFName(this.step).setBackgroundColor(ColorUtils.getColor(this.step, R.color.grey));
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count) {
  }
}
