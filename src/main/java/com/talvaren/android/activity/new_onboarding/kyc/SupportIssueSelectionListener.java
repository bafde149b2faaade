/*
 * Tracks which support issue is chosen in SupportActivity through the activity's shared fields
 * issueList, selectedIssueIDPosition, viewMoreFragment and supportIssueAdapter. showIssueSheet
 * opens a ViewMoreBottomSheet that pulls the list through SupportIssueSheetConfirmListener. The
 * sheet reports a pick back through SupportIssueSheetSelectListener.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import com.talvaren.android.activity.new_onboarding.adapter.IssueListAdapter;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

public final class SupportIssueSelectionListener implements IssueListAdapter.IssueClickCallback {
    final SupportActivity supportActivity;

    public SupportIssueSelectionListener(SupportActivity supportActivity) {
        this.supportActivity = supportActivity;
    }

    /**
     * A new sheet replaces viewMoreFragment on each call.
     */
    public final void showIssueSheet() {
        int size = supportActivity.issueList.size();
        supportActivity.viewMoreFragment = new ViewMoreBottomSheet("support_issues", new SupportIssueSheetConfirmListener(this));
        supportActivity.viewMoreFragment.show(supportActivity.getSupportFragmentManager(), "");
        supportActivity.viewMoreFragment.setOnSupportIssueListener(new SupportIssueSheetSelectListener(this));
    }

    /**
     * Marks exactly the item at position as selected and clears the rest; a position outside the
     * list is still stored but leaves nothing selected.
     */
    public final void onItemSelected(int position) {
        try {
            supportActivity.selectedIssueIDPosition = position;
            for (int i = 0; i < supportActivity.issueList.size(); i++) {
                supportActivity.issueList.get(i).setSelected(i == position);
            }
            supportActivity.supportIssueAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
