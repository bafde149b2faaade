package com.talvaren.android.activity.new_easy_savings;

import android.view.MotionEvent;
import android.view.View;

/**
 * Whatever view this is set on never handles touches itself. Only code can change its state.
 */
public final class IntroTouchBlockListener implements View.OnTouchListener {
    public IntroTouchBlockListener(EasySavingsIntroActivity t) {
        outerActivity = t;
    }

    // Consumes every touch so the view cannot be driven by hand.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    final EasySavingsIntroActivity outerActivity;
}
