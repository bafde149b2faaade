/*
 * Handles a tap on the collect button of the coupons screen. When the code field holds text, it
 * logs an analytics click event and shows the progress overlay. It then sends the apply-coupon
 * request with the fragment as the callback, so the reply comes back through that fragment's
 * endpoint-keyed handlers.
 */
package com.talvaren.android.activity.profile.rewards;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;

public final class CollectCouponClickListener extends DebouncedClickListener {
    final CouponsFragment couponsFragment;

    public CollectCouponClickListener(CouponsFragment couponsFragment) {
        this.couponsFragment = couponsFragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // An empty field does nothing at all: no event, no overlay and no request. The text
        // watcher also disables the button while the field is empty.
        if (!CouponsFragment.getEdCouponsCode(this.couponsFragment).getText().toString().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "RewardsCoupon");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REWARDS_COUPON_COLLECT_CLICK, bundle);
            CouponsFragment.getProgressBar(this.couponsFragment).setVisibility(View.VISIBLE);
            // The endpoint string "v1/apply_coupon" must match the case labels in the fragment's
            // onError2, onComplete and onJsonResponse, or the reply is ignored and the overlay
            // stays visible. The request body comes from buildApplyCouponRequest, which reads the
            // field again.
            CouponsFragment.getRepository(this.couponsFragment).executeRequest("v1/apply_coupon", this.couponsFragment, CouponsFragment.getRepository(this.couponsFragment).apiInterfaceReferral.applyCoupon(ApplicationData.instance.getAccessToken(), CouponsFragment.buildApplyCouponRequest(this.couponsFragment)));
        }
    }
}
