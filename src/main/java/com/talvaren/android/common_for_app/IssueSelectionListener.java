/*
 * Forwards an issue picked in FilterBottomSheet2 to the sheet's onIssueSelection listener, after
 * calling dismiss on the sheet.
 */
package com.talvaren.android.common_for_app;

public final class IssueSelectionListener implements app.listener.IssueSelectionListener {
    
    final FilterBottomSheet2 filterBottomSheet2;

    public IssueSelectionListener(FilterBottomSheet2 filterBottomSheet2) {
        this.filterBottomSheet2 = filterBottomSheet2;
    }

    @Override
    public final void onItemSelected(int id) {
        filterBottomSheet2.dismiss();
        filterBottomSheet2.onIssueSelection.onItemSelected(id);
    }
}
