/*
 * Shows the user's incomplete remittance orders in a full-height bottom sheet and opens follow-up
 * screens for each row. Loading takes two steps. First the order-status list is fetched, and the
 * ids of the matching statuses are kept. Those ids then become the filter of a JSON order-list
 * request, which also carries the product list, the device time zone and, on later pages, the
 * previous page's offset. Each order-list response is flattened into one row per order, appended
 * to a shared list and bound to a freshly built adapter. Row actions come back through
 * onPairChanged, and results from screens started with the launcher restart the whole load.
 */
package com.talvaren.android.activity.dashboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.CashTransactionsDetailsActivity;
import com.talvaren.android.activity.all_transactions.SwitchClickListener;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.data_controls.protradeAdapter.IncompleteRemittanceAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderStatusResponse;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.callback4.PairListener;
import app.payment3.PaymentDetails;
import app.model.status.StatusMessageResponse;
import app.order.request2.OrderFilters;
import app.order.request2.OrderListRequest;

/**
 * Receives network results through ApiCallback, where onComplete and onError2 pick their branch by
 * the endpoint name string. Receives row actions from IncompleteRemittanceAdapter through
 * PairListener, because setupRecyclerView passes this fragment to the adapter.
 */
public class IncompleteRemittanceFragment extends BottomSheetDialogFragment implements ApiCallback, PairListener {

    private String id = "";
    private AppCompatButton btnSetupPro;
    private FrameLayout progressBarYourPortfolio;
    private RecyclerView recyclerIncompleteRemittance;
    TextView tvNoDataPortfolioActivity;
    private AppCompatTextView txvNoProTrades;
    private RestRepository repository;
    /**
     * Status ids picked out of the order-status response. They are sent as the order-list filter,
     * so the order list is requested only after this has been filled.
     */
    private ArrayList<String> arrayOrderStatus;
    private ArrayList<String> arrayTransactionType;
    private String currentTimeZone;
    /**
     * Most recent order-list page. buildRequestBody reads its paging key to ask for the page that
     * follows it.
     */
    orders.OrderPage transactionResponse;
    /**
     * Flat rows built from every page loaded since the last reset. The adapter gets this same
     * list, and onPairChanged indexes into it by row position.
     */
    List<PaymentDetails> dateWiseResponseList;
    private Context context;
    private View mRootView;
    private AppCompatImageView imgClosePortfolio;
    /**
     * 1-based page counter. Values above 1 make buildRequestBody add the previous page's offset; a
     * status-list response resets it to 1.
     */
    private int page = 1;
    private FrameLayout llNoDataOverlay;
    private NestedScrollView nsScroll;
    private FrameLayout progressBarPagination;
    private ConstraintLayout constraintNoDataNullIncompleteRemittance;
    private AppCompatButton btnReloadIncompleteRemittance;
    OrderStatusResponse incompleteRemittanceOrderStatusResponse;
    StatusMessageResponse proOrderStatusResponse;
    IncompleteRemittanceAdapter remittanceListDataAdapter;
    public static String screenType = "";


    /**
     * Creates the lists here so that they are non-null before any view or network callback touches
     * them.
     */
    public IncompleteRemittanceFragment() {
        id = "";
        arrayOrderStatus = new ArrayList<>();
        arrayTransactionType = new ArrayList<>();
        dateWiseResponseList = new ArrayList<>();
    }

    /**
     * Registered as a field initializer, so registration happens while the fragment is being
     * constructed, before it is created, as the Activity Result API requires. Only the goal
     * "only_remittance" flow and the "cardClick" flow launch through it, so only returns from
     * those screens can trigger a reload.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public final void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 28) {
                        // Restarts from the status list, which in turn resets the page to 1 and
                        // clears the rows before requesting the order list again.
                        loadOrderStatusList();
                    }
                }
            });

    // Accessors used by the scroll and reload listeners.
    public static int getPage(IncompleteRemittanceFragment fragment) {
        return fragment.page;
    }

    public static FrameLayout getProgressBarPagination(IncompleteRemittanceFragment fragment) {
        return fragment.progressBarPagination;
    }

    public static void setPage(IncompleteRemittanceFragment fragment, int page) {
        fragment.page = page;
    }

    /**
     * Hides the full-screen overlay and sends the next order-list request. The body comes from
     * buildRequestBody, so the caller must update page before calling this for an offset to be
     * included.
     */
    public static void loadNextPage(IncompleteRemittanceFragment fragment) {
        try {
            fragment.progressBarYourPortfolio.setVisibility(View.GONE);
            fragment.repository.getOrderList(fragment, fragment.buildRequestBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swaps the no-data layout back to the scroll view, then reruns the two-step load from the
     * order-status list.
     */
    public static void reloadList(IncompleteRemittanceFragment fragment) {
        try {
            ViewUtils.showScrollHideLayout(fragment.nsScroll, fragment.constraintNoDataNullIncompleteRemittance);
            fragment.loadOrderStatusList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, or the custom
        // bottom-sheet theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
        repository = RestRepository.getInstance();
    }


    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with no parent, so any layout params on the layout's root are not applied; the
        // sheet height is set in onShow instead.
        mRootView = inflater.inflate(R.layout.fragment_incomplete_remittance_list, null, false);
        try {
            constraintNoDataNullIncompleteRemittance = (ConstraintLayout) mRootView.findViewById(R.id.constraint_no_data_incomplete_remittance);
            btnReloadIncompleteRemittance = mRootView.findViewById(R.id.btn_reload_common);
            // The reload button and the pagination scroll listener both get this fragment and
            // reach its state through the static accessors above.
            btnReloadIncompleteRemittance.setOnClickListener(new RefreshClickListener(this));
            progressBarPagination = mRootView.findViewById(R.id.progress_overlay_pagination);
            nsScroll = mRootView.findViewById(R.id.nsScroll);
            imgClosePortfolio = (AppCompatImageView) mRootView.findViewById(R.id.img_close_portfolio);
            llNoDataOverlay = (FrameLayout) mRootView.findViewById(R.id.ll_no_data_overlay);
            recyclerIncompleteRemittance = (RecyclerView) mRootView.findViewById(R.id.recycler_incomplete_remittance);
            // If any lookup in this block throws, the rest of the block, including the first load,
            // is skipped, but the root view is still returned.
            progressBarYourPortfolio = mRootView.findViewById(R.id.progress_overlay);

            tvNoDataPortfolioActivity = mRootView.findViewById(R.id.tvNoDataPortfolioActivity);
            txvNoProTrades = mRootView.findViewById(R.id.txv_no_pro_trades);
            btnSetupPro = mRootView.findViewById(R.id.btn_setup_pro);
            btnSetupPro.setVisibility(View.GONE);
            txvNoProTrades.setText(getResources().getString(R.string.you_have_no_incomplete_trasaction));


            // Captured once per view creation and sent with every order-list request made
            // afterwards.
            currentTimeZone = AppDateUtils.getDeviceTimeZoneId();


            // Starts the first load before the scroll listener is attached, so the initial request
            // always starts at page 1.
            loadOrderStatusList();
            nsScroll.setOnScrollChangeListener(new ScrollPaginationListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        try {
            // Attached here rather than in onCreateView; it depends on imgClosePortfolio having
            // been found during view creation.
            imgClosePortfolio.setOnClickListener(new SwitchClickListener(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialog) {
                // BottomSheetDialogFragment builds a BottomSheetDialog, which is what makes this
                // cast hold. The design_bottom_sheet container is that dialog's sheet view.
                AppCompatDialog sheetDialog = (BottomSheetDialog) dialog;
                try {
                    FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                    BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

                    // Reads the full display height through the host Activity, so getContext()
                    // must be an Activity at show time. For example, a 2340-pixel-tall screen
                    // gives the sheet a height of 2340.
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int heightScreen = metrics.heightPixels;
                    if (layoutParams != null) {
                        layoutParams.height = heightScreen;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    // Expands fully on show so that the full-height content is not opened at the
                    // collapsed peek height.
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    // BottomSheetExpandCallback receives the behavior so it can react to later
                    // state changes of this same sheet.
                    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetExpandCallback(IncompleteRemittanceFragment.this,
                            bottomSheetBehavior));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return dialog;
    }

    /**
     * First of the two load steps. The order list is requested only from the status-list response
     * handler in onError2, once the filter ids are known.
     */
    public final void loadOrderStatusList() {
        try {
            progressBarYourPortfolio.setVisibility(View.VISIBLE);
            repository.getOrderStatusList(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the order-list body by serializing an OrderListRequest with Gson. The product list
     * holds three fixed products, the time zone comes from onCreateView, and the filter is the
     * current arrayOrderStatus.
     */
    public final JsonObject buildRequestBody() {
        try {

            OrderListRequest request = new OrderListRequest();

            ArrayList<String> product = new ArrayList<>();

            product.add("pro");
            product.add("change_savings");
            product.add("goal");
            request.setProduct(product);
            request.setTimezone(currentTimeZone);

            OrderFilters filters = new OrderFilters();
            filters.setOrderStatus(arrayOrderStatus);
            request.setFilters(filters);

            // The offset is added only when a previous page exists, it has a paging key, and page
            // is above 1. After a reset the first request therefore never carries a stale offset,
            // even though transactionResponse still holds the old page.
            if (transactionResponse != null && transactionResponse.getPagingKey() != null) {
                if (page > 1) {
                    OrderListRequest.PagingKey key = new OrderListRequest.PagingKey();
                    key.setOffset(transactionResponse.getPagingKey().getOffset());
                    request.setPagingKey(key);
                }
            }

            Gson gson = new Gson();

            // Gson serializes a plain object to a JSON object tree, which is why the cast to
            // JsonObject succeeds.
            return (JsonObject) gson.toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }




    @Override
    public final void onComplete(String data, String endPointName) {
        try {
            progressBarYourPortfolio.setVisibility(View.GONE);
            String tag = endPointName;
            switch (tag) {
                case "v3/order/list/":
                    progressBarYourPortfolio.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);
                    ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullIncompleteRemittance);
                    break;

                case "v1/cancel/order/":
                    progressBarYourPortfolio.setVisibility(View.GONE);
                    requireActivity();
                    // The toast is shown only while the fragment is attached to an activity.
                    if (isAdded()) {
                        Toast.makeText(requireActivity(), "" + data, Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onError2(Object data, String endPointName) {
        try {
            switch (endPointName) {
                case "v1/order_status/list/":
                    progressBarYourPortfolio.setVisibility(View.GONE);
                    // A null status response only hides the overlay. No order-list request is
                    // sent, and the list views are left as they were.
                    if (data == null)
                        return;
                    try {
                        proOrderStatusResponse = (StatusMessageResponse) data;
                        // Cleared first so that a repeated status-list load replaces the filter
                        // instead of adding to it.
                        arrayOrderStatus.clear();
                        for (int i = 0; i < proOrderStatusResponse.getData().size(); i++) {
                            // A status id is kept only when its type is "USR" (in any letter case)
                            // and its status order is one of the two listed values; all other
                            // entries are skipped.
                            if (proOrderStatusResponse.getData().get(i).getType().equalsIgnoreCase("USR")) {
                                if (proOrderStatusResponse.getData().get(i).getStatusOrder() == 142 ||
                                        proOrderStatusResponse.getData().get(i).getStatusOrder() == 143) {
                                    arrayOrderStatus.add(proOrderStatusResponse.getData().get(i).getId());
                                }
                            }
                        }
                        // With no matching status ids, nothing further is requested and the
                        // overlay stays hidden.
                        if (arrayOrderStatus.size() > 0) {
                            page = 1;
                            // Clearing the rows and resetting page here makes each status-list
                            // response start a fresh list from the first page.
                            dateWiseResponseList.clear();
                            progressBarYourPortfolio.setVisibility(View.VISIBLE);
                            progressBarPagination.setVisibility(View.GONE);
                            repository.getOrderList(this, buildRequestBody());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "v1/cancel/order/":
                    if (data != null) {
                        try {
                            progressBarYourPortfolio.setVisibility(View.GONE);
                            app.status.StatusResponse statusResponse = (app.status.StatusResponse) data;
                            // Both outcomes show the server message. Only a true status reloads
                            // from the status list, which then repopulates the rows.
                            if (statusResponse.isStatus()) {
                                Toast.makeText(requireActivity(), statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                loadOrderStatusList();
                            } else {
                                Toast.makeText(requireActivity(), statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;

                case "v3/order/list/":
                    progressBarYourPortfolio.setVisibility(View.GONE);
                    progressBarPagination.setVisibility(View.GONE);
                    if (data != null) {
                        try {
                            // Stored before it is checked, so the next buildRequestBody call takes
                            // its offset from this page even when the page turns out to have no
                            // data.
                            transactionResponse = (orders.OrderPage) data;
                            // A false status or null data shows the no-data layout. Rows from
                            // earlier pages stay in the list but are hidden behind that layout.
                            if (transactionResponse.getStatus() && (transactionResponse.getData() != null)) {
                                populateDateWiseList();
                            } else {
                                ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullIncompleteRemittance);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        ViewUtils.hideScrollShowLayout(nsScroll, constraintNoDataNullIncompleteRemittance);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new adapter on every call, over the same shared list and with this fragment as its
     * PairListener, so the whole accumulated list is bound again after each page.
     */
    public final void setupRecyclerView() {
        try {
            remittanceListDataAdapter = new IncompleteRemittanceAdapter(getActivity(), dateWiseResponseList, this);
            RecyclerView recyclerView = recyclerIncompleteRemittance;
            try {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                // Turned off so that the outer NestedScrollView does the scrolling, because
                // pagination is driven by that view's scroll listener.
                recyclerIncompleteRemittance.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(remittanceListDataAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens one order page into rows and appends them to dateWiseResponseList. Each order of
     * each date group becomes one PaymentDetails. Only the first order in a group carries the date
     * text; later ones get an empty string. For example, groups D1:[a,b] and D2:[c] give rows
     * a(D1), b(""), c(D2).
     */
    public final void populateDateWiseList() {
        try {
            // An empty page adds no rows and does not rebuild the adapter. The visibility check
            // below still runs on the rows already loaded.
            if (transactionResponse.getData().size() > 0) {

                for (int i = 0; i < transactionResponse.getData().size(); i++) {
                    String date = transactionResponse.getData().get(i).getDate();

                    for (int j = 0; j < transactionResponse.getData().get(i).getOrders().size(); j++) {
                        PaymentDetails paymentDetails = new PaymentDetails();
                        if (j == 0)
                            paymentDetails.setDate(date);
                        else
                            paymentDetails.setDate("");
                        // Each field is copied only when the response value is non-null, so null
                        // values leave PaymentDetails with its own default for that field.
                        if (transactionResponse.getData().get(i).getOrders().get(j).getAmount() != null)
                            paymentDetails.setAmount(transactionResponse.getData().get(i).getOrders().get(j).getAmount());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getGoalName() != null)
                            paymentDetails.setGoal_name(transactionResponse.getData().get(i).getOrders().get(j).getGoalName());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt() != null)
                            paymentDetails.setModified_at(transactionResponse.getData().get(i).getOrders().get(j).getModifiedAt());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentType() != null)
                            paymentDetails.setPayment_type(transactionResponse.getData().get(i).getOrders().get(j).getPaymentType());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails() != null)
                            paymentDetails.setStatusDetails(transactionResponse.getData().get(i).getOrders().get(j).getStatusDetails());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderType() != null)
                            paymentDetails.setOrder_type(transactionResponse.getData().get(i).getOrders().get(j).getOrderType());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName() != null)
                            paymentDetails.setPayment_source_name(transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceName());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderId() != null)
                            paymentDetails.setOrder_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getGoalId() != null)
                            paymentDetails.setGoal_id(transactionResponse.getData().get(i).getOrders().get(j).getGoalId());
                        if (transactionResponse.getData().get(i).getOrders().get(j).getGoalCategory() != null)
                            paymentDetails.setGoal_category(transactionResponse.getData().get(i).getOrders().get(j).getGoalCategory());
                        if (transactionResponse.getData().get(i).getOrders().get(j).getProduct() != null)
                            paymentDetails.setProduct(transactionResponse.getData().get(i).getOrders().get(j).getProduct());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getAmountObject() != null)
                            paymentDetails.setAmountObject(transactionResponse.getData().get(i).getOrders().get(j).getAmountObject());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null)
                            paymentDetails.setOrderNumber(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType() != null)
                            paymentDetails.setOrderSubType(transactionResponse.getData().get(i).getOrders().get(j).getOrderSubType());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr() != null)
                            paymentDetails.setConversionRateUsdToInr(transactionResponse.getData().get(i).getOrders().get(j).getConversionRateUsdToInr());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent() != null)
                            paymentDetails.setUpiComponent(transactionResponse.getData().get(i).getOrders().get(j).getUpiComponent());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject() != null)
                            paymentDetails.setRemittanceObject(transactionResponse.getData().get(i).getOrders().get(j).getRemittanceObject());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getPaymentScheduleId() != null)
                            paymentDetails.setPayment_schedule_id(transactionResponse.getData().get(i).getOrders().get(j).getPaymentScheduleId());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber() != null)
                            paymentDetails.setWithdrawalDestinationAccountNumber(transactionResponse.getData().get(i).getOrders().get(j).getWithdrawalDestinationAccountNumber());

                        if (transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber() != null)
                            paymentDetails.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderNumber());
                        else
                            paymentDetails.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getOrderId().substring(0, 8));
                        paymentDetails.setPayment_source_id(transactionResponse.getData().get(i).getOrders().get(j).getPaymentSourceId());
                        dateWiseResponseList.add(paymentDetails);
                    }
                }
                // Rebinds after the whole page has been appended, so the new adapter sees every
                // row from this page and from earlier ones.
                setupRecyclerView();
            }

            // Visibility follows the total row count, not this page. A later empty page keeps
            // earlier rows on screen; only zero rows overall shows the no-data overlay.
            if (dateWiseResponseList.size() > 0) {
                nsScroll.setVisibility(View.VISIBLE);
                llNoDataOverlay.setVisibility(View.GONE);
            } else {
                nsScroll.setVisibility(View.GONE);
                llNoDataOverlay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void onPairSelected(int position, String optionSelected) {

    }

    /**
     * Row actions from the adapter. requestType is used as the row index into dateWiseResponseList
     * and optionSelected picks the action. Each action opens a screen chosen by the action and by
     * the row's product ("goal" or "pro", in any letter case). Other products, other options or
     * any exception, such as a null product, do nothing beyond printing the stack trace.
     */
    @Override
    public final void onPairChanged(int requestType, String optionSelected) {
        try {
            double totalTransferAmount = 0.0;
            double depositAmount = 0.0;
            // Both totals are used only when the remittance object exists and neither total is
            // 0.0; otherwise both stay 0.0. For example, a transfer of 5000.0 and a deposit of
            // 4800.0 go out as the strings "5000.0" and "4800.0", while a deposit of 0.0 sends
            // "0.0" for both.
            if ((dateWiseResponseList.get(requestType).getRemittanceObject() != null
                    && (dateWiseResponseList.get(requestType).getRemittanceObject().getTotalTransferAmount() != 0.0
                    && dateWiseResponseList.get(requestType).getRemittanceObject().getTotalDepositAmount() != 0.0))) {
                totalTransferAmount = dateWiseResponseList.get(requestType).getRemittanceObject().getTotalTransferAmount();
                depositAmount = dateWiseResponseList.get(requestType).getRemittanceObject().getTotalDepositAmount();
            }
            // Opens the fee details screen. A goal row passes its goal and schedule details and is
            // launched for a result, so returning from it can reload this list. A pro row passes
            // only the amounts and order number and is started without a result callback.
            if (optionSelected.equalsIgnoreCase("only_remittance")) { // goal Continue
                if (dateWiseResponseList.get(requestType).getProduct().equalsIgnoreCase("goal")) {
                    Intent refreshIntent = new Intent(getActivity(), FeesDetailsActivity.class);
                    refreshIntent.putExtra("fromType", "goal");
                    refreshIntent.putExtra("totalTransferAmount", "" + totalTransferAmount);
                    refreshIntent.putExtra("totalDepositAmount", "" + depositAmount);
                    refreshIntent.putExtra("orderNumber", dateWiseResponseList.get(requestType).getOrderNumber());
                    refreshIntent.putExtra("goalId", dateWiseResponseList.get(requestType).getGoal_id());
                    refreshIntent.putExtra("goalCategoryId", dateWiseResponseList.get(requestType).getGoal_category());
                    refreshIntent.putExtra("paymentType", dateWiseResponseList.get(requestType).getPayment_type());
                    refreshIntent.putExtra("goalName", dateWiseResponseList.get(requestType).getGoal_name());
                    refreshIntent.putExtra("paymentScheduleId", dateWiseResponseList.get(requestType).getPayment_schedule_id());
                    refreshIntent.putExtra("isUnFullFillCallRequired", "false");
                    refreshIntent.putExtra("status", "retryRemittance");
                    refreshIntent.putExtra("from", "incompleteRemittance");
                    someActivityResultLauncher.launch(refreshIntent);

                } else if (dateWiseResponseList.get(requestType).getProduct().equalsIgnoreCase("pro")) { // Pro Continue
                    Intent intentProContinue = new Intent(getActivity(), FeesDetailsActivity.class);
                    intentProContinue.putExtra("fromType", "UPIPaymentStatusSuccess");
                    intentProContinue.putExtra("totalTransferAmount", "" + totalTransferAmount);
                    intentProContinue.putExtra("totalDepositAmount", "" + depositAmount);
                    intentProContinue.putExtra("orderNumber", dateWiseResponseList.get(requestType).getOrderNumber());
                    intentProContinue.putExtra("status", "retryRemittance");
                    intentProContinue.putExtra("from", "incompleteRemittance");
                    startActivity(intentProContinue);
                }
            } else if (optionSelected.equalsIgnoreCase("add_funds_with_remittance")) {
                // Opens the transaction result screen with the transfer total sent as both
                // transferAmount and fundingAmount. A transaction id is included only when the row
                // has a UPI component with a non-null transaction id.
                Intent intent = new Intent(getActivity(), TransactionResultActivity.class);
                if (dateWiseResponseList.get(requestType).getProduct().equalsIgnoreCase("goal")) {
                    intent.putExtra("viewType", "goal");
                    intent.putExtra("paymentScheduleId", dateWiseResponseList.get(requestType).getPayment_schedule_id());
                    // Only goal rows add FLAG_ACTIVITY_FORWARD_RESULT; the pro branch below starts
                    // the same screen without it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    if ((dateWiseResponseList.get(requestType).getUpiComponent() != null && (dateWiseResponseList.get(requestType).getUpiComponent().getTxnId() != null)))
                        intent.putExtra("transactionID", dateWiseResponseList.get(requestType).getUpiComponent().getTxnId());
                    intent.putExtra("transferAmount", "" + totalTransferAmount);
                    intent.putExtra("orderNumber", dateWiseResponseList.get(requestType).getOrderNumber());
                    intent.putExtra("status", "retryRemittance");
                    intent.putExtra("from", "incompleteRemittance");
                    intent.putExtra("fundingAmount", "" + totalTransferAmount);
                    startActivity(intent);

                } else if (dateWiseResponseList.get(requestType).getProduct().equalsIgnoreCase("pro")) { // Pro Add Funds
                    intent.putExtra("viewType", "UPIPaymentStatusSuccess");
                    if ((dateWiseResponseList.get(requestType).getUpiComponent() != null && (dateWiseResponseList.get(requestType).getUpiComponent().getTxnId() != null)))
                        intent.putExtra("transactionID", dateWiseResponseList.get(requestType).getUpiComponent().getTxnId());
                    intent.putExtra("transferAmount", "" + totalTransferAmount);
                    intent.putExtra("orderNumber", dateWiseResponseList.get(requestType).getOrderNumber());
                    intent.putExtra("status", "retryRemittance");
                    intent.putExtra("from", "incompleteRemittance");
                    intent.putExtra("fundingAmount", "" + totalTransferAmount);
                    startActivity(intent);
                }

            } else if (optionSelected.equalsIgnoreCase("cardClick")) {
                // Opens the order details screen through the launcher with a fixed "FUNDS
                // TRANSFER" order type. Returning with an accepted result code reloads the list
                // from the first page.
                Intent intent = new Intent(getActivity(), CashTransactionsDetailsActivity.class);
                intent.putExtra("orderId", dateWiseResponseList.get(requestType).getOrder_id());
                intent.putExtra("orderType", "FUNDS TRANSFER");
                intent.putExtra("orderNumber", "" + dateWiseResponseList.get(requestType).getOrderNumber());
                intent.putExtra("productType", "" + dateWiseResponseList.get(requestType).getProduct());
                intent.putExtra("orderFrom", "incompleteRemittance");
                intent.putExtra("from", "incompleteRemittance");
                someActivityResultLauncher.launch(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
