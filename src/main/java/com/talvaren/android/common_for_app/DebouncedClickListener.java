/*
 * Passes clicks to onDebouncedClick only when more than 700 ms of uptime have passed since the
 * previous click on this instance, so one instance shared by several views debounces them all
 * together.
 */
package com.talvaren.android.common_for_app;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 700L;
    private long mLastClickTime;

    public DebouncedClickListener() {
    }

    /** For subclasses built with their screen's context; the debounce does not use it. */
    public DebouncedClickListener(android.content.Context context) {
    }

    public abstract void onDebouncedClick(View v);

    @Override
    public final void onClick(View v) {
        try {
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;

            // The time is stored before the check, so ignored taps also restart the window: taps
            // at 1000, 1500 and 2100 ms run only the first.
            mLastClickTime = currentClickTime;

            if (elapsedTime <= MIN_CLICK_INTERVAL)
                return;

            onDebouncedClick(v);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
