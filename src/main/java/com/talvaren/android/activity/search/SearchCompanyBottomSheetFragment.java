/*
 * A bottom-sheet dialog for searching and browsing stock instruments, news headlines and research
 * posts. The trade, news and research tabs, which are not added in the BYO module, pick what the
 * shared RecyclerView shows. A second tab row picks between two top-picks sources when no query is
 * typed. Requests go through RestRepository with this fragment as callback, and onError2 routes
 * each reply by endpoint string into a per-tab list, a lazily built SearchAdapter and
 * updateEmptyState. Paging state (page, newsPage, pageNumberResearch, loadmore) is reset by
 * clearLists before each fresh load and advanced as replies arrive. Live quotes arrive as local
 * broadcasts registered in onResume and released in onDestroy.
 */
package com.talvaren.android.activity.search;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.x0_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.byo.BasketItem;
import com.talvaren.android.data_controls.protradeAdapter.SearchAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.StockCard;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.api_response_pojo.NewsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.NewsItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

import app.callback4.DialogListener;
import app.callback4.IntListener;
import app.callback4.ProfileListener;
import app.category.CategoryResponse;
import app.market.model.ApiResult;
import app.market.model.QuoteItem;
import app.market.model.SearchHit;
import compat.ColorUtils;
import app.content.model.ContentListResponse;
import app.dispatch.SwitchDispatcher;
import app.pojo.mqtt.QuoteData;
import com.jakewharton.rxbinding2.widget.RxTextView;
import app.pojo.toppicks.InstrumentListResponse;

/**
 * Serves as the callback for REST replies (onError2, onComplete), for the conversion rate, for the
 * top-picks loader and for the adapters' position events (onIntEvent, onIntChanged,
 * onIntPairChanged). All of these run against the same lists and paging fields, so each fresh load
 * must go through clearLists before new rows are appended.
 */
public class SearchCompanyBottomSheetFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements ApiCallback, IntListener, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {

    private static final String TAG = "com.talvaren.android.activity.search.u";
    /**
     * Fraction rows, read by adapter position in onIntEvent, onIntPairChanged and onIntChanged.
     * The position a callback receives must index this list, so it has to stay in step with the
     * adapter showing it. clearLists empties it.
     */
    private ArrayList<StockCard> arrayListFractionPicks;
    /**
     * Rows of the trade tab. Search and top-picks replies append to it page after page,
     * handleMqttMessage updates prices in place, and proAdapter renders this same list object, so
     * it is cleared rather than replaced.
     */
    private ArrayList<StockInstrument> arrayListProPicks;
    ArrayList<NewsItem> arrayListResearchAndPerspective;
    /**
     * Basket items taken from the "existingStocksBasket" argument in onCreateView and scanned by
     * isInBasket. It is assigned only when that argument is present and its string form is not
     * empty.
     */
    private ArrayList<BasketItem> arrayListBuy;

    private RecyclerView recyclerSearchCompany;
    private SearchAdapter searchCompanyAdapter;

    /**
     * Each adapter is built on the first reply for its tab and set on recyclerSearchCompany.
     * clearLists sets all four to null, so the next reply builds a new adapter and attaches it in
     * place of the previous tab's one.
     */
    private SearchAdapter proAdapter;
    private SearchAdapter fractionAdapter;
    private SearchAdapter newsAdapter;
    private SearchAdapter researchAdapter;

    /**
     * Search-hit lists. onIntChanged reads searchFractionList by position in search mode.
     * clearLists empties both.
     */
    private ArrayList<SearchHit> searchProList;
    private ArrayList<SearchHit> searchFractionList;
    /**
     * News rows filled by addNewsItems and shown by newsAdapter.
     */
    private ArrayList<NewsItem> newsList;
    private RestRepository repository;

    private View rootView;
    private CoordinatorLayout coordinatorLayout;
    private TabLayout tabLayoutViewAll;
    private TabLayout tabViewRecentTopPick;
    private AppCompatEditText editTextSearch;
    private ImageView clear_icon;
    private AppCompatImageView im_close1;
    private CardView card_search;
    private ConstraintLayout constraintMoreWords;
    private ConstraintLayout constraintList;
    private FrameLayout llNoDataOverlaySearch;
    private TextView tvNoDataSearch;
    private FrameLayout llNoDataOverlay;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private FrameLayout progress_bar;
    TextView tvNoData;
    TextView txvStockInfo;

    /**
     * Multiplier applied to USD prices before display, for example 12.5 × 83 = 1037.5. It stays 0
     * until requestConversionRate yields a rate, and loadData is only called after that happens.
     */
    private double ratesUSD;
    /**
     * Sent to searchCompany as the trade type. Tab selection sets it to "pro", "news" or
     * "research". The first tab is selected by TabLayout before the listener is attached, so it
     * keeps "fraction" until the user picks a tab.
     */
    private String tradeType = "fraction";

    /**
     * One-based page for trade search and REST top picks. clearLists resets it to 1, and each
     * non-empty page raises it by one. onError2 also tests page > 1 to decide whether to merge
     * top-picks data.
     */
    private int page = 1;
    /**
     * Top-picks data whose item positions line up with the rows built from them. onIntEvent,
     * onIntChanged and buildWatchlistRequest read it by adapter position in browse mode.
     */
    private InstrumentListResponse topProPicksResponse;


    private LinearLayoutManager layoutManager;
    private String marketStatus = "";
    /**
     * Filter sent with every searchCompany call.
     */
    private String filtersArray = "All";
    /**
     * Row position and icon held across the watchlist request, so the "v1/watchlist/addremove/"
     * reply can toggle the right row. The position starts at -1 before any watchlist action.
     */
    int addRemovePosition = -1, imageFav;
    /**
     * Current query. Empty means browse mode, with top picks shown and positions read from
     * topProPicksResponse. Non-empty means search mode, with positions read from the search lists.
     * setSearchString writes it.
     */
    private String searchString = "";

    static final boolean assertionsOff;

    /**
     * Module from the "moduleName" argument: "BYO", "ProTrade" and others. It is overwritten to
     * "ProTrade", "News" or "Research" on tab selection. "BYO" changes taps into basket additions
     * that dismiss this sheet.
     */
    String moduleName = "Fractions";
    /**
     * Chooses the news categories in fetchNewsHeadlines: "pro", "goal" or "change_savings"; any
     * other value requests all three.
     */
    String screen_type = "";

    /**
     * True when the last reply was a full page, so one more page may exist. clearLists sets it to
     * true, resetLoadmore sets it to false, and each reply sets it from its size.
     */
    private boolean loadmore = false;
    /**
     * One-based page for research posts. It only advances when a "v1/post/" reply is not empty.
     */
    private int pageNumberResearch = 1;
    /**
     * Page size sent with every request. The full-page checks in onError2 and onTopPicksLoaded
     * compare against the literal 10, so changing this value also means changing those checks.
     */
    private int pageSize = 10;
    /**
     * Holds the search-text observer so onDestroy can dispose it and stop delivery after the view
     * is gone.
     */
    private io.reactivex.disposables.CompositeDisposable disposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Next-page token for news, sent back on the next fetch. "" asks for the first page.
     */
    private String newsPage = "";
    /**
     * Id of the category named "Research & Perspectives", set by handleCategories. It is null
     * until a category reply has matched, and it is passed as is to both research requests.
     */
    private String researchPerspectiveId;

    // MQTT
    private info.mqtt.android.service.MqttAndroidClient mqttAndroidClient;
    /**
     * Basket sheets for search mode and browse mode respectively. onIntChanged checks isAdded on
     * each so a second tap while a sheet is showing does nothing.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();

    /**
     * Streaming topics of trade rows, deduplicated as search replies arrive. It is resubscribed on
     * a successful connection and on adapter refresh while the market is open, and it is
     * unsubscribed in onDestroy. clearLists does not empty it.
     */
    ArrayList<String> streamingRicList = new ArrayList<>();
    /**
     * Holds the data-stream observer from onCreateView. It is disposed in onDestroy.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    QuoteData mqttMessageResponse;
    String connectionStatus = "";
    private PahoMqttClient pahoMqttClient;
    io.reactivex.observers.DisposableObserver<Integer> observer;
    int connectRetryCount = 0;

    /**
     * Listens for "mqttconnection". When the "connection" extra equals "success" ignoring case and
     * topics are known, it subscribes to them again so quotes resume after a reconnect. A missing
     * extra throws inside the try and is only logged.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                connectionStatus = intent.getStringExtra("connection");
                if (connectionStatus.equalsIgnoreCase("success")) {
                    if (streamingRicList.size() > 0) {
                        AppUtils.subscribeToTopics(streamingRicList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Listens for "mqttData" and forwards the topic and payload to handleMqttMessage, dropping
     * payloads that fail the JSON check.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String topic = intent.getStringExtra("topic");
            String newData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newData)) {
                handleMqttMessage(SearchCompanyBottomSheetFragment.this, topic, newData);
            }
        }
    };

    /**
     * Parses a quote and applies it to every pro pick whose streaming topic equals the message
     * topic. A row is updated only when last price, net change and previous close are all present
     * and previous close is not 0; otherwise it is left as is. The new price is last × ratesUSD,
     * for example 12.5 × 83 = 1037.5. An empty change label keeps the old percentage. Each updated
     * row index is pushed to DataStreamHolder, whose stream this fragment subscribes to in
     * onCreateView. Any exception, such as a parse failure, is logged and the rest of the loop is
     * skipped.
     */
    public static void handleMqttMessage(SearchCompanyBottomSheetFragment fragment, String topic, String newData) {
        try {
            if (PahoMqttClient.isValidJson(newData)) {
                fragment.mqttMessageResponse = new com.google.gson.Gson().fromJson(newData, QuoteData.class);

                // Every matching row is updated, not just the first, so a topic that appears on
                // several rows updates all of them.
                for (int i = 0; i < fragment.arrayListProPicks.size(); i++) {
                    fragment.arrayListProPicks.get(i).getStreamingRic();
                    if (topic != null && topic.equals(fragment.arrayListProPicks.get(i).getStreamingRic())) {
                        QuoteData mqttMessageResponse = fragment.mqttMessageResponse;
                        if (mqttMessageResponse.getCfLast() != null && mqttMessageResponse.getNetchng1() != null && mqttMessageResponse.getPreviousClose() != null) {
                            if (mqttMessageResponse.getPreviousClose() != 0) {
                                double open = mqttMessageResponse.getCfLast();
                                String changeLabel = AppUtils.getChangeLabel(mqttMessageResponse.getPreviousClose(), mqttMessageResponse.getNetchng1(), fragment.ratesUSD);
                                fragment.arrayListProPicks.get(i).setStockPrice(mqttMessageResponse.getCfLast() != null ? mqttMessageResponse.getCfLast() * fragment.ratesUSD : fragment.arrayListProPicks.get(i).getStockPrice());
                                fragment.arrayListProPicks.get(i).setStockUpDownPercentage(changeLabel.equals("") ? fragment.arrayListProPicks.get(i).getStockUpDownPercentage() : changeLabel);
                                DataStreamHolder.getInstance().setDataStream(i);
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
     * Refreshes the trade adapter when quantities change elsewhere, so rows redraw from current
     * data.
     */
    BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (proAdapter != null) {
                    proAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The three receivers are registered on each resume and unregistered together in onDestroy.
     */
    @Override
    public void onResume() {
        super.onResume();
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles top picks from TopPicksManager, used when the second tab of the top-picks row is
     * selected. It acts only while the trade tab is selected. Unlike the REST top-picks path, it
     * replaces topProPicksResponse instead of merging pages. Market status for every built row
     * comes from the first item, and mode 2 matches the value used for the REST top-picks reply.
     */
    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        showProgress(false);
        try {
            if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                if (response == null || !response.isStatus() || response.getData().size() <= 0) {
                    updateEmptyState();
                } else {
                    topProPicksResponse = response;
                    // Example: 10 items turn loadmore on and advance page to 2; 7 items turn it
                    // off.
                    loadmore = (response.getData().size() == 10);
                    page++;
                    arrayListProPicks.addAll(AppUtils.buildStockInstruments(response.getData().get(0).getValues().getMarketStatus(), ratesUSD,
                            response.getData(), 2));
                    updateProAdapter();
                    tvNoData.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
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
     * The first call builds the trade adapter with its buy, details and watchlist handlers and
     * attaches it. Later calls only redraw it, and when the signed-up user's market status is
     * "market_open" they resubscribe to streamingRicList so newly added rows also get live quotes.
     */
    public void updateProAdapter() {
        try {
            if (proAdapter == null) {
                proAdapter = new SearchAdapter(getActivity(), arrayListProPicks, new ProfileListener() {
                    @Override
                    public void onProfileLoaded(StockInstrument instrument) {
                        // Buy tap: logs analytics and hides the keyboard before any checks, so
                        // these events are recorded even when no buy screen opens.
                        MixpanelEvents.trackAssetAction(requireActivity(), "buy", "SearchCompanyBottomSheetFragment", instrument.getStockName());
                        AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "buy", "SearchCompanyBottomSheetFragment", true, "", instrument.getStockName());
                        AppUtils.logScreenEvent(requireActivity(), "Stocks_buy_now_click", "SearchCompanyBottomSheetFragment");
                        AppUtils.hideKeyboardFromFragmentView(requireActivity(), getRootView(SearchCompanyBottomSheetFragment.this));
                        androidx.datastore.preferences.b_2.logStockCardBuyNowClick("Search", instrument.getStockName(), "Pro");
                        // Opening the buy screen needs sign-up data with a pro account and
                        // completed onboarding. "ACTIVE" opens it. "INACTIVE", "CLOSE_ONLY" and
                        // "HALTED" show their own snackbar. Any other status does nothing.
                        if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null && ApplicationData.instance.getSignUpResponse().getData().getProAccount() != null) {
                            if (AppUtils.checkOnboardingComplete(requireActivity())) {
                                if (instrument.getInstrumentStatus().equalsIgnoreCase("ACTIVE")) {
                                    ProOrderLauncher.openBuyActivity(requireActivity(), instrument.getStockName(), instrument.getStockDescription(), instrument.getStockPrice(),
                                            AppUtils.getRiskLabel(instrument.getPublicTags()), instrument.getStockUpDownPercentage(), instrument.getStockImage(),
                                            instrument.getRic(), instrument.getAppreciateId(), instrument.getMarketStatus(), instrument.getRicSymbol(),
                                            instrument.getStreamingRic(), instrument.getType());
                                } else if (instrument.getInstrumentStatus().equalsIgnoreCase("INACTIVE")) {
                                    Snackbar.make(getActivity(), getCoordinatorLayout(SearchCompanyBottomSheetFragment.this),
                                            ColorUtils.getString(getActivity(), R.string.trading_status_inactive), Snackbar.LENGTH_SHORT).show();
                                } else if (instrument.getInstrumentStatus().equalsIgnoreCase("CLOSE_ONLY")) {
                                    Snackbar.make(getActivity(), getCoordinatorLayout(SearchCompanyBottomSheetFragment.this),
                                            ColorUtils.getString(getActivity(), R.string.trading_status_close_only), Snackbar.LENGTH_SHORT).show();
                                } else if (instrument.getInstrumentStatus().equalsIgnoreCase("HALTED")) {
                                    Snackbar.make(getActivity(), getCoordinatorLayout(SearchCompanyBottomSheetFragment.this),
                                            ColorUtils.getString(getActivity(), R.string.trading_status_halted), Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onProfileUpdated(StockInstrument instrument) {
                        Fragment fragment = SearchCompanyBottomSheetFragment.this;
                        try {
                            Intent intent = new Intent(fragment.requireActivity(), StockDetailsActivity.class);
                            intent.putExtra("stockName", instrument.getStockName());
                            intent.putExtra("stockDesc", instrument.getStockDescription());
                            intent.putExtra("stockPrice", instrument.getStockPrice());
                            intent.putExtra("stockValue", instrument.getStockUpDownPercentage());
                            intent.putExtra("stockImage", instrument.getStockImage());
                            intent.putExtra("stockMarketStatus", instrument.getMarketStatus());
                            intent.putExtra("stockType", instrument.getType());
                            intent.putExtra("symbol", instrument.getSymbol());
                            intent.putExtra("appreciateId", instrument.getAppreciateId());
                            intent.putExtra("stockPerformer", AppUtils.getRiskLabel(instrument.getPublicTags()));
                            intent.putExtra("ric", instrument.getRic());
                            intent.putExtra("ricSymbol", instrument.getRicSymbol());
                            intent.putExtra("streamingRic", instrument.getStreamingRic());
                            intent.putExtra("instrument_status", instrument.getInstrumentStatus());
                            fragment.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onProfileItem(int addRemovePosition, StockInstrument instrument) {
                        if (instrument.isFav()) {
                            String message = getResources().getString(R.string.remove_watchlist_dialog) + " " +
                                    instrument.getStockName() + " " +
                                    getResources().getString(R.string.from_watchlist);
                            AppUtils.showConfirmationDialog(getActivity(), getResources().getString(R.string.app_name), message,
                                    getResources().getString(R.string.yes), getResources().getString(R.string.no),
                                    new RemoveDialogListener(new RemoveItemHandler(SearchCompanyBottomSheetFragment.this), addRemovePosition));
                        } else {
                            MixpanelEvents.trackAssetAction(requireActivity(), "add to wishlist", "SearchCompanyBottomSheetFragment", instrument.getStockName());
                            AnalyticsTracker.sendAssetStatusEvent(requireActivity(), "add to wishlist", "SearchCompanyBottomSheetFragment", true, "", instrument.getStockName());
                            SearchCompanyBottomSheetFragment.this.addRemovePosition = addRemovePosition;
                            getRepository(SearchCompanyBottomSheetFragment.this).addRemoveWatchlist(SearchCompanyBottomSheetFragment.this,
                                    buildWatchlistRequest(addRemovePosition));
                        }
                    }
                }, SearchAdapter.SEARCH_PRO);

                // Replaces whatever adapter the shared RecyclerView held, which switches the
                // visible list to trade rows.
                recyclerSearchCompany.setAdapter(proAdapter);
            } else {
                try {
                    proAdapter.notifyDataSetChanged();
                } catch (Exception ape) {
                    ape.printStackTrace();
                }
                // Resubscription happens only on refresh, not on first build. A new adapter's
                // topics are subscribed on a later refresh or on a connection broadcast.
                if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null && ApplicationData.instance.getSignUpResponse().getData().getMarketStatus() != null) {
                    if (ApplicationData.instance.getSignUpResponse().getData().getMarketStatus().equals("market_open")) {
                        try {
                            AppUtils.subscribeToTopics(streamingRicList);
                        } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
                            mqttException.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Both states hide the two no-data overlays. Callers that need an overlay call
     * updateEmptyState afterwards. true shows the progress overlay and hides the list; false does
     * the reverse.
     */
    public void showProgress(boolean bShowProgress) {
        try {
            if (bShowProgress) {
                progress_bar.setVisibility(View.VISIBLE);
                recyclerSearchCompany.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.GONE);
            } else {
                progress_bar.setVisibility(View.GONE);
                recyclerSearchCompany.setVisibility(View.VISIBLE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.GONE);
            }
        } catch (Exception npe) {
            npe.printStackTrace();
        }
    }

    /**
     * Despite its name, this is where replies are handled: it routes on the endpoint string and
     * casts the response to that endpoint's type. The search endpoint is compared exactly, the
     * others ignoring case. Progress is hidden first for every endpoint.
     */
    @Override
    public void onError2(Object response, String endPoint) {
        showProgress(false);
        if (endPoint.equals("v2/rkd/search_company/")) {
            try {
                if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                    // Search reply: quote data is preferred. When it is null or empty, the search
                    // hits are built instead. The last argument of buildStockInstruments names the
                    // source: 0 for quotes, 1 for hits, 2 for top picks. Either way a page of
                    // exactly 10 items allows another page.
                    ApiResult apiResult = (ApiResult) response;
                    String apexId = apiResult.getData().getMarketStatus();
                    List<QuoteItem> proTradeQuoteList = apiResult.getData().getQuotesData();
                    List<SearchHit> fractionList = apiResult.getData().getHits().getItems();
                    if (proTradeQuoteList != null && proTradeQuoteList.size() > 0) {
                        loadmore = (proTradeQuoteList.size() == 10);
                        page++;
                        arrayListProPicks.addAll(AppUtils.buildStockInstruments(apexId,
                                ratesUSD, proTradeQuoteList, 0));
                    } else {
                        loadmore = (fractionList.size() == 10);
                        page++;
                        arrayListProPicks.addAll(AppUtils.buildStockInstruments(apexId,
                                ratesUSD, fractionList, 1));
                    }
                    // Collects each row's streaming topic once, so updateProAdapter and the
                    // connection receiver subscribe to each topic a single time.
                    for (StockInstrument instrument : arrayListProPicks) {
                        if (!streamingRicList.contains(instrument.getStreamingRic())) {
                            streamingRicList.add(instrument.getStreamingRic());
                        }
                    }
                    updateProAdapter();
                }
            } catch (Exception e) {
                // A failure while reading the reply, for example a null hits list, still redraws
                // the trade list, so rows already appended stay visible.
                if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                    updateProAdapter();
                }
                String message = e.toString();
            }
            // Runs for every search reply, whatever the tab and outcome, so the overlays always
            // match the current list.
            updateEmptyState();
        } else if (endPoint.equalsIgnoreCase("v3/top_picks/")) {
            // Merge example: page 1 stores 10 items and page becomes 2. A second reply of 7 items
            // is appended, giving 17, so rows 10–16 match data positions 10–16. The merge runs
            // before the tab check, so it happens even while another tab is selected.
            try {
                InstrumentListResponse topPicksPage = (InstrumentListResponse) response;
                // Later pages are appended so row positions keep matching the response items.
                if (page > 1 && topProPicksResponse != null && topProPicksResponse.getData() != null
                        && topPicksPage != null && topPicksPage.isStatus() && topPicksPage.getData() != null) {
                    topProPicksResponse.getData().addAll(topPicksPage.getData());
                } else {
                    topProPicksResponse = topPicksPage;
                }
                if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                    // A failed or empty page leaves the rows as they are and only refreshes the
                    // overlays.
                    if (topPicksPage == null || !topPicksPage.isStatus() || topPicksPage.getData().size() <= 0) {
                        updateEmptyState();
                    } else {
                        loadmore = (topPicksPage.getData().size() == 10);
                        page++;
                        arrayListProPicks.addAll(AppUtils.buildStockInstruments(topPicksPage.getData().get(0).getValues().getMarketStatus(), ratesUSD,
                                topPicksPage.getData(), 2));
                        updateProAdapter();
                        tvNoData.setVisibility(View.GONE);
                        recyclerSearchCompany.setVisibility(View.VISIBLE);
                        constraintMoreWords.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (endPoint.equalsIgnoreCase("v1/watchlist/addremove/")) {
            // Watchlist reply: only on the trade tab does it refresh the watchlist in the
            // background and flip the stored row's favourite flag. The server message is shown as
            // a toast only while the fragment is still attached.
            if (response != null) {
                try {
                    ApiResponse apiResponse = (ApiResponse) response;
                    if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                        WatchListManager.getInstance().refreshWatchListSilently();
                        arrayListProPicks.get(addRemovePosition).setFav(!arrayListProPicks.get(addRemovePosition).isFav());
                        try {
                            proAdapter.notifyDataSetChanged();
                        } catch (Exception ape) {
                            ape.printStackTrace();
                        }
                    }
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (endPoint.equalsIgnoreCase("v2/news/get_headlines/")) {
            if (response != null) {
                try {
                    NewsResponse newsResponse = (NewsResponse) response;
                    newsResponse.getData().getItems().toString();
                    // Stories are appended when the response holds at least one story, with or
                    // without a next-page token. Otherwise only the empty state is refreshed.
                    if (!newsResponse.getData().getItems().isEmpty()) {
                        // The token is passed back as newsPage on the next fetch. clearLists
                        // resets it to "" to request the first page. Without a token there is no
                        // further page, so a full page with a token alone turns loadmore on.
                        newsPage = newsResponse.getData().getMeta().getNext();
                        loadmore = (newsPage != null && newsResponse.getData().getItems().size() == 10);
                        // Appends the stories before the adapter is built or redrawn, so the
                        // adapter sees the new rows.
                        addNewsItems(newsResponse);
                        try {
                            // The first news page builds the adapter with NewsItemClickListener
                            // and attaches it, replacing the previous tab's adapter. Later pages
                            // only redraw.
                            if (newsAdapter == null) {
                                newsAdapter = new SearchAdapter(getActivity(), new NewsItemClickListener(SearchCompanyBottomSheetFragment.this), SearchAdapter.SEARCH_NEWS, newsList);
                                recyclerSearchCompany.setAdapter(newsAdapter);
                            } else {
                                try {
                                    newsAdapter.notifyDataSetChanged();
                                } catch (Exception ape) {
                                    ape.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateEmptyState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (endPoint.equalsIgnoreCase("v1/category/")) {
            if (response != null) {
                CategoryResponse categoryResponse = (CategoryResponse) response;
                if (categoryResponse.getData() != null) {
                    try {
                        loadmore = (categoryResponse.getData().size() == 10);
                        handleCategories(categoryResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (endPoint.equalsIgnoreCase("v1/post/")) {
            // Posts reply: a non-empty page advances pageNumberResearch and sets loadmore, for
            // example 10 posts → true, 4 → false. An empty page leaves both unchanged but still
            // goes through addResearchItems, which refreshes the overlays.
            if (response != null) {
                ContentListResponse contentListResponse = (ContentListResponse) response;
                try {
                    if (contentListResponse.getData().size() > 0) {
                        pageNumberResearch++;
                        loadmore = (contentListResponse.getData().size() == 10);
                    }
                    addResearchItems(contentListResponse);
                    try {
                        if (researchAdapter == null) {
                            // Built with this fragment as the click target. Later pages only
                            // redraw it.
                            researchAdapter = new SearchAdapter(getActivity(), new ResearchItemClickListener(this), SearchAdapter.SEARCH_RESEARCH, arrayListResearchAndPerspective);
                            recyclerSearchCompany.setAdapter(researchAdapter);
                        } else {
                            try {
                                researchAdapter.notifyDataSetChanged();
                            } catch (Exception ape) {
                                ape.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scans all categories, so if several names match ignoring case, the last one wins. With no
     * match, the previous id, null at first, is kept. Posts are requested either way.
     */
    public void handleCategories(CategoryResponse categoryResponse) {
        try {
            for (int i = 0; i < categoryResponse.getData().size(); i++) {
                if (categoryResponse.getData().get(i).getCategoryName().equalsIgnoreCase("Research & Perspectives")) {
                    researchPerspectiveId = categoryResponse.getData().get(i).getId();
                }
            }
            fetchResearchPerspectives();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests posts for the stored research category at the current research page, with this
     * fragment as callback.
     */
    public void fetchResearchPerspectives() {
        repository.postCmsEntry(pageNumberResearch, pageSize, this, researchPerspectiveId, "");
    }

    /**
     * Keeps only posts whose category is "Research & Perspectives" ignoring case, turning any null
     * field into "" so NewsItem never gets null text. The fourth NewsItem argument is filled with
     * the no_data_available string. Overlays are refreshed afterwards even when nothing was added.
     */
    public void addResearchItems(ContentListResponse contentListResponse) {
        try {
            for (int i = 0; i < contentListResponse.getData().size(); i++) {
                if (contentListResponse.getData().get(i).getCategory().equalsIgnoreCase("Research & Perspectives")) {
                    String title = "", description = "", time = "", link = "";
                    if (contentListResponse.getData().get(i).getExternalLink() != null) {
                        link = contentListResponse.getData().get(i).getExternalLink();
                    }
                    if (contentListResponse.getData().get(i).getTitle() != null) {
                        title = contentListResponse.getData().get(i).getTitle();
                    }
                    if (contentListResponse.getData().get(i).getUpdatedDate() != null) {
                        time = contentListResponse.getData().get(i).getUpdatedDate();
                    }
                    if (contentListResponse.getData().get(i).getDescription() != null) {
                        description = contentListResponse.getData().get(i).getDescription();
                    }
                    String IMAGE_RESEARCH = getActivity().getString(R.string.no_data_available);
                    arrayListResearchAndPerspective.add(new NewsItem(link, title, time, IMAGE_RESEARCH, description, contentListResponse.getData().get(i).getPostId(), contentListResponse.getData().get(i).getSlug()));
                }
            }
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each story to a type-0 NewsItem. The item's date goes into the description slot and the
     * story id into postId. Overlays are refreshed afterwards.
     */
    public void addNewsItems(NewsResponse newsStories) {
        try {
            for (int i = 0; i < newsStories.getData().getItems().size(); i++) {
                NewsItem newsItem = new NewsItem();
                newsItem.setViewType(0);
                newsItem.setNewsTitle(newsStories.getData().getItems().get(i).getNewsItem().getItemMeta().getTitle());
                newsItem.setNewsDescription(newsStories.getData().getItems().get(i).getNewsItem().getItemMeta().getDate());
                newsItem.setImageUrl(newsStories.getData().getItems().get(i).getNewsItem().getItemMeta().getImageUrl());
                newsItem.setPostId(newsStories.getData().getItems().get(i).getStoryId());
                newsList.add(newsItem);
            }
            updateEmptyState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Row tap in fraction mode. With a query, it reads the tapped arrayListFractionPicks row and
     * opens StockDetailsBottomSheet at once. Without one, it reads topProPicksResponse at the same
     * position, but only after remote-config flags arrive. "BYO" adds subProduct "addFractionByo"
     * and dismisses this sheet once the details sheet is shown. An index or parse failure in the
     * search path lands in the outer catch and nothing opens.
     */
    @Override
    public void onIntEvent(int position) {
        try {
                if (searchString.length() > 0) {
                    StockDetailsBottomSheet newFragment = new StockDetailsBottomSheet(requireActivity());
                    Bundle args = new Bundle();
                    args.putString("stockName", arrayListFractionPicks.get(position).getStockName());
                    args.putString("stockDescription", arrayListFractionPicks.get(position).getStockDescription());
                    args.putString("product", "fraction");
                    if (moduleName.equalsIgnoreCase("BYO")) {
                        args.putString("subProduct", "addFractionByo");

                    } else {
                        args.putString("subProduct", "");
                    }
                    if (arrayListFractionPicks.get(position).getPriceText() != null) {
                        args.putDouble("stockPrice", Double.parseDouble(arrayListFractionPicks.get(position).getPriceText().replace("\u20b9", "")));
                    } else {
                        // Without price text the price is converted here, for example 3.2 USD × 83
                        // = 265.6.
                        args.putDouble("stockPrice", arrayListFractionPicks.get(position).getPriceUsd() * ratesUSD);
                    }

                    try {
                        // A failure while building the risk label stores "" instead of stopping
                        // the tap.
                        args.putString("stockPerformer", AppUtils.getRiskLabel(arrayListFractionPicks.get(position).getPerformer()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        args.putString("stockPerformer", "");
                    }
                    args.putString("stockPercentage", "");
                    args.putString("stockImage", arrayListFractionPicks.get(position).getStockImage());
                    args.putString("appreciateID", arrayListFractionPicks.get(position).getAppreciateId());
                    args.putString("ric", arrayListFractionPicks.get(position).getRic());
                    args.putBoolean("fractionEnabled", arrayListFractionPicks.get(position).isFractionEnabled());
                    args.putString("symbol", arrayListFractionPicks.get(position).getSymbol());
                    args.putString("type", arrayListFractionPicks.get(position).getType());
                    newFragment.setArguments(args);
                    newFragment.show(requireActivity().getSupportFragmentManager(), "");
                    if (moduleName.equalsIgnoreCase("BYO")) {
                        dismiss();
                    }
                } else {
                    // Search is not active
                    RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                        @Override
                        public void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> flags) {
                            String Less500 = flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                            String less1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                            String more1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                            StockDetailsBottomSheet newFragment = new StockDetailsBottomSheet(requireActivity());
                            Bundle args = new Bundle();
                            args.putString("stockName", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSymbol());
                            args.putString("stockDescription", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getName());
                            args.putString("product", "fraction");
                            if (moduleName.equalsIgnoreCase("BYO")) {
                                args.putString("subProduct", "addFractionByo");
                            } else {
                                args.putString("subProduct", "");
                            }
                            // The tier price is the last trade while the market is "market_open"
                            // and the close otherwise.
                            double newPrice = 0;
                            if (getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getValues().getMarketStatus().equals("market_open")) {
                                newPrice = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getValues().getCFLAST();
                            } else {
                                newPrice = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getValues().getCFCLOSE();
                            }
                            String lessStr = "";
                            // Tiers are below 500, from 500 to below 1000, and from 1000 up.
                            if (newPrice < 500) {
                                if (Less500 != null && !Less500.equalsIgnoreCase("")) {
                                    lessStr = AppUtils.formatTwoDecimals(Double.parseDouble(Less500));
                                } else {
                                    double d1 = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSuggestedBuy().getSuggestedUnitPrice();
                                    double result = (getRatesUSD(SearchCompanyBottomSheetFragment.this) * d1);
                                    lessStr = AppUtils.formatTwoDecimals(result);
                                }

                            } else if (newPrice >= 500 && newPrice < 1000) {
                                if (less1000 != null && !less1000.equalsIgnoreCase("")) {
                                    lessStr = AppUtils.formatTwoDecimals(Double.parseDouble(less1000));
                                } else {
                                    double d1 = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSuggestedBuy().getSuggestedUnitPrice();
                                    double result = (getRatesUSD(SearchCompanyBottomSheetFragment.this) * d1);
                                    lessStr = AppUtils.formatTwoDecimals(result);
                                }

                            } else if (newPrice >= 1000) {
                                if (more1000 != null && !more1000.equalsIgnoreCase("")) {
                                    lessStr = AppUtils.formatTwoDecimals(Double.parseDouble(more1000));
                                } else {
                                    double d1 = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSuggestedBuy().getSuggestedUnitPrice();
                                    double result = (getRatesUSD(SearchCompanyBottomSheetFragment.this) * d1);
                                    lessStr = AppUtils.formatTwoDecimals(result);
                                }

                            } else {
                                double d1 = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSuggestedBuy().getSuggestedUnitPrice();
                                double result = (getRatesUSD(SearchCompanyBottomSheetFragment.this) * d1);
                                lessStr = AppUtils.formatTwoDecimals(result);
                            }
                            // The tier result is used only in "BYO". Every other module, and BYO
                            // with an empty result, gets suggested unit price × ratesUSD, for
                            // example 3.2 × 83 = 265.6.
                            if (moduleName.equalsIgnoreCase("BYO") && !lessStr.isEmpty()) {
                                args.putDouble("stockPrice", Double.parseDouble(lessStr));
                            } else {
                                double d1 = getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSuggestedBuy().getSuggestedUnitPrice();
                                double result = (getRatesUSD(SearchCompanyBottomSheetFragment.this) * d1);
                                args.putDouble("stockPrice", result);
                            }
                            args.putString("stockPerformer", AppUtils.getRiskLabel(getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getPublicTags()));
                            args.putString("stockPercentage", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getPriceChange());
                            args.putString("stockImage", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getImage());
                            args.putString("appreciateID", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getInternalId());
                            // The list null check guards the "ric" entry. The "ricSymbol" entry
                            // below reads index 1 only when the list has at least two entries,
                            // and is empty otherwise.
                            if (getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList() != null) {
                                args.putString("ric", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList().get(0));
                            } else {
                                args.putString("ric", "");
                            }
                            args.putBoolean("fractionEnabled", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).isFractionEnabled());
                            args.putString("ricSymbol", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList() != null
                                    && getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList().size() > 1
                                    ? getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList().get(1) : "");
                            args.putString("symbol", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSymbol());
                            args.putString("type", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getType());

                            newFragment.setArguments(args);
                            // Shown before this sheet is dismissed in BYO, so the details sheet
                            // stays on screen.
                            newFragment.show(requireActivity().getSupportFragmentManager(), "");
                            if (moduleName.equalsIgnoreCase("BYO")) {
                                dismiss();
                            }
                        }

                        @Override
                        public void onFailure2(String error) {

                        }
                    });

                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watchlist toggle for a fraction row. The state is read from the row's favourite icon
     * drawable. Removal waits for the confirm dialog and sends the request only on "yes"; adding
     * is sent at once. Position and icon are stored before the request so the reply can find the
     * row.
     */
    @Override
    public void onIntPairChanged(int position, int image) {
        try {
            if (arrayListFractionPicks.get(position).getFavouriteIcon() == R.drawable.ic_watchlist_favourite) {
                String message = getResources().getString(R.string.remove_watchlist_dialog) + " " +
                        arrayListFractionPicks.get(position).getStockName() + " " +
                        getResources().getString(R.string.from_watchlist);
                AppUtils.showConfirmationDialog(
                        getActivity(),
                        getResources().getString(R.string.app_name),
                        message,
                        getResources().getString(R.string.yes),
                        getResources().getString(R.string.no),
                        new DialogListener() {
                            @Override
                            public void onDialogPositive(DialogInterface dialog) {
                                addRemovePosition = position;
                                imageFav = image;
                                repository.addRemoveWatchlist(SearchCompanyBottomSheetFragment.this,
                                        buildWatchlistRequest(position));
                            }

                            @Override
                            public void onDialogNegative(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        }
                );
            } else {
                MixpanelEvents.trackAssetAction(
                        requireActivity(),
                        "add to wishlist",
                        "SearchCompanyBottomSheetFragment",
                        arrayListFractionPicks.get(position).getStockName()
                );
                AnalyticsTracker.sendAssetStatusEvent(
                        requireActivity(),
                        "add to wishlist",
                        "SearchCompanyBottomSheetFragment",
                        true,
                        "",
                        arrayListFractionPicks.get(position).getStockName()
                );
                addRemovePosition = position;
                imageFav = image;
                repository.addRemoveWatchlist(this, buildWatchlistRequest(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the watchlist request body. In search mode the trade tab uses the row's id from
     * arrayListProPicks and other tabs send an empty id. In browse mode the id comes from
     * topProPicksResponse at the same position. If the position is out of range or the id is null,
     * the request is sent with no instrument set. Browse mode therefore depends on
     * topProPicksResponse positions matching the rows.
     */
    public com.google.gson.JsonObject buildWatchlistRequest(int position) {
        if (searchString.length() > 0) {
            InstrumentRequest instrumentRequest = new InstrumentRequest();
            if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                instrumentRequest.setInstrument(arrayListProPicks.get(position).getAppreciateId());
            } else {
                instrumentRequest.setInstrument("");
            }
            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(instrumentRequest);
        }

        InstrumentRequest request = new InstrumentRequest();
        if (topProPicksResponse != null
                && topProPicksResponse.getData() != null
                && topProPicksResponse.getData().size() > position
                && topProPicksResponse.getData().get(position).getInternalId() != null) {

            request.setInstrument(topProPicksResponse.getData().get(position).getInternalId());
        }

        return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request);
    }

    /**
     * Resets everything a fresh load depends on: adapters to null so the next reply attaches a new
     * one, pages to their first values, the news token to "", loadmore to true, and all six lists
     * emptied. topProPicksResponse is not cleared here; the next top-picks reply replaces it
     * because page is back at 1.
     */
    public void clearLists() {
        try {
            fractionAdapter = null;
            proAdapter = null;
            newsAdapter = null;
            researchAdapter = null;

            loadmore = true;
            page = 1;
            newsPage = "";
            pageNumberResearch = 1;
            if (arrayListProPicks.size() > 0) {
                arrayListProPicks.clear();
            }
            if (arrayListFractionPicks.size() > 0) {
                arrayListFractionPicks.clear();
            }
            if (searchProList.size() > 0) {
                searchProList.clear();
            }
            if (searchFractionList.size() > 0) {
                searchFractionList.clear();
            }
            if (newsList.size() > 0) {
                newsList.clear();
            }
            if (arrayListResearchAndPerspective.size() > 0) {
                arrayListResearchAndPerspective.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Linear scan of the basket comparing instrument ids ignoring case, stopping at the first
     * match. An empty basket gives false.
     */
    public static boolean isInBasket(SearchCompanyBottomSheetFragment fragment, String instrumentID) {
        boolean isInBasket = false;
        for (int i = 0; i < fragment.arrayListBuy.size(); i++) {
            fragment.arrayListBuy.get(i).getInstrumentId();
            if (fragment.arrayListBuy.get(i).getInstrumentId().equalsIgnoreCase(instrumentID)) {
                isInBasket = true;
                break;
            }
        }
        return isInBasket;
    }

    /**
     * Add tap. Only "BYO" does real work. If the instrument is not in the basket and its sheet is
     * not already showing, it fills the sheet's arguments and dismisses this sheet; a duplicate
     * shows a toast instead. Search mode reads searchFractionList and browse mode reads
     * topProPicksResponse, both at the tapped position. Other modules only call
     * checkOnboardingComplete when a pro account exists, and ignore its result. Nothing happens
     * until the flags fetch succeeds.
     */
    @Override
    public void onIntChanged(int position) {
        try {
            RemoteConfigManager.getInstance().fetchFeatureFlags(new RemoteConfigManager.RemoteConfigCallback<String>() {
                @Override
                public void onFailure2(String error) {
                }

                @Override
                public void onSuccess2(Map<String, com.google.firebase.remoteconfig.FirebaseRemoteConfigValue> flags) {

                    String Less500 = flags.get(RemoteConfigManager.FRACTION_QUOTE_PRICE_LESS_500).asString();
                    String less1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_500_1000).asString();
                    String more1000 = flags.get(RemoteConfigManager.FRACTION_QUOTE_MORE_1000).asString();
                    if (getSearchString(SearchCompanyBottomSheetFragment.this).length() > 0) {
                        if (moduleName.equalsIgnoreCase("BYO")) {
                            if (!isInBasket(SearchCompanyBottomSheetFragment.this, ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getAppreciateId())) {
                                if (bottomSheetFragment.isAdded()) {
                                } else {
                                    bottomSheetFragment.setCancelable(true);
                                    // Shows the basket sheet and returns its arguments bundle
                                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, bottomSheetFragment, getParentFragmentManager(), "viewType", "basket_add");
                                    args.putString("stockName", ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getName());
                                    args.putString("stockDescription", ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getDescription());
                                    args.putDouble("stockPrice", Double.parseDouble(((StockCard) getArrayListFractionPicks(SearchCompanyBottomSheetFragment.this).get(position)).getDisplayPrice().replace("\u20b9", "").replace(",", "")));
                                    args.putString("stockImage", ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getImage());
                                    if (((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getSupportedRicList() != null) {
                                        args.putString("ric", ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getSupportedRicList().get(0));
                                    } else {
                                        args.putString("ric", "");
                                    }
                                    args.putString("appreciateID", ((SearchHit) getSearchFractionList(SearchCompanyBottomSheetFragment.this).get(position)).getSource().getAppreciateId());
                                    args.putDouble("ratesUsd", getRatesUSD(SearchCompanyBottomSheetFragment.this));
                                    bottomSheetFragment.setArguments(args);
                                    // Arguments are set on the sheet before this sheet is
                                    // dismissed.
                                    dismiss();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Selected stock is already added.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null && ApplicationData.instance.getSignUpResponse().getData().getProAccount() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }

                        }
                    } else {
                        if (moduleName.equalsIgnoreCase("BYO")) {
                            if (!isInBasket(SearchCompanyBottomSheetFragment.this, getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getInternalId())) {
                                if (bottomSheetFragmentSecond.isAdded()) {
                                } else {
                                    bottomSheetFragmentSecond.setCancelable(true);
                                    // Shows the basket sheet and returns its arguments bundle
                                    Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragmentSecond, bottomSheetFragmentSecond, getParentFragmentManager(), "viewType", "basket_add");
                                    args.putString("stockName", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSymbol());
                                    args.putString("stockDescription", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getName());
                                    // Browse mode takes names and ids from topProPicksResponse,
                                    // but the price from arrayListFractionPicks at the same
                                    // position, so both must hold the same order.
                                    args.putDouble("stockPrice", Double.parseDouble(((StockCard) getArrayListFractionPicks(SearchCompanyBottomSheetFragment.this).get(position)).getDisplayPrice().replace("\u20b9", "").replace(",", "")));
                                    args.putString("stockImage", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getImage());
                                    if (getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList() != null) {
                                        args.putString("ric", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getSupportedRicList().get(0));
                                    } else {
                                        args.putString("ric", "");
                                    }
                                    args.putString("appreciateID", getTopProPicksResponse(SearchCompanyBottomSheetFragment.this).getData().get(position).getInternalId());
                                    args.putDouble("ratesUsd", getRatesUSD(SearchCompanyBottomSheetFragment.this));
                                    bottomSheetFragmentSecond.setArguments(args);
                                    dismiss();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Selected stock is already added.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (ApplicationData.instance.getSignUpResponse() != null && ApplicationData.instance.getSignUpResponse().getData() != null && ApplicationData.instance.getSignUpResponse().getData().getProAccount() != null) {
                                AppUtils.checkOnboardingComplete(requireActivity());
                            }
                        }
                    }


                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the dialog shows, the sheet's height is set to the screen height minus 150 px, for
     * example 2400 → 2250, and it is expanded. The height is applied on show because the sheet
     * view is only looked up then. Failures, such as a context that is not an Activity, are logged
     * and leave the default size.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {

            androidx.appcompat.app.AppCompatDialog d = (com.google.android.material.bottomsheet.BottomSheetDialog) dialog1;

            Fragment fragment = this;
            try {
                FrameLayout bottomSheet = d.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                bottomSheetBehavior.getState();

                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int height = displayMetrics.heightPixels;

                if (layoutParams != null) {
                    layoutParams.height = height - 150;
                }

                bottomSheet.setLayoutParams(layoutParams);
                // Expanded state
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;
    }

    /**
     * Creates the lists before onCreateView, because the loading started there and the callbacks
     * append to them straight away.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
            repository = RestRepository.getInstance();
            arrayListProPicks = new ArrayList<>();
            arrayListFractionPicks = new ArrayList<>();
            searchProList = new ArrayList<>();
            searchFractionList = new ArrayList<>();
            newsList = new ArrayList<>();
            arrayListResearchAndPerspective = new ArrayList<>();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The rate is passed back through requestConversionRate. Only a non-null result is stored and
     * triggers loadData, so rows are never priced with ratesUSD still 0.
     */
    @Override
    public void onConversionRateReceived(Double ratesUSD) {
        try {
            Double rate = new AppUtils().requestConversionRate(ratesUSD, this);
            if (rate != null) {
                this.ratesUSD = rate;
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a fresh top-picks load. clearLists runs first so paging starts at page 1 and old rows
     * go. The first tab of the top-picks row loads over REST and is answered in onError2. The
     * other tab loads through TopPicksManager and is answered in onTopPicksLoaded.
     */
    public void loadData() {
        try {
            clearLists();
            if (tabViewRecentTopPick.getSelectedTabPosition() == 0) {
                showProgress(true);
                repository.executeRequest("v3/top_picks/", this, repository.apiInterfaceWatchList.getTopPicks(ApplicationData.instance.getAccessToken(), page, pageSize));
            } else {
                if (moduleName.equalsIgnoreCase("ProTrade")) {
                    try {
                        showProgress(true);
                        TopPicksManager.getInstance().loadTopPicks(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        showProgress(true);
                        TopPicksManager.getInstance().loadTopPicks(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds trade, news and research tabs unless the module is "BYO". Without tabs,
     * getSelectedTabPosition returns -1, so the tab-specific branches in onError2,
     * onTopPicksLoaded and updateEmptyState do not run in BYO. The first added tab is selected
     * before the listener is attached, so onTabSelected does not fire for it; onCreateView sets
     * the hint by hand.
     */
    public void setupTabs() {
        try {
            tabLayoutViewAll = rootView.findViewById(R.id.tabLayoutViewAll);
            if (!moduleName.equalsIgnoreCase("BYO")) {
                TabLayout.Tab tradeTab = tabLayoutViewAll.newTab();
                tradeTab.setText(getResources().getString(R.string.trade));
                tradeTab.setIcon(R.drawable.ic_transactions_fractions);
                tabLayoutViewAll.addTab(tradeTab);
                TabLayout.Tab newsTab = tabLayoutViewAll.newTab();
                newsTab.setText(getResources().getString(R.string.news));
                newsTab.setIcon(R.drawable.ic_news_tab);
                tabLayoutViewAll.addTab(newsTab);
                TabLayout.Tab researchTab = tabLayoutViewAll.newTab();
                researchTab.setText(getResources().getString(R.string.research));
                researchTab.setIcon(R.drawable.ic_research_tab);
                tabLayoutViewAll.addTab(researchTab);
            }

            int color2 = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
            int color1 = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);

            if (moduleName.equalsIgnoreCase("BYO")) {
                for (int i = 0; i < tabLayoutViewAll.getTabCount(); i++) {
                }
            } else {
                // Gives all three icons the unselected tint to start with. The listener below
                // switches the selected icon to the bg_0461E5 colour and back.
                for (int i = 0; i < tabLayoutViewAll.getTabCount(); i++) {
                    tabLayoutViewAll.getTabAt(0).getIcon().setColorFilter(color1, PorterDuff.Mode.SRC_IN);
                    tabLayoutViewAll.getTabAt(1).getIcon().setColorFilter(color1, PorterDuff.Mode.SRC_IN);
                    tabLayoutViewAll.getTabAt(2).getIcon().setColorFilter(color1, PorterDuff.Mode.SRC_IN);
                }
            }
            tabLayoutViewAll.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (getActivity() != null) {
                        int color = ColorUtils.getColor(getActivity(), R.color.bg_0461E5);
                        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                    // Each tab sets its hint, trade type and module, then clears lists before
                    // loading. The trade tab shows top picks when no query is typed and runs the
                    // query otherwise. News always fetches with the current query. Research hides
                    // the top-picks row and fetches with the current query and the stored category
                    // id.
                    switch (tab.getPosition()) {
                        case 0:
                            editTextSearch.setHint(getResources().getString(R.string.search_trades));
                            tradeType = "pro";
                            moduleName = "ProTrade";
                            clearLists();
                            if (searchString.isEmpty()) {
                                setTopPicksTabVisible(SearchCompanyBottomSheetFragment.this, true);
                                loadData();
                            } else {
                                searchTrades(SearchCompanyBottomSheetFragment.this, searchString, true);
                            }
                            break;
                        case 1:
                            editTextSearch.setHint(getResources().getString(R.string.search_news));
                            tradeType = "news";
                            moduleName = "News";
                            clearLists();
                            setTopPicksTabVisible(SearchCompanyBottomSheetFragment.this, false);
                            fetchNewsHeadlines(SearchCompanyBottomSheetFragment.this, true);
                            break;
                        case 2:
                            editTextSearch.setHint(getResources().getString(R.string.search_research_perspectives));
                            tradeType = "research";
                            moduleName = "Research";
                            setTopPicksTabVisible(SearchCompanyBottomSheetFragment.this, false);
                            clearLists();
                            fetchResearch(SearchCompanyBottomSheetFragment.this, searchString);
                            break;
                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    if (getActivity() != null) {
                        int color = ColorUtils.getColor(getActivity(), R.color.bottom_sheet_selected_tab);
                        tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the dialog supplies the container.
        rootView = inflater.inflate(R.layout.fragment_search_company_dialog, null, false);
        try {
            coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);

            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);

            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            btnSetupPro.setVisibility(View.GONE);
            tvNoData = rootView.findViewById(R.id.tvNoData);
            constraintMoreWords = rootView.findViewById(R.id.constraintMoreWords);
            constraintList = rootView.findViewById(R.id.constraintList);
            progress_bar = rootView.findViewById(R.id.progress_overlay);

            recyclerSearchCompany = rootView.findViewById(R.id.recyclerSearchCompany);
            txvStockInfo = rootView.findViewById(R.id.txvStockInfo);
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerSearchCompany.setItemAnimator(null);
            recyclerSearchCompany.setLayoutManager(layoutManager);
            recyclerSearchCompany.setNestedScrollingEnabled(true);

            im_close1 = rootView.findViewById(R.id.im_close1);
            clear_icon = rootView.findViewById(R.id.clear_icon);
            try {
                // Empty or missing arguments keep the defaults. A null arguments bundle throws
                // here, and the catch skips the remaining argument reads.
                if (getArguments().getString("moduleName") != null && !getArguments().getString("moduleName").isEmpty()) {
                    moduleName = getArguments().getString("moduleName");
                    if (moduleName.equalsIgnoreCase("ProTrade")) {
                        // For "ProTrade" a task is posted to run 100 ms later on this thread.
                        new Handler().postDelayed(new x0_2(this, 15), 100L);
                    }
                }
                if (getArguments().getString("screen_type") != null && !getArguments().getString("screen_type").isEmpty()) {
                    screen_type = getArguments().getString("screen_type");
                }
                if (getArguments().getSerializable("existingStocksBasket") != null) {
                    if (!getArguments().getSerializable("existingStocksBasket").toString().isEmpty()) {
                        arrayListBuy = new ArrayList<>();
                        arrayListBuy = (ArrayList<BasketItem>) getArguments().getSerializable("existingStocksBasket");
                        arrayListBuy.size();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            im_close1.setOnClickListener(new SearchActionClickListener(this));

            editTextSearch = rootView.findViewById(R.id.editTextSearch);
            card_search = rootView.findViewById(R.id.card_search);
            clear_icon.setOnClickListener(new ClearSearchClickListener2(this));
            card_search.setOnClickListener(new ToggleKeyboardClickListener(this));
            // Search pipeline: the current text is skipped, typing is debounced for 1 second on
            // the main thread, and switchMap makes a newer query drop the previous one's pending
            // result. Results reach SearchResultObserver on the main thread.
            io.reactivex.Observable searchTextObservable = RxTextView.textChangeEvents(editTextSearch).skipInitialValue()
                    .debounce(1, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .switchMap(new SwitchDispatcher(6))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
            SearchResultObserver searchResultObserver = new SearchResultObserver(this);
            searchTextObservable.subscribe(searchResultObserver);
            disposable.add(searchResultObserver);
            // Drives paging while scrolling; it reads loadmore through isLoadmore.
            recyclerSearchCompany.addOnScrollListener(new SearchScrollListener(this));

            // Tabs must exist before loading, because loadData reads tabViewRecentTopPick and the
            // reply handlers read tabLayoutViewAll; that is why the rate block below comes after
            // this.
            setupTabs();
            setupRecentTopPickTabs();
            if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                editTextSearch.setHint(getResources().getString(R.string.search_trades));
            }

            if (moduleName.equalsIgnoreCase("BYO")) {
                txvStockInfo.setText(getResources().getString(R.string.add_stocks2));
                editTextSearch.setHint(getResources().getString(R.string.search_script_with));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Passes null to ask for the current rate. A non-null result loads data now; otherwise
            // loading waits for onConversionRateReceived.
            Double rate = new AppUtils().requestConversionRate(null, this);
            if (rate != null) {
                this.ratesUSD = rate;
                loadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Subscribes to the row-index stream that handleMqttMessage feeds. The observer is
            // kept for disposal in onDestroy.
            io.reactivex.Observable dataStream = DataStreamHolder.getInstance().getDataStream();
            SearchCountObserver searchCountObserver = new SearchCountObserver(this);
            observer = searchCountObserver;
            dataStream.subscribe(searchCountObserver);
            compositeDisposable.add(searchCountObserver);
        } catch (Exception e) {
            String message = e.toString();
        }
        return rootView;
    }

    /**
     * Adds two tabs; the first is selected as soon as it is added, before the listener exists.
     * Every later selection logs the choice and calls loadData, which clears lists and starts from
     * page 1.
     */
    public void setupRecentTopPickTabs() {
        try {
            tabViewRecentTopPick = rootView.findViewById(R.id.tabViewRecentTopPick);
            TabLayout.Tab recentTab = tabViewRecentTopPick.newTab();
            recentTab.setText(getResources().getString(R.string.recent));
            tabViewRecentTopPick.addTab(recentTab);
            TabLayout.Tab topPicksTab = tabViewRecentTopPick.newTab();
            topPicksTab.setText(getResources().getString(R.string.top_picks));
            tabViewRecentTopPick.addTab(topPicksTab);
            tabViewRecentTopPick.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (tab.getPosition() == 0) {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("Search", "Recent");

                    }
                    if (tab.getPosition() == 1) {
                        androidx.datastore.preferences.b_2.logTabSelectionClick("Search", "TopPicks");

                    }
                    loadData();
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses categories from screen_type, defaulting to all three, and requests headlines for the
     * current query with the newsPage token and page size. The reply returns to onError2 under
     * "v2/news/get_headlines/".
     */
    public static void fetchNewsHeadlines(SearchCompanyBottomSheetFragment fragment, boolean bShowProgress) {
        try {
            fragment.showProgress(bShowProgress);
            ApplicationData.instance.getAccessToken();
            ArrayList<String> category = new ArrayList<>();
            switch (fragment.screen_type) {
                case "pro":
                    category.add("pro");
                    break;

                case "goal":
                    category.add("goal");
                    break;

                case "change_savings":
                    category.add("change_savings");
                    break;

                default:

                    category.add("pro");
                    category.add("goal");
                    category.add("change_savings");
                    break;
            }

            fragment.repository.getNewsHeadlines(fragment, fragment.searchString, category, fragment.newsPage, fragment.pageSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Always shows progress. The category id is sent as stored, null until handleCategories has
     * matched one.
     */
    public static void fetchResearch(SearchCompanyBottomSheetFragment fragment, String s) {
        fragment.showProgress(true);
        fragment.repository.postCmsData(fragment.pageNumberResearch, fragment.pageSize, fragment, fragment.researchPerspectiveId, "", s);
    }

    /**
     * Sends page, page size, trade type and filter with the query, so callers must reset page
     * through clearLists before a new query.
     */
    public static void searchTrades(SearchCompanyBottomSheetFragment fragment, String query, boolean bShowProgress) {
        try {
            if (bShowProgress) {
                fragment.showProgress(bShowProgress);
            }
            fragment.repository.searchCompany(fragment.page, fragment.pageSize, fragment, query, fragment.tradeType, fragment.filtersArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTopPicksTabVisible(SearchCompanyBottomSheetFragment fragment, boolean visible) {
        try {
            if (visible) {
                fragment.tabViewRecentTopPick.setVisibility(View.VISIBLE);
            } else {
                fragment.tabViewRecentTopPick.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes both Rx subscriptions before unsubscribing topics and unregistering the three
     * receivers from onResume, so no callbacks reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
        compositeDisposable.dispose();
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRicList);
            }
        } catch (org.eclipse.paho.client.mqttv3.MqttException mqttException) {
            mqttException.printStackTrace();
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(dataReceiver);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastConnectionStatus);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(broadcastUpdateQTY);
    }

    /**
     * For the selected tab, shows one of three states. Rows present: list visible, overlays
     * hidden. No rows but a query: search overlay over the list. No rows and no query: the generic
     * overlay with no_data_found text and the list hidden. Only the trade tab toggles the
     * top-picks row, hiding it just in the no-results-for-query state.
     */
    public void updateEmptyState() {
        try {
            if (tabLayoutViewAll.getSelectedTabPosition() == 0) {
                if (arrayListProPicks.size() > 0) {
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                    tabViewRecentTopPick.setVisibility(View.VISIBLE);

                } else if (!searchString.equalsIgnoreCase("")) {
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                    tabViewRecentTopPick.setVisibility(View.GONE);
                } else {
                    txvNoProTrades.setText(getString(R.string.no_data_found));
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.VISIBLE);
                    recyclerSearchCompany.setVisibility(View.GONE);
                    constraintMoreWords.setVisibility(View.GONE);
                    tabViewRecentTopPick.setVisibility(View.VISIBLE);
                }
            } else if (tabLayoutViewAll.getSelectedTabPosition() == 1) {
                if (newsList.size() > 0) {
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                } else if (!searchString.equalsIgnoreCase("")) {
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                } else {
                    txvNoProTrades.setText(getString(R.string.no_data_found));
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.VISIBLE);
                    recyclerSearchCompany.setVisibility(View.GONE);
                    constraintMoreWords.setVisibility(View.GONE);
                }
            } else if (tabLayoutViewAll.getSelectedTabPosition() == 2) {
                if (arrayListResearchAndPerspective.size() > 0) {
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                } else if (!searchString.equalsIgnoreCase("")) {
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerSearchCompany.setVisibility(View.VISIBLE);
                    constraintMoreWords.setVisibility(View.GONE);
                } else {
                    txvNoProTrades.setText(getString(R.string.no_data_found));
                    llNoDataOverlaySearch.setVisibility(View.GONE);
                    llNoDataOverlay.setVisibility(View.VISIBLE);
                    recyclerSearchCompany.setVisibility(View.GONE);
                    constraintMoreWords.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Selects the trade tab; TabLayout fires onTabSelected only if another tab was selected.
     * requireNonNull throws when there are no tabs, as in BYO.
     */
    public static void selectFirstTab(SearchCompanyBottomSheetFragment fragment) {
        TabLayout.Tab t = fragment.tabLayoutViewAll.getTabAt(0);
        Objects.requireNonNull(t).select();
    }

    /**
     * Static accessors give the listener and observer classes access to this fragment's private
     * state.
     */
    public static ArrayList getArrayListFractionPicks(SearchCompanyBottomSheetFragment fragment) {
        return fragment.arrayListFractionPicks;
    }

    public static ArrayList getArrayListProPicks(SearchCompanyBottomSheetFragment fragment) {
        return fragment.arrayListProPicks;
    }

    public void fetchNewsHeadlines(boolean bShowProgress) {
        fetchNewsHeadlines(this, bShowProgress);
    }

    public void fetchResearch(String s) {
        fetchResearch(this, s);
    }

    public void searchTrades(String query, boolean bShowProgress) {
        searchTrades(this, query, bShowProgress);
    }

    /**
     * Action of the header's close icon (im_close1), run by SearchActionClickListener after the
     * keyboard is hidden: the sheet is dismissed.
     */
    public void performSearch() {
        dismiss();
    }

    public ImageView getClearIcon() {
        return clear_icon;
    }

    public ConstraintLayout getConstraintMoreWords() {
        return constraintMoreWords;
    }

    public String getSearchString() {
        return searchString;
    }

    public TabLayout getTabLayoutViewAll() {
        return tabLayoutViewAll;
    }

    public TabLayout getTabViewRecentTopPick() {
        return tabViewRecentTopPick;
    }

    public TextView getTvNoDataSearch() {
        return tvNoDataSearch;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    public static ImageView getClearIcon(SearchCompanyBottomSheetFragment fragment) {
        return fragment.clear_icon;
    }

    public static ConstraintLayout getConstraintMoreWords(SearchCompanyBottomSheetFragment fragment) {
        return fragment.constraintMoreWords;
    }

    public static CoordinatorLayout getCoordinatorLayout(SearchCompanyBottomSheetFragment fragment) {
        return fragment.coordinatorLayout;
    }

    public static AppCompatEditText getEditTextSearch(SearchCompanyBottomSheetFragment fragment) {
        return fragment.editTextSearch;
    }

    public static LinearLayoutManager getLayoutManager(SearchCompanyBottomSheetFragment fragment) {
        return fragment.layoutManager;
    }

    public static ArrayList getNewsList(SearchCompanyBottomSheetFragment fragment) {
        return fragment.newsList;
    }

    public ArrayList<NewsItem> getNewsList() {
        return newsList;
    }

    public static int getPage(SearchCompanyBottomSheetFragment fragment) {
        return fragment.page;
    }

    public static int getPageSize(SearchCompanyBottomSheetFragment fragment) {
        return fragment.pageSize;
    }

    public static SearchAdapter getProAdapter(SearchCompanyBottomSheetFragment fragment) {
        return fragment.proAdapter;
    }

    public static FrameLayout getProgressBar(SearchCompanyBottomSheetFragment fragment) {
        return fragment.progress_bar;
    }

    public static double getRatesUSD(SearchCompanyBottomSheetFragment fragment) {
        return fragment.ratesUSD;
    }

    public static RestRepository getRepository(SearchCompanyBottomSheetFragment fragment) {
        return fragment.repository;
    }

    /** Instance form of getRepository, for RemoveDialogListener. */
    public RestRepository getRepository() {
        return repository;
    }

    /**
     * Carries the fragment to RemoveDialogListener, which confirms removing a watchlisted pro pick.
     */
    public static final class RemoveItemHandler {
        final SearchCompanyBottomSheetFragment fragment;

        public RemoveItemHandler(SearchCompanyBottomSheetFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static View getRootView(SearchCompanyBottomSheetFragment fragment) {
        return fragment.rootView;
    }

    public static ArrayList getSearchFractionList(SearchCompanyBottomSheetFragment fragment) {
        return fragment.searchFractionList;
    }

    public static String getSearchString(SearchCompanyBottomSheetFragment fragment) {
        return fragment.searchString;
    }

    public static TabLayout getTabLayoutViewAll(SearchCompanyBottomSheetFragment fragment) {
        return fragment.tabLayoutViewAll;
    }

    public static TabLayout getTabViewRecentTopPick(SearchCompanyBottomSheetFragment fragment) {
        return fragment.tabViewRecentTopPick;
    }

    public static InstrumentListResponse getTopProPicksResponse(SearchCompanyBottomSheetFragment fragment) {
        return fragment.topProPicksResponse;
    }

    public static TextView getTvNoDataSearch(SearchCompanyBottomSheetFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    /**
     * Read by paging before asking for another page.
     */
    public static boolean isLoadmore(SearchCompanyBottomSheetFragment fragment) {
        return fragment.loadmore;
    }

    /**
     * Blocks further page requests until the next reply sets loadmore again.
     */
    public static void resetLoadmore(SearchCompanyBottomSheetFragment fragment) {
        fragment.loadmore = false;
    }

    public static void setSearchString(SearchCompanyBottomSheetFragment fragment, String searchString) {
        fragment.searchString = searchString;
    }

    public static void setTradeType(SearchCompanyBottomSheetFragment fragment, String tradeType) {
        fragment.tradeType = tradeType;
    }

    /**
     * Called with a message rather than a typed body. Hides progress for every endpoint and shows
     * the message as a toast only for search and news, and only while attached.
     */
    @Override
    public void onComplete(String message, String endPoint) {
        try {
            showProgress(false);
            if (endPoint.equals("v2/rkd/search_company/")) {
                if (getActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            } else if (endPoint.equalsIgnoreCase("v2/news/get_headlines/")) {
                if (getActivity() != null && isAdded()) {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static {
        assertionsOff = false;
    }
}
