/*
 * Shows a paged list of instruments for the category passed in the intent, keeps their prices live
 * from MQTT quotes, and lets the user sort the list, open a buy screen or toggle watchlist
 * membership. onCreate reads the intent, binds the views and subscribes three observers, then
 * initRecyclerView waits for a conversion rate before it builds the adapter and requests the first
 * page. Server results arrive through onError2 and onComplete by endpoint name. Each page is
 * appended to both the shown list and a master copy, and its streaming RICs are collected for MQTT
 * subscription. The broadcast receivers registered in onResume patch quote data into matching
 * rows. Sorting either restarts server paging or re-sorts the master copy locally by percentage
 * change.
 */
package com.talvaren.android.activity.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.search.adapter.TopStockAdapter;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;

import app.callback4.DialogListener;
import app.callback4.JsonTextListener;
import app.market.listing.MarketPageResponse;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import compat.ColorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;

public class GlobalSearchTopStockListActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback,
        JsonTextListener, TopStockAdapter.TopStockActionListener {

    private static final String TAG = DashboardFragment.class.getName();
    public static final int DEFAULT_VALUE = 0;

    private AppCompatImageView ivBack;
    private AppCompatTextView commonTitle, commonHeader, commonItemCount;
    private CardView cardViewFilter;
    private AppCompatTextView tv_filter_name;
    private FrameLayout progressBar, llNoDataOverlay;
    private AppCompatTextView   txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private LinearLayout linear_no_pro_data;
    private ConstraintLayout constraintLayout;
    private RecyclerView recyclerTopPicks;
    private TopStockAdapter topStockListAdapter;
    private LinearLayoutManager layoutManager;
    private RestRepository repository;
    private ArrayList<Instrument> topPickList;
    int addRemovePosition = -1;
    private ArrayList<Instrument> topPickListMaster;
    /**
     * sortKey and sortOrder are sent with every page request, so a server-side sort stays in force
     * for later pages; all three strings stay empty until the intent or a sort choice sets them.
     */
    private String typeValue = "", sortKey = "", sortOrder = "";
    /**
     * id comes from the intent extra "id" (0 when missing), picks the page size and is sent as the
     * list identifier. page is the next page to request: it starts at 1, rises after each
     * non-empty page and goes back to 1 on a server-side sort.
     */
    private int id = 0, page = 1;
    /**
     * Set only when the last response reported more pages than the one just received; cleared from
     * outside through resetLoadmore.
     */
    private boolean loadmore = false;
    private String desc = "";

    /**
     * RICs of every row loaded so far, kept without duplicates. The list is never cleared in this
     * class, so it keeps growing across pages and sorts.
     */
    ArrayList<String> streamingRic = new ArrayList<>();

    io.reactivex.observers.DisposableObserver<Integer> observer;
    io.reactivex.observers.DisposableObserver<String> watchListObserver, watchListObserverAdd;
    String connectionStatus = "";
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * On a "success" connection broadcast, resubscribes every collected RIC so quotes resume after
     * a reconnect. A missing "connection" extra gives null, and the resulting exception is caught
     * and printed.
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
    public void onBackPressed() {
        finish();
    }

    /**
     * Forwards each "mqttData" broadcast whose payload passes the JSON check to
     * updateTopPickFromMqtt, with the topic used as the RIC to match.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            try {
                String topic = intent.getStringExtra("topic");
                String newData = intent.getStringExtra("newData");
                if (PahoMqttClient.isValidJson(newData))
                    updateTopPickFromMqtt(topic, newData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    QuoteData mqttMessageResponse;
    /**
     * Conversion rate set once initRecyclerView gets a non-null value. Until then it is 0, which
     * would zero every price it multiplies.
     */
    double ratesUSD;

    /**
     * Parses the quote and updates every row whose streaming RIC equals the topic. The update
     * happens only when last price, percent change and net change are all present and the net
     * change is not 0, so a zero-change quote leaves the row as it was. The change label is built
     * from net change, percent and ratesUSD. After the row is marked as MQTT-sourced, its index
     * goes onto the data stream that the observer from onCreate listens to. A parse failure or a
     * null list is caught and printed.
     */
    private void updateTopPickFromMqtt(String s, String data) {
        if (PahoMqttClient.isValidJson(data)) {
            try {
                mqttMessageResponse = new com.google.gson.Gson().fromJson(data, QuoteData.class);
                for (int i = 0; i < topPickList.size(); i++) {
                    if (s != null&& s.equals(topPickList.get(i).getStreamingRic())) {
                        if (mqttMessageResponse.getCfLast() != null
                                && mqttMessageResponse.getPctchng() != null
                                && mqttMessageResponse.getNetchng1() != null
                                && mqttMessageResponse.getNetchng1() != 0) {


                            String mqttChangeLabel = AppUtils.getChangeLabel(mqttMessageResponse.getNetchng1(), mqttMessageResponse.getPctchng(), ratesUSD);

                            if (mqttMessageResponse.getCfLast() != null)
                                topPickList.get(i).setMqttStockPrice(mqttMessageResponse.getCfLast());

                            topPickList.get(i).setMqttPricePercentage(mqttChangeLabel);
                            topPickList.get(i).markFromMqtt();

                            DataStreamHolder.getInstance().setDataStream(i);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // page size is 10 for id 5, otherwise 25
    public void loadTopPicks() {
        // The overlay stays visible until onError2 or onComplete hides it for this endpoint. The
        // request carries the access token, id, page size, page, sortKey and sortOrder.
        progressBar.setVisibility(View.VISIBLE);
        if (id == 5) {
            repository.executeRequest("v1/crafted_master/", this, repository.apiInterfaceProDashboard.getCraftedMaster(ApplicationData.instance.getAccessToken(),
                    id, 10, page, sortKey, sortOrder));
        } else {
            repository.executeRequest("v1/crafted_master/", this, repository.apiInterfaceProDashboard.getCraftedMaster(ApplicationData.instance.getAccessToken(),
                    id, 25, page, sortKey, sortOrder));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_stock_search);

        repository = RestRepository.getInstance();
        topPickList = new ArrayList<>();
        topPickListMaster = new ArrayList<>();

        //position update subscription
        try {
            // Each observer is added to compositeDisposable so that onDestroy disposes all three
            // subscriptions together. A failure to subscribe is swallowed, and the screen then
            // simply gets no updates from that stream.
            observer = new PositionUpdateObserver(this);
            DataStreamHolder.getInstance().getDataStream()
                    .subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e){
            e.toString();
        }

        try {
            watchListObserver = new SearchFilterObserver(GlobalSearchTopStockListActivity.this);
            DataStreamHolder.getInstance().getRemoveWatchListStream()
                    .subscribe(watchListObserver);
            compositeDisposable.add(watchListObserver);
        } catch (Exception e){
            e.toString();
        }

        try {
            watchListObserverAdd = new SearchQueryObserver2(GlobalSearchTopStockListActivity.this);
            DataStreamHolder.getInstance().getAddWatchListStream()
                    .subscribe(watchListObserverAdd);
            compositeDisposable.add(watchListObserverAdd);
        } catch (Exception e){
            e.printStackTrace();
            e.toString();
        }


        // Intent extras may be null, and desc and typeValue are then shown as empty titles. A
        // missing view or extra throws, which is caught here, and the layout is left partly bound.
        try {
            Intent data = getIntent();
            if (data != null) {
                typeValue = data.getStringExtra("type");
                desc = data.getStringExtra("desc");
                id = data.getIntExtra("id", 0);
            }

            repository = RestRepository.getInstance();

            constraintLayout = findViewById(R.id.constraintLayout);
            ivBack = findViewById(R.id.ivBack);
            commonTitle = findViewById(R.id.common_title);
            commonHeader = findViewById(R.id.common_header);
            commonHeader.setText(desc);
            commonItemCount = findViewById(R.id.common_item_count);
            cardViewFilter = findViewById(R.id.cardViewFilter);
            progressBar = findViewById(R.id.progress_overlay);
            recyclerTopPicks = findViewById(R.id.recycler_top_stock);
            tv_filter_name = findViewById(R.id.tv_filter_name);
            llNoDataOverlay = findViewById(R.id.ll_no_data_overlay);

            linear_no_pro_data = findViewById(R.id.linear_no_pro_data);
            linear_no_pro_data.setBackgroundResource(R.color.transparent);
            txvNoProTrades = findViewById(R.id.txv_no_pro_trades);
            txvNoProTrades.setText(getString(R.string.no_data_found));
            btnSetupPro = findViewById(R.id.btn_setup_pro);
            btnSetupPro.setVisibility(View.GONE);

            commonTitle.setText(typeValue);

            ivBack.setOnClickListener(new BackButtonClickListener(this));
            cardViewFilter.setOnClickListener(new FilterClickListener(this));

        }catch (Exception e){
            e.printStackTrace();
        }

        // Called with null first. If no rate is available yet, onConversionRateReceived reruns
        // this with the rate.
        initRecyclerView(null);
    }

    @Override
    public void onConversionRateReceived(final Double result) {
        initRecyclerView(result);
    }

    /**
     * requestConversionRate decides the rate from the given value. A null result leaves the
     * progress overlay showing and loads nothing. A non-null result builds the adapter, layout
     * manager and scroll listener, then loads the first page. Each successful call adds one more
     * scroll listener to the same RecyclerView.
     */
    public void initRecyclerView(Double conversionRate) {
        Double ratesUSDoub = new AppUtils().requestConversionRate(conversionRate, GlobalSearchTopStockListActivity.this);
        progressBar.setVisibility(View.VISIBLE);
        if(ratesUSDoub != null) {
            progressBar.setVisibility(View.GONE);
            ratesUSD = ratesUSDoub;
            topStockListAdapter = new TopStockAdapter(this, topPickList, this, ratesUSD);
            layoutManager = new LinearLayoutManager(this);
            recyclerTopPicks.setLayoutManager(layoutManager);
            recyclerTopPicks.setAdapter(topStockListAdapter);
            recyclerTopPicks.addOnScrollListener(new GlobalScrollListener(this));
            loadTopPicks();
        }
    }

    /**
     * Acts only when market-close data is loaded and onboarding is complete. The buy price is the
     * computed stock price times ratesUSD, for example 12.5 × 3.0 = 37.5. ACTIVE opens the buy
     * screen. INACTIVE, CLOSE_ONLY and HALTED each show their own snackbar, and any other status
     * does nothing. The buy call reads entries 0 and 1 of the supported RIC list, so it needs at
     * least two entries; otherwise the exception is caught and nothing opens.
     */
    public void onTopPickClicked(Instrument dataItem) {
        try {
            if (ApplicationData.instance.getMarketCloseResponse().getData() != null) {
                if (AppUtils.checkOnboardingComplete(this)) {
                    PriceChange priceChangeLocal = AppUtils.computeChangeForSymbol(dataItem.getValues().getMarketStatus(), dataItem.getStreamingRic(), ratesUSD, dataItem.getValues());
                    double stockPriceLocal = priceChangeLocal.getStockPrice() * ratesUSD;

                    if (dataItem.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                        ProOrderLauncher.openBuyActivity(
                                this,
                                dataItem.getSymbol(),
                                dataItem.getName(),
                                stockPriceLocal,
                                AppUtils.getRiskLabel(dataItem.getPublicTags()),
                                priceChangeLocal.getPricePercentage(),
                                dataItem.getImage(),
                                dataItem.getSupportedRicList().get(0),
                                dataItem.getInternalId(),
                                dataItem.getValues().getMarketStatus(),
                                dataItem.getSupportedRicList().get(1),
                                dataItem.getStreamingRic(),
                                dataItem.getType()
                        );
                    } else if (dataItem.getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
                        Snackbar.make(this, constraintLayout, ColorUtils.getString(this, R.string.trading_status_inactive),
                                Snackbar.LENGTH_SHORT).show();
                    } else if (dataItem.getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
                        Snackbar.make(this, constraintLayout, ColorUtils.getString(this, R.string.trading_status_close_only),
                                Snackbar.LENGTH_SHORT).show();
                    } else if (dataItem.getInstrumentStatus().equalsIgnoreCase("HALTED")) {
                        Snackbar.make(this, constraintLayout, ColorUtils.getString(this, R.string.trading_status_halted),
                                Snackbar.LENGTH_SHORT).show();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Both branches send the same add/remove request keyed by the instrument's internal id. The
     * server response then flips the row at addRemovePosition. A favourite needs a Yes in the
     * confirmation dialog first, while a non-favourite is tracked in analytics and sent at once.
     * Only one position is remembered, so a second toggle before the first response arrives makes
     * both responses flip the later row.
     */
    public void toggleWatchlist(final int position, final Instrument dataItem, boolean isFav) {
        if(isFav) {
            String message = getResources().getString(R.string.remove_watchlist_dialog) + " " + dataItem.getSymbol() + " " + getResources().getString(R.string.from_watchlist);
            AppUtils.showConfirmationDialog(
                    this,
                    getResources().getString(R.string.app_name),
                    message,
                    getResources().getString(R.string.yes),
                    getResources().getString(R.string.no),
                    new DialogListener() {
                        @Override
                        public void onDialogPositive(DialogInterface dialog) {
                            addRemovePosition = position;
                            RestRepository restRepository = getRepository(GlobalSearchTopStockListActivity.this);
                            InstrumentRequest request = new InstrumentRequest();
                            request.setAppreciateId(dataItem.getInternalId());
                            restRepository.addRemoveWatchlist(GlobalSearchTopStockListActivity.this, (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request));
                        }

                        @Override
                        public void onDialogNegative(DialogInterface dialog) {
                            dialog.dismiss();
                        }
                    });
        } else {
            MixpanelEvents.trackAssetAction(this, "add to wishlist", "GlobalSearchTopStockListActivity", dataItem.getSymbol());

            AnalyticsTracker.sendAssetStatusEvent(this,
                    "add to wishlist", "GlobalSearchTopStockListActivity",
                    true, "", dataItem.getSymbol());
            addRemovePosition = position;
            InstrumentRequest request = new InstrumentRequest();
            request.setAppreciateId(dataItem.getInternalId());
            repository.addRemoveWatchlist(GlobalSearchTopStockListActivity.this, (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request));
        }
    }

    /**
     * An empty or null list hides the rows and the sort card and shows the no-data overlay. Any
     * rows show the list and sort card again.
     */
    public void updateEmptyState(){
        try {
            if (topPickList != null && topPickList.size() > 0) {
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerTopPicks.setVisibility(View.VISIBLE);
                cardViewFilter.setVisibility(View.VISIBLE);
            } else {
                cardViewFilter.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
                recyclerTopPicks.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed body for each endpoint and handles it by endpoint name. A null body or
     * an unknown endpoint does nothing. A ClassCastException from an unexpected body type is
     * caught with everything else.
     */
    @Override
    public void onError2(Object data, String endPoint) {
        try {
            switch (endPoint) {
                case "v1/crafted_master/":
                    progressBar.setVisibility(View.GONE);
                    if (data != null) {
                        MarketPageResponse mpRes = (MarketPageResponse) data;
                        // Only a successful, non-empty page is appended. An empty or failed page
                        // still reaches updateEmptyState, so a first empty page shows the no-data
                        // overlay.
                        if (mpRes.getStatus() && mpRes.getData() != null && mpRes.getData().size() > 0) {
                            // Page count is total records over records per page, rounded up: 60
                            // records at 25 per page gives ceil(2.4) = 3. Page 1 < 3 sets
                            // loadmore, while page 3 leaves it unchanged.
                            double count = Math.ceil(Double.valueOf(mpRes.getPagination().getTotalRecords()) / Double
                                    .valueOf(mpRes.getPagination().getRecordsPerPage()));
                            double current = mpRes.getPagination().getPageNumber();
                            if (current < count) {
                                loadmore = true;
                            }
                            page += 1;
                            topPickList.addAll(mpRes.getData());
                            topPickListMaster.addAll(mpRes.getData());
                            // Every loaded row, not just the new page, gets its favourite flag
                            // re-read from the portfolio check and the response's market status
                            // applied. Its RIC is added to the subscription list if it is new.
                            for (int i = 0; i < topPickList.size(); i++) {
                                topPickList.get(i).setFav(AppUtils.isPortfolioSymbol(topPickList.get(i).getInternalId()));
                                topPickList.get(i).getValues().setMarketStatus(mpRes.getMarketStatus());

                                topPickListMaster.get(i).setFav(AppUtils.isPortfolioSymbol(topPickListMaster.get(i).getInternalId()));
                                topPickListMaster.get(i).getValues().setMarketStatus(mpRes.getMarketStatus());

                                if(!streamingRic.contains(topPickList.get(i).getStreamingRic()))
                                    streamingRic.add(topPickList.get(i).getStreamingRic());
                            }
                            commonItemCount.setText(topPickList.size() + " items");
                            topStockListAdapter.notifyDataSetChanged();
                            // Topics are subscribed only while the market-close status reads
                            // "market_open". Outside those hours the rows keep the server prices.
                            if (ApplicationData.instance.getMarketCloseResponse() != null
                                    && ApplicationData.instance.getMarketCloseResponse().getData() != null
                                    && ApplicationData.instance.getMarketCloseResponse().getData().getStatus() != null
                                    && ApplicationData.instance.getMarketCloseResponse().getData().getStatus().equals("market_open")) {
                                try {
                                    if (streamingRic.size() > 0)
                                        AppUtils.subscribeToTopics(streamingRic);
                                } catch (MqttException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        updateEmptyState();
                    }
                    break;


                case "v1/watchlist/addremove/":
                    if (data != null) {
                        ApiResponse response = (ApiResponse) data;
                        if (response.isStatus()) {
                            // Success flips the favourite flag of the remembered row and redraws.
                            // The shared watchlist is then refreshed so other screens see the
                            // change.
                            topPickList.get(addRemovePosition).setFav(!topPickList.get(addRemovePosition).isFav());
                            topStockListAdapter.notifyDataSetChanged();
                            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                            WatchListManager.getInstance().refreshWatchListSilently();
                        }
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String endPoint) {
        switch (endPoint) {
            case "v1/crafted_master/":
                progressBar.setVisibility(View.GONE);
                updateEmptyState();
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                break;


            case "v1/watchlist/addremove/":
                Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the composite ends all three stream subscriptions made in onCreate. The
        // receivers are unregistered so broadcasts stop reaching a destroyed activity.
        compositeDisposable.dispose();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unregistering before registering keeps each receiver registered once, however often the
        // activity resumes. Registering in onResume and not unregistering in onPause means updates
        // also arrive while the activity is paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(this).registerReceiver
                (broadcastConnectionStatus, new IntentFilter("mqttconnection"));
    }

    @Override
    public void onJsonText(String key, String type) throws JSONException {
        recyclerTopPicks.setVisibility(View.GONE);
        layoutManager.scrollToPositionWithOffset(0, 0);
        sortKey = key;
        sortOrder = type;
        // The list is cleared and, except for the local percent sort, paging restarts, so the next
        // response fills an empty list rather than appending to the previous sort order.
        if (!"percent".equalsIgnoreCase(key)) {
            page = 1;
        }
        if (topPickList != null && topPickList.size() > 0) {
            topPickList.clear();
        }
        try {
            // Whenever the list is reloaded from the server the master copy is cleared too. The
            // reload then rebuilds it from scratch instead of appending to the old rows.
            if (!key.equalsIgnoreCase("percent")) {
                if (topPickListMaster != null && topPickListMaster.size() > 0) {
                    topPickListMaster.clear();
                }
            }
            if (key.equalsIgnoreCase("price")) {
                tv_filter_name.setText(getString(R.string.price));
                loadTopPicks();
            } else if (key.equalsIgnoreCase("percent")) {
                tv_filter_name.setText(getString(R.string.percentage_change));

                // Percent sorting is local: the shown list is refilled from the master copy, so it
                // covers only the pages already loaded. A null or empty order keeps the master
                // order.
                for (int i = 0; i < topPickListMaster.size(); i++) {
                    topPickList.add(topPickListMaster.get(i));
                }

                if (type != null && !type.isEmpty()) {
                    Collections.sort(topPickList, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            Instrument a = (Instrument) o1;
                            Instrument b = (Instrument) o2;
                            PriceChange priceChangeA = AppUtils.computeChangeForSymbol
                                    (a.getValues().getMarketStatus(), a.getStreamingRic(), ratesUSD,
                                            a.getValues());
                            PriceChange priceChangeB = AppUtils.computeChangeForSymbol
                                    (b.getValues().getMarketStatus(), b.getStreamingRic(), ratesUSD,
                                            b.getValues());

                            // Percent strings are expected as "x (y%)". A bare "0" is rewritten to
                            // "0 (0.00%)" so the text between the brackets can be extracted the
                            // same way. For example, "+1.20 (2.50%)" yields 2.50.
                            String firstPer = priceChangeA.getPricePercentage();
                            String secondPer = priceChangeB.getPricePercentage();

                            if (firstPer.equalsIgnoreCase("0")) {
                                firstPer = "0.00";
                                firstPer = "0 (" + firstPer + "%)";
                            }

                            if (secondPer.equalsIgnoreCase("0")) {
                                secondPer = "0.00";
                                secondPer = "0 (" + secondPer + "%)";
                            }

                            // For "desc" the two values are swapped before comparing, so larger
                            // percentages sort first. For example, with 2.50 and 1.00 the compare
                            // becomes (1.00, 2.50) and returns negative, so 2.50 comes first. Any
                            // other order sorts ascending.
                            if (type.equalsIgnoreCase("desc")) {
                                String swapped = firstPer;
                                firstPer = secondPer.substring(secondPer.indexOf("(") + 1,
                                        secondPer.indexOf(")")).replace("%", "");
                                secondPer = swapped.substring(swapped.indexOf("(") + 1,
                                        swapped.indexOf(")")).replace("%", "");

                            } else {
                                firstPer = firstPer.substring(firstPer.indexOf("(") + 1,
                                        firstPer.indexOf(")")).replace("%", "");
                                secondPer = secondPer.substring(secondPer.indexOf("(") + 1,
                                        secondPer.indexOf(")")).replace("%", "");
                            }
                            return Double.compare(Double.parseDouble(firstPer),
                                    Double.parseDouble(secondPer));
                        }
                    });
                }

                topStockListAdapter.notifyDataSetChanged();
                recyclerTopPicks.setVisibility(View.VISIBLE);

            } else if (key.equalsIgnoreCase("alpha")) {
                tv_filter_name.setText(getString(R.string.alphabetically));
                loadTopPicks();
            } else {
                tv_filter_name.setText(getString(R.string.sort));
                loadTopPicks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These static accessors expose private state to code outside the activity. getTopPickList
     * returns the live list itself, so changes made by callers show up in the adapter.
     */
    public static int getId(GlobalSearchTopStockListActivity activity) {
        return activity.id;
    }

    public static LinearLayoutManager getLayoutManager(GlobalSearchTopStockListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isLoadmore(GlobalSearchTopStockListActivity activity) {
        return activity.loadmore;
    }

    public static RestRepository getRepository(GlobalSearchTopStockListActivity activity) {
        return activity.repository;
    }

    public static String getSortKey(GlobalSearchTopStockListActivity activity) {
        return activity.sortKey;
    }

    public static String getSortOrder(GlobalSearchTopStockListActivity activity) {
        return activity.sortOrder;
    }

    public static ArrayList getTopPickList(GlobalSearchTopStockListActivity activity) {
        return activity.topPickList;
    }

    public static TopStockAdapter getTopStockListAdapter(GlobalSearchTopStockListActivity activity) {
        return activity.topStockListAdapter;
    }

    /**
     * Clears the flag that onError2 sets when more pages remain. Nothing in this class clears it,
     * so until an outside caller does, the flag stays set.
     */
    public static void resetLoadmore(GlobalSearchTopStockListActivity activity) {
        activity.loadmore = false;
    }

}
