/*
 * Calls PayWithBuyingPowerBottomSheet.showReserveDetails for the owning sheet on each click that
 * DebouncedClickListener passes through to onDebouncedClick.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class RetryClickListener extends DebouncedClickListener {
    final PayWithBuyingPowerBottomSheet owner;
    public RetryClickListener(PayWithBuyingPowerBottomSheet owner) { this.owner = owner; }
    @Override public void onDebouncedClick(View _v) {
        PayWithBuyingPowerBottomSheet.showReserveDetails(owner);
    }
}
