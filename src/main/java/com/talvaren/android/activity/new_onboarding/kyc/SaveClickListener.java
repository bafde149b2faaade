package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * Save button of CropImageActivity. The cropped image is written to the image store and its URI
 * string goes back to the caller under "uri" with RESULT_OK, which is where AddBankFragment reads
 * it.
 */
public final class SaveClickListener extends DebouncedClickListener {
    private final CropImageActivity activity;

    public SaveClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        try {
            Bitmap cropped = activity.binding.cropImageView.getCroppedImage(0, 0, CropImageView.RequestSizeOptions.NONE);
            // No image loaded means nothing to return; the screen stays open.
            if (cropped == null) {
                return;
            }
            String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), cropped,
                    "Title_" + System.currentTimeMillis(), null);
            Intent data = new Intent();
            data.putExtra("uri", uri);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
