/*
 * Reacts to edits in the sheet's search box: in "list" mode it filters the bank adapter on each
 * change, and otherwise it cancels the pending runnable and posts a new one 2 seconds later on the
 * sheet's handler. searchBanks trims the text and passes it to
 * FilterBottomSheet2.fetchBankDetails.
 */
package com.talvaren.android.common_for_app;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
    final FilterBottomSheet2 filterSheet;

    public SearchTextWatcher(FilterBottomSheet2 filterSheet) {
        this.filterSheet = filterSheet;
    }

    public static void searchBanks(SearchTextWatcher searchTextWatcher, CharSequence charSequence) {
        FilterBottomSheet2.fetchBankDetails(searchTextWatcher.filterSheet, charSequence.toString().trim());
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        FilterBottomSheet2 filterBottomSheet = this.filterSheet;
        // a local list is filtered in place; otherwise the server search is debounced
        if (filterBottomSheet.data == null || !filterBottomSheet.data.equalsIgnoreCase("list")) {
            FilterBottomSheet2 filterSheet = this.filterSheet;
            // Removing before posting means only the text left unchanged for 2 seconds leads to a
            // search; typing "ab" quickly schedules just one run.
            filterSheet.handler.removeCallbacks(filterSheet.workRunnable);
            FilterBottomSheet2 filterSheet2 = this.filterSheet;
            filterSheet2.workRunnable = new androidx.appcompat.app.k_2(14, this, s);
            filterSheet2.handler.postDelayed(this.filterSheet.workRunnable, 2000);
            return;
        }
        this.filterSheet.radioButtonSearchAdapter.getFilter().filter(s.toString());
    }
}
