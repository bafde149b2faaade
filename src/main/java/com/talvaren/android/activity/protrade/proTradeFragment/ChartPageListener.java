package com.talvaren.android.activity.protrade.proTradeFragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Only c(int) has a body. It ignores the index and calls getPeriodListPosition with the activity
 * alone.
 */
public final class ChartPageListener implements ViewPager.i_2 {
    final ChartLandscapeActivity activity;

    public ChartPageListener(ChartLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(float progress, int positionOffsetPixels) {
    }

    @Override
    public void b(int index) {
    }

    @Override
    public void c(int index) {
        ChartLandscapeActivity.getPeriodListPosition(activity);
    }
}
