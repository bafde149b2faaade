/*
 * Hosts single screens that other parts of the app open by intent. onCreate reads the "from" extra
 * and, on a case-insensitive match, either places a dashboard fragment into R.id.container or
 * shows a bottom sheet, passing most sheets a finishActivity flag. The goal and trade dashboards
 * pick an invested or non-invested variant from the user config held by ApplicationData, which
 * onCreate reads before it dispatches. The SIM-binding and MPIN flows check phone-state, SMS and
 * SIM-binding permissions in that order, asking through a PermissionBottomSheet or one of two
 * permission launchers and re-entering the flow once permissions arrive. onActivityResult passes
 * every result to a static Facebook callback manager, then either resumes the MPIN flow or
 * forwards the result and finishes.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.ActivateAndLinkCashBottomSheet;
import com.talvaren.android.activity.dashboard.InviteCashbackBottomSheet;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment;
import com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.activity.minimodule.YourPortfolioBottomSheet;
import com.talvaren.android.activity.minimodule.add_on_services.ConfirmLinkDistributorBottomSheet;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.BannerMessageBottomSheet;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.profile.AddBankFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.rest_utility.ApplicationData;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;

import app.callback2.Lifecycle;
import app.callback3.DoneListener;
import app.callback3.PositionListener;
import app.model.ApiResponse;

import java.util.Map;

/**
 * The Lifecycle and DoneListener callbacks this activity implements are all left empty further
 * down; the activity itself is passed as the listener to several fragments and sheets.
 */
public class CommonFlutterActivity extends BaseActivity implements Lifecycle, DoneListener {
    /**
     * Screen key taken from the "from" intent extra. It stays empty when the extra is absent, and
     * an empty or unmatched value makes onCreate show nothing beyond the bare layout.
     */
    private String from = "";
    /**
     * Tab position sent to the invested-user goal and trade dashboards under the "goals" and
     * "trade" keys. This class never assigns it, so both dashboards receive its default 0.
     */
    private int tabpos;

    ApiResponse userConfigResponse;
    /**
     * Copied from the user config in onCreate before any screen is shown. A missing config,
     * missing data or null flag leaves them false, which selects the non-invested dashboards.
     */
    private boolean isGoalInvested = false, isProInvested = false;
    /**
     * Each holds the most recently created dashboard of its kind; every call to the matching show
     * method replaces the reference with a new instance.
     */
    GoalDashboardFragment goalDashboardFragment;
    InvestedUserDashboardFragment goalDashboardInvestedUserFragment;
    ProTradeDashboardFragment proTradeDashboardFragment;
    ProTradeDashboardFragment2 proTradeDashboardInvestedUserFragment;

    YourPortfolioBottomSheet yourPortfolioFragment;
    AddBankFragment profileBottomFragment;

    /**
     * One instance for the activity's whole life, so showReferralErrorSheet can use isAdded to
     * skip a second show while this sheet is still attached.
     */
    InfoBottomSheetFragment bottomSheetFragmentReferralError=new InfoBottomSheetFragment();

    /**
     * Also kept for the activity's life so showInvitePopup can detect, through isAdded, that this
     * dialog is already showing.
     */
    InviteCashbackBottomSheet invitePopupBottomSheetDialogFragment=new InviteCashbackBottomSheet();

    /**
     * Static, so it holds the manager created by the latest onCreate of any instance.
     * onActivityResult hands every result to it, which relies on onCreate having assigned it
     * first.
     */
    public static CallbackManager callbackManager;
    /**
     * Marks the new-to-bank MPIN variant. It is set from the bannerSetMPIN intent extra or from an
     * isNTBFlow extra in a returned result, and read again by onPermissionsResult when the MPIN
     * permission request comes back.
     */
    boolean isNTBFlow = false;

    // SIM Binding permission launcher
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> {

                        // A single granted entry is enough to open the SIM-binding sheet: a result
                        // of {A: true, B: false} opens it. An empty result map leaves anyGranted
                        // false, so only the warning is logged and the activity stays open.
                        boolean anyGranted = false;
                        for (Boolean granted : result.values()) {
                            if (granted) {
                                anyGranted = true;
                                break;
                            }
                        }

                        if (anyGranted) {
                            // Launch BottomSheet immediately
                            SimBindingScreens.showSimBindingSheet(
                                    CommonFlutterActivity.this,
                                    new SimBindingScreens.SimBindingCloseListener() {
                                        @Override
                                        public void onClose() {
                                            // Closing the SIM-binding sheet finishes this host
                                            // activity and returns to whatever launched it.
                                            finish();
                                        }
                                    }
                            );
                        } else {
                            Log.w("CommonFlutterActivity", "No permissions granted from dialog.");
                        }
                    });
    /**
     * Both launchers are created as field initializers because registerForActivityResult must be
     * called before the activity reaches STARTED. This one resumes the MPIN flow through
     * onPermissionsResult, while requestPermissionLauncher serves startSimBindingFlow.
     */
    private final ActivityResultLauncher<String[]> mPINRequestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    permissions -> onPermissionsResult(CommonFlutterActivity.this, permissions)
            );

    // Continues the MPIN flow only when every requested permission was granted
    public static void onPermissionsResult(CommonFlutterActivity thiz, Map<String, Boolean> permissions) {
        permissions.toString();
        Boolean allGranted = true;
        // Every value must be true. For example, {A: true, B: false} gives false and the flow
        // stops without any message. An empty map leaves allGranted true, and startMpinFlow then
        // runs its own permission checks again.
        for (Boolean isGranted : permissions.values()) {
            allGranted = allGranted && isGranted;
        }
        if(allGranted){
            // Resumes with the isNTBFlow field, which the bannerSetMPIN branch of onCreate and
            // onActivityResult assign, not with the argument an earlier startMpinFlow call received.
            thiz.startMpinFlow(thiz.isNTBFlow);
        }
    }

    /**
     * Builds a Bundle for one of two goal dashboards and places it with showFragment. Invested
     * users also get the tab position, plus the goalSetup flag when the launching intent carries
     * goalSetup true.
     */
    public void showGoalDashboard() {
        try {
            Bundle bundle = new Bundle();
            if (isGoalInvested) {
                bundle.putInt("goals", tabpos);
                bundle.putString("feature_type", "flutter");
                if (getIntent().getBooleanExtra("goalSetup", false)) {
                    bundle.putBoolean("goalSetup", true);
                }
                goalDashboardInvestedUserFragment = new InvestedUserDashboardFragment();
                goalDashboardInvestedUserFragment.setArguments(bundle);
                showFragment(goalDashboardInvestedUserFragment);
            } else {
                bundle.putString("feature_type", "flutter");
                goalDashboardFragment = new GoalDashboardFragment();
                goalDashboardFragment.setArguments(bundle);
                showFragment(goalDashboardFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the goal fields from the launching intent's extras and opens GoalDetailsBottomSheet.
     * If the intent has no extras, getExtras() returns null and the first lookup throws; the catch
     * then leaves the activity with no sheet.
     */
    public void showGoalDetails() {
        try {
            Bundle args = new Bundle();
            androidx.datastore.preferences.b_2.logGoalDetailsClick(getIntent().getExtras().getString("GoalName"), "Goals.GoalPortfolio");
            GoalDetailsBottomSheet modalBottomSheet = new GoalDetailsBottomSheet();
            // GoalID, GoalName and GoalCategoryID are copied only when non-null, so the sheet sees
            // missing keys rather than keys holding null.
            if (getIntent().getExtras().getString("GoalID") != null) {
                args.putString("GoalID", getIntent().getExtras().getString("GoalID"));
            }
            if (getIntent().getExtras().getString("GoalName") != null) {
                args.putString("GoalName", getIntent().getExtras().getString("GoalName"));
            }
            if (getIntent().getExtras().getString("GoalCategoryID") != null) {
                args.putString("GoalCategoryID", getIntent().getExtras().getString("GoalCategoryID"));
            }
            // CurrentValue is copied only when the key exists, so an absent value is not turned
            // into getDouble's default 0.0.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("CurrentValue")) {
                args.putDouble("CurrentValue", getIntent().getExtras().getDouble("CurrentValue"));
            }

            args.putString("flutter_flow","flutterFlow");
            args.putBoolean("finishActivity", true);
            modalBottomSheet.setCancelable(true);
            modalBottomSheet.show(getSupportFragmentManager(), modalBottomSheet.getTag());
            modalBottomSheet.setArguments(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens ResumeGoalFragment as a dialog, with the GoalID extra when present. As in
     * showGoalDetails, missing extras throw inside the try and no sheet appears.
     */
    public void showResumeGoal() {
        try {
            ResumeGoalFragment resumeGoalFragment = new ResumeGoalFragment();
            resumeGoalFragment.setCancelable(true);
            Bundle bundle = new Bundle();
            if (getIntent().getExtras().getString("GoalID") != null) {
                bundle.putString("GoalID", getIntent().getExtras().getString("GoalID"));
            }
            bundle.putBoolean("finishActivity", true);
            resumeGoalFragment.setArguments(bundle);
            resumeGoalFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The portfolio sheet is non-cancelable, so outside taps and back do not dismiss it. Unlike
     * the goal sheets, it receives only the finishActivity flag.
     */
    public void showYourPortfolio() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("finishActivity", true);
            yourPortfolioFragment = new YourPortfolioBottomSheet();
            yourPortfolioFragment.setCancelable(false);
            yourPortfolioFragment.setArguments(bundle);
            yourPortfolioFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers this activity as the sheet's profile-picture listener before showing it, so those
     * updates come back to this class.
     */
    public void showProfileBottomSheet() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("finishActivity", true);
            profileBottomFragment = new AddBankFragment();
            profileBottomFragment.setCancelable(true);
            profileBottomFragment.setOnProfilePictureUpdateListener(this);
            profileBottomFragment.setArguments(bundle);
            profileBottomFragment.show(getSupportFragmentManager(), "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a fixed "deepLink" source and the distributorCode extra to the sheet's constructor; a
     * missing extra reaches the sheet as null.
     */
    public void showDistributorDetails() {
        try {
            Bundle bundle = new Bundle();
            bundle.putBoolean("finishActivity", true);
            ConfirmLinkDistributorBottomSheet confirmLinkDistributorBottomSheet = new ConfirmLinkDistributorBottomSheet("deepLink",getIntent().getStringExtra("distributorCode"));
            confirmLinkDistributorBottomSheet.setArguments(bundle);
            confirmLinkDistributorBottomSheet.show(getSupportFragmentManager(), confirmLinkDistributorBottomSheet.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Mirrors showGoalDashboard for trading. isProInvested chooses the variant, the invested one
     * also gets tabpos under "trade", and both receive this activity in their constructors.
     */
    public void showProTradeDashboard() {
        try {
            Bundle bundle = new Bundle();
            if (isProInvested) {
                bundle.putInt("trade", tabpos);
                bundle.putString("feature_type", "flutter");
                proTradeDashboardInvestedUserFragment = new ProTradeDashboardFragment2(this);
                proTradeDashboardInvestedUserFragment.setArguments(bundle);
                showFragment(proTradeDashboardInvestedUserFragment);

            } else {
                bundle.putString("feature_type", "flutter");
                proTradeDashboardFragment = new ProTradeDashboardFragment(CommonFlutterActivity.this);
                proTradeDashboardFragment.setArguments(bundle);
                showFragment(proTradeDashboardFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in R.id.container and records the change on the back stack. The first
     * dashboard therefore makes the back-stack count 1, which onBackPressed treats as the last
     * screen. commit() throws IllegalStateException once the activity state is saved; the catch
     * absorbs that and nothing is shown.
     */
    public void showFragment(Fragment fragment) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty Lifecycle callbacks; this activity takes no action when they fire.
     */
    @Override
    public void onStart2() {
    }

    @Override
    public void onStop2() {
    }

    /**
     * Empty DoneListener callback; a completion reported to this activity changes nothing here.
     */
    @Override
    public void onDone() {
    }

    /**
     * Hands every result to the Facebook callbackManager first, and only then decides whether to
     * continue the MPIN flow or close.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        try {
            // Only an OK result for request code 28 whose data carries isNTBFlow true keeps the
            // activity open: it sets the field, so a later permission callback reuses it, and
            // starts the MPIN flow. Every other result, including a cancel or null data, is passed
            // on through setResult with the request code as the result code, and the activity then
            // finishes.
            if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    isNTBFlow = true;
                    startMpinFlow(true);
                } else {
                    setResult(requestCode, data);
                    finish();
                }
            } else {
                setResult(requestCode, data);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // At one back-stack entry or fewer, the default back handling runs and the activity
        // finishes, so the last dashboard is never popped to leave R.id.container empty. Deeper
        // stacks pop one fragment immediately.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            super.onBackPressed();
            finish();
        } else {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Initializes the Facebook SDK and the layout, loads the invested flags, then dispatches on
     * "from". The flags must be set before dispatch because the goal and trade branches read them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_common_flutter);

        try {
            // If reading the config throws, the catch leaves both flags false and dispatch below
            // still runs.
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
            if (userConfigResponse != null && userConfigResponse.getData() != null) {
                if (userConfigResponse.getData().getGoalInvested() != null) {
                    isGoalInvested = userConfigResponse.getData().getGoalInvested();
                }
                if (userConfigResponse.getData().getIsProInvested() != null) {
                    isProInvested = userConfigResponse.getData().getIsProInvested();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each "from" value is compared with equalsIgnoreCase in its own if, so "GOAL" and "goal"
        // match alike. The listed keys all differ ignoring case, so at most one branch runs. An
        // exception thrown in a branch is swallowed without logging, and onCreate carries on after
        // the catch.
        try {
            if (getIntent() != null && getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
            }

            if (from != null && from.equalsIgnoreCase("goal")) {
                showGoalDashboard();
            }

            if (from != null && from.equalsIgnoreCase("goal_details")) {
                showGoalDetails();
            }

            if (from != null && from.equalsIgnoreCase("resume_goal")) {
                showResumeGoal();
            }

            if (from != null && from.equalsIgnoreCase("distributor_details")) {
                showDistributorDetails();
            }

            if (from != null && from.equalsIgnoreCase("trade")) {
                showProTradeDashboard();
            }
            if (from != null && from.equalsIgnoreCase("profile")) {
                showProfileBottomSheet();
            }
            if (from != null && from.equalsIgnoreCase("portfolio")) {
                showYourPortfolio();
            }
            if (from != null && from.equalsIgnoreCase("cashAccount")) {
                // The cash-account sheet receives this activity for both constructor arguments.
                // Any failure here is ignored, so the remaining checks still run.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("finishActivity", true);
                    ActivateAndLinkCashBottomSheet bottomSheet = new ActivateAndLinkCashBottomSheet(
                            CommonFlutterActivity.this,
                            CommonFlutterActivity.this
                    );
                    bottomSheet.setArguments(bundle); // pass bundle as arguments
                    bottomSheet.show(getSupportFragmentManager(), "");
                } catch (Exception ignored) {}

            }
            // Both "simBinding" and "startOauthFlow" start this same SIM-binding flow.
            if (from != null && from.equalsIgnoreCase("simBinding")) {
                startSimBindingFlow();
            }
            if (from != null && from.equalsIgnoreCase("bannerSACreation")) {
                showAccountCreationPendingSheet();
            }
            if (from != null && from.equalsIgnoreCase("bannerSACreationFailed")) {
                try{
                    Bundle args = new Bundle();
                    args.putBoolean("finishActivity", true);
                    BannerMessageBottomSheet modalBottomSheet = new BannerMessageBottomSheet();
                    modalBottomSheet.setArguments(args);
                    modalBottomSheet.show(getSupportFragmentManager(), modalBottomSheet.getTag());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            if (from != null && from.equalsIgnoreCase("bannerResubmitPan")) {
                showPanResubmissionSheet();
            }
            if (from != null && from.equalsIgnoreCase("bannerDWAccountRevoked")) {
                showAccountRevokedSheet();
            }
            if (from != null && from.equalsIgnoreCase("bannerDWAccountClosed")) {
                showAccountClosedSheet();
            }
            if (from != null && from.equalsIgnoreCase("bannerNewTradeRestricted")) {
                showTradingBlockedSheet();
            }
            if (from != null && from.equalsIgnoreCase("bannerVKYCReview")) {
                showVkycReviewSheet();
            }

            // The extra, default false, goes into the field before the flow starts so that a
            // permission request partway through the flow resumes with the same value.
            if (from != null && from.equalsIgnoreCase("bannerSetMPIN")) {
                isNTBFlow = getIntent().getBooleanExtra("isNTBFlow", false);
                startMpinFlow(isNTBFlow);
            }
            if (from != null && from.equalsIgnoreCase("referralErrorMessage")) {
                showReferralErrorSheet();
            }

            if (from != null && from.equalsIgnoreCase("startOauthFlow")) {
                startSimBindingFlow();
            }

            if (from != null && from.equalsIgnoreCase("inviteTracker")) {
                showInvitePopup();
            }
        } catch (Exception e) {
        }
        int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        androidx.appcompat.widget.f1_2.noOp();

        // Created after the dispatch above, but still within onCreate, so it exists before any
        // screen launched from here can deliver a result to onActivityResult.
        callbackManager = new CallbackManagerImpl();
    }


    /**
     * Logs the AccClosed label, then shows a display_message InfoBottomSheetFragment. It uses the
     * account-closed header, the shared pending description, the contact-customer-service button
     * text and SupportClickListener2 for the button.
     */
    public void showAccountClosedSheet() {
        try{
            androidx.datastore.preferences.b_2.logBannerCtaClick("AccClosed");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            if(infoSheet.isAdded())
                return;
            infoSheet.setCancelable(true);
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.account_closed_info));
            args.putString("content", getString(R.string.account_creation_pending_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", getString(R.string.contact_customer_service));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new SupportClickListener2(CommonFlutterActivity.this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same sheet layout as showAccountClosedSheet, but with the account-revoked header and the
     * AccRevoked label; SupportNavigationListener2 handles the button.
     */
    public void showAccountRevokedSheet() {
        try {
            androidx.datastore.preferences.b_2.logBannerCtaClick("AccRevoked");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            if(infoSheet.isAdded())
                return;
            infoSheet.setCancelable(true);
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.account_revoked));
            args.putString("content", getString(R.string.account_creation_pending_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", getString(R.string.contact_customer_service));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new SupportNavigationListener2(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Another empty callback override; anything reported through it is ignored by this activity.
     */
    @Override
    public void onError3() {

    }


    /**
     * Trading-restriction variant of the contact sheet, with the drive_wealth_status header, the
     * TradingBlocked label and FlutterSupportListener for the button.
     */
    public void showTradingBlockedSheet() {
        try{
            androidx.datastore.preferences.b_2.logBannerCtaClick("TradingBlocked");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            if(infoSheet.isAdded())
                return;
            infoSheet.setCancelable(true);
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.drive_wealth_status));
            args.putString("content", getString(R.string.account_creation_pending_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", getString(R.string.contact_customer_service));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new FlutterSupportListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * PAN-resubmission sheet with its own header, description and button text. Its button starts
     * the resubmit_pan_upload onboarding step through DashboardNavigator with
     * AppUtils.DAHBOARD_NAVIGATION, and its onIndex callback does nothing.
     */
    public void showPanResubmissionSheet() {
        try {
            androidx.datastore.preferences.b_2.logBannerCtaClick("PAN Resubmission");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            if(infoSheet.isAdded())
                return;
            infoSheet.setCancelable(true);
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.pan_resubmission_required));
            args.putString("content", getString(R.string.pan_resubmission_required_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", getString(R.string.resubmit_pan_word));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                @Override
                public void onPosition(int position) {

                    DashboardNavigator.launchOnboardingStep(
                            CommonFlutterActivity.this,
                            "resubmit_pan_upload",
                            AppUtils.DAHBOARD_NAVIGATION
                    );
                }

                @Override
                public void onIndex(int index) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Account-creation-pending variant of the contact sheet, with FlutterSupportListener2 handling
     * its button.
     */
    public void showAccountCreationPendingSheet() {
        try {
            androidx.datastore.preferences.b_2.logBannerCtaClick("AccCreationPending");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            infoSheet.setCancelable(true);
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.account_creation_pending));
            args.putString("content", getString(R.string.account_creation_pending_desc));
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", getString(R.string.contact_customer_service));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new FlutterSupportListener2(CommonFlutterActivity.this));
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Copies viewType, content and button_text from the launching intent into the reused referral
     * sheet. Each missing extra becomes an empty string rather than null.
     */
    public void showReferralErrorSheet() {
        try{
            Intent intent = getIntent();

            String viewType = (intent != null && getIntent().hasExtra("viewType"))
                    ? getIntent().getStringExtra("viewType") : "";

            String content = (getIntent() != null && getIntent().hasExtra("content"))
                    ? getIntent().getStringExtra("content") : "";

            String buttonText = (getIntent() != null && getIntent().hasExtra("button_text"))
                    ? getIntent().getStringExtra("button_text") : "";

            // Because the field instance persists, a second call while the sheet is attached
            // returns here without resetting its arguments.
            if (bottomSheetFragmentReferralError.isAdded()) {
                return; // already added
            }

            bottomSheetFragmentReferralError.setCancelable(true);

            Bundle bundle = new Bundle();
            bundle.putString("viewType", viewType);
            bundle.putString("content", content);
            bundle.putString("button_text", buttonText);

            bottomSheetFragmentReferralError.setArguments(bundle);
            bottomSheetFragmentReferralError.show(getSupportFragmentManager(), bottomSheetFragmentReferralError.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same shape as the contact sheets, but with its own icon and colours. It passes the
     * AccCreationPending label to b_2.logBannerCtaClick.
     */
    public void showVkycReviewSheet() {
        try{
            androidx.datastore.preferences.b_2.logBannerCtaClick("AccCreationPending");
            InfoBottomSheetFragment infoSheet = new InfoBottomSheetFragment();
            if(infoSheet.isAdded())
                return;
            infoSheet.setCancelable(true);
            infoSheet.show(getSupportFragmentManager(), infoSheet.getTag());
            Bundle args = new Bundle();
            args.putString("viewType", "display_message");
            args.putString("header", getString(R.string.vkyc_review_in_progress));
            args.putString("content", getString(R.string.vkyc_review_in_progress_1));
            args.putInt("icon", R.drawable.ic_announcement_speaker);
            args.putInt("headerColor", R.color.indigo);
            args.putInt("contentColor", R.color.secon_text);
            args.putString("button_text", getString(R.string.contact_customer_service));
            args.putBoolean("finishActivity", true);
            infoSheet.setArguments(args);
            infoSheet.setOnSwitchConfirmationBottomSheetListener(new SupportNavigationListener(this));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Forwards the data, id, tracker_uuid and type extras unchanged, with missing ones as null,
     * plus needActivityDestroyed true. The field instance and the isAdded check keep a repeat call
     * from showing the dialog twice; the dialog is tagged inviteDialog.
     */
    public void showInvitePopup(){
        try{
            if(invitePopupBottomSheetDialogFragment.isAdded())
                return;
            Bundle bundle = new Bundle();
            bundle.putSerializable("data",getIntent().getSerializableExtra("data"));
            bundle.putString("id",getIntent().getStringExtra("id"));
            bundle.putString("tracker_uuid",getIntent().getStringExtra("tracker_uuid"));
            bundle.putString("type",getIntent().getStringExtra("type"));
            bundle.putBoolean("needActivityDestroyed", true);
            invitePopupBottomSheetDialogFragment.setArguments(bundle);
            invitePopupBottomSheetDialogFragment.show(getSupportFragmentManager(), "inviteDialog");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks permissions in three stages. A missing phone-state or SMS group (each passes when any
     * one permission in it is held) shows a PermissionBottomSheet. With both held but no
     * SIM-binding permission, the launcher requests it and the method returns, leaving
     * requestPermissionLauncher's callback to continue. With all three held, the SIM-binding sheet
     * opens. Exceptions are dropped without logging.
     */
    public void startSimBindingFlow() {
        try {
            boolean permissionsGranted = true;

            // Check phone state
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())) {
                permissionsGranted = false;
            }

            // Check SMS send
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                permissionsGranted = false;
            }

            // Check SIM binding once phone state and SMS are granted
            if (permissionsGranted && !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                // Request runtime permissions using the launcher
                PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                return; // wait for callback
            }

            if (permissionsGranted) {

                SimBindingScreens.showSimBindingSheet(this, new SimBindingScreens.SimBindingCloseListener() {
                    @Override
                    public void onClose() {
                        finish();
                    }
                });
            } else {
                // Show PermissionBottomSheet first
                PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Re-entering from the top rechecks every stage, so a partial grant from
                        // the sheet leads to the next missing stage rather than straight to
                        // binding.
                        startSimBindingFlow();                    }

                    @Override
                    public void onCloseRequested() {
                        finish();
                    }
                });


                // Both the phone and SMS displays are set even when only one of the two groups is
                // missing.
                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.show(getSupportFragmentManager(), "");
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Uses the same three permission stages as startSimBindingFlow, but each check runs only if
     * the previous one passed. A missing SIM-binding permission goes through
     * mPINRequestPermissionLauncher, whose callback reruns this method with the isNTBFlow field.
     */
    public void startMpinFlow(boolean isNTBFlow) {
        try {
            PermissionUtil permissionHelper = PermissionUtil.getInstance();
            String[] phonePermissions = PermissionUtil.getInstance().getPhoneStatePermissions();
            boolean permissionsGranted = permissionHelper.hasAnyPermission(this, phonePermissions);

            if(permissionsGranted){
                permissionsGranted = permissionHelper.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions());
            }

            if (permissionsGranted) {
                permissionsGranted = permissionHelper.hasAnyPermission(CommonFlutterActivity.this, PermissionUtil.getInstance().getSimBindingPermissions());
                if(!permissionsGranted){
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), mPINRequestPermissionLauncher);
                    return;
                }
                // The set-MPIN sheet receives this call's isNTBFlow argument, and closing it
                // finishes the activity whether isSuccess is true or false.
                MpinScreenLauncher.showSetMpinSheet(CommonFlutterActivity.this, isNTBFlow, new MpinScreenLauncher.MpinCloseListener() {
                    @Override
                    public void onMpinClosed(boolean isSuccess) {
                        finish();
                    }
                });
            } else {
                PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // Reuses this call's isNTBFlow argument, not the field, when the
                        // permission sheet reports a grant.
                        startMpinFlow(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {
                        // Dismissing the permission sheet ends the activity, so the MPIN flow is
                        // not retried.
                        finish();
                    }
                });

                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
