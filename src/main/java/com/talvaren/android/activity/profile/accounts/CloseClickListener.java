/*
 * Closes the AddFundsUpiBottomSheet it was built with whenever a debounced click arrives, such as
 * on the sheet's close icon.
 */
package com.talvaren.android.activity.profile.accounts;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class CloseClickListener extends DebouncedClickListener {
    /**
     * The sheet this listener closes, fixed at construction.
     */
    final AddFundsUpiBottomSheet addFundsUpiBottomSheet;

    public CloseClickListener(AddFundsUpiBottomSheet addFundsUpiBottomSheet) {
        this.addFundsUpiBottomSheet = addFundsUpiBottomSheet;
    }

    @Override
    public final void onDebouncedClick(View v) {
        this.addFundsUpiBottomSheet.dismiss();
    }
}
