/*
 * Verifies a one-time code sent by SMS before the passcode may change. The code is typed in, or
 * filled from an SMS the user agrees to share. onStart registers a receiver for the retriever
 * broadcast, SmsReceiverListener launches the consent screen through startActivityIntent, and the
 * result goes to autofillOtp, which fills the field and submits when the code is valid. verifyOtp
 * and resendOtp post the request id with the API path as tag. Both answers come back through
 * onError2 or onComplete, which hide the progress overlay and either restart the resend countdown
 * or move the activity on to the passcode screen.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.parsing_pojoUtility.AccessCodeRequest;
import com.talvaren.android.parsing_pojoUtility.OtpVerifyRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse2;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.OtpVerificationBinding;
import app.binding.ProgressOverlayBinding;

public class ChangePasscodeOtpFragment extends Fragment implements ApiCallback {

    public static final int REQ_USER_CONSENT = 200;
    private OtpVerificationBinding binding;
    private RestRepository repository;
    /**
     * Null unless the arguments hold "request_id"; it is sent as it is in both the verify and the
     * resend requests.
     */
    private String requestId;
    /**
     * Created anew in each onStart and unregistered in onStop, so it is registered only while the
     * fragment is started.
     */
    private SmsRetrieverReceiver smsBroadcastReceiver;
    /**
     * Registered in a field initializer, during construction, as the Activity Result API requires
     * before the fragment is started. Only a RESULT_OK result carrying data is read; any other
     * result is ignored.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    try {
                        Intent data = result.getData();
                        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
                            // The extra holds the whole SMS text, and autofillOtp takes the code
                            // out of it.
                            String message = data.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                            autofillOtp(ChangePasscodeOtpFragment.this, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    @Override
    public final void onStart() {
        super.onStart();
        try {
            smsBroadcastReceiver = new SmsRetrieverReceiver();
            smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsReceiverListener(this);
            // Delivery also requires the sender to hold SmsRetriever.SEND_PERMISSION, which is
            // passed below. The receiver is given SmsReceiverListener as its listener before it is
            // registered.
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            // flag 2: exported, the SMS retriever broadcast comes from Play services
            ContextCompat.registerReceiver(
                    requireActivity(),
                    smsBroadcastReceiver,
                    intentFilter,
                    SmsRetriever.SEND_PERMISSION,
                    null,
                    ContextCompat.RECEIVER_EXPORTED);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Balances the registration made in onStart.
        requireActivity().unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    public final void onError2(Object object, String tag) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // The tag is the API path of the request being answered, and the type of the parsed
            // status object depends on it.
            switch (tag) {
                case "v1/user/resend_otp/":
                    ErrorStatusResponse response = (ErrorStatusResponse) object;
                    // A true status means the resend was accepted, so the countdown restarts;
                    // otherwise the server's message is shown.
                    if (response != null && response.getStatus()) {
                        requireActivity();
                        OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);
                    } else {
                        Toast.makeText(requireActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/user/verify_otp/":
                    ErrorStatusResponse2 response2 = (ErrorStatusResponse2) object;
                    // A true status means the code was accepted: the keyboard closes and the
                    // activity switches to the passcode screen, passing on the same request id.
                    if (response2 != null && response2.getStatus()) {
                        AppUtils.hideKeyboard(requireActivity());
                        Bundle bundle = new Bundle();
                        bundle.putString("request_id", requestId);
                        ((ChangePasscodeActivity) requireActivity()).showScreen("change_passcode_passcode_screen", bundle);
                    } else {
                        Toast.makeText(requireActivity(), response2.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    public final void onComplete(String response, String apiTag) {
        try {
            // The raw response string is shown to the user for every tag.
            Toast.makeText(requireActivity(), response, Toast.LENGTH_SHORT).show();
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only the resend answer needs any follow-up here.
            switch (apiTag) {
                case "v1/user/resend_otp/":
                    requireActivity();
                    OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();


        }
    }

    public final boolean isOtpValid() {
        // Blank input, or fewer than six characters, fails and puts the error on the field. For
        // example, "12345" is rejected and "123456" passes; no upper length is checked here.
        if (binding.edOTP.getText().trim().isEmpty() || binding.edOTP.getText().length() < 6) {
            binding.edOTP.setErrorText("Please enter 6 digit otp");
            return false;
        }

        return true;
    }

    public final void verifyOtp() {
        // The overlay stays up until onError2 or onComplete hides it.
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        OtpVerifyRequest request = new OtpVerifyRequest();
        request.setOtp(binding.edOTP.getText().toString());
        request.setRequestId(requestId);
        // Gson turns the request object into a JSON tree for the body, and the access token from
        // ApplicationData is sent with it.
        JsonObject requestBody = (JsonObject) new Gson().toJsonTree(request);
        // The fragment is passed as the callback, so the answer returns through onError2 or
        // onComplete under this tag.
        repository.executeRequest("v1/user/verify_otp/", this,
                repository.apiInterfaceOTPModule.verifyUserOtp(ApplicationData.instance.getAccessToken(), requestBody));
    }

    // takes the six-digit code out of the received SMS and submits it when valid
    public static void autofillOtp(ChangePasscodeOtpFragment fragment, String message) {
        // The empty alternative always matches, so find() stops at the first run of six digits
        // anywhere in the text. For example, "Your code 482913 is valid" gives "482913", a longer
        // run of digits gives its first six, and a message with no six-digit run changes nothing.
        Pattern pattern = Pattern.compile("(|^)\\d{6}");
        Matcher matcher = pattern.matcher(message);
        if (matcher.find()) {
            // Filling the field before checking it makes an auto-filled code pass the same rule as
            // a typed one before it is sent.
            fragment.binding.edOTP.setText(matcher.group(0));
            if (fragment.isOtpValid()) {
                fragment.verifyOtp();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Static so that ResendOtpClickListener can call it. It reads the fragment's repository and
     * requestId, so it depends on onCreateView having set them.
     */
    public static void resendOtp(ChangePasscodeOtpFragment fragment) {
        fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        RestRepository repository = fragment.repository;
        AccessCodeRequest request = new AccessCodeRequest();
        request.setRequestId(fragment.requestId);
        // Only the request id is sent; the answer comes back through the fragment's callbacks, as
        // with verifyOtp.
        repository.resendOtp(fragment, (JsonObject) new Gson().toJsonTree(request));
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_pasccode_o_t_p, container, false);
        // look up each required child view; the first missing one is reported below
        int id = R.id.buttonConfirm;
        CustomMaterialButton buttonConfirm = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                R.id.buttonConfirm);
        if (buttonConfirm != null) {
            id = R.id.edOTP;
            CustomEditText edOTP = (CustomEditText) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.edOTP);
            if (edOTP != null) {
                id = R.id.imgBack;
                ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.imgBack);
                if (imgBack != null) {
                    id = R.id.progressBar;
                    View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.progressBar);
                    if (progressBar != null) {
                        ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressBar);
                        id = R.id.txvLabel;
                        TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.txvLabel);
                        if (txvLabel != null) {
                            id = R.id.txvResendOtp;
                            TextView txvResendOtp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                                    R.id.txvResendOtp);
                            if (txvResendOtp != null) {
                                id = R.id.txvResendOtpIn;
                                TextView txvResendOtpIn = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                                        R.id.txvResendOtpIn);
                                if (txvResendOtpIn != null) {
                                    id = R.id.txvTimmer;
                                    TextView txvTimmer = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                                            R.id.txvTimmer);
                                    if (txvTimmer != null) {
                                        binding = new OtpVerificationBinding((ScrollView) rootView, buttonConfirm,
                                                edOTP, imgBack, progressOverlayBinding, txvLabel, txvResendOtp,
                                                txvResendOtpIn, txvTimmer);
                                        FragmentActivity activity = requireActivity();
                                        // Asks Play services to watch for an incoming
                                        // one-time-code SMS; null accepts any sender. Both
                                        // listeners ignore the outcome, so the field can still be
                                        // filled by hand.
                                        SmsRetriever.getClient(activity).startSmsUserConsent(null)
                                                .addOnSuccessListener(new ConsentSuccessListener(this))
                                                .addOnFailureListener(new ConsentFailureListener(this));
                                        try {

                                            // Without this key, requestId stays null and is sent
                                            // that way.
                                            if (getArguments() != null && getArguments().containsKey("request_id")) {
                                                requestId = getArguments().getString("request_id");
                                            }
                                            requireActivity();
                                            // The countdown starts when the screen opens and again
                                            // after each accepted resend.
                                            OtpTimerUtils.startTimerWithTextViews(binding.txvResendOtpIn, binding.txvTimmer, binding.txvResendOtp);
                                            binding.imgBack.setOnClickListener(new OtpBackClickListener(this));
                                            binding.buttonConfirm.setOnClickListener(new OtpConfirmClickListener(this));
                                            binding.txvResendOtp.setOnClickListener(new ResendOtpClickListener(this));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // verifyOtp and resendOtp use this field; it is set before
                                        // the view is returned, so it is ready before any click
                                        // can arrive.
                                        repository = RestRepository.getInstance();
                                        return binding.getRootView();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the view whose lookup failed, so the exception names it and no binding is
        // built.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
