/*
 * Starts the bottom sheet's search on click, hiding the soft keyboard first.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.common_for_app.AppUtils;

public final class SearchActionClickListener implements View.OnClickListener {
    final SearchCompanyBottomSheetFragment bottomSheet;

    public SearchActionClickListener(SearchCompanyBottomSheetFragment paramSearchCompanyBottomSheetFragment) {
        this.bottomSheet = paramSearchCompanyBottomSheetFragment;
    }

    @Override
    public final void onClick(View paramView) {
        // requireActivity and requireView throw IllegalStateException once the fragment is
        // detached or has no view, so a late click fails here before any search runs.
        AppUtils.hideKeyboardFromFragmentView(this.bottomSheet.requireActivity(), this.bottomSheet.requireView());
        this.bottomSheet.performSearch();
    }
}
