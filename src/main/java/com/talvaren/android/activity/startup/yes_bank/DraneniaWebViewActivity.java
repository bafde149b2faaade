/*
 * Runs a bank statement upload page in a web view and polls the server for the statement's status,
 * then hands the outcome back to the caller through setResult. onCreate reads the redirectUrl and
 * statementId extras, sets up the web view and loads the page, and onStarted then queues the first
 * status request. Status answers arrive in onError2, which either finishes with RESULT_OK or
 * RESULT_CANCELED or queues another check. Transport failures arrive in onComplete and finish with
 * RESULT_CANCELED. Failures are logged to the server through reportError. The back key steps
 * through web history first and then asks for confirmation before leaving.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import apipayload.SdkLogRequest;
import apiresponse.ApiResponse;
import unnamed.BundleUtil;

/**
 * Acts as its own ApiCallback, so both the status request and the log request report back into
 * onError2 and onComplete, where they are told apart by the request key string.
 */
public class DraneniaWebViewActivity extends BaseActivity implements ApiCallback {

    /**
     * Request code that a file picker result must carry to reach the pending uploadMessage
     * callback in onActivityResult.
     */
    public static final int REQUEST_SELECT_FILE = 100;
    private final static int FILECHOOSER_RESULTCODE = 1;
    private WebView webView;
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending file chooser callback, answered once and cleared in onActivityResult; while it is
     * null a picker result is dropped.
     */
    public ValueCallback<Uri[]> uploadMessage;
    private View commonSp;
    private ProgressBar progressBar;
    private RestRepository repository;
    /**
     * Sent with every status request; it stays null if the launching intent lacks the extra.
     */
    private String statementId;
    private String redirectUrl;
    // Holds the delayed status checks, so they can be dropped when the screen is destroyed
    private final Handler statusHandler = new Handler();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dranenia_web_view);

        // Each extra is read only when present and non-null, so a missing redirectUrl leaves the
        // field null and the check below loads no page.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("redirectUrl") != null) {
            redirectUrl = getIntent().getStringExtra("redirectUrl");
        }
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("statementId") != null) {
            statementId = getIntent().getStringExtra("statementId");
        }

        repository = RestRepository.getInstance();
        commonSp = findViewById(R.id.commonSp);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);
        if (webView.getSettings() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                androidx.media3.exoplayer.c_2.enableSafeBrowsing(webView.getSettings());
            }
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            webView.getSettings().setAllowFileAccess(true);
            webView.getSettings().setAllowContentAccess(true);
            webView.getSettings().setSupportZoom(false);
        }

        webView.setWebViewClient(new DraneniaWebViewClient(this));
        webView.setWebChromeClient(new DraneniaChromeClient(this));

        DarkModeUtils.applyDarkModeToWebView(this, webView);
        try {
            if (redirectUrl != null) {
                webView.loadUrl(redirectUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onStarted() {
        try {
            // The first check is delayed as well, so the page stays visible for 10000 ms before
            // the runnable hides it behind the spinner.
            requestStatementStatus(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True schedules the request 10000 ms later on a Handler bound to the main looper, and false
     * sends it at once. Either way the web view is hidden and the spinner shown before the call
     * goes out. Each pending answer schedules another call, so polling only stops when a final
     * result finishes the activity or the activity is destroyed.
     */
    public final void requestStatementStatus(boolean isDelayReq) {
        try {
            // This is checked only when scheduling; a runnable that is already queued is instead
            // dropped when onDestroy clears the handler.
            if (isDestroyed()) {
                return;
            }

            if (isDelayReq) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                        commonSp.setVisibility(View.VISIBLE);
                        // onError2 matches this exact key string in its switch, so the two strings
                        // must stay identical.
                        repository.executeRequest("v3/bank_statement/statement_status/", DraneniaWebViewActivity.this, repository.apiInterfaceOnBoarding60Secs.getStatementStatus(ApplicationData.instance.getAccessToken(),
                                statementId));
                    }
                };

                // Poll the statement status again after 10 seconds
                statusHandler.postDelayed(runnable, 10000);
            } else {
                webView.setVisibility(View.GONE);
                commonSp.setVisibility(View.VISIBLE);
                repository.executeRequest("v3/bank_statement/statement_status/", DraneniaWebViewActivity.this, repository.apiInterfaceOnBoarding60Secs.getStatementStatus(ApplicationData.instance.getAccessToken(),
                        statementId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object o, String s) {
        try {
            // Only the status key is handled; responses for any other key match no case and are
            // ignored.
            switch (s) {
                case "v3/bank_statement/statement_status/":
                    ApiResponse apiResponse = (ApiResponse) o;
                    // Success needs isSuccess() and a meta code equal to AppUtils.SUCCESS_CODE,
                    // ignoring case. The data status then decides: COMPLETED or FAILED ends the
                    // flow, and any other value, including null, polls again.
                    if (apiResponse != null && apiResponse.isSuccess() && apiResponse.getMeta() != null && apiResponse.getMeta().getCode() != null && apiResponse.getMeta().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        if (apiResponse.getData().getStatus() != null && apiResponse.getData().getStatus().equalsIgnoreCase("COMPLETED")) {
                            // Statement details are cached on the shared user data only when a
                            // user config is loaded; the result is returned either way.
                            if (ApplicationData.instance.getUserConfigResponse() != null) {
                                ApplicationData.instance.getUserConfigResponse().getUserData().setDraneniaStatementDetails(apiResponse.getData().getStatementDetails());
                            }
                            commonSp.setVisibility(View.GONE);
                            Intent data = new Intent();
                            data.putExtra("statementId", statementId);
                            // The caller gets back the statementId it passed in, plus the
                            // lrs_limit from the response.
                            data.putExtra("lrs_limit", apiResponse.getData().getLrsLimit());
                            setResult(RESULT_OK, data);
                            finish();
                        } else if (apiResponse.getData().getStatus() != null && apiResponse.getData().getStatus().equalsIgnoreCase("FAILED")) {
                            commonSp.setVisibility(View.GONE);
                            Intent data = new Intent();
                            // FAILED maps to a fixed error_code of retry_exceeded with an empty
                            // message, not to the server's own code or message.
                            data.putExtra("error_code", "retry_exceeded");
                            data.putExtra("message", "");
                            setResult(RESULT_CANCELED, data);
                            finish();
                        } else {
                            requestStatementStatus(true);
                        }
                    } else if (apiResponse != null && apiResponse.getMeta() != null && apiResponse.getMeta().getCode() != null) {
                        if (apiResponse.getMeta().getCode().equalsIgnoreCase("10063")) {
                            requestStatementStatus(true);
                        } else {
                            commonSp.setVisibility(View.GONE);
                            Intent data = new Intent();
                            data.putExtra("error_code", apiResponse.getMeta().getCode());
                            data.putExtra("message", apiResponse.getMessage());
                            setResult(RESULT_CANCELED, data);
                            finish();
                        }
                    } else {
                        // With no meta code the whole response is serialised and logged (a null
                        // response logs none). The user then sees a toast and the caller gets
                        // RESULT_CANCELED with no extras.
                        JsonObject jsonObject = apiResponse != null ? JsonParser.parseString(new Gson().toJson(apiResponse)).getAsJsonObject() : null;
                        reportError(jsonObject, "api_response_error");
                        Toast.makeText(DraneniaWebViewActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                        commonSp.setVisibility(View.GONE);
                        Intent data = new Intent();
                        setResult(RESULT_CANCELED, data);
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A failed status call ends the flow: it logs api_timeout_error, shows a toast and returns
     * RESULT_CANCELED with no extras. A failed log call is let go, as logging it would send
     * another.
     */
    @Override
    public final void onComplete(String s, String s1) {
        try {
            if ("v2/front_end_sdk_logs/".equals(s1)) {
                return;
            }
            reportError(null, "api_timeout_error");
            Toast.makeText(DraneniaWebViewActivity.this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            commonSp.setVisibility(View.GONE);
            Intent data = new Intent();
            setResult(RESULT_CANCELED, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the file chooser request is handled, and a result that arrives with no pending
        // callback is dropped.
        if (requestCode != REQUEST_SELECT_FILE)
            return;
        if (uploadMessage == null)
            return;

        uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        // Cleared so that the same callback is never answered twice.
        uploadMessage = null;
    }

    /**
     * Back shows a confirmation sheet instead of closing. Leaving is handled by
     * DraneniaCancelListener after the user confirms, and a new sheet is built on every press.
     */
    @Override
    public final void onBackPressed() {
        FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
        if (filterBottomSheet.isAdded()) {
            return;
        }
        filterBottomSheet.setCancelable(true);
        Bundle bundle = BundleUtil.showWithArguments(filterBottomSheet, this.getSupportFragmentManager(), "viewType",
                "confirmation");
        bundle.putString("content", this.getString(R.string.dranenia_close_session));
        bundle.putString("button_text", getResources().getString(R.string.ok));

        filterBottomSheet.setArguments(bundle);
        filterBottomSheet.setConfirmationClickInterface(new DraneniaCancelListener(this));
    }

    public final void reportError(JsonObject response, String error) {
        try {
            // Details hold the user phone and id, as empty strings when unset, plus a fixed
            // sdk_error of bank_statement_error. The raw response, which may be null, travels
            // separately through setResponse.
            JsonObject jsonObject = new JsonObject();
            if (response == null) {
                jsonObject = new JsonObject();
            }
            JsonObject jsonObject1 = new JsonObject();
            String userPhone = (ApplicationData.instance.getUserConfigResponse().getUserData().getPhoneNumber() != null ? ApplicationData.instance.getUserConfigResponse().getUserData().getPhoneNumber() : "");
            jsonObject1.addProperty("user_phone", userPhone);
            String userId = (ApplicationData.instance.getUserConfigResponse().getUserData().getUserId() != null ? ApplicationData.instance.getUserConfigResponse().getUserData().getUserId() : "");
            jsonObject1.addProperty("user_id", userId);
            jsonObject.add("user_details", jsonObject1);
            JsonObject jsonObject2 = new JsonObject();
            jsonObject2.addProperty("sdk_error", "bank_statement_error");
            jsonObject.add("sdk_error_details", jsonObject2);

            SdkLogRequest sdkLogRequest = new SdkLogRequest();
            sdkLogRequest.setDetails(jsonObject);
            sdkLogRequest.setResponse(response);
            sdkLogRequest.setStage("bank_statement_error");
            // The error is the caller's tag, such as api_response_error from onError2 or
            // api_timeout_error from onComplete.
            sdkLogRequest.setErrorType(error);

            repository.sendFrontEndLogs(DraneniaWebViewActivity.this, sdkLogRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, so a queued status check cannot run against
        // a destroyed activity.
        statusHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view history, and only on the first page does it fall through
        // to the confirmation sheet. Returning true consumes the key, so the default back handling
        // does not also close the activity.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These package-level accessors let other classes in this package reach the private views when
     * given the activity instance.
     */
    static View getCommonSp(DraneniaWebViewActivity activity) {
        return activity.commonSp;
    }

    static ProgressBar getProgressBar(DraneniaWebViewActivity activity) {
        return activity.progressBar;
    }

    static WebView getWebView(DraneniaWebViewActivity activity) {
        return activity.webView;
    }
}
