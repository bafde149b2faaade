/*
 * Drives the Aadhaar OTP step of KYC onboarding. Auth headers arrive in onSuccess, and
 * proceedWithLocation then waits for a location and a component ID before posting the verification
 * request that buildOtpRequest builds. Location comes from LocationHelper into onPointChanged,
 * where the submitAwaitingLocation flag resumes a paused submission. Server replies for verify and
 * for resend are dispatched by URL in onError2, and transport failures reach onComplete, which
 * retries at most twice. The fields retryCount, attempt and attemptVerification carry state across
 * all of these calls.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OauthAadhaarFlow;
import com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp.OtpAuthData;
import com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp.OtpVerificationRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import app.otp.AadhaarDetails;
import app.otp.OtpResendRequest;
import ic.YesBankResendResponse;
import utils.ErrorDialogUtils;
import app.auth.otp.OtpResponse;
import auth.AuthHeaders;
import app.callback4.PointListener;
import app.kyc4.Address;
import app.kyc4.VerificationRequest;
import app.binding.OtpVerifyBinding;

import java.util.Objects;

/**
 * One instance listens to three sources: location points through PointListener, REST replies for
 * the verify and resend URLs through ApiCallback, and the OAuth Aadhaar flow through
 * OauthCallback.
 */
public class KycOtpFragment extends Fragment implements PointListener, ApiCallback, OauthAadhaarFlow.OauthCallback {

    protected OtpVerifyBinding binding;
    private RestRepository repository;
    private String screenType = "";
    /**
     * Starts from the "otpTransactionID" argument and is replaced by the ID in each successful
     * resend reply, so verification refers to the most recently resent OTP.
     */
    private String otpTransactionID = "";
    private String updateFrom = "";
    /**
     * Set only by onSuccess, once all four header values are non-empty; buildOtpRequest copies
     * them into the request data, so they stay null if a request is built before onSuccess has
     * run.
     */
    protected String timeStamp, sessionKey, hmacKey, pidBlock;
    /**
     * Null when the fragment is created with the no-arg constructor, which includes recreation by
     * Android; on the redo path it is cast to VKYCActivity, so a non-null listener must be that
     * activity.
     */
    private AadhaarVerificationListener onAadhaarVerificationSuccess;
    private LocationHelper getCurrentLocation;
    /**
     * Null until the first onPointChanged; proceedWithLocation waits for a point only while both
     * coordinates are null.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Counts rejected verify replies over the fragment's life and is sent as the attempt field of
     * each verify request; nothing in this class resets it.
     */
    private int attemptVerification = 0;
    /**
     * Automatic retries used after transport failures; onComplete retries while the count is below
     * 2 and resets it to 0 after giving up, and any successful reply also resets it.
     */
    private int retryCount = 0;
    /**
     * Overwritten from the "Adhar" config value in onCreateView and again after
     * KycComponentManager reports components available; a null or empty value makes
     * proceedWithLocation load components first.
     */
    private String componentId;
    OtpResponse yesBankOTPResponse;
    private int requestCode = 0;
    private String aadharNumber;
    private String flowType = "";
    private OauthAadhaarFlow onBoardingAadhaarUtils;
    /**
     * True while a submission is parked waiting for the first location point; onPointChanged
     * clears it and resumes the submit.
     */
    private boolean submitAwaitingLocation = false;

    public KycOtpFragment() {
    }

    /**
     * Keeps the listener only on this instance; a fragment recreated by the system goes through
     * the no-arg constructor and loses it.
     */
    public KycOtpFragment(AadhaarVerificationListener onAadhaarVerificationSuccess) {
        this.onAadhaarVerificationSuccess = onAadhaarVerificationSuccess;
    }

    /**
     * Static accessors give listener classes in this package access to private state.
     */
    public static OauthAadhaarFlow getOnBoardingAadhaarUtils(KycOtpFragment fragment) {
        return fragment.onBoardingAadhaarUtils;
    }

    /**
     * onCreateView reloads this field from config, so a value set before the view exists is
     * replaced.
     */
    public static void setComponentId(KycOtpFragment fragment, String componentId) {
        fragment.componentId = componentId;
    }

    // An Aadhaar OTP has six digits; shows an error on the field otherwise.
    public static boolean isOtpValid(KycOtpFragment fragment) {
        boolean valid = false;
        try {
            // Only the length is checked here, so any six characters pass.
            if (fragment.binding.edOTP.getText().toString().length() != 6) {
                fragment.binding.edOTP.setErrorText(fragment.getString(R.string.valid_aadhar_otp));
                AppUtils.focusView(fragment.binding.edOTP);
            } else {
                valid = true;
            }
        } catch (Exception e) {
            // Any exception, such as a binding that does not exist yet, leaves the result false.
            e.printStackTrace();
        }
        return valid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The flow object gets this fragment as both host and callback, and it must exist
            // before onActivityResult forwards results to it.
            onBoardingAadhaarUtils = new OauthAadhaarFlow(requireActivity(), this, this);
            // Reads attempt, aadharNumber and otpTransactionID before the view exists so that
            // resendOtp and buildOtpRequest can use them later; the other arguments are read in
            // onCreateView.
            restoreArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = OtpVerifyBinding.inflate(inflater, container, false);
        repository = RestRepository.getInstance();
        try {
            componentId = DashboardNavigator.getConfigValue("Adhar");
            if (getArguments() != null && getArguments().containsKey("updateFrom")) {
                updateFrom = getArguments().getString("updateFrom");
            }
            if (getArguments() != null && getArguments().containsKey("screenType")) {
                screenType = getArguments().getString("screenType");
            }
            if (getArguments() != null && getArguments().containsKey("flowType")) {
                flowType = getArguments().getString("flowType");
            }
            // Requested early so that a point may already be known when the user submits;
            // otherwise proceedWithLocation waits for it.
            fetchLocation();
            // ensures the fragment is still attached
            requireActivity();
            // Starts the resend countdown for the OTP sent before this screen; the same call runs
            // again after each successful resend.
            OtpTimerUtils.startTimerWithTextViews(
                    binding.txvResendOtpIn,
                    binding.txvTimmer,
                    binding.txvResendOtp
            );

            // Resend taps go to SubmitClickListener and confirm taps go to
            // AadhaarOtpSubmitListener, and both receive this fragment.
            binding.txvResendOtp.setOnClickListener(new SubmitClickListener(this));
            binding.buttonConfirm.setOnClickListener(new AadhaarOtpSubmitListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            // Asks for the keyboard on whichever view has focus; unlike the other lifecycle
            // methods, a failure here is rethrown unchecked instead of printed.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view.findFocus(), InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onSuccess(String result) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            Gson gson = new Gson();
            AuthHeaders headers = gson.fromJson(result, AuthHeaders.class);
            // timestamp, hmac, pid and sessionKey must all be non-null and non-empty, so a reply
            // missing only "pid" shows the generic snackbar and submits nothing.
            if (headers != null && headers.getTimestamp() != null && !headers.getTimestamp().isEmpty() && headers.getHmac() != null && !headers.getHmac().isEmpty() && headers.getPid() != null && !headers.getPid().isEmpty() && headers.getSessionKey() != null && !headers.getSessionKey().isEmpty()) {
                timeStamp = headers.getTimestamp();
                hmacKey = headers.getHmac();
                pidBlock = headers.getPid();
                sessionKey = headers.getSessionKey();
                // Submits only after all four fields are stored, because buildOtpRequest reads
                // them from these fields.
                proceedWithLocation();
            } else {
                Snackbar snackbar = Snackbar.make(null, requireActivity().findViewById(android.R.id.content), getString(R.string.something_wrong_please_try_again), Snackbar.LENGTH_LONG);
                snackbar.show();
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();

        }
    }

    @Override
    public void onError2(Object resultCallback, String url) {
        try {
            switch (url) {
                case "yes_bank_resend_OTP":
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    Gson gsonResend = new Gson();
                    YesBankResendResponse resendResponse = gsonResend.fromJson(resultCallback.toString(), YesBankResendResponse.class);
                    // Success requires status true and an error-status code equal to SUCCESS_CODE;
                    // the retry count is then reset, and the attempt value and transaction ID from
                    // the reply replace the stored ones for the next resend and verify.
                    if (resendResponse != null && resendResponse.getStatus() && resendResponse.getErrorStatus() != null && resendResponse.getErrorStatus().getCode() != null && resendResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        retryCount = 0;
                        // If getData() is null the exception is caught below and only printed,
                        // because logFragmentError runs only for the verify URL.
                        attempt = String.valueOf(resendResponse.getData().getAttempt());
                        otpTransactionID = resendResponse.getData().getTransactionId();
                        // ensures the fragment is still attached
                        requireActivity();
                        OtpTimerUtils.startTimerWithTextViews(
                                binding.txvResendOtpIn,
                                binding.txvTimmer,
                                binding.txvResendOtp
                        );
                    } else if (resendResponse != null && resendResponse.getErrorStatus() != null && resendResponse.getErrorStatus().getCode() != null) {
                        ErrorDialogUtils.showError(requireActivity(), resendResponse.getErrorStatus().getCode(), resendResponse.getMessage());
                    } else {
                        ErrorDialogUtils.showError(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, "");
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    AppUtils.hideKeyboard(requireActivity());
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    Gson gson1 = new Gson();
                    yesBankOTPResponse = gson1.fromJson(resultCallback.toString(), OtpResponse.class);
                    // Logged before the outcome is checked, so every verify reply is recorded once
                    // with its status, message and error code, nulls included.
                    MixpanelEvents.logEventWithCode(requireActivity(), "Confirm aadhaar OTP", "AadhaarOtpFragment", yesBankOTPResponse != null && yesBankOTPResponse.getStatus(), yesBankOTPResponse != null ? yesBankOTPResponse.getMessage() : null, yesBankOTPResponse != null && yesBankOTPResponse.getErrorStatus() != null ? yesBankOTPResponse.getErrorStatus().getErrorCode() : null);
                    if (yesBankOTPResponse != null && yesBankOTPResponse.getStatus() && yesBankOTPResponse.getErrorStatus() != null && yesBankOTPResponse.getErrorStatus().getErrorCode() != null && yesBankOTPResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        retryCount = 0;
                        // A null arguments bundle fails this check, so with no arguments the else
                        // branch pops the back stack as it would on redo.
                        if (getArguments() != null && !getArguments().getBoolean("redo_aadhaar", false)) {
                            MixpanelEvents.logEvent(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", yesBankOTPResponse.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putString("updateFrom", updateFrom);
                            // This is the value buildOtpRequest last set, "aadhaar_verification",
                            // not the argument read in onCreateView.
                            bundle.putString("screenType", screenType);
                            bundle.putString("flowType", flowType);
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("kyc_done_screen", bundle);
                        } else {
                            // On the redo path the listener, when present, is reset through
                            // VKYCActivity before this fragment leaves the back stack.
                            if (onAadhaarVerificationSuccess != null) {
                                ((VKYCActivity) onAadhaarVerificationSuccess).resetScreenType();
                            }
                            requireActivity().getSupportFragmentManager().popBackStack();
                        }

                    } else {
                        if (yesBankOTPResponse != null && yesBankOTPResponse.getErrorStatus() != null && yesBankOTPResponse.getErrorStatus().getErrorCode() != null) {
                            // Each rejected reply raises attemptVerification and clears the field,
                            // so the next submit carries a higher attempt number and a freshly
                            // typed OTP.
                            attemptVerification++;
                            binding.edOTP.setText("");
                            // Code "10012" is shown inline under the OTP field; RETRY_MESSAGE_CODE
                            // opens a dialog whose text includes the confirm button's label; any
                            // other code shows the server message in a dialog.
                            if (yesBankOTPResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10012")) {
                                MixpanelEvents.logEventWithMessage(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", yesBankOTPResponse.getStatus(), yesBankOTPResponse.getMessage());
                                binding.edOTP.setErrorText(yesBankOTPResponse.getMessage());
                            } else if (yesBankOTPResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                                MixpanelEvents.logEventWithMessage(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", yesBankOTPResponse.getStatus(), yesBankOTPResponse.getMessage());
                                ErrorDialogUtils.showError(getContext(), yesBankOTPResponse.getErrorStatus().getErrorCode(), getString(R.string.retry_error_message, binding.buttonConfirm.getText().toString()));
                            } else {
                                MixpanelEvents.logEventWithMessage(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", yesBankOTPResponse.getStatus(), yesBankOTPResponse.getMessage());
                                ErrorDialogUtils.showError(getContext(), yesBankOTPResponse.getErrorStatus().getErrorCode(), yesBankOTPResponse.getMessage());
                            }
                        } else {
                            // Without an error code the failure is still counted and the field
                            // cleared, and then a generic error is shown.
                            MixpanelEvents.logEventWithMessage(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", yesBankOTPResponse != null && yesBankOTPResponse.getStatus(), yesBankOTPResponse != null ? yesBankOTPResponse.getMessage() : null);
                            attemptVerification++;
                            binding.edOTP.setText("");
                            ErrorDialogUtils.showError(getContext(), AppUtils.SOMETHING_ERROR_CODE, "");
                        }
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
            // Only verify failures go through logFragmentError; resend failures are only printed.
            if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                AppUtils.logFragmentError(this, "verify aadhaar", "AadhaarOtpFragment", e);
            }
        }
    }

    @Override
    public void onComplete(String errorMessage, String url) {
        try {
            // The exact message "Check your internet connection", in any case, ends with a network
            // dialog and no retry.
            if (errorMessage.equalsIgnoreCase("Check your internet connection")) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                ErrorDialogUtils.showError(requireActivity(), AppUtils.NETWORK_ERROR_CODE, errorMessage);
            } else {
                // Example: the first failure moves retryCount from 0 to 1 and resends, the second
                // from 1 to 2 and resends, and the third finds 2, resets it to 0 and shows the
                // error, so a request goes out at most three times. Verify retries are sent with
                // retry=true, and the overlay stays visible while retrying.
                if (retryCount < 2) {
                    retryCount++;
                    if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                        MixpanelEvents.logEventWithMessage(requireActivity(), "verify aadhaar", "AadhaarOtpFragment", false, errorMessage);
                        repository.postToUrl(this, buildOtpRequest(true), "v1/yes_bank_kyc/");
                    } else if (url.equalsIgnoreCase("yes_bank_resend_OTP")) {
                        resendOtp();
                    }
                } else {
                    retryCount = 0;
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    ErrorDialogUtils.showError(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, errorMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                AppUtils.logFragmentError(this, "verify aadhaar", "AadhaarOtpFragment", e);
            }
        }
    }

    @Override
    public void onFailure(String errCode) {
        try {
            // Hides the overlay and shows PanAadhaarVerifyErrorFragment with the code in its
            // "errorCode" argument.
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putString("errorCode", errCode);
            Fragment errorFragment = new PanAadhaarVerifyErrorFragment();
            errorFragment.setArguments(bundle);
            ((OnboardingMainActivity) requireActivity()).showFragment(errorFragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the point; if a submission was waiting for location, it continues it.
     */
    @Override
    public void onPointChanged(double lattitude, double longititude) {
        this.latitude = lattitude;
        this.longitude = longititude;
        // A point that arrives while no submission is waiting is just kept for the next submit.
        if (submitAwaitingLocation) {
            submitAwaitingLocation = false;
            proceedWithLocation();
        }
    }

    /**
     * Gate before posting: with no point yet it parks the submit and requests location; with no
     * component ID it loads KYC components and calls itself again; only when both are known does
     * it show progress and post with retry=false.
     */
    public void proceedWithLocation() {
        try {
            if (latitude == null && longitude == null) {
                submitAwaitingLocation = true;
                fetchLocation();
            } else {
                if (componentId == null || componentId.isEmpty()) {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                        @Override
                        public void onKycAvailable() {
                            // Re-reads the "Adhar" config after components load; if the value is
                            // still empty, the recursive call checks components again.
                            componentId = DashboardNavigator.getConfigValue("Adhar");
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            proceedWithLocation();
                        }

                        @Override
                        public void onKycUnavailable() {
                            binding.progressBar.progressOverlay.setVisibility(View.GONE);
                            Toast.makeText(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                    repository.postToUrl(this, buildOtpRequest(false), "v1/yes_bank_kyc/");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keys that are missing keep their defaults: attempt "0", transaction ID "" and Aadhaar number
     * null.
     */
    public void restoreArguments() {
        try {
            if (getArguments() != null && getArguments().containsKey("attempt")) {
                attempt = getArguments().getString("attempt");
            }
            if (getArguments() != null && getArguments().containsKey("aadharNumber")) {
                aadharNumber = getArguments().getString("aadharNumber");
            }
            if (getArguments() != null && getArguments().containsKey("otpTransactionID")) {
                otpTransactionID = getArguments().getString("otpTransactionID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each result is forwarded to the flow object when it exists.
            if (onBoardingAadhaarUtils != null) {
                onBoardingAadhaarUtils.onActivityResult(requestCode, resultCode, data);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the verify payload from the screen type, component ID, attemptVerification, optional
     * coordinates and IP, and the OTP data, which is the transaction ID plus the four header
     * values from onSuccess, and converts it to a Gson tree.
     */
    public JsonObject buildOtpRequest(boolean retry) {
        try {
            // Also overwrites the screenType field, which the success branch in onError2 later
            // passes to the done screen.
            if (getArguments() != null && getArguments().getBoolean("redo_aadhaar", false)) {
                screenType = "retry_aadhaar_verification";
            } else {
                screenType = "aadhaar_verification";
            }
            OtpVerificationRequest request = new OtpVerificationRequest();
            request.setScreenType(screenType);
            request.setComponentId(componentId);
            request.setDocumentAadhaar();
            request.setRetry(retry);
            request.setAttempt(attemptVerification);
            // While a coordinate is unknown it is left out rather than sent as null.
            if (latitude != null)
                request.setLatitude(String.valueOf(latitude));
            if (longitude != null)
                request.setLongitude(String.valueOf(longitude));
            String publicIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            // The device IP is added only when it is non-empty.
            if (!publicIp.isEmpty())
                request.setCustomerIp(publicIp);
            OtpAuthData dataParams = new OtpAuthData();
            dataParams.setOtpTransactionId(otpTransactionID);
            dataParams.setTimeStamp(timeStamp);
            dataParams.setSessionKey(sessionKey);
            dataParams.setPidBlock(pidBlock);
            dataParams.setHmac(hmacKey);
            request.setData(dataParams);
            Gson gson = new Gson();
            Object objectToSend = gson.toJsonTree(request);
            Objects.toString(objectToSend);
            // Gson's toJsonTree turns a plain object into a JsonObject, so the cast holds.
            return (JsonObject) objectToSend;
        } catch (Exception e) {
            // If building fails, the helper's JsonObject is returned instead, so callers still get
            // an object to post.
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Creates the LocationHelper once, with this fragment as listener, and reuses it for later
     * requests; points arrive in onPointChanged.
     */
    public void fetchLocation() {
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
     * Posts a resend request whose reply is handled under "yes_bank_resend_OTP" in onError2, with
     * transport failures going to onComplete; there is no try here, so exceptions reach the
     * caller.
     */
    public void resendOtp() {
        JsonObject objectToSend;
        boolean isRetry = getArguments() != null && getArguments().getBoolean("redo_aadhaar", false);

        // On redo the request uses screen "retry_aadhaar_otp", a fixed attempt of 1 and the
        // Aadhaar number as uid; otherwise it sends the stored attempt value with retry=false.
        if (isRetry) {
            VerificationRequest request = new VerificationRequest();
            request.setScreenType("retry_aadhaar_otp");
            request.setComponentId(componentId);
            request.setDocumentAadhaar();
            request.setAttempt(Integer.parseInt("1"));

            if (latitude != null) request.setLatitude(String.valueOf(latitude));
            if (longitude != null) request.setLongitude(String.valueOf(longitude));
            String publicIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!publicIp.isEmpty()) request.setCustomerIp(publicIp);

            Address address = new Address();
            address.setUid(aadharNumber);
            request.setData(address);

            Gson gson = new Gson();
            objectToSend = (JsonObject) gson.toJsonTree(request);

        } else {
            OtpResendRequest request = new OtpResendRequest();
            request.setResendAadhaarOtpScreen();
            request.setRetry(false);
            // attempt must hold a decimal integer because it is parsed here; it comes from the
            // arguments or from the last successful resend reply.
            request.setAttempt(Integer.parseInt(attempt));

            if (latitude != null) request.setLatitude(String.valueOf(latitude));
            if (longitude != null) request.setLongitude(String.valueOf(longitude));
            String publicIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
            if (!publicIp.isEmpty()) request.setCustomerIp(publicIp);

            AadhaarDetails details = new AadhaarDetails();
            details.setAadhaarNumber(aadharNumber);
            request.setData(details);

            Gson gson = new Gson();
            objectToSend = (JsonObject) gson.toJsonTree(request);
        }

        repository.postToUrl(this, objectToSend, "yes_bank_resend_OTP");
    }

    /**
     * Attempt value sent with resends that are not redo; it starts at "0" and is overwritten by
     * the "attempt" argument and by each successful resend reply.
     */
    private String attempt = "0";

    /**
     * This class calls neither method; on the redo path the listener is used only through a cast
     * to VKYCActivity.
     */
    public interface AadhaarVerificationListener {
        void onFailure(String message);
        void onSuccess(String adhaar);
    }


    // Name AadhaarOtpSubmitListener uses for isOtpValid.
    static boolean validateOtpInput(KycOtpFragment h) { return isOtpValid(h); }
}
