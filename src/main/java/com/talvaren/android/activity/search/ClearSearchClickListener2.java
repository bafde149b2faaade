/*
 * Clears the bottom sheet's search box on click, reaching the views through the fragment's static
 * accessors, so the listener holds no view references of its own.
 */
package com.talvaren.android.activity.search;

import android.view.View;

public final class ClearSearchClickListener2 implements View.OnClickListener {
    final SearchCompanyBottomSheetFragment bottomSheet;

    public ClearSearchClickListener2(SearchCompanyBottomSheetFragment paramSearchCompanyBottomSheetFragment) {
        this.bottomSheet = paramSearchCompanyBottomSheetFragment;
    }

    @Override
    public final void onClick(View paramView) {
        SearchCompanyBottomSheetFragment.getEditTextSearch(this.bottomSheet).setText("");
        // GONE rather than INVISIBLE, so the icon takes no layout space until something shows it
        // again.
        SearchCompanyBottomSheetFragment.getClearIcon(this.bottomSheet).setVisibility(View.GONE);
    }
}
