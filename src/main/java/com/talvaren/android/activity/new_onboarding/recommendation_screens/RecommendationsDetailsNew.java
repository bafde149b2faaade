/*
 * Builds the vertical list of recommended instruments shown after the onboarding recommendation
 * screens and keeps its prices live. Loading starts in onCreate with a currency conversion rate;
 * once fetchRatesUSD has a rate it asks TopPicksManager for picks, and the result, from
 * onTopPicksLoaded or the "v3/top_picks/" repository response, goes to populateOtherPicks, which
 * rebuilds arrayListOtherPicks and collects streaming RICs. Those RICs are subscribed over MQTT,
 * and quotes arriving as local broadcasts are applied row by row by updateOtherPicksFromMqtt,
 * which hands each changed row index to DataStreamHolder. Watchlist toggles go through
 * sendResponseToRepository, and the Next button moves on to the home dashboard or the common
 * onboarding screen.
 */
package com.talvaren.android.activity.new_onboarding.recommendation_screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.adapter.OtherPicksAdapter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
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

import io.reactivex.disposables.CompositeDisposable;

import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

import info.mqtt.android.service.MqttAndroidClient;

import java.util.ArrayList;

import org.eclipse.paho.client.mqttv3.MqttException;

public class RecommendationsDetailsNew extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    public static final int R = 0;
    private static final String TAG = RecommendationsDetailsNew.class.getName();
    RestRepository repository;
    /**
     * Rows shown by the list; this same instance is passed to OtherPicksAdapter in onCreate,
     * rebuilt in place by populateOtherPicks and edited row by row by updateOtherPicksFromMqtt.
     */
    ArrayList<StockInstrument> arrayListOtherPicks = new ArrayList<>();
    InstrumentListResponse topProPicksResponse2;
    RecyclerView recyclerView;
    private FrameLayout progressBar;
    private int page = 1;
    private int pageSize = 5000;
    MaterialButton next;
    /**
     * MQTT topics for the listed instruments, kept without duplicates; nothing here clears it, so
     * it only grows across loads, and it is what gets subscribed on market open or a successful
     * connection and unsubscribed in onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    /**
     * Multiplier applied to every shown price; set only when fetchRatesUSD gets a non-null rate,
     * and 0.0 until then.
     */
    private double ratesUSD;
    private double instrumentPriceUSD;
    /**
     * Subscribed to DataStreamHolder's stream in onCreate and disposed through compositeDisposable
     * in onDestroy.
     */
    io.reactivex.observers.DisposableObserver<Integer> observer;
    CompositeDisposable compositeDisposable = new CompositeDisposable();
    String connectionStatus = "";
    int imageFav;
    int addRemovePosition = -1;
    private PahoMqttClient pahoMqttClient;
    private MqttAndroidClient mqttAndroidClient;
    int connectRetryCount = 0;

    /**
     * Shows the progress overlay before anything loads; populateOtherPicks or the "v3/top_picks/"
     * completion in onComplete hides it again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talvaren.android.R.layout.activity_recommendations_details_new);
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.color_000000);
        recyclerView = findViewById(com.talvaren.android.R.id.recyclerview_top);
        progressBar = findViewById(com.talvaren.android.R.id.progress_overlay);
        next = findViewById(com.talvaren.android.R.id.next);
        progressBar.setVisibility(View.VISIBLE);
        repository = RestRepository.getInstance();
        // If no rate comes back here, nothing loads until onConversionRateReceived supplies one
        // and fetchRatesUSD runs again.
        fetchRatesUSD(null);
        otherPicksAdapterNew = new OtherPicksAdapter(RecommendationsDetailsNew.this, arrayListOtherPicks, new RecommendationsProfileListener(this), OtherPicksAdapter.VERTICAL);

        try {
            LinearLayoutManager lm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(lm);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setItemAnimator(null);
            // Keeps a second bottom padding decoration from being stacked onto the list.
            if (recyclerView.getItemDecorationCount() < 1) {
                recyclerView.addItemDecoration(new BottomPaddingDecoration(com.talvaren.android.common_for_app.AppUtils.dpToPx(this)));
            }
            recyclerView.setAdapter(otherPicksAdapterNew);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // updateOtherPicksFromMqtt hands the index of each row it changes to DataStreamHolder,
            // whose stream this observer subscribes to.
            observer = new OtherPicksObserver(this);
            DataStreamHolder.getInstance().getDataStream().subscribe(observer);
            compositeDisposable.add(observer);
        }catch (Exception e){
            e.toString();
        }


        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The remote config flag picks the next screen; both branches pass the intent that
                // started this activity as the "component_name" extra and finish, so back does not
                // return here.
                if(RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)){
                    startActivity(new Intent(RecommendationsDetailsNew.this, FlutterSdkEntryMiniModuleActivity.class).putExtra("route","home_dashboard").putExtra("component_name", getIntent()));
                finish();
            }else{
                startActivity(new Intent(RecommendationsDetailsNew.this,CommonOnBoardingActivity.class).putExtra("component_name", getIntent()));
                finish();
            }}
        });
    }
    /**
     * Routes repository results by tag; the first argument carries the response body, cast to the
     * type each endpoint returns. A null tag makes the switch throw, and that, like a failed cast,
     * is caught and only printed.
     */
    @Override
    public final void onError2(Object throwable, String tag) {
        try {
            switch (tag) {
                case "v2/watchlist/":
                    // The watchlist is stored in ApplicationData only when it has data and its
                    // status flag is true; otherwise the stored one stays as it was.
                    InstrumentListResponse watchList = (InstrumentListResponse) throwable;
                    if (watchList != null) {
                        if (watchList.getData() != null && watchList.isStatus()) {
                            ApplicationData.instance.setWatchListProResponse(watchList);
                        }
                    }
                    break;
                // A non-null top picks body is kept and rebuilds the rows the same way
                // onTopPicksLoaded does.
                case "v3/top_picks/":
                    if (throwable != null) {
                        topProPicksResponse2 = (InstrumentListResponse) throwable;
                        topProPicksResponse2 = (InstrumentListResponse)throwable;
                        populateOtherPicks(topProPicksResponse2);
                    }
                    break;
                // After an add or remove, the watchlist is refreshed and the message from the
                // ApiResponse is shown as a toast.
                case "v1/watchlist/addremove/":
                    if (throwable != null) {
                        WatchListManager.getInstance().refreshWatchListSilently();
                        Toast.makeText(RecommendationsDetailsNew.this, ((ApiResponse) throwable).getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the top picks request hides the overlay on completion; other tags have no effect.
     */
    @Override
    public final void onComplete(String data, String tag) {
        try {
            switch (tag) {
                case "v3/top_picks/":
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The default back handling runs first, then RecommendationScreenActivityNew is started again.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        try{
            startActivity(new Intent(RecommendationsDetailsNew.this, RecommendationScreenActivityNew.class));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends the instrument's appreciate id as the body of the repository's add-remove watchlist
     * call; the activity is passed as the ApiCallback, so the result arrives in its callback
     * methods, where the "v1/watchlist/addremove/" tag is handled.
     */
    public static void sendResponseToRepository(RecommendationsDetailsNew listener,StockInstrument stockInstrument) {
        try {
            RestRepository repository = listener.repository;
            JsonObject requestBody;
            try {
                InstrumentRequest instrumentRequest = new InstrumentRequest();
                instrumentRequest.setInstrument(stockInstrument.getAppreciateId());
                requestBody = (JsonObject) new Gson().toJsonTree(instrumentRequest);
            } catch (Exception e) {
                e.printStackTrace();
                // If the request cannot be built, an empty JSON object is sent rather than
                // skipping the call.
                requestBody = new JsonObject();
            }
            repository.addRemoveWatchlist(listener, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if called before onCreate has built the adapter.
     */
    public static OtherPicksAdapter getOtherPicksAdapter(RecommendationsDetailsNew listener) {
        return listener.otherPicksAdapterNew;
    }
    /**
     * Applies one MQTT quote to every row whose streaming RIC equals the topic, so duplicate rows
     * for one RIC are all updated; the parsed quote replaces the previous one in
     * mqttMessageResponse.
     */
    public static void updateOtherPicksFromMqtt(RecommendationsDetailsNew listener,String topic, String mqttMessage) {
        try{
            if (PahoMqttClient.isValidJson(mqttMessage)) {
                listener.mqttMessageResponse = new Gson().fromJson(mqttMessage, QuoteData.class);
                for(int i=0; i<listener.arrayListOtherPicks.size(); i++) {
                     String mqttMessageStreamingRic = listener.arrayListOtherPicks.get(i).getStreamingRic();
                    // A row changes only when the quote has last price, percentage change and net
                    // change; a quote lacking any of them is ignored.
                    if(topic!=null && topic.equals(listener.arrayListOtherPicks.get(i).getStreamingRic()) && listener.mqttMessageResponse.getCfLast() != null && listener.mqttMessageResponse.getPctchng() != null && listener.mqttMessageResponse.getNetchng1() != null) {
                        // A net change of exactly 0.0 also leaves the row untouched, keeping its
                        // last price and label.
                        if (listener.mqttMessageResponse.getNetchng1() != 0.0) {
                            Double updatedPrice = listener.mqttMessageResponse.getCfLast().doubleValue();
                            String priceOrPercentageString = com.talvaren.android.common_for_app.AppUtils.getChangeLabel(listener.mqttMessageResponse.getNetchng1(), listener.mqttMessageResponse.getPctchng(), listener.ratesUSD);

                            // The stored price is the last price times ratesUSD, so a last price
                            // of 1.2 at a rate of 90.0 becomes 108.0.
                            listener.arrayListOtherPicks.get(i).setStockPrice(listener.mqttMessageResponse.getCfLast() != null ? (listener.mqttMessageResponse.getCfLast().doubleValue() * listener.ratesUSD) : listener.arrayListOtherPicks.get(i).getStockPrice());
                            // An empty change label keeps the previous percentage text instead of
                            // blanking it.
                            listener.arrayListOtherPicks.get(i).setStockUpDownPercentage(priceOrPercentageString.equals("") ? listener.arrayListOtherPicks.get(i).getStockUpDownPercentage() : priceOrPercentageString);
                            // The changed row's index is handed to DataStreamHolder, whose stream
                            // the observer from onCreate subscribes to.
                            DataStreamHolder.getInstance().setDataStream(i);


                        }
                    }
                }
            }}catch (Exception e){
            e.printStackTrace();
        }
    }
    QuoteData mqttMessageResponse;

    private OtherPicksAdapter otherPicksAdapterNew;



    /**
     * Receives "mqttData" broadcasts while the activity is resumed; topic and payload come from
     * the "topic" and "newData" extras, and payloads that are not valid JSON are dropped.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String mqttMessageNew = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(mqttMessageNew)) {
                     updateOtherPicksFromMqtt(RecommendationsDetailsNew.this,topic, mqttMessageNew);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };





    /**
     * Receives "mqttconnection" broadcasts; on a "success" status, compared without case, all
     * collected RICs are subscribed again. A missing "connection" extra throws on the comparison
     * and is caught.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            try{
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if(streamingRic.size()>0) {
                        AppUtils.subscribeToTopics(streamingRic);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    /**
     * A null response is ignored, leaving the current rows and the progress overlay as they are.
     */
    @Override
    public final void onTopPicksLoaded(InstrumentListResponse response) {
        if(response!=null){
            try{
                topProPicksResponse2 = response;
                populateOtherPicks(topProPicksResponse2);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing, so the rows and the progress overlay keep their current state.
     */
    @Override
    public final void onTopPicksEmpty() {

    }

    /**
     * Rate callback path: runs fetchRatesUSD again with the delivered value.
     */
    @Override
    public final void onConversionRateReceived(Double rate) {
        fetchRatesUSD(rate);
    }

    /**
     * Loads top picks only once a rate is known; a null result leaves ratesUSD unchanged and loads
     * nothing. Each non-null rate triggers another load, and each load rebuilds the rows.
     */
    public final void fetchRatesUSD(Double ratesUSD) {
        try {
            AppUtils appUtils = new AppUtils();
            Double ratesUSDResponse=null;
            ratesUSDResponse = appUtils.requestConversionRate(ratesUSD,this);
            if(ratesUSDResponse!=null) {

                this.ratesUSD = ratesUSDResponse;
                TopPicksManager.getInstance().loadTopPicks(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reached both from onTopPicksLoaded and from the "v3/top_picks/" response. Each call replaces
     * the rows with one per instrument in the response.
     */
    public final void populateOtherPicks(InstrumentListResponse response) {
        try{
            // A null response or data list throws here and is caught, so the overlay stays shown.
            // An empty data list skips the loop, so the clear on the first entry never runs and
            // the previous rows remain.
            for (int i = 0; i < response.getData().size(); i++) {
                Instrument instrument = response.getData().get(i);
                PriceChange data = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                String pricePercentage = data.getPricePercentage();
                instrumentPriceUSD = data.getStockPrice();

                boolean isFav = AppUtils.isPortfolioSymbol(instrument.getInternalId());
                // The list is cleared on the first entry, so each call replaces the rows
                // instead of adding to them. Index 0 of a non-null supported RIC list is
                // always read; index 1 is read only when present, otherwise "" is used. The stored
                // price is the computed price times ratesUSD, so 2.5 at a rate of 80.0 is stored
                // as 200.0.
                if (i == 0) arrayListOtherPicks.clear();
                arrayListOtherPicks.add(i, new StockInstrument(instrument.getValues().getMarketStatus(), instrument.getImage(), instrument.getSymbol(), instrument.getName(), instrumentPriceUSD * ratesUSD, pricePercentage, instrument.getTagInfo().getLabel(), instrument.getInternalId(), instrument.getSupportedRicList()!=null && !instrument.getSupportedRicList().isEmpty()?instrument.getSupportedRicList().get(0):"", isFav, instrument.isFractionEnabled(), instrument.getStreamingRic(),instrument.getSupportedRicList()!=null && instrument.getSupportedRicList().size()>1?instrument.getSupportedRicList().get(1):"",instrument.getSymbol(),instrument.getPublicTags(),instrument.getInstrumentStatus()));

                // Favourite state is read from the portfolio again and set on the new row after
                // construction.
                arrayListOtherPicks.get(i).setFav(AppUtils.isPortfolioSymbol(instrument.getInternalId()));
                // Each RIC is added once, so repeated loads do not repeat topics.
                if (!streamingRic.contains(instrument.getStreamingRic())) {
                    streamingRic.add(instrument.getStreamingRic());
                }
            }
            // Topics are subscribed right away only when the user config reports "market_open";
            // otherwise subscription happens on a "success" connection broadcast.
            if (ApplicationData.instance.getUserConfigResponse()!=null && ApplicationData.instance.getUserConfigResponse().getData()!=null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus()!=null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                try {
                    AppUtils.subscribeToTopics(streamingRic);
                } catch (MqttException e) {
                    e.printStackTrace();
                }
            }
            // The overlay is hidden and the adapter refreshed only after the whole response is
            // processed.
            progressBar.setVisibility(View.GONE);
            otherPicksAdapterNew.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Ends the stream subscription first, then drops the MQTT topics if a client is set, then
     * removes the receivers, which onPause may already have removed.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient,  streamingRic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    /**
     * Receivers are removed whenever the activity leaves the foreground, so quotes arriving while
     * paused are not applied.
     */
    @Override
    public final void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try{
            // Registered on each resume and removed in onPause and onDestroy.
            LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
