/*
 * Runs a trading dashboard screen that fills several separate sections from asynchronous sources
 * and switches each between loading, content and empty states. Top picks come from TopPicksManager
 * once a conversion rate is known. They fill arrayListOtherPicks and the stacked image row, and
 * MQTT quotes relayed as local broadcasts then reprice them in place, with each change pushing the
 * row index into DataStreamHolder. News, research and how-to carousels, the cash balance banner,
 * the fifth-transaction counter and social account linking all go through RestRepository with this
 * fragment as callback, and onError2 and onComplete sort the results by endpoint string. Lists are
 * created in onCreate, adapters and first requests start in onCreateView, receivers are registered
 * in onResume, and onPause releases them together with the MQTT topics and the count observer.
 */
package com.talvaren.android.activity.protrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.byo.ByoClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.fractions.SocialActivityPagerAdapter;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.ActivityRouter;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.WrappingViewPagerDashboard;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.NewsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StockDetailPagerAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import info.mqtt.android.service.MqttAndroidClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import org.eclipse.paho.client.mqttv3.MqttException;

import buylimit.BuyLimitResponse;
import app.callback4.ActionListener;
import app.callback4.CountListener;
import app.callback4.DialogListener;
import app.callback4.ProfileListener;
import app.category.Category;
import app.category.CategoryResponse;
import compat.ColorUtils;
import app.content.model.ContentListResponse;
import app.pojo.mqtt.QuoteData;
import social.SocialAccountsResponse;
import socialaccount.ApiStatusResponse;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import unnamed.BundleUtil;
import app.wallet.BalanceResponse;

import java.util.ArrayList;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * The fragment is the callback for every collaborator it uses: REST results, the conversion rate,
 * user config, top picks, pick row actions through the ProfileListener methods that
 * OtherPicksAdapter receives as this, social tabs, and the disconnect confirmation. Its methods
 * can therefore run in whatever order those callbacks arrive. Many of them wrap their work in
 * try/catch, so a missing view or an unexpected response only prints a stack trace and leaves the
 * screen as it was.
 */
public class ProTradeDashboardFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback, UserConfigManager.UserConfigListener, TopPicksManager.TopPicksListener, ProfileListener, TabLayout.OnTabSelectedListener, CountListener, ActionListener {
  public static final int DEFAULT_INDEX = 0;
  private static final String TAG = "com.talvaren.android.activity.protrade.a";
  private static final String ARG_PARAM1 = "param1";
  private static final String ARG_PARAM2 = "param2";
  /**
   * Static handle to the fragment whose onCreateView ran last. getInstance returns null until
   * then, and nothing shown here clears it when the view goes away.
   */
  private static ProTradeDashboardFragment instance;
  /**
   * Adapter over arrayListOtherPicks, created in onCreateView. It is refreshed by each top picks
   * load, by the favourite toggle and by the quantity broadcast.
   */
  protected OtherPicksAdapter otherPicksAdapter;
  protected RecyclerView recyclerProTradeNews;
  protected RestRepository repository;
  /**
   * Backing list for the top picks rows, holding at most three entries after populateTopPicks.
   * onCreate replaces it before onCreateView hands it to OtherPicksAdapter. populateTopPicks and
   * onMqttMessage then edit it in place rather than replacing it.
   */
  protected ArrayList<StockInstrument> arrayListOtherPicks = new ArrayList<>();
  /**
   * News cards shown by proTradeNewsAdapter. populateNews appends to it, and only onCreate starts
   * it empty again.
   */
  protected ArrayList<NewsItem> newsList = new ArrayList<>();
  protected View rootView;
  protected View shimmerTopPicks;
  protected RecyclerView recyclerOtherPicks;
  /**
   * Multiplier applied to every loaded and streamed price. It stays 0.0 until updateRatesUSD
   * stores a non-null rate, so a price computed before that is 0. updateRatesUSD requests top
   * picks only after storing the rate, but showTopPicksContent requests them directly.
   */
  protected double ratesUSD;
  /**
   * Price from the most recent computeChangeForSymbol call. Because it is a field, an instrument
   * without values in populateTopPicks is built from the price left by the instrument before it.
   * After the loop it is recomputed for the first instrument when that instrument has values.
   */
  protected double instrumentPriceUSD;
  /**
   * Copied from ApplicationData in onCreate when present. onProfileLoaded ignores buy taps while
   * it is null.
   */
  protected app.model.ApiResponse userConfigResponse;
  protected View shimmerNews;
  protected TextView tv_invest_now;
  /**
   * Receives the clickable terms span built in onCreateView from the reward counter description.
   */
  protected TextView tv_market_holiday_label2;
  /**
   * Shown together with divider_transaction_counter only when the fifth-transaction status reports
   * a pending buy. Every other outcome of that request hides both.
   */
  protected View layoutTransactionCounter;
  protected TextView tv_transaction_title;
  protected View shimmerResearch;
  protected AppCompatTextView txvNewsLoading;
  protected AppCompatTextView txvWhyProLoading;
  StackImageAdapter newStackViewAdapter;
  RecyclerView recyclerStackImage;
  AppCompatImageView backButton;
  AppCompatImageView imgLineFour;
  AppCompatImageView imgLineFive;
  ConstraintLayout layout_news;
  ConstraintLayout layout_research;
  ConstraintLayout layout_who;
  /**
   * Subscriber to DataStreamHolder's stream, created in onCreateView. compositeDisposable also
   * holds it, so the clear in onPause disposes it.
   */
  DisposableObserver<Integer> observer;
  /**
   * Last parsed MQTT quote. Each valid message overwrites it, so its value only means something
   * inside one onMqttMessage call.
   */
  QuoteData mqttMessageResponse;
  /**
   * Holds the research pagination listener added in setupResearchRecycler. The why-pro listener is
   * added without being stored.
   */
  RecyclerView.OnScrollListener onScrollListener;
  /**
   * Replaced by a new OtherPicksDialogListener bound to the stock each time removal of a favourite
   * is asked for.
   */
  DialogListener dialogInterface;
  protected AppCompatTextView txvResearchLoading;
  protected LoginButton loginButton;
  /**
   * Created in onCreateView and fed by onActivityResult. The login button's callback is registered
   * with CommonOnBoardingActivity.callbackManager instead.
   */
  protected CallbackManager callbackManager;
  /**
   * Prompt card for linking a social account. Each place that changes it sets socialTobLayout to
   * the opposite visibility.
   */
  protected CardView cardSocial;
  protected TabLayout tabLayoutBottomSheetSocial;
  /**
   * Pager of social activity pages whose adapter setupSocialPager builds from the Twitter and
   * Facebook flags.
   */
  protected WrappingViewPagerDashboard viewPagerBottomSheetSocial;
  /**
   * Images for picks beyond the third. Created in onCreate and cleared and refilled on each top
   * picks load.
   */
  private ArrayList<StatusImageInfo> arrayListStackItem;
  private StackView stackViewProTrade;
  private AppCompatTextView txvAmount;
  private AppCompatTextView txvShowMore;
  private AppCompatTextView txvViewAllNews;
  private AppCompatTextView txvViewAllResearch;
  private Group groupTopPicks;
  protected RecyclerView recyclerResearchPerspectives;
  private RecyclerView recyclerWhyProTrade;
  private NewsAdapter proTradeNewsAdapter;
  private NewsAdapter proTradeResearchAdapter;
  private NewsAdapter proTradewhyAdapter;
  private ConstraintLayout constraintLayout;
  private ConstraintLayout backButtonLayout;
  private AppCompatTextView backButtonTitle;
  private ConstraintLayout constraintTopProPicks;
  private AppCompatTextView txvLoadingOtherPicks;
  private ConstraintLayout clResearchPerspectives;
  private AppCompatImageView imgResearchInfo;
  private AppCompatImageView divider_transaction_counter;
  private ConstraintLayout constraintNoDataNull;
  private AppCompatButton btnReloadCommon;
  private ConstraintLayout constraintNoDataNullNews;
  private AppCompatButton btnReloadNews;
  private ConstraintLayout constraintNoDataNullResearch;
  private AppCompatButton btnReloadResearch;
  private ConstraintLayout constraintNoDataNullWhyTrade;
  private AppCompatButton btnReloadWhyTrade;
  private FrameLayout frameCompleteKyc;
  /**
   * Built in populateTopPicks from the first instrument of the latest response.
   */
  private StockDetailPagerAdapter pagerProAdapter;
  private AppCompatImageView imgInfo;
  /**
   * Free-form value set and read only through the static setId and getId.
   */
  private String id;
  /**
   * Pagination guard for the research list. It starts true, so the first scroll state change
   * records the current item count as a baseline before the end-of-list check can ask for a page.
   */
  private boolean loading = true;
  /**
   * Same guard for the why-pro list. Its listener reads and writes this field directly instead of
   * going through static accessors.
   */
  private boolean loadingWhyPro = true;
  /**
   * Holds meta.next from the last headlines response that carried one, and is an empty string
   * before that.
   */
  private String newsNextPage = "";
  /**
   * Category code sent with research page requests. It stays null until a "Research &
   * Perspectives" category with a non-empty code arrives.
   */
  private String researchPerspectiveId;
  private String whyProTradeId;
  /**
   * Both page numbers start at 1 and the scroll listeners increment them before each request, so
   * the first page a listener asks for is 2.
   */
  private int pageNumberResearch = 1;
  private int pageNumberWhyPro = 1;
  /**
   * Page size sent with both CMS post requests.
   */
  private int pageSize = 10;
  /**
   * Item counts recorded by the scroll listeners. A new page can be requested only after the list
   * has grown past the recorded count.
   */
  private int previousTotalWhyPro = 0;
  private int previousTotalResearch = 0;
  /**
   * Value of the "feature_type" argument. "flutter", compared ignoring case, makes onCreateView
   * show the back button row with the US stocks title.
   */
  private String isFlutter = "";
  /**
   * Research cards, appended to by handlePostResponse on every page.
   */
  private ArrayList<NewsItem> researchPerspectiveList = new ArrayList<>();
  /**
   * How-to cards, appended to by handlePostResponse, shown through proTradewhyAdapter.
   */
  private ArrayList<NewsItem> whyProTradeList = new ArrayList<>();
  Context context;
  private ImageView three_dot_tab;
  /**
   * Top picks info sheet. One instance is reused, and its isAdded check stops a second show while
   * it is up.
   */
  FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
  /**
   * Research info sheet, reused the same way as bottomSheetFragment.
   */
  FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
  /**
   * List returned by buildMoreInfoList and replaced on every call.
   */
  private ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<MoreInfoModel>();
  private ImageView imgFacebook;
  private ImageView imgTwitter;
  /**
   * Gate for the "v1/user-social-accounts/mine/" result in onError2. That handler acts only while
   * this is true and clears it first, so one result is handled once.
   */
  protected boolean isTwitter = false;
  /**
   * Set true before the Twitter account request in onActivityResult and false before the Facebook
   * one in facebookCallback. It picks the branch taken for "v1/user-social-accounts/" in onError2.
   */
  protected boolean isTwitterSend = false;
  /**
   * Twitter flag passed to setupSocialPager, derived from AppUtils flags or set by the
   * social-account responses.
   */
  private boolean isTwitterLogin = false;
  /**
   * Facebook flag. updateSocialVisibility shows the tabs only when this is true.
   */
  protected boolean isFacebookLogin = false;
  /**
   * Filled, along with the two oauth fields below, from the extras of a successful request-101
   * result. A missing extra leaves the previous value, which is "" at first.
   */
  private String user_id = "";
  private String oauth_token_secret = "";
  private String oauth_token = "";
  private AppCompatTextView txvManage;
  private View socialTobLayout;
  /**
   * Disconnect confirmation sheet, reused across onCount calls.
   */
  private FilterBottomSheet bottomSheetFragmentRemove = new FilterBottomSheet();
  private Button viewAllSocialActivity;
  /**
   * onPause unsubscribes from the topics only when this is non-null, passing mqttAndroidClient and
   * streamingRic.
   */
  private PahoMqttClient pahoMqttClient;
  private MqttAndroidClient mqttAndroidClient;

  /**
   * Keeps the given context, which openTopPicksViewAll hands to ViewAllBottomSheet.
   */
  public ProTradeDashboardFragment(Context context) {
    this.context = context;
  }

  /**
   * The fragment manager recreates fragments through this no-argument constructor, which leaves
   * context null.
   */
  public ProTradeDashboardFragment() {
  }

  /**
   * Returns the fragment stored by the most recent onCreateView, or null before any has run.
   */
  public static ProTradeDashboardFragment getInstance() {
    return instance;
  }

  /**
   * These static accessors take the fragment as an argument. The anonymous scroll listener in
   * setupResearchRecycler reads and writes the pagination state through them.
   */
  public static void setId(ProTradeDashboardFragment fragment, String value) {
    fragment.id = value;
  }

  public static String getId(ProTradeDashboardFragment fragment) {
    return fragment.id;
  }

  public static boolean isLoading(ProTradeDashboardFragment fragment) {
    return fragment.loading;
  }

  public static void setLoading(ProTradeDashboardFragment fragment, boolean value) {
    fragment.loading = value;
  }

  public static String getNewsNextPage(ProTradeDashboardFragment fragment) {
    return fragment.newsNextPage;
  }

  public static ArrayList getResearchPerspectiveList(ProTradeDashboardFragment fragment) {
    return fragment.researchPerspectiveList;
  }

  public static int getPageNumberResearch(ProTradeDashboardFragment fragment) {
    return fragment.pageNumberResearch;
  }

  public static void setPageNumberResearch(ProTradeDashboardFragment fragment, int value) {
    fragment.pageNumberResearch = value;
  }

  public static int getPageNumberWhyPro(ProTradeDashboardFragment fragment) {
    return fragment.pageNumberWhyPro;
  }

  public static void setPageNumberWhyPro(ProTradeDashboardFragment fragment, int value) {
    fragment.pageNumberWhyPro = value;
  }

  public static int getPreviousTotalWhyPro(ProTradeDashboardFragment fragment) {
    return fragment.previousTotalWhyPro;
  }

  public static void setPreviousTotalWhyPro(ProTradeDashboardFragment fragment, int value) {
    fragment.previousTotalWhyPro = value;
  }

  public static int getPreviousTotalResearch(ProTradeDashboardFragment fragment) {
    return fragment.previousTotalResearch;
  }

  public static void setPreviousTotalResearch(ProTradeDashboardFragment fragment, int value) {
    fragment.previousTotalResearch = value;
  }

  /**
   * Shows the top picks explanation sheet, with header, content, icon, colours and button text
   * taken from resources. The bundle is attached right after show(): show only commits a fragment
   * transaction, and that transaction runs later, so the sheet has its arguments by the time it is
   * created. A detached fragment makes requireActivity throw before show, and the catch prints it.
   */
  public static void showTopPicksInfo(ProTradeDashboardFragment frag) {
    androidx.datastore.preferences.b_2.logInfoClick("TradeDashboard", "Top Picks");
    try {
      FilterBottomSheet bottomSheetFragment = frag.bottomSheetFragment;
      if (!bottomSheetFragment.isAdded()) {
        bottomSheetFragment.setCancelable(true);
        bottomSheetFragment.show(frag.requireActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "display_message");
        bundle.putString("header", frag.getResources().getString(R.string.top_picks_for_you));
        bundle.putString("content", frag.getResources().getString(R.string.top_pro_picks_info_content));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", frag.getResources().getString(R.string.okay));
        bottomSheetFragment.setArguments(bundle);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens a new ViewAllBottomSheet on every call, built with the stored context, 1 and "ProTrade",
   * in the parent fragment manager under an empty tag.
   */
  public static void openTopPicksViewAll(ProTradeDashboardFragment frag) {
    androidx.datastore.preferences.b_2.logViewAllClick("TradesDashboard", "TopPicks");
    ViewAllBottomSheet dialogFragment = new ViewAllBottomSheet(frag.context, 1, "ProTrade");
    dialogFragment.show(frag.getParentFragmentManager(), "");
  }

  /**
   * Same flow as showTopPicksInfo for the research explanation. The activity comes from
   * getActivity, so a detached fragment causes a NullPointerException that the catch prints.
   */
  public static void showResearchInfo(ProTradeDashboardFragment frag) {
    androidx.datastore.preferences.b_2.logInfoClick("TradesDashboard", "Research");
    try {
      FilterBottomSheet bottomSheetFragmentSecond = frag.bottomSheetFragmentSecond;
      if (!bottomSheetFragmentSecond.isAdded()) {
        bottomSheetFragmentSecond.setCancelable(true);
        bottomSheetFragmentSecond.show(frag.getActivity().getSupportFragmentManager(), bottomSheetFragmentSecond.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "display_message");
        bundle.putString("header", frag.getResources().getString(R.string.research_perspectives));
        bundle.putString("content", frag.getResources().getString(R.string.research_perspectives_info_content));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", frag.getResources().getString(R.string.okay));
        bottomSheetFragmentSecond.setArguments(bundle);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends the rate that AppUtils delivers back into updateRatesUSD. That method passes it to
   * requestConversionRate again and, if the result is not null, stores it and loads top picks.
   */
  @Override
  public void onConversionRateReceived(Double param) {
    updateRatesUSD(param);
  }

  /**
   * Buy action for a pick row. Nothing happens until user config is present; after that, analytics
   * are logged. The buy screen opens only when onboarding is complete and the status is ACTIVE,
   * compared ignoring case. INACTIVE, CLOSE_ONLY and HALTED each show their own snackbar on
   * constraintLayout, and any other status does nothing.
   */
  @Override
  public void onProfileLoaded(StockInstrument stockInstrument) {
    if (userConfigResponse == null) {
      return;
    }
    androidx.datastore.preferences.b_2.logStocksBuyNowClick(stockInstrument.getStockName());
    AppUtils.logScreenEvent(getActivity(), "Stocks_buy_now_click", "StockDetails");
    if (AppUtils.checkOnboardingComplete(requireActivity())) {
      if (stockInstrument.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
        ProOrderLauncher.openBuyActivity(requireActivity(), stockInstrument.getStockName(), stockInstrument.getStockDescription(), stockInstrument.getStockPrice(), AppUtils.getRiskLabel(stockInstrument.getPublicTags()), stockInstrument.getStockUpDownPercentage(), stockInstrument.getStockImage(), stockInstrument.getRic(), stockInstrument.getAppreciateId(), stockInstrument.getMarketStatus(), stockInstrument.getRicSymbol(), stockInstrument.getStreamingRic(), stockInstrument.getType());
      } else if (stockInstrument.getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
        Snackbar.make(getActivity(), this.constraintLayout, ColorUtils.getString(getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();
      } else if (stockInstrument.getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
        Snackbar.make(getActivity(), this.constraintLayout, ColorUtils.getString(getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();
      } else if (stockInstrument.getInstrumentStatus().equalsIgnoreCase("HALTED")) {
        Snackbar.make(getActivity(), this.constraintLayout, ColorUtils.getString(getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();
      }
    }
  }

  @Override
  public void onUserConfigError() {
    // Uses the same derivation as onUserConfigLoaded, so a failed config load still sets both
    // social flags and the section's visibility: each flag is the negation of
    // AppUtils.getFlagValue for its key.
    isTwitterLogin = !AppUtils.getFlagValue("twitter");
    isFacebookLogin = !AppUtils.getFlagValue("facebook");
    updateSocialVisibility();
  }

  @Override
  public void onResume() {
    super.onResume();
    // These three registrations pair with the unregistrations in onPause, so each receiver is
    // registered once while the fragment is resumed.
    LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
    LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
    LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
  }

  /**
   * Sends an add/remove watchlist request for the stock's appreciate id. If building the request
   * fails, an empty JsonObject is sent instead, so the call is still made. The local repository
   * variable refers to the same object as the field.
   */
  public void saveWatchlistItem(StockInstrument stock) {
    try {
      RestRepository repository = this.repository;
      JsonObject requestObject;
      try {
        InstrumentRequest instrumentRequest = new InstrumentRequest();
        instrumentRequest.setInstrument(stock.getAppreciateId());
        requestObject = (JsonObject) new Gson().toJsonTree(instrumentRequest);
      } catch (Exception e) {
        e.printStackTrace();
        requestObject = new JsonObject();
      }
      repository.addRemoveWatchlist(this, requestObject);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Asks AppUtils for a conversion rate and passes this fragment as the callback for a later
   * delivery. A null result leaves everything unchanged. A non-null one becomes ratesUSD and
   * triggers a top picks load straight away, so pick prices are computed with that rate.
   * onCreateView starts this sequence by calling it with null.
   */
  public void updateRatesUSD(Double param) {
    try {
      Double rate = new AppUtils().requestConversionRate(param, this);
      if (rate != null) {
        this.ratesUSD = rate;
        try {
          TopPicksManager.getInstance().loadTopPicks(this);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Tints the icon of the newly selected tab with the selected colour, while onTabUnselected gives
   * the previous tab the other colour, so the tints follow the selection.
   */
  @Override
  public void onTabSelected(TabLayout.Tab tab) {
    if (getActivity() != null) {
      int selectedTabColor = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
      if ((tab != null) && (tab.getIcon() != null)) {
        tab.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
      }
    }
  }

  @Override
  public void onTabReselected(TabLayout.Tab tab) {
  }

  /**
   * Gives the tab that lost selection the unselected tint used in setupSocialPager.
   */
  @Override
  public void onTabUnselected(TabLayout.Tab tab) {
    if (getActivity() != null) {
      int unselectedTabColor = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
      if (tab.getIcon() != null) {
        tab.getIcon().setColorFilter(unselectedTabColor, PorterDuff.Mode.SRC_IN);
      }
    }
  }

  /**
   * Applies one streamed quote to every top pick whose streaming RIC equals the topic. A quote
   * counts only when last price, percent change and net change are all present and net change is
   * not zero. Then the price becomes last price times ratesUSD, the label is rebuilt from net and
   * percent change, and the row index is published. For example, a last price of 150.0 with
   * ratesUSD 83.0 stores 12450.0.
   */
  public void onMqttMessage(String topic, String message) {
    if (PahoMqttClient.isValidJson(message)) {
      try {
        mqttMessageResponse = new Gson().fromJson(message, QuoteData.class);

        // Several picks sharing one streaming RIC are each updated, and each publishes its own
        // index.
        for (int i = 0; i < arrayListOtherPicks.size(); ++i) {
          int position = i;
          if (topic != null && topic.equals(arrayListOtherPicks.get(position).getStreamingRic())) {
            // A net change of exactly zero counts as no update, so that row keeps its earlier
            // price and label.
            if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getPctchng() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1().doubleValue() != 0.0) {
              double lastPrice;
              if (mqttMessageResponse.getCfLast() != null) {
                lastPrice = mqttMessageResponse.getCfLast().doubleValue() * ratesUSD;
              } else {
                lastPrice = arrayListOtherPicks.get(position).getStockPrice();
              }

              String result = AppUtils.getChangeLabel(mqttMessageResponse.getNetchng1(), mqttMessageResponse.getPctchng(), ratesUSD);
              arrayListOtherPicks.get(position).setStockPrice(lastPrice);
              arrayListOtherPicks.get(position).setStockUpDownPercentage(result);
              // Hands the updated row index to DataStreamHolder; onCreateView subscribes an
              // OtherPicksCountObserver to that manager's data stream.
              DataStreamHolder.getInstance().setDataStream(position);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Called when TopPicksManager has no picks. It ends the shimmer with the same toggle that
   * onTopPicksLoaded uses, then shows the empty state that showTopPicksContent later reverses.
   */
  @Override
  public void onTopPicksEmpty() {
    try {
      ViewUtils.toggleViewPair(this.shimmerTopPicks, groupTopPicks, false);
      View constraintNoDataNull = this.constraintNoDataNull;
      View recyclerOtherPicks = this.recyclerOtherPicks;
      View txvShowMore = this.txvShowMore;
      View recyclerStackImage = this.recyclerStackImage;
      View txvLoadingOtherPicks = this.txvLoadingOtherPicks;
      // The empty state replaces the list, the show-more link, the
      // stacked images and the loading text.
      constraintNoDataNull.setVisibility(View.VISIBLE);
      recyclerOtherPicks.setVisibility(View.GONE);
      txvShowMore.setVisibility(View.GONE);
      recyclerStackImage.setVisibility(View.GONE);
      txvLoadingOtherPicks.setVisibility(View.GONE);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Requests one page of "pro" research posts for researchPerspectiveId at the current page
   * number. The scroll listener raises the number before calling this.
   */
  public void loadResearchPage() {
    try {
      this.repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "pro");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same request for the why-pro list, using pageNumberWhyPro and whyProTradeId.
   */
  public void loadWhyProPage() {
    try {
      this.repository.postCmsEntry(pageNumberWhyPro, pageSize, this, whyProTradeId, "pro");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds the social pager with an adapter made from the two flags. The adapter is hosted in
   * the child fragment manager because its pages live inside this fragment, and an offscreen limit
   * of 2 keeps both pages alive. Tabs 0 and 1 get their icons and the selected and unselected
   * tints. Both tabs must exist, or the NullPointerException is caught and the tab listener is not
   * added.
   */
  public void setupSocialPager(boolean twitter, boolean facebook) {
    try {
      this.viewPagerBottomSheetSocial.setOffscreenPageLimit(2);
      WrappingViewPagerDashboard viewPager = this.viewPagerBottomSheetSocial;
      FragmentManager parentFragmentManager = this.getChildFragmentManager();
      viewPager.setAdapter(new SocialActivityPagerAdapter(parentFragmentManager, twitter, facebook));
      this.tabLayoutBottomSheetSocial.setupWithViewPager(this.viewPagerBottomSheetSocial);
      if (this.getActivity() != null) {
        int selectedTabColor = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
        int unselectedTabColor = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);

        for (int i = 0; i < this.tabLayoutBottomSheetSocial.getTabCount(); ++i) {
          TabLayout.Tab selectedTab = this.tabLayoutBottomSheetSocial.getTabAt(0);
          selectedTab.setIcon(R.drawable.ic_friend_social);
          selectedTab.getIcon().setColorFilter(selectedTabColor, PorterDuff.Mode.SRC_IN);
          TabLayout.Tab unselectedTab = this.tabLayoutBottomSheetSocial.getTabAt(1);
          unselectedTab.setIcon(R.drawable.ic_your_social);
          unselectedTab.getIcon().setColorFilter(unselectedTabColor, PorterDuff.Mode.SRC_IN);
        }
      }

      this.tabLayoutBottomSheetSocial.addOnTabSelectedListener(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Replaces arrayListMoreInfo with a list holding the single manage-settings entry and returns
   * it. On failure an empty list is returned.
   */
  public ArrayList<MoreInfoModel> buildMoreInfoList() {
    try {
      arrayListMoreInfo = new ArrayList();
      MoreInfoModel moreInfoModel = new MoreInfoModel(R.drawable.ic_setting_indigo, this.getString(R.string.manage_settings));
      arrayListMoreInfo.add(moreInfoModel);
      return arrayListMoreInfo;
    } catch (Exception e) {
      e.printStackTrace();
      return new ArrayList();
    }
  }

  /**
   * Builds a new stacked image adapter over arrayListStackItem on each call. The spacing
   * decoration is added only when none exists, so repeated top picks loads do not widen the gaps.
   */
  public void setupStackView() {
    try {
      this.newStackViewAdapter = new StackImageAdapter(requireActivity(), this.arrayListStackItem);
      this.recyclerStackImage.setHasFixedSize(false);
      if (this.recyclerStackImage.getItemDecorationCount() < 1) {
        SpaceItemDecoration customDecoration = new SpaceItemDecoration();
        this.recyclerStackImage.addItemDecoration(customDecoration);
      }
      StackImageAdapter adapter = this.newStackViewAdapter;
      LinearLayoutManager horizontalLayout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
      this.recyclerStackImage.setLayoutManager(horizontalLayout);
      this.recyclerStackImage.setAdapter(adapter);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the Facebook disconnect confirmation unless it is already showing. This fragment is
   * registered as the sheet's confirmation interface, and its onAction logs out of the Facebook
   * SDK and requests the Facebook channels.
   */
  @Override
  public void onCount(int value) {
    try {
      FilterBottomSheet bottomSheet = bottomSheetFragmentRemove;
      if (bottomSheet.isAdded()) {
        return;
      }
      bottomSheet.setCancelable(true);

      FragmentManager parentFragmentManager = getParentFragmentManager();
      bottomSheet.show(parentFragmentManager, bottomSheet.getTag());
      Bundle bundle = new Bundle();
      bundle.putString("viewType", "option_confirmation");
      bundle.putString("content", "Are you sure you want to disconnect Facebook ?");
      bundle.putString("button_text", getResources().getString(R.string.ok));
      bottomSheet.setConfirmationClickInterface(this);
      bottomSheet.setArguments(bundle);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reload path for news: it shows the list, hides the empty state and shows the loading text,
   * then requests "pro" headlines with the other filters null. Items already in newsList stay,
   * because populateNews appends.
   */
  public void loadNews() {
    try {
      ViewUtils.showRecyclerHideLayout(recyclerProTradeNews, constraintNoDataNullNews);
      ArrayList<String> category = new ArrayList<>();
      category.add("pro");
      txvNewsLoading.setVisibility(View.VISIBLE);
      repository.getNewsHeadlines(this, null, category, null, null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reload path for both the research and why-pro sections. It resets their empty states, shows
   * both loading texts and requests the category list. The research page request itself is made by
   * handleCategoryResponse once a matching category arrives.
   */
  public void loadResearchAndWhyPro() {
    try {
      ViewUtils.toggleListPairs(constraintNoDataNullResearch, recyclerResearchPerspectives, constraintNoDataNullWhyTrade, recyclerWhyProTrade);
      txvResearchLoading.setVisibility(View.VISIBLE);
      txvWhyProLoading.setVisibility(View.VISIBLE);
      repository.getCategories(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reverses the empty state set by onTopPicksEmpty or by a null onTopPicksLoaded, including the
   * loading text. It then asks TopPicksManager again without waiting for a conversion rate.
   */
  public void showTopPicksContent() {
    try {
      View constraintNoDataNull = this.constraintNoDataNull;
      View recyclerOtherPicks = this.recyclerOtherPicks;
      View txvShowMore = this.txvShowMore;
      View recyclerStackImage = this.recyclerStackImage;
      constraintNoDataNull.setVisibility(View.GONE);
      recyclerOtherPicks.setVisibility(View.VISIBLE);
      txvShowMore.setVisibility(View.VISIBLE);
      recyclerStackImage.setVisibility(View.VISIBLE);
      txvLoadingOtherPicks.setVisibility(View.VISIBLE);
      TopPicksManager.getInstance().loadTopPicks(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Turns each headline into a card of view type 0. Title, description, image and story id are
   * copied only when present and not empty, so a null entry still adds a blank card. Cards are
   * appended: three headlines, one of them null, add three cards, one blank. The loading text is
   * then hidden, and the section and its divider stay hidden only while the whole list is empty.
   */
  public void populateNews(NewsResponse response) {
    int i = 0;
    try {
      for (; i < response.getData().getItems().size(); ++i) {
        NewsItem item = new NewsItem();
        item.setViewType(0);
        if (response.getData().getItems().get(i) != null) {
          if (response.getData().getItems().get(i).getNewsItem() != null && response.getData().getItems().get(i).getNewsItem().getContent() != null) {

            if (response.getData().getItems().get(i).getNewsItem().getContent().getTitle() != null && !response.getData().getItems().get(i).getNewsItem().getContent().getTitle().isEmpty()) {
              item.setNewsTitle(response.getData().getItems().get(i).getNewsItem().getContent().getTitle());
            }

            if (response.getData().getItems().get(i).getNewsItem().getContent().getDescription() != null && !response.getData().getItems().get(i).getNewsItem().getContent().getDescription().isEmpty()) {
              item.setNewsDescription(response.getData().getItems().get(i).getNewsItem().getContent().getDescription());
            }
            if (response.getData().getItems().get(i).getNewsItem().getContent().getImageUrl() != null && !response.getData().getItems().get(i).getNewsItem().getContent().getImageUrl().isEmpty()) {
              item.setImageUrl(response.getData().getItems().get(i).getNewsItem().getContent().getImageUrl());
            }
          }
          if (response.getData().getItems().get(i).getStoryId() != null && !response.getData().getItems().get(i).getStoryId().isEmpty()) {
            item.setPostId(response.getData().getItems().get(i).getStoryId());
          }

        }
        newsList.add(item);
      }

      txvNewsLoading.setVisibility(View.GONE);
      if (newsList.size() == 0) {
        layout_news.setVisibility(View.GONE);
        imgLineFour.setVisibility(View.GONE);
      } else {
        imgLineFour.setVisibility(View.VISIBLE);
        layout_news.setVisibility(View.VISIBLE);
        proTradeNewsAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A non-null response goes to populateTopPicks. A null one shows the same empty state as
   * onTopPicksEmpty.
   */
  @Override
  public void onTopPicksLoaded(InstrumentListResponse response) {
    try {
      ViewUtils.toggleViewPair(this.shimmerTopPicks, groupTopPicks, false);
      if (response != null) {
        this.populateTopPicks(response);
      } else {
        View constraintNoDataNull = this.constraintNoDataNull;
        View recyclerOtherPicks = this.recyclerOtherPicks;
        View txvShowMore = this.txvShowMore;
        View recyclerStackImage = this.recyclerStackImage;
        View txvLoadingOtherPicks = this.txvLoadingOtherPicks;
        constraintNoDataNull.setVisibility(View.VISIBLE);
        recyclerOtherPicks.setVisibility(View.GONE);
        txvShowMore.setVisibility(View.GONE);
        recyclerStackImage.setVisibility(View.GONE);
        txvLoadingOtherPicks.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sets up a vertical list with nested scrolling off, so it does not take part in the parent's
   * nested scrolling. The bottom padding decoration is added only once, so calling this again adds
   * no more space.
   */
  public void setupOtherPicksRecycler(RecyclerView view) {
    try {
      FragmentActivity activity = getActivity();
      LinearLayoutManager verticalLayout = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
      view.setLayoutManager(verticalLayout);
      view.setNestedScrollingEnabled(false);
      view.setItemAnimator(new DefaultItemAnimator());
      if (view.getItemDecorationCount() < 1) {
        int paddingPx = AppUtils.dpToPx(requireActivity());
        view.addItemDecoration(new BottomPaddingDecoration(paddingPx));
      }
      view.setAdapter(this.otherPicksAdapter);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Opens the stock details screen for a tapped pick and passes its displayed values as extras.
   * The risk label comes from the public tags through AppUtils.getRiskLabel, as in the buy path.
   */
  @Override
  public void onProfileUpdated(StockInstrument stock) {
    String instrumentName = stock.getStockName();
    androidx.datastore.preferences.b_2.logInstrumentDetailsClick("TradeDashboard", instrumentName, "Top Picks");
    try {
      Intent intent = new Intent(this.requireActivity(), StockDetailsActivity.class);
      intent.putExtra("stockName", stock.getStockName());
      intent.putExtra("stockDesc", stock.getStockDescription());
      intent.putExtra("stockPrice", stock.getStockPrice());
      intent.putExtra("stockValue", stock.getStockUpDownPercentage());
      intent.putExtra("stockImage", stock.getStockImage());
      intent.putExtra("stockMarketStatus", stock.getMarketStatus());
      intent.putExtra("stockType", stock.getType());
      intent.putExtra("appreciateId", stock.getAppreciateId());
      intent.putExtra("stockPerformer", AppUtils.getRiskLabel(stock.getPublicTags()));
      intent.putExtra("symbol", stock.getSymbol());
      intent.putExtra("ric", stock.getRic());
      intent.putExtra("ricSymbol", stock.getRicSymbol());
      intent.putExtra("streamingRic", stock.getStreamingRic());
      intent.putExtra("instrument_status", stock.getInstrumentStatus());
      this.startActivity(intent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Scans the categories for one named "Research & Perspectives", ignoring case. For a match, a
   * non-empty code replaces researchPerspectiveId, and the current research page is then
   * requested. An empty code reuses the id stored before, null at first, and two matching
   * categories would send two requests.
   */
  public void handleCategoryResponse(CategoryResponse response) {
    try {
      if (response != null && response.getData() != null) {
        for (int i = 0; i < response.getData().size(); ++i) {
          if (response.getData().get(i).getCategoryName() != null && !response.getData().get(i).getCategoryName().isEmpty()) {
            Category category = response.getData().get(i);
          }
          if (response.getData().get(i).getCategoryCode() != null && !response.getData().get(i).getCategoryCode().isEmpty()) {
            Category category = response.getData().get(i);
          }
          if (response.getData().get(i).getCategoryName() != null && !response.getData().get(i).getCategoryName().isEmpty() && response.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
            if (response.getData().get(i).getCategoryCode() != null && !response.getData().get(i).getCategoryCode().isEmpty()) {
              researchPerspectiveId = response.getData().get(i).getCategoryCode();
            }

            repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "pro");
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sorts posts into the two carousels by category. "Research & Perspectives" posts become full
   * cards, "How to guide" posts become author cards, and every other post is dropped. Both lists
   * are appended to, so each page adds to the last. Both loading texts are then hidden, and each
   * section shows only when its list is not empty; only the research section has a divider.
   */
  public void handlePostResponse(ContentListResponse response) {
    try {
      if (response != null && response.getData() != null) {
        for (int i = 0; i < response.getData().size(); ++i) {
          if (response.getData().get(i).getCategory() != null && !response.getData().get(i).getCategory().isEmpty()) {
            if (response.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
              researchPerspectiveList.add(new NewsItem(response.getData().get(i).getHeaderText(), response.getData().get(i).getImage(), response.getData().get(i).getUpdatedDate(), response.getData().get(i).getContentType(), response.getData().get(i).getPostId(), response.getData().get(i).getExternalLink(), response.getData().get(i).getShortDescription(), 0));
            }

            if (response.getData().get(i).getCategory().equalsIgnoreCase("How to guide")) {
              whyProTradeList.add(new NewsItem(response.getData().get(i).getPostId(), response.getData().get(i).getAuthor(), response.getData().get(i).getHeaderText(), response.getData().get(i).getAuthorDesignation()));
            }
          }
        }
      }

      txvResearchLoading.setVisibility(View.GONE);
      txvWhyProLoading.setVisibility(View.GONE);
      if (researchPerspectiveList.size() == 0) {
        layout_research.setVisibility(View.GONE);
        imgLineFive.setVisibility(View.GONE);
      } else {
        layout_research.setVisibility(View.VISIBLE);
        imgLineFive.setVisibility(View.VISIBLE);
        proTradeResearchAdapter.notifyDataSetChanged();
      }

      if (whyProTradeList.size() == 0) {
        layout_who.setVisibility(View.GONE);
      } else {
        layout_who.setVisibility(View.VISIBLE);
        proTradewhyAdapter.notifyDataSetChanged();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Handles each REST response by endpoint string, compared exactly, and ignores endpoints it does
   * not list. The whole switch sits in one try, so a failed cast or a missing view ends handling
   * and the exception is discarded without being printed.
   */
  @Override
  public void onError2(Object response, String endpoint) {
    try {
      switch (endpoint) {
        // Ends the news shimmer either way. With data present it keeps the next-page cursor when
        // meta has one and fills the cards; a null response shows the news empty state instead.
        case "v2/news/get_headlines/":
          ViewUtils.toggleViewPair(this.shimmerNews, layout_news, false);
          if (response != null) {
            NewsResponse newsData = (NewsResponse) response;
            if (newsData.getData() != null) {
              if (newsData.getData().getMeta() != null && newsData.getData().getMeta().getNext() != null) {
                newsNextPage = newsData.getData().getMeta().getNext();
              }
              populateNews(newsData);
            }
          } else {
            ViewUtils.hideRecyclerAndTextShowLayout(recyclerProTradeNews, constraintNoDataNullNews, txvNewsLoading);
          }
          break;

        // Categories with data go to handleCategoryResponse. A null response puts both research
        // and why-pro into their empty states.
        case "v1/category/":
          if (response != null) {
            CategoryResponse categoryResponse = (CategoryResponse) response;
            if (categoryResponse.getData() != null) {
              handleCategoryResponse(categoryResponse);
            }
          } else {
            ViewUtils.toggleSixViews(
              constraintNoDataNullResearch,
              recyclerResearchPerspectives,
              txvResearchLoading,
              constraintNoDataNullWhyTrade,
              recyclerWhyProTrade,
              txvWhyProLoading
            );
          }
          break;

        // Ends the research shimmer first, then fills both carousels, or shows both empty states
        // when the response is null.
        case "v1/post/":
          ViewUtils.toggleViewPair(this.shimmerResearch, layout_research, false);
          if (response != null) {
            ContentListResponse contentListResponse = (ContentListResponse) response;
            if (contentListResponse.getData() != null) {
              handlePostResponse(contentListResponse);
            }
          } else {
            ViewUtils.toggleSixViews(
              constraintNoDataNullResearch,
              recyclerResearchPerspectives,
              txvResearchLoading,
              constraintNoDataNullWhyTrade,
              recyclerWhyProTrade,
              txvWhyProLoading
            );
          }
          break;

        // On a response, the watchlist is refreshed without UI and the server message is toasted.
        // A null response shows the generic error toast.
        case "v1/watchlist/addremove/":
          if (response != null) {
            WatchListManager.getInstance().refreshWatchListSilently();
            ApiResponse apiResponse = (ApiResponse) response;
            Toast.makeText(this.getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(this.requireActivity(), this.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
          }
          break;

        // Acts only while isTwitter is set, and clears it first. Data with at least one account
        // hides the card, shows the tabs with Twitter on and Facebook as currently flagged, and
        // logs out of the Facebook SDK session. Empty or missing data marks Twitter as not linked
        // and shows the card.
        case "v1/user-social-accounts/mine/":
          if (isTwitter) {
            isTwitter = false;
            SocialAccountsResponse socialAccountsResponse = (SocialAccountsResponse) response;
            if (socialAccountsResponse.getData() != null && socialAccountsResponse.getData().size() > 0) {
              this.cardSocial.setVisibility(View.GONE);
              this.socialTobLayout.setVisibility(View.VISIBLE);
              this.three_dot_tab.setVisibility(View.GONE);
              this.txvManage.setVisibility(View.GONE);
              this.isTwitterLogin = true;
              this.setupSocialPager(true, this.isFacebookLogin);
              LoginManager.getInstance().logOut();
            } else {
              this.isTwitterLogin = false;
              this.cardSocial.setVisibility(View.VISIBLE);
              this.socialTobLayout.setVisibility(View.GONE);
              this.three_dot_tab.setVisibility(View.GONE);
              this.txvManage.setVisibility(View.GONE);
            }
          }
          break;

        // The response body is not read here: isTwitterSend alone decides which login is recorded.
        // True marks Twitter linked and keeps the current Facebook flag; false marks Facebook
        // linked and keeps the current Twitter flag. In both cases the card is swapped for the
        // tabs.
        case "v1/user-social-accounts/":
          if (isTwitterSend) {
            isTwitter = false;
            cardSocial.setVisibility(View.GONE);
            socialTobLayout.setVisibility(View.VISIBLE);
            three_dot_tab.setVisibility(View.GONE);
            txvManage.setVisibility(View.GONE);
            isTwitterLogin = true;
            setupSocialPager(true, isFacebookLogin);
          } else {
            cardSocial.setVisibility(View.GONE);
            socialTobLayout.setVisibility(View.VISIBLE);
            three_dot_tab.setVisibility(View.GONE);
            txvManage.setVisibility(View.GONE);
            isFacebookLogin = true;
            setupSocialPager(isTwitterLogin, true);
          }
          break;

        // On a true status, the message is toasted and the user config check runs again with this
        // fragment as listener, so the social flags are recomputed. A false status shows nothing.
        case "v1/user-social-accounts/mine/channel-provider/facebook/":
          if (response != null) {
            ApiStatusResponse statusResponse = (ApiStatusResponse) response;
            if (statusResponse.getStatus()) {
              Toast.makeText(requireActivity(), statusResponse.getMessage(), Toast.LENGTH_LONG).show();
              UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            }
          } else {
            Toast.makeText(requireActivity(), this.getString(R.string.error_message), Toast.LENGTH_SHORT).show();
          }
          break;

        // Runs only while the new home dashboard feature flag is off. The banner turns on when
        // buying power is exactly 0.0 and cash in transit is present and parses to 0.0: "0.00"
        // turns it on, while "25.5" or a missing value turns it off. The host must be a
        // CommonOnBoardingActivity, otherwise the cast throws and handling stops.
        case "v3/get-cash-balance/":
          BalanceResponse cashBalanceResponse = (BalanceResponse) response;
          if (cashBalanceResponse != null && cashBalanceResponse.getData() != null) {
            String onboardingActivity = ActivityRouter.COMMON_ONBOARDING_ACTIVITY;
            if (!RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
              if (cashBalanceResponse.getData() != null && cashBalanceResponse.getData().getBuyingPower() == 0.0 && cashBalanceResponse.getData().getTotalCashInTransit() != null && Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) == 0.0) {
                ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(true);
              } else {
                ((CommonOnBoardingActivity) requireActivity()).updateBuyingPowerBanner(false);
              }
            }
          }
          break;

        // The counter shows only for a true status with data whose pending flag is set. buysUntil5
        // goes into the title as text, so 2 becomes "2" in the formatted string. Any other outcome
        // hides the counter and its divider.
        case "v1/get-fifth-transaction-status/":
          BuyLimitResponse buyLimitResponse = (BuyLimitResponse) response;
          if (buyLimitResponse != null && buyLimitResponse.getStatus() && buyLimitResponse.getData() != null) {
            if (buyLimitResponse.getData().getIs5thBuyTransactionPending()) {
              this.layoutTransactionCounter.setVisibility(View.VISIBLE);
              divider_transaction_counter.setVisibility(View.VISIBLE);
              String transactionReward = this.getString(R.string.transaction_reward_counter_title, "" + buyLimitResponse.getData().getBuysUntil5());
              tv_transaction_title.setText(transactionReward);
            } else {
              this.layoutTransactionCounter.setVisibility(View.GONE);
              divider_transaction_counter.setVisibility(View.GONE);
            }
          } else {
            this.layoutTransactionCounter.setVisibility(View.GONE);
            divider_transaction_counter.setVisibility(View.GONE);
          }
          break;

        default:
          break;
      }
    } catch (Exception e) {
      e.getMessage();
    }
  }

  /**
   * Builds a horizontal carousel that PagerSnapHelper snaps to one card per fling. The indicator
   * below it shows at most three dots, coloured inactive and active.
   */
  public void setupNewsRecycler(RecyclerView view) {
    try {
      FragmentActivity activity = this.getActivity();
      LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      view.setLayoutManager(layoutManager);
      PagerSnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(view);
      view.setAdapter(this.proTradeNewsAdapter);
      ScrollingPagerIndicator indicator = rootView.findViewById(R.id.newsIndicator);
      indicator.attachToRecyclerView(view);
      int color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_inactive);
      indicator.setDotColor(color);
      color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_active);
      indicator.setSelectedDotColor(color);
      indicator.setPadding(1, 0, 0, 0);
      indicator.setVisibleDotCount(3);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the same carousel as setupNewsRecycler, plus a pagination listener that runs only on
   * scroll state changes and only when the list holds at least two items.
   */
  public void setupResearchRecycler(RecyclerView view) {
    try {
      FragmentActivity activity = this.getActivity();
      final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      view.setLayoutManager(layoutManager);
      PagerSnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(view);
      view.setAdapter(this.proTradeResearchAdapter);
      ScrollingPagerIndicator indicator = rootView.findViewById(R.id.researchIndicator);
      indicator.attachToRecyclerView(view);
      int color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_inactive);
      indicator.setDotColor(color);
      color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_active);
      indicator.setSelectedDotColor(color);
      indicator.setPadding(1, 0, 0, 0);
      indicator.setVisibleDotCount(3);
      // Loads the next research page once the last item is reached
      this.onScrollListener = (new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          int totalItemCount = layoutManager.getItemCount();
          int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
          if (totalItemCount > 1) {
            // The flag clears only when the item count grows past the last recorded total. For
            // example, 10 items with a previous total of 0 clears it and records 10.
            if (ProTradeDashboardFragment.isLoading(ProTradeDashboardFragment.this) && totalItemCount > ProTradeDashboardFragment.getPreviousTotalResearch(ProTradeDashboardFragment.this)) {
              ProTradeDashboardFragment.setLoading(ProTradeDashboardFragment.this, false);
              ProTradeDashboardFragment.setPreviousTotalResearch(ProTradeDashboardFragment.this, totalItemCount);
            }

            // With the guard clear and the last item visible, the page number is raised before
            // loadResearchPage so the request carries the new page, then the guard is set again.
            // For example, with 10 items, a recorded total of 10 and the last visible index at 9,
            // page 2 is requested.
            if (!ProTradeDashboardFragment.isLoading(ProTradeDashboardFragment.this) && lastVisibleItem >= totalItemCount - 1) {
              ProTradeDashboardFragment fragment = ProTradeDashboardFragment.this;
              ProTradeDashboardFragment.setPageNumberResearch(fragment, ProTradeDashboardFragment.getPageNumberResearch(fragment) + 1);
              ProTradeDashboardFragment.this.loadResearchPage();
              ProTradeDashboardFragment.setLoading(ProTradeDashboardFragment.this, true);
            }
          }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
      });
      this.recyclerResearchPerspectives.addOnScrollListener(this.onScrollListener);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Favourite star on a pick row, logged first. An existing favourite asks for confirmation
   * through a dialog whose listener is bound to this stock. Otherwise the add request is sent, the
   * flag is flipped locally and the list redrawn without waiting for the response.
   */
  @Override
  public void onProfileItem(int position, StockInstrument stock) {
    try {
      MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "ProTradeDashboardFragment", stock.getStockName());
      androidx.datastore.preferences.b_2.logFavoriteClick("TradesDashboard", stock.getStockName());
      if (stock.isFav()) {
        dialogInterface = new OtherPicksDialogListener(this, stock);
        String removeWatchlist = getString(R.string.remove_watchlist_dialog) + " " + stock.getStockName() + " " + getString(R.string.from_watchlist);
        AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), removeWatchlist, getString(R.string.yes), getString(R.string.no), this.dialogInterface);
        return;
      }
      AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "ProTradeDashboardFragment", true, "", stock.getStockName());
      this.saveWatchlistItem(stock);
      stock.setFav(!stock.isFav());
      otherPicksAdapter.notifyDataSetChanged();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Rebuilds top picks from a response. Up to three instruments become rows, those after the third
   * become stacked images, and the first one also seeds the pager adapter. Each row's price is
   * instrumentPriceUSD times ratesUSD. A null response or null data leaves everything as it was.
   */
  public void populateTopPicks(InstrumentListResponse response) {
    try {
      if (response != null && response.getData() != null) {
        int count;
        // One instrument gives one row, two give two, and three or more give three; five
        // instruments give three rows and two stacked images.
        if (response.getData().size() == 1) {
          count = 1;
        } else if (response.getData().size() == 2) {
          count = 2;
        } else {
          count = 3;
        }

        // Rows and images are both cleared first, so a reload replaces them instead of adding to
        // them.
        arrayListOtherPicks.clear();
        arrayListStackItem.clear();
        for (int index = 0; index < count; index++) {
          Instrument item = response.getData().get(index);
          String changeLabel;
          // An instrument without values gets an empty change label, and instrumentPriceUSD keeps
          // the price from the previous one.
          if (item.getValues() != null) {
            String streamingRicValue = item.getStreamingRic() != null && !item.getStreamingRic().isEmpty() ? item.getStreamingRic() : "";
            PriceChange priceChange = AppUtils.computeChangeForSymbol(item.getValues().getMarketStatus() != null ? item.getValues().getMarketStatus() : "", streamingRicValue, ratesUSD, item.getValues());
            changeLabel = priceChange.getPricePercentage();
            instrumentPriceUSD = priceChange.getStockPrice();
          } else {
            changeLabel = "";
          }

          boolean isFav = AppUtils.isPortfolioSymbol(response.getData().get(index).getInternalId());
          ArrayList<StockInstrument> list = this.arrayListOtherPicks;
          // A non-null supported RIC list is read at indices 0 and 1, so it needs at least two
          // entries. A null list gives "" for both.
          StockInstrument stockInstrument = new StockInstrument(item.getValues() != null ? item.getValues().getMarketStatus() : "",
            response.getData().get(index).getImage(),
            response.getData().get(index).getName(),
            response.getData().get(index).getRic(),
            instrumentPriceUSD * ratesUSD,
            changeLabel,
            response.getData().get(index).getTagInfo().getLabel(),
            response.getData().get(index).getInternalId(),
            response.getData().get(index).getSupportedRicList() != null ?
              response.getData().get(index).getSupportedRicList().get(0) : "",
            isFav,
            response.getData().get(index).isFromMqtt(),
            response.getData().get(index).getStreamingRic(),
            response.getData().get(index).getSupportedRicList() != null ?
              response.getData().get(index).getSupportedRicList().get(1) : "",
            response.getData().get(index).getName(),
            response.getData().get(index).getType(),
            response.getData().get(index).getPublicTags(),
            response.getData().get(index).getInstrumentStatus()
          );

          // Inserts at position index into the list cleared above, so a repeated load replaces
          // the earlier entries.
          list.add(index, stockInstrument);
          this.arrayListOtherPicks.get(index).setFav(AppUtils.isPortfolioSymbol(response.getData().get(index).getInternalId()));
          // Each streaming RIC is collected once. The connection receiver later subscribes to the
          // collected topics, and onPause unsubscribes from them.
          if (!streamingRic.contains(response.getData().get(index).getStreamingRic())) {
            streamingRic.add(response.getData().get(index).getStreamingRic());
          }
        }

        // The first instrument's change and price are recomputed here for the pager adapter.
        Instrument first = response.getData().get(0);
        String pricePercentage = "";
        if (first.getValues() != null) {
          String streamingRicValue = first.getStreamingRic() != null && !first.getStreamingRic().isEmpty() ? first.getStreamingRic() : "";
          String symbol = "";
          if (first.getValues() != null && first.getValues().getMarketStatus() != null) {
            symbol = first.getValues().getMarketStatus();
          }
          PriceChange priceChange = AppUtils.computeChangeForSymbol(symbol, streamingRicValue, ratesUSD, first.getValues());
          pricePercentage = priceChange.getPricePercentage();
          instrumentPriceUSD = priceChange.getStockPrice();
        }

        // Reads the first instrument's supported RIC list with no null check, so that list must
        // hold at least two entries. Otherwise the exception skips hiding the loading text and
        // building the stack.
        pagerProAdapter = new StockDetailPagerAdapter(
          getParentFragmentManager(),
          response.getData().get(0).getInternalId(),
          response.getData().get(0).getSupportedRicList().get(0),
          response.getData().get(0).getRic(),
          instrumentPriceUSD,
          response.getData().get(0).getName(),
          response.getData().get(0).getTagInfo().getLabel(),
          pricePercentage,
          response.getData().get(0).getImage(),
          first.getValues() != null ? first.getValues().getMarketStatus() : "",
          response.getData().get(0).getSupportedRicList().get(1),
          response.getData().get(0).getStreamingRic(),
          response.getData().get(0).getType());
        // The rows are filled now, so the loading text is hidden and the row adapter redrawn.
        txvLoadingOtherPicks.setVisibility(View.GONE);
        otherPicksAdapter.notifyDataSetChanged();

        // Picks beyond the first three are shown as stacked images
        for (int index = 0; index < response.getData().size(); index++) {
          // With five instruments, indices 3 and 4 add two images. arrayListStackItem is cleared
          // at the start of each load.
          if (index > 2) {
            StatusImageInfo stackItem = new StatusImageInfo(response.getData().get(index).getImage());
            arrayListStackItem.add(stackItem);
          }
        }

        // Rebuilds the stack adapter over the image list that was just refilled.
        setupStackView();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the same carousel as setupResearchRecycler for the how-to cards, with a pagination
   * listener keyed on loadingWhyPro and previousTotalWhyPro.
   */
  public void setupWhyProRecycler(RecyclerView view) {
    try {
      FragmentActivity activity = this.getActivity();
      final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
      view.setLayoutManager(layoutManager);
      PagerSnapHelper snapHelper = new PagerSnapHelper();
      snapHelper.attachToRecyclerView(view);
      view.setAdapter(this.proTradewhyAdapter);
      ScrollingPagerIndicator indicator = rootView.findViewById(R.id.whyComponentIndicator);
      indicator.attachToRecyclerView(view);
      int color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_inactive);
      indicator.setDotColor(color);
      color = ColorUtils.getColor(this.getActivity(), R.color.three_dot_indicator_active);
      indicator.setSelectedDotColor(color);
      indicator.setPadding(1, 0, 0, 0);
      indicator.setVisibleDotCount(3);
      // Loads the next "why pro" page once the last item is reached
      this.recyclerWhyProTrade.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          int totalItemCount = layoutManager.getItemCount();
          int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
          if (totalItemCount > 1) {
            // Same rule as the research listener, tracked with previousTotalWhyPro and a loading
            // flag of its own.
            if (loadingWhyPro && totalItemCount > ProTradeDashboardFragment.getPreviousTotalWhyPro(ProTradeDashboardFragment.this)) {
              loadingWhyPro = false;
              ProTradeDashboardFragment.setPreviousTotalWhyPro(ProTradeDashboardFragment.this, totalItemCount);
            }

            // Requests the next why-pro page once the last card is visible, raising the page
            // number first and setting the guard until a larger count arrives.
            if (!loadingWhyPro && lastVisibleItem >= totalItemCount - 1) {
              ProTradeDashboardFragment fragment = ProTradeDashboardFragment.this;
              ProTradeDashboardFragment.setPageNumberWhyPro(fragment, ProTradeDashboardFragment.getPageNumberWhyPro(fragment) + 1);
              ProTradeDashboardFragment.this.loadWhyProPage();
              loadingWhyPro = true;
            }
          }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Confirmed disconnect: it ends the Facebook SDK session on the device, then requests the
   * Facebook channels with this fragment as callback.
   */
  @Override
  public void onAction() {
    LoginManager.getInstance().logOut();
    try {
      this.repository.getFacebookChannels(this);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Applies isFacebookLogin. True shows the tabs and rebuilds the pager with both flags; false
   * logs out of the Facebook SDK and shows the card, whatever the Twitter flag is.
   */
  public void updateSocialVisibility() {
    try {
      if (isFacebookLogin) {
        cardSocial.setVisibility(View.GONE);
        socialTobLayout.setVisibility(View.VISIBLE);
        setupSocialPager(isTwitterLogin, isFacebookLogin);
      } else {
        LoginManager.getInstance().logOut();
        cardSocial.setVisibility(View.VISIBLE);
        socialTobLayout.setVisibility(View.GONE);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps the endpoint to a local index and then to an action. "v1/post/" maps to 4, which ends the
   * research shimmer and shows both empty states. Watchlist and social-account messages are
   * toasted only while the fragment is attached, and endpoints not listed map to -1 and return.
   */
  @Override
  public void onComplete(String message, String endpoint) {
    try {
      int index;
      switch (endpoint) {
        case "v1/watchlist/addremove/":
          index = 1;
          break;
        case "v1/get-fifth-transaction-status/":
          index = 5;
          break;
        case "v1/category/":
          index = 3;
          break;
        case "v1/post/":
          index = 4;
          break;
        case "v1/user-social-accounts/":
          index = 0;
          break;
        case "v2/news/get_headlines/":
          index = 2;
          break;
        default:
          index = -1;
          break;
      }

      switch (index) {
        case 0:
        case 1:
          if (getActivity() != null && isAdded()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
          }
          return;
        case 2:
          ViewUtils.toggleViewPair(shimmerNews, layout_news, false);
          ViewUtils.hideRecyclerAndTextShowLayout(recyclerProTradeNews, constraintNoDataNullNews, txvNewsLoading);
          break;
        case 3:
          ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
          break;
        case 4:
          ViewUtils.toggleViewPair(shimmerResearch, layout_research, false);
          ViewUtils.toggleSixViews(constraintNoDataNullResearch, recyclerResearchPerspectives, txvResearchLoading, constraintNoDataNullWhyTrade, recyclerWhyProTrade, txvWhyProLoading);
          break;
        case 5:
          layoutTransactionCounter.setVisibility(View.GONE);
          divider_transaction_counter.setVisibility(View.GONE);
          break;
        default:
          return;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Recomputes both social flags from AppUtils every time, whatever the response holds. Each flag
   * is true when getFlagValue returns false for its key, and the visibility is applied afterwards.
   */
  @Override
  public void onUserConfigLoaded(app.model.ApiResponse response) {
    try {
      if (response != null && response.getStatus() && response.getData() != null && ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
        this.requireActivity();
      }
      isTwitterLogin = !(AppUtils.getFlagValue("twitter"));
      isFacebookLogin = !(AppUtils.getFlagValue("facebook"));
      updateSocialVisibility();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Forwards every result to callbackManager first. A cancelled dashboard navigation reruns the
   * user config check. A successful request 101 copies the oauth extras, then sets isTwitterSend
   * before the account request so its response is recorded as Twitter. A cancelled request 101
   * that carries a message toasts it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    callbackManager.onActivityResult(requestCode, resultCode, data);
    try {
      if ((requestCode == AppUtils.DAHBOARD_NAVIGATION) && (resultCode == Activity.RESULT_CANCELED)) {
        if (repository != null) {
          UserConfigManager.getInstance().checkUserConfigAndTerms(this);
        }
      } else if ((requestCode == 101) && (resultCode == Activity.RESULT_OK)) {
        if ((data != null) && (data.hasExtra("oauth_token"))) {
          oauth_token = data.getStringExtra("oauth_token");
        }
        if ((data != null) && (data.hasExtra("oauth_token_secret"))) {
          oauth_token_secret = data.getStringExtra("oauth_token_secret");
        }
        if ((data != null) && (data.hasExtra("user_id"))) {
          user_id = data.getStringExtra("user_id");
        }
        try {
          isTwitterSend = true;
          repository.getSocialAccountsByProvider(this, oauth_token, user_id, oauth_token_secret);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } else if ((requestCode == 101) && (resultCode == Activity.RESULT_CANCELED) && (getActivity() != null) && (data != null) && (data.hasExtra("message"))) {
        Toast.makeText(getActivity(), data.getStringExtra("message"), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Creates every backing list here, before onCreateView hands them to adapters. It also keeps the
   * "feature_type" argument that decides whether the back row is shown.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try {
      this.repository = RestRepository.getInstance();
      if (ApplicationData.instance.getUserConfigResponse() != null)
        userConfigResponse = ApplicationData.instance.getUserConfigResponse();
      newsList = new ArrayList<>();
      arrayListOtherPicks = new ArrayList<>();
      researchPerspectiveList = new ArrayList<>();
      whyProTradeList = new ArrayList<>();
      arrayListStackItem = new ArrayList<>();
      if (getArguments() != null && getArguments().containsKey("feature_type")) {
        this.isFlutter = getArguments().getString("feature_type");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated without a parent and without attaching; the fragment manager attaches the returned
    // view. The static instance points at this fragment from here on.
    rootView = inflater.inflate(R.layout.fragment_pro_trade, null, false);
    androidx.datastore.preferences.b_2.logScreenOpen("TradesDashboard");
    ProTradeDashboardFragment.instance = ProTradeDashboardFragment.this;
    try {
      AppDateUtils.applyStatusBarColor(getActivity(), R.color.bg_F6F6F9);
      backButton = rootView.findViewById(R.id.imgBack);
      backButtonLayout = rootView.findViewById(R.id.back_button_layout);
      backButtonTitle = rootView.findViewById(R.id.back_title_txt);
      constraintLayout = rootView.findViewById(R.id.constraintLayout);
      layoutTransactionCounter = rootView.findViewById(R.id.layoutTransactionCounter);
      divider_transaction_counter = rootView.findViewById(R.id.divider_transaction_counter);
      tv_transaction_title = rootView.findViewById(R.id.tv_transaction_title);
      tv_invest_now = rootView.findViewById(R.id.tv_invest_now);
      tv_market_holiday_label2 = rootView.findViewById(R.id.tv_market_holiday_label2);
      tv_invest_now.setVisibility(View.GONE);
      groupTopPicks = rootView.findViewById(R.id.groupTopPicks);
      shimmerTopPicks = rootView.findViewById(R.id.shimmerTopPicks);
      shimmerNews = rootView.findViewById(R.id.shimmerNews);
      shimmerResearch = rootView.findViewById(R.id.shimmerResearch);
      recyclerOtherPicks = rootView.findViewById(R.id.recyclerOtherPicks);
      recyclerProTradeNews = rootView.findViewById(R.id.recyclerNews);
      recyclerResearchPerspectives = rootView.findViewById(R.id.recyclerResearchPerspectives);
      recyclerWhyProTrade = rootView.findViewById(R.id.recyclerWhyComponent);
      stackViewProTrade = rootView.findViewById(R.id.stackViewProTrade);
      txvAmount = rootView.findViewById(R.id.txvAmount);
      txvShowMore = rootView.findViewById(R.id.txvShowMore);
      txvShowMore.setOnClickListener(new ClickDispatcher2(this, 11));
      backButton.setOnClickListener(new BackClickListener(this));
      txvViewAllNews = rootView.findViewById(R.id.txvViewAllNews);
      txvViewAllNews.setOnClickListener(new ViewAllNewsClickListener(this));
      txvViewAllResearch = rootView.findViewById(R.id.txvViewAllResearch);
      txvViewAllResearch.setOnClickListener(new ViewAllResearchClickListener(this));
      constraintTopProPicks = rootView.findViewById(R.id.constraintTopProPicks);
      imgInfo = rootView.findViewById(R.id.imgInfo);
      constraintTopProPicks.setOnClickListener(new ByoClickListener(this, 6));
      txvLoadingOtherPicks = rootView.findViewById(R.id.txv_loading_other_picks);
      clResearchPerspectives = rootView.findViewById(R.id.con_layout_ResearchPerspectives);
      imgResearchInfo = rootView.findViewById(R.id.img_research_info);
      imgResearchInfo.setVisibility(View.GONE);
      recyclerStackImage = rootView.findViewById(R.id.recyclerStackImage);
      clResearchPerspectives.setOnClickListener(new MiniModuleClickListener(this, 8));
      txvNewsLoading = rootView.findViewById(R.id.txv_news_loading);
      txvResearchLoading = rootView.findViewById(R.id.txv_research_loading);
      txvWhyProLoading = rootView.findViewById(R.id.txv_why_pro_loading);
      layout_news = rootView.findViewById(R.id.layout_news);
      imgLineFour = rootView.findViewById(R.id.imgLineFour);
      layout_research = rootView.findViewById(R.id.layout_research);
      imgLineFive = rootView.findViewById(R.id.imgLineFive);
      layout_who = rootView.findViewById(R.id.layout_who);
      frameCompleteKyc = rootView.findViewById(R.id.frameCompleteKyc);
      constraintNoDataNull = rootView.findViewById(R.id.constraint_no_data_null_common);
      btnReloadCommon = rootView.findViewById(R.id.btn_reload_common);
      btnReloadCommon.setOnClickListener(new TopPicksClickListener(this));
      constraintNoDataNullNews = rootView.findViewById(R.id.constraint_no_data_null_news);
      btnReloadNews = rootView.findViewById(R.id.btn_reload_news_list);
      btnReloadNews.setOnClickListener(new NewsSectionClickListener(this));
      constraintNoDataNullResearch = rootView.findViewById(R.id.constraint_no_data_null_research);
      btnReloadResearch = rootView.findViewById(R.id.btn_reload_research_list);
      btnReloadResearch.setOnClickListener(new ResearchSectionClickListener(this));
      constraintNoDataNullWhyTrade = rootView.findViewById(R.id.constraint_no_data_null_why_trade);
      btnReloadWhyTrade = rootView.findViewById(R.id.btn_reload_why_trade);
      btnReloadWhyTrade.setOnClickListener(new WhyTradeClickListener(this));
      // Each adapter is built just before its setup method, which reads the adapter field.
      // Separate try blocks keep a failure in one section from stopping the others.
      try {
        this.otherPicksAdapter = new OtherPicksAdapter(this.getActivity(), this.arrayListOtherPicks, this, "ProDashboard");
        this.setupOtherPicksRecycler(this.recyclerOtherPicks);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        this.proTradeNewsAdapter = new NewsAdapter(this.getActivity(), this.newsList);
        this.setupNewsRecycler(this.recyclerProTradeNews);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        this.proTradeResearchAdapter = new NewsAdapter(this.getActivity(), this.researchPerspectiveList);
        this.setupResearchRecycler(this.recyclerResearchPerspectives);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        this.proTradewhyAdapter = new NewsAdapter(this.getActivity(), this.whyProTradeList);
        this.setupWhyProRecycler(this.recyclerWhyProTrade);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // Makes the terms part of the reward description clickable, using the marketHoliday span.
        AppUtils.setClickableSpan(this.tv_market_holiday_label2, this.getString(R.string.transaction_reward_counter_desc), this.getString(R.string.transaction_reward_counter_desc_terms), this.marketHoliday);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      imgFacebook = rootView.findViewById(R.id.imgFacebook);
      imgTwitter = rootView.findViewById(R.id.imgTwitter);
      // This manager receives the results forwarded by onActivityResult.
      callbackManager = new CallbackManagerImpl();
      loginButton = rootView.findViewById(R.id.login_button);
      socialTobLayout = rootView.findViewById(R.id.socialTobLayout);
      cardSocial = rootView.findViewById(R.id.cardSocial);
      viewAllSocialActivity = rootView.findViewById(R.id.viewAll);
      three_dot_tab = rootView.findViewById(R.id.three_dot_tab);
      txvManage = rootView.findViewById(R.id.txvManage);
      tabLayoutBottomSheetSocial = rootView.findViewById(R.id.tabLayoutBottomSheet);
      viewPagerBottomSheetSocial = rootView.findViewById(R.id.viewPagerBottomSheet);
      imgFacebook.setOnClickListener(new SocialMediaClickListener(this));
      imgTwitter.setOnClickListener(new NoOpClickListener(this));
      three_dot_tab.setOnClickListener(new MoreInfoClickListener(this));
      txvManage.setOnClickListener(new ManageSettingsClickListener(this));
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs after the social views are bound, because the config callbacks toggle cardSocial and
    // socialTobLayout.
    UserConfigManager.getInstance().checkUserConfigAndTerms(this);

    try {
      ArrayList<String> readPermissions = new ArrayList<>();
      readPermissions.add("public_profile");
      readPermissions.add("email");
      readPermissions.add("user_friends");
      readPermissions.add("user_photos");
      // Read permissions are set before the callback is registered on the shared onboarding
      // CallbackManager.
      loginButton.setPermissions(readPermissions);
      loginButton.registerCallback(CommonOnBoardingActivity.callbackManager, facebookCallback);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Null starts the rate request. The top picks load follows only once a rate is available.
    this.updateRatesUSD((Double) null);

    try {
      ArrayList<String> category = new ArrayList<>();
      category.add("pro");
      // First requests for news, categories, cash balance and the fifth-transaction status, all
      // with this fragment as callback.
      this.repository.getNewsHeadlines(this, null, category, null, null);
      this.repository.getCategories(this);
      this.repository.getCashBalance(this, "pro");
      RestRepository repository = this.repository;
      repository.executeRequest("v1/get-fifth-transaction-status/", this,
        repository.apiInterfaceProOrders.getFifthTransactionStatus(ApplicationData.instance.getAccessToken()));
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      // compositeDisposable is initialised when the fragment is constructed, so it exists here
      // although it is declared at the end. This is the only place the observer subscribes, so
      // after onPause clears it, index updates reach the rows again only once onCreateView runs
      // again.
      CompositeDisposable disposables = this.compositeDisposable;
      Observable dataStream = DataStreamHolder.getInstance().getDataStream();
      OtherPicksCountObserver countObserver = new OtherPicksCountObserver(this);
      this.observer = countObserver;
      dataStream.subscribe(countObserver);
      disposables.add(countObserver);
    } catch (Exception e) {
      e.toString();
    }

    // isFlutter defaults to "", so without the argument the back row stays hidden.
    if (this.isFlutter.equalsIgnoreCase("flutter")) {
      this.backButtonLayout.setVisibility(View.VISIBLE);
      this.backButtonTitle.setText(this.getResources().getString(R.string.us_stocks));
    } else {
      this.backButtonLayout.setVisibility(View.GONE);
    }
    return rootView;
  }

  /**
   * Undoes what onResume and onCreateView set up: it clears the disposables, unsubscribes the
   * collected topics when a client exists and unregisters the three receivers. An MqttException is
   * printed, and the receivers are still unregistered.
   */
  @Override
  public void onPause() {
    super.onPause();

    androidx.datastore.preferences.b_2.logScreenExit("TradesDashboard");
    compositeDisposable.clear();

    try {
      PahoMqttClient pahoMqttClient = this.pahoMqttClient;
      if (pahoMqttClient != null) {
        pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
      }
    } catch (MqttException e) {
      e.printStackTrace();
    }

    LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
    LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
    LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastUpdateQTY);
  }

  /**
   * Facebook login result handler, registered on the login button in onCreateView. Cancel does
   * nothing.
   */
  FacebookCallback<LoginResult> facebookCallback = new FacebookCallback() {

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(FacebookException error) {
      error.getCause().toString();
    }

    @Override
    public void onSuccess(Object o) {
      // On success, the profile lookup and the account request both start from the same access
      // token.
      LoginResult loginResult = (LoginResult) o;
      try {
        String fbAccessToken = loginResult.getAccessToken().getToken();

        AccessToken accessToken = loginResult.getAccessToken();

        FacebookMeCallback meCallback = new FacebookMeCallback(ProTradeDashboardFragment.this);
        GraphRequest.Callback callback = response -> meCallback.onCompleted(response.getJSONObject(), response);

        // Asynchronous Graph request for "me" with the listed fields, whose JSON result goes to
        // FacebookMeCallback.
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback);

        Bundle bundle = new Bundle();
        bundle.putString("fields", "id,name,email,gender, birthday");
        request.setParameters(bundle);
        request.executeAsync();

        ProTradeDashboardFragment fragment = ProTradeDashboardFragment.this;
        try {
          // Clearing isTwitterSend before the request makes onError2 record the social-accounts
          // response as a Facebook link.
          fragment.isTwitterSend = false;
          fragment.repository.getSocialAccounts(fragment, fbAccessToken);
        } catch (Exception e) {
          e.printStackTrace();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * The quantity broadcast only redraws the pick rows, and only once the adapter exists.
   */
  BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {
        if (otherPicksAdapter != null)
          otherPicksAdapter.notifyDataSetChanged();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
  /**
   * Span for the reward terms link, drawn underlined, in the semibold font and white.
   */
  ClickableSpan marketHoliday = new ClickableSpan() {
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
      super.updateDrawState(ds);
      try {
        ds.setUnderlineText(true);
        ds.setTypeface(ResourcesCompat.getFont(requireActivity(), R.font.manrope_semibold));
        ds.setColor(ColorUtils.getColor(requireActivity(), R.color.color_FFFFFFFF));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onClick(@NonNull View widget) {
      // Each tap builds a new sheet, whose bundle comes from BundleUtil.createBundle with the
      // sheet and the parent fragment manager, and the terms text is added to it.
      FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
      filterBottomSheet.setCancelable(true);

      Bundle bundle = BundleUtil.createBundle(filterBottomSheet, getParentFragmentManager(), "viewType", "display_message");
      bundle.putString("header", getResources().getString(R.string.terms_and_conditions));
      bundle.putString("content", getResources().getString(R.string.reward_5_transaction_terms_and_conditions));
      bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
      bundle.putInt("headerColor", R.color.adhar_text);
      bundle.putInt("contentColor", R.color.text_55555A);
      bundle.putString("button_text", getResources().getString(R.string.okay));
      filterBottomSheet.setArguments(bundle);
    }
  };
    /**
     * Passes the topic and payload extras to onMqttMessage. LocalBroadcastManager delivers to this
     * receiver on the main thread, so the rows are edited on the UI thread.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String message = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(message)) {
                    onMqttMessage(topic, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Topics gathered by populateTopPicks. Nothing here removes one, so it holds every topic seen
     * since the fragment was created.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * Last "connection" extra received from the connection broadcast.
     */
    String connectionStatus = "";
    /**
     * Holds the count observer. onPause clears it.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * On a "success" status, compared ignoring case, with at least one collected topic, subscribes
     * to all the topics. A missing extra throws, and the exception is caught.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if (streamingRic.size() > 0) {
                        AppUtils.subscribeToTopics(streamingRic);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
