/*
 * Builds its screen in code: a CropImageView filling the space above a full-width Done button. The
 * image loads asynchronously from the intent, and Done runs saveCrop, which sets a result and
 * closes the activity.
 */
package com.talvaren.android.common_for_app.crop_image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.canhub.cropper.CropImageView;
import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Crops the image passed as the "path" Uri extra. Done writes the crop to a JPEG in the cache
 * folder and returns RESULT_OK with its file Uri, as a string, in the "uri" extra.
 */
public class ImageCropActivity extends BaseActivity {
    private CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        cropImageView = new CropImageView(this);
        // Height 0 with weight 1 lets the crop view take whatever height the button leaves.
        root.addView(cropImageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button done = new Button(this);
        done.setText(R.string.done);
        root.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Uri path = getIntent().getParcelableExtra("path");
        // Without a "path" extra, nothing is loaded into the crop view.
        if (path != null) {
            cropImageView.setImageUriAsync(path);
        }
        done.setOnClickListener(v -> saveCrop());
    }

    private void saveCrop() {
        try {
            Bitmap cropped = cropImageView.getCroppedImage();
            // The millisecond time in the name gives each save made in a different millisecond its
            // own file.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Saved as JPEG at quality 90; the stream is closed before the Uri is returned.
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            Intent result = new Intent();
            result.putExtra("uri", Uri.fromFile(file).toString());
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
