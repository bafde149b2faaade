/*
 * Runs the signed-in home screen: a bottom bar whose tabs swap dashboard, goal, trade,
 * change-savings and, behind a remote flag, mutual-fund fragments into one container, under a
 * header that follows the tab, plus rotating search hints, a market-holiday banner and a
 * collapsible remittance list. onCreate checks the session, calls init to bind views and build the
 * tabs, then fires requests whose answers return to onError2 or onComplete, keyed by endpoint tag.
 * Deep links, notifications, intent extras and restored state all end in onSelect, onItemSelected
 * or openUiSection, which share currentTab, productName and tabpos. Invested flags from the user
 * config pick each tab's fragment.
 */
package com.talvaren.android.common_for_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.build_byo_v2.BuildDashboardFragment;
import com.talvaren.android.activity.change_savings.fragments.ChangeSavingComingSoonFragment;
import com.talvaren.android.activity.change_savings.fragments.InvestedSummaryDashboardFragment;
import com.talvaren.android.activity.change_savings.fragments.SaveChangesDashboardFragment;
import com.talvaren.android.activity.dashboard.BottomSpaceItemDecoration;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.dashboard.InviteCashbackBottomSheet;
import com.talvaren.android.activity.dashboard.NoOpRecyclerListener;
import com.talvaren.android.activity.fractions.FractionDashboardFragment;
import com.talvaren.android.activity.goal.cancel_goal.CancelGoalSuccessActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSetupActivity;
import com.talvaren.android.activity.goal.create_goal.GoalSuccess;
import com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet;
import com.talvaren.android.activity.goal.mini_module.GoalPortfolioMiniModuleActivity;
import com.talvaren.android.activity.goal.non_invested_user.GoalDashboardFragment;
import com.talvaren.android.activity.goal.pause_goal.GoalPauseSuccessActivity;
import com.talvaren.android.activity.goal.resume_goal.ResumeGoalFragment;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.minimodule.YourPortfolioBottomSheet;
import com.talvaren.android.activity.minimodule.add_on_services.ConfirmLinkDistributorBottomSheet;
import com.talvaren.android.activity.minimodule.buying_power.BuyingPowerActivity;
import com.talvaren.android.activity.minimodule.local_language.LanguageResponse;
import com.talvaren.android.activity.minimodule.yes_bank.LrsOrderDetailsActivity;
import com.talvaren.android.activity.minimodule.yes_bank.YesBankActivity;
import com.talvaren.android.activity.mutual_funds.PortfolioFragment;
import com.talvaren.android.activity.new_easy_savings.EasySavingsDetailsActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.new_onboarding.risk_assessment.RiskAssessmentActivity;
import com.talvaren.android.activity.new_onboarding.setup_account.VKYCActivity;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.activity.profile.InvestmentBuilderActivity;
import com.talvaren.android.activity.profile.MainMenuActivity2;
import com.talvaren.android.activity.profile.messages.AllMessagesBottomSheet;
import com.talvaren.android.activity.profile.rewards.RewardsCouponsActivity;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.activity.protrade.proPortfolio.ActivityProPortfolio;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.refferal.AvailRefrralOfferActivity;
import com.talvaren.android.activity.search.GlobalSearchBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.SplashScreen;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.CardRateManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.goal.BottomNavAdapter;
import com.talvaren.android.data_controls.goal.ItemCallback;
import com.talvaren.android.data_controls.goal.OnItemSelectedListener;
import com.talvaren.android.parsing_pojoUtility.DeviceTrackingData;
import com.talvaren.android.parsing_pojoUtility.LanguageRequest;
import com.talvaren.android.parsing_pojoUtility.OrderVisitRequest;
import com.talvaren.android.response_pojoUtility.ErrorResponse;
import com.talvaren.android.response_pojoUtility.ImageTextItem;
import com.talvaren.android.response_pojoUtility.goal_details.GoalDetails;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalDetailsResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkResult;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wajahatkarim3.easyflipview.EasyFlipView;

import app.callback4.DialogListener;
import callbacks.NavigationListener;
import compat.ColorUtils;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import app.distributor.DistributorResponse;
import app.invite2.InviteResponse;
import listeners.FullscreenCloseListener;
import listeners.ItemClickListener;
import app.market.MarketResponse;
import app.model.ApiResponse;
import app.model.instrument.InstrumentListResponse;
import orders.RequestedAmount;
import orders.SettledAmount;
import prefs.PrefKeys;
import prefs.PrefsUtil;
import app.transaction2.DepositDetails;
import app.transaction2.TransactionErrorResponse;
import app.transaction2.TransactionResponse;
import unnamed.BundleUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Receives the callbacks it implements: onSelect and onItemSelected for tab changes, onError2 and
 * onComplete for every repository request it passes itself to, and onUserConfigLoaded for
 * user-config loads; the conversion-rate and user-config-error handlers are left empty.
 */
public class CommonOnBoardingActivity extends BaseActivity implements ItemCallback, OnItemSelectedListener, ApiCallback, UserConfigManager.UserConfigListener, AppUtils.ConversionRateCallback, NavigationListener, ItemClickListener {
    /**
     * Facebook SDK callback manager, replaced with a new instance in each onCreate;
     * onActivityResult hands every result to it before any fragment sees it, so it has to exist
     * before a result can arrive.
     */
    public static com.facebook.CallbackManager callbackManager;
    private static String TAG = "com.talvaren.android.common_for_app.CommonOnBoardingActivity";
    /**
     * Points at the most recently created activity; assigned in onCreate and not cleared by the
     * code here.
     */
    private static CommonOnBoardingActivity instance;
    /**
     * Cleared to null each time the invite sheet is shown from the invite-tracker answer in
     * onError2.
     */
    public static Intent latestDeepLink;
    public FullscreenCloseListener closeFullscreenVideo;
    /**
     * Snapshot of the shared user config, taken in init and again when the goal or trade tab is
     * selected; init reads the invested flags from it.
     */
    ApiResponse userConfigResponse;
    ChangeSavingComingSoonFragment changeSavingComingSoonFragment;
    ProTradeDashboardFragment2 proTradeDashboardInvestedUserFragment;
    ProTradeDashboardFragment proTradeDashboardFragment;
    BottomNavAdapter bottomNavigationAdapter;
    RecyclerView navigation;
    FrameLayout progressBar;
    /**
     * Screen width in pixels, measured once in init and handed to every BottomNavAdapter built
     * afterwards.
     */
    int width;
    ImageTextItem bottomNavigation;
    /**
     * Tab items for the bottom bar, filled once in init in a fixed order (dashboard, goals, trade,
     * change, then mutual funds when that remote flag is on), so an item's position equals the
     * index that onSelect switches on.
     */
    ArrayList<ImageTextItem> arrayList = new ArrayList<>();
    boolean firstTime = true;
    /**
     * Index last passed to onSelect; stays -1 until a tab is first selected. The search card
     * listeners read it.
     */
    int selectedBottomTab = -1;
    /**
     * Index of the tab the bar highlights: each new BottomNavAdapter gets it, onSaveInstanceState
     * stores it, and updateBuyingPowerBanner allows the banner only for 0 and 2.
     */
    int currentTab = 0;
    ConstraintLayout containerBox;
    private ConstraintLayout complete_layout;
    protected ConstraintLayout cl_no_buying_power;
    private CardView expend1;
    private ImageView profileImage;
    DashboardFragment dashBoardFragment;
    GoalDashboardFragment goalDashboardFragment;
    com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment goalDashboardInvestedUserFragment;
    InvestedSummaryDashboardFragment investedSummaryDashboardFragment;
    SaveChangesDashboardFragment saveChangesDashboardFragment;
    private ImageView humbergerIcon;

    private int page = 1;
    private int pageSize = 5000;
    boolean isScreenLocked = false;
    /**
     * Invite tracker id sent with the tracker request and passed on in the invite sheet's
     * arguments.
     */
    String tracker_uuid = "";
    /**
     * Unique code from the last assign-distributor deep link, handed to the confirm-link sheet.
     */
    String distributorCode = "";
    /**
     * Invested flags copied from the user config in init, onUserConfigLoaded and, for goals,
     * onNewIntent; a null field in the config keeps the old value. isProInvested chooses
     * ProTradeDashboardFragment2 over ProTradeDashboardFragment and isGoalInvested the invested
     * goal fragment over GoalDashboardFragment; isProInvested also sets an analytics user
     * property, and both gate forwarding in onActivityResult.
     */
    private boolean isChangeInvested =false;
    private boolean isProInvested = false;
    private boolean isGoalInvested = false;
    private boolean isBuildInvested = false;
    private boolean isGoalDeepLink = false;
    /**
     * Set by the sms_read_access deep link just before it selects tab 3; the change case of
     * onSelect reads it once, resets it, and then restores the header only if it is hidden.
     */
    private boolean isChangeDeepLink = false;
    private boolean isDeclined = false;
    /**
     * Pending deep link copied from ApplicationData in onResume; handleDeepLink clears it before
     * acting, and a call with a null uri replays whatever is still held here.
     */
    private Uri dynamicLink = null;
    private String goalId;
    String finalCalculation = "";
    String mainTitle;
    /**
     * Reused message sheets, one per kind of message; callers check isAdded before show, so a
     * second tap while a sheet is up does nothing. bottomSheetFragment also serves as the guard
     * that stops the invite sheet in onError2 and is passed to AppUtils.checkOnboardingWithDialog
     * by the bank and wallet deep links.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet  bottomSheetFragmentReferralError = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFractions = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentGoal = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentChangeSaving = new FilterBottomSheet();
    /**
     * Label of the last selected tab as passed to onSelect; starts as dashboard, is saved with the
     * instance state and decides which fragment onActivityResult forwards to.
     */
    String productName = "dashboard";
    private MaterialCardView card_search,bellCard,giftCard;
    /**
     * The heading shows the greeting on every tab; its end drawable and touch listener are
     * replaced on each switch, and the drawable marks where the info-sheet tap area sits.
     */
    private TextView goals_heading, goals_subheading;
    ConstraintLayout constraintCardSearch;
    private ImageView image_profile_flip;
    EasyFlipView easyFlipView;
    protected MaterialCardView card_navigation;
    /**
     * Values taken from the invite-tracker answer in onError2; whether getPortfolio_Id is non-null
     * decides if the invite sheet opens as OpenBYO or Normal.
     */
    String getPortfolio_Id, UserProfile, CompanyIcon, Username, getTimeDate, createdTime, currentTime;
    private TextView tvMutualFundsHeading;
    boolean isOpenGoalSetup = false;
    /**
     * Set when an intent carries completeGoal; the next goal-tab selection in onSelect skips the
     * don't-show prompt and clears the flag again.
     */
    boolean isGoalActivity = false;
    /**
     * Copied from the launching intent's from extra in onCreate.
     */
    protected String from = "";
    FractionDashboardFragment fractionsDashboardFragment;
    com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment fractionsDashboardInvestedUserFragment;
    BuildDashboardFragment buildDashboardFragment;
    /**
     * Header block that is hidden while an onboarding fragment fills the goal or trade tab and
     * made visible again by the other switches.
     */
    ConstraintLayout profileLayout;
    private AppCompatButton btnBannerAddCash;
    Dialog dialogInviteByo;
    Dialog dialogInviteFraction;
    InviteCashbackBottomSheet invitePopupBottomSheetDialogFragment = new InviteCashbackBottomSheet();
    /**
     * The activity itself as ItemCallback; deep links, notifications and restore all switch tabs
     * through it, so they get the same bookkeeping as a tap on the bar.
     */
    ItemCallback navigationInterface = this;
    /**
     * Backing list of RemittanceStatusAdapter, which receives this same instance in
     * setupRemittanceList; it is only cleared, refilled or trimmed in place so the adapter keeps
     * seeing it.
     */
    List<DepositDetails> allTxnArrayList = new ArrayList<>();
    AppCompatImageView ivUserProfile,ivCompanyIcon;
    AppCompatTextView tvUsername,tvHaveYouSentInvite,tvHaveYouSentInviteValue,tvTimeValidity,tvSkip,tvDecline,feeCharges,feeChargesContent;
    ConstraintLayout root;
    AppCompatButton btnUseToBuy,btnContinueDashboard;
    /**
     * Sub-tab index handed to the invested goal fragment as goals and to
     * ProTradeDashboardFragment2 as trade; deep links set it before switching tab, for example
     * goals_home to 0 and a plain goal link to 2.
     */
    private int tabpos;
    private String[] companyIdArray = new String[0];
    /**
     * One-element list holding the symbol or instrument id of a stock deep link; its array copy is
     * what the quotes request sends.
     */
    protected ArrayList<String> companyId = new ArrayList<>();
    private RestRepository repository;
    private String appreciateId = "";
    /**
     * Instrument fields filled from the first entry of a get_quotes answer in onError2 before
     * StockDetailsActivity is opened with them.
     */
    protected String instrumentStatus = "ACTIVE", marketStatus, product, streamingRic;
    protected String ricSymbolName,ricSymbol;
    protected String ricSymbolNameN = "";
    protected String stockName, stockDesc, stockImage, stockPerformer;
    protected String stockType, stockValue;
    protected String symbol;
    protected String selectedPeriodData = "1D";
    protected String priceDayDifferenceValue, priceValue, mqttPricePercentage = "";
    protected double prevCloseValue,stockPrice,quotesStockPrice;
    protected double stockQuantity = 0;
    private boolean isFromDeepLink = false;
    protected double ratesUSD;
    /**
     * Main-thread handler created in init that runs the hint runnable; onDestroy removes the
     * runnable from it.
     */
    private Handler handler;
    /**
     * Search hints, four strings loaded in init before the runnable first runs.
     */
    private String[] hints;
    /**
     * Cycles the search hints: shows hints[i], moves i on and wraps it to 0 at the array's length,
     * then posts itself again. With four hints the text runs 0, 1, 2, 3, 0 and so on. i lives in
     * this runnable, so the cycle carries on where it stopped; init starts it with handler.post
     * and only onDestroy removes it.
     */
    @SuppressLint("ClickableViewAccessibility")
    Runnable runnable = new Runnable() {
        int i = 0;

        @Override
        public void run() {
            getTextSwitcher(CommonOnBoardingActivity.this).setText(getHints(CommonOnBoardingActivity.this)[i]);
            i++;
            if (i == getHints(CommonOnBoardingActivity.this).length) {
                i = 0;
            }
            getHandler(CommonOnBoardingActivity.this).postDelayed(this, 3000); // Change hints every 3 seconds
        }
    };
    private TextSwitcher textSwitcher;
    /**
     * Global search sheet; openGlobalSearch replaces it with a new instance on every open and
     * onNewIntent dismisses it when visible.
     */
    GlobalSearchBottomSheet searchBottomSheetFragment = new GlobalSearchBottomSheet();
    protected MaterialCardView cvRemittanceStatus, cvMore, cvClose;
    /**
     * Holiday banner filled and shown by the market-timing answer in onError2; its own close icon
     * hides it again.
     */
    View market_holiday_layout, line_view;
    private ImageView iv_close;
    private TextView tv_market_holiday_label1, tv_market_holiday_label2;
    protected AppCompatTextView  txvMore;
    View viewMoreClose;
    protected View view;
    protected ConstraintLayout clRemittanceStatus;
    protected RecyclerView rvRemittanceStatus;
    /**
     * Row of the remittance order being closed; the row is removed from the list right after the
     * visit request is sent.
     */
    private int remittancePos;
    protected String remittanceOrderId;
    protected AppCompatImageView imgMoreClose;
    /**
     * Adapter over allTxnArrayList whose expanded flag decides whether the more or the close chip
     * is shown.
     */
    RemittanceStatusAdapter remittanceStatusAdapter;
    /**
     * One debounced listener shared by the more chip, the close chip and the overlay view; it
     * tells them apart by view id.
     */
    protected DebouncedClickListener onSingleClickListener;
    /**
     * Request code for the push permission request in onCreate, matched again in
     * onRequestPermissionsResult.
     */
    public static int PUSH_NOTIFICATION_PERMISSIONS = 100;
    private boolean accessCodeEnable;
    protected String updatedId;
    /**
     * Registered while the activity is constructed, because the activity result API needs
     * registration before the activity is started; requestSimPermissionsAndBind launches it for
     * the SIM-binding permissions.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(
                    new RequestMultiplePermissions(),
                    result -> {
                        // Show the SIM binding sheet once every requested permission was granted
                        if (!result.containsValue(Boolean.FALSE)) {
                            SimBindingScreens.showSimBindingSheet(this, null);
                        }
                    }
            );

    /**
     * The hint runnable reads the handler, hints and switcher through these static accessors
     * rather than through the fields directly.
     */
    public static Handler getHandler(CommonOnBoardingActivity instance){
        return instance.handler;
    }

    /**
     * Returns true only when the SIM is bound and either the user is an ETB user or, when not, the
     * vkyc KYC flag is set; every other mix of flags, an absent config and any exception thrown by
     * the checks give false.
     */
    public static boolean isKycComplete() {
        try {
            ApiResponse userConfig = ApplicationData.instance.getUserConfigResponse();
            // Before any user config is loaded the answer is false, which keeps the buying-power
            // banner hidden.
            if (userConfig == null || userConfig.getData() == null) {
                return false;
            }


            if (DashboardNavigator.isEtbUser() && DashboardNavigator.isSimBound()) {
                return true;
            }


            if (!DashboardNavigator.isEtbUser()
                    && DashboardNavigator.isSimBound()
                    && DashboardNavigator.isKycFlagSet("vkyc")) {
                return true;
            }

            boolean isEtbUser   = DashboardNavigator.isEtbUser();
            boolean isSimBoundd = DashboardNavigator.isSimBound();
            boolean vkycCompleted = DashboardNavigator.isKycFlagSet("vkyc");

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void checkLrsOrderStatus(TransactionErrorResponse response) {
        try {
            if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                response.getErrorStatus().getErrorCode().equalsIgnoreCase("00000");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String[] getHints(CommonOnBoardingActivity instance){
        return instance.hints;
    }

    public static ImageView getHamburgerIcon(CommonOnBoardingActivity instance){
        return instance.humbergerIcon;
    }

    public static TextSwitcher  getTextSwitcher(CommonOnBoardingActivity instance){
       return instance.textSwitcher;
    }

    /**
     * Builds a fresh search sheet on every call and keeps it in the field so onNewIntent can
     * dismiss it; an exception from show, such as the one raised once the activity state is saved,
     * is caught and printed.
     */
    public static void openGlobalSearch(CommonOnBoardingActivity instance){
        try {
            instance.searchBottomSheetFragment = new GlobalSearchBottomSheet();
            if (!instance.searchBottomSheetFragment.isAdded()) {
                instance.searchBottomSheetFragment.show(instance.getSupportFragmentManager(), "globalSearch");
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Hides the menu icon, then flips the profile view over 1000 ms with touch flipping turned off
     * and automatic flip-back on, and starts a DelayedVisibilityTimer for this activity. Any
     * exception, for example when init has not yet bound the flip view, is printed and ignored.
     */
    public static void startProfileFlip(CommonOnBoardingActivity instance) {
        try {
            if (instance.humbergerIcon != null) {
                instance.humbergerIcon.setVisibility(View.GONE);
            }
            instance.easyFlipView.setFlipDuration(1000);
            instance.easyFlipView.setFlipEnabled(true);
            instance.easyFlipView.flipTheView();
            instance.easyFlipView.setFlipOnTouch(false);
            instance.easyFlipView.setAutoFlipBack(true);
            new DelayedVisibilityTimer(instance).start();
        }catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Reacts only on ACTION_UP and only when the touch's X in the heading is at or beyond its width
     * minus its total right padding, which is where the end drawable sits. With a width of 900 and
     * padding of 60, touches from 840 open the sheet. The touch listeners return false, so
     * the event is not consumed.
     */
    public static void onGoalsHeadingTouchGoalInfo(CommonOnBoardingActivity commonOnBoardingActivity, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() >= (commonOnBoardingActivity.goals_heading.getWidth() - commonOnBoardingActivity.goals_heading.getTotalPaddingRight())) {
                commonOnBoardingActivity.openGoalsInfoSheet();
            }
        }
    }

    /**
     * Shows the no-buying-power banner and tints the navigation card bg_0461E5 only when the
     * dashboard (0) or trade (2) tab is current, KYC is complete and b is true; otherwise it hides
     * the banner and tints the card bg_FFFFFF. onSelect passes false, so every tab switch hides it
     * and only a call with true can show it.
     */
    public void updateBuyingPowerBanner(boolean b) {
        try {
            if (currentTab == 0 || currentTab == 2) {
                if (!isKycComplete() || !b) {
                    cl_no_buying_power.setVisibility(View.GONE);
                    card_navigation.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.bg_FFFFFF)));
                } else {
                    cl_no_buying_power.setVisibility(View.VISIBLE);
                    card_navigation.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this,R.color.bg_0461E5)));
                }
            } else {
                cl_no_buying_power.setVisibility(View.GONE);
                card_navigation.setBackgroundTintList(ColorStateList.valueOf(ColorUtils.getColor(this,R.color.bg_FFFFFF)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the chosen remittance order as visited by posting an OrderVisitRequest for
     * remittanceOrderId. If building the request throws, the call still goes out with a null body.
     * The progress overlay shown here is hidden by onError2 or onComplete when the answer for the
     * POST tag arrives.
     */
    public void cancelRemittanceOrder() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            OrderVisitRequest orderVisitRequest;
            try {
                orderVisitRequest = new OrderVisitRequest();
                orderVisitRequest.setOrderId(remittanceOrderId);
                orderVisitRequest.markVisited();
            } catch (Exception e) {
                e.printStackTrace();
                orderVisitRequest = null;
            }
            // The first argument is the tag that onError2 and onComplete get back, which is how
            // this POST answer is told apart from the GET list request.
            repository.executeRequest(
                    "v1/payment/lrs_orders_list/POST",
                    this,
                    repository.apiInterfaceProOrders.postLrsOrdersList(
                            ApplicationData.instance.getAccessToken(),
                            orderVisitRequest
                    )
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the goal details sheet for the uri's goal_id and switches to the goals tab through
     * onSelect(1). The sheet is shown only while the activity is not finishing and the fragment
     * manager has not saved state, since showing after that throws; the tab switch happens either
     * way. handleDeepLink calls this 1500 ms after a cashdeposit link.
     */
    public static void openGoalDetailsFromUri(CommonOnBoardingActivity commonOnBoardingActivity, Uri uri) {
        GoalDetailsBottomSheet fragment = new GoalDetailsBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("GoalID", uri.getQueryParameter("goal_id"));
        fragment.setCancelable(true);
        if (!commonOnBoardingActivity.isFinishing() && !commonOnBoardingActivity.getSupportFragmentManager().isStateSaved()) {
            fragment.show(commonOnBoardingActivity.getSupportFragmentManager(), fragment.getTag());
        }
        fragment.setArguments(bundle);
        commonOnBoardingActivity.navigationInterface.onSelect(1, commonOnBoardingActivity.getResources().getString(R.string.title_goals));
    }

    /**
     * Sends this install's AppsFlyer id to the server. The id is set on the request only when
     * AppsFlyer returns a non-empty value, and a failure while building the JSON leaves the body
     * null but still sends it. A success answer under the v1/appsflyer_data/ tag stores
     * SET_APPSFLYER_ID as true, which is what stops onCreate from calling this again.
     */
    public void registerAppsFlyerId() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JsonObject jsonObject = null;
            try {
                DeviceTrackingData appsFlyerRequest = new DeviceTrackingData();
                String appsFlyerUID = AppsFlyerLib.getInstance().getAppsFlyerUID(this);
                if (appsFlyerUID != null && !appsFlyerUID.isEmpty()) {
                    appsFlyerRequest.setAppsflyerId(appsFlyerUID);
                }
                jsonObject = (JsonObject) new Gson().toJsonTree(appsFlyerRequest);
            } catch (Exception e) {

            }
            repository.sendAppsflyerData(this, jsonObject);
        } catch (Exception e) {

        }
    }

    @Override
    public void onConversionRateReceived(Double d2) {
    }

    @Override
    public void onUserConfigError() {
    }


    /**
     * Logs the info click on every call, then shows the change-savings message sheet unless it is
     * already added, so extra taps while it is up only log. The arguments give the sheet its view
     * type, header, content, icon, colours and button text.
     */
    public void openChangeSavingsSheet() {
        androidx.datastore.preferences.b_2.logInfoClick("ChangeSavings", "Change Savings");
        if (bottomSheetFragmentChangeSaving.isAdded()) return;
        bottomSheetFragmentChangeSaving.setCancelable(true);
        bottomSheetFragmentChangeSaving.show(getSupportFragmentManager(), bottomSheetFragmentChangeSaving.getTag());
        Bundle args = new Bundle();
        args.putString("viewType", "display_message");
        args.putString("header", getResources().getString(R.string.change_savings));
        args.putString("content", getResources().getString(R.string.change_savings_title_content));
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo); // pass drawable ID
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentChangeSaving.setArguments(args);
    }

    /**
     * Handles taps from the remittance list. A tap on the row (R.id.cl) opens the order details
     * for the order at pos. A tap on the close icon records pos and the order id, sends the visit
     * request and removes the row at once without waiting for the answer; with three orders,
     * closing pos 1 leaves two and the more chip reads +1. Out-of-range positions throw and are
     * caught.
     */
    public void onRemittanceItemClick(int id, int pos) {
        try {
            if (id == R.id.cl) {
                Intent intent = new Intent(this, LrsOrderDetailsActivity.class);
                intent.putExtra("orderId", allTxnArrayList.get(pos).getOrderId());
                startActivity(intent);
            } else if (id == R.id.imgClose) {
                remittancePos = pos;
                remittanceOrderId = allTxnArrayList.get(pos).getOrderId();
                // remittanceOrderId is set just before because cancelRemittanceOrder reads it; the
                // row is removed only after the request has been handed to the repository.
                cancelRemittanceOrder();
                allTxnArrayList.remove(remittancePos);
                remittanceStatusAdapter.notifyDataSetChanged();
                updateRemittanceMoreButton();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleNotificationIntent(Intent intent) {
        // Acts only on intents carrying from_notification. The clicked flag is set first; onCreate
        // and onNewIntent check it before calling here, so after one notification is handled later
        // intents are skipped while it stays set. redirectionType defaults to 0, so a notification
        // without it opens the distributor confirm sheet.
        if (intent != null && intent.hasExtra("from_notification")) {
            try {
                ApplicationData.instance.setNotificationClicked(true);
                int redirectionType = intent.getIntExtra("redirectionType", 0);
                if (redirectionType == 0) {
                    String distributorCode = intent.getStringExtra("distributorCode");
                    ConfirmLinkDistributorBottomSheet fragment = new ConfirmLinkDistributorBottomSheet("deepLink", distributorCode);
                    fragment.show(getSupportFragmentManager(), fragment.getTag());
                } else if (redirectionType == 1) {
                    MixpanelEvents.trackSectionStatus(this, "Check transaction history", "CommonOnBoardingActivity", true);
                    AnalyticsTracker.sendStatusEvent(this, "Check transaction history", "CommonOnBoardingActivity", true, "");
                    Intent orderIntent = new Intent(this, OrderDetailsActivity.class);
                    orderIntent.putExtra("order_id", intent.getStringExtra("order_id"));
                    orderIntent.putExtra("tradeTitle", intent.getStringExtra("tradeTitle"));
                    orderIntent.putExtra("tradeType", intent.getStringExtra("tradeType"));
                    // tradeQuantity arrives as a string and is parsed to a double; an absent or
                    // non-numeric value throws, the outer catch prints it, and the order screen is
                    // not opened.
                    orderIntent.putExtra("tradeQuantity", Double.parseDouble(intent.getStringExtra("tradeQuantity")));
                    // tradePrice is JSON. When orderAccept is true its requested amount is used,
                    // otherwise its final settled amount, and that is multiplied by rateUsd: a
                    // price of 10.5 with a rate of 83 gives 871.5. If the text is not valid JSON
                    // no tradePrice extra is added.
                    if (!intent.getStringExtra("tradePrice").isEmpty()) {
                        String tradePrice = intent.getStringExtra("tradePrice");
                        if (PahoMqttClient.isValidJson(tradePrice)) {
                            Gson gson = new Gson();
                            String price = intent.getBooleanExtra("orderAccept", false)
                                    ? gson.fromJson(tradePrice, RequestedAmount.class).getRequestedAmount()
                                    : gson.fromJson(tradePrice, SettledAmount.class).getFinalSettledAmount();
                            String rateUsd = intent.getStringExtra("rateUsd");
                            orderIntent.putExtra("tradePrice", Double.parseDouble(price) * Double.parseDouble(rateUsd));
                        }
                    }
                    orderIntent.putExtra("type", intent.getStringExtra("pro"));
                    startActivity(orderIntent);
                } else if (redirectionType == 2) {
                    System.out.println("isFromGoalEvent commononboarding goals = ");
                    // Goal events carry a goal_details JSON. Each branch first checks it is valid
                    // JSON and then opens the matching screen: created goes to GoalSuccess, paused
                    // and cancelled to their success screens, resumed to the resume sheet; an
                    // unlisted event does nothing. A null event throws and is caught.
                    if (intent.getStringExtra("event").equalsIgnoreCase("goal_created")) {
                        if (PahoMqttClient.isValidJson(intent.getStringExtra("goal_details"))) {
                            GoalSetupResponse goalSetupResponse = new Gson()
                                    .fromJson(intent.getStringExtra("goal_details"), GoalSetupResponse.class);
                            // One-time-payment goals get the goal_success_one_time screen; any
                            // other or null type gets goal_success.
                            String screen = goalSetupResponse.getData().getTallaDexType() != null && goalSetupResponse.getData().getTallaDexType().equals("one_time_payment")
                                    ? "goal_success_one_time" : "goal_success";
                            startActivity(new Intent(this, GoalSuccess.class).putExtra("screen", screen)
                                    .putExtra("response_data", goalSetupResponse.getData()));
                        }
                    } else if (intent.getStringExtra("event").equalsIgnoreCase("goal_paused")) {
                        if (PahoMqttClient.isValidJson(intent.getStringExtra("goal_details"))) {
                            GoalDetailsResponse goalDetailsResponse = new Gson()
                                    .fromJson(intent.getStringExtra("goal_details"), GoalDetailsResponse.class);
                            startActivity(new Intent(this, GoalPauseSuccessActivity.class)
                                    .putExtra("goalId", goalDetailsResponse.getData().getId())
                                    .putExtra("datePass", goalDetailsResponse.getData().getPausedTill()));
                        }
                    } else if (intent.getStringExtra("event").equalsIgnoreCase("goal_cancelled")) {
                        if (PahoMqttClient.isValidJson(intent.getStringExtra("goal_details"))) {
                            GoalDetailsResponse goalDetailsResponse = new Gson()
                                    .fromJson(intent.getStringExtra("goal_details"), GoalDetailsResponse.class);
                            startActivity(new Intent(this, CancelGoalSuccessActivity.class)
                                    .putExtra("CurrentValue", goalDetailsResponse.getData().getCurrentValue())
                                    .putExtra("goalName", goalDetailsResponse.getData().getGoalName())
                                    .putExtra("from_notification", intent.getBooleanExtra("from_notification", false)));
                        }
                    } else if (intent.getStringExtra("event").equalsIgnoreCase("goal_resumed")) {
                        if (PahoMqttClient.isValidJson(intent.getStringExtra("goal_details"))) {
                            GoalDetails goalDetails = new Gson()
                                    .fromJson(intent.getStringExtra("goal_details"), GoalDetailsResponse.class).getData();
                            ResumeGoalFragment fragment = new ResumeGoalFragment();
                            fragment.setCancelable(true);
                            Bundle args = new Bundle();
                            args.putString("GoalID", goalDetails.getId());
                            fragment.setArguments(args);
                            fragment.show(getSupportFragmentManager(), fragment.getTag());
                        }
                    } else if ((intent.getStringExtra("event").equalsIgnoreCase("goal_edited")
                            || intent.getStringExtra("event").equalsIgnoreCase("goal_extended")
                            || intent.getStringExtra("event").equalsIgnoreCase("deposit_submitted")
                            || intent.getStringExtra("event").equalsIgnoreCase("deposit_failed")
                            || intent.getStringExtra("event").equalsIgnoreCase("deposit_cancelled")
                            || intent.getStringExtra("event").equalsIgnoreCase("deposit_success"))
                            && PahoMqttClient.isValidJson(intent.getStringExtra("goal_details"))) {
                        // Edit, extension and deposit events all open the goal details sheet for
                        // that goal, with its id and name as arguments.
                        GoalDetails goalDetails = new Gson()
                                .fromJson(intent.getStringExtra("goal_details"), GoalDetailsResponse.class).getData();
                        GoalDetailsBottomSheet fragment = new GoalDetailsBottomSheet();
                        Bundle args = new Bundle();
                        args.putString("GoalID", goalDetails.getId());
                        args.putString("GoalName", goalDetails.getGoalName());
                        fragment.setCancelable(true);
                        fragment.show(getSupportFragmentManager(), fragment.getTag());
                        fragment.setArguments(args);
                    }
                } else if (redirectionType == 3) {
                    // Goal cash deposits open the goal portfolio on tab 1 and withdrawals on tab
                    // 2; other goal order types do nothing. Any product other than goal opens the
                    // pro portfolio on tab 2. A null product or order type throws and is caught.
                    boolean fromNotification = intent.getBooleanExtra("from_notification", false);
                    String product = intent.getStringExtra("product");
                    String orderType = intent.getStringExtra("orderType");
                    if (product.equalsIgnoreCase("goal")) {
                        if (orderType.equalsIgnoreCase("cash_deposit")) {
                            Intent portfolioIntent = new Intent(getApplicationContext(), GoalPortfolioMiniModuleActivity.class);
                            portfolioIntent.putExtra("tabPosition", 1);
                            portfolioIntent.putExtra("from_notification", fromNotification);
                            startActivity(portfolioIntent);
                        } else if (orderType.equalsIgnoreCase("cash_withdrawal")) {
                            Intent portfolioIntent = new Intent(getApplicationContext(), GoalPortfolioMiniModuleActivity.class);
                            portfolioIntent.putExtra("tabPosition", 2);
                            portfolioIntent.putExtra("from_notification", fromNotification);
                            startActivity(portfolioIntent);
                        }
                    } else {
                        Intent portfolioIntent = new Intent(getApplicationContext(), ActivityProPortfolio.class);
                        portfolioIntent.putExtra("viewPortfolio", "pro");
                        portfolioIntent.putExtra("tabPosition", 2);
                        portfolioIntent.putExtra("from_notification", fromNotification);
                        startActivity(portfolioIntent);
                    }
                } else if (redirectionType == 4 && intent.hasExtra("event")) {
                    String event = intent.getStringExtra("event");
                    Objects.requireNonNull(event);
                    if (!event.equals("es_coupon_activated")) {
                        String event1 = intent.getStringExtra("event");
                        Objects.requireNonNull(event1);
                        if (!event1.equals("es_rewards_deposited")) {
                            String event2 = intent.getStringExtra("event");
                            Objects.requireNonNull(event2);
                            if (!event2.equals("es_rewards_reminder")) {
                                return;
                            }
                        }
                    }
                    startActivity(new Intent(this, EasySavingsDetailsActivity.class));
                }
            } catch (Exception e) {
                System.out.println("calling notification exception = ");
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps fragment into R.id.container and puts the swap on the back stack. On screens narrower
     * than 800 px the subheading is first capped at half the width, so 720 px gives 360.
     * commitAllowingStateLoss lets the swap go through even after state is saved, where commit
     * would throw.
     */
    public void replaceFragment(Fragment fragment) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            if (width < 800) {
                goals_subheading.setWidth(width / 2);
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.container, fragment);
            ft.addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs the queued swap now, so findFragmentById(R.id.container) returns the new fragment
        // straight away, as onBackPressed, onRestart and onResume expect; it throws
        // IllegalStateException when called while the manager is already executing transactions,
        // hence the separate catch.
        try {
            getSupportFragmentManager().executePendingTransactions();
        } catch (IllegalStateException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Same pattern as openChangeSavingsSheet with the trade texts, but on bottomSheetFragment;
     * since onError2 uses that sheet as its guard, the invite sheet is not shown while this one is
     * up.
     */
    public void openTradeInfoSheet() {
        androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "Trade");
        if (bottomSheetFragment.isAdded()) return;
        bottomSheetFragment.setCancelable(true);
        bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
        Bundle args = new Bundle();
        args.putString("viewType", "display_message");
        args.putString("header", getResources().getString(R.string.trade));
        args.putString("content", getResources().getString(R.string.pro_trade_dashboard_info_content));
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo); // pass drawable ID
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragment.setArguments(args);
    }

    /**
     * Refills the remittance list from a GET answer. The list is cleared first, so an error answer
     * or an empty list leaves it empty; rows are added and the card shown only when the error code
     * equals the literal tested here and there is at least one order. updateRemittanceMoreButton
     * then runs in every case and hides the whole card when the list is empty.
     */
    public void onRemittanceListLoaded(TransactionResponse transactionResponse) {
        try {
           allTxnArrayList.clear();
            if (transactionResponse != null && transactionResponse.getErrorStatus() != null && transactionResponse.getErrorStatus().getErrorCode() != null &&  transactionResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                if (transactionResponse.getData() != null && transactionResponse.getData().getAllTxns() != null) {
                    if (transactionResponse.getData().getAllTxns().size() > 0) {
                        clRemittanceStatus.setVisibility(View.VISIBLE);
                        allTxnArrayList.addAll(transactionResponse.getData().getAllTxns());
                        remittanceStatusAdapter.notifyDataSetChanged();
                    }
                }
            }
            updateRemittanceMoreButton();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the answer object of each request, keyed by the endpoint tag the request was made
     * with, and hides the progress overlay first, so whichever answer arrives first clears it.
     * Tags are compared ignoring case; an unlisted tag does nothing, and any exception in a branch
     * is printed.
     */
    @Override
    public void onError2(Object obj, String endpoint) {
        InstrumentListResponse instrumentListResponse;
        try {
            progressBar.setVisibility(View.GONE);
            // The association answer is followed by fetching the tracker itself with the same
            // tracker_uuid; that answer comes back here under the trackers tag.
            if (endpoint.equalsIgnoreCase("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/")) {
                repository.getInviteTrackers(this,tracker_uuid);
            } else if (endpoint.equalsIgnoreCase("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")) {
                InviteResponse  inviteResponse = (InviteResponse) obj;
                if (inviteResponse != null) {
                    try {
                        if (inviteResponse.getData() != null) {
                            getPortfolio_Id = inviteResponse.getData().getPortfolioId();
                            if (inviteResponse.getData().getInviterUserData().getProfilePic() != null) {
                                UserProfile = inviteResponse.getData().getInviterUserData().getProfilePic();
                            }
                            CompanyIcon = inviteResponse.getData().getInstruments().get(0).getUrl();
                            Username = inviteResponse.getData().getInviterUserData().getName();
                            getTimeDate = inviteResponse.getData().getCreatedAt();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                try {
                    // The invite sheet appears only once the user config has a KYC status and
                    // AppUtils.checkOnboardingComplete returns true. A known portfolio id opens it
                    // as OpenBYO, no id as Normal. It is skipped when bottomSheetFragment or the
                    // invite sheet is already added, and after showing it latestDeepLink is
                    // cleared.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getKycStatus() != null) {
                        if (AppUtils.checkOnboardingComplete(this)) {
                            if (getPortfolio_Id != null) {
                                Objects.toString(Calendar.getInstance().getTime());
                                if (bottomSheetFragment.isAdded()) {
                                    return;
                                } else {
                                    bottomSheetFragment.setCancelable(true);
                                    if (invitePopupBottomSheetDialogFragment.isAdded()) {
                                        return;
                                    }
                                    invitePopupBottomSheetDialogFragment.show(getSupportFragmentManager(), "inviteDialog");
                                    Bundle args = new Bundle();
                                    args.putSerializable("data", inviteResponse);
                                    args.putString("id", getPortfolio_Id);
                                    args.putString("tracker_uuid", tracker_uuid);
                                    args.putString("type", "OpenBYO");
                                    invitePopupBottomSheetDialogFragment.setArguments(args);
                                    latestDeepLink = null;
                                }
                            } else {
                                Objects.toString(Calendar.getInstance().getTime());
                                if (bottomSheetFragment.isAdded()) {
                                    return;
                                } else {
                                    bottomSheetFragment.setCancelable(true);
                                    if (invitePopupBottomSheetDialogFragment.isAdded()) {
                                        return;
                                    }
                                    try {
                                        invitePopupBottomSheetDialogFragment.show(getSupportFragmentManager(), "inviteDialog");
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    Bundle args = new Bundle();
                                    args.putSerializable("data", inviteResponse);
                                    args.putString("id", getPortfolio_Id);
                                    args.putString("tracker_uuid", tracker_uuid);
                                    args.putString("type", "Normal");
                                    invitePopupBottomSheetDialogFragment.setArguments(args);
                                    latestDeepLink = null;
                                }
                            }
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBar.setVisibility(View.GONE);
                }


            }  else if (endpoint.equalsIgnoreCase("v1/rkd/market_timing/")) {
                if (obj != null) {
                  try {
                      MarketResponse marketResponse = (MarketResponse) obj;
                      ApplicationData.instance.setMarketCloseResponse(marketResponse);
                      if (marketResponse.getEvent().getEventStatus()) {
                          String holidayName = marketResponse.getEvent().getEvent().trim();
                          String currentDateTime = AppUtils.convertDateFormat(String.valueOf(AppUtils.parseDate(marketResponse.getData().getMarketOpenTime())), "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM, yyyy.");
                          String startTime = marketResponse.getEvent().getStartTime();

                          // With both start and end times: if both format to the same dd MMM text
                          // it is one day of special hours and the labels give the hh:mm aa
                          // window; otherwise the labels name the start day number and the end day
                          // and month as closed days. Without them the event's own date is the
                          // single closed day. Every text names the holiday, and the closed-day
                          // texts add the market open time from the answer.
                          if (startTime != null && marketResponse.getEvent().getEndTime() != null) {
                              Date startTradeDate = AppUtils.parseDate(marketResponse.getEvent().getStartTime());
                              Date closeTradeDate = AppUtils.parseDate(marketResponse.getEvent().getEndTime());
                              String startTradeDateString = AppUtils.convertDateFormat(String.valueOf(startTradeDate), "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM");
                              String startTradeDateString2 = AppUtils.convertDateFormat(String.valueOf(startTradeDate), "EEE MMM dd HH:mm:ss zzz yyyy", "dd");
                              String closeTradeDateString = AppUtils.convertDateFormat(String.valueOf(closeTradeDate), "EEE MMM dd HH:mm:ss zzz yyyy", "dd MMM");
                              String startTradeTime = AppUtils.convertDateFormat(String.valueOf(startTradeDate), "EEE MMM dd HH:mm:ss zzz yyyy", "hh:mm aa");
                              String closeTradeTime = AppUtils.convertDateFormat(String.valueOf(closeTradeDate), "EEE MMM dd HH:mm:ss zzz yyyy", "hh:mm aa");

                              if (startTradeDateString.equalsIgnoreCase(closeTradeDateString)) {
                                  tv_market_holiday_label1.setText("Special trading hours on ".concat(startTradeDateString));
                                  tv_market_holiday_label2.setText("US Markets will be operational only " + "from " + startTradeTime + " to " + closeTradeTime + " on " + startTradeDateString + " on the occassion of " + holidayName + ". Please manage your open positions accordingly.");
                              } else {
                                  tv_market_holiday_label1.setText("US Markets closed on " + startTradeDateString2 + " & " + closeTradeDateString);
                                  tv_market_holiday_label2.setText("US Markets are closed on " + startTradeDateString2 + " & " + closeTradeDateString + " on the occassion of " + holidayName + ". All orders will get processed once market opens on " + currentDateTime);
                              }

                          } else {
                              String openTradeDate = marketResponse.getEvent().getDate();
                              String openTradeDateString = AppUtils.convertDateFormat(AppUtils.formatMonthDay(openTradeDate),"MMM dd","dd MMM");
                              tv_market_holiday_label1.setText("US Markets closed on " + openTradeDateString);
                              tv_market_holiday_label2.setText("US Markets are closed on " + openTradeDateString + " on the occassion of " + holidayName + ". All orders will get processed once market opens on " + currentDateTime);
                          }

                          market_holiday_layout.setVisibility(View.VISIBLE);
                      }
                  }catch (Exception e){
                      e.printStackTrace();
                  }
                }
            } else if (endpoint.equalsIgnoreCase("v1/order_status/list/")) {
                if (obj != null) {
                    obj.toString();
                    ApplicationData.instance.setOrderStausGlobalResponse(obj);
                }
            } else if (endpoint.equalsIgnoreCase("v1/update_user_language/")) {
                LanguageResponse response = (LanguageResponse) obj;
                if (response != null) {
                    if (response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null && response.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        PrefsUtil.putPref(this, "false", PrefKeys.LANGUAGE_CLEAR);
                        MixpanelEvents.trackSectionStatus(this, "change language", "CommonOnBoardingActivity", response.getStatus());
                    }
                } else {
                    MixpanelEvents.trackError(this, "change language", "CommonOnBoardingActivity", false, "");
                }
            } else if (endpoint.equalsIgnoreCase("v1/rkd/instrument_list/")) {
                if (obj != null) {
                    ApplicationData.instance.setInstrumentListResponse(obj);
                }
            } else if (endpoint.equalsIgnoreCase("v1/list/goal/category/")) {
                if (obj != null) {
                    ApplicationData.instance.setGoalCategoriesGlobalResponse(obj);
                }
            } else if (endpoint.equalsIgnoreCase("v2/distributor/digital/id/")) {
                DistributorResponse digitalDistributionIdResponse = (DistributorResponse) obj;
                if (digitalDistributionIdResponse != null) {
                    if (digitalDistributionIdResponse.getData() != null) {
                        if (digitalDistributionIdResponse.getData().getDistributorDetails() != null) {
                            if (digitalDistributionIdResponse.getData().getDistributorDetails().getProfile() != null && !digitalDistributionIdResponse.getData().getDistributorDetails().getProfile().equalsIgnoreCase("")) {
                                ApplicationData.instance.getUserConfigResponse().getData().setDigitalProfileUrl(digitalDistributionIdResponse.getData().getDistributorDetails().getProfile());
                                Glide.with(getApplicationContext()).load(digitalDistributionIdResponse.getData().getDistributorDetails().getProfile()).into(profileImage);
                            }
                        }
                    }
                }
            } else if (endpoint.equalsIgnoreCase("v1/payment/lrs_orders_list/GET")) {
                onRemittanceListLoaded((TransactionResponse) obj);
            }  else if (endpoint.equalsIgnoreCase("v1/payment/lrs_orders_list/POST")) {
                checkLrsOrderStatus((TransactionErrorResponse) obj);
            } else if (endpoint.equalsIgnoreCase("v1/appsflyer_data/")) {
                ErrorResponse errorResponse = (ErrorResponse) obj;
                if (errorResponse != null) {
                    if (errorResponse.getErrorStatus() != null) {
                        if (errorResponse.getErrorStatus().getErrorCode() != null) {
                            if (errorResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                PrefsUtil.putPref(this, "true", PrefKeys.SET_APPSFLYER_ID);
                            }
                        }
                    }
                }
            } else if (endpoint.equalsIgnoreCase("v3/rkd/get_quotes/")) {
                if (obj != null) {
                    instrumentListResponse = (InstrumentListResponse) obj;
                    if (instrumentListResponse.getData() != null) {
                        try {
                            stockName = instrumentListResponse.getData().get(0).getName();
                        stockDesc = instrumentListResponse.getData().get(0).getDescription();
                        stockImage = instrumentListResponse.getData().get(0).getImage();
                        stockType = instrumentListResponse.getData().get(0).getType();
                        stockPerformer = instrumentListResponse.getData().get(0).getDescription();
                        symbol = instrumentListResponse.getData().get(0).getSymbol();
                        ricSymbolName = instrumentListResponse.getData().get(0).getRic();
                        ricSymbol = instrumentListResponse.getData().get(0).getRic();
                        streamingRic = instrumentListResponse.getData().get(0).getStreamingRic();
                        instrumentStatus = instrumentListResponse.getData().get(0).getInstrumentStatus();
                        marketStatus = instrumentListResponse.getMarketStatus();
                        appreciateId = instrumentListResponse.getData().get(0).getAppreciateId();
                        Intent detailsPage = new Intent(this, StockDetailsActivity.class);
                        detailsPage.putExtra("stockName", symbol);
                        detailsPage.putExtra("stockDesc", stockName);
                        detailsPage.putExtra("stockImage", stockImage);
                        detailsPage.putExtra("stockMarketStatus", marketStatus);
                        detailsPage.putExtra("stockType", stockType);
                        detailsPage.putExtra("appreciateId", appreciateId);
                        detailsPage.putExtra("stockPerformer", AppUtils.getRiskLabel(instrumentListResponse.getData().get(0).getPublicTags()));
                        detailsPage.putExtra("symbol", symbol);
                        detailsPage.putExtra("ric", ricSymbolName);
                        detailsPage.putExtra("streamingRic", streamingRic);
                        detailsPage.putExtra("instrument_status", instrumentStatus);
                        startActivity(detailsPage);
                        }catch (Exception e) {

                        }
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Opens the section named by an intent's UI extra, after checking the user config and terms.
     * Each known name sets currentTab, the greeting and subheading, and swaps in that section's
     * fragment; goal, trade and change also add the info icon and a touch handler for their info
     * sheet. An unlisted name only makes the header visible and rebuilds the bar, leaving the
     * fragment as it was.
     */
    public void openUiSection(String section) {
        UserConfigManager.getInstance().checkUserConfigAndTerms(this);
        profileLayout.setVisibility(View.VISIBLE);
        switch (section) {
            case "Dashboard":
                currentTab = 0;
                profileLayout.setVisibility(View.VISIBLE);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                // Dashboard has no info icon: clearing the drawable and the touch listener keeps a
                // tap on the heading from opening the previous tab's sheet.
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, 0, 0);
                goals_heading.setOnTouchListener(null);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getDob() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDob().isEmpty()) {
                    goals_subheading.setText(AppUtils.getGreeting(ApplicationData.instance.getUserConfigResponse().getData().getDob()));
                }
                else {
                    goals_subheading.setText(getResources().getString(R.string.welcome_your_dashboard));
                }
                dashBoardFragment = new DashboardFragment(this);
                replaceFragment(dashBoardFragment);
                break;
            case "Goal":
                currentTab = 1;
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_subheading.setText(getResources().getString(R.string.explore_goals));
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                // The Goal section shows the invested-user goal fragment and routes heading
                // touches to the goal info test.
                goalDashboardInvestedUserFragment = new com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment();
                replaceFragment(goalDashboardInvestedUserFragment);
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    onGoalsHeadingTouchGoalInfo(this, motionEvent);
                    return false;
                });
                break;
            case "ProTrade":
                currentTab = 2;
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                goals_heading.setCompoundDrawablePadding(12);
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    onGoalsHeadingTouchTradeInfo(this, motionEvent);
                    return false;
                });
                goals_subheading.setText(getResources().getString(R.string.welcome_to_trades));
                // isProInvested picks between the two trade dashboards; both receive this
                // activity.
                if (isProInvested) {
                    proTradeDashboardInvestedUserFragment = new ProTradeDashboardFragment2(this);
                    replaceFragment(proTradeDashboardInvestedUserFragment);
                } else {
                    proTradeDashboardFragment = new ProTradeDashboardFragment(this);
                    replaceFragment(proTradeDashboardFragment);
                }

                break;
            case "change":
                currentTab = 3;
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                goals_heading.setCompoundDrawablePadding(12);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_subheading.setText(getResources().getString(R.string.save_changes_dashboard));
                changeSavingComingSoonFragment = new ChangeSavingComingSoonFragment();
                replaceFragment(changeSavingComingSoonFragment);
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    onGoalsHeadingTouchChangeInfo(this, motionEvent);
                    return false;
                });

                break;
            default:
                break;

        }
        // After 300 ms a new BottomNavAdapter is built with the currentTab set above, so the bar
        // highlights the opened section; an unlisted section rebuilds it with the old index.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bottomNavigationAdapter = new BottomNavAdapter(arrayList, CommonOnBoardingActivity.this, width, currentTab);
                navigation.setAdapter(bottomNavigationAdapter);
            }
        }, 300);
    }

    /**
     * Same right-edge hit test as onGoalsHeadingTouchGoalInfo, opening the change-savings sheet;
     * the change section of openUiSection routes heading touches here.
     */
    public static void onGoalsHeadingTouchChangeInfo(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openChangeSavingsSheet();
            }
        }
    }

    /**
     * Same right-edge hit test, opening the goals info sheet.
     */
    public static void onGoalsHeadingTouchGoalSheet(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openGoalsInfoSheet();
            }
        }
    }
    /**
     * Same right-edge hit test, opening the trade info sheet.
     */
    public static void onGoalsHeadingTouchTradeSheet(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openTradeInfoSheet();
            }
        }
    }

    /**
     * Same right-edge hit test, opening the goals info sheet.
     */
    public static void onGoalsHeadingTouchGoalPrompt(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openGoalsInfoSheet();
            }
        }
    }

    /**
     * Same right-edge hit test, opening the trade info sheet.
     */
    public static void onGoalsHeadingTouchTradePrompt(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openTradeInfoSheet();
            }
        }
    }

    /**
     * Same right-edge hit test, opening the trade info sheet; the ProTrade section of
     * openUiSection routes heading touches here.
     */
    public static void onGoalsHeadingTouchTradeInfo(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openTradeInfoSheet();
            }
        }
    }


    /**
     * Same right-edge hit test, opening the change-savings sheet.
     */
    public static void onGoalsHeadingTouchChangePrompt(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openChangeSavingsSheet();
            }
        }
    }

    /**
     * Same right-edge hit test, opening the change-savings sheet.
     */
    public static void onGoalsHeadingTouchChangeSheet(CommonOnBoardingActivity instance, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (motionEvent.getX() >= (instance.goals_heading.getWidth() - instance.goals_heading.getTotalPaddingRight())) {
                instance.openChangeSavingsSheet();
            }
        }
    }



    /**
     * Goals version of the info sheet, on its own FilterBottomSheet, so its isAdded guard is
     * independent of the trade and change sheets.
     */
    public void openGoalsInfoSheet() {
        androidx.datastore.preferences.b_2.logInfoClick("GoalDashboard", "Goal");
        if (bottomSheetFragmentGoal.isAdded()) return;
        bottomSheetFragmentGoal.setCancelable(true);
        bottomSheetFragmentGoal.show(getSupportFragmentManager(), bottomSheetFragmentGoal.getTag());
        Bundle args = new Bundle();
        args.putString("viewType", "display_message");
        args.putString("header", getResources().getString(R.string.goals));
        args.putString("content", getResources().getString(R.string.goal_title_content));
        args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo); // pass drawable ID
        args.putInt("headerColor", R.color.adhar_text);
        args.putInt("contentColor", R.color.text_55555A);
        args.putString("button_text", getResources().getString(R.string.okay));
        bottomSheetFragmentGoal.setArguments(args);
    }

    /**
     * Handles a stored AppsFlyer deep link whose screen value is stock. When a symbol is present
     * the stored link is cleared and clickDeeplink set before the request, so onResume does not
     * handle it again; the quotes answer then arrives in onError2 under v3/rkd/get_quotes/, which
     * opens the stock screen. An absent screen value throws from requireNonNull and is caught; a
     * link for another screen, or without a symbol, stays stored.
     */
    public void handleStockDeepLink() {
        try {
            if (ApplicationData.instance != null && ApplicationData.instance.getAppsFlyerDeepLink() != null) {
                DeepLinkResult deepLink = ApplicationData.instance.getAppsFlyerDeepLink();
                String screen = deepLink.getDeepLink().getStringValue("screen");
                if (Objects.requireNonNull(screen).equalsIgnoreCase("stock")) {
                    final String symbol = deepLink.getDeepLink().getStringValue("symbol");
                    if (symbol != null) {
                        ApplicationData.instance.setAppsFlyerDeepLink(null);
                        ApplicationData.clickDeeplink = true;
                        companyId.clear();
                        companyId.add(symbol);
                        companyIdArray = new String[companyId.size()];
                        companyIdArray = companyId.toArray(companyIdArray);
                        repository.executeRequest(
                                "v3/rkd/get_quotes/",
                                this,
                                repository.apiInterfaceProDashboard.getQuotes(
                                        ApplicationData.instance.getAccessToken(),
                                        companyIdArray,
                                        "symbol",
                                        false
                                )
                        );
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Routes a deep link by substring tests on its text, first match wins, so the order is part of
     * the rules: view_goals is tested before the general goal test, and that test skips goals_home
     * so it falls to its own branch further down. The early tests lowercase the text, the later
     * ones do not, so keys such as verify_PAN match only in that exact case. A null uri replays
     * the pending dynamicLink instead.
     */
    public void handleDeepLink(Uri uri) {
        Objects.toString(uri);
        if (uri != null) {
            // Both copies of the pending link are cleared before routing; branches that hand the
            // uri on store it again with setDynamicLink.
            this.dynamicLink = null;
            ApplicationData.instance.setDynamicLink(null);
            // A tracking_id link is only answered with an expired toast.
            if (uri.toString().toLowerCase().contains("tracking_id")) {
                Toast.makeText(this, "Link Expired", Toast.LENGTH_SHORT).show();
            } else if (uri.toString().toLowerCase().contains("cashdeposit")) {
                // A cash-deposit link with goal_id opens that goal after 1500 ms; without one it
                // opens buying power.
                if (uri.getQueryParameter("goal_id") != null) {
                    try {
                        new Handler().postDelayed(() -> openGoalDetailsFromUri(this, uri), 1500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    startActivity(new Intent(this, BuyingPowerActivity.class));
                }
            } else if (uri.toString().toLowerCase().contains("sms_read_access")) {
                isChangeDeepLink = true;
                navigationInterface.onSelect(3, getResources().getString(R.string.title_change));
            } else if (uri.toString().toLowerCase().contains("ref_code")) {
                // Referral links: the sign-up date and today are parsed and the days between them
                // computed. With an applied-referral flag present and fewer than 7 days, an unused
                // referral opens the offer screen with the link's code and a used one shows the
                // already-used sheet; 7 days or more, or no flag, shows the no-longer-valid sheet.
                // Signed up 3 days ago and unused opens the offer; 10 days shows the sheet. No
                // sign-up date does nothing, and a parse failure is caught.
                try {
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                            && ApplicationData.instance.getUserConfigResponse().getData().getSignUpDate() != null
                            && !ApplicationData.instance.getUserConfigResponse().getData().getSignUpDate().isEmpty()) {
                        String createdDate = AppUtils.formatCreatedDate(ApplicationData.instance.getUserConfigResponse().getData().getSignUpDate());
                        String currentDate = AppDateUtils.getCurrentDate();
                        DateFormat format = new SimpleDateFormat("dd MMMM yyyy");
                        DateFormat format1 = new SimpleDateFormat("dd MMMM, yyyy");
                        Date date = format.parse(createdDate);
                        Date date1 = format1.parse(currentDate);
                        AppUtils.daysBetweenDates(date, date1);
                        if (ApplicationData.instance.getUserConfigResponse().getData().getAppliedReferralCode() != null && AppUtils.daysBetweenDates(date, date1) < 7) {
                            if (!ApplicationData.instance.getUserConfigResponse().getData().getAppliedReferralCode()) {
                                if (ActivityRouter.canNavigate(this)) {
                                    Intent intent = new Intent(this, AvailRefrralOfferActivity.class);
                                    if (uri.getQueryParameter("ref_code") != null) {
                                        intent.putExtra("is_from_deep_link", true);
                                        intent.putExtra("referral_code", uri.getQueryParameter("ref_code"));
                                    }
                                    startActivity(intent);
                                }
                            } else {
                                if (bottomSheetFragmentReferralError.isAdded()) {
                                    return;
                                }
                                bottomSheetFragmentReferralError.setCancelable(true);
                                bottomSheetFragmentReferralError.show(getSupportFragmentManager(), bottomSheetFragmentReferralError.getTag());
                                Bundle args = new Bundle();
                                args.putString("viewType", "only_content");
                                args.putString("content", getResources().getString(R.string.already_used_referral_code));
                                args.putString("button_text", getResources().getString(R.string.okay));
                                bottomSheetFragmentReferralError.setArguments(args);
                            }
                        } else {
                            if (bottomSheetFragmentReferralError.isAdded()) {
                                return;
                            }
                            bottomSheetFragmentReferralError.setCancelable(true);
                            bottomSheetFragmentReferralError.show(getSupportFragmentManager(), bottomSheetFragmentReferralError.getTag());
                            Bundle args = new Bundle();
                            args.putString("viewType", "only_content");
                            args.putString("content", getResources().getString(R.string.this_referral_is_no_longer_accessible_or_valid));
                            args.putString("button_text", getResources().getString(R.string.okay));
                            bottomSheetFragmentReferralError.setArguments(args);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri.toString().toLowerCase().contains("assign-distributor")) {
                // The distributor code is taken only when unique_code is present; without it the
                // link does nothing.
                if (uri.getQueryParameter("unique_code") != null) {
                    distributorCode = uri.getQueryParameter("unique_code");
                    ConfirmLinkDistributorBottomSheet fragment = new ConfirmLinkDistributorBottomSheet("deepLink", distributorCode);
                    fragment.show(getSupportFragmentManager(), fragment.getTag());
                }
            } else if (uri.toString().toLowerCase().contains("view_goals")) {
                // Tab links set tabpos before switching: view_goals 0, other goal links 2, trades
                // 1 and change 1, and onSelect passes tabpos on to the invested fragments.
                uri.getPath();
                tabpos = 0;
                navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
            } else if (uri.toString().toLowerCase().contains("goal") && !uri.toString().contains("goals_home")) {
                uri.getPath();
                tabpos = 2;
                navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
            } else if (uri.toString().toLowerCase().contains("trades")) {
                uri.getPath();
                tabpos = 1;
                navigationInterface.onSelect(2, getResources().getString(R.string.title_trade));
            } else if (uri.toString().toLowerCase().contains("change")) {
                uri.getPath();
                tabpos = 1;
                navigationInterface.onSelect(3, getResources().getString(R.string.title_change));
            } else if (uri.toString().toLowerCase().contains("rewards")) {
                uri.getPath();
                if (ActivityRouter.canNavigate(this)) {
                    startActivity(new Intent(this, RewardsCouponsActivity.class));
                }
            } else if (uri.toString().contains("aadharVerification")) {
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                startActivity(new Intent(this, OnboardingMainActivity.class));
            } else if (uri.toString().contains("verify_PAN")) {
                ApplicationData.clickDeeplink = true;
                ApplicationData.instance.setDeepLinkScreen("verify_PAN");
                uri.getPath();
                if (!AppUtils.checkOnboardingComplete(this)) {
                    startActivity(new Intent(this, OnboardingMainActivity.class));
                    finish();
                }
            } else if (uri.toString().contains("verify_aadhaar")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                Intent intent = new Intent(this, OnboardingMainActivity.class);
                intent.putExtra("isResubmit", true);
                startActivity(intent);
                finish();
            } else if (uri.toString().contains("verify_email")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                startActivity(new Intent(this, OnboardingMainActivity.class));
            } else if (uri.toString().contains("add_nominee")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                startActivity(new Intent(this, OnboardingMainActivity.class));
            } else if (uri.toString().contains("start_VKYC")) {
                // VKYC opens only when the sa_creation flag is set and vkyc is not; with neither
                // set a toast asks to finish onboarding first, and with vkyc already set nothing
                // happens.
                if (DashboardNavigator.isKycFlagSet("sa_creation") && !DashboardNavigator.isKycFlagSet("vkyc")) {
                    ApplicationData.clickDeeplink = true;
                    uri.getPath();
                    ApplicationData.instance.setDynamicLink(uri);
                    AppUtils.logScreenEvent(this, "Continue to vkyc_ afterSA", "AccountSuccessActivity");
                    startActivity(new Intent(this, VKYCActivity.class)
                            .putExtra("redirectFrom", VKYCActivity.AFTER_SIGNUP));
                    finish();
                } else if (!DashboardNavigator.isKycFlagSet("sa_creation") && !DashboardNavigator.isKycFlagSet("vkyc")) {
                    Toast.makeText(this, getString(R.string.please_complete_onboarding_first_to_attempt_vkyc), Toast.LENGTH_SHORT).show();
                }
            } else if (uri.toString().contains("complete_simb")) {
                // complete_simb goes through requestSimPermissionsAndBind, which obtains the
                // permissions before the SIM binding sheet opens.
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                requestSimPermissionsAndBind();
            } else if (uri.toString().contains("view_bankDetails")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                // Bank and wallet links open their screens only when
                // AppUtils.checkOnboardingWithDialog returns true for bottomSheetFragment.
                if (AppUtils.checkOnboardingWithDialog(this, bottomSheetFragment)) {
                    MixpanelEvents.trackSectionStatus(this, "YesBank", "CommonOnBoardingActivity", true);
                    startActivity(new Intent(this, YesBankActivity.class));
                }
            } else if (uri.toString().contains("complete_riskprofile")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                // With both the risk_assement_complete and investment_builder_completed signup
                // flags set the investment builder opens; otherwise the risk assessment.
                if (DashboardNavigator.isSignupFlagSet("risk_assement_complete") && DashboardNavigator.isSignupFlagSet("investment_builder_completed")) {
                    startActivity(new Intent(this, InvestmentBuilderActivity.class));
                } else {
                    startActivity(new Intent(this, RiskAssessmentActivity.class));
                }
            } else if (uri.toString().contains("view_DWdetails")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                if (AppUtils.checkOnboardingWithDialog(this, bottomSheetFragment)) {
                    MixpanelEvents.trackSectionStatus(this, "US wallet", "CommonOnBoardingActivity", true);
                    startActivity(new Intent(this, BuyingPowerActivity.class));
                }
            } else if (uri.toString().contains("trade_home")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                intent.putExtra("route", "home_dashboard");
                intent.putExtra("isFromTrade", true);
                startActivity(intent);
                finish();
            } else if (uri.toString().contains("view_assetDetails")) {
                // view_assetDetails requests quotes for the link's instrument_id through
                // getRkdQuotes.
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                appreciateId = uri.getQueryParameter("instrument_id");
                companyId.clear();
                companyId.add(appreciateId);
                companyIdArray = new String[companyId.size()];
                companyIdArray = companyId.toArray(companyIdArray);
                try {
                    repository.getRkdQuotes(this, companyIdArray);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uri.toString().contains("goals_home")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                tabpos = 0;
                navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
            } else if (uri.toString().contains("view_portfolio")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                androidx.datastore.preferences.b_2.logProfileMenuSelectMenuClick("Portfolio");
                YourPortfolioBottomSheet fragment = new YourPortfolioBottomSheet();
                fragment.setCancelable(true);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            } else if (uri.toString().contains("refer")) {
                ApplicationData.clickDeeplink = true;
                uri.getPath();
                ApplicationData.instance.setDynamicLink(uri);
                MixpanelEvents.trackSectionStatus(this, "refer", "CommonOnBoardingActivity", true);
                androidx.datastore.preferences.b_2.logProfileMenuReferClick();
                startActivity(new Intent(this, RewardsCouponsActivity.class));
            } else {
                uri.toString();
            }
        } else {
            // With a null uri the held dynamicLink, if any, is routed once and both copies are
            // cleared.
            Objects.toString(this.dynamicLink);
            Uri pendingLink = this.dynamicLink;
            if (pendingLink != null) {
                handleDeepLink(pendingLink);
                this.dynamicLink = null;
                ApplicationData.instance.setDynamicLink(null);
            }
        }
    }

    /**
     * Binds every view, builds the bottom bar and shows the dashboard. onCreate calls it only for
     * a signed-in user and before any tab switch, since onSelect and openUiSection use the views
     * bound here. An exception stops it early, leaving later views unbound, and the keyboard
     * hiding after it then does not run.
     */
    public void init() {
        try {
            clRemittanceStatus = findViewById(R.id.clRemittanceStatus);
            viewMoreClose = findViewById(R.id.viewMoreClose);
            cvRemittanceStatus = findViewById(R.id.cvRemittanceStatus);
            view = findViewById(R.id.view);
            rvRemittanceStatus = findViewById(R.id.rvRemittanceStatus);
            cvMore = findViewById(R.id.cvMore);
            cvClose = findViewById(R.id.cvClose);
            txvMore = findViewById(R.id.txvMore);
            imgMoreClose = findViewById(R.id.imgMoreClose);
            // setupRemittanceList needs rvRemittanceStatus and creates the adapter that
            // updateRemittanceMoreButton and onRemittanceItemClick use, so it runs right after the
            // remittance views are bound.
            setupRemittanceList();
            easyFlipView = findViewById(R.id.easyFlipView);
            textSwitcher = findViewById(R.id.textSwitcher);
            textSwitcher.setFactory(new TextViewFactory(this));
            // hints is filled before handler.post, because the runnable indexes it on its first
            // run.
            hints = new String[]{getResources().getString(R.string.search_amazon),getResources().getString(R.string.search_etf),getResources().getString(R.string.search_news),getResources().getString(R.string.search_voo)};
            textSwitcher.setCurrentText(hints[0]);
            handler = new Handler();
            handler.post(runnable);
            btnBannerAddCash = findViewById(R.id.btnBannerAddCash);
            card_navigation = findViewById(R.id.card_navigation);
            cl_no_buying_power = findViewById(R.id.cl_no_buying_power);
            line_view = findViewById(R.id.line_view);
            root = findViewById(R.id.root);
            navigation = findViewById(R.id.bottom_navigation);
            profileLayout = findViewById(R.id.profile);
            containerBox = findViewById(R.id.container_box);
            goals_heading = findViewById(R.id.goals_heading);
            goals_subheading = findViewById(R.id.goals_subheading);
            profileImage = findViewById(R.id.image_profile);
            image_profile_flip = findViewById(R.id.image_profile_flip);
            humbergerIcon = findViewById(R.id.humbergerIcon);
            card_search = findViewById(R.id.card_search);
            bellCard = findViewById(R.id.bell_card);
            giftCard = findViewById(R.id.gift_card);
            constraintCardSearch = findViewById(R.id.constraintCardSearch);
            market_holiday_layout = findViewById(R.id.market_holiday_layout);
            // The close icon and labels live inside the holiday layout, so they are found through
            // it.
            iv_close = market_holiday_layout.findViewById(R.id.iv_close);
            tv_market_holiday_label1 = market_holiday_layout.findViewById(R.id.tv_market_holiday_label1);
            tv_market_holiday_label2 = market_holiday_layout.findViewById(R.id.tv_market_holiday_label2);
            tvMutualFundsHeading = findViewById(R.id.tvMutualFundsHeading);
            // The add-cash banner opens buying power only after AppUtils.checkOnboardingComplete
            // returns true.
            btnBannerAddCash.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (AppUtils.checkOnboardingComplete(CommonOnBoardingActivity.this)) {
                        Intent buyingPower = new Intent(CommonOnBoardingActivity.this, BuyingPowerActivity.class);
                        startActivity(buyingPower);
                    }
                }
            });

            iv_close.setOnClickListener((v) -> market_holiday_layout.setVisibility(View.GONE));
            // Both search entry points log the search click with the home screen name and open the
            // global search sheet.
            card_search.setOnClickListener((v) -> {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_SEARCH_CLICK, params);
                int pos = selectedBottomTab;
                if (pos == 1) {
                    openGlobalSearch(this);
                } else if (pos == 2) {
                    openGlobalSearch(this);
                } else {
                    openGlobalSearch(this);
                }
            });
            constraintCardSearch.setOnClickListener((v) -> {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_SEARCH_CLICK, params);
                int pos = selectedBottomTab;
                if (pos == 1) {
                    openGlobalSearch(this);
                } else if (pos == 2) {
                    openGlobalSearch(this);
                } else {
                    openGlobalSearch(this);
                }
            });
            // The bell opens the messages sheet, the gift card the rewards screen and the profile
            // image the main menu, each after logging its click.
            bellCard.setOnClickListener((v) -> {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_NOTIFICATION_CLICK, params);
                AllMessagesBottomSheet fragment = new AllMessagesBottomSheet();
                fragment.show(getSupportFragmentManager(), fragment.getTag());
            });
            giftCard.setOnClickListener((v) -> {
                MixpanelEvents.trackSectionStatus(this, "rewards", "CommonOnBoardingActivity", true);
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REWARDS_CLICK, params);
                startActivity(new Intent(this, RewardsCouponsActivity.class));
            });
            profileImage.setOnClickListener((view) -> {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "HomeScreen");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PROFILE_CLICK, params);
                Intent intent = new Intent(CommonOnBoardingActivity.this, MainMenuActivity2.class);
                startActivity(intent);
            });
            // Expands or collapses the remittance list. Existing decorations are removed first so
            // they never stack, then one BottomSpaceItemDecoration is added: 0 when expanded, -140
            // when collapsed, the value setupRemittanceList starts with. The adapter's expanded
            // flag, the more and close chips, the card and backing view colours and the status bar
            // colour switch with it.
            onSingleClickListener = new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        int id = v.getId();
                        if (id == R.id.cvMore) {
                            while (rvRemittanceStatus.getItemDecorationCount() > 0) {
                                rvRemittanceStatus.removeItemDecorationAt(0);
                            }
                            rvRemittanceStatus.invalidateItemDecorations();
                            rvRemittanceStatus.addItemDecoration(new BottomSpaceItemDecoration(0));
                            viewMoreClose.setVisibility(View.VISIBLE);
                            remittanceStatusAdapter.setExpanded(true);
                            cvClose.setVisibility(View.VISIBLE);
                            cvMore.setVisibility(View.GONE);
                            cvRemittanceStatus.setCardBackgroundColor(ColorUtils.getColor(CommonOnBoardingActivity.this, R.color.bg_FFFFFF));
                            view.setBackgroundColor(ColorUtils.getColor(CommonOnBoardingActivity.this, R.color.bg_FFFFFF));
                            AppDateUtils.applyStatusBarColor(CommonOnBoardingActivity.this, R.color.bg_CC000000);
                        } else if (id == R.id.cvClose) {
                            while (rvRemittanceStatus.getItemDecorationCount() > 0) {
                                rvRemittanceStatus.removeItemDecorationAt(0);
                            }
                            rvRemittanceStatus.invalidateItemDecorations();
                            rvRemittanceStatus.addItemDecoration(new BottomSpaceItemDecoration(-140));
                            viewMoreClose.setVisibility(View.GONE);
                            remittanceStatusAdapter.setExpanded(false);
                            cvMore.setVisibility(View.VISIBLE);
                            cvClose.setVisibility(View.GONE);
                            cvRemittanceStatus.setCardBackgroundColor(ColorUtils.getColor(CommonOnBoardingActivity.this, R.color.transparent));
                            view.setBackgroundColor(ColorUtils.getColor(CommonOnBoardingActivity.this, R.color.transparent));
                            AppDateUtils.applyStatusBarColor(CommonOnBoardingActivity.this, R.color.bg_F6F6F9);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            cvMore.setOnClickListener(onSingleClickListener);
            cvClose.setOnClickListener(onSingleClickListener);
            viewMoreClose.setOnClickListener(onSingleClickListener);


            // Tabs are added in the order onSelect numbers them: 0 dashboard, 1 goals, 2 trade, 3
            // change, and 4 mutual funds only when MF_ENABLED is on.
            bottomNavigation = new ImageTextItem();
            bottomNavigation.setTitle(getResources().getString(R.string.title_dashboard));
            bottomNavigation.setSelectedImage(R.drawable.ic_category3);
            bottomNavigation.setImageWithText(R.drawable.ic_category);
            arrayList.add(bottomNavigation);
            bottomNavigation = new ImageTextItem();
            bottomNavigation.setTitle(getResources().getString(R.string.title_goals));
            bottomNavigation.setSelectedImage(R.drawable.ic_discovery2);
            bottomNavigation.setImageWithText(R.drawable.ic_discovery);
            arrayList.add(bottomNavigation);
            bottomNavigation = new ImageTextItem();
            bottomNavigation.setTitle(getResources().getString(R.string.title_trade));
            bottomNavigation.setSelectedImage(R.drawable.ic_graph2);
            bottomNavigation.setImageWithText(R.drawable.ic_graph);
            arrayList.add(bottomNavigation);
            bottomNavigation = new ImageTextItem();
            bottomNavigation.setTitle(getResources().getString(R.string.title_change));
            bottomNavigation.setSelectedImage(R.drawable.ic_profile2);
            bottomNavigation.setImageWithText(R.drawable.ic_bottom_profile);
            arrayList.add(bottomNavigation);
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                bottomNavigation = new ImageTextItem();
                bottomNavigation.setTitle(getResources().getString(R.string.mutual_funds_small));
                bottomNavigation.setSelectedImage(R.drawable.ic_mutual_funds_selected);
                bottomNavigation.setImageWithText(R.drawable.ic_mutual_funds);
                arrayList.add(bottomNavigation);

            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            // The grid has one column per tab, 5 with mutual funds and 4 without, and never
            // scrolls, so every tab sits on one row.
            navigation.setLayoutManager(new GridLayoutManager(this, RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MF_ENABLED) ? 5 : 4){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            bottomNavigationAdapter = new BottomNavAdapter(arrayList, this, width, currentTab);
            navigation.setAdapter(bottomNavigationAdapter);

            // Invested flags are read from the cached config so the first tab switches pick the
            // right fragments; trackUserAnalytics then pushes user properties and fetches remote
            // flags.
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
            if (userConfigResponse!=null && userConfigResponse.getData()!=null) {
                if (userConfigResponse.getData().getChangeInvested()!=null) {
                    isChangeInvested = userConfigResponse.getData().getChangeInvested();
                }
                if (userConfigResponse.getData().getProInvested()!=null) {
                    isProInvested = userConfigResponse.getData().getProInvested();
                }
                if (userConfigResponse.getData().getGoalInvested()!=null) {
                    isGoalInvested = userConfigResponse.getData().getGoalInvested();
                }
                trackUserAnalytics();
            }
            // The dashboard is shown first with its greeting: the first name or Hi User!, and a
            // greeting derived from the date of birth or the welcome text.
            dashBoardFragment = new DashboardFragment(this);
            replaceFragment(dashBoardFragment);
            profileLayout.setVisibility(View.VISIBLE);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                    goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                } else {
                    goals_heading.setText("Hi User!");
                }
            }
            goals_heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getDob() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDob().isEmpty()) {
                goals_subheading.setText(AppUtils.getGreeting(ApplicationData.instance.getUserConfigResponse().getData().getDob()));
            } else {
                goals_subheading.setText(getResources().getString(R.string.welcome_your_dashboard));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Hides the soft keyboard; with no focused view getCurrentFocus returns null and the
            // resulting exception is ignored.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    /**
     * Switches section by name without onSelect's bookkeeping: selectedBottomTab and productName
     * are untouched, only Mutual funds sets currentTab, and the bar is not rebuilt. Before the
     * switch a goal fragment is prepared for every name: GoalSetup passes goalSetup true, any
     * other name passes tabpos to the invested fragment. Names are case-sensitive; one that
     * matches no case only changes the header visibility.
     */
    @Override
    public void onItemSelected(String productName) {
        if (productName.equals("GoalSetup")) {
            Bundle args = new Bundle();
            args.putBoolean("goalSetup", true);
            if (isGoalInvested) {
                goalDashboardInvestedUserFragment = new com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment();
                goalDashboardInvestedUserFragment.setArguments(args);
            } else {

                goalDashboardFragment = new GoalDashboardFragment();
                goalDashboardFragment.setArguments(args);
            }

        } else {
            if (isGoalInvested) {
                Bundle args = new Bundle();
                args.putInt("goals", tabpos);
                goalDashboardInvestedUserFragment = new com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment();
                goalDashboardInvestedUserFragment.setArguments(args);
            } else {
                goalDashboardFragment = new GoalDashboardFragment();
            }
        }
        profileLayout.setVisibility(View.VISIBLE);
        switch (productName) {
            case "Dashboard":
                profileLayout.setVisibility(View.VISIBLE);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, 0, 0);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getDob() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDob().isEmpty()) {
                    goals_subheading.setText(AppUtils.getGreeting(ApplicationData.instance.getUserConfigResponse().getData().getDob()));
                }  else {
                    goals_subheading.setText(getResources().getString(R.string.welcome_your_dashboard));
                }
                dashBoardFragment = new DashboardFragment(this);
                replaceFragment(dashBoardFragment);
                break;
            case "Goal":
            case "GoalSetup":
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_subheading.setText(getResources().getString(R.string.explore_goals));
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                goals_heading.setCompoundDrawablePadding(12);
                if (isGoalInvested) {
                    replaceFragment(goalDashboardInvestedUserFragment);
                } else {
                    replaceFragment(goalDashboardFragment);
                }
                // The heading's end icon is the goals info button: a lifted touch at or right of
                // width minus right padding opens the sheet, and returning false leaves the event
                // to the view.
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                            openGoalsInfoSheet();
                        }
                    }
                    return false;
                });
                break;
            case "ProTrade":
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_heading.setCompoundDrawablePadding(12);
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                            openTradeInfoSheet();
                        }
                    }
                    return false;
                });
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                goals_heading.setCompoundDrawablePadding(12);
                goals_subheading.setText(getResources().getString(R.string.welcome_to_trades));
                if (isProInvested) {
                    Bundle args = new Bundle();
                    args.putInt("trade", tabpos);
                    proTradeDashboardInvestedUserFragment = new ProTradeDashboardFragment2(this);
                    proTradeDashboardInvestedUserFragment.setArguments(args);
                    replaceFragment(proTradeDashboardInvestedUserFragment);
                } else {
                    proTradeDashboardFragment = new ProTradeDashboardFragment(this);
                    replaceFragment(proTradeDashboardFragment);
                }


                break;
            case "change":
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                        0, R.drawable.ic_infor_pan_details, 0);
                goals_heading.setCompoundDrawablePadding(12);
                goals_subheading.setText(getResources().getString(R.string.save_changes_dashboard));
                changeSavingComingSoonFragment = new ChangeSavingComingSoonFragment();
                replaceFragment(changeSavingComingSoonFragment);
                goals_heading.setOnTouchListener((view, motionEvent) -> {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                            openChangeSavingsSheet();
                        }
                    }
                    return false;
                });

                break;
            // Mutual funds hides the search card and opens PortfolioFragment with navigateTo 0.
            case "Mutual funds":
                currentTab = 4;
                goals_heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                card_search.setVisibility(View.GONE);
                line_view.setVisibility(View.VISIBLE);
                goals_heading.setVisibility(View.VISIBLE);
                profileLayout.setVisibility(View.VISIBLE);
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                        goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                    } else {
                        goals_heading.setText("Hi User!");
                    }
                }
                goals_subheading.setText(getResources().getString(R.string.welcome_mf));
                Fragment mutualFundsFragment = new PortfolioFragment();
                Bundle args = new Bundle();
                args.putInt("navigateTo", 0);
                mutualFundsFragment.setArguments(args);
                replaceFragment(mutualFundsFragment);
                break;

            default:
                break;
        }
    }

    /**
     * Main tab switch, used by the bar and by every deep link, notification and restore. A null
     * productName does nothing. Otherwise the index becomes the selected and current tab,
     * productName is stored, the buying-power banner is hidden, the case for the index shows its
     * content and a new adapter highlights the tab. Indexes outside 0 to 4, or 4 with mutual funds
     * off, only do the bookkeeping.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onSelect(int i, String productName) {
        if (productName != null) {
            selectedBottomTab = i;
            currentTab = i;
            updateBuyingPowerBanner(false);
            CommonOnBoardingActivity.this.productName = productName;
            switch (i) {
                case 0 ->{
                    MixpanelEvents.trackErrorDetails(this, "Home", "CommonOnBoardingActivity", true, "", "");
                    card_search.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    // The dashboard tab requests the remittance orders again on every visit; the
                    // other tabs hide that card.
                    try {
                        repository.executeRequest(
                                "v1/payment/lrs_orders_list/GET",
                                this,
                                repository.apiInterfaceProOrders.getLrsOrdersList(ApplicationData.instance.getAccessToken())
                        );
                    } catch (Exception e) { e.printStackTrace(); }

                    profileLayout.setVisibility(View.VISIBLE);
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                            goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                        } else {
                            goals_heading.setText("Hi User!");
                        }
                    }
                    goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                            0, 0, 0);
                    goals_heading.setOnTouchListener(null);
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getDob() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDob().isEmpty()) {
                        goals_subheading.setText(AppUtils.getGreeting(ApplicationData.instance.getUserConfigResponse().getData().getDob()));
                    } else {
                        goals_subheading.setText(getResources().getString(R.string.welcome_your_dashboard));
                    }
                    dashBoardFragment = new DashboardFragment(this);
                    replaceFragment(dashBoardFragment);
                }
                case 1 ->{
                    MixpanelEvents.trackSectionStatus(this, "Goals", "CommonOnBoardingActivity", true);
                    card_search.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    hideRemittanceCard();
                    if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    // The goal tab calls ApplicationData.clearCache and re-reads the user config
                    // before choosing what to show.
                    ApplicationData.instance.clearCache();
                    userConfigResponse = ApplicationData.instance.getUserConfigResponse();
                    // First visit: IS_GOAL_ON_BOARDING is false, so it is set and the onboarding
                    // fragment opens with lunch_screen 12 and the header hidden. Later visits show
                    // the lunch_screen 29 prompt while DONT_SHOW_GOAL_CHECKED is false, and the
                    // goal dashboard once it is true.
                    if (!(boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_GOAL_ON_BOARDING)) {
                        PrefsUtil.putPref(this, true, PrefKeys.IS_GOAL_ON_BOARDING);
                        profileLayout.setVisibility(View.GONE);
                        Bundle argss = new Bundle();
                        argss.putInt("lunch_screen", 12);
                        Fragment onboardingFragment = new OnboardingFragment();
                        onboardingFragment.setArguments(argss);
                        replaceFragment(onboardingFragment);
                    } else {
                        // isGoalActivity overrides the prompt: when set, the condition is false
                        // whatever the preference, so the dashboard opens and the flag is cleared.
                        // Unset with the box unchecked, the prompt shows.
                        if (!isGoalActivity ? !(boolean) PrefsUtil.getPref(this, false, PrefKeys.DONT_SHOW_GOAL_CHECKED) : false) {
                            profileLayout.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            bundle.putInt("lunch_screen", 29);
                            Fragment fragment = new OnboardingFragment();
                            fragment.setArguments(bundle);
                            replaceFragment(fragment);
                        } else {
                            isGoalActivity = false;
                            profileLayout.setVisibility(View.VISIBLE);
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                                    goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                                } else {
                                    goals_heading.setText("Hi User!");
                                }
                            }
                            goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                                    0, R.drawable.ic_infor_pan_details, 0);
                            goals_heading.setCompoundDrawablePadding(12);
                            goals_subheading.setText(getResources().getString(R.string.explore_goals));
                            // Invested users get the invested goal fragment with tabpos as goals,
                            // which is how a deep link lands on a sub-tab; others get
                            // GoalDashboardFragment.
                            if (isGoalInvested) {
                                Bundle args = new Bundle();
                                args.putInt("goals", tabpos);
                                goalDashboardInvestedUserFragment = new com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment();
                                goalDashboardInvestedUserFragment.setArguments(args);
                                replaceFragment(goalDashboardInvestedUserFragment);
                            } else {
                                goalDashboardFragment = new GoalDashboardFragment();
                                replaceFragment(goalDashboardFragment);
                            }
                            goals_heading.setOnTouchListener((view, motionEvent) -> {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                                        openGoalsInfoSheet();
                                    }
                                }
                                return false;
                            });
                        }
                    }
                }
                case 2 ->{
                    MixpanelEvents.trackSectionStatus(this, "Trade", "CommonOnBoardingActivity", true);
                    card_search.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    hideRemittanceCard();
                    userConfigResponse = ApplicationData.instance.getUserConfigResponse();
                    // Trade follows the goal pattern: lunch_screen 1 on the first visit via
                    // IS_PRO_ON_BOARDING, lunch_screen 27 while DONT_SHOW_PRO_CHECKED is false,
                    // then the dashboard chosen by isProInvested with tabpos as trade. There is no
                    // isGoalActivity-style override here.
                    if (!(boolean) PrefsUtil.getPref(this, false, PrefKeys.IS_PRO_ON_BOARDING)) {
                        PrefsUtil.putPref(this, true, PrefKeys.IS_PRO_ON_BOARDING);
                        profileLayout.setVisibility(View.GONE);
                        Bundle argss = new Bundle();
                        argss.putInt("lunch_screen", 1);
                        Fragment onboardingFragment = new OnboardingFragment();
                        onboardingFragment.setArguments(argss);
                        replaceFragment(onboardingFragment);
                    } else {
                        if (!(boolean) PrefsUtil.getPref(this, false, PrefKeys.DONT_SHOW_PRO_CHECKED)) {
                            profileLayout.setVisibility(View.GONE);
                            Bundle bundle = new Bundle();
                            bundle.putInt("lunch_screen", 27);
                            Fragment fragment = new OnboardingFragment();
                            fragment.setArguments(bundle);
                            replaceFragment(fragment);
                        } else {
                            profileLayout.setVisibility(View.VISIBLE);
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                                    goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                                } else {
                                    goals_heading.setText("Hi User!");
                                }
                            }
                            goals_heading.setOnTouchListener((view, motionEvent) -> {
                                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                    if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                                        openTradeInfoSheet();
                                    }
                                }
                                return false;
                            });
                            goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                                    0, R.drawable.ic_infor_pan_details, 0);
                            goals_heading.setCompoundDrawablePadding(12);
                            goals_subheading.setText(getResources().getString(R.string.welcome_to_trades));
                            if (isProInvested) {
                                Bundle args = new Bundle();
                                args.putInt("trade", tabpos);
                                proTradeDashboardInvestedUserFragment = new ProTradeDashboardFragment2(this);
                                proTradeDashboardInvestedUserFragment.setArguments(args);
                                replaceFragment(proTradeDashboardInvestedUserFragment);
                            } else {
                                proTradeDashboardFragment = new ProTradeDashboardFragment(this);
                                replaceFragment(proTradeDashboardFragment);
                            }
                        }
                    }
                }
                case 3 -> {
                    MixpanelEvents.trackSectionStatus(this, "Change", "CommonOnBoardingActivity", true);
                    card_search.setVisibility(View.VISIBLE);
                    line_view.setVisibility(View.VISIBLE);
                    hideRemittanceCard();
                    // A normal change visit rebuilds the header with the info icon and touch
                    // handler. After an sms_read_access link the flag is consumed: the header is
                    // restored only if hidden, no touch handler is set, and the fragment is
                    // swapped.
                    if (!isChangeDeepLink) {
                        profileLayout.setVisibility(View.VISIBLE);
                        goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                                0, R.drawable.ic_infor_pan_details, 0);
                        goals_heading.setCompoundDrawablePadding(12);
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                            if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                                goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                            } else {
                                goals_heading.setText("Hi User!");
                            }
                        }
                        goals_subheading.setText(getResources().getString(R.string.save_changes_dashboard));
                        changeSavingComingSoonFragment = new ChangeSavingComingSoonFragment();
                        replaceFragment(changeSavingComingSoonFragment);
                        goals_heading.setOnTouchListener((view, motionEvent) -> {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                                if (motionEvent.getX() >= (goals_heading.getWidth() - goals_heading.getTotalPaddingRight())) {
                                    openChangeSavingsSheet();
                                }
                            }
                            return false;
                        });
                    } else {
                        isChangeDeepLink = false;
                        if (profileLayout.getVisibility() == View.GONE) {
                            profileLayout.setVisibility(View.VISIBLE);
                            goals_heading.setCompoundDrawablesWithIntrinsicBounds(0,
                                    0, R.drawable.ic_infor_pan_details, 0);
                            goals_heading.setCompoundDrawablePadding(12);
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                                    goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                                } else {
                                    goals_heading.setText("Hi User!");
                                }
                            }
                            goals_subheading.setText(getResources().getString(R.string.save_changes_dashboard));
                        }
                        changeSavingComingSoonFragment = new ChangeSavingComingSoonFragment();
                        replaceFragment(changeSavingComingSoonFragment);
                    }

                }
                case 4 -> {
                    // Tab 4 shows content only when MF_ENABLED is on; otherwise the index is
                    // recorded and nothing is swapped.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MF_ENABLED)) {
                        goals_heading.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        card_search.setVisibility(View.GONE);
                        line_view.setVisibility(View.VISIBLE);
                        goals_heading.setVisibility(View.VISIBLE);
                        profileLayout.setVisibility(View.VISIBLE);
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                            if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                                goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                            } else {
                                goals_heading.setText("Hi User!");
                            }
                        }
                        goals_subheading.setText(getResources().getString(R.string.welcome_mf));
                        Fragment mutualFundsFragment = new PortfolioFragment();
                        Bundle args = new Bundle();
                        args.putInt("navigateTo", 0);
                        mutualFundsFragment.setArguments(args);
                        replaceFragment(mutualFundsFragment);
                    }
                }
            }
            // A new adapter built with currentTab is what moves the highlight; the previous
            // adapter is dropped.
            bottomNavigationAdapter = new BottomNavAdapter(arrayList, this, width, currentTab);
            navigation.setAdapter(bottomNavigationAdapter);
        }
    }

    /**
     * Runs when the user config arrives. The overlay is always hidden, but the rest runs only when
     * the answer's status is true: the config is cached, the invested flags refreshed and pushed
     * to analytics, the profile image reloaded, the launching intent's goal extras acted on, the
     * date of birth saved, the greeting redrawn and the AppsFlyer customer id set.
     */
    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        progressBar.setVisibility(View.GONE);
        if (response != null && response.getStatus()) {
            ApplicationData.instance.setUserConfigResponse(response);
            if (response.getData().getChangeInvested() != null) { isChangeInvested =response.getData().getChangeInvested(); }
            if (response.getData().getProInvested() != null) { isProInvested =response.getData().getProInvested(); }
            if (response.getData().getGoalInvested() != null) { isGoalInvested =response.getData().getGoalInvested(); }
            trackUserAnalytics();

            loadProfileImage();
            // completeGoal with isOpenGoalSetup switches to goals and, when it is true and
            // ActivityRouter.canNavigate allows, opens goal setup at screen 1; completeGoal
            // without it switches to goals and opens the details sheet when both goalId and
            // goalName are present. draftGoal alone only switches to goals. isGoalActivity is set
            // first so that switch skips the don't-show prompt.
            if (getIntent() != null) {
                if (getIntent().hasExtra("completeGoal")) {
                    isGoalActivity = true;
                    if (getIntent() != null) {
                        if (getIntent().hasExtra("isOpenGoalSetup")) {
                            navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
                            isOpenGoalSetup = getIntent().getBooleanExtra("isOpenGoalSetup", false);
                            if (isOpenGoalSetup) {
                                if (ActivityRouter.canNavigate(this)) {
                                    Intent intent = new Intent(this, GoalSetupActivity.class);
                                    intent.putExtra("screen", 1);
                                    intent.putExtra("from", "Dashboard");
                                    intent.putExtra("goal_name", "");
                                    intent.putExtra("id", "");
                                    startActivity(intent);
                                }
                            }
                        } else {
                            navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
                            if (getIntent().hasExtra("goalId") && getIntent().hasExtra("goalName")) {
                                final String goalId = getIntent().getStringExtra("goalId");
                                final String goalName = getIntent().getStringExtra("goalName");
                                GoalDetailsBottomSheet fragment = new GoalDetailsBottomSheet();
                                final Bundle args = new Bundle();
                                args.putString("GoalID", goalId);
                                args.putString("GoalName", goalName);
                                fragment.setCancelable(true);
                                fragment.show(getSupportFragmentManager(), fragment.getTag());
                                fragment.setArguments(args);
                            }
                        }
                    }
                } else if (getIntent().hasExtra("draftGoal")) {
                    navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
                }
            }
            // Saves the config's date of birth under DATE_OF_BIRTH.
            PrefsUtil.putPref(this, response.getData().getDob(), PrefKeys.DATE_OF_BIRTH);
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData()!=null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() != null && !ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                    goals_heading.setText("Hi " + ApplicationData.instance.getUserConfigResponse().getData().getFirstName() + "!");
                } else {
                    goals_heading.setText("Hi User!");
                }
            }

            try {
                AppUtils.setAppsFlyerCustomerId();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Passes each result to the Facebook callback manager first, then to every tab fragment whose
     * field is set and whose label matches productName ignoring case, the invested variants also
     * needing their flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if (data != null) {
                data.toString();
            }
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    data.toString();
                }
            }
            if (dashBoardFragment != null && productName.equalsIgnoreCase("dashboard")) {
                dashBoardFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (goalDashboardFragment != null && productName.equalsIgnoreCase("goals")) {
                goalDashboardFragment.onActivityResult(requestCode, resultCode, data);
            }
            if (goalDashboardInvestedUserFragment != null && productName.equalsIgnoreCase("goals") && isGoalInvested) {
                goalDashboardInvestedUserFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (fractionsDashboardFragment != null && productName.equalsIgnoreCase("fractions")) {
                fractionsDashboardFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (proTradeDashboardFragment != null && productName.equalsIgnoreCase("trades")) {
                proTradeDashboardFragment.onActivityResult(requestCode, resultCode, data);
            }

            if (proTradeDashboardInvestedUserFragment != null && productName.equalsIgnoreCase("trades") && isProInvested) {
                proTradeDashboardInvestedUserFragment.onActivityResult(requestCode, resultCode, data);
            }
            // Returning cancelled from
            // DAHBOARD_NAVIGATION re-checks the user config and terms.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED && repository != null) {
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            }


        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Keeps the most recently attached fragment that implements FragmentCallback.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof FragmentCallback) {
            this.callback = (FragmentCallback) fragment;
        }
    }

    /**
     * Last attached FragmentCallback; the interface declares no methods.
     */
    private FragmentCallback callback;

    /**
     * On the dashboard, back asks to confirm exit; yes sets SplashScreen.isBioRunning and
     * finishes, no dismisses the dialog. On any tab or onboarding fragment the whole back stack is
     * popped and the dashboard tab selected. Elsewhere, with one back-stack entry or fewer the
     * same exit dialog shows, and deeper stacks go back normally.
     */
    @Override
    public void onBackPressed() {
        Fragment frg = null;
        frg = getSupportFragmentManager().findFragmentById(R.id.container);
        if (frg instanceof DashboardFragment) {
            AppUtils.showConfirmationDialog(this,
                    (getString(R.string.app_name)),
                    (getString(R.string.press_again_to_exit)),
                    (getString(R.string.yes)),
                    (getString(R.string.no)),
                    new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialog) {
                            SplashScreen.isBioRunning = true;
                            finish();
                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialog) {
                            dialog.dismiss();}
                    });
        } else if (frg instanceof GoalDashboardFragment || frg instanceof com.talvaren.android.activity.goal.invested_user.InvestedUserDashboardFragment || frg instanceof FractionDashboardFragment || frg instanceof com.talvaren.android.activity.fractions.invested_user.InvestedUserDashboardFragment || frg instanceof ProTradeDashboardFragment || frg instanceof ProTradeDashboardFragment2 || frg instanceof SaveChangesDashboardFragment || frg instanceof InvestedSummaryDashboardFragment || frg instanceof OnboardingFragment || frg instanceof PortfolioFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so with a null name every entry
            // is popped, not only the top one, before the dashboard is selected.
            fragmentManager.popBackStack(null, 1);
            if (navigationInterface != null) {
                navigationInterface.onSelect(0, getResources().getString(R.string.title_dashboard));
            }else{
                onItemSelected("dashboard");
            }
        } else if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            AppUtils.showConfirmationDialog(this,
                    (getString(R.string.app_name)),
                    (getString(R.string.press_again_to_exit)),
                    (getString(R.string.yes)),
                    (getString(R.string.no)),
                    new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialog) {
                            SplashScreen.isBioRunning = true;
                            finish();
                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialog) {
                            dialog.dismiss();}
                    });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets up the home screen. With the market open the MQTT client connects unless it already is.
     * With an access token it handles notification permission, starts the data requests, runs
     * init, loads the user config and applies intent extras; without one it opens sign-in and
     * finishes. Either way the splash timer starts, a notification intent is handled if none has
     * been, and the remittance list is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.facebook.FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_goal_dashboard);
        androidx.datastore.preferences.b_2.logScreenOpen("HomeScreen");
        progressBar = findViewById(R.id.progress_overlay);
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
        int mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
        androidx.appcompat.widget.f1_2.noOp();
        // callbackManager has to exist before any activity result arrives, since onActivityResult
        // calls it without a null check.
        callbackManager = new com.facebook.internal.CallbackManagerImpl();
        repository = RestRepository.getInstance();
        instance = CommonOnBoardingActivity.this;
        AppState.setAppKilled(false);
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            // MQTT connects only when the config reports market_open and the client is absent or
            // not connected.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus()!=null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                if (ApplicationData.pahoMqttClient.getMqttAndroidClient() == null || !ApplicationData.pahoMqttClient.getMqttAndroidClient().isConnected()) {
                    ApplicationData.pahoMqttClient.connect(getApplicationContext());
                }
            }
        } else {
            // Without a cached user config the app is restarted through AppUtils.restartApp; the
            // rest of onCreate still runs after that call.
            AppUtils.restartApp(CommonOnBoardingActivity.this);
        }

        if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty()) {

            // From Android 13 the notification permission is requested when none is held, and
            // reachability is reported true when it is; the answer to the request arrives in
            // onRequestPermissionsResult. Earlier versions have no runtime permission, so whether
            // notifications are enabled is reported directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPushNotificationPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getPushNotificationPermissions(), CommonOnBoardingActivity.PUSH_NOTIFICATION_PERMISSIONS);
                } else {
                    AnalyticsTracker.pushPushReachability(this, true);
                }
            } else {
                // Pre-Android 13 logic — no dynamic POST_NOTIFICATIONS
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null && notificationManager.areNotificationsEnabled()) {
                    AnalyticsTracker.pushPushReachability(this, true);
                } else {
                    AnalyticsTracker.pushPushReachability(this, false);
                }
            }

            WatchListManager.getInstance().refreshWatchListSilently();
            repository.getMarketTiming(this,"UTC", true, true);
            // Each request here shows the overlay; the first answer to come back hides it in
            // onError2 or onComplete, so it can go away before later answers arrive.
            progressBar.setVisibility(View.VISIBLE);
            // init runs before loadUserConfig and the UI extra, so the views and tab list exist
            // when onUserConfigLoaded or openUiSection use them.
            init();
            UserConfigManager.getInstance().loadUserConfig(this);
            if (getIntent() != null && getIntent().getStringExtra("UI") != null) {
                final String ui = getIntent().getStringExtra("UI");
                openUiSection(ui);
            }
            if (getIntent() != null && getIntent().getStringExtra("from") != null) {
                from = getIntent().getStringExtra("from");
            }
            // A goal_id extra opens the goals tab straight away.
            if (getIntent() != null && getIntent().hasExtra("goal_id")) {
                System.out.println("called onboarding deeplink = ");
                isGoalDeepLink = true;
                goalId = getIntent().getStringExtra("goal_id");
                navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
            }
            InstrumentQuantityManager.getInstance().fetchHoldings();
            progressBar.setVisibility(View.VISIBLE);
            repository.getOrderStatusList(this);
            progressBar.setVisibility(View.VISIBLE);
            repository.executeRequest(
                    "v1/rkd/instrument_list/",
                    this,
                    repository.apiInterfaceProDashboard.getInstrumentList(ApplicationData.instance.getAccessToken())
            );
            progressBar.setVisibility(View.VISIBLE);
            repository.getGoalCategories(this);

            // LANGUAGE_CLEAR holds the string true while the chosen language still has to reach
            // the server. The request carries LANGUAGE_ID unless it is None, in which case no id
            // is set; a success answer flips the flag to false.
            if (String.valueOf(PrefsUtil.getPref(this, "false", PrefKeys.LANGUAGE_CLEAR)).equalsIgnoreCase("true")) {
                progressBar.setVisibility(View.VISIBLE);
                LanguageRequest languageRequest = new LanguageRequest();
                if (PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID) != null && !PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID).equals("None")) {
                    languageRequest.setLanguageId(String.valueOf(PrefsUtil.getPref(this, "", PrefKeys.LANGUAGE_ID)));
                }
                Gson gson = new Gson();
                JsonObject jsonObject = (JsonObject) gson.toJsonTree(languageRequest);
                repository.executeRequest(
                        "v1/update_user_language/",
                        this,
                        repository.apiInterface.updateUserLanguage(ApplicationData.instance.getAccessToken(), jsonObject)
                );
            }
            try {
                // SET_APPSFLYER_ID defaults to false, so an install registers its AppsFlyer id
                // until a success answer stores true.
                updatedId = String.valueOf(PrefsUtil.getPref(this, "false", PrefKeys.SET_APPSFLYER_ID));
                if (updatedId.equalsIgnoreCase("false")) {
                    registerAppsFlyerId();
                }
            } catch (Exception e) {

            }

        } else {
            // Without an access token the user is sent to sign-in and this activity finishes, but
            // only when ActivityRouter.canNavigate returns true.
            if (ActivityRouter.canNavigate(this)) {
                Intent signUp = new Intent(this, SignInActivity.class);
                signUp.putExtra("fromScreen","signIn");
                startActivity(signUp);
                finish();
            }
        }
        new SplashCountDownTimer(this).start();
         // A notification intent is handled only while no notification click is recorded, and
         // handling it records one.
         if (!ApplicationData.instance.isNotificationClicked()) {
            handleNotificationIntent(getIntent());
         }
        try {
            repository.executeRequest(
                    "v1/payment/lrs_orders_list/GET",
                    this,
                    repository.apiInterfaceProOrders.getLrsOrdersList(ApplicationData.instance.getAccessToken())
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the hint runnable so its self-reposting stops with the activity, and dismisses the
     * two invite dialogs if they are showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("HomeScreen");
        AppState.setAppKilled(true);
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (dialogInviteByo != null && dialogInviteByo.isShowing()) {
            dialogInviteByo.dismiss();
        }
        if (dialogInviteFraction != null && dialogInviteFraction.isShowing()) {
            dialogInviteFraction.dismiss();
        }
    }

    /**
     * Handles an intent sent to the running activity: closes the search sheet, refreshes
     * isGoalInvested, applies the completeGoal extras the same way onUserConfigLoaded does, opens
     * a UI section when one is named, and handles a notification intent if none has been.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (searchBottomSheetFragment != null && searchBottomSheetFragment.isVisible()) {
            searchBottomSheetFragment.dismiss();
        }
        intent.hasExtra("distributorCode");
        intent.getStringExtra("distributorCode");
        getIntent().getBooleanExtra("from_notification", false);
        // isGoalInvested is refreshed before any goal switch below, so the right goal fragment is
        // chosen.
        if (ApplicationData.instance != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getGoalInvested() != null) {
            isGoalInvested = ApplicationData.instance.getUserConfigResponse().getData().getGoalInvested();
        }
        if (intent != null) {
            if (intent.hasExtra("completeGoal")) {
                isGoalActivity = true;
                if (intent != null) {
                    if (intent.hasExtra("isOpenGoalSetup")) {
                        navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
                        isOpenGoalSetup = intent.getBooleanExtra("isOpenGoalSetup", false);
                        if (isOpenGoalSetup) {
                            if (ActivityRouter.canNavigate(this)) {
                                Intent goalIntent = new Intent(this, GoalSetupActivity.class);
                                goalIntent.putExtra("screen", 1);
                                goalIntent.putExtra("from", "Dashboard");
                                goalIntent.putExtra("goal_name", "");
                                goalIntent.putExtra("id", "");
                                startActivity(goalIntent);
                            }
                        }
                    } else {
                        navigationInterface.onSelect(1, getResources().getString(R.string.title_goals));
                        if (intent.hasExtra("goalId") && intent.hasExtra("goalName")) {
                            final String goalId = intent.getStringExtra("goalId");
                            final String goalName = intent.getStringExtra("goalName");
                            GoalDetailsBottomSheet fragment = new GoalDetailsBottomSheet();
                            final Bundle args = new Bundle();
                            args.putString("GoalID", goalId);
                            args.putString("GoalName", goalName);
                            fragment.setCancelable(true);
                            fragment.show(getSupportFragmentManager(), fragment.getTag());
                            fragment.setArguments(args);
                        }
                    }
                }
            }
        }
        if (intent.getStringExtra("UI") != null) {
            final String ui = intent.getStringExtra("UI");
            openUiSection(ui);
        }
        if (!ApplicationData.instance.isNotificationClicked()) {
            handleNotificationIntent(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reports push reachability from the notification permission answer: true only when every
     * result is granted, false if any is not. An empty result array, as for a cancelled request,
     * reports nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == PUSH_NOTIFICATION_PERMISSIONS) {
            if (grantResults.length > 0) {
                boolean allGranted = true;
                // allGranted starts true and each &= can only turn it false: granted then denied
                // gives false.
                for (int result : grantResults) { allGranted &= (result == PackageManager.PERMISSION_GRANTED); }
                if (allGranted) {
                    AnalyticsTracker.pushPushReachability(this, true);
                } else {
                    AnalyticsTracker.pushPushReachability(this, false);
                }
            }
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // back on the home (an order cancelled, funds added): the dashboard's holdings and buying power load anew
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof DashboardFragment) {
            ((DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.container)).loadDashboardData();
        }
    }

    /**
     * Restores the tab saved in onSaveInstanceState by passing pos and product to onSelect. Absent
     * keys give 0 and null, and a null product makes onSelect do nothing.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int pos = savedInstanceState.getInt("pos");
        String product = savedInstanceState.getString("product");
        navigationInterface.onSelect(pos, product);
    }

    /**
     * Reloads the profile image, re-checks the user config when the first name is empty, and
     * fetches the card rate. Stored deep links are routed only while clickDeeplink is false; many
     * deep-link branches set it, which stops later stored links being routed on resume. With
     * mutual funds on, a visible PortfolioFragment gets its onResume called again from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            loadProfileImage();
            refreshProfileIfEmpty();
            // Refresh CardRate data
            CardRateManager.getInstance().fetchCardRate(new OnBoardingListenerStub(this), "v2/card_rate/");
            if(!ApplicationData.clickDeeplink){
                if(ApplicationData.instance.getAppsFlyerDeepLink()!=null){
                    handleStockDeepLink();
                }
                if (ApplicationData.instance.getDynamicLink() != null) {
                    dynamicLink = ApplicationData.instance.getDynamicLink();
                    handleDeepLink(dynamicLink);
                }
            }
            if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MF_ENABLED)){
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (currentFragment instanceof PortfolioFragment) {
                    PortfolioFragment mfFragment = (PortfolioFragment) currentFragment;
                    mfFragment.onResume();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Saves the current tab index and label, which onRestoreInstanceState hands back to onSelect.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", currentTab);
        outState.putString("product", productName);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets the email and mobile user properties when present, the pro-invested property from
     * isProInvested, and fetches the remote feature flags. It is called here from init and
     * onUserConfigLoaded, so the flags are fetched on each of those calls.
     */
    public void trackUserAnalytics() {
        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
            if (ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null) {
                AnalyticsLogger.setUserProperty(AnalyticsKeys.USER_ID_EMAIL,
                        ApplicationData.instance.getUserConfigResponse().getData().getEmail());
                String email = ApplicationData.instance.getUserConfigResponse().getData().getEmail();
            }
            if (ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber() != null) {
                AnalyticsLogger.setUserProperty(AnalyticsKeys.USER_ID_MOBILE,
                        ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
                String mobile = ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber();
            }
        }
        if (isProInvested) {
            AnalyticsLogger.setUserProperty(AnalyticsKeys.PRO_INVESTED_USER, "INVESTED_USER");
        } else {
            AnalyticsLogger.setUserProperty(AnalyticsKeys.PRO_INVESTED_USER, "NON_INVESTED_USER");
        }

        // Fetch remote feature flags
        RemoteConfigManager.getInstance().fetchFeatureFlags(new OnBoardingConfigCallback(this));
     }

    // Re-checks the user config when no first name is known
    public void refreshProfileIfEmpty() {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getFirstName() == null || ApplicationData.instance.getUserConfigResponse().getData().getFirstName().isEmpty()) {
                    UserConfigManager.getInstance().checkUserConfigAndTerms(this);
                }
            }
    }

    /**
     * Chooses the profile picture. With a digital id enabled the cached digital url is loaded, or
     * fetched through getDigitalId when empty, the answer being cached and loaded in onError2.
     * Otherwise a non-empty profile image url is loaded, else the contact_user drawable. Only
     * IllegalStateException is caught.
     */
    public  void loadProfileImage(){
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null ) {
                if (ApplicationData.instance.getUserConfigResponse().getData().isDigitalIdEnabled()) {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getDigitalProfileUrl() != null && !ApplicationData.instance.getUserConfigResponse().getData().getDigitalProfileUrl().equalsIgnoreCase("")) {
                        Glide.with(getApplicationContext()).load(ApplicationData.instance.getUserConfigResponse().getData().getDigitalProfileUrl()).into(profileImage);
                    } else {
                        repository.getDigitalId(this);
                    }
                } else {
                    if (ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null && !ApplicationData.instance.getUserConfigResponse().getData().getProfileImage().isEmpty()){
                        if (ApplicationData.instance.getUserConfigResponse().getData().getProfileImage() != null) {
                            Glide.with(getApplicationContext()).load(ApplicationData.instance.getUserConfigResponse().getData().getProfileImage()).into(profileImage);
                        } else {
                            Glide.with(getApplicationContext()).load(ColorUtils.getDrawable(this,R.drawable.contact_user)).into(profileImage);
                        }
                    }else{
                        Glide.with(getApplicationContext()).load(ColorUtils.getDrawable(this,R.drawable.contact_user)).into(profileImage);
                    }
                }
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * Prepares the remittance list: a BottomSpaceItemDecoration of -140, the collapsed value the
     * close chip also uses; an adapter over allTxnArrayList; and a vertical layout manager with
     * reverseLayout true, so items are laid out from the bottom up. The activity is set as the
     * adapter's item click listener.
     */
    public void setupRemittanceList() {
        try {
            rvRemittanceStatus.setChildDrawingOrderCallback(new NoOpRecyclerListener());
            rvRemittanceStatus.invalidateItemDecorations();
            rvRemittanceStatus.addItemDecoration(new BottomSpaceItemDecoration(-140));
            remittanceStatusAdapter = new RemittanceStatusAdapter(allTxnArrayList, rvRemittanceStatus, CommonOnBoardingActivity.this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);
            rvRemittanceStatus.setLayoutManager(layoutManager);
            rvRemittanceStatus.setAdapter(remittanceStatusAdapter);
            remittanceStatusAdapter.itemClickListener = CommonOnBoardingActivity.this;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the chips for the list size. Four or more shows close when expanded and more otherwise,
     * with the text fixed at +3 more. Exactly one hides both chips, zero hides the whole card, and
     * two or three shows +(n-1) more, so three orders give +2 more. Any exception, such as one
     * before the adapter exists, is printed.
     */
    public void updateRemittanceMoreButton() {
        try {
        if (allTxnArrayList.size() >= 4) {
            if (remittanceStatusAdapter.isExpanded()) {
                cvClose.setVisibility(View.VISIBLE);
            } else {
                cvMore.setVisibility(View.VISIBLE);
            }
            txvMore.setText("+3 " + getString(R.string.more));
        } else if (allTxnArrayList.size() == 1) {
            cvMore.setVisibility(View.GONE);
            cvClose.setVisibility(View.GONE);
        } else if (allTxnArrayList.size() == 0) {
            hideRemittanceCard();
        } else {
            if (remittanceStatusAdapter.isExpanded()) {
                cvClose.setVisibility(View.VISIBLE);
            } else {
                cvMore.setVisibility(View.VISIBLE);
            }
            txvMore.setText("+" + (allTxnArrayList.size() - 1) + " " + getString(R.string.more));
        }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the chips, overlay and card, and resets the status bar colour that the expanded state
     * changed.
     */
    public void hideRemittanceCard() {
        cvMore.setVisibility(View.GONE);
        cvClose.setVisibility(View.GONE);
        viewMoreClose.setVisibility(View.GONE);
        clRemittanceStatus.setVisibility(View.GONE);
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
    }

    /**
     * Marker interface with no methods; onAttachFragment keeps the last attached fragment
     * implementing it.
     */
    public interface FragmentCallback {
    }


    /**
     * Receives a message under the same tags as onError2 and hides the overlay. A watchlist tag
     * empties the cached pro watchlist when it has items, the invite association tag toasts the
     * message, the tracker tag toasts a generic error, and the language tag logs the error; the
     * remaining tags do nothing.
     */
    @Override
    public void onComplete(String message, String tag) {

        try {
            progressBar.setVisibility(View.GONE);
            if (tag.equalsIgnoreCase("v2/watchlist/")) {
                if (ApplicationData.instance.getWatchListProResponse() != null && ApplicationData.instance.getWatchListProResponse().getData() != null && ApplicationData.instance.getWatchListProResponse().getData().size() > 0) {
                    ApplicationData.instance.getWatchListProResponse().setData(new ArrayList<>());
                }
            }else if (tag.equalsIgnoreCase("user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/")) {
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                Calendar.getInstance().getTime();
            } else if (tag.equalsIgnoreCase("user-social-invite/v2/user-invite-trackers/{tracker_uuid}/")) {
                Toast.makeText(this,  getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            } else if (tag.equalsIgnoreCase("v1/update_user_language/")) {
                MixpanelEvents.trackError(this, "change language", "CommonOnBoardingActivity", false, message);
            } else if (tag.equalsIgnoreCase("v1/appsflyer_data/")) {

            }
            else if (tag.equalsIgnoreCase("v1/payment/lrs_orders_list/GET")) {

            } else if (tag.equalsIgnoreCase("v1/payment/lrs_orders_list/POST")) {

            }
        } catch (Exception e) {
            if (tag.equalsIgnoreCase("v1/update_user_language/")) {
                MixpanelEvents.trackError(this, "change language", "CommonOnBoardingActivity", false, BundleUtil.getMessageOrDefault(e, ""));
            }
            e.printStackTrace();
        }
    }

    /**
     * Obtains permissions before SIM binding in two stages. If phone-state or SMS permission is
     * lacking, a PermissionBottomSheet is shown and its granted callback calls this method again,
     * so both stages are checked anew. Once those pass, the binding sheet opens straight away when
     * the SIM-binding permissions are held, or they are requested through
     * requestPermissionLauncher, whose callback opens the sheet when all are granted. Closing the
     * sheet does nothing.
     */
    public void requestSimPermissionsAndBind() {
        // Check phone and SMS permissions first
        if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet sheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    requestSimPermissionsAndBind();
                }

                @Override
                public void onCloseRequested() {
                }
            });

            sheet.setPhonePermissionDisplay();
            sheet.setSMSPermissionDisplay();
            sheet.show(getSupportFragmentManager(), "");
            return; // wait for the bottom sheet callback
        }

        // Phone and SMS permissions are already granted
        if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            SimBindingScreens.showSimBindingSheet(this, null);
        } else {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(this, PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
        }
    }

    /**
     * Watcher of each hint TextView in the search box's TextSwitcher (see TextViewFactory):
     * replays the slide-up animation on that view after every change of its text.
     */
    public static final class SwitcherTextWatcher implements android.text.TextWatcher {
        final CommonOnBoardingActivity activity;
        final TextView textView;

        public SwitcherTextWatcher(CommonOnBoardingActivity activity, TextView textView) {
            this.activity = activity;
            this.textView = textView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(android.text.Editable s) {
            try {
                textView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(activity, R.anim.slide_up));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
