/*
 * Shows a pro-trading list of instruments in one RecyclerView. The list is a top-picks list, a
 * paged watchlist, or paged company search results, chosen by the tab name and the current search
 * string. Data arrives through RestRepository and TopPicksManager callbacks keyed by endpoint URL
 * and becomes StockInstrument or QuoteItem rows for OtherPicksAdapter or SearchAdapter. Each
 * streaming RIC seen is collected and subscribed over MQTT while the user config reports the
 * market open, and live quotes arrive as local broadcasts that patch row prices in place.
 * Favourite taps share one add/remove endpoint, whose response updates the row position recorded
 * before the request. Order matters: onCreate makes the lists, onCreateView binds views and
 * adapters, and content loads only once a conversion rate is known.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.search.GlobalSearchBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.protradeAdapter.SearchAdapter;
import com.talvaren.android.data_controls.risk_assessment.RecommendedCardAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.callback4.ProfileListener;
import app.callback4.SelectionListener;
import compat.ColorUtils;
import app.market.model.ApiResult;
import app.market.model.QuoteItem;
import app.market.model.SearchHit;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

/**
 * One instance is the callback for its own REST calls, for the conversion-rate request and for
 * TopPicksManager, so every result arrives back on this fragment and is routed by URL or by
 * callback method.
 */
public class WatchListFragment extends Fragment implements ApiCallback, IntListener, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {
    public static final int ZERO_VALUE = 0;
    private static final String TAG = "s";
    /**
     * tabNameBase selects the mode. When it equals the watchlist string resource the watchlist
     * paths run; any other value, including the empty default, takes the top-picks paths.
     * moduleName is overwritten by setupAdapters, loadContent and both search starters.
     */
    private String tabNameBase = "", moduleName = "";
    /**
     * Set by the four-argument constructor, or by onCreateView from the host activity when still
     * null. ProOrderLauncher opens the buy screen with it.
     */
    Context mContext;
    private FrameLayout progressBarWatchList;
    private LinearLayout linearNoTopPicksData;
    private RecyclerView recyclerWatchList;
    private View shimmerlist, cl_main;
    /**
     * view is the Snackbar anchor for the trading-status messages. onCreateView replaces whatever
     * a constructor stored with the inflated constraint layout, so the layout view is the one
     * used.
     */
    View rootView, view;
    private LinearLayout linearNoWatchListData;
    private AppCompatTextView txvWatchListNoDataAvailable;
    private FrameLayout llNoDataOverlaySearch;
    private AppCompatTextView txvNoDataSearch;
    private AppCompatButton btnExploreStocks;
    private AppCompatButton btnReloadTopPicks;
    RecommendedCardAdapter recommendedScreenTopFractionPick, recommendedScreenWatchList;
    ArrayList<StockCard> arrayListOtherPicks2 = new ArrayList<>();
    /**
     * arrayListWatchList and arrayListSearchFraction are read by position in onIntEvent,
     * onIntPairChanged and buildStockRequest. The search list is emptied whenever a non-empty
     * search starts.
     */
    ArrayList<StockCard> arrayListWatchList = new ArrayList<>();
    ArrayList<StockCard> arrayListSearchFraction = new ArrayList<>();

    /**
     * Watchlist paging state. pageNumberWatchList is the last page requested and pageSize is the
     * rows per page. previousTotalWatchList is the item count a scroll listener saw when it last
     * cleared the loading flag; setupAdapters resets all three to 0, 1 and 5.
     */
    private int previousTotalWatchList = 0;
    private boolean loading = false;
    private int pageNumberWatchList = 1;
    private int pageSize = 5;
    /**
     * Search paging mirrors the watchlist fields with ten rows per page. page_search equal to 1
     * makes the next search response replace the results instead of appending to them.
     */
    private int previousTotalSearch = 0;
    private boolean loadingSearch = true;
    private int page_size_search = 10, page_search = 1;


    /**
     * marketStatus comes from the last search response. It is handed to SearchAdapter and decides
     * between last and close price in openQuoteDetails. filtersArray is the search filter sent
     * when the bottom sheet has none selected.
     */
    private String marketStatus = "";
    private String filtersArray = "All";
    /**
     * A non-empty searchString switches row lookups, item counts, favourite requests and
     * live-price updates over to the search results.
     */
    private String searchString = "";

    private String marketStatusWatchList = "";
    ApiResult searchCompanyResponse;
    QuoteData mqttMessageResponse;
    ArrayList<InstrumentListResponse> watchListResponse = new ArrayList<>();
    /**
     * topProPicksResponse keeps the last top-picks or watchlist payload, since both cases in
     * onError2 write it, and onMqttData sizes its scan from it. topProPicksResponse2 is replaced
     * with an empty response on every loadContent call. It is read by position in the top-picks
     * paths of onIntEvent, onIntPairChanged and buildStockRequest.
     */
    InstrumentListResponse topProPicksResponse, topProPicksResponse2;
    /**
     * addRemovePosition and imageFav are stored by onIntPairChanged only when an add/remove
     * request is actually sent.
     */
    int addRemovePosition = -1, addRemovePositionSearchFraction = -1;
    /**
     * Two list adapters, one per non-search mode. They share recyclerWatchList, and whichever
     * setup method ran last decides which one is attached.
     */
    private OtherPicksAdapter otherPicksAdapterWatchList, otherPicksAdapterTopProPicks;
    private SearchAdapter searchCompanyAdapter;
    /**
     * searchList and quotesData are assigned only in onCreate. After that they are cleared and
     * refilled in place by the search starters and by onError2.
     */
    private ArrayList<SearchHit> searchList;
    private ArrayList<QuoteItem> quotesData;

    /**
     * addRemoveProPosition indexes dataList1 and the watchlist adapter's visible picks when an
     * add/remove response removes a watchlist row. addRemoveProPositionSearch indexes quotesData
     * when a search row's liked flag is flipped. imageFav keeps the icon resource passed with the
     * last sent toggle.
     */
    int imageFav, addRemoveProPosition = -1, addRemoveProPositionSearch = -1;

    // MQTT related variables
    ArrayList<StockInstrument> arrayListOtherPicksTopPicks, dataList = new ArrayList<>(), dataList1 = new ArrayList<>();
    /**
     * streamingRic gathers each distinct non-empty streaming RIC from top picks, watchlist pages
     * and search results, and nothing here clears it. It is the topic list subscribed after loads
     * and on reconnect, unsubscribed in onDestroy, and put into some detail intents.
     * arrayListStreamingRic holds only the latest watchlist page's RICs, null or empty ones
     * included.
     */
    ArrayList<String> arrayListStreamingRic, streamingRic = new ArrayList<>();
    private PahoMqttClient pahoMqttClient;
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    private String clientId;
    /**
     * Holds the stream observers made in onCreateView. It is cleared in onDestroyView and disposed
     * in onDestroy.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    io.reactivex.observers.DisposableObserver<Integer> observer;
    io.reactivex.observers.DisposableObserver<String> watchListObserver;
    /**
     * The last connection status string broadcast by the MQTT client. It is updated by
     * broadcastConnectionStatus.
     */
    String connectionStatus = "";
    int connectRetryCount = 0;
    /**
     * priceValue and instrumentPriceUSD are scratch results written by updatePriceForItem for one
     * row. Readers use them right after that call, before the next row overwrites them. ratesUSD
     * is the conversion rate multiplied into displayed prices.
     */
    String priceValue = "";
    double ratesUSD;


    double instrumentPriceUSD = 0.0;
    private int proTabPosition = 0;
    private String fromDashboard = "";


    //MQTT Listener
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast carries one MQTT message: its topic, which is matched against row
            // streaming RICs, and the raw payload. Payloads that fail the JSON check are dropped
            // before any parsing.
            String topic = intent.getStringExtra("topic");
            String data = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(data)) {
                onMqttData(topic, data);
            }
        }
    };

    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // On a success status, compared ignoring case, the whole collected RIC list is
            // subscribed again so live prices resume after a reconnect. With nothing collected no
            // subscription is made. Any exception is caught and logged.
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success") && streamingRic.size() > 0) {
                    AppUtils.subscribeToTopics(streamingRic);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A quantity change only needs a redraw, so each adapter that exists is notified. The
            // watchlist and top-picks adapters exist from onCreateView on; the search adapter
            // exists only after a search has started.
            try {
                if (getOtherPicksAdapterTopProPicks() != null) {
                    getOtherPicksAdapterTopProPicks().notifyDataSetChanged();
                }
                if (getOtherPicksAdapterWatchList() != null) {
                    getOtherPicksAdapterWatchList().notifyDataSetChanged();
                }
                if (getSearchCompanyAdapter() != null) {
                    getSearchCompanyAdapter().notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The framework recreates fragments through this constructor. An instance built this way keeps
     * empty tab and module names, so it falls into the top-picks paths of setupAdapters and
     * loadContent.
     */
    public WatchListFragment() {
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        Double converted = new AppUtils().requestConversionRate(rate, this);
        if (converted != null) {
            ratesUSD = converted;
            loadContent(moduleName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The three receivers registered here are unregistered in onPause. The filter actions must
        // match the strings the senders broadcast.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastUpdateQTY,
                new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
    }

    @Override
    public void onPause() {
        // Mirrors onResume, so live prices, connection changes and quantity updates stop reaching
        // the fragment while it is not resumed.
        super.onPause();
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastUpdateQTY);
    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse data) {
        // Handles a TopPicksManager result the same way onError2 handles the v3/top_picks/
        // payload. The shimmer pair is toggled off in both outcomes. Then either the rows are
        // built and the list shown, or the empty overlay is shown. A non-null response is also
        // passed to onStackListListener.
        ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
        if (data != null) {
            llNoDataOverlaySearch.setVisibility(View.GONE);
            progressBarWatchList.setVisibility(View.GONE);
            applyTopPicks(data);
            onStackListListener.onDetailSelected(data);
            linearNoTopPicksData.setVisibility(View.GONE);
            recyclerWatchList.setVisibility(View.VISIBLE);
        } else {
            linearNoTopPicksData.setVisibility(View.VISIBLE);
            recyclerWatchList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTopPicksEmpty() {
    }

    public void applyTopPicks(InstrumentListResponse topProPicksResponse) {
        // Rebuilds arrayListOtherPicksTopPicks from a response and pushes it into the top-picks
        // adapter. For each row updatePriceForItem runs first, because the row is built from the
        // priceValue and instrumentPriceUSD it leaves; the stored price is instrumentPriceUSD ×
        // ratesUSD, e.g. 10.0 × 3.0 = 30.0. The favourite flag comes from portfolio membership of
        // the internal ID. Rows are built only for market_open or market_close, and both statuses
        // build the same fields.
        try {
            if (topProPicksResponse != null) {
                if (topProPicksResponse.getData() != null) {
                    arrayListOtherPicksTopPicks = new ArrayList<>();
                    // On the dashboard at most the first three instruments are shown.
                    if (fromDashboard.equalsIgnoreCase("ProInvestedUserDashboard")) {

                        // The bound stops at three or at the response size, whichever is smaller,
                        // so a two-item response yields two rows. Dashboard rows take their label
                        // from getRiskLabel of the public tags, while the full list uses the
                        // tag-info label.
                        for (int index = 0; index < 3 && index < topProPicksResponse.getData().size(); index++) {
                            updatePriceForItem(topProPicksResponse, index);
                            boolean isFavourite = AppUtils.isPortfolioSymbol(topProPicksResponse.getData().get(index).getInternalId());
                            // A RIC joins streamingRic only if it is non-null, non-empty and not
                            // already present, so repeated loads never subscribe a topic twice.
                            if (topProPicksResponse.getData().get(index).getStreamingRic() != null) {
                                if (!topProPicksResponse.getData().get(index).getStreamingRic().isEmpty() && !streamingRic.contains(topProPicksResponse.getData().get(index).getStreamingRic())) {
                                    streamingRic.add(topProPicksResponse.getData().get(index).getStreamingRic());
                                }
                            }
                            // The market status is compared case-sensitively; the same fields are
                            // passed for open and closed markets, only the branch taken differs.
                            if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_open")) {
                                arrayListOtherPicksTopPicks.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                        topProPicksResponse.getData().get(index).getImage(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        instrumentPriceUSD * ratesUSD,
                                        priceValue, AppUtils.getRiskLabel(topProPicksResponse.getData().get(index).getPublicTags()),
                                        topProPicksResponse.getData().get(index).getInternalId(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList() != null
                                                ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                        isFavourite,
                                        topProPicksResponse.getData().get(index).isFractionEnabled(),
                                        topProPicksResponse.getData().get(index).getStreamingRic(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getType(),
                                        topProPicksResponse.getData().get(index).getPublicTags(),
                                        topProPicksResponse.getData().get(index).getInstrumentStatus())
                                );
                            } else if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_close")) {
                                arrayListOtherPicksTopPicks.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                        topProPicksResponse.getData().get(index).getImage(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        instrumentPriceUSD * ratesUSD,
                                        priceValue, AppUtils.getRiskLabel(topProPicksResponse.getData().get(index).getPublicTags()),
                                        topProPicksResponse.getData().get(index).getInternalId(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList() != null
                                                ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                        isFavourite,
                                        topProPicksResponse.getData().get(index).isFractionEnabled(),
                                        topProPicksResponse.getData().get(index).getStreamingRic(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getType(),
                                        topProPicksResponse.getData().get(index).getPublicTags(),
                                        topProPicksResponse.getData().get(index).getInstrumentStatus())
                                );
                            }

                        }

                    } else {
                        // Full list with no cap. Here the streaming RIC is collected after the row
                        // is built, while the dashboard branch collects it first; the resulting
                        // set is the same.
                        for (int index = 0; index < topProPicksResponse.getData().size(); index++) {
                            updatePriceForItem(topProPicksResponse, index);
                            boolean isFavourite = AppUtils.isPortfolioSymbol(topProPicksResponse.getData().get(index).getInternalId());
                            if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_open")) {
                                arrayListOtherPicksTopPicks.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                        topProPicksResponse.getData().get(index).getImage(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        instrumentPriceUSD * ratesUSD,
                                        priceValue, topProPicksResponse.getData().get(index).getTagInfo().getLabel(),
                                        topProPicksResponse.getData().get(index).getInternalId(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList() != null
                                                ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                        isFavourite,
                                        topProPicksResponse.getData().get(index).isFractionEnabled(),
                                        topProPicksResponse.getData().get(index).getStreamingRic(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getType(),
                                        topProPicksResponse.getData().get(index).getPublicTags(),
                                        topProPicksResponse.getData().get(index).getInstrumentStatus())
                                );
                            } else if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_close")) {
                                arrayListOtherPicksTopPicks.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                        topProPicksResponse.getData().get(index).getImage(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getName(),
                                        instrumentPriceUSD * ratesUSD,
                                        priceValue, topProPicksResponse.getData().get(index).getTagInfo().getLabel(),
                                        topProPicksResponse.getData().get(index).getInternalId(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList() != null
                                                ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                        isFavourite,
                                        topProPicksResponse.getData().get(index).isFractionEnabled(),
                                        topProPicksResponse.getData().get(index).getStreamingRic(),
                                        topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                        topProPicksResponse.getData().get(index).getName(),
                                        topProPicksResponse.getData().get(index).getType(),
                                        topProPicksResponse.getData().get(index).getPublicTags(),
                                        topProPicksResponse.getData().get(index).getInstrumentStatus())
                                );
                            }
                            if (topProPicksResponse.getData().get(index).getStreamingRic() != null) {
                                if (!topProPicksResponse.getData().get(index).getStreamingRic().isEmpty() && !streamingRic.contains(topProPicksResponse.getData().get(index).getStreamingRic())) {
                                    streamingRic.add(topProPicksResponse.getData().get(index).getStreamingRic());
                                }
                            }
                        }
                    }


                    // Live prices are subscribed only when the user config reports the market
                    // open. Otherwise rows keep the snapshot price computed above. A failed
                    // subscription is logged and the rows still display.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                        try {
                            AppUtils.subscribeToTopics(streamingRic);
                        } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                            mqttException.printStackTrace();
                        }
                    }
                    // A non-empty result replaces the adapter's filtered picks and hides the
                    // progress overlay. An empty one shows the no-top-picks overlay instead of a
                    // blank list, and leaves the progress overlay alone.
                    if (!arrayListOtherPicksTopPicks.isEmpty()) {
                        recyclerWatchList.setVisibility(View.VISIBLE); // Only show if there's data
                        otherPicksAdapterTopProPicks.replaceFilteredPicks(arrayListOtherPicksTopPicks);
                        otherPicksAdapterTopProPicks.notifyDataSetChanged();
                        progressBarWatchList.setVisibility(View.GONE);
                    } else {
                        linearNoTopPicksData.setVisibility(View.VISIBLE); // Show overlay for empty data
                        recyclerWatchList.setVisibility(View.GONE); // RecyclerView remains hidden
                    }
                }

            }

        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    /**
     * Used by the regular screen. The module name drives setupAdapters and loadContent, and the
     * context is what the buy screen is opened with. The view argument is kept only until
     * onCreateView replaces it.
     */
    public WatchListFragment(String tabNameBase, String moduleName, Context context, CoordinatorLayout view) {
        super();
        this.tabNameBase = tabNameBase;
        this.moduleName = moduleName;
        this.mContext = context;
        this.view = view;
    }

    /**
     * Dashboard variant. The module is fixed to proTrade, and fromDashboard switches on the
     * three-row cap in applyTopPicks and getItemCount and the adapter's dashboard flag. It also
     * loads the watchlist without the progress overlay and keeps the shimmer toggle out of
     * onCreateView.
     */
    public WatchListFragment(String tabNameBase, int proTabPosition) {
        super();
        this.tabNameBase = tabNameBase;
        this.moduleName = "proTrade";
        this.fromDashboard = "ProInvestedUserDashboard";
        this.proTabPosition = proTabPosition;
    }


    private RestRepository repository;
    /**
     * Receives each loaded response through onDetailSelected, and the tab name through onSelected
     * after an add/remove response. It is assigned from outside this class.
     */
    public SelectionListener onStackListListener;

    @Override
    public void onIntChanged(final int event) {
        // Fetches the remote-config feature flags. On success it runs the onboarding check when
        // the user config has data; a failed fetch does nothing.
        try {
            RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                @Override
                public void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> flags) {
                    // Price overrides from remote config
                    flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                    flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                    flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                    // The four branches on tab and search string all make the same onboarding
                    // call, so neither value changes the outcome.
                    if (!getTabNameBase().equals(getString(R.string.watchlist))) {
                        if (!getSearchString().isEmpty()) {
                            if (ApplicationData.instance.getUserConfigResponse() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }
                        } else {
                            if (ApplicationData.instance.getUserConfigResponse() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }
                        }
                    } else {
                        if (!getSearchString().isEmpty()) {
                            if (ApplicationData.instance.getUserConfigResponse() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }
                        } else {
                            if (ApplicationData.instance.getUserConfigResponse() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }
                        }
                    }

                }

                @Override
                public void onFailure2(String message) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public ArrayList<QuoteItem> getQuotes() {
        return quotesData;
    }

    @Override
    public void onComplete(String message, String url) {
        try {
            progressBarWatchList.setVisibility(View.GONE);
            switch (url) {
                // A top-picks message hides the shimmer, progress and empty-watchlist views and
                // then toasts the message.
                case "v3/top_picks/":
                    ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
                    progressBarWatchList.setVisibility(View.GONE);
                    linearNoWatchListData.setVisibility(View.GONE);
                    // Toasts need an attached fragment with a context, because this callback can
                    // come after the fragment has left its activity.
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The watchlist message path shows the no-top-picks overlay and hides the list, so
                // the user sees an empty state rather than stale rows.
                case "v2/watchlist/":
                    ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
                    progressBarWatchList.setVisibility(View.GONE);
                    linearNoWatchListData.setVisibility(View.GONE);
                    linearNoTopPicksData.setVisibility(View.VISIBLE);
                    recyclerWatchList.setVisibility(View.GONE);
                    break;
                // Add/remove messages are only toasted; the row is not changed on this path.
                case "v1/watchlist/addremove/":
                    if (getContext() != null && isAdded()) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void onError2(Object data, String url) {
        // Receives the parsed payload for an endpoint URL and casts it to that endpoint's response
        // type. Any exception, a failed cast included, reaches the outer handler and ends
        // processing of that payload.
        try {
            switch (url) {
                case "v3/top_picks/":
                    ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
                    // A null payload shows the no-top-picks overlay and hides the list. A non-null
                    // one is stored in topProPicksResponse, rebuilt into rows when it has data,
                    // and passed to onStackListListener.
                    if (data != null) {
                        llNoDataOverlaySearch.setVisibility(View.GONE);
                        progressBarWatchList.setVisibility(View.GONE);
                        topProPicksResponse = (InstrumentListResponse) data;
                        if (topProPicksResponse.getData() != null) {
                            applyTopPicks(topProPicksResponse);
                        }
                        if (topProPicksResponse != null) {
                            onStackListListener.onDetailSelected(topProPicksResponse);
                        }
                        linearNoTopPicksData.setVisibility(View.GONE);
                        recyclerWatchList.setVisibility(View.VISIBLE);
                    } else {
                        linearNoTopPicksData.setVisibility(View.VISIBLE);
                        recyclerWatchList.setVisibility(View.GONE);
                    }
                    break;
                case "v2/watchlist/":
                    ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
                    if (data != null) {
                        llNoDataOverlaySearch.setVisibility(View.GONE);
                        progressBarWatchList.setVisibility(View.GONE);
                        // The watchlist payload also overwrites topProPicksResponse, which
                        // onMqttData later uses to size its row scan.
                        topProPicksResponse = (InstrumentListResponse) data;
                        if (topProPicksResponse.getData() != null) {
                            // Adds this page to the watchlist; page 1 replaces earlier rows.
                            // Page 1 is requested by loadContent and refreshTopPicks, and later
                            // pages by the scroll listener.
                            applyWatchList(topProPicksResponse);
                        }
                        if (topProPicksResponse != null && onStackListListener != null) {
                            onStackListListener.onDetailSelected(topProPicksResponse);
                        }
                        linearNoTopPicksData.setVisibility(View.GONE);
                        recyclerWatchList.setVisibility(View.VISIBLE);
                    } else {
                        linearNoTopPicksData.setVisibility(View.VISIBLE);
                        recyclerWatchList.setVisibility(View.GONE);
                    }
                    break;
                case "v2/rkd/search_company/":
                    // Search results. Page 1 replaces searchList and quotesData, while later pages
                    // append. After appending, every row in quotesData gets its liked flag from
                    // portfolio membership and its streaming RIC collected, not only the new rows.
                    progressBarWatchList.setVisibility(View.GONE);
                    searchCompanyResponse = (ApiResult) data;
                    if (searchCompanyResponse.getData() != null) {
                        if (searchCompanyResponse.getData().getQuotesData() != null) {
                            int sizeSearch = quotesData.size();
                            marketStatus = searchCompanyResponse.getData().getMarketStatus();
                            if (searchCompanyResponse.getData().getQuotesData().size() > 0) {
                                recyclerWatchList.setVisibility(View.VISIBLE);
                                if (llNoDataOverlaySearch != null && llNoDataOverlaySearch.getVisibility() == View.VISIBLE) {
                                    llNoDataOverlaySearch.setVisibility(View.GONE);
                                }
                                // page_search is 1 for the first response of a new search, because
                                // both search starters reset it. The scroll listener raises it for
                                // later pages.
                                if (page_search == 1) {
                                    searchList.clear();
                                    quotesData.clear();
                                }
                                quotesData.addAll(searchCompanyResponse.getData().getQuotesData());
                                for (int index = 0; index < quotesData.size(); index++) {
                                    if (AppUtils.isPortfolioSymbol(quotesData.get(index).getAppreciateId())) {
                                        quotesData.get(index).setLiked(true);
                                    } else {
                                        quotesData.get(index).setLiked(false);
                                    }
                                    if (quotesData.get(index).getStreamingRic() != null) {
                                        if (!quotesData.get(index).getStreamingRic().isEmpty() && !streamingRic.contains(quotesData.get(index).getStreamingRic())) {
                                            streamingRic.add(quotesData.get(index).getStreamingRic());
                                        }
                                    }
                                }
                                // Same rule as the list modes: live quotes are subscribed only
                                // while the user config reports the market open.
                                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                                    try {
                                        AppUtils.subscribeToTopics(streamingRic);
                                    } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                                        mqttException.printStackTrace();
                                    }
                                }
                                // The adapter is told the market status from this response before
                                // it redraws, so prices use the current status.
                                searchCompanyAdapter.setMarketStatus(marketStatus);
                                try {
                                    searchCompanyAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (quotesData.isEmpty()) {
                                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                                    recyclerWatchList.setVisibility(View.GONE);
                                } else {
                                    llNoDataOverlaySearch.setVisibility(View.GONE);
                                    recyclerWatchList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // An empty page shows the no-data overlay only when it is page 1.
                                // On a later page it means the results ran out, and the rows
                                // already shown stay.
                                if (page_search == 1) {
                                    showSearchNoData();
                                }
                            }
                        } else {
                            if (page_search == 1) {
                                showSearchNoData();
                            }
                        }
                    } else {
                        if (page_search == 1) {
                            showSearchNoData();
                        }
                    }
                    break;
                case "v1/watchlist/addremove/":
                    // The response message is toasted and the shared watchlist state refreshed
                    // silently. Then the row recorded before the request is updated, and the tab
                    // name is reported to onStackListListener whichever branch ran.
                    if (data != null) {
                        ApiResponse watchlistResponse = (ApiResponse) data;
                        Toast.makeText(getActivity(), watchlistResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        WatchListManager.getInstance().refreshWatchListSilently();
                        // On tab 0 with no search, the row at addRemoveProPosition is removed from
                        // both dataList1 and the adapter's visible picks. This keeps the two
                        // aligned for onMqttData, and removing the last row shows the no-watchlist
                        // overlay.
                        if (proTabPosition == 0) {
                            if (searchString.isEmpty()) {
                                dataList1.remove(addRemoveProPosition);
                                otherPicksAdapterWatchList.getVisiblePicks().remove(addRemoveProPosition);
                                otherPicksAdapterWatchList.notifyDataSetChanged();
                                if (otherPicksAdapterWatchList.getVisiblePicks().isEmpty()) {
                                    linearNoWatchListData.setVisibility(View.VISIBLE);
                                    recyclerWatchList.setVisibility(View.GONE);

                                } else {
                                    linearNoWatchListData.setVisibility(View.GONE);
                                    recyclerWatchList.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // In search mode, and on every tab other than 0, the search row at
                                // addRemoveProPositionSearch gets the opposite of what
                                // isPortfolioSymbol reports for it. The search adapter then
                                // redraws.
                                if (AppUtils.isPortfolioSymbol(quotesData.get(addRemoveProPositionSearch).getAppreciateId())) {
                                    quotesData.get(addRemoveProPositionSearch).setLiked(false);
                                } else {
                                    quotesData.get(addRemoveProPositionSearch).setLiked(true);
                                }
                                try {
                                    searchCompanyAdapter.notifyDataSetChanged();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            if (AppUtils.isPortfolioSymbol(quotesData.get(addRemoveProPositionSearch).getAppreciateId())) {
                                quotesData.get(addRemoveProPositionSearch).setLiked(false);
                            } else {
                                quotesData.get(addRemoveProPositionSearch).setLiked(true);
                            }
                            try {
                                searchCompanyAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        onStackListListener.onSelected(tabNameBase);
                    }
                    break;
            }
        } catch (Exception e) {
            String message = e.getMessage();
        }
    }

    public void loadContent(String moduleName) {
        // Starts the first load for the current tab. Any tab other than the watchlist asks
        // TopPicksManager, whose answer comes back through onTopPicksLoaded. The watchlist
        // requests page 1 of pageSize rows, answered under v2/watchlist/. Resetting the page to 1
        // makes applyWatchList replace earlier rows, and the dashboard request skips the progress
        // overlay.
        try {
            this.moduleName = moduleName;
            topProPicksResponse2 = new InstrumentListResponse();
            // A null tabNameBase falls into the watchlist branch, because the null check guards
            // the top-picks test.
            if (tabNameBase != null && !tabNameBase.equalsIgnoreCase(getString(R.string.watchlist))) {
                progressBarWatchList.setVisibility(View.VISIBLE);
                TopPicksManager.getInstance().loadTopPicks(this);
            } else {
                pageNumberWatchList = 1;
                if (fromDashboard.equalsIgnoreCase("ProInvestedUserDashboard")) {
                    repository.getWatchlist(this, pageNumberWatchList, pageSize);
                } else {
                    progressBarWatchList.setVisibility(View.VISIBLE);
                    repository.getWatchlist(this, pageNumberWatchList, pageSize);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startSearch(String search, String moduleName) {
        // Starts or clears a search from the top-picks screen. Paging is reset first so the first
        // response replaces older results. A non-empty string clears the search lists, builds a
        // new SearchAdapter, attaches it with its paging listener and requests page 1. An empty
        // string returns to the top-picks list and reloads it.
        this.moduleName = moduleName;
        page_search = 1;
        previousTotalSearch = 0;
        searchString = search;
        if (searchString.equalsIgnoreCase("")) {
            llNoDataOverlaySearch.setVisibility(View.GONE);
        }
        // The no-data text is filled with the search string up front, so the overlay shows the
        // right words whenever page 1 comes back empty.
        txvNoDataSearch.setText(getString(R.string.text_search_no_data, searchString));
        if (searchString.length() >= 0 && !searchString.isEmpty()) {
            progressBarWatchList.setVisibility(View.VISIBLE);
            searchList.clear();
            quotesData.clear();
            arrayListSearchFraction.clear();
            // The adapter gets searchList and quotesData, which onError2 later clears and fills
            // before notifying it, together with the current rate and market status. Rows report
            // actions to RicWatchlistActionListener.
            searchCompanyAdapter = new SearchAdapter(getActivity(), searchList, quotesData, new RicWatchlistActionListener(this), ratesUSD, marketStatus, SearchAdapter.SEARCH);
            setupSearchRecycler(recyclerWatchList);
            fetchSearchResults(searchString);
            try {
                searchCompanyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // An empty search shows the list again, reloads the tab's content and reattaches the
            // top-picks adapter, which also removes the search paging listener.
            try {
                recyclerWatchList.setVisibility(View.VISIBLE);
                loadContent(this.moduleName);
                setupTopPicksRecycler(recyclerWatchList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as startSearch, except that rows use WatchlistActionListener and an empty string
     * restores the watchlist recycler with its own paging listener.
     */
    public void startSearchByWatchlist(String search, String moduleName) {
        this.moduleName = moduleName;
        page_search = 1;
        previousTotalSearch = 0;
        searchString = search;
        if (searchString.equalsIgnoreCase("")) {
            llNoDataOverlaySearch.setVisibility(View.GONE);
        }
        txvNoDataSearch.setText(getString(R.string.text_search_no_data, searchString));
        if (searchString.length() >= 0 && !searchString.isEmpty()) {
            progressBarWatchList.setVisibility(View.VISIBLE);
            searchList.clear();
            quotesData.clear();
            arrayListSearchFraction.clear();
            searchCompanyAdapter = new SearchAdapter(getActivity(), searchList, quotesData, new WatchlistActionListener(this), ratesUSD, marketStatus, SearchAdapter.SEARCH);
            setupSearchRecycler(recyclerWatchList);
            fetchSearchResults(searchString);
            try {
                searchCompanyAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                recyclerWatchList.setVisibility(View.VISIBLE);
                loadContent(this.moduleName);
                setupWatchListRecycler(recyclerWatchList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void fetchSearchResults(String searchString) {
        // Requests page page_search of page_size_search rows for the pro module. The filter chosen
        // in ViewAllBottomSheet wins when it is non-null and non-empty; otherwise filtersArray,
        // which starts as All, is sent. The answer arrives in onError2 under
        // v2/rkd/search_company/.
        linearNoWatchListData.setVisibility(View.GONE);
        if (ViewAllBottomSheet.getInstance().getSelectedFilterArray() != null && !ViewAllBottomSheet.getInstance().getSelectedFilterArray().equals(""))
            repository.searchCompany(page_search, page_size_search, this, searchString, "pro", ViewAllBottomSheet.getInstance().getSelectedFilterArray());
        else
            repository.searchCompany(page_search, page_size_search, this, searchString, "pro", filtersArray);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        arrayListOtherPicksTopPicks = new ArrayList<>();
        searchList = new ArrayList<>();
        quotesData = new ArrayList<>();
        arrayListStreamingRic = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_watchlist, null, false);
        // Falls back to the host activity, or else the fragment context, when no constructor
        // supplied a context.
        if (mContext == null) {
            mContext = getActivity() != null ? getActivity() : getContext();
        }
        arrayListOtherPicksTopPicks = new ArrayList<>();
        view = rootView.findViewById(R.id.constraintLayout);
        recyclerWatchList = rootView.findViewById(R.id.recyclerWatchList);
        progressBarWatchList = rootView.findViewById(R.id.progress_overlay);
        // Plain adapters so the fields are never null. setupAdapters below replaces the one for
        // the current tab with a configured adapter and attaches it.
        otherPicksAdapterWatchList = new OtherPicksAdapter(getActivity());
        otherPicksAdapterTopProPicks = new OtherPicksAdapter(getActivity());
        txvWatchListNoDataAvailable = rootView.findViewById(R.id.txv_watchlist_no_data_available);

        llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
        txvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);

        recommendedScreenTopFractionPick = new RecommendedCardAdapter(getActivity());
        recommendedScreenWatchList = new RecommendedCardAdapter(getActivity());
        linearNoWatchListData = rootView.findViewById(R.id.linear_no_watchlist_data);
        btnExploreStocks = rootView.findViewById(R.id.btn_explore_stocks);
        btnExploreStocks.setOnClickListener(new SwitchClickListener(this, 15));
        linearNoTopPicksData = rootView.findViewById(R.id.linear_no_top_picks_data);

        btnReloadTopPicks = rootView.findViewById(R.id.btn_reload_top_picks);
        btnReloadTopPicks.setOnClickListener(new ClickRouter(this, 14));

        cl_main = rootView.findViewById(R.id.cl_main);
        shimmerlist = rootView.findViewById(R.id.shimmerlist);
        // Adapters and recycler are set up before any load, because applyTopPicks and
        // applyWatchList write straight into the adapter fields.
        setupAdapters(moduleName);
        // requestConversionRate is asked with no rate. A value returned at once loads content now;
        // otherwise the load is left to onConversionRateReceived, the callback this fragment is
        // passed as.
        Double converted = new AppUtils().requestConversionRate(null, this);
        if (converted != null) {
            ratesUSD = converted;
            loadContent(moduleName);
        }
        try {
            // ItemCountObserver listens on the DataStreamHolder data stream, where onMqttData
            // publishes each updated row position. It is kept in observer and in
            // compositeDisposable, so onDestroyView stops it.
            io.reactivex.disposables.CompositeDisposable disposables = compositeDisposable;
            io.reactivex.Observable positionStream = DataStreamHolder.getInstance().getDataStream();
            ItemCountObserver itemCountObserver = new ItemCountObserver(this);
            observer = itemCountObserver;
            positionStream.subscribe(itemCountObserver);
            disposables.add(itemCountObserver);
        } catch (Exception ignored) {

        }

        try {
            io.reactivex.disposables.CompositeDisposable disposables = compositeDisposable;
            io.reactivex.Observable positionStream = DataStreamHolder.getInstance().getDataStream();
            ItemCountObserver itemCountObserver = new ItemCountObserver(this);
            observer = itemCountObserver;
            positionStream.subscribe(itemCountObserver);
            disposables.add(itemCountObserver);
        } catch (Exception e) {
            e.toString();
        }


        // WatchlistRemovalObserver listens on the remove-watchlist stream and is tracked the same
        // way in watchListObserver and compositeDisposable.
        try {
            io.reactivex.disposables.CompositeDisposable disposables = compositeDisposable;
            io.reactivex.Observable watchListStream = DataStreamHolder.getInstance().getRemoveWatchListStream();
            WatchlistRemovalObserver removalObserver = new WatchlistRemovalObserver(this);
            watchListObserver = removalObserver;
            watchListStream.subscribe(removalObserver);
            disposables.add(removalObserver);
        } catch (Exception e) {
            e.toString();
        }

        // On the dashboard the shimmer stays until data arrives, when onTopPicksLoaded or onError2
        // make this same toggle. Elsewhere it is toggled at once.
        if (!fromDashboard.equalsIgnoreCase("ProInvestedUserDashboard")) {
            ViewUtils.toggleViewPair(shimmerlist, cl_main, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the current observers but leaves the composite usable, so a recreated
        // view can subscribe new ones.
        compositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // dispose is final: any observer added to the composite after this point is disposed as
        // soon as it is added.
        compositeDisposable.dispose();
        try {
            // Unsubscribes each topic collected in streamingRic, but only when an MQTT client
            // object is set; failures are logged.
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
            mqttException.printStackTrace();
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastUpdateQTY);
    }

    public void setupAdapters(String moduleName) {
        // Resets both pagers to page 1 with their default sizes of 5 watchlist rows and 10 search
        // rows. Then it builds the adapter for the current tab with a ProfileListener for buy,
        // open and favourite actions, and attaches it through the matching recycler setup. The
        // watchlist adapter starts empty and is filled by applyWatchList; the top-picks adapter
        // gets the fresh arrayListOtherPicksTopPicks.
        this.moduleName = moduleName;
        arrayListOtherPicksTopPicks = new ArrayList<>();
        arrayListOtherPicksTopPicks.clear();
        previousTotalSearch = 0;
        previousTotalWatchList = 0;
        pageNumberWatchList = 1;
        pageSize = 5;
        page_search = 1;
        page_size_search = 10;
        if (tabNameBase.equals(getString(R.string.watchlist))) {
            otherPicksAdapterWatchList = new OtherPicksAdapter(getActivity(), new ArrayList<>(), new ProfileListener() {
                @Override
                public void onProfileLoaded(StockInstrument position) {
                    // Buying needs a loaded user config and a completed onboarding check. Then the
                    // instrument status, compared ignoring case, decides: ACTIVE opens the buy
                    // screen with the row's details, INACTIVE, CLOSE_ONLY and HALTED each show
                    // their own snackbar, and any other status does nothing.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            if (position.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                //Buy
                                ProOrderLauncher.openBuyActivity(mContext,
                                        position.getStockName(),
                                        position.getStockDescription(),
                                        position.getStockPrice(),
                                        AppUtils.getRiskLabel(position.getPublicTags()),
                                        position.getStockUpDownPercentage(),
                                        position.getStockImage(),
                                        position.getRic(),
                                        position.getAppreciateId(),
                                        position.getMarketStatus(),
                                        position.getRicSymbol(),
                                        position.getStreamingRic(),
                                        position.getType());
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("HALTED")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();
                            }

                        }

                    }
                }

                @Override
                public void onProfileUpdated(StockInstrument position) {
                    //onClick
                    openStockDetails(position);
                }

                @Override
                public void onProfileItem(int position, StockInstrument mData) {
                    //Toggle
                    if (mData.isFav()) {
                        String strMessage = getString(R.string.remove_watchlist_dialog) + " " + mData.getStockName() + " " + getString(R.string.from_watchlist);
                        AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), strMessage, getString(R.string.yes), getString(R.string.no), new OtherPicksDialogListener(WatchListFragment.this, position, mData));
                    } else {
                        addRemoveProPosition = position;
                        requestAddRemoveWatchlist(mData);
                        mData.setFav(!mData.isFav());
                        getOtherPicksAdapterWatchList().notifyDataSetChanged();
                    }
                }
            }, getString(R.string.watchlist), fromDashboard.equalsIgnoreCase("ProInvestedUserDashboard"));
            setupWatchListRecycler(recyclerWatchList);
        } else {
            // Same buy, open and toggle behaviour for top picks. The removal confirmation uses
            // OtherPicksToggleConfirmListener instead.
            otherPicksAdapterTopProPicks = new OtherPicksAdapter(getActivity(), arrayListOtherPicksTopPicks, new ProfileListener() {
                @Override
                public void onProfileLoaded(StockInstrument position) {
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            if (position.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                //Buy
                                ProOrderLauncher.openBuyActivity(mContext,
                                        position.getStockName(),
                                        position.getStockDescription(),
                                        position.getStockPrice(),
                                        AppUtils.getRiskLabel(position.getPublicTags()),
                                        position.getStockUpDownPercentage(),
                                        position.getStockImage(),
                                        position.getRic(),
                                        position.getAppreciateId(),
                                        position.getMarketStatus(),
                                        position.getRicSymbol(),
                                        position.getStreamingRic(),
                                        position.getType());
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();
                            } else if (position.getInstrumentStatus().equalsIgnoreCase("HALTED")) {
                                Snackbar.make(getActivity(), view, ColorUtils.getString(getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();
                            }

                        }

                    }
                }

                @Override
                public void onProfileUpdated(StockInstrument position) {
                    //onClick
                    openStockDetails(position);
                }

                @Override
                public void onProfileItem(int position, StockInstrument mData) {
                    //Toggle
                    if (mData.isFav()) {
                        String strMessage = getString(R.string.remove_watchlist_dialog) + " " + mData.getStockName() + " " + getString(R.string.from_watchlist);
                        AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), strMessage, getString(R.string.yes), getString(R.string.no), new OtherPicksToggleConfirmListener(WatchListFragment.this, position, mData));
                    } else {
                        addRemoveProPosition = position;
                        requestAddRemoveWatchlist(mData);
                        mData.setFav(!mData.isFav());
                        getOtherPicksAdapterTopProPicks().notifyDataSetChanged();
                    }
                }
            }, getString(R.string.top_picks_for_you));
            setupTopPicksRecycler(recyclerWatchList);
        }
    }

    /**
     * proTabPosition 0 makes an add/remove response remove the watchlist row. Any other value
     * makes it re-mark the search row instead.
     */
    public void setProTabPosition(int tabPosition) {
        proTabPosition = tabPosition;
    }

    public void setupWatchListRecycler(RecyclerView recyclerView) {
        // Attaches the watchlist adapter and replaces any paging listener with the watchlist one.
        // All callers pass recyclerWatchList, so the listener calls made on the field affect the
        // same view.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so this list does not hand its scroll to an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);

// Disable default animations
        recyclerView.setItemAnimator(null);

// Check if padding decoration is already added
        if (recyclerView.getItemDecorationCount() < 1) {
            // The padding decoration is added only while the view has none, so switching between
            // list modes does not stack bottom padding.
            int px = AppUtils.dpToPx(requireActivity());
            BottomPaddingDecoration paddingDecoration = new BottomPaddingDecoration(px);
            recyclerView.addItemDecoration(paddingDecoration);
        }

        recyclerView.setAdapter(otherPicksAdapterWatchList);
        // Only one paging listener may run on the shared recycler. Clearing first stops the search
        // listener from requesting search pages while the watchlist is shown.
        recyclerWatchList.clearOnScrollListeners();
        recyclerWatchList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        // Paging is checked when the scroll state changes. With pageSize 5, page 1
                        // fills rows 0 to 4, and reaching row 4 (4 ≥ 5 − 1) requests page 2 and
                        // sets loading. A later state change that sees 10 rows, more than the 0
                        // recorded, clears loading and records 10, so reaching row 9 requests page
                        // 3. Lists of zero or one row never page.
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if (totalItemCount > 1) {
                            // The loading flag is shared with search paging, so both listeners
                            // read and write the same value.
                            if (isLoading() && (totalItemCount > getPreviousTotalWatchList())) {
                                setLoading(false);
                                setPreviousTotalWatchList(totalItemCount);
                            }
                            if (!isLoading() && (lastVisibleItem >= totalItemCount - 1)) {
                                pageNumberWatchList = pageNumberWatchList + 1;
                                loadWatchListPage();
                                setLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                }
        );
    }

    /**
     * Same layout, decoration and paging scheme as the watchlist setup, but for the search.
     * page_search rises, loadSearchPage fetches the next ten results, and previousTotalSearch is
     * the count mark.
     */
    public void setupSearchRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);
        // Disable default animations
        recyclerView.setItemAnimator(null);

// Check if padding decoration is already added
        if (recyclerView.getItemDecorationCount() < 1) {
            int px = AppUtils.dpToPx(requireActivity());
            BottomPaddingDecoration paddingDecoration = new BottomPaddingDecoration(px);
            recyclerView.addItemDecoration(paddingDecoration);
        }

        recyclerView.setAdapter(searchCompanyAdapter);
        recyclerWatchList.clearOnScrollListeners();
        recyclerWatchList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                        if (totalItemCount > 1) {
                            if (isLoading() && (totalItemCount > getPreviousTotalSearch())) {
                                setLoading(false);
                                setPreviousTotalSearch(totalItemCount);
                            }
                            if (!isLoading() && (lastVisibleItem >= totalItemCount - 1)) {
                                page_search = page_search + 1;
                                loadSearchPage(getSearchString());
                                setLoading(true);
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }
                }
        );
    }

    /**
     * Top picks are not paged. The adapter is attached and any paging listener left from an
     * earlier mode is removed.
     */
    public void setupTopPicksRecycler(RecyclerView recyclerView) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setNestedScrollingEnabled(false);

// Disable default animations
        recyclerView.setItemAnimator(null);

// Check if padding decoration is already added
        if (recyclerView.getItemDecorationCount() < 1) {
            int px = AppUtils.dpToPx(requireActivity());
            BottomPaddingDecoration paddingDecoration = new BottomPaddingDecoration(px);
            recyclerView.addItemDecoration(paddingDecoration);
        }

        recyclerView.setAdapter(otherPicksAdapterTopProPicks);
        recyclerWatchList.clearOnScrollListeners();
    }

    public void loadSearchPage(String search) {
        // Requests page page_search for the given text with the same filter choice as
        // fetchSearchResults. The progress overlay stays up until onError2 or onComplete hides it.
        progressBarWatchList.setVisibility(View.VISIBLE);
        if (ViewAllBottomSheet.getInstance().getSelectedFilterArray() != null && !ViewAllBottomSheet.getInstance().getSelectedFilterArray().equals("")) {
            repository.searchCompany(page_search, page_size_search, this, search, "pro", ViewAllBottomSheet.getInstance().getSelectedFilterArray());
        } else {
            repository.searchCompany(page_search, page_size_search, this, search, "pro", filtersArray);
        }
    }

    public void loadWatchListPage() {
        // Requests pageNumberWatchList, which the scroll listener has already advanced. Because it
        // is above 1, applyWatchList appends the answer instead of replacing rows.
        progressBarWatchList.setVisibility(View.VISIBLE);
        repository.getWatchlist(this, pageNumberWatchList, pageSize);
    }

    /**
     * Appends one watchlist page; page 1 replaces the rows shown. dataList holds just this page
     * and goes to the adapter through addPicks. dataList1 accumulates every page and backs the
     * row lookups used for live prices.
     */
    public void applyWatchList(InstrumentListResponse topProPicksResponse) throws org.eclipse.paho.client.mqttv3.MqttException {
        if (topProPicksResponse != null) {
            if (topProPicksResponse.getData() != null) {
                // dataList is rebuilt on each call. arrayListStreamingRic is emptied and then
                // replaced with a new list for this page.
                dataList = new ArrayList<>();
                arrayListStreamingRic.clear();
                arrayListStreamingRic = new ArrayList<>();

                if (topProPicksResponse.getData().size() > 0) {
                    for (int index = 0; index < topProPicksResponse.getData().size(); index++) {
                        if (topProPicksResponse.getData().get(index).getStreamingRic() != null) {
                            if (!topProPicksResponse.getData().get(index).getStreamingRic().isEmpty() && !streamingRic.contains(topProPicksResponse.getData().get(index).getStreamingRic())) {
                                streamingRic.add(topProPicksResponse.getData().get(index).getStreamingRic());
                            }
                        }
                        try {
                            // The price comes first, as the row below reads the priceValue and
                            // instrumentPriceUSD it leaves. updatePriceForItem already falls back
                            // to "-" and 0.0 on its own errors.
                            updatePriceForItem(topProPicksResponse, index);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rows are built only for market_open or market_close. Both build the same
                        // fields, with the favourite flag passed as false.
                        if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_open")) {
                            dataList.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                    topProPicksResponse.getData().get(index).getImage(),
                                    topProPicksResponse.getData().get(index).getName(),
                                    topProPicksResponse.getData().get(index).getName(),
                                    instrumentPriceUSD * ratesUSD,
                                    priceValue,
                                    topProPicksResponse.getData().get(index).getTagInfo().getLabel(),
                                    topProPicksResponse.getData().get(index).getInternalId(),
                                    topProPicksResponse.getData().get(index).getSupportedRicList() != null ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                    false,
                                    topProPicksResponse.getData().get(index).isFractionEnabled(),
                                    topProPicksResponse.getData().get(index).getStreamingRic(),
                                    topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                    topProPicksResponse.getData().get(index).getName(),
                                    topProPicksResponse.getData().get(index).getType(),
                                    topProPicksResponse.getData().get(index).getPublicTags(),
                                    topProPicksResponse.getData().get(index).getInstrumentStatus()));
                        } else if (topProPicksResponse.getData().get(index).getValues().getMarketStatus().equals("market_close")) {
                            dataList.add(index, new StockInstrument(topProPicksResponse.getData().get(index).getValues().getMarketStatus(),
                                    topProPicksResponse.getData().get(index).getImage(),
                                    topProPicksResponse.getData().get(index).getName(),
                                    topProPicksResponse.getData().get(index).getName(),
                                    instrumentPriceUSD * ratesUSD,
                                    priceValue,
                                    topProPicksResponse.getData().get(index).getTagInfo().getLabel(),
                                    topProPicksResponse.getData().get(index).getInternalId(),
                                    topProPicksResponse.getData().get(index).getSupportedRicList() != null ? topProPicksResponse.getData().get(index).getSupportedRicList().get(0) : "",
                                    false,
                                    topProPicksResponse.getData().get(index).isFractionEnabled(),
                                    topProPicksResponse.getData().get(index).getStreamingRic(),
                                    topProPicksResponse.getData().get(index).getSupportedRicList().get(1),
                                    topProPicksResponse.getData().get(index).getName(),
                                    topProPicksResponse.getData().get(index).getType(),
                                    topProPicksResponse.getData().get(index).getPublicTags(),
                                    topProPicksResponse.getData().get(index).getInstrumentStatus()));
                        }
                        // The favourite flag is set here from portfolio membership of the internal
                        // ID, replacing the false passed to the constructor.
                        if (AppUtils.isPortfolioSymbol(topProPicksResponse.getData().get(index).getInternalId())) {
                            dataList.get(index).setFav(true);
                        } else {
                            dataList.get(index).setFav(false);
                        }
                        // The streaming RIC of every row is recorded here, even null or empty ones
                        // that streamingRic skips.
                        arrayListStreamingRic.add(topProPicksResponse.getData().get(index).getStreamingRic());
                    }
                }
                // Page 1 clears the accumulated rows, the paging mark and the adapter rows before
                // this page is added, so a reload from page 1 does not keep older rows.
                if (pageNumberWatchList == 1) {
                    dataList1.clear();
                    previousTotalWatchList = 0;
                    otherPicksAdapterWatchList.getVisiblePicks().clear();
                    otherPicksAdapterWatchList.notifyDataSetChanged();
                }
                dataList1.addAll(dataList);

                // Only this page's rows go to addPicks, and dataList1 gets the same rows. This
                // keeps its positions in step for onMqttData, which reads positions from dataList1
                // and writes to the adapter's visible picks. With nothing accumulated at all, the
                // no-watchlist overlay shows.
                if (!dataList1.isEmpty()) {
                    linearNoWatchListData.setVisibility(View.GONE);
                    recyclerWatchList.setVisibility(View.VISIBLE);
                    otherPicksAdapterWatchList.addPicks(dataList);
                    progressBarWatchList.setVisibility(View.GONE);
                } else {
                    linearNoWatchListData.setVisibility(View.VISIBLE);
                    recyclerWatchList.setVisibility(View.GONE);
                }
                // The subscription uses the whole collected RIC list, and only while the user
                // config reports the market open.
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null && ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus().equals("market_open")) {
                    try {
                        AppUtils.subscribeToTopics(streamingRic);
                    } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                        mqttException.printStackTrace();
                    }
                }
            }
        }
    }

    public void updatePriceForItem(InstrumentListResponse response, int index) {
        // Works out display values for one response row from its market status, streaming RIC, the
        // conversion rate and its values. It leaves them in priceValue (the change text) and
        // instrumentPriceUSD rather than returning them, so each caller reads them before pricing
        // the next row. Any failure, such as a bad index or missing values, sets "-" and 0.0, so
        // that row shows a dash and a zero price.
        try {
            Instrument instrument = response.getData().get(index);
            PriceChange priceChange = AppUtils.computeChangeForSymbol(
                    instrument.getValues().getMarketStatus(),
                    instrument.getStreamingRic(),
                    ratesUSD,
                    instrument.getValues()
            );

            priceValue = priceChange.getPricePercentage();
            instrumentPriceUSD = priceChange.getPriceUsd();
        } catch (Exception e) {
            priceValue = "-";
            instrumentPriceUSD = 0.0;
            e.printStackTrace();
        }
    }

    public void openStockDetails(StockInstrument response) {
        // Opens the details screen for a list row. The extra keys are the same set that
        // openQuoteDetails and onIntEvent fill, so the screen gets one shape of input from all
        // three paths. The performer extra is the risk label built from the row's public tags.
        Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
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
    }

    public void openQuoteDetails(int position) {
        // Opens details for a search result only when it has values and a non-zero last price;
        // otherwise the tap does nothing. The price follows marketStatus from the last search
        // response: market_open uses the last price and any other status the close, each times
        // ratesUSD, e.g. 12.5 × 2.0 = 25.0. A zero close or a missing status sends 0.0.
        if (quotesData != null) {
            if (quotesData.get(position) != null) {
                if (quotesData.get(position).getValues() != null) {
                    if (quotesData.get(position).getValues().getCFLAST() != 0.0) {
                        Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
                        intent.putExtra("stockName", quotesData.get(position).getName());
                        intent.putExtra("stockDesc", quotesData.get(position).getDescription());
                        if (this.marketStatus != null) {
                            if (this.marketStatus.equalsIgnoreCase("market_open")) {
                                if (quotesData.get(position).getValues().getCFLAST() != 0.0) {
                                    // Turning the product into a string and parsing it back gives
                                    // the same double.
                                    intent.putExtra("stockPrice", Double.parseDouble(quotesData.get(position).getValues().getCFLAST() * ratesUSD + ""));
                                } else {
                                    intent.putExtra("stockPrice", 0.0);
                                }
                            } else {
                                if (quotesData.get(position).getValues().getCFCLOSE() != 0.0) {
                                    intent.putExtra("stockPrice", Double.parseDouble(quotesData.get(position).getValues().getCFCLOSE() * ratesUSD + ""));
                                } else {
                                    intent.putExtra("stockPrice", 0.0);
                                }
                            }
                        } else {
                            intent.putExtra("stockPrice", 0.0);
                        }
                        // Search results send an empty change value and an empty performer label.
                        intent.putExtra("stockValue", "");
                        intent.putExtra("stockImage", quotesData.get(position).getImage());
                        intent.putExtra("stockMarketStatus", this.marketStatus);
                        intent.putExtra("stockType", quotesData.get(position).getType());
                        intent.putExtra("appreciateId", quotesData.get(position).getAppreciateId());
                        intent.putExtra("stockPerformer", "");
                        intent.putExtra("symbol", quotesData.get(position).getName());
                        // Without a RIC list both RIC extras are empty strings; with one, the
                        // first entry becomes the ric extra.
                        if (quotesData.get(position).getSupportedRicList() != null) {
                            intent.putExtra("ric", quotesData.get(position).getSupportedRicList().get(0));
                        } else {
                            intent.putExtra("ric", "");
                        }
                        // Reads the second RIC directly when a list is present, so such a list is
                        // expected to carry at least two.
                        intent.putExtra("ricSymbol", quotesData.get(position).getSupportedRicList() != null ? quotesData.get(position).getSupportedRicList().get(1) : "");
                        intent.putExtra("streamingRic", quotesData.get(position).getStreamingRic());
                        intent.putExtra("instrument_status", quotesData.get(position).getInstrumentStatus());

                        startActivity(intent);
                    }
                }
            }
        }

    }

    public void openGlobalSearch() {
        // Global search opens only from the watchlist tab; on any other tab the call does nothing.
        if (tabNameBase.equals(getString(R.string.watchlist))) {
            new GlobalSearchBottomSheet().show(requireActivity().getSupportFragmentManager(), "globalSearch");
        }
    }

    @Override
    public void onIntEvent(int event) {
        // Opens details for a row after fetching the remote-config price flags, so nothing opens
        // until the fetch succeeds, and a failed fetch opens nothing. With search text the row
        // comes from arrayListSearchFraction. Otherwise it comes from topProPicksResponse2 on
        // non-watchlist tabs, or from arrayListWatchList on the watchlist.
        try {
            RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                @Override
                public void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> flags) {
                    // Price overrides from remote config
                    String cardLessThan500Price = flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                    String quoteMediumValuePrice = flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                    String quoteHighValuePrice = flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                    if (getSearchString().length() >= 1) {
                        Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
                        intent.putExtra("stockName", arrayListSearchFraction.get(event).getTitle());
                        intent.putExtra("stockDesc", arrayListSearchFraction.get(event).getSubtitle());
                        String price;
                        // Price tiers compare instrumentPriceUSD, the value left by the last
                        // updatePriceForItem call. Below 500 uses the low-tier flag, from 500 to
                        // below 1000 the middle one, and from 1000 up the high one.
                        // An empty flag falls back to price × ratesUSD.
                        if (instrumentPriceUSD < 500) {
                            if (cardLessThan500Price != null && !cardLessThan500Price.equalsIgnoreCase("")) {
                                price = AppUtils.formatTwoDecimals(Double.parseDouble(cardLessThan500Price));
                            } else {
                                Double priceUs = arrayListSearchFraction.get(event).getSuggestedPrice();
                                price = AppUtils.formatTwoDecimals(priceUs * getRatesUSD());
                            }
                        } else {
                            // Example: instrumentPriceUSD 750 with an empty middle flag, suggested
                            // price 10 and rate 3 formats 30.0. A non-empty middle flag such as
                            // 2.5 is formatted and used instead, whatever the row's own suggested
                            // price.
                            if (instrumentPriceUSD >= 500 && instrumentPriceUSD < 1000) {
                                if (quoteMediumValuePrice != null && !quoteMediumValuePrice.equalsIgnoreCase("")) {
                                    price = AppUtils.formatTwoDecimals(Double.parseDouble(quoteMediumValuePrice));
                                } else {
                                    Double priceUs = arrayListSearchFraction.get(event).getSuggestedPrice();
                                    price = AppUtils.formatTwoDecimals(priceUs * getRatesUSD());
                                }
                            } else {
                                if (instrumentPriceUSD >= 1000) {
                                    if (quoteHighValuePrice != null && !quoteHighValuePrice.equalsIgnoreCase("")) {
                                        price = AppUtils.formatTwoDecimals(Double.parseDouble(quoteHighValuePrice));
                                    } else {
                                        Double priceUs = arrayListSearchFraction.get(event).getSuggestedPrice();
                                        price = AppUtils.formatTwoDecimals(priceUs * getRatesUSD());
                                    }
                                } else {
                                    Double priceUs = arrayListSearchFraction.get(event).getSuggestedPrice();
                                    price = AppUtils.formatTwoDecimals(priceUs * getRatesUSD());
                                }
                            }
                        }
                        // If formatting yields an empty string, the raw suggested price times the
                        // rate is sent unformatted.
                        if (!price.isEmpty()) {
                            intent.putExtra("stockPrice", Double.parseDouble(price));
                        } else {
                            intent.putExtra("stockPrice", Double.parseDouble(arrayListSearchFraction.get(event).getSuggestedPrice() * getRatesUSD() + ""));
                        }
                        // stockValue is the priceValue left by the last updatePriceForItem call,
                        // not a value read from this row.
                        intent.putExtra("stockValue", priceValue + "");
                        intent.putExtra("stockImage", arrayListSearchFraction.get(event).getApiImage());
                        intent.putExtra("stockType", arrayListSearchFraction.get(event).getType());
                        intent.putExtra("appreciateId", arrayListSearchFraction.get(event).getAppreciateId());
                        try {
                            intent.putExtra("stockPerformer", AppUtils.getRiskLabel(arrayListSearchFraction.get(event).getPublicTags()));
                        } catch (Exception e) {
                            e.printStackTrace();
                            intent.putExtra("stockPerformer", "");
                        }
                        intent.putExtra("symbol", arrayListSearchFraction.get(event).getSymbol());
                        intent.putExtra("ric", arrayListSearchFraction.get(event).getRic());
                        intent.putExtra("ricSymbol", arrayListSearchFraction.get(event).getRicSymbol());
                        // The streamingRic extra here is the whole collected list, while
                        // openStockDetails and openQuoteDetails send the row's own RIC string.
                        intent.putExtra("streamingRic", streamingRic);
                        intent.putExtra("instrument_status", arrayListSearchFraction.get(event).getInstrumentStatus());
                        startActivity(intent);
                    } else {
                        // Top-picks rows are read by position from topProPicksResponse2, and
                        // updatePriceForItem refreshes the scratch price fields for that row.
                        if (!getTabNameBase().equals(getString(R.string.watchlist))) {
                                Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
                                intent.putExtra("stockName", topProPicksResponse2.getData().get(event).getName());
                                intent.putExtra("stockDesc", topProPicksResponse2.getData().get(event).getName());
                                updatePriceForItem(topProPicksResponse2, event);
                                intent.putExtra("stockPrice", Double.parseDouble("" + ""));
                                intent.putExtra("stockValue", topProPicksResponse2.getData().get(event).getPriceChange());
                                intent.putExtra("stockImage", topProPicksResponse2.getData().get(event).getImage());
                                intent.putExtra("stockType", topProPicksResponse2.getData().get(event).getType());
                                intent.putExtra("appreciateId", topProPicksResponse2.getData().get(event).getInternalId());
                                intent.putExtra("stockPerformer", AppUtils.getRiskLabel(topProPicksResponse2.getData().get(event).getPublicTags()));
                                intent.putExtra("symbol", topProPicksResponse2.getData().get(event).getName());
                                intent.putExtra("ric", topProPicksResponse2.getData().get(event).getSupportedRicList() != null ? topProPicksResponse2.getData().get(event).getSupportedRicList().get(0) : "");
                                intent.putExtra("ricSymbol", topProPicksResponse2.getData().get(event).getSupportedRicList().get(1));
                                intent.putExtra("streamingRic", streamingRic);
                                intent.putExtra("instrument_status", topProPicksResponse2.getData().get(event).getInstrumentStatus());
                                startActivity(intent);
                            } else {
                                // The watchlist branch is wrapped so a bad position or missing
                                // field only logs and opens nothing.
                                try {
                                    Intent intent = new Intent(requireActivity(), StockDetailsActivity.class);
                                    intent.putExtra("stockName", arrayListWatchList.get(event).getTitle());
                                    intent.putExtra("stockDesc", arrayListWatchList.get(event).getSubtitle());
                                    String price;
                                    // Same three price tiers as the search branch, with every
                                    // fallback taken from the watchlist row's suggested price
                                    // times the rate.
                                    if (instrumentPriceUSD < 500) {
                                        if (cardLessThan500Price != null && !cardLessThan500Price.equalsIgnoreCase("")) {
                                            price = AppUtils.formatTwoDecimals(Double.parseDouble(cardLessThan500Price));
                                        } else {
                                            price = AppUtils.formatTwoDecimals(arrayListWatchList.get(event).getSuggestedPrice() * getRatesUSD());
                                        }
                                    } else {
                                        if (instrumentPriceUSD >= 500 && instrumentPriceUSD < 1000) {
                                            if (quoteMediumValuePrice != null && !quoteMediumValuePrice.equalsIgnoreCase("")) {
                                                price = AppUtils.formatTwoDecimals(Double.parseDouble(quoteMediumValuePrice));
                                            } else {
                                                price = AppUtils.formatTwoDecimals(arrayListWatchList.get(event).getSuggestedPrice() * getRatesUSD());
                                            }
                                        } else {
                                            if (instrumentPriceUSD >= 1000) {
                                                if (quoteHighValuePrice != null && !quoteHighValuePrice.equalsIgnoreCase("")) {
                                                    price = AppUtils.formatTwoDecimals(Double.parseDouble(quoteHighValuePrice));
                                                } else {
                                                    price = AppUtils.formatTwoDecimals(arrayListWatchList.get(event).getSuggestedPrice() * getRatesUSD());
                                                }
                                            } else {
                                                price = AppUtils.formatTwoDecimals(arrayListWatchList.get(event).getSuggestedPrice() * getRatesUSD());
                                            }
                                        }
                                    }
                                    if (!price.isEmpty()) {
                                        intent.putExtra("stockPrice", Double.parseDouble(price));
                                    } else {
                                        intent.putExtra("stockPrice", Double.parseDouble(arrayListWatchList.get(event).getSuggestedPrice() * getRatesUSD() + ""));
                                    }
                                    intent.putExtra("stockValue", priceValue);
                                    intent.putExtra("stockImage", arrayListWatchList.get(event).getApiImage());
                                    intent.putExtra("stockType", arrayListWatchList.get(event).getType());
                                    intent.putExtra("appreciateId", arrayListWatchList.get(event).getAppreciateId());
                                    intent.putExtra("stockPerformer", arrayListWatchList.get(event).getStockPerformance());
                                    intent.putExtra("symbol", arrayListWatchList.get(event).getSymbol());
                                    intent.putExtra("ric", arrayListWatchList.get(event).getRic());
                                    intent.putExtra("ricSymbol", arrayListWatchList.get(event).getRicSymbol());
                                    intent.putExtra("streamingRic", streamingRic);
                                    intent.putExtra("instrument_status", arrayListWatchList.get(event).getInstrumentStatus());
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                @Override
                public void onFailure2(String message) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public void showSearchNoData() {
        // Hides the list and shows the search no-data overlay. Its text was set when the search
        // started.
        if (recyclerWatchList != null && recyclerWatchList.getVisibility() == View.VISIBLE) {
            recyclerWatchList.setVisibility(View.GONE);
        }
        llNoDataOverlaySearch.setVisibility(View.VISIBLE);
    }

    public void requestAddRemoveWatchlist(StockInstrument response) {
        // Sends an add/remove request for the row. The same request serves both directions, and
        // the result comes back under v1/watchlist/addremove/.
        repository.addRemoveWatchlist(this, buildInstrumentRequest(response));
    }

    private com.google.gson.JsonObject buildInstrumentRequest(StockInstrument response) {
        // The body is an InstrumentRequest with only the row's appreciate ID set, turned into a
        // JSON object by Gson.
        InstrumentRequest addRemoveRequest = new InstrumentRequest();
        addRemoveRequest.setAppreciateId(response.getAppreciateId());
        Gson gson = new Gson();
        return (com.google.gson.JsonObject) gson.toJsonTree(addRemoveRequest);
    }

    public com.google.gson.JsonObject buildQuoteRequest(int position) {
        // Same body for a search result, taken from quotesData at the given position.
        InstrumentRequest addRemoveRequest = new InstrumentRequest();
        addRemoveRequest.setAppreciateId(quotesData.get(position).getAppreciateId());
        Gson gson = new Gson();
        return (com.google.gson.JsonObject) gson.toJsonTree(addRemoveRequest);
    }

    @Override
    public void onIntPairChanged(int position, int imageResources) {
        // Handles a favourite tap from the card rows. With search text, a row whose icon is the
        // filled watchlist icon needs confirmation and any other row is sent at once; without
        // search text every tap is confirmed. Position and icon are stored only when the request
        // is actually sent, and a declined dialog changes nothing.
        try {
            if (getSearchString().length() >= 1) {
                if (arrayListSearchFraction.get(position).getFav() == R.drawable.ic_watchlist_favourite) {
                    String strMessage = getString(R.string.remove_watchlist_dialog) + " " + arrayListSearchFraction.get(position).getTitle() + " " + getString(R.string.from_watchlist);
                    AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), strMessage, getString(R.string.yes), getString(R.string.no),
                            new DialogListener() {
                                @Override
                                public void onDialogPositive(DialogInterface dialog) {
                                    addRemovePosition = position;
                                    imageFav = imageResources;
                                    repository.addRemoveWatchlist(WatchListFragment.this, buildStockRequest(position));
                                }

                                @Override
                                public void onDialogNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    addRemovePosition = position;
                    imageFav = imageResources;
                    repository.addRemoveWatchlist(this, buildStockRequest(position));
                }
            } else {
                if (!getTabNameBase().equals(getString(R.string.watchlist))) {
                    String strMessage = getTabNameBase().equals(getString(R.string.watchlist)) ? getString(R.string.remove_watchlist_dialog) + " " + arrayListWatchList.get(position).getTitle() + " " + getString(R.string.from_watchlist) :
                            getString(R.string.remove_watchlist_dialog) + " " + topProPicksResponse2.getData().get(position).getName()
                                    + " " + getString(R.string.from_watchlist);
                    AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), strMessage, getString(R.string.yes), getString(R.string.no),
                            new DialogListener() {
                                @Override
                                public void onDialogPositive(DialogInterface dialog) {
                                    addRemovePosition = position;
                                    imageFav = imageResources;
                                    repository.addRemoveWatchlist(WatchListFragment.this, buildStockRequest(position));
                                }

                                @Override
                                public void onDialogNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });
                } else {
                    String strMessage = getTabNameBase().equals(getString(R.string.watchlist)) ? getString(R.string.remove_watchlist_dialog) + " " + arrayListWatchList.get(position).getTitle() + " "+ getString(R.string.from_watchlist) :
                            getString(R.string.remove_watchlist_dialog) + " " + topProPicksResponse2.getData().get(position).getName()
                                    + " " + getString(R.string.from_watchlist);
                    AppUtils.showConfirmationDialog(getActivity(), getString(R.string.app_name), strMessage, getString(R.string.yes), getString(R.string.no),
                            new DialogListener() {
                                @Override
                                public void onDialogPositive(DialogInterface dialog) {
                                    addRemovePosition = position;
                                    imageFav = imageResources;
                                    repository.addRemoveWatchlist(WatchListFragment.this, buildStockRequest(position));
                                }

                                @Override
                                public void onDialogNegative(DialogInterface dialog) {
                                    dialog.dismiss();
                                }
                            });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public com.google.gson.JsonObject buildStockRequest(int position) {
        // Picks the appreciate ID by the same rules as onIntPairChanged: the search row while
        // searching, else the watchlist row, else the internal ID from topProPicksResponse2.
        InstrumentRequest addRemoveRequest = new InstrumentRequest();
        if (getSearchString().length() >= 1) {
            addRemoveRequest.setAppreciateId(arrayListSearchFraction.get(position).getAppreciateId());
        } else {
            if (getTabNameBase().equals(getString(R.string.watchlist))) {
                addRemoveRequest.setAppreciateId(arrayListWatchList.get(position).getAppreciateId());
            } else {
                addRemoveRequest.setAppreciateId(topProPicksResponse2.getData().get(position).getInternalId());
            }
        }
        Gson gson = new Gson();
        return (com.google.gson.JsonObject) gson.toJsonTree(addRemoveRequest);

    }

    public void refreshTopPicks() {
        // Reloads top picks only on the tab named by top_picks_for_u. Every other tab reloads
        // watchlist page 1, with the list shown and the empty overlay hidden until the answer
        // arrives.
        if (tabNameBase.equals(getString(R.string.top_picks_for_u))) {
            progressBarWatchList.setVisibility(View.VISIBLE);
            TopPicksManager.getInstance().loadTopPicks(this);
        } else {
            pageNumberWatchList = 1;
            linearNoTopPicksData.setVisibility(View.GONE);
            recyclerWatchList.setVisibility(View.VISIBLE);
            progressBarWatchList.setVisibility(View.VISIBLE);
            repository.getWatchlist(this, pageNumberWatchList, pageSize);
        }

    }

    public String getTabNameBase() {
        return tabNameBase;
    }

    public String getStreamingRicAt(int position) {
        // Returns the streaming RIC of a row in whichever list is live: search results while
        // searching, top picks on the top_picks_for_u tab, and accumulated watchlist rows
        // otherwise. It must choose the same list that getItemCount counts, or onMqttData reads
        // past the end.
        if (getSearchString().length() >= 0 && !getSearchString().isEmpty()) {
            return quotesData.get(position).getStreamingRic();
        } else {
            return tabNameBase.equals(getString(R.string.top_picks_for_u))
                    ? arrayListOtherPicksTopPicks.get(position).getStreamingRic()
                    : dataList1.get(position).getStreamingRic();
        }
    }

    public int getItemCount(InstrumentListResponse topProPicksResponse) {
        // Counts rows for onMqttData's scan. While searching it is the result count. On the
        // dashboard a response of one to three items gives its own size, e.g. 2 for two items, and
        // a larger one gives the built list's size. Otherwise the top-picks or accumulated
        // watchlist size is used, and a null or empty response skips the dashboard rule.
        if (getSearchString().length() >= 0 && !getSearchString().isEmpty()) {
            return quotesData.size();
        } else if (topProPicksResponse != null
                && topProPicksResponse.getData() != null
                && topProPicksResponse.getData().size() > 0
                && fromDashboard.equalsIgnoreCase("ProInvestedUserDashboard")) {

            // Dashboard with one to three items
            if (topProPicksResponse.getData().size() == 1 ||
                    topProPicksResponse.getData().size() == 2 ||
                    topProPicksResponse.getData().size() == 3) {
                return topProPicksResponse.getData().size(); //return actual 1,2,3
            } else {
                // If dashboard has more than 3 items, return natural length
                return tabNameBase.equals(getString(R.string.top_picks_for_u))
                        ? arrayListOtherPicksTopPicks.size()
                        : dataList1.size();
            }
        } else {
            return tabNameBase.equals(getString(R.string.top_picks_for_u))
                    ? arrayListOtherPicksTopPicks.size()
                    : dataList1.size();
        }
    }


    public SearchAdapter getSearchCompanyAdapter() {
        return searchCompanyAdapter;
    }

    public OtherPicksAdapter getOtherPicksAdapterTopProPicks() {
        return otherPicksAdapterTopProPicks;
    }

    public OtherPicksAdapter getOtherPicksAdapterWatchList() {
        return otherPicksAdapterWatchList;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public double getRatesUSD() {
        return ratesUSD;
    }

    public ArrayList<StockInstrument> getArrayListOtherPicksTopPicks() {
        return arrayListOtherPicksTopPicks;
    }

    public String getSearchString() {
        return searchString;
    }

    public int getPageNumberWatchList() {
        return pageNumberWatchList;
    }


    void onMqttData(String topic, String newData) {
        // Applies one live quote. The payload is parsed as QuoteData and every row is compared
        // with the topic, so all rows sharing that streaming RIC are updated. A row changes only
        // when the last price, net change and previous close are present and the close is not
        // zero. The change text comes from previous close, net change and rate.
        if (PahoMqttClient.isValidJson(newData)) {

            try {
                Gson mqttGson = new Gson();
                mqttMessageResponse = mqttGson.fromJson(newData, QuoteData.class);
                int size = getItemCount(topProPicksResponse);
                for (int position = 0; position < getItemCount(topProPicksResponse); position++) {
                    if (topic != null) {
                        if (topic.equals(getStreamingRicAt(position))) {
                            if (mqttMessageResponse.getCfLast() != null) {
                                if (mqttMessageResponse.getNetchng1() != null) {
                                    if (mqttMessageResponse.getPreviousClose() != null) {
                                        if (mqttMessageResponse.getPreviousClose() != 0.0) {
                                            String change = AppUtils.getChangeLabel(mqttMessageResponse.getPreviousClose(), mqttMessageResponse.getNetchng1(), ratesUSD);
                                            if (searchString.length() >= 0 && !searchString.isEmpty()) {
                                                AppUtils.getChangeText(marketStatus,
                                                        quotesData.get(position).getValues().getCFCLOSE(),
                                                        quotesData.get(position).getValues().getCFLAST(),
                                                        quotesData.get(position).getValues().getCFNETCHNG(),
                                                        quotesData.get(position).getValues().getPCTCHNG(),
                                                        ratesUSD);
                                                // Search rows store the unconverted last price,
                                                // while the list rows below store it multiplied by
                                                // ratesUSD.
                                                quotesData.get(position).getValues().setCFLAST(mqttMessageResponse.getCfLast());
                                            } else {
                                                if (tabNameBase.equals(getString(R.string.top_picks_for_u))) {
                                                    // For list rows the price becomes last × rate, e.g.
                                                    // 20.0 × 3.0 = 60.0. An empty change text keeps the
                                                    // previous percentage.
                                                    arrayListOtherPicksTopPicks.get(position).setStockPrice(mqttMessageResponse.getCfLast() != null ? mqttMessageResponse.getCfLast() * ratesUSD : arrayListOtherPicksTopPicks.get(position).getStockPrice());
                                                    arrayListOtherPicksTopPicks.get(position).setStockUpDownPercentage(change.equals("") ?
                                                            arrayListOtherPicksTopPicks.get(position).getStockUpDownPercentage()
                                                            : change);
                                                } else {
                                                    // Watchlist updates go to the adapter's visible
                                                    // picks at the position found in dataList1, so both
                                                    // must hold the same rows in the same order.
                                                    otherPicksAdapterWatchList.getVisiblePicks().get(position).setStockPrice(mqttMessageResponse.getCfLast() != null ?
                                                            mqttMessageResponse.getCfLast() * ratesUSD : otherPicksAdapterWatchList.getVisiblePicks().get(position).getStockPrice());
                                                    otherPicksAdapterWatchList.getVisiblePicks().get(position).setStockUpDownPercentage(change.equals("") ?
                                                            otherPicksAdapterWatchList.getVisiblePicks().get(position).getStockUpDownPercentage()
                                                            : change);
                                                }
                                            }
                                            // The row position is published on the
                                            // DataStreamHolder data stream, the one the
                                            // ItemCountObserver from onCreateView listens to.
                                            DataStreamHolder.getInstance().setDataStream(position);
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
    }

    public boolean isLoading() {
        // Shared by the watchlist and search scroll listeners. It is true from a page request
        // until a listener sees the item count grow past its recorded mark.
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int getPreviousTotalWatchList() {
        return previousTotalWatchList;
    }

    public void setPreviousTotalWatchList(int totalItemCount) {
        previousTotalWatchList = totalItemCount;
    }

    public int getPreviousTotalSearch() {
        return previousTotalSearch;
    }

    public void setPreviousTotalSearch(int totalItemCount) {
        previousTotalSearch = totalItemCount;
    }


    // Static accessors used by the row listeners and stream observers of this fragment.
    static ArrayList<QuoteItem> getQuoteItems(WatchListFragment fragment) {
        return fragment.quotesData;
    }

    static double getCurrentPrice(WatchListFragment fragment) {
        // Returns ratesUSD, the conversion rate.
        return fragment.ratesUSD;
    }

    static String getExchangeCode(WatchListFragment fragment) {
        // Returns marketStatus from the last search response.
        return fragment.marketStatus;
    }

    static RestRepository getRepository(WatchListFragment fragment) {
        return fragment.repository;
    }

    static View getRootView(WatchListFragment fragment) {
        return fragment.rootView;
    }

    static SearchAdapter getSearchAdapter(WatchListFragment fragment) {
        return fragment.searchCompanyAdapter;
    }

    static ArrayList<SearchHit> getSearchResults(WatchListFragment fragment) {
        return fragment.searchList;
    }

    static String getTabName(WatchListFragment fragment) {
        return fragment.tabNameBase;
    }

    static OtherPicksAdapter getTopPicksAdapter(WatchListFragment fragment) {
        return fragment.otherPicksAdapterTopProPicks;
    }

    static ArrayList<StockInstrument> getTopPicksList(WatchListFragment fragment) {
        return fragment.arrayListOtherPicksTopPicks;
    }

    static OtherPicksAdapter getWatchAdapter(WatchListFragment fragment) {
        return fragment.otherPicksAdapterWatchList;
    }

    static void selectTab(WatchListFragment fragment, int position) {
        // Opens the details screen for the search result at position, with the same rules as
        // openQuoteDetails.
        fragment.openQuoteDetails(position);
    }

    static void setWatchlistPosition(WatchListFragment fragment, int position) {
        // Records the search row that the next add/remove response re-marks.
        fragment.addRemoveProPositionSearch = position;
    }

    static com.google.gson.JsonObject toStockInstrument(WatchListFragment fragment, int position) {
        // Builds the add/remove request body for the search result at position.
        return fragment.buildQuoteRequest(position);
    }

    // Used by the remove-confirmation listeners: the row position and item are recorded the same
    // way as an immediate toggle does it.
    static void removeItemAt(WatchListFragment fragment, int position) {
        fragment.addRemoveProPosition = position;
    }

    static void persistFavorite(WatchListFragment fragment, StockInstrument otherPicksModel) {
        // Sends the add/remove request for the row; same effect as setOtherPickModel.
        fragment.requestAddRemoveWatchlist(otherPicksModel);
    }

    static void setOtherPickPosition(WatchListFragment fragment, int position) {
        // Same effect as removeItemAt: stores the position the next add/remove response acts on.
        fragment.addRemoveProPosition = position;
    }

    static void setOtherPickModel(WatchListFragment fragment, StockInstrument otherPicksModel) {
        fragment.requestAddRemoveWatchlist(otherPicksModel);
    }

    static OtherPicksAdapter getAdapter(WatchListFragment fragment) {
        // Returns the top-picks adapter, as getTopPicksAdapter does.
        return fragment.otherPicksAdapterTopProPicks;
    }
}
