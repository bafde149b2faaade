package com.talvaren.android.activity.new_onboarding.kyc;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Delete control of CropImageActivity: drops the shown image and opens the picker again, whose
 * result comes back through onImageSelected or onActivityResult.
 */
public final class DeleteClickListener extends DebouncedClickListener {
    private final CropImageActivity activity;

    public DeleteClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            activity.binding.cropImageView.clearImage();
            activity.path = null;
            if (CropImageActivity.getChoosePhoto(activity) != null) {
                CropImageActivity.getChoosePhoto(activity).openChooser();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
