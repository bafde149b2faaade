/*
 * Debounced click handler that logs a view-investments click event with the screen name, then
 * opens ChangePortfolioMiniModuleActivity and finishes the current activity.
 */
package com.talvaren.android.activity.change_savings.mini_module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

public final class ViewInvestmentsClickListener extends DebouncedClickListener {
    final ChangeSavingsHoldingsFragment fragment;

    public ViewInvestmentsClickListener(ChangeSavingsHoldingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDebouncedClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingsPortfolio");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_HOLDING_VIEW_INVESTMENTS_CLICK, bundle);
        Intent intent = new Intent(fragment.getActivity(), ChangePortfolioMiniModuleActivity.class);
        // The view extra is 2 here and 1 in ViewSavingsClickListener, which is the only difference
        // between the two launches.
        intent.putExtra("view", 2);
        fragment.startActivity(intent);
        // The current activity is finished after the start call, so Back from the new screen does
        // not return here.
        fragment.getActivity().finish();

    }
}
