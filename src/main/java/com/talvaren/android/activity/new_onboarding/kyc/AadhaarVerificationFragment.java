/*
 * Runs the Aadhaar document step of onboarding: the user picks front and back card images, each
 * cropped and compressed, and the pair is uploaded with the device location and a KYC component
 * id. A later verification update request then sends the user on to the OTP screen, an email
 * screen or the next onboarding screen. Image picking goes through ensureFrontPhotoPermission or
 * ensureBackPhotoPermission, onImageSelected, onActivityResult and uploadSelectedImage, and
 * uploadSide decides which slot a result fills. Upload and update replies arrive on the same KYC
 * endpoint path, so screenType, set just before each request, decides how onError2 and onComplete
 * read the reply. Location arrives asynchronously through onPointChanged, and the request entry
 * points fetch a missing location or component id instead of sending.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import app.callback4.PointListener;
import app.kyc4.Address;
import app.kyc4.VerificationRequest;
import app.otp2.OtpResponse;
import address.AddressResponse;
import utils.ErrorDialogUtils;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OauthAadhaarFlow;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.ImagePicker;
import com.talvaren.android.common_for_app.ImageCompressor;
import com.talvaren.android.common_for_app.ImageUploadUtils;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FileUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.AadhaarUploadBinding;
import app.binding.ProgressOverlayBinding;

import java.io.File;
import java.util.Arrays;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import compat.ColorUtils;

public class AadhaarVerificationFragment extends Fragment implements PointListener, ApiCallback, OauthAadhaarFlow.OauthCallback, ImagePicker.ImagePickerCallback {

   private static final char space = ' ';
    Uri selectedImageUri;
    String path;
    /**
     * Multipart parts built from the compressed images. A non-null front is what lets the back
     * slot be chosen, and it decides which side a camera permission grant resumes.
     */
    MultipartBody.Part front, back;
    private RestRepository repository;
    Uri myUri;
    protected AadhaarUploadBinding binding;
    /**
     * Starts as the screenType argument, then is overwritten with an upload or update value right
     * before each request; reply routing in onError2 and onComplete depends on it matching the
     * request last sent.
     */
    private String screenType = "";
    /**
     * componentId comes from the "Adhar" config value and may be empty until a KYC component check
     * succeeds; frontUri and backUri hold the cropped image paths that are sent in the upload
     * JSON.
     */
    private String componentId, frontUri, backUri;
    /**
     * An "ETB" value, compared without regard to case, selects the etb_ screen types and allows
     * the uid taken from the upload reply to be used as a fallback.
     */
    private String flowType = "";
    /**
     * Created lazily by fetchCurrentLocation and then reused for later location requests.
     */
    private LocationHelper getCurrentLocation;
    /**
     * Both coordinates stay null until onPointChanged runs; each request gate treats "both null"
     * as having no location yet.
     */
    private Double latitude;
    private Double longitude;
    /**
     * 0 means the next cropped image fills the front slot and 1 means it fills the back slot;
     * accepting a front image moves this to 1.
     */
    int uploadSide = 0;
    /**
     * Sent as the attempt number in each update request; it is incremented after each send and
     * overwritten by the attempt value that a successful reply reports.
     */
    int attemptOTP = 0;
    /**
     * Counts automatic resends in onComplete and is capped at two; it is reset to 0 when an upload
     * or update succeeds.
     */
    int retryCount = 0;
    int requestCode = 0;
    /**
     * Request code used when onImageSelected starts the crop screen.
     */
    int SELECTED_IMG_CROP = 102;
    /**
     * Path string of the last crop or camera result; the accepted side copies it into frontUri or
     * backUri.
     */
    private String cropImage;
    /**
     * Created in onCreateView, with this fragment registered for both of its listener slots.
     */
    private ImagePicker choosePhoto = null;
    /**
     * Aadhaar number delivered to onSuccess; an update request uses it as the uid in preference to
     * any other value.
     */
    protected String aadhaarNumber = "";
    /**
     * Uid read from a successful upload reply; it is used as the uid only in the ETB flow and only
     * when aadhaarNumber is empty.
     */
    protected String etbAadhaarNumber = "";
    /**
     * Partner reference number from a successful upload reply, exposed to helpers through
     * getPrnNumber.
     */
    private String prnNumber = "";
    /**
     * Parsed reply of the last update request.
     */
    OtpResponse yesBankAadharUpdateResponse;
    /**
     * Parsed reply of the last upload request. buildAadhaarUpdateRequest reads the name and
     * address fields from it, so an upload must have been parsed before an update request can be
     * built.
     */
    AddressResponse yesBankAadharUploadResponse;
    /**
     * Read from the redo_aadhaar argument; it is false when the fragment has no arguments.
     */
    private boolean redoAadhaar = false;
    /**
     * Created in onCreate, so it exists before onActivityResult forwards results to it.
     */
    private OauthAadhaarFlow onBoardingAadhaarUtils;

    /**
     * Inflates the layout, looks up every required child view and builds the binding by hand, then
     * reads the arguments, starts a location request and wires the click listeners. A missing view
     * ends the lookup and throws with its resource name, while errors during the later setup are
     * only printed, so the view is still returned.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aadhaar_verification, container, false);

        // Bind the layout views; the first missing one is reported by its resource name
        int missingId = R.id.buttonVerifyAadhaarOtp;
        // missingId is updated before each lookup, so a break out of this labelled block leaves it
        // naming the view that was not found. Example: if clFront is absent, the throw below
        // reports the clFront resource name.
        bindViews:
        {
            CustomMaterialButton buttonVerifyAadhaarOtp = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.buttonVerifyAadhaarOtp);
            if (buttonVerifyAadhaarOtp == null) break bindViews;
            missingId = R.id.clBack;
            ConstraintLayout clBack = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.clBack);
            if (clBack == null) break bindViews;
            missingId = R.id.clFront;
            ConstraintLayout clFront = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.clFront);
            if (clFront == null) break bindViews;
            missingId = R.id.clFrontBack;
            ConstraintLayout clFrontBack = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.clFrontBack);
            if (clFrontBack == null) break bindViews;
            missingId = R.id.cvDeleteBack;
            CardView cvDeleteBack = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvDeleteBack);
            if (cvDeleteBack == null) break bindViews;
            missingId = R.id.cvDeleteFront;
            CardView cvDeleteFront = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvDeleteFront);
            if (cvDeleteFront == null) break bindViews;
            missingId = R.id.cvUploadBack;
            CardView cvUploadBack = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvUploadBack);
            if (cvUploadBack == null) break bindViews;
            missingId = R.id.cvUploadFront;
            CardView cvUploadFront = (CardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cvUploadFront);
            if (cvUploadFront == null) break bindViews;
            missingId = R.id.imgBack;
            ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgBack);
            if (imgBack == null) break bindViews;
            missingId = R.id.imgFront;
            ImageView imgFront = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgFront);
            if (imgFront == null) break bindViews;
            missingId = R.id.imgSelectedAadhaarBack;
            ImageView imgSelectedAadhaarBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgSelectedAadhaarBack);
            if (imgSelectedAadhaarBack == null) break bindViews;
            missingId = R.id.imgSelectedAadhaarFront;
            ImageView imgSelectedAadhaarFront = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgSelectedAadhaarFront);
            if (imgSelectedAadhaarFront == null) break bindViews;
            missingId = R.id.llDotRectangleBack;
            LinearLayout llDotRectangleBack = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.llDotRectangleBack);
            if (llDotRectangleBack == null) break bindViews;
            missingId = R.id.llDotRectangleFront;
            LinearLayout llDotRectangleFront = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.llDotRectangleFront);
            if (llDotRectangleFront == null) break bindViews;
            missingId = R.id.progressBar;
            View progressBarView = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.progressBar);
            if (progressBarView == null) break bindViews;
            // The progress bar is an included layout, so it gets its own binding; its
            // progressOverlay is shown and hidden around each request.
            ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressBarView);
            missingId = R.id.txvAadhaarNote;
            TextView txvAadhaarNote = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvAadhaarNote);
            if (txvAadhaarNote == null) break bindViews;
            missingId = R.id.txvAadhaarVerify;
            TextView txvAadhaarVerify = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvAadhaarVerify);
            if (txvAadhaarVerify == null) break bindViews;
            missingId = R.id.txvBack;
            TextView txvBack = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvBack);
            if (txvBack == null) break bindViews;
            missingId = R.id.txvErrorUploadBack;
            TextView txvErrorUploadBack = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvErrorUploadBack);
            if (txvErrorUploadBack == null) break bindViews;
            missingId = R.id.txvErrorUploadFront;
            TextView txvErrorUploadFront = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvErrorUploadFront);
            if (txvErrorUploadFront == null) break bindViews;
            missingId = R.id.txvFront;
            TextView txvFront = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvFront);
            if (txvFront == null) break bindViews;
            missingId = R.id.txvSubmitTicket;
            TextView txvSubmitTicket = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSubmitTicket);
            if (txvSubmitTicket == null) break bindViews;

            // Built only after every lookup above succeeded, so all the binding fields used later
            // are non-null.
            binding = new AadhaarUploadBinding((ConstraintLayout) view, buttonVerifyAadhaarOtp, clBack, clFront, clFrontBack,
                    cvDeleteBack, cvDeleteFront, cvUploadBack, cvUploadFront, imgBack, imgFront, imgSelectedAadhaarBack,
                    imgSelectedAadhaarFront, llDotRectangleBack, llDotRectangleFront, progressBar, txvAadhaarNote,
                    txvAadhaarVerify, txvBack, txvErrorUploadBack, txvErrorUploadFront, txvFront, txvSubmitTicket);
            // The repository is a shared instance; every KYC request is sent through it with this
            // fragment as the callback.
            repository = RestRepository.getInstance();
            choosePhoto = new ImagePicker(requireActivity(), this);
            choosePhoto.setListeners(this, this);


            // Setup failures below are printed and swallowed, so the screen still appears with
            // whatever part of the wiring completed.
            try {
                // An empty value here is not fatal: the upload and update paths run a KYC
                // component check and read this value again when it is missing.
                componentId = DashboardNavigator.getConfigValue("Adhar");
                if (getArguments() != null && getArguments().containsKey("screenType")) {
                    screenType = getArguments().getString("screenType");
                }
                if (getArguments() != null && getArguments().containsKey("flowType")) {
                    flowType = getArguments().getString("flowType");
                }
                // Evaluates to false when there are no arguments or the key is absent.
                redoAadhaar = getArguments() != null && getArguments().getBoolean("redo_aadhaar");

                try {
                    // Turns the submit-ticket part of the issues text into a clickable span; a
                    // failure here is printed and does not stop the rest of the setup.
                    AppUtils.setSpannableSpan(binding.txvSubmitTicket, getString(R.string.have_issues_submit_ticket), getString(R.string.submit_ticket),
                            R.font.manrope_medium, requireActivity(), new AadhaarSupportSpan(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Requests the location now, so coordinates can reach onPointChanged before the
                // first upload gate checks them.
                fetchCurrentLocation();

                // Setup click listeners
                binding.buttonVerifyAadhaarOtp.setOnClickListener(new AadhaarSubmitListener(this));
                // The empty upload image and the selected preview of a side share one listener, so
                // tapping either one restarts the pick for that side.
                binding.imgFront.setOnClickListener(new AadhaarRetryListener(this));
                binding.cvDeleteFront.setOnClickListener(new AadhaarConfirmListener(this));
                binding.imgBack.setOnClickListener(new AadhaarBackListener(this));
                binding.cvDeleteBack.setOnClickListener(new AadhaarCancelListener(this));
                binding.imgSelectedAadhaarFront.setOnClickListener(new AadhaarRetryListener(this));
                binding.imgSelectedAadhaarBack.setOnClickListener(new AadhaarBackListener(this));

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only reached when every view was found.
            return binding.getRootView();
        }
        // Reached only through a break, with missingId naming the first view that was missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Check if images are selected correctly
    public static boolean checkImagesSelected(AadhaarVerificationFragment host) {
        // The front is checked first, so when both images are missing only the front slot is
        // marked red; the method returns true only when frontUri and backUri are both set.
        if (host.frontUri == null) {
            host.binding.txvErrorUploadFront.setVisibility(View.VISIBLE);
            host.binding.llDotRectangleFront.setBackground(ColorUtils.getDrawable(host.getActivity(), R.drawable.dots_rectangle_red));
            return false;
        } else if (host.backUri == null) {
            host.binding.txvErrorUploadBack.setVisibility(View.VISIBLE);
            host.binding.llDotRectangleBack.setBackground(ColorUtils.getDrawable(host.getActivity(), R.drawable.dots_rectangle_red));
            return false;
        }
        return true;
    }

    // Reset back image-related UI elements
    public static void resetBackImage(AadhaarVerificationFragment host) {
        // Clears the back part and path so an older back image cannot be paired with a newly
        // chosen front, then shows the empty back slot again.
        host.back = null;
        host.backUri = null;

        host.binding.imgBack.setVisibility(View.VISIBLE);
        host.binding.cvUploadBack.setVisibility(View.VISIBLE);
        host.binding.txvBack.setVisibility(View.VISIBLE);
        host.binding.imgSelectedAadhaarBack.setVisibility(View.GONE);
        host.binding.cvDeleteBack.setVisibility(View.GONE);
    }

    // Upload Aadhaar Images if both front and back are available
    public static void uploadAadhaarImages(AadhaarVerificationFragment host) {
        try {
            // With no coordinates yet, this only asks for a location and sends nothing; the user
            // has to pick the image again once onPointChanged has stored the coordinates.
            if (host.latitude == null && host.longitude == null) {
                host.fetchCurrentLocation();
            } else if (host.componentId == null || host.componentId.isEmpty()) {
                host.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                // The component id is missing, so the overlay is shown and a KYC component check
                // runs instead of the upload; the callback receives this fragment.
                KycComponentManager.getInstance().checkKycComponents(new AadhaarSdkCallback(host));
            } else {
                // Sends the upload JSON built from the two cropped paths, the component id and the
                // coordinates with its final flag false; onComplete resends the same data with
                // that flag true.
                ImageUploadUtils.submitRequest(host, host.binding.progressBar.progressOverlay, host.repository,
                        ImageUploadUtils.buildUploadJson(host.getActivity(), host.screenType, host.frontUri, host.backUri,
                                host.componentId, "aadhaar", host.latitude, host.longitude,false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the verification update body from the parsed upload reply plus the current state:
     * attempt count, coordinates, device IP and uid. It also sets screenType as a side effect, so
     * the reply is routed to the update branch in onError2. Any exception, including the upload
     * reply not being parsed yet, falls through to the catch.
     */
    public JsonObject buildAadhaarUpdateRequest(boolean isRetry) {
        try {

            // Sets screenType to the update value for this flow before the request leaves, because
            // the reply handlers choose their branch from it.
            if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
                screenType = "etb_aadhaar_update";
            } else {
                screenType = "aadhaar_update";
            }

            VerificationRequest verificationRequest = new VerificationRequest();
            verificationRequest.setScreenType(screenType);
            verificationRequest.setComponentId(componentId);
            verificationRequest.setDocumentAadhaar();
            verificationRequest.setRetry(isRetry);
            // Carries the value attemptOTP has before submitAadhaarUpdate increments it; for
            // example, the first send carries 0 and leaves the field at 1.
            verificationRequest.setAttempt(attemptOTP);
            if (latitude != null) {
                verificationRequest.setLatitude(String.valueOf(latitude));
            }
            if (longitude != null) {
                verificationRequest.setLongitude(String.valueOf(longitude));
            }

            // A blank IP is left out of the request rather than sent as an empty value.
            String ipAddress = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!ipAddress.isEmpty()) {
                verificationRequest.setCustomerIp(ipAddress);
            }

            // The address fields are copied from the parsed upload reply, so the update sends the
            // same data the server read from the card images.
            Address address = new Address();
            address.setAddress(yesBankAadharUploadResponse.getData().getAddress());
            address.setCity(yesBankAadharUploadResponse.getData().getCity());
            address.setDistrict(yesBankAadharUploadResponse.getData().getDistrict());
            address.setPincode(yesBankAadharUploadResponse.getData().getPincode());

            // Uid precedence: the number delivered to onSuccess comes first; without it only the
            // ETB flow falls back to the uid from the upload reply, and otherwise no uid is set.
            if (aadhaarNumber != null && !aadhaarNumber.isEmpty()) {
                address.setUid(aadhaarNumber);
            } else if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
                if (etbAadhaarNumber != null && !etbAadhaarNumber.isEmpty()) {
                    address.setUid(etbAadhaarNumber);
                }
            }


            address.setName(yesBankAadharUploadResponse.getData().getName());
            address.setState(yesBankAadharUploadResponse.getData().getState());

            verificationRequest.setData(address);

            // Gson turns the request bean into a JSON object tree, which the repository call takes
            // directly.
            return (JsonObject) new Gson().toJsonTree(verificationRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Returns both slots to their empty state and sets uploadSide back to 0, so the next image
     * picked fills the front slot again.
     */
    public void resetImageViews() {
        front = null;
        back = null;

        frontUri = null;
        backUri = null;

        uploadSide = 0;

        binding.imgFront.setVisibility(View.VISIBLE);
        binding.cvUploadFront.setVisibility(View.VISIBLE);
        binding.txvFront.setVisibility(View.VISIBLE);
        binding.imgSelectedAadhaarFront.setVisibility(View.GONE);
        binding.cvDeleteFront.setVisibility(View.GONE);

        binding.imgBack.setVisibility(View.VISIBLE);
        binding.cvUploadBack.setVisibility(View.VISIBLE);
        binding.txvBack.setVisibility(View.VISIBLE);
        binding.imgSelectedAadhaarBack.setVisibility(View.GONE);
        binding.cvDeleteBack.setVisibility(View.GONE);
    }

    /**
     * Performs the same reset as resetImageViews and then shows the error dialog for the given
     * message code with no extra text.
     */
    public void showErrorAndReset(String messageCode) {
        front = null;
        back = null;

        frontUri = null;
        backUri = null;

        uploadSide = 0;

        binding.imgFront.setVisibility(View.VISIBLE);
        binding.cvUploadFront.setVisibility(View.VISIBLE);
        binding.txvFront.setVisibility(View.VISIBLE);
        binding.imgSelectedAadhaarFront.setVisibility(View.GONE);
        binding.cvDeleteFront.setVisibility(View.GONE);

        binding.imgBack.setVisibility(View.VISIBLE);
        binding.cvUploadBack.setVisibility(View.VISIBLE);
        binding.txvBack.setVisibility(View.VISIBLE);
        binding.imgSelectedAadhaarBack.setVisibility(View.GONE);
        binding.cvDeleteBack.setVisibility(View.GONE);

        ErrorDialogUtils.show(getActivity(), messageCode, "");
    }

    /**
     * Reuses the existing helper when one exists, otherwise creates one with this fragment as the
     * listener; either way the result arrives later through onPointChanged.
     */
    public void fetchCurrentLocation() {
        try {
            if (getCurrentLocation != null) {
                getCurrentLocation.requestLocation(requireActivity());
            } else {
                getCurrentLocation = new LocationHelper(requireActivity(), this);
                getCurrentLocation.requestLocation(requireActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compresses the latest crop result and fills the slot chosen by uploadSide. An accepted front
     * moves uploadSide to 1 and clears the back slot, while an accepted back starts the upload at
     * once. An image over 2 MB after compression only shows a toast, leaving the slot and
     * uploadSide unchanged, so the user can pick again for the same side.
     */
    public void uploadSelectedImage() {
        try {
            if (uploadSide == 0) {
                new ImageCompressor(getActivity(), myUri.getPath(), new ImageCompressor.CompressListener() {
                    @Override
                    public void onCompressed(String path) {
                        // The size check runs on the compressed file, not on the crop output.
                        if (AppUtils.isFileUnder2MB(path)) {
                            binding.cvDeleteFront.setVisibility(View.VISIBLE);
                            binding.imgFront.setVisibility(View.GONE);
                            binding.cvUploadFront.setVisibility(View.GONE);
                            binding.txvFront.setVisibility(View.GONE);
                            binding.imgSelectedAadhaarFront.setVisibility(View.VISIBLE);

                            // The crop path, not the compressed path, is stored as frontUri; the
                            // upload JSON is built from this path.
                            frontUri = cropImage;

                            if (getActivity() != null) {
                                Glide.with(getActivity()).load(path).into(binding.imgSelectedAadhaarFront);
                            }

                            RequestBody requestBody = RequestBody.create(
                                    new File(path),
                                    MediaType.parse(FileUtils.getMimeType(path)
                                    ));

                            // The multipart field name "front_image" matches the "back_image" part
                            // built for the other side.
                            front = MultipartBody.Part.createFormData("front_image", new File(path).getName(), requestBody);
                            // The next accepted image goes to the back slot.
                            uploadSide = 1;
                            // Any earlier back image is dropped, so a back image must be picked
                            // again after the front changes, and that pick is what starts the
                            // upload.
                            resetBackImage(AadhaarVerificationFragment.this);

                        } else {
                            // The activity is checked because this callback may run after the
                            // fragment has been detached.
                            if (getActivity() != null) {

                                Toast.makeText(getActivity(), R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
                            }


                        }
                    }
                });


            } else {
                new ImageCompressor(getActivity(), myUri.getPath(), new ImageCompressor.CompressListener() {
                    @Override
                    public void onCompressed(String path) {

                        if (AppUtils.isFileUnder2MB(path)) {
                            binding.cvDeleteBack.setVisibility(View.VISIBLE);
                            binding.imgBack.setVisibility(View.GONE);
                            binding.cvUploadBack.setVisibility(View.GONE);
                            binding.txvBack.setVisibility(View.GONE);
                            binding.imgSelectedAadhaarBack.setVisibility(View.VISIBLE);

                            if (getActivity() != null) {
                                Glide.with(getActivity()).load(path).into(binding.imgSelectedAadhaarBack);
                            }

                            // Set before the upload starts, because uploadAadhaarImages builds the
                            // request from frontUri and backUri.
                            backUri = cropImage;

                            RequestBody requestBody = RequestBody.create(
                                    new File(path),
                                    MediaType.parse(FileUtils.getMimeType(path)
                                    ));

                            back = MultipartBody.Part.createFormData("back_image", new File(path).getName(), requestBody);

                            // The overlay stays visible until a reply reaches onError2 or
                            // onComplete.
                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                            // Sets screenType to the upload value for this flow before sending, so
                            // the reply is read as an upload reply.
                            if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
                                screenType = "etb_aadhaar_upload";
                            } else {
                                screenType = "aadhaar_upload";
                            }
                            // A back image being accepted is the only trigger for the upload shown
                            // here; the front part was required before the back slot could be
                            // chosen.
                            uploadAadhaarImages(AadhaarVerificationFragment.this);

                        } else {
                            if (getActivity() != null) {

                                Toast.makeText(getActivity(), R.string.please_select_2_mb_image, Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a camera permission request, picking resumes only when the first two results are both
     * granted. The side is chosen by whether a front image exists yet.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        try {
            Arrays.deepToString(permissions);
            // Missing entries count as denied; for example, a one-element result leaves r2 denied,
            // and nothing resumes.
            int r1 = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
            int r2 = grantResults.length > 1 ? grantResults[1] : PackageManager.PERMISSION_DENIED;

            if (requestCode == ImagePicker.SELECT_PICTURE_CAMERA && r1 == PackageManager.PERMISSION_GRANTED && r2 == PackageManager.PERMISSION_GRANTED) {
                // With no front image yet the front pick resumes, otherwise the back pick resumes.
                if (front == null) {
                    ensureFrontPhotoPermission();
                } else {
                    ensureBackPhotoPermission();
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /*
     * update Aadhaar flow  API calling
     * */
    public void submitAadhaarUpdate() {
        try {
            // Without coordinates this only requests a location and returns; the update has to be
            // started again after onPointChanged has run.
            if (latitude == null && longitude == null) {
                fetchCurrentLocation();
            } else if (componentId != null && !componentId.isEmpty()) {
                binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                // The reply comes back through onError2, or through onComplete on failure.
                repository.submitYesBankKyc(this, buildAadhaarUpdateRequest(false));
                // Incremented after the request body is built, so the body carries the value from
                // before this call.
                attemptOTP++;
            } else {
                binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                // When the component check succeeds, the id is read from config again and this
                // method runs again; if the check fails, a generic toast is shown and nothing is
                // sent.
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                    @Override
                    public void onKycAvailable() {
                        // Fetch config values for KYC components
                        componentId = DashboardNavigator.getConfigValue("Adhar");
                        binding.progressBar.progressOverlay.setVisibility(View.GONE);

                        // Retry the update now that the component id is known
                        submitAadhaarUpdate();
                    }

                    @Override
                    public void onKycUnavailable() {
                        binding.progressBar.progressOverlay.setVisibility(View.GONE);
                        Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gates the back-image pick in order: location permission, then coordinates, then component
     * id, then a front image must already exist. Each missing item is fetched or asked for instead
     * of opening the chooser, and some of those paths call this method again once the item is
     * available.
     */
    public void ensureBackPhotoPermission() {
        try {
            // Any one granted location permission is enough to continue.
            if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(),
                    PermissionUtil.getInstance().getLocationPermissions())) {
                // Granting from the sheet runs this method again, so the remaining gates are
                // checked afresh; closing the sheet does nothing.
                PermissionBottomSheet permission = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ensureBackPhotoPermission();
                    }

                    @Override
                    public void onCloseRequested() {
                    }
                });

                permission.setLocationPermissionDisplay();
                permission.show(getChildFragmentManager(), "");
            } else {
                // The red error state of the back slot is cleared as soon as location permission
                // is present, before the other gates run.
                binding.txvErrorUploadBack.setVisibility(View.GONE);
                binding.llDotRectangleBack.setBackground(ColorUtils.getDrawable(getActivity(), R.drawable.dots_rectangle));
                // Without coordinates this only requests a location; the user has to tap again
                // once it has arrived.
                if (latitude == null && longitude == null) {
                    fetchCurrentLocation();
                } else if (componentId == null || componentId.isEmpty()) {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // After a successful component check the id is read again and the whole gate
                    // sequence is repeated.
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            // Fetch config values for KYC components
                            componentId = DashboardNavigator.getConfigValue("Adhar");
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);

                            // Retry now that the component id is known
                            ensureBackPhotoPermission();
                        }

                        @Override
                        public void onKycUnavailable() {
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    if (front != null) {

                        // The shared application state is told a photo selection is running before
                        // the chooser opens.
                        ApplicationData.instance.setPhotoSelectRunning(true);
                        // The result of this pick fills the back slot.
                        uploadSide = 1;
                        choosePhoto.openChooser();
                    } else {
                        // The back slot cannot be chosen before a front image has been accepted.
                        Toast.makeText(getActivity(), getString(R.string.please_upload_first), Toast.LENGTH_SHORT).show();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The front-side version of the same gate sequence; it has no prerequisite image and sets
     * uploadSide to 0, so the result replaces the front slot.
     */
    public void ensureFrontPhotoPermission() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(),
                    PermissionUtil.getInstance().getLocationPermissions())) {
                PermissionBottomSheet permission = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        ensureFrontPhotoPermission();
                    }

                    @Override
                    public void onCloseRequested() {
                    }
                });

                permission.setLocationPermissionDisplay();
                permission.show(getChildFragmentManager(), "");
            } else {
                // The red error state of the front slot is cleared once location permission is
                // present.
                binding.txvErrorUploadFront.setVisibility(View.GONE);
                binding.llDotRectangleFront.setBackground(ColorUtils.getDrawable(getActivity(), R.drawable.dots_rectangle));
                if (latitude == null && longitude == null) {
                    fetchCurrentLocation();
                } else if (componentId == null || componentId.isEmpty()) {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    // A successful component check re-reads the id and repeats this gate sequence;
                    // a failed check shows a generic toast.
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            // Fetch config values for KYC components
                            componentId = DashboardNavigator.getConfigValue("Adhar");
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);

                            // Retry now that the component id is known
                            ensureFrontPhotoPermission();
                        }

                        @Override
                        public void onKycUnavailable() {
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    ApplicationData.instance.setPhotoSelectRunning(true);
                    // Sets uploadSide to 0 explicitly, so a new front image can be picked after
                    // the front slot has been filled.
                    uploadSide = 0;
                    choosePhoto.openChooser();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives an Aadhaar number and hides the overlay. A non-empty number is stored and the
     * update request is started with it, so it becomes the uid in preference to the upload reply's
     * uid.
     */
    @Override
    public void onSuccess(String aadharNo) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            /*
             * Aadhaar number available then call aadhaar flow API calling
             * */
            if (aadharNo != null && !aadharNo.isEmpty()) {
                aadhaarNumber = aadharNo;
                submitAadhaarUpdate();
            } else {
                Snackbar.make(null,
                        requireActivity().findViewById(android.R.id.content), // Root view to show the Snackbar
                        getString(R.string.something_wrong_please_try_again),
                        Snackbar.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every reply from the KYC endpoint path, successful or not, and branches on screenType:
     * an upload reply is checked for readable card fields, and an update reply decides the next
     * screen. An error code equal to the retry code keeps the chosen images and shows a retry
     * dialog; other error codes reset both slots before showing the error. Exceptions are printed
     * and logged for this fragment.
     */
    @Override
    public void onError2(Object response, String url) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only replies for the KYC endpoint path are handled; replies for any other path are
            // ignored after the overlay is hidden.
            if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                if (response != null) {
                    /*
                     * Aadhaar redo API calling success here
                     * 1. aadhaar upload/ etb upload API calling success
                     * 2. aadhaar verification API calling success
                     * */

                    if (screenType != null && !screenType.isEmpty() && (screenType.equalsIgnoreCase("aadhaar_upload") ||
                            screenType.equalsIgnoreCase("etb_aadhaar_upload"))) {
                        /*
                         * Aadhaar Upload API calling success here
                         * */
                        Gson gson = new Gson();
                        // The raw reply is turned back into a JSON string and parsed into the
                        // upload reply type.
                        yesBankAadharUploadResponse = gson.fromJson(response.toString(), AddressResponse.class);
                        // Success requires status true, data present and an error status code
                        // equal to the success code; a true status with any other code goes to the
                        // error branch.
                        if (yesBankAadharUploadResponse != null && yesBankAadharUploadResponse.getStatus() && yesBankAadharUploadResponse.getData() != null &&
                                yesBankAadharUploadResponse.getErrorStatus() != null && yesBankAadharUploadResponse.getErrorStatus().getCode() != null &&
                                yesBankAadharUploadResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            MixpanelEvents.trackSectionStatus(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUploadResponse.getStatus());

                            if (yesBankAadharUploadResponse.getData().getPartnerRefNumber() != null && !yesBankAadharUploadResponse.getData().getPartnerRefNumber().isEmpty()) {
                                prnNumber = yesBankAadharUploadResponse.getData().getPartnerRefNumber();
                            }

                            if (yesBankAadharUploadResponse.getData().getUid() != null && !yesBankAadharUploadResponse.getData().getUid().isEmpty()) {
                                etbAadhaarNumber = yesBankAadharUploadResponse.getData().getUid();
                            }

                            // Counts how many of the six card fields (name, address, city,
                            // district, state, pincode) came back null or empty.
                            int notAvailableCount = 0;

                            if (yesBankAadharUploadResponse.getData().getName() != null && !yesBankAadharUploadResponse.getData().getName().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            if (yesBankAadharUploadResponse.getData().getAddress() != null && !yesBankAadharUploadResponse.getData().getAddress().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            if (yesBankAadharUploadResponse.getData().getCity() != null && !yesBankAadharUploadResponse.getData().getCity().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            if (yesBankAadharUploadResponse.getData().getDistrict() != null && !yesBankAadharUploadResponse.getData().getDistrict().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            if (yesBankAadharUploadResponse.getData().getState() != null && !yesBankAadharUploadResponse.getData().getState().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            if (yesBankAadharUploadResponse.getData().getPincode() != null && !yesBankAadharUploadResponse.getData().getPincode().isEmpty()) {

                            } else {
                                notAvailableCount++;
                            }

                            // A missing uid always rejects the images. With a uid, at most one
                            // missing field is tolerated: for example, an empty pincode alone
                            // gives a count of 1 and is accepted, while an empty city and an empty
                            // pincode give 2 and reset both slots.
                            if (yesBankAadharUploadResponse.getData().getUid() != null && !yesBankAadharUploadResponse.getData().getUid().isEmpty()) {
                                if (notAvailableCount > 1) {
                                    showErrorAndReset("unable_read_aadhaar_address");
                                } else {
                                    // An accepted upload clears the resend counter and shows the
                                    // server message; the update request is not started here.
                                    retryCount = 0;
                                    Toast.makeText(getActivity(), yesBankAadharUploadResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                showErrorAndReset("unable_read_aadhaar_number");
                            }
                        } else {
                            if (yesBankAadharUploadResponse != null && yesBankAadharUploadResponse.getErrorStatus() != null &&
                                    yesBankAadharUploadResponse.getErrorStatus().getCode() != null) {

                                // The retry code keeps the chosen images and builds its dialog
                                // text from the current label of the verify button.
                                if (yesBankAadharUploadResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUploadResponse.getStatus(),yesBankAadharUploadResponse.getMessage());
                                    ErrorDialogUtils.show(getActivity(), yesBankAadharUploadResponse.getErrorStatus().getCode(), getString(R.string.retry_error_message, binding.buttonVerifyAadhaarOtp.getText().toString()));
                                } else {
                                    MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUploadResponse.getStatus(),yesBankAadharUploadResponse.getMessage());
                                    // Any other error code clears both slots, so the user has to
                                    // pick new images.
                                    resetImageViews();
                                    ErrorDialogUtils.show(getActivity(), yesBankAadharUploadResponse.getErrorStatus().getCode(), yesBankAadharUploadResponse.getMessage());
                                }
                            } else {
                                MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUploadResponse.getStatus(),yesBankAadharUploadResponse.getMessage());
                                resetImageViews();
                                ErrorDialogUtils.show(getActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                            }
                        }
                    }
                    /*
                     * Aadhaar verification API calling success here
                     * */
                    else if (screenType != null && !screenType.isEmpty() &&
                            (screenType.equalsIgnoreCase("aadhaar_update") || screenType.equalsIgnoreCase("etb_aadhaar_update"))) {
                        Gson gson = new Gson();
                        // The update reply type differs from the upload reply type; both are
                        // parsed from the same raw reply text.
                        yesBankAadharUpdateResponse = gson.fromJson(response.toString(), OtpResponse.class);

                        // The server's attempt value replaces the local counter whenever the reply
                        // has status true and carries one, even when its code is not the success
                        // code.
                        if (yesBankAadharUpdateResponse != null && yesBankAadharUpdateResponse.isStatus() &&
                                yesBankAadharUpdateResponse.getData() != null && yesBankAadharUpdateResponse.getData().getAttempt() != null) {
                            attemptOTP = yesBankAadharUpdateResponse.getData().getAttempt();
                        }

                        if (yesBankAadharUpdateResponse != null && yesBankAadharUpdateResponse.isStatus() && yesBankAadharUpdateResponse.getData() != null &&
                                yesBankAadharUpdateResponse.getErrorStatus() != null && yesBankAadharUpdateResponse.getErrorStatus().getCode() != null &&
                                yesBankAadharUpdateResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                            MixpanelEvents.trackSectionStatus(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUpdateResponse.isStatus());
                            retryCount = 0;

                            // nextStage decides the route: "oauth" goes to an email or premier
                            // screen, "aadhaar_verification" goes to the OTP screen, and any other
                            // value shows a generic error.
                            if (yesBankAadharUpdateResponse.getData().getNextStage().equalsIgnoreCase("oauth")) {
                                // When the email-verified signup flag is set, the email step is
                                // skipped and screenType is passed on; otherwise flowType is
                                // passed to the email screen.
                                if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("screenType", screenType);
                                    ((OnboardingMainActivity) requireActivity()).navigateToScreen("premier_experience_screen", bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("flowType", flowType);
                                    ((OnboardingMainActivity) requireActivity()).navigateToScreen("verify_email_google_screen", bundle);
                                }

                            } else if (yesBankAadharUpdateResponse.getData().getNextStage().equalsIgnoreCase("aadhaar_verification")) {
                                // The OTP screen gets the OTP transaction id, the attempt count as
                                // a string and the Aadhaar number delivered to onSuccess.
                                Bundle bundle = new Bundle();
                                bundle.putString("screenType", screenType);
                                bundle.putString("otpTransactionID", yesBankAadharUpdateResponse.getData().getOTransID());
                                bundle.putString("attempt", String.valueOf(attemptOTP));
                                bundle.putString("aadharNumber", aadhaarNumber);
                                ((OnboardingMainActivity) requireActivity()).navigateToScreen("aadhaar_otp_screen", bundle);
                            } else {
                                ErrorDialogUtils.show(getActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                            }
                        } else {
                            if (yesBankAadharUpdateResponse != null && yesBankAadharUpdateResponse.getErrorStatus() != null &&
                                    yesBankAadharUpdateResponse.getErrorStatus().getCode() != null) {
                                if (yesBankAadharUpdateResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                    MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUpdateResponse.isStatus(),yesBankAadharUpdateResponse.getMessage());
                                    ErrorDialogUtils.show(getActivity(), yesBankAadharUpdateResponse.getErrorStatus().getCode(), getString(R.string.retry_error_message, binding.buttonVerifyAadhaarOtp.getText().toString()));
                                } else {
                                    MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUpdateResponse.isStatus(),yesBankAadharUpdateResponse.getMessage());
                                    // A non-retry error on an update also clears both image slots.
                                    resetImageViews();
                                    ErrorDialogUtils.show(getActivity(), yesBankAadharUpdateResponse.getErrorStatus().getCode(), yesBankAadharUpdateResponse.getMessage());
                                }
                            } else {
                                MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUpdateResponse.isStatus(),yesBankAadharUpdateResponse.getMessage());
                                resetImageViews();
                                ErrorDialogUtils.show(getActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                            }
                        }
                    } else {
                        ErrorDialogUtils.show(getActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                    }

                } else {
                    // A null reply shows a generic error, and the analytics event is logged only
                    // when an earlier update reply exists.
                    if (yesBankAadharUpdateResponse != null) {
                        MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", yesBankAadharUpdateResponse.isStatus(),yesBankAadharUpdateResponse.getMessage());
                    }
                    ErrorDialogUtils.show(getActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logFragmentError(this,"submit doc","AadhaarVerificationFragment",e);
        }
    }

    /**
     * Handles failed calls. A no-connection message or a third failure hides the overlay, clears
     * the images when an upload failed, and shows a dialog. Other failures on the KYC endpoint
     * path are resent automatically while retryCount is below 2: the first failure makes it 1 and
     * resends, the second makes it 2 and resends, and the third goes to the final branch.
     */
    @Override
    public void onComplete(String result, String url) {
        try {
            // Every failure is logged as an analytics error before any branch is chosen.
            MixpanelEvents.trackError(requireActivity(), "submit doc", "AadhaarVerificationFragment", false,result);
            // The no-connection message is matched as exact text, ignoring case, and that case is
            // never resent.
            if (result.equalsIgnoreCase("Check your internet connection")) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                // Only a failed upload clears the slots; a failed update keeps the chosen images.
                if (url.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("aadhaar_upload")
                        || screenType.equalsIgnoreCase("etb_aadhaar_upload"))) {
                    resetImageViews();
                }
                ErrorDialogUtils.show(requireActivity(), AppUtils.NETWORK_ERROR_CODE, result);
            } else if (retryCount < 2 && url.equals("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("etb_aadhaar_update")
                    || screenType.equalsIgnoreCase("aadhaar_update"))) {
                // The overlay stays visible while a resend is in flight.
                retryCount++;
                // A resent update counts as another attempt and is built with the retry flag true.
                attemptOTP++;
                repository.submitYesBankKyc(this, buildAadhaarUpdateRequest(true));
            } else if (retryCount < 2 && url.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("etb_aadhaar_upload")
                    || screenType.equalsIgnoreCase("aadhaar_upload"))) {
                // A resent upload rebuilds its JSON from the stored paths and coordinates, with
                // the final flag true.
                retryCount++;
                ImageUploadUtils.submitRequest(this, binding.progressBar.progressOverlay, repository, ImageUploadUtils.buildUploadJson(requireActivity(),
                        screenType, frontUri, backUri, componentId, "aadhaar", latitude, longitude, true));
            } else {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                if (url.equalsIgnoreCase("v1/yes_bank_kyc/") && (screenType.equalsIgnoreCase("aadhaar_upload")
                        || screenType.equalsIgnoreCase("etb_aadhaar_upload"))) {
                    resetImageViews();
                }
                ErrorDialogUtils.show(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logFragmentError(this,"submit doc","AadhaarVerificationFragment",e);
        }
    }

    /**
     * Closing the picker without a choice leaves the slots and uploadSide as they were.
     */
    @Override
    public void onPickerClosed() {
    }

    /**
     * A picked image is not used directly; it is sent to the crop screen first, and the crop
     * result is handled in onActivityResult.
     */
    @Override
    public void onImageSelected(Uri imageUri) {
        try {

            Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
            cropIntent.putExtra("path", imageUri);
            // The crop screen is started from the host activity, so its result is delivered to the
            // activity's onActivityResult.
            requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and replaces this screen with the verification error screen, passing the
     * message code as its errorCode argument.
     */
    @Override
    public void onFailure(String messageCode) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            Bundle bundle = new Bundle();
            bundle.putString("errorCode", messageCode);
            Fragment verificationFailed = new PanAadhaarVerifyErrorFragment();
            verificationFailed.setArguments(bundle);
            ((OnboardingMainActivity) requireActivity()).showFragment(verificationFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the coordinates reported by the location helper; the upload and update gates read
     * them on their next call.
     */
    @Override
    public void onPointChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Forwards every result to the OAuth Aadhaar flow first. A successful crop result stores the
     * crop path and hands it to uploadSelectedImage; a successful camera result is sent to the
     * crop screen before it is used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            onBoardingAadhaarUtils.onActivityResult(requestCode, resultCode, data);

            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == ImagePicker.SELECTED_IMG_CROP || requestCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    if (requestCode == ImagePicker.SELECTED_IMG_CROP) {
                        // The crop screen returns its output as a string extra named "uri", which
                        // is parsed into myUri for the compressor.
                        cropImage = data.getStringExtra("uri");
                        myUri = Uri.parse(cropImage);
                        uploadSelectedImage();


                    } else {
                        // The camera returns a file path under "IMAGE_PATH"; it is wrapped in a
                        // file Uri for the crop screen.
                        cropImage = (String) data.getExtras().get("IMAGE_PATH");
                        myUri = Uri.fromFile(new File(cropImage));
                        // The crop result comes back with the crop request code and goes through
                        // the branch above.
                        Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                        cropIntent.putExtra("path", myUri);
                        requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);
                    }
                }
            } else {
                if (resultCode == ImagePicker.SELECT_PICTURE_CAMERA) {
                    cropImage = (String) data.getExtras().get("IMAGE_PATH");
                    myUri = Uri.fromFile(new File(cropImage));
                    Intent cropIntent = new Intent(getActivity(), CropImageActivity.class);
                    cropIntent.putExtra("path", myUri);
                    requireActivity().startActivityForResult(cropIntent, SELECTED_IMG_CROP);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the OAuth Aadhaar flow helper with this fragment as its callback, before the view
     * exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            onBoardingAadhaarUtils = new OauthAadhaarFlow(requireActivity(),this,this);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }


    // static accessors used by this screen's helper listener classes
    static String getFlowType(AadhaarVerificationFragment h) { return h.flowType; }
    static String getPrnNumber(AadhaarVerificationFragment h) { return h.prnNumber; }
    static OauthAadhaarFlow getOnBoardingAadhaarUtils(AadhaarVerificationFragment h) { return h.onBoardingAadhaarUtils; }
    /**
     * Setting a non-empty component id lets the upload and update gates skip the KYC component
     * check on their next call.
     */
    static void setComponentId(AadhaarVerificationFragment h, String componentId) { h.componentId = componentId; }
}
