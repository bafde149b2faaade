/*
 * Splash timer that runs for 2000 ms with 1000 ms ticks and ignores the ticks. When it finishes,
 * it starts the activity's profile flip. Nothing happens until start() is called.
 */
package com.talvaren.android.common_for_app;

import android.os.CountDownTimer;

public final class SplashCountDownTimer extends CountDownTimer {
    final CommonOnBoardingActivity activity;

    @Override
    public final void onTick(long j) {
    }

    public SplashCountDownTimer(CommonOnBoardingActivity commonOnBoardingActivity) {
        super(2000L, 1000L);
        this.activity = commonOnBoardingActivity;
    }

    @Override
    public final void onFinish() {
        CommonOnBoardingActivity.startProfileFlip(this.activity);
    }
}
