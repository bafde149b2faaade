/*
 * Shows the user's cash transactions as a paged list grouped by date, with a search field and a
 * filter sheet. A load builds an order-list request for cash transactions across three products
 * and hands it to RestRepository, with this fragment as the callback. A response for the
 * order-list url is flattened by handleOrderListSuccess into PaymentDetails rows appended to
 * dateWiseResponseList; the adapter is then rebuilt and one of four view states is chosen. page
 * and transactionResponse together decide whether the next request carries a paging offset, and
 * reloadFirstPage resets the list and page before sending. Filters arrive from FilterBottomSheet
 * through onResponse, and resets through onComplete(). Static accessors expose private views and
 * state to other classes.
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

import androidx.annotation.NonNull;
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
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.data_controls.protradeAdapter.CashTransactionsAdapter;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.callback4.ResponseListener;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;
import app.payment3.PaymentDetails;
import app.listener.CompletionListener;
import orders.OrderPage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CashTransactionFragment extends Fragment implements View.OnClickListener, ResponseListener, CompletionListener, ApiCallback {
    /**
     * Rebuilt by setupRecyclerView on every non-empty page, always over the whole accumulated
     * dateWiseResponseList.
     */
    CashTransactionsAdapter cashDataAdapter;
    double cashAvailableInHand = 0;
    double cashAvailableForWithdrawal = 0;
    double cashAvailableForTrade = 0;
    private RecyclerView recyclerCash;
    private String type;
    private String currentTimeZone;
    private ArrayList<String> arrayTransactionType = new ArrayList<>();
    private ArrayList<String> arrayOrderType = new ArrayList<>();
    private ArrayList<String> arrayOrderStatus = new ArrayList<>();
    private ArrayList<String> arraySymbols = new ArrayList<>();
    private ArrayList<String> arrayPaymentType = new ArrayList<>();
    private ArrayList<String> arrayGoalId = new ArrayList<>();
    /**
     * Every row listed so far, across pages. It is cleared only by reloadFirstPage and onResponse,
     * appended to by handleOrderListSuccess, and read by updateEmptyState to choose the view
     * state.
     */
    List<PaymentDetails> dateWiseResponseList = new ArrayList<>();

    private String strViewPortfolio = "";
    private double ratesUSD = 0.00;

    /**
     * Created eagerly so that onClick's isAdded check never meets null; onClick replaces it
     * whenever the current one is not attached.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Last filter from the sheet, kept as org.json so the sheet can reopen with it. It is null
     * until a filter arrives and an empty object after a reset, so after a reset the sheet
     * receives "{}".
     */
    JSONObject passFilterJson = null;
    JsonElement jsonElement = null;
    /**
     * True after any filter callback, even one with no active criteria, and false after a reset;
     * updateEmptyState uses it to pick the filtered no-data message.
     */
    private boolean isFilter = false;
    private ConstraintLayout constraintNoDataNullCashTran;
    private AppCompatImageView ivFilterIcon;
    private FrameLayout llNoDataOverlay, llNoDataOverlaySearch;
    private FrameLayout progressBarOpenTrades, progressBarPagination;
    private AppCompatTextView txvNoProTrades;
    private AppCompatButton btnSetupPro, btnReloadCashTran;
    private AppCompatImageView imgCloseSearch;
    private EditText edtSearchStocks;
    /**
     * Current search text. When no rows exist, any non-empty value makes updateEmptyState show the
     * search overlay; buildTransactionRequest does not send it.
     */
    private String searchStringGoal = "";
    private TextView tvNoDataSearch;
    private NestedScrollView nsScroll;
    private LinearLayout linearSearch;
    private CardView cardFilter;
    private LinearLayoutManager layoutManager;

    private RestRepository repository;
    private View rootView;

    private boolean loadmore = true;
    /**
     * 1 means a fresh first page. Requests carry the stored paging offset only while page is above
     * 1 and the last response has a paging key; setPage is the shown way to raise it.
     */
    private int page = 1;

    public CashTransactionFragment() {

    }

    public static void setPage(CashTransactionFragment fragment, int page2) {
        fragment.page = page2;
    }

    public static void setSearchStringGoal(CashTransactionFragment fragment, String searchStringGoal) {
        fragment.searchStringGoal = searchStringGoal;
    }

    /**
     * Sends a request for the current page without clearing rows or showing progress, so the
     * response is appended. With page above 1 and a stored paging key it fetches the next page; at
     * page 1 it refetches the first page onto the rows already listed.
     */
    public static void requestTransactions(CashTransactionFragment fragment) {
        fragment.repository.getOrderList(fragment, fragment.buildTransactionRequest());
    }

    /**
     * Reverses the hideScrollShowLayout call made on failure, then reloads from page 1.
     */
    public static void retryLoad(CashTransactionFragment fragment) {
        try {
            ViewUtils.showScrollHideLayout(fragment.nsScroll, fragment.constraintNoDataNullCashTran);
            fragment.reloadFirstPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only for EditorInfo.IME_ACTION_DONE, and only when the k_2.isEmpty
     * check on the search field is false. A false return leaves the event to the default handling.
     */
    public static boolean onSearchEditorAction(CashTransactionFragment fragment, int i) {
        if (androidx.appcompat.widget.k_2.isEmpty(fragment.edtSearchStocks) || i != EditorInfo.IME_ACTION_DONE) {
            return false;
        }

        // Only hides the keyboard; no request is sent from here.
        AppUtils.hideKeyboardFromFragmentView(fragment.requireActivity(), fragment.requireView());
        return true;
    }

    /**
     * These static accessors return the fragment's live views and lists, so callers act directly
     * on what is on screen.
     */
    public static ArrayList getArraySymbols(CashTransactionFragment fragment) {
        return fragment.arraySymbols;
    }

    public static EditText getEdtSearchStocks(CashTransactionFragment fragment) {
        return fragment.edtSearchStocks;
    }

    public static AppCompatImageView getImgCloseSearch(CashTransactionFragment fragment) {
        return fragment.imgCloseSearch;
    }

    public static boolean isFilter(CashTransactionFragment fragment) {
        return fragment.isFilter;
    }

    public static FrameLayout getLlNoDataOverlaySearch(CashTransactionFragment fragment) {
        return fragment.llNoDataOverlaySearch;
    }

    public static int getPage(CashTransactionFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarOpenTrades(CashTransactionFragment fragment) {
        return fragment.progressBarOpenTrades;
    }

    public static FrameLayout getProgressBarPagination(CashTransactionFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static String getSearchStringGoal(CashTransactionFragment fragment) {
        return fragment.searchStringGoal;
    }

    public static TextView getTvNoDataSearch(CashTransactionFragment fragment) {
        return fragment.tvNoDataSearch;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before onCreateView runs; reloadFirstPage returns early if it is missing.
        repository = RestRepository.getInstance();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transaction_cash, null, false);

        // All wiring sits in one try. A failed lookup stops the remaining wiring, but the first
        // load below still runs and its own catch absorbs any null views.
        try {
            constraintNoDataNullCashTran = rootView.findViewById(R.id.constraint_no_data_goal_tran);

            btnReloadCashTran = rootView.findViewById(R.id.btn_reload_common);
            btnReloadCashTran.setOnClickListener(new OpenCashTransactionsClickListener(this));

            llNoDataOverlaySearch = rootView.findViewById(R.id.ll_no_data_overlay_search); // Initialize the layout for no data
            tvNoDataSearch = rootView.findViewById(R.id.tv_no_data_search);
            imgCloseSearch = rootView.findViewById(R.id.img_close_search);
            ivFilterIcon = rootView.findViewById(R.id.ivFilterIcon);
            cardFilter = rootView.findViewById(R.id.cardFilter);

            linearSearch = rootView.findViewById(R.id.linearSearch);

            progressBarOpenTrades = rootView.findViewById(R.id.progress_overlay);
            progressBarPagination = rootView.findViewById(R.id.progress_overlay_pagination);

            nsScroll = rootView.findViewById(R.id.nsScroll);

            llNoDataOverlay = rootView.findViewById(R.id.ll_no_data_overlay); // Initialize the layout for no data
            txvNoProTrades = rootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = rootView.findViewById(R.id.btn_setup_pro);

            // The no-data overlay's button is hidden here and its text is set to the cash message.
            btnSetupPro.setVisibility(View.GONE);

            txvNoProTrades.setText(getContext().getString(R.string.you_have_no_cash_trans));

            recyclerCash = rootView.findViewById(R.id.recycler_cash);

            // Read once per view creation and sent as the request timezone on every page.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();

            cardFilter.setOnClickListener(this);

            edtSearchStocks = rootView.findViewById(R.id.edtSearchStocks);
            edtSearchStocks.addTextChangedListener(new SearchTextWatcher(this));
            edtSearchStocks.setOnEditorActionListener(new EditorActionDispatcher(0, this));

            imgCloseSearch.setOnClickListener(new ClearSearchClickListener(this));
            // Paging is driven from the outer NestedScrollView, since setupRecyclerView turns off
            // the recycler's own nested scrolling.
            nsScroll.setOnScrollChangeListener(new LoadMoreScrollListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Default data load: clear, show progress, request the first page
        reloadFirstPage();

        return rootView;
    }

    /**
     * Applies a filter from the sheet. It keeps the filter for reopening and shows the filter icon
     * when any criterion is set. It then clears the rows and loads page 1, sending the filter
     * object itself as the request body.
     */
    @Override
    public final void onResponse(JsonObject filterData) {
        try {
            jsonElement = new Gson().toJsonTree(filterData);
            this.isFilter = true;

            // Inner try: a malformed filter only skips the icon update, and the load below still
            // runs.
            try {
                passFilterJson = new JSONObject(jsonElement.toString());

                if (hasActiveFilters(filterData)) {
                    ivFilterIcon.setVisibility(View.VISIBLE);
                } else {
                    ivFilterIcon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            progressBarOpenTrades.setVisibility(View.VISIBLE);

            // page is reset before loadTransactions, so the stored paging key is not added to this
            // first filtered request.
            page = 1;
            this.progressBarPagination.setVisibility(View.GONE);
            dateWiseResponseList.clear();
            loadTransactions((JsonObject) jsonElement);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts an unfiltered load of page 1. Rows are cleared first so the response does not append
     * to old ones, the full-screen progress is shown and the list hidden. The request comes from
     * buildTransactionRequest, which carries no sheet filters.
     */
    public final void reloadFirstPage() {
        try {
            if (repository == null) {
                return;
            }

            dateWiseResponseList.clear();
            page = 1;
            progressBarPagination.setVisibility(View.GONE);
            progressBarOpenTrades.setVisibility(View.VISIBLE);
            recyclerCash.setVisibility(View.GONE);

            repository.getOrderList(this, buildTransactionRequest());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a reset from the sheet: hides the icon, keeps an empty filter for the sheet to
     * reopen with, and reloads page 1.
     */
    @Override
    public final void onComplete() {
        try {
            ivFilterIcon.setVisibility(View.GONE);
            this.isFilter = false;
            passFilterJson = new JSONObject();
            reloadFirstPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a caller-built request body as it is. It adds next_paging_key, built from the stored
     * offset, only when page is above 1 and the last response had a paging key. Example: page 2
     * with a stored offset of 20 adds a paging key whose offset is 20.
     */
    public final void loadTransactions(JsonObject request) {
        RestRepository repository = this.repository;

        try {
            if (this.transactionResponse != null && this.transactionResponse.getPagingKey() != null && page > 1) {
                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(this.transactionResponse.getPagingKey().getOffset());
                request.add("next_paging_key", new Gson().toJsonTree(pagingKey));
            }

        } catch (Exception e) {
            // On failure the request is replaced by this call's result and is still sent below.
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }

        repository.getOrderList(this, request);
    }

    /**
     * Expects filters.date to be an object and filters.order_status, filters.order_type and
     * top-level product to be arrays; a missing or mistyped one that is reached throws, and
     * onResponse's inner catch absorbs it. Checks stop at the first hit: with date {} and
     * order_status [], an order_type holding one entry returns true without product being read.
     */
    public final boolean hasActiveFilters(JsonObject filterData) {
        JsonObject filters = filterData.getAsJsonObject("filters");

        return filters.getAsJsonObject("date").has("from")
                || filters.getAsJsonObject("date").has("to")
                || filters.getAsJsonArray("order_status").size() > 0
                || filters.getAsJsonArray("order_type").size() > 0
                || filterData.getAsJsonArray("product").size() > 0;
    }

    /**
     * Builds the order-list body: products pro, change_savings and goal, transaction type cash and
     * the device timezone. When page is above 1 and the stored response has a paging key, that
     * key's offset is added; the two branches differ only in this key. Any failure returns the
     * catch call's result instead.
     */
    public final JsonObject buildTransactionRequest() {
        try {
            OrderListRequest orderListRequest = new OrderListRequest();

            ArrayList<String> arrayProduct = new ArrayList<>();
            arrayProduct.add("pro");
            arrayProduct.add("change_savings");
            arrayProduct.add("goal");

            orderListRequest.setProduct(arrayProduct);

            if (this.transactionResponse != null && this.transactionResponse.getPagingKey() != null && page > 1) {
                OrderFilters filters = new OrderFilters();
                // The list is replaced rather than added to on each build, so it never gathers
                // repeated cash entries.
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                filters.setTransactionType(arrayTransactionType);

                orderListRequest.setTimezone(currentTimeZone);
                orderListRequest.setFilters(filters);

                OrderListRequest.PagingKey pagingKey = new OrderListRequest.PagingKey();
                pagingKey.setOffset(this.transactionResponse.getPagingKey().getOffset());

                orderListRequest.setPagingKey(pagingKey);
            } else {
                OrderFilters filters = new OrderFilters();
                arrayTransactionType = new ArrayList<>();
                arrayTransactionType.add("cash");
                filters.setTransactionType(arrayTransactionType);

                orderListRequest.setTimezone(currentTimeZone);
                orderListRequest.setFilters(filters);
            }

            return (JsonObject) new Gson().toJsonTree(orderListRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Only responses for the order-list url are handled, and any other url is ignored. Both
     * progress overlays are hidden before parsing, so neither stays up if parsing fails; a null
     * url throws in the switch and is caught before they are hidden.
     */
    @Override
    public final void onError2(Object responseData, String url) {
        try {
            switch (url) {
                case "v3/order/list/":
                    progressBarOpenTrades.setVisibility(View.GONE);
                    this.progressBarPagination.setVisibility(View.GONE);
                    handleOrderListSuccess(responseData);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides both progress overlays and shows the no-data layout in place of the scroll area;
     * retryLoad reverses this. Both arguments are ignored.
     */
    @Override
    public final void onComplete(String action_name, String reqTime) {
        try {
            progressBarOpenTrades.setVisibility(View.GONE);
            this.progressBarPagination.setVisibility(View.GONE);

            ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullCashTran);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last parsed page, kept for its paging key. It is stored before the status check, so even a
     * failed page replaces the previous one, and its paging key decides the next request.
     */
    OrderPage transactionResponse;

    /**
     * A null, failed or data-less response shows the no-data layout. An empty data list leaves the
     * rows as they are and only re-evaluates the view state.
     */
    private void handleOrderListSuccess(Object o) {
        if (o == null) {
            ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullCashTran);
            return;
        }

        try {
            // An object that is not an OrderPage throws here and is caught, so no view state
            // changes beyond the hidden progress.
            this.transactionResponse = (OrderPage) o;

            if (!this.transactionResponse.getStatus() || this.transactionResponse.getData() == null) {
                ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullCashTran);
                return;
            }

            if (this.transactionResponse.getData().size() > 0) {
                this.llNoDataOverlay.setVisibility(View.GONE);
                this.recyclerCash.setVisibility(View.VISIBLE);
                this.linearSearch.setVisibility(View.VISIBLE);

                for (int i = 0; i < this.transactionResponse.getData().size(); i += 1) {
                    // Each data entry is one day's group. A null groupDate throws at the
                    // comparison below and stops the page midway, with its earlier rows already
                    // added.
                    String groupDate = this.transactionResponse.getData().get(i).getDate();

                    for (int j = 0; j < this.transactionResponse.getData().get(i).getOrders().size(); j += 1) {
                        PaymentDetails item = new PaymentDetails();

                        // The date header is shown only on the first order of a day not already listed
                        if (j == 0) {
                            if (this.dateWiseResponseList.size() > 0) {
                                // groupDate comes from the day group, while the stored group_date
                                // comes from the order, so both must be in the same form for a
                                // repeat to be caught. Example: a page ending on day D1, followed
                                // by a page whose first group is D1, gives that group's first row
                                // an empty date, so D1's header appears once.
                                if (groupDate.equals(this.dateWiseResponseList.get(this.dateWiseResponseList.size() - 1).getGroup_date())) {
                                    item.setDate("");
                                } else {
                                    item.setDate(groupDate);
                                }
                            } else {
                                item.setDate(groupDate);
                            }
                        } else {
                            item.setDate("");
                        }

                        // Each field is copied only when non-null, so PaymentDetails keeps its own
                        // default otherwise; instrument and amount per share are copied below
                        // without a check.
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getAmount() != null) {
                            item.setAmount(this.transactionResponse.getData().get(i).getOrders().get(j).getAmount());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null) {
                            item.setRemittanceObject(this.transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getGoalName() != null) {
                            item.setGoal_name(this.transactionResponse.getData().get(i).getOrders().get(j).getGoalName());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt() != null) {
                            item.setModified_at(this.transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getPaymentType() != null) {
                            item.setPayment_type(this.transactionResponse.getData().get(i).getOrders().get(j).getPaymentType());
                        }
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null) {
                            item.setStatusDetails(this.transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails());
                        }
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getOrderType() != null) {
                            item.setOrder_type(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderType());
                        }
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName() != null) {
                            item.setPayment_source_name(this.transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName());
                        }
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getOrderId() != null) {
                            item.setOrder_id(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderId());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getProduct() != null) {
                            item.setProduct(this.transactionResponse.getData().get(i).getOrders().get(j).getProduct());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getAmountObject() != null) {
                            item.setAmountObject(this.transactionResponse.getData().get(i).getOrders().get(j).getAmountObject());
                        }
                        // a dividend's row shows the stock it was paid on and its amount a share
                        item.setInstrumentSymbol(this.transactionResponse.getData().get(i).getOrders().get(j).getInstrument());
                        item.setAmountPerShare(this.transactionResponse.getData().get(i).getOrders().get(j).getAmountPerShare());

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                            item.setOrderNumber(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null) {
                            item.setOrderSubType(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null) {
                            item.setConversionRateUsdToInr(this.transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr());
                        }
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent() != null) {
                            item.setUpiComponent(this.transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getGroupDate() != null) {
                            item.setGroup_date(this.transactionResponse.getData().get(i).getOrders().get(j).getGroupDate());
                        }

                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber() != null) {
                            item.setWithdrawalDestinationAccountNumber(this.transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber());
                        }

                        // payment_source_id takes the order number, or else the first 8 characters
                        // of the order id, so a1b2c3d4e5 gives a1b2c3d4. An order id that is null
                        // or shorter than 8 characters throws and ends the page loop early.
                        if (this.transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null) {
                            item.setPayment_source_id(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                        } else {
                            item.setPayment_source_id(this.transactionResponse.getData().get(i).getOrders().get(j).getOrderId().substring(0, 8));
                        }

                        // Rows are appended to the list, never replacing earlier ones.
                        this.dateWiseResponseList.add(item);
                    }
                }

                // An exception inside the loop skips both calls, while the rows added before it
                // remain in dateWiseResponseList.
                setupRecyclerView();
                updateEmptyState();
            } else {
                updateEmptyState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the adapter and layout manager on every page, so the list is rebound from scratch
     * over all accumulated rows.
     */
    public final void setupRecyclerView() {
        try {
            androidx.fragment.app.FragmentActivity activity = getActivity();
            cashDataAdapter = new CashTransactionsAdapter(activity, dateWiseResponseList);

            try {
                recyclerCash.setHasFixedSize(true);

                getActivity();
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
                recyclerCash.setLayoutManager(layoutManager);

                // With nested scrolling off, the outer NestedScrollView scrolls the whole list.
                recyclerCash.setNestedScrollingEnabled(false);
                recyclerCash.setAdapter(cashDataAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks one of four states in priority order: rows present, search text set, filter applied,
     * nothing at all. Example: with no rows, search text abc and a filter set, the search branch
     * wins and leaves tvNoDataSearch's text as it was; only the filter branch sets that text.
     */
    public final void updateEmptyState() {
        try {
            boolean hasData = dateWiseResponseList.size() > 0;

            if (hasData) {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerCash.setVisibility(View.VISIBLE);
                linearSearch.setVisibility(View.VISIBLE);
            } else if (!searchStringGoal.equalsIgnoreCase("")) {
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerCash.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
            } else if (isFilter) {
                llNoDataOverlaySearch.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
                recyclerCash.setVisibility(View.GONE);
                linearSearch.setVisibility(View.VISIBLE);
                tvNoDataSearch.setText(getString(R.string.text_search_no_data_goal));
            } else {
                llNoDataOverlaySearch.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
                recyclerCash.setVisibility(View.GONE);
                linearSearch.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the filter card is handled. Pending transactions are run first so isAdded reflects a
     * sheet shown by an earlier tap, which keeps rapid taps from opening a second sheet.
     */
    @Override
    public final void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.cardFilter) {
                androidx.datastore.preferences.b_2.logFilterClick("AllTransaction", "Cash");
                this.requireActivity().getSupportFragmentManager().executePendingTransactions();

                if (bottomSheetFragment == null || !bottomSheetFragment.isAdded()) {
                    bottomSheetFragment = new FilterBottomSheet();
                    bottomSheetFragment.setCancelable(true);
                    bottomSheetFragment.show(requireActivity().getSupportFragmentManager(), bottomSheetFragment.getTag());

                    // Arguments and listeners are set after show(); the commit that show()
                    // schedules runs later, so they are in place before the sheet is created.
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "filter_expandable_all_transaction_cash");

                    if (passFilterJson != null) {
                        bundle.putString("passFilterJson", passFilterJson.toString());
                    }

                    bottomSheetFragment.setArguments(bundle);
                    // Both setters receive this fragment, whose onResponse applies a filter and
                    // whose onComplete() clears it.
                    bottomSheetFragment.setOpenTradesFilterSelected(this);
                    bottomSheetFragment.setOnFilterSelectedGoal(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
