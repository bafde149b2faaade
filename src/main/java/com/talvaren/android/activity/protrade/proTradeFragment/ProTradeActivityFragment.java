/*
 * Shows a stock's recent pro-trade order activity in a fragment. onCreate reads the stock details
 * from the fragment arguments. onCreateView finds the views, builds a JSON order-list request
 * filtered to the symbol and to buy and sell orders, and sends it through the shared
 * RestRepository with the fragment as callback. The parsed page comes back through onError2, which
 * clears the shared day list, switches between the activity and empty layouts, and calls
 * populateTransactionHistory to turn up to two days, one order each, into StockProgressGroup rows
 * for the adapter. onComplete shows the message as a toast and hides the progress overlay, while
 * static getters expose the argument values of a given instance.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DateUtils;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import orders.OrderPage;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The fragment is its own ApiCallback, so the request started in onCreateView reports back to
 * onComplete and onError2 of this same instance. Both branch on the type string, and only
 * "v3/order/list/" is acted on.
 */
public class ProTradeActivityFragment extends Fragment implements ApiCallback {

    private View rootView;
    private RecyclerView recyclerViewActivityTrack;
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    /**
     * Day groups shown by the list. setupActivityRecycler gives the adapter this exact instance,
     * so populateTransactionHistory appends to it and notifies the adapter rather than handing
     * over a new list.
     */
    ArrayList<StockProgressGroup> arrayTransactionHistoryDates = new ArrayList<>();
    /**
     * Rows for the day currently being built in populateTransactionHistory.
     */
    ArrayList<TradeOrder> arrayTransactionHistoryChild;
    /**
     * After onCreate it holds just portfolioSymbolName, or stays empty if onCreate throws before
     * that step.
     */
    private ArrayList<String> arraySymbol = new ArrayList<>();
    private ActivityStockTrackAdapter activityStockTrackAdapter;
    /**
     * Device time zone id, set in onCreateView before the request is built. buildOrderListJson
     * copies it into the request, so building the request earlier would leave the time zone null.
     */
    private String currentTimeZone;
    /**
     * Shared instance from RestRepository.getInstance(), set in onCreate. onCreateView uses it to
     * send the order-list request.
     */
    protected RestRepository repository;
    /**
     * Price of the order currently being converted in populateTransactionHistory. It is
     * overwritten for every order and keeps the last value afterwards.
     */
    private double priceUSD = 0.0;
    private double ratesUSD = 0.0;
    private double stockPrice = 0.0;
    /**
     * Symbol from the "portfolioSymbolName" argument. It is both the order-list filter and the
     * single entry of arraySymbol.
     */
    private String portfolioSymbolName;
    /**
     * Several string fields here start as "", but Bundle.getString returns null for a missing key.
     * After onCreate, each one holds null if its argument was not supplied.
     */
    private String appreciateID = "";
    private String ricSymbol = "";
    /**
     * Overlay made visible just before the request in onCreateView. It is hidden again by
     * onComplete, or by onError2 once a page has been handled.
     */
    private FrameLayout progressBarActivityStock;
    private String stockDescription = "";
    private String stockTagInfo = "";
    private String stockPercentage = "";
    private String stockImage = "";
    private String marketStatus = "";
    private String ric = "";
    private String streamingRic = "";
    /**
     * Two alternative layouts. onError2 shows constraintStockProgress when the page has days and
     * constraintNoActivityData when its data list is empty.
     */
    private LinearLayout constraintNoActivityData, constraintStockProgress;
    private AppCompatButton btnBuyNowActivity;
    /**
     * Product string of the order being converted. "pro" selects the pro-trade branch and anything
     * else the fractions branch.
     */
    private String productType;
    /**
     * From the "stockType" argument. It is only read back through getStockType.
     */
    private String stockType;

    /**
     * Reads the stock details passed as fragment arguments. The whole body sits in one try block,
     * so a null getArguments() or any other exception stops at that step, prints the trace and
     * leaves the remaining fields at their initial values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            repository=RestRepository.getInstance();
            Bundle bundle = getArguments();
            portfolioSymbolName = bundle.getString("portfolioSymbolName");
            appreciateID = bundle.getString("appreciateId");
            // The "ricSymbolName" key fills ricSymbol, while the "ricSymbol" key read below fills
            // ric, so the two keys must not be swapped.
            ricSymbol = bundle.getString("ricSymbolName");
            // getDouble falls back to 0.0 when the key is absent, so a missing price reads as 0.0
            // rather than failing.
            stockPrice = bundle.getDouble("currentStockPrice", 0.0);
            // stockDescription is filled from the "newsFilterName" argument.
            stockDescription = bundle.getString("newsFilterName");
            stockTagInfo = bundle.getString("stockTagInfo");
            stockPercentage = bundle.getString("stockPercentage");
            stockImage = bundle.getString("stockImage");
            marketStatus = bundle.getString("marketStatus");
            ric = bundle.getString("ricSymbol");
            streamingRic = bundle.getString("streamingRic");
            stockType = bundle.getString("stockType");
            // These lists are created only after the reads above, so an exception there leaves
            // arrayTransactionHistoryDates as the empty list from its declaration.
            arrayTransactionHistoryDates = new ArrayList<>();
            arrayTransactionHistoryChild = new ArrayList<>();
            arraySymbol = new ArrayList<>();
            // arraySymbol ends up a one-element list, whose element is null when the argument is
            // missing.
            arraySymbol.add(portfolioSymbolName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Builds the view, wires the list and button, then starts the order-list request. The steps in
     * the try block run in order and the first exception skips the rest. For that reason the time
     * zone is read before any request JSON is built, and setupActivityRecycler runs only after the
     * RecyclerView is found. Showing the overlay and sending the request come after the try block,
     * so an exception thrown by either is not caught here.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_activity, null, false);

        try {
            progressBarActivityStock = rootView.findViewById(R.id.progress_overlay);
            recyclerViewActivityTrack = rootView.findViewById(R.id.recycler_dashboard_activity_track);
            constraintNoActivityData = rootView.findViewById(R.id.constraint_dashboard_no_activity_data);
            constraintStockProgress = rootView.findViewById(R.id.constraint_stock_progress_dashboard);
            // Must come before any buildOrderListJson call, since the request copies
            // currentTimeZone at build time.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            Objects.toString(buildOrderListJson());
            btnBuyNowActivity = rootView.findViewById(R.id.btn_buy_now_activity_tab);
            btnBuyNowActivity.setOnClickListener(new ApplyFilterClickListener(this));
            // Creates the adapter over arrayTransactionHistoryDates before the request is sent, so
            // populateTransactionHistory has an adapter to notify once this step has run.
            setupActivityRecycler();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Shown before the request goes out, so it covers the list until a callback hides it.
        progressBarActivityStock.setVisibility(View.VISIBLE);
        // The request body is built afresh for this call. The callbacks below handle the result
        // under the type "v3/order/list/".
        repository.getOrderList(this, buildOrderListJson());
        return rootView;
    }


    /**
     * Builds the order-list request body: product ["pro"], the device time zone, and filters for
     * transaction types ["buy", "sell"] and the symbol portfolioSymbolName, converted to a Gson
     * JsonObject tree. Any exception is printed and an empty JsonObject returned, so the caller
     * still gets a non-null body. Each call also replaces the arrayTransactionType field with a
     * new two-element list.
     */
    public JsonObject buildOrderListJson() {
        try {
            OrderListRequest orderListRequest = new OrderListRequest();
            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("pro");

            OrderFilters filters = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("buy");
            arrayTransactionType.add("sell");
            filters.setTransactionType(arrayTransactionType);
            filters.setSymbol(portfolioSymbolName);
            orderListRequest.setProduct(arrayProduct);
            orderListRequest.setTimezone(currentTimeZone);
            orderListRequest.setFilters(filters);
            final Gson gson = new Gson();
            // toJsonTree on a plain object yields a JSON object, which the cast relies on. Gson
            // leaves out null fields by default, so a null time zone or symbol is absent from the
            // body rather than sent as null.
            JsonObject jsonObject = (JsonObject) gson.toJsonTree(orderListRequest);
            return jsonObject;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Sets up the RecyclerView with a vertical LinearLayoutManager and an
     * ActivityStockTrackAdapter over arrayTransactionHistoryDates. The adapter is created outside
     * the try block, so only the RecyclerView calls are guarded: a null recyclerViewActivityTrack
     * is caught there, and the adapter still exists.
     */
    public void setupActivityRecycler() {
        activityStockTrackAdapter = new ActivityStockTrackAdapter(getActivity(), arrayTransactionHistoryDates);
        try {
            // Fixed size tells RecyclerView that adapter changes do not alter its own size, so it
            // can skip a full relayout on updates.
            recyclerViewActivityTrack.setHasFixedSize(true);
            recyclerViewActivityTrack.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // With nested scrolling off, the list does not take part in nested scrolling with a
            // scrolling parent.
            recyclerViewActivityTrack.setNestedScrollingEnabled(false);
            recyclerViewActivityTrack.setAdapter(activityStockTrackAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the first one or two days of the page into day groups, taking only the first order
     * of each day. For each order the price is chosen by product and order type, the row total is
     * price times requested count, and a TradeOrder is added to the day's child list. The day's
     * StockProgressGroup is then appended to the shared list and the adapter notified. Any
     * exception, such as Double.parseDouble on a null or non-numeric string, ends the whole
     * method: groups of days already finished are kept and the current day is dropped.
     */
    public void populateTransactionHistory(OrderPage orderList) {
        try {
            // At most two days are listed
            int x = 2;
            String formattedValue = "";
            // One day gives x = 1 and any other size gives 2. A page of five days therefore shows
            // only days 0 and 1, and an empty page makes get(0) throw into the catch block with
            // nothing added.
            if (orderList.getData().size() == 1) {
                x = 1;
            } else {
                x = 2;
            }
            // "##.##" keeps at most two decimals and drops trailing zeros, so 25.0 prints as "25"
            // and 12.5 as "12.5".
            DecimalFormat df = new DecimalFormat("##.##");
            String date = "";
            String userName = "";
            for (int a = 0; a < x; a++) {
                // A new list for each day, so the two day groups never share the same rows.
                arrayTransactionHistoryChild = new ArrayList<>();
                userName = "";
                // Only the first order of each day is listed
                for (int c = 0; c < 1; c++) {
                    int size = orderList.getData().get(a).getOrders().size();
                    // The day's date string is formatted from the creation time of its first
                    // order.
                    date = DateUtils.formatTimeFromIso(orderList.getData().get(a).getOrders().get(c).getCreatedAt());
                    productType = orderList.getData().get(a).getOrders().get(c).getProduct();
                    if (orderList.getData().get(a).getOrders().get(c).getPlacedBy().getType()
                            .equalsIgnoreCase("USR")) {
                        // userName is reset at the start of each day, so an order not placed by
                        // "USR" keeps "".
                        userName = orderList.getData().get(a).getOrders().get(c).getPlacedBy().getName();
                    }

                    // Pro orders take their price from the field that matches the order type:
                    // market uses stockPrice, limit uses limitPrice, stop uses stopPrice and mit
                    // uses mitPrice. An order type outside these four adds no row, but the day
                    // group is still added below with an empty child list.
                    if (productType.equalsIgnoreCase("pro")) {
                        if (orderList.getData().get(a).getOrders().get(c).getOrderType().toLowerCase().equalsIgnoreCase("market")) {

                            // Market orders are valued at the order's stock price field.
                            priceUSD = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getStockPrice());
                            // Any transaction type other than "buy" is shown with the sell labels.
                            if (orderList.getData().get(a).getOrders().get(c).getTransactionType().equalsIgnoreCase("buy")) {
                                // The row carries the price twice, the total (price times count)
                                // and a label joining the upper-cased transaction and order types,
                                // so "buy" and "market" give "BUY-MARKET". With price "150.5" and
                                // requested count "2", the total is 301.0.
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.buy_price),
                                        priceUSD, getResources().getString(R.string.quantity_buy),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-" +
                                                orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            } else {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.sell_price),
                                        priceUSD, getResources().getString(R.string.quantity_sold),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            }
                        } else if (orderList.getData().get(a).getOrders().get(c).getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                            // Limit orders use limitPrice, so a limit buy of "3" at "20" gets
                            // price 20.0 and total 60.0.
                            priceUSD = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getLimitPrice());
                            if (orderList.getData().get(a).getOrders().get(c).getTransactionType().equalsIgnoreCase("buy")) {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.buy_price), priceUSD, getResources().getString(R.string.quantity_buy),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            } else {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.sell_price),
                                        priceUSD, getResources().getString(R.string.quantity_sold),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            }
                        } else if (orderList.getData().get(a).getOrders().get(c).getOrderType().toLowerCase().equalsIgnoreCase("stop")) {

                            // Stop orders use stopPrice, with the same row layout as the other pro
                            // branches.
                            priceUSD = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getStopPrice());
                            if (orderList.getData().get(a).getOrders().get(c).getTransactionType().equalsIgnoreCase("buy")) {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.buy_price),
                                        priceUSD, getResources().getString(R.string.quantity_buy),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            } else {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.sell_price),
                                        priceUSD, getResources().getString(R.string.quantity_sold),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            }
                        } else if (orderList.getData().get(a).getOrders().get(c).getOrderType().toLowerCase().equalsIgnoreCase("mit")) {

                            // MIT orders use mitPrice, with the same row layout as the other pro
                            // branches.
                            priceUSD = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getMitPrice());
                            if (orderList.getData().get(a).getOrders().get(c).getTransactionType().equalsIgnoreCase("buy")) {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.buy_price),
                                        priceUSD, getResources().getString(R.string.quantity_buy),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            } else {
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.pro_trade),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date, getResources().getString(R.string.sell_price), priceUSD,
                                        getResources().getString(R.string.quantity_sold),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD,
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                                + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            }
                        }
                    } else {
                        // Non-pro orders are shown as fractions, and only market orders add a row.
                        // Any other order type leaves the day's child list empty.
                        if (orderList.getData().get(a).getOrders().get(c).getOrderType().equalsIgnoreCase("market")) {
                            // A missing or empty filledPrice gives a price of 0.0, and so a total
                            // of 0.0, instead of a parse failure.
                            if (orderList.getData().get(a).getOrders().get(c).getFilledPrice() != null && !orderList.getData().get(a).getOrders().get(c).getFilledPrice().isEmpty()) {
                                priceUSD = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getFilledPrice());

                            } else {
                                priceUSD = 0.0;
                            }
                            if (orderList.getData().get(a).getOrders().get(c).getTransactionType().equalsIgnoreCase("buy")) {
                                // The check covers only the formatted text. The TradeOrder
                                // arguments below parse requestedCount again, so a null count
                                // still ends the method there through the catch block.
                                if (orderList.getData().get(a).getOrders().get(c).getRequestedCount() != null) {
                                    double d = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount());
                                    // The count is a fraction of one share shown as a percentage:
                                    // "0.25" becomes 25 and then "25% of 1 stock", while "0.3333"
                                    // becomes "33.33% of 1 stock".
                                    formattedValue = df.format(d * 100) + "% of 1 stock";
                                }
                                // Fraction rows use the constructor that also takes
                                // formattedValue, placed right after the total.
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.fractions),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date,
                                        getResources().getString(R.string.buy_price),
                                        priceUSD,
                                        getResources().getString(R.string.quantity_buy),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        formattedValue,
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD, orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                        + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            } else {
                                // Sell rows format the count without the null check used for buys.
                                double d = Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount());
                                formattedValue = df.format(d * 100) + "% of 1 stock";
                                arrayTransactionHistoryChild.add(new TradeOrder(userName,
                                        getString(R.string.fractions),
                                        orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase(),
                                        date,
                                        getResources().getString(R.string.sell_price),
                                        priceUSD,
                                        getResources().getString(R.string.quantity_sold),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        priceUSD * Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount()),
                                        formattedValue,
                                        orderList.getData().get(a).getOrders().get(c).getOrderId(),
                                        orderList.getData().get(a).getOrders().get(c).getOrderStatus().getStatusName(),
                                        priceUSD, orderList.getData().get(a).getOrders().get(c).getTransactionType().toUpperCase() + "-"
                                        + orderList.getData().get(a).getOrders().get(c).getOrderType().toUpperCase(),
                                        Double.parseDouble(orderList.getData().get(a).getOrders().get(c).getRequestedCount())));
                            }
                        }
                    }


                }
                // The group pairs the day entry's date with this day's child list, which holds at
                // most one order.
                arrayTransactionHistoryDates.add(new StockProgressGroup(orderList.getData().get(a).getDate(),
                        arrayTransactionHistoryChild));
                // Notified after each day, so with two days the adapter is told twice.
                activityStockTrackAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * For the order-list type, shows the message as a short toast while the fragment is still
     * attached to an activity, then hides the progress overlay. The attachment check keeps Toast
     * from getting a null context after detachment, and the overlay is hidden either way. Other
     * types are ignored.
     */
    @Override
    public void onComplete(String message, String type) {
        try {
            switch (type) {
                case "v3/order/list/":
                    if (getActivity() != null && this.isAdded()) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                    progressBarActivityStock.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles the order-list result object. A non-null OrderPage decides which layout shows: days
     * present fill the list, an empty data list shows the no-activity layout, and a null data list
     * changes neither. The overlay is hidden only when the object is non-null and the cast and
     * handling did not throw. A null object leaves the overlay and layouts as they were, apart
     * from the cleared list. Other types do nothing.
     */
    @Override
    public void onError2(Object object, String type) {
        switch (type) {
            case "v3/order/list/":
                // The list is cleared first so a repeated response does not stack old days under
                // new ones. It is created before the adapter takes it and only cleared, never
                // replaced, so the instance handed to the adapter stays the one being filled.
                arrayTransactionHistoryDates.clear();
                if (object != null) {
                    try {
                        // If the object is not an OrderPage, the cast throws into the catch block
                        // below, before the overlay is hidden.
                        OrderPage orderList = ((OrderPage) (object));
                        if (orderList.getData() != null) {
                            if (orderList.getData().size() > 0) {
                                constraintStockProgress.setVisibility(View.VISIBLE);
                                constraintNoActivityData.setVisibility(View.GONE);
                                // Runs only when at least one day exists, so the single-day and
                                // two-day cases in populateTransactionHistory are the only ones
                                // reached from here.
                                populateTransactionHistory(orderList);
                            } else {
                                constraintStockProgress.setVisibility(View.GONE);
                                constraintNoActivityData.setVisibility(View.VISIBLE);
                            }

                        }
                        progressBarActivityStock.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
                break;
        }

    }

    /**
     * Static accessors read the private argument fields of a given fragment instance. Each returns
     * what onCreate stored: null for a string argument that was absent, or the field's initial
     * value if onCreate stopped early. Passing a null instance throws NullPointerException.
     */
    public static String getAppreciateID(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.appreciateID;
    }

    public static String getMarketStatus(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.marketStatus;
    }

    /**
     * portfolioSymbolName is also the symbol filter sent in the order-list request.
     */
    public static String getPortfolioSymbolName(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.portfolioSymbolName;
    }

    /**
     * ric comes from the "ricSymbol" argument.
     */
    public static String getRic(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.ric;
    }

    /**
     * ricSymbol comes from the "ricSymbolName" argument.
     */
    public static String getRicSymbol(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.ricSymbol;
    }

    /**
     * stockDescription comes from the "newsFilterName" argument.
     */
    public static String getStockDescription(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockDescription;
    }

    public static String getStockImage(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockImage;
    }

    public static String getStockPercentage(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockPercentage;
    }

    /**
     * stockPrice is 0.0 when the "currentStockPrice" argument was absent or onCreate stopped
     * before reading it.
     */
    public static double getStockPrice(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockPrice;
    }

    public static String getStockTagInfo(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockTagInfo;
    }

    public static String getStreamingRic(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.streamingRic;
    }

    /**
     * stockType has no initializer, so it is null both for a missing argument and when onCreate
     * stopped before reading it.
     */
    public static String getStockType(ProTradeActivityFragment stockActivityFragment) {
        return stockActivityFragment.stockType;
    }
}
