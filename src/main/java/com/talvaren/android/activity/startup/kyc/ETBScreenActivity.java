/*
 * Shows one of four stacked layouts (intro, authorization, success, failed), chosen by the
 * "from_etb" extra, and runs a consent request from that screen. A CTA asks the repository for
 * consent, and its callback onError2 opens a consent web view through a result launcher. The web
 * view's result codes 28 and 29 either go back to this activity's caller or start a fresh instance
 * of this same activity with a new "from_etb" value, after which the current one finishes. The
 * requestCode extra is passed along on every such relaunch, so each new instance makes the same
 * dashboard-versus-onboarding decisions. onCreate must read the extras before binding views and
 * picking the layout.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import app.callback3.PositionListener;

import compat.ColorUtils;

import consent.ConsentResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

/**
 * Acts as the repository callback, receiving a failure message in onComplete and a parsed response
 * in onError2. It is also the PositionListener handed to the skip dialog from onBackPressed.
 */
public class ETBScreenActivity extends BaseActivity implements ApiCallback, PositionListener {

    /**
     * Holds the raw "from_etb" value. It stays null when the extra is absent, and then
     * updateLayoutForFlow changes no visibility, so the layout file's defaults remain on screen.
     */
    private String from;
    private TextView footer_content_etb_success;
    private View view_header;
    private TextView header_etb_success;
    private Button buttonAuthorization;
    private TextView footer_content_authorization;
    /**
     * One of the four sibling layouts; updateLayoutForFlow sets exactly one of them VISIBLE for
     * each recognised flow key.
     */
    private ConstraintLayout constraintETBSuccess;
    private ConstraintLayout constraintETB;
    private ConstraintLayout constraintETBFailed;
    private ConstraintLayout constraintETBAuthorization;
    private Button button; /* Main CTA: shows the progress overlay and requests the consent redirect URL. */
    /**
     * Set once in onCreate from the singleton. Requests made through it report back to this
     * activity through the ApiCallback methods.
     */
    private RestRepository repository;
    private Button button_success; /* CTA on the etb_success layout; launches the "risk_assessment" onboarding step. */
    private Button button_failed; /* Retry CTA on the failed layout: for consent_flow_failed restarts the consent flow,
                                     otherwise closes this activity. */
    private FrameLayout progressBar; /* Loading overlay shown while the consent request is in progress. */
    private int mRequestCode = 0; /* Navigation request code passed in via the "requestCode" extra
                                     and forwarded to the screens opened from here. */

    /* Launcher for the consent web view activity.
     *   "consent_flow" — result 28 is forwarded to the caller; for result 29 the error codes
     *                    10020 and 10006 reopen this screen as consent_flow_failed, 10002 shows
     *                    the message and forwards the result, any other code forwards the result.
     *   otherwise      — result 28 reopens this screen as etb_success, result 29 as etb_failed. */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Any exception here is only printed, so a failure while handling a result
                    // leaves this screen open as it was.
                    try {
                        // The consent branch sends outcomes back to whoever opened this screen;
                        // the other branch only swaps this screen for a success or failed copy of
                        // itself.
                        if(from != null && from.equalsIgnoreCase("consent_flow")){
                            if(result.getResultCode()==28){
                                // Forwards the web view's own data Intent unchanged, so the caller
                                // receives every extra that the web view put in it.
                                setResult(result.getResultCode(), result.getData());
                                finish();
                            }else if(result.getResultCode()==29){
                                // Both default to the empty string. A failure result without an
                                // "error_code" extra therefore matches none of the codes below and
                                // falls to the last else, which forwards result 29 as it is.
                                String error_code="";
                                String message="";
                                // For result 29 this reads getData() without a null check; a null
                                // Intent throws and is caught below, leaving the activity open.
                                if(result.getData().hasExtra("error_code")) {
                                    error_code = result.getData().getStringExtra("error_code");
                                }
                                if(result.getData().hasExtra("message")){
                                    message = result.getData().getStringExtra("message");
                                }
                                // Codes 10020 and 10006 take the same path: this screen is
                                // reopened in its red failed state, with a retry that restarts the
                                // consent flow.
                                if(error_code.equalsIgnoreCase("10020")){
                                    Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                                    intent.putExtra("from_etb", "consent_flow_failed");
                                    intent.putExtra("requestCode", mRequestCode);
                                    // FLAG_ACTIVITY_FORWARD_RESULT makes the new instance's
                                    // setResult reach the activity that started this one. That
                                    // works because this instance finishes straight after, and the
                                    // retry instance keeps the same flag.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    startActivity(intent);
                                    finish();
                                }else if(error_code.equalsIgnoreCase("10002")){
                                    // For 10002 the message is shown as a toast and the failure is
                                    // still forwarded, so the caller gets result 29 with the
                                    // original data.
                                    Toast.makeText(ETBScreenActivity.this, message, Toast.LENGTH_SHORT).show();
                                    setResult(result.getResultCode(), result.getData());
                                    finish();
                                }else if(error_code.equalsIgnoreCase("10006")) {
                                    Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                                    intent.putExtra("from_etb", "consent_flow_failed");
                                    intent.putExtra("requestCode", mRequestCode);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    setResult(result.getResultCode(), result.getData());
                                    finish();
                                }
                            }
                        }else {
                            // In the non-consent branch any result code other than 28 or 29, such
                            // as a plain cancel (0), leaves this screen open and unchanged.
                            if(result.getResultCode()==28){
                                // These relaunches do not set FLAG_ACTIVITY_FORWARD_RESULT, so
                                // results from the success or failed instance are not passed on to
                                // this activity's caller.
                                Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                                intent.putExtra("requestCode", mRequestCode);
                                intent.putExtra("from_etb", "etb_success");
                                startActivity(intent);
                                finish();
                            }else if(result.getResultCode()==29){
                                Intent intent =new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                                intent.putExtra("from_etb", "etb_failed");
                                intent.putExtra("requestCode", mRequestCode);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_etbscreen);
            // The key string must stay identical to the one passed to logScreenExit in onDestroy and
            // onBackPressed.
            androidx.datastore.preferences.b_2.logScreenOpen("ETBAuthorization");
            repository = RestRepository.getInstance();
            // Order matters: updateLayoutForFlow reads both `from` and the views bound by
            // initViews. All three share one try, so an exception in an earlier step skips the
            // later ones.
            readIntentExtras();
            initViews();
            updateLayoutForFlow();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with logScreenOpen in onCreate, using the same key.
        androidx.datastore.preferences.b_2.logScreenExit("ETBAuthorization");
    }

    /* Reads two optional navigation extras from the incoming intent:
     *   - from_etb   (String): drives which layout to show (etb_init / etb_authorization / etb_success / etb_failed / consent_flow / consent_flow_failed)
     *   - requestCode(int):    forwarded to the screens and error handling started from here */
    public final void readIntentExtras() {
        try {
            // requestCode is read only when the extras bundle exists. Otherwise mRequestCode keeps
            // its default of 0, which is also the fallback value given to getIntExtra.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if(getIntent().hasExtra("from_etb")){
                    from = getIntent().getStringExtra("from_etb");
                }
                if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                    mRequestCode = getIntent().getIntExtra("requestCode", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Resolves all layout views by ID and attaches click listeners to every interactive element.
     *
     * button:
     *   Shows progress bar and calls getConsent() to fetch the consent redirect URL.
     *   On success, onError2("v1/get_consent/") launches YesBankWebViewActivity.
     *
     * button_success (etb_success):
     *   Launches the "risk_assessment" onboarding step.
     *
     * button_failed:
     *   Logs "retry"; for consent_flow_failed reopens this screen with from_etb="consent_flow",
     *   otherwise finishes.
     *
     * buttonAuthorization ("Allow"):
     *   Logs the allow click. For consent_flow: hides layout, shows progress, calls getConsent().
     *   Otherwise: launches the "etb_init" onboarding step.
     *
     * footer_content_authorization:
     *   consent_flow → logs "go back" mixpanel event and finishes with result 29.
     *   etb_authorization → logs "go to dashboard" and opens the home dashboard.
     *
     * footer_content_etb_success:
     *   If request came from dashboard navigation: uses DashboardNavigator.finishWithCancel().
     *   Otherwise: opens the home dashboard (Flutter or CommonOnBoardingActivity, per remote config). */
    public final void initViews() {
        try {
            // Every ID must exist in activity_etbscreen. If findViewById returns null, the
            // setOnClickListener call on that view throws, and the catch at the end skips every
            // listener attached after it.
            header_etb_success = findViewById(R.id.header_etb_success);
            progressBar = findViewById(R.id.progress_overlay);
            button = findViewById(R.id.button);
            button_success = findViewById(R.id.button_etb_success);
            button_failed = findViewById(R.id.button_etb_failed);
            footer_content_etb_success = findViewById(R.id.footer_content_etb_success);
            view_header = findViewById(R.id.view_blank);
            constraintETBSuccess = findViewById(R.id.constraintETBSuccess);
            constraintETB = findViewById(R.id.constraintETB);
            constraintETBFailed = findViewById(R.id.constraintETBFailed);

            constraintETBAuthorization = findViewById(R.id.constraintETBAuthorization);
            buttonAuthorization = findViewById(R.id.buttonAuthorization);
            footer_content_authorization = findViewById(R.id.footer_content_authorization);

            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The button stays disabled until onComplete or onError2 re-enables it, so a
                    // second tap cannot start a parallel consent request.
                    progressBar.setVisibility(View.VISIBLE);
                    button.setEnabled(false);
                    repository.getConsent(ETBScreenActivity.this);
                }
            });

            button_success.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Passes mRequestCode so the next onboarding step receives the same navigation
                    // origin this screen was opened with.
                    DashboardNavigator.launchOnboardingStep(ETBScreenActivity.this, "risk_assessment", mRequestCode);
                }
            });

            button_failed.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    MixpanelEvents.trackSectionStatus(ETBScreenActivity.this, "retry", "ETBScreenActivity", true);
                    // Only the consent failure screen restarts the consent flow; an etb_failed
                    // screen simply closes and returns to whatever is below it.
                    if(from.equalsIgnoreCase("consent_flow_failed")){
                        Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                        intent.putExtra("from_etb", "consent_flow");
                        intent.putExtra("requestCode", mRequestCode);
                        // Keeps the forward-result chain intact, so the result from the restarted
                        // consent flow still reaches the original caller.
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }else{
                        finish();
                    }
                }
            });

            footer_content_etb_success.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // When this screen was opened from dashboard navigation,
                    // DashboardNavigator.finishWithCancel handles the exit instead of starting a
                    // new dashboard.
                    if (mRequestCode == AppUtils.DAHBOARD_NAVIGATION) {
                        DashboardNavigator.finishWithCancel(ETBScreenActivity.this);
                    } else {
                        // A remote config flag picks which home screen to open. Both paths pass
                        // this activity's own Intent as the Parcelable "component_name" extra.
                        if (com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.getInstance().isFeatureEnabled(com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                            Intent i = new Intent(ETBScreenActivity.this, com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity.class);
                            i.putExtra("route", "home_dashboard");
                            i.putExtra("component_name", ETBScreenActivity.this.getIntent());
                            // NEW_TASK together with CLEAR_TOP removes any activities above an
                            // existing instance of the target home screen before it is shown.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        } else {
                            Intent intent = new Intent(ETBScreenActivity.this, CommonOnBoardingActivity.class);
                            intent.putExtra("component_name", ETBScreenActivity.this.getIntent());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });

            buttonAuthorization.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle bundle_event = new Bundle();
                    bundle_event.putString(AnalyticsKeys.SCREEN_NAME, "ETBAuthorization");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ETB_AUTHORIZATION_ALLOW_CLICK,bundle_event);
                    // In consent_flow the request is made in place, so the authorization layout is
                    // hidden and only the progress overlay shows. onComplete makes it visible
                    // again if the request fails.
                    if(from.equalsIgnoreCase("consent_flow")){
                        constraintETBAuthorization.setVisibility(View.GONE);
                        progressBar.setVisibility(View.VISIBLE);
                        // Disables the intro CTA as well, matching what that CTA's own click does,
                        // so the consent request cannot be fired twice while one is pending.
                        button.setEnabled(false);
                        repository.getConsent(ETBScreenActivity.this);
                    }else {
                        // For etb_authorization (and any other value) Allow goes on to the
                        // "etb_init" onboarding step instead of requesting consent here.
                        DashboardNavigator.launchOnboardingStep(ETBScreenActivity.this, "etb_init", mRequestCode);
                    }
                }
            });

            footer_content_authorization.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                     // The footer reacts only in these two flows. In any other flow a tap on it
                     // does nothing.
                     if(from.equalsIgnoreCase("consent_flow") || from.equalsIgnoreCase("etb_authorization")){
                         if(from.equalsIgnoreCase("consent_flow")) {
                            MixpanelEvents.trackSectionStatus(ETBScreenActivity.this,"go back","ETBScreenActivity",true);
                            // Returns result 29 with an empty Intent, which a caller cannot tell
                            // apart from a consent failure that carried no error_code.
                            setResult(29, new Intent());
                            finish();
                         }else{
                            MixpanelEvents.trackSectionStatus(ETBScreenActivity.this,"go to dashboard","ETBScreenActivity",true);
                            if (com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.getInstance().isFeatureEnabled(com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent i = new Intent(ETBScreenActivity.this, com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity.class);
                                i.putExtra("route", "home_dashboard");
                                i.putExtra("component_name", ETBScreenActivity.this.getIntent());
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                finish();
                            } else {
                                Intent intent = new Intent(ETBScreenActivity.this, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", ETBScreenActivity.this.getIntent());
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String endpoint) {
        // This is the failure path, so the authorization layout hidden by the Allow click is shown
        // again before the error is handled.
        if(from.equalsIgnoreCase("consent_flow")){
            constraintETBAuthorization.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
        button.setEnabled(true);
        // The exact message text picks the error category. For example, "check your internet
        // connection" in any letter case maps to NETWORK_ERROR_CODE, and any other text maps to
        // SOMETHING_ERROR_CODE. Both calls pass 0 as the request code.
        if(message.equalsIgnoreCase("Check your internet connection")){
            AppUtils.handleErrorCode(this, AppUtils.NETWORK_ERROR_CODE, 0,message);
        }else{
            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0,message);
        }
    }

    @Override
    public void onError2(Object response, String endpoint) {
        try {
            // Only the consent endpoint is handled; a response for any other endpoint is ignored.
            // A null endpoint throws inside the switch and is caught below.
            switch (endpoint) {
                case "v1/get_consent/":
                    ConsentResponse consentResponse = (ConsentResponse) response;
                    // Controls are reset before the response is inspected, so every outcome below
                    // leaves the button enabled and the overlay hidden.
                    button.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    // All four conditions must hold to launch the web view. For example, status
                    // true with null data fails here and drops to the error-status check, and with
                    // no error code it ends in the generic error at the last else.
                    if (consentResponse != null && consentResponse.getStatus() && consentResponse.getData() != null && consentResponse.getData().getRedirectUrl() != null) {
                        Intent intent = new Intent(ETBScreenActivity.this, YesBankWebViewActivity.class);
                        intent.putExtra("redirectUrl", consentResponse.getData().getRedirectUrl());
                        // The web view always receives "consent_flow" as its own "from" extra. The
                        // result is then routed by this activity's `from` inside the launcher
                        // callback.
                        intent.putExtra("from", "consent_flow");
                        someActivityResultLauncher.launch(intent);
                    } else if (consentResponse != null && consentResponse.getErrorStatus() != null && consentResponse.getErrorStatus().getErrorCode() != null) {
                        // Unlike the other error paths, this call passes the server's own error
                        // code and mRequestCode to handleErrorCode.
                        AppUtils.handleErrorCode(ETBScreenActivity.this, consentResponse.getErrorStatus().getErrorCode(), mRequestCode, consentResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(ETBScreenActivity.this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onIndex(int index) {

    }

    /* Same handling as someActivityResultLauncher, for results delivered through onActivityResult. */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The branching mirrors the launcher callback. Here error_code is also checked for
            // null, since getStringExtra returns null when the extra is missing or is not a
            // String.
            if(from != null && from.equalsIgnoreCase("consent_flow")){
                if(resultCode==28){
                    setResult(resultCode, data);
                    finish();
                }else if(resultCode==29){
                    String error_code="";
                    String message="";
                    // data is read without a null check for result 29; a null Intent throws and is
                    // caught below.
                    if(data.hasExtra("error_code")) {
                        error_code = data.getStringExtra("error_code");
                    }
                    if(data.hasExtra("message")){
                        message = data.getStringExtra("message");
                    }
                    // As in the launcher callback, 10020 and 10006 both reopen this screen as
                    // consent_flow_failed, with the forward-result flag set.
                    if(error_code != null && error_code.equalsIgnoreCase("10020")){
                        Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                        intent.putExtra("from_etb", "consent_flow_failed");
                        intent.putExtra("requestCode", mRequestCode);
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }else if(error_code != null && error_code.equalsIgnoreCase("10002")){
                        Toast.makeText(ETBScreenActivity.this, message, Toast.LENGTH_SHORT).show();
                        // The data Intent received here is forwarded unchanged after the toast.
                        setResult(resultCode, data);
                        finish();
                    }else if(error_code != null && error_code.equalsIgnoreCase("10006")) {
                        Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                        intent.putExtra("from_etb", "consent_flow_failed");
                        intent.putExtra("requestCode", mRequestCode);
                        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                        startActivity(intent);
                        finish();
                    }else{
                        setResult(resultCode, data);
                        finish();
                    }
                }
            }else {
                // Outside the consent flow, 28 and 29 swap in success and failed copies of this
                // screen; any other code leaves it open.
                if(resultCode == 28){
                    Intent intent=new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                    intent.putExtra("requestCode", mRequestCode);
                    intent.putExtra("from_etb", "etb_success");
                    startActivity(intent);
                    finish();
                }else if(resultCode == 29){
                    Intent intent =new Intent(ETBScreenActivity.this, ETBScreenActivity.class);
                    intent.putExtra("from_etb", "etb_failed");
                    intent.putExtra("requestCode", mRequestCode);
                    startActivity(intent);
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Applies the correct layout and status-bar colour based on the "from" flow key.
     * Only one constraint layout is made visible at a time.
     *
     * etb_init          → constraintETB (green status bar 00B871).
     * etb_authorization
     * consent_flow      → Consent/Allow screen; footer text varies by flow:
     *                       consent_flow → "Go Back"
     *                       others       → "Go to Dashboard"
     * etb_success       → Success card with the user's name injected into the congratulations
     *                     string; restarts the app when no user config is loaded.
     * etb_failed
     * consent_flow_failed → Red failed card; button_failed handles retry.
     *
     * Each layout switch sets both the status bar colour and the header view background. */
    public final void updateLayoutForFlow() {
        try {
            // A null or unrecognised key matches no branch, so no layout visibility or colour is
            // changed.
            if(from != null && from.equalsIgnoreCase("etb_init")) {
                constraintETB.setVisibility(View.VISIBLE);
                constraintETBSuccess.setVisibility(View.GONE);
                constraintETBFailed.setVisibility(View.GONE);
                constraintETBAuthorization.setVisibility(View.GONE);
                // The status bar and the header view always receive the same colour, so the two
                // read as one band.
                AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                view_header.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
            }else if(from != null && (from.equalsIgnoreCase("etb_authorization") || from.equalsIgnoreCase("consent_flow"))){
                constraintETB.setVisibility(View.GONE);
                constraintETBSuccess.setVisibility(View.GONE);
                constraintETBFailed.setVisibility(View.GONE);
                constraintETBAuthorization.setVisibility(View.VISIBLE);
                AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                view_header.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
                if(from != null && from.equalsIgnoreCase("consent_flow")){
                    // Only the footer text differs between the two flows that share the
                    // authorization layout; its click listener also branches on `from`.
                    footer_content_authorization.setText(R.string.go_back);
                }else{
                    footer_content_authorization.setText(R.string.go_to_dashboard);
                }
            }else if(from != null && from.equalsIgnoreCase("etb_success")){
                try {
                    // restartApp does not end this method, so the code below still runs and shows
                    // the success layout even when the config is missing.
                    if(ApplicationData.instance.getUserConfigResponse() == null){
                        AppUtils.restartApp(ETBScreenActivity.this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Each level of the config is null-checked. If the name is missing, the header
                // keeps the text from the layout file.
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getName() != null) {
                    // The name fills the format argument of congratulation_etb_success. The ""
                    // concatenation turns whatever getName() returns into a String.
                    header_etb_success.setText(this.getString(R.string.congratulation_etb_success,""+ApplicationData.instance.getUserConfigResponse().getData().getName()));
                }
                constraintETB.setVisibility(View.GONE);
                constraintETBSuccess.setVisibility(View.VISIBLE);
                constraintETBFailed.setVisibility(View.GONE);
                constraintETBAuthorization.setVisibility(View.GONE);
                AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                view_header.setBackgroundColor(ColorUtils.getColor(this, R.color.bg_00B871));
            }else if(from != null && (from.equalsIgnoreCase("etb_failed") || from.equalsIgnoreCase("consent_flow_failed"))){
                constraintETB.setVisibility(View.GONE);
                constraintETBSuccess.setVisibility(View.GONE);
                constraintETBFailed.setVisibility(View.VISIBLE);
                constraintETBAuthorization.setVisibility(View.GONE);
                // Red replaces the green used by the other three states on both the status bar and
                // the header view.
                AppDateUtils.applyStatusBarColor(this, R.color.red);
                view_header.setBackgroundColor(ColorUtils.getColor(this, R.color.red));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /* Back-press handler:
     *
     * consent_flow / consent_flow_failed:
     *   Finishes with result 29 and returns to the caller.
     *
     * Dashboard navigation (mRequestCode == DAHBOARD_NAVIGATION):
     *   Uses AppUtils.showExitDialog() with this activity as listener.
     *
     * All other entry points:
     *   Shows a FilterBottomSheet. */
    @Override
    public final void onBackPressed() {
        // Runs on every back press before any branch, including the branches that keep the
        // activity open. onDestroy calls logScreenExit again when the activity is destroyed.
        androidx.datastore.preferences.b_2.logScreenExit("ETBAuthorization");
        // Back in either consent state reports 29 with an empty Intent to the caller. The current
        // activity does not start a new one first.
        if(from != null && (from.equalsIgnoreCase("consent_flow") || from.equalsIgnoreCase("consent_flow_failed"))){
             // This result goes to this activity's own caller. When the instance was opened with
             // FLAG_ACTIVITY_FORWARD_RESULT, that is the original requester.
             setResult(29, new Intent());
            finish();
        }else {
            // super.onBackPressed is not called, so outside the consent flows a back press never
            // closes the screen directly; only the dialog or bottom sheet can lead away.
            if (mRequestCode == AppUtils.DAHBOARD_NAVIGATION) {
                // This activity is passed both as the context and as the PositionListener, so a
                // selection in that dialog arrives in onPosition below.
                AppUtils.showSkipKycDialog(this, this);
            }else{
                // A new FilterBottomSheet is created on every back press in this branch and shown
                // through AppUtils.showExitBottomSheet.
                AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
            }
        }
    }

    @Override
    public void onPosition(int position) {
        // The position value is ignored: any selection reported by the dialog ends this screen
        // through finishWithCancel.
        DashboardNavigator.finishWithCancel(this);
    }
}
