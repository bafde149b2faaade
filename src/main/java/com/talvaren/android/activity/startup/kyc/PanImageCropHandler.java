/*
 * Handles the compressed PAN front image. If the file passes the size check, it resets the image
 * view's layout and sizes it from the pan_height and pan_width dimens. It stores the file on the
 * activity as a front_image multipart part and starts one of three uploads, chosen by the
 * update-from value. It then switches the screen from the upload prompt to the details form. The
 * whole body is inside a try block.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.ImageUploadUtils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives the compressed front image of the PAN card, shows it and uploads it.
 */
public final class PanImageCropHandler implements ImageCompressor.CompressListener {

    final UploadPanCardActivity activity;

    public PanImageCropHandler(UploadPanCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressed(String path) {
        // An exception stops the handler at that point, for example from the cast or from a null
        // update-from value. Any screen changes made before the failure stay applied.
        try {
            if (AppUtils.isFileUnder2MB(path)) {
                // The image view must sit in a ConstraintLayout for this cast to succeed. Margins
                // and, below, padding are cleared so the image fills its frame.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) UploadPanCardActivity.getUploadFrontImage(activity).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                UploadPanCardActivity.getUploadFrontImage(activity).setLayoutParams(params);
                UploadPanCardActivity.getFrontText(activity).setVisibility(View.GONE);
                UploadPanCardActivity.getUploadFrontImage(activity).setPadding(0, 0, 0, 0);
                UploadPanCardActivity.getLyDelete1(activity).setVisibility(View.VISIBLE);
                UploadPanCardActivity.getUploadFrontImage(activity).setImageURI(activity.myUri);

                // getDimensionPixelOffset converts each dimen to whole pixels by truncating, so
                // 200.6 px becomes 200.
                int heightPixels = activity.getResources().getDimensionPixelOffset(R.dimen.pan_height);
                int widthPixels = activity.getResources().getDimensionPixelOffset(R.dimen.pan_width);
                UploadPanCardActivity.getUploadFrontImage(activity).getLayoutParams().height = heightPixels;
                UploadPanCardActivity.getUploadFrontImage(activity).getLayoutParams().width = widthPixels;
                // FIT_XY stretches the image to exactly these pixel sizes and does not keep its
                // aspect ratio.
                UploadPanCardActivity.getUploadFrontImage(activity).setScaleType(ImageView.ScaleType.FIT_XY);
                activity.frontUri = activity.cropImage;

                RequestBody frontImage = RequestBody.create(new File(path), MediaType.parse(FileUtils.getMimeType(path)));
                // The part's filename is the last segment of path, sent under the field
                // front_image.
                activity.front = MultipartBody.Part.createFormData("front_image", new File(path).getName(), frontImage);
                // The progress bar is shown before branching, and no branch here hides it.
                activity.progressBar.setVisibility(View.VISIBLE);

                if (UploadPanCardActivity.getUpdateFrom(activity).equalsIgnoreCase("update_pan_card")) {
                    // The request is built after front is assigned above.
                    UploadPanCardActivity.getRepository(activity).updateKycDocument(activity, activity.buildMultipartRequest());
                } else if (UploadPanCardActivity.getUpdateFrom(activity).equalsIgnoreCase("yes_bank_kyc")) {
                    // If getIsResubmit is true, dw_pan_upload is chosen; if false, pan_upload. The
                    // choice is made before the upload starts.
                    if (UploadPanCardActivity.getIsResubmit(activity)) {
                        activity.screenType = "dw_pan_upload";
                    } else {
                        activity.screenType = "pan_upload";
                    }
                    UploadPanCardActivity.uploadPanImage(activity);
                } else {
                    // Any other update-from value sends only the front part, with null for the
                    // back. The component id is the one held on the activity.
                    ImageUploadUtils.uploadDocument(activity, activity.progressBar,
                            UploadPanCardActivity.getRepository(activity), "PAN_upload", UploadPanCardActivity.getComponentId(activity),
                            "PAN", "individualPan", activity.front, null);
                }

                // These screen changes run after whichever of the three branches ran.
                UploadPanCardActivity.getPanInfoText(activity).setVisibility(View.GONE);
                UploadPanCardActivity.getInfoText(activity).setVisibility(View.GONE);
                UploadPanCardActivity.getInfoIcon(activity).setVisibility(View.GONE);
                UploadPanCardActivity.getCardContent(activity).setText(activity.getResources().getString(R.string.verify_ocr));
                UploadPanCardActivity.getPanDetailsWithImage(activity).setVisibility(View.VISIBLE);
                UploadPanCardActivity.getLyForm(activity).setVisibility(View.VISIBLE);
                // The button is both enabled and made visible, because either change alone would
                // leave it unusable.
                UploadPanCardActivity.getUploadButton(activity).setEnabled(true);
                UploadPanCardActivity.getUploadButton(activity).setVisibility(View.VISIBLE);
                UploadPanCardActivity.getPanCheckBox(activity).setVisibility(View.VISIBLE);
                UploadPanCardActivity.getNoteTv(activity).setVisibility(View.VISIBLE);
            } else {
                // A file that fails the check changes nothing except showing this toast, and front
                // keeps its previous value.
                Toast.makeText(activity, R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Failures are only printed. If one happens after the progress bar is shown, the bar
            // stays visible because nothing here hides it.
            e.printStackTrace();
        }
    }
}
