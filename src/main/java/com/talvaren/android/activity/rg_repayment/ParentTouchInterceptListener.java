/*
 * Makes a list view keep its own touch gestures: on each touch it stops the parent from
 * intercepting the gesture, passes the event to the view's own handling and reports it consumed.
 */
package com.talvaren.android.activity.rg_repayment;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

    public final class ParentTouchInterceptListener implements View.OnTouchListener {
        final RgTransactionListFragment fragment;

        public ParentTouchInterceptListener(RgTransactionListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            ViewParent parent = v.getParent();
            parent.requestDisallowInterceptTouchEvent(true);
            v.onTouchEvent(event);
            return true;
        }
    }
