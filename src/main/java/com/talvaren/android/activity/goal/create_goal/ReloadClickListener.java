/*
 * Reload-button listener that refetches the owning fragment's portfolio details in
 * onDebouncedClick, so the allocation list is rebuilt when the reply arrives.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ReloadClickListener extends DebouncedClickListener {

    final AssetAllocationFragment2 owner;

    public ReloadClickListener(AssetAllocationFragment2 assetallocationfragment2) {
        owner = assetallocationfragment2;
    }

    @Override
    public final void onDebouncedClick(View view) {
        owner.fetchPortfolioDetails();
    }
}
