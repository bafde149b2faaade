/*
 * View-binding holder whose root and crop view are both CropImageView references supplied by the
 * caller; getRoot returns the root.
 */
package ui.crop;

import androidx.annotation.NonNull;

import com.canhub.cropper.CropImageView;

public final class CropBinding {
    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    private final CropImageView rootView;

    public CropBinding(@NonNull CropImageView rootView, @NonNull CropImageView cropImageView) {
        this.rootView = rootView;
        this.cropImageView = cropImageView;
    }

    @NonNull
    public final CropImageView getRoot() {
        return this.rootView;
    }
}
