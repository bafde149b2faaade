/*
 * Starts an image pick from the gallery or the camera and routes the result back. Once
 * setListeners has registered a GetContent launcher, gallery picks come back through deliver to
 * the callback. Without a launcher, the gallery and the camera both go through startForResult.
 * That method launches from the fragment if one is set, otherwise from the activity, so the result
 * lands in that host's onActivityResult under the request code.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

/**
 * Picks a document photo. A gallery pick is handed to the callback; a camera shot comes back to
 * the host's onActivityResult under SELECT_PICTURE_CAMERA.
 */
public class ImagePicker {
    /**
     * Request code of the gallery intent used only when no launcher is registered; its result
     * arrives in the host's onActivityResult, where getImageUri can read it.
     */
    public static final int CHOOSE_PHOTO_INTENT = 101;
    public static final int SELECTED_IMG_CROP = 102;
    public static final int SELECT_PICTURE_CAMERA = 103;

    public interface ImagePickerCallback {
        void onImageSelected(Uri uri);

        default void onPickerClosed() {
        }
    }

    private final Activity activity;
    /**
     * Only stored and read back through isNonKycCamera; nothing in the picking itself depends on
     * it.
     */
    private final boolean isNonKycCamera;
    private ImagePickerCallback callback;
    private Fragment fragment;
    private ActivityResultLauncher<String> galleryLauncher;

    public ImagePicker(Activity activity, ImagePickerCallback callback) {
        // Delegates with the flag false.
        this(activity, false, callback);
    }

    public ImagePicker(Activity activity, boolean isNonKycCamera, ImagePickerCallback callback) {
        this.activity = activity;
        this.isNonKycCamera = isNonKycCamera;
        this.callback = callback;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Must run before the fragment is started, since the gallery launcher is registered here.
     */
    public void setListeners(Fragment fragment, ImagePickerCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
        galleryLauncher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), this::deliver);
    }

    /**
     * Must run before the activity is started, since the gallery launcher is registered here.
     */
    public void setListeners(ComponentActivity host, ImagePickerCallback callback) {
        this.callback = callback;
        galleryLauncher = host.registerForActivityResult(new ActivityResultContracts.GetContent(), this::deliver);
    }

    /**
     * GetContent yields null when the user backs out without picking, so a null uri becomes
     * onPickerClosed. With no callback set, the result is dropped.
     */
    private void deliver(Uri uri) {
        if (callback == null) {
            return;
        }
        if (uri != null) {
            callback.onImageSelected(uri);
        } else {
            callback.onPickerClosed();
        }
    }

    /**
     * 0 opens the camera; any other type opens the gallery.
     */
    public void selectSource(int sourceType) {
        if (sourceType == 0) {
            takePhoto();
        } else {
            openChooser();
        }
    }

    public void openChooser() {
        if (galleryLauncher != null) {
            galleryLauncher.launch("image/*");
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startForResult(intent, CHOOSE_PHOTO_INTENT);
        }
    }

    public void takePhoto() {
        startForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), SELECT_PICTURE_CAMERA);
    }

    /**
     * A set fragment wins over the activity, so after setFragment or the fragment setListeners the
     * result goes to the fragment's onActivityResult rather than the activity's.
     */
    private void startForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads the content uri from a result intent; data must not be null, or this throws.
     */
    public Uri getImageUri(Intent data) {
        return data.getData();
    }

    public boolean isNonKycCamera() {
        return isNonKycCamera;
    }
}
