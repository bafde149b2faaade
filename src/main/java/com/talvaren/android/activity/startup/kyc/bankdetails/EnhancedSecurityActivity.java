/*
 * Shows a mandatory-KYC layout titled as enhanced security, with three routes out: the main button
 * goes to PersonalInfoActivity, back goes to SignInActivity, and the bottom link goes to the home
 * dashboard. Each route finishes this screen once the next one starts.
 */
package com.talvaren.android.activity.startup.kyc.bankdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public class EnhancedSecurityActivity extends BaseActivity {
    TextView outerHeader, cardBottom;
    Button button;
    ImageView back;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The status bar colour is set before the layout is inflated; the bottom link, button
            // and back view are looked up here, so init must run after setContentView.
            AppDateUtils.applyStatusBarColor(this, R.color.dark_red);
            setContentView(R.layout.activity_kyc_mandatory);
            cardBottom = findViewById(R.id.card_bottom);
            button = findViewById(R.id.button);
            back = findViewById(R.id.back);

            init();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void init() {
        try{
            outerHeader = findViewById(R.id.outer_header);
            back = findViewById(R.id.back);
            outerHeader.setText(getResources().getString(R.string.enhanced_security));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continuing opens personal-info entry and removes this screen from the back
                    // stack.
                    Intent intent = new Intent(EnhancedSecurityActivity.this, PersonalInfoActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EnhancedSecurityActivity.this, SignInActivity.class);
                    // Marks the sign-in screen as opened from sign-in, then finishes this screen,
                    // so back does not return here.
                    intent.putExtra("fromScreen", "signIn");
                    startActivity(intent);
                    finish();
                }
            });
            cardBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same remote-config switch as the details-saved screen: Flutter route
                    // "home_dashboard" when the flag is on, CommonOnBoardingActivity when it is
                    // off. The launching intent is forwarded as "component_name", and no task or
                    // clear-top flags are added here.
                    if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                        Intent intent = new Intent(EnhancedSecurityActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(EnhancedSecurityActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        startActivity(intent);
                        finish();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
