/*
 * Runs a three-second countdown with one-second ticks that do nothing, then sets the activity's
 * hamburger icon to VISIBLE; the countdown begins only when a caller starts the timer.
 */
package com.talvaren.android.common_for_app;

import android.os.CountDownTimer;
import android.view.View;

// Shows the activity's hamburger icon once three seconds have passed.
public final class DelayedVisibilityTimer extends CountDownTimer {

    final CommonOnBoardingActivity activity;

    public DelayedVisibilityTimer(CommonOnBoardingActivity _activity) {
        super(3000L, 1000L);
        activity = _activity;
    }

    @Override
    public final void onFinish() {
        // The null check avoids a crash when no icon exists yet.
        if (CommonOnBoardingActivity.getHamburgerIcon(activity) != null)
            CommonOnBoardingActivity.getHamburgerIcon(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        /*not implemented*/
    }

}
