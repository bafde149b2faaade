// Stand-in for com.github.zhpanvip:viewpagerindicator (zhpan IndicatorView), not served by the registry.
// Holds only what the app calls; drawing is a placeholder.
package com.zhpan.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class IndicatorView extends View {
    private float indicatorGap;
    private ViewPager viewPager;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorView setIndicatorGap(float indicatorGap) {
        this.indicatorGap = indicatorGap;
        return this;
    }

    public float getIndicatorGap() {
        return indicatorGap;
    }

    /**
     * Only keeps the pager and redraws, while the library also follows the pager's page count and
     * position.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        invalidate();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
