/*
 * Shows a crop screen for one image and lets the user replace that image. onCreate inflates the
 * layout, checks that every required view exists, builds the binding from them, then loads the URI
 * passed as the "path" extra into the cropper. The "isNonKycCamera" extra picks which info texts
 * appear, is handed to the ImagePicker, and decides how a camera result is handled. A new image
 * can come from the intent, from onImageSelected or from onActivityResult, and each writes to the
 * same cropper. A remote-config flag decides whether the cropper gets side margins.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import app.binding.CropImageBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.canhub.cropper.CropImageView;

public class CropImageActivity extends BaseActivity implements ImagePicker.ImagePickerCallback {

    CropImageBinding binding;
    private ImagePicker choosePhoto = null;
    /**
     * Stays false unless the intent carries the extra, and it must be set before the picker is
     * built, because the picker receives it as a constructor argument.
     */
    private boolean isNonKycCamera = false;

    /**
     * The URI of the image last loaded from the intent, a picker callback or a non-camera result;
     * a camera bitmap shown in non-KYC mode does not change it.
     */
    Uri path;

    /**
     * Returns the picker built in onCreate, which is null until that step runs and stays null if
     * an earlier step inside the try throws.
     */
    public static ImagePicker getChoosePhoto(CropImageActivity activity) {
        return activity.choosePhoto;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_crop_image, null, false);
        // Look up the layout's required views; stop at the first missing one.
        CropImageBinding viewBinding = null;
        // viewId always holds the ID currently being checked, so when a lookup fails the error
        // names the first missing view rather than a later one.
        int viewId = R.id.buttonSave;
        CustomMaterialButton buttonSave = (CustomMaterialButton) b_2.findChildViewById(rootView, viewId);
        if (buttonSave != null) {
            viewId = R.id.cropImageView;
            CropImageView cropImageView = (CropImageView) b_2.findChildViewById(rootView, viewId);
            if (cropImageView != null) {
                viewId = R.id.cvDelete;
                CardView cvDelete = (CardView) b_2.findChildViewById(rootView, viewId);
                if (cvDelete != null) {
                    viewId = R.id.cvRotate;
                    CardView cvRotate = (CardView) b_2.findChildViewById(rootView, viewId);
                    if (cvRotate != null) {
                        viewId = R.id.imgBack;
                        ImageView imgBack = (ImageView) b_2.findChildViewById(rootView, viewId);
                        if (imgBack != null) {
                            viewId = R.id.imgPattern;
                            ImageView imgPattern = (ImageView) b_2.findChildViewById(rootView, viewId);
                            if (imgPattern != null) {
                                viewId = R.id.linearLayout;
                                LinearLayout linearLayout = (LinearLayout) b_2.findChildViewById(rootView, viewId);
                                if (linearLayout != null) {
                                    viewId = R.id.txvCropImgInfo;
                                    TextView txvCropImgInfo = (TextView) b_2.findChildViewById(rootView, viewId);
                                    if (txvCropImgInfo != null) {
                                        viewId = R.id.txvOnboardingCropImgInfo;
                                        TextView txvOnboardingCropImgInfo = (TextView) b_2.findChildViewById(rootView, viewId);
                                        if (txvOnboardingCropImgInfo != null) {
                                            viewId = R.id.txvOnboardingCropImgInfoDesc;
                                            TextView txvOnboardingCropImgInfoDesc = (TextView) b_2.findChildViewById(rootView, viewId);
                                            if (txvOnboardingCropImgInfoDesc != null) {
                                                viewBinding = new CropImageBinding((ConstraintLayout) rootView, buttonSave,
                                                        cropImageView, cvDelete, cvRotate, imgBack, imgPattern,
                                                        linearLayout, txvCropImgInfo, txvOnboardingCropImgInfo,
                                                        txvOnboardingCropImgInfoDesc);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This throw sits outside the try, so a missing view stops the activity before
        // setContentView instead of being printed and ignored.
        if (viewBinding == null) {
            String resourceName = rootView.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        setContentView(binding.getRootView());
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
        // Everything below shares one try, so an exception skips the remaining setup (for example,
        // the click listeners are never attached) and is only printed.
        try {
            if (getIntent() != null && getIntent().hasExtra("path")) {
                path = (Uri) getIntent().getParcelableExtra("path");
            }

            if (getIntent() != null && getIntent().hasExtra("isNonKycCamera")) {
                isNonKycCamera = getIntent().getBooleanExtra("isNonKycCamera", false);
            }

            // With no "path" extra the cropper starts empty until the picker or an activity result
            // supplies an image.
            if (path != null) {
                binding.cropImageView.setImageUriAsync(path);
            }

            if (isNonKycCamera) {
                binding.txvCropImgInfo.setText(R.string.crop_image_info_non_kyc);
            } else {
                binding.txvCropImgInfo.setText(R.string.crop_image_info);
            }

            choosePhoto = new ImagePicker(this, isNonKycCamera, this);
            choosePhoto.setListeners(this, this);

            // Exactly one text mode is visible: non-KYC shows the single info line, and otherwise
            // the two onboarding lines show and that line is hidden.
            if (isNonKycCamera) {
                binding.txvOnboardingCropImgInfo.setVisibility(View.GONE);
                binding.txvOnboardingCropImgInfoDesc.setVisibility(View.GONE);
                binding.txvCropImgInfo.setVisibility(View.VISIBLE);
            } else {
                binding.txvOnboardingCropImgInfo.setVisibility(View.VISIBLE);
                binding.txvOnboardingCropImgInfoDesc.setVisibility(View.VISIBLE);
                binding.txvCropImgInfo.setVisibility(View.GONE);
            }

            // The cast assumes the cropper's parent uses margin layout params; a
            // ClassCastException would be swallowed by the surrounding catch.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.cropImageView.getLayoutParams();
            if (RemoteConfigManager.getInstance()
                    .isFeatureEnabled(RemoteConfigManager.IS_PAN_CAMERA_IMAGE_SIZE_EXPANDED)) {
                // Flag on: left and right margins become zero so the cropper spans the full width,
                // while the top and bottom margins are kept.
                params.setMargins(
                        0,
                        params.topMargin,
                        0,
                        params.bottomMargin
                );
            } else {
                // Converts 24 dp to pixels with the screen density and truncates on the int cast,
                // e.g. density 2.625 gives 63 px and density 1.33 gives 31.92, which becomes 31
                // px.
                int margin = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        24,
                        getResources().getDisplayMetrics()
                );
                params.setMargins(
                        margin,
                        params.topMargin,
                        margin,
                        params.bottomMargin
                );
            }
            // The edited params must be set back on the view for the new margins to take effect.
            binding.cropImageView.setLayoutParams(params);
            binding.cropImageView.setGuidelines(CropImageView.Guidelines.OFF);

            binding.buttonSave.setOnClickListener(new SaveClickListener(this));
            binding.cvRotate.setOnClickListener(new RotateClickListener(this));
            binding.cvDelete.setOnClickListener(new DeleteClickListener(this));
            binding.imgBack.setOnClickListener(new BackClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onImageSelected(Uri uri) {
        // Records the picked URI as the current path and reloads the cropper asynchronously,
        // replacing any earlier image, including a camera bitmap.
        try {
            path = uri;
            binding.cropImageView.setImageUriAsync(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPickerClosed() {
        // Nothing to do when the picker is closed.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored and the current image
        // stays.
        if (resultCode == RESULT_OK) {
            try {
                if (requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {

                    if(isNonKycCamera) {
                        // Handling Non-KYC camera result to get bitmap
                        Bitmap thumbnail_bitmap = (Bitmap) data.getExtras().get("data");
                        binding.cropImageView.setImageBitmap(thumbnail_bitmap);
                    } else {
                        // KYC camera result is passed back to the caller
                        setResult(ImagePicker.SELECT_PICTURE_CAMERA, data);
                        // The result code sent back is SELECT_PICTURE_CAMERA, not RESULT_OK, so
                        // the caller must test for that value; in this mode the screen closes
                        // without cropping.
                        finish();
                    }

                } else {
                    // Every other request code is treated as a picked image: it needs a non-null
                    // intent with a URI, which the picker converts before it is stored and loaded.
                    if (data != null && data.getData() != null) {
                        path = choosePhoto.getImageUri(data);
                        binding.cropImageView.setImageUriAsync(path);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
