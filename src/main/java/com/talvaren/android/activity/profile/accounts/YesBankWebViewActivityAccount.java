/*
 * Runs a bank authorization page in a WebView and ends with a result for the caller once the token
 * exchange settles. onCreate loads redirectUrl with JavaScript enabled and hands this activity to
 * YesBankWebViewClient, which can reach the repository through the static accessor. Responses for
 * the token request arrive in onError2, which drives a two-step exchange using the step and
 * authCode fields. onComplete shows the given status and cancels.
 */
package com.talvaren.android.activity.profile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;

import apipayload.AccountDataResponse;

public class YesBankWebViewActivityAccount extends BaseActivity implements ApiCallback {

    private static final String TAG =  "YesBankWebViewActivityAccount";

    public static final int RESULT_CODE = 0;

    private RestRepository repository;

    private String redirectUrl;

    private WebView webView;

    /**
     * Not assigned in this class; whatever it holds is sent again with the step-2 token request.
     */
    String authCode;

    /**
     * Tracks the exchange: starts at 1 and moves to 2 only when a step-1 response asks for step 2.
     */
    int step=1;

    // Gives the web view client access to the repository
    public static RestRepository getRepository(YesBankWebViewActivityAccount account) {
        return account.repository;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_yes_bank_web_view_account);
            repository = RestRepository.getInstance();

            try {
                // Checks each level for null so that a missing Intent, extras bundle or key leaves
                // redirectUrl unset instead of throwing.
                if (getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().getString("redirectUrl")!=null) {
                    redirectUrl = getIntent().getStringExtra("redirectUrl");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            webView = findViewById(R.id.webView);
            try {
                webView.loadUrl(redirectUrl);
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setWebViewClient(new YesBankWebViewClient(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onError2(Object object, String requestTag) {
        try {
            // A switch on a null requestTag throws, which the surrounding catch only prints; other
            // tags are ignored, and a null response is ignored too, leaving the page open.
            switch (requestTag) {
                case "v2/get_oauth_access_token/": {
                    AccountDataResponse accountDataResponse = (AccountDataResponse) object;
                    if (accountDataResponse != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(accountDataResponse);
                        if (accountDataResponse.isStatus()) {

                            // In step 1, a successful response with nextStep 2 resends the request
                            // for step 2 with authCode; any other nextStep, or missing data,
                            // leaves the activity open with nothing changed.
                            if (step==1 && accountDataResponse.getData()!=null) {
                                if (accountDataResponse.getData().getNextStep()==2) {
                                    step = 2;
                                    repository.getOauthAccessToken(this, authCode, 2);
                                }
                            } else if (step==2) {
                                // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK,
                                // so the caller must compare against 1 to detect success.
                                setResult(1, new Intent());
                                finish();
                            }
                        } else {
                            // A false status ends either step: the server message is shown and the
                            // caller receives RESULT_CANCELED.
                            Toast.makeText(this, accountDataResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_CANCELED, new Intent());
                            finish();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onComplete(String status, String requestTag) {
        try {
            switch (requestTag) {
                case "v2/get_oauth_access_token/": {
                    // Any completion callback for the token request counts as failure: the status
                    // text is shown and the activity finishes with RESULT_CANCELED.
                    Toast.makeText(this, status, Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_CANCELED, new Intent());
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
