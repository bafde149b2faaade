/*
 * Runs the onboarding questionnaire as seven question fragments in one container, indexed 0 to 6,
 * with the seek bar at 14, 28, 42, 56, 70, 84 and 100. onCreate picks the first screen from the
 * first unanswered profile question, then the first investment question, or leaves for the
 * dashboard when both are done. Every step change reads the current index from the visible
 * fragment's class through getCurrentStepIndex. skipStep, the skip button and every next-step
 * method use that index to show the following fragment, and onBackPressed uses it to rewind the
 * bar.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.recommendation_screens.RecommendationScreenActivityNew;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;

import app.binding.SignUpProgressBinding;
import utils.ErrorDialogUtils;

public class RiskAssessmentActivity extends BaseActivity {
    private static final String TAG = RiskAssessmentActivity.class.getName();
    /**
     * Holds the optional "fromScreen" extra, or null when it is absent. skipStep compares it to
     * "settings", ignoring case, to decide whether finishing returns RESULT_OK or opens the
     * recommendation screen.
     */
    String fromScreen;
    /**
     * Built once in onCreate; all progress updates and the skip listener go through it.
     */
    SignUpProgressBinding riskAssessmentBinding;

    @Override
    public void onBackPressed() {
        try {
            // A pop happens only when at least two entries exist. With one entry or none, back
            // finishes the activity instead.
            if (getSupportFragmentManager().getBackStackEntryCount() > 1) {

                getSupportFragmentManager().popBackStack();
                // popBackStack only schedules the pop, so the visible fragment here is still the
                // one being left, and subtracting one gives the step being returned to. Example:
                // leaving RiskAssessmentFragment4 gives index 6, so case 5 sets the bar to 84.
                int currentStep = getCurrentStepIndex();
                getSupportFragmentManager().getBackStackEntryCount();
                // Progress of the step being returned to
                switch (currentStep - 1) {
                    case 5:
                        riskAssessmentBinding.seekProgress.setProgress(84);
                        break;
                    case 4:
                        riskAssessmentBinding.seekProgress.setProgress(70);
                        break;
                    case 3:
                        riskAssessmentBinding.seekProgress.setProgress(56);
                        break;
                    case 2:
                        riskAssessmentBinding.seekProgress.setProgress(42);
                        break;
                    case 1:
                        riskAssessmentBinding.seekProgress.setProgress(28);
                        break;
                    case 0:
                        riskAssessmentBinding.seekProgress.setProgress(14);
                        break;
                    // Leaving step 0 gives -1 and an unknown fragment gives -2; both leave the bar
                    // unchanged.
                    default:
                        break;
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppDateUtils.applyStatusBarColor(this, R.color.onboarding_header_color);
        View view = getLayoutInflater().inflate(R.layout.activity_risk_assessment, null, false);
        // Each required child is checked before the binding is built. A missing one fails creation
        // at once with a NullPointerException naming that ID's resource.
        ConstraintLayout constraintMain = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.constraintMain);
        if (constraintMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.constraintMain)));
        }
        FrameLayout fragmentContainer = (FrameLayout) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.fragmentContainer);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.fragmentContainer)));
        }
        SeekBar seekProgress = (SeekBar) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.seekProgress);
        if (seekProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.seekProgress)));
        }
        TextView skip = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.skip);
        if (skip == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.skip)));
        }
        TextView tvSignUp = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvSignUp);
        if (tvSignUp == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvSignUp)));
        }
        // The root view is cast to ConstraintLayout, so the layout's root must be one.
        riskAssessmentBinding = new SignUpProgressBinding((ConstraintLayout) view, constraintMain, fragmentContainer, seekProgress, skip, tvSignUp);
        setContentView(riskAssessmentBinding.getRootView());

        try {
            // The extra is read only when present; otherwise fromScreen stays null, which skipStep
            // treats like any screen other than settings.
            if (getIntent() != null && getIntent().hasExtra("fromScreen"))
                fromScreen = getIntent().getStringExtra("fromScreen");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Profile questions A to D map to steps 0 to 3 with their progress values. A null
            // result makes the String switch throw a NullPointerException, which the catch
            // swallows, leaving no fragment shown and no skip listener.
            switch (DashboardNavigator.getFirstIncompleteProfileQuestion()) {
                case "A":
                    ErrorDialogUtils.showFragment(this, new InvestmentBuilder1Fragment());
                    riskAssessmentBinding.seekProgress.setProgress(14);
                    break;
                case "B":
                    ErrorDialogUtils.showFragment(this, new InvestmentBuilder2Fragment());
                    riskAssessmentBinding.seekProgress.setProgress(28);
                    break;
                case "C":
                    ErrorDialogUtils.showFragment(this, new InvestmentBuilder3Fragment());
                    riskAssessmentBinding.seekProgress.setProgress(42);
                    break;
                case "D":
                    ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment());
                    riskAssessmentBinding.seekProgress.setProgress(56);

                    break;
                default:
                    // Reached only when no profile question is outstanding. E resumes at step 4
                    // (70) and F jumps to step 6 (100), so step 5 is never an entry point here.
                    switch (DashboardNavigator.getFirstIncompleteInvestmentQuestion()) {
                        case "E":
                            ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment2());
                            riskAssessmentBinding.seekProgress.setProgress(70);
                            break;
                        case "F":
                            ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment4());
                            riskAssessmentBinding.seekProgress.setProgress(100);

                            break;
                        default:
                            // Both questionnaires are done. The remote config flag chooses the
                            // Flutter home dashboard route or CommonOnBoardingActivity, and
                            // finishing keeps back from returning here.
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(this, com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                // The launching intent itself is forwarded as a Parcelable extra
                                // under "component_name".
                                intent.putExtra("component_name", getIntent());
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(this, com.talvaren.android.common_for_app.CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getIntent());
                                startActivity(intent);
                                finish();
                            }
                            break;
                    }
            }

            // Attached after the switch, so it is set even when another screen was just started;
            // only an exception above skips it.
            riskAssessmentBinding.skip.setOnClickListener(new SkipClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Tests the visible fragment's class in questionnaire order, calling getCurrentFragment again
     * for each test. An absent or hidden fragment falls through to -1.
     */
    public int getCurrentStepIndex() {
        if (getCurrentFragment() instanceof InvestmentBuilder1Fragment) {
            return 0;
        } else if (getCurrentFragment() instanceof InvestmentBuilder2Fragment) {
            return 1;
        } else if (getCurrentFragment() instanceof InvestmentBuilder3Fragment) {
            return 2;
        } else if (getCurrentFragment() instanceof RiskAssessmentFragment) {
            return 3;
        } else if (getCurrentFragment() instanceof RiskAssessmentFragment2) {
            return 4;
        } else if (getCurrentFragment() instanceof RiskAssessmentFragment3) {
            return 5;
        } else if (getCurrentFragment() instanceof RiskAssessmentFragment4) {
            return 6;
        }
        return -1; // Unknown
    }

    /**
     * Moves exactly one step forward with the matching progress value. For example, at index 3
     * (RiskAssessmentFragment) it shows RiskAssessmentFragment2 and sets 70.
     */
    public void skipStep() {
        try {
            switch (getCurrentStepIndex()) {
                case 0:
                    ErrorDialogUtils.showFragment(this, new InvestmentBuilder2Fragment());
                    riskAssessmentBinding.seekProgress.setProgress(28);
                    break;
                case 1:
                    ErrorDialogUtils.showFragment(this, new InvestmentBuilder3Fragment());
                    riskAssessmentBinding.seekProgress.setProgress(42);
                    break;
                case 2:
                    ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment());
                    riskAssessmentBinding.seekProgress.setProgress(56);
                    break;
                case 3:
                    ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment2());
                    riskAssessmentBinding.seekProgress.setProgress(70);
                    break;
                case 4:
                    ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment3());
                    riskAssessmentBinding.seekProgress.setProgress(84);
                    break;
                case 5:
                    ErrorDialogUtils.showFragment(this, new RiskAssessmentFragment4());
                    riskAssessmentBinding.seekProgress.setProgress(100);
                    break;
                // Index 6, the last question, and -1, no visible fragment, both end the flow here.
                default:
                    // When opened from settings, the activity only returns RESULT_OK to its
                    // caller. From anywhere else, including a null fromScreen, it opens the
                    // recommendation screen and finishes.
                    if (fromScreen != null && fromScreen.equalsIgnoreCase("settings")) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Intent intent = new Intent(this, RecommendationScreenActivityNew.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fragment that is added but hidden, or whose view is not attached and visible, counts as
     * none here, so getCurrentStepIndex then returns -1.
     */
    public Fragment getCurrentFragment() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        return (f != null && f.isVisible()) ? f : null;
    }

    // Names the question screens use after saving an answer: both advance one step.
    public void showNextStep() {
        skipStep();
    }

    public void goToNextStep() {
        skipStep();
    }

    // Name RiskAssessmentFragment3 uses; it advances one step like showNextStep.
    public void moveToNextStep() {
        skipStep();
    }

    // Called by RiskAssessmentFragment2 once its answers are accepted; the flow goes on to the next step.
    public void onRiskAssessmentSubmitted() {
        skipStep();
    }
}
