/*
 * Opens UpdateBankAccountSettingsActivity from UpdateCardsSettingsActivity on click, with no
 * extras; the starting activity is not finished here.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OpenBankAccountSettingsListener extends DebouncedClickListener {

  final UpdateCardsSettingsActivity activity;

  public OpenBankAccountSettingsListener(final UpdateCardsSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    this.activity.startActivity(new Intent(this.activity, UpdateBankAccountSettingsActivity.class));
  }
}
