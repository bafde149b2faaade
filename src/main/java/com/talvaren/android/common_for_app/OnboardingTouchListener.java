/*
 * Touch listener that forwards each event to one of two static CommonOnBoardingActivity handlers,
 * chosen by the index fixed at construction, and always reports the event as consumed.
 */
package com.talvaren.android.common_for_app;

import android.view.MotionEvent;
import android.view.View;

public final class OnboardingTouchListener
        implements View.OnTouchListener {

    private final int index;
    private final CommonOnBoardingActivity activity;

    public OnboardingTouchListener(CommonOnBoardingActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Index 0 selects onGoalsHeadingTouchGoalPrompt; any other value, not just 1, selects
        // onGoalsHeadingTouchTradePrompt.
        switch (index) {
            case 0:
                CommonOnBoardingActivity.onGoalsHeadingTouchGoalPrompt(activity, motionevent);
                break;
            default:
                CommonOnBoardingActivity.onGoalsHeadingTouchTradePrompt(activity, motionevent);
                break;
        }
        return true;
    }

}
