/*
 * Swallows every touch on a view: returning true marks each event handled, so the view's own touch
 * handling never runs.
 */
package com.talvaren.android.common_for_app;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
