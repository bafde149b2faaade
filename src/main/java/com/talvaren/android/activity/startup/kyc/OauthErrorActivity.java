/*
 * Shows one of two error panels after a failed authorisation step and lets the user retry or
 * leave. The message extra picks the panel, and redirectUrl is kept only for the retry. Retry
 * reopens the consent web view with that URL and passes the caller on to it. Both dismiss buttons
 * return result code 29 with the message and close the screen.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppDateUtils;

public class OauthErrorActivity extends BaseActivity
{
    private String redirectUrl, message;
    private Button btn_retry,   btn_okay_something_went_wrong;
    private TextView  txv_go_back;
    private ConstraintLayout cl_invalid_cred, cl_something_went_wrong;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oauth_error);
        try {
            AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
            btn_retry = findViewById(R.id.btn_retry);
            txv_go_back = findViewById(R.id.txv_go_back);
            cl_invalid_cred = findViewById(R.id.cl_invalid_cred);
            cl_something_went_wrong = findViewById(R.id.cl_something_went_wrong);
            btn_okay_something_went_wrong= findViewById(R.id.btn_okay_something_went_wrong);

            // A value is taken only when the extras bundle holds a non-null string under the key;
            // otherwise the field stays null.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("redirectUrl") != null) {
                redirectUrl = getIntent().getStringExtra("redirectUrl");
            }
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("message") != null) {
                message = getIntent().getStringExtra("message");
            }
           // A message containing IIBCE4004 shows the invalid-credentials panel; any other message
           // shows the generic panel.
           if (message.contains("IIBCE4004")) {
               cl_invalid_cred.setVisibility(View.VISIBLE);
            }else {
               cl_something_went_wrong.setVisibility(View.VISIBLE);
           }
            btn_retry.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    // Every button records its own event under this screen's name before acting.
                    MixpanelEvents.trackSectionStatus(OauthErrorActivity.this,  "retry","OauthErrorActivity",true);

                    Intent i = new Intent(OauthErrorActivity.this, YesBankWebViewActivity.class);
                    i.putExtra("redirectUrl", redirectUrl);
                    i.putExtra("from", "consent_flow");
                    // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's caller to the new activity,
                    // so the web view's result goes back there after this screen finishes.
                    i.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    startActivity(i);
                    finish();
                }
            });
            txv_go_back.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                        MixpanelEvents.trackSectionStatus(OauthErrorActivity.this,  "go back","OauthErrorActivity",true);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("message", message);
                    // Go back and okay return the same result code 29 with the same message, so
                    // the caller cannot tell them apart by result.
                    setResult(29, resultIntent);
                    finish();
                }
            });

            btn_okay_something_went_wrong.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    MixpanelEvents.trackSectionStatus(OauthErrorActivity.this,  "okay","OauthErrorActivity",true);

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("message", message);
                    setResult(29, resultIntent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
