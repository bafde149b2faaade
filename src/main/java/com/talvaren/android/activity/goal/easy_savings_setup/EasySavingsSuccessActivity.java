/*
 * Shows the success screen once easy savings is set up. It binds its views, reads the amount and
 * date strings from the launching intent, and displays them under a zoomed-in arrow icon and a
 * success header. The next button opens either the onboarding screen or the Flutter home
 * dashboard, chosen by a remote config flag, and then finishes this screen. onCreate also starts a
 * user config and terms check with an EasySavingsSuccessCallback bound to this activity. bindViews
 * must run before loadIntentExtras, because that method ends in populateViews, which uses the
 * bound views.
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;

public class EasySavingsSuccessActivity extends BaseActivity {

    private ImageView icon2;
    private TextView header;
    private TextView content;
    private TextView txv_monthly_payment;
    private TextView txv_payment_date;
    private TextView next;
    /**
     * Stays null when the intent has no such extra, because loadIntentExtras only assigns a field
     * whose key is present.
     */
    private String amount;
    private String date;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_easy_savings_success);
        try {

            bindViews();
            loadIntentExtras();

            next.setOnClickListener(new DebouncedClickListener() {


                @Override
                public void onDebouncedClick(View v) {
                    boolean isLegacyOnboardingFlow = false;
                    // The flag is inverted here: the legacy onboarding flow is used only when the
                    // new home dashboard feature is not enabled.
                    isLegacyOnboardingFlow = !RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED);

                    if (isLegacyOnboardingFlow) {
                        Intent intent = new Intent(EasySavingsSuccessActivity.this, CommonOnBoardingActivity.class);
                        // Forwards this screen's own launching Intent as a Parcelable extra, so
                        // the next screen can inspect how this one was started.
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("completeGoal", true);
                        startActivity(intent);
                        finish();
                        finish();
                    } else {
                        // Both branches send the same component_name and completeGoal extras. This
                        // branch also adds a route naming the home dashboard.
                        Intent intent = new Intent(EasySavingsSuccessActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getIntent());
                        intent.putExtra("completeGoal", true);
                        startActivity(intent);
                        finish();
                        finish();

                    }


                }
            });
            try {
                // Starts after the next listener is attached. Its own try means a failure here is
                // printed without affecting the views already set up.
                UserConfigManager.getInstance().checkUserConfigAndTerms(new EasySavingsSuccessCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadIntentExtras() {
        try {
            if (getIntent() != null) {
                // A missing key leaves the matching field null, and populateViews then shows that
                // field's text as set from null.
                if (getIntent().getExtras().containsKey("amount")) {
                    amount = getIntent().getStringExtra("amount");
                }
                if (getIntent().getExtras().containsKey("date")) {
                    date = getIntent().getStringExtra("date");
                }
            }
            // Called inside the try but outside the null check, so the views are populated even
            // when there is no intent to read.
            populateViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void bindViews() {
        try {
            icon2 = findViewById(R.id.icon2);
            header = findViewById(R.id.header);
            content = findViewById(R.id.content);
            txv_monthly_payment = findViewById(R.id.txv_monthly_payment);
            txv_payment_date = findViewById(R.id.txv_payment_date);
            next = findViewById(R.id.next);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void populateViews() {
        icon2.setImageResource(R.drawable.ic_goal_arrow);
        // LayoutParams sizes are in pixels, so the height is a fixed 250 px at any density.
        // requestLayout is needed for the new size to take effect.
        icon2.getLayoutParams().height = 250;
        icon2.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        icon2.requestLayout();
        AppUtils.animateZoomIn(icon2);
        header.setText(R.string.easy_saving_activated_successfully);
        // Hides the general content text, leaving the header and the two payment fields as the
        // only text shown.
        content.setVisibility(View.GONE);
        txv_monthly_payment.setText(amount);
        txv_payment_date.setText(date);


    }
}
