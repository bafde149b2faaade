/*
 * Hosts a bank page in a WebView and runs one of two flows chosen by the "from" extra. In
 * "consent_flow" it watches loaded URLs for "code=" or "?error=", exchanges the code through
 * RestRepository and shows confirmation and success sheets. In "create_sr_flow" it polls a service
 * request status endpoint once the page reaches "/serviceRequest" or "/error". onCreate fills user
 * and intent fields before init builds the WebView. The ApiCallback methods stop polling and
 * either finish with result codes 28, 29, 30 or 31 or open PaymentLRSResultActivity.
 */
package com.talvaren.android.activity.startup.yes_consent;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.PaymentLRSResultActivity;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.AuthorizationSuccessBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.OauthErrorActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;

import java.util.Objects;

import app.callback4.ActionListener;
import app.callback4.AuthSuccessCallback;
import app.callback4.AuthorizationConfirmationInterface;
import app.remit.status.StatusResponse;
import apipayload.AccountDataResponse;
import apipayload.SdkLogRequest;

/**
 * Acts as its own network callback, sheet-success callback and confirmation callback, so replies
 * and sheet clicks come back into this activity's fields.
 */
public class YesBankWebViewActivity extends BaseActivity implements ApiCallback, AuthSuccessCallback, AuthorizationConfirmationInterface {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * The defaulted extras start as "" so callPaymentFailedScreenIntent can pass them on even when
     * the launching intent left them out; redirectUrl and from stay null until getIntentValue
     * finds them.
     */
    private String redirectUrl, from, paymentFlowType = "", fromType = "", transactionID = "", transferAmount = "", viewType = "", fundingAmount = "", paymentScheduleId = "";
    /**
     * Sent with each status poll and each page-load log, and forwarded to the failure screen.
     */
    private String orderNumber;
    /**
     * Forwarded unchanged to the failure screen; stays 0.0 when the intent has no "depositAmount".
     */
    private double depositAmount = 0.0;
    /**
     * Created only when polling starts, so a null value means no status request has been
     * scheduled; the cleanup paths check it before removing callbacks.
     */
    private Handler mUPIPaymentHandler;
    /**
     * Passed as the stage name with the page-load log built in onPageFinished.
     */
    private String stage_name = "YesBankWebView";
    /**
     * authCode holds the first code taken from the consent redirect and blocks any later
     * extraction; discardReason is set only by a "failed" status reply.
     */
    private String authCode, discardReason;
    private RestRepository repository;
    /**
     * Filled in onCreate from the user config; each stays null if the config or a value is
     * missing, and is then sent as null in the log's user details.
     */
    private String userType, userPhone, userUUId;
    JsonObject api_request, api_response;
    View commonSp;
    TextView spHeader, spHeaderContent;
    /**
     * Start empty and are overwritten only by non-empty values from the token reply or the
     * confirmation sheet's accept callback; shown in the success and confirmation sheets.
     */
    private String accountNumber="", accountHolderName="", ifscCode="";
    /**
     * One sheet instance is reused for every success display, so showAuthSuccessBottomSheet sets
     * its arguments and callback each time.
     */
    private AuthorizationSuccessBottomSheet oAuthSuccessBottomSheetDialogFragment = new AuthorizationSuccessBottomSheet();
    /**
     * Used only by showAuthorizationConfirmation; the two exit confirmations take their own sheet
     * as a parameter, which shadows this field.
     */
    private FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();

    private int mInterval = 5000;//payment status polling interval in milliseconds
    /**
     * Each run hides the page, shows progress and requests the status for orderNumber. The finally
     * block reposts the runnable after mInterval even if the request throws, so polling continues
     * every 5000 ms until a removeCallbacks call.
     */
    Runnable mUPIPaymentChecker = new Runnable() {
        @Override
        public void run() {
            try {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                 repository.executeRequest("v1/payment/service_request_status/",
                        YesBankWebViewActivity.this, repository.apiInterfaceProOrders.getServiceRequestStatus(ApplicationData.instance.getAccessToken(), orderNumber));
            } finally {
                // Needs mUPIPaymentHandler to be non-null, which holds because the handler is
                // created before the first run.
                mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, mInterval);
            }
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_yes_bank_webview);
            androidx.datastore.preferences.b_2.logScreenOpen("YESBankWebView");
            try {
                // The whole chain is checked so a missing config only leaves the user fields null
                // instead of failing onCreate.
                if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null
                        && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    // Existing customers are tagged "ETB" and all others "NTB"; the tag goes only
                    // into the user details of the page-load log.
                    if (ApplicationData.instance.getUserConfigResponse().getData().isExistingCustomer()) {
                        userType = "ETB";
                    } else {
                        userType = "NTB";
                    }
                    if (ApplicationData.instance.getUserConfigResponse().getData().getPhone() != null) {
                        userPhone = ApplicationData.instance.getUserConfigResponse().getData().getPhone();
                    }
                    if (ApplicationData.instance.getUserConfigResponse().getData().getUuid() != null) {
                        userUUId = ApplicationData.instance.getUserConfigResponse().getData().getUuid();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The repository must be set before init, since WebView callbacks that start requests
            // can fire once the page loads.
            repository = RestRepository.getInstance();
            // Extras are read before init so redirectUrl and from exist when the page is loaded
            // and its URLs are checked.
            getIntentValue();
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first three string extras are copied only when non-null, so missing ones stay null. The
     * later ones are copied whenever the key exists, replacing their "" defaults.
     */
    public void getIntentValue() {
        try {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getString("redirectUrl") != null) {
                        redirectUrl = getIntent().getStringExtra("redirectUrl");
                    }
                }
            }
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getString("from") != null) {
                        from = getIntent().getStringExtra("from");
                    }
                }
            }
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    if (getIntent().getExtras().getString("orderNumber") != null) {
                        orderNumber = getIntent().getStringExtra("orderNumber");
                    }
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("depositAmount")) {
                    // Falls back to 0.0 when the key holds no double.
                    depositAmount = getIntent().getDoubleExtra("depositAmount", 0.0);
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("paymentFlowType")) {
                    paymentFlowType = getIntent().getStringExtra("paymentFlowType");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("fromType")) {
                    fromType = getIntent().getStringExtra("fromType");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("transactionID")) {
                    transactionID = getIntent().getStringExtra("transactionID");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("transferAmount")) {
                    transferAmount = getIntent().getStringExtra("transferAmount");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("fundingAmount")) {
                    fundingAmount = getIntent().getStringExtra("fundingAmount");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("viewType")) {
                    viewType = getIntent().getStringExtra("viewType");
                }
            }

            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("paymentScheduleId")) {
                    paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the views, sets the waiting texts, sets up the WebView callbacks and only then loads
     * redirectUrl, so no navigation is missed by the handlers.
     */
    public void init() {
        try {
            commonSp = findViewById(R.id.commonSp);
            spHeader = findViewById(R.id.sp_header);
            spHeaderContent = findViewById(R.id.sp_header_content);
            // These texts belong to the commonSp overlay that replaces the page while the access
            // token is being fetched.
            spHeader.setText(getString(R.string.hold_on_account));
            spHeaderContent.setText(getString(R.string.do_not_press_back));
            progressBar = findViewById(R.id.progressBar);
            webView = findViewById(R.id.webView);
            if (webView.getSettings() != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    androidx.media3.exoplayer.c_2.enableSafeBrowsing(webView.getSettings());
                }
                // Scripts and script-opened windows are allowed, since the bank page is loaded as
                // is and drives its own redirects.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    String currentUrlLoaded = webView.getUrl();
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Cancelling stops the load on any certificate error; the page is never shown
                    // over a failing TLS connection.
                    handler.cancel();
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        String currentUrlLoaded = webView.getUrl();
                        // Compared ignoring case with redirectUrl, so only the first page, and not
                        // later redirects, gets logged.
                        if (redirectUrl.equalsIgnoreCase(url)) {
                            // The extra progress check logs only once the page is reported fully
                            // loaded; a finish below 100 is skipped.
                            if (webView.getProgress() == 100) {
                                MixpanelEvents.trackAssetAction(YesBankWebViewActivity.this, "YesBankURLLoaded", YesBankWebViewActivity.class.getSimpleName(), redirectUrl);
                                // The log request carries the order number, and sendApiRequest
                                // adds user details to it before sending.
                                api_request = new JsonObject();
                                api_response = new JsonObject();
                                api_request.addProperty("OrderNumber",orderNumber);
                                api_response.addProperty("onPageFinished","YesBankUrlLoaded");
                                api_response.addProperty("YesBankUrl",redirectUrl);
                                sendApiRequest(api_request,api_response,"",stage_name);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    // URL checks run on every resource load, so a redirect is caught as soon as
                    // the WebView's current URL changes, even before the page finishes.
                    if (from != null && !from.isEmpty()) {
                        if (from.equalsIgnoreCase("create_sr_flow")) {
                            // Either ending starts polling, because the service request outcome is
                            // read from the status endpoint, not from the page.
                            if (webView.getUrl().endsWith("/serviceRequest") || webView.getUrl().endsWith("/error")) {
                                try {
                                    // start polling the payment status only once
                                    if (mUPIPaymentHandler == null) {
                                        mUPIPaymentHandler = new Handler();
                                        mUPIPaymentChecker.run();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else if (from.equalsIgnoreCase("consent_flow")) {
                            if (webView.getUrl().contains("code=")) {
                                // The text after the first "code=" up to the next "&" becomes the
                                // code. For example, "...?code=abc&state=x" gives "abc".
                                String[] urlSplitted = webView.getUrl().split("code=");
                                // The null check on authCode keeps later resource loads on the
                                // same URL from requesting the token again.
                                if (urlSplitted != null && urlSplitted.length > 1 && authCode == null) {
                                    authCode = urlSplitted[1].split("&")[0];
                                    //request the oauth access token
                                    webView.setVisibility(View.GONE);
                                    commonSp.setVisibility(View.VISIBLE);
                                    repository.getOauthAccessToken(YesBankWebViewActivity.this,authCode,1);
                                }
                            } else if(webView.getUrl().contains("?error=")){
                                // Everything after "?error=" is kept, so
                                // "...?error=denied&state=x" passes "denied&state=x" as the
                                // message.
                                int startIndex =  webView.getUrl().indexOf("?error=");
                                String error = null;
                                if (startIndex != -1) {
                                    error = webView.getUrl().substring(startIndex).replace("?error=","");

                                }
                                // The error screen gets the start URL as well, and this activity
                                // finishes so it is not on the back stack.
                                Intent intent_oauth_error = new Intent(YesBankWebViewActivity.this, OauthErrorActivity.class);
                                intent_oauth_error.putExtra("redirectUrl", redirectUrl);
                                intent_oauth_error.putExtra("message", error);
                                startActivity(intent_oauth_error);
                                finish();
                            }
                        }
                        String currentUrlLoaded = webView.getUrl();
                    }
                }


                // This override receives errors for sub-resources as well as the main page; only a
                // main page failure closes the screen with 29 and an empty message.
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request != null && !request.isForMainFrame()) {
                        return;
                    }
                    Objects.toString(error);
                    Intent intentResult = new Intent();
                    intentResult.putExtra("message", "");
                    setResult(29, intentResult);
                    finish();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    String currentUrlLoaded = webView.getUrl();
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // The bar is hidden only at exactly 100; any lower value shows it again.
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    super.onProgressChanged(view, newProgress);
                }

                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    consoleMessage.message();
                    consoleMessage.lineNumber();
                    consoleMessage.sourceId();
                    // Returning true marks each console message as handled by this client.
                    return true;
                }
            });

            DarkModeUtils.applyDarkModeToWebView(this, webView);

            try {
                if (redirectUrl != null) {
                    // Nothing loads when the intent had no "redirectUrl", leaving an empty
                    // WebView.
                    webView.loadUrl(redirectUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String url, String response) {
        try {
            if (from != null) {
                if (from.equalsIgnoreCase("consent_flow")) {
                    commonSp.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    // The caller gets 29 with no error code or message.
                    setResult(29, new Intent());
                    finish();
                } else if (from.equalsIgnoreCase("create_sr_flow")) {
                    if (mUPIPaymentHandler != null) {
                        // Polling is stopped before leaving so the runnable does not post another
                        // request after the screen finishes.
                        mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                    }
                    callPaymentFailedScreenIntent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(Object error, String requestIdentifier) {
        try {
            if (requestIdentifier.equalsIgnoreCase("v2/get_oauth_access_token/")) {
                AccountDataResponse accountDataResponse = (AccountDataResponse) error;
                // A reply with status true but another error code falls into the next branch and
                // finishes with that code and message.
                if (accountDataResponse != null && accountDataResponse.isStatus() && accountDataResponse.getData()!=null
                        && accountDataResponse.getErrorStatus() != null
                        && accountDataResponse.getErrorStatus().getErrorCode() != null && accountDataResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                    //success
                    if(accountDataResponse.getData().getStatusCode()==2){
                        //pending
                        repository.getOauthAccessToken(YesBankWebViewActivity.this, authCode,2);
                    }else if(accountDataResponse.getData().getAccountNumber()!=null){
                        // The confirmation sheet is shown only when the server marks a different
                        // account and a previous account number exists; a first authorization or
                        // the same account goes straight to the success sheet.
                        if(!accountDataResponse.getData().isSameAccount() && (accountDataResponse.getData().getPreviousAccountNumber()!=null
                                && !accountDataResponse.getData().getPreviousAccountNumber().isEmpty())) {
                            //show 2nd layer
                            String content = "This account (ending with " + accountDataResponse.getData().getAccountNumber()
                                    + ") is different from your previously authorized account (ending with "
                                    + accountDataResponse.getData().getPreviousAccountNumber() + "). Please note that all YES Bank" +
                                    " related transactions on the app will now reference the most recently authorized account (ending with "
                                    + accountDataResponse.getData().getAccountNumber() + ") only.";
                            if(accountDataResponse.getData().getAccountNumber()!=null && !accountDataResponse.getData().getAccountNumber().isEmpty()){
                                accountNumber = accountDataResponse.getData().getAccountNumber();
                            }
                            if(accountDataResponse.getData().getAccountHolderName()!=null && !accountDataResponse.getData().getAccountHolderName().isEmpty()){
                                accountHolderName = accountDataResponse.getData().getAccountHolderName();
                            }
                            if(accountDataResponse.getData().getIfscCode()!=null && !accountDataResponse.getData().getIfscCode().isEmpty()){
                                ifscCode = accountDataResponse.getData().getIfscCode();
                            }

                            // Account fields are saved before the sheet opens, and the sheet also
                            // receives them and returns them through onclick_accept.
                            showAuthorizationConfirmation(getResources().getString(R.string.authorization_confirmation),content);
                        }else {
                            //show 3rd layer(congratulations)
                            if(accountDataResponse.getData().getAccountNumber()!=null && !accountDataResponse.getData().getAccountNumber().isEmpty()){
                                accountNumber = accountDataResponse.getData().getAccountNumber();
                            }
                            if(accountDataResponse.getData().getAccountHolderName()!=null && !accountDataResponse.getData().getAccountHolderName().isEmpty()){
                                accountHolderName = accountDataResponse.getData().getAccountHolderName();
                            }
                            if(accountDataResponse.getData().getIfscCode()!=null && !accountDataResponse.getData().getIfscCode().isEmpty()){
                                ifscCode = accountDataResponse.getData().getIfscCode();
                            }
                            // Both the progress bar and the overlay are hidden so the success
                            // sheet is not drawn over the waiting screen.
                            progressBar.setVisibility(View.GONE);
                            commonSp.setVisibility(View.GONE);
                            showAuthSuccessBottomSheet();
                        }
                    }else {
                        // Success with no account number and no pending status ends with 29 and no
                        // extras.
                        commonSp.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        setResult(29, new Intent());
                        finish();
                    }
                } else if (accountDataResponse != null && accountDataResponse.getErrorStatus() != null
                        && accountDataResponse.getErrorStatus().getErrorCode() != null) {
                    commonSp.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    commonSp.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    Intent intentResult = new Intent();
                    // The caller gets the server's error code and message as "error_code" and
                    // "message".
                    intentResult.putExtra("error_code",accountDataResponse.getErrorStatus().getErrorCode());
                    intentResult.putExtra("message",accountDataResponse.getMessage());
                    setResult(29, intentResult);
                    finish();
                } else {
                    commonSp.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    setResult(29, new Intent());
                    finish();
                }
            }else if(requestIdentifier.equalsIgnoreCase("v1/payment/service_request_status/")) {
                StatusResponse resp = (StatusResponse) error;
                if (resp != null) {
                    // Both "success" and "pending" end polling with result 30, so the caller
                    // treats a pending payment like a completed one here.
                    if (resp.getData().getStatus().equalsIgnoreCase("success")
                            || resp.getData().getStatus().equalsIgnoreCase("pending")) {
                        if (mUPIPaymentHandler != null) {
                            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                        }
                        Intent intent = new Intent();
                        setResult(30, intent);
                        YesBankWebViewActivity.this.finish();
                    }else if(resp.getData().getStatus().equalsIgnoreCase("failed")){
                        discardReason = resp.getData().getDiscardReason();
                        if (mUPIPaymentHandler != null) {
                            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                        }
                        callPaymentFailedScreenIntent();
                    }
                    else {
                        if (mUPIPaymentHandler != null) {
                            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                        }
                        callPaymentFailedScreenIntent();
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try{
            if (from != null && !from.isEmpty()){
                if (from.equalsIgnoreCase("consent_flow")) {
                    // A new sheet is created on each press and passed in.
                    showOauthExitConfirmation(new FilterBottomSheet(),this);
                }
                else if(from.equalsIgnoreCase("create_sr_flow")){
                    showAddFundsExitConfirmation(new FilterBottomSheet(),this);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAuthSuccess() {
        try{
            Intent intent = new Intent();
            intent.putExtra("code",authCode);
            setResult(28, intent);
            finish();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void showAddFundsExitConfirmation(FilterBottomSheet bottomSheetFragmentOne, AppCompatActivity activity) {
        try{
            // An already added sheet is not shown again, so repeated triggers cannot stack copies.
            if (bottomSheetFragmentOne.isAdded()) {
                return;
            }
            bottomSheetFragmentOne.setCancelable(true);
            // The arguments are set just after show is called, before the fragment is added on the
            // next transaction.
            bottomSheetFragmentOne.show(activity.getSupportFragmentManager(),bottomSheetFragmentOne.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "confirmation");
            bundle.putString("content", activity.getString(R.string.add_funds_close_session));
            bundle.putString("button_text", activity.getResources().getString(R.string.ok));

            bottomSheetFragmentOne.setArguments(bundle);
            // Confirming sets result 31 and finishes the activity that was passed in; closing the
            // sheet without confirming leaves the page open.
            bottomSheetFragmentOne.setConfirmationClickInterface(new ActionListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent();
                    setResult(31, intent);
                    activity.finish();
                }

            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void showOauthExitConfirmation(FilterBottomSheet bottomSheetFragmentOne, AppCompatActivity activity) {
        try{
            if (bottomSheetFragmentOne.isAdded()) {
                return;
            }
            bottomSheetFragmentOne.setCancelable(true);
            bottomSheetFragmentOne.show(activity.getSupportFragmentManager(),bottomSheetFragmentOne.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "confirmation");
            bundle.putString("content", activity.getString(R.string.oauth_close_session));
            bundle.putString("button_text", activity.getResources().getString(R.string.ok));

            bottomSheetFragmentOne.setArguments(bundle);
            // Confirming ends the consent flow with 29 and an empty intent, the same code used for
            // consent failures.
            bottomSheetFragmentOne.setConfirmationClickInterface(new ActionListener() {
                @Override
                public void onAction() {
                    Intent intent = new Intent();
                    setResult(29, intent);
                    YesBankWebViewActivity.this.finish();
                }

            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * No isAdded check guards the shared instance; each call shows it and then sets its arguments
     * and callback so its confirmation reaches onAuthSuccess.
     */
    public void showAuthSuccessBottomSheet(){
        try{
            oAuthSuccessBottomSheetDialogFragment.show(getSupportFragmentManager(),oAuthSuccessBottomSheetDialogFragment.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("accountNumber", accountNumber);
            bundle.putString("ifscCode", ifscCode);
            oAuthSuccessBottomSheetDialogFragment.setArguments(bundle);
            oAuthSuccessBottomSheetDialogFragment.setAuthSuccessInterface(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The first parameter becomes the sheet header and the second the body text. The account and
     * IFSC values passed here come back through onclick_accept when the user accepts.
     */
    public void showAuthorizationConfirmation(String content, String bodyContent) {
        try{
            if (bottomSheetFragmentOne.isAdded()) {
                return;
            }
            bottomSheetFragmentOne.setCancelable(true);
            bottomSheetFragmentOne.show(getSupportFragmentManager(),bottomSheetFragmentOne.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", content);
            bundle.putString("content", bodyContent);
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.okay_i_understand));
            bundle.putString("accountNumber", accountNumber);
            bundle.putString("ifscCode", ifscCode);
            bottomSheetFragmentOne.setArguments(bundle);
            bottomSheetFragmentOne.setAuthorizationConfirmationInterface(this);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onclick_accept(String accountNumber, String IFSCCode) {
        try{
            this.accountNumber = accountNumber;
            this.ifscCode = IFSCCode;
            showAuthSuccessBottomSheet();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the result screen in failure mode and finishes this one, so the caller gets no
     * activity result. orderNumber and paymentFlowType become "" when null or empty; the other
     * extras go through as stored.
     */
    public void callPaymentFailedScreenIntent() {
        try {
            Intent intent = new Intent(this, PaymentLRSResultActivity.class);
            intent.putExtra("depositAmount", depositAmount);
            intent.putExtra("remittanceFailed", true);
            if (orderNumber != null && !orderNumber.isEmpty()){
                intent.putExtra("orderNumber", orderNumber);
            }else{
                intent.putExtra("orderNumber", "");
            }
            if (paymentFlowType != null && !paymentFlowType.isEmpty()){
                intent.putExtra("paymentFlowType", paymentFlowType);
            }else{
                intent.putExtra("paymentFlowType", "");
            }
            intent.putExtra("fromType", fromType);
            intent.putExtra("transactionID", transactionID);
            intent.putExtra("transferAmount", transferAmount);
            intent.putExtra("fundingAmount", fundingAmount);
            intent.putExtra("viewType", viewType);
            intent.putExtra("paymentScheduleId", paymentScheduleId);
            // Carries null unless a "failed" status reply set the reason.
            intent.putExtra("discard_reason",discardReason);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a "user_details" object with phone, id and type to the apiRequest object it receives,
     * then wraps request, response, error text and stage name in an SdkLogRequest for
     * sendFrontEndLogs.
     */
    public void sendApiRequest(JsonObject apiRequest,JsonObject apiResponse,String apiExceptionResponse,String stageName) {
        try {
            JsonObject userDetails = new JsonObject();
            userDetails.addProperty("user_phone", userPhone);
            userDetails.addProperty("user_id", userUUId);
            userDetails.addProperty("user_type", userType);
            apiRequest.add("user_details", userDetails);
            SdkLogRequest request = new SdkLogRequest();
            request.setSdkRequest(apiRequest);
            request.setSdkResponse(apiResponse);
            request.setSdkError(apiExceptionResponse);
            request.setStageName(stageName);
            String.valueOf(request);
            repository.sendFrontEndLogs(this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("YESBankWebView");
        // stop the payment status polling once the screen is gone
        if (mUPIPaymentHandler != null) {
            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
        }
    }
}
