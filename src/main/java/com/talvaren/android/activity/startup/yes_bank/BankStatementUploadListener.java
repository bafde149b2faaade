/*
 * Reacts to the soft keyboard on the bank statement upload screen. When the keyboard opens, it
 * hides the header group and shows the clear icon.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;

public final class BankStatementUploadListener implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

     final DraneniaUploadBankStatementActivity activity;

     public BankStatementUploadListener(DraneniaUploadBankStatementActivity activity) {
          this.activity = activity;
     }

     /**
      * Closing the keyboard does nothing, so the header stays hidden and the clear icon stays
      * visible.
      */
     @Override
     public void onSoftKeyboardClosed() {

     }

     @Override
     public void onSoftKeyboardOpened() {

          activity.binding.groupHeader.setVisibility(View.GONE);
          activity.binding.clearIcon.setVisibility(View.VISIBLE);
     }
}
