/*
 * Mirrors the held state reported through InstrumentHeldManager.HeldCallback onto one
 * OtherPicksAdapter row. The row's minus view is shown when the instrument is held, and otherwise
 * set to GONE so it takes no layout space.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.manager.InstrumentHeldManager;

public final class BooleanVisibilityListener implements InstrumentHeldManager.HeldCallback {
    final OtherPicksAdapter adapter;
    final OtherPicksAdapter.OtherPickViewHolder holder;

    public BooleanVisibilityListener(final OtherPicksAdapter adapter, final OtherPicksAdapter.OtherPickViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onHeld(final Boolean isHeld) {
        // isHeld is boxed, so a null report throws on unboxing here.
        if(isHeld) {
            OtherPicksAdapter.OtherPickViewHolder.getTxvMinus(holder).setVisibility(View.VISIBLE);
        } else {
            OtherPicksAdapter.OtherPickViewHolder.getTxvMinus(holder).setVisibility(View.GONE);
        }
    }
}
