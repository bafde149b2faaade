/*
 * Shows the confirmation screen for a placed trade order: onCreate reads the order details from
 * the launching Intent, builds the summary sentence and amount rows, and logs the revenue figure.
 * It then requests the USD conversion rate, and once a rate is available it loads the order's
 * cashback invite card (only when the Intent sets isInviteObject) and the top-picks list, whose
 * results come back through onTopPicksLoaded, onError2 and onComplete, switched on the endpoint
 * tag. Top-pick rows are updated from MQTT quotes that arrive as local broadcasts, which
 * handleMqttUpdate matches by RIC and rescales with ratesUSD. Invited members are fetched on tap
 * and polled on a main-thread Handler until they arrive, and onDestroy cancels that poll, disposes
 * the stream observer and unregisters the receivers that onResume registers.
 */
package com.talvaren.android.activity.protrade.proFractionBuy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.StackView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.OrderDetailsActivity;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.dashboard.DashboardFragment;
import com.talvaren.android.activity.dashboard.InviteShareBottomSheet;
import com.talvaren.android.activity.fractions.invested_user.PeopleBoughtInviteSheet;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proTradeViewAll.ViewAllBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BottomPaddingDecoration;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.common_for_app.mqtt.PahoMqttClient;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.profile2.ProfileListResponse;
import app.cashback.CashbackInviteResponse;
import compat.ColorUtils;
import info.mqtt.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import app.pojo.mqtt.QuoteData;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Acts as its own callback for three sources: ApiCallback for repository responses,
 * ConversionRateCallback for the USD rate, and TopPicksListener for the top-picks load. Views are
 * looked up in onCreate and held as fields, so the static helpers below take the activity as a
 * parameter and work on those fields directly.
 */
public class TradesOrderPlacedActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {
    private static final String TAG = DashboardFragment.class.getName();
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    InviteProcessAdapter invitesSentProcessAdapter;
    String inviteTrackerUUid = "";
    /**
     * sentModels holds at most the first invited profile from the association response and is what
     * the invite poll waits on; sentModelsAll holds every profile and only decides whether the
     * view-more link shows.
     */
    ArrayList<UserProfile> sentModels = new ArrayList<>();
    ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
    String[] listItemValue = new String[]{"Viewed", "Declined", "Accepted"};
    /**
     * Observer over the DataStreamHolder stream, created in onCreate and added to
     * compositeDisposable so it is disposed with the screen.
     */
    io.reactivex.observers.DisposableObserver<Integer> observer;
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    private Context context;
    private RestRepository repository;
    private AppCompatTextView txvItemOrderPlaced, txvAmountLabel, txvOrderIdValue,
            txvQuantityValueLabel, txvAmountValueLabel, txvFeesValueLabel, txvEstimatedCreditValue,
            txvShowMoreOrderPlaced, goToDashboard, txvOrderTypeValue, labelWillExecuted, txvViewBoughtInvite;
    private RecyclerView recyclerOtherPicksOrder, recyclerStackImage;
    private StackView stackViewMarketOrderPlaced;
    private AppCompatImageView imgStock, ivMenu;
    private FrameLayout materialCardViewHistory;
    private StackItemAdapter stackViewAdapter;
    private StackImageAdapter newStackViewAdapter;
    private OtherPicksAdapter otherPicksAdapter;
    /**
     * Rows of the top-picks list, passed to otherPicksAdapter in onCreate; setupTopPicks inserts
     * into it and handleMqttUpdate rewrites prices in place, so each change must be followed by an
     * adapter notification.
     */
    private ArrayList<StockInstrument> arrayListOtherPicks;
    /**
     * Images of the top picks after the third one, shown in the horizontal stack strip.
     */
    private ArrayList<StatusImageInfo> arrayListStackItem;
    private String textMessage, orderID, orderNumber, purchasedQuantity, stockImage, stockName,
            transactionType, stockPercentage, ricSymbolName, stockPerformer, appreciateId, marketStatus,
            conversionRateUsd, stockDescription, stockPurchasePrice, appliedFees;
    /**
     * Rupee amounts worked out in onCreate from the purchase price, the conversion rate and the
     * fees extras.
     */
    private double finalAmountWithFees, estimatedCredit, estimatedPrice;
    /**
     * isSellSelected chooses the sell wording and the estimated-credit row; isInviteObject decides
     * whether the invite card is fetched or hidden.
     */
    private boolean isSellSelected, isInviteObject;
    private AppCompatButton btnReloadTopPicks, btnReloadInviteCard;
    private ConstraintLayout constraintLayoutNoDataNullTopPicks;
    /**
     * How many top picks become list rows, set per response in setupTopPicks to 1, 2 or 3.
     */
    private int setupTopProOtherPicksDataSize = 0;
    private String type;
    private ConstraintLayout constraintInviteVertical;
    private ConstraintLayout constraintOtherPicks;
    private ConstraintLayout constraintOrderPlaced;
    private CardView cardInvitesSent;
    private ConstraintLayout fullExpand;
    private RecyclerView cashBackMembers;
    private RecyclerView cashBackProcess;
    private ImageView ivPercentage3;
    private TextView tvDescription;
    private TextView tvViews;
    private TextView tvViewsValue;
    private TextView tvHeader, tvCashbackStatusValue, tvTimeValidity, txvDeclinedCount, txvAcceptedCount, tvForCashbackValue, txvViewMorePeopleBought;
    private ImageView ivShare;
    private CircularImageView ivUserProfile;
    private ConstraintLayout constraintLayout;
    private CardView expend1;
    private CardView expend2;
    private ConstraintLayout constraintLayoutNoDataNullInviteCard, constraintEstimatedCredit;
    /**
     * Only read in onDestroy to unsubscribe; the null check there skips the call when
     * pahoMqttClient is not set.
     */
    private MqttAndroidClient mqttAndroidClient;
    private PahoMqttClient pahoMqttClient;
    private String orderTypeResponse;
    /**
     * Multiplier applied to USD prices from top picks and live quotes; stays 0.0 until
     * onRatesFetched receives a non-null rate.
     */
    private double ratesUSD;
    /**
     * RICs of the processed top picks, added without duplicates in setupTopPicks; subscribed after
     * a load while the market is open, resubscribed on reconnect and unsubscribed in onDestroy.
     */
    ArrayList<String> streamingRic = new ArrayList<>();
    QuoteData mqttMessageResponse;
    /**
     * Collects the stream observer so onDestroy can dispose it with a single call.
     */
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Last status from the MQTT connection broadcast; only "success", in any letter case, triggers
     * a resubscription.
     */
    String connectionStatus = "";
    int connectRetryCount = 0;
    /**
     * Scratch values for the pick being built in setupTopPicks; set to "-" and 0.0 when that
     * pick's price computation throws.
     */
    String priceValue = "";
    double instrumentPriceUSD = 0.0;
    /**
     * Current invite poll task; replaced on each tap of the send-invites area and cancelled
     * through invitePollHandler.
     */
    Runnable runnable;
    /**
     * One Handler shared by the poll, by onError2 and onComplete on the association tag, and by
     * onDestroy, so any of them can remove the pending runnable.
     */
    private final Handler invitePollHandler = new Handler();
    InviteShareBottomSheet shareinvitePopupBottomSheetDialogFragment = new InviteShareBottomSheet();

    /**
     * Redraws all top-pick rows when the instrument quantity broadcast arrives; registered in
     * onResume, and any exception from the refresh is printed and ignored.
     */
    BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (otherPicksAdapter != null) {
                    otherPicksAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Receives MQTT quote payloads relayed as local "mqttData" broadcasts with "topic" and
     * "newData" extras; a payload that is not valid JSON is dropped before any row is touched.
     */
    BroadcastReceiver dataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String newStockData = "";
            String topic = intent.getStringExtra("topic");
            newStockData = intent.getStringExtra("newData");
            if (PahoMqttClient.isValidJson(newStockData)) {
                handleMqttUpdate(TradesOrderPlacedActivity.this, topic, newStockData);
            }
        }
    };

    /**
     * On a successful connection it resubscribes to the RICs collected so far; an empty list means
     * no top picks have been processed yet, so nothing is sent. A broadcast without the
     * "connection" extra leaves the status null, and the resulting exception is caught and
     * printed.
     */
    BroadcastReceiver broadcastConnectionStatus = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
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

    // adds or removes the picked stock in the watchlist
    public static void addToWatchlist(TradesOrderPlacedActivity activity, StockInstrument stock) {
        // Wraps the stock's symbol in an InstrumentRequest, serialises it to a JsonObject with
        // Gson and sends it; the reply comes back to this activity under the
        // "v1/watchlist/addremove/" tag in onError2 or onComplete.
        RestRepository repository = activity.repository;
        InstrumentRequest request = new InstrumentRequest();
        request.setInstrument(stock.getSymbol());
        repository.addRemoveWatchlist(activity, (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request));
    }

    /**
     * Applies one quote to every top-pick row whose RIC equals the topic. A row changes only when
     * last price and net change are present and previous close is present and non-zero; for
     * example a last price of 150.0 with ratesUSD 83.0 stores 12450.0 as the row price. Parse or
     * lookup failures are printed and ignored.
     */
    public static void handleMqttUpdate(TradesOrderPlacedActivity activity, String topic, String newStockData) {
        if (PahoMqttClient.isValidJson(newStockData)) {
            try {
                // Keeps the parsed quote on the activity; each call replaces the previous one.
                activity.mqttMessageResponse = new com.google.gson.Gson().fromJson(newStockData, QuoteData.class);
                for (int v = 0; v < activity.arrayListOtherPicks.size(); v++) {
                    activity.arrayListOtherPicks.get(v).getRic();
                    if (topic != null &&
                            topic.equals(activity.arrayListOtherPicks.get(v).getRic())) {
                        if (activity.mqttMessageResponse.getCfLast() != null) {
                            if (activity.mqttMessageResponse.getNetchng1() != null) {
                                if (activity.mqttMessageResponse.getPreviousClose() != null &&
                                        activity.mqttMessageResponse.getPreviousClose() != 0) {
                                    double value = activity.mqttMessageResponse.getCfLast();
                                    // The change label is derived from previous close, net change
                                    // and the rate; when it comes back empty the row keeps its
                                    // previous percentage.
                                    String changeLabel = AppUtils.getChangeLabel(activity.mqttMessageResponse.getPreviousClose(), activity.mqttMessageResponse.getNetchng1(), activity.ratesUSD);
                                    activity.arrayListOtherPicks.get(v).setStockPrice(activity.mqttMessageResponse.getCfLast() != null ? activity.mqttMessageResponse.getCfLast() * activity.ratesUSD : activity.arrayListOtherPicks.get(v).getStockPrice());
                                    activity.arrayListOtherPicks.get(v).setStockUpDownPercentage(changeLabel.equals("") ? activity.arrayListOtherPicks.get(v).getStockUpDownPercentage() : changeLabel);
                                    // Publishes the changed row index v to the shared stream that
                                    // onCreate's observer is subscribed to.
                                    DataStreamHolder.getInstance().setDataStream(v);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Same invite branch as onRatesFetched but without waiting for a rate; the response returns
     * through onError2 or onComplete under the order invite tracker tag.
     */
    public static void reloadInviteCard(TradesOrderPlacedActivity activity) {
        if (activity.isInviteObject) {
            activity.repository.getOrderInvites(activity, activity.orderID);
        } else {
            activity.cardInvitesSent.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the layout that showLayoutHideRecycler sets after a failed load, making the list, the
     * show-more label and the stack strip visible again, then asks TopPicksManager to load; the
     * result arrives in onTopPicksLoaded.
     */
    public static void reloadTopPicks(TradesOrderPlacedActivity activity) {
        activity.constraintLayoutNoDataNullTopPicks.setVisibility(View.GONE);
        activity.recyclerOtherPicksOrder.setVisibility(View.VISIBLE);
        activity.txvShowMoreOrderPlaced.setVisibility(View.VISIBLE);
        activity.recyclerStackImage.setVisibility(View.VISIBLE);
        TopPicksManager.getInstance().loadTopPicks(activity);
    }

    public static void showMoreTopPicks(TradesOrderPlacedActivity activity) {
        androidx.datastore.preferences.b_2.logViewAllClick("TradesOrderPlaced", "TopPicks");
        // Opens the view-all sheet on this activity's fragment manager with an empty fragment tag.
        new ViewAllBottomSheet(activity.context, 1, "ProTrade")
                .show(activity.getSupportFragmentManager(), "");
    }

    /**
     * Builds the order details Intent from the fields set in onCreate after logging the click to
     * analytics. The trade type joins the two strings in upper case, so "sell" and "limit" give
     * "SELL-LIMIT". Any exception, such as a null order type or a quantity that does not parse, is
     * printed and the screen stays where it is.
     */
    public static void openOrderHistory(TradesOrderPlacedActivity activity) {
        try {
            String stockName = activity.stockName;
            Bundle bundle = new Bundle();
            bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesOrderPlaced");
            bundle.putString(AnalyticsKeys.SELECTED_STOCK, stockName);
            AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW,
                    AnalyticsEvents.EVENT_TRADE_ORDER_PLACED_HISTORY_CLICK, bundle);
            MixpanelEvents.trackSectionStatus(activity, "Check transaction history", "TradesOrderPlacedActivity", true);
            AnalyticsTracker.sendStatusEvent(activity, "Check transaction history", "TradesOrderPlacedActivity", true, "");
            Intent intent = new Intent(activity, OrderDetailsActivity.class);
            intent.putExtra("order_id", activity.orderID);
            intent.putExtra("tradeTitle", activity.stockName);
            intent.putExtra("tradeType",
                    activity.transactionType.toUpperCase() + "-" + activity.orderTypeResponse.toUpperCase());
            // The price is estimatedPrice, the purchase price times the conversion rate; rupee
            // signs and commas are stripped from its text before it is parsed back to a double.
            String price = String.valueOf(activity.estimatedPrice);
            if (price.contains("\u20b9")) {
                price = price.replace("\u20b9", "");
            }
            if (price.contains(",")) {
                price = price.replace(",", "");
            }
            // tradePrice is added only for the four order types matched here, compared without
            // regard to case; any other type opens the details screen without that extra.
            if (activity.orderTypeResponse.equalsIgnoreCase("market")) {
                intent.putExtra("tradePrice", Double.parseDouble(price));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("limit")) {
                intent.putExtra("tradePrice", Double.parseDouble(price));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("stop")) {
                intent.putExtra("tradePrice", Double.parseDouble(price));
            } else if (activity.orderTypeResponse.equalsIgnoreCase("MIT")) {
                intent.putExtra("tradePrice", Double.parseDouble(price));
            }
            // purchasedQuantity must parse as a double, so "0.25" is sent as 0.25.
            intent.putExtra("tradeQuantity", Double.parseDouble(activity.purchasedQuantity));
            intent.putExtra("viewOrderDetails", "pro");
            intent.putExtra("type", activity.type);
            intent.putExtra("fromOrderPlaced", true);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        // The rate delivered by the conversion helper takes the same path that onCreate starts
        // with null.
        onRatesFetched(rate);
    }

    /**
     * Asks AppUtils for the rate with this activity as callback. When it returns a value, that
     * value becomes ratesUSD and the invite and top-picks loads start; on null nothing happens
     * here, and a later onConversionRateReceived comes back into this method with the rate. Each
     * non-null return starts both loads again.
     */
    public void onRatesFetched(Double rate) {
        Double success = new AppUtils().requestConversionRate(rate, this);
        if (success != null) {
            ratesUSD = success;
            // Only orders launched with isInviteObject true fetch their invite card; all others
            // hide it at once.
            if (isInviteObject) {
                repository.getOrderInvites(TradesOrderPlacedActivity.this, orderID);
            } else {
                cardInvitesSent.setVisibility(View.GONE);
            }
            // Fetch top picks
            TopPicksManager.getInstance().loadTopPicks(this);
        }
    }

    //goto home
    public void goToHome() {
        // Picks the home screen by the remote config flag: the mini-module route "home_dashboard"
        // when it is enabled, otherwise the onboarding activity. Both pass this screen's launch
        // Intent as "component_name", clear the task and finish, so Back from home does not return
        // here.
        if (com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            Intent intent = new Intent(context, FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            intent.putExtra("component_name", getIntent());
            intent.putExtra("UI", "ProTrade");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        } else {
            Intent i = new Intent(context, CommonOnBoardingActivity.class);
            i.putExtra("component_name", getIntent());
            i.putExtra("UI", "ProTrade");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
            finish();
        }
    }

    //setup top picks content.
    public void setupTopPicks(InstrumentListResponse response) {

        // Turns up to three top picks into list rows, collects their RICs for streaming and fills
        // the stack strip with the images of the rest. It is called from onTopPicksLoaded and from
        // onError2, and it adds to the existing lists rather than replacing them.
        if (response != null) {
            if (response.getData() != null) {
                // Caps the rows at three: sizes 1 and 2 keep their count, 3 or more give 3. An
                // empty list also sets 3, but the loop bound takes the minimum with the real size,
                // so no rows are made.
                if (response.getData().size() == 1) {
                    setupTopProOtherPicksDataSize = 1;
                } else if (response.getData().size() == 2) {
                    setupTopProOtherPicksDataSize = 2;
                } else if (response.getData().size() == 3) {
                    setupTopProOtherPicksDataSize = 3;
                } else {
                    setupTopProOtherPicksDataSize = 3;
                }

                for (int o = 0; o < Math.min(setupTopProOtherPicksDataSize, response.getData().size()); o++) {
                    try {
                        final Instrument instrument = response.getData().get(o);

                        // Price and percentage come from the instrument's values and ratesUSD; any
                        // failure, such as missing values, is caught so the row can still be built
                        // with "-" and 0.0.
                        final PriceChange priceChange = AppUtils.computeChangeForSymbol(
                                instrument.getValues().getMarketStatus(),
                                instrument.getRic(),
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

                    boolean isPortFolio = AppUtils.isPortfolioSymbol(response.getData().get(o).getSymbol());
                    // Rows go in at index min(o, sizeBefore). On an empty list this keeps response
                    // order, with o=0 at 0 and o=1 at 1; if pick 1 was skipped, pick 2 has o=2 but
                    // sizeBefore=1, so it lands at index 1 instead of past the end.
                    int sizeBefore = arrayListOtherPicks.size();
                    // Only "market_open" and "market_close" produce a row; picks without values or
                    // with another status are skipped, but their RIC is still collected below.
                    if (response.getData().get(o).getValues() != null) {
                        if (response.getData().get(o).getValues().getMarketStatus().equals("market_open")) {
                            // When the supported RIC list is non-null, entries 0 and 1 are both
                            // read, so it must hold at least two; the row price is the USD price
                            // times ratesUSD.
                            StockInstrument stock = new StockInstrument(
                                    response.getData().get(o).getValues().getMarketStatus(), response.getData().get(o).getImage(), response.getData().get(o).getName(),
                                    response.getData().get(o).getName(), instrumentPriceUSD * ratesUSD,
                                    priceValue, AppUtils.getRiskLabel(response.getData().get(o).getPublicTags()), response.getData().get(o).getInternalId(),
                                    response.getData().get(o).getSupportedRicList() != null ? response.getData().get(o).getSupportedRicList().get(0) : "",
                                    isPortFolio, response.getData().get(o).isFractionEnabled(), response.getData().get(o).getStreamingRic(),
                                    response.getData().get(o).getSupportedRicList() != null ? response.getData().get(o).getSupportedRicList().get(1) : "",
                                    response.getData().get(o).getSymbol(), response.getData().get(o).getType(), response.getData().get(o).getPublicTags(), response.getData().get(o).getInstrumentStatus());
                            arrayListOtherPicks.add(Math.min(o, sizeBefore), stock);
                        } else if (response.getData().get(o).getValues().getMarketStatus().equals("market_close")) {
                            StockInstrument stock = new StockInstrument(
                                    response.getData().get(o).getValues().getMarketStatus(), response.getData().get(o).getImage(), response.getData().get(o).getName(),
                                    response.getData().get(o).getName(), instrumentPriceUSD * ratesUSD,
                                    priceValue, AppUtils.getRiskLabel(response.getData().get(o).getPublicTags()), response.getData().get(o).getInternalId(),
                                    response.getData().get(o).getSupportedRicList() != null ? response.getData().get(o).getSupportedRicList().get(0) : "",
                                    isPortFolio, response.getData().get(o).isFractionEnabled(), response.getData().get(o).getStreamingRic(),
                                    response.getData().get(o).getSupportedRicList() != null ? response.getData().get(o).getSupportedRicList().get(1) : "",
                                    response.getData().get(o).getSymbol(), response.getData().get(o).getType(), response.getData().get(o).getPublicTags(), response.getData().get(o).getInstrumentStatus());
                            arrayListOtherPicks.add(Math.min(o, sizeBefore), stock);
                        }
                    }

                    // The favourite flag is set only when this pick produced a row, and at the
                    // index it was inserted at.
                    if (arrayListOtherPicks.size() > sizeBefore)
                        arrayListOtherPicks.get(Math.min(o, sizeBefore)).setFav(AppUtils.isPortfolioSymbol(response.getData().get(o).getSymbol()));
                    //changes for streaming
                    if (!streamingRic.contains(response.getData().get(o).getRic()))
                        streamingRic.add(response.getData().get(o).getRic());

                }
                // One full refresh after all inserts for this response.
                otherPicksAdapter.notifyDataSetChanged();
                // Picks after the third (index 3 and up) with a non-empty image feed the stack
                // strip, so five picks that all have images give two stack images.
                for (int a = 0; a < response.getData().size(); a++) {
                    if (a > 2 && response.getData().get(a).getImage() != null && !response.getData().get(a).getImage().isEmpty()) {
                        arrayListStackItem.add(new StatusImageInfo(response.getData().get(a).getImage()));
                    }
                }
                if (arrayListStackItem.size() > 0) {
                    recyclerStackImage.setVisibility(View.VISIBLE);
                } else {
                    // With no stack images, the show-more label's start and end are tied to the
                    // start and end of guideline1 (ConstraintSet's 6 and 7 are START and END),
                    // which centres it on that guideline.
                    androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet.clone(constraintOtherPicks);
                    constraintSet.connect(
                            com.talvaren.android.R.id.txvShowMoreOrderPlaced,
                            6,
                            com.talvaren.android.R.id.guideline1,
                            6,
                            0
                    );
                    constraintSet.connect(
                            com.talvaren.android.R.id.txvShowMoreOrderPlaced,
                            7,
                            com.talvaren.android.R.id.guideline1,
                            7,
                            0
                    );
                    constraintSet.applyTo(constraintOtherPicks);
                }
                // The strip adapter is rebuilt on each call from the accumulated image list and
                // set on a horizontal layout.
                newStackViewAdapter = new StackImageAdapter(TradesOrderPlacedActivity.this, arrayListStackItem);
                recyclerStackImage.setHasFixedSize(false);
                SpaceItemDecoration decoration = new SpaceItemDecoration();
                recyclerStackImage.addItemDecoration(decoration);
                recyclerStackImage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                recyclerStackImage.setAdapter(newStackViewAdapter);


                // Streaming starts only for a signed-up user whose cached config says
                // "market_open"; without a sign-up response the app is restarted instead.
                if (ApplicationData.instance.getSignUpResponse() != null) {
                    try {
                        if (ApplicationData.instance.getUserConfigResponse() != null) {
                            if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                if (ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus() != null) {

                                    String marketStatus123 = ApplicationData.instance.getUserConfigResponse().getData().getMarketStatus();
                                    if (marketStatus123.equals("market_open")) {
                                        AppUtils.subscribeToTopics(streamingRic);
                                    }
                                }
                            }
                        }
                    } catch (MqttException e) {
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.restartApp(this);
                }
            }
        }
    }

    @Override
    public void onTopPicksEmpty() {
    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        if (response != null) {
            setupTopPicks(response);
        } else {
            ViewUtils.showLayoutHideRecycler(constraintLayoutNoDataNullTopPicks, recyclerOtherPicksOrder, txvShowMoreOrderPlaced, recyclerStackImage);
        }
    }


    @Override
    public void onError2(Object object, String apiFeatureTag) {
        switch (apiFeatureTag) {

            // Watchlist change: refreshes the watchlist in the background and toasts the server's
            // message.
            case "v1/watchlist/addremove/":
                if (object != null) {
                    // Refresh watchlist silently
                    WatchListManager.getInstance().refreshWatchListSilently();
                    ApiResponse response = (ApiResponse) object;
                    Toast.makeText(context, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;

            // Top picks delivered through the repository take the same path as onTopPicksLoaded; a
            // null object shows the no-data layout, while a response with null data changes
            // nothing.
            case "v3/top_picks/":
                if (object != null) {
                    InstrumentListResponse response = (InstrumentListResponse) object;
                    if (response.getData() != null) {
                        setupTopPicks(response);
                    }
                } else {
                    ViewUtils.showLayoutHideRecycler(constraintLayoutNoDataNullTopPicks, recyclerOtherPicksOrder, txvShowMoreOrderPlaced, recyclerStackImage);
                }
                break;

            // Association list: both lists are cleared first so a repeat fetch does not append,
            // then sentModels gets only the first profile and sentModelsAll gets all of them.
            // Three profiles give sizes 1 and 3, which later shows the view-more link.
            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                if (object != null) {
                    sentModels.clear();
                    sentModelsAll.clear();
                    ProfileListResponse response = (ProfileListResponse) object;
                    if (response.getData() != null && response.getData().size() > 0) {
                        sentModels.add(new UserProfile(response.getData().get(0).getFullName(), response.getData().get(0).getProfilePicDynamic()));
                        for (int i = 0; i < response.getData().size(); i++) {
                            sentModelsAll.add(new UserProfile(response.getData().get(i).getFullName(), response.getData().get(i).getProfilePicDynamic()));
                        }
                    }
                }
                // Covers a null object as well as an empty list, so a failed or empty fetch stops
                // the poll.
                if (sentModels.isEmpty()) {
                    invitePollHandler.removeCallbacks(runnable);
                }
                break;

            // The invite tracker for this order fills the cashback card. An error status with code
            // "50001" hides the card, while other codes leave it as it is. Any exception inside,
            // such as a missing reward, is printed and hides the card in the catch below.
            case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                try {
                    if (object != null) {
                        CashbackInviteResponse response = (CashbackInviteResponse) object;
                        if (response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                            if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("50001")) {
                                cardInvitesSent.setVisibility(View.GONE);
                            }
                        } else {
                            if (response.getData() != null) {
                                cardInvitesSent.setVisibility(View.VISIBLE);
                                tvDescription.setVisibility(View.GONE);
                                tvHeader.setAllCaps(false);
                                tvHeader.setText(getResources().getString(com.talvaren.android.R.string.sent_a_cash));

                                // Shows the user's profile picture from the cached user config, or
                                // the bundled contact image when that URL is absent or empty.
                                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null &&
                                        ApplicationData.instance.getUserConfigResponse().getData().getProfilePicUrl() != null && !ApplicationData.instance.getUserConfigResponse().getData().getProfilePicUrl().isEmpty()) {
                                    com.bumptech.glide.Glide.with(getApplicationContext())
                                            .load(ApplicationData.instance.getUserConfigResponse().getData().getProfilePicUrl())
                                            .into(ivUserProfile);
                                } else {
                                    com.bumptech.glide.Glide.with(getApplicationContext())
                                            .load(com.talvaren.android.R.drawable.contact_user)
                                            .into(ivUserProfile);
                                }

                                if (response.getData().getReward().getDetails() != null) {
                                    tvForCashbackValue.setText(response.getData().getReward().getDetails().getContent().getLongDescription());
                                }


                                if (response.getData().getCashbackStatus() != null) {
                                    tvCashbackStatusValue.setText(response.getData().getCashbackStatus());
                                }

                                if (response.getData().getMetric() != null) {
                                    tvViewsValue.setText(String.valueOf(response.getData().getMetric().getViewedTotalCount()));
                                }

                                // An expired invite shows the expired text in red and hides share;
                                // the declined and accepted counts are set only on the live
                                // branch.
                                if (response.getData().isExpired()) {
                                    tvTimeValidity.setText(getResources().getText(com.talvaren.android.R.string.invite_expired));
                                    tvTimeValidity.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_EA3636));
                                    ivShare.setVisibility(View.GONE);
                                } else {

                                    ivShare.setVisibility(View.VISIBLE);

                                    // Both timestamps are formatted by AppUtils and then parsed
                                    // back with "yyyy-MM-dd HH:mm:ss". A null timestamp leaves its
                                    // string empty, which fails to parse, so the validity text and
                                    // its colour keep their previous values.
                                    String finalExpiryDate = "";
                                    String finalFirstDate = "";

                                    if (response.getData().getExpiresAt() != null) {
                                        finalExpiryDate = AppUtils.formatDateTimeIst(response.getData().getExpiresAt());


                                    }

                                    if (response.getData().getCreatedAt() != null) {
                                        finalFirstDate = AppUtils.formatDateTime(response.getData().getCreatedAt());

                                    }

                                    DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
                                    Date date1 = null;
                                    Date date2 = null;
                                    try {
                                        date1 = format.parse(finalFirstDate);
                                        date2 = format.parse(finalExpiryDate);
                                        // The remaining validity is measured from the current
                                        // time to the expiry time.
                                        String diffStr = AppUtils.formatTimeDifference(new Date(), date2);
                                        tvTimeValidity.setText(getResources().getText(com.talvaren.android.R.string.invite_expires) + " " + diffStr);
                                        tvTimeValidity.setTextColor(getResources().getColor(com.talvaren.android.R.color.text_00B871));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    // Declined and accepted counts come from the same metric
                                    // object as the views count.
                                    if (response.getData().getMetric() != null) {
                                        txvDeclinedCount.setText(String.valueOf(response.getData().getMetric().getDeclinedTotalCount()));
                                        txvAcceptedCount.setText(String.valueOf(response.getData().getMetric().getAcceptedTotalCount()));
                                    }
                                }


                                // The sheet gets "tracker_uuid" only when the response has a
                                // non-empty one; otherwise its arguments bundle is empty.
                                txvViewMorePeopleBought.setOnClickListener(new DebouncedClickListener() {
                                    @Override
                                    public void onDebouncedClick(View v) {
                                        PeopleBoughtInviteSheet peopleWhoBoughtInviteByUser = new PeopleBoughtInviteSheet();

                                        // Pass arguments
                                        Bundle args = new Bundle();
                                        if (response.getData().getTrackerUuid() != null && !response.getData().getTrackerUuid().isEmpty()) {
                                            args.putString("tracker_uuid", response.getData().getTrackerUuid());
                                        }

                                        peopleWhoBoughtInviteByUser.setArguments(args);
                                        peopleWhoBoughtInviteByUser.show(
                                                getSupportFragmentManager(), "ViewPeopleWhoBoughtInviteBottomSheet");
                                    }
                                });

                                constraintLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The association fetch and the poll start together. The
                                        // Handler belongs to the main thread, so the runnable
                                        // touches views on that thread.
                                        repository.getInviteAssociation(TradesOrderPlacedActivity.this, response.getData().getTrackerUuid());
                                        Handler h = invitePollHandler;
                                        // polls every second until the invited users have been loaded
                                        runnable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // The runnable reposts itself before checking, so
                                                // removeCallbacks below is what cancels that repost.
                                                // A failed or empty fetch, or destroy, also
                                                // cancels it.
                                                h.postDelayed(runnable, 1000);
                                                // Once onError2 has filled sentModels, the single
                                                // profile is shown inside expend2 and the repost
                                                // made at the top of this run is removed.
                                                if (sentModels.size() > 0) {
                                                    invitesSentProcessAdapter = new InviteProcessAdapter(TradesOrderPlacedActivity.this, sentModels);
                                                    LinearLayoutManager layoutManager = new LinearLayoutManager(TradesOrderPlacedActivity.this);

                                                    expend2.setVisibility(View.VISIBLE);
                                                    cashBackMembers.setLayoutManager(layoutManager);
                                                    cashBackMembers.setAdapter(invitesSentProcessAdapter);
                                                    h.removeCallbacks(runnable);

                                                    // The link appears only when more than one profile
                                                    // came back.
                                                    if (sentModelsAll.size() > 1) {
                                                        txvViewMorePeopleBought.setVisibility(View.VISIBLE);
                                                    } else {
                                                        txvViewMorePeopleBought.setVisibility(View.GONE);
                                                    }

                                                }
                                            }
                                        };
                                        h.postDelayed(runnable, 1000);

                                    }
                                });
                                // Shares the reward's share text with its "{{invite_link}}"
                                // placeholder replaced by a link built from the tracker UUID and
                                // the user's referral code.
                                ivShare.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent sendIntent;
                                        try {
                                            androidx.datastore.preferences.b_2.logTradeInviteCardShareClick(
                                                    "TradesOrderPlaced", stockName
                                            );
                                            // Try to get prefilled share message from response
                                            String shareMessageTemplate = "";
                                            if (response.getData().getReward() != null &&
                                                    response.getData().getReward().getDetails() != null &&
                                                    response.getData().getReward().getDetails().getContent() != null &&
                                                    response.getData().getReward().getDetails().getContent().getShareText() != null &&
                                                    !response.getData().getReward().getDetails().getContent().getShareText().isEmpty()) {

                                                shareMessageTemplate = response.getData().getReward().getDetails().getContent().getShareText();
                                            }

                                            app.model.ApiResponse user = ApplicationData.instance.getUserConfigResponse();

                                            // Prepare full share message
                                            String trackerUrl = response.getData().getTrackerUuid() != null && user != null
                                                    && user.getData() != null
                                                    && user.getData().getReferralCode() != null
                                                    && user.getData().getReferralCode().getReferralCode() != null
                                                    ? "https://link.sharehub.example/fraction?tracking_id=" + response.getData().getTrackerUuid() + "&referral_code=" + user.getData().getReferralCode().getReferralCode()
                                                    : "";

                                            // When the tracker UUID, the user config or its
                                            // referral code is missing, the link is empty and the
                                            // placeholder is replaced by nothing; with no share
                                            // text the message itself is empty.
                                            shareMessageTemplate = shareMessageTemplate.replace("{{invite_link}}", trackerUrl);

                                            // Share UI
                                            sendIntent = new Intent();
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharehub");

                                            // The chooser opens only with a non-empty tracker
                                            // UUID; otherwise a generic error toast shows.
                                            if (response.getData().getTrackerUuid() != null && !response.getData().getTrackerUuid().isEmpty()) {
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessageTemplate);
                                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                                            } else {
                                                Toast.makeText(TradesOrderPlacedActivity.this, getString(com.talvaren.android.R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {

                                            // Fallback sharing logic
                                            sendIntent = new Intent();
                                            // If building the message throws, a plain link
                                            // carrying the tracker UUID and referral code "0" is
                                            // shared instead, with the same UUID check.
                                            sendIntent.setAction(Intent.ACTION_SEND);
                                            sendIntent.setType("text/plain");
                                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Sharehub");
                                            if (response.getData().getTrackerUuid() != null && !response.getData().getTrackerUuid().isEmpty()) {
                                                String shareMessage = "https://link.sharehub.example/fraction?tracking_id=" + response.getData().getTrackerUuid() + "&referral_code=0";
                                                sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                                startActivity(Intent.createChooser(sendIntent, "choose one"));
                                            } else {
                                                Toast.makeText(TradesOrderPlacedActivity.this, getString(com.talvaren.android.R.string.something_wrong), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                });
                                // The menu handler receives this activity and the same invite
                                // response.
                                ivMenu.setOnClickListener(new TradeClickListener(1, this, response));
                            } else {
                                cardInvitesSent.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        cardInvitesSent.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cardInvitesSent.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onComplete(String data, String apiFeatureTag) {

        switch (apiFeatureTag) {

            case "v1/watchlist/addremove/":

                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                break;

            case "v3/top_picks/":

                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                break;

            case "user-social-invite/v2/user-invite-tracker/{tracker_uuid}/association/":
                invitePollHandler.removeCallbacks(runnable);
                Toast.makeText(context, data, Toast.LENGTH_SHORT).show();
                break;
            case "user-social-invite/v2/orders/{order_id}/user-invite-tracker":
                cardInvitesSent.setVisibility(View.GONE);
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back leads to the home screen with the task cleared, not to the previous screen.
        goToHome();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.talvaren.android.R.layout.activity_trades_order_placed);
        androidx.datastore.preferences.b_2.logScreenOpen("TradesOrderPlaced");
        AppDateUtils.applyStatusBarColor(this, com.talvaren.android.R.color.bg_00B871);

        // context is the activity itself; the static helpers, Glide and the adapters read it.
        context = this;
        repository = RestRepository.getInstance();

        // Both lists must exist before the adapters are built and before any top-picks callback
        // can insert into them.
        arrayListOtherPicks = new ArrayList<>();
        arrayListStackItem = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("textMessage")) {
                textMessage = intent.getStringExtra("textMessage");
            }
            if (intent.hasExtra("orderID")) {
                orderID = intent.getStringExtra("orderID");
            }
            if (intent.hasExtra("orderNumber")) {
                orderNumber = intent.getStringExtra("orderNumber");
            }
            if (intent.hasExtra("finalQuantity")) {
                purchasedQuantity = intent.getStringExtra("finalQuantity");
            }
            if (intent.hasExtra("finalStockPurchasePrice")) {
                stockPurchasePrice = intent.getStringExtra("finalStockPurchasePrice");
            }
            if (intent.hasExtra("orderType")) {
                orderTypeResponse = intent.getStringExtra("orderType");
            }
            if (intent.hasExtra("stockImage")) {
                stockImage = intent.getStringExtra("stockImage");
            }
            if (intent.hasExtra("stockName")) {
                stockName = intent.getStringExtra("stockName");
            }
            if (intent.hasExtra("stockDescription")) {
                stockDescription = intent.getStringExtra("stockDescription");
            }
            if (intent.hasExtra("transactionType")) {
                transactionType = intent.getStringExtra("transactionType");
            }
            if (intent.hasExtra("stockPerformer")) {
                stockPerformer = intent.getStringExtra("stockPerformer");
            }
            if (intent.hasExtra("stockPercentage")) {
                stockPercentage = intent.getStringExtra("stockPercentage");
            }
            if (intent.hasExtra("ricSymbolName")) {
                ricSymbolName = intent.getStringExtra("ricSymbolName");
            }
            if (intent.hasExtra("appreciateID")) {
                appreciateId = intent.getStringExtra("appreciateID");
            }
            if (intent.hasExtra("marketStatus")) {
                marketStatus = intent.getStringExtra("marketStatus");
            }
            if (intent.hasExtra("conversionRateUsd")) {
                conversionRateUsd = intent.getStringExtra("conversionRateUsd");
            }
            if (intent.hasExtra("isSellSelected")) {
                isSellSelected = intent.getBooleanExtra("isSellSelected", false);
            }
            if (intent.hasExtra("isInviteObject")) {
                isInviteObject = intent.getBooleanExtra("isInviteObject", false);
            }
            if (intent.hasExtra("type")) {
                type = intent.getStringExtra("type");
            }
            if (intent.hasExtra("fees")) {
                appliedFees = intent.getStringExtra("fees");
            }
        }

        constraintOtherPicks = findViewById(com.talvaren.android.R.id.constraintOtherPicks);
        imgStock = findViewById(com.talvaren.android.R.id.img_stock);
        // Loads the stock logo from the image extra with the launcher icon as placeholder and no
        // animation.
        com.bumptech.glide.Glide.with(context)
                .load(stockImage)
                .dontAnimate()
                .placeholder(ColorUtils.getDrawable(this, com.talvaren.android.R.mipmap.ic_launcher1))
                .listener(new TradesOrderPlacedImageListener(this))
                .into(imgStock);
        txvItemOrderPlaced = findViewById(com.talvaren.android.R.id.txvItemOrderPlaced);
        StringBuilder s = new StringBuilder();
        if (isSellSelected) {
            s.append(getResources().getString(com.talvaren.android.R.string.order_to_sell) + " ");
        } else {
            s.append(getResources().getString(com.talvaren.android.R.string.order_to_sell) + " ");
        }
        // Market orders show the quantity through formatPrice after parsing, so "2" is parsed to
        // 2.0 first; other types show the string as received.
        if (orderTypeResponse.equalsIgnoreCase("market")) {
            s.append(NumberFormatUtils.formatPrice(Double.parseDouble(purchasedQuantity)));
        } else {
            s.append(purchasedQuantity);
        }

        s.append(" qty of ")
                .append(stockName)
                .append(" " + getResources().getString(com.talvaren.android.R.string.has_been_placed));

        txvItemOrderPlaced.setText(s);

        txvAmountLabel = findViewById(com.talvaren.android.R.id.txv_amount_label);
        txvOrderTypeValue = findViewById(com.talvaren.android.R.id.txvOrderTypeValue);
        constraintEstimatedCredit = findViewById(com.talvaren.android.R.id.constraint_review_estimated_credit);
        labelWillExecuted = findViewById(com.talvaren.android.R.id.labelWillExecuted);

        // The switch is case-sensitive: "market", "limit", "stop" and "MIT" match, and any other
        // value appends nothing, leaving the amount and order-type labels as the layout sets them.
        switch (orderTypeResponse) {
            case "market":
                // execute at the best available market price
                s.append(" " + getResources().getString(com.talvaren.android.R.string.execute_text)).append(" " + getResources().getString(com.talvaren.android.R.string.best_avaialble_market));
                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(s);
                txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.estimated_price));
                txvOrderTypeValue.setText(" " + getResources().getString(com.talvaren.android.R.string.market));
                break;
            case "limit":

                // For limit orders the rupee price is the purchase price times the rate, so "10"
                // and "83" give formatAmount(830.0); the closing phrase depends on buy or sell.
                s.append(getResources().getString(com.talvaren.android.R.string.execute_text) + " ")
                        .append(getResources().getString(com.talvaren.android.R.string.good_for_till11) + " ")
                        .append(getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                        .append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)));

                if (isSellSelected) {
                    s.append(" " + getResources().getString(com.talvaren.android.R.string.good_for_till12));
                } else {
                    s.append(" " + getResources().getString(com.talvaren.android.R.string.good_for_till13));
                }
                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(s);

                if (isSellSelected) {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.limit_price));
                } else {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.limit_price));
                }
                txvOrderTypeValue.setText(" " + getResources().getString(com.talvaren.android.R.string.order_type_limit));
                break;
            case "stop":
                // Stop orders quote the trigger in rupees with the same price times rate product.
                s.append(" " + getResources().getString(com.talvaren.android.R.string.execute_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.specified_stop_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.price_trigger_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                        .append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.first_crossed_text));

                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(s);

                if (isSellSelected) {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.stop_price));
                } else {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.stop_price));
                }
                txvOrderTypeValue.setText(" " + getResources().getString(com.talvaren.android.R.string.order_type_stop));
                break;
            case "MIT":

                // MIT orders use the same rupee trigger product as stop orders with different
                // wording.
                s.append(" " + getResources().getString(com.talvaren.android.R.string.excecute_available_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.market_price_mit_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.price_trigger_text))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                        .append(NumberFormatUtils.formatAmount(Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd)))
                        .append(" " + getResources().getString(com.talvaren.android.R.string.first_crossed_text));

                labelWillExecuted.setVisibility(View.GONE);
                txvItemOrderPlaced.setText(s);

                if (isSellSelected) {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.trigger_price));
                } else {
                    txvAmountLabel.setText(" " + getResources().getString(com.talvaren.android.R.string.trigger_price));
                }
                txvOrderTypeValue.setText(" " + getResources().getString(com.talvaren.android.R.string.order_type_mit));
                break;

        }

        txvOrderIdValue = findViewById(com.talvaren.android.R.id.txvOrderIdValue);
        txvOrderIdValue.setText(orderNumber);

        txvQuantityValueLabel = findViewById(com.talvaren.android.R.id.txv_quantity_value_label);
        if (orderTypeResponse.equalsIgnoreCase("market")) {
            txvQuantityValueLabel.setText(NumberFormatUtils.formatPrice(Double.parseDouble(purchasedQuantity)));
        } else {
            txvQuantityValueLabel.setText(purchasedQuantity);
        }

        txvAmountValueLabel = findViewById(com.talvaren.android.R.id.txv_amount_value_label);
        txvFeesValueLabel = findViewById(com.talvaren.android.R.id.txv_fees_value_label);
        txvEstimatedCreditValue = findViewById(com.talvaren.android.R.id.txv_estimated_credit_value);

        // estimatedPrice is price times rate for both buy and sell; a sell that is not a market
        // order also shows estimatedCredit as estimatedPrice minus fees. With price 12.5, rate
        // 83.0 and fees 20.0 these give 1037.5 and 1017.5.
        StringBuilder am = new StringBuilder();
        if (isSellSelected) {
            if (!orderTypeResponse.equalsIgnoreCase("market")) {
                constraintEstimatedCredit.setVisibility(View.VISIBLE);
                estimatedCredit = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd) - Double.parseDouble(appliedFees);
                am.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                        .append(NumberFormatUtils.formatAmount(estimatedCredit));
                txvEstimatedCreditValue.setText(am);
            } else {
                constraintEstimatedCredit.setVisibility(View.GONE);
            }

            StringBuilder amt = new StringBuilder();
            estimatedPrice = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd);
            amt.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(estimatedPrice));
            txvAmountValueLabel.setText(amt);
        } else {
            constraintEstimatedCredit.setVisibility(View.GONE);
            estimatedPrice = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd);
            am.append(getResources().getString(com.talvaren.android.R.string.rupee_symbol))
                    .append(NumberFormatUtils.formatAmount(estimatedPrice));
            txvAmountValueLabel.setText(am);
        }
        // Fees are shown as the received string, unformatted, after the rupee sign.
        txvFeesValueLabel.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + appliedFees);

        recyclerOtherPicksOrder = findViewById(com.talvaren.android.R.id.recyclerOtherPicksOrder);
        recyclerStackImage = findViewById(com.talvaren.android.R.id.recyclerStackImage);
        stackViewMarketOrderPlaced = findViewById(com.talvaren.android.R.id.stackViewMarketOrderPlaced);
        txvShowMoreOrderPlaced = findViewById(com.talvaren.android.R.id.txvShowMoreOrderPlaced);
        txvShowMoreOrderPlaced.setOnClickListener(new MiniModuleClickListener(TradesOrderPlacedActivity.this, 11));

        goToDashboard = findViewById(com.talvaren.android.R.id.goToDashboard);
        goToDashboard.setOnClickListener(new TradesOrderPlacedDoneClickListener(this));

        materialCardViewHistory = findViewById(com.talvaren.android.R.id.materialCardViewHistory);
        materialCardViewHistory.setOnClickListener(new SwitchClickListener(this, 11));

        cardInvitesSent = findViewById(com.talvaren.android.R.id.card_invites_sent);

        txvViewBoughtInvite = findViewById(com.talvaren.android.R.id.txv_view_bought_invite);

        ivShare = findViewById(com.talvaren.android.R.id.ivShare);

        ivPercentage3 = findViewById(com.talvaren.android.R.id.ivPercentage3);
        // The invite card starts with its percentage icon invisible and the views row gone;
        // onError2 fills the card later.
        ivPercentage3.setVisibility(View.INVISIBLE);
        tvViews = findViewById(com.talvaren.android.R.id.tvViews);
        tvViewsValue = findViewById(com.talvaren.android.R.id.tvViewsValue);
        tvViews.setVisibility(View.GONE);
        tvViewsValue.setVisibility(View.GONE);
        tvHeader = findViewById(com.talvaren.android.R.id.tvHeader);
        tvDescription = findViewById(com.talvaren.android.R.id.tvDescription);
        tvCashbackStatusValue = findViewById(com.talvaren.android.R.id.tvCashbackStatusValue);

        fullExpand = findViewById(com.talvaren.android.R.id.fullExpand);
        cashBackMembers = findViewById(com.talvaren.android.R.id.cashBackMembers);
        cashBackProcess = findViewById(com.talvaren.android.R.id.cashBackProcess);
        tvTimeValidity = findViewById(com.talvaren.android.R.id.tvTimeValidity);
        txvDeclinedCount = findViewById(com.talvaren.android.R.id.txv_declined_count);
        txvAcceptedCount = findViewById(com.talvaren.android.R.id.txv_accepted_count);
        txvViewMorePeopleBought = findViewById(com.talvaren.android.R.id.txv_view_more_people_bought);
        ivUserProfile = findViewById(com.talvaren.android.R.id.ivUserProfile);
        tvForCashbackValue = findViewById(com.talvaren.android.R.id.tvForCashbackValue);
        constraintLayout = findViewById(com.talvaren.android.R.id.constraint_send_invites);
        expend1 = findViewById(com.talvaren.android.R.id.expend1);
        expend2 = findViewById(com.talvaren.android.R.id.expend2);
        tvDescription.setVisibility(View.INVISIBLE);
        ivMenu = findViewById(com.talvaren.android.R.id.ivMenu);

        constraintInviteVertical = findViewById(com.talvaren.android.R.id.invites_sent_vertical);
        constraintOrderPlaced = findViewById(com.talvaren.android.R.id.constraint_order_placed);


        constraintLayoutNoDataNullInviteCard = findViewById(com.talvaren.android.R.id.constraint_no_data_null_invite_card);
        btnReloadInviteCard = findViewById(com.talvaren.android.R.id.btn_reload_invite_card);
        btnReloadInviteCard.setOnClickListener(new TradesOrderPlacedInviteClickListener(this));

        constraintLayoutNoDataNullTopPicks = findViewById(com.talvaren.android.R.id.constraint_no_data_null_top_picks_order);
        btnReloadTopPicks = findViewById(com.talvaren.android.R.id.btn_reload_top_picks_order);
        btnReloadTopPicks.setOnClickListener(new OtherPicksClickListener(TradesOrderPlacedActivity.this));


        // The adapter reports row actions through an OrderActionCallback bound to this activity.
        otherPicksAdapter = new OtherPicksAdapter(context, arrayListOtherPicks, new OrderActionCallback(TradesOrderPlacedActivity.this), "");
        recyclerOtherPicksOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerOtherPicksOrder.setNestedScrollingEnabled(false);
        recyclerOtherPicksOrder.setItemAnimator(null);
        // The bottom padding decoration is added only when the list has none yet.
        if (recyclerOtherPicksOrder.getItemDecorationCount() < 1)
            recyclerOtherPicksOrder.addItemDecoration(new BottomPaddingDecoration(AppUtils.dpToPx(TradesOrderPlacedActivity.this)));
        recyclerOtherPicksOrder.setAdapter(otherPicksAdapter);

        // The invite card and setupTopPicks read the user config from ApplicationData; this fetch
        // runs without any UI.
        UserConfigManager.getInstance().fetchUserConfigSilently();

        // Kick off rates fetch (loads top picks on success)
        onRatesFetched(null);

        // The logged revenue is price times rate plus fees, so 12.5 times 83.0 plus 20.0 gives
        // 1057.5.
        finalAmountWithFees = Double.parseDouble(stockPurchasePrice) * Double.parseDouble(conversionRateUsd) + Double.parseDouble(appliedFees);
        AppUtils.logRevenueEvent(this, "Trade_success_payment", finalAmountWithFees);


        //changes for streaming
        try {
            // Once the observer is in compositeDisposable, onDestroy disposes it; any exception
            // here is swallowed and the screen runs without it.
            observer = new OrderIdObserver(this);
            DataStreamHolder.getInstance().getDataStream().subscribe(observer);
            compositeDisposable.add(observer);
        } catch (Exception e) {
            e.toString();
        }

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending poll run, disposes the stream observer, unsubscribes from the RICs
        // when a Paho client is set, and unregisters all three receivers.
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TradesOrderPlaced");
        compositeDisposable.dispose();
        invitePollHandler.removeCallbacks(runnable);
        try {
            if (pahoMqttClient != null) {
                pahoMqttClient.unsubscribeFromTopics(mqttAndroidClient, streamingRic);
            }
        } catch (MqttException e) {
            e.printStackTrace();
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateQTY);
    }

    @Override
    protected void onResume() {
        // Unregistering before registering keeps each receiver registered once however often the
        // screen resumes; they stay registered while paused, until onDestroy.
        super.onResume();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(dataReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastConnectionStatus);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateQTY);
        LocalBroadcastManager.getInstance(this).registerReceiver(dataReceiver, new IntentFilter("mqttData"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastConnectionStatus, new IntentFilter("mqttconnection"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastUpdateQTY, new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
    }


    // Static accessors used by the other-picks callbacks of this screen.
    static Context getContext(TradesOrderPlacedActivity activity) {
        // Null until onCreate sets it.
        return activity.context;
    }

    static OtherPicksAdapter getOtherPicksAdapter(TradesOrderPlacedActivity activity) {
        return activity.otherPicksAdapter;
    }

    // Assertion switch read by the callbacks of this screen, as the compiler's $assertionsDisabled.
    static final boolean $assertionsOff = !TradesOrderPlacedActivity.class.desiredAssertionStatus();
}
