/*
 * On every touch, stops the parent from intercepting, passes the event to the view's own handler
 * and returns true, consuming it.
 */
package com.talvaren.android.activity.goal.all_goals_list;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchListener implements View.OnTouchListener {
    final AllGoalsListFragment3 fragment;

    public ParentTouchListener(AllGoalsListFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        v.onTouchEvent(event);
        return true;
    }
}
