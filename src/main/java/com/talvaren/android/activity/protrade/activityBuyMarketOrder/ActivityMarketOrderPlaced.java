/*
 * Confirmation screen shown after a pro-trade order is placed. It reads the order from its launch
 * intent and shows a headline, a text and price for the order type, and a funds or balance panel,
 * then suggests other picks. onCreate runs setupViews and setupOtherPicks first. refreshRates then
 * stores a conversion rate in ratesUSD before it asks for top picks and the cash balance, and
 * every pick price and balance is multiplied by that rate. handleTopPicks fills the list the
 * adapter already holds with up to three rows and turns later picks into stacked images. Row taps
 * open a buy screen or a details sheet, or toggle the watchlist, and network results come back
 * through the ApiCallback methods, keyed by endpoint tag.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.StackView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import accounts.CashBalanceResponse;
import compat.ColorUtils;
import app.callback4.ProfileListener;
import app.pojo.toppicks.Instrument;
import app.pojo.toppicks.InstrumentListResponse;
import app.wallet.BalanceResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.byo.ClickRouter;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.protrade.proPortfolio.ProCommonBuyTradeActivity;
import com.talvaren.android.activity.protrade.proTradeFragment.StockDetailsBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.SpaceItemDecoration;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.InstrumentQuantityManager;
import com.talvaren.android.common_for_app.manager.TopPicksManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.common_for_app.manager.WatchListManager;
import com.talvaren.android.data_controls.protradeAdapter.OtherPicksAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackImageAdapter;
import com.talvaren.android.data_controls.protradeAdapter.StackItemAdapter;
import com.talvaren.android.parsing_pojoUtility.InstrumentRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.ApiResponse;
import com.talvaren.android.response_pojoUtility.PriceChange;
import com.talvaren.android.response_pojoUtility.StockInstrument;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StatusImageInfo;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

/**
 * Acts as its own ApiCallback, conversion-rate callback and top-picks listener, so every network
 * result for this screen lands in methods of this class rather than in separate objects.
 */
public class ActivityMarketOrderPlaced extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, TopPicksManager.TopPicksListener {
    /** Read by the click dispatchers before they act on this screen; no other use. */
    public static final int DEFAULT_FLAG = 0;
    public static final int REQUEST_CODE = 0;
    /**
     * Copied from the launch intent in setupViews. A missing extra leaves the field null, which
     * also overwrites the "" start values of ricSymbolName and fromBuyOrder.
     */
    private String orderNumber, stockName, stockDescription, stockImage, transactionType, textMessage, orderType, ricSymbolName = "", stockPerformer, stockPercentage, appreciateId, marketStatus, fromBuyOrder = "";
    /**
     * Chooses the sell wording, shows the balance frame instead of the available-funds frame, and
     * turns the shown price into a price × quantity total; false (buy) when the extra is absent.
     */
    private boolean isSellSelected;
    /**
     * Read from the launch intent, 0.0 when absent. orderType picks which price is shown and sent
     * on: market uses finalStockPurchasePrice, limit uses finalLimitPrice, stop uses
     * finalStopPrice and MIT uses finalStockPrice.
     */
    private double finalQuantity, finalStockPrice, finalLimitPrice, finalStopPrice, finalStopLimitPrice, finalStockPurchasePrice;
    private AppCompatTextView txvOrderIdValue, txvSharesValue, txvPriceValueReviewOrder, txvPriceStop, labelWillExecuted, labelPriceEstimate, goToDashboard, txvAvailableFundsValue, txvAddFund, txvItemOrderPlaced, txvOrderTypeValue;
    private ConstraintLayout constraintReviewStopPrice;
    private FrameLayout materialCardViewHistory, frameAvailableFundPlaced, frameFundBalance;
    /**
     * Set to the activity itself in onCreate and used to build the watchlist confirmation dialog.
     */
    private Context context;
    /**
     * Created in setupOtherPicks and null before that, which is why the broadcast receiver and
     * getOtherPicksAdapter callers check for or depend on setup having run.
     */
    private OtherPicksAdapter otherPicksAdapter;
    private ConstraintLayout constraintOtherPicks;
    private AppCompatImageView imgNetflix;
    private RecyclerView recyclerOtherPicksOrder;
    private StackView stackViewMarketOrderPlaced; //stack view in market order placed UI
    private AppCompatTextView txvShowMoreOrderPlaced;
    private StackItemAdapter stackViewAdapter;
    StackImageAdapter newStackViewAdapter;
    RecyclerView recyclerStackImage;
    /**
     * Must exist before setupOtherPicks and is never reassigned, because the adapter keeps this
     * exact instance and only learns of changes through notifyDataSetChanged.
     */
    private ArrayList<StockInstrument> arrayListOtherPicks;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Image entries for picks after the third, backing the StackImageAdapter made in
     * setupStackView; it grows on each handleTopPicks call.
     */
    private ArrayList<StatusImageInfo> arrayListStackItem;
    private RestRepository repository;
    /**
     * Multiplier applied to every pick price and balance amount. It stays 0.0 until refreshRates
     * receives a non-null rate, and refreshRates sets it before requesting any data that uses it.
     */
    private double ratesUSD;
    private String orderID;
    private String selectedOrderType = "";
    /**
     * Number of leading top picks considered for rows, from 1 to 3; picks from index 3 on go to
     * the stack images instead.
     */
    int setupTopProOtherPicksDataSize = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_market_order_placed);
            context = this;
            repository = RestRepository.getInstance();
            // The lists are created before setupViews and setupOtherPicks, because the adapter
            // built in setupOtherPicks captures arrayListOtherPicks and attaches to
            // recyclerOtherPicksOrder, which setupViews looks up.
            arrayListOtherPicks = new ArrayList<>();
            arrayListStackItem = new ArrayList<>();
            recyclerStackImage = findViewById(R.id.recyclerStackImage);
            setupViews();
            setupOtherPicks();

            // Data loading starts only after the adapter exists, since a rate leads to top picks
            // whose handler notifies otherPicksAdapter. refreshRates starts with null, and a rate
            // delivered later to onConversionRateReceived comes back through the same method.
            try {
                UserConfigManager.getInstance().fetchUserConfigSilently();
                refreshRates(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onBackPressed() {
        try {
            navigateToDashboard();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in onResume so the local receiver no longer refers to this
        // finished screen.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.broadcastUpdateQTY);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens only for the quantity-update action from InstrumentQuantityManager while the
        // screen is alive; onDestroy removes it.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.broadcastUpdateQTY,
                new IntentFilter(InstrumentQuantityManager.BROADCAST_UPDATE_QTY));
    }

    /**
     * On each quantity-update broadcast, redraws every other-picks row so they reflect the new
     * state.
     */
    BroadcastReceiver broadcastUpdateQTY = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // The adapter is null until setupOtherPicks has run; a broadcast arriving earlier
                // does nothing.
                if (getOtherPicksAdapter(ActivityMarketOrderPlaced.this) != null) {
                    getOtherPicksAdapter(ActivityMarketOrderPlaced.this).notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Refreshes the conversion rate, then reloads the top picks and the cash balance.
     */
    public void refreshRates(Double response) {
        try {
            Double rate = new AppUtils().requestConversionRate(response, this);
            // A null rate stops here, so neither top picks nor the balance are requested. ratesUSD
            // is stored before both requests so their handlers multiply by the new rate.
            if (rate != null) {
                this.ratesUSD = rate;
                TopPicksManager.getInstance().loadTopPicks(this);
                // Requests the "pro" cash balance with this activity as the callback; the amount
                // is filled into txvAvailableFundsValue by onError2.
                repository.getCashBalance(this, "pro");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double combinedRate) {
        try {
            refreshRates(combinedRate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onTopPicksLoaded(InstrumentListResponse response) {
        // A null response is ignored and the list keeps whatever it already shows.
        if (response != null) {
            try {
                handleTopPicks(response);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onTopPicksEmpty() {
        // No action needed
    }

    /**
     * Leaves this screen for a dashboard. Both branches clear the task and start a new one, then
     * finish(), so nothing of the order flow stays on the back stack.
     */
    public void navigateToDashboard() {
        try {

            // The remote feature flag picks the Flutter entry activity with the "home_dashboard"
            // route; otherwise CommonOnBoardingActivity opens, without a route.
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                // Launch new dashboard activity
                Intent launchIntent = new Intent(ActivityMarketOrderPlaced.this, FlutterSdkEntryMiniModuleActivity.class);
                launchIntent.putExtra("route", "home_dashboard");
                // Passes this screen's own launch Intent as a Parcelable extra, together with the
                // "ProTrade" UI marker.
                launchIntent.putExtra("component_name", getIntent());
                launchIntent.putExtra("UI", "ProTrade");
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
                finish();
            } else {
                // Fallback to original dashboard activity
                Intent mIntent = new Intent(ActivityMarketOrderPlaced.this, CommonOnBoardingActivity.class);
                mIntent.putExtra("component_name", getIntent());
                mIntent.putExtra("UI", "ProTrade");
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
                finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the order from the launch intent, then fills the headline, the order-type text, the
     * price row and the order-type label, and wires the click listeners. Any exception is printed,
     * and the lines after the failing one are skipped.
     */
    public void setupViews() {
        try {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
            Intent intent = getIntent();
            textMessage = intent.getStringExtra("textMessage");
            orderID = intent.getStringExtra("orderID");
            orderNumber = intent.getStringExtra("orderNumber");
            finalQuantity = intent.getDoubleExtra("finalQuantity", 0.0);
            finalStockPurchasePrice = intent.getDoubleExtra("finalStockPurchasePrice", 0.0);
            orderType = intent.getStringExtra("orderType");
            stockImage = intent.getStringExtra("stockImage");
            stockName = intent.getStringExtra("stockName");
            stockDescription = intent.getStringExtra("stockDescription");
            finalLimitPrice = intent.getDoubleExtra("finalLimitPrice", 0.0);
            finalStopPrice = intent.getDoubleExtra("finalStopPrice", 0.0);
            finalStopLimitPrice = intent.getDoubleExtra("finalStopLimitPrice", 0.0);
            isSellSelected = intent.getBooleanExtra("isSellSelected", false);
            finalStockPrice = intent.getDoubleExtra("finalStockPrice", 0.0);
            transactionType = intent.getStringExtra("transactionType");
            stockPerformer = intent.getStringExtra("stockPerformer");
            stockPercentage = intent.getStringExtra("stockPercentage");
            ricSymbolName = intent.getStringExtra("ricSymbolName");
            appreciateId = intent.getStringExtra("appreciateID");
            marketStatus = intent.getStringExtra("marketStatus");
            fromBuyOrder = intent.getStringExtra("fromBuyOrder");

            constraintOtherPicks = findViewById(R.id.constraintOtherPicks);
            imgNetflix = findViewById(R.id.imgNetflix);

            // Loads the stock logo, with the launcher icon as placeholder while loading.
            com.bumptech.glide.Glide.with(ActivityMarketOrderPlaced.this).load(stockImage).dontAnimate()
                    .placeholder(ColorUtils.getDrawable(ActivityMarketOrderPlaced.this, R.mipmap.ic_launcher1))
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning false in both callbacks leaves Glide to set the loaded
                            // image or its failure state as it normally would.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(imgNetflix);

            //available fund section
            frameAvailableFundPlaced = findViewById(R.id.frame_available_fund_placed);
            frameFundBalance = findViewById(R.id.frame_available_fund_balance_placed);
            txvAvailableFundsValue = findViewById(R.id.txvAvailableFundsValue);
            txvItemOrderPlaced = findViewById(R.id.txvItemOrderPlaced);

            StringBuilder stringItem = new StringBuilder();

            // A sell shows the balance frame and hides the available-funds frame; a buy does the
            // reverse. The amount text is filled later by the balance callback.
            if (isSellSelected) {
                stringItem.append(getResources().getString(R.string.order_to_sell) + " ");
                frameFundBalance.setVisibility(View.VISIBLE);
                frameAvailableFundPlaced.setVisibility(View.GONE);
            } else {
                stringItem.append(getResources().getString(R.string.order_to_buy) + " ");
                frameFundBalance.setVisibility(View.GONE);
                frameAvailableFundPlaced.setVisibility(View.VISIBLE);
            }
            // The word depends only on quantity below 2, and the double is appended as is. For
            // example, 1.5 gives "1.5 share of", 1.0 gives "1.0 share of" and 2.0 gives "2.0
            // shares of".
            if (finalQuantity < 2) {
                stringItem.append(finalQuantity).append(" share of ").append(stockName);
            } else {
                stringItem.append(finalQuantity).append(" shares of ").append(stockName);
            }

            stringItem.append(" " + getResources().getString(R.string.has_been_placed));
            txvItemOrderPlaced.setText(stringItem);

            labelWillExecuted = findViewById(R.id.labelWillExecuted);
            labelPriceEstimate = findViewById(R.id.labelPriceEstimate);

            constraintReviewStopPrice = findViewById(R.id.constraint_review_stop_price);

            // Switch Case for Order Type on Order Placed UI
            switch (orderType) {
                case "market":
                    constraintReviewStopPrice.setVisibility(View.GONE);
                    StringBuilder stringExecute = new StringBuilder();
                    // Market orders use a fixed text on both sides; only the estimate label
                    // differs, showing estimated credit for a sell and estimated price per share
                    // for a buy.
                    stringExecute.append("and will be executed at the best")
                            .append("\n").append("available price.");
                    if (isSellSelected) {
                        labelWillExecuted.setVisibility(View.VISIBLE);
                        labelWillExecuted.setText(stringExecute);
                        labelPriceEstimate.setText(getResources().getString(R.string.estimated_credit));
                    } else {
                        labelWillExecuted.setVisibility(View.VISIBLE);
                        labelWillExecuted.setText(stringExecute);
                        labelPriceEstimate.setText(getResources().getString(R.string.estimated_price_per_share));
                    }
                    break;
                case "limit":
                    constraintReviewStopPrice.setVisibility(View.GONE);
                    StringBuilder stringLimit = new StringBuilder();
                    // The limit price is appended as a raw double after the rupee symbol. For
                    // example, finalLimitPrice 250 shows "250.0", and a side-specific ending
                    // string follows.
                    stringLimit.append("and will be executed at your specified ").append("\n").append(" " + getResources().getString(R.string.good_for_till11)).append(" " + getResources().getString(R.string.rupee_symbol)).append(finalLimitPrice);

                    if (isSellSelected) {
                        stringLimit.append(" " + getResources().getString(R.string.good_for_till12));
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.estimated_credit));
                    } else {
                        stringLimit.append(" " + getResources().getString(R.string.good_for_till13));
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.limit_price));
                    }
                    labelWillExecuted.setText(stringLimit);
                    break;
                case "stop":
                    constraintReviewStopPrice.setVisibility(View.GONE);
                    StringBuilder stringStop = new StringBuilder();
                    // The stop trigger shown is finalStopPrice, wrapped by the available-price and
                    // first-crossed strings, with line breaks between the parts.
                    stringStop.append(" " + getResources().getString(R.string.excecute_available_text)).append("\n").append(" " + getResources().getString(R.string.specified_stop_text)).append("\n").append(" " + getResources().getString(R.string.price_trigger_text)).append(" " + getResources().getString(R.string.rupee_symbol)).append(finalStopPrice).append(" " + getResources().getString(R.string.first_crossed_text));
                    if (isSellSelected) {
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.estimated_credit));
                    } else {
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.stop_price));
                    }
                    labelWillExecuted.setText(stringStop);
                    break;
                case "MIT":
                    constraintReviewStopPrice.setVisibility(View.GONE);
                    StringBuilder stringMIT = new StringBuilder();
                    // MIT uses finalStockPrice as its trigger price in the text, with the
                    // market-price MIT wording in the middle line.
                    stringMIT.append(" " + getResources().getString(R.string.excecute_available_text)).append("\n").append(" " + getResources().getString(R.string.market_price_mit_text)).append("\n").append(" " + getResources().getString(R.string.price_trigger_text)).append(" " + getResources().getString(R.string.rupee_symbol)).append(finalStockPrice).append(" " + getResources().getString(R.string.first_crossed_text));
                    if (isSellSelected) {
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.estimated_credit));
                    } else {
                        labelPriceEstimate.setText(" " + getResources().getString(R.string.trigger_price));
                    }
                    labelWillExecuted.setText(stringMIT);
                    break;
            }

            txvOrderIdValue = findViewById(R.id.txvOrderIdValue);
            txvOrderIdValue.setText(orderNumber);
            txvSharesValue = findViewById(R.id.txvSharesValue);
            // Shows the quantity in its double form, e.g. 2.75 shows "2.75", matching the
            // headline text above.
            txvSharesValue.setText(String.valueOf(finalQuantity));

            txvPriceValueReviewOrder = findViewById(R.id.txvPriceValueReviewOrder);
            txvPriceStop = findViewById(R.id.txv_review_price_stop);

            // A sell shows the total, price × quantity, and a buy shows the per-share price. For
            // example, a limit sell at 100.0 for 3 shares formats 300.0, while a limit buy formats
            // 100.0.
            switch (orderType) {
                case "market":
                    txvPriceStop.setVisibility(View.GONE);
                    if (isSellSelected) {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStockPurchasePrice * finalQuantity));
                        txvPriceValueReviewOrder.setText(builder);
                    } else {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStockPurchasePrice));
                        txvPriceValueReviewOrder.setText(builder);
                    }
                    break;
                case "limit":
                    txvPriceStop.setVisibility(View.GONE);
                    if (isSellSelected) {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalLimitPrice * finalQuantity));
                        txvPriceValueReviewOrder.setText(builder);
                    } else {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalLimitPrice));
                        txvPriceValueReviewOrder.setText(builder);
                    }
                    break;
                case "stop":
                    txvPriceStop.setVisibility(View.GONE);
                    if (isSellSelected) {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStopPrice * finalQuantity));
                        txvPriceValueReviewOrder.setText(builder);
                    } else {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStopPrice));
                        txvPriceValueReviewOrder.setText(builder);
                    }
                    break;
                case "MIT":
                    txvPriceStop.setVisibility(View.GONE);
                    if (isSellSelected) {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStockPrice * finalQuantity));
                        txvPriceValueReviewOrder.setText(builder);
                    } else {
                        StringBuilder builder = new StringBuilder().append(getResources().getString(R.string.rupee_symbol)).append(NumberFormatUtils.formatAmount(finalStockPrice));
                        txvPriceValueReviewOrder.setText(builder);
                    }
                    break;

            }

            txvOrderTypeValue = findViewById(R.id.txvOrderTypeValue);
            // Upper-cases only the first character, so "market" becomes "Market" and "MIT" stays
            // "MIT". An empty orderType throws here and skips the listener wiring below.
            StringBuilder builder = new StringBuilder(orderType);
            builder.setCharAt(0, Character.toUpperCase(builder.charAt(0)));
            txvOrderTypeValue.setText(builder);

            //recycler of other picks
            recyclerOtherPicksOrder = findViewById(R.id.recyclerOtherPicksOrder);

            //stack view of market order placed
            stackViewMarketOrderPlaced = findViewById(R.id.stackViewMarketOrderPlaced);
            txvShowMoreOrderPlaced = findViewById(R.id.txvShowMoreOrderPlaced);
            goToDashboard = findViewById(R.id.goToDashboard);


            //show more click
            txvShowMoreOrderPlaced.setOnClickListener(new SwitchClickListener(ActivityMarketOrderPlaced.this, 8));

            materialCardViewHistory = findViewById(R.id.materialCardViewHistory);
            materialCardViewHistory.setOnClickListener(new ClickRouter(ActivityMarketOrderPlaced.this, 8));

            //Click Add Fund
            txvAddFund = findViewById(R.id.txvAddFund);
            AddFundsStockModel addFundsStockModel = new AddFundsStockModel();
            addFundsStockModel.setStockName(stockName);
            addFundsStockModel.setStockDescription(stockDescription);
            addFundsStockModel.setStockPerformer(stockPerformer);
            addFundsStockModel.setStockPercentage(stockPercentage);
            addFundsStockModel.setStockImage(stockImage);
            addFundsStockModel.setAppreciateId(appreciateId);
            addFundsStockModel.setRicSymbolName(ricSymbolName);
            addFundsStockModel.setMarketStatus(marketStatus);
            addFundsStockModel.setFromBuyOrder(fromBuyOrder);
            addFundsStockModel.setModuleType("pro");

            txvAddFund.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {

                }
            });

            goToDashboard.setOnClickListener(new ClickDispatcher(ActivityMarketOrderPlaced.this, 8));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new StackImageAdapter over the shared arrayListStackItem and shows it as a
     * horizontal list. Size is not fixed, so the list re-measures as images are added.
     */
    public void setupStackView() {
        try {
            newStackViewAdapter = new StackImageAdapter(ActivityMarketOrderPlaced.this, arrayListStackItem);
            recyclerStackImage.setHasFixedSize(false);
            SpaceItemDecoration itemDecoration = new SpaceItemDecoration();
            recyclerStackImage.addItemDecoration(itemDecoration);
            recyclerStackImage.setLayoutManager(new LinearLayoutManager(ActivityMarketOrderPlaced.this, RecyclerView.HORIZONTAL, false));
            recyclerStackImage.setAdapter(newStackViewAdapter);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Builds the other-picks adapter over arrayListOtherPicks, with three row callbacks, and
     * attaches it to a vertical list. Rows stay empty until handleTopPicks fills the list.
     */
    public void setupOtherPicks() {
        try {
            // The adapter shares arrayListOtherPicks, which handleTopPicks fills.
            otherPicksAdapter = new OtherPicksAdapter(ActivityMarketOrderPlaced.this, arrayListOtherPicks, new OtherPicksListener() {
                @Override
                public void onProfileLoaded(StockInstrument selectedOtherPicksStockModel) {
                    // Opens the buy screen only when a user config with data has loaded and
                    // onboarding is complete; otherwise the tap does nothing.
                    if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                        if (AppUtils.checkOnboardingComplete(ActivityMarketOrderPlaced.this)) {
                            ProOrderLauncher.openBuyActivity(ActivityMarketOrderPlaced.this,
                                    selectedOtherPicksStockModel.getStockName(),
                                    selectedOtherPicksStockModel.getStockDescription(),
                                    selectedOtherPicksStockModel.getStockPrice(),
                                    AppUtils.getRiskLabel(selectedOtherPicksStockModel.getPublicTags()),
                                    selectedOtherPicksStockModel.getStockUpDownPercentage(),
                                    selectedOtherPicksStockModel.getStockImage(),
                                    selectedOtherPicksStockModel.getRic(),
                                    selectedOtherPicksStockModel.getAppreciateId(),
                                    selectedOtherPicksStockModel.getMarketStatus(),
                                    selectedOtherPicksStockModel.getRicSymbol(),
                                    selectedOtherPicksStockModel.getStreamingRic()
                                    , selectedOtherPicksStockModel.getType()
                            );
                        }
                    }
                }

                @Override
                public void onProfileUpdated(StockInstrument selectedOtherPicksStockModel) {
                    try {

                        // Shows the pick's details in a bottom sheet, passing every value as
                        // Bundle arguments under the keys that sheet reads.
                        StockDetailsBottomSheet stockDetailsBottomSheet = new StockDetailsBottomSheet(ActivityMarketOrderPlaced.this);
                        Bundle bundle = new Bundle();
                        bundle.putString("stockName", selectedOtherPicksStockModel.getStockName());
                        bundle.putString("stockDescription", selectedOtherPicksStockModel.getStockDescription());
                        bundle.putDouble("stockPrice", selectedOtherPicksStockModel.getStockPrice());
                        bundle.putString("stockPerformer", selectedOtherPicksStockModel.getStockPerformer());
                        bundle.putString("stockPercentage", selectedOtherPicksStockModel.getStockUpDownPercentage());
                        bundle.putString("stockImage", selectedOtherPicksStockModel.getStockImage());
                        bundle.putString("appreciateID", selectedOtherPicksStockModel.getAppreciateId());
                        bundle.putString("ric", selectedOtherPicksStockModel.getRic());
                        bundle.putString("marketStatus", selectedOtherPicksStockModel.getMarketStatus());
                        bundle.putBoolean("fractionEnabled", selectedOtherPicksStockModel.isFractionEnabled());
                        bundle.putString("streamingRic", selectedOtherPicksStockModel.getStreamingRic());
                        bundle.putString("ricSymbol", selectedOtherPicksStockModel.getRicSymbol());
                        bundle.putString("symbol", selectedOtherPicksStockModel.getSymbol());
                        bundle.putString("type", selectedOtherPicksStockModel.getType());
                        stockDetailsBottomSheet.setArguments(bundle);
                        stockDetailsBottomSheet.show(getSupportFragmentManager(), "");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onProfileItem(int position, StockInstrument selectedOtherPicksStockModel) {

                    // A pick already marked as favourite needs a yes/no confirmation before
                    // removal, handled by MarketOrderPlacedDialogListener. A non-favourite is
                    // added at once.
                    if (selectedOtherPicksStockModel.isFav()) {
                        AppUtils.showConfirmationDialog(context, context.getString(R.string.app_name), getString(R.string.remove_watchlist_dialog) + " " + selectedOtherPicksStockModel.getStockName() + " " + getString(R.string.from_watchlist),
                                getString(R.string.yes),
                                getString(R.string.no),
                                new MarketOrderPlacedDialogListener(this, selectedOtherPicksStockModel));

                    } else {
                        // Both analytics calls record the add under this screen's name before the
                        // request is sent.
                        MixpanelEvents.trackAssetAction(ActivityMarketOrderPlaced.this, "add to wishlist", "ActivityMarketOrderPlaced", selectedOtherPicksStockModel.getStockName());
                        AnalyticsTracker.sendAssetStatusEvent(ActivityMarketOrderPlaced.this, "add to wishlist", "ActivityMarketOrderPlaced", true, "", selectedOtherPicksStockModel.getStockName());
                        updateWatchlist(ActivityMarketOrderPlaced.this, selectedOtherPicksStockModel);
                        // The flag is flipped and the row redrawn before the server answers; if
                        // the request fails, onError2 refreshes the watch list and shows the
                        // server message.
                        selectedOtherPicksStockModel.setFav(!selectedOtherPicksStockModel.isFav());
                        getOtherPicksAdapter(ActivityMarketOrderPlaced.this).notifyDataSetChanged();
                    }
                }
            }, "");

            RecyclerView recyclerView = recyclerOtherPicksOrder;
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
                // With nested scrolling off, the list does not take scroll gestures separately
                // from its parent layout.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setAdapter(otherPicksAdapter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns a top-picks response into up to three rows and a set of stacked images, then sets the
     * show-more layout. Rows are inserted at the front of the shared list, so a second call puts
     * new rows ahead of the old ones.
     */
    public void handleTopPicks(InstrumentListResponse response) {
        try {
            // Caps the rows considered at three. For example, 5 picks give 3 and 2 picks give 2;
            // the branches for 3 and for more both give 3.
            if (response.getData().size() == 1) {
                setupTopProOtherPicksDataSize = 1;
            } else if (response.getData().size() == 2) {
                setupTopProOtherPicksDataSize = 2;
            } else if (response.getData().size() == 3) {
                setupTopProOtherPicksDataSize = 3;
            } else {
                setupTopProOtherPicksDataSize = 3;
            }

            int addedIndex = DEFAULT_INDEX;
            // addedIndex counts only the picks actually added, so skipped statuses leave no gaps.
            // For example, statuses open, other, close put entries at positions 0 and 1.
            for (int i = DEFAULT_INDEX; i < setupTopProOtherPicksDataSize; i++) {
                Instrument instrument = response.getData().get(i);

                // The price change is worked out from the pick's market status, streaming RIC and
                // the current rate, so ratesUSD must already be set.
                PriceChange pc = AppUtils.computeChangeForSymbol(instrument.getValues().getMarketStatus(), instrument.getStreamingRic(), ratesUSD, instrument.getValues());
                String priceChangePercent = pc.getPricePercentage();

                boolean isProfolioSymbol = (AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId())) ? true : false;
                // Only "market_open" and "market_close" statuses add an entry, inserted at the
                // next position; other statuses are skipped. A non-null supported RIC list must hold at least two entries, since the first
                // and second are read. A null list gives "" for both.
                if (response.getData().get(i).getValues().getMarketStatus().equals("market_open")) {
                    // The displayed price is the computed stock price times ratesUSD. For example,
                    // 10.0 at a rate of 83.0 becomes 830.0.
                    arrayListOtherPicks.add(addedIndex, new StockInstrument(response.getData().get(i).getValues().getMarketStatus(), response.getData().get(i).getImage(), response.getData().get(i).getSymbol(), response.getData().get(i).getName(), pc.getStockPrice() * ratesUSD, priceChangePercent, response.getData().get(i).getTagInfo().getLabel(), response.getData().get(i).getInternalId(), response.getData().get(i).getSupportedRicList() != null ? response.getData().get(i).getSupportedRicList().get(DEFAULT_INDEX) : "", isProfolioSymbol, response.getData().get(i).isFractionEnabled(), response.getData().get(i).getStreamingRic(), response.getData().get(i).getSupportedRicList() != null ? response.getData().get(i).getSupportedRicList().get(1) : "", response.getData().get(i).getSymbol(), response.getData().get(i).getPublicTags(), response.getData().get(i).getInstrumentStatus()));
                } else if (response.getData().get(i).getValues().getMarketStatus().equals("market_close")) {
                    arrayListOtherPicks.add(addedIndex, new StockInstrument(response.getData().get(i).getValues().getMarketStatus(), response.getData().get(i).getImage(), response.getData().get(i).getSymbol(), response.getData().get(i).getName(), pc.getStockPrice() * ratesUSD, priceChangePercent, response.getData().get(i).getTagInfo().getLabel(), response.getData().get(i).getInternalId(), response.getData().get(i).getSupportedRicList() != null ? response.getData().get(i).getSupportedRicList().get(DEFAULT_INDEX) : "", isProfolioSymbol, response.getData().get(i).isFractionEnabled(), response.getData().get(i).getStreamingRic(), response.getData().get(i).getSupportedRicList() != null ? response.getData().get(i).getSupportedRicList().get(1) : "", response.getData().get(i).getSymbol(), response.getData().get(i).getPublicTags(), response.getData().get(i).getInstrumentStatus()));
                } else {
                    continue;
                }
                // The favourite flag uses the same portfolio-symbol test that was passed to the
                // constructor, so both always agree for a new entry.
                arrayListOtherPicks.get(addedIndex).setFav(AppUtils.isPortfolioSymbol(response.getData().get(i).getInternalId()));
                addedIndex++;
            }
            // A single full notify after the loop, because insertions may shift rows that were
            // already in the list.
            otherPicksAdapter.notifyDataSetChanged();


            // Picks beyond the first three are shown as stacked images
            for (int i = 0; i < response.getData().size(); i++) {
                if (i > 2) {
                    String imgNoti = response.getData().get(i).getImage();
                    arrayListStackItem.add(new StatusImageInfo(imgNoti));
                }
            }

            // With no stack images, the show-more text is pinned to guideline1 on both sides so it
            // sits on the guideline rather than beside the image row.
            if (arrayListStackItem.size() > 0) {
                recyclerStackImage.setVisibility(View.VISIBLE);
            } else {
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(constraintOtherPicks);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, ConstraintSet.START,
                        R.id.guideline1, ConstraintSet.START, 0);
                constraintSet.connect(R.id.txvShowMoreOrderPlaced, ConstraintSet.END,
                        R.id.guideline1, ConstraintSet.END, 0);
                constraintSet.applyTo(constraintOtherPicks);
            }
            // The stack adapter is built after the images are added, so it starts with the full
            // list.
            setupStackView();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
        Listeners and Call Backs
    */
    @Override
    public void onError2(Object error, String tag) {
        try {
            switch (tag) {
                case "v1/watchlist/addremove/":
                    if (error != null) {
                        // The watch list is reloaded so favourite flags can match the server after
                        // the optimistic flip, then the response message is shown.
                        WatchListManager.getInstance().refreshWatchListSilently();
                        ApiResponse response = (ApiResponse) error;
                        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v3/top_picks/":
                    if (error != null) {
                        InstrumentListResponse response = (InstrumentListResponse) error;
                        // A top-picks response arriving here is processed exactly as one from
                        // onTopPicksLoaded.
                        handleTopPicks(response);
                    }
                    break;
                case "v3/get-cash-balance/":
                    if (error != null) {
                        BalanceResponse response = (BalanceResponse) error;
                        if (response.getData() != null) {
                            // Both fields are strings parsed to doubles and summed before
                            // conversion. For example, "100.5" and "20" give 120.5 × ratesUSD,
                            // compact-formatted. A null or non-numeric field throws, and the text
                            // stays unchanged.
                            final double usdBalance = Double.parseDouble(response.getData().getTotalCashBalance()) + Double.parseDouble(response.getData().getMarginBalance());
                            txvAvailableFundsValue.setText(getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatCompactAmount(usdBalance * ratesUSD)));
                        }
                    }
                    break;
                case "v1/get/dw/accounts/":
                    if (error != null) {
                        CashBalanceResponse response = (CashBalanceResponse) error;
                        if (response.getData() != null) {
                            // This account response already holds a number; it is converted with
                            // ratesUSD and formatted, with a space after the symbol.
                            txvAvailableFundsValue.setText(getResources().getString(R.string.rupee_symbol) + " " + NumberFormatUtils.formatAmount(response.getData().getAmount() * ratesUSD));
                        }
                    }
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String msg, String tag) {
        try {
            switch (tag) {
                case "v3/top_picks/":
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
                case "v1/watchlist/addremove/":
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The other-picks row callbacks; the watchlist confirmation dialog reaches the screen through
     * activity.
     */
    abstract class OtherPicksListener implements ProfileListener {
        final ActivityMarketOrderPlaced activity = ActivityMarketOrderPlaced.this;
    }

    /**
     * Returns the adapter created in setupOtherPicks, or null if setup has not run or failed
     * before creating it.
     */
    public static OtherPicksAdapter getOtherPicksAdapter(ActivityMarketOrderPlaced placed) {
        return placed.otherPicksAdapter;
    }

    /**
     * Sends a watchlist add-or-remove request whose body carries only the pick's appreciate id;
     * the same request is used in both directions.
     */
    public static void updateWatchlist(ActivityMarketOrderPlaced placed, StockInstrument stockInstrument) {
        try {
            RestRepository repository = placed.repository;
            JsonObject requestBody;
            try {
                InstrumentRequest instrumentRequest = new InstrumentRequest();
                instrumentRequest.setAppreciateId(stockInstrument.getAppreciateId());
                // Gson turns the request object into a JSON tree; if that fails, an empty JSON
                // object is sent instead.
                requestBody = (JsonObject) new Gson().toJsonTree(instrumentRequest);
            } catch (Exception e) {
                e.printStackTrace();
                requestBody = new JsonObject();
            }
            // The screen is passed as the callback, so the outcome arrives in onComplete or
            // onError2 under the watchlist tag.
            repository.addRemoveWatchlist(placed, requestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the order details screen with this order's id, name, type, price and quantity.
     * transactionType and orderType must be non-null, because both are upper-cased.
     */
    public static void openBuyTrade(ActivityMarketOrderPlaced placed) {
        Intent intent = new Intent(placed, ProCommonBuyTradeActivity.class);
        intent.putExtra("order_id", placed.orderID);
        intent.putExtra("tradeTitle", placed.stockName);
        // For example, transactionType "buy" with orderType "limit" gives the tradeType
        // "BUY-LIMIT".
        intent.putExtra("tradeType", placed.transactionType.toUpperCase() + "-" + placed.orderType.toUpperCase());
        // Matches case-insensitively and uses the same per-share price as the display: a market
        // order uses the purchase price, limit its limit price, stop its stop price and MIT the
        // stock price. An unknown type adds no tradePrice extra.
        if (placed.orderType.equalsIgnoreCase("market")) {
            intent.putExtra("tradePrice", placed.finalStockPurchasePrice);
        } else if (placed.orderType.equalsIgnoreCase("limit")) {
            intent.putExtra("tradePrice", placed.finalLimitPrice);
        } else if (placed.orderType.equalsIgnoreCase("stop")) {
            intent.putExtra("tradePrice", placed.finalStopPrice);
        } else if (placed.orderType.equalsIgnoreCase("MIT")) {
            intent.putExtra("tradePrice", placed.finalStockPrice);
        }
        intent.putExtra("tradeQuantity", placed.finalQuantity);
        intent.putExtra("viewOrderDetails", "pro");
        placed.startActivity(intent);
    }

    /** The "go to dashboard" link. */
    public void onViewClick() {
        // Takes the same path as Back, so the task is cleared and this screen finishes.
        navigateToDashboard();
    }
}
