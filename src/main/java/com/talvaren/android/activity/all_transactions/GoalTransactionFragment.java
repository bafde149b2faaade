/*
 * Shows a goal account's cash transactions (withdrawals, deposits and MERGER_ACQUISITION orders)
 * as a date-grouped list, with paging, a goal-name search and a filter bottom sheet. Each load
 * builds a Gson request and passes the fragment itself to RestRepository.getOrderList, and
 * onError2 handles the reply for the order-list endpoint. That reply is flattened into
 * dateWiseResponseList, the adapter is rebuilt, and updateEmptyState picks the visible layout. The
 * fields page, transactionResponse, searchStringGoal and isFilter are shared by the request
 * builders, the empty-state logic and the listener classes that reach them through the static
 * accessors. Any path that starts from the first page must clear the list and set page to 1 before
 * the request is built.
 */
package com.talvaren.android.activity.all_transactions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback4.ResponseListener;
import app.order.request2.OrderListRequest;
import app.payment3.PaymentDetails;
import filter.FilterRequest;
import filter.OrderFilters;
import app.listener.CompletionListener;
import orders.OrderPage;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.TransactionAdapter;
import com.talvaren.android.data_controls.goal.WithdrawalsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SectionHeader;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionSection;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements ApiCallback for repository results, OnClickListener for the filter card, and
 * ResponseListener and CompletionListener so the filter sheet can hand back a filter payload or a
 * clear signal.
 */
public class GoalTransactionFragment extends Fragment implements ApiCallback, View.OnClickListener, ResponseListener, CompletionListener {
    /**
     * Used as the lower bound when counting selected filter entries in onResponse.
     */
    public static final int ZERO_VALUE = 0;

    private AppCompatButton btnSetupPro;
    private LinearLayout linearNoProData;
    private RestRepository repository;
    private View rootView;
    private WithdrawalsAdapter recentActivityAdapter;
    /**
     * Created in onCreate; nothing shown here reads these header lists.
     */
    private ArrayList<TransactionSection> changeAccumulatedHeaderLists;
    private ArrayList<SectionHeader> changeTransferHeaderLists;
    private String type;
    private EditText edtSearchStocks;
    private AppCompatImageView imgCloseSearch,ivFilterIcon;
    /**
     * Set true by every filter callback and false when filters are cleared; updateEmptyState uses
     * it to pick the filtered no-data message over the no-goals layout.
     */
    private boolean isFilter = false;
    private ConstraintLayout  constraintList;
    private FrameLayout llNoDataOverlaySearch;
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    /**
     * Passed as the goal-id filter in every request built here; the shown code never adds to it.
     */
    private ArrayList<String> arrayGoalId = new ArrayList<>();
    private FrameLayout progressBarPagination,progressBarAllTransaction;
    private ConstraintLayout constraintNoDataNullGoalTran;
    private AppCompatButton btnReloadGoalTran;
    private TransactionAdapter depositsAdapter;
    private CashTransactionsAdapter cashDataAdapter;
    private LinearLayoutManager layoutManager;

    private AppCompatTextView txvShowMore,txv_no_pro_trades;
    /**
     * Flat rows for all pages loaded so far, each row one order. Reload, search and filter paths
     * clear it so a new first page does not append to old rows.
     */
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();
    /**
     * Stays null until the first filter callback and becomes an empty JSONObject after a clear;
     * when not null it is handed to the sheet so prior selections can be shown again.
     */
    JSONObject passFilterJson = null;
    /**
     * The last parsed page; its paging key supplies the offset for the next request when page is
     * above 1.
     */
    OrderPage transactionResponse;
    private NestedScrollView nsScroll;
    private String currentTimeZone;
    private RecyclerView recyclerRecentActivities;
    private TextView tvNoDataRecentActivity, tvNoDataSearch;

    private CardView cardFilter;
    private View layout_search;
    /**
     * Created eagerly so the isAdded check in onClick always has an instance to test.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * An empty value means no search is active; updateEmptyState and buildSearchRequest both read
     * it.
     */
    private String  searchStringGoal = "";

    private boolean loadmore = true;
    /**
     * Starts at 1; any value above 1 makes the request builders attach the paging offset from
     * transactionResponse.
     */
    private int page = 1;
    /**
     * Holds the last filter payload from onResponse, which is also the object sent as the request.
     */
    JsonElement jsonElement = null;

    // Accessors used by the fragment's listeners
    public static void setPage(GoalTransactionFragment fragment, int page) {
        // Setting page back to 1 before a build call makes the builders omit the paging key, so
        // the request starts from the first page.
        fragment.page = page;
    }

    public static void setSearchStringGoal(GoalTransactionFragment fragment, String searchStringGoal) {
        fragment.searchStringGoal = searchStringGoal;
    }

    public static ArrayList<String> getArraySymbols(GoalTransactionFragment fragment) {
        return fragment.arraySymbols;
    }

    public static EditText getEdtSearchStocks(GoalTransactionFragment fragment) {
        return fragment.edtSearchStocks;
    }

    public static AppCompatImageView getImgCloseSearch(GoalTransactionFragment fragment) {
        return fragment.imgCloseSearch;
    }

    public static boolean isFilter(GoalTransactionFragment fragment) {
        return fragment.isFilter;
    }

    public static FrameLayout getLlNoDataOverlaySearch(GoalTransactionFragment fragment) {
        return fragment.llNoDataOverlaySearch;
    }

    public static int getPage(GoalTransactionFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarAllTransaction(GoalTransactionFragment fragment) {
        return fragment.progressBarAllTransaction;
    }

    public static FrameLayout getProgressBarPagination(GoalTransactionFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static String getSearchStringGoal(GoalTransactionFragment fragment) {
        return fragment.searchStringGoal;
    }

    public static TextView getTvNoDataSearch(GoalTransactionFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    /**
     * Returns the live row list rather than a copy, so callers that clear or add to it change what
     * the adapter shows.
     */
    public static List<PaymentDetails> getTransactionList(GoalTransactionFragment fragment) {
        return fragment.dateWiseResponseList;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lists are created here rather than in onCreateView, so they live as long as the
        // fragment and not only its view.
        changeAccumulatedHeaderLists = new ArrayList<>();
        changeTransferHeaderLists = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is shared with other transaction lists, so the goal-specific texts, hint and
        // button label are set in code below.
        rootView = inflater.inflate(R.layout.fragment_common_transaction_list, container, false);
        try {
            // Initialize RestRepository
            repository = RestRepository.getInstance();

            constraintNoDataNullGoalTran = rootView.findViewById(R.id.constraint_no_data_goal_tran);
            btnReloadGoalTran=rootView.findViewById(R.id.btn_reload_common);
            // The reload button uses a separate listener class that gets this fragment, which is
            // why the static accessors exist.
            btnReloadGoalTran.setOnClickListener(new GoalTransactionClickListener(this));
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            progressBarAllTransaction = rootView.findViewById(R.id.progress_overlay);
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            imgCloseSearch = rootView.findViewById(R.id.img_close_search);
            nsScroll = rootView.findViewById(R.id.nsScroll);
            txvShowMore = rootView.findViewById(R.id.txvShowMore);
            constraintList = rootView.findViewById(R.id.constraintList);
            tvNoDataRecentActivity = rootView.findViewById(R.id.tvNoDataRecentActivity);
            layout_search = rootView.findViewById(R.id.layout_search);
            cardFilter = rootView.findViewById(R.id.cardFilter);
            txv_no_pro_trades = rootView.findViewById(R.id.txv_no_pro_trades);
            txv_no_pro_trades.setText(getString(R.string.you_have_no_goals));

            cardFilter.setOnClickListener(this);

            edtSearchStocks = rootView.findViewById(R.id.edtSearchStocks);
            edtSearchStocks.setHint(getString(R.string.search_goal));
            edtSearchStocks.addTextChangedListener(new GoalSearchTextWatcher(this));
            edtSearchStocks.setOnEditorActionListener(new CashSearchActionListener(this));
            // The device time zone is captured once and sent in every request so the server can
            // group orders by local date.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();

            linearNoProData = rootView.findViewById(R.id.linear_no_pro_data);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            btnSetupPro.setText(getString(R.string.setup_goal));
            // The index 0 is passed through to SwitchClickListener as it stands.
            btnSetupPro.setOnClickListener(new SwitchClickListener(this, 0));

            imgCloseSearch.setOnClickListener(new ClearGoalSearchClickListener(this));

            // The list lookup has its own try so a failure here still lets the scroll listener
            // below be attached.
            try {
                recyclerRecentActivities = rootView.findViewById(R.id.recyclerTransactions);
                recyclerRecentActivities.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Scrolling is handled by a listener class that reads page and the progress overlays
            // through the accessors.
            nsScroll.setOnScrollChangeListener(new GoalTransactionScrollListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Called even when view setup threw, so the first request still goes out; the method
        // catches its own exceptions.
        reloadTransactions();
        return rootView;
    }

    /**
     * Unlike reloadTransactions, this keeps the current page and rows and hides the full-screen
     * overlay, so the request builder attaches the paging offset whenever page is above 1.
     */
    public static void fetchTransactions(GoalTransactionFragment fragment) {
        try {
            fragment.progressBarAllTransaction.setVisibility(View.GONE);
            JsonObject request = fragment.buildTransactionRequest();
            fragment.repository.getOrderList(fragment, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the list and no-data containers to ViewUtils, then starts a fresh first-page load.
     */
    public static void retryLoadTransactions(GoalTransactionFragment fragment) {
        try {
            ViewUtils.showLayoutHideOptional(fragment.constraintList, fragment.constraintNoDataNullGoalTran);
            fragment.reloadTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the IME Done action and only when androidx.appcompat.widget.k_2.isEmpty does
     * not report the field empty. Returning true consumes the action; false leaves it to the
     * editor's default handling.
     */
    public static boolean handleSearchAction(GoalTransactionFragment fragment, int actionId) {
        if (!androidx.appcompat.widget.k_2.isEmpty(fragment.edtSearchStocks) && actionId == EditorInfo.IME_ACTION_DONE) {
            // Page must be 1 as well, so buildSearchRequest sends no paging key and the results
            // replace the old rows.
            fragment.dateWiseResponseList.clear(); // Clear the list before updating for search
            fragment.page = 1;
            fragment.searchTransactions();
            AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
            return true;
        }
        return false;
    }

    /**
     * Receives a filter payload as a Gson JsonObject and sends it directly as the order-list
     * request, not through the request builders.
     */
    @Override
    public void onResponse(JsonObject response) {
        try {
            this.jsonElement = new Gson().toJsonTree(response);

            // Set whether or not any filter is selected, so an empty result after this always
            // shows the filtered no-data text.
            isFilter = true; // Mark that a filter was applied so empty state shows correct message

            try {
                // Kept as an org.json copy so onClick can put it in the sheet's arguments as a
                // string.
                this.passFilterJson = new JSONObject(((JsonObject) this.jsonElement).toString());
                JsonObject filters = response.getAsJsonObject("filters");

                // The icon shows when the date object has a from or to key, or when order_status
                // or order_type is non-empty. For example, a date with only a from and two empty
                // arrays shows it. If filters or date is missing, getAsJsonObject returns null,
                // the inner catch takes over and the icon keeps its state.
                boolean isApplied = (filters.getAsJsonObject("date").has("from") || filters.getAsJsonObject("date").has("to") || filters.getAsJsonArray("order_status").size() > ZERO_VALUE || filters.getAsJsonArray("order_type").size() > ZERO_VALUE) ? true : false;
                if (isApplied) {
                    ivFilterIcon.setVisibility(View.VISIBLE);
                } else {
                    ivFilterIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The full-screen overlay is shown and page is set to 1 before the list is cleared, so
            // fetchNextPage skips the paging key and the filtered results start from the first
            // page.
            progressBarAllTransaction.setVisibility(View.VISIBLE);
            this.page = 1;
            progressBarPagination.setVisibility(View.GONE);
            this.dateWiseResponseList.clear();
            // The payload object itself is the request, so any key fetchNextPage adds is also
            // stored in jsonElement.
            fetchNextPage((JsonObject) this.jsonElement);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps searchStringGoal and isFilter as they are, so updateEmptyState still reflects them if
     * this load returns no rows.
     */
    public void reloadTransactions() {
        try {
            dateWiseResponseList.clear();
            page = 1;
            progressBarAllTransaction.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            linearNoProData.setVisibility(View.GONE);
            // With page at 1 the builder takes its first-page branch, so no paging key is sent.
            JsonObject request = buildTransactionRequest();
            repository.getOrderList(this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear signal from the filter sheet: the icon is hidden, isFilter is reset and passFilterJson
     * becomes empty rather than null, so the next sheet opening still gets a passFilterJson
     * argument.
     */
    @Override
    public void onComplete() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson = new JSONObject();
            reloadTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a next_paging_key to the given request in place and sends it. The key is added only
     * when a previous page exists, it has a paging key and page is above 1.
     */
    public void fetchNextPage(JsonObject request) {
        // Apply pagination if response exists
        try {
            // Example: the last reply carried offset 20 and page is 2, so next_paging_key with
            // offset 20 is added. On the first page, with page at 1, nothing is added.
            if (transactionResponse != null && transactionResponse.getPagingKey() != null && page > 1) {
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                request.add("next_paging_key", new Gson().toJsonTree(pagingKey));
            }
        } catch (Exception e) {
            // If building the key throws, the request is replaced by what
            // androidx.activity.b_2.printStackTraceAndNewJson returns, and that is sent instead.
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        repository.getOrderList(this, request);
    }

    /**
     * Builds the standard goal-cash request: product goal, transaction type cash, the three order
     * types, the goal ids and the time zone. The two branches differ only in the paging key.
     */
    public JsonObject buildTransactionRequest() {
        Gson gson = new Gson();
        JsonObject jObject;

        try {
            FilterRequest orderRequest = new FilterRequest();

            // Apply pagination if response exists
            if (transactionResponse != null && transactionResponse.getPagingKey() != null && page > 1) {
                ArrayList<String> arrayProduct = new ArrayList<>();
                // The order-type and transaction-type fields get new lists on each call; adding to
                // the old ones would repeat the entries, such as cash_withdrawal twice after a
                // second call.
                arrayOrderType = new ArrayList<>();
                arrayProduct.add("goal");
                OrderFilters filters = new OrderFilters();

                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                filters.setTransactionType(arrayTransactionType);
                filters.setGoalId(arrayGoalId);

                orderRequest.setProduct(arrayProduct);
                arrayOrderType.add("cash_withdrawal");
                arrayOrderType.add("cash_deposit");
                arrayOrderType.add("MERGER_ACQUISITION");

                filters.setOrderType(arrayOrderType);
                orderRequest.setTimezone(currentTimeZone);
                orderRequest.setFilters(filters);
                FilterRequest.PagingKey pagingKey = new FilterRequest.PagingKey();

                // The offset comes from the last parsed reply, so the server continues where that
                // page ended.
                pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                orderRequest.setPagingKey(pagingKey);
            } else {
                ArrayList<String> arrayProduct = new ArrayList<>();
                arrayOrderType = new ArrayList<>();
                arrayProduct.add("goal");
                OrderFilters filters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                filters.setTransactionType(arrayTransactionType);
                arrayOrderType.add("cash_withdrawal");
                arrayOrderType.add("cash_deposit");
                arrayOrderType.add("MERGER_ACQUISITION");
                filters.setOrderType(arrayOrderType);
                filters.setGoalId(arrayGoalId);

                orderRequest.setProduct(arrayProduct);

                orderRequest.setTimezone(currentTimeZone);
                orderRequest.setFilters(filters);
            }
            jObject = (JsonObject) gson.toJsonTree(orderRequest);
        } catch (Exception e) {
            // Any exception while building falls back to the object returned by
            // androidx.activity.b_2.printStackTraceAndNewJson, so callers always get a request to
            // send.
            jObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jObject;
    }


    /**
     * Same request as buildTransactionRequest with the current search text added as the goal-name
     * filter. The paging offset is attached under the same condition.
     */
    public JsonObject buildSearchRequest() {
        Gson gson = new Gson();
        JsonObject jObject;

        try {
            FilterRequest orderRequest = new FilterRequest();
            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayOrderType = new ArrayList<>();
            arrayProduct.add("goal");
            OrderFilters filters = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("cash");
            filters.setTransactionType(arrayTransactionType);
            filters.setGoalId(arrayGoalId);
            // An empty string is sent as it is when no search text is set.
            filters.setGoalName(searchStringGoal);

            arrayOrderType.add("cash_withdrawal");
            arrayOrderType.add("cash_deposit");
            arrayOrderType.add("MERGER_ACQUISITION");
            filters.setOrderType(arrayOrderType);
            orderRequest.setProduct(arrayProduct);
            orderRequest.setTimezone(currentTimeZone);
            orderRequest.setFilters(filters);

            // Apply pagination if response exists
            if (transactionResponse != null && transactionResponse.getPagingKey() != null && page > 1) {
                // The filters are already set above; only the paging key changes what this branch
                // sends.
                orderRequest.setFilters(filters);
                FilterRequest.PagingKey pagingKey = new FilterRequest.PagingKey();
                pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                orderRequest.setPagingKey(pagingKey);
            }
            jObject = (JsonObject) gson.toJsonTree(orderRequest);
        } catch (Exception e) {
            jObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return jObject;
    }

    /**
     * Does not clear rows or reset page itself; handleSearchAction does both before calling it, so
     * a first search page replaces the list.
     */
    public void searchTransactions() {
        try {
            // The full-screen overlay is hidden here, unlike in reloadTransactions, so a search
            // runs without it.
            progressBarAllTransaction.setVisibility(View.GONE);
            linearNoProData.setVisibility(View.GONE);
            JsonObject request = buildSearchRequest();
            repository.getOrderList(this, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter and layout manager each time rows arrive, so the RecyclerView is
     * re-bound to the whole accumulated list after every non-empty page.
     */
    public void initRecentActivityList() {
        try {
            cashDataAdapter = new CashTransactionsAdapter(getActivity(), dateWiseResponseList);
            RecyclerView recyclerView = recyclerRecentActivities;
            try {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(cashDataAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks in priority order: rows present, then active search text, then an applied filter,
     * then the no-goals state. For example, a filter with no matches and an empty search box falls
     * to the third branch.
     */
    public void updateEmptyState() {
        try {
            if (dateWiseResponseList.size() > 0) {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.VISIBLE);
                layout_search.setVisibility(View.VISIBLE);
            } else if (!searchStringGoal.equalsIgnoreCase("")) {
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.GONE);
                layout_search.setVisibility(View.VISIBLE);
            } else if (isFilter) {
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.GONE);
                layout_search.setVisibility(View.VISIBLE);
                tvNoDataSearch.setText(getString(R.string.text_search_no_data_goal));
            } else {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                linearNoProData.setVisibility(View.VISIBLE);
                constraintList.setVisibility(View.GONE);
                layout_search.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, this handles every order-list reply, success included. Replies for other
     * endpoints are ignored, and the comparison ignores case.
     */
    @Override
    public void onError2(Object response, String endpoint) {
        try {
            // Both overlays are hidden first, so the loading state ends whichever branch follows.
            if (endpoint.equalsIgnoreCase("v3/order/list/")) {
                progressBarAllTransaction.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);

                // A null reply shows the no-data or reload layout in place of the list.
                if (response != null) {
                    try {
                        // Stored before being checked, so the next request reads its paging key
                        // even if this page turns out to be empty.
                        this.transactionResponse = (OrderPage) response;
                        // A false status or null data is treated like a failed call and shows the
                        // reload layout; an empty data list instead goes to updateEmptyState.
                        if (this.transactionResponse.getStatus() && this.transactionResponse.getData() != null) {
                            if (transactionResponse.getData().size() > 0) {
                                // Each data entry is a date group; its orders are flattened into
                                // rows and appended to the list after rows from earlier pages.
                                for (int i = 0; i < transactionResponse.getData().size(); i++) {
                                    String date = transactionResponse.getData().get(i).getDate();
                                    for (int j = 0; j < transactionResponse.getData().get(i).getOrders().size(); j++) {
                                        PaymentDetails paymentDetails = new PaymentDetails();
                                        // Only the first order of a group carries the date, so the
                                        // adapter draws one header per date.
                                        if (j == 0) {
                                            if (dateWiseResponseList.size() > 0) {
                                                // If the previous row already has this group date,
                                                // the header is left blank. Example: page 1 ends
                                                // with rows dated D and page 2 opens with group D,
                                                // so no second D header appears.
                                                if (date.equals(dateWiseResponseList.get(dateWiseResponseList.size() - 1).getGroup_date())) {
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

                                        // The remittance amount, converted to a string, takes
                                        // priority over the order's own amount when a remittance
                                        // object exists.
                                        if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null) {
                                            paymentDetails.setAmount(String.valueOf(transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject().getAmount()));
                                        } else {
                                            paymentDetails.setAmount(transactionResponse.getData().get(i).getOrders().get(j).getAmount());
                                        }

                                        paymentDetails.setReserveAmountInInr(transactionResponse.getData().get(i).getOrders().get(j).getReserveAmountInInr());
                                        paymentDetails.setInvestedAmountInInr(transactionResponse.getData().get(i).getOrders().get(j).getInvestedAmountInInr());

                                        // The optional fields below are copied only when non-null,
                                        // so the row keeps its default value for any missing
                                        // field.
                                        if (transactionResponse.getData().get(i).getOrders().get(j).getGoalName() != null) {
                                            paymentDetails.setGoal_name(transactionResponse.getData().get(i).getOrders().get(j).getGoalName());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt() != null) {
                                            paymentDetails.setModified_at(transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentType() != null) {
                                            paymentDetails.setPayment_type(transactionResponse.getData().get(i).getOrders().get(j).getPaymentType());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null) {
                                            paymentDetails.setStatusDetails(transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderType() != null) {
                                            paymentDetails.setOrder_type(transactionResponse.getData().get(i).getOrders().get(j).getOrderType());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName() != null) {
                                            paymentDetails.setPayment_source_name(transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderId() != null) {
                                            paymentDetails.setOrder_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getProduct() != null) {
                                            paymentDetails.setProduct(transactionResponse.getData().get(i).getOrders().get(j).getProduct());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getAmountObject() != null) {
                                            paymentDetails.setAmountObject(transactionResponse.getData().get(i).getOrders().get(j).getAmountObject());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                                            paymentDetails.setOrderNumber(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null) {
                                            paymentDetails.setOrderSubType(transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null) {
                                            paymentDetails.setConversionRateUsdToInr(transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent() != null) {
                                            paymentDetails.setUpiComponent(transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getGroupDate() != null) {
                                            paymentDetails.setGroup_date(transactionResponse.getData().get(i).getOrders().get(j).getGroupDate());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber() != null) {
                                            paymentDetails.setWithdrawalDestinationAccountNumber(transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber());
                                        }

                                        // The sub type is written a second time through another
                                        // setter, so the row fills both properties from the same
                                        // value.
                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null) {
                                            paymentDetails.setOrder_sub_type(transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null && transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject().getRawValue() != null) {
                                            paymentDetails.setRemittanceObjectRaw(transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject().getRawValue());
                                        }

                                        if (transactionResponse.getData().get(i).getOrders().get(j).getDepositAmount() != null) {
                                            paymentDetails.setDepositAmount(transactionResponse.getData().get(i).getOrders().get(j).getDepositAmount());
                                        }
                                        // The order number is preferred as the source id;
                                        // otherwise the first 8 characters of the order id are
                                        // used. That needs an id of at least 8 characters, or the
                                        // exception stops this reply at the inner catch before the
                                        // list is refreshed.
                                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                                            paymentDetails.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                                        } else {
                                            paymentDetails.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId().substring(0, 8));
                                        }
                                        dateWiseResponseList.add(paymentDetails);

                                    }
                                }
                                // The adapter is rebuilt only after every group of the page is
                                // added, then the empty-state check hides the overlays because the
                                // list now has rows.
                                initRecentActivityList();
                                updateEmptyState();
                            } else {
                                // An empty page leaves the current adapter as it is and only
                                // updates which layout is visible.
                                updateEmptyState();
                            }
                        } else {
                            // A reply with a false status or null data shows the no-data or reload
                            // layout in place of the list.
                            ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullGoalTran);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A null reply shows the no-data or reload layout in place of the list.
                    ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullGoalTran);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Treated as a failed load: both overlays are hidden and the list is replaced by the reload
     * layout whichever endpoint is passed.
     */
    @Override
    public void onComplete(String endPoint, String pin) {
        try {
            progressBarAllTransaction.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.GONE);
            ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullGoalTran);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the filter card is handled. It passes two labels to
     * androidx.datastore.preferences.b_2.logFilterClick and then opens the filter sheet.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cardFilter) {
            androidx.datastore.preferences.b_2.logFilterClick("AllTransaction", "Goal");
            // Pending transactions are run first so isAdded reflects a sheet whose show is still
            // queued, which keeps a quick second tap from opening a second sheet.
            requireActivity().getSupportFragmentManager().executePendingTransactions();
            // If the current sheet is already added, the tap does nothing.
            if (bottomSheetFragment != null && bottomSheetFragment.isAdded()) {
                return;
            }
            bottomSheetFragment = new FilterBottomSheet();
            bottomSheetFragment.setCancelable(true);
            Fragment fm = bottomSheetFragment;
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            // androidx.appcompat.app.l_2.showSheetAndNewArgs gets the sheet, the fragment manager
            // and a viewType pair, and returns the argument bundle that is completed below.
            Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(fm, fm, fragmentManager, "viewType", "filter_expandable_all_transaction_goal");
            // The last filter payload is passed so the sheet can reopen with it; after a clear
            // this is an empty object.
            if (passFilterJson != null) {
                bundle.putString("passFilterJson", passFilterJson.toString());
            }
            bottomSheetFragment.setArguments(bundle);
            // The fragment registers itself under both listener setters, so onResponse and
            // onComplete can be reached from the sheet.
            bottomSheetFragment.setOpenTradesFilterSelected(this);
            bottomSheetFragment.setOnFilterSelectedGoal(this);
        }
    }
}
