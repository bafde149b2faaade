/*
 * Count callback that MoreInfoClickListener hands to the more-info bottom sheet, keeping a
 * reference to the click listener that made it.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import app.callback4.CountListener;

public final class BottomSheetStateListener implements CountListener {
    final MoreInfoClickListener moreInfoListener;

    public BottomSheetStateListener(MoreInfoClickListener moreInfoClickListener) {
        this.moreInfoListener=moreInfoClickListener;
    }

    @Override
    public void onCount(int count) {

    }
}
