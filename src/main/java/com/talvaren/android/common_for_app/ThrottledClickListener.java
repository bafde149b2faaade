package com.talvaren.android.common_for_app;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    // The minimum interval in milliseconds
    private static final long MIN_CLICK_INTERVAL = 5000;
    public static void resetLastClickTime() {
        try {
            mLastClickTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static long mLastClickTime;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Compute the click interval
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        mLastClickTime = currentClickTime;

        // If the click interval is not longer than MIN_CLICK_INTERVAL
        // the click shall be discarded, so as to avoid repeat click
        if (elapsedTime <= MIN_CLICK_INTERVAL) {
            return;
        }

        onThrottledClick();
    }

    /**
     * @Description: click event here
     */
    public abstract void onThrottledClick();
}
