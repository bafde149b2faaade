/*
 * Shows the dialog that ConfirmationActivity.getDialog returns for the held activity each time it
 * is run.
 */
package com.talvaren.android.activity.change_savings.activities;

public final class ShowProgressRunnable implements Runnable {

  final ConfirmationActivity activity;

  public ShowProgressRunnable(final ConfirmationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    ConfirmationActivity.getDialog(this.activity).show();
  }
}
