/*
 * Handles a tap on the edit-statement control of ReviewTransferDetailsActivityNew: each debounced
 * click records a Mixpanel section status, then hands off to the activity's static bank-statement
 * upload step.
 */
package com.talvaren.android.activity.minimodule.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;

public final class EditStatementClickListener2 extends DebouncedClickListener {

    private final ReviewTransferDetailsActivityNew activity;
    public EditStatementClickListener2(ReviewTransferDetailsActivityNew activity) { this.activity = activity; }

    @Override
    public final void onDebouncedClick(View view) {
        MixpanelEvents.trackSectionStatus(activity, "edit statement", "ReviewTransferDetailsActivity", true);
        ReviewTransferDetailsActivityNew.proceedToBankStatementUpload(activity);
    }
}
