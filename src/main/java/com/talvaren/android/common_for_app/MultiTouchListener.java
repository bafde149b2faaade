package com.talvaren.android.common_for_app;

import android.view.MotionEvent;
import android.view.View;

public final class MultiTouchListener
        implements android.view.View.OnTouchListener {

    private final int type;
    private final Object target;

    public MultiTouchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * target must match type: 0 and 1 cast it to CommonOnBoardingActivity and anything else to
     * j_2 (that call is in MultiTouchListenerLeftOut); only the last case returns false.
     */
    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (type) {
            case 0:
                CommonOnBoardingActivity.onGoalsHeadingTouchGoalSheet((CommonOnBoardingActivity) target, motionevent);
                break;
            case 1:
                CommonOnBoardingActivity.onGoalsHeadingTouchChangeInfo((CommonOnBoardingActivity) target, motionevent);
                break;
            default:
                return false;
        }
        return true;
    }
}
