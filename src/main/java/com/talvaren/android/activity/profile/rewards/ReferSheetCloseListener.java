/*
 * Dismisses the rewards success bottom sheet when its close control gets a debounced click.
 */
package com.talvaren.android.activity.profile.rewards;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ReferSheetCloseListener extends DebouncedClickListener {

    final RewardsSuccessBottomSheet bottomSheet;

    public ReferSheetCloseListener(RewardsSuccessBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Dismissing removes the sheet's dialog from the screen.
        bottomSheet.dismiss();
    }
}
