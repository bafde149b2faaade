/*
 * Shows a KYC prompt during onboarding and logs its open, skip and exit under one screen name. The
 * start button logs a start-KYC click event and hands the incoming requestCode to
 * DashboardNavigator.routeFromSplash, which chooses the next screen. The skip link just closes the
 * screen, and it is shown only when requestCode equals AppUtils.DAHBOARD_NAVIGATION.
 */
package com.talvaren.android.activity.startup.kyc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.FractionDashboardFragment;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;

import androidx.datastore.preferences.b_2;

import java.util.Objects;

public class KycSplashActivity extends BaseActivity {
    private static final String TAG = FractionDashboardFragment.class.getName();
    private Button btn_complete_kyc;
    private TextView tvCompleteLater;
    private boolean isCompleteShow = false;
    int reuestCode;
    /**
     * Read from the launching intent in onCreate before any listener can fire; it stays 0 when
     * absent.
     */
    int requestCode = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                Objects.toString(data);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handler is not called, so back only logs the exit and the screen stays open.
        b_2.logScreenExit("onBoarding.KYCSplash");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kyc_splash);
        // The same screen name string is passed to the logScreenOpen, logSkipClick and logScreenExit calls. Keep it identical in
        // all of them.
        b_2.logScreenOpen("onBoarding.KYCSplash");
        btn_complete_kyc = findViewById(R.id.btn_complete_kyc);
        tvCompleteLater = findViewById(R.id.tvCompleteLater);

        tvCompleteLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                b_2.logSkipClick("onBoarding.KYCSplash");
                // Skip only closes this screen without setting a result; onDestroy then logs the
                // exit.
                finish();
            }
        });

        if (getIntent() != null && getIntent().hasExtra("requestCode")) {
            requestCode = getIntent().getIntExtra("requestCode", 0);
        }
        btn_complete_kyc.setVisibility(View.VISIBLE);
        btn_complete_kyc.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "onBoarding.KYCSplash");

                // The click is logged before routing, so it is recorded even if routeFromSplash
                // throws; that exception is caught just below.
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_START_KYC_CLICK, params);

                try {
                    DashboardNavigator.routeFromSplash(KycSplashActivity.this, requestCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Visibility is decided after requestCode is read. Any other value hides the skip link and
        // leaves only the start button.
        if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
            tvCompleteLater.setVisibility(View.VISIBLE);
        } else {
            tvCompleteLater.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The exit is logged on every destroy, so a close through skip is still recorded.
        b_2.logScreenExit("onBoarding.KYCSplash");
    }
}
