/*
 * Onboarding screen that presents the account benefits and lets the user either start account
 * creation or skip it. onCreate reads an optional "requestCode" int extra into a field, then
 * initViews styles the heading and wires two clicks. Skipping sends the user to the home dashboard
 * route or the common onboarding screen, depending on a remote config flag, and finishes this
 * activity. Creating an account forwards the stored requestCode to the "aadhaar_upload" onboarding
 * step. The field also decides what back press shows, and the activity passes itself as the
 * PositionListener for the skip dialog.
 */
package com.talvaren.android.activity.startup.signup;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.c0_2;
import androidx.appcompat.widget.k_2;
import androidx.core.content.res.g_2;
import androidx.datastore.preferences.b_2;
import app.callback3.PositionListener;
import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

public class SavingsAccountCreationActivity extends BaseActivity implements PositionListener {
    private TextView tvCompleteLater, tvDrive;
    Button button;
    /**
     * Stays 0 unless the launching intent carries "requestCode". It is compared with
     * AppUtils.DAHBOARD_NAVIGATION on back press and passed on when account creation starts.
     */
    private int requestCode;

    public SavingsAccountCreationActivity() {
        requestCode = 0;
    }

    @Override
    public final void onPosition(int position) {
        // The activity hands itself to showSkipKycDialog as this listener, so this callback
        // completes the skip. The position argument is ignored.
        MixpanelEvents.trackSectionStatus(this, "skip for now", "SavingsAccountCreationActivity", true);
        DashboardNavigator.finishWithCancel(this);
    }

    @Override
    public final void onIndex(int position) {
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is never called, so the default back action of finishing does not
        // run here. Any exception is printed and swallowed.
        try{
            // For example, if the launch used requestCode equal to DAHBOARD_NAVIGATION, the skip
            // dialog appears. Launches without the extra keep 0 and get the exit bottom sheet.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION){
                AppUtils.showSkipKycDialog(this, this);
            }
            else {
                AppUtils.showExitBottomSheet(new FilterBottomSheet(), this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_savings_account_creation);
            b_2.logScreenOpen("onBoarding.AccountBenefits");
            try {
                // Guarded so an intent without the extra leaves requestCode at 0. getIntExtra
                // would also fall back to 0.
                if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Must run after setContentView, or the findViewById calls inside would not find the
            // views.
            initViews();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same screen name string as the open event logged in onCreate.
        b_2.logScreenExit("onBoarding.AccountBenefits");
    }


    public final void initViews() {
        tvDrive = findViewById(R.id.tvDrive);

        // setting span to bold and semibold font
        try {
            // The spans cover characters 0–3 and 5–9, since span ends are exclusive. A string
            // shorter than 10 characters makes setSpan throw, which is caught below, so tvDrive
            // keeps its layout text.
            String txt1 = getString(R.string.drive_wealth);
            SpannableString spanString = new SpannableString(txt1);

            // smanrope_medium is built from the manrope_bold font resource. Both typefaces are
            // requested with BOLD style.
            Typeface smanrope_medium = Typeface.create(g_2.getFont(R.font.manrope_bold, this), Typeface.BOLD);
            Typeface manrope_semibold = Typeface.create(g_2.getFont(R.font.manrope_semibold, this), Typeface.BOLD);

            // Passing a Typeface to TypefaceSpan needs API 28. Older devices fall back to plain
            // bold StyleSpans and lose the custom fonts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                k_2.noOp();
                spanString.setSpan(c0_2.newTypefaceSpan(manrope_semibold), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                k_2.noOp();
                spanString.setSpan(c0_2.newTypefaceSpan(smanrope_medium), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new StyleSpan(Typeface.BOLD), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            tvDrive.setText(spanString);
        } catch (Exception e) {
            e.printStackTrace();
        }




        tvCompleteLater = findViewById(R.id.tvCompleteLater);
        tvCompleteLater.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                MixpanelEvents.trackSectionStatus(SavingsAccountCreationActivity.this, "skip for now", "SavingsAccountCreationActivity", true);

                b_2.logSkipClick("onBoarding.AccountBenefits");

                // The remote config flag chooses the destination. Both branches attach the
                // launching intent, use the same flags and finish this screen.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    Intent intent =  new Intent(SavingsAccountCreationActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");

                    // The whole Intent that started this activity is attached as the
                    // "component_name" extra.
                    intent.putExtra("component_name",getIntent());
                    // CLEAR_TOP plus the finish call below keeps this screen out of the back stack
                    // after skipping.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();

                } else {
                    Intent intent = new Intent(SavingsAccountCreationActivity.this, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name",getIntent());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }


            }
        });

        button = findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MixpanelEvents.trackSectionStatus(SavingsAccountCreationActivity.this, "create accounts", "SavingsAccountCreationActivity", true);

                Bundle data = new Bundle();

                data.putString(AnalyticsKeys.SCREEN_NAME, "onBoarding.AccountBenefits");

                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                        AnalyticsEvents.EVENT_CREATE_ACC_CLICK, data);

                // Unlike the skip path, this activity is not finished, so back from the next step
                // can return here.
                DashboardNavigator.launchOnboardingStep(SavingsAccountCreationActivity.this,"aadhaar_upload",requestCode);

            }

        });

    }
}
