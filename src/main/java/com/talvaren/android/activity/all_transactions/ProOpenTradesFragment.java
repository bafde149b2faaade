/*
 * Shows the user's pro-product trade orders as a date-grouped list, fetched from the order list
 * endpoint through RestRepository. onCreateView wires the views and listeners and starts a
 * first-page load. buildTradeListRequest and buildSearchRequest turn the page, paging key, time
 * zone and filter lists into a Gson request, and filter JSON that arrives in onResponse is sent
 * through loadPage. Replies tagged "v3/order/list/" reach onError2, which keeps each page for the
 * next paging offset and hands it to populateTradeList to build TradeOrder rows, with amounts
 * chosen by status code and order type. updateEmptyState then decides whether the list, a no-data
 * overlay or the plain no-data layout is shown.
 */
package com.talvaren.android.activity.all_transactions;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import app.callback4.ResponseListener;
import app.listener.CompletionListener;
import orders.OrderDetails;
import orders.OrderPage;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ProOpenTradesFragment extends Fragment implements ApiCallback, View.OnClickListener, ResponseListener, CompletionListener {
    private View rootView;

    /**
     * Rows built for the date group that populateTradeList is processing. It gets a new list for
     * each date, so a finished group keeps its own list and is not changed by later groups.
     */
    ArrayList<TradeOrder> arrayListOpenTradesChild;
    /**
     * Date groups shown by the recycler. This list is created once in onCreate and is never
     * reassigned in this class. Loads clear and refill this same object, which is the list given
     * to the adapter in setupRecyclerView, and notifyDataSetChanged makes each change visible.
     */
    ArrayList<StockProgressGroup> arrayListOpenTradesDates;
    private RecyclerView recyclerProTransactions;
    public static final int ZERO = 0;
    private TextView tvNoDataRecentActivity;
    private ActivityStockTrackAdapter activityStockTrackAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * priceUSD is passed to every TradeOrder as it stands, and nothing in this class changes it
     * from ZERO.
     */
    private double priceUSD = ZERO, ratesUSD = ZERO;
    private NestedScrollView nsScroll;
    private LinearLayout linearNoProData;
    private AppCompatButton btnSetupPro;
    private AppCompatTextView txv_no_pro_trades;
    private AppCompatButton btnReloadProTran;
    private ConstraintLayout constraintList;
    private ConstraintLayout constraintNoDataNullProTran;
    private EditText edtSearchStocks;
    private View layoutSearch;
    private AppCompatImageView ivFilterIcon;
    private AppCompatImageView imgCloseSearch;
    private TextView txvProEstQuantityLabel;
    /**
     * Search text used by buildSearchRequest as the symbol filter and by updateEmptyState to
     * choose the search no-data overlay. It changes only through setSearchStringPro, not directly
     * from the EditText.
     */
    private String searchStringPro = "";
    private CardView cardFilter;
    /**
     * A single sheet instance is reused for every tap on the filter card.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Last filter JSON taken in onResponse and passed back into the sheet's arguments on the next
     * open. onComplete() replaces it with an empty object when filters are cleared.
     */
    JSONObject passFilterJson = null;
    private ConstraintLayout constraintCommonTransactionMain;
    /**
     * Set by onResponse when filter JSON arrives and reset by onComplete(). updateEmptyState uses
     * it to show the filter no-data message instead of the plain empty layout.
     */
    private boolean isFilter = false;
    private FrameLayout progressBarAllTransaction;
    private boolean loadmore = true;
    private int previousTotalWatchList = 0;
    /**
     * One-based page counter. Every load path in this class resets it to 1, and it goes higher
     * only through setPage. Only above 1 do the request builders and loadPage attach the offset
     * from the previous reply.
     */
    private int page = 1;
    private TextView tvNoDataSearch;
    private FrameLayout llNoDataOverlaySearch;
    private FrameLayout progressBarPagination;
    JsonElement jsonElement = null;
    /**
     * Replaced by each list reply handled in onError2, so the offset used for the next page comes
     * from the latest reply.
     */
    OrderPage proPortfolioOpenTradesResponse; // Paging response from server
    private RestRepository repository;
    /**
     * Compared in populateTradeList: an order with status code 14, 15, 16 or 29 whose status id
     * equals this value is labelled Partially Filled.
     */
    private String orderStatusId = "26b997e5-793f-4929-bfc8-ecbf1a092c8a";
    private ArrayList<String> arraySymbols = new ArrayList<>();
    /**
     * The request builders replace arrayTransactionType and arrayOrderType with new lists on each
     * call, and the trade-list builder empties arrayOrderStatus. onResponse copies these lists
     * into any filter array that arrived empty.
     */
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    /**
     * Device time zone id, read in onCreateView and sent with every list request.
     */
    private String currentTimeZone;

    /**
     * These static accessors take the fragment explicitly and read or write its private state.
     * Setting page above 1 makes the next request carry the offset from the last reply, provided
     * that reply had a paging key.
     */
    public static void setPage(ProOpenTradesFragment fragment, int page) {
        fragment.page = page;
    }

    public static void setSearchStringPro(ProOpenTradesFragment fragment, String searchStringPro) {
        fragment.searchStringPro = searchStringPro;
    }

    /**
     * Requests the page given by page and the paging key without clearing
     * arrayListOpenTradesDates. populateTradeList therefore appends the reply's rows to the groups
     * already shown, merging into the last group when the date matches. The full-screen progress
     * overlay is hidden, not shown, for this load.
     */
    public static void loadOrderList(ProOpenTradesFragment fragment) {
        try {
            fragment.progressBarAllTransaction.setVisibility(View.GONE);
            fragment.repository.getOrderList(fragment, fragment.buildTradeListRequest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows the list layout again, then reloads from page 1 with the default filters.
     * reloadTransactions clears the rows and shows the progress overlay itself.
     */
    public static void retryLoad(ProOpenTradesFragment fragment) {
        try {
            ViewUtils.showLayoutHideOptional(fragment.constraintList, fragment.constraintNoDataNullProTran);
            fragment.reloadTransactions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Acts only on IME_ACTION_DONE. The grouped list is cleared first so results replace the
     * current rows. page is reset to 1, so the search starts from the first page.
     */
    public static boolean handleSearchAction(ProOpenTradesFragment fragment, int actionId) {
        if (!androidx.appcompat.widget.k_2.isEmpty(fragment.edtSearchStocks) && actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.arrayListOpenTradesDates.clear();
            fragment.page = 1;
            // fetchSearchResults does not clear rows itself, so the clear above is what stops old
            // rows from staying above the search results.
            fragment.fetchSearchResults();
            return true;
        }
        return false;
    }

    public static ArrayList<String> getArraySymbols(ProOpenTradesFragment fragment) {
        return fragment.arraySymbols;
    }

    public static EditText getEdtSearchStocks(ProOpenTradesFragment fragment) {
        return fragment.edtSearchStocks;
    }

    public static AppCompatImageView getImgCloseSearch(ProOpenTradesFragment fragment) {
        return fragment.imgCloseSearch;
    }

    public static boolean isFilterApplied(ProOpenTradesFragment fragment) {
        return fragment.isFilter;
    }

    public static FrameLayout getLlNoDataOverlaySearch(ProOpenTradesFragment fragment) {
        return fragment.llNoDataOverlaySearch;
    }

    public static int getPage(ProOpenTradesFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarAllTransaction(ProOpenTradesFragment fragment) {
        return fragment.progressBarAllTransaction;
    }

    public static FrameLayout getProgressBarPagination(ProOpenTradesFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static String getSearchStringPro(ProOpenTradesFragment fragment) {
        return fragment.searchStringPro;
    }

    public static TextView getTvNoDataSearch(ProOpenTradesFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    /**
     * Returns the live group list, not a copy. A caller that changes it must notify the adapter
     * for the recycler to follow.
     */
    public static ArrayList<StockProgressGroup> getTransactionList(ProOpenTradesFragment fragment) {
        return fragment.arrayListOpenTradesDates;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lists are created here, before onCreateView, because setupRecyclerView hands
        // arrayListOpenTradesDates to the adapter and reloadTransactions clears it during view
        // creation.
        repository = RestRepository.getInstance();
        arrayListOpenTradesDates = new ArrayList<>();
        arrayListOpenTradesChild = new ArrayList<>();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout is inflated with no parent and attachToRoot false, so the view is returned
        // for the fragment to attach. layout_ attributes on the layout's root are not resolved
        // against a parent here.
        rootView = inflater.inflate(R.layout.fragment_common_transaction_list, null, false);
        // All lookups and listener wiring share one try. An exception stops the remaining wiring,
        // but the load after the try still starts.
        try {
            constraintNoDataNullProTran = rootView.findViewById(R.id.constraint_no_data_goal_tran);
            btnReloadProTran = rootView.findViewById(R.id.btn_reload_common);
            btnReloadProTran.setOnClickListener(new TradeTransactionClickListener(this));

            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            nsScroll = rootView.findViewById(R.id.nsScroll);
            imgCloseSearch = rootView.findViewById(R.id.img_close_search);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);


            tvNoDataRecentActivity = rootView.findViewById(R.id.tvNoDataRecentActivity);
            txv_no_pro_trades = rootView.findViewById(R.id.txv_no_pro_trades);
            txv_no_pro_trades.setText(getString(R.string.you_have_no_trades));

            progressBarAllTransaction = rootView.findViewById(R.id.progress_overlay);
            constraintCommonTransactionMain = rootView.findViewById(R.id.constraint_common_transaction_main);
            constraintList = rootView.findViewById(R.id.constraintList);
            txvProEstQuantityLabel = rootView.findViewById(R.id.txv_trade_est_quantity_label);

            layoutSearch = rootView.findViewById(R.id.layout_search);
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            cardFilter = rootView.findViewById(R.id.cardFilter);
            cardFilter.setOnClickListener(this);

            edtSearchStocks = rootView.findViewById(R.id.edtSearchStocks);
            edtSearchStocks.setHint(getString(R.string.search_stocks_pro));

            edtSearchStocks.addTextChangedListener(new TradeSearchTextWatcher(this));
            edtSearchStocks.setOnEditorActionListener(new SearchEditorActionListener(ZERO, this));
            imgCloseSearch.setOnClickListener(new ClearTradeSearchClickListener(this));

            //Margin
            int topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    requireActivity().getResources().getDisplayMetrics());

            // 16dp is converted to pixels for the current display; at density 2.0 it gives 32 px,
            // and the int cast truncates any fraction. The set is cloned from the live layout, so
            // only the two connections below change: the label is pinned to the parent's start and
            // placed below the search layout.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintCommonTransactionMain);
            constraintSet.connect(txvProEstQuantityLabel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(txvProEstQuantityLabel.getId(), ConstraintSet.TOP, layoutSearch.getId(), ConstraintSet.BOTTOM, topMargin);
            constraintSet.applyTo(constraintCommonTransactionMain);

            // 110dp and 24dp in pixels, for example 220 and 48 at density 2.0. They are used as
            // the list's top gap below the label and as its side insets.
            int searchToLayoutVerticalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110,
                    requireActivity().getResources().getDisplayMetrics());
            int searchToLayoutHorizontalMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    requireActivity().getResources().getDisplayMetrics());

            // A second clone is taken after the first set was applied. It starts from the label's
            // new position, keeps that change and adds the list's three connections.
            ConstraintSet constraintSet1 = new ConstraintSet();
            constraintSet1.clone(constraintCommonTransactionMain);
            constraintSet1.connect(constraintList.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, searchToLayoutHorizontalMargin);
            constraintSet1.connect(constraintList.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, searchToLayoutHorizontalMargin);
            constraintSet1.connect(constraintList.getId(), ConstraintSet.TOP, txvProEstQuantityLabel.getId(), ConstraintSet.BOTTOM, searchToLayoutVerticalMargin);
            constraintSet1.applyTo(constraintCommonTransactionMain);

            // Read once per view creation, so a later time-zone change is picked up only on the
            // next onCreateView.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();

            linearNoProData = rootView.findViewById(R.id.linear_no_pro_data);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);
            btnSetupPro.setText(getString(R.string.see_top_picks));
            btnSetupPro.setOnClickListener(new ClickDispatcher(this, 1));
            // The recycler and adapter are set up before the reload below, so the adapter exists
            // before any reply can reach populateTradeList and call notifyDataSetChanged.
            setupRecyclerView();
            nsScroll.setOnScrollChangeListener(new TradeTransactionScrollListener(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Called outside the try, so the first load starts even when the view wiring failed part
        // way.
        reloadTransactions();
        return rootView;
    }

    @Override
    public final void onClick(View view) {
        // Only the filter card is handled here. This fragment is registered with the sheet through
        // two setters and receives its results through onResponse and onComplete().
        if (view.getId() == R.id.cardFilter) {
            androidx.datastore.preferences.b_2.logFilterClick("AllTransaction", "Trade");
            // Returning while the sheet is already added stops a second tap from showing the same
            // instance twice.
            if (bottomSheetFragment.isAdded()) {
                return;
            }
            bottomSheetFragment.setCancelable(true);
            FilterBottomSheet myFilterFragment = bottomSheetFragment;
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            Bundle args = androidx.appcompat.app.l_2.showSheetAndNewArgs(bottomSheetFragment, myFilterFragment, fragmentManager,
                    "viewType", "filter_expandable_open_trades_pro");
            args.putBoolean("isAllTrasaction", false);
            // passFilterJson is added only when present, so the first open sends no previous
            // filter. After onComplete() it is an empty object and is sent as {}.
            if (passFilterJson != null) {
                args.putString("passFilterJson", passFilterJson.toString());
            }

            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.setOpenTradesFilterSelected(this);
            bottomSheetFragment.setOnFilterSelectedGoal(this);
        }
    }

    /**
     * Starts a fresh first-page load with the default filters. page is set to 1 before the request
     * is built, so buildTradeListRequest takes its branch without a paging key. The rows are
     * cleared and the list stays hidden behind the full progress overlay until onError2 or
     * onComplete(String, String) hides it.
     */
    public final void reloadTransactions() {
        try {
            page = 1;
            arrayListOpenTradesDates.clear();
            progressBarAllTransaction.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            constraintList.setVisibility(View.GONE);
            repository.getOrderList(this, buildTradeListRequest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson = new JSONObject();
            reloadTransactions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The adapter gets the same arrayListOpenTradesDates object that the loaders fill. A failure
     * while building the adapter is caught on its own and leaves the recycler with a layout
     * manager but no adapter.
     */
    public final void setupRecyclerView() {
        try {
            recyclerProTransactions = rootView.findViewById(R.id.recyclerTransactions);
            recyclerProTransactions.setVisibility(View.VISIBLE);
            layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            recyclerProTransactions.setLayoutManager(layoutManager);
            try {
                activityStockTrackAdapter = new ActivityStockTrackAdapter(getActivity(), arrayListOpenTradesDates);
                recyclerProTransactions.setAdapter(activityStockTrackAdapter);

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onResponse(JsonObject body) {
        try {
            if (body.getAsJsonObject("filters").getAsJsonArray("order_type").size() <= 0) {
                body.getAsJsonObject("filters").add("order_type", new Gson().toJsonTree(arrayOrderType));
            }
            if (body.getAsJsonObject("filters").getAsJsonArray("transaction_type").size() <= 0) {
                body.getAsJsonObject("filters").add("transaction_type", new Gson().toJsonTree(arrayTransactionType));
            }

            jsonElement = new Gson().toJsonTree(body);
            // isFilter is set for any incoming JSON, even when hasActiveFilters finds nothing
            // active. An empty result then shows the filter no-data message.
            isFilter = true;
            // The offset is added only while page is above 1. page is reset to 1 further down
            // before loadPage runs, so loadPage adds no second key.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                // Fetch next results
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                body.add("next_paging_key", new Gson().toJsonTree(pagingKey).getAsJsonObject());
            }

            JsonArray mList = null;
            try {
                // passFilterJson keeps the filter as org.json so onClick can pass it back to the
                // sheet as a string. If filters lacks date or any of the three arrays,
                // hasActiveFilters throws. The catch then leaves mList null and skips the
                // order_status fill below, although passFilterJson has already been updated.
                JSONObject jsonObject = new JSONObject(((JsonObject) jsonElement).toString());
                passFilterJson = jsonObject;
                JsonObject jsonObjectFilters = body.getAsJsonObject("filters");
                if (hasActiveFilters(jsonObjectFilters)) {
                    ivFilterIcon.setVisibility(View.VISIBLE);
                } else {
                    ivFilterIcon.setVisibility(View.GONE);
                }

                JsonArray jsonArrayStatus = jsonObjectFilters.getAsJsonArray("order_status");
                mList = jsonArrayStatus;

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            jsonElement.toString();
            // Existing rows are cleared and the adapter is told right away, so the old list
            // disappears before the reply to the new request arrives.
            if (arrayListOpenTradesDates != null && arrayListOpenTradesDates.size() > 0) {
                arrayListOpenTradesDates.clear();
                activityStockTrackAdapter.notifyDataSetChanged();
            }

            // Only an order_status array that is present and empty is filled, and only from a
            // non-empty arrayOrderStatus. mList is the array inside filters, so the values are
            // appended to it, and the set call and the rebuilt jsonElement carry them into the
            // request.
            if (mList != null && mList.size() <= 0) {
                if (arrayOrderStatus != null && arrayOrderStatus.size() > 0) {
                    for (int i = 0; i < arrayOrderStatus.size(); i++) {
                        mList.add(String.valueOf(arrayOrderStatus.get(i)));
                    }
                    body.getAsJsonObject("filters").add("order_status", new Gson().toJsonTree(mList));
                    body.toString();
                    jsonElement = new Gson().toJsonTree(body);
                }
            }
            // A filter change starts again from the first page, with the full progress overlay
            // shown and the pagination spinner hidden.
            page = 1;
            progressBarAllTransaction.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            arrayListOpenTradesDates.clear();
            JsonObject jsonObj = (JsonObject) jsonElement;
            loadPage(jsonObj);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends a prepared filter request. When page is above 1, the last reply's offset is first
     * attached as next_paging_key. If that step throws, the request is replaced by the value
     * returned in the catch, so a request is sent in either case.
     */
    public final void loadPage(JsonObject request) {

        try {
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                // Fetch next results
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                request.add("next_paging_key", new Gson().toJsonTree(pagingKey));
            }

        } catch (Exception ex) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
        repository.getOrderList(this, request);
    }

    /**
     * Returns true when date has a from or to key, or when any of order_status, order_type and
     * transaction_type is non-empty. Each part is read without a null check, so filters missing
     * date or one of the arrays throws instead of returning false. Example: date {}, order_status
     * [] and order_type [market] give true.
     */
    public final boolean hasActiveFilters(JsonObject filters) {
        return filters.getAsJsonObject("date").has("from") || filters.getAsJsonObject("date").has("to") || filters.getAsJsonArray("order_status").size() > 0 || filters.getAsJsonArray("order_type").size() > 0 || filters.getAsJsonArray("transaction_type").size() > 0;
    }

    /**
     * Builds the default trade-list request: product [pro], the device time zone, transaction
     * types buy and sell, and the eight order types from market to SYMBOL_CHANGE. The order-status
     * list is emptied in both branches; in the paging branch the clear happens after
     * setOrderStatus has been given the list. The paging branch also adds the offset of the last
     * reply.
     */
    public final JsonObject buildTradeListRequest() {
        try {
            OrderListRequest request = new OrderListRequest();
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                // Fetch next results
                ArrayList<String> categories = new ArrayList<>();
                categories.add("pro");
                request.setProduct(categories);
                request.setTimezone(currentTimeZone);
                OrderFilters toFilter = new OrderFilters();
                toFilter.setOrderStatus(arrayOrderStatus);
                if (arrayOrderStatus != null && arrayOrderStatus.size() > 0) {
                    arrayOrderStatus.clear();
                }
                // Both type lists are replaced with new lists on each call. onResponse reads these
                // fields to fill empty filter arrays, so it uses the values from the last request
                // built.
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                toFilter.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                toFilter.setOrderType(arrayOrderType);
                request.setFilters(toFilter);

                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                request.setPagingKey(pagingKey);
            } else {
                // Fetch fresh results
                ArrayList<String> categories = new ArrayList<>();
                categories.add("pro");
                request.setProduct(categories);
                request.setTimezone(currentTimeZone);
                OrderFilters toFilter = new OrderFilters();
                if (arrayOrderStatus != null && arrayOrderStatus.size() > 0) {
                    arrayOrderStatus.clear();
                }
                toFilter.setOrderStatus(arrayOrderStatus);
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                toFilter.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                toFilter.setOrderType(arrayOrderType);
                request.setFilters(toFilter);
            }
            // Gson turns the request object into the JsonObject tree that callers pass to
            // RestRepository.getOrderList.
            return (JsonObject) new Gson().toJsonTree(request);

        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    @Override
    public final void onError2(Object response, String requestCode) {
        try {
            new Gson().toJsonTree(response).toString();

            if ("v3/order/list/".equals(requestCode)) {
                try {
                    progressBarAllTransaction.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);

                    if (response != null) {
                        proPortfolioOpenTradesResponse = (OrderPage) response;
                        // Rows are built only when the status is true and the data list is
                        // present. A non-empty list is appended by populateTradeList and then
                        // checked by updateEmptyState. An empty list skips populating, so rows
                        // from earlier pages stay on screen. A false status or null response hides
                        // the list and shows the no-data layout.
                        if (proPortfolioOpenTradesResponse.getStatus() && proPortfolioOpenTradesResponse.getData() != null) {
                            if (proPortfolioOpenTradesResponse.getData().size() > 0) {
                                ViewUtils.showLayoutHideOptional(constraintList, constraintNoDataNullProTran);
                                populateTradeList(proPortfolioOpenTradesResponse);
                                updateEmptyState();
                            } else {
                                updateEmptyState();
                            }

                        } else {
                            ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullProTran);
                        }

                    } else {
                        ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullProTran);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Converts each date group of the reply into TradeOrder rows and merges them into
     * arrayListOpenTradesDates. Status code and order type decide which fields supply quantity,
     * totalAmount and orderValue, and every amount is multiplied by priceValue. An exception
     * outside the per-order try stops the remaining groups but keeps the rows already added.
     */
    public final void populateTradeList(OrderPage proTradesData) {
        try {
            if (proTradesData == null || proTradesData.getData() == null) {
                return;
            }

            for (int dateIndex = 0; dateIndex < proTradesData.getData().size(); dateIndex++) {
                arrayListOpenTradesChild = new ArrayList<>();

                // A null orders list for a date throws here and ends the whole conversion through
                // the outer catch.
                for (int orderIndex = 0; orderIndex < proTradesData.getData().get(dateIndex).getOrders().size(); orderIndex++) {
                    // These holders are declared per order, so any value an order does not set
                    // stays at its default instead of coming from the order processed before it.
                    String priceValue = "0.0";
                    String tickerSymbol = "";
                    String trackProStatusValue = "";
                    int statusCode = 0;
                    double quantity = 0.0;
                    double totalAmount = 0.0;
                    double orderValue = 0.0;
                    // An order that cannot be read is logged and left out of the list
                    try {
                        OrderDetails order = proTradesData.getData().get(dateIndex).getOrders().get(orderIndex);

                        // A null order type throws here, so that order is dropped by the per-order
                        // catch.
                        boolean isStopOrderType = order.getOrderType().toLowerCase().equalsIgnoreCase("stop");
                        // priceValue is the order price for stop, mit and limit orders, and for
                        // market orders that have one. Otherwise it is the stock price, and
                        // otherwise 0.0. Example: a limit order with order price 2 and stock price
                        // 3 uses 2. A market order with no order price and stock price 3 uses 3. A
                        // split with no stock price uses 0.0, so its totals come out 0.
                        if (isStopOrderType || order.getOrderType().toLowerCase().equalsIgnoreCase("mit")
                                || order.getOrderType().toLowerCase().equalsIgnoreCase("limit")
                                || (order.getOrderType().toLowerCase().equalsIgnoreCase("market") && order.getOrderPrice() != null)) {
                            priceValue = order.getOrderPrice();
                        } else if (order.getStockPrice() != null) {
                            priceValue = order.getStockPrice();
                        }

                        // The values are only checked to be numeric here
                        if (order.getPriceInfo() != null && order.getPriceInfo().getUsd() != null
                                && order.getPriceInfo().getUsd().getAmount() != null) {
                            Double.parseDouble(order.getPriceInfo().getUsd().getAmount());
                        }
                        if (order.getRateInfo() != null && order.getRateInfo().getUsd() != null
                                && order.getRateInfo().getUsd().getAmount() != null) {
                            Double.parseDouble(order.getRateInfo().getUsd().getAmount());
                        }
                        // The instrument symbol becomes the ticker. For STOCK_SPLIT in the second
                        // status branch, the order's own symbol replaces it when set.
                        if (order.getInstrument() != null && order.getInstrument().getSymbol() != null) {
                            tickerSymbol = order.getInstrument().getSymbol();
                        }
                        // A missing order status leaves statusCode at 0, which matches neither
                        // branch below, so the order gets no row.
                        if (order.getOrderStatus() != null) {
                            statusCode = order.getOrderStatus().getStatusCode();
                            if (order.getOrderStatus().getStatusName() != null) {
                                trackProStatusValue = order.getOrderStatus().getStatusName();
                            }
                        }

                        // Only status codes 6, 1, 2, 7 and 8 take this branch, and 15, 14, 16 and
                        // 29 take the next one; an order with any other code is not added to the
                        // list. Within a branch, an order type not matched below still gets a row,
                        // built from the default amounts.
                        if (statusCode == 6 || statusCode == 1 || statusCode == 2 || statusCode == 7 || statusCode == 8) {
                            // Market in the first branch: quantity is the filled count, and
                            // totalAmount is the estimated price times priceValue for buy and sell
                            // alike. orderValue is the market price times priceValue. Example:
                            // estimated 150, market 148 and priceValue 1 give totalAmount 150 and
                            // orderValue 148.
                            if (order.getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getTransactionType() != null && order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getEstimatedPrice() == null || order.getEstimatedPrice().getAmount() == null) {
                                        totalAmount = 0.0;
                                    } else {
                                        totalAmount = Double.parseDouble(order.getEstimatedPrice().getAmount()) * Double.parseDouble(priceValue);
                                    }
                                } else if (order.getEstimatedPrice() == null || order.getEstimatedPrice().getAmount() == null) {
                                    totalAmount = 0.0;
                                } else {
                                    totalAmount = Double.parseDouble(order.getEstimatedPrice().getAmount()) * Double.parseDouble(priceValue);
                                }
                                if (order.getMarketPrice() != null && order.getMarketPrice().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getMarketPrice().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                // Limit: orderValue is the limit price times priceValue, and
                                // totalAmount multiplies in the filled count as well. Example:
                                // limit 10, filled 3 and priceValue 2 give orderValue 20 and
                                // totalAmount 60. With no filled count, quantity and totalAmount
                                // stay 0.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null) {
                                    orderValue = Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType() != null && order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null
                                            && order.getFilledCount() != null) {
                                        totalAmount = Double.parseDouble(order.getLimitPriceObject().getLimitPrice())
                                                * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                    } else {
                                        totalAmount = 0.0;
                                    }
                                } else if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null
                                        && order.getFilledCount() != null) {
                                    totalAmount = Double.parseDouble(order.getLimitPriceObject().getLimitPrice())
                                            * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                // Stop orders use the limit formulas with the stop price in place
                                // of the limit price.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null) {
                                    orderValue = Double.parseDouble(order.getStopPriceObject().getStopPrice()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null
                                            && order.getFilledCount() != null) {
                                        totalAmount = Double.parseDouble(order.getStopPriceObject().getStopPrice())
                                                * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                    } else {
                                        totalAmount = 0.0;
                                    }
                                } else if (order.getStopPriceObject() != null && order.getStopPriceObject().getStopPrice() != null
                                        && order.getFilledCount() != null) {
                                    totalAmount = Double.parseDouble(order.getStopPriceObject().getStopPrice())
                                            * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                // MIT uses the same formulas with the MIT price object's price.
                                // Example: price 40, filled 5 and priceValue 1 give orderValue 40
                                // and totalAmount 200.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null) {
                                    orderValue = Double.parseDouble(order.getMitPriceObject().getPrice()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null
                                            && order.getFilledCount() != null) {
                                        totalAmount = Double.parseDouble(order.getMitPriceObject().getPrice())
                                                * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                    } else {
                                        totalAmount = 0.0;
                                    }
                                } else if (order.getMitPriceObject() != null && order.getMitPriceObject().getPrice() != null
                                        && order.getFilledCount() != null) {
                                    totalAmount = Double.parseDouble(order.getMitPriceObject().getPrice())
                                            * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")
                                    || order.getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")
                                    || order.getOrderType().equalsIgnoreCase("STOCK_SPLIT")
                                    || order.getOrderType().equalsIgnoreCase("SPINOFF")) {
                                // Corporate actions take quantity from the requested count and
                                // totalAmount from the corporate action value times priceValue,
                                // and orderValue stays 0. These types are not in the order-price
                                // list above, so priceValue is the stock price or 0.0.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getCorporateActionValue() != null && order.getCorporateActionValue().getAmount() != null) {
                                    totalAmount = Double.parseDouble(order.getCorporateActionValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            }

                            // The label joins the upper-cased types, so buy and limit give
                            // BUY-LIMIT. A null transaction type throws here and the order is
                            // dropped.
                            arrayListOpenTradesChild.add(new TradeOrder(trackProStatusValue, order.getOrderId(),
                                    order.getSymbol(), priceUSD,
                                    order.getTransactionType().toUpperCase() + "-" + order.getOrderType().toUpperCase(),
                                    quantity, totalAmount, orderValue, statusCode, order.getCreatedAt(), tickerSymbol,
                                    order.getModifiedAt(), order.getDescription()));
                        } else if (statusCode == 15 || statusCode == 14 || statusCode == 16 || statusCode == 29) {
                            // A null status id throws here and drops the order.
                            if (order.getStatusId().equals(orderStatusId)) {
                                trackProStatusValue = "Partially Filled";
                            }

                            // Market in the second branch: quantity is the requested count instead
                            // of the filled count. totalAmount is the executed price times
                            // priceValue, and orderValue is the order value amount times
                            // priceValue. Codes 14, 15 and 29 can override these values further
                            // down.
                            if (order.getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAtPriceObject() == null || order.getExecutedAtPriceObject().getExecutedAtPrice() == null) {
                                        totalAmount = 0.0;
                                    } else {
                                        totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                    }
                                } else if (order.getExecutedAtPriceObject() == null || order.getExecutedAtPriceObject().getExecutedAtPrice() == null) {
                                    totalAmount = 0.0;
                                } else {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                }
                                if (order.getOrderValue() != null && order.getOrderValue().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getOrderValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                // Limit: quantity is the requested count. orderValue comes from
                                // the limit price and totalAmount from the executed price, each
                                // times priceValue, and the filled count is not multiplied in.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getLimitPriceObject() != null && order.getLimitPriceObject().getLimitPrice() != null) {
                                    orderValue = Double.parseDouble(order.getLimitPriceObject().getLimitPrice()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAtPriceObject() == null || order.getExecutedAtPriceObject().getExecutedAtPrice() == null) {
                                        totalAmount = 0.0;
                                    } else {
                                        totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                    }
                                } else if (order.getExecutedAtPriceObject() == null || order.getExecutedAtPriceObject().getExecutedAtPrice() == null) {
                                    totalAmount = 0.0;
                                } else {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                // Stop: quantity is the filled count. orderValue comes from the
                                // order value amount and totalAmount from the executed price, each
                                // times priceValue.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getOrderValue() != null && order.getOrderValue().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getOrderValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null) {
                                        totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                    } else {
                                        totalAmount = 0.0;
                                    }
                                } else if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null) {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                // MIT works like stop, except that totalAmount also multiplies in
                                // the filled count and is 0 when that count is missing. Example:
                                // executed 12, filled 4 and priceValue 1 give 48.
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getOrderValue() != null && order.getOrderValue().getAmount() != null) {
                                    orderValue = Double.parseDouble(order.getOrderValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    orderValue = 0.0;
                                }
                                if (order.getTransactionType().equalsIgnoreCase("buy")) {
                                    if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null
                                            && order.getFilledCount() != null) {
                                        totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice())
                                                * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                    } else {
                                        totalAmount = 0.0;
                                    }
                                } else if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null
                                        && order.getFilledCount() != null) {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice())
                                            * Double.parseDouble(order.getFilledCount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().equalsIgnoreCase("STOCK_SPLIT")) {
                                // A stock split shows the order's symbol as its ticker when one is
                                // set. Quantity and totalAmount then follow the other corporate
                                // actions.
                                if (order.getSymbol() != null) {
                                    tickerSymbol = order.getSymbol();
                                }
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getCorporateActionValue() != null && order.getCorporateActionValue().getAmount() != null) {
                                    totalAmount = Double.parseDouble(order.getCorporateActionValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            } else if (order.getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")
                                    || order.getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")
                                    || order.getOrderType().equalsIgnoreCase("SPINOFF")) {
                                // Other corporate actions: quantity is the requested count,
                                // totalAmount is the corporate action value times priceValue, and
                                // orderValue stays 0.
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getCorporateActionValue() != null && order.getCorporateActionValue().getAmount() != null) {
                                    totalAmount = Double.parseDouble(order.getCorporateActionValue().getAmount()) * Double.parseDouble(priceValue);
                                } else {
                                    totalAmount = 0.0;
                                }
                            }

                            // For codes 15 and 14, the filled count replaces quantity, falling
                            // back to the requested count; if both are null, the branch value
                            // stands. totalAmount uses the executed price unless it is exactly the
                            // string 0, in which case the estimated price is tried, so 0.00 still
                            // counts as executed. Example: filled 3, executed 0, estimated 90 and
                            // priceValue 1 give quantity 3 and totalAmount 90.
                            if (statusCode == 15 || statusCode == 14) {
                                if (order.getFilledCount() != null) {
                                    quantity = Double.parseDouble(order.getFilledCount());
                                } else if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                }
                                if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null
                                        && !order.getExecutedAtPriceObject().getExecutedAtPrice().equalsIgnoreCase("0")) {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                } else if (order.getEstimatedPrice() != null && order.getEstimatedPrice().getAmount() != null) {
                                    totalAmount = Double.parseDouble(order.getEstimatedPrice().getAmount()) * Double.parseDouble(priceValue);
                                }
                            }
                            // Code 29 takes the requested count and the same
                            // executed-then-estimated totalAmount. It also sets orderValue from
                            // the current price, or from the market price when the current price
                            // is null or exactly 0. Example: current price 25 and priceValue 2
                            // give orderValue 50.
                            if (statusCode == 29) {
                                if (order.getRequestedCount() != null) {
                                    quantity = Double.parseDouble(order.getRequestedCount());
                                } else {
                                    quantity = 0.0;
                                }
                                if (order.getExecutedAtPriceObject() != null && order.getExecutedAtPriceObject().getExecutedAtPrice() != null
                                        && !order.getExecutedAtPriceObject().getExecutedAtPrice().equalsIgnoreCase("0")) {
                                    totalAmount = Double.parseDouble(order.getExecutedAtPriceObject().getExecutedAtPrice()) * Double.parseDouble(priceValue);
                                } else if (order.getEstimatedPrice() != null && order.getEstimatedPrice().getAmount() != null) {
                                    totalAmount = Double.parseDouble(order.getEstimatedPrice().getAmount()) * Double.parseDouble(priceValue);
                                }
                                if (order.getCurrentPrice() != null && !order.getCurrentPrice().equalsIgnoreCase("0")) {
                                    orderValue = Double.parseDouble(priceValue) * Double.parseDouble(order.getCurrentPrice());
                                } else if (order.getMarketPrice() != null && order.getMarketPrice().getAmount() != null) {
                                    orderValue = Double.parseDouble(priceValue) * Double.parseDouble(order.getMarketPrice().getAmount());
                                }
                            }

                            // Code 16 rows take their values only from the order-type branch
                            // above; the row is built from the same arguments as in the first
                            // branch.
                            arrayListOpenTradesChild.add(new TradeOrder(trackProStatusValue, order.getOrderId(),
                                    order.getSymbol(), priceUSD,
                                    order.getTransactionType().toUpperCase() + "-" + order.getOrderType().toUpperCase(),
                                    quantity, totalAmount, orderValue, statusCode, order.getCreatedAt(), tickerSymbol,
                                    order.getModifiedAt(), order.getDescription()));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                // date and getDate both hold the group's date, or stay empty when the reply gives
                // none, and both go into any new StockProgressGroup.
                String getDate = "";
                String date = "";
                if (proTradesData.getData().get(dateIndex).getDate() != null) {
                    date = proTradesData.getData().get(dateIndex).getDate();
                    getDate = proTradesData.getData().get(dateIndex).getDate();

                }
                // The newest group's date is compared with the date of the last row just built, so
                // consecutive groups with equal dates, within a reply or across pages, merge into
                // that group's own order list. A date whose orders were all dropped adds no group.
                if (arrayListOpenTradesDates.size() > 0) {
                    // Orders of the same date as the last group are appended to it
                    if (arrayListOpenTradesChild.size() > 0
                            && arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getDate().equals(arrayListOpenTradesChild.get(arrayListOpenTradesChild.size() - 1).getDate())) {
                        List<TradeOrder> selectedTransaction = new ArrayList<>();
                        selectedTransaction = arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getOrders();
                        selectedTransaction.addAll(arrayListOpenTradesChild);
                        arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).setOrders(selectedTransaction);
                    } else {
                        if (arrayListOpenTradesChild.size() > 0) {
                            arrayListOpenTradesDates.add(new StockProgressGroup(date, getDate, arrayListOpenTradesChild));
                        }
                    }
                } else {
                    if (arrayListOpenTradesChild.size() > 0) {
                        arrayListOpenTradesDates.add(new StockProgressGroup(date, getDate, arrayListOpenTradesChild));
                    }
                }

                arrayListOpenTradesDates.size();
                if (arrayListOpenTradesDates.size() > 0) {
                    arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getOrders().size();
                }
                // The adapter is notified after each date group, so groups already merged stay
                // visible even if a later group throws.
                activityStockTrackAdapter.notifyDataSetChanged();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String httpResponseBody, String requestValue) {
        try {
            if ("v3/order/list/".equals(requestValue)) {
                progressBarAllTransaction.setVisibility(View.GONE);
                progressBarPagination.setVisibility(View.GONE);
                ViewUtils.hideFirstShowSecond(constraintList, constraintNoDataNullProTran);
                // The toast needs a context, so it is skipped once the fragment has no context or
                // is no longer added.
                if (getContext() != null) {
                    if (isAdded()) {
                        Toast.makeText(getContext(), httpResponseBody, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses one of four layouts, checked in this order. Rows present show the list and search
     * bar. Otherwise, non-empty search text shows the search no-data overlay with whatever text it
     * already holds. Otherwise, an applied filter shows the same overlay with the filter no-data
     * text. Otherwise, the no-data layout shows and the search bar is hidden. Search wins over
     * filter when both apply.
     */
    public final void updateEmptyState() {
        try {
            if (arrayListOpenTradesDates.size() > 0) {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.VISIBLE);

                layoutSearch.setVisibility(View.VISIBLE);
            } else if (!searchStringPro.equalsIgnoreCase("")) {
                //Empty search data
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);


            } else if (isFilter) {
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                linearNoProData.setVisibility(View.GONE);
                constraintList.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.VISIBLE);
                tvNoDataSearch.setText(getString(R.string.text_search_no_data_goal));
            } else {
                //No data
                llNoDataOverlaySearch.setVisibility(View.GONE);
                linearNoProData.setVisibility(View.VISIBLE);
                constraintList.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.GONE);

            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the search request without clearing rows or showing the full progress overlay. Callers
     * that want fresh results clear arrayListOpenTradesDates and reset page first, as
     * handleSearchAction does.
     */
    public final void fetchSearchResults() {
        try {
            progressBarAllTransaction.setVisibility(View.GONE);
            linearNoProData.setVisibility(View.GONE);
            repository.getOrderList(this, buildSearchRequest());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same request as buildTradeListRequest plus a symbol filter. arrayOrderStatus is
     * passed as it stands in both branches and is not cleared here. With page 1, or no paging key
     * on the last reply, no offset is sent and results start at the first page.
     */
    public final JsonObject buildSearchRequest() {
        try {
            OrderListRequest request = new OrderListRequest();
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > 1) {
                // Fetch next results
                ArrayList<String> categories = new ArrayList<>();
                categories.add("pro");
                request.setProduct(categories);
                request.setTimezone(currentTimeZone);
                OrderFilters toFilter = new OrderFilters();
                toFilter.setOrderStatus(arrayOrderStatus);
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                toFilter.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                toFilter.setOrderType(arrayOrderType);
                // The symbol filter takes searchStringPro, not the EditText's text, so the term
                // must be stored with setSearchStringPro before this runs.
                toFilter.setSymbol(searchStringPro);
                request.setFilters(toFilter);
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                request.setPagingKey(pagingKey);
            } else {
                // Fetch fresh results
                ArrayList<String> categories = new ArrayList<>();
                categories.add("pro");
                request.setProduct(categories);
                request.setTimezone(currentTimeZone);
                OrderFilters toFilter = new OrderFilters();
                toFilter.setOrderStatus(arrayOrderStatus);
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                toFilter.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                toFilter.setOrderType(arrayOrderType);
                toFilter.setSymbol(searchStringPro);
                request.setFilters(toFilter);
            }
            return (JsonObject) new Gson().toJsonTree(request);

        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }
}
