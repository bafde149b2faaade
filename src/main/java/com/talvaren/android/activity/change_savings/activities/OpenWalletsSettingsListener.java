/*
 * Opens UpdateWalletsSettingsActivity from UpdateBankAccountSettingsActivity on click, with no
 * extras; the starting activity is not finished here.
 */
package com.talvaren.android.activity.change_savings.activities;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class OpenWalletsSettingsListener extends DebouncedClickListener {

  final UpdateBankAccountSettingsActivity activity;

  public OpenWalletsSettingsListener(final UpdateBankAccountSettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    this.activity.startActivity(new Intent(this.activity, UpdateWalletsSettingsActivity.class));
  }
}
