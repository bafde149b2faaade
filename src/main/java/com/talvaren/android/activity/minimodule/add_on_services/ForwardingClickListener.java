/*
 * Debounced click listener that dismisses the AddOnServicesBottomSheet given to its constructor,
 * each time a click gets through the debounce.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ForwardingClickListener extends DebouncedClickListener {
    final AddOnServicesBottomSheet bottomSheet;

    public ForwardingClickListener(AddOnServicesBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public void onDebouncedClick(View view) {
        this.bottomSheet.dismiss();
    }
}
