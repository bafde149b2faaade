/*
 * Shows a paged list of goal cash withdrawals with a search box, a filter bottom sheet and several
 * empty states. Requests are built as Gson JSON and sent through RestRepository with this fragment
 * as the callback. Each request carries product "goal", transaction type "cash", order type
 * "cash_withdrawal" and the device timezone. Order-list results come back in onError2, which
 * flattens each date group's orders into PaymentDetails rows, appends them to
 * dateWiseResponseList, rebuilds the adapter and picks the visible state. Shared fields tie these
 * paths together: page and transactionResponse decide whether a paging offset is sent, isFilter
 * and searchStringGoal choose the empty message, and passFilterJson carries the last filter back
 * into the sheet.
 */
package com.talvaren.android.activity.goal.mini_module;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.goal.CashTransactionAdapter;
import com.talvaren.android.data_controls.goal.TransactionAdapter;
import com.talvaren.android.data_controls.goal.WithdrawalsAdapter;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SectionHeader;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionSection;
import com.talvaren.android.response_pojoUtility.goal_dashboard.GoalCategoryResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoalsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback4.ResponseListener;
import filter.FilterRequest;
import filter.OrderFilters;
import app.listener.CompletionListener;
import orders.OrderPage;
import app.payment3.PaymentDetails;
import app.order.request2.OrderListRequest;

/**
 * Receives repository results through ApiCallback and filter-card taps through
 * View.OnClickListener; of the listener methods, onResponse(JsonObject) applies a filter and
 * onComplete() clears it. Every view is looked up in onCreateView, so no load or callback may run
 * before that.
 */
public class GoalWithdrawalsFragment extends Fragment implements ApiCallback, View.OnClickListener, ResponseListener, CompletionListener {
    private View rootView;

    /**
     * The last filter payload from the sheet, held as a tree; loadTransactions may add a paging
     * key into this same object.
     */
    JsonElement jsonElement = null;
    public static final int DEFAULT_INDEX = 0;

    private WithdrawalsAdapter recentActivityAdapter;
    private FrameLayout llNoDataOverlay;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private RecyclerView recyclerRecentActivities;
    private FrameLayout llNoDataOverlaySearch;
    private TextView tvNoDataSearch;
    private MaterialCardView materialCardSearchViewAll;
    private FrameLayout progress_bar;
    private FrameLayout progressBarPagination;
    private EditText edtSearchStocks;
    private NestedScrollView nsScroll;
    private AppCompatTextView txvShowMore;
    private ConstraintLayout constraintList;
    private View layout_search;
    private RestRepository repository;
    private ConstraintLayout constraintNoDataNullGoalWithdrawal;
    private ArrayList<SectionHeader> changeTransferHeaderLists;
    private ArrayList<TransactionSection> changeAccumulatedHeaderLists;
    private TransactionAdapter depositsAdapter;
    private CashTransactionAdapter transactionHistoryAdapter;
    CashTransactionsAdapter cashDataAdapter;
    private InvestedGoalsResponse activeGoalsResponse;
    private GoalCategoryResponse goalsCategoryResponse;
    private AppCompatImageView ivFilterIcon;
    private CardView cardFilter;
    private AppCompatTextView tv_list_deposit;
    private LinearLayoutManager layoutManager;
    private String type;

    private String currentTimeZone;

    /**
     * True from the moment a filter payload arrives until onComplete() clears it; updateEmptyState
     * reads it to choose the filter no-results message over the first-use overlay.
     */
    private boolean isFilter = false;
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    /**
     * Both this list and arrayOrderType are replaced by fresh lists on every request build, so
     * repeated builds send one value each instead of piling up duplicates.
     */
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();

    /**
     * Rows accumulated across pages and shown by the adapter built over this same list; it is
     * cleared only where a load restarts at page 1 (loadInitialData and onResponse).
     */
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();
    /**
     * The applied filter as org.json, handed back to the sheet on each open so it can show the
     * earlier selection; onComplete() sets it to an empty object, not null.
     */
    JSONObject passFilterJson = null;
    /**
     * A single sheet instance serves every tap, which lets onClick check isAdded to keep it from
     * opening twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Goal-name search text, written from outside through setSearchStringGoal; when non-empty,
     * updateEmptyState shows the search no-results overlay.
     */
    private String searchStringGoal = "";
    private boolean loadmore = true;
    /**
     * One-based page index; only a value above 1 makes the request builders attach the offset from
     * transactionResponse.
     */
    private int page = 1;
    private AppCompatButton btnReloadGoalWithdrawal;

    @Override
    public void onResponse(JsonObject jsonObject) {
        // toJsonTree of a JsonObject gives a JsonElement, which is cast back to JsonObject for
        // both the string conversion and the request below.
        jsonElement = new Gson().toJsonTree(jsonObject);
        // Set even when the payload selects nothing, so an empty result then shows the filter
        // message instead of the first-use overlay.
        isFilter = true;

        try {
            // convert the Google JSON Object to JSON object
            passFilterJson = new JSONObject(((JsonObject) jsonElement).toString());
            // If the payload has no "filters" object, or lacks a key that hasActiveFilters reads,
            // the exception is caught below: the icon keeps its old state and the reload still
            // runs.
            if(hasActiveFilters(jsonObject.getAsJsonObject("filters"))){
                // Show the selected filter icon
                ivFilterIcon.setVisibility(View.VISIBLE);
            }else{
                // hide the selected filter icon
                ivFilterIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restarts from page 1, so loadTransactions adds no paging key. Clearing the rows keeps
        // filtered results from being appended after unfiltered ones. The full-screen progress
        // shows while the list is hidden.
        page = 1;
        dateWiseResponseList.clear();
        progress_bar.setVisibility(View.VISIBLE);
        progressBarPagination.setVisibility(View.GONE);
        constraintList.setVisibility(View.GONE);
        loadTransactions((JsonObject) jsonElement);
    }

    @Override
    public void setMenuVisibility(boolean isRetry) {
        super.setMenuVisibility(isRetry);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        changeAccumulatedHeaderLists = new ArrayList<>();
        changeTransferHeaderLists = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        try {
            if (v.getId() == R.id.cardFilter) {
                // Runs queued fragment transactions first. A sheet whose show() is still pending
                // then already counts as added, so a quick second tap returns here instead of
                // opening it again.
                requireActivity().getSupportFragmentManager().executePendingTransactions();
                if (bottomSheetFragment.isAdded()) {
                    return;
                }
                bottomSheetFragment.setCancelable(true);
                bottomSheetFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());
                // The arguments carry the filter layout to use, the goal categories when they have
                // been loaded, and the previous selection as a JSON string.
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "filter_expandable_transaction_goal_withdrawals");
                if (goalsCategoryResponse != null) {
                    bundle.putSerializable("data", goalsCategoryResponse);
                }

                if (passFilterJson != null) {
                    bundle.putString("passFilterJson", passFilterJson.toString());
                }

                bottomSheetFragment.setArguments(bundle);
                // Registers this fragment for the sheet's callbacks, so a chosen or cleared filter
                // reaches onResponse or onComplete() here.
                bottomSheetFragment.setOpenTradesFilterSelected(this);
                bottomSheetFragment.setOnFilterSelectedGoal(GoalWithdrawalsFragment.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout and several ids carry deposit names, so the heading, hint, empty text and
        // button text are set to withdrawal strings in this method.
        rootView = inflater.inflate(R.layout.fragment_goal_deposits, container, false);
        repository = RestRepository.getInstance();
        // Initialize views
        constraintNoDataNullGoalWithdrawal = rootView.findViewById(R.id.constraint_no_data_goal_deposit);
        btnReloadGoalWithdrawal = rootView.findViewById(R.id.btn_reload_common);
        btnReloadGoalWithdrawal.setOnClickListener(new WithdrawalsClickListener(this));
        progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
        progress_bar = rootView.findViewById(R.id.progress_overlay);
        ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
        llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
        tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
        materialCardSearchViewAll = rootView.findViewById(R.id.materialCardSearchViewAll);
        tv_list_deposit = rootView.findViewById(R.id.tv_list_deposit);

        // The view-all card stays hidden and the list heading is shown with the withdrawals title.
        materialCardSearchViewAll.setVisibility(View.GONE);
        tv_list_deposit.setVisibility(View.VISIBLE);
        tv_list_deposit.setText(getString(R.string.list_of_withdrawels));

        nsScroll = rootView.findViewById(R.id.nsScroll);
        txvShowMore = rootView.findViewById(R.id.txvShowMore);
        constraintList = rootView.findViewById(R.id.constraintList);
        layout_search = rootView.findViewById(R.id.layout_search);
        layout_search.setVisibility(View.VISIBLE);
        cardFilter = rootView.findViewById(R.id.cardFilter);
        cardFilter.setOnClickListener(this);

        // Set up search functionality
        edtSearchStocks = rootView.findViewById(R.id.edtSearchStocks);
        edtSearchStocks.setHint(getResources().getString(R.string.search_withdrawals));

        edtSearchStocks.addTextChangedListener(new WithdrawalsSearchWatcher(this));

        // Handle search action
        edtSearchStocks.setOnEditorActionListener(new EditorActionDispatcher(0, this));

        // Read once per view creation and sent as the timezone on every order-list request built
        // here.
        currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
        llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
        txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
        btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);

        // The first-use overlay starts hidden; updateEmptyState shows it only when a load returns
        // no rows while there is no search and no filter.
        llNoDataOverlay.setVisibility(View.GONE);
        txvNoProTrades.setText(getString(R.string.you_have_no_withdrawals));
        btnSetupPro.setText(getString(R.string.setup_goal));
        btnSetupPro.setOnClickListener(new ClickDispatcher2(this, 8));
        try {

            recyclerRecentActivities = rootView.findViewById(R.id.recyclerChangeTransfer);
            recyclerRecentActivities.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set NestedScrollView to load more on scroll
        nsScroll.setOnScrollChangeListener(new WithdrawalsScrollListener(this));

        // Initial data load
        loadInitialData();

        return rootView;
    }

    /**
     * Starts an unfiltered load from page 1: page is reset before buildTransactionRequest runs, so
     * no paging key is sent and the rows start empty. Goal categories come from the
     * ApplicationData global copy when one exists; otherwise they are requested and arrive in
     * onError2 under "v1/list/goal/category/". isFilter and searchStringGoal are not reset here.
     */
    public void loadInitialData() {
        try {
            page = 1; // Reset page number
            dateWiseResponseList.clear();
            progress_bar.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            constraintList.setVisibility(View.GONE);

            // Sent before the category check; both replies return through the ApiCallback methods
            // of this fragment.
            repository.getOrderList(this, buildTransactionRequest());
            if (ApplicationData.instance.getGoalCategoriesGlobalResponse() != null) {
                Object portfolioData = ApplicationData.instance.getGoalCategoriesGlobalResponse();
                try {
                    if (portfolioData != null) {
                        // If the global object is not a GoalCategoryResponse, the cast fails, the
                        // error is printed and goalsCategoryResponse keeps its earlier value.
                        GoalCategoryResponse goalCategoryResponse = (GoalCategoryResponse) portfolioData;
                        goalsCategoryResponse = goalCategoryResponse;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                repository.getGoalCategories(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the given filter JSON, named userId here, as the order-list request. It adds
     * "next_paging_key" with the last response's offset only when page is above 1 and that
     * response had a paging key. The key goes into the passed object itself; when called from
     * onResponse, that object is jsonElement. An error while reading the paging key is printed,
     * and the request is still sent.
     */
    public void loadTransactions(JsonObject userId) {
        RestRepository repository = this.repository;
        try {
            if (transactionResponse != null) {
                if (transactionResponse.getPagingKey() != null) {
                    if (page > 1) {

                        OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                        pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                        userId.add("next_paging_key", new Gson().toJsonTree(pagingKey));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        repository.getOrderList(this, userId);
    }

    /**
     * Returns true if the date object has "from" or "to", or any of order_status, goal_category or
     * payment_type is non-empty. For example, an empty date and empty arrays except goal_category
     * ["x"] gives true. A missing key makes a lookup return null and throws, so callers must
     * catch.
     */
    public boolean hasActiveFilters(JsonObject inner) {
        return inner.getAsJsonObject("date").has("from") ||
                inner.getAsJsonObject("date").has("to") ||
                inner.getAsJsonArray("order_status").size() > 0 ||
                inner.getAsJsonArray("goal_category").size() > 0 ||
                inner.getAsJsonArray("payment_type").size() > 0;
    }

    /**
     * Builds the unfiltered base request: product ["goal"], transaction type ["cash"], order type
     * ["cash_withdrawal"] and the device timezone. It carries no search name, goal ids or sheet
     * selections. The result is serialized with Gson, so field names follow FilterRequest's
     * mapping.
     */
    public JsonObject buildTransactionRequest() {
        try {
            FilterRequest userId = new FilterRequest();
            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("goal");

            OrderFilters orderFilters = new OrderFilters();
            arrayTransactionType = new ArrayList<>();
            arrayOrderType = new ArrayList<>();
            arrayTransactionType.add("cash");
            arrayOrderType.add("cash_withdrawal");
            orderFilters.setTransactionType(arrayTransactionType);
            orderFilters.setOrderType(arrayOrderType);
            userId.setProduct(arrayProduct);
            userId.setTimezone(currentTimeZone);
            userId.setFilters(orderFilters);

            // Add paging key for pagination
            if (transactionResponse != null && transactionResponse.getPagingKey() != null) {
                if (page > 1) {
                    FilterRequest.PagingKey pagingKey = new FilterRequest.PagingKey();
                    pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                    userId.setPagingKey(pagingKey);
                }
            }

            return (JsonObject) new Gson().toJsonTree(userId);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * The last order-list response seen by onError2, stored before its status is checked; its
     * paging key supplies the offset for the next page request.
     */
    OrderPage transactionResponse;

    /**
     * Builds a new CashTransactionsAdapter over dateWiseResponseList on every call. onError2 calls
     * it after each page is appended, so the whole list is rebound rather than the adapter being
     * told about inserted rows.
     */
    public void setupRecyclerAdapter() {
        try {
            cashDataAdapter = new CashTransactionsAdapter(getActivity(), dateWiseResponseList);

            RecyclerView recyclerView = recyclerRecentActivities;
            try {
                recyclerView.setHasFixedSize(true);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                // Nested scrolling is off so the outer NestedScrollView scrolls the rows, which is
                // where the scroll listener for further pages is attached.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(cashDataAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Searches when the keyboard's done action is pressed and the field is not empty
    public static void handleEditorAction(GoalWithdrawalsFragment demonFragment, int i) {
        if (androidx.appcompat.widget.k_2.isEmpty(demonFragment.edtSearchStocks) || i != EditorInfo.IME_ACTION_DONE) {
            return;
        }

        RestRepository repository = demonFragment.repository;
        JsonObject userId;
        try {
            // Builds the same base request as buildTransactionRequest, plus the goal id list and
            // searchStringGoal as the goal name. No paging key is set, so the server is asked for
            // the first page whatever page holds.
            FilterRequest userId1 = new FilterRequest();
            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("goal");

            OrderFilters orderFilters = new OrderFilters();
            demonFragment.arrayTransactionType = new ArrayList<>();
            demonFragment.arrayOrderType = new ArrayList<>();
            demonFragment.arrayTransactionType.add("cash");
            demonFragment.arrayOrderType.add("cash_withdrawal");
            orderFilters.setTransactionType(demonFragment.arrayTransactionType);
            orderFilters.setGoalId(demonFragment.arrayGoalId);
            orderFilters.setGoalName(demonFragment.searchStringGoal);
            orderFilters.setOrderType(demonFragment.arrayOrderType);
            userId1.setProduct(arrayProduct);
            userId1.setTimezone(demonFragment.currentTimeZone);
            userId1.setFilters(orderFilters);
            userId = (JsonObject) new Gson().toJsonTree(userId1);
        } catch (Exception e) {
            userId = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        // The reply arrives in onError2 on the given fragment, and its rows are appended to
        // dateWiseResponseList as the list stands.
        repository.getOrderList(demonFragment, userId);
    }

    @Override
    public void onComplete() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson = new JSONObject();
            loadInitialData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses among four states. With rows, the list and search bar show. With no rows and a
     * search such as "abc", the search no-results overlay shows. With no rows, no search and
     * isFilter true, the same overlay shows the goal filter message. With none of these, the
     * first-use overlay shows and the search bar hides.
     */
    public void updateEmptyState() {
        try {
            if (dateWiseResponseList.size() > 0) {
                layout_search.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerRecentActivities.setVisibility(View.VISIBLE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
                constraintList.setVisibility(View.VISIBLE);
            } else {
                // A search wins over a filter: with both set, the filter message is not written
                // and tvNoDataSearch keeps its current text. These two branches leave
                // constraintList as it was.
                if (!searchStringGoal.equalsIgnoreCase("")) {
                    layout_search.setVisibility(View.VISIBLE);
                    llNoDataOverlay.setVisibility(View.GONE);
                    recyclerRecentActivities.setVisibility(View.GONE);
                    llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                } else {
                    if (isFilter) {
                        layout_search.setVisibility(View.VISIBLE);
                        llNoDataOverlay.setVisibility(View.GONE);
                        recyclerRecentActivities.setVisibility(View.GONE);
                        llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                        tvNoDataSearch.setText(getString(R.string.text_search_no_data_goal));
                    } else {
                        layout_search.setVisibility(View.GONE);
                        llNoDataOverlay.setVisibility(View.VISIBLE);
                        recyclerRecentActivities.setVisibility(View.GONE);
                        llNoDataOverlaySearch.setVisibility(View.GONE);
                        constraintList.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onError2(Object data, String apiEndpoint) {
        try {
            if (apiEndpoint.equalsIgnoreCase("v3/order/list/")) {
                progress_bar.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);
                if (data == null) {
                    ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullGoalWithdrawal);
                    return;
                }
                // Stored before the status check, so the next page request uses this response's
                // paging key even when the status is false.
                OrderPage response = (OrderPage) data;
                transactionResponse = response;
                if (response.getStatus() && response.getData() != null) {
                    // Success - update UI
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Any failure while reading the orders stops the parsing; what was read is still shown
                        try {
                            // Each date group contributes one row per order; a group with a null
                            // or empty order list adds nothing.
                            for (int j = 0; j < response.getData().size(); j++) {
                                String groupDate = response.getData().get(j).getDate();
                                if (response.getData().get(j).getOrders() != null && response.getData().get(j).getOrders().size() > 0) {
                                    for (int k = 0; k < response.getData().get(j).getOrders().size(); k++) {
                                        PaymentDetails obj = new PaymentDetails();
                                        // Only the first order of a group carries the date header,
                                        // and only when the last stored row has a different group
                                        // date. Example: page 1 ends with group D1 and page 2
                                        // starts with D1, so that row gets "" and no second D1
                                        // header appears; the next group D2 gets its header.
                                        if (k == 0) {
                                            if(dateWiseResponseList.size()>0) {
                                                if (groupDate.equals(dateWiseResponseList.get(dateWiseResponseList.size() - 1).getGroup_date())) {
                                                    obj.setDate("");
                                                } else {
                                                    obj.setDate(groupDate);
                                                }
                                            }else{
                                                obj.setDate(groupDate);
                                            }
                                        } else {
                                            obj.setDate("");
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getAmount() != null) {
                                            obj.setAmount(response.getData().get(j).getOrders().get(k).getAmount());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getGoalName() != null) {
                                            obj.setGoal_name(response.getData().get(j).getOrders().get(k).getGoalName());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getModifiedAt() != null) {
                                            obj.setModified_at(response.getData().get(j).getOrders().get(k).getModifiedAt());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getPaymentType() != null) {
                                            obj.setPayment_type(response.getData().get(j).getOrders().get(k).getPaymentType());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getStatusDetails() != null) {
                                            obj.setStatusDetails(response.getData().get(j).getOrders().get(k).getStatusDetails());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getOrderType() != null) {
                                            obj.setOrder_type(response.getData().get(j).getOrders().get(k).getOrderType());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getPaymentSourceName() != null) {
                                            obj.setPayment_source_name(response.getData().get(j).getOrders().get(k).getPaymentSourceName());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getOrderId() != null) {
                                            obj.setOrder_id(response.getData().get(j).getOrders().get(k).getOrderId());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getProduct() != null) {
                                            obj.setProduct(response.getData().get(j).getOrders().get(k).getProduct());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getAmountObject() != null) {
                                            obj.setAmountObject(response.getData().get(j).getOrders().get(k).getAmountObject());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getOrderNumber() != null) {
                                            obj.setOrderNumber(response.getData().get(j).getOrders().get(k).getOrderNumber());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getOrderSubType() != null) {
                                            obj.setOrderSubType(response.getData().get(j).getOrders().get(k).getOrderSubType());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getConversionRateUsdToInr() != null) {
                                            obj.setConversionRateUsdToInr(response.getData().get(j).getOrders().get(k).getConversionRateUsdToInr());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getUpiComponent() != null) {
                                            obj.setUpiComponent(response.getData().get(j).getOrders().get(k).getUpiComponent());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getGroupDate() != null) {
                                            obj.setGroup_date(response.getData().get(j).getOrders().get(k).getGroupDate());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getWithdrawalDestinationAccountNumber() != null) {
                                            obj.setWithdrawalDestinationAccountNumber(response.getData().get(j).getOrders().get(k).getWithdrawalDestinationAccountNumber());
                                        }

                                        // The shown source id is the order number; when that is
                                        // missing, it falls back to the first eight characters of
                                        // the order id.
                                        if (response.getData().get(j).getOrders().get(k).getOrderNumber() != null) {
                                            obj.setPayment_source_id(response.getData().get(j).getOrders().get(k).getOrderNumber());
                                        } else if (response.getData().get(j).getOrders().get(k).getOrderId() != null) {
                                            obj.setPayment_source_id(response.getData().get(j).getOrders().get(k).getOrderId().substring(0, 8));
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getAmountRequested() != null) {
                                            obj.setAmountRequested(response.getData().get(j).getOrders().get(k).getAmountRequested());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getAmountCredited() != null) {
                                            obj.setAmountCredited(response.getData().get(j).getOrders().get(k).getAmountCredited());
                                        }

                                        if (response.getData().get(j).getOrders().get(k).getNote() != null) {
                                            obj.setNote(response.getData().get(j).getOrders().get(k).getNote());
                                        }

                                        // Rows are appended in response order. A failure part-way
                                        // leaves the earlier rows in the list, and the adapter is
                                        // still rebuilt below.
                                        dateWiseResponseList.add(obj);

                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rebuilt only when the page had groups. An empty page keeps the current
                        // adapter and rows, and updateEmptyState decides from the list size.
                        setupRecyclerAdapter();
                    }
                    // Also runs for a successful page with no groups, so with no rows stored an
                    // empty state appears instead of the list.
                    updateEmptyState();
                } else {
                    // Handle error status
                    ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullGoalWithdrawal);
                }
            } else if (apiEndpoint.equalsIgnoreCase("v1/list/goal/category/")) {
                try {
                    if (data != null) {
                        // A payload of another type fails the cast; the error is printed and the
                        // earlier categories stay.
                        goalsCategoryResponse = (GoalCategoryResponse) data;
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String c_id, String apiEndpoint) {
        try {
            if (apiEndpoint.equalsIgnoreCase("v3/order/list/")) {
                progress_bar.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);
                ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullGoalWithdrawal);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These static accessors let code outside this class reach the fragment's private state
     * through a passed instance; this one returns the live list, not a copy.
     */
    public static ArrayList getArraySymbols(GoalWithdrawalsFragment investedGoals) {
        return investedGoals.arraySymbols;
    }

    public static boolean isFilter(GoalWithdrawalsFragment investedGoals) {
        return investedGoals.isFilter;
    }

    public static int getPage(GoalWithdrawalsFragment investedGoals) {
        return investedGoals.page;
    }

    public static FrameLayout getProgressBarPagination(GoalWithdrawalsFragment demonFragment) {
        return demonFragment.progressBarPagination;
    }

    public static FrameLayout getProgressBar(GoalWithdrawalsFragment demonFragment) {
        return demonFragment.progress_bar;
    }

    public static TextView getTvNoDataSearch(GoalWithdrawalsFragment demonFragment) {
        return demonFragment.tvNoDataSearch;
    }

    /**
     * Setting page above 1 makes the next buildTransactionRequest or loadTransactions call attach
     * the offset from the last response.
     */
    public static void setPage(GoalWithdrawalsFragment investedGoals, int page) {
        investedGoals.page = page;
    }

    public static void setSearchStringGoal(GoalWithdrawalsFragment demonFragment, String searchStringGoal) {
        demonFragment.searchStringGoal = searchStringGoal;
    }

    /**
     * Requests again with buildTransactionRequest at the current page and keeps
     * dateWiseResponseList as it is. With page above 1, the request carries the last response's
     * offset, and onError2 appends that page after the rows already shown. The full-screen
     * progress is hidden here.
     */
    public static void reloadWithdrawals(GoalWithdrawalsFragment demonFragment) {
        try {
            demonFragment.progress_bar.setVisibility(View.GONE);
            demonFragment.repository.getOrderList(demonFragment, demonFragment.buildTransactionRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls showScrollHideLayout on the same scroll view and no-data layout that the failure paths
     * pass to hideScrollShowLayout, then restarts from page 1 through loadInitialData.
     */
    public static void resetAndLoad(GoalWithdrawalsFragment demonFragment) {
        try {
            ViewUtils.showScrollHideLayout(demonFragment.nsScroll, demonFragment.constraintNoDataNullGoalWithdrawal);
            demonFragment.loadInitialData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
