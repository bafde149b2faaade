/*
 * Handles the response to a manual statement upload on the review transfer screen. It opens
 * DraneniaWebViewActivity with the redirect URL and statement id from the response, through the
 * activity's result launcher, so the web flow's result comes back to the review screen.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.content.Intent;

import com.talvaren.android.activity.startup.yes_bank.ManualUploadBottomSheet.OnManualUploadListener;
import com.talvaren.android.activity.startup.yes_bank.DraneniaWebViewActivity;

import dranenia.StatementResponse;

public final class OldReviewDraneniaListener implements OnManualUploadListener {
    final ReviewTransferDetailsActivityNew activity;

    public OldReviewDraneniaListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onRedirectReceived(StatementResponse response) {
        // If getData() returns null, the extras line throws. The catch prints the exception and no
        // screen opens.
        try {
            Intent intent = new Intent(activity, DraneniaWebViewActivity.class);
            intent.putExtra("redirectUrl", response.getData().getRedirectUrl());
            intent.putExtra("statementId", response.getData().getStatementId());
            activity.draneniaFlowResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Closing the upload sheet needs no action from this screen.
     */
    @Override public void onCloseRequested() {
        // no op
    }
}
