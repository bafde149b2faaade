/*
 * Runs the PAN step of onboarding KYC. The user photographs or picks a PAN card image, which is
 * cropped, compressed and uploaded, and the server's reading of the card fills the form; the
 * confirmed details are then submitted to move on to the Aadhaar step. Image selection goes
 * through pickPhoto, which first needs storage permission, a location fix and a KYC component id,
 * and each of these may pause the flow and re-enter pickPhoto from its callback. The shared
 * screenType field is set by upload or buildPanRequest just before each call, and it tells
 * onError2 (reply objects) and onComplete (failure messages) whether a reply belongs to the image
 * upload or to the details update.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.custom_views.CustomDateController;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import compat.ColorUtils;
import app.binding.PanUploadBinding;
import utils.ErrorDialogUtils;
import dialogs.NameSuggestions;
import app.callback4.PointListener;
import person.PersonResponse;
import app.model.stage.StageResponse;
import app.pan.PanDetails;
import yesbank.YesBankUpdateRequest;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * The fragment is itself the API callback, location listener and picker callback. Every other
 * listener it hands out is a static nested class holding a WeakReference, so a pending callback
 * does not keep a destroyed fragment reachable. Each of those callbacks returns early when the
 * reference has already been cleared.
 */
public class PanVerificationFragment extends Fragment implements ApiCallback, PointListener, ImagePicker.ImagePickerCallback {
    public static final int DEFAULT_ZERO = 0;
    private PanUploadBinding binding;
    /**
     * Decides how onError2 and onComplete read the next reply. upload sets pan_upload or
     * dw_pan_upload, and buildPanRequest sets pan_update or dw_pan_update; the dw_ forms are used
     * when isResubmit is true. A reply is matched against whatever value the field holds when it
     * arrives.
     */
    private String screenType = "";
    /**
     * Date of birth in the form sent to the server. It is set by the date picker or by the DOB in
     * the upload reply, while edDob holds a separately formatted display text.
     */
    private String apiDate = "";
    /**
     * Read from the fragment arguments in onCreate. When true, the dw_ screen types are used, the
     * non-SA test flag is not sent, and a successful update finishes the screen with cancel
     * instead of navigating to Aadhaar.
     */
    private boolean isResubmit = false;

    private RestRepository repository;
    /**
     * Parsed update reply, replaced on every update response.
     */
    private StageResponse yesBankPanUpdateResponse;
    /**
     * Parsed upload reply, replaced on every upload response.
     */
    private PersonResponse yesBankPanUploadResponse;
    /**
     * Taken from DashboardNavigator.getConfigValue("PAN") when the view is created. While it is
     * null or empty, each action first fetches the KYC components and reads the value again in the
     * callback before going on.
     */
    private String componentId;
    /**
     * Checked by validateInputs. It is set by PanDobListener from the picked date or computed from
     * the DOB in the upload reply.
     */
    private boolean isOlderThan18 = false;
    /**
     * Filesystem path of the compressed card image. Null means no image, which validateInputs
     * reports before anything else; clearForm sets it back to null.
     */
    private String frontUri;
    /**
     * Counts automatic retries since the last success or final failure. onComplete retries while
     * it is below 2, so one request gets at most three attempts before the error dialog.
     */
    private int retryCount = 0;
    private LocationHelper getCurrentLocation;
    /**
     * Both stay null until onPointChanged delivers a fix; pickPhoto, upload and
     * submitPanWithLocation each ask for a fix first when these are missing.
     */
    private Double latitude, longitude;
    /**
     * Request code passed when this fragment starts CropImageActivity.
     */
    private int SELECTED_IMG_CROP = 102;
    private Uri myUri;
    private String path;
    private String cropImage;
    private ImagePicker choosePhoto = null;
    private Uri selectedImageUri;
    /**
     * Source passed to ImagePicker.selectSource. The camera card sets 0 and the gallery card sets
     * 1. The value is kept so that the permission and location callbacks can resume pickPhoto with
     * the same choice.
     */
    private int chooseType = DEFAULT_ZERO;


    /**
     * Sends the confirmed details as an update request. The overlay shown here stays up until
     * onError2 or onComplete hides it.
     */
    private void submitPanWithLocation() {
        try {
            // A fix is requested only when both coordinates are missing. onPointChanged then
            // continues with pickPhoto, not with this method.
            if (latitude == null && longitude == null) {
                requestLocation();
            } else {

                if (this.componentId != null && !this.componentId.isEmpty()) {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // The request body is built from the current form with isRetry false.
                    // buildPanRequest switches screenType to an update type before the call goes
                    // out.
                    repository.submitYesBankKyc(this, buildPanRequest(false));
                }else {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // Without a component id, PanFetchCallback reads the id once components are
                    // available and then sends the same request.
                    KycComponentManager.getInstance().checkKycComponents(new PanFetchCallback(this));
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The overlay is hidden on any exception so the screen is not left blocked.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
        }
    }

    /**
     * Uploads the image at frontUri so the server can read the card; PanCompressListener calls it
     * once compression has succeeded. screenType is set first so that the reply is handled as an
     * upload.
     */
    private void upload() {
        try {
            screenType = isResubmit ? "dw_pan_upload" : "pan_upload";
            if (latitude == null && longitude == null) {
                requestLocation();
            } else {
                if (this.componentId != null && !this.componentId.isEmpty()) {
                    // The upload body carries the image path, component id, document type
                    // individualPan, both coordinates and isRetry false. submitRequest is given
                    // the progress overlay together with the repository.
                    ImageUploadUtils.submitRequest(this, binding.progressBar.progressOverlay, repository, ImageUploadUtils.buildUploadJson(requireActivity(), screenType, frontUri, null, componentId, "individualPan", latitude, longitude, false));
                }else {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // AccountRevokedContactListener performs the same upload after reading the
                    // component id.
                    KycComponentManager.getInstance().checkKycComponents(new AccountRevokedContactListener(this));

                }
                
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Checks the form from top to bottom and stops at the first failure, so only one error shows
     * at a time. The order is: image, PAN present and valid, full name present, letters and spaces
     * and passing containsUrfOrAlias, father's name present, letters, spaces and periods and at
     * most 20 characters, DOB present and age 18 or more, and last the terms checkbox. An
     * exception counts as invalid and shows a generic toast.
     */
    private boolean validateInputs() {
        try {
            // A missing image turns the dotted frame red, shows the upload error text and focuses
            // the upload heading.
            if (frontUri == null) {
                binding.txvErrorUpload.setVisibility(View.VISIBLE);
                 setDotBorderError(binding.llDotRectangle, true);
                AppUtils.focusView(binding.txvPanVerify);
                return false;
            } else if (binding.edPan.getText().toString().isEmpty()) {
                binding.edPan.setErrorText(getString(R.string.valid_pan));
                AppUtils.focusView(binding.edPan);
                return false;
            } else if (!isValidPan()) {
                binding.edPan.setErrorText(getString(R.string.valid_pan));
                AppUtils.focusView(binding.edPan);
                return false;
            } else if (binding.edFullName.getText().toString().isEmpty()) {
                binding.edFullName.setErrorText(getString(R.string.valid_full_name));
                AppUtils.focusView(binding.edFullName);
                return false;
            } else if (!binding.edFullName.getText().matches("[a-zA-Z ]+")) {
                binding.edFullName.setErrorText(getString(R.string.only_alphabets_allowed));
                AppUtils.focusView(binding.edFullName);
                return false;
            } else if (AppUtils.containsUrfOrAlias(binding.edFullName.getText())) {
                binding.edFullName.setErrorText(getString(R.string.please_enter_valid_string));
                AppUtils.focusView(binding.edFullName);
                return false;
            } else if (binding.edFatherName.getText().toString().isEmpty()) {
                binding.edFatherName.setErrorText(getString(R.string.valid_father_name));
                AppUtils.focusView(binding.edFatherName);
                return false;
            } else if (!binding.edFatherName.getText().matches("[a-zA-Z .]+")) {
                binding.edFatherName.setErrorText(getString(R.string.only_alphabets_allowed));

                return false;
            } else if (binding.edFatherName.getText().length() > 20) {
                binding.edFatherName.setErrorText(getString(R.string.father_name_length_validation));
                AppUtils.focusView(binding.edFatherName);
                return false;
            } else if (binding.edDob.getText().toString().isEmpty()) {
                binding.edDob.setErrorText(getString(R.string.valid_date));
                AppUtils.focusView(binding.edDob);
                return false;
            } else if (!isOlderThan18) {
                binding.edDob.setErrorText(getString(R.string.valid_date_18_years));
                AppUtils.focusView(binding.edDob);
                return false;
            } else if (!binding.panCheckBox.isChecked()) {
                Toast.makeText(getContext(), getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
           Toast.makeText(getContext(),getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
            return false;
        }


        return true;
    }

    /**
     * Reuses one LocationHelper, created on first use with this fragment as its listener, so every
     * fix arrives at onPointChanged.
     */
    private void requestLocation() {
        try {
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(requireActivity());
            }
            else {
                getCurrentLocation = new LocationHelper(requireActivity(), this);
                getCurrentLocation.requestLocation(requireActivity());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns the upload area to its empty state. The upload card and both source options are
     * shown, while the preview, delete card and dotted frame are hidden. The PAN section, details
     * section, Next button and checkbox are hidden as well.
     */
    void resetUploadLayout() {
        binding.cvUpload.setVisibility(View.VISIBLE);
        binding.txvFrontPan.setVisibility(View.VISIBLE);
        binding.cvDelete.setVisibility(View.GONE);
        binding.imgSelectedPan.setVisibility(View.GONE);
        binding.imgPan.setVisibility(View.GONE);
        binding.llDotRectangle.setVisibility(View.GONE);
        binding.clGalleryLayout.setVisibility(View.VISIBLE);
        binding.clCameraLayout.setVisibility(View.VISIBLE);
        binding.txvPanVerifyDesc.setText("Click or upload your PAN card");

        // Hide below layout
        binding.clPan.setVisibility(View.GONE);
        binding.clPanDetails.setVisibility(View.GONE);
        binding.buttonNext.setVisibility(View.GONE);

        binding.panCheckBox.setVisibility(View.GONE);
    }

    /**
     * Swaps the dotted frame between the red and the normal drawable. Nothing changes when the
     * layout or the loaded drawable is null.
     */
    private void setDotBorderError(LinearLayout dotRef, boolean isError) {
        if (dotRef ==null) return;

        int dotRectangleResId = isError
                ? R.drawable.dots_rectangle_red
                : R.drawable.dots_rectangle;

        Drawable dotRectangleDrawable =
                ColorUtils.getDrawable(requireContext(), dotRectangleResId);

        if (dotRectangleDrawable == null) return;

        // For a GradientDrawable the fill is set to transparent, so the frame does not cover what
        // lies behind it.
        if (dotRectangleDrawable instanceof GradientDrawable) {
            ((GradientDrawable) dotRectangleDrawable).setColor(
                    ColorUtils.getColor(
                            requireContext(),
                            android.R.color.transparent
                    )
            );
        }

        dotRef.setBackground(dotRectangleDrawable);
    }

    /**
     * Makes two checks on the PAN text. When it has more than three characters, the fourth must be
     * P. Then the whole text must be five uppercase letters, four digits and one uppercase letter.
     * For example, ABCPE1234F passes, ABCDE1234F fails the first check, and abcpe1234f fails the
     * pattern because nothing converts case.
     */
    private boolean isValidPan() {
        // Texts of three characters or fewer skip this check but cannot match the ten-character
        // pattern below.
        if (binding.edPan.getText().toString().length() > 3) {
            if (!binding.edPan.getText().toString().substring(3, 4).equals("P")) {
                return false;
            }
        }

        if (!Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}").matcher(binding.edPan.getText().toString()).matches()) {
            return false;
        }

        return true;

    }

    /**
     * Builds the update body from the form and the fragment's fields. It also switches screenType
     * to the update type so that the reply is routed to the update branch of onError2. isRetry is
     * true only for the automatic retries in onComplete. On an exception the result of
     * printStackTraceAndNewJson is returned instead of throwing.
     */
    private JsonObject buildPanRequest(boolean isRetry) {
        try {
            YesBankUpdateRequest request = new YesBankUpdateRequest();
            if (isResubmit) {
                screenType = "dw_pan_update";
            } else {
                screenType = "pan_update";
                // The non-SA test flag comes from remote config and is added only in the
                // first-time flow.
                request.setNonSaTest(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NON_SA_TEST));
            }
            request.setScreenType(screenType);
            request.setComponentId(componentId);
            request.setPanUpdate();
            request.setRetry(isRetry);
            // Coordinates are sent as strings, and each one only when it is known.
            if (latitude != null) {
                request.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                request.setLongitude(String.valueOf(longitude));
            }
            String deviceId = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            // The value is added as device id only when it is non-empty.
            if (!deviceId.isEmpty()) {
                request.setDeviceId(deviceId);
            }
            PanDetails details = new PanDetails();
            details.setFullName(binding.edFullName.getText().toString());
            details.setFatherName(binding.edFatherName.getText().toString());
            details.setPan(binding.edPan.getText().toString());
            // The DOB is sent as apiDate, not as the edDob display text.
            details.setDob(apiDate);
            request.setPersonalDetails(details);
            // Gson turns the request bean into a JSON object tree, which the cast relies on.
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Empties the four fields, drops the image path and resets the upload layout. apiDate and
     * isOlderThan18 keep their values, but the empty DOB field fails validation before the age
     * check is reached.
     */
    private void clearForm() {
        try {
            binding.edPan.setText("");
            binding.edFullName.setText("");
            binding.edFatherName.setText("");
            binding.edDob.setText("");
            frontUri = null;
            resetUploadLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same reset as clearForm, followed by the unable_read_pan error dialog. The upload success
     * branch uses it when the reply has no usable PAN.
     */
    private void clearFormAfterUnreadablePan() {

        try {
            binding.edPan.setText("");
            binding.edFullName.setText("");
            binding.edFatherName.setText("");
            binding.edDob.setText("");
            frontUri = null;
            resetUploadLayout();
            ErrorDialogUtils.showError(getContext(), "unable_read_pan", "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Handles reply objects for the KYC endpoint tag. The overlay is hidden first in every case.
     * Other tags, or a null object, are ignored. The reply is parsed as PersonResponse or
     * StageResponse depending on whether screenType holds an upload or an update type.
     */
    @Override
    public void onError2(Object o, String tag) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            if (tag.equals("v1/yes_bank_kyc/") && o != null) {
                if (screenType != null && !screenType.isEmpty() &&
                        (screenType.equalsIgnoreCase("pan_upload") ||
                                screenType.equalsIgnoreCase("dw_pan_upload"))) {

                    // The reply is parsed from its toString output.
                    yesBankPanUploadResponse = new Gson().fromJson(o.toString(), PersonResponse.class);

                    MixpanelEvents.logApiResponse(requireActivity(), "Capture PAN", "PanVerificationFragment",
                            yesBankPanUploadResponse.getStatus(),
                            yesBankPanUploadResponse.getMessage(),
                            yesBankPanUploadResponse.getErrorStatus() != null ? yesBankPanUploadResponse.getErrorStatus().getErrorCode() : null);

                    // Success needs status true, non-null data and the success code. A status of
                    // true with any other code falls into the same error handling as a status of
                    // false.
                    if (yesBankPanUploadResponse != null &&
                            yesBankPanUploadResponse.getStatus() != null &&
                            yesBankPanUploadResponse.getStatus()) {

                        if (yesBankPanUploadResponse.getData() != null &&
                                yesBankPanUploadResponse.getErrorStatus() != null &&
                                yesBankPanUploadResponse.getErrorStatus().getErrorCode() != null &&
                                yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            MixpanelEvents.logDocumentEvent(requireActivity(), "save_PAN_image", "PanVerificationFragment",
                                    true, yesBankPanUploadResponse.getErrorStatus().getErrorCode(), true);
                            MixpanelEvents.logSubmitSuccess(requireActivity(), "submit doc",
                                    "PanVerificationFragment", yesBankPanUploadResponse.getStatus());
                            // Stays invalid unless a readable, valid PAN came back
                            boolean isInvalidPan = true;
                            if (yesBankPanUploadResponse.getData().getPan() != null &&
                                    !yesBankPanUploadResponse.getData().getPan().isEmpty()) {
                                // PAN input is disabled in onCreateView, so in the shown code this
                                // reply is what fills the PAN field.
                                binding.edPan.setText(yesBankPanUploadResponse.getData().getPan());

                                if (isValidPan()) {
                                    isInvalidPan = false;
                                }
                            }

                            if (yesBankPanUploadResponse.getData().getFullName() != null &&
                                    !yesBankPanUploadResponse.getData().getFullName().isEmpty()) {
                                binding.edFullName.setText(yesBankPanUploadResponse.getData().getFullName());
                            }

                            if (yesBankPanUploadResponse.getData().getFatherName() != null &&
                                    !yesBankPanUploadResponse.getData().getFatherName().isEmpty()) {
                                // With the suggestion flag on, the name is set as received,
                                // without lifting the length limit.
                                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_PAN_SUGGESTION_ENABLED)) {
                                    binding.edFatherName.setText(yesBankPanUploadResponse.getData().getFatherName());
                                } else {
                                    // The limit is lifted so that a longer name from the reply
                                    // appears in full. A 24-character name, for example, is shown
                                    // with the length error, and the limit of 20 is restored, so
                                    // validateInputs blocks Next until the user shortens it.
                                    binding.edFatherName.setMaxLength(Integer.MAX_VALUE);
                                    binding.edFatherName.setText(yesBankPanUploadResponse.getData().getFatherName());
                                    if (yesBankPanUploadResponse.getData().getFatherName().length() > 20) {
                                        binding.edFatherName.setErrorText(getString(R.string.father_name_length_validation));
                                    }
                                    binding.edFatherName.setMaxLength(20);
                                }
                            }

                            if (yesBankPanUploadResponse.getData().getDob() != null &&
                                    !yesBankPanUploadResponse.getData().getDob().isEmpty()) {
                                // The DOB is kept in its received form for the request. Age
                                // eligibility is computed from it, and it is displayed after
                                // reformatting from the slash pattern to the dash pattern given.
                                apiDate = yesBankPanUploadResponse.getData().getDob();
                                isOlderThan18 = AppUtils.isAgeEligibleDdMmYyyy(apiDate);
                                binding.edDob.setText(AppUtils.convertDateFormat(apiDate, "dd/MM/yyyy", "dd-MM-yyyy"));
                            }

                            // A PAN that is missing, empty or fails isValidPan clears the whole
                            // form, including the name and DOB just filled in. For example, a
                            // reading of ABCDE1234F is rejected because its fourth character is
                            // not P.
                            if (isInvalidPan) {
                                clearFormAfterUnreadablePan();
                            } else {
                                // A good reading resets the retry counter, so later failures get
                                // their full two retries.
                                retryCount = 0;
                                Toast.makeText(getContext(),
                                        "" + yesBankPanUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (yesBankPanUploadResponse != null &&
                                    yesBankPanUploadResponse.getErrorStatus() != null &&
                                    yesBankPanUploadResponse.getErrorStatus().getErrorCode() != null) {

                                // The retry code keeps the form and shows the retry message,
                                // filled with the Next button's label.
                                if (yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                            "PanVerificationFragment",
                                            yesBankPanUploadResponse.getStatus(),
                                            yesBankPanUploadResponse.getMessage());
                                    ErrorDialogUtils.showError(getContext(),yesBankPanUploadResponse.getErrorStatus().getErrorCode(), getString(R.string.retry_error_message,binding.buttonNext.getText().toString()));
                                } else if (yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10068") ||
                                        yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10229") ||
                                        yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10138")) {

                                    MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                            "PanVerificationFragment",
                                            yesBankPanUploadResponse.getStatus(),
                                            yesBankPanUploadResponse.getMessage());
                                    // These three codes end this screen: KycErrorActivity opens
                                    // with the code, and the host activity is finished.
                                    Intent errorIntent = new Intent(requireActivity(), KycErrorActivity.class);
                                    errorIntent.putExtra("errorCode", yesBankPanUploadResponse.getErrorStatus().getErrorCode());
                                    startActivity(errorIntent);
                                    requireActivity().finish();
                                } else {
                                    MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                            "PanVerificationFragment",
                                            yesBankPanUploadResponse.getStatus(),
                                            yesBankPanUploadResponse.getMessage());
                                    // Any other code clears the form and shows the server's
                                    // message under its code.
                                    clearForm();
                                    ErrorDialogUtils.showError(getContext(),yesBankPanUploadResponse.getErrorStatus().getErrorCode(),yesBankPanUploadResponse.getMessage());
                                }
                            } else {
                                // A reply with no error code clears the form and shows the generic
                                // error.
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUploadResponse.getStatus(),
                                        yesBankPanUploadResponse.getMessage());
                                clearForm();
                                ErrorDialogUtils.showError(getContext(),
                                        AppUtils.SOMETHING_ERROR_CODE,"");
                            }
                        }

                    } else {
                        // A status of false goes through the same three-way code handling as a
                        // status of true without the success code.
                        if (yesBankPanUploadResponse != null &&
                                yesBankPanUploadResponse.getErrorStatus() != null &&
                                yesBankPanUploadResponse.getErrorStatus().getErrorCode() != null) {

                            if (yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUploadResponse.getStatus(),
                                        yesBankPanUploadResponse.getMessage());
                                ErrorDialogUtils.showError(getContext(),yesBankPanUploadResponse.getErrorStatus().getErrorCode(),getString(R.string.retry_error_message,binding.buttonNext.getText().toString()));
                            } else if (yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10068") ||
                                    yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10229") ||
                                    yesBankPanUploadResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10138")) {

                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUploadResponse.getStatus(),
                                        yesBankPanUploadResponse.getMessage());
                                Intent errorIntent = new Intent(requireActivity(), KycErrorActivity.class);
                                errorIntent.putExtra("errorCode", yesBankPanUploadResponse.getErrorStatus().getErrorCode());
                                startActivity(errorIntent);
                                requireActivity().finish();
                            } else {
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUploadResponse.getStatus(),
                                        yesBankPanUploadResponse.getMessage());
                                clearForm();
                                ErrorDialogUtils.showError(getContext(),yesBankPanUploadResponse.getErrorStatus().getErrorCode(),yesBankPanUploadResponse.getMessage());
                            }
                        } else {
                            MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                    "PanVerificationFragment",
                                    yesBankPanUploadResponse.getStatus(),
                                    yesBankPanUploadResponse.getMessage());
                            clearForm();
                            ErrorDialogUtils.showError(getContext(),
                                    AppUtils.SOMETHING_ERROR_CODE,"");
                        }
                    }

                } else if (screenType != null && !screenType.isEmpty() &&
                        (screenType.equalsIgnoreCase("pan_update") ||
                                screenType.equalsIgnoreCase("dw_pan_update"))) {

                    // An update reply is parsed as StageResponse, whose data carries the next
                    // stage.
                    yesBankPanUpdateResponse = new Gson().fromJson(o.toString(), StageResponse.class);

                    if (yesBankPanUpdateResponse != null &&
                            yesBankPanUpdateResponse.getStatus() != null &&
                            yesBankPanUpdateResponse.getStatus()) {

                        if (yesBankPanUpdateResponse.getData() != null &&
                                yesBankPanUpdateResponse.getErrorStatus() != null &&
                                yesBankPanUpdateResponse.getErrorStatus().getErrorCode() != null &&
                                yesBankPanUpdateResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            // A successful update resets the retry counter and toasts the server
                            // message before moving on.
                            MixpanelEvents.logSubmitSuccess(requireActivity(), "submit doc",
                                    "PanVerificationFragment", yesBankPanUpdateResponse.getStatus());
                            retryCount = 0;
                            Toast.makeText(getContext(),
                                    "" + yesBankPanUpdateResponse.getMessage(), Toast.LENGTH_SHORT).show();

                            // In the resubmit flow the screen finishes through
                            // DashboardNavigator.finishWithCancel instead of navigating.
                            if (isResubmit) {
                                DashboardNavigator.finishWithCancel(getActivity());
                            } else {
                                // The next stage picks the Aadhaar screen with the ETB or the NTB
                                // flow type. Any other stage shows the generic error.
                                if (yesBankPanUpdateResponse.getData().getNextStage().equalsIgnoreCase("etb_aadhaar_upload")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("screenType","etb_aadhaar_upload");
                                    bundle.putString("flowType", "ETB");
                                    ((OnboardingMainActivity) requireActivity()).navigateToScreen("aadhaar_verification_screen",bundle);
                                } else if (yesBankPanUpdateResponse.getData().getNextStage().equalsIgnoreCase("aadhaar_upload")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("screenType","aadhaar_upload");
                                    bundle.putString("flowType", "NTB");
                                    ((OnboardingMainActivity) requireActivity()).navigateToScreen("aadhaar_verification_screen",bundle);
                                } else {
                                    ErrorDialogUtils.showError(getContext(),
                                            AppUtils.SOMETHING_ERROR_CODE,"");
                                }
                            }
                        } else {
                            // Update failures have no screen-ending codes. The retry code keeps
                            // the form, and any other case clears it.
                            if (yesBankPanUpdateResponse != null &&
                                    yesBankPanUpdateResponse.getErrorStatus() != null &&
                                    yesBankPanUpdateResponse.getErrorStatus().getErrorCode() != null) {

                                if (yesBankPanUpdateResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                            "PanVerificationFragment",
                                            yesBankPanUpdateResponse.getStatus(),
                                            yesBankPanUpdateResponse.getMessage());
                                    ErrorDialogUtils.showError(getContext(),yesBankPanUpdateResponse.getErrorStatus().getErrorCode(), getString(R.string.retry_error_message,binding.buttonNext.getText().toString()));
                                } else {
                                    MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                            "PanVerificationFragment",
                                            yesBankPanUpdateResponse.getStatus(),
                                            yesBankPanUpdateResponse.getMessage());
                                    clearForm();
                                    ErrorDialogUtils.showError(getContext(),yesBankPanUpdateResponse.getErrorStatus().getErrorCode(),yesBankPanUpdateResponse.getMessage());
                                }
                            } else {
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUpdateResponse.getStatus(),
                                        yesBankPanUpdateResponse.getMessage());
                                clearForm();
                                ErrorDialogUtils.showError(getContext(),
                                        AppUtils.SOMETHING_ERROR_CODE,"");
                            }
                        }
                    } else {
                        if (yesBankPanUpdateResponse != null &&
                                yesBankPanUpdateResponse.getErrorStatus() != null &&
                                yesBankPanUpdateResponse.getErrorStatus().getErrorCode() != null) {

                            if (yesBankPanUpdateResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUpdateResponse.getStatus(),
                                        yesBankPanUpdateResponse.getMessage());
                                ErrorDialogUtils.showError( getContext(),yesBankPanUpdateResponse.getErrorStatus().getErrorCode(),getString(R.string.retry_error_message,binding.buttonNext.getText().toString()));
                            } else {
                                MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                        "PanVerificationFragment",
                                        yesBankPanUpdateResponse.getStatus(),
                                        yesBankPanUpdateResponse.getMessage());
                                clearForm();
                                ErrorDialogUtils.showError(getContext(),yesBankPanUpdateResponse.getErrorStatus().getErrorCode(),yesBankPanUpdateResponse.getMessage());
                            }
                        } else {
                            MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                                    "PanVerificationFragment",
                                    yesBankPanUpdateResponse.getStatus(),
                                    yesBankPanUpdateResponse.getMessage());
                            clearForm();
                            ErrorDialogUtils.showError(getContext(),
                                    AppUtils.SOMETHING_ERROR_CODE,"");
                        }
                    }
                    // The update result is logged after whichever branch ran above.
                    androidx.datastore.preferences.b_2.logPanConfirmDetailsResult(yesBankPanUpdateResponse.getMessage(),
                            yesBankPanUpdateResponse.getErrorStatus().getErrorCode());
                } else {
                    // A screenType that is neither an upload nor an update type shows the generic
                    // error.
                    ErrorDialogUtils.showError(getContext(),
                            AppUtils.SOMETHING_ERROR_CODE,"");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions while handling a reply are printed and passed to logFragmentError.
            AppUtils.logFragmentError(this, "submit doc", "PanVerificationFragment", ex);
        }
    }

    /**
     * Handles failure messages. Every call is first logged as a submit failure. The network
     * message gets no retry. Other failures on the KYC tag are retried up to twice with isRetry
     * true, and after that the error dialog is shown.
     */
    @Override
    public void onComplete(String response, String tag) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            MixpanelEvents.logSubmitFailure(requireActivity(), "submit doc",
                    "PanVerificationFragment", false, response);

            // The network message is compared case-insensitively. It resets the counter, clears
            // the form for an upload and shows the network error dialog.
            if (response.equalsIgnoreCase("Check your internet connection")) {
                retryCount = 0;
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                if (tag.equalsIgnoreCase("v1/yes_bank_kyc/") &&
                        (screenType.equalsIgnoreCase("dw_pan_upload") ||
                                screenType.equalsIgnoreCase("pan_upload"))) {
                    clearForm();
                }
                ErrorDialogUtils.showError(requireActivity(), AppUtils.NETWORK_ERROR_CODE,response);

            } else if (retryCount < 2 && tag.equals("v1/yes_bank_kyc/") &&
                    (screenType.equalsIgnoreCase("dw_pan_update") ||
                            screenType.equalsIgnoreCase("pan_update"))) {

                // With retryCount at 0 the first retry runs and the count becomes 1, and with 1
                // the second retry runs. A third failure finds 2 and falls to the final branch.
                // The body is rebuilt from the current form.
                retryCount++;
                repository.submitYesBankKyc(this, buildPanRequest(true));

            } else if (retryCount < 2 && tag.equalsIgnoreCase("v1/yes_bank_kyc/") &&
                    (screenType.equalsIgnoreCase("dw_pan_upload") ||
                            screenType.equalsIgnoreCase("pan_upload"))) {
                retryCount++;
                // The upload retry resends the same frontUri and coordinates with isRetry true.
                ImageUploadUtils.submitRequest(this, binding.progressBar.progressOverlay, repository, ImageUploadUtils.buildUploadJson(requireActivity(), screenType, frontUri, null, componentId, "individualPan", latitude, longitude, true));

            } else {
                // The final failure resets the counter so the next user action starts over, and
                // clears the form when an upload failed.
                retryCount = 0;
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                if (tag.equalsIgnoreCase("v1/yes_bank_kyc/") &&
                        (screenType.equalsIgnoreCase("dw_pan_upload") ||
                                screenType.equalsIgnoreCase("pan_upload"))) {
                    clearForm();
                }
                ErrorDialogUtils.showError(requireActivity(), AppUtils.SOMETHING_ERROR_CODE,response);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.logFragmentError(this, "submit doc", "PanVerificationFragment", ex);
        }
    }

    @Override
    public void onPickerClosed() {

    }

    /**
     * The picked image goes to CropImageActivity under the path extra. The crop is started from
     * the host activity with the SELECTED_IMG_CROP field as request code.
     */
    @Override
    public void onImageSelected(Uri imgUri) {
        try {
            Intent cropIntent = new Intent(requireActivity(), CropImageActivity.class);
            cropIntent.putExtra("path", imgUri);
            requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Stores the fix and resumes the photo step with the saved chooseType, whichever method asked
     * for the fix.
     */
    @Override
    public void onPointChanged(double lat, double lng) {
        try {
            latitude = lat;
            longitude = lng;

            pickPhoto(chooseType);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The permission sheet requests with SELECT_PICTURE_CAMERA, so this code resumes pickPhoto
     * whatever the grant result was. pickPhoto checks the permission again and shows the sheet
     * again if it is still missing. Exceptions here are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            if (requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                pickPhoto(chooseType);
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The first vararg is the picker source, and 0 is used when none is passed.
     */
    void pickPhoto(int... types) {
        try {
            int sourceType = types.length > 0 ? types[0] : 0;

            // Without storage permission a sheet asks first. Permission is requested only when the
            // user chooses to proceed, and the flow resumes in onRequestPermissionsResult.
            if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getExternalStoragePermissions())) {
                PermissionBottomSheet sheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionCallback() {
                    @Override
                    public void onContinue(boolean isProceed) {
                        if (isProceed) {
                            PermissionUtil.getInstance().requestPermissionsCompat(requireActivity(), PermissionUtil.getInstance().getExternalStoragePermissions(), ImagePicker.SELECT_PICTURE_CAMERA);
                        }
                    }
                });
                sheet.setLocationPermissionDisplay();
                sheet.show(getChildFragmentManager(), "");
                return;
            }

            // Clears any earlier missing-image error before the new attempt.
            binding.txvErrorUpload.setVisibility(View.GONE);
            setDotBorderError(binding.llDotRectangle, false);
            // Here a fix is requested when either coordinate is missing, and the flow resumes in
            // onPointChanged.
            if (latitude == null || longitude == null) {
                requestLocation();
            } else {

                if (this.componentId != null && !this.componentId.isEmpty()) {
                    // The ApplicationData photo-select flag is set before the source is opened.
                    ApplicationData.instance.setPhotoSelectRunning(true);
                    choosePhoto.selectSource(sourceType);
                }else {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // An effectively final copy is needed so the anonymous listener can use the
                    // source.
                    int finalSourceType = sourceType;
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycUnavailable() {
                          binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(requireActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                        @Override
                        public void onKycAvailable() {
                            // After reading the component id, the flow re-enters pickPhoto through
                            // launchCameraIfPermitted.
                            componentId = DashboardNavigator.getConfigValue("PAN");
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            launchCameraIfPermitted(PanVerificationFragment.this, finalSourceType);
                        }
                    });

                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Handles three cases. A successful crop is compressed. A successful camera capture is sent to
     * crop. A result code equal to SELECT_PICTURE_CAMERA is also treated as a capture and sent to
     * crop.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == ImagePicker.SELECTED_IMG_CROP || requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    try {
                        if (requestCode == ImagePicker.SELECTED_IMG_CROP) {
                            // The crop screen returns its result as a URI string in the uri extra,
                            // and its path is what the compressor reads.
                            cropImage = data.getStringExtra("uri");
                            myUri = Uri.parse(cropImage);

                            try {
                                // The compressor reports to PanCompressListener, which stores the
                                // file and starts the upload.
                                new ImageCompressor(requireActivity(), myUri.getPath(), new PanCompressListener(this));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {

                            Bundle bundle = data.getExtras();
                            // The camera returns a file path under IMAGE_PATH, which is wrapped as
                            // a file URI for the crop screen.
                            cropImage = (String) bundle.get("IMAGE_PATH");

                            myUri = Uri.fromFile(new File(cropImage));

                            Intent cropIntent = new Intent(requireActivity(), CropImageActivity.class);
                            cropIntent.putExtra("path", myUri);
                            requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);
                        }


                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {

                // This branch repeats the camera handling for a result code equal to the camera
                // request code.
                Bundle bundle = data.getExtras();
                cropImage = (String) bundle.get("IMAGE_PATH");

                myUri = Uri.fromFile(new File(cropImage));

                Intent cropIntent = new Intent(requireActivity(), CropImageActivity.class);
                cropIntent.putExtra("path", myUri);
                requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads isResubmit from the arguments, and only when the key is present; otherwise it stays
     * false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            if (getArguments() != null && getArguments().containsKey("isResubmit")) {
                isResubmit = getArguments().getBoolean("isResubmit", false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is created before the try block, so the returned root exists even when the
        // wiring below fails.
        binding= PanUploadBinding.inflate(inflater,container,false);
        // Inflate the layout for this fragment
        repository = RestRepository.getInstance();
        // The picker is bound to the host activity, and this fragment is registered as both of its
        // listeners.
        choosePhoto = new ImagePicker(requireActivity(), this);
        choosePhoto.setListeners(this, this);
        try {
            Bundle report = new Bundle();
            report.putString(AnalyticsKeys.SECTION_TAG, "PanVerificationFragment");
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.SCREEN_VIEW, AnalyticsEvents.EVENT_PAN_SCREEN_VIEWED, report);

            // The id may be null or empty here, in which case each later action fetches KYC
            // components first.
            componentId = DashboardNavigator.getConfigValue("PAN");
            try {
                // A failure while building the support link is caught on its own, so the click
                // listeners below are still wired.
                AppUtils.setSpannableSpan(binding.txvSubmitTicket, getString(R.string.have_issues_submit_ticket),
                        getString(R.string.submit_ticket), R.font.manrope_medium, requireActivity(), new PanSupportSpan(this));
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            binding.imgPan.setOnClickListener(new PanCameraListener(this));
            binding.clGalleryLayout.setOnClickListener(new PanGalleryListener(this));
            binding.clCameraLayout.setOnClickListener(new PanCaptureListener(this));
            // A tap on this card discards the picked image and clears the form.
            binding. cvDelete.setOnClickListener(v -> clearForm());
            // Next runs validateInputs and submits only when it passes.
            binding.buttonNext.setOnClickListener(new LanguageLoadCallback(this));
            binding. edDob.setOnDateSelectionListener(new PanDobListener(this));
            // The PAN field is not typed by the user; it is filled from the upload reply.
            binding.edPan.disableInput();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Date picker callback that sets the age flag from the picked Date. It formats the same date
     * twice: with false for apiDate and with true for the display text.
     */
    public static class PanDobListener implements CustomDateController.OnDateSelectionListener {
        private final WeakReference<PanVerificationFragment> panRef;
        public PanDobListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }

        @Override
        public void onDateSelection(Date date) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.isOlderThan18 = AppUtils.isOlderThan18(date);
            panVerificationFragment.apiDate = AppUtils.getFormatedDate(date, false);
            panVerificationFragment.binding.edDob.setText(AppUtils.getFormatedDate(date, true));
        }
    }

    /**
     * Forwards a tap on the card image to the upload card, but only while that card is visible.
     * After an image is chosen the card is hidden, so the tap then does nothing.
     */
    public static class PanCameraListener implements View.OnClickListener{
        private final WeakReference<PanVerificationFragment> panRef;
        public PanCameraListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(View v) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            if (panVerificationFragment.binding.cvUpload.getVisibility() == View.VISIBLE)
                panVerificationFragment.binding.cvUpload.performClick();
        }
    }

    /**
     * Stores the gallery source before pickPhoto, so the permission and location resumes keep
     * using the gallery.
     */
    public static class PanGalleryListener implements View.OnClickListener {
        private final WeakReference<PanVerificationFragment> panRef;
        public PanGalleryListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(View view) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.chooseType = 1;
            panVerificationFragment.pickPhoto(panVerificationFragment.chooseType);
        }
    }

    // Opens the picker only when storage permission is already granted
    public static void launchCameraIfPermitted(PanVerificationFragment panVerificationFragment,int sourceType) {
        PermissionUtil permissionUtil=PermissionUtil.getInstance();
        if (permissionUtil.hasAnyPermission(panVerificationFragment.requireActivity(), PermissionUtil.getInstance().getExternalStoragePermissions())) {
            panVerificationFragment.pickPhoto(sourceType);
        }
    }

    /**
     * Stores the camera source before pickPhoto, so the permission and location resumes keep using
     * the camera.
     */
    public static class PanCaptureListener implements View.OnClickListener {
        private final WeakReference<PanVerificationFragment> panRef;
        public PanCaptureListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(View v) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.chooseType = 0;
            panVerificationFragment.pickPhoto(panVerificationFragment.chooseType);
        }
    }

    /**
     * Submits the details without running validateInputs first, unlike the handler wired to Next.
     */
    public static class PanSubmitListener implements View.OnClickListener {
        private final WeakReference<PanVerificationFragment> panRef;
        public PanSubmitListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(View v) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.submitPanWithLocation();
        }
    }

    /**
     * Clickable part of the support text, which opens SupportActivity.
     */
    public static class PanSupportSpan extends ClickableSpan{
        private final WeakReference<PanVerificationFragment> panRef;
        public PanSupportSpan(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(@NonNull View view) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.startActivity(new Intent(panVerificationFragment.requireContext(), SupportActivity.class));
        }
    }

    /**
     * Receives the compressor's result for the cropped image.
     */
    public static class PanCompressListener implements ImageCompressor.CompressListener{
        private final WeakReference<PanVerificationFragment> panRef;
        public PanCompressListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }

        // ImageCompressor reports the compressed file's path, or "" when compressing failed.
        @Override
        public void onCompressed(String filePath) {
            if (filePath != null && !filePath.isEmpty()) {
                onSuccess(Uri.fromFile(new java.io.File(filePath)));
            } else {
                onError(new java.io.IOException("Image compression failed"));
            }
        }
        // Reached through onCompressed above.
        public void onSuccess(Uri file) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            // The compressed file's path becomes frontUri. The upload area then switches to
            // preview mode, with the source options hidden and the preview and delete card shown.
            panVerificationFragment.frontUri = file.getPath();
            panVerificationFragment.binding.txvErrorUpload.setVisibility(View.GONE);
            panVerificationFragment.setDotBorderError(panVerificationFragment.binding.llDotRectangle, false);
            panVerificationFragment.binding.imgSelectedPan.setImageURI(file);
            panVerificationFragment.binding.clGalleryLayout.setVisibility(View.GONE);
            panVerificationFragment.binding.clCameraLayout.setVisibility(View.GONE);
            panVerificationFragment.binding.cvUpload.setVisibility(View.GONE);
            panVerificationFragment.binding.txvFrontPan.setVisibility(View.GONE);
            panVerificationFragment.binding.cvDelete.setVisibility(View.VISIBLE);
            panVerificationFragment.binding.imgSelectedPan.setVisibility(View.VISIBLE);
            panVerificationFragment.binding.imgPan.setVisibility(View.VISIBLE);
            panVerificationFragment.binding.llDotRectangle.setVisibility(View.VISIBLE);
            panVerificationFragment.binding.txvPanVerifyDesc.setText("Kindly ensure the details are accurately captured by reviewing the information provided below.");
            // the photo is read by the bank's OCR, whose reply fills in the details below
            panVerificationFragment.upload();
        }

        // Reached through onCompressed above when no compressed file came back.
        public void onError(Throwable error) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            // On failure only a toast is shown; frontUri and the layout are left unchanged.
            Toast.makeText(panVerificationFragment.requireActivity(), panVerificationFragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Used by submitPanWithLocation when no component id is known. Once components are available
     * it reads the id and sends the update request.
     */
    public static class PanFetchCallback implements KycComponentManager.KycListener{
        private final WeakReference<PanVerificationFragment> panRef;
        public PanFetchCallback(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onKycUnavailable() {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // When components are unavailable, the overlay is hidden and a generic toast is shown.
            Toast.makeText(panVerificationFragment.requireActivity(), panVerificationFragment.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onKycAvailable() {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.componentId = DashboardNavigator.getConfigValue("PAN");
            panVerificationFragment.binding.progressBar.progressOverlay.setVisibility(View.GONE);
            panVerificationFragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            // The body is built here with isRetry false, which also sets screenType to an update
            // type.
            panVerificationFragment.repository.submitYesBankKyc(panVerificationFragment, panVerificationFragment.buildPanRequest(false));
        }
    }

    /**
     * Upload counterpart of PanFetchCallback, used by upload when no component id is known.
     */
    public static class AccountRevokedContactListener implements KycComponentManager.KycListener{
        private final WeakReference<PanVerificationFragment> panRef;
        public AccountRevokedContactListener(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onKycUnavailable() {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            // When components are unavailable, only the overlay is hidden and no message is shown.
            panVerificationFragment.binding.progressBar.progressOverlay.setVisibility(View.GONE);
        }
        @Override
        public void onKycAvailable() {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            panVerificationFragment.componentId = DashboardNavigator.getConfigValue("PAN");
            // Sends the same upload as upload, using the screenType that upload already set.
            ImageUploadUtils.submitRequest(panVerificationFragment, panVerificationFragment.binding.progressBar.progressOverlay, panVerificationFragment.repository, ImageUploadUtils.buildUploadJson(panVerificationFragment.requireActivity(), panVerificationFragment.screenType, panVerificationFragment.frontUri, null, panVerificationFragment.componentId, "individualPan", panVerificationFragment.latitude, panVerificationFragment.longitude, false));
        }
    }

    public static class LanguageLoadCallback implements View.OnClickListener{
        private final WeakReference<PanVerificationFragment> panRef;
        public LanguageLoadCallback(PanVerificationFragment panRefs) {
            panRef=new WeakReference<>(panRefs);
        }
        @Override
        public void onClick(View v) {
            PanVerificationFragment panVerificationFragment=panRef.get();
            if (panVerificationFragment==null)return;
            // Nothing is sent while any form check fails; validateInputs has already marked the
            // failing field.
            if (panVerificationFragment.validateInputs()) {
                panVerificationFragment.submitPanWithLocation();
            }
        }
    }

    /**
     * Offers alternative father's names from NameSuggestions in a bottom sheet. When there are
     * none, the field gets the length error and a toast says no suggestion is available.
     */
    public static void showFatherNameSuggestions(PanVerificationFragment panVerificationFragment,String fatherName) {
        try {
            ArrayList nameList = NameSuggestions.getSuggestions(fatherName);
            if (nameList.size() > 0) {
                FatherNameUpdateBottomSheetFragment bottomSheetFragment = new FatherNameUpdateBottomSheetFragment(fatherName, nameList, new FatherNameUpdateBottomSheetFragment.ClickEventTracker(panVerificationFragment));
                bottomSheetFragment.show(panVerificationFragment.getChildFragmentManager(), "");
            } else {
                panVerificationFragment.binding.edFatherName.setErrorText(panVerificationFragment.getString(R.string.father_name_length_validation));
                Toast.makeText(panVerificationFragment.requireActivity(),R.string.no_suggestion_available_father_name, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // static accessors used by this screen's helper listener classes
    static PanUploadBinding getBinding(PanVerificationFragment h) { return h.binding; }
    /**
     * Lets code outside the fragment replace the component id.
     */
    static void setComponentId(PanVerificationFragment h, String a0) { h.componentId = a0; }
    static void setChooseType(PanVerificationFragment h, int a0) { h.chooseType = a0; }
    static int getChooseType(PanVerificationFragment h) { return h.chooseType; }
    static void submitPanWithLocation(PanVerificationFragment h) { h.submitPanWithLocation(); }

    /**
     * Sets the father's name text directly. validateInputs still applies its pattern and
     * 20-character checks before any submission.
     */
    static void setFatherName(PanVerificationFragment fragment, String fatherName) {
        fragment.binding.edFatherName.setText(fatherName);
    }
}
