/*
 * Requests a bank-statement link built by buildStatementRequest when the manual-upload option is
 * clicked: it logs the click, shows the progress overlay and then calls the repository. Unlike
 * NetbankingUploadClickListener, it checks no bank selection. On an exception it only logs and
 * hides the overlay, with no error event.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class UploadManuallyClickListener extends DebouncedClickListener {
    final DraneniaUploadOtherBankStatementActivity activity;

    public UploadManuallyClickListener(
            DraneniaUploadOtherBankStatementActivity draneniaUploadOtherBankStatementActivity) {
        this.activity = draneniaUploadOtherBankStatementActivity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            MixpanelEvents.trackSectionStatus(activity, "upload manually", "DraneniaUploadOtherBankStatementActivity", true);

            // The overlay goes up before the request. The exception path below hides it again.
            DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.VISIBLE);
            // The request is built from the activity at click time, not when the listener is
            // created.
            DraneniaUploadOtherBankStatementActivity.getRepository(activity).generateBankStatementLink(activity,DraneniaUploadOtherBankStatementActivity.buildStatementRequest(activity));
        } catch (Exception e){
            e.printStackTrace();
            DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.GONE);
        }
    }
}
