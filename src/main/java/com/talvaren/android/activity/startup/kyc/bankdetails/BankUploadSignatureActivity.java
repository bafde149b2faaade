/*
 * Runs the signature-upload step of the KYC flow: it shows the upload screen, takes an image back
 * from the picker, crop or camera screens through onActivityResult, previews it and turns it into
 * a multipart part. The Next button is enabled only once all three consent checkboxes are ticked
 * and an image has been processed. The "from" extra picks the upload route: "yes_bank_kyc" sends a
 * JSON upload, and any other value sends a multipart signature upload. Server replies come back
 * through the ApiCallback methods, keyed by endpoint. They lead to the congratulations screen, the
 * risk-assessment step, or a second upload after the user configuration is refreshed.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import app.model.ApiResponse;
import app.model.KycDocument;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.signup.KycMandatory;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.crop_image.ImageCropActivity;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ObjectResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements ApiCallback so that RestRepository and ImageUploadUtils can report results back to
 * this screen, which the endpoint checks in onComplete and onError2 then act on.
 */
public  class BankUploadSignatureActivity extends BaseActivity implements ApiCallback {
    private static final String TAG = BankUploadSignatureActivity.class.getName();
    private Uri frontUri;
    private ImageView backButton;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView circleLogo;
    private RestRepository repository;
    private FrameLayout progressBar;
    /**
     * Null until showImagePreview builds it from the cropped or camera file; both the multipart
     * upload on Next and the retry after the user-config reply send this part.
     */
    private MultipartBody.Part front;
    private ImageView info;
    KycDocument kycComponentObject;
    /**
     * Only showImagePreview sets this, and only to true; it is the fourth condition in
     * updateNextButtonState.
     */
    boolean imageUpload = false;
    private ImagePicker choosePhoto = null;
    /**
     * Request code passed when the gallery branch of onActivityResult launches ImageCropActivity.
     */
    public int SELECTED_IMG_CROP = 102;
    /**
     * The first sheet shows the info text from the info icon; the second is handed to
     * AppUtils.showExitBottomSheet on back press.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Taken from the "requestCode" extra. When it equals AppUtils.DAHBOARD_NAVIGATION it changes
     * back handling and is passed on to the next screens.
     */
    private int requestCode = 0;
    /**
     * Starts as an empty string, so the equalsIgnoreCase checks are safe to call when no "from"
     * extra arrives.
     */
    private String updateFrom = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before init runs, because init resolves every view with
            // findViewById.
            setContentView(R.layout.activity_bank_upload_signature);

            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            if (getIntent().getExtras() != null && getIntent().getStringExtra("from") != null) {
                updateFrom = getIntent().getStringExtra("from");
            }
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ConstraintLayout form, take_image, upload_image;
    Button btNext;
    private TextView completeLater;
    ImageView im_delete, im_upload;
    AppCompatCheckBox validation1, validation2, validation3;

    TextView termCondition;

    /**
     * Filled by Gson in onError2 when the "v1/yes_bank_kyc/" endpoint replies.
     */
    yesbank.YesBankSignatureResponse yesBankSignatureUploadResponse;

    public void init() {
        try {
            repository = RestRepository.getInstance();
            validation1 = findViewById(R.id.password_validation_checkBox1);
            validation2 = findViewById(R.id.password_validation_checkBox2);
            validation3 = findViewById(R.id.password_validation_checkBox3);
            btNext = findViewById(R.id.bt_next);
            take_image = findViewById(R.id.take_image);
            upload_image = findViewById(R.id.upload_image);
            im_delete = findViewById(R.id.im_delete_1);
            im_upload = findViewById(R.id.im_upload);
            termCondition = findViewById(R.id.tv_tc);
            progressBar = findViewById(R.id.progress_overlay);
            info = findViewById(R.id.imageView);
            form = findViewById(R.id.form);

            // May be null. The subtitle block below falls back to R.string.dash in that case.
            kycComponentObject = DashboardNavigator.findKycByKey("signature");
            info.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops repeated taps from adding the same sheet again while it is already
                    // open.
                    if (bottomSheetFragment.isShowing()) {
                        return;
                    }
                    bottomSheetFragment.setCancelableOnTouch(true);
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment,
                            supportFragmentManager, "viewType", "only_content");
                    // The bundle from the helper call gets the sheet's content and button label
                    // before showWithArguments displays it.
                    bundle.putString("content", getResources().getString(R.string.upload_sign_content));
                    bundle.putString("button_text", getResources().getString(R.string.ok));
                    bottomSheetFragment.showWithArguments(bundle);
                }
            });

            // Each appendTermsLink call receives the current length as its start, so each span
            // covers only its own phrase. For example, the 19-character prefix puts the
            // 22-character "terms and conditions, " span at 19 to 41.
            SpannableStringBuilder ssb = new SpannableStringBuilder("");

            ssb.append("I accept the acme  ");

            appendTermsLink(ssb, ssb.length(), "terms and conditions, ", "click1");
            appendTermsLink(ssb, ssb.length(), "Market disclosures, ", "click2");
            appendTermsLink(ssb, ssb.length(), "Broker terms and conditions ", "click3");

            ssb.append("for the use of this application");

            // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
            // handlers.
            termCondition.setMovementMethod(LinkMovementMethod.getInstance());
            termCondition.setText(ssb);

            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            completeLater.setText(getResources().getString(R.string.complete_later));
            headerTitle.setText(getResources().getString(R.string.quick_kyc));

            // A "pending" status shows the generic almost-there text; any other status shows the
            // server message from the KYC record.
            if (kycComponentObject != null && kycComponentObject.getSignzyStatus() != null) {
                if (kycComponentObject.getSignzyStatus().equals("pending")) {
                    subTitle.setText(getResources().getString(R.string.almost_there));
                } else {
                    subTitle.setText(kycComponentObject.getMessage());
                }
            } else {
                subTitle.setText(R.string.dash);
            }
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
            circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_bank_ver_pro_2));
            // INVISIBLE hides the step icon but keeps its space in the layout. The drawable is
            // still swapped, so it is ready if the icon is shown again.
            if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                circleLogo.setVisibility(View.INVISIBLE);
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_circle_7_7));
            } else {
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_bank_ver_pro_2));
            }
            backButton.setVisibility(View.INVISIBLE);

            // The overlay is shown before the request. It is hidden again in onComplete or
            // onError2. The yes-bank route sends FrontURI, the stored file path, inside a JSON
            // body; the other route sends the multipart front part.
            btNext.setOnClickListener(v -> {
                progressBar.setVisibility(View.VISIBLE);
                if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                    screenType = "signature_upload";
                    ImageUploadUtils.submitRequest(this, progressBar, repository, ImageUploadUtils.buildUploadJsonFromActivity(this, screenType, FrontURI, backUri, "signature", "signature"));
                } else {
                    ImageUploadUtils.uploadSignature(BankUploadSignatureActivity.this, progressBar, repository, DashboardNavigator.findComponentId("signature"), front);
                }
            });
            completeLater.setOnClickListener(v -> {
                // Skipping leads to KycMandatory with the same requestCode and closes this screen.
                DashboardNavigator.launchActivityAndFinish(this, requestCode, KycMandatory.class);
            });

            // Every checkbox tap re-evaluates all four conditions, so unticking any box disables
            // Next again.
            validation1.setOnClickListener(v -> {
                updateNextButtonState();
            });
            validation2.setOnClickListener(v -> {
                updateNextButtonState();
            });
            validation3.setOnClickListener(v -> {
                updateNextButtonState();
            });

            take_image.setOnClickListener(v -> {

            });
            im_delete.setOnClickListener(v -> {

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller must pass the length from before the append as start. SPAN_EXCLUSIVE_EXCLUSIVE
     * keeps text appended later, such as the next phrase, out of this span.
     */
    public void appendTermsLink(SpannableStringBuilder ssb, int start, String text, String linkType) {
        ssb.append(text);
        TermsLinkSpan spanTC = new TermsLinkSpan(linkType);
        ssb.setSpan(spanTC, start, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    String path, cropImage, FrontURI, backUri;
    Uri firstUri, selectedImageUri, myUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                if (requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                    if (data != null && data.getData() != null && requestCode == ImagePicker.CHOOSE_PHOTO_INTENT) {
                        selectedImageUri = choosePhoto.getImageUri(data);
                        path = FileUtils.getPath(this, selectedImageUri);
                        Intent intent = new Intent(this, ImageCropActivity.class);
                        intent.putExtra("path", selectedImageUri);
                        startActivityForResult(intent, SELECTED_IMG_CROP);
                    } else {
                        selectedImageUri = choosePhoto.getImageUri(data);
                        path = FileUtils.getPath(this, selectedImageUri);
                    }
                } else if (requestCode == ImagePicker.SELECTED_IMG_CROP || requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    // The crop screen returns its path under "uri" and the camera returns it under
                    // "IMAGE_PATH". cropImage keeps the raw string as a file path for the upload,
                    // and myUri is used for the preview.
                    if (requestCode == ImagePicker.SELECTED_IMG_CROP) {
                        cropImage = data.getStringExtra("uri");
                        myUri = Uri.parse(cropImage);
                        showImagePreview();
                    } else {
                        cropImage = data.getStringExtra("IMAGE_PATH");
                        myUri = Uri.parse(cropImage);
                        showImagePreview();
                    }
                }
            } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                cropImage = data.getStringExtra("IMAGE_PATH");
                myUri = Uri.parse(cropImage);
                showImagePreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateNextButtonState() {
        try {
            // All four must hold. For example, three ticked boxes with no processed image leave
            // Next disabled.
            boolean enableNext = validation1.isChecked() && validation2.isChecked() && validation3.isChecked() && imageUpload;

            if (enableNext) {
                btNext.setEnabled(true);
            } else {
                btNext.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Carries a tag ("click1" to "click3") that decides which page a tap opens. The toast shows
     * that tag.
     */
    public final class TermsLinkSpan extends ClickableSpan {
        String text;

        public TermsLinkSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(View textView) {
            try {
                Toast.makeText(textView.getContext(), text, Toast.LENGTH_SHORT).show();
                // "click1" and "click3" open the same page and "click2" opens the disclosures
                // page. The tags differ, so at most one openUrl runs per tap.
                if (text.equals("click1")) {
                    openUrl("https://screens.example/platform-t&c?param=platform");
                } else if (text.equals("click2")) {
                    openUrl("https://screens.example/disclosures");
                }
                if (text.equals("click3")) {
                    openUrl("https://screens.example/platform-t&c?param=platform");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the default underline and uses the app colour, so the links are marked only by
            // colour.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.text_0461E5));
        }
    }

    public void openUrl(String url) {
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            // If no app can handle ACTION_VIEW for the link, nothing is started and no exception
            // is thrown.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the placeholder for the preview and raises the image flag before re-checking the
     * button. It also builds the "front_image" part, using the file name and the MIME type taken
     * from the path. cropImage must therefore be a readable file path. If creating the part
     * throws, the flag is already set and the error is only logged.
     */
    public void showImagePreview() {
        try {
            take_image.setVisibility(View.GONE);
            upload_image.setVisibility(View.VISIBLE);
            imageUpload = true;
            im_upload.setImageURI(myUri);
            FrontURI = cropImage;
            RequestBody frontImage = RequestBody.create(new File(cropImage), MediaType.parse(FileUtils.getMimeType(cropImage)));
            front = MultipartBody.Part.createFormData("front_image", new File(cropImage).getName(), frontImage);
            updateNextButtonState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Screens opened from the dashboard return a cancel result. Otherwise the exit
            // confirmation sheet is shown.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {
                AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(String result, String endpoint) {
        // The overlay is hidden first, for any completed call, whatever the endpoint.
        progressBar.setVisibility(View.GONE);
        try {
            if (endpoint.equals("v2/update/")) {


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    String screenType = "";

    @Override
    public void onError2(Object object, String endpoint) {
        // Replies are dispatched by endpoint string. The overlay is hidden before any branch, so
        // it also goes away when no branch matches.
        progressBar.setVisibility(View.GONE);
        try {
            if (endpoint.equals("v2/upload/")) {
                ObjectResponse response = ((ObjectResponse) object);
                if (response != null) {
                    // Only a true status moves on. It shows the message, then opens the
                    // congratulations screen with viewType "sign", and closes this activity. A
                    // false status leaves the user on this screen.
                    if (response.getStatus()) {
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(this, AccountCongratulationsActivity.class);
                        intent.putExtra("viewType", "sign");
                        // For dashboard navigation, the request code is forwarded and a result is
                        // expected, so the congratulations screen can report back.
                        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                            intent.putExtra("requestCode", requestCode);
                            startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                        } else {
                            startActivity(intent);
                        }
                        finish();
                    }
                }


            } else if (endpoint.equals("v1/yes_bank_kyc/")) {
                if (object != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    // The reply object's toString output is parsed as JSON into the yes-bank
                    // response before moving on to the risk-assessment step.
                    yesBankSignatureUploadResponse = gson.fromJson(object.toString(), yesbank.YesBankSignatureResponse.class);
                    Toast.makeText(this, yesBankSignatureUploadResponse.getMessage() + "success next..", Toast.LENGTH_SHORT).show();
                    DashboardNavigator.launchOnboardingStep(this, "risk_assessment", requestCode);
                }
            } else if (endpoint.equalsIgnoreCase("v2/get_user_config/")) {
                if (object != null) {
                    ApiResponse apiResponse = (ApiResponse) object;
                    // Stores the refreshed configuration and then repeats the multipart signature
                    // upload with the same front part.
                    ApplicationData.instance.setUserConfigResponse(apiResponse);
                    ImageUploadUtils.uploadSignature(this, progressBar, repository, DashboardNavigator.findComponentId("signature"), front);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
