/*
 * Runs the screen where a user accepts the video KYC terms and starts the video KYC session. It
 * gathers a location fix, posts a start request to the KYC path, and then opens the status screen
 * with the session URL the server returns. If the server replies with the redo-Aadhaar error code,
 * it shows a sheet that starts an Aadhaar flow. The Aadhaar number from that flow comes back
 * through onSuccess and triggers a retry request, whose reply opens the OTP fragment. The shared
 * fields latitude, longitude, componentId and screenType carry state between these asynchronous
 * callbacks. Coordinates must arrive through onPointChanged before either request is actually
 * sent.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OauthAadhaarFlow;
import com.talvaren.android.activity.new_onboarding.kyc.KycOtpFragment;
import com.talvaren.android.activity.new_onboarding.kyc.BankConfirmationDialog;
import com.talvaren.android.activity.new_onboarding.terms_conditions.TermsAndConditionsActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.callback4.PointListener;
import app.binding.VkycBinding;
import app.auth.otp.OtpResponse;
import unnamed.BundleUtil;
import app.kyc4.Address;
import app.kyc4.VerificationRequest;
import vkycrequest.RequestBuilder;
import vkycrequest.RequestExtras;
import app.response2.ApiResponse;

/**
 * Serves as its own click handler, location listener, REST callback and Aadhaar/OTP listener, so
 * every asynchronous result in this flow lands back on this instance and reads or updates its
 * fields.
 */
public class VKYCActivity extends BaseActivity implements View.OnClickListener, PointListener, ApiCallback, OauthAadhaarFlow.OauthCallback, KycOtpFragment.AadhaarVerificationListener {
    /**
     * Both markers are compared case-insensitively against redirectFrom in onBackPressed; for
     * example "Dashboard" matches DASHBOARD.
     */
    public static String AFTER_SIGNUP="after_sign_up";
    public static String DASHBOARD="dashboard";

    private RestRepository repository;
    private String componentId;
    /**
     * Boxed Double so that null means no location fix yet; onPointChanged sets both values and the
     * submit methods check them before posting.
     */
    private Double latitude, longitude;
    private VkycBinding binding;
    private String redirectFrom;
    private LocationHelper getCurrentLocation;
    private OauthAadhaarFlow onBoardingAadhaarUtils;
    /**
     * Holds the session URL from the latest successful start reply; it is forwarded to the status
     * screen.
     */
    String url = "";
    /**
     * Stays 0 in this class and is passed as the request code to the error handler for server
     * error codes.
     */
    private int requestCode = 0;
    /**
     * Set by onSuccess with a non-empty number; it is sent as the uid in the retry request and
     * passed to the OTP fragment.
     */
    private String aadhaarNumber = "";
    /**
     * Keeps the last non-empty partner reference number; a reply without one leaves the earlier
     * value in place.
     */
    private String prnNumber = "";
    int retryCounter = 0, attemptOTP = 0;
    /**
     * Routes replies on the KYC path: empty means a start reply, and "retry_aadhaar_otp" means an
     * OTP reply. buildRetryAadhaarRequest sets it, and only resetScreenType clears it.
     */
    private String screenType = "";


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate the layout
        binding = VkycBinding.inflate(getLayoutInflater());
        // The binding must be set before anything below, since the span setup, click listeners and
        // progress overlay all reach views through it.
        setContentView(binding.getRoot());

        try {
            // Check if Intent contains extra (for screen flow redirection)
            if (getIntent() != null) {
                // Check if data from previous activity exists
                if (getIntent().hasExtra("redirectFrom")) {
                    // When the extra is absent, redirectFrom stays null, and onBackPressed then
                    // falls through to the generic exit sheet.
                    redirectFrom = getIntent().getStringExtra("redirectFrom");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Initialize repositories and Components
        repository = RestRepository.getInstance();
        // Read once here; a null or empty value makes the submit methods fetch the KYC components
        // first and read it again.
        componentId = DashboardNavigator.getConfigValue("vkyc");
        try {
            // Initialize Location Helper class
            this.getCurrentLocation = new LocationHelper(this, this);

            // Check for location permission
            if (this.getCurrentLocation.checkPermissions()) {
                // Request for location update
                this.getCurrentLocation.requestLocation(this);
            }
        } catch (Exception e) {
            try {
                // Location setup errors are only logged; without a fix, tapping continue just asks
                // for a location again.
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        try {
            // Makes the matching phrase inside the terms text tappable, with VkycPlainSpan
            // handling the tap.
            AppUtils.setClickableSpan(binding.tvTc, binding.tvTc.getText().toString(), "VKYC Terms & conditions", new VkycPlainSpan(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Setup click listener
            binding.btnContinueToVKYC.setOnClickListener(this);
            // Both views share onClick, which tells them apart by view id.
            binding.tvTc.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If construction throws, the field stays null; onActivityResult checks for null
            // before forwarding.
            onBoardingAadhaarUtils = new OauthAadhaarFlow(this, this, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The OTP fragment is added into R.id.root, so a visible fragment there receives the
        // result first; otherwise the Aadhaar flow gets it.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.root);
        if (fragment != null && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            try {
                if (onBoardingAadhaarUtils != null)
                    onBoardingAadhaarUtils.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public final void onBackPressed() {
        try {
            if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(DASHBOARD)) {
                // The callback runs when the dialog confirms leaving; it checks redirectFrom again
                // to pick between returning a result and restarting at a home screen.
                BankConfirmationDialog bottomSheet = new BankConfirmationDialog(() -> {
                    if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(DASHBOARD)) {
                        // A launcher started from the dashboard receives RESULT_CANCELED with an
                        // empty intent.
                        setResult(RESULT_CANCELED, new Intent());
                        finish();

                    } else if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(AFTER_SIGNUP)) {
                        // A remote config flag picks the Flutter home dashboard route or the older
                        // onboarding activity as the restart target.
                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                            Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "home_dashboard");
                            // NEW_TASK together with CLEAR_TASK empties the task, so back from the
                            // new home screen cannot return to this onboarding screen.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }
                    }
                });
                if (bottomSheet.isAdded()) return;
                bottomSheet.setCancelable(true);
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            } else if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(AFTER_SIGNUP)) {
                BankConfirmationDialog bottomSheet = new BankConfirmationDialog(() -> {
                    if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(DASHBOARD)) {
                        setResult(RESULT_CANCELED, new Intent());
                        finish();

                    } else if (redirectFrom != null && !redirectFrom.isEmpty() && redirectFrom.equalsIgnoreCase(AFTER_SIGNUP)) {
                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                            Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                            intent.putExtra("route", "home_dashboard");
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(this, CommonOnBoardingActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        }

                    }
                });
                if (bottomSheet.isAdded()) return;
                bottomSheet.setCancelable(true);
                bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            } else {
                // Used when redirectFrom is null, empty or not one of the two markers.
                FilterBottomSheet sheet = new FilterBottomSheet();
                AppUtils.showExitBottomSheet(sheet, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The continue button proceeds only when the terms checkbox is ticked; otherwise the
            // user sees a toast and nothing is sent.
            if (view.getId() == R.id.btnContinueToVKYC) {
                boolean isProceed = false;
                try {
                    if (!binding.termsCheckBox.isChecked()) {
                        Toast.makeText(this, getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                    } else {
                        isProceed = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isProceed) {
                    AppUtils.logScreenEvent(this, "Continue to vkyc_vkyc details", "VKYCActivity");
                    AnalyticsTracker.sendStatusEvent(this, "start vkyc", "VKYCActivity", true, "");
                    // Analytics events are logged before the request, so they record the tap even
                    // when the request waits for a location fix.
                    submitVkycRequest();
                }
            } else if (view.getId() == R.id.tvTc) {
                Intent intent = new Intent(this, TermsAndConditionsActivity.class);
                // The terms screen receives the page address to load in the "data" extra.
                intent.putExtra("data", "https://mobile-screens.example/platform-t&c?param=platform");
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to send request to server for VKYC action

    public final void submitVkycRequest() {
        try {
            if (latitude == null && longitude == null) {
                try {
                    if (getCurrentLocation != null) {
                        getCurrentLocation.requestLocation(this);
                    } else {
                        this.getCurrentLocation = new LocationHelper(this, this);
                        getCurrentLocation.requestLocation(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (componentId != null && !componentId.isEmpty()) {
                    // The overlay stays visible until onError2 or onComplete hides it when the
                    // reply or failure arrives.
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    repository.postToUrl(this, buildVkycRequest(), "v1/yes_bank_kyc/");

                } else {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    // With no component id, it fetches the KYC components, reads the "vkyc" id
                    // again on success, and calls itself to retry.
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            componentId = DashboardNavigator.getConfigValue("vkyc");
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            submitVkycRequest();
                        }

                        @Override
                        public void onKycUnavailable() {
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(VKYCActivity.this, VKYCActivity.this.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Method to build JSON request for VKYC request
    public final JsonObject buildVkycRequest() {
        try {
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.setComponentId(componentId);
            requestBuilder.setModule("vkyc");
            requestBuilder.setFlow("vkyc");
            if (latitude != null)
                requestBuilder.setLatitude(String.valueOf(latitude));
            if (longitude != null)
                requestBuilder.setLongitude(String.valueOf(longitude));
            String ipAddress = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            // The customer IP is added only when the lookup returns a non-empty string.
            if (!ipAddress.isEmpty())
                requestBuilder.setCustomerIp(ipAddress);

            RequestExtras requestExtras = new RequestExtras();
            requestBuilder.setExtras(requestExtras);
            return (JsonObject) new Gson().toJsonTree(requestBuilder);
        } catch (Exception e) {
            // On any build error, the helper's result for the exception is returned as the request
            // body instead.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * After this, the next reply on the KYC path is parsed as a start reply again instead of an
     * OTP reply.
     */
    public final void resetScreenType() {
        screenType = "";
    }

    // On success of latitude and longitude
    @Override
    public final void onPointChanged(double latitude, double longitude) {
        // Only stores the fix; a pending request is not resent, so the next submit call is the one
        // that posts.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    // Handle success response from server
    @Override
    public final void onError2(Object response, String path) {
        // Handles replies by request path; only the KYC path is processed, and the overlay is
        // hidden first for every path.
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (path) {
                case "v1/yes_bank_kyc/":

                    // This branch runs after buildRetryAadhaarRequest has set screenType, and it
                    // parses the reply as an OTP response.
                    if (screenType.equalsIgnoreCase("retry_aadhaar_otp")) {
                        // Convert JSON to response model
                        OtpResponse otpResponse = new Gson().fromJson(response.toString(), OtpResponse.class);
                        // Check for status
                        if (otpResponse != null && otpResponse.getStatus()) {
                            // Check if error status has data
                            if (otpResponse.getErrorStatus() != null && otpResponse.getErrorStatus().getErrorCode() != null && otpResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                // Continues only when status is true and the error code equals the
                                // success code. The fragment then receives the OTP transaction id,
                                // attempt "1", the stored Aadhaar number and the retry screen
                                // type.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("redo_aadhaar", true);
                                bundle.putString("otpTransactionID", otpResponse.getData().getOTransID());
                                bundle.putString("attempt", String.valueOf(1));
                                bundle.putString("aadharNumber", aadhaarNumber);
                                bundle.putString("screenType", "retry_aadhaar_verification");
                                Fragment fragment = new KycOtpFragment(this);
                                fragment.setArguments(bundle);
                                try {
                                    FragmentManager fragmentManager = getSupportFragmentManager();
                                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                                    // Added to R.id.root on the back stack, so back pops the OTP
                                    // fragment before this screen's own back handling.
                                    transaction.add(R.id.root, fragment);
                                    transaction.addToBackStack(fragment.getTag());
                                    transaction.commit();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {

                        // Convert JSON to response model
                        ApiResponse apiResponse = new Gson().fromJson(response.toString(), ApiResponse.class);
                        // Check for status and if vkyc has returned url
                        if (apiResponse != null && apiResponse.getStatus() && apiResponse.getData().getUrl() != null) {
                            // The session URL is required; without it the reply falls through to
                            // the error branches.
                            url = apiResponse.getData().getUrl();
                            if (url != null) {
                                // Update success status to MixPanel
                                MixpanelEvents.trackSectionStatus(this, "start_vkyc", "VKYCActivity", apiResponse.getStatus());
                                // Log screen event
                                AppUtils.logScreenEvent(this, "VKYC_start", "VKYC screen");
                                // Start Update VKYC screen
                                Intent intent = new Intent(this, UpdateVKYCStausActivity.class);
                                intent.putExtra("redirectFrom", redirectFrom);
                                intent.putExtra("url", url);
                                startActivity(intent);
                                // This screen is finished once the status screen starts, and
                                // redirectFrom is passed along so that screen keeps the same back
                                // target.
                                finish();
                            }
                        } else if (apiResponse != null && apiResponse.getErrorStatus() != null && apiResponse.getErrorStatus().getErrorCode() != null) {
                            MixpanelEvents.trackError(this, "start_vkyc", "VKYCActivity", apiResponse.getStatus(), apiResponse.getMessage());
                            // The redo-Aadhaar code stores any non-empty partner reference number
                            // and opens the redo sheet; every other code goes to the shared error
                            // handler with the server message.
                            if (apiResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_REDO_AADHAAR)) {
                                if (apiResponse.getData().getPartnerRefNumber() != null && !apiResponse.getData().getPartnerRefNumber().isEmpty())
                                    prnNumber = apiResponse.getData().getPartnerRefNumber();
                                showRedoAadhaarSheet(prnNumber);
                            } else {
                                // Show appropriate error message
                                AppUtils.handleErrorCode(this, apiResponse.getErrorStatus().getErrorCode(), requestCode, apiResponse.getMessage());
                            }
                        } else {
                            // Handle other conditions if any

                            MixpanelEvents.trackError(this, "start_vkyc", "VKYCActivity", apiResponse.getStatus(), apiResponse.getMessage());
                            // Show appropriate error message
                            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Parse or UI errors while handling the reply are tracked as a failed start, using a
            // message built from the exception.
            MixpanelEvents.trackError(this, "start_vkyc", "VKYCActivity", false, BundleUtil.buildErrorMessage(e, ""));
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(String message) {

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 44 is handled; any other code just goes to the superclass.
        if (requestCode == 44) {
            try {
                // A granted first result checks the permission again and then asks for a location
                // fix; denial or an empty result shows the permission-required dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(this);
                    }
                } else {
                    // Handle permission denied
                    AppUtils.showPermissionRequiredDialog(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public final void onComplete(String exceptionMessage, String screenName) {
        try {
            MixpanelEvents.trackError(this, "start_vkyc", "VKYCActivity", false, exceptionMessage);
            if (exceptionMessage.equalsIgnoreCase("Check your internet connection")) {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0, exceptionMessage);

            } else {
                binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, exceptionMessage);
            }
        } catch (Exception e) {
            MixpanelEvents.trackError(this, "start_vkyc", "VKYCActivity", false, BundleUtil.buildErrorMessage(e, ""));
            e.printStackTrace();

        }

    }


    // Method to initialize request for Aadhaar number collection
    public final void submitAadhaarRequest() {
        try {
            if (latitude == null && longitude == null) {
                try {
                    if (getCurrentLocation != null) {
                        getCurrentLocation.requestLocation(this);
                    } else {
                        this.getCurrentLocation = new LocationHelper(this, this);
                        getCurrentLocation.requestLocation(this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (componentId != null && !componentId.isEmpty()) {
                    if (latitude != null && longitude != null) {
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                        // The request builder sets screenType, so this reply is routed to the OTP
                        // branch of onError2.
                        repository.postToUrl(this, buildRetryAadhaarRequest(), "v1/yes_bank_kyc/");
                    }

                } else {
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            // Unlike the start flow, this retry reads the component id under the
                            // "Adhar" key before calling itself again.
                            componentId = DashboardNavigator.getConfigValue("Adhar");
                            submitAadhaarRequest();
                        }

                        @Override
                        public void onKycUnavailable() {
                            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(VKYCActivity.this, VKYCActivity.this.getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();

                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Method to redo Aadhaar verification
    public void startRedoAadhaar(String entered_aadhaar_number) {
        // The event goes through trackError with the success flag true, then the encrypted Aadhaar
        // flow starts with the given value.
        MixpanelEvents.trackError(this, "Redo Aadhaar", "VKYCActivity", true, "");
        onBoardingAadhaarUtils.startEncryptedAadhaarFlow(entered_aadhaar_number);
    }

    /**
     * Sets screenType as a side effect, so the request must be built right before it is posted.
     * The attempt is fixed at 1, and the Aadhaar number is sent as the uid of the data address.
     */
    public final JsonObject buildRetryAadhaarRequest() {
        screenType = "retry_aadhaar_otp";
        VerificationRequest verificationRequest = new VerificationRequest();
        verificationRequest.setScreenType("retry_aadhaar_otp");
        verificationRequest.setComponentId(componentId);
        verificationRequest.setDocumentAadhaar();
        verificationRequest.setAttempt(Integer.parseInt("1"));
        if (latitude != null) verificationRequest.setLatitude(String.valueOf(latitude));
        if (longitude != null) verificationRequest.setLongitude(String.valueOf(longitude));
        String ipAddress = androidx.datastore.preferences.b_2.getDeviceIpAddress();
        if (!ipAddress.isEmpty()) verificationRequest.setCustomerIp(ipAddress);

        Address address = new Address();
        address.setUid(aadhaarNumber);

        verificationRequest.setData(address);
        return (JsonObject) new Gson().toJsonTree(verificationRequest);


    }

    @Override
    public final void onSuccess(String adhaar) {
        // Null or empty input is ignored; a non-empty number is stored and immediately starts the
        // retry request.
        if (adhaar != null && !adhaar.isEmpty()) {
            aadhaarNumber = adhaar;
            submitAadhaarRequest();
        }
    }

    /**
     * Shows the shared bottom sheet with the redo_aadhaar view type; its continue button passes
     * the given reference number to startRedoAadhaar.
     */
    public final void showRedoAadhaarSheet(String prn) {
        try {
            FilterBottomSheet bottomSheet = new FilterBottomSheet();

            if (bottomSheet.isAdded()) return;
            bottomSheet.setCancelable(true);
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "redo_aadhaar");
            bottomSheet.setArguments(bundle);
            bottomSheet.setOnContinueBottomSheetListener(buttonIndex -> {
                startRedoAadhaar(prn);

            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
