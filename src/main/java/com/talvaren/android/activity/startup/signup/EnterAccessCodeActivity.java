/*
 * Collects an access code during sign-up and checks it with a server call each time the keyboard
 * closes. The submit button sends the full sign-up request. onCreate reads the personal details
 * from intent extras into fields, and buildSignUpRequest later reads them from there. Both
 * requests answer through onError2, which switches on the endpoint string. The validation answer
 * sets the tick or cross icon and enables or disables submit. A successful sign-up opens OTP.
 * onComplete handles outcomes that carry only a message. Screen open and exit events are logged
 * under one screen key.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.SoftKeyboardStateHelper;
import com.talvaren.android.parsing_pojoUtility.SignupRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.UserProfileResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class EnterAccessCodeActivity extends BaseActivity implements ApiCallback {
    TextView commonHeader, commonHeaderContent, navigationText;
    /**
     * Terms-acceptance flag from the "checkbox" extra. It stays false when the extra is absent and
     * is sent unchanged in the sign-up body.
     */
    boolean termsacept;
    MaterialCardView waitingAccessCodeCard;
    ImageView commonStepIcon, imageLogo, ivDone, back;
    private AppCompatButton btnSubmit;
    /**
     * Trimmed access code, set only when the keyboard closes on non-blank text, and null until
     * then. validateAccessCode, buildSignUpRequest and the OTP intent all read it.
     */
    private String code;
    private RestRepository repository;
    private FrameLayout progressBarLoader;
    Intent intent;
    /**
     * Sign-up details copied from intent extras in onCreate; a missing extra leaves its field
     * null.
     */
    String name, lastName, phone, countryCodeId, countryCode;
    private TextInputEditText etEnterCode;
    private TextInputLayout agentIdErr;
    private AppCompatTextView tvErrorCode;

    private SoftKeyboardStateHelper softKeyboardStateHelper;
    private SoftKeyboardStateHelper.SoftKeyboardStateListener softKeyboardStateListener;

    @Override
    public final void onBackPressed() {
        // A back press that finishes the activity also leads to onDestroy, so on that path this
        // screen key is passed to logScreenExit twice.
        super.onBackPressed();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.accessCodeScreen");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.accessCodeScreen");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_code);
        androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.accessCodeScreen");
        AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
        repository = RestRepository.getInstance();
        progressBarLoader = findViewById(R.id.progress_overlay);

        // Each extra is copied only when present. countryCodeId goes into the request body, while
        // countryCode is only forwarded to OTP.
        if (getIntent() != null && getIntent().hasExtra("f_name")) {
            name = getIntent().getStringExtra("f_name");
        }
        if (getIntent() != null && getIntent().hasExtra("l_name")) {
            lastName = getIntent().getStringExtra("l_name");
        }
        if (getIntent() != null && getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
        }
        if (getIntent() != null && getIntent().hasExtra("countryCodeId")) {
            countryCodeId = getIntent().getStringExtra("countryCodeId");
        }
        if (getIntent() != null && getIntent().hasExtra("countryCode")) {
            countryCode = getIntent().getStringExtra("countryCode");
        }
        if (getIntent() != null && getIntent().hasExtra("checkbox")) {
            termsacept = getIntent().getBooleanExtra("checkbox", false);
        }
        tvErrorCode = findViewById(R.id.error_msg);
        ivDone = findViewById(R.id.ivDone);
        back = findViewById(R.id.back);
        etEnterCode = findViewById(R.id.et_enter_code);
        agentIdErr = findViewById(R.id.agent_id_err);
        btnSubmit = findViewById(R.id.btn_submit);
        waitingAccessCodeCard = findViewById(R.id.waiting_access_code_card);
        commonStepIcon = findViewById(R.id.common_step_icon);
        commonHeader = findViewById(R.id.common_header);
        commonHeaderContent = findViewById(R.id.common_header_content);
        imageLogo = findViewById(R.id.image_logo);
        navigationText = findViewById(R.id.navigation_text);

        imageLogo.setVisibility(View.VISIBLE);
        commonStepIcon.setVisibility(View.GONE);
        navigationText.setVisibility(View.GONE);
        back.setVisibility(View.GONE);

        imageLogo.setImageResource(R.drawable.ic_signup_pattern);
        commonHeader.setText(getString(R.string.enter_access_code_text14));
        commonHeaderContent.setText(R.string.enter_access_code_text13);
        // setPadding takes raw pixels, not dp, so this top gap looks different on screens of
        // different density.
        commonHeader.setPadding(0, 70, 0, 0);
        commonHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        btnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                androidx.datastore.preferences.b_2.logNextClick("onBoarding.accessCodeScreen", "sign_up_otp");
                progressBarLoader.setVisibility(View.VISIBLE);
                // This endpoint string is the channel id that onError2 switches on, so it must
                // match the case label there exactly. buildSignUpRequest runs at click time and
                // picks up the latest code.
                repository.executeRequest("v5/sign_up/", EnterAccessCodeActivity.this, repository.apiInterface.signUp(ApplicationData.instance.getLanguageText(), buildSignUpRequest()));
            }
        });
        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        etEnterCode.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public final void afterTextChanged(Editable editable) {
                // Runs only when the field becomes fully empty. It resets the icons to the waiting
                // card but does not clear code, so an earlier value stays until the keyboard
                // closes again.
                if (editable.toString().equals("")) {
                    tvErrorCode.setVisibility(View.GONE);
                    ivDone.setVisibility(View.GONE);
                    waitingAccessCodeCard.setVisibility(View.VISIBLE);
                    Toast.makeText(EnterAccessCodeActivity.this, "Please enter valid code", Toast.LENGTH_SHORT).show();

                }
            }
        });


        View rootView = findViewById(R.id.DistributorMainLayout);
        // Keyboard open and close are detected on the DistributorMainLayout root view. Closing the
        // keyboard is the only place validateAccessCode is called.
        softKeyboardStateHelper = new SoftKeyboardStateHelper(this, rootView);

        softKeyboardStateHelper.addSoftKeyboardStateListener(softKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public final void onSoftKeyboardClosed() {
                // The empty check uses the trimmed text, so whitespace-only input is treated as
                // empty.
                if (!etEnterCode.getText().toString().trim().equalsIgnoreCase("")) {
                    // Example: typing "  AB12 " and closing the keyboard stores "AB12" and sends
                    // it for validation.
                    code = etEnterCode.getText().toString().trim();
                    validateAccessCode();
                } else {
                    tvErrorCode.setVisibility(View.GONE);
                    ivDone.setVisibility(View.GONE);
                    waitingAccessCodeCard.setVisibility(View.VISIBLE);
                    Toast.makeText(EnterAccessCodeActivity.this, "Please enter valid code", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public final void onSoftKeyboardOpened() {

            }
        });
    }

    /**
     * Shows the loader, wraps code in an AccessCodeRequest, turns it into a Gson JSON tree and
     * posts it with the access token. The cast to JsonObject holds because a plain object
     * serializes to a JSON object. The answer reaches onError2 under the same endpoint string.
     */
    private void validateAccessCode() {
        progressBarLoader.setVisibility(View.VISIBLE);
        AccessCodeRequest mAccessCodeRequest = new AccessCodeRequest();
        mAccessCodeRequest.setAccessCode(code);
        JsonElement jsonBody = new Gson().toJsonTree(mAccessCodeRequest);
        jsonBody.toString();
        JsonObject convertedObject = (JsonObject) jsonBody;


        repository.executeRequest("v1/validate_access_code/", EnterAccessCodeActivity.this,
                repository.apiInterface.validateAccessCode(ApplicationData.instance.getAccessToken(), convertedObject));
    }

    /**
     * Builds the sign-up body from the fields set in onCreate plus code. The FCM token is set only
     * when one exists; otherwise that field keeps its default. The setters fix the device type as
     * Android and the referral id as empty.
     */
    JsonObject buildSignUpRequest() {
        SignupRequest mSignupRequest = new SignupRequest();
        mSignupRequest.setFirstName(name);
        mSignupRequest.setLastName(lastName);
        mSignupRequest.setMobile(phone);
        mSignupRequest.setCountryCode(countryCodeId);
        if (ApplicationData.instance.getFcmToken() != null) {
            mSignupRequest.setFcmToken(ApplicationData.instance.getFcmToken());
        }
        mSignupRequest.setDeviceTypeAndroid();
        mSignupRequest.setReferralIdEmpty();
        mSignupRequest.setAcceptTAndC(termsacept);
        mSignupRequest.setAccessCode(code);
        JsonElement jsonBody = new Gson().toJsonTree(mSignupRequest);
        return (JsonObject) jsonBody;
    }

    /**
     * Receives the parsed response for both requests; apiChannelId is the endpoint string given to
     * executeRequest and decides how data is cast. The loader is hidden first on every path. Any
     * exception, such as a failed cast, is caught and printed, and the screen stays as it is.
     */
    @Override
    public final void onError2(Object data, String apiChannelId) {
        progressBarLoader.setVisibility(View.GONE);
        try {
            switch (apiChannelId) {
                case "v1/validate_access_code/":
                    SignUpResponse mSignUpResponse = (SignUpResponse) data;
                    // The code is accepted when status is true and the error code equals
                    // AppUtils.SUCCESS_CODE, ignoring case. This shows the tick, hides the waiting
                    // card and enables submit.
                    if (mSignUpResponse != null &&
                            mSignUpResponse.getStatus() &&
                            mSignUpResponse.getErrorStatus() != null &&
                            mSignUpResponse.getErrorStatus().getErrorCode() != null &&
                            mSignUpResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        tvErrorCode.setVisibility(View.GONE);
                        waitingAccessCodeCard.setVisibility(View.GONE);
                        ivDone.setVisibility(View.VISIBLE);
                        ivDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_check_done));
                        btnSubmit.setEnabled(true);
                    } else if (mSignUpResponse != null && mSignUpResponse.getErrorStatus() != null && mSignUpResponse.getErrorStatus().getErrorCode() != null && mSignUpResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10002")) {
                        tvErrorCode.setVisibility(View.VISIBLE);
                        ivDone.setVisibility(View.VISIBLE);
                        waitingAccessCodeCard.setVisibility(View.VISIBLE);
                        ivDone.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_cross));
                        btnSubmit.setEnabled(false);
                    } else {
                        // Any other outcome only shows the server message.
                        Toast.makeText(this, "" + mSignUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v5/sign_up/":
                    UserProfileResponse mSignupResponse = (UserProfileResponse) data;
                    // Sign-up counts as successful only when status is true, data is present and
                    // the error code equals AppUtils.SUCCESS_CODE. The response is stored in
                    // ApplicationData before OTP starts.
                    if (mSignupResponse != null && mSignupResponse.getStatus() && mSignupResponse.getData() != null
                            && mSignupResponse.getErrorStatus() != null && mSignupResponse.getErrorStatus().getErrorCode() != null
                            && mSignupResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Toast.makeText(this, "" + mSignupResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        ApplicationData.instance.setSignUpResponse(mSignupResponse);
                        intent = new Intent(this, OTP.class);
                        intent.putExtra("from", "signup");
                        intent.putExtra("access_code", code);
                        if (mSignupResponse.getData().getRequestedId() != null) {
                            intent.putExtra("requested_id", mSignupResponse.getData().getRequestedId());
                        }
                        // OTP receives the last ten characters of phone. Example: "919876543210"
                        // (12 characters) becomes "9876543210", and a 10-character number passes
                        // whole. With 9 or fewer characters, neither mobile nor country_code is
                        // sent.
                        if (phone.length() > 9) {
                            intent.putExtra("mobile", phone.substring(phone.length() - 10));
                            intent.putExtra("country_code", countryCode);
                        }
                        startActivity(intent);
                    } else {
                        // A failed sign-up that has an error code goes to AppUtils.handleErrorCode
                        // with the server message. Without one, the generic SOMETHING_ERROR_CODE
                        // is used with an empty message.
                        if (mSignupResponse != null && mSignupResponse.getErrorStatus() != null && mSignupResponse.getErrorStatus().getErrorCode() != null) {
                            AppUtils.handleErrorCode(EnterAccessCodeActivity.this, mSignupResponse.getErrorStatus().getErrorCode(), 0, mSignupResponse.getMessage());
                            // For an already-registered number, a 1000 ms delayed task on a
                            // Handler tied to the calling thread's looper opens SignInActivity and
                            // finishes this screen.
                            if (mSignupResponse.getData() != null && mSignupResponse.getData().isAlreadyRegistered())
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        intent = new Intent(EnterAccessCodeActivity.this, SignInActivity.class);
                                        intent.putExtra("fromScreen", "signIn");

                                        startActivity(intent);
                                        finish();
                                    }
                                }, 1000);
                        } else {
                            AppUtils.handleErrorCode(EnterAccessCodeActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles outcomes that carry only a message. The exact text "Check your internet connection",
     * ignoring case, goes to the network error handler; any other text is shown as a long toast.
     * The loader is hidden either way.
     */
    @Override
    public final void onComplete(String message, String apiChannelId) {

        if(message.equalsIgnoreCase("Check your internet connection")) {
            progressBarLoader.setVisibility(View.GONE);
            AppUtils.handleErrorCode(EnterAccessCodeActivity.this,AppUtils.NETWORK_ERROR_CODE,0,message);
        } else {
            progressBarLoader.setVisibility(View.GONE);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }





}
