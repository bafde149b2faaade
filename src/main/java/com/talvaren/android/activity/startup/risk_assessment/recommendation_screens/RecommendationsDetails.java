/*
 * Shows a list of recommended instruments with rate-converted prices, streams live quotes into the
 * rows, and lets the user open a buy flow, open a details screen or toggle the watchlist. Loading
 * starts in onCreate: fetchConversionRate stores ratesUSD once a non-null rate is available and
 * asks TopPicksManager for picks. The picks reach populateTopPicks through onTopPicksLoaded or the
 * "v3/top_picks/" case of onError2. populateTopPicks rebuilds arrayListOtherPicks, gathers each
 * streaming RIC into streamingRic, and subscribes to those topics when the market status is
 * "market_open". Quotes arrive as "mqttData" local broadcasts while the screen is resumed;
 * onMqttDataReceived updates matching rows and pushes their index into the DataStreamHolder
 * stream, whose observer refreshes the same row from the shared mqttMessageResponse.
 */
package com.talvaren.android.activity.startup.risk_assessment.recommendation_screens;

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

import androidx.appcompat.app.l_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

import app.callback4.ProfileListener;
import info.mqtt.android.service.MqttAndroidClient;
import io.reactivex.disposables.CompositeDisposable;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

public class RecommendationsDetails extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    private static final String TAG = RecommendationsDetails.class.getName();
    public static final int DEFAULT_INDEX = 0;
    RecyclerView  recyclerView;
    TextView skip,viewAll;
    ImageView back;
    ArrayList<StockInstrument> arrayListOtherPicks = new ArrayList<>();
    int imageFav;
    int addRemovePosition = -1;
    InstrumentListResponse topProPicksResponse2;
    private FrameLayout progressBar;
    MaterialButton next;
    RestRepository repository;
    /**
     * Multiplier applied to every price shown: row prices from populateTopPicks and live quote
     * prices are both multiplied by it. It stays 0 until fetchConversionRate gets a non-null rate,
     * and no picks are requested before then.
     */
    private double ratesUSD;

    /**
     * Last quote parsed by onMqttDataReceived, shared with the stream observer; onNext reads
     * whatever quote this holds when it runs, not a quote carried with the index.
     */
    QuoteData mqttMessageResponse;
    private MqttAndroidClient mqttAndroidClient;
    private double instrumentPriceUSD;
    private int  page = 1, pageSize = 5000;
    /**
     * Topic list for MQTT subscription; populateTopPicks only adds entries it does not already
     * hold, so repeated loads never duplicate a RIC.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * Holds the stream observer so that onDestroy can stop row updates with a single dispose call.
     */
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Last value of the "connection" extra seen by broadcastConnectionStatus.
     */
    String connectionStatus = "";
    io.reactivex.observers.DisposableObserver<Integer> observer;

    private PahoMqttClient pahoMqttClient;
    int connectRetryCount=0;

    /**
     * Receives a rate from AppUtils and runs it through the same path as the first request, so a
     * non-null rate stores ratesUSD and triggers a fresh top picks load.
     */
    @Override
    public final void onConversionRateReceived(Double conversionRate) {
        fetchConversionRate(conversionRate);
    }

    /**
     * After the default back handling, starts RecommendationScreenActivity explicitly, matching
     * what the back icon does.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(RecommendationsDetails.this, RecommendationScreenActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the screen and starts loading. Views must be bound before setupOtherPicksAdapter,
     * which configures recyclerView, and the adapter must exist before any picks or stream updates
     * arrive. Any exception during setup is printed and the remaining setup steps are skipped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_recommendations_details);
            androidx.datastore.preferences.b_2.logScreenOpen("RecommendationDetails");
            AppDateUtils.applyStatusBarColor(RecommendationsDetails.this, R.color._black);

            recyclerView = findViewById(R.id.recyclerview_top);
            skip = findViewById(R.id.navigation_text);
            viewAll = findViewById(R.id.view_all);
            back = findViewById(R.id.back);

            skip.setVisibility(View.GONE);
            viewAll.setVisibility(View.GONE);

            progressBar = findViewById(R.id.progress_overlay);
            next = findViewById(R.id.next);
            // The overlay stays up until populateTopPicks finishes or onComplete sees the
            // "v3/top_picks/" endpoint.
            progressBar.setVisibility(View.VISIBLE);

            repository = RestRepository.getInstance();
            // Passing null asks AppUtils for a rate on its own; if one comes back now, picks are
            // requested immediately.
            fetchConversionRate(null);

            setupOtherPicksAdapter();

            //get stream data continuously
            try {
                // Receives row indexes emitted by onMqttDataReceived and redraws only that row,
                // using the shared mqttMessageResponse.
                observer = new io.reactivex.observers.DisposableObserver<>() {
                    @Override
                    public void onNext(Integer position) {
                        if (position != null) {
                            try {
                                double price = 0;

                                if (mqttMessageResponse != null) {
                                    price = mqttMessageResponse.getCfLast();

                                    // Example: a last price of 12.5 with ratesUSD 80.0 shows
                                    // 1000.0; with no quote yet the price stays 0.
                                    price = price * ratesUSD;
                                }

                                // The change label is built from net change, percent change and
                                // the same rate; any exception in this row update is printed and
                                // the row is left as it was.
                                arrayListOtherPicks.get(position).setStockUpDownPercentage(AppUtils.getChangeLabel(mqttMessageResponse.getNetchng1(), mqttMessageResponse.getPctchng(),ratesUSD));
                                arrayListOtherPicks.get(position).setStockPrice(price);

                                otherPicksAdapter.notifyItemChanged(Integer.valueOf(position));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                };

                // The observer is subscribed first and then registered for disposal, so it keeps
                // receiving indexes until onDestroy.
                DataStreamHolder.getInstance().getDataStream().subscribe(observer);
                compositeDisposable.add(observer);
            } catch (Exception e) {

                e.toString();
            }
            // Returns to RecommendationScreenActivity the same way onBackPressed does.
            back.setOnClickListener(v -> {
                Intent intent = new Intent(RecommendationsDetails.this, RecommendationScreenActivity.class);
                startActivity(intent);
            });
            next.setOnClickListener(v -> {
                // A remote config flag picks the next screen: the Flutter entry activity with
                // route "home_dashboard" when enabled, otherwise CommonOnBoardingActivity. Both
                // pass the launching intent as "component_name" and finish this screen.
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED))
                {
                    startActivity(new Intent(this, FlutterSdkEntryMiniModuleActivity.class)
                            .putExtra("route","home_dashboard")
                            .putExtra("component_name", getIntent())
                    );
                    finish();
                }
                else {
                    startActivity(new Intent(RecommendationsDetails.this, CommonOnBoardingActivity.class)
                            .putExtra("component_name", getIntent())
                    );
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops stream updates first, then unsubscribes from the collected topics when a Paho client
     * is held, printing any MQTT failure so the receivers are still released.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("RecommendationDetails");
        compositeDisposable.dispose();

        try {
            if (pahoMqttClient != null)
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);

        } catch (MqttException e) {
            e.printStackTrace();
        }
        // Releases both receivers that onResume registered, as onPause does.
        LocalBroadcastManager.getInstance(RecommendationsDetails.this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(RecommendationsDetails.this).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Stores the rate only when requestConversionRate returns non-null and then loads top picks
     * with this activity as listener. A null result leaves ratesUSD and the list untouched; each
     * later non-null rate reloads the picks, which replace the rows.
     */
    public final void fetchConversionRate(Double conversionRate) {
        try {
            AppUtils appUtils = new AppUtils();
            Double rate = appUtils.requestConversionRate(conversionRate, this);
            if (rate != null) {
                ratesUSD = rate;
                TopPicksManager.getInstance().loadTopPicks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created in setupOtherPicksAdapter during onCreate and shared with the stream observer, the
     * watchlist callback and getOtherPicksAdapter.
     */
    private OtherPicksAdapter otherPicksAdapter;

    /**
     * Broadcast receivers are only registered between onResume and onPause, so quotes and
     * connection changes are ignored while the screen is in the background.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(RecommendationsDetails.this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(RecommendationsDetails.this).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Registers the quote receiver for "mqttData" and the connection receiver for
     * "mqttconnection"; both are released again in onPause.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(RecommendationsDetails.this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        l_2.registerReceiver("mqttconnection", LocalBroadcastManager.getInstance(RecommendationsDetails.this), broadcastConnectionStatus);
    }

    /**
     * Binds arrayListOtherPicks to the adapter by reference, so later changes to the list appear
     * after a notify call without a new adapter. The listener maps the adapter's three callbacks
     * to buy, details and watchlist actions.
     */
    public final void setupOtherPicksAdapter() {
        otherPicksAdapter = new OtherPicksAdapter(this, arrayListOtherPicks, new ProfileListener() {
            // Opens the buy screen only when market close data is present and onboarding is
            // complete; otherwise the tap does nothing.
            @Override
            public void onProfileLoaded(StockInstrument item) {
                try {
                    if (ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(RecommendationsDetails.this)) {
                            ProOrderLauncher.openBuyActivity(RecommendationsDetails.this, item.getStockName(), item.getStockDescription(), item.getStockPrice(),
                                    AppUtils.getRiskLabel(item.getPublicTags()), item.getStockUpDownPercentage(), item.getStockImage(), item.getRic(),
                                    item.getAppreciateId(), item.getMarketStatus(), item.getRicSymbol(), item.getStreamingRic(), item.getType());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Copies the row's fields into extras for StockDetailsActivity; the extra keys must
            // match what that activity reads.
            @Override
            public void onProfileUpdated(StockInstrument item) {
                try {
                    Intent intent = new Intent(RecommendationsDetails.this, StockDetailsActivity.class);
                    intent.putExtra("stockName", item.getStockName());
                    intent.putExtra("stockDesc", item.getStockDescription());
                    intent.putExtra("stockPrice", item.getStockPrice());
                    intent.putExtra("stockValue", item.getStockUpDownPercentage());
                    intent.putExtra("stockImage", item.getStockImage());
                    intent.putExtra("stockMarketStatus", item.getMarketStatus());
                    intent.putExtra("stockType", item.getType());
                    intent.putExtra("appreciateId", item.getAppreciateId());
                    intent.putExtra("stockPerformer", item.getStockPerformer());
                    intent.putExtra("symbol", item.getSymbol());
                    intent.putExtra("ric", item.getRic());
                    intent.putExtra("ricSymbol", item.getRicSymbol());
                    intent.putExtra("streamingRic", item.getStreamingRic());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A favourite row asks for confirmation and hands removal to
            // RecommendationsConfirmListener. A non-favourite row is tracked, sent as an add or
            // remove request, and flipped to favourite at once, without waiting for the response
            // handled in onError2.
            @Override
            public void onProfileItem(int pos, StockInstrument item) {
                try {
                    if (item.isFav() == true) {
                        String message = getString(R.string.remove_watchlist_dialog) + " " + item.getStockName() + " " + getString(R.string.from_watchlist);
                        AppUtils.showConfirmationDialog(RecommendationsDetails.this, getString(R.string.app_name), message, getString(R.string.yes), getString(R.string.no), new RecommendationsConfirmListener(RecommendationsDetails.this, item));

                    } else {
                        try {
                            MixpanelEvents.trackAssetAction(RecommendationsDetails.this, "add to wishlist", "RecommendationsDetails", item.getStockName());
                            AnalyticsTracker.sendAssetStatusEvent(RecommendationsDetails.this, "add to wishlist", "RecommendationsDetails", true, "", item.getStockName());

                            addRemoveWatchlistRequest(item);
                            item.setFav(!item.isFav());
                            // The whole list is redrawn because only the flag changed and no
                            // position is passed here.
                            otherPicksAdapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, "ProDashboard");

        // Item animations are turned off, which keeps frequent notifyItemChanged calls from the
        // stream from animating each price change.
        try {
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(null);

            // Ensure bottom padding (only once)
            if (recyclerView.getItemDecorationCount() < 1) {
                recyclerView.addItemDecoration(new BottomPaddingDecoration(AppUtils.dpToPx(RecommendationsDetails.this)));
            }

            // The adapter is attached last, after layout manager and decoration are in place.
            recyclerView.setAdapter(otherPicksAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response is ignored, leaving the overlay visible and the previous rows in place.
     */
    @Override
    public final void onTopPicksLoaded(InstrumentListResponse response) {
        if (response != null) {
            this.topProPicksResponse2 = response;
            populateTopPicks(response);
        }
    }

    /**
     * An empty result changes nothing: earlier rows and the overlay stay as they were.
     */
    @Override
    public final void onTopPicksEmpty() {
    }

    /**
     * Dispatches on the endpoint string and casts t to the type that endpoint returns; an unknown
     * endpoint is ignored and a wrong type is caught and printed.
     */
    @Override
    public final void onError2(Object t, String endpoint) {
        try {
            switch (endpoint) {
                case "v3/top_picks/" -> {
                    if (t != null) {
                        InstrumentListResponse response = (InstrumentListResponse) t;
                        topProPicksResponse2 = (InstrumentListResponse) t;
                        populateTopPicks(response);
                    }
                }
                // The watchlist is refreshed from the server and its message shown; the row's
                // favourite flag was already flipped when the request was sent.
                case "v1/watchlist/addremove/" -> {
                    if (t != null) {
                        WatchListManager.getInstance().refreshWatchListSilently();
                        ApiResponse response = (ApiResponse) t;
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // The stored watchlist is replaced only when the response carries data and a true
                // status.
                case "v2/watchlist/" -> {
                    InstrumentListResponse response = (InstrumentListResponse) t;
                    if (response != null && response.getData() != null && response.isStatus()) {
                        ApplicationData.instance.setWatchListProResponse(response);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the top picks endpoint hides the overlay here; other endpoints finish without UI
     * changes.
     */
    @Override
    public final void onComplete(String responsePojo, String endpoint) {
        try {
            switch (endpoint) {
                case "v3/top_picks/" -> {
                    progressBar.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the row's appreciate id as a JSON request; the request is sent whether the JSON was
     * built or the fallback in the catch supplied it, and the response returns through onError2
     * under "v1/watchlist/addremove/".
     */
    public void addRemoveWatchlistRequest(StockInstrument item) {
        JsonObject request;
        try {
            InstrumentRequest instrumentRequest = new InstrumentRequest();
            instrumentRequest.setAppreciateId(item.getAppreciateId());
            request = (JsonObject) new Gson().toJsonTree(instrumentRequest);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.addRemoveWatchlist(this, request);
    }

    /**
     * Turns each instrument into a StockInstrument row, collects streaming RICs, subscribes to
     * them when the market is open, then hides the overlay and redraws the list.
     */
    public final void populateTopPicks(InstrumentListResponse response) {
        // Rows replace the earlier ones, in response order. Any exception below aborts the
        // remaining rows but still reaches the catch, not the overlay hide.
        try {

            for (int i = 0; i < response.getData().size(); i++) {
                Instrument instrument = response.getData().get(i);

                // The change label and base price come from the market status, streaming RIC, rate
                // and values of the instrument.
                PriceChange priceChange = AppUtils.computeChangeForSymbol(instrument
                                .getValues()
                                .getMarketStatus(),
                        instrument.getStreamingRic(),
                        ratesUSD,instrument.getValues());

                String percentageChange = priceChange.getPricePercentage();
                instrumentPriceUSD = priceChange.getStockPrice();

                boolean isFavourite = AppUtils.isPortfolioSymbol(response.getData()
                        .get(i)
                        .getInternalId());

                // Clearing at the first index means a response with no data leaves the earlier
                // rows on screen.
                if (i == 0) arrayListOtherPicks.clear();
                // From the supported RIC list, the first entry and the second entry are passed
                // separately, each as "" when absent. Example: ["A","B"] gives "A" and "B", ["A"]
                // gives "A" and "", and null or empty gives "" for both.
                arrayListOtherPicks.add(i, new StockInstrument(response.getData()
                        .get(i)
                        .getValues()
                        .getMarketStatus(),
                        response.getData()
                                .get(i)
                                .getImage(),
                        response.getData()
                                .get(i)
                                .getSymbol(),
                        response.getData()
                                .get(i)
                                .getName(),
                        instrumentPriceUSD * ratesUSD,
                        percentageChange,
                        response.getData()
                                .get(i)
                                .getTagInfo()
                                .getLabel(),
                        response.getData()
                                .get(i)
                                .getInternalId(),
                        response.getData()
                                .get(i)
                                .getSupportedRicList() != null && !response.getData()
                                .get(i)
                                .getSupportedRicList().isEmpty() ? response.getData()
                                .get(i)
                                .getSupportedRicList()
                                .get(0) : "", isFavourite, response.getData()
                        .get(i)
                        .isFractionEnabled(), response.getData()
                        .get(i).getStreamingRic(),
                        response.getData()
                                .get(i)
                                .getSupportedRicList() != null && response.getData()
                                .get(i)
                                .getSupportedRicList().size() > 1 ? response.getData()
                                .get(i)
                                .getSupportedRicList()
                                .get(1) : "",
                        response.getData().get(i)
                                .getSymbol(),response.getData()
                        .get(i)
                        .getPublicTags(),response.getData()
                        .get(i)
                        .getInstrumentStatus()));

                arrayListOtherPicks.get(i).setFav(AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId()));

                // Deduplication keeps one subscription per RIC even when several loads or rows
                // share it.
                if (!streamingRic.contains(response.getData()
                        .get(i)
                        .getStreamingRic())) {
                    streamingRic.add(response.getData().get(i).getStreamingRic());
                }
            }

            //mqtt connection
            if (ApplicationData.instance.getMarketCloseResponse() != null) {
                if (ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                    if (ApplicationData.instance.getMarketCloseResponse().getData().getMarketStatus() != null) {
                        // Subscription happens only when market close data, its data and its
                        // status are all present and the status equals "market_open"; otherwise
                        // rows show computed prices with no live updates from this call.
                        if (ApplicationData.instance.getMarketCloseResponse()
                                .getData()
                                .getMarketStatus()
                                .equals("market_open")) {
                            try {
                                AppUtils.subscribeToTopics(streamingRic);
                            } catch (MqttException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            // Reached only after every row was built, so a failure partway leaves the overlay
            // showing.
            progressBar.setVisibility(View.GONE);
            otherPicksAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // mqtt response
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only payloads that pass the JSON check are forwarded with their topic.
            String topic = intent.getStringExtra("topic");
            String stringData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(stringData)) {
                onMqttDataReceived(topic, stringData);
            }
        }
    };

    /**
     * Parses the quote into the shared field, then updates every row whose streaming RIC equals
     * the topic. A quote is applied only when last price and percent change are present and net
     * change is present and non-zero; a quote with zero net change leaves the row unchanged and
     * emits nothing.
     */
    public void onMqttDataReceived(String topic, String dataStream) {
        try {
            if (PahoMqttClient.isValidJson(dataStream)) {
                mqttMessageResponse = new Gson().fromJson(dataStream, QuoteData.class);
                for (int i = 0; i < arrayListOtherPicks.size(); i++) {
                    String topic1 = arrayListOtherPicks.get(i).getStreamingRic();
                    if (topic != null) {
                        if (topic.equals(arrayListOtherPicks.get(i).getStreamingRic())) {
                            if (mqttMessageResponse.getCfLast() != null) {
                                if (mqttMessageResponse.getPctchng() != null) {
                                    if (mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getNetchng1() != 0.0) {
                                        double price = mqttMessageResponse.getCfLast();

                                        String pctchang = AppUtils.getChangeLabel(mqttMessageResponse.getNetchng1(), mqttMessageResponse.getPctchng(),ratesUSD);
                                        // The row price becomes last price times ratesUSD, e.g.
                                        // 12.5 at rate 80.0 gives 1000.0.
                                        arrayListOtherPicks.get(i).setStockPrice(mqttMessageResponse.getCfLast() != null ? mqttMessageResponse.getCfLast() * ratesUSD : arrayListOtherPicks.get(i).getStockPrice());
                                        // An empty change label keeps the row's previous
                                        // percentage.
                                        arrayListOtherPicks.get(i).setStockUpDownPercentage(pctchang.equals("") ? arrayListOtherPicks.get(i).getStockUpDownPercentage() : pctchang);
                                        // Emitting the index lets the observer from onCreate
                                        // redraw just this row.
                                        DataStreamHolder.getInstance().setDataStream(i);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On a "success" connection status, resubscribes to every collected RIC so the stream resumes
     * after a reconnect; an empty list skips the call.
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

    /**
     * Gives same-package code the adapter of a given activity; it is null until
     * setupOtherPicksAdapter has run in onCreate.
     */
    static OtherPicksAdapter getOtherPicksAdapter(RecommendationsDetails activity) {
        return activity.otherPicksAdapter;
    }
}
