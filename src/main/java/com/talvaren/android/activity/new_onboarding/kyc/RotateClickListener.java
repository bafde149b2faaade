/*
 * Forwards each click to the crop view held in the activity's binding, asking it to rotate by 90
 * degrees; the listener keeps no state of its own.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Rotate control of CropImageActivity: turns the shown image a quarter turn clockwise.
 */
public final class RotateClickListener extends DebouncedClickListener {
    private final CropImageActivity activity;

    public RotateClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            activity.binding.cropImageView.rotateImage(90);
        } catch (Exception e) {
            // Any exception from the rotation is only printed, so a tap never crashes the screen.
            e.printStackTrace();
        }
    }
}
