package com.talvaren.android.activity.protrade.proTradeFragment;

import androidx.viewpager.widget.ViewPager;

/**
 * Listens for page changes on a ViewPager in ChartLandscapeActivity; the scroll callbacks do
 * nothing, and only a page selection triggers work.
 */
public final class ChartPageListener implements ViewPager.OnPageChangeListener {
    final ChartLandscapeActivity activity;

    public ChartPageListener(ChartLandscapeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float progress, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int index) {
    }

    @Override
    public void onPageSelected(int index) {
        // The selected index is not passed on, and the returned value is not used.
        ChartLandscapeActivity.getPeriodListPosition(activity);
    }
}
