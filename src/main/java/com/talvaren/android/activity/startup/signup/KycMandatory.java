/*
 * Tells the user that KYC is required and offers two ways forward. The button asks
 * UserConfigManager to refresh the user config. The bottom card opens the risk assessment flow and
 * closes this screen. When a config response with data reaches onError2, it is stored in
 * ApplicationData and the KYC splash screen replaces this one. The requestCode extra, 0 by
 * default, is passed to every DashboardNavigator call.
 */
package com.talvaren.android.activity.startup.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ApiResponse;
import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.kyc.KycSplashActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

public class KycMandatory extends BaseActivity implements ApiCallback {
    Button button;
    TextView cardBottom;
    ImageView back;
    private int requestCode = 0;
    private FrameLayout progressBar;
    RestRepository repository;

    /**
     * Back goes to SignInActivity instead of the previous screen: after the default back handling,
     * the sign-in screen is launched and this one finished.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        DashboardNavigator.launchActivityAndFinish(this,requestCode, SignInActivity.class);
    }
    /**
     * Only a non-null ApiResponse with data moves on; in any other case the loader is hidden and
     * the user stays here. A value that is not an ApiResponse fails the cast and is only printed.
     */
    @Override
    public final void onError2(Object data, String apiChannelId) {
        progressBar.setVisibility(View.GONE);
        try {
            ApiResponse mUserConfigResponse = (ApiResponse) data;
            if (mUserConfigResponse != null &&
                   mUserConfigResponse.getData() != null) {

                ApplicationData.instance.setUserConfigResponse(mUserConfigResponse);
                DashboardNavigator.launchActivityAndFinish(this,requestCode, KycSplashActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup sits in one try block, so a failure partway leaves the later views without
        // listeners and the error only printed.
        try {
            AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
            setContentView(R.layout.activity_kyc_mandatory);
            cardBottom = findViewById(R.id.card_bottom);
            button = findViewById(R.id.button);
            back = findViewById(R.id.back);
            progressBar = findViewById(R.id.progress_overlay);
            repository = RestRepository.getInstance();
            back.setVisibility(View.INVISIBLE);
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    UserConfigManager.getInstance().fetchUserConfigSilently();
                }
            });
            cardBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    DashboardNavigator.launchRiskAssessment(KycMandatory.this, requestCode);
                    finish();
                }
            });
        }catch(Exception e){
            e.printStackTrace();

        }
    }
    @Override
    public final void onComplete(String message, String apiChannelId) {
        progressBar.setVisibility(View.GONE);

    }
}
