/*
 * On a debounced click, logs a how-it-works click event for the dashboard screen, rebuilds the
 * fragment's carousalPointDetails list and asks the fragment to show a point-details sheet. The
 * fragment's sms_read_access flag picks the content. With it, the list holds five steps built from
 * the SMS-on strings. Without it, the list holds three steps built from the SMS-off strings. The
 * list is assigned on the fragment rather than passed as an argument, and it is filled before
 * showPointDetailsSheet is called.
 */
package com.talvaren.android.activity.change_savings.fragments;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.carousal.CarousalPointDetails;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import java.util.ArrayList;

public final class HowItWorksClickListener extends DebouncedClickListener {
    final InvestedSummaryDashboardFragment fragment;

    public HowItWorksClickListener(InvestedSummaryDashboardFragment fragment) {this.fragment = fragment;}

    @Override
    public final void onDebouncedClick(View view) {
        Bundle ANALYTICS_BUNDLE = new Bundle();
        ANALYTICS_BUNDLE.putString(AnalyticsKeys.SCREEN_NAME, "ChangeSavingsDashboard");
        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CHANGE_HOW_THIS_WORKS_CLICK, ANALYTICS_BUNDLE);

        // A new list is created on every click, so repeated clicks replace the earlier steps
        // instead of appending to them.
        if (fragment.sms_read_access) {
            fragment.carousalPointDetails = new ArrayList<>();
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_sms_read, fragment.getString(R.string.step1), fragment.getString(R.string.sms_on_title_step1), fragment.getString(R.string.sms_on_desc_step1)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_payment_card, fragment.getString(R.string.step2), fragment.getString(R.string.sms_on_title_step2), fragment.getString(R.string.sms_on_desc_step2)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_savings, fragment.getString(R.string.step3), fragment.getString(R.string.sms_on_title_step3), fragment.getString(R.string.sms_on_desc_step3)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_bank, fragment.getString(R.string.step4), fragment.getString(R.string.sms_on_title_step4), fragment.getString(R.string.sms_on_desc_step4)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_invest, fragment.getString(R.string.step5), fragment.getString(R.string.sms_on_title_step5), fragment.getString(R.string.sms_on_desc_step5)));
            // The SMS-on sheet gets an empty content string, while the SMS-off sheet below gets
            // sms_off_content.
            InvestedSummaryDashboardFragment.showPointDetailsSheet(fragment, fragment.getString(R.string.sms_on_header), "");
        } else {
            // The three SMS-off items reuse the step1, step4 and step5 labels and the bank and
            // invest icons of the SMS-on path; their titles and descriptions come from separate
            // sms_off strings.
            fragment.carousalPointDetails = new ArrayList<>();
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_goal, fragment.getString(R.string.step1), fragment.getString(R.string.sms_off_title_step1), fragment.getString(R.string.sms_off_desc_step1)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_bank, fragment.getString(R.string.step4), fragment.getString(R.string.sms_off_title_step4), fragment.getString(R.string.sms_off_desc_step4)));
            fragment.carousalPointDetails.add(new CarousalPointDetails(R.drawable.ic_invest, fragment.getString(R.string.step5), fragment.getString(R.string.sms_off_title_step5), fragment.getString(R.string.sms_off_desc_step5)));
            InvestedSummaryDashboardFragment.showPointDetailsSheet(fragment, fragment.getString(R.string.sms_off_header), fragment.getString(R.string.sms_off_content));
        }
    }
}
