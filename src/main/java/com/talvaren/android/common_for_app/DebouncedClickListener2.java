package com.talvaren.android.common_for_app;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener2 implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 2000;
    private long mLastClickTime;

    public abstract void onSafeClick(View view);

    @Override
    public final void onClick(View v) {
        // Every click's time is stored, even ignored ones. Taps less than 2000 ms apart keep being
        // dropped until a pause longer than that.
        long currentClickTime = SystemClock.uptimeMillis();
        long elapsedTime = currentClickTime - mLastClickTime;
        mLastClickTime = currentClickTime;

        // Ignore the click if no more than MIN_CLICK_INTERVAL has passed since the last one
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;

        onSafeClick(v);
    }
}
