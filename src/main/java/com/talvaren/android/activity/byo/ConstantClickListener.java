package com.talvaren.android.activity.byo;

import android.view.View;

/**
 * Every click is ignored, whatever the mode; the mode is only stored.
 */
public final class ConstantClickListener implements View.OnClickListener {
    public final int mode;

    public ConstantClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // No action on click, whatever the mode.
    }
}
