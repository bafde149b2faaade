/*
 * Closes the other-bank statement upload activity it holds. The click arrives through
 * onDebouncedClick of DebouncedClickListener.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class FinishClickListener extends DebouncedClickListener {

     final DraneniaUploadOtherBankStatementActivity activity;

     public FinishClickListener(DraneniaUploadOtherBankStatementActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onDebouncedClick(View v) {

          activity.finish();
     }
}
