/*
 * Closes the TimeOutErrorActivity it was built with by calling finish when its view is clicked,
 * through the onDebouncedClick hook of DebouncedClickListener.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class TimeOutCloseClickListener extends DebouncedClickListener {

    final TimeOutErrorActivity activity;

    public TimeOutCloseClickListener(TimeOutErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDebouncedClick(View view) {
        activity.finish();
    }
}
