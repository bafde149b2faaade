/*
 * Handles a tap on a period option. It reads the option at its stored position from the adapter,
 * logs a chart-duration selection event carrying the period text, and then passes the position and
 * option to the adapter's ResultCallback.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.response_pojoUtility.PeriodOption;

public final class PeriodClickListener implements View.OnClickListener {
    final int position;
    final PeriodAdapter periodAdapter;

    public PeriodClickListener(PeriodAdapter periodAdapter, int position) {
        this.periodAdapter = periodAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // The position was fixed when the row was bound, so the adapter's list must still hold an
        // entry at that index when the tap arrives.
        String periodString = ((PeriodOption)PeriodAdapter
                                    .getPeriodList(this.periodAdapter)
                                    .get(this.position)).getPeriodString();

        Bundle bundle = new Bundle();
        // Only the period text goes into the analytics bundle, under
        // AnalyticsKeys.SELECTED_PERIOD.
        bundle.putString(AnalyticsKeys.SELECTED_PERIOD, periodString);

        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                AnalyticsEvents.EVENT_CHART_DURATION_SELECTION_CLICK, bundle);

            // The callback runs after the event is logged and receives the same position and
            // option that were just read.
            PeriodAdapter.getOnItemClickListener(this.periodAdapter).onResult(this.position,
                    (PeriodOption)PeriodAdapter.getPeriodList(this.periodAdapter).get(this.position));
    }
}
