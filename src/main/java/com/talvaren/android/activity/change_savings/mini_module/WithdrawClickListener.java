/*
 * Debounced click handler that logs a withdraw click event with the screen name, then opens
 * RedeemFundsActivity with extras naming the source screen and the current assets value.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.activity.goal.redeem_goal.RedeemFundsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class WithdrawClickListener extends DebouncedClickListener {
    final ChangeSavingsHoldingsFragment fragment;

    public WithdrawClickListener(ChangeSavingsHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingsPortfolio");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_HOLDING_WITHDRAW_CLICK, bundle);
        Intent intent = new Intent(fragment.getActivity(), RedeemFundsActivity.class);
        intent.putExtra("screen_from", "change_saving");
        // The value comes from ChangeSavingsHoldingsFragment.getCurrentAssetsValue at click time
        // and is passed under the currentValueUSD key.
        intent.putExtra("currentValueUSD", ChangeSavingsHoldingsFragment.getCurrentAssetsValue(fragment));
        // Unlike the view listeners, this does not finish the current activity, so Back from the
        // withdraw screen returns here.
        fragment.startActivity(intent);

    }
}
