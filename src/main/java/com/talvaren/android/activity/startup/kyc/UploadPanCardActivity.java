/*
 * Runs a KYC screen where the user enters a PAN number, full name, father's name and date of
 * birth, checks them locally, and sends them to one of three server calls chosen by the "from"
 * intent extra. onCreate reads the extras into fields and then init binds the views and listeners;
 * the upload button runs validateInputs and then submitPanDetails. Before sending,
 * submitPanDetails needs stored coordinates and a component ID, and it fetches whichever is
 * missing first. Replies come back to onError2 by endpoint tag and fill the form or move to the
 * next step, while onComplete handles failures and retries bank KYC calls through the shared
 * retryCount and screenType. Image picking and cropping return through onActivityResult, and
 * static accessors at the end expose private state to other code in the package.
 */
package com.talvaren.android.activity.startup.kyc;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.addressproof.AddressProof1;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MaskedPasswordTransformation2;
import com.talvaren.android.common_for_app.crop_image.ImageCropActivity;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.parsing_pojoUtility.MultipartUploadRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.KycDocumentResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.StatusFlagResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback3.PositionListener;
import app.callback4.PointListener;
import app.model.KycDocument;
import app.model.stage.StageResponse;
import app.status.model.StatusResponse;
import app.pan.PanDetails;
import app.pan.PanUpdateRequest;
import app.pan.PanDetails;
import yesbank.YesBankUpdateRequest;
import kyc.aadhaar.AadhaarStatus;
import onboarding.OnboardingSkipRequest;
import person.PersonResponse;
import personaldetails.PersonalDetailsResponse;
import unnamed.InputHelpers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Calendar;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

/**
 * Its own TextWatcher methods are empty, because each field gets its own watcher object in init.
 * ApiCallback supplies onError2 and onComplete, PositionListener supplies onIndex and onPosition,
 * and PointListener supplies onPointChanged, which is the only method that stores coordinates.
 */
public class UploadPanCardActivity extends BaseActivity implements TextWatcher, ApiCallback, PositionListener, PointListener {

    // === Constants ===
    private static final int REQUEST_CODE = 99;
    /**
     * A cropped image is compressed in onActivityResult only when this is 0. fetchComponentId sets
     * it back to 0 once a component ID is known.
     */
    int cropMode = 0;
    /**
     * Filled from the "requestCode" extra and 0 when that extra is absent. It is passed to
     * navigation and error handlers and compared with AppUtils.DAHBOARD_NAVIGATION to choose back
     * and skip behaviour.
     */
    private int requestCode = 0;
    /**
     * buildYesBankRequest sets this to "dw_pan_update" when resubmitting and to "pan_update"
     * otherwise. onError2 and onComplete read it to tell upload replies from update replies, and
     * the initial "" matches none of the four values they test.
     */
    String screenType = "";

    // === Location / Dependencies ===
    private Double latitude, longitude;
    /**
     * Created in init and created again by fetchLocation if it is still null.
     */
    private LocationHelper getCurrentLocation;
    /**
     * Taken from RestRepository.getInstance in onCreate before init runs, so every request path
     * can use it.
     */
    private RestRepository repository;
    private ImagePicker choosePhoto = null;
    /**
     * Set from a gallery result in onActivityResult. path is the file path resolved from it, and
     * the crop screen opens only when that path is non-empty.
     */
    Uri selectedImageUri;
    String path;

    // === Crop / Image Upload ===
    public int SELECTED_IMG_CROP = 102;
    /**
     * frontUri and backUri are passed to ImageUploadUtils.buildUploadJson for the first upload and
     * for retried uploads. cropImage holds the string returned by the crop or camera screen.
     */
    String cropImage, backUri, frontUri;
    String dob;
    Uri myUri;
    MultipartBody.Part front;
    /**
     * componentId starts from the "PAN" config value in onCreate and is read again after a KYC
     * component lookup. The update fields default to "", so calls such as
     * updateFrom.equalsIgnoreCase never see null. apiDate holds the dd/MM/yyyy date that is sent
     * as dob.
     */
    private String componentId, updateRequestId = "", updateSecretQuestionId = "", updateAnswer = "",
            updateFrom = "", updateDob = "", updateDocument = "", updateDocumentNumber = "", apiDate = "";


    // === State ===
    private boolean isOlderThan18 = false, isResubmit = false;
    /**
     * Counts automatic resends in onComplete. It is reset to 0 on success or on a final failure,
     * and the retryCount < 2 test allows at most two resends.
     */
    private int retryCount = 0;

    // === Date Picker ===
    DatePicker previousDatePicker;

    // === UI Components ===
    EditText pan_number, f_name, fatherName;
    /**
     * Shows the date as "dd MMM, yyyy", while apiDate keeps the same date as dd/MM/yyyy for the
     * server and the age check.
     */
    AppCompatEditText calendarIcon;

    // === Bottom Sheets ===
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Used only for the exit sheet in onBackPressed, so it never competes with the info sheet held
     * in bottomSheetFragment.
     */
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();

    // === API Response Models ===
    PersonalDetailsResponse panUpload;
    AadhaarStatus kycUpdateSuccess;
    PersonResponse yesBankPanUploadResponse;
    StageResponse yesBankPanUpdateResponse;
    KycDocument kycComponentObject;
    /**
     * Overlay shown while a request or a component lookup is running. onError2 hides it when a
     * reply arrives, and onComplete hides it on a final failure.
     */
    FrameLayout progressBar;

    private TextView frontText, note_tv, panInfoText, panInfoText2, cardContent, headerTitle, subTitle, subHeading, completeLater;
    private ImageView infoIcon, deleteFirstImage, info, uploadFrontImage, circleLogo, backButton;
    private Button  upload_button;
    private LinearLayout lyForm, panDetailsWithImage;
    private MaterialCardView lyDelete1;
    private ConstraintLayout firstImage, infoText, form;
    private TextInputLayout f_name_err, father_err, pan_number_err, calendar_layout;
    private MaterialCheckBox pan_check_box;

    /*
    * This is used to load intent of call ui
    * */
    public void loadIntentExtras() {
        // Each extra replaces its field only when present, so absent extras leave the "" and 0
        // defaults. onCreate calls this before init because init picks the header from updateFrom
        // and isResubmit.
        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                if (getIntent().getStringExtra("from") != null) {
                    updateFrom = getIntent().getStringExtra("from");
                }
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }
                if (getIntent().getStringExtra("requestId") != null) {
                    updateRequestId = getIntent().getStringExtra("requestId");
                }
                if (getIntent().getStringExtra("secretQuestionId") != null) {
                    updateSecretQuestionId = getIntent().getStringExtra("secretQuestionId");
                }
                if (getIntent().getStringExtra("answer") != null) {
                    updateAnswer = getIntent().getStringExtra("answer");
                }
                if (getIntent().getStringExtra("dob") != null) {
                    updateDob = getIntent().getStringExtra("dob");
                }
                if (getIntent().getStringExtra("document") != null) {
                    updateDocument = getIntent().getStringExtra("document");
                }
                if (getIntent().getStringExtra("document_number") != null) {
                    updateDocumentNumber = getIntent().getStringExtra("document_number");
                }
                // isResubmit switches the bank flow to the "dw_" screen type, hides the step logo
                // and skip link, and makes a successful update finish with cancel.
                if (getIntent().hasExtra("isResubmit")) {
                    isResubmit = getIntent().getBooleanExtra("isResubmit", false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to trigger the date picker
     *
     * @param v While click on the view
     */
    public void openDatePickerDialog(View v) {
        // Opens on today's date unless a date was already chosen, in which case previousDatePicker
        // restores that date. The chosen date is delivered through a PanDatePickerListener that is
        // given this activity.
        try {
            final Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DialogTheme, new PanDatePickerListener(UploadPanCardActivity.this), year, month, dayOfMonth);
            if (previousDatePicker != null) {
                // previousDatePicker keeps the dialog's 0-based month, so it is restored as is.
                datePickerDialog.updateDate(previousDatePicker.getYear(), previousDatePicker.getMonth(), previousDatePicker.getDayOfMonth());
            }
            DatePicker datePicker = datePickerDialog.getDatePicker();
            // The maximum is the current moment, so a birth date in the future cannot be picked.
            datePicker.setMaxDate(cal.getTimeInMillis());
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the picked date of birth and shows it in the date field.
     * The month is kept 0-based in the remembered picker.
     */
    public void onDateSelected(int year, int month, int dayOfMonth) {
        // A fresh DatePicker is kept only as a holder of the last choice, so openDatePickerDialog
        // can reopen on that date.
        DatePicker picker = previousDatePicker = new DatePicker(this);
        // The dialog reports months from 0, so one is added before formatting.
        int displayMonth = month + 1;
        picker.init(year, month, dayOfMonth, null);
        // "00" pads each part to at least two digits. For example, year 1990, month 4 and day 7
        // give displayMonth 5 and apiDate "07/05/1990", while a four-digit year stays as it is.
        Format format = new DecimalFormat("00");
        apiDate = format.format(Double.valueOf(dayOfMonth)) + "/"
                + format.format(Double.valueOf(displayMonth)) + "/" + format.format(Double.valueOf(year));
        // The age flag is worked out here, once per pick, and validateInputs only reads it. Dates
        // filled in from server replies recompute it the same way.
        isOlderThan18 = AppUtils.isAgeEligibleDdMmYyyy(apiDate);
        // For the example above, the field would show "07 May, 1990" while apiDate keeps
        // "07/05/1990".
        calendarIcon.setText(AppUtils.convertDateFormat(apiDate, "dd/MM/yyyy", "dd MMM, yyyy"));
    }

    /**
     * Validates the PAN form fields and shows the matching errors.
     *
     * @return true when all fields are valid and the terms are accepted
     */
    public boolean validateInputs() {
        // All four errors are cleared first so errors from an earlier attempt do not stay visible.
        // Every later check sets its own error, so all failing fields are marked in one pass
        // instead of stopping at the first.
        AppUtils.clearInputError(pan_number_err);
        AppUtils.clearInputError(calendar_layout);
        AppUtils.clearInputError(f_name_err);
        AppUtils.clearInputError(father_err);
        boolean isValid;
        // The PAN field's result sets isValid to its first value, and each later check can only
        // turn it false.
        if (androidx.appcompat.widget.k_2.isEmpty(pan_number)) {
            AppUtils.setInputError(this, pan_number_err, R.string.valid_pan);
            isValid = false;
        } else {
            isValid = true;
        }
        // With more than three characters, a fourth character other than "P" fails at once.
        // Otherwise the whole text must be exactly five uppercase letters, four digits and one
        // uppercase letter. "ABCPE1234F" passes, "ABCDE1234F" fails on the fourth character, and
        // "abcpe1234f" fails the pattern.
        boolean panValid = true;
        // The fourth character of an individual's PAN is 'P'
        if (InputHelpers.textLength(pan_number) > 3
                && !pan_number.getText().toString().substring(3, 4).equals("P")) {
            AppUtils.setInputError(this, pan_number_err, R.string.valid_pan);
            panValid = false;
        } else if (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(pan_number.getText().toString())
                .matches()) {
            AppUtils.setInputError(this, pan_number_err, R.string.valid_pan);
            panValid = false;
        }
        if (!panValid) {
            isValid = false;
        }
        if (androidx.appcompat.widget.k_2.isEmpty(f_name)) {
            AppUtils.setInputError(this, f_name_err, R.string.valid_full_name);
            isValid = false;
        }
        if (androidx.appcompat.widget.k_2.isEmpty(fatherName)) {
            AppUtils.setInputError(this, father_err, R.string.valid_father_name);
            isValid = false;
        }
        // An empty date gives the required-date error. A date that is present but marked not old
        // enough gives the 18-years error instead, and only one of the two is shown.
        if (calendarIcon.getText().toString().isEmpty()) {
            AppUtils.setInputError(this, calendar_layout, R.string.valid_date);
            isValid = false;
        } else if (!isOlderThan18) {
            AppUtils.setInputError(this, calendar_layout, R.string.valid_date_18_years);
            isValid = false;
        }
        // The terms box is checked only when every field passed. It returns false with a toast and
        // sets no field error, so the user sees the toast alone.
        if (isValid && !pan_check_box.isChecked()) {
            Toast.makeText(this, getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
            return false;
        }
        return isValid;
    }

    /**
     * Builds the multipart request for uploading the PAN document.
     */
    public MultipartUploadRequest buildMultipartRequest() {
        // Copies the update fields and the front image part into a request with calling sequence 3
        // and fixed PAN screen, component and document names. If any setter throws, it returns a
        // new, empty request instead.
        MultipartUploadRequest request;
        try {
            request = new MultipartUploadRequest();
            request.setCallingSequence(3);
            request.setRequestId(updateRequestId);
            request.setSecretQuestion(updateSecretQuestionId);
            request.setAnswer(updateAnswer);
            request.setDob(updateDob);
            request.setDocument(updateDocument);
            request.setDocumentNumber(updateDocumentNumber);
            request.setComponentId(componentId);
            request.setScreenType("PAN_upload");
            request.setComponentName("PAN");
            request.setFront(front);
            request.setNewDocument("individualPan");
        } catch (Exception e) {
            e.printStackTrace();
            request = new MultipartUploadRequest();
        }
        return request;
    }

    /**
     * Builds JSON request for KYC update.
     *
     */
    public JsonObject buildKycRequest() {
        // Copies the four form fields and apiDate into a PanDetails marked as an individual PAN
        // and wraps them in a PAN request. Gson's toJsonTree turns a plain object into a JSON
        // object, which is why the cast holds. submitPanDetails sends this through
        // updateUserDetails in the default flow.
        try {
            PanUpdateRequest request = new PanUpdateRequest();
            request.setScreenTypePanUpdate();
            request.setComponentId(componentId);
            request.setComponentNamePan();

            PanDetails details = new PanDetails();
            details.setIndividualPanType();
            details.setFullName(f_name.getText().toString());
            details.setFatherName(fatherName.getText().toString());
            details.setPanNumber(pan_number.getText().toString());
            details.setDob(apiDate);
            request.setDetails(details);

            // Convert POJO to JSON
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Builds JSON request for KYC update.
     *
     */
    public JsonObject buildPanUpdateRequest() {
        // Used only in the "update_pan_card" flow, where submitPanDetails sends it with the access
        // token to the verify_updated_document endpoint.
        try {
            PanUpdateRequest request = new PanUpdateRequest();
            request.setComponentId(componentId);
            request.setScreenTypePanUpdate();
            request.setComponentNamePan();

            PanDetails details = new PanDetails();
            details.setIndividualPanType();
            details.setFullName(f_name.getText().toString());
            details.setFatherName(fatherName.getText().toString());
            details.setPanNumber(pan_number.getText().toString());
            details.setDob(apiDate);
            request.setDetails(details);

            // Convert POJO to JSON
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Builds JSON request for KYC update.
     *
     */
    public JsonObject buildYesBankRequest(boolean isRetry) {
        // This also sets the shared screenType as a side effect, and onError2 and onComplete later
        // use that value to route the bank reply. isRetry is false on the first send from
        // submitPanDetails and true when onComplete resends.
        try {
            if (isResubmit) {
                screenType = "dw_pan_update";
            } else {
                screenType = "pan_update";
            }
            YesBankUpdateRequest request = new YesBankUpdateRequest();
            request.setScreenType(screenType);
            request.setComponentId(componentId);
            request.applyDefaults();
            request.setRetry(isRetry);
            // Each coordinate is added as a string only when it is known. When neither is known,
            // submitPanDetails never reaches this builder, because it requests a location instead.
            if (latitude != null) {
                request.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                request.setLongitude(String.valueOf(longitude));
            }
            // The route name is set only when the returned string is non-empty.
            String routeName = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!routeName.isEmpty()) {
                request.setRouteName(routeName);
            }

            // Unlike the other two builders, these details get no PAN type.
            PanDetails details = new PanDetails();
            details.setFullName(f_name.getText().toString());
            details.setFatherName(fatherName.getText().toString());
            details.setPanNumber(pan_number.getText().toString());
            details.setDob(apiDate);
            request.setDetails(details);

            // Convert POJO to JSON
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * This method is used to reset the form
     */
    public void resetForm() {
        // Returns the screen to its starting upload state: the button is shown but disabled, the
        // form and terms box are hidden, and the four fields are cleared. The placeholder image
        // comes back, and setText on each field also runs the watchers attached in init.
        upload_button.setEnabled(false);
        lyForm.setVisibility(View.GONE);
        pan_check_box.setVisibility(View.GONE);
        upload_button.setVisibility(View.VISIBLE);
        note_tv.setVisibility(View.VISIBLE);
        pan_number.setText("");
        f_name.setText("");
        fatherName.setText("");
        calendarIcon.setText("");
        frontText.setVisibility(View.VISIBLE);
        lyDelete1.setVisibility(View.GONE);
        uploadFrontImage.setImageResource(R.drawable.ic_adhar_front);

        // The cast needs the image's parent to be a ConstraintLayout. Margins and padding are set
        // to zero and the size to wrap_content, so the placeholder fills no more than its natural
        // size once a cropped photo is removed.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) uploadFrontImage.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0); // Remove margins
        uploadFrontImage.setPadding(0, 0, 0, 0);        // Remove padding
        uploadFrontImage.setLayoutParams(layoutParams); // Apply the changes
        uploadFrontImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        uploadFrontImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        uploadFrontImage.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * This is used to reset the form and show info when PAN failed
     */
    public void showPanFailed() {

        // Does the same reset as resetForm and then opens ConfirmationMessageCard with
        // "panCardFailed". This activity stays open underneath, so returning leaves the user on
        // the empty upload state.
        upload_button.setEnabled(false);
        lyForm.setVisibility(View.GONE);
        pan_check_box.setVisibility(View.GONE);
        upload_button.setVisibility(View.VISIBLE);
        note_tv.setVisibility(View.VISIBLE);
        pan_number.setText("");
        f_name.setText("");
        fatherName.setText("");
        calendarIcon.setText("");
        frontText.setVisibility(View.VISIBLE);
        lyDelete1.setVisibility(View.GONE);
        uploadFrontImage.setImageResource(R.drawable.ic_adhar_front);

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) uploadFrontImage.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0); // Remove margins
        uploadFrontImage.setPadding(0, 0, 0, 0);        // Remove padding
        uploadFrontImage.setLayoutParams(layoutParams); // Apply the changes
        uploadFrontImage.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        uploadFrontImage.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        uploadFrontImage.setScaleType(ImageView.ScaleType.FIT_XY);

        Intent intent = new Intent(UploadPanCardActivity.this, ConfirmationMessageCard.class);
        intent.putExtra("viewType", "panCardFailed");
        intent.putExtra("isFromAadhaar", false);
        startActivity(intent);
    }

    /**
     * Receives server replies and routes them by tagName. Tags are compared case-sensitively for
     * the upload, update and bank tags and case-insensitively for the others, and the progress
     * overlay is hidden before any branch runs.
     */
    @Override
    public void onError2(Object object, String tagName) {
        try {
            progressBar.setVisibility(View.GONE);
            // This reply is rebuilt from its toString text with Gson, while most other branches
            // cast the object directly. Each field is overwritten only when the reply has a value
            // for it, so a missing value leaves the user's input in place.
            if (tagName.equals("v2/upload/")) {
                if (object != null) {
                    panUpload = new Gson().fromJson(object.toString(), PersonalDetailsResponse.class);
                    if (panUpload != null) {
                        if (panUpload.getData() != null) {
                            Toast.makeText(UploadPanCardActivity.this, panUpload.getMessage(), Toast.LENGTH_SHORT).show();
                            if (panUpload.getData().getPanNumber() != null) {
                                pan_number.setText(panUpload.getData().getPanNumber());
                            }

                            if (panUpload.getData().getFullName() != null) {
                                f_name.setText(panUpload.getData().getFullName());
                            }

                            if (panUpload.getData().getFatherName() != null) {
                                fatherName.setText(panUpload.getData().getFatherName());
                            }

                            // A server date is expected as dd/MM/yyyy. It replaces apiDate, reruns
                            // the age check and is shown in the display format, just as a pick
                            // from the dialog is.
                            if (panUpload.getData().getDob() != null) {
                                apiDate = panUpload.getData().getDob();
                                isOlderThan18 = AppUtils.isAgeEligibleDdMmYyyy(apiDate);
                                String serverstrDate = AppUtils.convertDateFormat(apiDate, "dd/MM/yyyy", "dd MMM, yyyy");
                                calendarIcon.setText(serverstrDate);
                            }
                        }
                    }
                }
            } else if (tagName.equals("v2/update/")) {
                if (object != null) {
                    kycUpdateSuccess = (AadhaarStatus) object;
                    Toast.makeText(UploadPanCardActivity.this, kycUpdateSuccess.getMessage(), Toast.LENGTH_SHORT).show();
                    DashboardNavigator.launchActivityAndFinish(UploadPanCardActivity.this, requestCode, AddressProof1.class);
                }
            } else if (tagName.equalsIgnoreCase("v1/update_kyc_document/")) {
                if (object != null) {
                    KycDocumentResponse response = ((KycDocumentResponse) object);
                    if (response.getData() != null) {
                        if (response.getMessage() != null) {
                            Toast.makeText(UploadPanCardActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        if (response.getData().getPanNumber() != null) {
                            pan_number.setText(response.getData().getPanNumber());
                        }
                        if (response.getData().getFullName() != null) {
                            f_name.setText(response.getData().getFullName());
                        }
                        if (response.getData().getFatherName() != null) {
                            fatherName.setText(response.getData().getFatherName());
                        }
                        if (response.getData().getDob() != null) {
                            apiDate = response.getData().getDob();
                            isOlderThan18 = AppUtils.isAgeEligibleDdMmYyyy(apiDate);
                            String serverstrDate = AppUtils.convertDateFormat(apiDate, "dd/MM/yyyy", "dd MMM, yyyy");
                            calendarIcon.setText(serverstrDate);
                        }
                    }
                }
            } else if (tagName.equalsIgnoreCase("v1/verify_updated_document/")) {
                StatusFlagResponse response = (StatusFlagResponse) object;
                if (response != null && response.isSuccess()) {
                    Intent intent = new Intent(UploadPanCardActivity.this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "panCardUpdateSuccess");
                    startActivity(intent);
                    finish();
                }

            } else if (tagName.equals("v1/yes_bank_kyc/")) {
                if (object != null) {
                    if (screenType.equalsIgnoreCase("pan_upload") || screenType.equalsIgnoreCase("dw_pan_upload")) {
                        yesBankPanUploadResponse = new Gson().fromJson(object.toString(), PersonResponse.class);
                        // Success needs all of these: a success flag, data, an error status, and
                        // an error code equal to AppUtils.SUCCESS_CODE ignoring case. Failing any
                        // one of them falls through to the error handling below.
                        if (yesBankPanUploadResponse != null && yesBankPanUploadResponse.isSuccess() && yesBankPanUploadResponse.getData() != null && yesBankPanUploadResponse.getErrorStatus() != null
                                && yesBankPanUploadResponse.getErrorStatus().getErrorCode() != null && yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // Only the PAN number decides the outcome. Name, father's name and
                            // date are filled when present, but a missing or empty PAN opens the
                            // failure card through showPanFailed, even if the other fields
                            // arrived.
                            boolean panMissing = true;
                            if (yesBankPanUploadResponse.getData().getPanNumber() != null && !yesBankPanUploadResponse.getData().getPanNumber().isEmpty()) {
                                pan_number.setText(yesBankPanUploadResponse.getData().getPanNumber());
                                panMissing = false;
                            }

                            if (yesBankPanUploadResponse.getData().getFullName() != null && !yesBankPanUploadResponse.getData().getFullName().isEmpty()) {
                                f_name.setText(yesBankPanUploadResponse.getData().getFullName());
                            }

                            if (yesBankPanUploadResponse.getData().getFatherName() != null && !yesBankPanUploadResponse.getData().getFatherName().isEmpty()) {
                                fatherName.setText(yesBankPanUploadResponse.getData().getFatherName());
                            }

                            if (yesBankPanUploadResponse.getData().getDob() != null && !yesBankPanUploadResponse.getData().getDob().isEmpty()) {
                                apiDate = yesBankPanUploadResponse.getData().getDob();
                                isOlderThan18 = AppUtils.isAgeEligibleDdMmYyyy(apiDate);
                                String serverstrDate = AppUtils.convertDateFormat(apiDate, "dd/MM/yyyy", "dd MMM, yyyy");
                                calendarIcon.setText(serverstrDate);
                            }

                            if (panMissing) {
                                showPanFailed();
                            } else {
                                retryCount = 0;
                                Toast.makeText(UploadPanCardActivity.this, "" + yesBankPanUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // A retry code keeps the form and shows a message that includes the
                            // upload button's current label. Any other code clears the form first.
                            // A reply with no error code is reported as a generic error with
                            // requestCode 0.
                            if (yesBankPanUploadResponse != null && yesBankPanUploadResponse.getErrorStatus() != null && yesBankPanUploadResponse.getErrorStatus().getErrorCode() != null) {
                                if (yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    AppUtils.handleErrorCode(UploadPanCardActivity.this, yesBankPanUploadResponse.getErrorStatus().getErrorCode(), requestCode, getString(R.string.retry_error_message, upload_button.getText().toString()));
                                } else {
                                    resetForm();
                                    AppUtils.handleErrorCode(UploadPanCardActivity.this, yesBankPanUploadResponse.getErrorStatus().getErrorCode(), requestCode, yesBankPanUploadResponse.getMessage());
                                }
                            } else {
                                resetForm();
                                AppUtils.handleErrorCode(UploadPanCardActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
                    } else {
                        // On success the retry counter is reset. A resubmission finishes with
                        // cancel, and otherwise the reply's next stage is opened, with
                        // "aadhaar_upload" sent to "sa_info" instead.
                        yesBankPanUpdateResponse = new Gson().fromJson(object.toString(), StageResponse.class);
                        if (yesBankPanUpdateResponse != null && yesBankPanUpdateResponse.isSuccess() && yesBankPanUpdateResponse.getData() != null && yesBankPanUpdateResponse.getErrorStatus() != null
                                && yesBankPanUpdateResponse.getErrorStatus().getErrorCode() != null && yesBankPanUpdateResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            retryCount = 0;
                            Toast.makeText(UploadPanCardActivity.this, "" + yesBankPanUpdateResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            if (isResubmit) {
                                DashboardNavigator.finishWithCancel(UploadPanCardActivity.this);
                            } else {
                                if (yesBankPanUpdateResponse.getData().getNextStage().equalsIgnoreCase("aadhaar_upload")) {
                                    DashboardNavigator.launchOnboardingStep(UploadPanCardActivity.this, "sa_info", requestCode);
                                } else {
                                    DashboardNavigator.launchOnboardingStep(UploadPanCardActivity.this, yesBankPanUpdateResponse.getData().getNextStage(), requestCode);
                                }
                            }
                        } else {
                            // Unlike upload failures, update failures never call resetForm, so the
                            // details the user typed stay on screen for another try.
                            if (yesBankPanUpdateResponse != null && yesBankPanUpdateResponse.getErrorStatus() != null && yesBankPanUpdateResponse.getErrorStatus().getErrorCode() != null) {
                                if (yesBankPanUpdateResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    AppUtils.handleErrorCode(UploadPanCardActivity.this, yesBankPanUpdateResponse.getErrorStatus().getErrorCode(), requestCode, getString(R.string.retry_error_message, upload_button.getText().toString()));
                                } else {
                                    AppUtils.handleErrorCode(UploadPanCardActivity.this, yesBankPanUpdateResponse.getErrorStatus().getErrorCode(), requestCode, yesBankPanUpdateResponse.getMessage());
                                }
                            } else {
                                AppUtils.handleErrorCode(UploadPanCardActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
                    }
                }
            } else if (tagName.equalsIgnoreCase("v1/skip_onboarding/")) {
                StatusResponse response = (StatusResponse) object;
                if (response != null && response.isSuccess()) {
                    DashboardNavigator.launchOnboardingStep(UploadPanCardActivity.this, "risk_assessment", requestCode);
                    finish();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is used to upload PAN image
     */
    public void uploadPanImage() {
        // This method only requests a location and returns when both coordinates are null. With a
        // component ID it submits the upload JSON with the front and back URIs and retry set to
        // false. Without one it looks the components up and, when they are available, reads the
        // PAN config value again and calls itself.
        try {
            if (latitude == null && longitude == null) {
                fetchLocation();
            } else if (componentId != null && !componentId.isEmpty()) {
                ImageUploadUtils.submitRequest(this, progressBar, repository,
                        ImageUploadUtils.buildUploadJson(UploadPanCardActivity.this, screenType, frontUri, backUri, componentId, "individualPan",
                                latitude, longitude, false));
            } else {
                progressBar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {

                    @Override
                    public void onKycAvailable() {
                        componentId = DashboardNavigator.getConfigValue("PAN");
                        progressBar.setVisibility(View.GONE);
                        uploadPanImage();
                    }

                    @Override
                    public void onKycUnavailable() {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(UploadPanCardActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends KYC details to the server.
     */
    public void submitPanDetails() {
        // Uses the same coordinate and component gates as uploadPanImage. When it only requests a
        // location, nothing is sent, and the user has to tap upload again after onPointChanged
        // stores coordinates.
        try {
            if (latitude == null && longitude == null) {
                fetchLocation();
            } else if (componentId != null && !componentId.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);

                // Build and send request
                if (updateFrom.equalsIgnoreCase("update_pan_card")) {
                    repository.executeRequest("v1/verify_updated_document/", this, repository.apiInterface.verifyUpdatedDocument(ApplicationData.instance.getAccessToken(),
                            buildPanUpdateRequest()));
                } else if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                    repository.postToUrl(this, buildYesBankRequest(false), "v1/yes_bank_kyc/");
                } else {
                    repository.updateUserDetails(this, buildKycRequest());
                }
            } else {
                progressBar.setVisibility(View.VISIBLE);
                // After the lookup, this method calls itself again, so the location gate and the
                // choice of endpoint are checked afresh.
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {

                    @Override
                    public void onKycAvailable() {
                        componentId = DashboardNavigator.getConfigValue("PAN");
                        progressBar.setVisibility(View.GONE);
                        submitPanDetails();
                    }

                    @Override
                    public void onKycUnavailable() {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(UploadPanCardActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The overlay is hidden here because an exception means no reply will come to onError2
            // or onComplete to hide it.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * This method is used to get location
     */
    public void fetchLocation() {
        // Reuses the helper made in init when it exists. latitude and longitude are assigned only
        // in onPointChanged, so this call alone does not fill them.
        try {
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(this);
            } else {
                getCurrentLocation = new LocationHelper(this, this);
                getCurrentLocation.requestLocation(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This is used to fetch component ID
     */
    public void fetchComponentId() {
        // Uses the same location and component gates as the submit paths. Once an ID is known it
        // only resets cropMode to 0, which allows the next cropped image to be compressed. The
        // image area and delete icon call it, and the permission results call it once a location
        // is available.
        try {
            if (latitude == null && longitude == null) {
                fetchLocation();
            } else if (componentId != null && !componentId.isEmpty()) {
                cropMode = 0;
            } else {
                progressBar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {

                    @Override
                    public void onKycAvailable() {
                        componentId = DashboardNavigator.getConfigValue("PAN");
                        progressBar.setVisibility(View.GONE);
                        fetchComponentId();
                    }

                    @Override
                    public void onKycUnavailable() {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(UploadPanCardActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both coordinates are stored together, so after the first call the both-null gates in the
     * submit paths stop requesting a location.
     */
    @Override
    public void onPointChanged(double latitude1, double longitude1) {
        latitude = latitude1;
        longitude = longitude1;
    }

    /**
     * This is used to initialize view
     */
    public void init() {
        // Location is requested early, and only when location is turned on, so coordinates may
        // already be stored by the time the user taps upload.
        try {
            // Initialize the Location Helper and request the location when available
            getCurrentLocation = new LocationHelper(UploadPanCardActivity.this, this);
            if (getCurrentLocation.isLocationEnabled()) {
                getCurrentLocation.requestLocation(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tapping the note opens SupportActivity through a DebouncedClickListener.
        note_tv = findViewById(R.id.note_tv);
        note_tv.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MixpanelEvents.trackSectionStatus(UploadPanCardActivity.this, "get support", "UploadPanCardActivity", true);
                androidx.datastore.preferences.b_2.logSubmitTicketClick("onBoarding.PanUpload");
                Intent supportActivity = new Intent(UploadPanCardActivity.this, SupportActivity.class);
                startActivity(supportActivity);
            }
        });

        pan_check_box = findViewById(R.id.pan_check_box);
        f_name_err = findViewById(R.id.f_name_err);
        father_err = findViewById(R.id.father_err);
        pan_number_err = findViewById(R.id.pan_number_err);
        calendar_layout = findViewById(R.id.calendar_layout);

        firstImage = findViewById(R.id.first_image);
        uploadFrontImage = findViewById(R.id.im_upload);
        cardContent = findViewById(R.id.cardContent);

        panDetailsWithImage = findViewById(R.id.pan_detail_with_image);
        frontText = findViewById(R.id.front_text);
        info = findViewById(R.id.imageView);
        upload_button = findViewById(R.id.upload_button);
        infoIcon = findViewById(R.id.infoIcon);
        panInfoText = findViewById(R.id.pan_info_text);
        panInfoText2 = findViewById(R.id.tv_pan_info2);
        Calendar.getInstance();
        deleteFirstImage = findViewById(R.id.im_delete_1);
        infoText = findViewById(R.id.infoText);
        lyForm = findViewById(R.id.lyForm);
        lyDelete1 = findViewById(R.id.lyDelete1);

        pan_number = findViewById(R.id.pancard_number);
        f_name = findViewById(R.id.f_name);
        fatherName = findViewById(R.id.father_name);
        calendarIcon = findViewById(R.id.calendar);
        progressBar = findViewById(R.id.progress_overlay);
        completeLater = findViewById(R.id.navigation_text);
        backButton = findViewById(R.id.back);
        headerTitle = findViewById(R.id.common_header);
        subTitle = findViewById(R.id.common_header_content);
        circleLogo = findViewById(R.id.common_step_icon);
        form = findViewById(R.id.form);

        // The skip link is shown by default. The update flow hides it, and the bank resubmit flow
        // makes it invisible.
        completeLater.setText(R.string.skip);

        //KYC Status Check
        kycComponentObject = DashboardNavigator.findKycByKey("PAN");
        completeLater.setVisibility(View.VISIBLE);

        try {
            // Header rules by flow: a PAN update shows its own title with no subtitle, logo or
            // skip link. The bank flow shows a step icon and hides back, and a resubmission also
            // hides the icon and skip link. The default flow shows the KYC progress icon and hides
            // back.
            if (updateFrom.equalsIgnoreCase("update_pan_card")) {
                headerTitle.setText(getResources().getString(R.string.update_pan));
                subTitle.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);
                completeLater.setVisibility(View.GONE);

            } else if (updateFrom.equalsIgnoreCase("yes_bank_kyc")) {
                headerTitle.setText(getResources().getString(R.string.quick_kyc));
                subTitle.setText(getResources().getString(R.string.chnag_ahe));
                backButton.setVisibility(View.INVISIBLE);
                circleLogo.setVisibility(View.VISIBLE);
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_step_1_3));
                if (isResubmit) {
                    circleLogo.setVisibility(View.INVISIBLE);
                    completeLater.setVisibility(View.INVISIBLE);

                }
            } else {
                headerTitle.setText(getResources().getString(R.string.quick_kyc));
                if (kycComponentObject != null && kycComponentObject.getSignzyStatus() != null) {
                    if (kycComponentObject.getSignzyStatus().equals("pending")) {
                        subTitle.setText(getResources().getString(R.string.let_start));
                    } else {
                        subTitle.setText(kycComponentObject.getMessage());
                    }
                } else {
                    subTitle.setText(R.string.dash);
                }
                circleLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_kyc_pro_2));
                backButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The PAN number is shown masked, and setPasswordToggle is applied to the same field.
        pan_number.setTransformationMethod(new MaskedPasswordTransformation2(true));
        AppUtils.setPasswordToggle(pan_number);

        // The back arrow goes through onBackPressed, so it gets the same confirmation and exit
        // handling as the system back key.
        backButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The link covers characters 50 through 59, because the end index 60 is exclusive. It is
        // added only when the text has at least 60 characters, since setSpan with an end past the
        // text length throws. A 59-character text therefore gets no link.
        SpannableString ss = new SpannableString(panInfoText.getText().toString());
        ClickableSpan clickableSpan4 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent intent = new Intent(UploadPanCardActivity.this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "ApplyPanCardMandatory");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.text_0461E5));
            }
        };

        if (ss.toString().length() > 59) {
            ss.setSpan(clickableSpan4, 50, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod is what lets taps reach the ClickableSpan. Without it the coloured
        // text would not respond to taps.
        panInfoText.setText(ss);
        panInfoText.setText(ss, TextView.BufferType.SPANNABLE);
        panInfoText.setMovementMethod(LinkMovementMethod.getInstance());

        // Same link rule as the first info text: characters 50 through 59 open the mandatory-PAN
        // card when the text is at least 60 characters long.
        SpannableString ss2 = new SpannableString(panInfoText2.getText().toString());
        ClickableSpan clickableSpan5 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    Intent intent = new Intent(UploadPanCardActivity.this, ConfirmationMessageCard.class);
                    intent.putExtra("viewType", "ApplyPanCardMandatory");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.text_0461E5));
            }
        };

        if (ss2.toString().length() > 59) {
            ss2.setSpan(clickableSpan5, 50, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        panInfoText2.setText(ss2);
        panInfoText2.setText(ss2, TextView.BufferType.SPANNABLE);
        panInfoText2.setMovementMethod(LinkMovementMethod.getInstance());

        // The date field never takes typed input for the date; tapping it opens the picker.
        calendarIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                openDatePickerDialog(v);
            }
        });

        // The delete icon and the image area both call fetchComponentId, so both are held back
        // until a location and a component ID are available.
        deleteFirstImage.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                fetchComponentId();
            }
        });

        // Nothing is sent unless validateInputs returns true. submitPanDetails then decides the
        // endpoint from updateFrom.
        upload_button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (validateInputs()) {
                    androidx.datastore.preferences.b_2.logNextClick("onBoarding.PanUpload");
                    submitPanDetails();
                }
            }
        });

        info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.datastore.preferences.b_2.logInfoClick("onBoarding.PanUpload", "PanInfo");
                // isAdded stops a second tap from adding the same sheet again while it is already
                // shown.
                if (bottomSheetFragment.isAdded())
                    return;
                bottomSheetFragment.setCancelable(true);
                Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment,
                        getSupportFragmentManager(), "viewType", "display_message");
                args.putString("header", getResources().getString(R.string.pan_details));
                args.putString("content", getResources().getString(R.string.pan_card_details_sub));
                args.putInt("icon", R.drawable.ic_connection_error);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", getResources().getString(R.string.okay));
                bottomSheetFragment.setArguments(args);
            }

        });

        firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    fetchComponentId();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Shows the same skip dialog that onBackPressed shows for dashboard launches. onPosition
        // handles the skip itself.
        completeLater.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                androidx.datastore.preferences.b_2.logCompleteLaterClick("onBoarding.PanUpload");
                AppUtils.showSkipKycDialog(UploadPanCardActivity.this, UploadPanCardActivity.this);
            }
        });

        // Each field gets its own watcher, built with this activity. The activity's own
        // TextWatcher methods are not attached to any field here.
        f_name.addTextChangedListener(new PanFirstFieldWatcher(this));

        fatherName.addTextChangedListener(new PanSecondFieldWatcher(this));

        calendarIcon.addTextChangedListener(new PanThirdFieldWatcher(this));

        pan_number.addTextChangedListener(new PanFourthFieldWatcher(this));

        // Starts the KYC component load on the shared manager as the last step of init. Later
        // lookups in the submit paths go through checkKycComponents on the same instance.
        KycComponentManager.getInstance().fetchKycComponents(); // Fetch KYC Components

    }

    @Override
    public void onBackPressed() {
        try {
            if (updateFrom.equalsIgnoreCase("update_pan_card")) {
                AppUtils.showConfirmationAndFinish(UploadPanCardActivity.this, getString(R.string.close_session_profile));
            } else if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                AppUtils.showSkipKycDialog(UploadPanCardActivity.this, UploadPanCardActivity.this);
            } else {
                AppUtils.showExitBottomSheet(bottomSheetFragmentSecond, UploadPanCardActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This is used to call onCreate method after launching activity
     *
     * @param savedInstanceState To set saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before the content view is set.
        // getSupportActionBar can return null, so the NullPointerException from hide() is caught
        // and ignored.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }
        try {
            setContentView(R.layout.activity_upload_pan_card);
            androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.PanUpload");
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            // The repository and the first component ID are set before loadIntentExtras and init,
            // and extras come before init because init reads updateFrom and isResubmit to build
            // the header.
            repository = RestRepository.getInstance();
            componentId = DashboardNavigator.getConfigValue("PAN");
            loadIntentExtras();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCodes, int resultCode, Intent data) {
        super.onActivityResult(requestCodes, resultCode, data);
        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCodes == (ImagePicker.CHOOSE_PHOTO_INTENT)) {
                    if (data != null && data.getData() != null && requestCodes == ImagePicker.CHOOSE_PHOTO_INTENT) {
                        selectedImageUri = choosePhoto.getImageUri(data);
                        path = FileUtils.getPath(this, selectedImageUri);
                    } else {
                        try {
                            selectedImageUri = choosePhoto.getImageUri(data);
                            path = FileUtils.getPath(this, selectedImageUri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    if (!path.equals("") && requestCodes != ImagePicker.SELECT_PICTURE_CAMERA) {
                        Intent intent = new Intent(UploadPanCardActivity.this, ImageCropActivity.class);
                        intent.putExtra("path", selectedImageUri);
                        startActivityForResult(intent, SELECTED_IMG_CROP);
                    }
                } else if (requestCodes == (ImagePicker.SELECTED_IMG_CROP) || requestCodes == (ImagePicker.SELECT_PICTURE_CAMERA)) {
                    try {
                        if (requestCodes == (ImagePicker.SELECTED_IMG_CROP)) {
                            cropImage = data.getStringExtra("uri");
                            myUri = Uri.parse(cropImage);
                            if (cropMode == 0 ) {
                                new ImageCompressor(UploadPanCardActivity.this, myUri.getPath(), new PanImageCropHandler(this));
                            }
                        }

                        // If selected from camera
                        else {
                            cropImage = (String) data.getExtras().get("IMAGE_PATH");
                            myUri = Uri.fromFile(new File(cropImage));
                            Intent intent = new Intent(UploadPanCardActivity.this, ImageCropActivity.class);
                            intent.putExtra("path", myUri);
                            startActivityForResult(intent, SELECTED_IMG_CROP);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                cropImage = (String) data.getExtras().get("IMAGE_PATH");
                myUri = Uri.fromFile(new File(cropImage));
                Intent intent = new Intent(UploadPanCardActivity.this, ImageCropActivity.class);
                intent.putExtra("path", myUri);
                startActivityForResult(intent, SELECTED_IMG_CROP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCodes, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCodes, permissions, grantResults);
        try {

            if (requestCodes == ImagePicker.SELECT_PICTURE_CAMERA) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Location
                    if (getCurrentLocation.isLocationEnabled()) {
                        getCurrentLocation.requestLocation(this);
                        if (getCurrentLocation.hasLocation()) {
                            fetchComponentId();
                        }
                    } else {
                        // For the camera request code, turned-off location services prompt the
                        // user to enable them. Code 44 does nothing in that case.
                        getCurrentLocation.showEnableLocationDialog();
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog(UploadPanCardActivity.this);
                }
            } else if (requestCodes == 44) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.isLocationEnabled()) {
                        getCurrentLocation.requestLocation(this);
                        if (getCurrentLocation.hasLocation()) {
                            fetchComponentId();
                        }
                    }
                } else {
                    AppUtils.showPermissionRequiredDialog(UploadPanCardActivity.this);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Empty bodies that only meet the TextWatcher interface; the field watchers from init do the
     * work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onComplete(String message, String methodName) {
        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                retryCount = 0;
                progressBar.setVisibility(View.GONE);
                // Only upload-type bank failures clear the form. Update failures keep the typed
                // details.
                if (methodName.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("dw_pan_upload") ||
                        screenType.equalsIgnoreCase("pan_upload"))) {
                    resetForm();
                }

                AppUtils.handleErrorCode(UploadPanCardActivity.this, AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else if (retryCount < 2 && methodName.equals("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("dw_pan_update") ||
                    screenType.equalsIgnoreCase("pan_update"))) {
                // The overlay is not hidden during a retry, so it stays up until the resent
                // request replies.
                retryCount++;
                repository.postToUrl(this, buildYesBankRequest(true), "v1/yes_bank_kyc/");
            } else if (retryCount < 2 && methodName.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("dw_pan_upload") ||
                    screenType.equalsIgnoreCase("pan_upload"))) {
                retryCount++;
                ImageUploadUtils.submitRequest(this, progressBar, repository,
                        ImageUploadUtils.buildUploadJson(UploadPanCardActivity.this, screenType, frontUri, backUri, componentId, "individualPan",
                                latitude, longitude, true));
            } else {
                retryCount = 0;
                progressBar.setVisibility(View.GONE);
                if (methodName.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("dw_pan_upload") ||
                        screenType.equalsIgnoreCase("pan_upload"))) {
                    resetForm();
                }

                AppUtils.handleErrorCode(UploadPanCardActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty; this screen acts only on onPosition.
     */
    @Override
    public void onIndex(int position) {
    }

    @Override
    public void onPosition(int position) {
        try {
            MixpanelEvents.trackSectionStatus(UploadPanCardActivity.this, "skip for now", "UploadPanCardActivity", true);
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(UploadPanCardActivity.this);
            } else {
                progressBar.setVisibility(View.VISIBLE);
                JsonObject skipRequest;
                try {
                    OnboardingSkipRequest request = new OnboardingSkipRequest();
                    request.markOnboardingSkipped();
                    skipRequest = (JsonObject) new Gson().toJsonTree(request);
                } catch (Exception e) {
                    e.printStackTrace();
                    skipRequest = new JsonObject();
                }
                repository.skipOnboarding(this, skipRequest);
            }
        } catch (Exception e) {
            MixpanelEvents.trackError(UploadPanCardActivity.this, "skip for now", "UploadPanCardActivity", false, InputHelpers.errorMessage(e, ""));
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.PanUpload");
    }

    /**
     * These package-private static accessors let other classes in this package read private fields
     * of a given activity without making them public.
     */
    static TextInputLayout getCalendarLayout(UploadPanCardActivity activity) {
        return activity.calendar_layout;
    }

    static TextView getCardContent(UploadPanCardActivity activity) {
        return activity.cardContent;
    }

    static String getComponentId(UploadPanCardActivity activity) {
        return activity.componentId;
    }

    static TextInputLayout getFNameErr(UploadPanCardActivity activity) {
        return activity.f_name_err;
    }

    static TextInputLayout getFatherErr(UploadPanCardActivity activity) {
        return activity.father_err;
    }

    static TextView getFrontText(UploadPanCardActivity activity) {
        return activity.frontText;
    }

    static ImageView getInfoIcon(UploadPanCardActivity activity) {
        return activity.infoIcon;
    }

    static ConstraintLayout getInfoText(UploadPanCardActivity activity) {
        return activity.infoText;
    }

    static boolean getIsResubmit(UploadPanCardActivity activity) {
        return activity.isResubmit;
    }

    static MaterialCardView getLyDelete1(UploadPanCardActivity activity) {
        return activity.lyDelete1;
    }

    static LinearLayout getLyForm(UploadPanCardActivity activity) {
        return activity.lyForm;
    }

    static TextView getNoteTv(UploadPanCardActivity activity) {
        return activity.note_tv;
    }

    static MaterialCheckBox getPanCheckBox(UploadPanCardActivity activity) {
        return activity.pan_check_box;
    }

    static LinearLayout getPanDetailsWithImage(UploadPanCardActivity activity) {
        return activity.panDetailsWithImage;
    }

    static TextView getPanInfoText(UploadPanCardActivity activity) {
        return activity.panInfoText;
    }

    static TextInputLayout getPanNumberErr(UploadPanCardActivity activity) {
        return activity.pan_number_err;
    }

    static RestRepository getRepository(UploadPanCardActivity activity) {
        return activity.repository;
    }

    static String getUpdateFrom(UploadPanCardActivity activity) {
        return activity.updateFrom;
    }

    static Button getUploadButton(UploadPanCardActivity activity) {
        return activity.upload_button;
    }

    static ImageView getUploadFrontImage(UploadPanCardActivity activity) {
        return activity.uploadFrontImage;
    }

    /**
     * Replaces the component ID that the upload, submit and fetch paths check before sending.
     */
    static void setComponentId(UploadPanCardActivity activity, String value) {
        activity.componentId = value;
    }

    /**
     * Static forwarders to uploadPanImage and submitPanDetails, so other code in the package can
     * start the same location and component gated flows.
     */
    static void uploadPanImage(UploadPanCardActivity activity) {
        activity.uploadPanImage();
    }

    static void submitPanDetails(UploadPanCardActivity activity) {
        activity.submitPanDetails();
    }
}
