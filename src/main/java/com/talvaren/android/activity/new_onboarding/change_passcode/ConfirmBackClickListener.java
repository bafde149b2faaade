/*
 * Routes the confirm screen's back arrow to the hosting activity's onBackPressed, so it behaves
 * like the system back key.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ConfirmBackClickListener extends DebouncedClickListener {
  final ConfirmPasscodeFragment outer;

  public ConfirmBackClickListener(ConfirmPasscodeFragment outer) {
    this.outer = outer;
  }

  @Override
  public final void onDebouncedClick(View v) {
    outer.requireActivity().onBackPressed();
  }
}
