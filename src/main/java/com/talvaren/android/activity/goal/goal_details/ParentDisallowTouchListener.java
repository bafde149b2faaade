/*
 * Stops the list's parent from intercepting touches: each event asks the parent not to intercept,
 * goes to the view itself, and is reported as consumed.
 */
package com.talvaren.android.activity.goal.goal_details;

import android.view.MotionEvent;
import android.view.View;

public final class ParentDisallowTouchListener implements View.OnTouchListener {
    final TransactionHistoryFragment fragment;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);

        v.onTouchEvent(event);
        return true;
    }

    public ParentDisallowTouchListener(TransactionHistoryFragment fragment) {
        this.fragment = fragment;
    }
}
