/*
 * Handles a tap on the bank-not-listed option of the other-bank statement screen. It logs the tap,
 * clears the selected item, shows the progress overlay and asks the repository to generate a
 * statement link, with the activity as the callback. Any exception is printed, the overlay is
 * hidden and the error is logged.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import unnamed.BundleUtil;

public final class BankNotListedClickListener extends DebouncedClickListener {

     public final DraneniaUploadOtherBankStatementActivity activity;

     public BankNotListedClickListener(DraneniaUploadOtherBankStatementActivity activity) {
          this.activity = activity;
     }

     @Override
     public void onDebouncedClick(View v) {

          try {

               MixpanelEvents.trackSectionStatus(
                     activity,
                     "bank not listed",
                     "DraneniaUploadOtherBankStatementActivity",
                     true);

               // This runs before buildStatementRequest, so that request is built with the
               // selection already cleared.
               DraneniaUploadOtherBankStatementActivity.clearSelectedItem(activity);
               // The overlay is shown before the request. The exception path below hides it
               // again.
               DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.VISIBLE);

               DraneniaUploadOtherBankStatementActivity.getRepository(activity).generateBankStatementLink(
                     activity,
                     DraneniaUploadOtherBankStatementActivity.buildStatementRequest(activity));
          }
          catch (Exception e) {

               e.printStackTrace();

               // Without this, the overlay shown above would stay visible after a failure.
               DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.GONE);

               // The start of the click logs true and this logs false; the exception text is
               // passed in through BundleUtil.toMessage.
               MixpanelEvents.trackError(
                     activity,
                     "bank not listed",
                     "DraneniaUploadOtherBankStatementActivity",
                     false,
                     BundleUtil.toMessage(e, ""));
          }
     }
}
