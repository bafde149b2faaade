/*
 * Handles a tap on edit statement in the review transfer screen. It records an edit statement
 * section event, then enters the activity's shared bank statement upload flow.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EditStatementClickListener extends DebouncedClickListener {
    final ReviewTransferDetailsActivityNew activity;

    public EditStatementClickListener(ReviewTransferDetailsActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The event is logged before the upload flow starts, so it is recorded even when that flow
        // throws.
        MixpanelEvents.trackSectionStatus(activity, "edit statement", "ReviewTransferDetailsActivity", true);
        ReviewTransferDetailsActivityNew.proceedToBankStatementUpload(activity);
    }
}
