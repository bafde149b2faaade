/*
 * Shows the onboarding recommendations screen. It has a three-tab pager of news, analyst ratings
 * and earnings above a horizontally snapping carousel of up to three top-pick stock cards with
 * live prices. At startup it requests a conversion rate, and once a rate is stored the top picks
 * are loaded. The response arrives through onTopPicksLoaded or the REST callback and is turned
 * into cards by populateOtherPicks, which also collects the streaming RICs to subscribe. Live
 * quotes arrive as local broadcasts, registered in onResume and removed in onPause; they are
 * applied to matching cards, and each changed index is pushed into the shared data stream that the
 * observer created in onCreate subscribes to. Card actions open stock details, toggle the
 * watchlist or launch the buy flow, and this activity is passed as the callback for network
 * results.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.TabLayoutHelper;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.risk_assessment.RecommendationPagerAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.callback4.ProfileListener;
import compat.ColorUtils;
import io.reactivex.disposables.CompositeDisposable;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.InstrumentListResponse;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as its own conversion-rate, top-picks and REST callback, so several asynchronous flows end
 * in methods of this class rather than in separate listeners.
 */
public class RecommendationScreenActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {
    private static final String TAG = RecommendationScreenActivity.class.getCanonicalName();
    RecommendationPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Static, so it outlives the instance; populateOtherPicks replaces it on each batch with a new
     * list holding only the first card's RIC.
     */
    public static List<String> arrayListRicSymbol = new ArrayList<>();
    /**
     * Display-currency price of the first card in the last batch, computed as its USD price times
     * ratesUSD.
     */
    public static double currentPrice;
    /**
     * Backing list of the carousel adapter; it is changed in place, so the adapter only shows new
     * values after notifyDataSetChanged.
     */
    ArrayList<StockInstrument> arrayListOtherPicks = new ArrayList<>();
    RecyclerView recyclerView;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    int addRemovePosition = -1;
    int imageFav;
    private int page = 1, pageSize = 5000;
    private OtherPicksAdapter otherPicksAdapter;
    private FrameLayout progressBar;
    /**
     * Internal id and name of the first card in the latest batch, written by populateOtherPicks.
     */
    public static String appreciateId = "", appreciateName = "";
    private double instrumentPriceUSD;
    TextView viewAll, skip, topProPicksLoading;
    ImageView back;
    InstrumentListResponse topProPicksResponse2;
    /**
     * Read from the launching intent's "requestCode" extra; onBackPressed compares it with
     * AppUtils.DAHBOARD_NAVIGATION to choose between finishing and showing the exit sheet.
     */
    private int requestCode = 0;

    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;
    QuoteData mqttMessageResponse;
    /**
     * Carousel position, reached from outside the class only through the static accessors below.
     */
    private int currentPostion = 0;
    /**
     * Streaming RICs of every card loaded so far, without duplicates. They are subscribed when the
     * market is open or when the connection broadcast reports success, and unsubscribed in
     * onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    RestRepository repository;
    /**
     * Multiplier from USD to the display currency; it stays 0 until updateRatesUSD stores a
     * non-null rate.
     */
    private double ratesUSD;
    io.reactivex.observers.DisposableObserver<Integer> observer;
    String connectionStatus = "";
    int connectRetryCount = 0;

    /**
     * Holds the price-update observer so that onDestroy can dispose of it in one call.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure anywhere in setup is caught here and only printed, leaving the screen partly
        // built instead of crashing.
        try {
            setContentView(R.layout.activity_recommendation_screen);
            androidx.datastore.preferences.b_2.logScreenOpen("onBoarding.RecommendationScreen");
            recyclerView = findViewById(R.id.recyclerview_top);
            AppDateUtils.applyStatusBarColor(this, R.color.color_000000);
            viewPager = findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tablayout);
            viewAll = findViewById(R.id.view_all);
            skip = findViewById(R.id.navigation_text);
            back = findViewById(R.id.back);
            progressBar = findViewById(R.id.progress_overlay);
            // The overlay stays visible until a REST callback or populateOtherPicks hides it.
            progressBar.setVisibility(View.VISIBLE);
            repository = RestRepository.getInstance();


            // Without the extra, requestCode keeps its default of 0.
            if (getIntent() != null && getIntent().hasExtra("requestCode")) {
                requestCode = getIntent().getIntExtra("requestCode", 0);
            }

            // This has its own try block, so a failure subscribing to the shared stream does not
            // skip the listener and pager setup that follow.
            try {
                ProPicksObserver priceUpdateObserver = new ProPicksObserver(this);
                observer = priceUpdateObserver;
                DataStreamHolder.getInstance().getDataStream().subscribe(priceUpdateObserver);
                compositeDisposable.add(priceUpdateObserver);

            } catch (Exception e) {
                e.toString();
            }
            // Defers onboarding. A remote-config flag picks either the Flutter entry activity with
            // the home_dashboard route or the common onboarding screen. The launching intent
            // travels along as "component_name", and finish removes this screen from the back
            // stack.
            skip.setOnClickListener(view -> {
                androidx.datastore.preferences.b_2.logCompleteLaterClick("onBoarding.RecommendationScreen");

                boolean isNewHomeDashboardBgEnable = RemoteConfigManager.getInstance().isFeatureEnabled(
                    RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED
                );
                if (isNewHomeDashboardBgEnable) {
                    Intent intent = new Intent(RecommendationScreenActivity.this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", getIntent());
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(RecommendationScreenActivity.this, CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getIntent());
                        startActivity(intent);
                        finish();
                    }
                });

                try {
                // Tab styling is first applied for position 0; onPageSelected and
                // populateOtherPicks apply it again for the current tab.
                viewPagerAdapter = new RecommendationPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(viewPagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                TabLayoutHelper.setupHorizontalTabs(0,tabLayout,this, navLabels, navIconsActive, navIcons, getResources());

                // Update user config
                UserConfigManager.getInstance().fetchUserConfigSilently();

                    // Passing null lets AppUtils find a rate itself. If none is ready, the answer
                    // comes later through onConversionRateReceived, which calls this method again
                    // with the rate.
                    updateRatesUSD(null);
                    setupOtherPicks();

                // The dot indicator follows the carousel's scroll and shows at most three dots at
                // once.
                ScrollingPagerIndicator indicator = findViewById(R.id.indicator);
                indicator.attachToRecyclerView(recyclerView);
                indicator.setDotColor(ColorUtils.getColor(RecommendationScreenActivity.this, R.color.three_dot_indicator_inactive));
                indicator.setSelectedDotColor(ColorUtils.getColor(RecommendationScreenActivity.this, R.color.three_dot_indicator_active));
                indicator.setPadding(0, 0, 0, 0);
                indicator.setVisibleDotCount(3);

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Opens the full recommendations list without finishing this screen, so pressing back
            // returns here.
            viewAll.setOnClickListener(v -> {
                androidx.datastore.preferences.b_2.logViewAllClick("onBoarding.RecommendationScreen","RecommendationCard");
                startActivity(new Intent(RecommendationScreenActivity.this, RecommendationsDetails.class));
            });

            back.setVisibility(View.INVISIBLE);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }

                // Logs the chosen tab (0 news, 1 rating, 2 earning) and resets the static
                // EarningsFragment.apiCalled flag. It then refreshes the pager and restyles the
                // tabs for the new position.
                @Override
                public void onPageSelected(int position) {
                      if (position == 0){
                          androidx.datastore.preferences.b_2.logTabSelectionClick("onBoarding.RecommendedScreen","News");
                      }
                        if (position == 1){
                            androidx.datastore.preferences.b_2.logTabSelectionClick("onBoarding.RecommendedScreen","Rating");
                        }
                        if (position == 2){
                            androidx.datastore.preferences.b_2.logTabSelectionClick("onBoarding.RecommendedScreen","Earning");
                        }
                    EarningsFragment.apiCalled = false;
                    viewPagerAdapter.notifyDataSetChanged();
                  TabLayoutHelper.setupHorizontalTabs(position,tabLayout,getApplicationContext(),navLabels, navIconsActive, navIcons, getResources());
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a conversion rate and only then loads top picks, so cards loaded this way are priced
     * with a stored rate instead of the initial 0. A null result leaves everything unchanged until
     * onConversionRateReceived supplies a rate. Every non-null rate triggers a fresh load, which
     * rebuilds the cards through onTopPicksLoaded.
     */
    public void updateRatesUSD(Double defaultCurrencyRate) {
        try {
            Double result = new AppUtils().requestConversionRate(defaultCurrencyRate, this);
            if (result != null) {
                ratesUSD = result;
                TopPicksManager.getInstance().loadTopPicks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the carousel adapter over arrayListOtherPicks, with one listener for its three card
     * actions, and passes it to the horizontal setup.
     */
    public void setupOtherPicks() {
        otherPicksAdapter = new OtherPicksAdapter(this, arrayListOtherPicks, new ProfileListener() {
            @Override
            public void onProfileUpdated(StockInstrument response) {
                // A card tap opens the details screen for that instrument.
                openStockDetailsScreen(response);
            }

            @Override
            public void onProfileItem(int pos, StockInstrument response) {
                // A card already in the watchlist asks for confirmation first and leaves the
                // removal to OtherPicksConfirmListener. Otherwise the request is sent at once and
                // the card's flag is flipped locally without waiting for the server.
                try {
                    if (response.isFav()) {
                        String msg = getString(R.string.remove_watchlist_dialog) + " " + response.getStockName() + " " + getString(R.string.from_watchlist);
                        AppUtils.showConfirmationDialog(RecommendationScreenActivity.this, getString(R.string.app_name), msg, getString(R.string.yes), getString(R.string.no), new OtherPicksConfirmListener(RecommendationScreenActivity.this, response));
                    } else {
                        updateWatchlist(RecommendationScreenActivity.this, response);
                        // isFav is false on this branch, so the watchlisted flag becomes true.
                        response.setWatchlisted(!response.isFav());
                        otherPicksAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProfileLoaded(StockInstrument response) {
                // The buy flow opens only when market info is loaded and onboarding is complete;
                // otherwise the tap does nothing. A missing user config throws, and the catch
                // below handles it.
                try {
                    if (ApplicationData.instance.getUserConfigResponse().getMarketInfo() != null) {
                        if (AppUtils.checkOnboardingComplete(RecommendationScreenActivity.this)) {
                            ProOrderLauncher.openBuyActivity(RecommendationScreenActivity.this, response.getStockName(), response.getStockDescription(), response.getStockPrice(), AppUtils.getRiskLabel(response.getPublicTags()), response.getStockUpDownPercentage(), response.getStockImage(), response.getRic(), response.getAppreciateId(), response.getMarketStatus(), response.getRicSymbol(), response.getStreamingRic(), response.getType());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, OtherPicksAdapter.HORIZONTAL);
        // Cleared here, but setupViewPagerHorizontally installs a DefaultItemAnimator afterwards.
        recyclerView.setItemAnimator(null);
        setupViewPagerHorizontally(recyclerView, otherPicksAdapter);
    }

    /**
     * Lays the cards out in one horizontal row, and PagerSnapHelper settles each fling on a single
     * card. The scroll listener receives the snap helper and layout manager along with this
     * activity.
     */
    public void setupViewPagerHorizontally(RecyclerView recyclerView, OtherPicksAdapter otherPicksAdapter) {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // This guard keeps a repeated call from stacking a second bottom padding decoration.
            if (recyclerView.getItemDecorationCount() < 1) {
                recyclerView.addItemDecoration(new BottomPaddingDecoration(AppUtils.dpToPx(this)));
            }
            recyclerView.setAdapter(otherPicksAdapter);
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
            recyclerView.setHasFixedSize(true);
            recyclerView.addOnScrollListener(new PicksScrollListener(RecommendationScreenActivity.this, snapHelper, linearLayoutManager));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * These static accessors take the instance explicitly, which gives code outside the class
     * access to the private position field.
     */
    public static int getCurrentPostion(RecommendationScreenActivity screenActivity) {
        return screenActivity.currentPostion;
    }

    public static void setCurrentPostion(RecommendationScreenActivity screenActivity, int pos) {
        screenActivity.currentPostion = pos;
    }

    /**
     * Sends one watchlist request keyed only by the instrument's id, with no add or remove flag in
     * the body. If building the JSON fails, the helper's fallback object is sent instead. The
     * activity is passed as the callback, and its onError2 handles the addremove tag.
     */
    @SuppressLint("CheckResult")
    public static void updateWatchlist(RecommendationScreenActivity instance, StockInstrument response) {
        RestRepository repository = instance.repository;
        com.google.gson.JsonObject request;
        try {
            InstrumentRequest instrumentRequest = new InstrumentRequest();
            instrumentRequest.setAppreciateId(response.getAppreciateId());
            request = (com.google.gson.JsonObject) new Gson().toJsonTree(instrumentRequest);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.addRemoveWatchlist(instance, request);
    }

    public void openStockDetailsScreen(StockInstrument response) {
        try {
            // Copies the card's fields into extras for StockDetailsActivity; stockPerformer is the
            // risk label derived from the public tags, as shown on the card.
            Intent intent = new Intent(this, StockDetailsActivity.class);
            intent.putExtra("stockName", response.getStockName());
            intent.putExtra("stockDesc", response.getStockDescription());
            intent.putExtra("stockPrice", response.getStockPrice());
            intent.putExtra("stockValue", response.getStockUpDownPercentage());
            intent.putExtra("stockImage", response.getStockImage());
            intent.putExtra("stockMarketStatus", response.getMarketStatus());
            intent.putExtra("stockType", response.getType());
            intent.putExtra("appreciateId", response.getAppreciateId());
            intent.putExtra("stockPerformer", AppUtils.getRiskLabel(response.getPublicTags()));
            intent.putExtra("symbol", response.getSymbol());
            intent.putExtra("ric", response.getRic());
            intent.putExtra("ricSymbol", response.getRicSymbol());
            intent.putExtra("streamingRic", response.getStreamingRic());
            intent.putExtra("instrument_status", response.getInstrumentStatus());
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The three tab arrays run in parallel and are indexed by tab position (news, analyst rating,
     * earning). Their order must match the pager's pages and the tab names logged in
     * onPageSelected.
     */
    private final int[] navIconsActive = new int[]{
        R.drawable.ic_loudspeaker_small_selcted,
        R.drawable.ic_analyt_rating_selected,
        R.drawable.ic_timer_selceted
    };

    private final int[] navLabels = new int[]{
        R.string.news,
        R.string.analyst_rating,
        R.string.earning
    };

    private final int[] navIcons = new int[]{
        R.drawable.ic_loudspeaker_small,
        R.drawable.ic_analyst_rating,
        R.drawable.ic_timer
    };

    /**
     * Receives quotes broadcast under the "mqttData" action and drops malformed JSON before any
     * parsing.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newData)) {
                applyStreamingData(RecommendationScreenActivity.this, topic, newData);
            }
        }
    };

    /**
     * Parses one quote and updates every card whose streaming RIC equals the topic. The loop has
     * no early exit, so two cards sharing a RIC both change. A quote is applied only with a last
     * price, a net change and a non-zero previous close. Example: a last price of 10 with ratesUSD
     * 3.5 gives a card price of 35. After each update, the card index is published to the shared
     * stream the activity's observer listens on.
     */
    public static void applyStreamingData(RecommendationScreenActivity instance, String topic, String newData) {
        try {
            if (PahoMqttClient.isValidJson(newData)) {
                instance.mqttMessageResponse = new Gson().fromJson(newData, QuoteData.class);

                for (int i = 0; i < instance.arrayListOtherPicks.size(); i++) {
                    // Check topic is equal to stock item
                    instance.arrayListOtherPicks.get(i).getStreamingRic();
                    if (topic != null && topic.equals(instance.arrayListOtherPicks.get(i).getStreamingRic())
                        && instance.mqttMessageResponse.getCfLast() != null && instance.mqttMessageResponse.getNetchng1() != null
                        && instance.mqttMessageResponse.getPreviousClose() != null && instance.mqttMessageResponse.getPreviousClose() != 0) {

                        instance.mqttMessageResponse.getCfLast().doubleValue();

                        // Compute new change label
                        String newSymbol = AppUtils.getChangeLabel(
                            instance.mqttMessageResponse.getPreviousClose(),
                            instance.mqttMessageResponse.getNetchng1(),
                            instance.ratesUSD
                        );

                        instance.arrayListOtherPicks.get(i).setStockPrice(
                            instance.mqttMessageResponse.getCfLast() != null
                                ? instance.mqttMessageResponse.getCfLast() * instance.ratesUSD
                                : instance.arrayListOtherPicks.get(i).getStockPrice()
                        );

                        // An empty change label from AppUtils keeps the card's previous text.
                        instance.arrayListOtherPicks.get(i).setStockUpDownPercentage(
                            newSymbol.equals("")
                                ? instance.arrayListOtherPicks.get(i).getStockUpDownPercentage()
                                : newSymbol
                        );
                        DataStreamHolder.getInstance().setDataStream(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Exposes the carousel adapter to code outside the class, taking the instance explicitly.
     */
    public static OtherPicksAdapter getOtherPicksAdapter(RecommendationScreenActivity instance) {
        return instance.otherPicksAdapter;
    }

    /**
     * On every "success" status, subscribes the collected RICs again, so RICs gathered before the
     * connection was ready get subscribed once it is. A missing extra throws on equalsIgnoreCase,
     * and the catch handles it.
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

            } catch (MqttException n) {
                n.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Turns a top-picks response into at most three carousel cards. Each price is computed in USD
     * by AppUtils and then multiplied by ratesUSD for display. The first card also sets the static
     * id, name, RIC list and current price.
     */
    public void populateOtherPicks(InstrumentListResponse response) {
        try {
            // Caps the card count: 1 item gives 1 card, 2 items give 2, and anything else gives 3,
            // so 5 items give 3 cards. An empty list also gives 3, so the first lookup throws and
            // the catch ends the method with the overlay still showing.
            int length = response.getData().size() == 1 ? 1 : response.getData().size() == 2 ? 2 : 3;
            for (int i = 0; i < length; i++) {
                PriceChange result = AppUtils.computeChangeForSymbol(response.getData().get(i).getValues().getMarketStatus(), response.getData().get(i).getStreamingRic(), ratesUSD, response.getData().get(i).getValues());
                String currentChange = result.getChangeText();
                // Overwritten for each card; after the loop it holds the last card's USD price.
                instrumentPriceUSD = result.getPriceUsd();

                boolean isPortFolio = AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId());
                if (i == 0) {
                    appreciateId = response.getData().get(i).getInternalId();
                    appreciateName = response.getData().get(i).getName();
                    arrayListRicSymbol = new ArrayList<>();
                    arrayListRicSymbol.add(response.getData().get(i).getRic()); // ric code
                    arrayListOtherPicks.clear();
                    // Example: a USD price of 20 with ratesUSD 3.5 gives 70.
                    currentPrice = instrumentPriceUSD * ratesUSD;
                }
                // The list is cleared on the first card, so each batch replaces the earlier cards in
                // response order.
                arrayListOtherPicks.add(i, new StockInstrument(
                    response.getData().get(i).getValues().getMarketStatus(),
                    response.getData().get(i).getImage(),
                    response.getData().get(i).getSymbol(),
                    response.getData().get(i).getName(),
                    instrumentPriceUSD * ratesUSD,
                    currentChange,
                    AppUtils.getRiskLabel(response.getData().get(i).getPublicTags()),
                    response.getData().get(i).getInternalId(),
                    response.getData().get(i).getSupportedRicList() != null && !response.getData().get(i).getSupportedRicList().isEmpty() ? response.getData().get(i).getSupportedRicList().get(0) : "",
                    isPortFolio,
                    response.getData().get(i).isFractionEnabled(),
                    response.getData().get(i).getStreamingRic(),
                    response.getData().get(i).getSupportedRicList() != null && response.getData().get(i).getSupportedRicList().size() > 1 ? response.getData().get(i).getSupportedRicList().get(1) : "",
                    response.getData().get(i).getSymbol(),
                    response.getData().get(i).getPublicTags(),
                    response.getData().get(i).getInstrumentStatus()
                ));
                // Sets the favourite flag from the same portfolio check that supplied isPortFolio
                // above.
                arrayListOtherPicks.get(i).setFav(AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId()));
                // The list grows across batches and is never cleared here, so RICs from earlier
                // cards stay in it.
                if (!streamingRic.contains(response.getData().get(i).getStreamingRic())) {
                    streamingRic.add(response.getData().get(i).getStreamingRic());
                }
            }

            // Subscribes at once only while the market is reported open; otherwise the
            // connection-status receiver subscribes later. Each null check guards the next step of
            // the chained config lookup.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getMarketInfo() != null
                && ApplicationData.instance.getUserConfigResponse().getMarketInfo().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getMarketInfo().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopics(streamingRic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            // Both adapters and the tab styling are refreshed so that the pager pages and the
            // selected tab reflect the new picks.
            progressBar.setVisibility(View.GONE);
            otherPicksAdapter.notifyDataSetChanged();
            viewPagerAdapter.notifyDataSetChanged();
            TabLayoutHelper.setupHorizontalTabs(tabLayout.getSelectedTabPosition(),tabLayout,getApplicationContext(),navLabels, navIconsActive, navIcons, getResources());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError2(Object data, String tag) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (tag) {
                case "v2/watchlist/":
                    // The watchlist is stored only when data is present and the status flag is
                    // true.
                    InstrumentListResponse response = (InstrumentListResponse) data;
                    if (response != null && response.getData() != null) {
                        if (response.isStatus()) {
                            ApplicationData.instance.setWatchListProResponse(response);
                        }
                    }
                    break;

                case "v1/watchlist/addremove/":
                    if (data != null) {
                        // A completed add or remove refreshes the shared watchlist in the
                        // background and shows the server's message.
                        WatchListManager.getInstance().refreshWatchListSilently();
                        Toast.makeText(this, ((ApiResponse) data).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;

                case "v3/top_picks/": {
                    if (data != null) {
                        // Same handling as onTopPicksLoaded, for top picks that return through the
                        // REST callback.
                        topProPicksResponse2 = (InstrumentListResponse) data;
                        if (topProPicksResponse2.getData() != null) {
                            populateOtherPicks(topProPicksResponse2);
                        }
                    }
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String data, String tag) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        try {
                            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                                setResult(RESULT_CANCELED);
                                finish();
                            } else {
                                AppUtils.showExitBottomSheet(bottomSheetFragment, this);
                            }
        }catch (Exception e){
                   e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("onBoarding.RecommendationScreen");
        // Disposing ends the price-update observer's subscription to the shared stream.
        compositeDisposable.dispose();
        try {
            // Unsubscribes only when a client is held.
            if(pahoMqttClient!=null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        // Both receivers are registered in onResume and are removed in onPause and here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);

    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        if (response != null) {
            try {
                topProPicksResponse2 = response;
                if (topProPicksResponse2.getData() != null) {
                    populateOtherPicks(topProPicksResponse2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onConversionRateReceived(Double newRate) {
        updateRatesUSD(newRate);
    }

    @Override
    public void onTopPicksEmpty() {

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on each resume and paired with the unregister calls in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
    }

    /**
     * These package-level accessors return the tab arrays and take the instance explicitly.
     */
    static int[] getNavLabels(RecommendationScreenActivity activity) {
        return activity.navLabels;
    }

    static int[] getNavIconsActive(RecommendationScreenActivity activity) {
        return activity.navIconsActive;
    }

    static int[] getNavIcons(RecommendationScreenActivity activity) {
        return activity.navIcons;
    }
}
