package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Back arrow of CropImageActivity: leaves without a result, so the caller keeps its image.
 */
public final class BackClickListener extends DebouncedClickListener {
    private final CropImageActivity activity;

    public BackClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
