/*
 * Works out a user's onboarding and account state from the user config held in ApplicationData,
 * sends the user to the matching onboarding screen and builds the dashboard banner carousel. Small
 * lookups such as isKycFlagSet, isDwFlagSet, isSignupFlagSet, findKycItemByKey and findDwItemByKey
 * scan the config's kyc, userDw and signUp lists. The status methods chain these lookups into one
 * string token taken from the public constants. refreshDashboardBanners turns those tokens into
 * BannerInfo entries that carry the token as their status, and its click callback maps a token
 * back to a sheet, a screen or a Lifecycle callback. The launch helpers start screens, and
 * AppUtils.DAHBOARD_NAVIGATION as request code selects startActivityForResult over startActivity.
 */
package com.talvaren.android.common_for_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.ActivateAndLinkCashBottomSheet;
import com.talvaren.android.activity.dashboard.IncompleteRemittanceFragment;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.minimodule.pdt.PatternDayTradingActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.BannerMessageBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.refferal.AvailRefrralOfferActivity;
import com.talvaren.android.activity.startup.kyc.ETBScreenActivity;
import com.talvaren.android.activity.startup.kyc.Kyc2Activity;
import com.talvaren.android.activity.startup.kyc.KycSplashActivity;
import com.talvaren.android.activity.startup.kyc.bankdetails.NomineeDetailsActivity;
import com.talvaren.android.activity.startup.kyc.bankdetails.PersonalInfoActivity;
import com.talvaren.android.activity.startup.signup.OTP;
import com.talvaren.android.activity.startup.signup.SavingsAccountCreationActivity;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.dashboard.BannerAdapter;
import app.auth2.EmailRequest;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

import app.banner.BannerInfo;
import app.callback2.Lifecycle;
import app.callback3.PositionListener;
import app.model.ApiResponse;
import app.model.ComponentStatus;
import app.model.KycDocument;
import app.model.QuestionEntry;
import app.model.RiskStatus;
import cards.ContentCard;
import kyc2.KycComponentsResponse;
import prefs.PrefsUtil;
import unnamed.BundleUtil;
import compat.ColorUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Final and made only of static members, so it is used without instances. Its methods read
 * ApplicationData.instance when they run, so their results follow whichever user config was loaded
 * last; nothing here caches the config itself.
 */
public final class DashboardNavigator {
    static int step ;
    /**
     * Holds the last Intent built by launchActivityForResult or navigateAfterEmailCheck; each
     * launch overwrites it.
     */
    static Intent currentIntent;
    /**
     * Status tokens returned by getAccountCreationStatus, getKycStatus, getDwAccountStatus and
     * getDwTradeStatus and stored on banners with setStatus. The banner click callback matches a
     * token back with equalsIgnoreCase, so each token's text must stay distinct from the others,
     * ignoring case. The fields are public and not final, so any reassignment changes both the
     * producing and the matching side at once.
     */
    public static String COMPLETE = "done";
    public static String COMPLETE_KYC = "complete_kyc";
    public static String SA_CREATION_FAILED = "sa_creation_failed";
    public static String SA_CREATION_PROGRESS = "sa_creation_progress";
    public static String VKYC_REJECTED = "visit_near_branch";
    public static String VKYC_PENDING = "kyc_pending";
    public static String VKYC_PROGRESS = "vkyc_progress";
    public static String BROKER_ACCOUNT_CREATION = "broker_creation_progress";
    public static String RESUBMIT_PAN = "resubmit_pan";
    public static String RISK_ASSESSMENT = "risk_assessment";
    public static String REMITTANCE = "remittance";
    public static String DW_ACCOUNT_REVOKED = "dw_account_revoked";
    public static String NEW_TRADES_RESTRICTED = "liquidation_only";
    public static String DW_ACCOUNT_CLOSED = "dw_account_closed";
    public static String ACCOUNT_BLOCK = "account_block";
    public static String REFERRAL = "referral";
    public static String CASH_ACCOUNT = "cash_account";
    public static String SIM_BINDING = "sim_binding";
    public static String SET_MPIN = "set_mpin";
    public static String PDT_VIOLATION = "pdt";
    public static String LRS_IMPROVEMENT_BANNER = "lrs_improvement_banner";
    /**
     * Last document matched by findKycByKey. It outlives the call, so a later search that finds no
     * match returns this earlier document rather than null.
     */
    static KycDocument kyc;
    /**
     * profileBuilderStatus keeps the last result of isProfileBuilderComplete and is returned again
     * when that method has no list to scan.
     */
    static Boolean signUpStatus = false, kycStatus = false, profileBuilderStatus = false, pendingStep = true;
    /**
     * Last id found by findComponentId; like kyc it is kept between calls.
     */
    static String componentId;
    static String riskAssessmenQuestionName = "", userInvestmentBuilderQuestionName = "";
    /**
     * Read on every refreshDashboardBanners call; when true, the incomplete-remittance banner is
     * added after the referral banner.
     */
    public static boolean isRemittanceBannerVisible = false;
    private static final String TAG = DashboardNavigator.class.getName();
    
    /**
     * Returns false when getKycStatus gives COMPLETE_KYC and true for any other token, including
     * COMPLETE and the empty string. With no config or no config data loaded, or when a lookup
     * throws, it falls through to false.
     */
    public static boolean isKycIncomplete() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (getKycStatus().equalsIgnoreCase(COMPLETE_KYC))
                    return false;
                else
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Decides the account state by testing the branches top to bottom and returning the first that
     * matches, so the order is part of the result. Non-ETB users are judged on the sa_creation and
     * vkyc kyc items; ETB users on the oauth item. Once those are done, both kinds go on to the
     * dw_user_creation and dw_kyc items. Returns the empty string when no config data is loaded or
     * when any step throws.
     */
    public static String getAccountCreationStatus() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                // Non-ETB user whose sa_creation flag is still false: a "pending" status text on
                // that item asks the user to finish KYC, and a "failed" one reports failure. Each
                // branch repeats the isEtbUser and flag tests, so it does not depend on the
                // branches before it having failed.
                if (!isEtbUser() && !isKycFlagSet("sa_creation") && findKycItemByKey("sa_creation") != null && findKycItemByKey("sa_creation").getStatusText().equalsIgnoreCase("pending")) {
                    return COMPLETE_KYC;
                } else if (!isEtbUser() && !isKycFlagSet("sa_creation") && DashboardNavigator.findKycItemByKey("sa_creation") != null && DashboardNavigator.findKycItemByKey("sa_creation").getStatusText().equalsIgnoreCase("failed")) {
                    return SA_CREATION_FAILED;
                } else if (!isEtbUser() && !isKycFlagSet("sa_creation") && isKycFlagSet("nominee_details")) {
                    return SA_CREATION_PROGRESS;
                    
                } else if ((!isEtbUser() && !isKycFlagSet("sa_creation")) || (isEtbUser() && !isKycFlagSet("oauth"))) {
                    return COMPLETE_KYC;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && findKycItemByKey("vkyc") != null && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("rejected")) {
                    
                    return VKYC_REJECTED;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && !isKycFlagSet("vkyc") && !findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("pending_approval")) {
                    return VKYC_PENDING;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && !isKycFlagSet("vkyc") && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("pending_approval")) {
                    return VKYC_PROGRESS;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && isKycFlagSet("vkyc") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && findDwItemByKey("dw_kyc").getDwStatus() == null) {
                    return BROKER_ACCOUNT_CREATION;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && isKycFlagSet("vkyc") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("pending")) {
                    return BROKER_ACCOUNT_CREATION;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && isKycFlagSet("vkyc") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_PROCESSING") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_READY") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_MANUAL_REVIEW"))) {
                    return BROKER_ACCOUNT_CREATION;
                    
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && isKycFlagSet("vkyc") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_NOT_READY") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DOC_REQUIRED") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DENIED") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_INFO_REQUIRED"))) {
                    return RESUBMIT_PAN;
                    
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && isKycFlagSet("vkyc") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (!findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("DOC_RESUBMITTED") && !findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_PROCESSING"))) {
                    return RESUBMIT_PAN;
                    
                } else if (isEtbUser() && isKycFlagSet("oauth") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && findDwItemByKey("dw_kyc").getDwStatus() == null) {
                    return BROKER_ACCOUNT_CREATION;
                } else if (isEtbUser() && isKycFlagSet("oauth") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_PROCESSING") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_READY") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_MANUAL_REVIEW"))) {
                    return BROKER_ACCOUNT_CREATION;
                    
                } else if (isEtbUser() && isKycFlagSet("oauth") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_NOT_READY") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DOC_REQUIRED") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_DENIED") || findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_INFO_REQUIRED"))) {
                    return RESUBMIT_PAN;
                    
                } else if (isEtbUser() && isKycFlagSet("oauth") && isDwFlagSet("dw_user_creation") && !isDwFlagSet("dw_kyc") && findDwItemByKey("dw_kyc") != null && (!findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("DOC_RESUBMITTED") && !findDwItemByKey("dw_kyc").getDwStatus().equalsIgnoreCase("KYC_PROCESSING"))) {
                    return RESUBMIT_PAN;
                    
                }

                else {
                    return COMPLETE;
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Empty when no config data is loaded or an exception was caught; callers compare with
        // equalsIgnoreCase, so this token matches none of the constants.
        return "";
    }
    
    /**
     * Checks the dw_user_creation item for "revoked" and then "closed", ignoring case, and only
     * then the account-blocked flag on the config. With no item, all-clear gives COMPLETE.
     */
    public static String getDwAccountStatus() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if ((findDwItemByKey("dw_user_creation") != null) && findDwItemByKey("dw_user_creation").getDwStatus().equalsIgnoreCase("revoked")) {
                    return DW_ACCOUNT_REVOKED;
                } else if (findDwItemByKey("dw_user_creation") != null && findDwItemByKey("dw_user_creation").getDwStatus().equalsIgnoreCase("closed")) {
                    return DW_ACCOUNT_CLOSED;
                } else if (ApplicationData.instance.getUserConfigResponse().getData().isAccountBlocked()) {
                    return ACCOUNT_BLOCK;
                } else {
                    return COMPLETE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike getAccountCreationStatus, the fallback here is BROKER_ACCOUNT_CREATION, not the
        // empty string. It covers a missing config and any caught exception, such as a
        // dw_user_creation item with a null status reaching equalsIgnoreCase.
        return BROKER_ACCOUNT_CREATION;
    }
    
    /**
     * Maps the create_dw_accounts item's status: "OPEN_NO_NEW_TRADES" gives NEW_TRADES_RESTRICTED
     * and "Closed" (any case) gives ACCOUNT_BLOCK. Any other status, or no item, gives COMPLETE.
     * For example, status "closed" returns ACCOUNT_BLOCK. Like getDwAccountStatus, it returns
     * BROKER_ACCOUNT_CREATION when the config is missing or a call throws.
     */
    public static String getDwTradeStatus() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if ((findDwItemByKey("create_dw_accounts") != null) && findDwItemByKey("create_dw_accounts").getDwStatus().equalsIgnoreCase("OPEN_NO_NEW_TRADES")) {
                    return NEW_TRADES_RESTRICTED;
                } else if (findDwItemByKey("create_dw_accounts") != null && findDwItemByKey("create_dw_accounts").getDwStatus().equalsIgnoreCase("Closed")) {
                    return ACCOUNT_BLOCK;
                } else {
                    return COMPLETE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BROKER_ACCOUNT_CREATION;
    }
    
    /**
     * Builds the Intent for one onboarding step key and starts it. The optional local list carries
     * step data positionally. A key that matches no case leaves the intent null, and nothing is
     * launched or finished. Any exception, including one from a null step or a short local list,
     * is caught and printed, and then nothing is started.
     */
    public static void launchOnboardingStep(Activity activity, final String step, int requestCode, final ArrayList<String>... local) {
        try {
            Intent intent = null;
            
            switch (step) {
                case "pan_upload":
                    intent = new Intent(activity, OnboardingMainActivity.class);
                    break;
                case "resubmit_pan_upload":
                    intent = new Intent(activity, OnboardingMainActivity.class);
                    intent.putExtra("isResubmit", true);
                    break;
                case "aadhaar_upload": {
                    intent = new Intent(activity, Kyc2Activity.class);
                    break;
                }
                case "additional_info_update": {
                    intent = new Intent(activity, PersonalInfoActivity.class);
                    break;
                }
                case "aadhaar_verification": {
                    intent = new Intent(activity, OTP.class);
                    // Reads local[0] by position: index 0 is the transaction id, 1 the number and
                    // 2 the attempt, so the list needs at least three entries. A shorter list
                    // throws before any launch.
                    if (local.length > 0) {
                        intent.putExtra("oTransID", local[0].get(0));
                        intent.putExtra("aadharNumber", local[0].get(1));
                        intent.putExtra("attempt", local[0].get(2));
                    }
                    break;
                }
                case "nominee_details": {
                    intent = new Intent(activity, NomineeDetailsActivity.class);
                    break;
                }
                case "vkyc_pre_request": {
                    intent = new Intent(activity, VKYCActivity.class);
                    intent.putExtra("redirectFrom", VKYCActivity.DASHBOARD);
                    break;
                }
                case "oauth": {
                    intent = new Intent(activity, ETBScreenActivity.class);
                    intent.putExtra("from_etb", "etb_authorization");
                    break;
                }
                case "etb_init": {
                    intent = new Intent(activity, ETBScreenActivity.class);
                    intent.putExtra("from_etb", "etb_init");
                    break;
                }
                case "vkyc_update_status": {
                    intent = new Intent(activity, VKYCActivity.class);
                    intent.putExtra("redirectFrom", VKYCActivity.DASHBOARD);
                    // Only index 0 of local[0] is used, as the url extra; without local the screen
                    // opens with no url.
                    if (local.length > 0) {
                        intent.putExtra("url", local[0].get(0));
                    }
                    break;
                }
                // Launches on its own through launchActivityForResult. intent stays null, so the
                // shared block below is skipped: the caller is not finished and gets no "from"
                // extra.
                case "risk_assessment": {
                    launchRiskAssessment(activity, requestCode);
                    break;
                }
                case "sa_info": {
                    intent = new Intent(activity, SavingsAccountCreationActivity.class);
                    break;
                }
                case "etb_aadhaar_upload": {
                    intent = new Intent(activity, Kyc2Activity.class);
                    intent.putExtra("flowType", "ETB");
                    break;
                }
                default: {
                
                }
            }
            
            // Every Intent made in the switch gets the same fixed "from" extra before launch.
            if (intent != null) {
                intent.putExtra("from", "yes_bank_kyc");
                // With the dashboard request code the screen is started for a result and also gets
                // the code as a "requestCode" extra.
                if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                    intent.putExtra("requestCode", requestCode);
                    activity.startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                    // A finished caller cannot receive the result, so a CommonOnBoardingActivity
                    // caller stays open while any other caller is finished.
                    if (!(activity instanceof CommonOnBoardingActivity))
                        activity.finish();
                } else {
                    // Any other request code starts the screen plainly and always finishes the
                    // caller.
                    activity.startActivity(intent);
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Starts cls from activity and keeps the Intent in currentIntent. The dashboard request code
     * selects startActivityForResult with a "requestCode" extra; any other code starts the screen
     * without a result. Exceptions are printed and the launch is dropped.
     */
    public static void launchActivityForResult(Activity activity, int requestCode, Class<?> cls) {
        try {
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                currentIntent = new Intent(activity, cls);
                currentIntent.putExtra("requestCode", requestCode);
                activity.startActivityForResult(currentIntent, AppUtils.DAHBOARD_NAVIGATION);
            } else {
                currentIntent = new Intent(activity, cls);
                activity.startActivity(currentIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The resultCode argument is passed on as the request code, so AppUtils.DAHBOARD_NAVIGATION
     * here also means a launch for result. finish runs outside any try, after the launch attempt,
     * even when that attempt failed.
     */
    public static void launchActivityAndFinish(Activity activity, int resultCode, Class<?> cls) {
        launchActivityForResult(activity, resultCode, cls);
        activity.finish();
    }
    
    /**
     * Needs a loaded config whose kyc document list is not empty: the first line indexes that list
     * outside the try, so a missing config throws to the caller.
     */
    public static void routeFromSplash(KycSplashActivity activity, int requestCode) {
        KycDocument document = ApplicationData.instance.getUserConfigResponse().getData().getKycDocuments().get(0);
        document.getStatus();
        DashboardNavigator.isKycFlagSet("Adhar");
        try {

            // ETB users without oauth, and other users without sa_creation, go to the "pan_upload"
            // step. Anyone past that point is left on the splash, and nothing here launches or
            // finishes.
            if (isEtbUser()) {
                if (!isKycFlagSet("oauth")) {
                    DashboardNavigator.launchOnboardingStep(activity, "pan_upload", requestCode);
                }
            } else {
                if (!isKycFlagSet("sa_creation")) {
                    DashboardNavigator.launchOnboardingStep(activity, "pan_upload", requestCode);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Sets RESULT_CANCELED with an empty Intent before finishing, so a caller that used
     * startActivityForResult sees a cancel. The order matters: a result set after finish would not
     * be delivered.
     */
    public static void finishWithCancel(Activity activity) {
        try {
            activity.setResult(CommonOnBoardingActivity.RESULT_CANCELED, new Intent());
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns the status of the first kyc entry whose doc name equals mkey exactly, with case
     * counting, and false when none matches. It has no null checks, so callers must make sure
     * config data is loaded; a missing config throws to the caller.
     */
    public static boolean isKycFlagSet(String mkey) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        for (int i = 0; i < userConfigResponse.getData().getKyc().size(); i++) {
            if (userConfigResponse.getData().getKyc().get(i).getDocName().equals(mkey)) {
                return userConfigResponse.getData().getKyc().get(i).getStatus();
            }
        }
        return false;
    }
    
    
    /**
     * Same scan as isKycFlagSet, over the userDw list, matching on the dw component name; it is
     * equally unguarded against a missing config.
     */
    public static boolean isDwFlagSet(String mkey) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        for (int i = 0; i < userConfigResponse.getData().getUserDw().size(); i++) {
            if (userConfigResponse.getData().getUserDw().get(i).getDwComponent().equals(mkey)) {
                return userConfigResponse.getData().getUserDw().get(i).getStatus();
            }
        }
        return false;
    }
    
    /**
     * Unlike the kyc and dw checks it is null-safe: no config, no data or no signUp list all give
     * false, as does a component that is not found.
     */
    public static boolean isSignupFlagSet(String mkey) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getSignUp() != null) {
            for (int i = 0; i < userConfigResponse.getData().getSignUp().size(); i++) {
                if (userConfigResponse.getData().getSignUp().get(i).getSignupComponent().equals(mkey)) {
                    return userConfigResponse.getData().getSignUp().get(i).getStatus();
                }
            }
        }
        return false;
    }
    
    /**
     * Searches kycComponents by doc name and stores the match in componentId. The return is
     * whatever componentId then holds, so a name with no match gives the id from an earlier call,
     * or null if none was ever found. The empty string comes back only when the config or the
     * component list is missing.
     */
    public static String findComponentId(String findString) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getKycComponents() != null) {
            for (int i = 0; i < userConfigResponse.getData().getKycComponents().size(); i++) {
                if (userConfigResponse.getData().getKycComponents().get(i).getDocName().equals(findString)) {
                    componentId = userConfigResponse.getData().getKycComponents().get(i).getComponentId();
                    break;
                }
            }
            return componentId;
        }
        return "";
    }
    
    /**
     * Searches kycComponents, not the kyc list that findKycItemByKey reads, and keeps the match in
     * the static kyc field. As with findComponentId, a failed search returns the last stored
     * document.
     */
    public static KycDocument findKycByKey(String findString) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getKycComponents() != null) {
            for (int i = 0; i < userConfigResponse.getData().getKycComponents().size(); i++) {
                if (userConfigResponse.getData().getKycComponents().get(i).getDocName().equals(findString)) {
                    kyc = userConfigResponse.getData().getKycComponents().get(i);
                    break;
                }
            }
        }
        return kyc;
    }
    
    /**
     * Looks up a component id by component name in the separate KycComponentsResponse from
     * ApplicationData. It returns the id of the first exact match, and the empty string when the
     * response is null, nothing matches or the scan throws.
     */
    public static String getConfigValue(String callingMethod) {
        try {
            String id = "";
            KycComponentsResponse response = ApplicationData.instance .getKycComponent();
            if (response != null) {
                int i;
                for (i = 0; i < response.getData().size(); i++) {
                    if (response.getData().get(i).getKycComponentName().equals(callingMethod)) {
                        id = response.getData().get(i).getId();
                        break;
                    }
                }
            }
            return id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    /**
     * Returns the first kyc entry with this doc name, or null when none matches or the scan
     * throws, for example because no config is loaded. The status methods null-check this result
     * before reading getStatusText.
     */
    public static KycDocument findKycItemByKey(String mkey) {
        try {
            ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
            for (int i = 0; i < userConfigResponse.getData().getKyc().size(); i++) {
                if (userConfigResponse.getData().getKyc().get(i).getDocName().equals(mkey)) {
                    return userConfigResponse.getData().getKyc().get(i);
                }
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return null;
    }
    
    /**
     * Returns the first userDw entry for this component, or null on no match or any caught
     * exception, mirroring findKycItemByKey.
     */
    public static ComponentStatus findDwItemByKey(String mkey) {
        try {
            ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
            for (int i = 0; i < userConfigResponse.getData().getUserDw().size(); i++) {
                if (userConfigResponse.getData().getUserDw().get(i).getDwComponent().equals(mkey)) {
                    return userConfigResponse.getData().getUserDw().get(i);
                }
            }
        } catch (Exception mE) {
            mE.printStackTrace();
        }
        return null;
    }
    
    /**
     * Repeats the first seven branches of getAccountCreationStatus in the same order, covering the
     * bank and vkyc steps only. It never looks at the dw items, so a user held at the broker stage
     * still gets COMPLETE here. isFullyActivatedWithKyc relies on that difference.
     */
    public static String getKycStatus() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (!isEtbUser() && !isKycFlagSet("sa_creation") && findKycItemByKey("sa_creation") != null && findKycItemByKey("sa_creation").getStatusText().equalsIgnoreCase("pending")) {
                    return COMPLETE_KYC;
                } else if (!isEtbUser() && !isKycFlagSet("sa_creation") && DashboardNavigator.findKycItemByKey("sa_creation") != null && DashboardNavigator.findKycItemByKey("sa_creation").getStatusText().equalsIgnoreCase("failed")) {
                    return SA_CREATION_FAILED;
                } else if (!isEtbUser() && !isKycFlagSet("sa_creation") && isKycFlagSet("nominee_details")) {
                    return SA_CREATION_PROGRESS;
                    
                } else if ((!isEtbUser() && !isKycFlagSet("sa_creation")) || (isEtbUser() && !isKycFlagSet("oauth"))) {
                    return COMPLETE_KYC;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && findKycItemByKey("vkyc") != null && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("rejected")) {
                    
                    return VKYC_REJECTED;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && !isKycFlagSet("vkyc") && !findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("pending_approval")) {
                    return VKYC_PENDING;
                } else if (!isEtbUser() && isKycFlagSet("sa_creation") && !isKycFlagSet("vkyc") && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("pending_approval")) {
                    return VKYC_PROGRESS;
                } else {
                    return COMPLETE;
                }
                
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return "";
    }
    
    /**
     * Rebuilds the dashboard carousel on every call. It sets a new adapter and snap helper on the
     * RecyclerView, collects BannerInfo entries in a fixed order and then sets the visibility of
     * the surrounding views. rootView must hold every view id looked up below, since none of them
     * is null-checked. Any exception while building aborts the rest, leaving the old banners and
     * visibilities in place.
     */
    public static void refreshDashboardBanners
            (View rootView, Activity activity, Lifecycle callback, boolean... flag) {
        try {
            // The optional flag is true only when the LRS banner was just dismissed; it skips the
            // LRS section for this one refresh.
            boolean lrsBannerDismissed = flag.length > 0 ? flag[0] : false;
            if (rootView == null || activity == null) return;
            ConstraintLayout frameCompleteKyc = rootView.findViewById(R.id.frameCompleteKyc);
            View shimmerFrameLayout = rootView.findViewById(R.id.shimmerBanner);
            View divider = rootView.findViewById(R.id.divider);
            RecyclerView recyclerBannerLayout = rootView.findViewById(R.id.recyclerBannerLayout);
            SnapHelper finalSnapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
            // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, and
            // each refresh attaches a new PagerSnapHelper. Clearing the listener first is what
            // lets this method run more than once on the same view.
            recyclerBannerLayout.setOnFlingListener(null);
            finalSnapHelper.attachToRecyclerView(recyclerBannerLayout);
            // The click callback receives a status token and compares it with the constants,
            // ignoring case. It runs later, on a click, outside the try of this method, so
            // exceptions it throws are not caught here. Each branch that shows a sheet casts
            // activity to AppCompatActivity, so callers must pass one.
            BannerAdapter billsBannerAdapter = new BannerAdapter
                    (activity, new BannerAdapter.BannerClickCallback() {
                        @Override
                        public void onBannerClick(String from) {
                            // Sheet branches share one pattern: a new FilterBottomSheet gets a
                            // "display_message" bundle from BundleUtil.prepareBundle together with
                            // the fragment manager. The header, content, icon, colour and button
                            // text are then added. setArguments comes after the bundle is filled.
                            if (from.equalsIgnoreCase(SA_CREATION_PROGRESS)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccCreationPending");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.account_creation_pending));
                                bundle.putString("content", activity.getString(R.string.account_creation_pending_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                // onPosition handles the sheet's button here, logging the click
                                // and opening SupportActivity; onIndex does nothing.
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            }
                            else if (from.equalsIgnoreCase(VKYC_PROGRESS)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccCreationPending");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.vkyc_review_in_progress));
                                bundle.putString("content", activity.getString(R.string.vkyc_review_in_progress_1));
                                bundle.putInt("icon", R.drawable.ic_announcement_speaker);
                                bundle.putInt("headerColor", R.color.indigo);
                                bundle.putInt("contentColor", R.color.secon_text);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(SA_CREATION_FAILED)) {
                                BannerMessageBottomSheet bannerMessageBottomSheet = new BannerMessageBottomSheet();
                                bannerMessageBottomSheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), bannerMessageBottomSheet.getTag());
                            } else if (from.equalsIgnoreCase(VKYC_REJECTED) || (from.equalsIgnoreCase(VKYC_PENDING) && DashboardNavigator.findKycItemByKey("vkyc") != null && !DashboardNavigator.isKycFlagSet("vkyc") && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("auto_discard"))) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("VKYCRejected");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.vkyc_rejected));
                                bundle.putString("content", activity.getString(R.string.vkyc_rejected_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(COMPLETE_KYC)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("CompleteKYC");
                                Intent intent = new Intent(activity, OnboardingMainActivity.class);
                                intent.putExtra("redirectFrom", OnboardingMainActivity.DASHBOARD);
                                activity.startActivityForResult(intent, AppUtils.DAHBOARD_NAVIGATION);
                            } else if (from.equalsIgnoreCase(VKYC_PENDING)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("CompleteVKYC");
                                AppUtils.logScreenEvent(activity, "vkyc pending banner", "UserConfigUtils");
                                DashboardNavigator.launchOnboardingStep(activity, "vkyc_pre_request", AppUtils.DAHBOARD_NAVIGATION);
                            } else if (from.equalsIgnoreCase(BROKER_ACCOUNT_CREATION)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccCreationPending");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.account_creation_pending));
                                bundle.putString("content", activity.getString(R.string.account_creation_pending_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(RESUBMIT_PAN)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("PAN Resubmission");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.pan_resubmission_required));
                                bundle.putString("content", activity.getString(R.string.pan_resubmission_required_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.resubmit_pan_word));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        launchOnboardingStep(activity, "resubmit_pan_upload", AppUtils.DAHBOARD_NAVIGATION);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(DW_ACCOUNT_REVOKED)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccRevoked");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.account_revoked));
                                bundle.putString("content", activity.getString(R.string.account_creation_pending_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(DW_ACCOUNT_CLOSED)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccClosed");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.account_closed_info));
                                bundle.putString("content", activity.getString(R.string.account_creation_pending_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(ACCOUNT_BLOCK)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AccBlocked");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.account_block_info));
                                bundle.putString("content", activity.getString(R.string.account_block_desc_info));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(NEW_TRADES_RESTRICTED)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("TradingBlocked");
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();

                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(), "viewType", "display_message");

                                bundle.putString("header", activity.getString(R.string.drive_wealth_status));
                                bundle.putString("content", activity.getString(R.string.account_creation_pending_desc));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.contact_customer_service));
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                    }

                                    @Override
                                    public void onPosition(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });


                            } else if (from.equalsIgnoreCase(PDT_VIOLATION)) {
                                
                                FilterBottomSheet switchBottomSheet = new FilterBottomSheet();
                                
                                if (switchBottomSheet.isAdded()) return;
                                switchBottomSheet.setCancelable(true);
                                Bundle bundle = BundleUtil.prepareBundle(switchBottomSheet, ((AppCompatActivity) activity).getSupportFragmentManager(),
                                        "viewType", "display_message");
                                
                                bundle.putString("header", activity.getString(R.string.new_trade_restricted));
                                bundle.putString("content", activity.getString(R.string.new_trade_restricted_desc1));
                                bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                bundle.putInt("headerColor", R.color.adhar_text);
                                bundle.putInt("contentColor", R.color.text_55555A);
                                bundle.putString("button_text", activity.getString(R.string.read_more));
                                bundle.putString("bottom_text", activity.getString(R.string.contact_customer_service));
                                bundle.putBoolean("bottom", true);
                                switchBottomSheet.setArguments(bundle);
                                switchBottomSheet.setOnSwitchConfirmationBottomSheetListener(new PositionListener() {
                                    @Override
                                    public void onIndex(int position) {
                                        androidx.datastore.preferences.b_2.logFaqClick();
                                        MixpanelEvents.trackSectionStatus(activity, "get support", "UserConfigUtils", true);
                                        Intent intent = new Intent(activity, SupportActivity.class);
                                        activity.startActivity(intent);
                                    }
                                    
                                    @Override
                                    public void onPosition(int position) {
                                        Intent intent = new Intent(activity, PatternDayTradingActivity.class);
                                        activity.startActivity(intent);
                                    }
                                });
                                
                                
                            } else if (from.equalsIgnoreCase(SIM_BINDING)) {
                                callback.onStart2();
                            } else if (from.equalsIgnoreCase(SET_MPIN)) {
                                callback.onError3();
                            } else if (from.equalsIgnoreCase(REMITTANCE)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("IncompleteRemittance");
                                IncompleteRemittanceFragment incompleteRemittanceFragment =
                                        new IncompleteRemittanceFragment();
                                incompleteRemittanceFragment.setCancelable(true);
                                incompleteRemittanceFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), incompleteRemittanceFragment.getTag());
                            } else if (from.equalsIgnoreCase(REFERRAL)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("AvailReferral");
                                Intent intent = new Intent(activity, AvailRefrralOfferActivity.class);
                                activity.startActivity(intent);
                            } else if (from.equalsIgnoreCase(CASH_ACCOUNT)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("SetUpCashAccount");
                                ActivateAndLinkCashBottomSheet cashBottomSheet =
                                        new ActivateAndLinkCashBottomSheet(activity, callback);
                                cashBottomSheet.show(((AppCompatActivity) activity).getSupportFragmentManager(),
                                        cashBottomSheet.getTag());
                            } else if (from.equalsIgnoreCase(RISK_ASSESSMENT)) {
                                androidx.datastore.preferences.b_2.logBannerCtaClick("CompleteRiskAssessment");
                                DashboardNavigator.launchRiskAssessment(activity, AppUtils.DAHBOARD_NAVIGATION);
                            } else if (from.equalsIgnoreCase(LRS_IMPROVEMENT_BANNER)) {
                                // LRS Improvement Banner - Add Funds clicked
                                // Mark banner as shown
                                PrefsUtil.markLrsImprovementShown(activity);
                                
                                // Refresh banners to remove LRS banner
                                DashboardNavigator.refreshDashboardBanners(rootView, activity, callback, true);

                                // The nested refresh above passes true, so it skips the LRS
                                // section regardless of the stored preference, and it replaces
                                // this adapter before the tracking and the BuyingPowerActivity
                                // launch that follow.
                                MixpanelEvents.trackAssetAction(activity, "add funds", "BuyingPowerActivity", "BP");
                                // Navigate to Buying Power
                                Intent intentBp = new Intent(activity, BuyingPowerActivity.class);
                                activity.startActivity(intentBp);
                            }

                        }
                    });
            // Horizontal, non-reversed layout; with the PagerSnapHelper each banner settles as one
            // page.
            recyclerBannerLayout.setHasFixedSize(false);
            recyclerBannerLayout.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerBannerLayout.setAdapter(billsBannerAdapter);
            
            // The indicator follows the same RecyclerView and shows at most three dots at a time,
            // even with more banners.
            ScrollingPagerIndicator recyclerIndicator = rootView.findViewById(R.id.bannerIndicator);
            recyclerIndicator.attachToRecyclerView(recyclerBannerLayout);
            recyclerIndicator.setDotColor(ColorUtils.getColor(activity, R.color.three_dot_indicator_inactive));
            recyclerIndicator.setSelectedDotColor(ColorUtils.getColor(activity, R.color.three_dot_indicator_active));
            recyclerIndicator.setPadding(1, 0, 0, 0);
            recyclerIndicator.setVisibleDotCount(3);
            
            // Banners are added in a fixed order: dynamic cards, then one account-state banner,
            // then referral, remittance, SIM binding, PDT, MPIN and LRS.
            ArrayList<BannerInfo> list = new ArrayList<>();
            
            // Dynamic cards are sorted by ascending render order in place and each becomes a
            // BANNER_RED_DYNAMIC entry with title and description only. No status is set on them,
            // so a click on one reaches the callback with no token.
            if (ApplicationData.instance != null && ApplicationData.instance.getDynamicBanners() != null && ApplicationData.instance.getDynamicBanners().size() > 0) {
                ArrayList<ContentCard> feedResponse = ApplicationData.instance.getDynamicBanners();
                ApplicationData.instance.getDynamicBanners().sort(Comparator.comparingInt(ContentCard::getRenderOrder));

                for (int i = 0; i < feedResponse.size(); i++) {
                    BannerInfo bannerInfo = new BannerInfo();
                    bannerInfo.setBannerTitle(feedResponse.get(i).getTitle());
                    bannerInfo.setBannerDesc(feedResponse.get(i).getDescription());
                    bannerInfo.setBannerType(BannerInfo.BANNER_RED_DYNAMIC);
                    
                    list.add(bannerInfo);
                    
                }
            }
            
            // This reads getUserConfigResponse without a null test; with no response the call
            // throws and the whole refresh stops in the outer catch.
            if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                
                
                // For users not yet fully activated, at most one state banner is added. The
                // account-creation status is checked first; only when it is COMPLETE do the dw
                // account status, and then the trade status, decide.
                if (!isFullyActivated()) {
                    String accountCreationStatus = getAccountCreationStatus();
                    String dwAccountStatus = getDwAccountStatus();
                    String dwTradeStatus = getDwTradeStatus();
                    // Example: account COMPLETE, dw account COMPLETE and trade ACCOUNT_BLOCK adds
                    // one red banner with status ACCOUNT_BLOCK. All three COMPLETE adds nothing,
                    // though isFullyActivated would then be true and this block would not run at
                    // all.
                    if (accountCreationStatus.equalsIgnoreCase(COMPLETE)) { // SA creation complete check dw case
                        if (dwAccountStatus.equalsIgnoreCase(COMPLETE)) {
                            if (dwTradeStatus.equalsIgnoreCase(COMPLETE)) {
                            
                            
                            } else if (dwTradeStatus.equalsIgnoreCase(NEW_TRADES_RESTRICTED)) {
                                BannerInfo bannerInfo = new BannerInfo();
                                bannerInfo.setBannerTitle(activity.getString(R.string.drive_wealth_status));
                                bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                                bannerInfo.setStatus(dwTradeStatus);
                                bannerInfo.showLeftIcon();
                                bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                                bannerInfo.setVkyc(false);
                                list.add(bannerInfo);
                            } else if (dwTradeStatus.equalsIgnoreCase(ACCOUNT_BLOCK)) {
                                BannerInfo bannerInfo = new BannerInfo();
                                bannerInfo.setBannerTitle(activity.getString(R.string.account_block));
                                bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                                bannerInfo.setStatus(dwTradeStatus);
                                bannerInfo.showLeftIcon();
                                bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                                bannerInfo.setVkyc(false);
                                list.add(bannerInfo);
                            
                            } else if (dwTradeStatus.equalsIgnoreCase(BROKER_ACCOUNT_CREATION)) {
                                BannerInfo bannerInfo = new BannerInfo();
                                bannerInfo.setBannerTitle(activity.getString(R.string.account_creation_pending));
                                bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                                bannerInfo.setStatus(dwTradeStatus);
                                bannerInfo.showLeftIcon();
                                bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                                bannerInfo.setVkyc(false);
                                list.add(bannerInfo);
                            }

                        } else if (dwAccountStatus.equalsIgnoreCase(DW_ACCOUNT_REVOKED)) {
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setBannerTitle(activity.getString(R.string.account_revoked));
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                            bannerInfo.showLeftIcon();
                            bannerInfo.setStatus(dwAccountStatus);
                            bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                            bannerInfo.setVkyc(false);
                            list.add(bannerInfo);
                        
                        } else if (dwAccountStatus.equalsIgnoreCase(DW_ACCOUNT_CLOSED)) {
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setBannerTitle(activity.getString(R.string.account_closed_info));
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                            bannerInfo.showLeftIcon();
                            bannerInfo.setStatus(dwAccountStatus);
                            bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                            bannerInfo.setVkyc(false);
                            list.add(bannerInfo);
                        
                        } else if (dwAccountStatus.equalsIgnoreCase(ACCOUNT_BLOCK)) {
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setBannerTitle(activity.getString(R.string.account_block_info));
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                            bannerInfo.showLeftIcon();
                            bannerInfo.setStatus(dwAccountStatus);
                            bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                            bannerInfo.setVkyc(false);
                            list.add(bannerInfo);
                        
                        
                        } else if (dwAccountStatus.equalsIgnoreCase(BROKER_ACCOUNT_CREATION)) {
                            BannerInfo bannerInfo = new BannerInfo();
                            bannerInfo.setBannerTitle(activity.getString(R.string.account_creation_pending));
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                            bannerInfo.showLeftIcon();
                            bannerInfo.setStatus(dwAccountStatus);
                            bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                            bannerInfo.setVkyc(false);
                            list.add(bannerInfo);
                        }
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(SA_CREATION_PROGRESS)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.account_creation_pending));
                        bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.showLeftIcon();
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    } else if (accountCreationStatus.equalsIgnoreCase(SA_CREATION_FAILED)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.banner_account_creation_failed));
                        bannerInfo.setBannerDesc(activity.getString(R.string.banner_account_creation_failed_desc));
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.showLeftIcon();
                        bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(VKYC_REJECTED) || (accountCreationStatus.equalsIgnoreCase(VKYC_PENDING) && DashboardNavigator.findKycItemByKey("vkyc") != null && !DashboardNavigator.isKycFlagSet("vkyc") && findKycItemByKey("vkyc").getStatusText().equalsIgnoreCase("auto_discard"))) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.vkyc_rejected));
                        bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more_vkyc));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                        bannerInfo.setVkyc(true);
                        bannerInfo.setVkycPendingCountdown(ApplicationData.instance.getUserConfigResponse().getData().getDaysToVkyc());
                        list.add(bannerInfo);
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(VKYC_PROGRESS)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.vkyc_review_in_progress));
                        bannerInfo.setBannerDesc(activity.getString(R.string.you_will_be_informed));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(COMPLETE_KYC)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.complete_your_kyc));
                        bannerInfo.setBannerDesc(activity.getString(R.string.click_to_complete_kyc_start_trade));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(VKYC_PENDING)) {
                        
                        
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.vkyc_pending));
                        // The day count is put into the description with a singular or plural
                        // word. For example, getDaysToVkyc 1 gives "1" and "day", while 3 gives
                        // "3" and "days"; 0 also takes "days".
                        if (ApplicationData.instance.getUserConfigResponse().getData().getDaysToVkyc() == 1) {
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_to_complete_kyc_start_trade_vkyc, String.valueOf(ApplicationData.instance.getUserConfigResponse().getData().getDaysToVkyc()), "day"));
                        } else
                            bannerInfo.setBannerDesc(activity.getString(R.string.click_to_complete_kyc_start_trade_vkyc, String.valueOf(ApplicationData.instance.getUserConfigResponse().getData().getDaysToVkyc()), "days"));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(true);
                        bannerInfo.setVkycPendingCountdown(ApplicationData.instance.getUserConfigResponse().getData().getDaysToVkyc());
                        list.add(bannerInfo);
                    
                    } else if (accountCreationStatus.equalsIgnoreCase(BROKER_ACCOUNT_CREATION)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.account_creation_pending));
                        bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    } else if (accountCreationStatus.equalsIgnoreCase(RESUBMIT_PAN)) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.resubmit_pan));
                        bannerInfo.setBannerDesc(activity.getString(R.string.click_here_to_know_more));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(accountCreationStatus);
                        bannerInfo.setBannerType(BannerInfo.BANNER_RED);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    }
                    
                } else {
                    if (!DashboardNavigator.isSignupFlagSet("risk_assement_complete")) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.complete_risk_profile));
                        bannerInfo.setBannerDesc(activity.getString(R.string.start_building_wealth));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(RISK_ASSESSMENT);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    } else if (!DashboardNavigator.isSignupFlagSet("investment_builder_completed")) {
                        BannerInfo bannerInfo = new BannerInfo();
                        bannerInfo.setBannerTitle(activity.getString(R.string.complete_risk_profile));
                        bannerInfo.setBannerDesc(activity.getString(R.string.start_building_wealth));
                        bannerInfo.showLeftIcon();
                        bannerInfo.setStatus(RISK_ASSESSMENT);
                        bannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                        bannerInfo.setVkyc(false);
                        list.add(bannerInfo);
                    }
                }
                
                // Only when an account open date is present: it is reformatted to "dd MMMM yyyy"
                // and today's date is parsed as "dd MMMM, yyyy". If either parse throws, the outer
                // catch skips everything after this point, including setting the banner list.
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getAccountOpenDate() != null && !ApplicationData.instance.getUserConfigResponse().getData().getAccountOpenDate().isEmpty()) {
                    
                    String formattedToday = AppUtils.formatDayMonthYearLong(ApplicationData.instance.getUserConfigResponse().getData().getAccountOpenDate());
                    String anotherDate = AppUtils.getCurrentDate();
                    SimpleDateFormat dateFormatResponse = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                    SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH);
                    
                    // Parse both dates into Date objects
                    Date date1 = dateFormatResponse.parse(formattedToday);
                    Date date2 = dateFormatCurrent.parse(anotherDate);
                    
                    int days = AppUtils.daysBetweenDates(date1, date2);
                    
                    // The referral banner needs isReferralEligible to be present and false, and
                    // fewer than 7 days between the two dates. For example, 3 days adds it and 7
                    // does not. A null eligibility value never adds it.
                    if (ApplicationData.instance.getUserConfigResponse().getData().isReferralEligible() != null && !ApplicationData.instance.getUserConfigResponse().getData().isReferralEligible()) {
                        if (AppUtils.daysBetweenDates(date1, date2) < 7) {
                            BannerInfo bannerInfo2 = new BannerInfo();
                            bannerInfo2.setBannerTitle(activity.getString(R.string.referral_banner_title));
                            bannerInfo2.setBannerDesc(activity.getString(R.string.referral_banner_short_description));
                            bannerInfo2.setStatus(REFERRAL);
                            bannerInfo2.showLeftIcon();
                            bannerInfo2.setBannerType(BannerInfo.BANNER_BLUE);
                            bannerInfo2.setVkyc(false);
                            list.add(bannerInfo2);
                            
                        }
                        
                    }
                    
                }
                if (isRemittanceBannerVisible) {
                    BannerInfo remittanceBannerInfo = new BannerInfo();
                    remittanceBannerInfo.setBannerTitle(activity.getString(R.string.incomplete_remittances));
                    remittanceBannerInfo.setBannerDesc(activity.getString(R.string.approve_remittances));
                    remittanceBannerInfo.setStatus(REMITTANCE);
                    remittanceBannerInfo.showLeftIcon();
                    remittanceBannerInfo.setBannerType(BannerInfo.BANNER_GREEN);
                    remittanceBannerInfo.setVkyc(false);
                    list.add(remittanceBannerInfo);
                }
                
                // SIM binding is asked for only once getKycStatus, getDwAccountStatus and
                // getDwTradeStatus are all COMPLETE; each of these checks calls the status methods
                // again.
                if (isFullyActivatedWithKyc() && !isSimBound()) {
                    BannerInfo bannerInfo3 = new BannerInfo();
                    bannerInfo3.setBannerTitle(activity.getString(R.string.complete_sim_binding));
                    bannerInfo3.setBannerDesc(activity.getString(R.string.sim_binding_desc));
                    bannerInfo3.setStatus(SIM_BINDING);
                    bannerInfo3.showLeftIcon();
                    bannerInfo3.setBannerType(BannerInfo.BANNER_GREEN);
                    bannerInfo3.setVkyc(false);
                    list.add(bannerInfo3);
                }
                // The PDT banner can appear alongside the SIM binding one; both need full
                // activation but no condition makes them exclude each other.
                if (isFullyActivatedWithKyc() && isPdtViolated()) {
                    BannerInfo bannerInfo4 = new BannerInfo();
                    bannerInfo4.setBannerTitle(activity.getString(R.string.new_trade_restricted));
                    bannerInfo4.setBannerDesc(activity.getString(R.string.new_trade_restricted_desc));
                    bannerInfo4.setStatus(PDT_VIOLATION);
                    bannerInfo4.showLeftIcon();
                    bannerInfo4.setBannerType(BannerInfo.BANNER_RED);
                    bannerInfo4.setVkyc(false);
                    list.add(bannerInfo4);
                }
                // The MPIN banner comes after SIM binding is done, and only for non-ETB users
                // whose MPIN is not set or restricted. Because isMpinSetOrRestricted is already
                // true for ETB users, the last test repeats that exclusion.
                if (isFullyActivatedWithKyc() && isSimBound() && !isMpinSetOrRestricted() && !isEtbUser()) {
                    BannerInfo bannerInfo4 = new BannerInfo();
                    bannerInfo4.setBannerTitle(activity.getString(R.string.secure_bank_mpin));
                    bannerInfo4.setBannerDesc(activity.getString(R.string.set_mpin_fast_secure_trans));
                    bannerInfo4.setStatus(SET_MPIN);
                    bannerInfo4.showLeftIcon();
                    bannerInfo4.setBannerType(BannerInfo.BANNER_GREEN);
                    bannerInfo4.setVkyc(false);
                    list.add(bannerInfo4);
                }
                
                // LRS improvement banner, unless just dismissed: needs the stored flag still "false",
                // a fully activated account, SIM binding and the remote config switch
                if (!lrsBannerDismissed) {
                    
                    // Assigned only inside the gate below, from the remote feature flag.
                    boolean lrsBannerEnabled;
                    String lrsFlag = "false";
                    try {
                        SharedPreferences prefs = activity.getApplicationContext()
                                .getSharedPreferences("LrsImprovementPrefs", Context.MODE_PRIVATE);
                        lrsFlag = prefs.getString("LRS_IMPROVEMENT", "false");
                    } catch (Exception e) {
                        // Fallback to false if SharedPreferences read fails
                        e.getMessage();
                    }
                    
                    // The stored flag is compared with "false" ignoring case, so any other stored
                    // value hides the banner for good. The remote config is read only when the
                    // account is activated and SIM-bound.
                    if (lrsFlag.equalsIgnoreCase("false") && isFullyActivatedWithKyc() && isSimBound()) {
                        
                        lrsBannerEnabled = RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.LRS_IMPROVEMENT_BANNER);
                        if (lrsBannerEnabled) {
                            BannerInfo lrsBanner = new BannerInfo();
                            lrsBanner.setBannerTitle(activity.getString(R.string.us_investing_simplified));
                            lrsBanner.setBannerDesc(activity.getString(R.string.us_investing_simplified_desc));
                            lrsBanner.setStatus(LRS_IMPROVEMENT_BANNER);
                            lrsBanner.showLeftIcon();
                            lrsBanner.setBannerType(BannerInfo.BANNER_BLUE);
                            lrsBanner.setVkyc(false);
                            list.add(lrsBanner);
                        }
                    }
                }
            }
            // Hands the finished list to the new adapter. Example: two banners show the indicator,
            // frame and divider; one banner hides the indicator only; an empty list hides all
            // three.
            billsBannerAdapter.setBannerModels(list);
            recyclerIndicator.setVisibility(list.size() > 1 ? View.VISIBLE : View.GONE);
            frameCompleteKyc.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            divider.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);
            // Called last, after the list and visibilities are set, with the shimmer and banner
            // frame views and false.
            ViewUtils.toggleViewPair(shimmerFrameLayout, frameCompleteKyc, false);
            
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Walks the investment-builder status list in the order received and returns the sort key of
     * the first entry not yet done, or the empty string when all are done or the list is missing.
     */
    public static String getFirstIncompleteProfileQuestion() {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getUserInvestmentBuilderStatus() != null) {
            List<QuestionEntry> statuses = userConfigResponse.getData().getUserInvestmentBuilderStatus();
            for (int i = 0; i < statuses.size(); i++) {
                if (!statuses.get(i).getStatus()) {
                    return statuses.get(i).getSortKey();
                }
            }
        }
        return "";
    }
    
    /**
     * The loop stops at the first entry not done, so the result is true only when every entry is
     * done. With an empty or missing list the static field is not touched, and the value from the
     * previous call, initially false, is returned.
     */
    public static boolean isProfileBuilderComplete() {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getUserInvestmentBuilderStatus() != null) {
            List<QuestionEntry> statuses = userConfigResponse.getData().getUserInvestmentBuilderStatus();
            for (int i = 0; i < statuses.size(); i++) {
                if (!statuses.get(i).getStatus()) {
                    profileBuilderStatus = false;
                    break;
                } else {
                    profileBuilderStatus = true;
                }
            }
        }
        return profileBuilderStatus;
    }
    
    /**
     * Sorts the config's risk status list in place by AppUtils.compareNumericIfNumbers on the sort
     * keys, then returns the first key whose status is false. The sort changes the order that
     * other readers of the same list see afterwards.
     */
    public static String getFirstIncompleteInvestmentQuestion() {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getUserRiskStatus() != null) {
            List<RiskStatus> statuses = userConfigResponse.getData().getUserRiskStatus();
            Collections.sort(statuses, (a, b) -> AppUtils.compareNumericIfNumbers(a.getSortKey(), b.getSortKey()));
            for (int i = 0; i < statuses.size(); i++) {
                if (!statuses.get(i).getStatus()) {
                    return statuses.get(i).getSortKey();
                }
            }
        }
        return "";
    }
    
    /**
     * Starts RiskAssessmentActivity through launchActivityForResult only when the risk status list
     * is present; otherwise the call does nothing and the caller is not notified.
     */
    public static void launchRiskAssessment(Activity activity, int requestCode) {
        ApiResponse userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        if (userConfigResponse != null && userConfigResponse.getData() != null && userConfigResponse.getData().getUserRiskStatus() != null) {
            DashboardNavigator.launchActivityForResult(activity, requestCode, RiskAssessmentActivity.class);
        }
    }
    
    /**
     * False when no config or data is loaded, otherwise the config's remittance flag.
     */
    public static boolean isRemittanceEnabled() {
        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null &&
                ApplicationData.instance.getUserConfigResponse().getData().isRemittanceAllowed()) {
            return true;
        }
        return false;
    }

    /**
     * All four signup components must be set; isSignupFlagSet already returns false for a missing
     * config, so the catch only covers failures inside the list scan.
     */
    public static boolean isSignupComplete() {
        try {
            return (isSignupFlagSet("mobile_verified") && isSignupFlagSet("signup_profile_complete") && isSignupFlagSet("setup_passcode") && isSignupFlagSet("personal_details_completed"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Returns true when no user config or no config data is loaded,
     * otherwise the data's incomplete flag.
     */
    public static boolean isDataIncomplete() {
        if (ApplicationData.instance.getUserConfigResponse() == null) {
            return true;
        }
        if (ApplicationData.instance.getUserConfigResponse().getData() == null) {
            return true;
        }
        return ApplicationData.instance.getUserConfigResponse().getData().isDataIncomplete();
    }
    
    /**
     * True only when account creation, dw account and dw trade status all return COMPLETE. A
     * missing config, or any of them giving its fallback token, gives false.
     */
    public static boolean isFullyActivated() {
        boolean isFullyActivated = false;
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (getAccountCreationStatus().equalsIgnoreCase(COMPLETE) && getDwAccountStatus().equalsIgnoreCase(COMPLETE) && getDwTradeStatus().equalsIgnoreCase(COMPLETE)) {
                    isFullyActivated = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFullyActivated;
    }

    /**
     * Same as isFullyActivated but with getKycStatus in place of getAccountCreationStatus. The
     * broker-stage states are not part of getKycStatus, but a dw_user_creation item that is
     * revoked, closed or blocked still blocks it through getDwAccountStatus.
     */
    public static boolean isFullyActivatedWithKyc() {
        boolean isFullyActivated = false;
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (getKycStatus().equalsIgnoreCase(COMPLETE) && getDwAccountStatus().equalsIgnoreCase(COMPLETE) && getDwTradeStatus().equalsIgnoreCase(COMPLETE)) {
                    isFullyActivated = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFullyActivated;
    }
    
    
    /**
     * False whenever the config or its data is not loaded.
     */
    public static boolean isEtbUser() {
        if (
                ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().isEtbFlag()
        ) return true; else return false;
    }

    /**
     * True only with loaded data whose PDT flag is set; it drives both the PDT banner and its
     * sheet.
     */
    public static boolean isPdtViolated() {
        if (
                ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().isPdtFlagged()
        ) return true; else return false;
    }

    /**
     * True only when the account type string equals "2", ignoring case; a null type or missing
     * data gives false.
     */
    public static boolean isSpecialAccountType() {
        try {
            return ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getAccountType() != null && ApplicationData.instance.getUserConfigResponse().getData().getAccountType().equalsIgnoreCase("2");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the config's SIM binding flag; no config or data means not bound.
     */
    public static boolean isSimBound() {
        if (
                ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().hasSimBinding()
        ) return true; else return false;
    }

    /**
     * True when the dw account is blocked or the user is ETB. The MPIN banner is hidden in either
     * case, and isMpinReset returns the same value.
     */
    public static boolean isMpinSetOrRestricted() {
        if (
                ApplicationData.instance.getUserConfigResponse() != null &&
                        ApplicationData.instance.getUserConfigResponse().getData() != null
                        && (ApplicationData.instance.getUserConfigResponse().getData().isDwBlocked() || ApplicationData.instance.getUserConfigResponse().getData().isEtbFlag())
        ) return true; else return false;
    }

    
    /**
     * thisObject serves as both Context and caller, so it is started from and then finished. With
     * email verified, completed profile and personal details lead to SignInActivity and anything
     * less to OnboardingMainActivity. Without email verification nothing is launched: the loader
     * is shown and a mail-token request is sent, and confirmationListener gets the response.
     */
    public static void navigateAfterEmailCheck(ConfirmationMessageCard thisObject,
                                               FrameLayout loaderVisibilityLayout,
                                               EmailRequest emailRequest,
                                               RestRepository restRepository,
                                               ConfirmationMessageCard confirmationListener) {
        if (isSignupFlagSet("email_verified")) {
            if (isSignupFlagSet("signup_profile_complete")) {
                if (isSignupFlagSet("personal_details_completed")) {
                    currentIntent = new Intent(thisObject, SignInActivity.class);
                    currentIntent.putExtra("fromScreen", "signIn");
                    thisObject.startActivity(currentIntent);
                    thisObject.finish();
                } else {
                    currentIntent = new Intent(thisObject, OnboardingMainActivity.class);
                    thisObject.startActivity(currentIntent);
                    thisObject.finish();
                }
            } else {
                currentIntent = new Intent(thisObject, OnboardingMainActivity.class);
                thisObject.startActivity(currentIntent);
                thisObject.finish();
            }
        } else {
            // The loader is only shown here, and the request is passed to executeRequest with
            // confirmationListener, not thisObject, as its callback, so whatever hides the loader
            // must act on that response.
            loaderVisibilityLayout.setVisibility(View.VISIBLE);
            restRepository.executeRequest("v1/send_mail_token_v2/", confirmationListener,
                    restRepository.apiInterfaceOnBoarding60Secs.sendMailToken(ApplicationData.instance.getAccessToken(), emailRequest));
        }
    }

    /**
     * The user's KYC flow from the config ("E" for an existing bank customer); empty when no
     * config is loaded.
     */
    public static String getInvestorType() {
        if (ApplicationData.instance.getUserConfigResponse() == null || ApplicationData.instance.getUserConfigResponse().getData() == null
                || ApplicationData.instance.getUserConfigResponse().getData().getUserKycFlow() == null) {
            return "";
        }
        return ApplicationData.instance.getUserConfigResponse().getData().getUserKycFlow();
    }

    /**
     * An MPIN set now replaces an earlier one when one was already set or restricted, as the
     * header in SetMPinActivity reads it.
     */
    public static boolean isMpinReset() {
        return isMpinSetOrRestricted();
    }
}
