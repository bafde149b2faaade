package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.canhub.cropper.CropImageView;
import com.talvaren.android.common_for_app.DebouncedClickListener;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Save button of CropImageActivity. The cropped image is written to a file of the app and its URI string goes back
 * to the caller under "uri" with RESULT_OK; the callers read that URI's path as the image file to compress and send.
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
            File file = new File(activity.getCacheDir(), "Crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            Intent data = new Intent();
            data.putExtra("uri", Uri.fromFile(file).toString());
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
