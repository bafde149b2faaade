/*
 * Handles a compressed image on the Aadhaar KYC screen. If the file passes the size check, it
 * reveals the upload controls and shows the chosen image at full size. It then stores the file on
 * the activity as a back_image multipart part and starts an upload. The activity's update-from
 * value picks one of three uploads: a document-update request, an Aadhaar image upload with a
 * screen type chosen from the flow type, or a generic document upload. A file that fails the check
 * only produces a toast.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives the compressed back image of the Aadhaar card, shows it and uploads it.
 */
public final class KycImageCropHandler implements ImageCompressor.CompressListener {

    final Kyc2Activity activity;

    public KycImageCropHandler(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressed(String path) {
        if (AppUtils.isFileUnder2MB(path)) {
            Kyc2Activity.getConstraintOTPInfo(activity).setVisibility(View.VISIBLE);
            Kyc2Activity.getUploadButton(activity).setVisibility(View.VISIBLE);
            Kyc2Activity.getNoteTv(activity).setVisibility(View.VISIBLE);
            activity.lyDelete2.setVisibility(View.VISIBLE);
            // The image view's params must be ConstraintLayout params for this cast to succeed.
            // Margins are cleared so the image can fill its container.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) Kyc2Activity.getImUploadBack(activity).getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            Kyc2Activity.getImUploadBack(activity).setLayoutParams(params);

            Kyc2Activity.getTvFront(activity).setVisibility(View.GONE);

            // The preview shows myUri, but the uploaded bytes come from path, the compressed file.
            // Height and width are written into the existing params object after the margins were
            // applied.
            Kyc2Activity.getImUploadBack(activity).setImageURI(activity.myUri);
            Kyc2Activity.getImUploadBack(activity).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            Kyc2Activity.getImUploadBack(activity).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Records the cropped image on the activity as the back-side URI.
            activity.backUri = activity.cropImage;

            RequestBody backImage = RequestBody.create(new File(path), MediaType.parse(FileUtils.getMimeType(path)));
            // The part's filename is the last segment of path. For example, /a/b/back.jpg is sent
            // as back.jpg under the field back_image.
            activity.back = MultipartBody.Part.createFormData("back_image", new File(path).getName(), backImage);
            // The progress bar is shown before branching, and none of the three branches here
            // hides it.
            activity.progressBar.setVisibility(View.VISIBLE);

            // The comparison ignores case. getUpdateFrom must not return null, or this call
            // throws.
            if (Kyc2Activity.getUpdateFrom(activity).equalsIgnoreCase("update_aadhar_card")) {
                RestRepository repository = Kyc2Activity.getRepository(activity);
                MultipartUploadRequest request = Kyc2Activity.buildDocumentRequest(activity);
                // The endpoint path is passed alongside the call. The access token goes first,
                // then the thirteen fields of the built request in the order the API method takes
                // them.
                repository.executeRequest("v1/update_kyc_document/", activity,
                        repository.apiInterface.updateKycDocument(ApplicationData.instance.getAccessToken(),
                                request.getCallingSequence(), request.getSecretQuestion(), request.getAnswer(),
                                request.getRequestId(), request.getDob(), request.getDocument(),
                                request.getDocumentNumber(), request.getScreenType(), request.getComponentId(),
                                request.getComponentName(), request.getNewDocument(), request.getFront(),
                                request.getBack()));
            } else if (Kyc2Activity.getUpdateFrom(activity).equalsIgnoreCase("yes_bank_kyc")) {
                // A flow type equal to ETB in any case selects etb_aadhaar_upload. A null, empty
                // or different flow type falls back to aadhaar_upload.
                if (Kyc2Activity.getFlowType(activity) != null && !Kyc2Activity.getFlowType(activity).isEmpty() && Kyc2Activity.getFlowType(activity).equalsIgnoreCase("ETB")) {
                    activity.screenType = "etb_aadhaar_upload";
                } else {
                    activity.screenType = "aadhaar_upload";
                }
                // screenType is assigned before this call on both paths.
                Kyc2Activity.uploadAadhaarImages(activity);
            } else {
                // Any other update-from value sends activity.front together with the new back
                // part. The component id is looked up by the key Adhar.
                ImageUploadUtils.uploadDocument(activity, activity.progressBar, Kyc2Activity.getRepository(activity),
                        "ADHAR_upload", DashboardNavigator.findComponentId("Adhar"),
                        "Adhar", "aadhaar", activity.front, activity.back);
            }
        } else {
            // When the check fails, no part is built and no upload starts.
            Toast.makeText(activity, R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
        }
    }
}
