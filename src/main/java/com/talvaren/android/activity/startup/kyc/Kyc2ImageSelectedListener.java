/*
 * Handles the result of compressing a picked front image for Kyc2Activity. When the compressed
 * file is under 2 MB, it shows the image full size in the upload view, shows the delete control,
 * hides the front label and builds the multipart part that the activity later uploads. A larger
 * file changes nothing and only shows a toast asking for a smaller image.
 */
package com.talvaren.android.activity.startup.kyc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.ImageCompressor;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class Kyc2ImageSelectedListener implements ImageCompressor.CompressListener {

    final Kyc2Activity activity;

    public Kyc2ImageSelectedListener(Kyc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompressed(String url) {
        if (AppUtils.isFileUnder2MB(url)) {
            activity.lyDelete1.setVisibility(View.VISIBLE);
            // Margins are cleared and width and height are set to MATCH_PARENT so the preview
            // fills its parent.
            ConstraintLayout.LayoutParams params = ((ConstraintLayout.LayoutParams)
                    Kyc2Activity.getImUpload(activity).getLayoutParams());
            params.setMargins(0, 0, 0, 0);
            Kyc2Activity.getImUpload(activity).setLayoutParams(params);
            Kyc2Activity.getTvFront(activity).setVisibility(View.GONE);

            Kyc2Activity.getImUpload(activity).setPadding(0, 0, 20, 0);
            // The preview shows the activity's myUri, while the bytes sent come from the
            // compressed file at url.
            Kyc2Activity.getImUpload(activity).setImageURI(activity.myUri);
            Kyc2Activity.getImUpload(activity).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            Kyc2Activity.getImUpload(activity).getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;

            // frontUri takes the activity's cropImage value, not the compressed path.
            activity.frontUri = activity.cropImage;
            // The MIME type is worked out from the compressed file path, so the part's content
            // type follows that file's extension.
            RequestBody panFrontPart = RequestBody.create(
                    new File(url),
                    MediaType.parse(FileUtils.getMimeType(url))
            );
            // The part is sent under the form field front_image with the compressed file's own
            // name, and uploadSide becomes 1 once it is stored.
            activity.front = MultipartBody.Part.createFormData(
                    "front_image", new File(url).getName(), panFrontPart);
            activity.uploadSide = 1;
        } else {
            Toast.makeText(activity, R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
        }
    }
}
