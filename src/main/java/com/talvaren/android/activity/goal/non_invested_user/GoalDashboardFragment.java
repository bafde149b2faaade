/*
 * Shows a goals dashboard and drives a SIM binding and device token flow that ends in a CASA
 * balance request. onCreateView binds views, sends taps to one shared debounced listener and sends
 * the goal category, news, category and draft goal requests. Replies come back to onError2 by
 * endpoint key, and onComplete turns messages into toasts and empty states. Research loads in two
 * steps, categories and then posts. Permission sheets and SDK results pass control between the
 * balance, token and outward SMS methods, steered by the isFromCasaBalance and isFromOutWardSMS
 * flags. Static fields hold the fragment, its activity and the draft goals, and onDestroy clears
 * the fragment, activity and inflater.
 */
package com.talvaren.android.activity.goal.non_invested_user;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import com.talvaren.android.R;
import com.talvaren.android.activity.goal.create_goal.GoalSetupReviewGoalActivity;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_easy_savings.NewAddFundsActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DarkModeUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.data_controls.goal.ActiveGoalsTransactionsAdapter;
import com.talvaren.android.data_controls.goal.GoalRecommendationsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalIdRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.GoalCategorySummary;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoal;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendation;
import com.talvaren.android.response_pojoUtility.goal_recommendation_v2.GoalRecommendationResponse;
import com.talvaren.android.response_pojoUtility.goal_setup.GoalSetupResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import app.callback3.IntListener;
import casa.CasaBalanceResponse;
import app.category.CategoryResponse;
import app.content.model.ContentListResponse;
import app.goal4.GoalDetails;
import app.goal4.GoalListResponse;
import app.goals.GoalGroup;
import app.invest.card.CardResponse;
import app.message.MessageResponse;
import app.model.ApiResponse;
import app.model.savings.SavingsResponse;
import app.query.PageQuery;
import svg.SvgSoftwareLayerSetter;

import apipayload.DeviceTokenRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import unnamed.BundleUtil;

import compat.ColorUtils;

/**
 * Several callback roles meet in one object. onError2 and onComplete take repository replies, and
 * onUserConfigLoaded and onUserConfigError take user config results. onMpinClosed runs when the
 * MPIN sheet closes. onValue takes an int that it sends on as the SIM slot of the outward SMS
 * launch.
 */
public class GoalDashboardFragment extends Fragment implements ApiCallback, UserConfigManager.UserConfigListener, MpinScreenLauncher.MpinCloseListener, IntListener {

    protected static final String TAG = "com.talvaren.android.activity.goal.non_invested_user.d";
    /**
     * Set to the hosting activity in onCreateView and cleared in onDestroy. populateActiveGoals
     * and the delete-goal case use it for inflation, image loading, toasts and navigation, so they
     * need a created view. Because it is static, a newer fragment instance overwrites it.
     */
    public static FragmentActivity context;
    public static List<GoalCategorySummary> data = new ArrayList<>();
    /**
     * Set from context in onCreateView. populateActiveGoals reaches LayoutInflater.from through
     * it, so it only needs context to be set.
     */
    public static LayoutInflater mInflater;
    /**
     * A static Glide builder that is rebuilt before each image load, in the draft rows and in the
     * gold SIP card. Its last value belongs to whichever image was loaded most recently.
     */
    public static RequestBuilder<PictureDrawable> requestBuilder;
    public static List<InvestedGoal> goalsTransactions = new ArrayList<>();
    public static List<GoalGroup> detailsData = new ArrayList<>();
    public static HashMap<String, List<InvestedGoal>> goalsTransactionsMap = new HashMap<>();
    public static int selectedGoalModule = -1;

    public static ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    /**
     * Holds the draft goals from the latest goal list reply. onError2 clears and refills it before
     * populateActiveGoals builds one card per entry. The index kept in finalJ points into this
     * list, and being static, the list outlives the fragment.
     */
    public static List<GoalDetails> dataList = new ArrayList<>();
    public static RecyclerView[] rvActiveGoalDetails;
    public static AppCompatImageView[] ivActiveArrow;
    /**
     * Set in onCreateView and returned by getInstance. onDestroy nulls it only while it still
     * points at this fragment, so a newer instance created before the old one is destroyed keeps
     * its reference.
     */
    protected static GoalDashboardFragment instance;
    protected static ActiveGoalsTransactionsAdapter[] activeGoalDetailsAdapter;
    protected static LinearLayoutManager[] layoutManager;
    /**
     * Registered during field initialization, which is before the fragment is created, as
     * registerForActivityResult requires. Every system permission request in this class goes
     * through it, so all grant results land in onPermissionsResult. That method picks the next
     * step from isFromOutWardSMS alone.
     */
    protected final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new RequestMultiplePermissions(), isGranted -> onPermissionsResult(this, isGranted));
    protected AppCompatImageView img_research_info;
    public boolean isCategoryApi = true;
    protected ApiResponse userConfigResponse;
    /**
     * Assigned in onCreateView. Each draft card's click lambda stores its row in finalJ before
     * forwarding the click here.
     */
    DebouncedClickListener onSingleClickListener;
    protected View rootView;
    /**
     * Holds the next-page token copied from the headline reply's meta when present. It starts
     * empty and is only ever overwritten, so a reply without a next value keeps the earlier token.
     */
    protected String newsNextPage = "";
    ConstraintLayout constraintGoldSip;
    AppCompatImageView ivActiveRoundGoldSip;
    AppCompatImageView imgBackgroundGoldSip;
    CardView cvGoldSip;
    AppCompatTextView tvGoldSip;
    AppCompatTextView tvGoldSipHint;
    /**
     * goldSipId, goldSipHelperText, portfolioId, expectedReturn and goldSipSubCategoryName stay
     * null until a recommendation with sub category focussed_portfolio_flow arrives. onError2 then
     * copies all of them from that one entry while it fills the gold SIP card.
     */
    String goldSipId;
    String goldSipHelperText;
    String portfolioId;
    String expectedReturn;
    String goldSipSubCategoryName;
    protected AppCompatImageView imgInfoEasySavings;
    protected MaterialButton btnActivateNowIntroEasySavings;
    protected AppCompatTextView tvIntroEasySavingsRemaining;
    protected AppCompatTextView tvIntroEasySavingsDesc;
    protected AppCompatTextView tvIntroEasySavingsValue;
    protected AppCompatTextView tvIntroEasySavings;
    protected AppCompatImageView dividerEasySavings;
    protected AppCompatTextView txvEasySavings;
    protected View layoutIntroducingEasySavings;
    protected View layoutEasySavingsData;
    protected AppCompatTextView tvSavings;
    protected AppCompatTextView tvRemainingAmount;
    protected AppCompatTextView tvSavingsMonth;
    protected MaterialButton btnAddFundsEasySavings;
    protected AppCompatTextView tvEasySavingsSuccessful;
    protected CardView cvTotalSavings;
    protected LinearProgressIndicator piRemaining;
    ConstraintLayout con_layout_ResearchPerspectives;
    protected String researchPerspectiveId;
    protected ArrayList<NewsItem> researchPerspectiveList;
    protected ArrayList<NewsItem> whyInvestList;
    protected NewsAdapter proTradeResearchAdapter;
    ConstraintLayout constraintNoDataNullResearch;
    protected NewsAdapter proTradeNewsAdapter;
    protected ArrayList<NewsItem> newsList;
    ConstraintLayout constraintNoDataNullNews;
    ConstraintLayout constraintNoDataNullWhyTrade;
    protected NewsAdapter adapter;
    protected View shimmerSuggestedGoals;
    protected View shimmerNews;
    protected View shimmerResearch;
    /**
     * Replaced by a new adapter on every recommendation reply that is not null, always wrapping
     * recommendationDataList.
     */
    protected GoalRecommendationsAdapter recommendationsAdapter;
    protected ConstraintLayout constraintNoRecommendations;
    protected AppCompatButton btnReloadNews;
    protected AppCompatButton btnReloadResearch;
    protected AppCompatButton btnReloadWhyTrade;
    protected AppCompatButton btnReloadRecommendations;
    protected AppCompatButton btnReloadActiveGoal;
    protected boolean loading = true;
    protected int previousTotalResearch = 0;
    /**
     * pageNumberResearch and pageSize go with every post request that handleResearchCategories
     * sends. As initialized, they ask for page 1 with 10 entries.
     */
    protected int pageNumberResearch = 1;
    protected int pageSize = 10;
    protected TextView tvGoalCalculatorButtonText;
    protected String monthlyEasySavingsSave;
    protected String expectedEasySavingsAmount;
    protected AppCompatTextView tvCardHeader;
    protected AppCompatTextView tvCardDescription;
    protected AppCompatTextView tvButtonTitle;
    protected AppCompatTextView tvHowToSetupGoal;
    protected AppCompatTextView tvGoalCalculatorHeader;
    protected AppCompatTextView tvGoalCalculatorTitle;
    protected AppCompatTextView tvGoalCalculatorDescription;
    protected AppCompatTextView txvWhyComponent;
    protected RestRepository repository;
    protected RecyclerView recyclerNews;
    protected RecyclerView recyclerResearchPerspectives;
    protected RecyclerView recyclerWhyComponent;
    protected RecyclerView recyclerRecommendations;
    protected ConstraintLayout layoutRemaining;
    protected ConstraintLayout layoutSuccessful;
    protected ConstraintLayout layoutAddFunds;
    protected FrameLayout frameCompleteKyc;
    protected AppCompatTextView txvViewAllNews;
    protected AppCompatTextView txvViewAllResearch;
    protected boolean kycStatus;
    CardView cvDetails;
    AppCompatTextView txnViewMore;
    ConstraintLayout backButtonLayout;
    protected AppCompatImageView backButton;
    protected AppCompatTextView backButtonTitle;
    /**
     * bottomSheetFragmentSecond is the one instance that showResearchInfoSheet reuses. This is why
     * that method checks isAdded before showing it.
     */
    InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
    InfoBottomSheetFragment bottomSheetFragmentSecond = new InfoBottomSheetFragment();
    /**
     * Written by the research list's scroll listener on each scroll. It records the child count,
     * the item count and the first visible position of that list's layout manager.
     */
    int totalItemCount, pastVisiblesItems, visibleItemCount;
    RecyclerView.OnScrollListener scrollListener;
    int kycStep = 0;
    int backKycStep = 0;
    protected AppCompatTextView txvAllGoals;
    /**
     * Row index into dataList for the draft card tapped last: each card's click lambda writes its
     * own index just before calling the shared listener. populateActiveGoals also writes the loop
     * index after each row, so after a full pass it holds dataList.size() - 1 until a tap replaces
     * it.
     */
    int finalJ;
    /**
     * Total record count from the draft goal reply. Every card sets txnViewMore visible when the
     * count is above 3, the number of drafts one request asks for. For example, 5 records with 3
     * cards built shows it.
     */
    int totalGoalCount;
    protected AppCompatTextView txvNewsLoading, txvResearchLoading, txvWhyProLoading;
    ConstraintLayout layout_news, layout_research, layout_who;
    protected View layout_our_recommend;
    AppCompatImageView divider4;
    AppCompatImageView divider5;
    AppCompatImageView divider7;
    LinearLayout draftGoalsLayout;
    /**
     * loadDraftGoals sends these as page size and page, so one request asks for the first 3 drafts
     * from page 0.
     */
    int pageSizeDraft = 3;
    int page = 0;
    /**
     * Stays empty unless the arguments carry feature_type. Only the value flutter, in any letter
     * case, shows the back bar with the goals title.
     */
    String isFlutter = "";
    String goalId;
    protected ConstraintLayout constraintNoDataDraftGoal;
    /**
     * Cleared on each recommendation reply and refilled. The adapter wraps this same list object,
     * so clearing it also empties the adapter still installed until the new one replaces it.
     */
    protected List<GoalRecommendation> recommendationDataList = new ArrayList<>();
    /**
     * easySavingsPercentage and easySavingsAppreciatePercentage hold the values from the easy
     * savings card reply truncated to whole numbers, so 7.9 is stored as 7. Both stay 0 until a
     * reply carries them.
     */
    int easySavingsPercentage = 0;
    int easySavingsAppreciatePercentage = 0;
    /**
     * Expected amount minus monthly savings from the meta reply, clamped at 0. For example, 1000
     * expected with 400 saved gives 600.0, and with 1200 saved gives 0.0. It keeps the earlier
     * value when either amount is missing.
     */
    Double remainingEasySavings = 0.0;
    InfoBottomSheetFragment bottomSheetFragmentEasySavings = new InfoBottomSheetFragment();
    protected Double progressPercentage;
    /**
     * Set when a device token is fetched for the balance call: by fetchCasaBalance with an empty
     * token, or by checkTokenPermissionsAndStart before a permission request.
     * handleSimBindingSuccess fetches the balance after a token result only while the flag is set,
     * and clears it first.
     */
    boolean isFromCasaBalance;
    /**
     * Set only by checkSmsPermissionsAndBind just before it asks for SIM binding permissions.
     * onPermissionsResult can then send a full grant back there instead of to launchSimBindingSdk.
     * It is reset both on a denial and on a full grant that reads it.
     */
    boolean isFromOutWardSMS = false;
    /**
     * tokenActivityLauncher and sendOutWardSMSLauncher are registered in onCreate. Their results
     * go with this fragment to onTokenActivityResult and onSendOutwardSmsResult.
     */
    protected ActivityResultLauncher<Intent> tokenActivityLauncher;
    protected ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * A JSON copy of the extras of the last SDK intent launched by onValue or
     * launchGetTokenActivity. A cancelled result passes it to SdkErrorReporter, so it describes
     * whichever launch happened last.
     */
    JsonObject sdk_request;

    /**
     * Returns null before the first onCreateView, and again after the current instance's
     * onDestroy.
     */
    public static GoalDashboardFragment getInstance() {
        return instance;
    }

    /**
     * Static and given the fragment, so the launcher lambda passes this in. All map values are
     * ANDed, so {a: true, b: false} gives false, and an empty map stays true and counts as a full
     * grant. A full grant returns to checkSmsPermissionsAndBind when isFromOutWardSMS is set.
     * Otherwise it goes to launchSimBindingSdk, including grants requested by startSimBinding or
     * checkTokenPermissionsAndStart. A partial grant only clears the flag.
     */
    public static void onPermissionsResult(GoalDashboardFragment fragment, Map isGranted) {
        try {
            isGranted.toString();
            Boolean areAllGranted = true;
            for (Object b : isGranted.values()) {
                areAllGranted = areAllGranted && (Boolean) b;
            }
            if (areAllGranted) {
                if (fragment.isFromOutWardSMS) {
                    fragment.isFromOutWardSMS = false;
                    fragment.checkSmsPermissionsAndBind();
                } else {
                    fragment.launchSimBindingSdk();
                }
            } else {
                fragment.isFromOutWardSMS = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the result of the outward SMS activity. RESULT_OK goes to handleSimBindingSuccess.
     * RESULT_CANCELED is first reported with sdk_request and the tag 2, then passed to
     * handleSimBindingFailure. Any other result code is ignored. The key string tells the shared
     * handlers which launch this was.
     */
    public static void onSendOutwardSmsResult(GoalDashboardFragment fragment, ActivityResult result) {
        try {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                fragment.handleSimBindingSuccess(data, "launchSendOutwardSMSActivity");
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(fragment, data, fragment.sdk_request, 2);
                fragment.handleSimBindingFailure(data, "launchSendOutwardSMSActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches the token activity result the same way, with the key launchTokenActivity and the
     * tag 1 for the failure report. handleSimBindingSuccess then saves the device token, and
     * handleSimBindingFailure can restart outward SMS binding.
     */
    public static void onTokenActivityResult(GoalDashboardFragment fragment, ActivityResult result) {
        try {
            Intent data = result.getData();
            if (result.getResultCode() == Activity.RESULT_OK) {
                fragment.handleSimBindingSuccess(data, "launchTokenActivity");
            } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                SdkErrorReporter.reportSdkFailure(fragment, data, fragment.sdk_request, 1);
                fragment.handleSimBindingFailure(data, "launchTokenActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Made with the same screen name as the call in onCreateView, so each view creation is paired
     * with one call here.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        androidx.datastore.preferences.b_2.logScreenExit("GoalDashboard");
    }

    /**
     * Requests the easy savings invested state with this fragment as callback. Any exception from
     * the repository call is printed and dropped, leaving the section as it is.
     */
    public final void fetchEasySavings() {
        try {
            repository.getEasySavingsInvested(this);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Checks permissions in three tiers before the MPIN step. If the phone state or SMS check
     * fails, a permission sheet is shown whose grant calls this method again with the same flag.
     * If only the SIM binding check fails, the system request runs, and its full grant goes to
     * launchSimBindingSdk through onPermissionsResult, not back here. With all granted, the MPIN
     * sheet opens and onMpinClosed follows.
     */
    public final void startSimBinding(boolean isNTBFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permission = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        GoalDashboardFragment.this.startSimBinding(isNTBFlow);

                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                permission.setPhonePermissionDisplay();
                permission.setSMSPermissionDisplay();
                permission.show(getActivity().getSupportFragmentManager(), "");
            } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            } else {
                MpinScreenLauncher.showSetMpinSheet(getActivity(), isNTBFlow, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The success flag is not read. Closing the MPIN sheet either way requests the balance with
     * the stored OAuth token. With remittance off, an empty token there starts token acquisition
     * through fetchCasaBalance.
     */
    @Override
    public final void onMpinClosed(boolean success) {
        fetchCasaBalance(ApplicationData.instance.getOauthToken());
    }

    /**
     * Passes both research lists and their no-data layouts to ViewUtils, shows both loading texts
     * and requests the categories again, the same request onCreateView sends to start the research
     * load. Items already in the research lists stay, because handleResearchPosts appends.
     */
    public final void showResearchLoading() {
        ViewUtils.toggleListPairs(constraintNoDataNullResearch, recyclerResearchPerspectives, constraintNoDataNullWhyTrade, recyclerWhyComponent);
        txvResearchLoading.setVisibility(View.VISIBLE);
        txvWhyProLoading.setVisibility(View.VISIBLE);

        repository.getCategories(this);
    }

    /**
     * The same sheet instance is reused, so the isAdded check stops a second show while it is
     * still on screen. show only schedules the fragment transaction, so the arguments set after it
     * are in place when the sheet is created.
     */
    public final void showResearchInfoSheet() {
        try {
            if (bottomSheetFragmentSecond.isAdded()) {
                return;
            }
            bottomSheetFragmentSecond.setCancelable(true);
            bottomSheetFragmentSecond.show(getActivity().getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
            Bundle arguments = new Bundle();
            arguments.putString("viewType", "display_message");
            arguments.putString("header", getResources().getString(R.string.research_perspectives));
            arguments.putString("content", getResources().getString(R.string.research_perspectives_info));
            arguments.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            arguments.putInt("headerColor", R.color.adhar_text);
            arguments.putInt("contentColor", R.color.text_55555A);
            arguments.putString("button_text", getResources().getString(R.string.okay));
            bottomSheetFragmentSecond.setArguments(arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for outward SMS binding, with three tiers. A missing phone state or SMS
     * permission shows a permission sheet on the child fragment manager whose grant re-enters
     * here. A missing SIM binding permission sets isFromOutWardSMS before the system request, so a
     * full grant returns here. With everything granted, a new non-cancelable sheet of viewType
     * sim_binding is prepared with empty texts, and this fragment is set as its continue listener.
     */
    public final void checkSmsPermissionsAndBind() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet permission = new PermissionBottomSheet(onPermissionListenerOutWord);
            permission.setPhonePermissionDisplay();
            permission.setSMSPermissionDisplay();
            permission.show(getChildFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            isFromOutWardSMS = true;
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
        } else {
            InfoBottomSheetFragment bottomSheetFragment = new InfoBottomSheetFragment();
            if (bottomSheetFragment.isAdded()) {
                return;
            }
            bottomSheetFragment.setCancelable(false);
            // BundleUtil receives the sheet, the activity's fragment manager and the viewType
            // pair. It returns the bundle that the following puts extend.
            Bundle arguments = BundleUtil.newBundleForSheet(bottomSheetFragment, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
            arguments.putString("header", "");
            arguments.putString("content", "");
            arguments.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            arguments.putInt("headerColor", R.color.adhar_text);
            arguments.putInt("contentColor", R.color.text_55555A);
            arguments.putString("button_text", "");
            bottomSheetFragment.setArguments(arguments);
            bottomSheetFragment.setOnContinueBottomSheetListener(this);
        }

    }

    /**
     * Handles a grant from the outward SMS permission sheet by running the same checks again,
     * which now move on to the SIM binding permissions or the binding sheet. Closing the sheet
     * does nothing.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerOutWord = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            checkSmsPermissionsAndBind();
        }

        @Override
        public void onCloseRequested() {

        }
    };

    /**
     * A grant from the token permission sheet re-runs checkTokenPermissionsAndStart. Closing the
     * sheet leaves isFromCasaBalance as it was.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerToken = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            checkTokenPermissionsAndStart();
        }

        @Override
        public void onCloseRequested() {

        }
    };

    /**
     * A grant from the sheet shown by launchSimBindingSdk re-enters that method. Closing the sheet
     * does nothing.
     */
    PermissionBottomSheet.PermissionListener onPermissionListenerOuthFlow = new PermissionBottomSheet.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            launchSimBindingSdk();
        }

        @Override
        public void onCloseRequested() {

        }
    };

    /**
     * Builds one card per dataList entry into draftGoalsLayout. It only adds views, so the caller
     * must clear the layout first, as the goal list case in onError2 does, or cards repeat. Cards
     * are laid out as drafts, with the current value, its title, the percentage and the progress
     * bar hidden. One try wraps the whole loop, so an exception in any card, such as a bad color
     * string, stops that card and every later one from being added.
     */
    public final void populateActiveGoals() {
        try {
            for (int i = 0; i < dataList.size(); i++) {
                // The card is inflated against draftGoalsLayout for its layout params without
                // attaching. It is added only at the end of the iteration, after all its fields
                // are set.
                final View vw = mInflater.from(context).inflate(R.layout.item_active_goal_list, draftGoalsLayout, false);
                AppCompatImageView ivActiveIcon = vw.findViewById(R.id.ivActiveIcon);
                AppCompatImageView ivActiveRound = vw.findViewById(R.id.ivActiveRound);
                AppCompatTextView txvActiveTitle = vw.findViewById(R.id.txvActiveTitle);
                AppCompatTextView tvTransactionStatus = vw.findViewById(R.id.tvTransactionStatus);
                AppCompatTextView tvPercentage = vw.findViewById(R.id.tvPercentage);

                AppCompatTextView tvEndsIn = vw.findViewById(R.id.tvEndsIn);
                AppCompatTextView tvCurrentValue = vw.findViewById(R.id.tvCurrentValue);
                AppCompatTextView tvTargetValue = vw.findViewById(R.id.tvTargetValue);

                ProgressBar ivProgress = vw.findViewById(R.id.ivProgress);
                AppCompatTextView tvSeeDetails = vw.findViewById(R.id.tvSeeDetails);

                Guideline guideline1 = vw.findViewById(R.id.guideline1);
                AppCompatTextView tvCurrentValueTitle = vw.findViewById(R.id.tvCurrentValueTitle);
                cvDetails = vw.findViewById(R.id.cardView);
                // A tap on the card opens this draft: the click listener reads the row from finalJ.
                final int row = i;
                cvDetails.setOnClickListener(v -> {
                    finalJ = row;
                    onSingleClickListener.onClick(v);
                });


                if (dataList.get(i).getGoalName() != null) {
                    txvActiveTitle.setText(dataList.get(i).getGoalName());
                } else {
                    txvActiveTitle.setText("-");
                }

                tvCurrentValue.setVisibility(View.GONE);
                tvCurrentValueTitle.setVisibility(View.GONE);
                guideline1.setGuidelinePercent(0);
                tvPercentage.setVisibility(View.GONE);
                tvEndsIn.setGravity(Gravity.START);
                // The text is still filled even though the view is hidden, so 40 becomes "40% goal
                // achieved".
                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    tvPercentage.setText(dataList.get(i).getGoalCompletionPercentage() + "% goal achieved");
                } else {
                    tvPercentage.setText("-");
                }
                // A new Glide builder decodes the icon as a PictureDrawable, with
                // SvgSoftwareLayerSetter as listener and a cross-fade. A card without an icon URL
                // keeps the layout's image.
                if (dataList.get(i).getIconUrl() != null) {
                    String url = dataList.get(i).getIconUrl();
                    requestBuilder = Glide.with(context)
                            .as(PictureDrawable.class)
                            .transition(withCrossFade())
                            .listener(new SvgSoftwareLayerSetter());
                    Uri uri = Uri.parse(url);
                    requestBuilder.load(uri).into(ivActiveRound);
                }

                DateFormat currentDatef = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    if (dataList.get(i).getEndDate() != null) {
                        // Only the text before the first space is used, split on "-", and its
                        // first field becomes dayOfMonth for getEndsInLabel. With fewer than three
                        // fields or a non-numeric field, an exception is thrown and printed by the
                        // catch below. tvEndsIn then keeps the layout's text, and the card is
                        // still added.
                        String[] parts = dataList.get(i).getEndDate().split(" ")[0].split("-");
                        int dayOfMonth = Integer.parseInt(parts[0]);
                        // the remaining date parts must be numeric as well
                        Integer.parseInt(parts[1]);
                        Integer.parseInt(parts[2]);
                        // The same first token is read as yyyy-MM-dd twice. Once it is reformatted
                        // to dd-MM-yyyy and parsed with currentDatef into cDate, and once it
                        // becomes the short month name passed as months.
                        String orgDate = AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "dd-MM-yyyy");
                        Date cDate = currentDatef.parse(orgDate);
                        String months = AppUtils.convertDateFormat(dataList.get(i).getEndDate().split(" ")[0], "yyyy-MM-dd", "MMM");

                        tvEndsIn.setText(AppUtils.getEndsInLabel(cDate, dayOfMonth, months));
                    } else {
                        tvEndsIn.setText("-");
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataList.get(i).getCurrentValue() != null) {
                    // Amounts get a rupee sign and go through
                    // NumberFormatUtils.formatAmountRoundDown, and null shows "-". The current
                    // value stays hidden either way, while the target value is visible.
                    tvCurrentValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getCurrentValue()));
                } else {
                    tvCurrentValue.setText("-");
                }

                if (dataList.get(i).getTargetValue() != null) {
                    tvTargetValue.setText("₹" + NumberFormatUtils.formatAmountRoundDown(dataList.get(i).getTargetValue()));
                } else {
                    tvTargetValue.setText("-");
                }

                ivProgress.setVisibility(View.GONE);
                if (dataList.get(i).getGoalCompletionPercentage() != null) {
                    Long Val = dataList.get(i).getGoalCompletionPercentage();
                    // Math.toIntExact throws ArithmeticException for a percentage outside the int
                    // range, and the outer catch then ends the whole loop. The bar itself stays
                    // hidden.
                    ivProgress.setProgress(Math.toIntExact(Val));
                } else {
                    ivProgress.setProgress(0);
                }


                // Only the first tag is shown. Its background tint comes from the dark color code
                // in dark mode and from the light code otherwise, and a missing code leaves the
                // layout's tint. Color.parseColor throws on a malformed string, which ends the
                // loop through the outer catch.
                if (dataList != null && dataList.get(i).getTags() != null && dataList.get(i).getTags().size() > 0) {
                    tvTransactionStatus.setVisibility(View.VISIBLE);

                    if (dataList.get(i).getTags().get(0).getName() != null) {
                        tvTransactionStatus.setText(dataList.get(i).getTags().get(0).getName());
                    }
                    if (DarkModeUtils.isDarkModeEnabled(context)) {
                        if (dataList.get(i).getTags().get(0).getDarkColorCode() != null) {

                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getDarkColorCode())));

                        }

                    } else {
                        if (dataList.get(i).getTags().get(0).getColorCode() != null) {
                            tvTransactionStatus.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(dataList.get(i).getTags().get(0).getColorCode())));
                        }
                    }
                    // The text color follows the light color code even in dark mode. #E3FFFA gives
                    // activity_track_process_text and #FFE3E3 gives text_EA3636; #E1ECFC or any
                    // other value gives primary_black.
                    if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E3FFFA")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.activity_track_process_text));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#FFE3E3")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.text_EA3636));
                    } else if (dataList.get(i).getTags().get(0).getColorCode() != null && dataList.get(i).getTags().get(0).getColorCode().equals("#E1ECFC")) {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    } else {
                        tvTransactionStatus.setTextColor(ColorUtils.getColor(context, R.color.primary_black));
                    }
                } else {
                    // INVISIBLE keeps the badge's space, so cards with and without a tag share one
                    // layout.
                    tvTransactionStatus.setVisibility(View.INVISIBLE);
                }

                // Gives the same result for every card, since totalGoalCount does not change in
                // the loop. For example, 4 records with 3 cards built shows txnViewMore.
                if (totalGoalCount > 3) {
                    txnViewMore.setVisibility(View.VISIBLE);
                } else {
                    txnViewMore.setVisibility(View.GONE);
                }
                finalJ = i;

                draftGoalsLayout.addView(vw);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onUserConfigError() {

    }

    /**
     * Turns each headline into a NewsItem of view type 0 and appends it to newsList, which the
     * adapter wraps. Title, description, image and story id are copied only when present. Items
     * are never removed here, so a second reply adds to the first. The section and divider5 are
     * hidden when the list is empty; otherwise they are shown and the adapter is notified.
     */
    public final void populateNews(NewsResponse newsResponse) {


        try {

            if (newsResponse.getData() != null) {
                if (newsResponse.getData().getItems() != null) {
                    if (newsResponse.getData().getItems().size() > 0) {
                        for (int a = 0; a < newsResponse.getData().getItems().size(); a++) {
                            NewsItem newsItem = new NewsItem();
                            newsItem.setViewType(0);
                            if (newsResponse.getData().getItems().get(a).getNewsItem() != null) {
                                if (newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta() != null) {
                                    if (newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getTitle() != null) {
                                        newsItem.setNewsTitle(newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getTitle());
                                    }

                                    if (newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getDescription() != null) {
                                        newsItem.setNewsDescription(newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getDescription());
                                    }

                                    if (newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getImageUrl() != null) {
                                        newsItem.setImageUrl(newsResponse.getData().getItems().get(a).getNewsItem().getItemMeta().getImageUrl());
                                    }
                                }
                            }

                            if (newsResponse.getData().getItems().get(a).getStoryId() != null) {
                                newsItem.setPostId(newsResponse.getData().getItems().get(a).getStoryId());
                            }
                            newsList.add(newsItem);
                        }
                    }
                }
            }

            txvNewsLoading.setVisibility(View.GONE);
            if (newsList.size() == 0) {
                layout_news.setVisibility(View.GONE);
                divider5.setVisibility(View.GONE);
            } else {
                layout_news.setVisibility(View.VISIBLE);
                divider5.setVisibility(View.VISIBLE);

                proTradeNewsAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans every category. A category whose name is Research & Perspectives in any case, or whose
     * id equals the fixed id below, stores its id in researchPerspectiveId and sends a post
     * request with pageNumberResearch and pageSize. Each match sends its own request, so two
     * matches produce two replies appended to the same lists. With no match, no request is sent
     * and the loading texts stay. A name match with a null id sends the request with the id kept
     * from before.
     */
    public final void handleResearchCategories(CategoryResponse newsResponse) {
        if (newsResponse.getData() != null) {
            if (newsResponse.getData().size() > 0) {
                for (int a = 0; a < newsResponse.getData().size(); a++) {

                    if (newsResponse.getData().get(a).getCategoryName() != null) {
                        String categoryName = newsResponse.getData().get(a).getCategoryName();
                    }

                    if ((newsResponse.getData().get(a).getId()) != null) {
                        String pk = newsResponse.getData().get(a).getId();
                    }

                    if (newsResponse.getData().get(a).getCategoryName() != null
                            && newsResponse.getData().get(a).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                        if (newsResponse.getData().get(a).getId() != null) {
                            researchPerspectiveId = newsResponse.getData().get(a).getId();
                        }
                        repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "goal");

                    } else if (newsResponse.getData().get(a).getId() != null
                            && newsResponse.getData().get(a).getId().equalsIgnoreCase("88e11a97-7f88-4abb-8fba-ee4f8977ec72")) {
                        researchPerspectiveId = newsResponse.getData().get(a).getId();
                        repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "goal");
                    }
                }
            }
        }
    }

    /**
     * Splits the posts by category, ignoring case. Research & Perspectives posts become
     * eight-field NewsItems for the research carousel, Reviews posts become four-field NewsItems
     * for the why section, and others are skipped. Both lists are appended to and never cleared.
     * The loading texts are then hidden, layout_who and divider4 are set gone in both branches,
     * and the research layout shows only when its list is non-empty.
     */
    public final void handleResearchPosts(ContentListResponse response) {
        try {
            if (response.getData() != null) {
                if (response.getData().size() > 0) {
                    for (int i = 0; i < response.getData().size(); i++) {
                        if (response.getData().get(i).getCategory() != null) {
                            if (response.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                                researchPerspectiveList.add(new NewsItem(response.getData().get(i).getHeaderText(), response.getData().get(i).getImage(), response.getData().get(i).getUpdatedDate(), response.getData().get(i).getCategory(), response.getData().get(i).getPostId(), response.getData().get(i).getExternalLink(), response.getData().get(i).getShortDescription(), 0));
                            }

                            if (response.getData().get(i).getCategory().equalsIgnoreCase("Reviews")) {
                                whyInvestList.add(new NewsItem(response.getData().get(i).getShortDescription(), response.getData().get(i).getAuthor(), response.getData().get(i).getAuthorImageUrl(), response.getData().get(i).getAuthorDesignation()));
                            }


                        }
                    }
                }
            }

            txvResearchLoading.setVisibility(View.GONE);
            txvWhyProLoading.setVisibility(View.GONE);
            if (whyInvestList.size() == 0) {
                layout_who.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);
            } else {
                layout_who.setVisibility(View.GONE);
                divider4.setVisibility(View.GONE);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }

            if (researchPerspectiveList.size() == 0) {
                layout_research.setVisibility(View.GONE);
            } else {
                layout_research.setVisibility(View.VISIBLE);

                proTradeResearchAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Installs the current recommendationsAdapter with a new vertical layout manager. The third
     * argument is reverseLayout, so false keeps item 0 at the top. onError2 calls this after
     * building a new adapter for each reply.
     */
    public final void setupRecommendationsRecycler(RecyclerView list) {
        boolean nested = false;

        /*
         * Layout Manager Configuration
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, nested);
        list.setLayoutManager(layoutManager);
        list.setAdapter(recommendationsAdapter);

    }

    /**
     * Starts SIM binding through the same three permission tiers. A missing phone state or SMS
     * permission shows a sheet whose grant re-enters here. A missing SIM binding permission
     * triggers the system request, and a full grant comes back here through onPermissionsResult
     * while isFromOutWardSMS is unset. With all granted, SimBindingScreens shows the binding sheet
     * for this fragment. The CASA balance case in onError2 also calls this.
     */
    public final void launchSimBindingSdk() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet permission = new PermissionBottomSheet(onPermissionListenerOuthFlow);
            permission.setPhonePermissionDisplay();
            permission.setSMSPermissionDisplay();
            permission.show(getChildFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
        } else {
            SimBindingScreens.showSimBindingSheetForFragment(this, null);
        }


    }

    /**
     * Launches outward SMS binding for the given SIM slot. The extras carry the partner keys, the
     * slot as a string, the current time in milliseconds as reference number, the mobile number
     * from the cached user config and the service name. They also turn the progress dialog off
     * with the string false. A missing user config throws before launch and is only printed.
     * sdk_request is captured after launch from the same extras, still before any result can be
     * delivered.
     */
    @Override
    public final void onValue(int simSlot) {

        try {
            e0_2.showSmsStatusToast(1, requireContext());

            Intent intent = new Intent(requireActivity(), SendOutwardSMSActivity.class);
            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
            sendOutWardSMSLauncher.launch(intent);
            sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Handles a response, dispatched by the endpoint it came from.
    @Override
    public final void onError2(Object response, String apiKey) {
        try {
            // A null apiKey throws in the switch and lands in the outer catch. A key that is not
            // listed reaches default and does nothing.
            switch (apiKey) {
                case "v2/list/goal/category/": {
                    ViewUtils.toggleViewPair(shimmerSuggestedGoals, layout_our_recommend, false);
                    if (response != null) {
                        GoalRecommendationResponse obj = (GoalRecommendationResponse) response;
                        recommendationDataList.clear();
                        if (obj.getData() != null) {
                            if (obj.getData().size() > 0) {
                                try {
                                    for (int i = 0; i < obj.getData().size(); i++) {
                                        // The first entry with sub category
                                        // focussed_portfolio_flow fills the gold SIP card and
                                        // stops the loop. Each entry before it sets the card gone,
                                        // and with no match the card ends gone. The second loop
                                        // keeps every other entry, so [A, focussed, B] shows the
                                        // card for the focussed entry and lists A and B. A null
                                        // sub category or metadata throws, and the catch leaves
                                        // the list with the entries collected so far.
                                        if (obj.getData().get(i).getSubCategory().equals("focussed_portfolio_flow")) {
                                            constraintGoldSip.setVisibility(View.VISIBLE);
                                            goldSipSubCategoryName = obj.getData().get(i).getSubCategory();
                                            goldSipHelperText = obj.getData().get(i).getHelperText();
                                            goldSipId = obj.getData().get(i).getId();
                                            portfolioId = obj.getData().get(i).getGoalCategoryMetadata().getPortfolioId();
                                            expectedReturn = obj.getData().get(i).getGoalCategoryMetadata().getExpectedReturn();

                                            String url = obj.getData().get(i).getIconUrl();
                                            // A null icon or background URL makes Uri.parse throw.
                                            // The rest of the card and the whole recommendation
                                            // list are then skipped by the catch below.
                                            requestBuilder = Glide.with(context)
                                                    .as(PictureDrawable.class)
                                                    .transition(withCrossFade())
                                                    .listener(new SvgSoftwareLayerSetter());
                                            Uri uri = Uri.parse(url);
                                            requestBuilder.load(uri).into(ivActiveRoundGoldSip);

                                            String backgroundUrl = obj.getData().get(i).getIconBackgroundUrl();
                                            requestBuilder = Glide.with(context)
                                                    .as(PictureDrawable.class)
                                                    .transition(withCrossFade())
                                                    .listener(new SvgSoftwareLayerSetter());
                                            Uri backgroundUri = Uri.parse(backgroundUrl);
                                            requestBuilder.load(backgroundUri).into(imgBackgroundGoldSip);

                                            tvGoldSip.setText(goldSipHelperText);
                                            tvGoldSipHint.setText(obj.getData().get(i).getDescription());
                                            break;
                                        } else {
                                            constraintGoldSip.setVisibility(View.GONE);
                                        }
                                    }

                                    for (int b = 0; b < obj.getData().size(); b++) {
                                        if (!obj.getData().get(b).getSubCategory().equals("focussed_portfolio_flow")) {
                                            recommendationDataList.add(obj.getData().get(b));
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // recommendationDataList is cleared for each response and then refilled.
                        // Null or empty data still installs an adapter over the emptied list; only
                        // a null response shows the empty-state layout.
                        recommendationsAdapter = new GoalRecommendationsAdapter(getActivity(), recommendationDataList);
                        setupRecommendationsRecycler(recyclerRecommendations);
                    } else {
                        ViewUtils.hideRecyclerShowLayout(recyclerRecommendations, constraintNoRecommendations);
                    }
                    return;
                }

                case "v2/news/get_headlines/": {
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    // A null reply shows the empty news state. A reply without data or meta leaves
                    // newsList and its loading text unchanged.
                    if (response != null) {
                        NewsResponse newsResponse = (NewsResponse) response;
                        if (newsResponse.getData() != null) {
                            if (newsResponse.getData().getMeta() != null) {
                                // A next-page token, when present, is kept in newsNextPage. The
                                // news items are rendered either way.
                                if (newsResponse.getData().getMeta().getNext() != null) {
                                    newsNextPage = newsResponse.getData().getMeta().getNext();
                                }
                                populateNews(newsResponse);
                            }
                        }
                    } else {
                        ViewUtils.hideRecyclerAndTextShowLayout(recyclerNews, constraintNoDataNullNews, txvNewsLoading);
                    }
                    return;
                }
                case "v1/category/": {
                    // A category reply starts the first of the two research steps. A null reply
                    // passes all six research and why views to ViewUtils.toggleSixViews, the same
                    // call the post case makes for a null reply.
                    if (response != null) {
                        CategoryResponse newsResponse = (CategoryResponse) response;
                        handleResearchCategories(newsResponse);
                    } else {
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    }
                    return;
                }
                case "v1/post/": {
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    if (response != null) {
                        ContentListResponse newsResponse = (ContentListResponse) response;
                        handleResearchPosts(newsResponse);
                    } else {
                        ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    }
                    return;
                }

                case "v2/goal/list/":
                    // A reply with list data replaces the draft cards. dataList is cleared and the
                    // layout emptied first because populateActiveGoals only appends. The count is
                    // stored before that, so every card sees it when setting txnViewMore. An empty
                    // list hides the cards, the all-goals header and divider7. A null list inside
                    // a non-null reply changes nothing.
                    if (response != null && ((GoalListResponse) response).getGoalListDataResponse() != null) {
                        GoalListResponse newsResponse = (GoalListResponse) response;
                        if (newsResponse.getGoalListDataResponse().getGoalListCountResponse() != null) {
                            totalGoalCount = newsResponse.getGoalListDataResponse().getGoalListCountResponse().getTotalRecords();
                        }
                        if (newsResponse.getGoalListDataResponse().getGoalListDataDetailsResponseList() != null) {
                            dataList.clear();
                            draftGoalsLayout.removeAllViews();
                            dataList.addAll(newsResponse.getGoalListDataResponse().getGoalListDataDetailsResponseList());
                            draftGoalsLayout.removeAllViews();
                            if (dataList.size() > 0) {
                                draftGoalsLayout.setVisibility(View.VISIBLE);
                                txvAllGoals.setVisibility(View.VISIBLE);
                                divider7.setVisibility(View.VISIBLE);
                                populateActiveGoals();
                            } else {
                                draftGoalsLayout.setVisibility(View.GONE);
                                txvAllGoals.setVisibility(View.GONE);
                                divider7.setVisibility(View.GONE);
                            }

                        }
                    } else {
                        ViewUtils.hideLinearShowConstraint(draftGoalsLayout, constraintNoDataDraftGoal);
                    }
                    return;
                case "v1/delete/goals/":
                    // A delete reply with a message shows the message, then a remote config flag
                    // picks the target. The Flutter entry activity with route home_dashboard is
                    // opened when the flag is on, and CommonOnBoardingActivity otherwise. Both
                    // receive the current activity intent under component_name and completeGoal
                    // set to true. A reply without a message does nothing.
                    if (response != null) {
                        if (((MessageResponse) response).getMessage() != null) {
                            Toast.makeText(context, ((MessageResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
                            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                                Intent intent = new Intent(context, FlutterSdkEntryMiniModuleActivity.class);
                                intent.putExtra("route", "home_dashboard");
                                intent.putExtra("component_name", getActivity().getIntent());
                                intent.putExtra("completeGoal", true);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, CommonOnBoardingActivity.class);
                                intent.putExtra("component_name", getActivity().getIntent());
                                intent.putExtra("completeGoal", true);
                                context.startActivity(intent);
                            }
                        }
                    }
                    return;
                case "v1/goal/get/create/update/":
                    // Reopens the draft in the review screen. Payment frequency sip sends an empty
                    // screen value, and any other value, null included, sends OneTimePayment. Both
                    // pass draft true, the response data and isFromBYO false, then finish the host
                    // activity. Nothing happens while the fragment has no activity.
                    if (response != null) {
                        if (((GoalSetupResponse) response).getData() != null) {
                            if (getActivity() != null) {

                                if (((GoalSetupResponse) response).getData().getPaymentFrequency() != null && ((GoalSetupResponse) response).getData().getPaymentFrequency().equals("sip")) {
                                    Intent intent = new Intent(getActivity(), GoalSetupReviewGoalActivity.class);
                                    intent.putExtra("screen", "");
                                    intent.putExtra("draft", true);
                                    intent.putExtra("response_data", ((GoalSetupResponse) response).getData());
                                    intent.putExtra("isFromBYO", false);
                                    startActivity(intent);
                                    getActivity().finish();
                                } else {
                                    Intent intent = new Intent(getActivity(), GoalSetupReviewGoalActivity.class);
                                    intent.putExtra("screen", "OneTimePayment");
                                    intent.putExtra("draft", true);
                                    intent.putExtra("response_data", ((GoalSetupResponse) response).getData());
                                    intent.putExtra("isFromBYO", false);
                                    startActivity(intent);
                                    getActivity().finish();

                                }

                            }
                        }
                    }
                    return;

                case "v3/get_casa_balance/": {
                    // The block is entered only for a reply with status true that lacks data or
                    // balance or carries a non-success code, and whose code is neither 10022 nor
                    // 10020. A reply with balance and the success code, a false status, or either
                    // excluded code ends with no change. For example, status true with a null
                    // balance and ERROR_NEW_DEVICE_TOKEN, with remittance off, calls
                    // fetchCasaBalance(""), which sets isFromCasaBalance and starts token
                    // acquisition.
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    // a stale device token fetches again, an unbound SIM restarts SIM binding
                    if (casaBalanceResponse != null && casaBalanceResponse.isStatus()
                            && (casaBalanceResponse.getData() == null || casaBalanceResponse.getData().getBalance() == null
                            || !casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE))
                            && !casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10022")
                            && !casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10020")) {
                        // An empty token makes fetchCasaBalance start token acquisition. With
                        // remittance enabled, that would repeat the same empty-token request, so
                        // none is sent.
                        if (casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            if (!DashboardNavigator.isRemittanceEnabled()) {
                                fetchCasaBalance("");
                            }
                            return;
                        }
                        if (casaBalanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            launchSimBindingSdk();
                            return;
                        }
                    }
                    return;
                }

                case "v1/easy_savings/easy_savings_meta/": {
                    try {
                        SavingsResponse savingsResponse = (SavingsResponse) response;
                        // Success needs data, status true and the success code. Anything else
                        // hides the whole easy savings section and passes the reply's code and
                        // message to AppUtils.handleErrorCode, or SOMETHING_ERROR_CODE and an
                        // empty message when the reply has no code.
                        if (savingsResponse != null && savingsResponse.getData() != null && savingsResponse.getStatus() && savingsResponse.getErrorStatus() != null && savingsResponse.getErrorStatus().getErrorCode() != null && savingsResponse.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                            txvEasySavings.setVisibility(View.VISIBLE);
                            layoutEasySavingsData.setVisibility(View.VISIBLE);
                            layoutIntroducingEasySavings.setVisibility(View.GONE);

                            // A pending monthly status shows the remaining layout and the time
                            // text, and makes the success layout INVISIBLE so its space stays. Any
                            // other status, null included, does the reverse with the time text
                            // gone.
                            if (savingsResponse.getData().getMonthlyStatus() != null && savingsResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                                layoutRemaining.setVisibility(View.VISIBLE);
                                layoutSuccessful.setVisibility(View.INVISIBLE);
                                tvIntroEasySavingsRemaining.setVisibility(View.VISIBLE);
                            } else {
                                layoutSuccessful.setVisibility(View.VISIBLE);
                                layoutRemaining.setVisibility(View.INVISIBLE);
                                tvIntroEasySavingsRemaining.setVisibility(View.GONE);
                            }

                            // When esStatus is false, the progress bar and the add funds layout
                            // are hidden.
                            if (!savingsResponse.getData().isEsStatus()) {
                                piRemaining.setVisibility(View.GONE);
                                layoutAddFunds.setVisibility(View.GONE);
                            } else {
                                piRemaining.setVisibility(View.VISIBLE);
                                layoutAddFunds.setVisibility(View.VISIBLE);
                            }

                            if (savingsResponse.getData().getMonthlySavings() != null) {
                                // monthlyEasySavingsSave and expectedEasySavingsAmount keep rupee
                                // strings that are not displayed here. Each keeps its earlier
                                // value when its field is null.
                                monthlyEasySavingsSave = "₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getMonthlySavings().toString());
                            }

                            if (savingsResponse.getData().getExpectedAmount() != null) {
                                expectedEasySavingsAmount = "₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getExpectedAmount().toString());
                            }


                            if (savingsResponse.getData().getMonthlySavings() != null && savingsResponse.getData().getExpectedAmount() != null) {
                                if ((savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySavings()) < 0) {
                                    remainingEasySavings = 0.0;
                                } else {
                                    remainingEasySavings = (savingsResponse.getData().getExpectedAmount() - savingsResponse.getData().getMonthlySavings());
                                }
                            }

                            if (savingsResponse.getData().getTotalSaved() != null) {
                                tvSavings.setText("₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getTotalSaved().toString()));
                            }

                            if (savingsResponse.getData().getTimeRemaining() != null) {
                                tvIntroEasySavingsRemaining.setText(savingsResponse.getData().getTimeRemaining().toUpperCase());
                            }
                            if (savingsResponse.getData().getMonthlySavings() != null) {
                                tvSavingsMonth.setText("₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getMonthlySavings().toString()));
                            }
                            if (savingsResponse.getData().getMonthlyRemaining() != null) {
                                // With a pending status, the rupee value of the remaining amount
                                // and the reply message are joined with a space. Otherwise the
                                // message alone fills the success text. Neither is set when
                                // monthlyRemaining is null.
                                if (savingsResponse.getData().getMonthlyStatus() != null && savingsResponse.getData().getMonthlyStatus().equalsIgnoreCase("pending")) {
                                    tvRemainingAmount.setText("₹" + AppUtils.formatCurrencyWithDecimals(savingsResponse.getData().getMonthlyRemaining()) + " " + savingsResponse.getMessage());
                                } else {
                                    tvEasySavingsSuccessful.setText(savingsResponse.getMessage());
                                }
                            }
                            if (savingsResponse.getData().getMonthlySavings() != null && savingsResponse.getData().getExpectedAmount() != null) {
                                // Progress is monthly savings as a percentage of the expected
                                // amount, truncated by intValue. For example, 400 of 1000 gives
                                // 40.0 and a bar value of 40, while savings above the expected
                                // amount give a value over 100.
                                progressPercentage = (savingsResponse.getData().getMonthlySavings() * 100) / savingsResponse.getData().getExpectedAmount();
                                piRemaining.setProgress(progressPercentage.intValue());
                            }
                        } else {
                            if (savingsResponse != null && savingsResponse.getErrorStatus() != null && savingsResponse.getErrorStatus().getErrorCode() != null) {
                                AppUtils.handleErrorCode(requireActivity(), savingsResponse.getErrorStatus().getErrorCode(), 0, savingsResponse.getMessage());
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.GONE);
                                dividerEasySavings.setVisibility(View.GONE);
                            } else {
                                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.GONE);
                                dividerEasySavings.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }


                case "v1/easy_savings/easy_savings_invested/": {
                    try {
                        CardResponse cardResponse = (CardResponse) response;
                        if (cardResponse != null && cardResponse.getData() != null && cardResponse.getStatus() && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null && cardResponse.getErrorStatus().getErrorCode().equals(AppUtils.SUCCESS_CODE)) {
                            // Three states follow. Config on and not invested shows the intro card
                            // with the card texts and the truncated rate, so 7.9 is shown as "7%".
                            // Config off and not invested requests the easy savings meta. Invested
                            // hides the whole section whatever the config. The first two states
                            // copy the invested flag, which is false, into
                            // NewAddFundsActivity.isInvested.
                            if (cardResponse.getData().getConfigStatus() && !cardResponse.getData().getHasInvested()) {
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.VISIBLE);
                                NewAddFundsActivity.isInvested = cardResponse.getData().getHasInvested();
                                if (cardResponse.getData().getCardData() != null) {
                                    if (cardResponse.getData().getCardData().getTitle() != null) {
                                        tvIntroEasySavings.setText(cardResponse.getData().getCardData().getTitle());
                                    }
                                    if (cardResponse.getData().getCardData().getSubTitle() != null) {
                                        tvIntroEasySavingsDesc.setText(cardResponse.getData().getCardData().getSubTitle());
                                    }
                                    if (cardResponse.getData().getCardData().getTiData() != null) {
                                        if (cardResponse.getData().getCardData().getTiData().getValue() != null) {
                                            tvIntroEasySavingsValue.setText(cardResponse.getData().getCardData().getTiData().getValue().intValue() + "%");
                                            easySavingsPercentage = cardResponse.getData().getCardData().getTiData().getValue().intValue();
                                        }
                                    }
                                    if (cardResponse.getData().getCardData().getAppreciateInterestData() != null) {
                                        if (cardResponse.getData().getCardData().getAppreciateInterestData().getValue() != null) {
                                            easySavingsAppreciatePercentage = cardResponse.getData().getCardData().getAppreciateInterestData().getValue().intValue();
                                        }
                                    }
                                }
                            } else if (!cardResponse.getData().getConfigStatus() && !cardResponse.getData().getHasInvested()) {
                                repository.getEasySavingsMeta(this);
                                NewAddFundsActivity.isInvested = cardResponse.getData().getHasInvested();
                            } else {
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.GONE);
                                dividerEasySavings.setVisibility(View.GONE);
                            }

                        } else {
                            if (cardResponse != null && cardResponse.getErrorStatus() != null && cardResponse.getErrorStatus().getErrorCode() != null) {
                                AppUtils.handleErrorCode(requireActivity(), cardResponse.getErrorStatus().getErrorCode(), 0, cardResponse.getMessage());
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.GONE);
                                dividerEasySavings.setVisibility(View.GONE);
                            } else {
                                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                                txvEasySavings.setVisibility(View.GONE);
                                layoutEasySavingsData.setVisibility(View.GONE);
                                layoutIntroducingEasySavings.setVisibility(View.GONE);
                                dividerEasySavings.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                default:
                    return;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }


    }

    /**
     * Maps the key to a number, then the number to view changes. Recommendations, news and the two
     * research steps show the message while attached and switch to their empty states. The v2 goal
     * list shows the all-goals header and divider7 with the no-draft layout, v1/goal/list/ only
     * shows a toast, and both easy savings keys hide that section without a message. The delete
     * and create-update keys map to 6 and 5, which have no branch, and unknown keys map to -1, so
     * those messages are dropped.
     */
    @Override
    public final void onComplete(String msg, String key) {
        try {
            int switchKey = -1;
            switch (key) {
                case "v2/list/goal/category/":
                    switchKey = 1;
                    break;
                case "v1/delete/goals/":
                    switchKey = 6;
                    break;
                case "v1/goal/get/create/update/":
                    switchKey = 5;
                    break;
                case "v1/easy_savings/easy_savings_invested/":
                    switchKey = 8;
                    break;
                case "v1/easy_savings/easy_savings_meta/":
                    switchKey = 9;
                    break;
                case "v1/category/":
                    switchKey = 3;
                    break;
                case "v1/goal/list/":
                    switchKey = 7;
                    break;
                case "v1/post/":
                    switchKey = 4;
                    break;
                case "v2/goal/list/":
                    switchKey = 0;
                    break;
                case "v2/news/get_headlines/":
                    switchKey = 2;
                    break;
            }
            switch (switchKey) {
                case 0:
                    txvAllGoals.setVisibility(View.VISIBLE);
                    divider7.setVisibility(View.VISIBLE);
                    ViewUtils.hideLinearShowConstraint(draftGoalsLayout, constraintNoDataDraftGoal);
                    break;
                case 1:
                    ViewUtils.toggleViewPair(shimmerSuggestedGoals, layout_our_recommend, false);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    ViewUtils.hideRecyclerShowLayout(recyclerRecommendations, constraintNoRecommendations);
                    break;
                case 2:
                    ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    ViewUtils.hideRecyclerAndTextShowLayout(recyclerNews, constraintNoDataNullNews, txvNewsLoading);
                    break;
                case 3:
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    break;
                case 4:
                    ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyComponent, txvWhyProLoading);
                    break;
                case 7:
                    if (context != null && isAdded()) {
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 8:
                case 9:
                    layoutIntroducingEasySavings.setVisibility(View.GONE);
                    layoutEasySavingsData.setVisibility(View.GONE);
                    txvEasySavings.setVisibility(View.GONE);
                    dividerEasySavings.setVisibility(View.GONE);
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public final void onUserConfigLoaded(ApiResponse userConfigResponse) {
        try {
            if (userConfigResponse != null && userConfigResponse.getStatus()) {
                if (userConfigResponse.getData() != null) {
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        requireActivity();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the goal id in GoalIdRequest, turns it into a Gson JSON tree and sends it with the
     * access token under the key v1/delete/goals/. The reply therefore comes back to this
     * fragment's callbacks with that key.
     */
    public final void deleteGoal(String id) {
        GoalIdRequest request = new GoalIdRequest();
        request.setGoalId(id);
        JsonObject body = (JsonObject) new Gson().toJsonTree(request);
        repository.executeRequest("v1/delete/goals/", this, repository.apiInterfaceCreateGoal.deleteGoals(ApplicationData.instance.getAccessToken(), body));
    }

    public final void loadDraftGoals() {
        // Asks for draft goals only. The status array holds the single value DRAFT, with page 0
        // and pageSizeDraft 3, so the request covers the first three drafts and totalGoalCount
        // shows whether more exist.
        JsonArray statuses = new JsonArray();
        statuses.add("DRAFT");
        PageQuery query = new PageQuery();
        query.setPageSize(pageSizeDraft);
        query.setPage(page);
        query.setStatus(statuses);
        repository.listGoals(this, (JsonObject) new Gson().toJsonTree(query));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Request DAHBOARD_NAVIGATION with RESULT_CANCELED re-runs the user config and terms
            // check, once repository exists after onCreate. Request 28 with RESULT_OK starts SIM
            // binding in the NTB flow when the result says isNTBFlow, and otherwise fetches the
            // balance with the stored token. Request 33 fetches the balance only with RESULT_OK, a
            // result intent and isNTBFlow true. All other combinations are ignored.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION && resultCode == Activity.RESULT_CANCELED) {
                if (repository != null) {
                    UserConfigManager.getInstance().checkUserConfigAndTerms(this);
                }
            } else if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
                if (data != null && data.getBooleanExtra("isNTBFlow", false)) {
                    startSimBinding(true);
                } else {
                    fetchCasaBalance(ApplicationData.instance.getOauthToken());
                }
            } else if (requestCode == 33 && resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isNTBFlow", false)) {
                fetchCasaBalance(ApplicationData.instance.getOauthToken());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts token acquisition through the same three tiers. A missing phone state or SMS
     * permission shows a sheet whose grant re-runs this method. A missing SIM binding permission
     * sets isFromCasaBalance and asks the system, and onPermissionsResult then sends a full grant
     * to launchSimBindingSdk because isFromOutWardSMS is unset. With all granted,
     * launchGetTokenActivity runs. fetchCasaBalance and the outward SMS success path both call
     * this.
     */
    public final void checkTokenPermissionsAndStart() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {

                PermissionBottomSheet permission = new PermissionBottomSheet(onPermissionListenerToken);
                permission.setPhonePermissionDisplay();
                permission.setSMSPermissionDisplay();
                permission.show(getChildFragmentManager(), "");
            } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromCasaBalance = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            } else {
                launchGetTokenActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void launchGetTokenActivity() {
        try {
            // Uses the same partner keys, mobile number, service name and dialog setting as
            // onValue but no SIM slot, with the current time in milliseconds as reference number.
            // sdk_request is replaced with these extras, so a cancelled token result reports them.
            String getRefNum = "" + System.currentTimeMillis();
            Intent intent = new Intent(requireActivity(), GetTokenActivity.class);
            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, getRefNum);
            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
            tokenActivityLauncher.launch(intent);
            sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the token for the balance request. With remittance enabled, an empty token is always
     * sent, whatever is passed. Otherwise a non-empty token is sent as given, and an empty one
     * sets isFromCasaBalance and starts token acquisition, whose success calls back here with the
     * new device token. oauthToken must not be null while remittance is off, since isEmpty is
     * called on it with no catch in this method.
     */
    public final void fetchCasaBalance(String oauthToken) {
        if (DashboardNavigator.isRemittanceEnabled()) {
            DeviceTokenRequest request = androidx.activity.b_2.newDeviceTokenRequest("");
            repository.getCasaBalance(request, this);
        } else if (!oauthToken.isEmpty()) {
            DeviceTokenRequest request = androidx.activity.b_2.newDeviceTokenRequest(oauthToken);
            repository.getCasaBalance(request, this);
        } else {
            isFromCasaBalance = true;
            checkTokenPermissionsAndStart();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // repository is set here, before onCreateView sends its requests. onActivityResult checks
        // it for null before re-checking user config.
        repository = RestRepository.getInstance();
        if (ApplicationData.instance.getUserConfigResponse() != null) {
            userConfigResponse = ApplicationData.instance.getUserConfigResponse();
        }
        // The lists are created here, not in onCreateView, so a recreated view wraps the same
        // lists; onCreateView empties the news list, while new research responses add to the old
        // items.
        newsList = new ArrayList<>();
        whyInvestList = new ArrayList<>();
        researchPerspectiveList = new ArrayList<>();
        // Both launchers are registered in onCreate, before the fragment starts, as
        // registerForActivityResult requires. Each result is passed with this fragment to its
        // static handler.
        tokenActivityLauncher = registerForActivityResult(new StartActivityForResult(), result -> onTokenActivityResult(GoalDashboardFragment.this, result));
        sendOutWardSMSLauncher = registerForActivityResult(new StartActivityForResult(), result -> onSendOutwardSmsResult(GoalDashboardFragment.this, result));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_goal_dashboard, container, false);
        androidx.datastore.preferences.b_2.logScreenOpen("GoalDashboard");
        // context, instance and mInflater are static and set again on every view creation, so the
        // newest view wins.
        context = getActivity();
        instance = this;
        mInflater = LayoutInflater.from(context);
        backButton = rootView.findViewById(R.id.imgBack);
        backButtonLayout = rootView.findViewById(R.id.back_button_layout);
        backButtonTitle = rootView.findViewById(R.id.back_title_txt);
        recyclerNews = rootView.findViewById(R.id.recyclerNews);
        recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
        recyclerWhyComponent = rootView.findViewById(R.id.recyclerWhyComponent);
        recyclerRecommendations = rootView.findViewById(R.id.recyclerRecommendations);
        txvWhyComponent = rootView.findViewById(R.id.txvWhyComponent);

        tvCardHeader = rootView.findViewById(R.id.textview_1);
        tvCardDescription = rootView.findViewById(R.id.textview_2);
        tvButtonTitle = rootView.findViewById(R.id.textview_3);
        tvHowToSetupGoal = rootView.findViewById(R.id.faq_tv);
        tvGoalCalculatorHeader = rootView.findViewById(R.id.textview_13);
        tvGoalCalculatorTitle = rootView.findViewById(R.id.textview_14);
        tvGoalCalculatorDescription = rootView.findViewById(R.id.textview_15);
        tvGoalCalculatorButtonText = rootView.findViewById(R.id.learn_more);
        txvViewAllNews = rootView.findViewById(R.id.txvViewAllNews);
        txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
        frameCompleteKyc = rootView.findViewById(R.id.frameCompleteKyc);
        txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
        txvResearchLoading = rootView.findViewById(R.id.txv_research_loading);
        txvWhyProLoading = rootView.findViewById(R.id.txv_why_pro_loading);
        layout_who = rootView.findViewById(R.id.layout_who);
        divider4 = rootView.findViewById(R.id.divider4);
        layout_news = rootView.findViewById(R.id.layout_news);
        divider5 = rootView.findViewById(R.id.divider5);
        layout_research = rootView.findViewById(R.id.layout_research);
        layout_our_recommend = rootView.findViewById(R.id.layout_our_recommend);
        shimmerSuggestedGoals = rootView.findViewById(R.id.shimmerSuggestedGoals);
        shimmerNews = rootView.findViewById(R.id.shimmerNews);
        shimmerResearch = rootView.findViewById(R.id.shimmerResearch);
        draftGoalsLayout = rootView.findViewById(R.id.draftGoalsLayout);
        txvAllGoals = rootView.findViewById(R.id.txvAllGoals);
        divider7 = rootView.findViewById(R.id.divider7);
        constraintGoldSip = rootView.findViewById(R.id.constraintGoldSip);
        cvGoldSip = rootView.findViewById(R.id.cvGoldSip);
        ivActiveRoundGoldSip = rootView.findViewById(R.id.ivActiveRoundGoldSip);
        imgBackgroundGoldSip = rootView.findViewById(R.id.imgBackgroundGoldSip);
        tvGoldSip = rootView.findViewById(R.id.tvGoldSip);
        tvGoldSipHint = rootView.findViewById(R.id.tvGoldSipHint);
        dividerEasySavings = rootView.findViewById(R.id.dividerEasySavings);
        tvIntroEasySavingsRemaining = rootView.findViewById(R.id.tvIntroEasySavingsRemaining);
        tvIntroEasySavingsDesc = rootView.findViewById(R.id.tvIntroEasySavingsDesc);
        tvIntroEasySavingsValue = rootView.findViewById(R.id.tvIntroEasySavingsValue);
        btnActivateNowIntroEasySavings = rootView.findViewById(R.id.btnActivateNowIntroEasySavings);
        layoutIntroducingEasySavings = rootView.findViewById(R.id.layoutIntroducingEasySavings);
        layoutEasySavingsData = rootView.findViewById(R.id.layoutEasySavingsData);
        txvEasySavings = rootView.findViewById(R.id.txvEasySavings);
        imgInfoEasySavings = rootView.findViewById(R.id.imgInfoEasySavings);
        cvTotalSavings = rootView.findViewById(R.id.cvTotalSavings);
        tvIntroEasySavings = rootView.findViewById(R.id.tvIntroEasySavings);
        tvSavings = rootView.findViewById(R.id.tvSavings);
        tvRemainingAmount = rootView.findViewById(R.id.tvRemainingAmount);
        tvSavingsMonth = rootView.findViewById(R.id.tvSavingsMonth);
        piRemaining = rootView.findViewById(R.id.piRemaining);
        btnAddFundsEasySavings = rootView.findViewById(R.id.btnAddFundsEasySavings);
        layoutRemaining = rootView.findViewById(R.id.layoutRemaining);
        layoutSuccessful = rootView.findViewById(R.id.layoutSuccessful);
        tvEasySavingsSuccessful = rootView.findViewById(R.id.tvEasySavingsSuccessful);
        layoutAddFunds = rootView.findViewById(R.id.layoutAddFunds);
        dividerEasySavings.setVisibility(View.GONE);

        txnViewMore = rootView.findViewById(R.id.txnViewMore);

        constraintNoDataNullNews = rootView.findViewById(R.id.constraint_no_data_null_news);
        btnReloadNews = rootView.findViewById(R.id.btn_reload_news_list);

        constraintNoDataNullResearch = rootView.findViewById(R.id.constraint_no_data_null_research);
        btnReloadResearch = rootView.findViewById(R.id.btn_reload_research_list);

        constraintNoDataNullWhyTrade = rootView.findViewById(R.id.constraint_no_data_null_why_trade);
        btnReloadWhyTrade = rootView.findViewById(R.id.btn_reload_why_trade);
        img_research_info = rootView.findViewById(R.id.img_research_info);
        img_research_info.setVisibility(View.GONE);
        con_layout_ResearchPerspectives = rootView.findViewById(R.id.con_layout_ResearchPerspectives);
        constraintNoDataDraftGoal = rootView.findViewById(R.id.constraintNoDraftGoals);
        btnReloadActiveGoal = rootView.findViewById(R.id.btn_reload_common);
        constraintNoRecommendations = rootView.findViewById(R.id.constraintNoRecommendations);
        btnReloadRecommendations = rootView.findViewById(R.id.btnReloadRecommendations);

        // One GoalDashboardClickListener holding this fragment takes the taps of all the views
        // below and of every draft card, so these taps share one debounced listener.
        onSingleClickListener = new GoalDashboardClickListener(this);
        backButton.setOnClickListener(new BackClickListener(this));
        cvGoldSip.setOnClickListener(onSingleClickListener);
        imgInfoEasySavings.setOnClickListener(onSingleClickListener);
        btnActivateNowIntroEasySavings.setOnClickListener(onSingleClickListener);
        btnAddFundsEasySavings.setOnClickListener(onSingleClickListener);
        cvTotalSavings.setOnClickListener(onSingleClickListener);
        btnReloadNews.setOnClickListener(onSingleClickListener);
        btnReloadResearch.setOnClickListener(onSingleClickListener);
        btnReloadWhyTrade.setOnClickListener(onSingleClickListener);
        con_layout_ResearchPerspectives.setOnClickListener(onSingleClickListener);
        txvViewAllNews.setOnClickListener(onSingleClickListener);
        txvViewAllResearch.setOnClickListener(onSingleClickListener);
        tvButtonTitle.setOnClickListener(onSingleClickListener);
        tvGoalCalculatorButtonText.setOnClickListener(onSingleClickListener);
        btnReloadActiveGoal.setOnClickListener(onSingleClickListener);
        btnReloadRecommendations.setOnClickListener(onSingleClickListener);
        txnViewMore.setOnClickListener(onSingleClickListener);
        try {
            tvCardHeader.setText(getString(R.string.start_investing));
            tvCardDescription.setText(getString(R.string.start_investing_desc));
            tvButtonTitle.setText(getString(R.string.add_your_first_goal));
            tvHowToSetupGoal.setText(getString(R.string.how_to_setup));
            tvHowToSetupGoal.setVisibility(View.GONE);
            tvGoalCalculatorHeader.setText(getString(R.string.goal_calculator));
            tvGoalCalculatorTitle.setText(getString(R.string.goal_calculator_title));
            tvGoalCalculatorDescription.setText(getString(R.string.goal_calculator_desc));
            tvGoalCalculatorButtonText.setText(getString(R.string.goal_calculator_lowe_case));
            txvWhyComponent.setText(getString(R.string.why_invest_us));
        } catch (Exception e) {
            e.printStackTrace();
        }


        newsList.clear();
        // The adapter wraps newsList itself, so populateNews only appends to the list and
        // notifies.
        proTradeNewsAdapter = new NewsAdapter(getActivity(), newsList);
        recyclerNews.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        // A PagerSnapHelper stops each fling on one page, and the indicator below follows the same
        // list with three dots visible at a time. attachToRecyclerView throws
        // IllegalStateException when the list already has a fling listener; that is printed and
        // the list keeps working without snapping.
        SnapHelper helper = new androidx.recyclerview.widget.PagerSnapHelper();
        try {
            helper.attachToRecyclerView(recyclerNews);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerNews.setAdapter(proTradeNewsAdapter);
        ScrollingPagerIndicator scrollingPagerIndicator = (ScrollingPagerIndicator) rootView.findViewById(R.id.newsIndicator);
        scrollingPagerIndicator.attachToRecyclerView(recyclerNews);
        scrollingPagerIndicator.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
        scrollingPagerIndicator.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        scrollingPagerIndicator.setPadding(1, 0, 0, 0);
        scrollingPagerIndicator.setVisibleDotCount(3);

        // The research carousel repeats the news setup on researchPerspectiveList. Its dot colours
        // are set only while an activity is attached.
        proTradeResearchAdapter = new NewsAdapter(getActivity(), researchPerspectiveList);
        RecyclerView.LayoutManager manager_recycler_services = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        recyclerResearchPerspectives.setLayoutManager(manager_recycler_services);
        SnapHelper helper1 = new androidx.recyclerview.widget.PagerSnapHelper();
        try {
            helper1.attachToRecyclerView(recyclerResearchPerspectives);
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerResearchPerspectives.setAdapter(proTradeResearchAdapter);
        ScrollingPagerIndicator scrollingPagerIndicator1 = (ScrollingPagerIndicator) rootView.findViewById(R.id.researchIndicator);
        scrollingPagerIndicator1.attachToRecyclerView(recyclerResearchPerspectives);
        if (getActivity() != null) {
            scrollingPagerIndicator1.setDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_inactive));
            scrollingPagerIndicator1.setSelectedDotColor(ColorUtils.getColor(getActivity(), R.color.three_dot_indicator_active));
        }
        scrollingPagerIndicator1.setPadding(1, 0, 0, 0);
        scrollingPagerIndicator1.setVisibleDotCount(3);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                visibleItemCount = manager_recycler_services.getChildCount();
                totalItemCount = manager_recycler_services.getItemCount();
                pastVisiblesItems = ((LinearLayoutManager) manager_recycler_services).findFirstVisibleItemPosition();


            }
        };

        recyclerResearchPerspectives.addOnScrollListener(scrollListener);
        // The why list, its title, its loading text and divider4 start hidden, and
        // handleResearchPosts keeps layout_who gone as well.
        recyclerWhyComponent.setVisibility(View.GONE);
        txvWhyComponent.setVisibility(View.GONE);
        txvWhyProLoading.setVisibility(View.GONE);
        divider4.setVisibility(View.GONE);
        ApplicationData.instance.getAccessToken();
        // Four requests start here, each with this fragment as callback: goal categories, goal
        // news headlines, categories for the research load and the first page of draft goals.
        // onError2 matches replies by endpoint key, so their arrival order does not matter.
        repository.getGoalCategoriesV2(this);

        ArrayList<String> content_type = new ArrayList<>();
        content_type.add("goal");
        repository.getNewsHeadlines(this, null, content_type, null, null);

        repository.getCategories(this);
        loadDraftGoals();

        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("goalSetup")) {
                    // A true goalSetup argument clicks the add-first-goal button as if it had been
                    // tapped, after the requests are sent, so the shared listener handles it.
                    if (getArguments().getBoolean("goalSetup", false)) {
                        tvButtonTitle.performClick();
                    }
                }
                if (getArguments().containsKey("feature_type")) {
                    isFlutter = getArguments().getString("feature_type");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isFlutter.equalsIgnoreCase("flutter")) {
            backButtonLayout.setVisibility(View.VISIBLE);
            backButtonTitle.setText(getResources().getString(R.string.goals));
        } else {
            backButtonLayout.setVisibility(View.GONE);
        }
        return rootView;

    }

    /**
     * Routes failures. A token failure with status_code DB009, in any case, restarts outward SMS
     * binding through checkSmsPermissionsAndBind. Other token codes and every outward SMS failure
     * show the SimBindingScreens failure with the code. Null data, a missing status_code on the
     * token path or any exception show it with an empty code. The extras are logged first.
     */
    public final void handleSimBindingFailure(Intent data, String key) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (key.equals("launchTokenActivity")) {
                    String message = data.getStringExtra("error_msg");
                    String statusCode = data.getStringExtra("status_code");
                    if (statusCode.equalsIgnoreCase("DB009")) {
                        checkSmsPermissionsAndBind();
                    } else {
                        SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                    }

                } else if (key.equals("launchSendOutwardSMSActivity")) {
                    String statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The static context, instance and mInflater are nulled only while instance still refers
        // to this fragment, so a newer instance keeps its references. dataList and the other
        // static lists are left as they are.
        if (instance == this) {
            instance = null;
            context = null;
            mInflater = null;
        }
    }

    /**
     * Routes successes. A token result saves the device token and, while isFromCasaBalance is set,
     * clears the flag before fetching the balance with that token, so a later token result does
     * not fetch again. An outward SMS result moves on to checkTokenPermissionsAndStart, giving the
     * chain SMS binding, then token, then balance. Null data or an exception shows the failure
     * screen with an empty code.
     */
    public final void handleSimBindingSuccess(Intent data, String key) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (key.equals("launchTokenActivity")) {
                    String message = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    String deviceToken = data.getStringExtra("device_token");
                    String ypp = data.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCasaBalance(deviceToken);
                    }
                } else if (key.equals("launchSendOutwardSMSActivity")) {
                    String message = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    e0_2.showSmsStatusToast(2, requireContext());
                    checkTokenPermissionsAndStart();
                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }



    /** Opens the details sheet of the tapped goal, as the other goal lists do. */
    public final void loadMFPage(String goalId) {
        com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet sheet = new com.talvaren.android.activity.goal.goal_details.GoalDetailsBottomSheet();
        Bundle args = new Bundle();
        // The goal id goes into the sheet's arguments under GoalID. The sheet is shown cancelable
        // on the parent fragment manager, not the child manager that the permission sheets use.
        args.putString("GoalID", goalId);
        sheet.setArguments(args);
        sheet.setCancelable(true);
        sheet.show(getParentFragmentManager(), sheet.getTag());
    }
}
