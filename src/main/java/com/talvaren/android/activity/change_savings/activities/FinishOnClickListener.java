/*
 * Closes the LinkCardWalletManuallyAccountActivity it was built with whenever a click reaches the
 * onDebouncedClick hook of DebouncedClickListener.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FinishOnClickListener extends DebouncedClickListener {

  final LinkCardWalletManuallyAccountActivity activity;

  public FinishOnClickListener(final LinkCardWalletManuallyAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View v) {
    activity.finish();
  }
}
