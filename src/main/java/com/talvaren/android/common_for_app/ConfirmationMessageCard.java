/*
 * Shows a full-screen result card whose text, colours, button actions and back behaviour are all
 * chosen by the viewType string extra. The cases cover onboarding and account outcomes such as
 * email verification, PAN and Aadhaar upload errors, network errors, password resets, payment
 * states, SIM binding and MPIN results. onCreate reads the extras, restarts the app when a screen
 * needs a cached user config that is missing, and lets showResultForViewType fill either the card
 * views or the onboarding layout. It then installs two click listeners whose switches on viewType
 * mirror the one that built the screen. The email-verification screens poll the user config
 * through mHandler until the email_verified step is complete, then reopen this activity as
 * EmailIdVerified. SIM binding and payment retries run as one chain: permission checks, a SIM-slot
 * sheet, the outward SMS activity, then the token activity, whose device token resumes a waiting
 * submitUpiPaymentRequest.
 */
package com.talvaren.android.common_for_app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;
import com.talvaren.android.activity.forgot_password.ProfileInformationActivity;
import com.talvaren.android.activity.login.CustomerSupportBeforeLoginActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.UploadPanCardActivity;
import com.talvaren.android.activity.startup.kyc.addressproof.AddressProof1;
import com.talvaren.android.activity.startup.kyc.bankdetails.BankVerificationActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import app.auth2.EmailRequest;
import com.talvaren.android.parsing_pojoUtility.OtpRequest;
import com.talvaren.android.response_pojoUtility.PanApplyResponse;
import com.talvaren.android.response_pojoUtility.api_response_pojo.CodeResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;
import app.bank.BankDetailsResponse;
import app.callback4.EmptyListener;
import compat.ColorUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.model.order2.OrderResponse;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import remittance.RetryRemittanceRequest;
import app.model.SignUpStep;
import app.model.ApiResponse;

/**
 * The activity is its own REST callback: onError2 receives parsed response objects and onComplete
 * receives message strings, both keyed by the call-type path. It is also an EmptyListener, whose
 * onEmpty shows the progress overlay, and the user-config listener used while the email screens
 * poll. Everything lives in activity_verification_link: the card views for most view types, and
 * onBoardingLayout, which the SIM binding, MPIN, device-id and cannot-trade view types show after
 * hiding scrollView.
 */
public class ConfirmationMessageCard extends BaseActivity implements ApiCallback, EmptyListener, UserConfigManager.UserConfigListener {
    /**
     * Request code for the SIM-binding runtime permission prompt. requestSimBindingPermissions,
     * startSimBinding and startTokenFlow all use this same value, so onRequestPermissionsResult
     * cannot tell them apart by code and relies on isFromOutWardSMS to choose where to resume.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    private static final String TAG = "ConfirmationMessageCard";
    protected TextView txvTitle, txvSubTitle, txvMore;
    View view;
    /**
     * viewType is the key for every switch in this class: content, both click handlers, back and
     * destroy. When the "viewType" extra is missing it becomes "bankVerificationSuccessful".
     * category is read only when viewType is present, and checkEmailVerified passes it on as the
     * "cat" extra when it reopens this screen.
     */
    String viewType, category, accountNumber, bankName;
    ImageView icon, imgCongratulations, backButton;
    TextView header, content, card_bottom_text, bottom_text1, bottom_text2;
    Button btn_txt;
    FrameLayout progressBar;
    RestRepository repository;
    BankDetailsResponse verifyAmountResponse;
    /**
     * Holds the value returned when the SMS or token SDK activity is launched. Each launch
     * overwrites it, so on RESULT_CANCELED it is the request of the most recent launch that goes
     * to SdkErrorReporter.
     */
    JsonObject sdk_request;
    boolean status;
    /**
     * Read from the "isNTBFlow" extra, false if absent. It selects the sim_binding_success
     * behaviour and is sent back in the cancel result of the SIM-binding and MPIN failure screens.
     */
    boolean isNTBFlow;
    private ContentLoadingProgressBar verification_email_progress;
    /**
     * Used only as the delay between checks. The first check in mStatusChecker runs synchronously
     * when polling starts, so the second one comes 5000 ms after it.
     */
    private int mInterval = 5000; // 5 seconds
    /**
     * Created only by the VerificationLinkSent and NewVerificationLinkSent setups; for every other
     * view type it stays null, which is why onDestroy tests it before removing callbacks. A
     * no-argument Handler binds to the looper of the creating thread, here the main thread during
     * onCreate.
     */
    private Handler mHandler;
    private CardView cardView;

    private ConstraintLayout constraint_resend_counter;
    private TextView tv_counter;
    /**
     * Both default to "" so the comparisons below never see null when the extras are absent.
     * subType picks variants of several screens and is sent to OTP as "from"; addressDocType is
     * only forwarded to OTP.
     */
    private String subType = "", addressDocType = "";
    /**
     * The first five are copied from extras by readIntentExtras and keep "" when an extra is
     * missing. email, emailId, user and userName are assembled in this class for display text.
     */
    private String requestId = "", secretQuestionId = "", answer = "", from = "", value = "", email = "", emailId = "", user = "", userName = "",
            countryCode = "";

    int bgColorTop;
    /**
     * Taken from the "requestCode" int extra and left at 0 otherwise. When it equals
     * AppUtils.DAHBOARD_NAVIGATION, several actions switch to result-returning navigation. Back on
     * networkWrong returns this value as the result code.
     */
    private int requestCode = 0;
    private ImageView imgSuccess;
    private Button buttonOkay;
    private LottieAnimationView animationView;
    private ConstraintLayout onBoardingLayout;
    private LinearLayout ll_powered_by;
    private ConstraintLayout constraintConfirmationCardMain;
    private TextView note_tv;
    /**
     * Set from the "email_update" extra and carried forward when checkEmailVerified relaunches the
     * screen. It lets the EmailIdVerified card show the update wording and route to
     * MainMenuActivity2 instead of onboarding.
     */
    private boolean isFromEmailUpdate = false;
    private ScrollView scrollView;
    /**
     * Both launchers are registered near the end of onCreate. They are used only later: one from
     * the SIM-slot sheet, the other from startTokenFlow.
     */
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;

    /**
     * These supply the amount and order number of every RetryRemittanceRequest that
     * submitUpiPaymentRequest builds.
     */
    private String upiOneTimePaymentOrderNumber = "";
    private double upiTransactionAmount;
    /**
     * Set when a payment submission has to wait for a device token. handleTokenSuccess clears it
     * before resubmitting, so a later token result does not send the payment a second time.
     */
    boolean isFromCreateSRRequest;
    /**
     * Marks that the pending permission prompt came from requestSimBindingPermissions, so a grant
     * resumes there rather than in startSimBinding. It is reset as soon as
     * onRequestPermissionsResult consumes it.
     */
    boolean isFromOutWardSMS = false;

    /**
     * Static accessor for the private flag; the click handlers call it with this activity.
     */
    public static boolean isFromEmailUpdate(ConfirmationMessageCard confirmationMessageCard) {
        return confirmationMessageCard.isFromEmailUpdate;
    }

    /**
     * Polling task for the email verification screens. Each run passes this activity, which
     * implements UserConfigListener, to UserConfigManager.checkUserConfigAndTerms and then
     * re-posts itself after mInterval, until onDestroy removes it. mHandler must be assigned
     * before the first run() because the reschedule posts to it.
     */
    Runnable mStatusChecker = new Runnable() {
        @Override
        public void run() {
            try {
                UserConfigManager.getInstance().checkUserConfigAndTerms(ConfirmationMessageCard.this);
            } finally {
                // Reschedule the check even if the update throws
                mHandler.postDelayed(mStatusChecker, mInterval);
            }
        }
    };

    /**
     * Returns null unless one of the email verification screens created the handler.
     */
    public static Handler getStatusHandler(ConfirmationMessageCard confirmationMessageCard) {
        return confirmationMessageCard.mHandler;
    }

    public static int getStatusInterval(ConfirmationMessageCard confirmationMessageCard) {
        return confirmationMessageCard.mInterval;
    }

    /**
     * Lets the click handlers read the launch request code through a static call; it is 0 when no
     * "requestCode" extra was given.
     */
    public static int getRequestCode(ConfirmationMessageCard confirmationMessageCard) {
        return confirmationMessageCard.requestCode;
    }

    /**
     * Result callback of sendOutWardSMSLauncher. RESULT_OK passes the data to handleTokenSuccess
     * tagged as the SMS step, which then starts the token step. RESULT_CANCELED first reports the
     * failure with the stored sdk_request and then shows the matching failure screen. Any other
     * result code is ignored.
     */
    public static void handleSendOutwardSmsResult(ConfirmationMessageCard confirmationMessageCard, ActivityResult activityResult) {

        Intent intent = activityResult.getData();
        if (activityResult.getResultCode() == RESULT_OK) {
            confirmationMessageCard.handleTokenSuccess(intent, "launchSendOutwardSMSActivity");
        } else if (activityResult.getResultCode() == RESULT_CANCELED) {
            // The last argument is 2 here and 1 in the token callback, so failure reports from the
            // two SDK steps can be told apart.
            SdkErrorReporter.reportSdkFailure(confirmationMessageCard, intent, confirmationMessageCard.sdk_request, 2);
            confirmationMessageCard.handleTokenFailure(intent, "launchSendOutwardSMSActivity");
        }
    }

    /**
     * Launches the outward SMS step for the SIM slot picked in the sheet that
     * requestSimBindingPermissions shows. sendOutWardSMSLauncher must already be registered, which
     * happens at the end of onCreate.
     */
    public static void launchSendOutwardSms(ConfirmationMessageCard confirmationMessageCard, int i) {

        androidx.media3.extractor.e0_2.showSmsStatusToast(1, confirmationMessageCard);
        Intent intent = new Intent(confirmationMessageCard, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        // The slot number is sent as text, so slot 1 becomes "1".
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(i));
        String partnerRefKey = OAuthConstants.OAUTH_PARTNER_REF_NUMBER;
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, partnerRefKey);
        String mobileNumberKey = OAuthConstants.OAUTH_MOBILE_NUMBER;
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, mobileNumberKey);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // Keeps the returned request so that handleSendOutwardSmsResult can report a cancelled
        // result with it.
        confirmationMessageCard.sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(confirmationMessageCard.sendOutWardSMSLauncher, intent);
    }

    /**
     * Result callback of tokenActivityLauncher, with the same shape as the SMS callback. RESULT_OK
     * goes to handleTokenSuccess as the token step; RESULT_CANCELED is reported and then handled
     * by handleTokenFailure. Other codes are ignored.
     */
    public static void handleTokenActivityResult(ConfirmationMessageCard confirmationMessageCard, ActivityResult activityResult) {

        Intent intent = activityResult.getData();
        if (activityResult.getResultCode() == RESULT_OK) {
            confirmationMessageCard.handleTokenSuccess(intent, "launchTokenActivity");
        } else if (activityResult.getResultCode() == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(confirmationMessageCard, intent, confirmationMessageCard.sdk_request, 1);
            confirmationMessageCard.handleTokenFailure(intent, "launchTokenActivity");
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first because every findViewById below looks up views in it.
        setContentView(R.layout.activity_verification_link);
        // Everything after this point shares one try. An exception in any step, such as the span
        // range below, skips the rest: reading the extras, building the screen, both click
        // listeners and the registration of both result launchers.
        try {
            repository = RestRepository.getInstance();
            tv_counter = findViewById(R.id.tv_counter);
            constraint_resend_counter = findViewById(R.id.constraint_resend_counter);
            constraintConfirmationCardMain = findViewById(R.id.constraint_confirmation_card_main);
            view = findViewById(R.id.view_blank);
            icon = (ImageView) findViewById(R.id.icon);
            imgCongratulations = (ImageView) findViewById(R.id.imgCongratulations);

            header = (TextView) findViewById(R.id.otp_header);
            content = (TextView) findViewById(R.id.content);
            btn_txt = (Button) findViewById(R.id.button);
            card_bottom_text = (TextView) findViewById(R.id.card_bottom);
            bottom_text1 = (TextView) findViewById(R.id.bottom_tv1);
            backButton = (ImageView) findViewById(R.id.imageView2);

            progressBar = (FrameLayout) findViewById(R.id.progress_overlay);
            cardView = (CardView) findViewById(R.id.cardView);
            verification_email_progress = (ContentLoadingProgressBar) findViewById(R.id.verification_email_progress);
            scrollView = findViewById(R.id.scrollView);
            onBoardingLayout = findViewById(R.id.onboarding_layout);
            txvTitle = findViewById(R.id.txvTitle);
            txvSubTitle = findViewById(R.id.txvSubTitle);
            txvMore = findViewById(R.id.txvMore);

            buttonOkay = findViewById(R.id.buttonOkay);
            imgSuccess = findViewById(R.id.imgSuccess);

            animationView = findViewById(R.id.animation_view);
            ll_powered_by = findViewById(R.id.ll_powered_by);
            note_tv = findViewById(R.id.note_tv);

            // Inside onCreate this local named content shadows the content TextView field, which
            // is not touched here.
            SpannableString content = new SpannableString(getString(R.string.email_update));

            // The link covers characters 46 up to 62 of R.string.email_update, so that string must
            // have at least 62 characters or setSpan throws and the catch skips the rest of
            // onCreate. The flag value 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
            // either edge does not join the link.
            content.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View textView) {

                    // Tapping the link logs the update-email click and opens a cancelable
                    // FilterBottomSheet with viewType "why_email".
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "onBoarding.EmailVerification");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_UPDATE_EMAIL_CLICK, bundle);
                    FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
                    filterBottomSheet.setCancelable(true);
                    filterBottomSheet.show(getSupportFragmentManager(), filterBottomSheet.getTag());
                    Bundle args = new Bundle();
                    args.putString("viewType", "why_email");
                    filterBottomSheet.setArguments(args);

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Removes the default link underline and colours the link with text_0461E5
                    // instead of the theme link colour.
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.text_0461E5));
                }
            }, 46, 62, 33);

            // LinkMovementMethod is what routes touches on the text to the ClickableSpan. The
            // transparent highlight hides the selection tint after a tap.
            bottom_text1.setText(content);
            bottom_text1.setMovementMethod(LinkMovementMethod.getInstance());
            bottom_text1.setHighlightColor(Color.TRANSPARENT);

            // readIntentExtras fills only optional string fields. viewType is resolved right after
            // it and must be set before ensureUserLoaded and showResultForViewType run.
            readIntentExtras();
            Intent intent = getIntent();
            // A missing "viewType" extra turns this into a bank verification success card, and
            // category then stays null.
            if (intent.getStringExtra("viewType") != null) {
                viewType = intent.getStringExtra("viewType");
                category = intent.getStringExtra("cat");
            } else {
                viewType = "bankVerificationSuccessful";
            }
            if (intent.getStringExtra("subType") != null) {
                subType = intent.getStringExtra("subType");
            }
            if (intent.getStringExtra("addressDocType") != null) {
                addressDocType = intent.getStringExtra("addressDocType");
            }
            if (intent.getStringExtra("country_code") != null) {
                countryCode = intent.getStringExtra("country_code");
            }


            // requestCode and isFromEmailUpdate keep their defaults, 0 and false, unless the extra
            // is present.
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }
            if (getIntent() != null && getIntent().hasExtra("email_update")) {
                isFromEmailUpdate = getIntent().getBooleanExtra("email_update", false);
            }

            isNTBFlow = getIntent().getBooleanExtra("isNTBFlow", false);
            // Runs before the screen is built, so view types that read the cached user config
            // restart the app instead of building from a null config.
            ensureUserLoaded();
            showResultForViewType();
            // The main button's action depends on the same viewType that built the screen; when
            // adding a view type, keep this switch in step with showResultForViewType. View types
            // with no case here, such as bankVerificationSuccessful, do nothing when tapped.
            btn_txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle;
                    Intent intent;
                    switch (viewType) {
                        case "ApplyPanCardMandatory":

                            // The overlay stays up until a v1/pan_mail response arrives in
                            // onError2, which hides it, or until onComplete's default branch hides
                            // it.
                            progressBar.setVisibility(View.VISIBLE);
                            repository.executeRequest("v1/pan_mail", ConfirmationMessageCard.this, repository.apiInterfaceApplyPan.getPanMail(ApplicationData.instance.getAccessToken()));

                            break;
                        case "PanCardUnderProcessing":

                            // Replaces this card with the address proof screen.
                            Intent addressProofIntent = new Intent(ConfirmationMessageCard.this, AddressProof1.class);
                            startActivity(addressProofIntent);
                            finish();

                            break;
                        case "VerificationLinkSent":

                            bundle = new Bundle();
                            bundle.putString(AnalyticsKeys.SCREEN_NAME, "onBoardig.EmailVerification");
                            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_RESEND_VERIFICATION_CLICK, bundle);

                            // Resending needs the email from the cached user config. If the
                            // config, its data or the email is null, the tap does nothing.
                            // Otherwise the request, the overlay and this activity as callback go
                            // to DashboardNavigator.navigateAfterEmailCheck.
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                                    && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                                EmailRequest emailRequest = new EmailRequest();
                                emailRequest.setEmail(ApplicationData.instance.getUserConfigResponse().getData().getEmail());
                                DashboardNavigator.navigateAfterEmailCheck(ConfirmationMessageCard.this, progressBar, emailRequest, repository, ConfirmationMessageCard.this);
                            }

                            break;

                        case "NewVerificationLinkSent":


                            // Same resend as VerificationLinkSent, but without the analytics
                            // event.
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                                    && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                                EmailRequest emailRequest = new EmailRequest();
                                emailRequest.setEmail(ApplicationData.instance.getUserConfigResponse().getData().getEmail());
                                DashboardNavigator.navigateAfterEmailCheck(ConfirmationMessageCard.this, progressBar, emailRequest, repository, ConfirmationMessageCard.this);
                            }

                            break;

                        // Opens support on top of this card without finishing it, so back returns
                        // to the card.
                        case "forgotPasswordIncorrect":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "get support", "ConfirmationMessageCard", true);
                            intent = new Intent(ConfirmationMessageCard.this, SupportActivity.class);
                            startActivity(intent);
                            break;

                        case "EmailIdVerified":
                            bundle = new Bundle();
                            bundle.putString(AnalyticsKeys.SCREEN_NAME, "onBoarding.EmailVerification");
                            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_COMPLETE_CLICK, bundle);

                            // After an email update the user returns to MainMenuActivity2 with the
                            // flag. During signup the user goes back to onboarding, marked as
                            // coming from the email deep link. Both paths finish this card.
                            if (isFromEmailUpdate(ConfirmationMessageCard.this)) {
                                Intent mainMenuIntent = new Intent(ConfirmationMessageCard.this, MainMenuActivity2.class);
                                mainMenuIntent.putExtra("email_update", isFromEmailUpdate(ConfirmationMessageCard.this));
                                startActivity(mainMenuIntent);
                                finish();

                            } else {
                                Intent onboardingIntent = new Intent(ConfirmationMessageCard.this, OnboardingMainActivity.class);
                                onboardingIntent.putExtra("isFromEmailDeepLink", true);
                                startActivity(onboardingIntent);
                                finish();
                            }


                            break;

                        case "bankVerificationFail":

                            intent = new Intent(ConfirmationMessageCard.this, BankVerificationActivity.class);
                            // With the dashboard request code the bank screen is started for a
                            // result; otherwise it is started normally. This card finishes either
                            // way.
                            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                            } else {
                                startActivity(intent);
                            }
                            finish();

                            break;

                        case "two_step_security_failed":
                            // Sets the static isTwoStepDone flag on ProfileInformationActivity
                            // before closing, so the flag is already set when the screen
                            // underneath resumes.
                            ProfileInformationActivity.isTwoStepDone = true;
                            finish();

                            break;

                        case "confirm_identity":

                            progressBar.setVisibility(View.VISIBLE);
                            // Requests an OTP with purpose "update_kyc_document". Gson converts
                            // the request object to a JsonObject tree for the repository call. The
                            // send_otp branch of onError2 is the one that then opens OTP with
                            // subType and addressDocType.
                            OtpRequest otpRequest = new OtpRequest();
                            otpRequest.setRequestPurpose("update_kyc_document");
                            repository.sendOtpV2(ConfirmationMessageCard.this, (JsonObject) new Gson().toJsonTree(otpRequest));


                            break;
                        case "Referral":

                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "okay", "Referral", true);
                            // Goes through onBackPressed, whose Referral case finishes the screen.
                            onBackPressed();

                            break;

                        case "panCardFailed":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "okay", "ConfirmationMessageCard", true);
                            androidx.datastore.preferences.b_2.logOkayClick("onBoarding.ImageNotClear");
                            finish();
                            break;
                        // addressLocatorFailed has no break. After its logging it falls into
                        // retryPanStage, so it also cancels this screen and launches the
                        // pan_upload onboarding step with the launch request code.
                        case "addressLocatorFailed":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "okay", "ConfirmationMessageCard", true);
                            androidx.datastore.preferences.b_2.logOkayClick("onBoarding.AddressFailed");
                        case "retryPanStage":
                            DashboardNavigator.finishWithCancel(ConfirmationMessageCard.this);
                            DashboardNavigator.launchOnboardingStep(ConfirmationMessageCard.this, "pan_upload", getRequestCode(ConfirmationMessageCard.this));
                            break;
                        case "networkError":

                            // networkError, networkRetry and the aadhaar_resend_otp variant of
                            // somethingWrong each finish with their own numeric result code:
                            // 281294, 281295 and 281293. The launching screen tells these outcomes
                            // apart by that value. somethingWrongRetry returns RESULT_OK instead.
                            setResult(281294, new Intent());
                            finish();

                            break;
                        case "networkRetry":
                            setResult(281295, new Intent());
                            finish();

                            break;
                        case "somethingWrong":

                            // Only the aadhaar_resend_otp subType, compared case-insensitively,
                            // returns a result code; other subTypes just close the card.
                            if (getIntent() != null && getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_resend_otp")) {
                                setResult(281293, new Intent());
                                finish();
                            } else {
                                finish();
                            }
                            break;
                        case "somethingWrongRetry":
                            setResult(RESULT_OK, new Intent());
                            finish();

                            break;

                        case "VPASuccess":

                            // VPASuccess continues to the data_declaration step and VPAFailed
                            // restarts at pan_upload, both with the launch request code. Neither
                            // finishes this card here.
                            DashboardNavigator.launchOnboardingStep(ConfirmationMessageCard.this, "data_declaration", getRequestCode(ConfirmationMessageCard.this));

                            break;

                        case "VPAFailed":
                            DashboardNavigator.launchOnboardingStep(ConfirmationMessageCard.this, "pan_upload", getRequestCode(ConfirmationMessageCard.this));

                            break;

                        case "remittanceError":
                            finish();
                            break;

                        case "remittanceSuccess":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);

                            // The remote-config flag picks either the Flutter home dashboard or
                            // CommonOnBoardingActivity. Both receive the launching Intent as the
                            // "component_name" extra. CLEAR_TOP with NEW_TASK brings an existing
                            // dashboard instance forward and closes the activities above it.
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                finish();
                            }
                            break;
                        case "MobileNumberVerified":
                            // Each failed flag check sends the user to the step still missing.
                            // Example: signup_profile_complete and personal_details_completed set
                            // but KYC incomplete opens OnboardingMainActivity with AFTER_LOGIN and
                            // isCompleteShow. When every flag is set and the profile builder is
                            // complete, the dashboard opens.
                            if (DashboardNavigator.isSignupFlagSet("signup_profile_complete")) {
                                if (DashboardNavigator.isSignupFlagSet("personal_details_completed")) {
                                    if (!DashboardNavigator.isKycIncomplete()) {
                                        if (DashboardNavigator.isSignupFlagSet("risk_assement_complete")) {

                                            androidx.datastore.preferences.b_2.logDashboardCtaClick("Login.WelcomeBackScreen");

                                            if (DashboardNavigator.isProfileBuilderComplete()) {
                                                MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                                                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                                    intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                                    intent.putExtra("route", "home_dashboard");
                                                    intent.putExtra("component_name", getIntent());
                                                    intent.setData(getIntent().getData());
                                                    startActivity(intent);
                                                    finish();
                                                } else {
                                                    intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                                    intent.putExtra("component_name", getIntent());
                                                    intent.setData(getIntent().getData());
                                                    startActivity(intent);
                                                    finish();
                                                }
                                            } else {
                                                // The risk assessment screen only opens when the
                                                // cached config has a risk profile, and this screen
                                                // is not finished in this branch. The intent is kept
                                                // in a static field on DashboardNavigator.
                                                ConfirmationMessageCard card = ConfirmationMessageCard.this;
                                                int currentRequestCode = getRequestCode(card);
                                                ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
                                                if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getRiskProfile() != null) {
                                                    DashboardNavigator.currentIntent = new Intent(card, RiskAssessmentActivity.class);
                                                    if (DashboardNavigator.getInvestorType().equalsIgnoreCase("E")) {
                                                        DashboardNavigator.currentIntent.putExtra("viewType", "understand");
                                                    } else {
                                                        DashboardNavigator.currentIntent.putExtra("viewType", "companyName");
                                                    }
                                                    // With the dashboard request code, the risk screen
                                                    // is started for a result and receives that code
                                                    // too. Otherwise FLAG_ACTIVITY_FORWARD_RESULT hands
                                                    // this activity's own result target to the risk
                                                    // screen, so its result goes to whoever launched
                                                    // this card.
                                                    if (currentRequestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                                        DashboardNavigator.currentIntent.putExtra("requestCode", AppUtils.DAHBOARD_NAVIGATION);
                                                        card.startActivityForResult(DashboardNavigator.currentIntent, AppUtils.DAHBOARD_NAVIGATION);
                                                    } else {
                                                        DashboardNavigator.currentIntent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                        card.startActivity(DashboardNavigator.currentIntent);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Risk assessment is not complete yet, so it is
                                            // launched through DashboardNavigator with request
                                            // code 0 and this card closes.
                                            DashboardNavigator.launchRiskAssessment(ConfirmationMessageCard.this, 0);
                                            finish();
                                        }

                                    } else {
                                        // KYC is still incomplete, so onboarding opens in its
                                        // after-login mode with the completion view.
                                        intent = new Intent(ConfirmationMessageCard.this, OnboardingMainActivity.class);
                                        intent.putExtra("redirectFrom", OnboardingMainActivity.AFTER_LOGIN);
                                        intent.putExtra("isCompleteShow", true);
                                        startActivity(intent);
                                        finish();
                                    }

                                } else {
                                    // A missing personal_details_completed flag here, or a missing
                                    // signup_profile_complete flag in the next branch, restarts at
                                    // OnboardingMainActivity with no extras.
                                    intent = new Intent(ConfirmationMessageCard.this, OnboardingMainActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, OnboardingMainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            break;

                        case "too_many_attempts":
                            finish();
                            break;

                        case "resetNewPasswordSet":
                            // Clears the stored session before going to sign-in. NEW_TASK with
                            // CLEAR_TASK empties the whole task, this card included, which is why
                            // no finish() follows.
                            PrefsUtil.clearSession(ConfirmationMessageCard.this);
                            androidx.datastore.preferences.b_2.logSignInClick("NewPasswordSet");
                            AppUtils.logScreenEvent(ConfirmationMessageCard.this, "Sign_in_click", "NewPasswordSet");
                            intent = new Intent(ConfirmationMessageCard.this, SignInActivity.class);
                            intent.putExtra("fromScreen", "signIn");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            break;

                        case "newPasswordSet":
                            // newPasswordSet logs the sign-in click and simply closes the card.
                            androidx.datastore.preferences.b_2.logSignInClick("NewPasswordSet");
                            AppUtils.logScreenEvent(ConfirmationMessageCard.this, "Sign_in_click", "NewPasswordSet");
                            finish();

                            break;

                        case "investmentSuccess":
                            bundle = new Bundle();
                            bundle.putString(AnalyticsKeys.SCREEN_NAME, "BuildInvestmentUpdateSuccess");
                            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_MENU_INVESTED_SUCCESS_BACK_CLICK, bundle);
                            finish();
                            break;

                        case "panCardUpdateSuccess":
                            finish();

                            break;

                        case "AddFundInstantTrading":
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getInstantTrading() != null) {
                                // The card closes only when the cached config has instant-trading
                                // data and AppUtils.checkOnboardingComplete returns true;
                                // otherwise the tap has no effect.
                                if (AppUtils.checkOnboardingComplete(ConfirmationMessageCard.this)) {
                                    finish();
                                }
                            }
                            break;

                        case "networkWrong":
                            finish();
                            break;

                        case "panCardMessages":
                            // For aadhaar_too_many_attempts the button leaves for the dashboard;
                            // the other panCardMessages subTypes simply close the card.
                            if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_too_many_attempts")) {
                                MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                    intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                    intent.putExtra("component_name", getIntent());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                    intent.putExtra("component_name", getIntent());
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                finish();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });

            // Handler for the secondary text under the card. Like the main button it switches on
            // viewType, and view types without a case ignore the tap.
            card_bottom_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = null;
                    Bundle bundle = new Bundle();
                    switch (viewType) {
                        case "ApplyPanCardMandatory":

                            getRequestCode(ConfirmationMessageCard.this);
                            String biometricValue = AppUtils.BIOMETRIC_VALUE;
                            break;

                        case "MobileNumberVerified":
                            // Unlike the main button, this path does not check
                            // personal_details_completed. Example: profile, KYC, risk and profile
                            // builder all complete opens sign-in. Any later step still incomplete
                            // opens the dashboard. An incomplete profile opens onboarding.
                            if (DashboardNavigator.isSignupFlagSet("signup_profile_complete")) {
                                if (!DashboardNavigator.isKycIncomplete()) {
                                    if (DashboardNavigator.isSignupFlagSet("risk_assement_complete")) {

                                        if (DashboardNavigator.isProfileBuilderComplete()) {
                                            intent = new Intent(ConfirmationMessageCard.this, SignInActivity.class);
                                            intent.putExtra("fromScreen", "signIn");
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                                intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                                intent.putExtra("route", "home_dashboard");
                                                intent.putExtra("component_name", getIntent());
                                                intent.setData(getIntent().getData());
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                                intent.putExtra("component_name", getIntent());
                                                intent.setData(getIntent().getData());
                                                startActivity(intent);
                                                finish();
                                            }
                                        }

                                    } else {
                                        MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                                        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                            intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                            intent.putExtra("route", "home_dashboard");
                                            intent.putExtra("component_name", getIntent());
                                            intent.setData(getIntent().getData());
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                            intent.putExtra("component_name", getIntent());
                                            intent.setData(getIntent().getData());
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                } else {
                                    MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                        intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                        intent.putExtra("route", "home_dashboard");
                                        intent.putExtra("component_name", getIntent());
                                        intent.setData(getIntent().getData());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                        intent.putExtra("component_name", getIntent());
                                        intent.setData(getIntent().getData());
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, OnboardingMainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            break;


                        // panCardFailed logs and then falls through with retryPanStage and
                        // panCardMessages into the shared support action: one tracking event, then
                        // SupportActivity on top of this card.
                        case "panCardFailed":

                            androidx.datastore.preferences.b_2.logSubmitTicketClick("onBoarding.ImageNotClear");

                        case "retryPanStage":

                        case "panCardMessages":

                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "get support", "ConfirmationMessageCard", true);
                            intent = new Intent(ConfirmationMessageCard.this, SupportActivity.class);
                            startActivity(intent);

                            break;

                        case "confirm_identity":

                            finish();
                            break;

                        case "somethingWrong":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "get support", "ConfirmationMessageCard", true);
                            // A non-empty access token sends the user to the in-app
                            // SupportActivity. A null or empty token opens the support screen
                            // meant for users who have not logged in.
                            if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty()) {
                                intent = new Intent(ConfirmationMessageCard.this, SupportActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, CustomerSupportBeforeLoginActivity.class);
                                startActivity(intent);
                            }

                            break;

                        // Returns to sign-in in a fresh task, clearing every activity below it.
                        case "networkError":
                            intent = new Intent(ConfirmationMessageCard.this, SignInActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("fromScreen", "signIn");
                            startActivity(intent);
                            finish();

                            break;

                        case "networkWrong":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "get support", "ConfirmationMessageCard", true);
                            if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty()) {
                                intent = new Intent(ConfirmationMessageCard.this, SupportActivity.class);
                                startActivity(intent);
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, CustomerSupportBeforeLoginActivity.class);
                                startActivity(intent);
                            }

                            break;
                        case "addressLocatorFailed":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "get support", "ConfirmationMessageCard", true);
                            androidx.datastore.preferences.b_2.logSubmitTicketClick("onBoarding.AddressFailed");
                            intent = new Intent(ConfirmationMessageCard.this, SupportActivity.class);
                            startActivity(intent);

                            break;

                        // The secondary text on VPAFailed was set to go_to_dashboard. This opens
                        // the dashboard chosen by the remote-config flag.
                        case "VPAFailed":
                            MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getIntent());
                                intent.setData(getIntent().getData());
                                startActivity(intent);
                                finish();
                            } else {
                                intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                intent.setData(getIntent().getData());
                                startActivity(intent);
                                finish();
                            }

                            break;
                        default:
                            break;
                    }
                }
            });

            // registerForActivityResult must run before the activity is started, so both launchers
            // are created here in onCreate. If anything earlier in the try throws, they stay null.
            tokenActivityLauncher =
                    registerForActivityResult(
                            new ActivityResultContracts.StartActivityForResult(),
                            result -> handleTokenActivityResult(ConfirmationMessageCard.this, result)
                    );
            sendOutWardSMSLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> handleSendOutwardSmsResult(ConfirmationMessageCard.this, result));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Fills the screen for the current viewType. Card view types call showCardContent and then
     * tint the top view and status bar: red bg_EA3636 with dark_red for failures, yellow bg_F9D649
     * with dark_yellow for pending states, green bg_00B871 for success. The SIM binding, MPIN and
     * device-id types instead hide scrollView and fill onBoardingLayout. Any exception is caught,
     * leaving whatever was set before it.
     */
    public final void showResultForViewType() {
        try {
            switch (viewType) {
                case "ApplyPanCardMandatory":
                    showCardContent(R.drawable.ic_pan_mandatory, getString(R.string.pan_card_mandatory), getString(R.string.pan_mandatory_sub), getString(R.string.apply_pan), getString(R.string.complete_later));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    // Only this card shows the back button, with an UploadPanCardClickListener
                    // attached. bottom_text1, which holds the update-email link, is hidden on this
                    // card.
                    backButton.setVisibility(View.VISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    backButton.setOnClickListener(new UploadPanCardClickListener(this));
                    break;
                case "PanCardUnderProcessing":
                    showCardContent(R.drawable.ic_pan_processing, getString(R.string.pan_card_processing_header), getString(R.string.pan_card_processing_content), getString(R.string.pan_card_processing_button), getString(R.string.empty_string));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_F9D649));
                    bottom_text1.setVisibility(View.GONE);
                    break;
                case "VerificationLinkSent":
                    androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.EmailVerification");
                    // The email shown comes from the cached config. If it is missing, emailId
                    // stays "" and the format string receives that empty value.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                            && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                        emailId = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
                    }

                    email = String.format(getResources().getString(R.string.email_verification_content), emailId);
                    // The handler is created before run() because the runnable's reschedule posts
                    // to it. The first config check happens right here; later ones follow every
                    // mInterval.
                    mHandler = new Handler();
                    mStatusChecker.run();
                    // The progress indicator stays visible while polling; the screen is replaced
                    // once the verified step arrives through onUserConfigLoaded.
                    verification_email_progress.setVisibility(View.VISIBLE);
                    showCardContent(R.drawable.ic_icon_verification_link, getString(R.string.verification_link_header), email, getString(R.string.verification_link_button), getString(R.string.complete_later));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_F9D649));
                    // Only the two link-sent screens make the update-email link visible; the
                    // secondary card text is hidden on them.
                    bottom_text1.setVisibility(View.VISIBLE);

                    card_bottom_text.setVisibility(View.GONE);
                    break;
                case "NewVerificationLinkSent":
                    androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.EmailVerification");
                    // Same polling setup as VerificationLinkSent, except that polling starts
                    // before the email text is read.
                    mHandler = new Handler();
                    mStatusChecker.run();
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                            && ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                        emailId = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
                    }
                    email = String.format(getResources().getString(R.string.email_verification_content), emailId);
                    verification_email_progress.setVisibility(View.VISIBLE);
                    showCardContent(R.drawable.ic_icon_verification_link, getString(R.string.new_verification_link_header), email, getString(R.string.verification_link_button), getString(R.string.complete_later));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_F9D649));
                    bottom_text1.setVisibility(View.VISIBLE);

                    card_bottom_text.setVisibility(View.GONE);
                    break;
                case "EmailIdVerified":
                    androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.EmailVerification");
                    // The body text depends on isFromEmailUpdate, matching the main button, which
                    // sends an update back to the main menu.
                    showCardContent(R.drawable.ic_icon_email_verified, getString(R.string.email_verified_header), isFromEmailUpdate ? getString(R.string.update_email_verified_content) : getString(R.string.email_verified_content), getString(R.string.continue_txt), getString(R.string.email_later));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    card_bottom_text.setVisibility(View.GONE);
                    break;
                case "panCardFailed":
                    androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.ImageNotClear");
                    // Card text is set only when the "isFromAadhaar" extra exists: true shows
                    // Aadhaar wording, false shows PAN wording. Without the extra the card keeps
                    // its layout text but still gets the red styling below.
                    if (getIntent() != null && getIntent().hasExtra("isFromAadhaar")) {
                        if (getIntent().getBooleanExtra("isFromAadhaar", false)) {
                            showCardContent(R.drawable.ic_pan_failed, getString(R.string.aadhar_image_not_clear), getString(R.string.aadhaar_failed), getString(R.string.reupload), getString(R.string.having_issue));
                        } else {
                            showCardContent(R.drawable.ic_pan_failed, getString(R.string.pan_image_not_clear), getString(R.string.pan_failed), getString(R.string.reupload), getString(R.string.having_issue));
                        }
                    }
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    // INVISIBLE rather than GONE keeps the back button's space in the layout.
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.having_issue), getString(R.string.submit_support), new ImageNotClearLinkSpan(this));
                    break;
                case "somethingWrong":
                    // The button reads resend_otp only for subType aadhaar_resend_otp, which is
                    // also the only subType for which the button returns result code 281293. Other
                    // subTypes show okay and just close.
                    if (getIntent() != null && getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_resend_otp")) {
                        showCardContent(R.drawable.ic_oops_something_wrong, getString(R.string.oops_something_wrong), getString(R.string.oops_something_wrong_desc), getString(R.string.resend_otp), getString(R.string.having_issue));
                    } else {
                        showCardContent(R.drawable.ic_oops_something_wrong, getString(R.string.oops_something_wrong), getString(R.string.oops_something_wrong_desc), getString(R.string.okay), getString(R.string.having_issue));
                    }
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new NoUnderlineClickableSpan(this));

                    break;

                case "somethingWrongRetry":
                    showCardContent(R.drawable.ic_oops_something_wrong, getString(R.string.oops_something_wrong), getString(R.string.oops_something_wrong_desc), getString(R.string.retry), getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new NoUnderlineClickableSpan2(this));

                    break;
                case "networkError":

                    showCardContent(R.drawable.ic_network_error, getString(R.string.network_error), getString(R.string.network_error_desc), getString(R.string.try_again), getString(R.string.go_login));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    // networkError shows the go_login text, and the secondary click handler takes
                    // it back to sign-in.
                    card_bottom_text.setVisibility(View.VISIBLE);

                    break;

                case "networkWrong":

                    showCardContent(R.drawable.ic_network_error, getString(R.string.network_error), getString(R.string.network_error_desc), getString(R.string.try_again), getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setVisibility(View.INVISIBLE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new ConfirmationLinkSpan(this));

                    break;

                case "networkRetry":

                    showCardContent(R.drawable.ic_network_error, getString(R.string.network_error), getString(R.string.network_error_desc), getString(R.string.try_again), getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setVisibility(View.INVISIBLE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new ConfirmationLinkSpan2(this));

                    break;

                // Text, button and image depend on subType, compared case-insensitively, so
                // "PAN_MISMATCH" matches "pan_mismatch". A missing or unrecognised subType leaves
                // title, body and button empty with the ic_pan_failed image.
                case "panCardMessages": {

                    // The case body is braced so that these locals do not clash with the same
                    // names declared in retryPanStage.
                    String title = "", body = "", btnText = "";
                    int image = R.drawable.ic_pan_failed;
                    if (getIntent() != null) {
                        if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("pan_invalid")) {
                            title = getString(R.string.pan_invalid);
                            body = getString(R.string.pan_invalid_desc);
                            btnText = getString(R.string.retry);
                            image = R.drawable.ic_pan_mismatch;
                        } else if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("pan_mismatch")) {
                            title = getString(R.string.pan_mismatch);
                            body = getString(R.string.pan_mismatch_desc);
                            btnText = getString(R.string.retry);
                            image = R.drawable.ic_pan_mismatch;
                        } else if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_too_many_attempts")) {
                            title = getString(R.string.aadhaar_too_many_attempts);
                            body = getString(R.string.aadhaar_too_many_attempts_desc);
                            btnText = getString(R.string.okay);
                            image = R.drawable.ic_pan_mismatch;
                        } else if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("pan_dw_invalid")) {
                            title = getString(R.string.pan_dw_error);
                            body = getString(R.string.pan_dw_error_desc);
                            btnText = getString(R.string.retry_pan_upload);
                            image = R.drawable.ic_pan_mismatch;
                        }
                    }

                    showCardContent(image, title, body, btnText, getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new ConfirmationLinkSpan3(this));

                    break;
                }

                case "addressLocatorFailed":
                    androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.AddressFailed");
                    showCardContent(R.drawable.ic_adress_locator_failed, getString(R.string.adress_locator_failed_title), getString(R.string.adress_locator_failed_desc), getString(R.string.okay), getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.having_issue), getString(R.string.submit_support), new ConfirmationLinkSpan4(this));
                    break;

                case "retryPanStage": {

                    String title = "", body = "", btnText = "";
                    int image = R.drawable.ic_pan_failed;
                    if (getIntent() != null) {
                        // Only aadhaar_retry and kyc_retry fill the card. Any other subType shows
                        // it with empty texts and the ic_pan_failed image.
                        if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_retry")) {
                            title = getString(R.string.aadhar_retry_header);
                            body = getString(R.string.aadhar_retry_desc);
                            btnText = getString(R.string.retry);
                            image = R.drawable.ic_pan_mismatch;
                        } else if (getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("kyc_retry")) {
                            title = getString(R.string.kyc_retry_header);
                            body = getString(R.string.kyc_retry_desc);
                            btnText = getString(R.string.retry);
                            image = R.drawable.ic_pan_mismatch;
                        }
                    }

                    showCardContent(image, title, body, btnText, getString(R.string.having_issue));
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    backButton.setVisibility(View.INVISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setTextColor(ColorUtils.getColor(this, R.color.text_55555A));
                    AppUtils.setClickableSpan(card_bottom_text, getString(R.string.need_help), getString(R.string.submit_support), new ConfirmationLinkSpan6(this));
                    break;
                }

                case "Referral":

                    showCardContent(R.drawable.referral_thanks, getString(R.string.referral_thanks_header), getString(R.string.referral_thanks_content), getString(R.string.referral_thanks_button), getString(R.string.empty_string));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    bottom_text1.setVisibility(View.GONE);
                    break;

                case "MobileNumberVerified":
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    // Without a cached first name, userName stays "" and the pending-profile
                    // header is empty.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                            && ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null) {
                        user = ApplicationData.instance.getUserConfigResponse().getData().getFirstName();
                        userName = String.format(getResources().getString(R.string.hi_user), user);
                    }

                    // When both signup flags are set, every inner branch calls openDashboard,
                    // which leaves at once; only the logged screen name differs. Otherwise the
                    // pending-profile card is shown. Example: signup_profile_complete set but
                    // personal_details_completed not set shows the card with the complete_profile
                    // button.
                    if (DashboardNavigator.isSignupFlagSet("signup_profile_complete") && DashboardNavigator.isSignupFlagSet("personal_details_completed")) {
                        if (!DashboardNavigator.isKycIncomplete()) {
                            if (DashboardNavigator.isSignupFlagSet("risk_assement_complete")) {
                                if (DashboardNavigator.isProfileBuilderComplete()) {
                                    androidx.datastore.preferences.b_2.logScreenOpen("Login.WelcomeBackScreen");
                                    openDashboard();
                                } else {
                                    androidx.datastore.preferences.b_2.logScreenOpen("Login.InvestmentBuilderPendingScreen");
                                    openDashboard();
                                }
                            } else {
                                androidx.datastore.preferences.b_2.logScreenOpen("Login.RiskAssessmentPendingScreen");
                                openDashboard();
                            }
                        } else {
                            androidx.datastore.preferences.b_2.logScreenOpen("Login.CompleteKYCScreen");
                            openDashboard();
                        }
                    } else {
                        androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.ProfileCreationPending");
                        showCardContent(R.drawable.ic_icon_mobile_verified, userName, getString(R.string.pending_profile_content), getString(R.string.complete_profile), getString(R.string.go_signup));
                        card_bottom_text.setVisibility(View.GONE);
                    }
                    break;

                case "bankVerificationSuccessful":

                    // Any extras at all make the code expect a serializable BankDetailsResponse
                    // under "data" with at least one bank detail. A missing "data", a null list or
                    // an empty list throws, and the outer catch leaves the card without this
                    // content. This case is also the fallback when "viewType" is missing, so such
                    // launches reach this cast too. Without extras, accountNumber stays null.
                    if (getIntent().getExtras() != null) {
                        verifyAmountResponse = (BankDetailsResponse) getIntent().getSerializableExtra("data");
                        accountNumber = verifyAmountResponse.getBankDetails().get(0).getAccountNumber();
                        bankName = verifyAmountResponse.getBankDetails().get(0).getName();
                    }

                    // The first bank detail's account number goes into the
                    // bank_ver_success_content format. The bottom text is passed as "" because
                    // that view is made invisible just after.
                    String successContent = String.format(getResources().getString(R.string.bank_ver_success_content), accountNumber);
                    showCardContent(R.drawable.ic_success, getString(R.string.bank_ver_success), successContent, getString(R.string.next), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setVisibility(View.INVISIBLE);

                    break;

                case "bankVerificationFail":

                    showCardContent(R.drawable.ic_bank_verification_failed, getString(R.string.bank_ver_fail), getString(R.string.bank_ver_fail_content), getString(R.string.bank_ver_fail_button), getString(R.string.complete_later));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    bottom_text1.setVisibility(View.GONE);
                    card_bottom_text.setVisibility(View.VISIBLE);
                    break;

                case "two_step_security_failed":

                    showCardContent(R.drawable.ic_security_fail, getString(R.string.two_step), getString(R.string.we_need_some_additional), getString(R.string.retry), "");
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "too_many_attempts":
                    showCardContent(R.drawable.ic_account_block, getString(R.string.too_many), getString(R.string.you_have_been), getString(R.string.contact_support), "");
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "forgotPasswordIncorrect":
                    showCardContent(R.drawable.ic_incorrect_answer, getString(R.string.incorrect_password), getString(R.string.incorrect_password_content), getString(R.string.contact_support), "");
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    bottom_text1.setVisibility(View.GONE);

                    break;


                case "newPasswordSet":
                    androidx.datastore.preferences.b_2.logScreenOpen("NewPasswordSet");
                    showCardContent(R.drawable.ic_set_password_success, getString(R.string.new_password_set), getString(R.string.new_password_set_content), getString(R.string.sign_in), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "resetNewPasswordSet":
                    androidx.datastore.preferences.b_2.logScreenOpen("NewPasswordSet");
                    showCardContent(R.drawable.ic_set_password_success, getString(R.string.new_password_set_sucess), getString(R.string.new_password_set_content), getString(R.string.sign_in), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "confirm_identity":

                    showCardContent(R.drawable.ic_pan_processing, getString(R.string.confirm_your_indentity), getString(R.string.help_us_secure_account), getString(R.string.authenticate), getString(R.string.take_me_back));
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_F9D649));
                    bottom_text1.setVisibility(View.GONE);
                    break;

                case "panCardUpdateSuccess":
                    showCardContent(R.drawable.ic_kyc_document_success, getString(R.string.success_document_uploaded), getString(R.string.sucess_document_uploaded_desc), getString(R.string.ok_take_me_to_setting), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "investmentSuccess":

                    androidx.datastore.preferences.b_2.logScreenOpen("investmentSuccess");
                    showCardContent(R.drawable.ic_kyc_document_success, getString(R.string.success), getString(R.string.sucess_investment_desc), getString(R.string.ok_take_me_to_setting), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);

                    break;

                case "AddFundInstantTrading": {
                    Intent intent = getIntent();

                    // enteredAmount must be numeric text: "1500" is parsed to 1500.0 and then
                    // formatted by NumberFormatUtils.formatAmount. A missing or non-numeric value
                    // throws before showCardContent, and the outer catch leaves the card unfilled.
                    String description = "While your " + getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.parseDouble(intent.getStringExtra("enteredAmount"))) + " deposit is on its way, we\u2019ll give you access to instant trading so you can invest right away.";

                    showCardContent(R.drawable.ic_instant_trading, getString(R.string.instant_trading), description, getString(R.string.done), "");
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));

                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);
                    // Only this view type shows the congratulations image.
                    imgCongratulations.setVisibility(View.VISIBLE);

                    break;
                }


                case "remittanceSuccess":

                    // The inner try keeps a failure here from reaching the outer catch. The break
                    // still runs, and only the content already applied remains.
                    try {
                        showCardContent(R.drawable.ic_instant_trading, getString(R.string.success_lrs), "", getString(R.string.go_to_dashboard), "");
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    break;

                case "waitingVPAConfirmation":

                    // The three VPA states set the card views directly with fixed English text and
                    // hide the icon, instead of calling showCardContent. The waiting state also
                    // hides the main button, so that screen offers no action.
                    icon.setVisibility(View.GONE);
                    header.setText("Waiting for Payment");
                    content.setText("We are waiting for payment to be done on entered upi id");
                    btn_txt.setVisibility(View.GONE);
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_yellow);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_F9D649));

                    break;

                case "VPASuccess":

                    icon.setVisibility(View.GONE);
                    header.setText("Payment Successful");
                    content.setText("Thank you for confirmation of upi id");
                    btn_txt.setText(R.string.next);
                    btn_txt.setVisibility(View.VISIBLE);
                    card_bottom_text.setVisibility(View.GONE);
                    bottom_text1.setVisibility(View.GONE);
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));

                    break;

                case "VPAFailed":

                    icon.setVisibility(View.GONE);
                    header.setText("Payment Failed");
                    content.setText("Thank you for confirmation of upi id");
                    btn_txt.setText(R.string.kyc_again);
                    btn_txt.setVisibility(View.VISIBLE);
                    card_bottom_text.setText(R.string.go_to_dashboard);
                    card_bottom_text.setVisibility(View.VISIBLE);
                    bottom_text1.setVisibility(View.GONE);
                    AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
                    view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));

                    break;

                case "remittanceError":

                    try {
                        showCardContent(R.drawable.ic_instant_trading, getString(R.string.error_remmitance), "", getString(R.string.retry), "");
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_EA3636);
                        view.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_EA3636));
                    } catch (Exception e) {
                        e.getMessage();
                    }

                    break;

                case "sim_binding_success":
                    // Outside the NTB flow, the success layout with its animation is shown and its
                    // button uses ConfirmationResultClickListener. In the NTB flow the card opens
                    // the Flutter addFund route instead and does not finish itself.
                    if (!isNTBFlow) {
                        txvTitle.setText(getString(R.string.sim_binding_success));
                        if (isNTBFlow) {
                            txvSubTitle.setText(getString(R.string.sim_binding_mpin_success_desc));
                        } else {
                            txvSubTitle.setText(getString(R.string.sim_binding_success_desc));
                        }
                        buttonOkay.setText(getString(R.string.go_to_dashboard));
                        buttonOkay.setOnClickListener(new ConfirmationResultClickListener(this));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                        scrollView.setVisibility(View.GONE);
                        onBoardingLayout.setVisibility(View.VISIBLE);

                        imgSuccess.setVisibility(View.GONE);
                        animationView.setVisibility(View.VISIBLE);
                    } else {
                        Intent intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "addFund");
                        startActivity(intent);
                    }
                    break;

                case "mpin_success":

                    // The wording depends on whether DashboardNavigator reports an MPIN reset.
                    if (!DashboardNavigator.isMpinReset()) {
                        txvTitle.setText(getString(R.string.set_mpin_success));
                        txvSubTitle.setText(getString(R.string.set_mpin_success_desc));
                    } else {
                        txvTitle.setText(getString(R.string.set_mpin_success_reset));
                        txvSubTitle.setText(getString(R.string.set_mpin_success_desc_reset));
                    }
                    buttonOkay.setText(getString(R.string.okay));
                    buttonOkay.setOnClickListener(new OkayClickListener(this));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                    scrollView.setVisibility(View.GONE);
                    onBoardingLayout.setVisibility(View.VISIBLE);

                    imgSuccess.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);


                    break;

                case "passcode_device_id":

                    // Points the imgSuccess field at the failure image view before hiding it.
                    // Later uses of imgSuccess in this instance refer to that view.
                    imgSuccess = findViewById(R.id.imgCongratulationsFailed);
                    txvTitle.setText(getString(R.string.device_id_title));
                    txvSubTitle.setText(getString(R.string.device_id_sub_title));
                    buttonOkay.setText(getString(R.string.okay));
                    buttonOkay.setOnClickListener(new LogoutClickListener(this));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                    scrollView.setVisibility(View.GONE);
                    onBoardingLayout.setVisibility(View.VISIBLE);

                    imgSuccess.setVisibility(View.GONE);
                    animationView.setVisibility(View.VISIBLE);

                    break;

                case "sim_binding_failure": {
                    // status_code stays "" when the extra is absent, which selects the default
                    // texts. If the extra exists but holds null, the switch on a null String
                    // throws and the outer catch leaves the screen unfilled.
                    String status_code = "";
                    if (getIntent() != null && getIntent().hasExtra("status_code")) {
                        status_code = getIntent().getStringExtra("status_code");
                    }
                    // Each known code picks only the title, subtitle and button text. Only DB013
                    // and the default branch make txvMore visible with the do-later text; in the
                    // other cases it keeps its layout visibility.
                    switch (status_code) {
                        case "DB013":
                            txvTitle.setText(getString(R.string.sim_error_DB013_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB013_sub_title));
                            buttonOkay.setText(getString(R.string.sim_error_back_registration));
                            txvMore.setVisibility(View.VISIBLE);
                            txvMore.setText(getString(R.string.sim_error_do_later));
                            break;

                        case "DB010":
                            txvTitle.setText(getString(R.string.sim_error_DB010_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB010_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "DB008":
                            txvTitle.setText(getString(R.string.sim_error_DB008_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB008_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "DB007":
                            txvTitle.setText(getString(R.string.sim_error_DB007_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB007_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "DB006":
                            txvTitle.setText(getString(R.string.sim_error_DB006_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB006_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "10051":
                            txvTitle.setText(getString(R.string.sim_error_10051_title));
                            txvSubTitle.setText(getString(R.string.sim_error_10051_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "DB023":
                            txvTitle.setText(getString(R.string.sim_error_DB023_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB023_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        case "DB101":
                            txvTitle.setText(getString(R.string.sim_error_DB101_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB101_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;
                        case "DB116":
                            txvTitle.setText(getString(R.string.sim_error_DB116_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB116_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB110":
                            txvTitle.setText(getString(R.string.sim_error_DB110_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB110_sub_title));
                            buttonOkay.setText(getString(R.string.okay));
                            break;

                        case "DB118":
                            txvTitle.setText(getString(R.string.sim_error_DB118_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB118_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB119":
                            txvTitle.setText(getString(R.string.sim_error_DB119_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB119_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB103":
                            txvTitle.setText(getString(R.string.sim_error_DB103_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB103_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB104":
                            txvTitle.setText(getString(R.string.sim_error_DB104_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB104_sub_title));
                            buttonOkay.setText(getString(R.string.retry));

                            break;

                        case "DB105":
                            txvTitle.setText(getString(R.string.sim_error_DB105_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB105_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));

                            break;

                        case "DB106":
                            txvTitle.setText(getString(R.string.sim_error_DB106_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB106_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB111":
                            txvTitle.setText(getString(R.string.sim_error_DB111_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB111_sub_title));
                            buttonOkay.setText(getString(R.string.okay));

                            break;

                        case "DB114":
                            txvTitle.setText(getString(R.string.sim_error_DB114_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB114_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB031":
                            txvTitle.setText(getString(R.string.sim_error_DB031_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB031_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));
                            break;

                        case "DB035":
                            txvTitle.setText(getString(R.string.sim_error_DB035_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB035_sub_title));
                            buttonOkay.setText(getString(R.string.try_again));

                            break;

                        case "DB019":
                            txvTitle.setText(getString(R.string.sim_error_DB019_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB019_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));

                            break;

                        case "DB020":
                            txvTitle.setText(getString(R.string.sim_error_DB020_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB020_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        default:
                            txvTitle.setText(getString(R.string.sim_error_default_title));
                            txvSubTitle.setText(getString(R.string.sim_error_default_sub_title));
                            buttonOkay.setText(getString(R.string.sim_error_back_registration));
                            txvMore.setVisibility(View.VISIBLE);
                            txvMore.setText(getString(R.string.sim_error_do_later));

                            break;
                    }

                    // Both listeners receive the resolved status code, "" when the extra was
                    // missing, whichever branch ran.
                    txvMore.setOnClickListener(new ReturnStatusClickListener(this, status_code));

                    buttonOkay.setOnClickListener(new SimRetryClickListener(this, status_code));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                    // Hiding scrollView and showing onBoardingLayout swaps the card for the
                    // full-screen layout.
                    scrollView.setVisibility(View.GONE);
                    onBoardingLayout.setVisibility(View.VISIBLE);

                    break;
                }

                case "mpin_failure": {

                    // Same pattern as the SIM failure screen, but read from the "status_code_mpin"
                    // extra. ll_powered_by is shown in every branch except DB008, and txvMore is
                    // hidden in every branch except DB008.
                    String status_code_mpin = "";
                    if (getIntent() != null && getIntent().hasExtra("status_code_mpin")) {
                        status_code_mpin = getIntent().getStringExtra("status_code_mpin");
                    }

                    switch (status_code_mpin) {

                        case "10057":
                            txvTitle.setText(getString(R.string.mpin_error_10057_title));
                            txvSubTitle.setText(getString(R.string.mpin_error_10057_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            ll_powered_by.setVisibility(View.VISIBLE);

                            txvMore.setVisibility(View.GONE);
                            break;

                        case "10058":
                            txvTitle.setText(getString(R.string.mpin_error_10058_title));
                            txvSubTitle.setText(getString(R.string.mpin_error_10058_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            ll_powered_by.setVisibility(View.VISIBLE);
                            // Only 10058 shows note_tv, which receives a SupportClickListener
                            // below.
                            note_tv.setVisibility(View.VISIBLE);

                            txvMore.setVisibility(View.GONE);
                            break;

                        case "10060":
                            txvTitle.setText(getString(R.string.mpin_error_10060_title));
                            txvSubTitle.setText(getString(R.string.mpin_error_10060_sub_title));
                            buttonOkay.setText(getString(R.string.retry));
                            ll_powered_by.setVisibility(View.VISIBLE);

                            txvMore.setVisibility(View.GONE);
                            break;

                        case "10139":
                            txvTitle.setText(getString(R.string.mpin_error_10139_title));
                            txvSubTitle.setText(getString(R.string.mpin_error_10139_sub_title));
                            buttonOkay.setText(getString(R.string.retry));
                            ll_powered_by.setVisibility(View.VISIBLE);

                            txvMore.setVisibility(View.GONE);

                            break;

                        case "DB008":
                            txvTitle.setText(getString(R.string.sim_error_DB008_title));
                            txvSubTitle.setText(getString(R.string.sim_error_DB008_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));
                            break;

                        default:
                            // Only the default title changes with the reset state; the subtitle
                            // and button stay the same.
                            if (!DashboardNavigator.isMpinReset()) {
                                txvTitle.setText(getString(R.string.mpin_error_default_title));
                            } else {
                                txvTitle.setText(getString(R.string.mpin_error_default_title_reset));
                            }

                            txvSubTitle.setText(getString(R.string.mpin_error_default_sub_title));
                            buttonOkay.setText(getString(R.string.go_back));

                            ll_powered_by.setVisibility(View.VISIBLE);
                            txvMore.setVisibility(View.GONE);

                            break;
                    }

                    txvMore.setOnClickListener(new GoBackClickListener(this, status_code_mpin));

                    buttonOkay.setOnClickListener(new MpinRetryClickListener(this, status_code_mpin));
                    note_tv.setOnClickListener(new SupportClickListener(this));
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                    scrollView.setVisibility(View.GONE);
                    onBoardingLayout.setVisibility(View.VISIBLE);


                    break;
                }

                case "cannot_trade_sim_binding":

                    // The texts here are fixed, and this method sets no listener on buttonOkay or
                    // txvMore for this view type.
                    txvTitle.setText("You cannot trade without SIM Binding");
                    txvSubTitle.setText("This is to ensure your account is completely safe. It takes just one step to complete this. Secure your account today!");
                    txvMore.setText("I will do it later");
                    buttonOkay.setText("back to SIM Binding");
                    AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
                    scrollView.setVisibility(View.GONE);

                    txvMore.setVisibility(View.VISIBLE);
                    onBoardingLayout.setVisibility(View.VISIBLE);
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            // Errors in any case are only printed; the screen keeps what had been set before the
            // failure.
            e.printStackTrace();
        }

    }

    /**
     * The same dashboard choice used by the click handlers: the remote-config flag picks the
     * Flutter home_dashboard route or CommonOnBoardingActivity. The launching Intent travels as
     * "component_name", and its data Uri is copied onto the new intent. The card finishes in both
     * branches.
     */
    public final void openDashboard() {
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        if (RemoteConfigManager.isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            Intent intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            intent.putExtra("component_name", getIntent());
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
            intent.putExtra("component_name", getIntent());
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Fills the five card views. Callers pass "" or R.string.empty_string to blank the bottom
     * text. It changes no visibility, so callers hide or show views themselves.
     */
    public final void showCardContent(int icon_resource, String header_text, String body_text, String btn_text, String card_text) {
        icon.setImageResource(icon_resource);
        header.setText(header_text);
        content.setText(body_text);
        btn_txt.setText(btn_text);
        card_bottom_text.setText(card_text);

    }

    /**
     * Acts only when the intent carries extras. Each field keeps "" when its extra is missing or
     * null.
     */
    public final void readIntentExtras() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getStringExtra("requestId") != null) {
                requestId = getIntent().getStringExtra("requestId");
            }
            if (getIntent().getStringExtra("secretQuestionId") != null) {
                secretQuestionId = getIntent().getStringExtra("secretQuestionId");
            }
            if (getIntent().getStringExtra("answer") != null) {
                answer = getIntent().getStringExtra("answer");
            }
            if (getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
            }
            if (getIntent().getStringExtra("value") != null) {
                value = getIntent().getStringExtra("value");
            }
        }
    }

    // Opens the verified screen once the user config reports a completed email_verified step
    public final void checkEmailVerified(Object response, String cat) {
        // The caller passes only responses with non-null data, but getSignupSteps must also be
        // non-null; a null list or step name throws into the caller's catch. The loop stops at the
        // first email_verified step that is completed.
        ApiResponse userConfigResponse = (ApiResponse) response;
        for (int i = 0; i < userConfigResponse.getData().getSignupSteps().size(); i++) {
            SignUpStep step = userConfigResponse.getData().getSignupSteps().get(i);
            if (step.getName().equals("email_verified") && step.isCompleted()) {
                // Opens a new instance of this activity as EmailIdVerified with the same category
                // and update flag, then finishes this one. onDestroy then removes the pending
                // poll.
                Intent intent = new Intent(this, ConfirmationMessageCard.class);
                intent.putExtra("viewType", "EmailIdVerified");
                intent.putExtra("cat", cat);
                intent.putExtra("email_update", isFromEmailUpdate);
                startActivity(intent);
                finish();
                break;
            }
        }
    }

    /**
     * Config errors are ignored. The polling runnable reschedules itself regardless, so checks
     * continue.
     */
    @Override
    public final void onUserConfigError() {
    }

    /**
     * Handles a cancelled SDK result. From the token step, status DB009 restarts SIM binding
     * through requestSimBindingPermissions, and any other code shows the failure screen for that
     * code. From the SMS step the code goes straight to the failure screen. A null intent, or any
     * exception, shows the failure screen with "".
     */
    public final void handleTokenFailure(Intent intent, String source) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (source.equals("launchTokenActivity")) {
                    intent.getStringExtra("error_msg");
                    String statusCode = intent.getStringExtra("status_code");
                    // A null status_code throws here, and the catch below shows the failure screen
                    // with "".
                    if (statusCode.equalsIgnoreCase("DB009")) {
                        requestSimBindingPermissions();
                    } else {
                        SimBindingScreens.showSimBindingFailure(this, statusCode);
                    }
                } else if (source.equals("launchSendOutwardSMSActivity")) {
                    SimBindingScreens.showSimBindingFailure(this, intent.getStringExtra("status_code"));
                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Handles a successful SDK result. The token step saves device_token and, if a payment
     * submission was waiting, clears the flag and resubmits with the token. The SMS step moves on
     * to startTokenFlow, so a full binding runs the SMS step first and the token step second. A
     * null intent or any exception shows the failure screen with "".
     */
    public final void handleTokenSuccess(Intent intent, String source) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (source.equals("launchTokenActivity")) {
                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");
                    String deviceToken = intent.getStringExtra("device_token");
                    intent.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    // A null device_token would reach submitUpiPaymentRequest and throw on
                    // isEmpty, landing in the catch below.
                    if (isFromCreateSRRequest) {
                        isFromCreateSRRequest = false;
                        submitUpiPaymentRequest(deviceToken);
                    }
                } else if (source.equals("launchSendOutwardSMSActivity")) {
                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    startTokenFlow();
                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Entry point of the SMS-based SIM binding. If the phone-state and SMS checks pass but the
     * SIM-binding check fails, it requests those permissions with isFromOutWardSMS set, so a grant
     * comes back here. When all three checks pass, it shows a non-cancelable sheet whose SIM
     * choice launches the outward SMS activity. If either of the first two checks fails, a
     * PermissionBottomSheet is shown instead.
     */
    public final void requestSimBindingPermissions() {
        if (PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                && PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromOutWardSMS = true;
                PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                return;
            }
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            if (filterBottomSheet.isAdded()) {
                return;
            }
            filterBottomSheet.setCancelable(false);
            filterBottomSheet.show(getSupportFragmentManager(), filterBottomSheet.getTag());
            // The sheet receives viewType sim_binding, empty header, content and button text, plus
            // an icon and two colour resources.
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            filterBottomSheet.setArguments(bundle);
            // The chosen SIM slot number goes to launchSendOutwardSms, which continues the chain.
            filterBottomSheet.setOnSimSelectedListener(simSlot -> launchSendOutwardSms(this, simSlot));
            return;
        }
        // The grant callback calls this method again, so all the checks are repeated before going
        // on. Closing the sheet does nothing here.
        PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                requestSimBindingPermissions();
            }

            @Override
            public void onCloseRequested() {
            }
        });
        permissionBottomSheet.setPhonePermissionDisplay();
        permissionBottomSheet.setSMSPermissionDisplay();
        permissionBottomSheet.setNeedToFinishCurrentActivity();
        permissionBottomSheet.show(getSupportFragmentManager(), "");
    }

    /**
     * Same permission gate as requestSimBindingPermissions, but it leaves isFromOutWardSMS unset,
     * so a grant resumes here. When all checks pass it shows
     * SimBindingScreens.showSimBindingSheet. The create_sr handling in onError2 calls it when a
     * fresh binding is required.
     */
    public final void startSimBinding() {
        if (PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                && PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                return;
            }
            SimBindingScreens.showSimBindingSheet(this, null);
            return;
        }
        PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                startSimBinding();
            }

            @Override
            public void onCloseRequested() {
            }
        });
        permissionBottomSheet.setPhonePermissionDisplay();
        permissionBottomSheet.setSMSPermissionDisplay();
        permissionBottomSheet.setNeedToFinishCurrentActivity();
        permissionBottomSheet.show(getSupportFragmentManager(), "");
    }

    /**
     * Launches the token SDK step. The request returned by the launch is kept in sdk_request for
     * failure reports.
     */
    public final void launchGetTokenActivity() {
        // The partner reference is the current millisecond clock as decimal text, so a clock value
        // of 1234567890123 becomes "1234567890123".
        String partnerRefNumber = "" + System.currentTimeMillis();
        Intent intent = new Intent(this, GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        String mobileNumberKey = OAuthConstants.OAUTH_MOBILE_NUMBER;
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, mobileNumberKey);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, intent);
    }

    /**
     * Back is handled entirely here, without calling super, so each view type decides whether the
     * card closes. Cases that only break, such as sim_binding_success, addressLocatorFailed and
     * newPasswordSet, keep the card open.
     */
    @Override
    public final void onBackPressed() {
        // The first four cases fall through. Back on MobileNumberVerified runs all four log calls
        // and then shows the sign-up-incomplete dialog; EmailIdVerified runs only the last log
        // call and the dialog.
        switch (viewType) {
            case "MobileNumberVerified":
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.SetPasswordConfirmation");
            case "VerificationLinkSent":
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
            case "NewVerificationLinkSent":
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
            case "EmailIdVerified":
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
                AppUtils.showSignUpIncompleteDialog(new FilterBottomSheet(), this);

                break;
            case "sim_binding_failure":
            case "mpin_failure": {

                // Returns RESULT_CANCELED together with isNTBFlow. onDestroy sets the same result
                // for these two view types.
                Intent data = new Intent();
                data.putExtra("isNTBFlow", isNTBFlow);
                setResult(RESULT_CANCELED, data);
                finish();

                break;
            }
            case "ApplyPanCardMandatory":
            case "bankVerificationFail":
            case "Referral":
                finish();

                break;
            case "PanCardUnderProcessing":
                finish();
                break;
            case "networkError": {
                Intent intent = new Intent(ConfirmationMessageCard.this, SignInActivity.class);
                intent.putExtra("fromScreen", "signIn");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            }
            case "networkRetry":
                setResult(281295, new Intent());
                finish();
                break;
            case "networkWrong":
                // The launch request code becomes the result code. With no "requestCode" extra
                // that is 0, which is the value of RESULT_CANCELED.
                setResult(requestCode);
                finish();
                break;

            case "somethingWrongRetry":
            case "bankVerificationSuccessful":
                // When launched from the dashboard, the card cancels out through
                // DashboardNavigator.finishWithCancel. During signup, the sign-up-incomplete
                // dialog is shown instead and the card stays open.
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    DashboardNavigator.finishWithCancel(this);
                } else {
                    AppUtils.showSignUpIncompleteDialog(new FilterBottomSheet(), this);
                }

                break;

            case "addressLocatorFailed":
                androidx.datastore.preferences.b_2.logScreenExit("onBoarding.AddressFailed");
                break;
            case "sim_binding_success":
                break;

            case "panCardMessages":
                // Mirrors the main button: aadhaar_too_many_attempts goes to the dashboard, and
                // other subTypes close.
                if (getIntent() != null && getIntent().getStringExtra("subType") != null && getIntent().getStringExtra("subType").equalsIgnoreCase("aadhaar_too_many_attempts")) {
                    MixpanelEvents.trackSectionStatus(ConfirmationMessageCard.this, "go to dashboard", "ConfirmationMessageCard", true);
                    Intent intent = null;
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        intent = new Intent(ConfirmationMessageCard.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        intent = new Intent(ConfirmationMessageCard.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    finish();
                }
                break;

            case "newPasswordSet":
                androidx.datastore.preferences.b_2.logScreenExit("NewPasswordSet");
                break;

            default:
                // Any view type not listed, such as VPASuccess, confirm_identity or
                // remittanceSuccess, closes on back.
                finish();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();

    }

    /**
     * Stops polling first, so the runnable no longer fires for this destroyed activity. It then
     * logs screen exits and, for the SIM-binding and MPIN failures, sets the same RESULT_CANCELED
     * data as back. The whole body is inside a try, so failures are only printed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            if (mHandler != null)
                mHandler.removeCallbacks(mStatusChecker);
            switch (viewType) {
                case "VerificationLinkSent":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
                    finish();

                    break;
                case "NewVerificationLinkSent":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
                    finish();

                    break;
                case "EmailIdVerified":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.EmailVerification");
                    finish();

                    break;

                case "addressLocatorFailed":
                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.AddressFailed");

                    break;

                case "newPasswordSet":
                    androidx.datastore.preferences.b_2.logScreenExit("NewPasswordSet");
                    finish();
                    break;

                case "resetNewPasswordSet":
                    androidx.datastore.preferences.b_2.logScreenExit("NewPasswordSet");
                    finish();
                    break;

                case "investmentSuccess":
                    androidx.datastore.preferences.b_2.logScreenExit("investmentSuccess");
                    finish();
                    break;

                case "MobileNumberVerified":
                    // MobileNumberVerified logs and finishes only once the email_verified flag is
                    // set.
                    if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                        androidx.datastore.preferences.b_2.logScreenExit("Login.WelcomeBack");
                        finish();
                    }

                    break;

                case "ApplyPanCardMandatory":

                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.PanApply");
                    finish();
                    break;

                case "panCardFailed":

                    androidx.datastore.preferences.b_2.logScreenExit("onBoarding.ImageNotClear");
                    finish();
                    break;

                case "sim_binding_failure":
                case "mpin_failure":

                    Intent data = new Intent();
                    data.putExtra("isNTBFlow", isNTBFlow);
                    setResult(RESULT_CANCELED, data);
                    finish();

                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives parsed response objects for the requests this screen makes, routed by the call-type
     * path, and casts each to the type expected for that path. Paths not listed are ignored and
     * leave the overlay as it was.
     */
    @Override
    public final void onError2(Object response, String callType) {
        switch (callType) {
            case "v2/user/send_otp/":
                progressBar.setVisibility(View.GONE);
                CodeResponse codeResponse = (CodeResponse) response;
                // Only a non-null response with a true status opens OTP, with subType as "from"
                // and the request id from the response data. Otherwise the overlay is hidden and
                // the card stays.
                if (codeResponse != null && codeResponse.getStatus()) {
                    Intent intent = new Intent(this, OTP.class);
                    intent.putExtra("from", subType);
                    intent.putExtra("addressDocType", addressDocType);
                    intent.putExtra("requested_id", codeResponse.getData().getRequestId());
                    startActivity(intent);
                    finish();
                }

                break;

            case "v1/pan_mail":
                progressBar.setVisibility(View.GONE);
                PanApplyResponse panApplyResponse = (PanApplyResponse) response;
                // An already-applied PAN keeps the user on the card and shows the server message
                // as a toast; otherwise the upload screen replaces the card. A null response or
                // null data throws here, since this method has no try.
                if (panApplyResponse.getData().isApplied()) {
                    Toast.makeText(this, panApplyResponse.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ConfirmationMessageCard.this, UploadPanCardActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

            case "v2/payment/create_sr/":
                progressBar.setVisibility(View.GONE);
                OrderResponse orderResponse = (OrderResponse) response;
                if (orderResponse != null) {
                    // Branches on the error-status code. "00000" opens the bank web view for the
                    // redirect URL with request code 30. The new-device-token code and "80021"
                    // call submitUpiPaymentRequest with an empty token, which fetches a token
                    // unless the MPIN check passes. The fresh-SIM-binding code starts binding, as
                    // does "80023" after a toast. "80022" only shows the message, and other codes
                    // leave the card with the overlay hidden.
                    if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase("00000")) {
                        Intent intent = new Intent(ConfirmationMessageCard.this, YesBankWebViewActivity.class);
                        intent.putExtra("from", "create_sr_flow");
                        intent.putExtra("redirectUrl", orderResponse.getData().getRedirectUrl());
                        startActivityForResult(intent, 30);

                    } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                        submitUpiPaymentRequest("");

                    } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                        startSimBinding();

                    } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase("80023")) {

                        Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        startSimBinding();

                    } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase("80021")) {
                        submitUpiPaymentRequest("");

                    } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getCode().equalsIgnoreCase("80022")) {
                        Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            case "v1/send_mail_token_v2/":

                progressBar.setVisibility(View.GONE);
                // Hides the overlay and hands the counter views and the main button to
                // OtpTimerUtils.startTimerWithButton.
                OtpTimerUtils.startTimerWithButton(tv_counter, constraint_resend_counter, btn_txt);
                break;

            default:
                break;
        }

    }

    /**
     * Receives a plain message string for a call, routed by call type. For create_sr it shows the
     * message as a toast, plus a snackbar whose retry action resubmits without a token. For
     * anything else it reveals the card, hides the overlay and toasts the message.
     */
    @Override
    public final void onComplete(String response, String callType) {
        try {
            switch (callType) {
                case "v2/payment/create_sr/":
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                    AppUtils.showSnackbarWithAction(constraintConfirmationCardMain, response, getString(R.string.retry), v -> submitUpiPaymentRequest(""));
                    break;

                default:
                    cardView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listener callback for the user-config checks started by mStatusChecker. It acts only when
     * both the given response and the cached config have data. It updates the email text, sets
     * IS_LOGGED_IN from DashboardNavigator.isSignupComplete, and then checks whether email
     * verification has finished.
     */
    @Override
    public final void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            if (userConfigResponse != null && userConfigResponse.isSuccess() && userConfigResponse.getData() != null
                    && ApplicationData.instance.getUserConfigResponse() != null
                    && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                // The email comes from ApplicationData's cached config, not from the response
                // passed in.
                emailId = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
                email = String.format(getResources().getString(R.string.email_verification_content), emailId);
                content.setText(email);
                if (DashboardNavigator.isSignupComplete()) {
                    PrefsUtil.putPref(this, Boolean.TRUE, PrefKeys.IS_LOGGED_IN);
                } else {
                    PrefsUtil.putPref(this, Boolean.FALSE, PrefKeys.IS_LOGGED_IN);
                }
                checkEmailVerified(userConfigResponse, category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter requestCode shadows the field of the same name. Example: request 28 with
        // RESULT_OK (-1) returns 28 to the caller and closes. Request 28 with result 29 returns
        // 29. Result 29 from any other request just hides the overlay and shows the card. Result
        // 30 from any request is passed on as 30.
        if (requestCode == 28 && resultCode == RESULT_OK) {

            Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show();
            setResult(28, data);
            finish();

        } else if (resultCode == 29 && requestCode == 28) {
            Toast.makeText(this, "failed", Toast.LENGTH_SHORT).show();
            setResult(29, data);
            finish();

        } else if (resultCode == 29) {
            progressBar.setVisibility(View.GONE);
            cardView.setVisibility(View.VISIBLE);
        } else if (resultCode == 30) {
            setResult(30, data);
            finish();
        }
    }

    /**
     * EmptyListener callback; it only shows the progress overlay.
     */
    @Override
    public final void onEmpty() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Acts only for SIM_BINDING_PERMISSIONS with a non-empty result. An empty array, which
        // Android delivers when the prompt is interrupted, is ignored.
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {
            boolean allPermissionsGranted = true;
            for (int result : grantResults) {
                // Every entry must equal PERMISSION_GRANTED (0). Results {0, -1} give false, and
                // nothing more happens.
                allPermissionsGranted &= (result == PackageManager.PERMISSION_GRANTED);
            }
            if (allPermissionsGranted) {
                // With isFromOutWardSMS set, the grant returns to requestSimBindingPermissions and
                // the flag is cleared. Otherwise it resumes startSimBinding, which is also where
                // prompts raised by startTokenFlow end up.
                if (isFromOutWardSMS) {
                    isFromOutWardSMS = false;
                    requestSimBindingPermissions();
                } else {
                    startSimBinding();
                }
            }
        }
    }

    public final void ensureUserLoaded() {
        try {
            // These five view types read the cached user config, so when ApplicationData has none
            // the app is restarted through AppUtils.restartApp. The comparison ignores case, and
            // other view types pass through untouched.
            if (viewType != null && (viewType.equalsIgnoreCase("MobileNumberVerified") || viewType.equalsIgnoreCase("VerificationLinkSent")
                    || viewType.equalsIgnoreCase("NewVerificationLinkSent") || viewType.equalsIgnoreCase("EmailIdVerified") || viewType.equalsIgnoreCase("AddFundInstantTrading"))
                    && ApplicationData.instance.getUserConfigResponse() == null) {
                AppUtils.restartApp(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Gate for the token SDK step, with the same three permission checks as the SIM-binding
     * methods. When all pass it launches GetTokenActivity, and a PermissionBottomSheet grant
     * re-enters this method. Its own permission request uses SIM_BINDING_PERMISSIONS without
     * setting isFromOutWardSMS.
     */
    public final void startTokenFlow() {
        try {

            if (PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                    && PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                    PermissionUtil.requestPermissionsCompat(ConfirmationMessageCard.this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                    return;
                }
                launchGetTokenActivity();
                return;
            }
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startTokenFlow();
                }

                @Override
                public void onCloseRequested() {

                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.setNeedToFinishCurrentActivity();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a RetryRemittanceRequest and sends it with repository.createSr. When
     * DashboardNavigator.isMpinSetOrRestricted is true the request carries an empty token;
     * otherwise a non-empty token is needed, and an empty one starts the token flow first.
     * Example: called with "" while that check is false, it sets isFromCreateSRRequest and runs
     * startTokenFlow. The token result later calls this method again with the token, which sends
     * the request.
     */
    public final void submitUpiPaymentRequest(String deviceToken) {

        // The overlay goes up at once and stays up during any token flow. It is hidden by the
        // create_sr branches of onError2 and onComplete.
        progressBar.setVisibility(View.VISIBLE);
        if (DashboardNavigator.isMpinSetOrRestricted()) {
            RetryRemittanceRequest retryRemittanceRequest = new RetryRemittanceRequest();
            retryRemittanceRequest.setAmount(upiTransactionAmount);
            retryRemittanceRequest.setOrderNumber(upiOneTimePaymentOrderNumber);
            retryRemittanceRequest.setDeviceToken("");

            repository.createSr(ConfirmationMessageCard.this, retryRemittanceRequest);

        } else {
            // A null token throws here; when the call comes from handleTokenSuccess, its catch
            // shows the SIM binding failure screen.
            if (!deviceToken.isEmpty()) {

                RetryRemittanceRequest retryRemittanceRequest = new RetryRemittanceRequest();
                retryRemittanceRequest.setAmount(upiTransactionAmount);
                retryRemittanceRequest.setOrderNumber(upiOneTimePaymentOrderNumber);
                retryRemittanceRequest.setDeviceToken(deviceToken);
                repository.createSr(ConfirmationMessageCard.this, retryRemittanceRequest);

            } else {

                isFromCreateSRRequest = true;
                startTokenFlow();

            }
        }

    }

}
