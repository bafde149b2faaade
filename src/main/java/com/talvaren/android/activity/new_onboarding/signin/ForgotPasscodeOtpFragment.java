/*
 * Runs the OTP step of a passcode or password reset: it reads the flow's ids from the fragment
 * arguments, takes a six-digit code typed by the user or pulled from an SMS, and sends it to the
 * endpoint chosen by fromScreen. The SMS path starts a user-consent request in onCreateView and
 * registers a receiver between onStart and onStop. A consent result that reaches onActivityResult
 * goes through fillOtpFromSms, which validates the code and submits it without a click. Replies
 * come back through the ApiCallback methods: onError2 dispatches on the API tag to navigate
 * onward, restart the resend timer or report an error, onComplete reports transport failures, and
 * onJsonResponse reacts to error code 10429. Each request shows the progress overlay, and onError2
 * and onComplete hide it again.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.response4.ApiResponse;
import app.forgotpassword.SecurityQuestionsResponse;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.parsing_pojoUtility.AuthVerifyRequest;
import com.talvaren.android.parsing_pojoUtility.AccessCodeRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.OtpVerifyBinding2;
import app.binding.ProgressOverlayBinding;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import compat.ColorUtils;

public class ForgotPasscodeOtpFragment extends Fragment implements ApiCallback {
    
    /**
     * Set once in onCreateView from the manually checked view lookups; every handler below reaches
     * the views through it.
     */
    private OtpVerifyBinding2 binding;
    private RestRepository repository;
    private Context context;
    private SmsRetrieverReceiver smsBroadcastReceiver;
    private int codeLength = 6;
    /**
     * Starts as an empty string so the equalsIgnoreCase dispatches never meet null; with an empty
     * value none of the screen branches match.
     */
    private String fromScreen = "";
    /**
     * This field and the three after it come from optional argument keys and stay null when a key
     * is absent.
     */
    private String requestId;
    private String authType;
    private String oneFaMode;
    private String prevRequestId;
    private String nextStep;
    /**
     * Request code that onActivityResult matches before it reads the SMS consent result.
     */
    public static final int REQ_USER_CONSENT = 200;
    private int retryUserConfigCount = 0;
    
    public ForgotPasscodeOtpFragment() {
    
    }
    
    public static String getFromScreen(ForgotPasscodeOtpFragment fragment) {
        return fragment.fromScreen;
    }
    
    /**
     * Static entry point that takes the fragment explicitly. It shows the overlay and then sends
     * the current requestId wrapped in an AccessCodeRequest.
     */
    public static void resendOtp(ForgotPasscodeOtpFragment fragment) {
        try {
            fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            RestRepository repository = fragment.repository;
            JsonObject body;
            try {
                AccessCodeRequest request = new AccessCodeRequest();
                request.setRequestId(fragment.requestId);
                // Gson turns the POJO into a JSON object tree; if building or casting fails, an
                // empty JsonObject is sent instead.
                body = (JsonObject) new Gson().toJsonTree(request);
            } catch (Exception e) {
                e.printStackTrace();
                body = new JsonObject();
            }
            repository.resendOtpV2(fragment, body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_forgot_passcode_otp, container, false);
        
        // id of the view looked up last, reported when it is missing
        int viewId = R.id.buttonConfirm;
        // Stays null unless all eight views are found. Each lookup runs only after the previous
        // one succeeds, and viewId is advanced before each lookup, so after a failure it holds the
        // id of the first missing view; for example, a missing edOTP leaves viewId at R.id.edOTP.
        OtpVerifyBinding2 viewBinding = null;
        CustomMaterialButton buttonConfirm = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.buttonConfirm);
        if (buttonConfirm != null) {
            viewId = R.id.edOTP;
            CustomEditText edOTP = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.edOTP);
            if (edOTP != null) {
                viewId = R.id.imgBack;
                ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.imgBack);
                if (imgBack != null) {
                    viewId = R.id.progressBar;
                    View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        // The progressBar id points to an included layout, so its view is wrapped
                        // in its own binding, which exposes progressOverlay.
                        ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressBar);
                        viewId = R.id.txvLabel;
                        TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvLabel);
                        if (txvLabel != null) {
                            viewId = R.id.txvResendOtp;
                            TextView txvResendOtp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvResendOtp);
                            if (txvResendOtp != null) {
                                viewId = R.id.txvResendOtpIn;
                                TextView txvResendOtpIn = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvResendOtpIn);
                                if (txvResendOtpIn != null) {
                                    viewId = R.id.txvTimmer;
                                    TextView txvTimmer = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvTimmer);
                                    if (txvTimmer != null) {
                                        // The root of the layout must be a ScrollView, otherwise
                                        // this cast throws.
                                        viewBinding = new OtpVerifyBinding2((ScrollView) rootView, buttonConfirm, edOTP, imgBack,
                                                progressOverlayBinding, txvLabel, txvResendOtp, txvResendOtpIn, txvTimmer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (viewBinding == null) {
            String resourceName = rootView.getResources().getResourceName(viewId);
            // Fails fast with the resource name of the missing view instead of leaving binding
            // null for the handlers.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = viewBinding;
        
        try {
            // Each key is copied only when present, so an absent key keeps the field's default
            // rather than overwriting it with null.
            if (getArguments() != null && getArguments().containsKey("fromScreen")) {
                fromScreen = getArguments().getString("fromScreen");
            }
    
            if (getArguments() != null && getArguments().containsKey("request_id")) {
                requestId = getArguments().getString("request_id");
            }
    
            if (getArguments() != null && getArguments().containsKey("one_fa_mode")) {
                oneFaMode = getArguments().getString("one_fa_mode");
            }
    
            if (getArguments() != null && getArguments().containsKey("auth_type")) {
                authType = getArguments().getString("auth_type");
            }
            
            if (getArguments() != null && getArguments().containsKey("prev_request_id")) {
                prevRequestId = getArguments().getString("prev_request_id");
            }
            
            // The returned activity is discarded; the call only throws IllegalStateException if
            // the fragment is not attached, and the catch below then skips the timer and listener
            // setup.
            requireActivity();
            // The resend countdown starts as soon as the screen appears; a successful resend reply
            // restarts it in onError2.
            OtpTimerUtils.startTimerWithTextViews(
                    binding.txvResendOtpIn,
                    binding.txvTimmer,
                    binding.txvResendOtp
            );
            
            // Each listener receives this fragment so it can call back into it.
            binding.imgBack.setOnClickListener(new BackClickListener(this));
            binding.buttonConfirm.setOnClickListener(new SubmitClickListener2(this));
            binding.txvResendOtp.setOnClickListener(new ResendClickListener(this));
            
    
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        try {
            SmsRetrieverClient client = SmsRetriever.getClient(requireActivity());
            // Passing null as the sender lets the consent prompt match an SMS from any number.
            Task<Void> task = client.startSmsUserConsent(null);
            task.addOnSuccessListener(new IgnoreSuccessListener(this))
                    .addOnFailureListener(new IgnoreFailureListener(this));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    
        // Assigned before the view is returned, so it is set before any click on these views can
        // reach a handler that uses it.
        repository = RestRepository.getInstance();
        
        return binding.getRoot();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public void onStart() {
        super.onStart();
        try {
            // A new receiver is made on every start and paired with the unregister in onStop.
            smsBroadcastReceiver = new SmsRetrieverReceiver();
            smsBroadcastReceiver.smsBroadcastReceiverListener = new ActivityResultListener(this);
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // The receiver is registered with the SmsRetriever send permission, so only
            // broadcasters holding that permission can deliver to it; it is exported because the
            // broadcast comes from another process.
            ContextCompat.registerReceiver(requireActivity(), smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        }
    
        catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        try {
            // If the registration in onStart failed, this throws for an unknown receiver, and the
            // catch swallows it.
            requireActivity().unregisterReceiver(smsBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    /**
     * Shows the overlay and picks the call by flow: signInPasscode goes through
     * repository.forgotPasscode, and forgotPasswordPasscode goes through the generic
     * executeRequest with prevRequestId passed to the API method.
     */
    public void submitOtp() {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            if (fromScreen.equalsIgnoreCase("signInPasscode")) {
                repository.forgotPasscode(this, buildOtpRequest());
            }
            else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscode")) {
                // The tag given here is the one onError2 matches to handle the reply.
                repository.executeRequest("v1/forgot_passcode/", this, repository.apiInterface.forgotPasscode(prevRequestId, buildOtpRequest()));
            }
    
            } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Builds the second call of the sequence (callingSequence 2) with the typed OTP. In the
     * forgotPasswordPasscode flow, oneFaMode is put in the mobile number field when authType is
     * sms and in the email field when it is email, case-insensitively; for example, authType "SMS"
     * puts it in the mobile number. Any other authType sets neither field. A null authType throws,
     * and the request is returned with only the fields set before that point.
     */
    public AuthRequest buildOtpRequest() {
        AuthRequest request = new AuthRequest();
        try {
            if (fromScreen.equalsIgnoreCase("signInPasscode")) {
                request.setCallingSequence(2);
                request.setRequestId(requestId);
                request.setOtp(binding.edOTP.getText());
            }
            else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscode")) {
                request.setCallingSequence(2);
                request.setRequestId(requestId);
                request.setAuthType(authType);
                if (authType.equalsIgnoreCase("sms")) {
                    request.setMobileNumber(oneFaMode);
                } else if (authType.equalsIgnoreCase("email")) {
                    request.setEmail(oneFaMode);
                }
                request.setOtp(binding.edOTP.getText());
            }
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return request;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Acts only on the consent request code with RESULT_OK and a non-null intent; a declined
        // or cancelled prompt leaves the field empty.
        if (requestCode == REQ_USER_CONSENT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // The key is the value of SmsRetriever.EXTRA_SMS_MESSAGE, which holds the full
                    // SMS text.
                    String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    fillOtpFromSms(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    
    @Override
    public void onError2(Object ob, String apiTag) {
        // The overlay is hidden before dispatch, so it is cleared even when handling below throws.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            // Code 00000 with a message shows a toast and opens PasscodeCodeActivity, where
            // oneFaMode is sent as both signingAs and one_fa_mode and biometrics is false. 30003
            // shows only the toast, any other code goes to AppUtils.handleErrorCode, and a missing
            // status gives the generic error.
            if (apiTag.equalsIgnoreCase("v3/user_forgot_password/")) {
                SecurityQuestionsResponse response = (SecurityQuestionsResponse) ob;
                if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                    if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                        if (response.getMessage() != null) {
                            Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            
                            Intent intent = new Intent(requireActivity(), PasscodeCodeActivity.class);
                            intent.putExtra("fromScreen", fromScreen);
                            intent.putExtra("signingAs", oneFaMode);
                            intent.putExtra("request_id", requestId);
                            intent.putExtra("one_fa_mode", oneFaMode);
                            intent.putExtra("biometrics", false);
                            intent.putExtra("auth_type", authType);
                            startActivity(intent);
                        }
                    } else if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("30003")) {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        AppUtils.handleErrorCode(getActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                    }
                } else {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
            else if (apiTag.equalsIgnoreCase("v1/forgot_passcode/")) {
                ApiResponse response = (ApiResponse) ob;
                // A null message fails this check as well, so it falls to the generic error even
                // when the error code is present.
                if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null && response.getMessage() != null) {
                    // A 00000 reply without data or next step fails here and is passed to
                    // handleErrorCode with its own code.
                    if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("00000") && response.getData() != null && response.getData().getNextStep() != null) {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        nextStep = response.getData().getNextStep();
                        // The next step picks the screen, and fromScreen is renamed for it. For
                        // example, signInPasscode with verify_pan becomes signInPasscodePan and
                        // carries only request_id and next_step, while forgotPasswordPasscode also
                        // carries auth_type, one_fa_mode and prev_request_id. Any other next step
                        // shows the toast and stays on this screen.
                        if (nextStep.equalsIgnoreCase("verify_pan")) {
                            Bundle data = new Bundle();
                            if (fromScreen.equalsIgnoreCase("signInPasscode")) {
                                data.putString("fromScreen", "signInPasscodePan");
                                data.putString("request_id", requestId);
                                data.putString("next_step", nextStep);
                            }
                            else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscode")) {
                                data.putString("fromScreen", "forgotPasswordPasscodePan");
                                data.putString("request_id", requestId);
                                data.putString("auth_type", authType);
                                data.putString("one_fa_mode", oneFaMode);
                                data.putString("prev_request_id", prevRequestId);
                                data.putString("next_step", nextStep);
                            }
                            // The host must be a ForgotPasscodeActivity; otherwise the cast throws
                            // and the outer catch swallows it.
                            ForgotPasscodeActivity activity = (ForgotPasscodeActivity) requireActivity();
                            activity.navigateToScreen("forgot_passcode_pan_screen", data);
                        }
                        else if (nextStep.equalsIgnoreCase("set_passcode")){
                            Bundle data = new Bundle();
                            if (fromScreen.equalsIgnoreCase("signInPasscode")) {
                                data.putString("fromScreen", "signInPasscodeWithoutPan");
                                data.putString("request_id", requestId);
                                data.putString("next_step", nextStep);
                            }
                            else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscode")) {
                                data.putString("fromScreen", "forgotPasswordPasscodeWithoutPan");
                                data.putString("request_id", requestId);
                                data.putString("auth_type", authType);
                                data.putString("one_fa_mode", oneFaMode);
                                data.putString("prev_request_id", prevRequestId);
                                data.putString("next_step", nextStep);
                            }
                            ForgotPasscodeActivity activity = (ForgotPasscodeActivity) requireActivity();
                            activity.navigateToScreen("new_passcode_screen", data);
                        }
    
                    } else {
                        AppUtils.handleErrorCode(requireActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                    }
                } else {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
    
    
            else if (apiTag.equalsIgnoreCase("v2/resend_otp/")) {
                ErrorStatusResponse body = (ErrorStatusResponse) ob;
                // These two screen values are compared case-sensitively. For them, the timer
                // restarts only when status is true and the code equals AppUtils.SUCCESS_CODE;
                // anything else is reported as an error.
                if (fromScreen.equals("signIn") || fromScreen.equals("signup")) {
                    if (body != null && body.getStatus() && body.getErrorStatus() != null && body.getErrorStatus().getErrorCode() != null && body.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        requireActivity();
                        OtpTimerUtils.startTimerWithTextViews(
                                binding.txvResendOtpIn,
                                binding.txvTimmer,
                                binding.txvResendOtp
                        );
                    } else {
                        if (body != null && body.getErrorStatus() != null && body.getErrorStatus().getErrorCode() != null) {
                            AppUtils.handleErrorCode(requireActivity(), body.getErrorStatus().getErrorCode(), 0, body.getMessage());
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                } else {
                    // For every other screen, only a true status matters, and a failed resend is
                    // not reported.
                    if (body != null && body.getStatus()) {
                        requireActivity();
                        OtpTimerUtils.startTimerWithTextViews(
                                binding.txvResendOtpIn,
                                binding.txvTimmer,
                                binding.txvResendOtp
                        );
                    }
                }
    
            }
            
            
            
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onComplete(String tag, String api_id) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // The transport layer's literal message text selects the network error; any other tag
            // becomes the generic error.
            if (tag.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, tag);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onJsonResponse(JSONObject jsonObject, String apiTag) {
        // Every raw reply is parsed as a SecurityQuestionsResponse whatever its apiTag, and only
        // error code 10429 is acted on.
        SecurityQuestionsResponse response = new Gson().fromJson(jsonObject.toString(), SecurityQuestionsResponse.class);
        // The getActivity check skips the redirect once the fragment is detached, so neither
        // startActivity nor finish runs without a host.
        if (response != null && response.getErrorStatus() != null && "10429".equals(response.getErrorStatus().getErrorCode()) && getActivity() != null) {
            Intent intent = new Intent(getActivity(), ForgotPasswordActivity.class);
            intent.putExtra("fromScreen", "forgotPasswordError");
            intent.putExtra("error_code", response.getErrorStatus().getErrorCode());
            startActivity(intent);
            // Finishing the current activity means back navigation does not return to this OTP
            // flow.
            getActivity().finish();
        }
    }
    
    public void fillOtpFromSms(String sms) {
        try {
            // first six-digit code in the message
            String pattern = "(?<!\\d)\\d{6}(?!\\d)";
            // The lookarounds reject six digits inside a longer run of digits: "code 482913."
            // yields 482913, while "1234567" has no match.
            Pattern p = Pattern.compile(pattern);
            // A null message makes the matcher throw, and the catch leaves the field unchanged.
            Matcher m = p.matcher(sms);
            if (m.find()) {
                binding.edOTP.setText(m.group(0));
                // Only a code that passes validation is submitted automatically. The
                // forgotPassword flow uses the JSON body builder, and both passcode flows use
                // submitOtp.
                if (validateOtpInput()) {
                    if (fromScreen.equalsIgnoreCase("forgotPassword")) {
                        sendForgotPasswordOtp();
                    }
                    else if (fromScreen.equalsIgnoreCase("signInPasscode")) {
                       submitOtp();
                    }
                    else if(fromScreen.equalsIgnoreCase("forgotPasswordPasscode")) {
                        submitOtp();
                    }
                }
    
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Shows the overlay and sends the flat AuthVerifyRequest body for the password flow.
     */
    public void sendForgotPasswordOtp() {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            repository.forgotPassword(this, buildOtpJsonRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Rejects an empty value after trimming or fewer than six characters, setting the same error
     * text in both cases. An exception also yields false, so callers never submit when the field
     * cannot be read.
     */
    public boolean validateOtpInput() {
        try {
            if (binding.edOTP.getText().trim().isEmpty()) {
                binding.edOTP.setErrorText(getString(R.string.please_enter_digit_otp));
                return false;
            } else if (binding.edOTP.getText().length() < 6) {
                binding.edOTP.setErrorText(getString(R.string.please_enter_digit_otp));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
    
    /**
     * Unlike buildOtpRequest, oneFaMode goes into a single field whatever the authType. If
     * building fails, an empty JsonObject is returned instead of null.
     */
    public JsonObject buildOtpJsonRequest() {
        JsonObject body = new JsonObject();
        try {
            AuthVerifyRequest request = new AuthVerifyRequest();
            request.setOneFaMode(oneFaMode);
            request.setAuthType(authType);
            request.setRequestId(requestId);
            request.setCallingSequence(2);
            request.setOtp(binding.edOTP.getText());
            Gson gson = new Gson();
            body = (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }
    
}
