/*
 * A ViewPager whose pages change only from code. Both touch handlers return false, so drags never
 * switch pages. The constructor swaps the pager's private scroller for one that animates each
 * scroll in a fixed 350 ms with deceleration.
 */
package com.talvaren.android.common_for_app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        try {
            //parent
            Class<?> viewPager = ViewPager.class;
            //declaring scroller
            Field scroller = viewPager.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {

        // Never allow swiping to switch between pages
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        //never allow touching on pager
        return false;
    }


    public final class FixedDurationScroller extends Scroller {

        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
