/*
 * Collects a one-time code typed on an on-screen keypad or pulled from a consented SMS, then
 * verifies it against the backend endpoint that fits the flow named by the "from" extra: signup,
 * login, forgot or reset password, profile updates, or Aadhaar KYC. onCreate copies the intent
 * extras into fields, styles the header for the flow, starts the resend countdown and wires the
 * resend, confirm and back controls. Confirming, or a matching SMS, calls a builder that
 * serialises a request with Gson and passes it to RestRepository, with this activity as the
 * ApiCallback. Parsed responses return through onError2 and failures through onComplete, both
 * keyed by URL string, and they navigate on, retry or clear the entry. typed_text, requested_id,
 * codeLength and the location fields are shared across all these paths.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.talvaren.android.activity.change_savings.activities.ChangeSavingsAcivatedActivity;
import com.talvaren.android.activity.change_savings.activities.EMandateActivity;
import com.talvaren.android.activity.forgot_password.ResetPasswordActivity;
import com.talvaren.android.activity.forgot_password.SignForgotPasswordActivity;
import com.talvaren.android.activity.login.Login;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AesGcmCipher;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.IntegrityTokenHelper;
import com.talvaren.android.common_for_app.Numeric_keyboard;
import com.talvaren.android.common_for_app.OtpEditText;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.LocationHelper;
import com.talvaren.android.common_for_app.SmsRetrieverReceiver;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.manager.AppsFlyerManager;
import com.talvaren.android.common_for_app.manager.KycComponentManager;
import com.talvaren.android.parsing_pojoUtility.AccessCodeRequest;
import com.talvaren.android.parsing_pojoUtility.DeviceTokenRequest;
import com.talvaren.android.parsing_pojoUtility.OtpVerifyRequest;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.parsing_pojoUtility.RegistrationRequest;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.parsing_pojoUtility.MobileNumberRequest;
import com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp.OtpAuthData;
import com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp.OtpVerificationRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.AuthResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorStatusResponse2;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NoticeMessageResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SocialLoginResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.ErrorEnvelope;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.util.ApiUrls;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.forgotpassword.SecurityQuestionsResponse;
import app.request.IntegrityPayload;
import app.request.LoginRequest;
import app.request.RequestEnvelope;
import app.callback3.PositionListener;
import app.callback3.TickListener;
import app.callback4.PointListener;
import app.status.model.StatusResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import resendotp.YesBankResendResponse;
import onboarding.OnboardingSkipRequest;
import app.model.ApiResponse;
import app.model.UserFeatureFlag;
import app.auth.otp.OtpResponse;
import app.otp.AadhaarDetails;
import app.otp.OtpResendRequest;

import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * One instance is the callback for every request it sends: keypad input, API results, location
 * points, position choices from dialogs and ticks. Results come back through shared methods, so
 * each handler has to tell its calls apart by the URL string passed with the result.
 */
public class OTP extends BaseActivity implements Numeric_keyboard.KeypadListener, ApiCallback, TickListener, PositionListener, PointListener {
    /**
     * Because this int field is named R, a bare R inside the class means this constant. That is
     * why every resource reference in the class is written in full as com.talvaren.android.R.
     */
    public static final int R = 0;
    private static final int REQ_USER_CONSENT = 200;

    // UI Components
    LinearLayout form;
    ImageView imageLogo,back;
    TextView navigation_text;
    ImageView common_step_icon;
    TextView common_header;
    TextView common_header_content;
    TextView loginContent;
    TextView loginHeader;
    private OtpEditText edit_text1;

    /**
     * The digits entered so far. It is kept apart from edit_text1: keypad presses append to it,
     * delete trims it, an SMS match replaces it, and failed attempts reset it. isOtpComplete
     * checks this string, not the field text, so any path that changes the field must update it
     * too.
     */
    private String typed_text = "";

    // OTP and Verification
    String mobileNumber = "";
    String otpValue = "";
    /**
     * Flow key from the "from" extra. It picks the header, the verify and resend endpoint, back
     * and destroy behaviour, and how each response is routed. onCreate overwrites the empty
     * default with the extra, which can be null.
     */
    String from = "";
    private String auth_type;
    /**
     * Set in the success listener of requestIntegrityToken just before buildIntegrityVerifyBody
     * reads it, and also saved to preferences under PrefKeys.INTIGRITY_TOKEN.
     */
    String integrityToken = "";
    /**
     * 32-character lowercase hex MD5 of the nonce body. It is handed to IntegrityTokenHelper so
     * the token is bound to this request id and code.
     */
    String nonce = "";
    /**
     * The contact value being verified, such as a new mobile number or email. It goes into the
     * update and forgot-password bodies and is forwarded to the next screen.
     */
    String value ="";
    private boolean smsoff =false;

    /**
     * requested_id links every request in a flow to the server-side OTP session. It goes into each
     * verify, resend and follow-up body and is forwarded to later screens.
     */
    private String password = "",secret_question_id = "", answer = "", requested_id  = "";
    /**
     * The three sheets are separate fields so that each flow's isAdded check in onError2 stops the
     * same sheet being shown twice when a second success response arrives.
     */
    FilterBottomSheet bottomSheetSIgnature = new FilterBottomSheet();
    private String questionId ="",addressDocType="";
    private boolean remember = false;
    private String displayName = "",userName = "",countryCode = "";
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    private String accessCode;
    private RestRepository repository;
    /**
     * Code length, 6 unless the "code_length" extra is present. It sets the SMS regex width, the
     * keypad cap, the completeness check and the edit text's character slots.
     */
    private int codeLength = 6;
    String screenType="";
    private String componentId;
    /**
     * Boxed so null can mean no fix yet. onPointChanged fills both, and the Aadhaar verify and
     * resend paths test them before posting.
     */
    private Double longitude;
    private Double latitude;
    private LocationHelper getCurrentLocation;
    private String aadharNumber;
    SmsRetrieverReceiver smsBroadcastReceiver;
    /**
     * Comes from the "requestCode" extra. Matching AppUtils.DAHBOARD_NAVIGATION switches skip and
     * back handling, and the value is passed along to onboarding navigation and error dialogs.
     */
    private int requestCode = 0; // Default value
    /**
     * Automatic retries of the Aadhaar verify and resend calls in onComplete. At most two retries
     * happen before the error is shown, and the count resets on success or on giving up.
     */
    private int retryCount = 0;
    /**
     * Extra user-config fetches made by retryUserConfig. It is capped at two and reset whenever a
     * config is handled or the cap is reached.
     */
    private int retryUserConfigCount = 0;
    /**
     * Parsed with Integer.parseInt when the Aadhaar resend body is built, so it must hold decimal
     * digits: a null or non-numeric value throws NumberFormatException there. The intent extra
     * overwrites it, and so does each successful resend response.
     */
    private String attempt ="0";
    /**
     * Transaction id for the Aadhaar OTP. It starts from the "oTransID" extra, is replaced by each
     * successful resend, and is placed in the verify auth data.
     */
    private String otpTransactionID="";
    /**
     * Count of failed Aadhaar verify responses, raised on each error response and sent as the
     * attempt in the next verify body.
     */
    private int attemptVerification=0;
    OtpResponse yesBankOTPResponse;
    /**
     * Both are set from the signup verify response and read in handleUserConfig. An existing user
     * gets the sign-up sheet, and journey type "2", compared ignoring case, takes the passcode
     * route.
     */
    private boolean isExistingUser = false;
    boolean isRe2ReJourney = false;
    private String selectedQuestionId = "";
    private String hideQuestionId ="";

    // Progress Bar
    private FrameLayout progressBar;

    /**
     * Handles the result of the SMS user-consent screen. Only RESULT_OK with data reads the
     * message extra and fills the code. The progress overlay is shown after the fill because
     * fillOtpFromSms goes straight on to verification. The launcher is created at field
     * initialisation because androidx requires registration before the activity starts.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            Intent intent = result.getData();
            if (result.getResultCode() == RESULT_OK && intent != null) {
                String message = intent.getStringExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                fillOtpFromSms(OTP.this, message);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    });

    /**
     * Serialises only requested_id. Every resend in the resend listener except the Aadhaar one
     * sends this body.
     */
    public static JsonObject buildRequestIdBody(OTP otp) {
        AccessCodeRequest accessCodeRequest = new AccessCodeRequest();
        accessCodeRequest.setRequestId(otp.requested_id);
        return (JsonObject) new Gson().toJsonTree(accessCodeRequest);
    }

    /**
     * Static accessors over private fields, called from the anonymous listeners in onCreate with
     * OTP.this.
     */
    public static OtpEditText getEditText1(OTP otp) {
        return otp.edit_text1;
    }

    public static Double getLatitude(OTP otp) {
        return otp.latitude;
    }

    public static Double getLongitude(OTP otp) {
        return otp.longitude;
    }
    public static FrameLayout getProgressBar(OTP otp) {
        return otp.progressBar;
    }

    public static RestRepository getRepository(OTP otp) {
        return otp.repository;
    }

    public static void setComponentId(OTP otp, String componentId) {
        otp.componentId = componentId;
    }

    public static void clearTypedText(OTP otp) {
        otp.typed_text = "";
    }

    /**
     * Checks typed_text against codeLength and shows the valid_otp toast when it is short.
     * Example: codeLength 6 and typed "1234" gives 4 < 6, so the toast appears and false is
     * returned; "123456" passes.
     */
    public static boolean isOtpComplete(OTP otp) {
        if (otp.typed_text.length() < otp.codeLength) {
            Toast.makeText(otp, otp.getString(com.talvaren.android.R.string.valid_otp), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    Button login;
    TextView otp;
    TextView incorrectOtp;

    /**
     * Builds a regex for exactly codeLength digits with no digit on either side and uses only the
     * first match. Example with codeLength 6: in "code 482913 valid 10 min" it picks 482913, skips
     * "10" as too short, and would reject a 7-digit run. The match fills both the field and
     * typed_text, then verifies at once with no confirm tap. message and otp.from must be
     * non-null: Pattern.matcher and switch on a String throw on null.
     */
    public static void fillOtpFromSms(OTP otp, String message) {
        // Dynamic pattern based on code length
        String otpRegex = "(?<!\\d)\\d{" + otp.codeLength + "}(?!\\d)";
        Pattern pattern = Pattern.compile(otpRegex);
        Matcher matcher = pattern.matcher(message);

        if (matcher.find()) {
            otp.edit_text1.setText(matcher.group(0));
            otp.typed_text = matcher.group(0);
            // Verify the OTP for the current flow
            switch (otp.from) {
                case "signup":
                    otp.handleSignupOtpSuccess();
                    break;
                case "update_mobile":
                    otp.handleUpdateContactOtpSuccess();
                    break;
                case "login":
                    otp.handleLoginOtpSuccess();
                    break;
                case "forgot_password":
                    otp.handleForgotPasswordOtpSuccess(
                    );
                    break;
                case "yes_bank_kyc":
                    otp.verifyAadhaar();
                    break;
                default:
                    otp.handleGenericOtpSuccess();
                    break;
            }
        }
    }

    /**
     * Three stages. When both coordinates are null it only asks for a location and returns;
     * onPointChanged just stores the point, so verification starts again only on a later confirm
     * or SMS. When only one coordinate is null it still goes ahead. With a componentId it posts
     * the encrypted verify body. Without one it loads KYC components, takes the "Adhar" config
     * value and re-enters this method, or shows the something_wrong toast when components are
     * unavailable.
     */
    public void verifyAadhaar() {
        if (latitude == null && longitude == null) {
            fetchCurrentLocation();
        } else {
            if (componentId != null && !componentId.isEmpty()) {
                repository.postToUrl(this, buildYesBankKycBody(false), "v1/yes_bank_kyc/");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                KycComponentManager.getInstance().checkKycComponents(new KycComponentManager.KycListener() {
                    @Override
                    public void onKycAvailable() {
                        componentId = DashboardNavigator.getConfigValue("Adhar");
                        getProgressBar(OTP.this).setVisibility(View.GONE);
                        verifyAadhaar();
                    }
                    @Override
                    public void onKycUnavailable() {
                        getProgressBar(OTP.this).setVisibility(View.GONE);
                        Toast.makeText(OTP.this, getString(com.talvaren.android.R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    /*
     * Helper method to build forgot password request body
     */
    public JsonObject buildForgotPasswordBody() {
        // Step 2 of the forgot-password request. The code is read from edit_text1 rather than
        // typed_text, so the body carries whatever the field shows.
        PasswordSetupRequest passwordSetupRequest = new PasswordSetupRequest();
        passwordSetupRequest.setAuthType(auth_type);
        passwordSetupRequest.setValue(value);
        passwordSetupRequest.setStep(2);
        passwordSetupRequest.setRequestId(requested_id);
        passwordSetupRequest.setOtp(edit_text1.getText().toString());
        return (JsonObject) new Gson().toJsonTree(passwordSetupRequest);
    }

    /**
     * Builds the request body for updating the customer's email id
     * @return the request body for the Update Email API
     */
    public JsonObject buildUpdateEmailBody() {
        // Carries no code. It is sent only after the v1/user/verify_otp response succeeds for the
        // update_email flow, and requested_id ties it to that verified session.
        AuthRequest emailVerificationRequest = new AuthRequest();
        emailVerificationRequest.setEmail(value);
        emailVerificationRequest.setRequestId(requested_id);
        return (JsonObject) new Gson().toJsonTree(emailVerificationRequest);
    }

    /**
     * Builds the request body for updating customer contact information
     * @return the request body for the Update Contact API
     */
    public JsonObject buildUpdateContactBody() {
        // Sent only after the v2/verify_otp response succeeds for the update_mobile flow. It
        // carries the new number in value together with countryCode.
        MobileNumberRequest mobileRequest = new MobileNumberRequest();
        mobileRequest.setMobileNumber(value);
        mobileRequest.setRequestId(requested_id);
        mobileRequest.setCountryCode(countryCode);
        return (JsonObject) new Gson().toJsonTree(mobileRequest);
    }

    /**
     * Builds the request body for verifying the OTP
     * @return the request body for the verify OTP API
     */
    public JsonObject buildVerifyOtpBody() {
        // Shared by the update_mobile verify (v2 endpoint) and the generic verify (v1/user
        // endpoint). Both send the field text plus requested_id.
        OtpVerifyRequest otpVerifyRequest = new OtpVerifyRequest();
        otpVerifyRequest.setOtp(edit_text1.getText().toString());
        otpVerifyRequest.setRequestId(requested_id);
        return (JsonObject) new Gson().toJsonTree(otpVerifyRequest);
    }

    /**
     * Builds the request body for new user signup verification
     * @return the request body for signup verification
     */
    public JsonObject buildSignupVerifyBody() {
        RegistrationRequest registrationRequest = new RegistrationRequest();
        registrationRequest.setOtp(edit_text1.getText().toString());

        // Copies the pending registration's number, country code, name and email from the stored
        // signup response so the server can match the code. If any part of that chain is null,
        // only the code and device fields go out; onCreate restarts the app when the signup
        // response is missing.
        if (ApplicationData.instance != null && ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null) {
            registrationRequest.setMobileNumber(ApplicationData.instance.getSignUpResponse().getData().getMobileNumber());
            registrationRequest.setCountryCode(ApplicationData.instance.getSignUpResponse().getData().getCountryCode());
            registrationRequest.setFullName(ApplicationData.instance.getSignUpResponse().getData().getFullName());
            registrationRequest.setEmail(ApplicationData.instance.getSignUpResponse().getData().getEmail());
        }
        if (ApplicationData.instance.getOauthToken() != null) {
            registrationRequest.setDeviceToken(ApplicationData.instance.getOauthToken());
        }
        // The access code from the "access_code" extra is optional and is left out of the JSON
        // when absent.
        if (accessCode != null) {
            registrationRequest.setAccessCode(accessCode);
        }
        // These setters take no arguments, so the device type, signup source and app version come
        // from RegistrationRequest itself.
        registrationRequest.setDeviceTypeAndroid();
        registrationRequest.setSignupSource();
        registrationRequest.setAppVersion();

        return (JsonObject) new Gson().toJsonTree(registrationRequest);
    }

    /**
     * Builds the Aadhaar resend body. isRetry is true only for onComplete's automatic retries.
     * attempt is parsed from its string, latitude and longitude are added only once known, and the
     * Aadhaar number comes from the "aadharNumber" extra.
     */
    public JsonObject buildYesBankResendBody(boolean isRetry) {
        OtpResendRequest yesBankAadharOTPRequest = new OtpResendRequest();
        yesBankAadharOTPRequest.setResendAadhaarOtpScreen();
        yesBankAadharOTPRequest.setComponentId(componentId);
        yesBankAadharOTPRequest.setRetry(isRetry);
        yesBankAadharOTPRequest.setAttempt(Integer.parseInt(attempt));

        if (latitude != null) {
            yesBankAadharOTPRequest.setLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            yesBankAadharOTPRequest.setLongitude(String.valueOf(longitude));
        }
        // The customer IP is added only when non-empty, so b_2.getDeviceIpAddress must return a
        // non-null string, since isEmpty is called on it.
        String customerIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
        if (!customerIp.isEmpty()) {
            yesBankAadharOTPRequest.setCustomerIp(customerIp);
        }
        AadhaarDetails aadhaarDetails = new AadhaarDetails();
        aadhaarDetails.setAadhaarNumber(aadharNumber);
        yesBankAadharOTPRequest.setData(aadhaarDetails);
        return (JsonObject) new Gson().toJsonTree(yesBankAadharOTPRequest);
    }

    /**
     * Builds the request for verifying the Aadhaar OTP through the Yes Bank KYC
     * @return the request body for KYC verification
     */
    public JsonObject buildYesBankKycBody(boolean isRetry) {
        // Also sets the screenType field as a side effect. One timestamp, ts, is used in four
        // places: the auth data timestamp, the PID XML, the encryption of the PID and the
        // encryption of its digest. All four must stay identical, so ts is computed once.
        screenType = "aadhaar_verification";
        OtpVerificationRequest yesBankOTPRequest = new OtpVerificationRequest();
        yesBankOTPRequest.setScreenType("aadhaar_verification");
        yesBankOTPRequest.setComponentId(componentId);
        yesBankOTPRequest.setDocumentAadhaar();
        yesBankOTPRequest.setRetry(isRetry);
        yesBankOTPRequest.setAttempt(attemptVerification);

        if (latitude != null) {
            yesBankOTPRequest.setLatitude(String.valueOf(latitude));
        }
        if (longitude != null) {
            yesBankOTPRequest.setLongitude(String.valueOf(longitude));
        }
        String customerIp = androidx.datastore.preferences.b_2.getDeviceIpAddress();
        if (!customerIp.isEmpty()) {
            yesBankOTPRequest.setCustomerIp(customerIp);
        }

        OtpAuthData authData = new OtpAuthData();
        AesGcmCipher.getInstance();
        // SimpleDateFormat with no Locale or TimeZone uses the device defaults. The result has no
        // zone or milliseconds, only date and time separated by a literal T.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String ts = format.format(date);
        date.toString();
        authData.setTransactionId(otpTransactionID);
        authData.setTimestamp(ts);

        // Session key: 32 bytes from a cryptographic random source
        byte[] dek = new byte[32];
        new SecureRandom().nextBytes(dek);

        if (dek != null) {
            PublicKey publicKey1 = null;
            // Reads the public key from the X.509 certificate stored in the raw resource.
            // try-with-resources closes the stream. On any failure publicKey1 stays null, and the
            // session key below becomes an empty string while the request is still built.
            try (InputStream input = getResources().openRawResource(com.talvaren.android.R.raw.uidai_auth_prod)) {
                CertificateFactory factory = CertificateFactory.getInstance("X.509");
                X509Certificate certificate = (X509Certificate) factory.generateCertificate(input);
                publicKey1 = certificate.getPublicKey();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String encrypted = "";
                if (publicKey1 != null) {
                    // RSA with PKCS#1 v1.5 padding encrypts the 32-byte session key. NO_WRAP
                    // Base64 keeps the output on one line, with no newline inside the JSON string.
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, publicKey1);
                    byte[] encryptedBytes = cipher.doFinal(dek);
                    encrypted = new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), "UTF-8");
                }
                authData.setSessionKey(encrypted);

                // The PID XML puts the entered code in the otp attribute of Pv with an empty wadh
                // attribute. It is encrypted with the session key and ts through
                // AesGcmCipher.encryptWithPlaintextPrefix, and any failure leaves pidData empty.
                String pidxml = "<Pid ts=\"" + ts + "\" ver=\"2.0\" wadh=\"\"><Pv otp=\"" + edit_text1.getText().toString() + "\"/></Pid>";
                String encPid;
                try {
                    byte[] encPidBytes = AesGcmCipher.encryptWithPlaintextPrefix(ts, pidxml.getBytes("UTF-8"), dek);
                    encPid = new String(encPidBytes, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    encPid = "";
                }
                authData.setPidData(encPid);

                // Built the same way as pidxml. The SHA-256 digest must cover exactly the bytes
                // that were encrypted, so a change to one XML string has to be made to the other
                // as well.
                String xml = "<Pid ts=\"" + ts + "\" ver=\"2.0\" wadh=\"\"><Pv otp=\"" + edit_text1.getText().toString() + "\"/></Pid>";
                String hmac = "";
                try {
                    byte[] last = null;
                    try {
                        // If SHA-256 is unavailable, last stays null and is still passed to
                        // AesGcmCipher.encrypt. Any exception there leaves hmac as an empty
                        // string.
                        last = MessageDigest.getInstance("SHA-256").digest(xml.getBytes(StandardCharsets.UTF_8));
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    }
                    byte[] hmacVal = AesGcmCipher.encrypt(ts, last, dek);
                    hmac = new String(hmacVal, "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                authData.setHmac(hmac);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Attaches the auth data whatever the outcome of the crypto steps above, so a failed step
        // shows up only as empty fields in the JSON.
        yesBankOTPRequest.setData(authData);
        JsonElement fb = new Gson().toJsonTree(yesBankOTPRequest);
        Objects.toString(fb);
        return (JsonObject) fb;
    }

    /**
     * Casts the argument to ApiResponse, so any other type throws ClassCastException. It scans the
     * feature flags for "email_verified" and returns true at the first one whose status is set. An
     * empty list returns false, and the flag list must be non-null.
     */
    public boolean isEmailVerified (Object obj){
        ApiResponse response = (ApiResponse) obj;
        for (int i = 0; i < response.getData().getUserFeatureFlags().size(); i++) {
            if (response.getData().getUserFeatureFlags().get(i).getFeatureIdentifier().equals("email_verified") && response.getData().getUserFeatureFlags().get(i).isStatus()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sends one RESULT_STATUS analytics event carrying the status and description. Exceptions from
     * building or logging it are caught and printed so the calling flow carries on.
     */
    public void logOtpStatus(String status, String description) {
        try {
            Bundle otpStatusBundle = new Bundle();
            otpStatusBundle.putString(AnalyticsKeys.OTP_STATUS, status);
            otpStatusBundle.putString(AnalyticsKeys.OTP_STATUS_DESCRIPTION, description);
            AnalyticsLogger.logEventWithBundle(
                    AnalyticsEventType.RESULT_STATUS,
                    AnalyticsEvents.EVENT_OTP_STATUS,
                    otpStatusBundle
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Login verification in two steps. First the nonce: MD5 over the JSON of requested_id and the
     * code, as unsigned hex left-padded to 32 characters. Example: a digest starting with byte
     * 0x0a prints 31 characters, so one "0" is added. Then a Play Integrity token is requested
     * with that nonce. On success the token is saved and sent with the same id and code; on
     * failure the user goes back to Login and this screen finishes. If MD5 is missing, nonce keeps
     * its previous value.
     */
    public void requestIntegrityToken() {
        try {
            String output = buildIntegrityNonceBody().toString();
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest2 = md.digest(output.getBytes());
            BigInteger no = new BigInteger(1, messageDigest2);
            String hashtext = no.toString(16);
            while (hashtext.length() < 32) {
                hashtext = "0" + hashtext;
            }
            BigInteger number = new BigInteger(1, messageDigest2);

            // Convert message digest into hex value
            String hexString = number.toString(16);
            // Pad with leading zeros
            while (hexString.length() < 32) {
                hexString = "0" + hexString;
            }
            nonce = hashtext;
            buildIntegrityNonceBody().toString();
            Objects.toString(buildIntegrityNonceBody().get("otp"));
            Objects.toString(buildIntegrityNonceBody().get("request_id"));

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Both buildIntegrityNonceBody and buildIntegrityVerifyBody read edit_text1. If the field
        // changes between the two, the nonce no longer matches the data sent.
        IntegrityTokenHelper.requestIntegrityToken2(this, nonce).addOnSuccessListener(new OnSuccessListener<IntegrityTokenResponse>() {
            @Override
            public void onSuccess(IntegrityTokenResponse integrityTokenResponse) {
                integrityToken = integrityTokenResponse.token();
                String ref = PrefKeys.INTIGRITY_TOKEN;
                PrefsUtil.putPref(OTP.this, integrityToken, ref);
                RestRepository repository = getRepository(OTP.this);
                JsonObject request = buildIntegrityVerifyBody();
                repository.verifyOtp(OTP.this, request);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                Intent i = new Intent(OTP.this, Login.class);
                startActivity(i);
                finish();
            }

        });

    }

    /**
     * Creates the LocationHelper only on first use, passing this activity for both constructor
     * arguments, then asks for a location. The coordinates are stored only through onPointChanged.
     */
    public void fetchCurrentLocation() {
        if (getCurrentLocation != null) {
            getCurrentLocation.requestLocation(this);
        } else {
            getCurrentLocation = new LocationHelper(OTP.this, OTP.this);
            getCurrentLocation.requestLocation(this);
        }
    }

    /**
     * Same request id and code as the data part of buildIntegrityVerifyBody, so the nonce hashes
     * exactly what is later sent for verification.
     */
    public JsonObject buildIntegrityNonceBody() {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setRequestId(requested_id);
        loginRequest.setOtp(edit_text1.getText().toString());
        return (JsonObject) new Gson().toJsonTree(loginRequest);
    }

    /**
     * Wraps the login data in an envelope with the integrity token. integrityToken must already be
     * set, which the success listener does on the line before calling this.
     */
    public JsonObject buildIntegrityVerifyBody() {
        RequestEnvelope loginIntegrityReq = new RequestEnvelope();
        LoginRequest loginRequest = new LoginRequest();
        IntegrityPayload integrityPayload = new IntegrityPayload();
        loginRequest.setRequestId(requested_id);
        loginRequest.setOtp(edit_text1.getText().toString());
        integrityPayload.setToken(integrityToken);
        loginIntegrityReq.setData(loginRequest);
        loginIntegrityReq.setIntegrity(integrityPayload);
        return (JsonObject) new Gson().toJsonTree(loginIntegrityReq);
    }

    /**
     * Fetches the config again up to twice. Example: count 0 fails, fetch again (count 1); fails,
     * fetch again (count 2); a third failure finds 2 not below 2, resets, logs, records to
     * Crashlytics, hides progress, finishes and shows the generic error. An exception while
     * retrying gets the same treatment.
     */
    public void retryUserConfig() {
        try {
            if (retryUserConfigCount < 2) {
                retryUserConfigCount++;
                String url = ApiUrls.getUserConfigPath();
                repository.getByUrl(url, OTP.this);
            } else {
                retryUserConfigCount = 0;
                logOtpStatus("failed", "otp_user_config_failed_else_on_error");
                FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 3"));
                progressBar.setVisibility(View.GONE);
                finish();
                AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            logOtpStatus("failed", "otp_user_config_failed_try_catch_error");
            FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 4"));
            progressBar.setVisibility(View.GONE);
            finish();
            AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    /**
     * Final routing once the user config has loaded. Existing users get the sign-up bottom sheet.
     * The re-journey path picks a passcode route in the Flutter module. Every other success path
     * syncs the push token, analytics ids and login and biometric preferences, then opens a
     * confirmation card chosen by the signup flags. A bad response or any exception records the
     * error, finishes and shows the generic error.
     */
    public void handleUserConfig(ApiResponse obj) {
        try {
            retryUserConfigCount = 0;
            progressBar.setVisibility(View.GONE);
            if (isExistingUser) {
                // onContinue does nothing, so the screen stays open until the sheet is closed, and
                // closing it finishes this activity.
                new SignUpBottomSheet(this, new SignUpBottomSheet.BottomSheetListener()  {
                    @Override
                    public void onContinue() {

                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                },from).show(getSupportFragmentManager(), "");

            } else if (obj != null && obj.isSuccess() && obj.getData() != null) {
                logOtpStatus("success", "otp_user_config_success");
                if (isRe2ReJourney) {
                    // Looks only at the "setup_passcode" flag: a set status routes to
                    // "verifyPasscode", otherwise to "openPasscode". If the flag is missing, no
                    // screen is opened and this activity stays open.
                    for (int i = 0; i < obj.getData().getUserFeatureFlags().size(); i++) {
                        if (obj.getData().getUserFeatureFlags().get(i).getFeatureIdentifier().equalsIgnoreCase("setup_passcode")) {
                            if (obj.getData().getUserFeatureFlags().get(i).isStatus()) {
                                Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "verifyPasscode");
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "openPasscode");
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else {

                    // The push token is re-sent only when the server's device token and the local
                    // OAuth token are both present and differ.
                    if (obj.getData().getDeviceToken() != null && ApplicationData.instance.getOauthToken() != null && !obj.getData().getDeviceToken().equals(ApplicationData.instance.getOauthToken())) {
                        String deviceToken = ApplicationData.instance.getOauthToken();
                        DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                        deviceTokenRequest.setDeviceToken(deviceToken);
                        deviceTokenRequest.setDeviceType();
                        repository.updateFcmToken(this, (JsonObject) new Gson().toJsonTree(deviceTokenRequest));
                    }

                    AppsFlyerManager.getInstance(this).sendAppsFlyerUid();

                    if (obj.getData() != null && obj.getData().getUserUuid() != null) {
                        AppUtils.setAnalyticsUserId(this, obj.getData().getUserUuid());
                    }

                    // IS_LOGGED_IN is written only for the login flow once signup is complete, and
                    // it mirrors the "remember" extra.
                    if (from != null && from.equals("login") && DashboardNavigator.isSignupComplete()) {
                        if (remember) {
                            String ref = PrefKeys.IS_LOGGED_IN;
                            PrefsUtil.putPref(this, true, ref);
                        } else {
                            String ref = PrefKeys.IS_LOGGED_IN;
                            PrefsUtil.putPref(this, false, ref);
                        }
                    }

                    if (obj.getData() != null && obj.getData().getBiometric() != null) {
                        String ref = PrefKeys.IS_BIO_METRIC_ENABLED;
                        PrefsUtil.putPref(this, obj.getData().getBiometric(), ref);
                    }

                    // MobileNumberVerified is shown unless password_set, signup_profile_complete
                    // and personal_details_completed are all set while email is not verified, in
                    // which case VerificationLinkSent is shown. Each card clears the task, so this
                    // screen and its back stack are gone.
                    if (DashboardNavigator.isSignupFlagSet("password_set")) {
                        if (DashboardNavigator.isSignupFlagSet("signup_profile_complete") && DashboardNavigator.isSignupFlagSet("personal_details_completed")) {
                            if (isEmailVerified(obj)) {
                                Intent il = new Intent(OTP.this, ConfirmationMessageCard.class);
                                il.putExtra("viewType", "MobileNumberVerified");
                                il.putExtra("cat", from);
                                il.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                // Only the fully verified branch forwards the incoming intent's
                                // data URI to the card.
                                il.setData(getIntent().getData());
                                startActivity(il);
                                finish();
                            } else {
                                Intent i = new Intent(OTP.this, ConfirmationMessageCard.class);
                                i.putExtra("viewType", "VerificationLinkSent");
                                i.putExtra("cat", from);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(i);
                                finish();
                            }
                        } else {
                            Intent i = new Intent(OTP.this, ConfirmationMessageCard.class);
                            i.putExtra("viewType", "MobileNumberVerified");
                            i.putExtra("cat", from);
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                            finish();
                        }
                    } else {
                        Intent i = new Intent(OTP.this, ConfirmationMessageCard.class);
                        i.putExtra("viewType", "MobileNumberVerified");
                        i.putExtra("cat", from);
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        finish();
                    }
                }
            } else {
                logOtpStatus("failed", "otp_user_config_failed_else");
                FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 1"));
                finish();
                AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            FirebaseCrashlytics.getInstance().recordException(new Exception("otp_error 2"));
            logOtpStatus("failed", "otp_user_config_failed_exception1");
            finish();
            AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        }
    }

    /**
     * Gets the parsed response for every URL this screen calls, successes included, and dispatches
     * on the URL string. Each case casts obj to the type that endpoint returns, so the URL and the
     * type must stay matched. Any exception, such as a cast or null failure, falls to the catch,
     * which records it, logs the failure, shows the generic error and hides progress.
     */
    @Override
    public void onError2(Object obj, String url) {
        try {
            switch (url) {
                case "v6/verify_otp/":
                    SocialLoginResponse signUpResponse = (SocialLoginResponse) obj;
                    // Success means isSuccess plus a status code equal to AppUtils.SUCCESS_CODE.
                    // Tokens are saved only when both are present. The progress overlay stays up
                    // because handleUserConfig hides it once the config arrives.
                    if (signUpResponse != null && signUpResponse.isSuccess() && signUpResponse.getErrorStatus() != null && signUpResponse.getErrorStatus().getCode() != null && signUpResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        if (signUpResponse.getData() != null && signUpResponse.getData().getAccessToken() != null && signUpResponse.getData().getRefreshToken() != null) {
                            ApplicationData.instance.saveAuthTokens(signUpResponse.getData().getAccessToken(), signUpResponse.getData().getRefreshToken());
                        }
                        logOtpStatus("success", "otp_signup_success");
                        isExistingUser = signUpResponse.getData().isExistingUser();
                        isRe2ReJourney = signUpResponse.getData().getJourneyType() != null && signUpResponse.getData().getJourneyType().equalsIgnoreCase("2");
                        String apiUrlUserConfig = ApiUrls.getUserConfigPath();
                        repository.getByUrl(apiUrlUserConfig, OTP.this);

                        Toast.makeText(OTP.this, "" + signUpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (signUpResponse != null && signUpResponse.getErrorStatus() != null && signUpResponse.getErrorStatus().getCode() != null) {
                        logOtpStatus("failed", "otp_signup_failed");
                        progressBar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OTP.this, signUpResponse.getErrorStatus().getCode(), 0, signUpResponse.getMessage());
                        // Only for error code 30002 does the screen also finish after showing the
                        // error.
                        if (signUpResponse.getErrorStatus().getCode().equalsIgnoreCase("30002")) {
                            finish();
                        }
                    } else {
                        logOtpStatus("failed", "otp_signup_failed_last_else");
                        progressBar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                // The v2 verify response matters only for update_mobile, where success posts the
                // new number, and forgot_password, where success opens SignForgotPasswordActivity.
                // Any other flow does nothing beyond hiding progress.
                case "v2/verify_otp/":
                    progressBar.setVisibility(View.GONE);
                    ErrorStatusResponse2 errorStatusResponse = (ErrorStatusResponse2) obj;
                    if (from != null) {
                        if (from.equalsIgnoreCase("update_mobile")) {
                            if (errorStatusResponse != null && errorStatusResponse.isSuccess() && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getCode() != null && errorStatusResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                repository.updateMobileNumber(OTP.this, buildUpdateContactBody());
                            } else if (errorStatusResponse != null && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getCode() != null) {
                                AppUtils.handleErrorCode(OTP.this, errorStatusResponse.getErrorStatus().getCode(), 0, errorStatusResponse.getMessage());
                            } else {
                                AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        } else if (from.equalsIgnoreCase("forgot_password")) {
                            if (errorStatusResponse != null && errorStatusResponse.isSuccess() && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getCode() != null && errorStatusResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                Intent intent = new Intent(OTP.this, SignForgotPasswordActivity.class);
                                intent.putExtra("requestId", requested_id);
                                intent.putExtra("type", from);
                                intent.putExtra("value", value);
                                intent.putExtra("country_code", countryCode);
                                startActivity(intent);
                                finish();
                            } else if (errorStatusResponse != null && errorStatusResponse.getErrorStatus() != null && errorStatusResponse.getErrorStatus().getCode() != null) {
                                AppUtils.handleErrorCode(OTP.this, errorStatusResponse.getErrorStatus().getCode(), 0, errorStatusResponse.getMessage());
                            } else {
                                AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                            }
                        }
                    }
                    break;
                // Returns silently when the response is null or unsuccessful or when from is null.
                // On success, routing depends on the flow: security question and bank or signature
                // sheets, a document-update screen, the reset password screen, or the email update
                // request.
                case "v1/user/verify_otp/":
                    progressBar.setVisibility(View.GONE);
                    ErrorStatusResponse2 verifyOtpResponse = (ErrorStatusResponse2) obj;
                    if (verifyOtpResponse == null || !verifyOtpResponse.isSuccess() || from == null) {
                        return;
                    }
                    if (from.equalsIgnoreCase("update_security_question_1") || from.equalsIgnoreCase("update_security_question_2")) {
                        if (bottomSheetFragment.isAdded()) {
                            return;
                        }
                        // The security-question sheet cannot be dismissed, unlike the bank and
                        // signature sheets. Its arguments come from this screen's intent extras
                        // and the question ids, except sub_type, which is the from field.
                        bottomSheetFragment.setCancelable(false);
                        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                        bottomSheetFragment.setListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "update_security_question");
                        bundle.putString("sub_type", from);
                        if (from.equalsIgnoreCase("update_security_question_1")) {
                            bundle.putString("header", getString(com.talvaren.android.R.string.update_security_question_1));
                        } else if (from.equalsIgnoreCase("update_security_question_2")) {
                            bundle.putString("header", getString(com.talvaren.android.R.string.update_security_question_2));
                        }
                        bundle.putString("button_text", getResources().getString(com.talvaren.android.R.string.update));
                        bundle.putString("from", getIntent().getStringExtra("from"));
                        bundle.putString("selectedQuestionId",selectedQuestionId);
                        bundle.putString("hideQuestionId",hideQuestionId);
                        bundle.putString("requested_id", getIntent().getStringExtra("requested_id"));
                        bottomSheetFragment.setArguments(bundle);
                    } else if (from.equalsIgnoreCase("update_pan_card") || from.equalsIgnoreCase("update_aadhar_card")
                            || from.equalsIgnoreCase("update_dl_number") || from.equalsIgnoreCase("update_passport") || from.equalsIgnoreCase("update_voter_id")) {
                        Intent intent = new Intent(OTP.this, SignForgotPasswordActivity.class);
                        intent.putExtra("requestId", requested_id);
                        intent.putExtra("type", from);
                        intent.putExtra("addressDocType", addressDocType);
                        startActivity(intent);
                        finish();
                    } else if (from.equalsIgnoreCase("update_bank_details")) {
                        if (bottomSheetFragmentSecond.isAdded()) {
                            return;
                        }
                        bottomSheetFragmentSecond.setCancelable(true);
                        bottomSheetFragmentSecond.show(getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
                        bottomSheetFragmentSecond.setListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "update_bank_details");
                        bundle.putString("sub_type", from);
                        bundle.putString("header", getString(com.talvaren.android.R.string.update_bank_account_verification));
                        bundle.putString("button_text", getResources().getString(com.talvaren.android.R.string.update));
                        // Forwards the original intent extras, not the fields, so the sheet gets
                        // exactly what the caller supplied.
                        bundle.putString("from", getIntent().getStringExtra("from"));
                        bundle.putString("value",getIntent().getStringExtra("value") );
                        bundle.putString("password",getIntent().getStringExtra("password") );
                        bundle.putString("secret_question_id",getIntent().getStringExtra("secret_question_id") );
                        bundle.putString("answer",getIntent().getStringExtra("answer") );
                        bundle.putString("requested_id", getIntent().getStringExtra("requested_id"));
                        bottomSheetFragmentSecond.setArguments(bundle);
                    } else if (from.equalsIgnoreCase("update_signature")) {
                        if (bottomSheetSIgnature.isAdded()) {
                            return;
                        }
                        bottomSheetSIgnature.setCancelable(true);
                        bottomSheetSIgnature.show(getSupportFragmentManager(), bottomSheetSIgnature.getTag());
                        bottomSheetSIgnature.setListener(this);
                        Bundle bundle = new Bundle();
                        bundle.putString("viewType", "update_signature");
                        bundle.putString("sub_type", from);
                        bundle.putString("header", getString(com.talvaren.android.R.string.update_bank_account_verification));
                        bundle.putString("button_text", getResources().getString(com.talvaren.android.R.string.update));
                        bundle.putString("from", getIntent().getStringExtra("from"));
                        bundle.putString("value",getIntent().getStringExtra("value") );
                        bundle.putString("password",getIntent().getStringExtra("password") );
                        bundle.putString("secret_question_id",getIntent().getStringExtra("secret_question_id") );
                        bundle.putString("answer",getIntent().getStringExtra("answer") );
                        bundle.putString("requested_id", getIntent().getStringExtra("requested_id"));
                        bottomSheetSIgnature.setArguments(bundle);
                    } else if (from.equalsIgnoreCase("reset_password")) {
                        Intent intent = new Intent(OTP.this, ResetPasswordActivity.class);
                        intent.putExtra("requestId", requested_id);
                        intent.putExtra("from",from);
                        intent.putExtra("value",value);
                        startActivity(intent);
                        finish();
                    } else if (from.equalsIgnoreCase("update_email")){
                        repository.updateEmail(this, buildUpdateEmailBody());
                    }

                    break;
                // For login, signup and update_mobile the countdown restarts only on a confirmed
                // SUCCESS_CODE; otherwise the error code is shown. Other flows restart it whenever
                // isSuccess is true. A null from throws here and ends in the catch.
                case "v2/resend_otp/":
                    progressBar.setVisibility(View.GONE);
                    ErrorStatusResponse errorStatusResponse2 = (ErrorStatusResponse) obj;
                    if (from.equals("login") || from.equals("signup") || from.equalsIgnoreCase("update_mobile")) {
                        if (errorStatusResponse2 != null && errorStatusResponse2.isSuccess() && errorStatusResponse2.getErrorStatus() != null && errorStatusResponse2.getErrorStatus().getCode() != null && errorStatusResponse2.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            OtpTimerUtils.startResendCountdown(90, otp, this);
                        } else if (errorStatusResponse2 != null && errorStatusResponse2.getErrorStatus() != null && errorStatusResponse2.getErrorStatus().getCode() != null) {

                            AppUtils.handleErrorCode(OTP.this, errorStatusResponse2.getErrorStatus().getCode(), 0, errorStatusResponse2.getMessage());
                        } else {
                            AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    } else {
                        if (errorStatusResponse2 != null && errorStatusResponse2.isSuccess()) {
                            OtpTimerUtils.startResendCountdown(90, otp, this);
                        }
                    }
                    break;
                // Restarts the countdown without reading the response.
                case "v1/user/resend_otp/":
                    progressBar.setVisibility(View.GONE);
                    OtpTimerUtils.startResendCountdown(90, otp, this);
                    break;
                // A success code opens SignForgotPasswordActivity at security question step
                // "question_1", passing the question list as a Serializable extra. Any other code
                // goes to handleErrorCode.
                case "v2/user_forgot_password/":
                    progressBar.setVisibility(View.GONE);
                    SecurityQuestionsResponse securityQuestionResponse = (SecurityQuestionsResponse) obj;
                    if (securityQuestionResponse != null && securityQuestionResponse.isSuccess() && securityQuestionResponse.getData() != null && securityQuestionResponse.getStatus() != null && securityQuestionResponse.getStatus().getCode() != null) {
                        if (securityQuestionResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            Intent intent = new Intent(OTP.this, SignForgotPasswordActivity.class);
                            intent.putExtra("requestId", requested_id);
                            intent.putExtra("type", from);
                            intent.putExtra("value", value);
                            intent.putExtra("auth_type", auth_type);
                            intent.putExtra("security_questions", (Serializable) securityQuestionResponse.getData().getSecurityQuestions());
                            intent.putExtra("security_question_step", "question_1");
                            startActivity(intent);
                            finish();
                        } else {
                            AppUtils.handleErrorCode(OTP.this, securityQuestionResponse.getStatus().getCode(), 0, securityQuestionResponse.getMessage());
                        }
                    } else if (securityQuestionResponse != null && securityQuestionResponse.getStatus() != null && securityQuestionResponse.getStatus().getCode() != null) {
                        AppUtils.handleErrorCode(OTP.this, securityQuestionResponse.getStatus().getCode(), 0, securityQuestionResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v2/update/mobile_number/":
                    progressBar.setVisibility(View.GONE);
                    NoticeMessageResponse noticeMessageResponse = (NoticeMessageResponse) obj;
                    // Success returns RESULT_OK to the caller. Both branches finish this screen.
                    if (noticeMessageResponse != null && noticeMessageResponse.isSuccess()) {
                        if (noticeMessageResponse.getMessage() != null) {
                            Toast.makeText(OTP.this, noticeMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        setResult(RESULT_OK, new Intent());
                        finish();
                    } else {
                        finish();
                        Toast.makeText(OTP.this, noticeMessageResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The config is stored globally before handleUserConfig runs, so the screens it
                // opens can read it. Any unusable response goes through the capped retry.
                case "/get_user_config/":
                    ApiResponse response = (ApiResponse) obj;
                    if (response != null && response.isSuccess() && response.getData() != null) {
                        ApplicationData.instance.setUserConfigResponse(response);
                        handleUserConfig(response);
                    } else {
                        retryUserConfig();
                    }
                    break;
                case "v1/skip_onboarding/":
                    progressBar.setVisibility(View.GONE);
                    StatusResponse statusResponse = (StatusResponse) obj;
                    // After the skip is accepted, the onboarding step "risk_assessment" is opened
                    // with this screen's requestCode.
                    if (statusResponse != null && statusResponse.isSuccess()) {
                        DashboardNavigator.launchOnboardingStep(OTP.this, "risk_assessment", requestCode);
                        finish();
                    }
                    break;
                case "v1/yes_bank_kyc/":
                    progressBar.setVisibility(View.GONE);
                    // Parsed again from obj.toString() with Gson. Success clears retryCount and
                    // opens the next onboarding step named by the response. An error clears the
                    // field and raises attemptVerification for the next body. RETRY_MESSAGE_CODE
                    // uses the retry_error_message text filled with the confirm button's label.
                    yesBankOTPResponse = new Gson().fromJson(obj.toString(), OtpResponse.class);
                    if (yesBankOTPResponse != null && yesBankOTPResponse.isSuccess() && yesBankOTPResponse.getErrorStatus() != null && yesBankOTPResponse.getErrorStatus().getCode() != null && yesBankOTPResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        retryCount = 0;
                        DashboardNavigator.launchOnboardingStep(this, yesBankOTPResponse.getData().getNextStep(), requestCode);
                    } else if (yesBankOTPResponse != null && yesBankOTPResponse.getErrorStatus() != null && yesBankOTPResponse.getErrorStatus().getCode() != null) {
                        attemptVerification++;
                        edit_text1.setText("");
                        if (yesBankOTPResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.RETRY_MESSAGE_CODE)) {
                            AppUtils.handleErrorCode(OTP.this, yesBankOTPResponse.getErrorStatus().getCode(), requestCode, getString(com.talvaren.android.R.string.retry_error_message, login.getText().toString()));
                        } else {
                            AppUtils.handleErrorCode(OTP.this, yesBankOTPResponse.getErrorStatus().getCode(), requestCode, yesBankOTPResponse.getMessage());
                        }
                    } else {
                        attemptVerification++;
                        edit_text1.setText("");
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "yes_bank_resend_OTP":
                    progressBar.setVisibility(View.GONE);
                    YesBankResendResponse resendAadharOTPResponse = new Gson().fromJson(obj.toString(), YesBankResendResponse.class);
                    // A successful resend replaces attempt and otpTransactionID with the server's
                    // values, which the next resend and verify bodies then use, and restarts the
                    // countdown at 120.
                    if (resendAadharOTPResponse != null && resendAadharOTPResponse.isSuccess() && resendAadharOTPResponse.getStatus() != null && resendAadharOTPResponse.getStatus().getCode() != null && resendAadharOTPResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        retryCount = 0;
                        attempt = String.valueOf(resendAadharOTPResponse.getData().getAttempt());
                        otpTransactionID = resendAadharOTPResponse.getData().getTransactionId();
                        OtpTimerUtils.startResendCountdown(120, otp, this);
                    } else if (resendAadharOTPResponse != null && resendAadharOTPResponse.getStatus() != null && resendAadharOTPResponse.getStatus().getCode() != null) {
                        AppUtils.handleErrorCode(OTP.this, resendAadharOTPResponse.getStatus().getCode(), requestCode, resendAadharOTPResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v5/login/":
                    AuthResponse authResponse = (AuthResponse) obj;
                    // Tokens are saved only when both are present, but the user config is fetched
                    // either way. The analytics logs record whether tokens arrived.
                    if (authResponse != null && authResponse.isSuccess() && authResponse.getErrorStatus() != null && authResponse.getErrorStatus().getCode() != null && authResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        if (authResponse.getData().getAccessToken() != null && authResponse.getData().getRefreshToken() != null) {
                            ApplicationData.instance.saveAuthTokens(authResponse.getData().getAccessToken(), authResponse.getData().getRefreshToken());
                            logOtpStatus("success", "otp_aceess_token_success_v4_login");
                        } else {
                            logOtpStatus("failed", "otp_aceess_token_failed_v4_login");
                        }
                        logOtpStatus("success", "otp_sign_in_success");
                        String apiUrlUserConfig = ApiUrls.getUserConfigPath();
                        repository.getByUrl(apiUrlUserConfig, OTP.this);
                    } else if (authResponse != null && authResponse.getErrorStatus() != null && authResponse.getErrorStatus().getCode() != null) {
                        logOtpStatus("failed", "otp_sign_in_failed");
                        FirebaseCrashlytics.getInstance().recordException(new Exception("otp_sign_in_failed.."));
                        progressBar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OTP.this, authResponse.getErrorStatus().getCode(), 0, authResponse.getMessage());
                    } else {
                        logOtpStatus("failed", "otp_sign_in_failed_last_else");
                        FirebaseCrashlytics.getInstance().recordException(new Exception("otp_sign_in_failed_last_else.."));
                        progressBar.setVisibility(View.GONE);
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                case "v2/update/email_id/":
                    ErrorEnvelope errorEnvelope = (ErrorEnvelope) obj;
                    // Success shows the message, returns RESULT_OK and finishes. Errors go to
                    // handleErrorCode with this screen's requestCode.
                    if (errorEnvelope != null && errorEnvelope.isSuccess() && errorEnvelope.getErrorStatus() != null && errorEnvelope.getErrorStatus().getCode() != null && errorEnvelope.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Toast.makeText(this, errorEnvelope.getMessage(), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK,new Intent());
                        finish();
                    } else if (errorEnvelope != null && errorEnvelope.getErrorStatus()  != null && errorEnvelope.getErrorStatus().getCode()  != null) {
                        AppUtils.handleErrorCode(OTP.this, errorEnvelope.getErrorStatus().getCode(), requestCode, errorEnvelope.getMessage());
                    } else {
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
            logOtpStatus("failed", "otp_exception_failed");
            AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a digit only while typed_text is shorter than codeLength and always rewrites the
     * field. Example: codeLength 6 with "123456" typed, pressing 7 leaves "123456".
     */
    @Override
    public void onTextEntered(String number) {
        if (typed_text.length() < codeLength) {
            typed_text = typed_text.concat(number);
        }
        edit_text1.setText(typed_text);
    }

    /**
     * Failure path, checked in order. A network message goes straight to an error; for the config
     * URL it uses request code 281294, which onActivityResult treats as "fetch config again".
     * Next, in the Aadhaar flow, failed verify or resend calls retry automatically with isRetry
     * true. Otherwise the retry count is reset and the error is handled per URL. The match is on
     * exact server message text.
     */
    @Override
    public void onComplete(String errorMessage, String url) {
        try {
            if (errorMessage.equalsIgnoreCase("Check your internet connection")) {
                if (url.equals("v2/get_user_config/")) {
                    logOtpStatus("failed", "otp_user_config_failed_internet_error");
                    AppUtils.handleErrorCode(OTP.this, AppUtils.USER_CONFIG_RETRY, 281294, "Check your internet connection");
                } else {
                    progressBar.setVisibility(View.GONE);
                    AppUtils.handleErrorCode(OTP.this, AppUtils.NETWORK_ERROR_CODE, 0, errorMessage);
                }
            } else if (retryCount < 2 && from.equalsIgnoreCase("yes_bank_kyc")) {
                retryCount++;
                if (url.equalsIgnoreCase("v1/yes_bank_kyc/")) {
                    repository.postToUrl(this, buildYesBankKycBody(true), "v1/yes_bank_kyc/");
                } else if (url.equalsIgnoreCase("yes_bank_resend_OTP")) {
                    repository.postToUrl(this, buildYesBankResendBody(true), "yes_bank_resend_OTP");
                }
            } else {
                retryCount = 0;
                progressBar.setVisibility(View.GONE);
                if (url.equalsIgnoreCase("v1/yes_bank_kyc/") || url.equalsIgnoreCase("yes_bank_resend_OTP") || url.equals("v6/verify_otp/") || url.equals("v5/login/") || url.equals("v2/verify_otp/")) {
                    logOtpStatus("failed", "otp_on_error_failed");
                    // Only these known wrong-code messages clear the entry and show the
                    // incorrect-code label; any other message on these URLs shows the generic
                    // error.
                    if (errorMessage.equals("OTP verification failed!") || errorMessage.equals("OTP not match!") ||
                            errorMessage.equals("Max limit reached for this otp verification") || errorMessage.equals("Invalid OTP") ||
                            errorMessage.equals("An error occurred") || errorMessage.equalsIgnoreCase("Incorrect OTP entered, please try again.")) {
                        Snackbar.make(null, findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
                        edit_text1.setText("");
                        incorrectOtp.setVisibility(View.VISIBLE);
                        typed_text = "";
                    } else {
                        AppUtils.handleErrorCode(OTP.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                } else if (url.equals("v1/user/verify_otp/")) {
                    if (errorMessage.equals("OTP verification failed!") || errorMessage.equals("OTP not match!") ||
                            errorMessage.equals("Max limit reached for this otp verification") || errorMessage.equals("Invalid OTP") || errorMessage.equals("Incorrect OTP entered, please try again.")) {
                        Snackbar.make(null, findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
                        edit_text1.setText("");
                        incorrectOtp.setVisibility(View.VISIBLE);
                        typed_text = "";
                    }
                } else if (url.equals("v2/resend_otp/") || url.equals("v1/user/resend_otp/")) {
                    Snackbar.make(null, findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
                    OtpTimerUtils.startResendCountdown(90, otp, this);
                } else if (url.equalsIgnoreCase("v2/get_user_config/")) {
                    retryUserConfig();
                } else if (url.equalsIgnoreCase("v2/update/email_id/")) {
                    Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles the skip choice. On dashboard navigation the screen just finishes with a cancel
     * result; otherwise a skip request is posted, and its v1/skip_onboarding response opens the
     * next onboarding step.
     */
    @Override
    public void onPosition(int position) {
        MixpanelEvents.trackSectionStatus(this, "skip for now", "OTP", true);
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
            DashboardNavigator.finishWithCancel(this);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            OnboardingSkipRequest skipOnboardingRequest = new OnboardingSkipRequest();
            skipOnboardingRequest.setSkip();
            JsonObject request = (JsonObject) new Gson().toJsonTree(skipOnboardingRequest);
            repository.skipOnboarding(OTP.this, request);
        }
    }

    @Override
    public void onIndex(int index) {
    }

    /** Nothing registers this screen through setOnProfileUpdateListener, so no tick reaches it. */
    @Override
    public void onTick() {
    }


    /**
     * Acts only when the request code and result code are the same value. 281293 resends the
     * Aadhaar code, or asks for a location first if the coordinates are missing. 281294 fetches
     * the user config again, matching the code passed to handleErrorCode on a network error for
     * the config URL.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 281293 && resultCode == 281293) {
                if (latitude != null && longitude != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    repository.postToUrl(this, buildYesBankResendBody(false), "yes_bank_resend_OTP");
                } else {
                    fetchCurrentLocation();
                }
        } else if (reqCode == 281294 && resultCode == 281294) {
            String urltransaction = ApiUrls.getUserConfigPath();
            repository.getByUrl(urltransaction, OTP.this);
        }
    }

    /**
     * Back is handled here without calling super. Some flows log the screen exit and finish.
     * reset_password and unlisted flows ask for confirmation first. verify opens EMandateActivity.
     * The Aadhaar flow shows the skip dialog on dashboard navigation and the exit sheet otherwise.
     * A null from simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (from != null) {
            if (from.equalsIgnoreCase("forgot_password")) {
                androidx.datastore.preferences.b_2.logScreenExit("ForgotPasswordOTPScreen");
                finish();
            } else if (from.equalsIgnoreCase("reset_password")) {
                androidx.datastore.preferences.b_2.logScreenExit("ResetPasswordOTPScreen");
                AppUtils.showConfirmationAndFinish(OTP.this, getString(com.talvaren.android.R.string.close_session_reset_password));
            } else if (from.equalsIgnoreCase("signup")) {
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.SignupOTP");
                finish();
            } else if (from.equalsIgnoreCase("login")) {
                androidx.datastore.preferences.b_2.logScreenExit("LoginOTPScreen");
                finish();
            } else if (from.equalsIgnoreCase("verify")) {
                startActivity(new Intent(OTP.this, EMandateActivity.class));
                finish();
            } else if (from.equalsIgnoreCase("yes_bank_kyc")) {
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.AadhaarOTP");
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    AppUtils.showSkipKycDialog(this, this);
                } else {
                    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
                    AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                }
            } else {
                AppUtils.showConfirmationAndFinish(this, getString(com.talvaren.android.R.string.close_session_profile));
            }
        } else {
            finish();
        }
    }

    /**
     * Order matters: the views are bound and codeLength applied before the extras are read, so the
     * default of 6 holds unless "code_length" overrides it. The extras are read in one try, so an
     * exception leaves the remaining fields at their defaults. Then come the countdown, the
     * per-flow header and listeners, the SMS consent request and the signup guard.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.dark_blue);
        setContentView(com.talvaren.android.R.layout.activity_otp);
        repository = RestRepository.getInstance();
        navigation_text = findViewById(com.talvaren.android.R.id.navigation_text);
        common_step_icon = findViewById(com.talvaren.android.R.id.common_step_icon);
        common_header = findViewById(com.talvaren.android.R.id.common_header);
        common_header_content = findViewById(com.talvaren.android.R.id.common_header_content);
        imageLogo = findViewById(com.talvaren.android.R.id.image_logo);
        edit_text1 = findViewById(com.talvaren.android.R.id.et_1);
        otp = findViewById(com.talvaren.android.R.id.otp);
        login = findViewById(com.talvaren.android.R.id.login);
        back = findViewById(com.talvaren.android.R.id.back);
        incorrectOtp = findViewById(com.talvaren.android.R.id.err);
        progressBar = findViewById(com.talvaren.android.R.id.progress_overlay);
        loginHeader = findViewById(com.talvaren.android.R.id.otp_header);
        loginContent = findViewById(com.talvaren.android.R.id.otp_content);
        form = findViewById(com.talvaren.android.R.id.form);
        ((Numeric_keyboard) findViewById(com.talvaren.android.R.id.keypad)).setKeypadListener(this);
        imageLogo.setVisibility(View.VISIBLE);
        common_step_icon.setVisibility(View.GONE);
        navigation_text.setVisibility(View.GONE);
        common_header.setPadding(0, 50, 0, 0);

        edit_text1.mNumChars = edit_text1.mMaxLength = codeLength;
        if (getIntent().getExtras() != null) {
            try {
                otpTransactionID = getIntent().getStringExtra("oTransID");
                attempt = getIntent().getStringExtra("attempt");
                mobileNumber = getIntent().getStringExtra("mobile");
                from = getIntent().getStringExtra("from");
                value = getIntent().getStringExtra("value");
                smsoff = getIntent().getBooleanExtra("smsoff", false);
                password = getIntent().getStringExtra("password");
                secret_question_id = getIntent().getStringExtra("secret_question_id");
                answer = getIntent().getStringExtra("answer");
                requested_id = getIntent().getStringExtra("requested_id");
                questionId = getIntent().getStringExtra("questionId");
                addressDocType = getIntent().getStringExtra("addressDocType");
                remember = getIntent().getBooleanExtra("remember", false);
                displayName = getIntent().getStringExtra("displayname");
                userName = getIntent().getStringExtra("username");
                countryCode = getIntent().getStringExtra("country_code");
                accessCode=getIntent().getStringExtra("access_code");
                // Example: a code_length of 4 makes the SMS regex expect four digits, stops the
                // keypad at four and lets four digits pass isOtpComplete.
                if (getIntent().hasExtra("code_length")) {
                    codeLength = getIntent().getIntExtra("code_length", 6);
                    edit_text1.mMaxLength = codeLength;
                    edit_text1.mNumChars = codeLength;
                }
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }
                if (getIntent() != null && getIntent().hasExtra("aadharNumber")) {
                    aadharNumber = getIntent().getStringExtra("aadharNumber");
                }
                if (getIntent() != null && getIntent().hasExtra("auth_type")) {
                    auth_type = getIntent().getStringExtra("auth_type");
                }
                if (getIntent() != null && getIntent().hasExtra("selectedQuestionId")) {
                    selectedQuestionId = getIntent().getStringExtra("selectedQuestionId");
                }
                if (getIntent() != null && getIntent().hasExtra("hideQuestionId")) {
                    hideQuestionId = getIntent().getStringExtra("hideQuestionId");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The Aadhaar flow starts a countdown of 120; every other flow starts one of 90, and later
        // resends use the same values.
        if (from != null && from.equalsIgnoreCase("yes_bank_kyc")) {
            OtpTimerUtils.startResendCountdown(120, otp, this);
        } else {
            OtpTimerUtils.startResendCountdown(90, otp, this);
        }

        if (from != null) {

            if (from.equals("login")) {
                androidx.datastore.preferences.b_2.logScreenOpen("LoginOTP");
                common_header.setText(getString(com.talvaren.android.R.string.login_otp_header));
                common_header_content.setText(getResources().getString(com.talvaren.android.R.string.login_otp_content));
                imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_otp_login);
            } else if (from.equals("forgot_password")) {
                androidx.datastore.preferences.b_2.logScreenOpen("ForgotPasswordOTP");
                common_header.setPadding(0, 45, 0, 0);

                common_header.setText(getString(com.talvaren.android.R.string.forgot_password_cap));
                common_header_content.setText(com.talvaren.android.R.string.forgot_password_otp_content);
                imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_otp_login);
            } else if (from.equals("signup")) {
                androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.SignUpOTP");
                // The sentence shows the country code and the mobile number joined with no
                // separator.
                String otpVal = String.format(getResources().getString(com.talvaren.android.R.string.otp_content), countryCode+mobileNumber);
                common_header.setText(getString(com.talvaren.android.R.string.otp_header));
                common_header_content.setText(otpVal);
                imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_otp_pattern);
            } else if (from.equals("verify")) {
                androidx.datastore.preferences.b_2.logScreenOpen("VerificationOTP");
                common_header.setText(getString(com.talvaren.android.R.string.verify));
                common_header_content.setText(com.talvaren.android.R.string.otp_content);
                 imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_pattern_where_we_invest);
            }  else if (from.equals("update_mobile")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateMobileOTP");
                common_header.setText(getString(com.talvaren.android.R.string.update_new_line_mobile_number));
                common_header_content.setText(getString(com.talvaren.android.R.string.otp_content, value));
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            } else if(from.equals("update_email"))
            {
                common_header.setText(getString(com.talvaren.android.R.string.update_email));
                common_header_content.setText(getString(com.talvaren.android.R.string.login_otp_content));
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            }else if (from.equals("update_security_question_1") ) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateSecurityQ1OTP");
                common_header.setText(getString(com.talvaren.android.R.string.update_security_question_1));
                common_header_content.setText(com.talvaren.android.R.string.you_will_receive_otp_if_register_number);
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            } else if (from.equals("update_security_question_2")) {
                androidx.datastore.preferences.b_2.logScreenOpen("updateSecurityQ2OTP");
                common_header.setText(getString(com.talvaren.android.R.string.update_security_question_2));
                common_header_content.setText(com.talvaren.android.R.string.you_will_receive_otp_if_register_number);
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            } else if (from.equals("update_bank_details")) {
                common_header.setText(getString(com.talvaren.android.R.string.update_bank_account_verification));
                common_header_content.setText(getString(com.talvaren.android.R.string.otp_content, value));
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.VISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            }else if (from.equals("update_signature")) {
                common_header.setText(getString(com.talvaren.android.R.string.update_signature));
                if(value != null) {
                    common_header_content.setText(getString(com.talvaren.android.R.string.otp_content, value));
                }
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.VISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
            }
            else if (from.equalsIgnoreCase("update_pan_card") || from.equalsIgnoreCase("update_aadhar_card") || from.equalsIgnoreCase("update_dl_number") || from.equalsIgnoreCase("update_passport")
                    || from.equalsIgnoreCase("update_voter_id")) {
                androidx.datastore.preferences.b_2.logScreenOpen("UpdatePanOTP");
                common_header.setText(getString(com.talvaren.android.R.string.enter_otp));
                common_header_content.setText(getString(com.talvaren.android.R.string.you_will_receive_otp_if_register_number));
                imageLogo.setVisibility(View.VISIBLE);
                common_step_icon.setVisibility(View.GONE);
                imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_otp_login);
            } else if ( from.equalsIgnoreCase("reset_password")){
                androidx.datastore.preferences.b_2.logScreenOpen("ResetPasswordOTP");
                common_header.setText(getString(com.talvaren.android.R.string.reset_password_two_lines));
                common_header_content.setText(getString(com.talvaren.android.R.string.otp_content, "your number"));
                imageLogo.setVisibility(View.INVISIBLE);
                common_step_icon.setVisibility(View.GONE);
            }else if (from != null && from.equals("yes_bank_kyc")) {
                androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.AadhaarOTP");
                componentId = DashboardNavigator.getConfigValue("Adhar");
                common_header.setText(getString(com.talvaren.android.R.string.update_new_line_verify_aadhar));
                common_header_content.setText(getString(com.talvaren.android.R.string.otp_aadhar_content));
                imageLogo.setVisibility(View.VISIBLE);
                common_step_icon.setVisibility(View.INVISIBLE);
                common_step_icon.setImageResource(com.talvaren.android.R.drawable.step_three_icon);
                imageLogo.setImageResource(com.talvaren.android.R.drawable.ic_otp_pattern);
                otp.setVisibility(View.VISIBLE);
                back.setVisibility(View.INVISIBLE);
                navigation_text.setText(com.talvaren.android.R.string.skip);
                navigation_text.setVisibility(View.VISIBLE);
                // Skip asks for confirmation through AppUtils.showSkipKycDialog, with this
                // activity passed as its listener.
                navigation_text.setOnClickListener(v->{
                    AppUtils.showSkipKycDialog(this,this);
                });
                // A location is requested here only if permission is already granted. Otherwise
                // the coordinates stay null until verifyAadhaar or the resend path calls
                // fetchCurrentLocation.
                try {
                    getCurrentLocation = new LocationHelper(OTP.this, this);
                    if (getCurrentLocation.checkPermissions()) {
                        getCurrentLocation.requestLocation(this);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                common_header.setText(getString(com.talvaren.android.R.string.na));
                common_header_content.setText(com.talvaren.android.R.string.na);
            }
        } else {
            common_header.setText(getString(com.talvaren.android.R.string.na));
            common_header_content.setText(com.talvaren.android.R.string.na);
        }

        // Acts only when the label text equals the resend string, ignoring case; while it shows
        // anything else the click does nothing. It clears the field and typed_text first, so the
        // next code starts empty. Every flow but Aadhaar posts the request-id body; signup also
        // needs a stored signup response. The Aadhaar resend needs both coordinates, or it asks
        // for a location instead.
        otp.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (otp.getText().toString().equalsIgnoreCase(getString(com.talvaren.android.R.string.resend))) {                    // Log otp resend click event
                    Bundle otpResendBundle = new Bundle();
                    otpResendBundle.putString(AnalyticsKeys.SCREEN_NAME, "OTPScreen");
                    AnalyticsLogger.logEventWithBundle(
                            AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_RESEND_OTP_CLICK,
                            otpResendBundle
                    );
                    if (from != null) {
                        getEditText1(OTP.this).setText("");
                        clearTypedText(OTP.this);
                        if (from.equals("update_mobile")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);

                        } else if (from.equals("update_email")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("update_security_question_1")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("update_security_question_2")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("update_bank_details")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("update_signature")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("update_pan_card") || from.equalsIgnoreCase("update_aadhar_card") || from.equalsIgnoreCase("update_dl_number") || from.equalsIgnoreCase("update_passport")
                                || from.equalsIgnoreCase("update_voter_id")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("reset_password")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("forgot_password")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("login")) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        } else if (from.equalsIgnoreCase("signup") && ApplicationData.instance.getSignUpResponse() != null) {
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject requestBody = buildRequestIdBody(OTP.this);
                            repository.resendOtp(OTP.this, requestBody);
                        }  else if (from.equalsIgnoreCase("yes_bank_kyc")) {
                            if (getLatitude(OTP.this) != null && getLongitude(OTP.this) != null) {
                                getProgressBar(OTP.this).setVisibility(View.VISIBLE);
                                RestRepository repository = getRepository(OTP.this);
                                JsonObject request = buildYesBankResendBody(false);
                                repository.postToUrl(OTP.this, request, "yes_bank_resend_OTP");
                            } else {
                                fetchCurrentLocation();
                            }
                        }
                    }
                }
            }
        });

        // Runs only once isOtpComplete passes. It logs the click, shows progress and then branches
        // on from. from must be non-null here, since a switch on a null String throws.
        login.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (isOtpComplete(OTP.this)) {
                    // Log button click event
                    Bundle buttonClickBundle = new Bundle();
                    buttonClickBundle.putString(AnalyticsKeys.SCREEN_NAME, "OTPScreen");
                    AnalyticsLogger.logEventWithBundle(
                            AnalyticsEventType.CLICK_VIEW,
                            AnalyticsEvents.EVENT_CONFIRM_OTP_CLICK,
                            buttonClickBundle
                    );
                    getProgressBar(OTP.this).setVisibility(View.VISIBLE);
                    switch (from) {
                        case "signup":
                            RestRepository repository = getRepository(OTP.this);
                            JsonObject request = buildSignupVerifyBody();
                            repository.verifyOtp(OTP.this, request);
                            break;
                        case "update_mobile":
                            repository = getRepository(OTP.this);
                            request = buildVerifyOtpBody();
                            repository.executeRequest("v2/verify_otp/", OTP.this, repository.apiInterfaceOTPModule.verifyOtpV2(ApplicationData.instance.getAccessToken(), request));
                            break;
                        case "forgot_password":
                            repository = getRepository(OTP.this);
                            request = buildForgotPasswordBody();
                            repository.postDynamicUrl(OTP.this, request, "v2/user_forgot_password/");
                            break;
                        case "yes_bank_kyc":
                            verifyAadhaar();
                            break;
                        // The verify flow makes no network call: it opens the bank-added
                        // confirmation screen directly and finishes.
                        case "verify":
                            Intent intent = new Intent(OTP.this, ChangeSavingsAcivatedActivity.class);
                            intent.putExtra("value","addbank");
                            intent.putExtra("button","continue");
                            intent.putExtra("from",from);
                            intent.putExtra("failure","or Link Another Account");
                            intent.putExtra("icon1", com.talvaren.android.R.drawable.ic_bank_added_icon);
                            intent.putExtra("header","Union Bank account added Successfully");
                            startActivity(intent);
                            finish();
                            break;
                        // Login goes through requestIntegrityToken, which posts the verify body
                        // only after a token is issued.
                        case "login":
                            requestIntegrityToken();
                            break;
                        default:
                            handleGenericOtpSuccess();
                            break;
                    }
                }
            }
        });

        back.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onBackPressed();
            }
        });

        // All three callbacks are empty, so typed_text changes only through the keypad, the delete
        // key, SMS fills and the resets in the response handlers.
        edit_text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Starts SMS user consent with a null sender, so a message from any sender can be offered.
        // The outcome goes to OtpSuccessListener and OtpFailureListener.
        SmsRetriever.getClient(OTP.this).startSmsUserConsent(null)
                .addOnSuccessListener(new OtpSuccessListener(OTP.this))
                .addOnFailureListener(new OtpFailureListener(OTP.this));


        // The signup flow cannot build its verify or resend body without the stored signup
        // response, so the app restarts when it is missing. A null from throws here and is caught.
        try {
            if (from.equalsIgnoreCase("signup") && ApplicationData.instance.getSignUpResponse() == null) {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a screen exit for the flows listed. Flows named update_security_question_1 and _2 match
     * no case here and take the default branch.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (from != null) {
            switch (from) {
                case "update_security_question":
                    androidx.datastore.preferences.b_2.logScreenExit("UpdateQuestionOTPScreen");
                    finish();
                    break;
                case "update_bank_details":
                    finish();
                    break;
                case "forgot_password":
                    androidx.datastore.preferences.b_2.logScreenExit("ForgotPasswordOTPScreen");
                    finish();
                    break;
                case "update_mobile":
                    androidx.datastore.preferences.b_2.logScreenExit("UpdateMobileOTPScreen");
                    // falls through, so the update email screen is tracked as well
                case "update_email":
                    androidx.datastore.preferences.b_2.logScreenExit("UpdateEmailScreen");
                    finish();
                    break;
                case "signup":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.SignUpOTP");
                    finish();
                    break;
                case "verify":
                    finish();
                    break;
                case "login":
                    androidx.datastore.preferences.b_2.logScreenExit("LoginOTPScreen");
                    finish();
                    break;
                case "update_signature":
                    finish();
                    break;
                case "yes_bank_kyc":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.AadhaarOTP");
                    finish();
                    break;
                default:
                    finish();
                    break;
            }
        } else {
            finish();
        }
    }

    /**
     * Shows the current typed digits as a short toast.
     */
    public void onOkPressed(View view) {
        Toast.makeText(view.getContext(), this.typed_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Removes the last typed digit; an empty or null typed_text is left as it is. The field is
     * then rewritten from typed_text.
     */
    @Override
    public void onOnDeletePressed(View view) {

        if (this.typed_text != null && this.typed_text.length() > 0) {
            this.typed_text = this.typed_text.substring(0, this.typed_text.length() - 1);
        }
        this.edit_text1.setText(this.typed_text);
    }

    /**
     * For request code 44, a location is requested only when the first result is granted and the
     * helper confirms the permission. Any other code shows the permission-required dialog.
     * getCurrentLocation must already exist, or the call throws and is caught.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 44) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && getCurrentLocation.checkPermissions()) {
                    getCurrentLocation.requestLocation(this);
                }
            } else {
                AppUtils.showPermissionRequiredDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a fresh receiver on every start, paired with the unregister in onStop. Requiring
     * SmsRetriever.SEND_PERMISSION limits delivery to senders holding that permission. Marking the
     * receiver exported lets a sender outside this app deliver the broadcast.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            smsBroadcastReceiver = new SmsRetrieverReceiver();
            smsBroadcastReceiver.smsBroadcastReceiverListener = new OtpActivityResultListener(OTP.this);
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            ContextCompat.registerReceiver(this, smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        // Unregisters the receiver that onStart registered, so SMS broadcasts are handled only
        // between onStart and onStop.
        super.onStop();
        unregisterReceiver(smsBroadcastReceiver);
    }

    /**
     * These handlers repeat the confirm-button request for each flow so an SMS match can verify
     * without a tap.
     */
    private void handleLoginOtpSuccess() {
        requestIntegrityToken();
    }


    private void handleSignupOtpSuccess() {
        JsonObject request = buildSignupVerifyBody();
        repository.verifyOtp(OTP.this, request);
    }

    private void handleUpdateContactOtpSuccess() {
        JsonObject request = buildVerifyOtpBody();
        repository.executeRequest("v2/verify_otp/", this, repository.apiInterfaceOTPModule.verifyOtpV2(ApplicationData.instance.getAccessToken(), request));
    }

    private void handleForgotPasswordOtpSuccess() {
        JsonObject request = buildForgotPasswordBody();
        repository.postDynamicUrl(this, request, "v2/user_forgot_password/");
    }

    private void handleGenericOtpSuccess() {
        JsonObject request = buildVerifyOtpBody();
        repository.executeRequest("v1/user/verify_otp/", this, repository.apiInterfaceOTPModule.verifyUserOtp(ApplicationData.instance.getAccessToken(), request));
    }

    /**
     * Only stores the point. Nothing is sent from here; the next verify or resend call reads these
     * fields.
     */
    @Override
    public void onPointChanged(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
