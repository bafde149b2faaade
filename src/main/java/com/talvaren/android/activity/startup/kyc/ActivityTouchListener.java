/*
 * Routes touch events from one listener class to one of two screens, chosen by the kind fixed at
 * construction: kind 0 goes to the calendar touch handler of Kyc2Activity, and any other kind goes
 * to the prompt handler of CommonOnBoardingActivity.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.MotionEvent;
import android.view.View;

import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;

/**
 * Touch listener shared by {@link Kyc2Activity} (kind 0) and {@link CommonOnBoardingActivity}.
 */
public final class ActivityTouchListener implements View.OnTouchListener {

    public final int kind;
    public final BaseActivity activity;

    public ActivityTouchListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The activity is cast to match the kind, so it must be a Kyc2Activity for kind 0 and a
        // CommonOnBoardingActivity otherwise, or a ClassCastException is thrown.
        switch (kind) {
            case 0:
                return Kyc2Activity.onCalendarTouch(
                        (Kyc2Activity) activity, v, event);
            default:
                CommonOnBoardingActivity.onGoalsHeadingTouchChangePrompt(
                        (CommonOnBoardingActivity) activity, event);
                // The default path always reports the touch as consumed.
                return true;
        }
    }
}
