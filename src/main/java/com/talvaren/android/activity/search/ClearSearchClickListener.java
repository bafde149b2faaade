/*
 * Empties the global search field on click and hides its clear icon, reaching both views through
 * GlobalSearchBottomSheet's static accessors.
 */
package com.talvaren.android.activity.search;

import android.view.View;

public final class ClearSearchClickListener implements View.OnClickListener {
    final GlobalSearchBottomSheet bottomSheet;
    public ClearSearchClickListener(GlobalSearchBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;

    }

    @Override
    public void onClick(View v) {
        GlobalSearchBottomSheet.getEditTextSearch(bottomSheet).setText("");
        GlobalSearchBottomSheet.getClearIcon(bottomSheet).setVisibility(View.GONE);
    }
}
