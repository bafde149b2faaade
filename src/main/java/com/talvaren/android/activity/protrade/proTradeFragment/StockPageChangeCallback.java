/*
 * Keeps the radio-button section row of a StockDetailsActivity in step with its ViewPager2. On
 * each page selection it sends a view event, checks the matching button, sets it in extrabold and
 * the others in medium, then scrolls the row to that position. The page-to-section mapping depends
 * on instrumentStatus. For ACTIVE or CLOSE_ONLY, pages 0 to 4 are Overview, Research, News, Events
 * and Activity. For any other status, pages 0 to 2 are News, Events and Activity, while pages 3
 * and 4 map as in the first layout.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.graphics.Typeface;

import androidx.viewpager2.widget.ViewPager2;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AnalyticsTracker;

public final class StockPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    final StockDetailsActivity activity;

    public StockPageChangeCallback(StockDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        try {
            // Both fonts are loaded again on each selection; if loading throws, no button changes,
            // but the row still scrolls.
            Typeface manropeExtrabold = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_extrabold, activity), Typeface.NORMAL);
            Typeface manropeMedium = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_medium, activity), Typeface.NORMAL);

            // For example, position 1 with status ACTIVE checks Research, while any other status
            // checks Events.
            switch (position) {
                case 0:
                    // The status is compared ignoring case; a null status throws, is caught below,
                    // and skips all button updates for this page.
                    if (activity.instrumentStatus.equalsIgnoreCase("ACTIVE")
                            || activity.instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Overview", true, "");
                        activity.binding.rbOverview.setChecked(true);
                        activity.binding.rbOverview.setTypeface(manropeExtrabold);
                        activity.binding.rbResearch.setTypeface(manropeMedium);
                        activity.binding.rbNews.setTypeface(manropeMedium);
                        activity.binding.rbEvents.setTypeface(manropeMedium);
                        activity.binding.rbActivity.setTypeface(manropeMedium);
                    } else {
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "News", true, "");
                        activity.binding.rbNews.setChecked(true);
                        activity.binding.rbNews.setTypeface(manropeExtrabold);
                        activity.binding.rbEvents.setTypeface(manropeMedium);
                        activity.binding.rbActivity.setTypeface(manropeMedium);
                    }
                    break;
                case 1:
                    if (activity.instrumentStatus.equalsIgnoreCase("ACTIVE")
                            || activity.instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Research", true, "");
                        activity.binding.rbResearch.setChecked(true);
                        activity.binding.rbOverview.setTypeface(manropeMedium);
                        activity.binding.rbResearch.setTypeface(manropeExtrabold);
                        activity.binding.rbNews.setTypeface(manropeMedium);
                        activity.binding.rbEvents.setTypeface(manropeMedium);
                        activity.binding.rbActivity.setTypeface(manropeMedium);
                    } else {
                        // Here page 1 means Events, so the same index logs a different section
                        // depending on the status.
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Events", true, "");
                        activity.binding.rbEvents.setChecked(true);
                        activity.binding.rbNews.setTypeface(manropeMedium);
                        activity.binding.rbEvents.setTypeface(manropeExtrabold);
                        activity.binding.rbActivity.setTypeface(manropeMedium);
                    }
                    break;
                case 2:
                    if (activity.instrumentStatus.equalsIgnoreCase("ACTIVE")
                            || activity.instrumentStatus.equalsIgnoreCase("CLOSE_ONLY")) {
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "News", true, "");
                        activity.binding.rbNews.setChecked(true);
                        activity.binding.rbOverview.setTypeface(manropeMedium);
                        activity.binding.rbResearch.setTypeface(manropeMedium);
                        activity.binding.rbNews.setTypeface(manropeExtrabold);
                        activity.binding.rbEvents.setTypeface(manropeMedium);
                        activity.binding.rbActivity.setTypeface(manropeMedium);
                    } else {
                        AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Activity", true, "");
                        activity.binding.rbActivity.setChecked(true);
                        activity.binding.rbNews.setTypeface(manropeMedium);
                        activity.binding.rbEvents.setTypeface(manropeMedium);
                        activity.binding.rbActivity.setTypeface(manropeExtrabold);
                    }
                    break;
                // Cases 3 and 4 do not check the status, so they always use the five-section
                // mapping.
                case 3:
                    AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Events", true, "");
                    activity.binding.rbEvents.setChecked(true);
                    activity.binding.rbOverview.setTypeface(manropeMedium);
                    activity.binding.rbResearch.setTypeface(manropeMedium);
                    activity.binding.rbNews.setTypeface(manropeMedium);
                    activity.binding.rbEvents.setTypeface(manropeExtrabold);
                    activity.binding.rbActivity.setTypeface(manropeMedium);
                    break;
                case 4:
                    AnalyticsTracker.sendStatusEvent(activity, "view asset details", "Activity", true, "");
                    activity.binding.rbActivity.setChecked(true);
                    activity.binding.rbOverview.setTypeface(manropeMedium);
                    activity.binding.rbResearch.setTypeface(manropeMedium);
                    activity.binding.rbNews.setTypeface(manropeMedium);
                    activity.binding.rbEvents.setTypeface(manropeMedium);
                    activity.binding.rbActivity.setTypeface(manropeExtrabold);
                    break;
                // Positions above 4 change no button and send no event, but they still reach the
                // scroll below.
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This call sits outside the try, so the scroll happens for every position even when the
        // updates above failed.
        activity.scrollToTab(position);
    }
}
