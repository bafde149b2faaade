package com.talvaren.android.activity.goal.all_goals_list;

import android.view.MotionEvent;
import android.view.View;

/* Keeps the parent from intercepting touches so the list handles them itself */
public final class DraftGoalsTouchListener implements View.OnTouchListener {

    final AllGoalsListFragment2 fragment;

    public DraftGoalsTouchListener(AllGoalsListFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Asks the parent not to intercept, then passes the event to the view. Returning true
        // marks every event as handled.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        v.onTouchEvent(event);
        return true;
    }
}
