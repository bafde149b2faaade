/*
 * Starts a bank-statement link request for the bank chosen on the upload screen. It checks that a
 * bank with a non-empty name is selected, logs the click, shows the progress overlay and asks the
 * activity's repository for a link, picking the statement or net-banking request from the bank's
 * flags. With no usable bank it shows a toast instead, and any exception hides the overlay and
 * logs an error event.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

import unnamed.BundleUtil;

public final class NetbankingUploadClickListener extends DebouncedClickListener {

    final DraneniaUploadOtherBankStatementActivity activity;

    public NetbankingUploadClickListener(
            DraneniaUploadOtherBankStatementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        try {
            // getSelectedItem is read again for each test, and a null item, a null bank name or an
            // empty bank name all lead to the toast branch.
            if (DraneniaUploadOtherBankStatementActivity.getSelectedItem(activity) != null && DraneniaUploadOtherBankStatementActivity.getSelectedItem(activity).getBankName() != null && !DraneniaUploadOtherBankStatementActivity.getSelectedItem(activity).getBankName().isEmpty()) {
                MixpanelEvents.trackSectionStatus(activity, "upload via netbanking", "DraneniaUploadOtherBankStatementActivity", true);

                // Only a bank that supports statement upload but not net banking gets the
                // statement request. Example: upload true and net banking false gives
                // buildStatementRequest, while both true or both false give
                // buildNetBankingRequest.
                if (DraneniaUploadOtherBankStatementActivity.getSelectedItem(activity).isStatementUploadSupported() && !DraneniaUploadOtherBankStatementActivity.getSelectedItem(activity).isNetBankingSupported()) {

                    // The overlay is shown before the request. The exception path below hides it
                    // again.
                    DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    DraneniaUploadOtherBankStatementActivity.getRepository(activity).generateBankStatementLink(activity, DraneniaUploadOtherBankStatementActivity.buildStatementRequest(activity));
                } else {
                    DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    DraneniaUploadOtherBankStatementActivity.getRepository(activity).generateBankStatementLink(activity, DraneniaUploadOtherBankStatementActivity.buildNetBankingRequest(activity));
                }
            } else {
                // --- No item is selected - show toast ---
                Toast.makeText(activity, activity.getString(R.string.please_select_bank), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DraneniaUploadOtherBankStatementActivity.getBinding(activity).progressBar.progressOverlay.setVisibility(View.GONE);
            // The error event carries BundleUtil.describe(e, "") along with the section name and a
            // false status.
            MixpanelEvents.trackError(activity, "upload via netbanking", "DraneniaUploadOtherBankStatementActivity", false, BundleUtil.describe(e, ""));
        }
    }
}
