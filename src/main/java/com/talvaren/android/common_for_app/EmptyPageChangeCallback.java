package com.talvaren.android.common_for_app;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Adds no methods of its own and relies entirely on what the interface provides.
 */
public final class EmptyPageChangeCallback implements ViewPager2.PageTransformer {

    /**
     * Leaves every page as ViewPager2 placed it.
     */
    @Override
    public void transformPage(android.view.View page, float position) {
    }
}
