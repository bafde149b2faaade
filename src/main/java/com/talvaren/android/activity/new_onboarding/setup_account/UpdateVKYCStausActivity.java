package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.KycComponentManager;

import app.binding.VkycUpdateBinding;

/**
 * Status screen of the video KYC started from VKYCActivity. Once the KYC components are loaded
 * (VkycLoadCallback) the video KYC link from the "url" extra opens in the app that handles it,
 * and this screen stays behind it showing that the KYC is being updated. "Retry" opens the link
 * again, "submit ticket" opens support, and the button goes to the home dashboard.
 */
public class UpdateVKYCStausActivity extends BaseActivity {

    private VkycUpdateBinding binding;
    private String url;
    private String redirectFrom;
    /** The id of the "vkyc" KYC component, stored once the components are loaded. */
    private String screenConfig;

    static VkycUpdateBinding getBinding(UpdateVKYCStausActivity activity) {
        return activity.binding;
    }

    static void setScreenConfig(UpdateVKYCStausActivity activity, String screenConfig) {
        activity.screenConfig = screenConfig;
    }

    /** Opens the video KYC link with ACTION_VIEW; without a link nothing happens. */
    static void startVkycFlow(UpdateVKYCStausActivity activity) {
        try {
            if (activity.url != null) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.url)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VkycUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        try {
            url = getIntent().getStringExtra("url");
            redirectFrom = getIntent().getStringExtra("redirectFrom");

            AppUtils.setSpannableSpan(binding.tvRetryVKYCUpdating, getString(R.string.retry),
                    getString(R.string.retry), R.font.manrope_medium, this, new VkycRetrySpan(this));
            AppUtils.setSpannableSpan(binding.tvSubmitTicketVKYCUpdating, getString(R.string.have_issues_submit_ticket),
                    getString(R.string.submit_ticket), R.font.manrope_medium, this, new VkycSupportSpan(this));

            binding.btnGoToDashboard.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    MixpanelEvents.trackSectionStatus(UpdateVKYCStausActivity.this, "go to dashboard", "UpdateVKYCStausActivity", true);
                    Intent intent;
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        intent = new Intent(UpdateVKYCStausActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                    } else {
                        intent = new Intent(UpdateVKYCStausActivity.this, CommonOnBoardingActivity.class);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            });

            binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
            KycComponentManager.getInstance().checkKycComponents(new VkycLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
