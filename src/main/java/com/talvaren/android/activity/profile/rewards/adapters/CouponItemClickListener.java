/*
 * Debounced click handler for one earned-coupon row: on click it reads the coupon at its stored
 * position from the adapter's list and passes that OrderEvent to the adapter's coupon-select
 * listener.
 */
package com.talvaren.android.activity.profile.rewards.adapters;

import android.view.View;

import com.talvaren.android.activity.profile.rewards.CouponsFragment;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.promotion.model.OrderEvent;

public final class CouponItemClickListener extends DebouncedClickListener {
    final EarnedCouponsAdapter adapter;
    final int position;

    public CouponItemClickListener(EarnedCouponsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        CouponsFragment.CouponSelectListener onCouponClickListener = (CouponsFragment.CouponSelectListener) EarnedCouponsAdapter.getOnCouponClickListener(adapter);
        // The position is fixed when the row is bound, so it must still index a valid item in the
        // list when the click arrives.
        OrderEvent orderEvent = (OrderEvent) EarnedCouponsAdapter.getAvailedList(adapter).get(position);
        onCouponClickListener.onCouponSelected(orderEvent);
    }
}
