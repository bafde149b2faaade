/*
 * Shows the cash side of a portfolio: the cash balance with an expandable breakdown, and a paged
 * list of cash transactions grouped by date. onCreate reads the "strViewPortfolio" argument and
 * the shared RestRepository, and onCreateView binds the views. onCreateView then starts the
 * conversion-rate lookup, which on success requests the cash balance, and requests the first page
 * of the order list. Both successful responses come back through onError2, which dispatches on the
 * endpoint string, while failures arrive through onComplete. Order rows build up in
 * dateWiseResponseList across pages, and the paging state in page and transactionResponse is
 * reached from outside through the static helpers that take this fragment.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.payment3.PaymentDetails;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import app.wallet.BalanceResponse;
import orders.OrderPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ApiCallback for the balance and order-list responses, OnClickListener for the
 * breakdown and transit toggles, and the conversion-rate callback that re-enters fetchUsdRate with
 * the delivered rate.
 */
public class ProPortfolioCashFragment extends Fragment implements ApiCallback, View.OnClickListener,
        AppUtils.ConversionRateCallback {

    /**
     * Set from the "strViewPortfolio" argument in onCreate. "pro" adds the pro product to every
     * request and picks the top-picks button. It is read without a null check in onCreateView and
     * buildCashBalanceRequest, so the argument has to be present.
     */
    private String strViewPortfolio;

    public static final int NO_OFFSET = 0;

    /**
     * Rebuilt as a one-entry "cash" list each time buildCashBalanceRequest runs, so it holds the
     * filter of the latest request.
     */
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();

    private ConstraintLayout constraintNoDataNullTradePortfolio;
    ConstraintLayout constraint_view_break_down_details, constraint_transit;
    AppCompatImageView ivActiveArrow;
    private AppCompatTextView txv_view_break_down, txv_cash_transit_date_details, txv_cash_transit_value_details,
            txv_label_from_bank_value, txv_label_id_value, txv_cash_in_hand_value, txv_cash_in_transit_value,
            txv_cash_in_hand, txv_amount_hold_value, txv_cash_transfer_value,
            txv_fees_cashback_via_invite_value, txv_refer_a_friend_reward_value, txvNoProTrades, txvBreakDownValue;

    private FrameLayout llNoDataOverlay;
    private AppCompatButton btnSetupPro, btnReloadTradePortfolio;

    private RestRepository repository;
    private View rootView;

    private RecyclerView recyclerCash;

    // Adapter
    CashTransactionsAdapter cashDataAdapter;

    private FrameLayout progressBarPagination, progressBarOpenTrades;

    TextView tvNoDataRecentActivity;
    /**
     * Flattened rows from every order-list page received since the last reset: each page appends
     * here and reloadData replaces the list with an empty one. The group date of its last element
     * decides whether the next page's first row repeats a date header.
     */
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();

    // Layout Manager
    private LinearLayoutManager layoutManager;

    @SuppressWarnings("unused")
    private boolean loadmore = true;

    double cashAvailableForTrade, cashAvailableForWithdrawal, cashAvailableInHand;

    /**
     * Last order-list response. Its paging-key offset feeds the request for the next page, so a
     * page after the first can only be built once a response has been stored here.
     */
    OrderPage transactionResponse;

    /**
     * USD conversion rate handed to the balance formatter. It stays 0.0 until fetchUsdRate
     * receives a non-null rate, which happens before the balance request is sent.
     */
    private double ratesUSD = 0.0;

    /**
     * 1-based page counter: a value of 1 or less builds a first-page request without a paging key.
     * In this class it changes only through setPage and the reset in reloadData.
     */
    private int page = 1;
    private NestedScrollView nsScroll;
    /**
     * Device time-zone id captured in onCreateView and sent with every order-list request.
     */
    private String currentTimeZone;

    public ProPortfolioCashFragment() {

    }

    /**
     * Repository and mode are read here, before onCreateView, which needs both: the mode picks the
     * button setup and the repository gates the initial requests.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            repository = RestRepository.getInstance();
            Bundle args = getArguments();
            if (args != null) {
                strViewPortfolio = args.getString("strViewPortfolio");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                         Bundle savedInstanceState) {
        // Inflating without the container means the root's XML layout params are not resolved
        // against a parent, and the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_pro_portfolio_cash, null, false);
        try {
            // init the item view's
            constraintNoDataNullTradePortfolio = rootView.findViewById(R.id.constraint_no_data_trade);
            btnReloadTradePortfolio = rootView.findViewById(R.id.btn_reload_common);
            // The reload button gets a ParentClickListener that holds this fragment.
            btnReloadTradePortfolio.setOnClickListener(new ParentClickListener(this));

            progressBarOpenTrades = rootView.findViewById(R.id.progress_overlay);
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            nsScroll = rootView.findViewById(R.id.nsScroll);
            txvBreakDownValue = rootView.findViewById(R.id.txv_break_down_value);
            txv_view_break_down = rootView.findViewById(R.id.txv_view_break_down);
            constraint_view_break_down_details = rootView.findViewById(R.id.constraint_view_break_down_details);
            txv_cash_transfer_value = rootView.findViewById(R.id.txv_cash_transfer_value);
            txv_fees_cashback_via_invite_value = rootView.findViewById(R.id.txv_fees_cashback_via_invite_value);
            txv_refer_a_friend_reward_value = rootView.findViewById(R.id.txv_refer_a_friend_reward_value);
            txv_cash_in_transit_value = rootView.findViewById(R.id.txv_cash_in_transit_value);
            ivActiveArrow = rootView.findViewById(R.id.ivActiveArrow);
            ivActiveArrow.setVisibility(View.GONE);
            constraint_transit = rootView.findViewById(R.id.constraint_transit);
            txv_cash_transit_value_details = rootView.findViewById(R.id.txv_cash_transit_value_details);
            txv_cash_transit_date_details = rootView.findViewById(R.id.txv_cash_transit_date_details);
            txv_label_from_bank_value = rootView.findViewById(R.id.txv_label_from_bank_value);
            txv_label_id_value = rootView.findViewById(R.id.txv_label_id_value);
            txv_cash_in_hand_value = rootView.findViewById(R.id.txv_cash_in_hand_value);
            txv_cash_in_hand = rootView.findViewById(R.id.txv_cash_in_hand);
            txv_amount_hold_value = rootView.findViewById(R.id.txv_amount_hold_value);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            // Both branches set the same no-trades text and differ only in the button. In pro mode
            // it opens a SwitchClickListener built with this fragment. Otherwise it gets a
            // listener that does nothing.
            if (strViewPortfolio.equals("pro")) {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.see_top_picks));
                btnSetupPro.setOnClickListener(new SwitchClickListener(this, 12));
            } else {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.setup_trade));
                btnSetupPro.setOnClickListener(new NoOpClickListener());
            }
            recyclerCash = rootView.findViewById(R.id.recycler_cash);
            recyclerCash.setVisibility(View.VISIBLE);
            recyclerCash = rootView.findViewById(R.id.recycler_cash);
            tvNoDataRecentActivity = rootView.findViewById(R.id.tvNoDataRecentActivity);
            // Must be set before buildCashBalanceRequest runs below, because the time zone goes
            // into the first request.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();

            // Both detail panels start collapsed, which is the state onClick's visibility checks
            // toggle from.
            constraint_view_break_down_details.setVisibility(View.GONE);
            constraint_transit.setVisibility(View.GONE);

            // click listener
            try {
                txv_view_break_down.setOnClickListener(this);
                ivActiveArrow.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Scroll changes go to a TransactionScrollListener that holds this fragment.
            nsScroll.setOnScrollChangeListener(new TransactionScrollListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        //GET USD RATE
        try {
            // Runs only when onCreate obtained a repository. It starts the rate lookup, which
            // leads to the balance request, and then asks for the first order-list page. page is
            // still 1 here, so that request carries no paging key.
            if (repository != null) {
                fetchUsdRate(null);
                repository.getOrderList(this, buildCashBalanceRequest());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }


        return rootView;
    }

    /**
     * Static helpers let code outside the fragment reach its private paging state and pagination
     * spinner. loadCashTransactions requests whatever page is currently set, so the counter has to
     * be updated first.
     */
    public static void loadCashTransactions(ProPortfolioCashFragment fragment) {
        fragment.repository.getOrderList(fragment, fragment.buildCashBalanceRequest());
    }

    public static int getPage(ProPortfolioCashFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarPagination(ProPortfolioCashFragment fragment) {
        return fragment.progressBarPagination;
    }

    /**
     * Only changes the counter. Nothing is fetched until loadCashTransactions is called.
     */
    public static void setPage(ProPortfolioCashFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Builds the JSON body for the cash order list request; pages after the first carry the
     * paging key of the previous response.
     */
    public final com.google.gson.JsonObject buildCashBalanceRequest() {
        // Both branches set the same product, time zone and "cash" filter. A later page also
        // copies the offset from the previous response: if that response's paging key has offset
        // 20, the request for page 2 carries offset 20.
        try {
            OrderListRequest request = new OrderListRequest();
            if (page <= 1) {
                ArrayList<String> strType = new ArrayList<>();
                // equalsIgnoreCase, so "pro" in any casing adds the product, and any other mode
                // sends an empty product list.
                if (strViewPortfolio.equalsIgnoreCase("pro")) {
                    strType.add("pro");
                }

                OrderFilters orderFilters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                orderFilters.setTransactionType(arrayTransactionType);
                request.setProduct(strType);
                request.setTimezone(currentTimeZone);
                request.setFilters(orderFilters);
            } else {
                ArrayList<String> strType = new ArrayList<>();
                if (strViewPortfolio.equalsIgnoreCase("pro")) {
                    strType.add("pro");
                }

                OrderFilters orderFilters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                orderFilters.setTransactionType(arrayTransactionType);
                request.setProduct(strType);
                request.setTimezone(currentTimeZone);
                request.setFilters(orderFilters);

                OrderListRequest.PagingKey key = new OrderListRequest.PagingKey();
                // Reads the stored response from the previous page. If transactionResponse is
                // still null here, the exception lands in the catch below.
                key.setOffset(transactionResponse.getPagingKey().getOffset());
                request.setPagingKey(key);
            }
            // Gson turns the request bean into a tree, and a bean serialises to a JSON object,
            // which is what the cast expects.
            return (com.google.gson.JsonObject) new com.google.gson.Gson().toJsonTree(request);
        } catch (Exception exception) {
            // Any exception while building is caught here, so the caller gets a returned object
            // rather than an exception.
            return androidx.activity.b_2.printStackTraceAndNewJson(exception);
        }
    }

    @Override
    public final void onError2(Object object, String apiEndPoint) {
        try {
            switch (apiEndPoint) {
                case "v3/get-cash-balance/" -> {
                    if (object != null) {
                        BalanceResponse response = (BalanceResponse) object;
                        // isAdded guards requireActivity, which throws once the fragment is
                        // detached from its activity.
                        if (response.getData() != null && isAdded()) {
                            // The formatter fills the four balance views from the response, using
                            // ratesUSD for the conversion.
                            ViewUtils.setFormattedValues4(requireActivity(), response, txvBreakDownValue, txv_cash_in_hand_value,
                                    txv_cash_in_transit_value,
                                    txv_amount_hold_value, ratesUSD);
                        }
                    }
                }
                case "v3/order/list/" -> {
                    // Both spinners are cleared first, whatever this response turns out to hold.
                    progressBarOpenTrades.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);
                    if (object != null) {
                        try {
                            // Stored before any row is built, so the next page's request can read
                            // its paging key even if building the rows fails.
                            transactionResponse = (OrderPage) object;
                            if (transactionResponse.getStatus()) {
                                if (transactionResponse.getData() != null) {
                                    if (transactionResponse.getData().size() > 0) {
                                        llNoDataOverlay.setVisibility(View.GONE);

                                        recyclerCash.setVisibility(View.VISIBLE);
                                        // The outer loop walks the date groups and the inner loop
                                        // walks each group's orders. Each order becomes one
                                        // PaymentDetails row.
                                        for (int i = 0; i < transactionResponse.getData().size(); i++) {
                                            String date = null;

                                            if (transactionResponse.getData().get(i).getDate() != null) {
                                                date = transactionResponse.getData().get(i).getDate();
                                            }

                                            for (int j = 0; j < transactionResponse.getData().get(i).getOrders().size(); j++) {
                                                PaymentDetails paymentDetails = new PaymentDetails();
                                                // Only a group's first order carries the date, and
                                                // only when that date differs from the group date of
                                                // the last row already stored. Example: page 1 ends
                                                // with rows of group D and page 2 starts with D
                                                // again, so page 2's first row gets "" and the
                                                // header is not repeated. A following group E gets
                                                // "E".
                                                if (j == 0) {
                                                    if (dateWiseResponseList.size() > 0) {
                                                        if (date.equals(dateWiseResponseList.get(dateWiseResponseList.size() - 1)
                                                                .getGroup_date())) {
                                                            paymentDetails.setDate("");
                                                        } else {
                                                            paymentDetails.setDate(date);
                                                        }
                                                    } else {
                                                        paymentDetails.setDate(date);
                                                    }
                                                } else {
                                                    paymentDetails.setDate("");
                                                }

                                                // Each field is copied only when the source value is
                                                // non-null, so missing values keep the
                                                // PaymentDetails default.
                                                if (transactionResponse.getData().get(i).getOrders() != null) {
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getAmount() != null) {
                                                        paymentDetails.setAmount(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getAmount());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getGoalName() != null) {
                                                        paymentDetails.setGoal_name(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getGoalName());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt() != null) {
                                                        paymentDetails.setModified_at(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getModifiedAt());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentType() != null) {
                                                        paymentDetails.setPayment_type(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getPaymentType());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null) {
                                                        paymentDetails.setStatusDetails(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getStatusDetails());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getOrderType() != null) {
                                                        paymentDetails.setOrder_type(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getOrderType());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName() != null) {
                                                        paymentDetails.setPayment_source_name(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getPaymentSourceName());
                                                    }

                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getOrderId() != null) {
                                                        paymentDetails.setOrder_id(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getOrderId());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getProduct() != null) {
                                                        paymentDetails.setProduct(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getProduct());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getAmountObject() != null) {
                                                        paymentDetails.setAmountObject(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getAmountObject());
                                                    }
                                                    // a dividend's row shows the stock it was paid on and its amount a share
                                                    paymentDetails.setInstrumentSymbol(transactionResponse.getData().get(i).getOrders().get(j).getInstrument());
                                                    paymentDetails.setAmountPerShare(transactionResponse.getData().get(i).getOrders().get(j).getAmountPerShare());
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                                                        paymentDetails.setOrderNumber(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getOrderNumber());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null) {
                                                        paymentDetails.setOrderSubType(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getOrderSubType());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null) {
                                                        paymentDetails.setConversionRateUsdToInr(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getConversionRateUsdToInr());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent() != null) {
                                                        paymentDetails.setUpiComponent(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getUpiComponent());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getGroupDate() != null) {
                                                        paymentDetails.setGroup_date(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getGroupDate());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber() != null) {
                                                        paymentDetails.setWithdrawalDestinationAccountNumber(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getWithdrawalDestinationAccountNumber());
                                                    }
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null) {
                                                        paymentDetails.setRemittanceObject(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getRemittanceObject());
                                                    }

                                                    // Payment source id: order number, else the first 8 characters of the order id
                                                    if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                                                        paymentDetails.setPayment_source_id(transactionResponse.getData()
                                                                .get(i).getOrders()
                                                                .get(j).getOrderNumber());
                                                    } else {
                                                        paymentDetails.setPayment_source_id(transactionResponse.getData()
                                                                .get(i).getOrders().get(j).getOrderId().substring(0, 8));
                                                    }

                                                }
                                                // The row is added even when the field copying above
                                                // was skipped, so the list keeps one row per order.
                                                dateWiseResponseList.add(paymentDetails);
                                            }
                                        }
                                        // A new adapter is built over the whole stored list on
                                        // every page, so rows from earlier pages stay on screen.
                                        setupRecyclerView();
                                        llNoDataOverlay.setVisibility(View.GONE);

                                        recyclerCash.setVisibility(View.VISIBLE);
                                    } else {
                                        // Empty data in this response shows the no-data overlay
                                        // and hides the list.
                                        llNoDataOverlay.setVisibility(View.VISIBLE);
                                        recyclerCash.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Null data and a false status both hide the scroll view
                                    // behind the no-data layout. reloadData brings the scroll view
                                    // back.
                                    ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullTradePortfolio);
                                }
                            } else {
                                ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullTradePortfolio);
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else {
                        // A null response object takes the same no-data path.
                        ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullTradePortfolio);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String errorString, String errorCode) {
        try {
            progressBarOpenTrades.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.GONE);
            ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullTradePortfolio);
            if (errorCode.equals("v3/get-cash-balance/")) {
                txvBreakDownValue.setText("₹0.00");
                txv_cash_in_hand_value.setText("₹0.00");
                txv_cash_in_transit_value.setText("₹0.00");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            int id = view.getId();
            // Every breakdown click logs an analytics event with this screen name before the panel
            // toggles.
            if (id == R.id.txv_view_break_down) {

                Bundle bundle = new Bundle();
                bundle.putString(AnalyticsKeys.SCREEN_NAME, "Trades.TradesPortfolio");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADE_PORTFOLIO_BALANCE_BREAKDOWN_CLICK, bundle);
                
                // The label tracks the panel's state: it shows "hide" while the panel is open and
                // "view" while it is closed.
                if (constraint_view_break_down_details.getVisibility() == View.VISIBLE) {

                    txv_view_break_down.setText(R.string.view_break_down);
                    constraint_view_break_down_details.setVisibility(View.GONE);
                } else {

                    txv_view_break_down.setText(R.string.hide_break_down);
                    constraint_view_break_down_details.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.ivActiveArrow) {
                // Toggles the transit panel. The arrow drawable is swapped only while an activity
                // is attached, because loading the drawable needs one.
                if (constraint_transit.getVisibility() == View.VISIBLE) {
                    constraint_transit.setVisibility(View.GONE);
                    if (getActivity() != null && isAdded()) {
                        ivActiveArrow.setImageDrawable(compat.ColorUtils.getDrawable(getActivity(), R.drawable.ic_arrow_circle_indigo));
                    }
                } else {
                    constraint_transit.setVisibility(View.VISIBLE);
                    if (getActivity() != null && isAdded()) {
                        ivActiveArrow.setImageDrawable(compat.ColorUtils.getDrawable(getActivity(), R.drawable.ic_arrow_circle_up_indigo));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the USD conversion rate and, once it is available, loads the cash balance.
     *
     * @param rate the rate delivered by the conversion callback, or null
     */
    public final void fetchUsdRate(Double rate) {
        // On the first call rate is null; a later call comes from the conversion callback with the
        // delivered rate. A null return means no rate is available yet, and nothing more happens
        // here until onConversionRateReceived re-enters. Only a non-null rate is stored and
        // followed by the balance request.
        try {
            AppUtils appUtils = new AppUtils();
            Double convertedRate = appUtils.requestConversionRate(rate, this);
            if (convertedRate != null) {
                ratesUSD = convertedRate;
                repository.getCashBalance(this, "pro");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public final void onConversionRateReceived(Double rate) {
        // Re-enters fetchUsdRate with the delivered rate, which stores it and sends the balance
        // request when it is non-null.
        fetchUsdRate(rate);
    }

    /**
     * Brings the scroll view back in case an error path hid it, then reissues both requests. page
     * and the accumulated rows are reset, so the order list loads again from the first page.
     */
    public static void reloadData(ProPortfolioCashFragment fragment) {
        ViewUtils.showScrollHideLayout(fragment.nsScroll, fragment.constraintNoDataNullTradePortfolio);
        try {
            if (fragment.repository != null) {
                // The reset must come before buildCashBalanceRequest so the request takes the
                // first-page branch without a paging key.
                fragment.page = 1;
                // With an empty list, the first row of the next response gets its date header
                // again and earlier rows are dropped.
                fragment.dateWiseResponseList = new ArrayList<>();
                fragment.fetchUsdRate(null);
                fragment.repository.getOrderList(fragment, fragment.buildCashBalanceRequest());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void setupRecyclerView() {
        // Each call builds a fresh adapter over the shared list, so the rows shown always match
        // dateWiseResponseList at that moment.
        cashDataAdapter = new CashTransactionsAdapter(getActivity(), dateWiseResponseList);
        try {
            recyclerCash.setHasFixedSize(true);
            getActivity();
            // requireContext throws when the fragment is detached, and that is caught below.
            // Nested scrolling is turned off so the enclosing NestedScrollView handles scrolling
            // for the list.
            recyclerCash.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
            recyclerCash.setNestedScrollingEnabled(false);
            recyclerCash.setAdapter(cashDataAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
