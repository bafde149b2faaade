/*
 * Shows the orders of the "pro" product as date groups in a RecyclerView, with a search box, a
 * filter sheet and page-by-page loading. Loading starts in fetchOpenTrades, which tries to update
 * a conversion rate and then requests the order status list. When that list arrives in onError2,
 * arrayListOrderStatus is refilled and the first order page is requested; the page result goes
 * through parseOpenTrades into StockProgressGroup rows, and updateEmptyState then picks which
 * panel to show. The filter sheet answers through onResponse, which reshapes its JSON into a new
 * page-1 request, and through clearFilters, which restarts the whole chain. Request state is held
 * in shared fields (page, searchStringPro, isFilter, passFilterJson and the last OrderPage, whose
 * paging key goes into later requests when page is above 1), and the static methods let other
 * classes read and drive that state by passing the fragment in.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.callback4.ResponseListener;
import listener.ApiResponseListener;
import orders.OrderPage;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import app.model.status.StatusMessage;
import app.model.status.StatusMessageResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The fragment is its own callback for every request it makes. onError2 handles parsed results by
 * request tag, onComplete handles failures by tag, onResponse and clearFilters answer the filter
 * sheet, and onConversionRateReceived takes a rate that is delivered later.
 */
public class ProPortfolioFragment extends Fragment implements ApiCallback, ResponseListener, ApiResponseListener, AppUtils.ConversionRateCallback {
    /**
     * Base for counts and page numbers; page is always set as ZERO + 1, so pages count from 1.
     */
    public static final int ZERO = 0;
    /**
     * One sheet instance is created with the fragment and reused; openFilterSheet adds it only
     * while it is not already added.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    /**
     * Last filter selection as JSON, handed back to the sheet under "passFilterJson" when it is
     * reopened. It is null until the first onResponse and an empty object after clearFilters.
     */
    JSONObject passFilterJson = null;
    /**
     * Filter request most recently built in onResponse; requestTrades receives it cast to
     * JsonObject, which holds because it is always built from a JsonObject.
     */
    JsonElement jsonElement = null;
    /**
     * Date groups shown by the adapter. parseOpenTrades appends to this list, and each first-page
     * load clears it beforehand so that results replace the earlier rows instead of extending
     * them.
     */
    ArrayList<StockProgressGroup> arrayListOpenTradesDates;
    /**
     * Orders of the group being parsed. parseOpenTrades replaces it with a new list for each
     * group, so the list handed to a new StockProgressGroup is not reused for the next group.
     */
    ArrayList<TradeOrder> arrayListOpenTradesChild;
    /**
     * Full order status catalogue from the status-list request; it is cleared and refilled on each
     * successful response.
     */
    ArrayList<StatusMessage> arrayListOrderStatus = new ArrayList<>();
    /**
     * Most recent order page. When page is above 1, the offset of its paging key is written into
     * the next request; it stays in place until the next response replaces it.
     */
    OrderPage proPortfolioOpenTradesResponse;
    private View rootView;
    /**
     * Read from the "strViewPortfolio" argument; it decides the text and click handler of the
     * empty-state button in onCreateView.
     */
    private String strViewPortfolio;
    /**
     * Reload layout shown in place of nest_scrollview when a request fails; reloadTrades swaps
     * them back before loading again.
     */
    private ConstraintLayout constraintNoDataNullTradePortfolio;
    private AppCompatButton btnReloadTradePortfolio;
    private NestedScrollView nest_scrollview;
    /**
     * Full-screen progress overlay. fetchOpenTrades and onResponse show it, and every order-list
     * result or failure hides it.
     */
    private FrameLayout progressBarOpenTrades;
    /**
     * Progress overlay for later pages. First-page resets hide it, and so does every order-list
     * result or failure.
     */
    private FrameLayout progressBarPagination;
    private RecyclerView recyclerOpenTrades;
    private AppCompatImageView ivFilterIcon;
    private MaterialCardView cardFilterOpenTrades;
    private AppCompatEditText editTextSearchTrades;
    private ConstraintLayout clSearchOpenTrade;
    private TextView tvNoDataSearch;
    private AppCompatImageView imgCloseSearch;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro;
    private RestRepository repository;
    private ActivityStockTrackAdapter activityStockTrackAdapter;
    /**
     * The build methods fill it with eight order type names. onResponse puts it in as the
     * order_type filter when the sheet sends an empty array; before any build has run it is still
     * empty.
     */
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    /**
     * The build methods fill it with buy and sell; onResponse uses it when the sheet's
     * transaction_type array is empty.
     */
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    /**
     * Order status strings sent as the order_status filter. The build methods clear it before each
     * request, and onResponse copies its entries into an empty order_status array.
     */
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    /**
     * rateUSD takes any non-null rate returned by requestConversionRate. priceUSD is handed as is
     * to every TradeOrder, and inside parseOpenTrades a local string with the same name shadows
     * it.
     */
    private double priceUSD = 0, rateUSD = 0, basketPortfolioQuantity = 0;
    /**
     * Device time zone id, read in onCreateView and sent with every request; it stays null if view
     * setup throws before that line.
     */
    private String currentTimeZone;
    private AppCompatTextView txvTradesNoData;
    private LinearLayout linearTradesList;
    /**
     * Symbol filter sent by buildTradesRequest, where an empty string means no search. Any other
     * value makes updateEmptyState show the search no-data panel when nothing is listed.
     */
    private String searchStringPro = "";
    /**
     * Every onResponse sets it to true and clearFilters sets it to false; updateEmptyState reads
     * it to choose the filter no-data message.
     */
    private boolean isFilter = false;
    private boolean loadmore = true;
    /**
     * Page index starting at 1. fetchOpenTrades and onResponse reset it to 1, and other classes
     * change it through setPage.
     */
    private int page = 1;
    /**
     * llNoDataOverlay is the plain empty panel and llNoDataOverlaySearch is the search or filter
     * one; each branch of updateEmptyState shows at most one of them.
     */
    private FrameLayout llNoDataOverlaySearch, llNoDataOverlay;
    /**
     * Compared with each order's order status for codes 14, 15, 16 and 29; a match sets the
     * displayed status to "Partially Filled".
     */
    private String orderStatusId = "26b997e5-793f-4929-bfc8-ecbf1a092c8a";

    /**
     * Lets other classes change page. A value above 1 makes buildTradesRequest and requestTrades
     * attach the stored paging key offset, as long as the last response carried a key.
     */
    public static void setPage(ProPortfolioFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Stores the symbol filter for the next buildTradesRequest; on its own it sends nothing.
     */
    public static void setSearchStringPro(ProPortfolioFragment fragment, String searchStringPro) {
        fragment.searchStringPro = searchStringPro;
    }

    /**
     * Requests a page built from the current page and searchStringPro. The full-screen overlay is
     * hidden and the pagination overlay is left as the caller set it. parseOpenTrades appends the
     * result to the groups already listed.
     */
    public static void requestTradesPage(ProPortfolioFragment fragment) {
        fragment.progressBarOpenTrades.setVisibility(View.GONE);
        fragment.repository.getOrderList(fragment, fragment.buildTradesRequest());
    }

    /**
     * Swaps the reload layout back for the scroll view, then fetchOpenTrades restarts the chain
     * from the status list at page 1.
     */
    public static void reloadTrades(ProPortfolioFragment fragment) {
        ViewUtils.showScrollHideLayout(fragment.nest_scrollview, fragment.constraintNoDataNullTradePortfolio);
        fragment.fetchOpenTrades();
    }

    /**
     * Only the Done action with non-empty text runs a search: the groups are cleared and
     * requestFirstPage sends the request. The request reads searchStringPro, not the text checked
     * here. page is not reset, so if page is above 1 and the last response had a paging key, the
     * request carries that offset.
     */
    public static boolean onSearchAction(ProPortfolioFragment fragment, int actionId) {
        boolean handled;
        if (!fragment.editTextSearchTrades.getText().toString().isEmpty() && actionId == EditorInfo.IME_ACTION_DONE) {
            fragment.arrayListOpenTradesDates.clear();
            fragment.requestFirstPage();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public static void openFilterSheet(ProPortfolioFragment fragment) {
        androidx.datastore.preferences.b_2.logFilterClick("Trades.TradesDashboard", "Trades");
        // The guard stops a second tap from adding the same sheet instance again while it is
        // already added.
        if (!fragment.bottomSheetFragment.isAdded()) {
            fragment.bottomSheetFragment.setCancelable(true);
            FilterBottomSheet bottomSheetFragment = fragment.bottomSheetFragment;
            FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
            Bundle bundle = androidx.appcompat.app.l_2.showSheetAndNewArgs(fragment.bottomSheetFragment, bottomSheetFragment,
                    supportFragmentManager, "viewType", "filter_expandable_open_trades_pro");
            // The previous selection goes into the arguments only after onResponse or clearFilters
            // has run; on the first open the key is absent.
            JSONObject passFilterJson = fragment.passFilterJson;
            if (passFilterJson != null) {
                bundle.putString("passFilterJson", passFilterJson.toString());
            }
            fragment.bottomSheetFragment.setArguments(bundle);
            fragment.bottomSheetFragment.setOpenTradesFilterSelected(fragment);
            // Both hooks receive this fragment, so the sheet reports back through this class's
            // callbacks.
            fragment.bottomSheetFragment.setFilterListener(fragment);
        }
    }

    /**
     * These static getters return references to the fragment's own objects, so a caller that
     * changes a returned list or view changes this fragment's state directly.
     */
    public static ArrayList<String> getArraySymbols(ProPortfolioFragment fragment) {
        return fragment.arraySymbols;
    }

    public static AppCompatEditText getEditTextSearchTrades(ProPortfolioFragment fragment) {
        return fragment.editTextSearchTrades;
    }

    public static AppCompatImageView getImgCloseSearch(ProPortfolioFragment fragment) {
        return fragment.imgCloseSearch;
    }

    /**
     * True after any onResponse, even one whose filters are all empty, until clearFilters runs.
     */
    public static boolean isFilterApplied(ProPortfolioFragment fragment) {
        return fragment.isFilter;
    }

    public static int getPage(ProPortfolioFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarOpenTrades(ProPortfolioFragment fragment) {
        return fragment.progressBarOpenTrades;
    }

    public static FrameLayout getProgressBarPagination(ProPortfolioFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static String getSearchStringPro(ProPortfolioFragment fragment) {
        return fragment.searchStringPro;
    }

    public static TextView getTvNoDataSearch(ProPortfolioFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything is in one try. With no arguments, getArguments() is null and the exception is
        // caught after the lists were created, which leaves strViewPortfolio null.
        try {
            // Shared repository instance used for every request this fragment makes.
            repository = RestRepository.getInstance();
            arrayListOpenTradesDates = new ArrayList<>();
            arrayListOpenTradesChild = new ArrayList<>();
            arrayOrderStatus = new ArrayList<>();
            arrayListOrderStatus = new ArrayList<>();
            strViewPortfolio = getArguments().getString("strViewPortfolio");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds views and listeners, then always starts loading. fetchOpenTrades sits outside the try,
     * so it runs even when setup throws part-way through.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_pro_portfolio_open_trades, null, false);
        // A failure anywhere in this block skips every binding after it. For example, a null
        // strViewPortfolio throws at the "pro" check, so the setup button, the clear-search icon,
        // the RecyclerView adapter and the scroll listener are left unbound.
        try {

            constraintNoDataNullTradePortfolio = rootView.findViewById(R.id.constraint_no_data_trade);
            btnReloadTradePortfolio = rootView.findViewById(R.id.btn_reload_common);
            btnReloadTradePortfolio.setOnClickListener(new PortfolioClickListener(this));
            nest_scrollview = rootView.findViewById(R.id.nest_scrollview);
            progressBarOpenTrades = rootView.findViewById(R.id.progress_overlay);
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);
            recyclerOpenTrades = rootView.findViewById(R.id.recycler_open_trades);
            cardFilterOpenTrades = rootView.findViewById(R.id.card_filter_open_trades);
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search);
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            imgCloseSearch = rootView.findViewById(R.id.img_close_search);
            cardFilterOpenTrades.setOnClickListener(new com.talvaren.android.activity.all_transactions.ClickDispatcher(this, 15));

            // Read before any request is built, because every request carries this time zone.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();
            editTextSearchTrades = (rootView.findViewById(R.id.edt_search_portfolio_trades));
            editTextSearchTrades.addTextChangedListener(new SearchTextWatcher2(this));
            editTextSearchTrades.setOnEditorActionListener(
                    new com.talvaren.android.activity.goal.mini_module.EditorActionDispatcher(1, this));


            txvTradesNoData = rootView.findViewById(R.id.txv_trades_no_data);
            linearTradesList = rootView.findViewById(R.id.linear_trades_list);
            clSearchOpenTrade = rootView.findViewById(R.id.search_wrapper_open_trade);
            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay);
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);

            // Only the exact string "pro" picks the top-picks text and handler. Any other value,
            // including a different case, gets the setup text and its own handler. The no-trades
            // message is the same in both branches.
            if (strViewPortfolio.equals("pro")) {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.see_top_picks));
                btnSetupPro.setOnClickListener(new com.talvaren.android.activity.all_transactions.ClickDispatcher2(this, 17));
            } else {
                txvNoProTrades.setText(getString(R.string.you_have_no_trades));
                btnSetupPro.setText(getString(R.string.setup_trade));
                btnSetupPro.setOnClickListener(new com.talvaren.android.activity.byo.ByoClickListener(this, 12));
            }
            imgCloseSearch.setOnClickListener(new ClearSearchClickListener(this));
            // Must run after recyclerOpenTrades is found, because it attaches the adapter to that
            // view.
            setupRecyclerView();
            // The scroll listener is attached to the NestedScrollView, not to the RecyclerView
            // inside it.
            nest_scrollview.setOnScrollChangeListener(new PortfolioScrollListener(this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        fetchOpenTrades();
        return rootView;
    }

    /**
     * Restarts from page 1. It shows the full-screen progress, hides the list and the pagination
     * progress, clears the groups, tries to update rateUSD and requests the status list. The order
     * list itself is requested only when that status list arrives in onError2.
     */
    public void fetchOpenTrades() {
        try {
            // ZERO + 1 is 1, the first page.
            page = ZERO + 1;
            progressBarOpenTrades.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            // The list stays hidden until updateEmptyState shows it again after the result.
            linearTradesList.setVisibility(View.GONE);
            arrayListOpenTradesDates.clear();
            try {
                AppUtils appUtils = new AppUtils();
                // A null result leaves rateUSD at its last value. This inner try keeps a rate
                // failure from stopping the status-list request below.
                Double aDouble = appUtils.requestConversionRate(null, this);
                if (aDouble != null) {
                    rateUSD = aDouble;
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Sent whether or not a rate was obtained.
            repository.getOrderStatusList(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            AppUtils appUtils = new AppUtils();
            Double aDouble = appUtils.requestConversionRate(rate, this);
            if (aDouble != null) {
                rateUSD = aDouble;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponse(JsonObject response) {
        try {
            if (response.getAsJsonObject("filters").getAsJsonArray("order_type").size() <= ZERO) {
                response.getAsJsonObject("filters").add("order_type", new Gson().toJsonTree(arrayOrderType));
            }
            if (response.getAsJsonObject("filters").getAsJsonArray("transaction_type").size() <= ZERO) {
                response.getAsJsonObject("filters").add("transaction_type", new Gson().toJsonTree(arrayTransactionType));
            }
            // Snapshot used for passFilterJson and for the request, unless the order_status step
            // below rebuilds it.
            jsonElement = new Gson().toJsonTree(response);
            // Set even when every filter is empty, so an empty result then shows the filter
            // message rather than the plain empty panel.
            isFilter = true;
            // page is set to 1 further down before requestTrades runs, so on this path
            // requestTrades adds no paging key of its own.
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null) {
                if (page > ZERO + 1) {
                    OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                    pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                    response.add("next_paging_key", new Gson().toJsonTree(pagingKey));
                }
            }
            JsonArray jsonArrayOrderStatus = null;
            try {
                // Keeps the selection for the next openFilterSheet. If date, order_status,
                // transaction_type or order_type is missing, hasActiveFilters throws and the catch
                // skips the icon update. jsonArrayOrderStatus then stays null, so the order_status
                // step below is also skipped.
                passFilterJson = new JSONObject(jsonElement.toString());
                if (hasActiveFilters(response.getAsJsonObject("filters"))) {
                    ivFilterIcon.setVisibility(View.VISIBLE);
                } else {
                    ivFilterIcon.setVisibility(View.GONE);
                }
                jsonArrayOrderStatus = response.getAsJsonObject("filters").getAsJsonArray("order_status");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String strOrderRequest = jsonElement.toString();
            // The adapter is notified only when there were rows to clear. If setupRecyclerView
            // never created the adapter, this throws and the outer catch drops the request.
            if (arrayListOpenTradesDates != null && arrayListOpenTradesDates.size() > ZERO) {
                arrayListOpenTradesDates.clear();
                activityStockTrackAdapter.notifyDataSetChanged();
            }
            // When the sheet sent no order_status but arrayOrderStatus holds values, those values
            // are copied in. jsonElement is then rebuilt from response so the request carries
            // them, together with any next_paging_key added above.
            if (jsonArrayOrderStatus != null && jsonArrayOrderStatus.size() <= ZERO && arrayOrderStatus != null && arrayOrderStatus.size() > ZERO) {
                for (int i = ZERO; i < arrayOrderStatus.size(); i++) {
                    jsonArrayOrderStatus.add(String.valueOf(arrayOrderStatus.get(i)));
                }
                response.getAsJsonObject("filters").add("order_status", new Gson().toJsonTree(jsonArrayOrderStatus));
                strOrderRequest = response.toString();
                jsonElement = new Gson().toJsonTree(response);
            }
            // Repeats the first-page reset of fetchOpenTrades so the filtered results replace the
            // listed rows instead of extending them.
            page = ZERO + 1;
            progressBarOpenTrades.setVisibility(View.VISIBLE);
            progressBarPagination.setVisibility(View.GONE);
            arrayListOpenTradesDates.clear();
            requestTrades((JsonObject) jsonElement);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void clearFilters() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            isFilter = false;
            passFilterJson = new JSONObject();
            fetchOpenTrades();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the given request and adds next_paging_key with the last page's offset only when page
     * is above 1 and that page had a paging key. A failure while building the key is caught, and
     * the request is still sent without it.
     */
    public void requestTrades(JsonObject netWorthRequest) {
        RestRepository repository = this.repository;
        if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null && page > ZERO + 1) {
            try {
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                netWorthRequest.add("next_paging_key", new Gson().toJsonTree(pagingKey));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The result comes back through this fragment's callbacks and is stored in
        // proPortfolioOpenTradesResponse for later paging.
        repository.getOrderList(this, netWorthRequest);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * True when the date object has a from or to key, or when any of the three arrays is
     * non-empty. All four members must exist, because a missing one makes getAsJsonObject or
     * getAsJsonArray return null and the call throws. Example: date {} with order_status [],
     * transaction_type [] and order_type ["limit"] gives true.
     */
    public boolean hasActiveFilters(JsonObject filtersObj) {
        return filtersObj.getAsJsonObject("date").has("from") || filtersObj.getAsJsonObject("date").has("to") ||
                filtersObj.getAsJsonArray("order_status").size() > ZERO ||
                filtersObj.getAsJsonArray("transaction_type").size() > ZERO ||
                filtersObj.getAsJsonArray("order_type").size() > ZERO;
    }

    /**
     * Builds the request sent right after the status list loads: product ["pro"], the device time
     * zone, buy and sell, and the eight order types. Unlike buildTradesRequest it sets no order
     * status, symbol or paging key, so this first load ignores searchStringPro. It also refills
     * the type lists that onResponse later uses for empty selections. Any exception returns the
     * result of printStackTraceAndNewJson instead.
     */
    public JsonObject buildFilterRequest() {
        try {
            OrderListRequest request = new OrderListRequest();
            ArrayList<String> arrayListProducts = new ArrayList<>();
            arrayListProducts.add("pro");
            request.setProduct(arrayListProducts);
            request.setTimezone(currentTimeZone);
            OrderFilters orderFilters = new OrderFilters();
            if (arrayOrderStatus != null && arrayOrderStatus.size() > ZERO) {
                arrayOrderStatus.clear();
            }
            for (int i = ZERO; i < arrayListOrderStatus.size(); i++) {
                // isAdded is checked before requireActivity, which throws IllegalStateException on
                // a detached fragment.
                if (this.isAdded() && arrayListOrderStatus.get(i).getType().equalsIgnoreCase("USR")) {
                    if (arrayListOrderStatus.get(i).getStatusCategories() != null && arrayListOrderStatus.get(i).getStatusCategories().size() > ZERO) {
                        // the result is not used
                        arrayListOrderStatus.get(i).getStatusCategories().contains(this.requireActivity().getString(R.string.open_order_status_key));
                    }
                }
            }
            // These lists also serve onResponse as the meaning of an empty selection, so their
            // contents must match the types the sheet can send.
            arrayTransactionType = new ArrayList<>();
            arrayTransactionType.add("buy");
            arrayTransactionType.add("sell");
            orderFilters.setTransactionType(arrayTransactionType);
            arrayOrderType = new ArrayList<>();
            arrayOrderType.add("market");
            arrayOrderType.add("limit");
            arrayOrderType.add("stop");
            arrayOrderType.add("MIT");
            arrayOrderType.add("MERGER_ACQUISITION");
            arrayOrderType.add("STOCK_SPLIT");
            arrayOrderType.add("SPINOFF");
            arrayOrderType.add("SYMBOL_CHANGE");
            orderFilters.setOrderType(arrayOrderType);
            request.setFilters(orderFilters);
            Gson gson = new Gson();
            // toJsonTree on the request bean yields a JsonObject, and the cast relies on that.
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Builds the request used for search and paging. Every branch sets product ["pro"], the time
     * zone, arrayOrderStatus after clearing it, buy and sell, the eight order types and
     * searchStringPro as symbol. Only when page is above 1 and the last OrderPage had a paging key
     * is that key's offset added. Example: page 2 with a key present sends the offset, while page
     * 1, no earlier page, or a page without a key sends none.
     */
    public JsonObject buildTradesRequest() {
        try {
            OrderListRequest request = new OrderListRequest();
            if (proPortfolioOpenTradesResponse != null && proPortfolioOpenTradesResponse.getPagingKey() != null) {
                if (page > ZERO + 1) {
                    ArrayList<String> arrayListProducts = new ArrayList<>();
                    arrayListProducts.add("pro");
                    request.setProduct(arrayListProducts);
                    request.setTimezone(currentTimeZone);
                    OrderFilters orderFilters = new OrderFilters();
                    if (arrayOrderStatus != null && arrayOrderStatus.size() > ZERO) {
                        arrayOrderStatus.clear();
                    }
                    for (int i = ZERO; i < arrayListOrderStatus.size(); i++) {
                        // A null getType() or a detached fragment reaching requireActivity throws,
                        // and the whole method then returns the catch result.
                        if (arrayListOrderStatus.get(i).getType().equalsIgnoreCase("USR")) {
                            if (arrayListOrderStatus.get(i).getStatusCategories() != null && arrayListOrderStatus.get(i).getStatusCategories().size() > ZERO) {
                                // the result is not used
                                arrayListOrderStatus.get(i).getStatusCategories().contains(this.requireActivity().getString(R.string.open_order_status_key));
                            }

                        }
                    }
                    orderFilters.setOrderStatus(arrayOrderStatus);
                    arrayTransactionType = new ArrayList<>();
                    arrayTransactionType.add("buy");
                    arrayTransactionType.add("sell");
                    orderFilters.setTransactionType(arrayTransactionType);
                    arrayOrderType = new ArrayList<>();
                    arrayOrderType.add("market");
                    arrayOrderType.add("limit");
                    arrayOrderType.add("stop");
                    arrayOrderType.add("MIT");
                    arrayOrderType.add("MERGER_ACQUISITION");
                    arrayOrderType.add("STOCK_SPLIT");
                    arrayOrderType.add("SPINOFF");
                    arrayOrderType.add("SYMBOL_CHANGE");
                    orderFilters.setOrderType(arrayOrderType);
                    // An empty string is sent as it is when there is no search.
                    orderFilters.setSymbol(searchStringPro);
                    request.setFilters(orderFilters);
                    // The offset stays the same until a new response replaces
                    // proPortfolioOpenTradesResponse, so repeated calls at one page send the same
                    // offset.
                    OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                    pagingKey.setOffset(proPortfolioOpenTradesResponse.getPagingKey().getOffset());
                    request.setPagingKey(pagingKey);
                } else {
                    ArrayList<String> arrayListProducts = new ArrayList<>();
                    arrayListProducts.add("pro");
                    request.setProduct(arrayListProducts);
                    request.setTimezone(currentTimeZone);
                    OrderFilters orderFilters = new OrderFilters();
                    if (arrayOrderStatus != null && arrayOrderStatus.size() > ZERO) {
                        arrayOrderStatus.clear();
                    }
                    for (int i = ZERO; i < arrayListOrderStatus.size(); i++) {
                        if (arrayListOrderStatus.get(i).getType().equalsIgnoreCase("USR")) {
                            if (arrayListOrderStatus.get(i).getStatusCategories() != null && arrayListOrderStatus.get(i).getStatusCategories().size() > ZERO) {
                                // the result is not used
                                arrayListOrderStatus.get(i).getStatusCategories().contains(this.requireActivity().getString(R.string.open_order_status_key));
                            }

                        }
                    }
                    orderFilters.setOrderStatus(arrayOrderStatus);
                    arrayTransactionType = new ArrayList<>();
                    arrayTransactionType.add("buy");
                    arrayTransactionType.add("sell");
                    orderFilters.setTransactionType(arrayTransactionType);
                    arrayOrderType = new ArrayList<>();
                    arrayOrderType.add("market");
                    arrayOrderType.add("limit");
                    arrayOrderType.add("stop");
                    arrayOrderType.add("MIT");
                    arrayOrderType.add("MERGER_ACQUISITION");
                    arrayOrderType.add("STOCK_SPLIT");
                    arrayOrderType.add("SPINOFF");
                    arrayOrderType.add("SYMBOL_CHANGE");
                    orderFilters.setOrderType(arrayOrderType);
                    orderFilters.setSymbol(searchStringPro);
                    request.setFilters(orderFilters);
                }
            } else {
                ArrayList<String> arrayListProducts = new ArrayList<>();
                arrayListProducts.add("pro");
                request.setProduct(arrayListProducts);
                request.setTimezone(currentTimeZone);
                OrderFilters orderFilters = new OrderFilters();
                if (arrayOrderStatus != null && arrayOrderStatus.size() > ZERO) {
                    arrayOrderStatus.clear();
                }
                for (int i = ZERO; i < arrayListOrderStatus.size(); i++) {
                    if (arrayListOrderStatus.get(i).getType().equalsIgnoreCase("USR")) {
                        if (arrayListOrderStatus.get(i).getStatusCategories() != null && arrayListOrderStatus.get(i).getStatusCategories().size() > ZERO) {
                            // the result is not used
                            arrayListOrderStatus.get(i).getStatusCategories().contains(this.requireActivity().getString(R.string.open_order_status_key));
                        }

                    }
                }
                orderFilters.setOrderStatus(arrayOrderStatus);
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("buy");
                arrayTransactionType.add("sell");
                orderFilters.setTransactionType(arrayTransactionType);
                arrayOrderType = new ArrayList<>();
                arrayOrderType.add("market");
                arrayOrderType.add("limit");
                arrayOrderType.add("stop");
                arrayOrderType.add("MIT");
                arrayOrderType.add("MERGER_ACQUISITION");
                arrayOrderType.add("STOCK_SPLIT");
                arrayOrderType.add("SPINOFF");
                arrayOrderType.add("SYMBOL_CHANGE");
                orderFilters.setOrderType(arrayOrderType);
                orderFilters.setSymbol(searchStringPro);
                request.setFilters(orderFilters);
            }
            Gson gson = new Gson();
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception ex) {
            return androidx.activity.b_2.printStackTraceAndNewJson(ex);
        }
    }

    /**
     * Creates the adapter over arrayListOpenTradesDates only while an activity is attached.
     * Otherwise the adapter stays null, and later notifyDataSetChanged calls throw into their
     * callers' catch blocks.
     */
    public void setupRecyclerView() {
        try {
            if (getActivity() != null) {
                activityStockTrackAdapter = new ActivityStockTrackAdapter(getActivity(), arrayListOpenTradesDates);
                RecyclerView recyclerViewOrdersList = recyclerOpenTrades;
                try {
                    // Tells the RecyclerView that adapter changes do not change its own size.
                    recyclerViewOrdersList.setHasFixedSize(true);
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
                    ViewCompat.setNestedScrollingEnabled(recyclerViewOrdersList, true);
                    recyclerViewOrdersList.setLayoutManager(layoutManager);
                    recyclerViewOrdersList.setAdapter(activityStockTrackAdapter);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onError2(Object result, String tag) {
        try {
            switch (tag) {
                case "v1/order_status/list/":
                    if (result != null) {
                        try {
                            // A result of another type throws ClassCastException, which is caught
                            // below while the full-screen progress is still showing.
                            StatusMessageResponse statusMessageResponse = (StatusMessageResponse) result;
                            if (statusMessageResponse.getData() != null) {
                                // Cleared first so repeated loads do not duplicate statuses.
                                if (arrayListOrderStatus != null && arrayListOrderStatus.size() > ZERO) {
                                    arrayListOrderStatus.clear();
                                }
                                // The list is refilled even when the status flag is false,
                                // although no order request follows in that case.
                                arrayListOrderStatus.addAll(statusMessageResponse.getData());
                                if (statusMessageResponse.getStatus()) {
                                    // Uses buildFilterRequest, not buildTradesRequest, so this
                                    // load sends no symbol or paging key even if searchStringPro
                                    // holds text.
                                    repository.getOrderList(this, buildFilterRequest());
                                } else {
                                    showStatusListError();
                                }
                            } else {
                                showStatusListError();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        showStatusListError();
                    }
                    break;
                case "v3/order/list/":
                    // Both overlays are hidden before the cast and the parse, so a failure in
                    // either does not leave a spinner showing.
                    progressBarOpenTrades.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);
                    if (result != null) {
                        try {
                            // Stored before the status check, so even a page with a false status
                            // supplies the paging key for the next paged request.
                            proPortfolioOpenTradesResponse = (OrderPage) result;
                            proPortfolioOpenTradesResponse.getPagingKey();
                            if (proPortfolioOpenTradesResponse.getStatus() && proPortfolioOpenTradesResponse.getData() != null) {
                                // An empty data list skips parsing, so groups from earlier pages
                                // stay in place and updateEmptyState keeps the list visible if
                                // there are any.
                                if (proPortfolioOpenTradesResponse.getData().size() > ZERO) {
                                    parseOpenTrades(proPortfolioOpenTradesResponse);
                                    updateEmptyState();
                                } else {
                                    updateEmptyState();
                                }
                            } else {
                                // A false status or null data replaces the scroll view with the
                                // reload layout, on a later page as well as on the first.
                                ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    } else {
                        ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                    }
                    break;

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends buildTradesRequest with the current page and search but does not set page; with page
     * above 1 and a stored key, the request carries that offset. It hides the full-screen progress
     * rather than showing it.
     */
    public void requestFirstPage() {
        progressBarOpenTrades.setVisibility(View.GONE);
        repository.getOrderList(this, buildTradesRequest());
    }

    /**
     * Appends the orders of one response to arrayListOpenTradesDates as StockProgressGroup rows of
     * TradeOrder items, converting amounts with a rate chosen for each order. Each order has its
     * own try, so one bad order, such as one with a null order type or a number string that
     * parseDouble rejects, is skipped and the rest are kept. Only status codes 1, 2, 6, 7, 8, 14,
     * 15, 16 and 29 produce a TradeOrder; any other code skips the order.
     */
    public void parseOpenTrades(OrderPage openTradesResponse) {
        try {
            try {
                if (openTradesResponse != null) {
                    if (openTradesResponse.getData() != null) {

                        // these values carry over from one order to the next unless an order sets them
                        String strOrderStatus = "";
                        String symbol = "";
                        // The rate is kept as a string and parsed on every use, so a rate that
                        // parseDouble rejects throws inside the per-order try and that order is
                        // dropped.
                        String priceUSD = "0.0";
                        int statusCode = ZERO;
                        double quantity = 0, orderAmount = 0, orderValue = 0;
                        for (int i = ZERO; i < openTradesResponse.getData().size(); i++) {
                            arrayListOpenTradesChild = new ArrayList<>();
                            for (int j = ZERO; j < openTradesResponse.getData().get(i).getOrders().size(); j++) {
                                boolean isStop;
                                try {
                                    // getOrderType() is read without a null check. A null type
                                    // throws here, before any carried-over value changes, and the
                                    // catch skips the order.
                                    isStop = openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop");
                                    // Stop, MIT, limit and market orders take the conversion rate
                                    // only when it is present; otherwise,
                                    // like every other type, they take the card rate when that is
                                    // present. When neither applies, the previous order's rate
                                    // stays, starting at "0.0", which makes every amount 0.
                                    if ((isStop || openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit") ||
                                            openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit") ||
                                            openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) && openTradesResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null) {
                                        priceUSD = openTradesResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr();
                                    } else if (openTradesResponse.getData().get(i).getOrders().get(j).getCardRateUsdToInr() != null) {
                                        priceUSD = openTradesResponse.getData().get(i).getOrders().get(j).getCardRateUsdToInr();
                                    }
                                    // the fees are only parsed, their values are not used
                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getAppliedFee() != null) {
                                        if (openTradesResponse.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee() != null) {
                                            if (openTradesResponse.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee().getValue() != null) {
                                                double appliedFee = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAppliedFee().getTotalFee().getValue());
                                            }
                                        }
                                    }
                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getEstimatedFee() != null) {
                                        if (openTradesResponse.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee() != null) {
                                            if (openTradesResponse.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee().getValue() != null) {
                                                double appliedFee = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getEstimatedFee().getTotalFee().getValue());
                                            }
                                        }
                                    }
                                    // symbol is replaced only when the instrument has one, so an
                                    // order without an instrument symbol shows the previous
                                    // order's.
                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getInstrument() != null) {
                                        if (openTradesResponse.getData().get(i).getOrders().get(j).getInstrument().getSymbol() != null) {
                                            symbol = openTradesResponse.getData().get(i).getOrders().get(j).getInstrument().getSymbol();
                                        }
                                    }
                                    // Without statusDetails, statusCode and strOrderStatus keep
                                    // the previous order's values, so the order is sorted into the
                                    // switch by that earlier code.
                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null) {
                                        statusCode = openTradesResponse.getData().get(i).getOrders().get(j).getStatusDetails().getStatusOrder();
                                        if (openTradesResponse.getData().get(i).getOrders().get(j).getStatusDetails().getDisplayText() != null) {
                                            strOrderStatus = openTradesResponse.getData().get(i).getOrders().get(j).getStatusDetails().getDisplayText();
                                        }
                                    }
                                    // Codes 1, 2, 6, 7 and 8 work from requested figures
                                    // (requested count, requested amount, limit, MIT or stock
                                    // price). Codes 14, 15, 16 and 29 below work mostly from
                                    // filled and settled figures.
                                    switch (statusCode) {
                                        case 6:
                                        case 1:
                                        case 2:
                                        case 7:
                                        case 8:
                                            // Market: quantity is the requested count, amount is
                                            // requested amount × rate and value is stock price ×
                                            // rate, for buy and sell alike. Example: requested
                                            // amount "100", stock price "2.5" and rate "83.5" give
                                            // orderAmount 8350.0 and orderValue 208.75, and a
                                            // requested count "3" gives quantity 3.0.
                                            if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject() == null
                                                            || openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() == null) {
                                                        orderAmount = 0;
                                                    } else {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount())
                                                                * Double.parseDouble(priceUSD);
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject() == null
                                                        || openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() == null) {
                                                    orderAmount = 0;
                                                } else {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount())
                                                            * Double.parseDouble(priceUSD);
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject().getStockPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject().getStockPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                                * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                            * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                                * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPriceObject().getLimitPrice())
                                                            * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice())
                                                                * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getMitPriceObject().getPrice())
                                                            * Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("STOCK_SPLIT")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SPINOFF")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            }
                                            // An order type outside these branches still adds a
                                            // TradeOrder, with all three figures carried over. The
                                            // label joins transaction type and order type in upper
                                            // case, so "buy" and "limit" give "BUY-LIMIT". A null
                                            // transaction type throws here and skips the order.
                                            // this.priceUSD is the double field, not the local
                                            // rate string.
                                            arrayListOpenTradesChild.add(new TradeOrder(strOrderStatus,
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getOrderId(),
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getSymbol(),
                                                    this.priceUSD, openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().toUpperCase() +
                                                    "-" + openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toUpperCase(),
                                                    quantity, orderAmount, orderValue, statusCode, openTradesResponse.getData().get(i).getOrders().get(j).getOrderTriggerType(),
                                                    symbol, openTradesResponse.getData().get(i).getOrders().get(j).getPreviousSymbol(),
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getGroupDate()));

                                            // Stops the fall-through so codes 1, 2, 6, 7 and 8 do
                                            // not run the settled-figure code below.
                                            break;
                                        // Codes 15, 14, 29 and 16 share one body, and the
                                        // overrides for individual codes run after the type
                                        // branches.
                                        case 15:
                                        case 14:

                                        case 29:

                                        case 16:
                                            // getOrderStatus() is compared without a null check,
                                            // so a null status throws and skips the order. A match
                                            // sets strOrderStatus, which then carries over to
                                            // following orders that have no display text.
                                            if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderStatus().equals(orderStatusId)) {
                                                strOrderStatus = "Partially Filled";
                                            }
                                            // Market: quantity is the filled count, amount is
                                            // final settled amount × rate and value is the order
                                            // value amount × rate. Example: filled "2", settled
                                            // "50", order value "25" and rate "80" give 2.0,
                                            // 4000.0 and 2000.0.
                                            if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("market")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null
                                                            || openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null) {
                                                        orderAmount = 0;
                                                    } else {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                                * Double.parseDouble(priceUSD);
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() == null
                                                        || openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() == null) {
                                                    orderAmount = 0;
                                                } else {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("limit")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getExecutedAtPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getExecutedAtPriceObject().getExecutedAtPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("stop")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toLowerCase().equalsIgnoreCase("mit")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getOrderValue().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderValue = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().equalsIgnoreCase("buy")) {
                                                    if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null
                                                            && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                        orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                                * Double.parseDouble(priceUSD);
                                                    } else {
                                                        orderAmount = 0;
                                                    }
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("MERGER_ACQUISITION")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SYMBOL_CHANGE")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("STOCK_SPLIT")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            } else if (openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().equalsIgnoreCase("SPINOFF")) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getAmountObject().getAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else {
                                                    orderAmount = 0;
                                                }
                                            }
                                            // For codes 15 and 14 these overrides run after the
                                            // type branches. quantity prefers the requested count, then filled
                                            // count, and keeps the branch value if both are
                                            // absent. orderAmount prefers the final settled amount
                                            // unless it is the exact string "0" ("0.00" does not
                                            // match and yields 0.0), then the requested amount,
                                            // else keeps the branch value.
                                            if (statusCode == 15 || statusCode == 14) {
                                                // Example: requested count "5" with filled count "3"
                                                // gives quantity 5.0, and settled "0" with requested
                                                // amount "20" and rate "80" gives orderAmount
                                                // 1600.0.
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedCount());
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null
                                                        && !openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount().equalsIgnoreCase("0")) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount())
                                                            * Double.parseDouble(priceUSD);
                                                }
                                            }
                                            // Code 29 overrides all three figures. Quantity is the
                                            // filled count or 0, and amount follows the same
                                            // settled-then-requested rule as codes 15 and 14.
                                            // Value prefers the order's plain limit price string
                                            // unless it is exactly "0", then the stock price, and
                                            // otherwise keeps the type branch's value. Example:
                                            // limit price "0", stock price "12" and rate "80" give
                                            // orderValue 960.0.
                                            if (statusCode == 29) {
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount() != null) {
                                                    quantity = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFilledCount());
                                                } else {
                                                    quantity = 0;
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount() != null
                                                        && !openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount().equalsIgnoreCase("0")) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getFinalSettledAmountObject().getFinalSettledAmount())
                                                            * Double.parseDouble(priceUSD);
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount() != null) {
                                                    orderAmount = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getRequestedAmountObject().getRequestedAmount())
                                                            * Double.parseDouble(priceUSD);
                                                }
                                                if (openTradesResponse.getData().get(i).getOrders().get(j).getLimitPrice() != null
                                                        && !openTradesResponse.getData().get(i).getOrders().get(j).getLimitPrice().equalsIgnoreCase("0")) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getLimitPrice())
                                                            * Double.parseDouble(priceUSD);
                                                } else if (openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject() != null
                                                        && openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject().getStockPrice() != null) {
                                                    orderValue = Double.parseDouble(openTradesResponse.getData().get(i).getOrders().get(j).getStockPriceObject().getStockPrice())
                                                            * Double.parseDouble(priceUSD);
                                                }
                                            }
                                            // Built after the overrides, so codes 14, 15 and 29
                                            // show the overridden figures.
                                            arrayListOpenTradesChild.add(new TradeOrder(strOrderStatus,
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getOrderId(),
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getSymbol(),
                                                    this.priceUSD, openTradesResponse.getData().get(i).getOrders().get(j).getTransactionType().toUpperCase() +
                                                    "-" + openTradesResponse.getData().get(i).getOrders().get(j).getOrderType().toUpperCase(),
                                                    quantity, orderAmount, orderValue, statusCode, openTradesResponse.getData().get(i).getOrders().get(j).getOrderTriggerType(),
                                                    symbol, openTradesResponse.getData().get(i).getOrders().get(j).getPreviousSymbol(),
                                                    openTradesResponse.getData().get(i).getOrders().get(j).getGroupDate()));
                                    }
                                } catch (Exception ex) {
                                    // Caught per order, so the loop moves on; carried-over values
                                    // that were set before the failure stay in place for the next
                                    // order.
                                    ex.printStackTrace();
                                }
                            }
                            // The group's own date becomes both label and date, and a null date
                            // gives two empty strings.
                            String date, date_label;
                            if (openTradesResponse.getData().get(i).getDate() != null) {
                                date = openTradesResponse.getData().get(i).getDate();
                                date_label = openTradesResponse.getData().get(i).getDate();
                            } else {
                                date = "";
                                date_label = "";
                            }
                            // When the last listed group and the last new order report the same
                            // group date, the new orders are appended to that group instead of
                            // opening another. Example: a page ending with a group for date D,
                            // followed by a page whose first orders report group date D, gives one
                            // D group. An empty child list adds nothing, so a group whose orders
                            // were all skipped leaves no empty header.
                            if (arrayListOpenTradesDates.size() > ZERO) {
                                if (arrayListOpenTradesChild.size() > ZERO) {
                                    try {
                                        // A null group date on the last listed group throws here,
                                        // and the catch drops this group's orders.
                                        if (arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getGroupDate().equals(arrayListOpenTradesChild.get(arrayListOpenTradesChild.size() - 1).getGroupDate())) {
                                            List<TradeOrder> arrayListOpenTradesChildLists;
                                            arrayListOpenTradesChildLists = new ArrayList<>();
                                            // The last group's own list is extended and then set
                                            // back on the group.
                                            arrayListOpenTradesChildLists = arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getStockProgressChildItemList();
                                            ArrayList<TradeOrder> arrayListOpenTradesChildListsSecond;
                                            arrayListOpenTradesChildListsSecond = new ArrayList<>();
                                            arrayListOpenTradesChildListsSecond.addAll(arrayListOpenTradesChild);
                                            arrayListOpenTradesChildLists.addAll(arrayListOpenTradesChildListsSecond);
                                            arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).setStockProgressChildItemList(arrayListOpenTradesChildLists);
                                        } else {
                                            if (arrayListOpenTradesChild.size() > ZERO) {
                                                arrayListOpenTradesDates.add(new StockProgressGroup(date_label, date, arrayListOpenTradesChild));
                                            }
                                        }
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            } else {
                                if (arrayListOpenTradesChild.size() > ZERO) {
                                    arrayListOpenTradesDates.add(new StockProgressGroup(date_label, date, arrayListOpenTradesChild));
                                }
                            }

                            if (arrayListOpenTradesDates.size() > ZERO) {
                                arrayListOpenTradesDates.get(arrayListOpenTradesDates.size() - 1).getStockProgressChildItemList().size();
                            }
                            // Notified after each group rather than once at the end.
                            activityStockTrackAdapter.notifyDataSetChanged();

                        }

                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Chooses one of four panels, checked in this order. Any groups show the list and the search
     * bar. Otherwise, non-empty search text shows the search overlay with whatever text
     * tvNoDataSearch already holds. Otherwise, an applied filter shows the same overlay with the
     * filter message. Otherwise, the search bar is hidden and the plain empty panel shows.
     * Example: a filter that matches nothing, with no search text, reaches the third branch.
     */
    public void updateEmptyState() {
        try {
            if (arrayListOpenTradesDates.size() > ZERO) {
                clSearchOpenTrade.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                linearTradesList.setVisibility(View.VISIBLE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
            } else if (!searchStringPro.equalsIgnoreCase("")) {
                clSearchOpenTrade.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                linearTradesList.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
            } else if (isFilter) {
                clSearchOpenTrade.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                linearTradesList.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                // Only this branch sets the overlay text; the search branch reuses whatever text
                // is there.
                tvNoDataSearch.setText(getString(R.string.text_search_no_data_goal));
            } else {
                clSearchOpenTrade.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
                linearTradesList.setVisibility(View.GONE);
                llNoDataOverlaySearch.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorMessage, String tag) {
        try {
            switch (tag) {
                case "v2/card_rate/":
                    // The toast needs an attached fragment; getActivity() and isAdded() keep it
                    // from being shown after the fragment has left its activity.
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "v1/order_status/list/":
                    showStatusListError();
                    break;
                case "v3/order/list/":
                    progressBarOpenTrades.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);
                    ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
                    if (getActivity() != null && isAdded()) {
                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Used on every status-list failure path; the pagination overlay is left as it is.
     */
    private void showStatusListError() {
        progressBarOpenTrades.setVisibility(View.GONE);
        ViewUtils.hideScrollShowLayout(nest_scrollview, constraintNoDataNullTradePortfolio);
    }

    // Static accessor used by the scroll listener of this fragment.
    static RecyclerView getRecyclerOpenTrades(ProPortfolioFragment fragment) {
        return fragment.recyclerOpenTrades;
    }
}
