/*
 * Shows a paged, date-grouped list of goal cash deposits and lets the user search and filter it.
 * Requests are FilterRequest objects for product goal, transaction type cash and order type
 * cash_deposit, turned into JSON with Gson and sent through RestRepository.getOrderList, with this
 * fragment as the callback. Results arrive in onError2, which flattens each date group into
 * PaymentDetails rows appended to dateWiseResponseList, refreshes the adapter and then picks a
 * list, search-empty, filter-empty or plain empty view. The state shared across calls is page, the
 * last OrderPage kept for its paging offset, the row list, the search text and the filter flag.
 * Each fresh load resets page to 1 and clears the rows before it sends a request, while later
 * pages reuse the saved offset.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.EditorActionDispatcher;
import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.goal.TransactionAdapter;
import com.talvaren.android.data_controls.goal.WithdrawalsAdapter;
import com.talvaren.android.data_controls.goal.GoalTransactionAdapter2;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.response_pojoUtility.api_response_pojo.SectionHeader;
import com.talvaren.android.response_pojoUtility.api_response_pojo.TransactionSection;
import com.talvaren.android.response_pojoUtility.goal_dashboard.GoalCategoryResponse;
import com.talvaren.android.response_pojoUtility.goal_dashboard.goal_invested_user.InvestedGoalsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.callback4.ResponseListener;
import app.listener.CompletionListener;
import orders.OrderPage;
import app.payment3.PaymentDetails;
import filter.FilterRequest;
import filter.OrderFilters;

/**
 * Acts as its own callback for REST results, view clicks, filter-sheet results and filter
 * clearing; the static helpers below give other classes access to its private state without
 * instance methods.
 */
public class GoalDepositsFragment extends Fragment implements ApiCallback, View.OnClickListener, ResponseListener, CompletionListener {
    /**
     * One-based page counter; any value above 1 makes buildDepositRequest attach the offset from
     * transactionResponse. Every fresh load resets it to 1, and it is raised only through setPage.
     */
    private int page = 1;
    /**
     * Becomes true once the filter sheet sends a filter and false again when onComplete() clears
     * it; updateEmptyState uses it to choose the filter-specific empty message.
     */
    private boolean isFilter =false;
    private ConstraintLayout constraintNoDataNullGoalDeposit;
    private FrameLayout progress_bar,llNoDataOverlay,llNoDataOverlaySearch;
    private CardView cardFilter;
    private ConstraintLayout constraintList;

    private ArrayList<SectionHeader> changeTransferHeaderLists;
    private TransactionAdapter depositsAdapter;
    private AppCompatImageView ivFilterIcon;
    private NestedScrollView nsScroll;
    private WithdrawalsAdapter recentActivityAdapter;
    private GoalTransactionAdapter2 transactionHistoryAdapter;
    private AppCompatTextView tv_list_deposit;
    private String currentTimeZone;

    private ArrayList<TransactionSection> changeAccumulatedHeaderLists;
    private String type;
    private RecyclerView recyclerRecentActivities;
    private FrameLayout progressBarPagination;
    private EditText edtSearchStocks;
    private LinearLayoutManager layoutManager;

    private boolean loadmore = true;
    private AppCompatButton btnReloadGoalDeposit;
    private TextView tvNoDataSearch;
    private MaterialCardView materialCardSearchViewAll;
    private View layout_search;

    /**
     * Last order page received; its paging key offset is copied into the next page request, so it
     * must be the previous page's response before page is raised.
     */
    OrderPage transactionResponse;
    private ArrayList<String> arrayOrderStatus =new ArrayList<>(),arrayTransactionType = new ArrayList<>(),arraySymbols=new ArrayList<>(),arrayOrderType=new ArrayList<>(),arrayPaymentType=new ArrayList<>(),arrayGoalId=new ArrayList<>();
    private RestRepository repository;
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txvNoProTrades;
    /**
     * Flat rows for the list, in received order. Fresh loads clear it and onError2 appends to it;
     * it is never reassigned after construction, so it stays the same object handed to
     * CashTransactionsAdapter.
     */
    List<PaymentDetails> dateWiseResponseList =new ArrayList<>();
    CashTransactionsAdapter cashDataAdapter;
    /**
     * JSON of the last filter sent by the sheet, passed back through the sheet arguments on the
     * next open; onComplete() sets it to an empty object rather than null.
     */
    JSONObject passFilterJson = null;
    /**
     * One sheet instance is reused for every open; onClick checks isAdded on it so it is not shown
     * twice.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    private GoalCategoryResponse goalsCategoryResponse;
    /**
     * Goal name used by searchDeposits; an empty string means no search, and updateEmptyState
     * checks it before the filter flag.
     */
    private String searchStringGoal="";
    JsonElement jsonElement = null;
    private InvestedGoalsResponse activeGoalsResponse;
    private View rootView;

    /**
     * Runs a search only for the Done action and only when k_2.isEmpty returns false for the
     * search field. It clears the rows and resets page to 1 but does not show the progress
     * overlay. The request has the same product and type filters as buildDepositRequest plus
     * arrayGoalId and searchStringGoal, never carries a paging key, and replaces the shared
     * arrayTransactionType and arrayOrderType lists.
     */
    public static void searchDeposits(GoalDepositsFragment fragment, int actionId) {
        if (!androidx.appcompat.widget.k_2.isEmpty(fragment.edtSearchStocks) && actionId == EditorInfo.IME_ACTION_DONE) {
            RestRepository rest = fragment.repository;
            fragment.dateWiseResponseList.clear();
            fragment.page = 1;
            JsonObject request;
            try {
                FilterRequest searchRequest = new FilterRequest();
                ArrayList<String> arrayOrderCategory = new ArrayList<>();
                arrayOrderCategory.add("goal");
                OrderFilters filters = new OrderFilters();
                fragment.arrayTransactionType = new ArrayList<>();
                fragment.arrayOrderType = new ArrayList<>();
                fragment.arrayTransactionType.add("cash");
                fragment.arrayOrderType.add("cash_deposit");
                filters.setOrderType(fragment.arrayOrderType);
                filters.setTransactionType(fragment.arrayTransactionType);
                filters.setGoalId(fragment.arrayGoalId);
                filters.setGoalName(fragment.searchStringGoal);
                searchRequest.setProduct(arrayOrderCategory);
                searchRequest.setTimezone(fragment.currentTimeZone);
                searchRequest.setFilters(filters);
                // The cast assumes toJsonTree yields a JsonObject; any exception here, a
                // ClassCastException included, is caught and the catch branch's request is sent
                // instead.
                request = (JsonObject) new Gson().toJsonTree(searchRequest);
            } catch (Exception e) {
                request = androidx.activity.b_2.printStackTraceAndNewJson(e);
            }
            rest.getOrderList(fragment, request);
        }
    }

    /**
     * The static accessors and setters take the fragment as an argument and read or write its
     * private fields directly, with no checks; setPage is the only way page rises above 1.
     */
    public static ArrayList getArraySymbols(GoalDepositsFragment fragment) {
        return fragment.arraySymbols;
    }

    public static boolean isFilterApplied(GoalDepositsFragment fragment) {
        return fragment.isFilter;
    }

    public static int getPage(GoalDepositsFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarPagination(GoalDepositsFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static FrameLayout getProgressBar(GoalDepositsFragment fragment) {
        return fragment.progress_bar;
    }

    public static TextView getTvNoDataSearch(GoalDepositsFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    public static void setPage(GoalDepositsFragment fragment, int page) {
        fragment.page = page;
    }

    public static void setSearchStringGoal(GoalDepositsFragment fragment, String searchStringGoal) {
        fragment.searchStringGoal = searchStringGoal;
    }

    /**
     * Fetches the page that page points to and hides only the full-screen overlay. The caller must
     * raise page with setPage first: with page 1 no paging key is added, so the first page would
     * be fetched again and appended after the rows already shown.
     */
    public static void loadNextPage(GoalDepositsFragment fragment) {
        try {
            fragment.progress_bar.setVisibility(View.GONE);
            fragment.repository.getOrderList(fragment, fragment.buildDepositRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls ViewUtils.showScrollHideLayout with the same scroll view and no-data layout that
     * failures pass to hideScrollShowLayout, then starts again from page one.
     */
    public static void reloadDeposits(GoalDepositsFragment fragment) {
        try {
            ViewUtils.showScrollHideLayout(fragment.nsScroll, fragment.constraintNoDataNullGoalDeposit);
            fragment.loadFirstPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeAccumulatedHeaderLists = new ArrayList<>();
        changeTransferHeaderLists = new ArrayList<>();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation sits outside the try, so a layout error propagates. Every later setup step
        // sits inside one try: a failure there skips the rest of the setup, but loadFirstPage
        // still runs.
        rootView = inflater.inflate(R.layout.fragment_goal_deposits, container, false);
        try{
            repository = RestRepository.getInstance();

            btnReloadGoalDeposit = rootView.findViewById(R.id.btn_reload_common);

            constraintNoDataNullGoalDeposit = rootView.findViewById ( R.id.constraint_no_data_goal_deposit );
            btnReloadGoalDeposit.setOnClickListener ( new DepositsClickListener(this) );
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            progress_bar = rootView.findViewById(R.id.progress_overlay);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
           
            ivFilterIcon = rootView.findViewById ( R.id.ivFilterIcon );
            materialCardSearchViewAll = rootView.findViewById(R.id.materialCardSearchViewAll);
            tv_list_deposit = rootView.findViewById(R.id.tv_list_deposit);

            // The search card starts hidden and the deposit list title starts shown.
            materialCardSearchViewAll.setVisibility(View.GONE);
            tv_list_deposit.setVisibility(View.VISIBLE);
           
            nsScroll = rootView.findViewById ( R.id.nsScroll );
           
            constraintList = rootView.findViewById ( R.id.constraintList );
           
            layout_search = rootView.findViewById ( R.id.layout_search );
            cardFilter = rootView.findViewById(R.id.cardFilter);


           
            cardFilter.setOnClickListener ( this );
            edtSearchStocks = rootView.findViewById(R.id.edtSearchStocks);
            edtSearchStocks.setHint(getResources().getString(R.string.search_deposits));

            edtSearchStocks.addTextChangedListener(new DepositsSearchWatcher ( this));

            edtSearchStocks.setOnEditorActionListener ( new EditorActionDispatcher (
                    1,this) );

            // The device time zone id is sent with every request built here and in searchDeposits.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades =  rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro =  rootView.findViewById(R.id.btn_setup_pro);
            txvNoProTrades.setText(getString(R.string.you_have_no_deposits));
            btnSetupPro.setText(getString(R.string.setup_goal));
            btnSetupPro.setOnClickListener (
                    new MiniModuleClickListener(this,4));


            // Finding the list has its own try, so a failure there is logged and setupRecyclerView
            // still runs, where its own try catches a missing list.
            try {
                recyclerRecentActivities = (RecyclerView) rootView.findViewById(R.id.recyclerChangeTransfer);
                recyclerRecentActivities.setVisibility(View.VISIBLE);
            }catch (Exception e){
                e.printStackTrace();
            }
            setupRecyclerView();


            // The scroll listener goes on the NestedScrollView, which scrolls the whole screen
            // because nested scrolling is turned off on the list in setupRecyclerView.
            nsScroll.setOnScrollChangeListener ( new DepositsScrollListener (this));
        }catch (Exception e){
            e.printStackTrace();
        }
        // Runs on every view creation, so a recreated view fetches page one again.
        loadFirstPage();
        return rootView;
    }

    /**
     * Does nothing until onCreateView has set repository. Page is reset before buildDepositRequest
     * runs, so this first request never carries a paging key. The full-screen overlay is shown and
     * the list hidden until onError2 or onComplete(String, String) hides the overlay again.
     */
    public final void loadFirstPage() {
        try {
            if (repository != null){
                dateWiseResponseList.clear();
                page = 1;
                progress_bar.setVisibility(View.VISIBLE);
                progressBarPagination.setVisibility(View.GONE);
                constraintList.setVisibility(View.GONE);
                repository.getOrderList(this, buildDepositRequest());
                // Goal categories for the filter sheet come from the ApplicationData cache when it
                // has them; otherwise they are requested and stored by onError2 under the
                // v1/list/goal/category/ route. The wrapped cast leaves goalsCategoryResponse
                // unchanged if the cached object has another type.
                if (ApplicationData.instance.getGoalCategoriesGlobalResponse() != null) {
                    Object response = ApplicationData.instance.getGoalCategoriesGlobalResponse();

                    if (response != null) {
                        try {
                            goalsCategoryResponse = (GoalCategoryResponse) response;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    repository.getGoalCategories(this);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends a request built elsewhere, here the filter sheet's JSON. It adds next_paging_key with
     * the saved offset only when page is above 1 and the last response had a paging key. If page
     * is above 1 and no response has been saved, the exception is caught and the catch branch's
     * request is sent in its place.
     */
    public final void requestWithPaging(JsonObject request){
        RestRepository rest = repository;
        try{
            if (page>1){
                String pagingKey=null;
                if (transactionResponse.getPagingKey() != null) {
                    FilterRequest.PagingKey key = new FilterRequest.PagingKey();
                    int offset = transactionResponse.getPagingKey().getOffset();
                    key.setOffset(offset);
                    request.add("next_paging_key",new Gson().toJsonTree(key));
                }
            }

        }catch (Exception e){
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        rest.getOrderList(this, request);
    }

    /**
     * True when the filter JSON has a from or to key under date, or a non-empty order_status,
     * goal_category or payment_type array. For example an empty date object with three empty
     * arrays gives false, while a date object holding only from gives true. If any of these keys
     * is missing, a getAs call returns null and a NullPointerException follows; onResponse catches
     * it.
     */
    public final boolean hasActiveFilters(JsonObject jPays) {
        return jPays.getAsJsonObject("date").has("from") || jPays.getAsJsonObject("date").has("to")
                || jPays.getAsJsonArray("order_status").size() > 0
                || jPays.getAsJsonArray("goal_category").size() > 0
                || jPays.getAsJsonArray("payment_type").size() > 0;
    }

    /**
     * Builds the default deposit request: product goal, transaction type cash and order type
     * cash_deposit in the device time zone, with no search or user filters. The last response's
     * offset is added only when page is above 1 and that response had a paging key. On failure the
     * catch branch's value is returned. It also replaces the fragment's arrayTransactionType and
     * arrayOrderType.
     */
    public final JsonObject buildDepositRequest(){
        JsonObject request=null;
        try {
            FilterRequest depositRequest = new FilterRequest();
            ArrayList<String> arrayOrderCategory = new ArrayList<>();
            arrayOrderCategory.add("goal");
            OrderFilters filters=new OrderFilters();

            arrayTransactionType = new ArrayList<>();
            arrayOrderType = new ArrayList<>();
            arrayTransactionType.add("cash");
            arrayOrderType.add("cash_deposit");

            filters.setTransactionType(arrayTransactionType);
            filters.setOrderType(arrayOrderType);

            depositRequest.setProduct(arrayOrderCategory);
            depositRequest.setTimezone(currentTimeZone);
            depositRequest.setFilters(filters);
           

            if (transactionResponse!=null && transactionResponse.getPagingKey()!=null && page>1){
                FilterRequest.PagingKey pagingKey = new FilterRequest.PagingKey();
                pagingKey.setOffset(transactionResponse.getPagingKey().getOffset());
                depositRequest.setPagingKey(pagingKey);
            }
            request = (JsonObject) new Gson().toJsonTree(depositRequest);
        }catch (Exception e){
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }

    /**
     * onError2 appends to dateWiseResponseList and calls notifyDataSetChanged on this adapter, so
     * the adapter must be built with that same list object. Nested scrolling is turned off so the
     * list moves with the enclosing NestedScrollView.
     */
    public final void setupRecyclerView() {
        try {
            cashDataAdapter = new CashTransactionsAdapter(getActivity(),
                    dateWiseResponseList) ;
            RecyclerView recyclerView = recyclerRecentActivities;
            try {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerRecentActivities.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(cashDataAdapter);
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the filter card is handled. Pending transactions run first so that isAdded also
        // reflects a show that is still queued; a quick second tap then returns instead of adding
        // the sheet again.
        if (v.getId() == R.id.cardFilter) {
            androidx.datastore.preferences.b_2.logFilterClick("Goals.Portfolio", "Deposits");

            requireActivity().getSupportFragmentManager().executePendingTransactions();
            if (bottomSheetFragment.isAdded()) {
                return;
            }
            bottomSheetFragment.setCancelable(true);
            FilterBottomSheet bottomSheetFragment = this.bottomSheetFragment;
            FragmentManager supportFragmentManager = requireActivity().getSupportFragmentManager();

            Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(this.bottomSheetFragment,
                    bottomSheetFragment, supportFragmentManager, "viewType"
                    , "filter_expandable_transaction_goal");
            // The bundle from the call above gets the cached goal categories and the last filter,
            // each only when non-null, before it is set as the sheet's arguments.
            if(goalsCategoryResponse!=null){
                bundle.putSerializable("data",goalsCategoryResponse);
            }
            if (passFilterJson!=null){
                bundle.putString("passFilterJson",passFilterJson.toString());
            }
            bottomSheetFragment.setArguments(bundle);
            bottomSheetFragment.setOpenTradesFilterSelected(this);
            bottomSheetFragment.setOnFilterSelectedGoal(this);
        }
    }

    /**
     * Receives the filter JSON, keeps a copy for the next sheet open, marks the filter active and
     * sets the filter icon from hasActiveFilters on its filters object. The rows are cleared and
     * page reset to 1 before the request, so requestWithPaging sends the filter JSON without a
     * paging key and the results replace the list.
     */
    @Override
    public void onResponse(JsonObject response) {
        jsonElement = new Gson().toJsonTree(response);
        // The flag is set before parsing, so it stays true even if the filters check below throws
        // and leaves the icon as it was.
        isFilter =true;
        try {
            passFilterJson = new JSONObject(((JsonObject) jsonElement).toString());
            if (hasActiveFilters(response.getAsJsonObject("filters"))) {
                ivFilterIcon.setVisibility(View.VISIBLE);
            } else {
                ivFilterIcon.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        page = 1;
        dateWiseResponseList.clear();
        progress_bar.setVisibility(View.VISIBLE);
        progressBarPagination.setVisibility(View.GONE);
        constraintList.setVisibility(View.GONE);

        requestWithPaging( (JsonObject) jsonElement);
    }

    /**
     * Clears the filter: the icon is hidden, the flag is turned off, and the filter JSON becomes
     * an empty object, which the next sheet open still passes as the string {}. The reload uses
     * buildDepositRequest, so no filter is sent.
     */
    @Override
    public void onComplete() {
        try{
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson=new JSONObject();
            loadFirstPage();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Chooses the view after a response, in this priority: rows present, then a non-empty search
     * string, then an active filter, then the plain empty overlay. For example zero rows, search
     * text edu and isFilter true take the search branch, which leaves the tvNoDataSearch text
     * unchanged; only the filter branch sets the goal-specific message. constraintList is shown
     * only when there are rows and hidden only in the last branch.
     */
    public final void updateEmptyState() {
        try {
            if (dateWiseResponseList.size() > 0) {
                layout_search.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerRecentActivities.setVisibility(View.VISIBLE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
                constraintList.setVisibility(View.VISIBLE);
            } else if (!searchStringGoal.equalsIgnoreCase("")) {//search has value
                layout_search.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerRecentActivities.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
            } else if (isFilter) {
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed result of each request. On the order list route, a non-null object is
     * the OrderPage; on the goal category route, it is the category response. For the order route
     * both progress overlays are hidden first. A null object, or a page whose status is false or
     * whose data is null, shows the no-data layout; an empty data list goes through
     * updateEmptyState instead.
     */
    @Override
    public void onError2(Object error, String reqType) {
        try{
            if (reqType.equalsIgnoreCase("v3/order/list/") ) {
                progress_bar.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);
                if (error != null) {
                    // Saved for its paging offset before its contents are checked, so a page with
                    // a false status still becomes the source of the next offset.
                    transactionResponse = (OrderPage) error;
                    if (transactionResponse.getStatus() && transactionResponse.getData()!=null) {

                        if (transactionResponse.getData().size() > 0) {
                            try{
                                // Each order of each date group becomes one PaymentDetails row
                                // appended after the existing rows, which keeps server order
                                // across pages.
                                for (int i = 0; i < transactionResponse.getData().size(); i++) {
                                    String groupDate = transactionResponse.getData().get(i).getDate();
                                    for (int j = 0; j < transactionResponse.getData().get(i).getOrders().size(); j++) {//j means list of transactions on that date

                                        PaymentDetails item = new PaymentDetails();
                                        // only the first order of a date not yet shown carries the date header
                                        if (j==0){
                                            // Example: if the last row shown has group_date D and
                                            // a new page starts with group D, that page's first
                                            // order gets an empty date, so the header is not
                                            // repeated across the page break; a group with another
                                            // date gets its header. The group's getDate is
                                            // compared with the last row's group_date, which comes
                                            // from the order's getGroupDate, so both must share
                                            // one format.
                                            if ( dateWiseResponseList.size()>0 ) {
                                                if (groupDate.equals(dateWiseResponseList.get(dateWiseResponseList.size()-1).getGroup_date())){
                                                    item.setDate("");
                                                }else {
                                                    item.setDate(groupDate);
                                                }
                                            } else{
                                                item.setDate(groupDate);
                                            }
                                        }  else {
                                            item.setDate("");
                                        }
                                        if (transactionResponse.getData().get(i).getOrders() != null) {
                                            // The remittance amount takes priority over the plain
                                            // amount; when neither is present the row's amount is
                                            // left unset.
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null){
                                                item.setAmount(String.valueOf( transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject().getAmount()));
                                            }else if (transactionResponse.getData().get(i).getOrders().get(j).getAmount() != null){
                                                item.setAmount(transactionResponse.getData().get(i).getOrders().get(j).getAmount());
                                            }

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getReserveAmountInInr() != null) {
                                                item.setReserveAmountInInr(transactionResponse.getData().get(i).getOrders().get(j).getReserveAmountInInr());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getInvestedAmountInInr() != null) {
                                                item.setInvestedAmountInInr((transactionResponse.getData().get(i).getOrders().get(j).getInvestedAmountInInr()));
                                            }
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getGoalName() != null) {
                                                item.setGoal_name(transactionResponse.getData().get(i).getOrders().get(j).getGoalName());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt() != null) {
                                                item.setModified_at(transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentType() != null) {
                                                item.setPayment_type(transactionResponse.getData().get(i).getOrders().get(j).getPaymentType());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null) {
                                                item.setStatusDetails(transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderType() != null) {
                                                item.setOrder_type(transactionResponse.getData().get(i).getOrders().get(j).getOrderType());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName() != null) {
                                                item.setPayment_source_name(transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderId() != null) {
                                                item.setOrder_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId());
                                            }

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getProduct() != null){
                                                item.setProduct(transactionResponse.getData().get(i).getOrders().get(j).getProduct());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getAmountObject() != null){
                                                item.setAmountObject(transactionResponse.getData().get(i).getOrders().get(j).getAmountObject());
                                            }

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null){
                                                
                                                item.setOrderNumber(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                                            }

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null){
                                                item.setOrderSubType(transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());
                                            }
                                            
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null){
                                                item.setConversionRateUsdToInr(transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr());
                                            }
                                            

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent() != null){
                                                item.setUpiComponent(transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent());
                                            }


                                            if (transactionResponse.getData().get(i).getOrders().get(j).getGroupDate() != null){
                                                item.setGroup_date(transactionResponse.getData().get(i).getOrders().get(j).getGroupDate());
                                            }

                                            if (transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber() != null){
                                                item.setWithdrawalDestinationAccountNumber(transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber());
                                            }
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null){
                                                item.setOrder_sub_type(transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());
                                            }
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null){
                                                item.setRemittanceObjectRaw(transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject().getRaw());
                                            }
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getDepositAmount() != null){
                                                item.setDepositAmount(transactionResponse.getData().get(i).getOrders().get(j).getDepositAmount());
                                            }
                                            // The source id is the order number, or else the first
                                            // 8 characters of the order id. A null order id, or
                                            // one shorter than 8 characters, throws here; the
                                            // catch below then ends the loop, so this order and
                                            // every later order of the page are left out, while
                                            // the rows already added stay.
                                            if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                                                item.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                                            }else{
                                                item.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId().substring(0,8));
                                            }

                                        }

                                        dateWiseResponseList.add(item);

                                    }

                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            if (cashDataAdapter != null) {
                                cashDataAdapter.notifyDataSetChanged();
                            }

                            updateEmptyState();
                        } else {
                            updateEmptyState();
                        }
                    } else {
                        ViewUtils.hideScrollShowLayout ( nsScroll, constraintNoDataNullGoalDeposit );
                    }
                } else {
                    ViewUtils.hideScrollShowLayout ( nsScroll, constraintNoDataNullGoalDeposit );
                }

            }else if ( reqType.equalsIgnoreCase ( "v1/list/goal/category/" )) {
                if (error != null) {
                    try {
                        goalsCategoryResponse = (GoalCategoryResponse) error;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Called with any route code and message. It hides both progress overlays and swaps the scroll
     * view for the no-data layout without checking which request it reports.
     */
    @Override
    public void onComplete(String apiRouteCode, String message) {
        try{
            progress_bar.setVisibility(View.GONE);
            progressBarPagination.setVisibility(View.GONE);
            ViewUtils.hideScrollShowLayout ( nsScroll, constraintNoDataNullGoalDeposit );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
