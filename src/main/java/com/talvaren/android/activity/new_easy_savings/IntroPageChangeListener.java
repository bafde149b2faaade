/*
 * Registers for the intro ViewPager's scroll and selection events with empty handlers, so paging
 * causes no side effects here; the animation listeners are what set the pager's page.
 */
package com.talvaren.android.activity.new_easy_savings;

import androidx.viewpager.widget.ViewPager;

public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    public IntroPageChangeListener(EasySavingsIntroActivity t) {
        super();
        outerActivity = t;
    }
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }

    @Override
    public final void onPageSelected(int position) {
    }

    final EasySavingsIntroActivity outerActivity;
}
