/*
 * Shows a carousel of up to three top picks above a pager with three tabs (news, analyst rating,
 * earnings). onCreate builds the tabs and pager, then asks for a USD conversion rate, and top
 * picks are requested only once a rate is known. Loaded picks go through populateOtherPicks into
 * arrayListOtherPicks, the list the carousel adapter reads, and their streaming RICs are
 * subscribed over MQTT. Live quotes arrive as local broadcasts, update that same list in place,
 * and push the changed row index into DataStreamHolder, which the observer subscribed in onCreate
 * listens to. Watchlist toggles and API results come back through the ApiCallback methods, keyed
 * by API path.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.adapter.OtherPicksAdapter;
import com.talvaren.android.activity.new_onboarding.adapter.RecommendationPagerAdapter;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import app.callback4.DialogListener;
import android.content.DialogInterface;
import com.talvaren.android.common_for_app.TabLayoutHelper;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.callback4.ProfileListener;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

import compat.ColorUtils;

import info.mqtt.android.service.MqttAndroidClient;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.paho.client.mqttv3.MqttException;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Acts as the ApiCallback for its REST calls, as the conversion-rate callback, and as the
 * top-picks listener, so each of those async results lands in this instance.
 */
public class RecommendationScreenActivityNew extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    private static final String TAG = RecommendationScreenActivityNew.class.getName();

    /**
     * The three tab arrays are index-aligned with each other: entry i of navLabels, navIconsActive
     * and navIcons all describe tab i of the pager.
     */
    private final int[] navIconsActive = {
            R.drawable.ic_loudspeaker_small_selcted,
            R.drawable.ic_star,
            R.drawable.ic_timer_selceted

    };

    private final int[] navLabels = {
            R.string.news,
            R.string.analyst_rating,
            R.string.earning

    };

    private final int[] navIcons = {
            R.drawable.ic_loudspeaker_small,
            R.drawable.ic_star_gray,
            R.drawable.ic_timer
    };

    RecyclerView recyclerView;
    ViewPager viewPager;
    TabLayout tabLayout;
    RestRepository repository;
    TextView topProPicksLoading;
    /**
     * The public statics appreciateId, appreciateName, stockDescription, arrayListRicSymbol and
     * currentPrice are overwritten from the first pick on every populateOtherPicks pass;
     * stockDescription receives the pick's name there, not a description.
     */
    public static String appreciateId = "";
    public static String appreciateName = "";
    public static String stockDescription = "";
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    ArrayList<StockInstrument> arrayListOtherPicks = new ArrayList<>();
    public static List<String> arrayListRicSymbol = new ArrayList<>();
    TextView viewAll;
    InstrumentListResponse topProPicksResponse2;
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    int addRemovePosition = -1;
    /**
     * Holds the USD price of the pick most recently processed in populateOtherPicks, overwritten
     * on each loop pass before being multiplied by ratesUSD.
     */
    private double instrumentPriceUSD;
    /**
     * Multiplier from USD to the displayed price; stays 0.0 until fetchRatesUSD gets a non-null
     * rate, and top picks are only requested after that, so prices are not computed against the
     * default.
     */
    private double ratesUSD;
    private int page = 1;
    private int pageSize = 5000;
    private FrameLayout progressBar;
    int imageFav;
    public static double currentPrice;
    /**
     * Copied from the launching intent; onBackPressed compares it with
     * AppUtils.DAHBOARD_NAVIGATION to decide between finishing and showing the exit sheet.
     */
    private int requestCode = 0;
    QuoteData mqttMessageResponse;
    private int currentPostion = 0;
    /**
     * Grows across loads without duplicates and holds the topics subscribed on market open and on
     * MQTT reconnect, and unsubscribed in onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * Owns the DataStreamHolder subscription made in onCreate; disposing it in onDestroy ends the
     * row-update observer with the screen.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    DisposableObserver<Integer> observer;
    String connectionStatus = "";
    int connectRetryCount = 0;

    RecommendationPagerAdapter viewPagerAdapter;

    /**
     * Sets up views and listeners, starts the rate and top-picks loading chain, and leaves the
     * progress overlay up until a response arrives.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommendation_screen_new);

        recyclerView = findViewById(R.id.recyclerview_top);

        AppDateUtils.applyStatusBarColor(this, R.color.color_000000);

        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tablayout);
        viewAll = findViewById(R.id.view_all);
        progressBar = findViewById(R.id.progress_overlay);
        // The overlay stays visible until populateOtherPicks, onError2 or onComplete hides it.
        progressBar.setVisibility(View.VISIBLE);
        repository = RestRepository.getInstance();

        if (getIntent() != null && getIntent().hasExtra("requestCode")) {
            requestCode = getIntent().getIntExtra("requestCode", 0);

        }

        try {
            // The subscribeWith result is cast to DisposableObserver so it can be kept in
            // observer; any failure here is swallowed and the screen runs without row-update
            // notifications.
            compositeDisposable.add(observer = (DisposableObserver<Integer>) DataStreamHolder.getInstance()
                    .getDataStream().subscribeWith(new ProPicksCountObserver(this)));
        } catch (Exception e) {
            e.toString();
        }

        try{

        viewPagerAdapter = new RecommendationPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);

        tabLayout.setupWithViewPager(viewPager);


        // The first tab styling highlights index 0, the page the pager opens on, before any page
        // selection happens.
        TabLayoutHelper.setupHorizontalTabs(0,
                tabLayout,
                this,
                navLabels,
                navIconsActive,
                navIcons,
                getResources());


        // Not awaited: populateOtherPicks and the carousel tap handler later read
        // ApplicationData's user config, so they see whatever has arrived by then.
        UserConfigManager.getInstance().fetchUserConfigSilently();
            // Passing null gives no rate; if requestConversionRate still yields one, top picks
            // load now, otherwise loading waits for onConversionRateReceived to come back with a
            // rate.
            fetchRatesUSD(null);
            // Runs before the indicator below is attached, so the RecyclerView already has its
            // adapter and layout manager when the indicator binds to it.
            setupOtherPicksList();

            ScrollingPagerIndicator m3DIndicator = (ScrollingPagerIndicator) findViewById(R.id.indicator);
            m3DIndicator.attachToRecyclerView(recyclerView);
            m3DIndicator.setDotColor(ColorUtils.getColor(this, R.color.three_dot_indicator_inactive));
            m3DIndicator.setSelectedDotColor(ColorUtils.getColor(this, R.color.three_dot_indicator_active));
            m3DIndicator.setPadding(0, 0, 0, 0);
            // Three visible dots match the carousel's maximum of three picks set in
            // populateOtherPicks.
            m3DIndicator.setVisibleDotCount(3);

        }catch (Exception e){
            e.printStackTrace();
        }

        viewAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(RecommendationScreenActivityNew.this, RecommendationsDetailsNew.class));

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clears the earnings fragment's static apiCalled flag on every page change, just
                // before the adapter is asked to refresh its pages.
                EarningsChartFragment.apiCalled = false;
                viewPagerAdapter.notifyDataSetChanged();
                // Restyles every tab with the newly selected position as the active one; the
                // one-time styling in onCreate used index 0.
                TabLayoutHelper.setupHorizontalTabs(position,
                        tabLayout,
                        getApplicationContext(),
                        navLabels,
                        navIconsActive,
                        navIcons,
                        getResources());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Creates the carousel adapter over arrayListOtherPicks, so later in-place edits to that list
     * only need a notify call, and wires its three tile callbacks: buy, details sheet and
     * watchlist toggle.
     */
    public void setupOtherPicksList() {

       otherPicksAdapterNew = new OtherPicksAdapter(RecommendationScreenActivityNew.this,
                arrayListOtherPicks, new ProfileListener() {
            @Override
            public void onProfileLoaded(StockInstrument tile) {

                try {
                    // The buy screen opens only when user config data exists and onboarding is
                    // complete; otherwise the tap does nothing. A null config response throws here
                    // and is caught, with the same result.
                    if (ApplicationData.instance.getUserConfigResponse().getData() != null) {

                        if (AppUtils.checkOnboardingComplete(RecommendationScreenActivityNew.this)) {

                            ProOrderLauncher.openBuyActivity(
                                    RecommendationScreenActivityNew.this
                                    , tile.getStockName()
                                    , tile.getStockDescription()
                                    , tile.getStockPrice(),
                                    AppUtils.getRiskLabel(tile.getPublicTags())
                                    , tile.getStockUpDownPercentage(),
                                    tile.getStockImage(),
                                    tile.getRic(),
                                    tile.getAppreciateId(),
                                    tile.getMarketStatus(),
                                    tile.getRicSymbol(),
                                    tile.getStreamingRic(),
                                    tile.getType());
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProfileUpdated(StockInstrument tile) {
                try {
                    // Shows the tile in a details bottom sheet; price goes in as a double, the
                    // fraction flag as a boolean, and every other field as a string under the keys
                    // below.
                    StockDetailsBottomSheet bottomSheetFragment = new StockDetailsBottomSheet(RecommendationScreenActivityNew.this);
                    Bundle bundle = new Bundle();
                    bundle.putString("stockName", tile.getStockName());
                    bundle.putString("stockDescription", tile.getStockDescription());
                    bundle.putDouble("stockPrice", tile.getStockPrice());
                    bundle.putString("stockPerformer", AppUtils.getRiskLabel(tile.getPublicTags()));
                    bundle.putString("stockPercentage", tile.getStockUpDownPercentage());
                    bundle.putString("stockImage", tile.getStockImage());
                    bundle.putString("appreciateID", tile.getAppreciateId());
                    bundle.putString("ric", tile.getRic());
                    bundle.putString("marketStatus", tile.getMarketStatus());
                    bundle.putBoolean("fractionEnabled", tile.isFractionEnabled());
                    bundle.putString("streamingRic", tile.getStreamingRic());
                    bundle.putString("ricSymbol", tile.getRicSymbol());
                    bundle.putString("symbol", tile.getSymbol());
                    bundle.putString("type", tile.getType());
                    bottomSheetFragment.setArguments(bundle);
                    bottomSheetFragment.show(RecommendationScreenActivityNew.this.getSupportFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProfileItem(int position, StockInstrument tile) {
                // A tile already in the watchlist asks for confirmation before removal; a tile not
                // in it is added at once with no dialog.
                if (tile.isFav()) {
                    try {
                        String message = getString(R.string.remove_watchlist_dialog) + " " + tile.getStockName() + " " + getString(R.string.from_watchlist);

                        AppUtils.showConfirmationDialog(RecommendationScreenActivityNew.this, getString(R.string.app_name),
                                message, getString(R.string.yes), getString(R.string.no), new DialogListener() {
                                    @Override
                                    public void onDialogPositive(DialogInterface dialogInterface) {
                                        // The favourite flag is flipped and the list redrawn right
                                        // after the request is sent, without waiting for the
                                        // reply; the reply is handled in onError2 under
                                        // "v1/watchlist/addremove/".
                                        sendWatchlistRequest(RecommendationScreenActivityNew.this, tile);
                                        tile.setFav(!tile.isFav());
                                        otherPicksAdapterNew.notifyDataSetChanged();

                                    }

                                    @Override
                                    public void onDialogNegative(DialogInterface dialogInterface) {

                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    sendWatchlistRequest(RecommendationScreenActivityNew.this, tile);
                    tile.setFav(!tile.isFav());
                    otherPicksAdapterNew.notifyDataSetChanged();

                }
            }
        }, OtherPicksAdapter.HORIZONTAL);


        recyclerView.setItemAnimator(null);
        RecyclerView mRecyclerInputs = recyclerView;

        try {
            LinearLayoutManager layoutManager = new LinearLayoutManager(RecommendationScreenActivityNew.this,
                    LinearLayoutManager.HORIZONTAL, false);
            mRecyclerInputs.setLayoutManager(layoutManager);
            mRecyclerInputs.setNestedScrollingEnabled(false);
            mRecyclerInputs.setItemAnimator(new DefaultItemAnimator());
            // Adding the padding decoration only when none exists keeps repeated calls to this
            // method from stacking padding under the cards.
            if (mRecyclerInputs.getItemDecorationCount() < 1)
                mRecyclerInputs.addItemDecoration(new BottomPaddingDecoration(AppUtils.dpToPx(RecommendationScreenActivityNew.this)));
            mRecyclerInputs.setAdapter(otherPicksAdapterNew);
            // The snap helper settles the carousel on one card per swipe; the scroll listener
            // below then finds that snapped card.
            PagerSnapHelper snapHelper = new PagerSnapHelper();
            snapHelper.attachToRecyclerView(mRecyclerInputs);

            mRecyclerInputs.setHasFixedSize(true);
            mRecyclerInputs.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Only the idle state matters, so the snap position is read once the fling or
                    // drag has finished.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE)
                        return;

                    CardView view = (CardView) snapHelper.findSnapView(layoutManager);
                    try {
                        // If no card is snapped, findSnapView gives null and getPosition throws;
                        // the catch then skips the smooth scroll for that settle.
                        int position = layoutManager.getPosition(view);

                        if (mRecyclerInputs != null) {

                            // Once scrolling settles, the list eases toward the currently snapped card.
                            mRecyclerInputs.smoothScrollToPosition(position);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the carousel list from the response's first one to three instruments, converting
     * each price with ratesUSD, then subscribes to live quotes if the market is open and refreshes
     * the carousel, pager and tabs.
     */
    public void populateOtherPicks(InstrumentListResponse response) {
        try {
            // Caps the pick count at three. For example, 7 items give 3 and 2 items give 2. An
            // empty list still gives 3, so get(0) throws and the catch leaves the list as it was.
            int size = 0;

            if (response.getData().size() == 1)
                size = 1;
            else if (response.getData().size() == 2)
                size = 2;
            else
                size = 3;

            for (int i = 0; i < size; i++) {

                //Calculating price change percentage for snapshot
                Instrument inputModelArrayList = response.getData().get(i);

                String priceChange = null;

                // computeChangeForSymbol returns both the change percentage and the USD price for
                // this instrument. For example, a 10.0 USD price with ratesUSD 3.5 is stored as
                // 35.0.
                PriceChange price = AppUtils.computeChangeForSymbol(inputModelArrayList.getValues().getMarketStatus(), inputModelArrayList.getStreamingRic(), ratesUSD, response.getData().get(i).getValues());
                priceChange = price.getPricePercentage();
                instrumentPriceUSD = price.getStockPrice();

                boolean checkIsPortFolio = AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId());

                // Only the first pick sets the public statics. Clearing the list at this point
                // also makes add(i, ...) for i = 0, 1, 2 line up with the response order.
                if (i == 0) {
                    appreciateId = response.getData().get(i).getInternalId();
                    appreciateName = response.getData().get(i).getName();
                    stockDescription = response.getData().get(i).getName();
                    arrayListRicSymbol = new ArrayList<>();
                    arrayListRicSymbol.add(response.getData().get(i).getSymbol());
                    arrayListOtherPicks.clear();
                    currentPrice = instrumentPriceUSD * ratesUSD;
                }
                // The list is cleared on the first pick, so every new top-picks load replaces
                // the earlier entries instead of pushing them to the right.
                arrayListOtherPicks.add(i, new StockInstrument(
                        response.getData().get(i).getValues().getMarketStatus(),
                        response.getData().get(i).getImage(),
                        response.getData().get(i).getSymbol(),
                        response.getData().get(i).getName(),
                        instrumentPriceUSD * ratesUSD,
                        priceChange,
                        response.getData().get(i).getTagInfo().getLabel(),
                        response.getData().get(i).getInternalId(),
                        response.getData().get(i).getSupportedRicList() != null && !response.getData().get(i).getSupportedRicList().isEmpty() ? response.getData().get(i).getSupportedRicList().get(0) : "",
                        checkIsPortFolio,
                        response.getData().get(i).isFractionEnabled(),
                        response.getData().get(i).getStreamingRic(),
                        response.getData().get(i).getSupportedRicList() != null && response.getData().get(i).getSupportedRicList().size() > 1 ? response.getData().get(i).getSupportedRicList().get(1) : "",
                        response.getData().get(i).getSymbol(),
                        response.getData().get(i).getPublicTags(),
                        response.getData().get(i).getInstrumentStatus()
                ));

                // The favourite flag uses the same portfolio-membership check as checkIsPortFolio
                // above.
                arrayListOtherPicks.get(i).setFav(AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId()));

                // Each streaming RIC is recorded only once, so repeated loads of the same picks do
                // not duplicate MQTT topics.
                if (!streamingRic.contains(response.getData().get(i).getStreamingRic()))
                    streamingRic.add(response.getData().get(i).getStreamingRic());
            }

            // Subscribes only when the user config reports the market status exactly
            // "market_open". The connection-status receiver later resubscribes on a successful
            // connection without checking the market status.
            if (ApplicationData.instance.getUserConfigResponse() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null &&
                    ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopics(streamingRic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }

            progressBar.setVisibility(View.GONE);
            otherPicksAdapterNew.notifyDataSetChanged();
            viewPagerAdapter.notifyDataSetChanged();

            // Restyles the tabs around the currently selected tab, so a refresh does not move the
            // highlight back to the first tab.
            TabLayoutHelper.setupHorizontalTabs(tabLayout.getSelectedTabPosition(),
                    tabLayout,
                    getApplicationContext(),
                    navLabels,
                    navIconsActive,
                    navIcons,
                    getResources());
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private OtherPicksAdapter otherPicksAdapterNew;
    /**
     * Static so the adapter callbacks and x1 can call it with the screen instance; the reply comes
     * back to that instance through its ApiCallback methods.
     */
    public static void sendWatchlistRequest(RecommendationScreenActivityNew instance, StockInstrument tile) {
        try {


            RestRepository repository = instance.repository;
            JsonObject requestObject;

            try {
                InstrumentRequest instrumentRequest = new InstrumentRequest();
                // Only the instrument field is set, from the tile's appreciate id, so the same
                // call serves both adding and removing; if serialisation fails, an empty JSON
                // object is sent instead.
                instrumentRequest.setInstrument(tile.getAppreciateId());
                Gson gson = new Gson();
                JsonElement jsonElement = gson.toJsonTree(instrumentRequest);
                requestObject = (JsonObject) jsonElement;
            } catch (Exception e) {
                e.printStackTrace();
                requestObject = new JsonObject();
            }


            repository.addRemoveWatchlist(instance, requestObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the latest response and repopulates the carousel only when it carries a data list; a
     * null response or null data leaves the carousel unchanged.
     */
    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        try {
            if (response != null) {
                this.topProPicksResponse2 = response;
                if (topProPicksResponse2.getData() != null) {
                    populateOtherPicks(topProPicksResponse2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTopPicksEmpty() {

    }

    /**
     * Receives API results keyed by path string. The overlay is hidden first for every path, and
     * the object is cast to the response type that path returns.
     */
    @Override
    public void onError2(Object error, String api) {
        progressBar.setVisibility(View.GONE);
        try {
            switch (api) {
                case "v3/top_picks/":
                    if (error != null) {
                        InstrumentListResponse response = (InstrumentListResponse) error;
                        topProPicksResponse2 = response;
                        if (response.getData() != null) {
                            populateOtherPicks(response);
                        }
                    }
                    break;
                case "v1/watchlist/addremove/":
                    if (error != null) {

                        // The local favourite flag was already flipped, so the watchlist is
                        // refreshed silently from the server and the server's message is shown as
                        // a toast.
                        WatchListManager.getInstance().refreshWatchListSilently();
                        Toast.makeText(this, ((ApiResponse) error).getMessage(), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case "v2/watchlist/": {
                    InstrumentListResponse response = (InstrumentListResponse) error;
                    if (response != null) {
                        // The watchlist is cached in ApplicationData only when it has data and its
                        // status flag is true.
                        if (response.getData() != null && response.isStatus()) {
                            ApplicationData.instance.setWatchListProResponse(response);
                        }
                    }
                }
                break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onComplete(String api, String responsePak) {
        try {
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {

        try{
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
        // Disposed before the broadcast receivers are released, so no DataStreamHolder row update
        // reaches this screen after destruction starts.
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null)
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);

        } catch (MqttException e) {
            e.printStackTrace();
        }
        // Both receivers are registered in onResume and released in onPause and here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Hands each "mqttData" broadcast on to updateOtherPicksFromMqtt, using the "topic" and
     * "newData" extras, but only when the payload passes the JSON check.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String PositionDetail = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData)) {
                    updateOtherPicksFromMqtt(RecommendationScreenActivityNew.this, PositionDetail, newData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Parses the quote into mqttMessageResponse and updates each carousel tile whose streaming RIC
     * equals the topic. The adapter is not notified here; the changed index goes to
     * DataStreamHolder, the stream this screen subscribed to in onCreate.
     */
    public static void updateOtherPicksFromMqtt(RecommendationScreenActivityNew instance, String topic, String mqData) {
        try {
            if (PahoMqttClient.isValidJson(mqData)) {
                Gson gson = new Gson();
                instance.mqttMessageResponse = gson.fromJson(mqData, QuoteData.class);

                for (int i = 0; i < instance.arrayListOtherPicks.size(); i++) {
                    if (instance.arrayListOtherPicks.get(i).getStreamingRic() != null &&
                            topic != null &&
                            topic.equals(instance.arrayListOtherPicks.get(i).getStreamingRic())) {

                        // A quote without ask or percentage change, or with a missing or zero last
                        // price, is skipped, so the tile keeps its last shown values.
                        if (instance.mqttMessageResponse.getAsk() == null || instance.mqttMessageResponse.getPctchng() == null) {
                            continue;
                        }

                        if (instance.mqttMessageResponse.getCfLast() == null || instance.mqttMessageResponse.getCfLast() == 0) {
                            continue;
                        }

                        String listTempStringUp = AppUtils.getChangeLabel(instance.mqttMessageResponse.getCfLast(), instance.mqttMessageResponse.getPctchng(), instance.ratesUSD);

                        // The ask price is converted like the snapshot price. For example, an ask
                        // of 12.0 with ratesUSD 3.5 becomes 42.0. The percentage is kept unless
                        // getChangeLabel returns a non-empty label.
                        instance.arrayListOtherPicks.get(i).setStockPrice(instance.mqttMessageResponse.getAsk() == null ? instance.arrayListOtherPicks.get(i).getStockPrice() : instance.mqttMessageResponse.getAsk() * (instance.ratesUSD));
                        instance.arrayListOtherPicks.get(i).setStockUpDownPercentage(listTempStringUp.equals("") ? instance.arrayListOtherPicks.get(i).getStockUpDownPercentage() : listTempStringUp);
                        DataStreamHolder.getInstance().setDataStream(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When an "mqttconnection" broadcast reports "success" (in any letter case), resubscribes
     * every RIC collected so far, so live quotes resume after a reconnect. A missing extra throws
     * and is caught.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if (streamingRic.size() > 0)
                        AppUtils.subscribeToTopics(streamingRic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Receivers are registered only while the screen is resumed, so quotes that arrive while
        // it is paused do not update the list.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double ratesUSD) {
        fetchRatesUSD(ratesUSD);
    }

    /**
     * requestConversionRate receives the given rate (or null) and this screen as its callback.
     * Only a non-null result is stored in ratesUSD and triggers TopPicksManager to load top picks,
     * which report back through onTopPicksLoaded or onTopPicksEmpty.
     */
    public void fetchRatesUSD(Double ratesUSD) {
        try {

            AppUtils appUtils = new AppUtils();

            Double usdDouble = appUtils.requestConversionRate(ratesUSD, this);

            if (usdDouble != null) {
                this.ratesUSD = usdDouble;
                TopPicksManager.getInstance().loadTopPicks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    // Accessors SnapScrollListener, OtherPicksDialogListener and ProPicksCountObserver use.
    static int r1(RecommendationScreenActivityNew a) { return a.currentPostion; }
    static void w1(RecommendationScreenActivityNew a, int position) { a.currentPostion = position; }
    static int[] u1(RecommendationScreenActivityNew a) { return a.navLabels; }
    static int[] t1(RecommendationScreenActivityNew a) { return a.navIconsActive; }
    static int[] s1(RecommendationScreenActivityNew a) { return a.navIcons; }
    static OtherPicksAdapter v1(RecommendationScreenActivityNew a) { return a.otherPicksAdapterNew; }

    /**
     * Forwards directly to sendWatchlistRequest with the given screen and tile.
     */
    static void x1(RecommendationScreenActivityNew a, StockInstrument tile) { sendWatchlistRequest(a, tile); }

    // Holder of the screen for OtherPicksDialogListener, the out-of-line form of the other picks
    // list's remove-from-watchlist confirmation.
    static final class OtherPicksItemListener {
        /**
         * The screen whose watchlist request and carousel refresh the dialog listener acts on.
         */
        final RecommendationScreenActivityNew activity;

        OtherPicksItemListener(RecommendationScreenActivityNew activity) {
            this.activity = activity;
        }
    }
}
