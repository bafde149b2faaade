/*
 * Applies an issue picked in the ViewMoreBottomSheet to SupportActivity. It finds the picked id in
 * the sheet's list and moves that item into the first three slots if needed. It then makes that
 * list the activity's issueList and redraws the adapter.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import com.talvaren.android.activity.new_onboarding.bottom_sheets.ViewMoreBottomSheet;

import java.util.ArrayList;
import java.util.Collections;

import app.support.ItemPage;

public final class SupportIssueSheetSelectListener implements ViewMoreBottomSheet.SupportIssueListener {
    final SupportIssueSelectionListener selectionListener;

    public SupportIssueSheetSelectListener(SupportIssueSelectionListener supportIssueSelectionListener) {
        this.selectionListener = supportIssueSelectionListener;
    }

    @Override
    public final void onIssueSheetSelected(String id, ArrayList<ItemPage.Item> list) {
        try {

            // If no item has the id, selectedIssueIDPosition keeps its previous value.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId().equals(id)) {
                    selectionListener.supportActivity.selectedIssueIDPosition = i;
                    break;
                }
            }

            // Example: a pick at index 5 is swapped with index 2, so it shows among the first
            // three rows and the position becomes 2; picks at indexes 0 to 2 stay where they are.
            if (selectionListener.supportActivity.selectedIssueIDPosition > 2) {
                Collections.swap(list, selectionListener.supportActivity.selectedIssueIDPosition, 2);
                selectionListener.supportActivity.selectedIssueIDPosition = 2;
            }

            // The activity now holds the same list object the sheet passed in.
            selectionListener.supportActivity.issueList = list;

            selectionListener.supportActivity.supportIssueAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
