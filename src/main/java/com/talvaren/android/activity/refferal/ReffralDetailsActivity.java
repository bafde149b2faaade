/*
 * Shows the referral details screen and routes every exit to the home screen. After the views are
 * bound, user config is requested, and ReferralLinkCopyListener fills in the link and copy action.
 * Both the back button and the "got it" button go through navigateToHome, which picks the home
 * destination from a remote feature flag and clears the task.
 */
package com.talvaren.android.activity.refferal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.Objects;

public class ReffralDetailsActivity extends BaseActivity implements ApiCallback {


    public static final int DEFAULT_CODE = 0;
    AppCompatTextView tvGotIt;

    /**
     * Package-private so ReferralLinkCopyListener can set the link text and attach the copy
     * handler.
     */
    AppCompatImageView img_copy;
    AppCompatTextView txvYourReferralLink;

    /**
     * Start empty and are overwritten when user config loads; a copy made before that would use
     * these empty values.
     */
    String baseUrl = "";
    String code = "";

    private RestRepository repository;

    @Override
    public final void onBackPressed() {
        navigateToHome();
    }

    @Override
    public final void onError2(Object response, String apiEndPoint) {
        // Only checks the endpoint for null, which throws if it is missing; otherwise errors are
        // ignored.
        Objects.requireNonNull(apiEndPoint);
    }

    @Override
    public final void onComplete(String message, String endPoint) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reffral_details);
        AppDateUtils.applyStatusBarColor(this, R.color.dark_green);
        repository = RestRepository.getInstance();

        // Views are bound before the config request, so the listener can write to them even if
        // config answers at once.
        init();


        try {
            // A failure while starting the config check is printed and ignored, leaving the link
            // text and copy icon as bound.
            UserConfigManager.getInstance().checkUserConfigAndTerms(new ReferralLinkCopyListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public final void init() {
        tvGotIt = findViewById(R.id.tvGotIt);
        img_copy = findViewById(R.id.img_copy);
        txvYourReferralLink = findViewById(R.id.txvYourReferralLink);


        tvGotIt.setOnClickListener(new DebouncedClickListener() {
            @Override
            public final void onDebouncedClick(View v) {
                // The tap is logged before leaving, since navigateToHome finishes this activity.
                MixpanelEvents.trackSectionStatus(ReffralDetailsActivity.this, "okay", "ReffralDetailsActivity", true);
                navigateToHome();
            }
        });

    }





    public final void navigateToHome() {
        // The remote flag chooses the home route: the Flutter entry with route "home_dashboard"
        // when it is on, otherwise CommonOnBoardingActivity.
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            Intent launchIntent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
            launchIntent.putExtra("route", "home_dashboard");
            // The current intent is passed along as the "component_name" extra on both paths.
            launchIntent.putExtra("component_name", getIntent());
            // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from home cannot
            // return here; finish() then closes this screen too.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(launchIntent);
            finish();
        } else {
            Intent intent = new Intent(this, CommonOnBoardingActivity.class);
            intent.putExtra("component_name", getIntent());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }
}
