/*
 * Fills a ViewMoreBottomSheet with SupportActivity's current issueList once the sheet reports it
 * is initialised. It reaches the activity through the SupportIssueSelectionListener it was built
 * with.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

public final class SupportIssueSheetConfirmListener implements ViewMoreBottomSheet.ViewMoreInitialisationListener {
    final SupportIssueSelectionListener selectionListener;

    public SupportIssueSheetConfirmListener(SupportIssueSelectionListener supportIssueSelectionListener) {
        this.selectionListener = supportIssueSelectionListener;
    }

    @Override
    public final void onInitialised() {
        // The list is handed over as is, selected flags included.
        selectionListener.supportActivity.viewMoreFragment.setIssueList(selectionListener.supportActivity.issueList);
    }
}
