/*
 * Closes the temporary hold info dialog it was built with. The click arrives through
 * onDebouncedClick of DebouncedClickListener.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BottomSheetClickListener extends DebouncedClickListener {

     final TemporaryHoldInfoDialog temporaryHoldInfoDialog;

     public BottomSheetClickListener(TemporaryHoldInfoDialog temporaryHoldInfoDialog) {
          this.temporaryHoldInfoDialog = temporaryHoldInfoDialog;
     }

     @Override
     public void onDebouncedClick(View v) {

          temporaryHoldInfoDialog.dismiss();
     }
}
