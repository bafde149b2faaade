/*
 * Shows the details of one cash transaction, such as a deposit, withdrawal, reward or incomplete
 * remittance, loaded from the server by order id. onCreate reads the intent extras into fields,
 * binds the views in findViews and starts the request in fetchOrderDetails. The parsed response is
 * handled in onError2, which stores it in proOrderDetailsResponse, fills the history list through
 * setupOrderHistory and then calls populateOrderDetails. populateOrderDetails picks labels and
 * values from the from, orderFrom and productType extras and the order subtype, reusing one set of
 * generic rows under different labels. The pay-now button and the status info sheet read the
 * stored response later, and cancelOrder and payNow are static helpers that act on the instance
 * passed to them.
 */
package com.talvaren.android.activity.all_transactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.FeesDetailsActivity;
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.protradeAdapter.TransferStatusAdapter;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderSummary;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.status.StatusResponse;
import app.model.status.StatusHolder;
import app.order.request2.RequestHeaders;
import unnamed.BundleUtil;
import compat.ColorUtils;

import java.util.ArrayList;

/**
 * Implements ApiCallback, whose onComplete and onError2 receive request results along with a
 * method string that both handlers switch on. Most state is written once in onCreate or when a
 * details response arrives, and is then read by click listeners, so those listeners always see
 * whatever response was stored last.
 */
public class CashTransactionsDetailsActivity extends BaseActivity implements ApiCallback {
    private AppCompatTextView txvCurrentPrice, txvTradesOrderType, txvTradePriceValue, txvSymbolName, txvTradesQuantityValue, txvOpenCloseOrderHistory;
    private boolean isDropDown = false;
    private View viewTop;
    private AppCompatImageView imgArrowOrderHistory, ivUpperImage, ivBack, ivMoreInfoDetail, ivInfoMoreDetails;
    private AppCompatButton btnStockDetails, btnFullStockDetails, btnModify, btnReloadCommon, btnPayNow;
    private RecyclerView recyclerOrderHistory, recyclerOrderHistoryForDeposit;
    /**
     * Rebuilt from scratch on every setupOrderHistory call; it holds only the history entries
     * whose type is USR, each carrying just a type and a status.
     */
    private ArrayList<StatusHolder> arrayListOrderHistoryChild;
    private TransferStatusAdapter cashTabStatusAdapter;
    InviteProcessAdapter invitesSentProcessAdapter;
    /**
     * Taken from RestRepository.getInstance() in onCreate; it must be set before fetchOrderDetails
     * or cancelOrder use it.
     */
    private RestRepository repository;

    /**
     * The "" defaults are replaced in onCreate by getStringExtra, which returns null for a missing
     * extra, so later reads have to allow null; checks such as from != null in
     * populateOrderDetails exist for that. The amount and note fields are only read from the
     * intent when is_from_partial_withdrawal is true, otherwise they stay "".
     */
    private String orderId = "", orderType = "", transferAmount = "", orderNumber = "", status = "", productType = "",
            orderFrom = "", traxId = "", from = "", to = "", amountRequested = "", amountCredited = "", note = "";
    private FrameLayout frameHistoryInvite;
    /**
     * Overlay shown while the details request runs; fetchOrderDetails shows it and the callbacks
     * hide it again.
     */
    private FrameLayout progressBarOrderDetails;
    private ConstraintLayout constraintLayout, constraintTopHeader, constraintCompanyName, constraintStatus, constraintOrderDateTime,
            constraintOrderNumber, constraintOrderFee, constraintValidity, constraintExecutePrice, constraintCompleteStatus, constraintOrderType,
            constraintTriggerLimit, constraintNoDataNullCommon, constraintGoalType, constraintAmountRequested, constraintAmountCredited, constraintPayNow;
    private AppCompatTextView tvOrderNumber, tvCompanyName, tvOrderCompleteStatus, tvOrderType, tvValidity, tvExecutePrice, tvTriggerLimit, tvDiscard, tvNote,
            tvOrderDateTime, tvOrderDateTimeValue, tvCompanyNameValue, tvOrderNumberValue, tvStatusValue, tvOrderCompleteStatusValue,
            tvOrderTypeValueFee, tvOrderTypeValue, tvValidityValue, tvExecutePriceValue, tvTriggerLimitValue, tvGoalTypeValue, tvAmountRequestedValue, tvAmountCreditedValue;
    private CardView cardBuyTrade, cardRecyclerOrderHistoryForDeposit, cardRecyclerOrderHistoryForDepositGoal;
    /**
     * Created once with the activity and reused for every tap on the status info icon, so its
     * arguments are replaced each time it is opened.
     */
    FilterBottomSheet bottomSheetFragmentFive = new FilterBottomSheet();
    private NestedScrollView nestedOpenTrades;
    private ConstraintLayout cardOpenHistory;
    /**
     * Set only in onError2 from a details response and read by populateOrderDetails, payNow and
     * the info-icon listener; it stays null until the first response arrives, and a reload
     * replaces it.
     */
    OrderDetailsResponse proOrderDetailsResponse;
    double traxAmount = 0;

    @Override
    public final void onBackPressed() {
        // Closes the screen with finish() directly instead of the superclass back handling, so no
        // result is set here; only a successful cancel in onError2 sets RESULT_OK.
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_details_transactions_cash);
            androidx.datastore.preferences.b_2.logScreenOpen("TransactionDetails");
            // The repository has to exist before fetchOrderDetails runs below.
            repository = RestRepository.getInstance();
            Intent intent = getIntent();
            // With no intent every string field keeps its "" default rather than becoming null.
            if (intent != null) {
                orderId = intent.getStringExtra("orderId");
                orderType = intent.getStringExtra("orderType");
                orderNumber = intent.getStringExtra("orderNumber");
                productType = intent.getStringExtra("productType");
                orderFrom = intent.getStringExtra("orderFrom");
                from = intent.getStringExtra("from");
                to = intent.getStringExtra("to");
                // The three partial-withdrawal extras are only read when this flag is set. The
                // same flag is read again from the intent in the goal withdrawal branch of
                // populateOrderDetails, which decides whether those values are shown.
                boolean isFromPartialWithdrawal = intent.getBooleanExtra("is_from_partial_withdrawal", false);
                if (isFromPartialWithdrawal) {
                    amountCredited = intent.getStringExtra("amount_credited");
                    amountRequested = intent.getStringExtra("amount_requested");
                    note = intent.getStringExtra("note");
                }
            }
            // Order matters here: findViews binds progressBarOrderDetails and constraintPayNow,
            // which fetchOrderDetails and the check below dereference, so it has to run first. Any
            // exception from these steps is caught and printed, leaving the screen only partly set
            // up.
            arrayListOrderHistoryChild = new ArrayList<>();
            findViews();
            fetchOrderDetails();
            // The pay-now row shows only for an incompleteRemittance source, matched ignoring
            // case; populateOrderDetails applies the same test to pick its layout, and its rewards
            // branch hides this row again.
            if (from != null && from.equalsIgnoreCase("incompleteRemittance")) {
                constraintPayNow.setVisibility(View.VISIBLE);
            } else {
                constraintPayNow.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TransactionDetails");
    }

    /**
     * Shows the progress overlay and requests the details for orderId together with the device
     * time zone id. The overlay is hidden again in onComplete, or in onError2 when a response
     * object arrives; the reload button on the no-data layout calls this method again.
     */
    public final void fetchOrderDetails() {
        try {
            progressBarOrderDetails.setVisibility(View.VISIBLE);
            repository.getOrderDetails(this, orderId, AppDateUtils.getDeviceTimeZoneId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void findViews() {
        // Binds every view field and wires the click listeners; it has to run after setContentView
        // and before any method that touches these fields.
        frameHistoryInvite = findViewById(R.id.frameHistoryInvite);
        constraintTopHeader = findViewById(R.id.constraintTopHeader);
        progressBarOrderDetails = (FrameLayout) findViewById(R.id.progress_overlay);
        constraintNoDataNullCommon = (ConstraintLayout) findViewById(R.id.constraint_common_no_data_null);
        btnReloadCommon = (AppCompatButton) findViewById(R.id.btn_reload_common);
        // Reload repeats the details request, which re-runs setupOrderHistory and
        // populateOrderDetails on the new response.
        btnReloadCommon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                fetchOrderDetails();
            }
        });
        nestedOpenTrades = (NestedScrollView) findViewById(R.id.nested_open_trades);
        cardBuyTrade = (CardView) findViewById(R.id.cardBuyTrade);
        ivBack = (AppCompatImageView) findViewById(R.id.ivBack);
        recyclerOrderHistory = (RecyclerView) findViewById(R.id.recyclerOrderHistory);
        recyclerOrderHistoryForDeposit = (RecyclerView) findViewById(R.id.recyclerOrderHistoryForDeposit);
        // The back icon closes the screen the same way as the back key, without setting a result.
        ivBack.setOnClickListener(v -> {
            finish();
        });
        viewTop = findViewById(R.id.view_blank);
        // Passes bg_0461E5 as the default colour; populateOrderDetails passes bg_EA3636 to the
        // same call for status codes 14 and 15.
        AppDateUtils.applyStatusBarColor(CashTransactionsDetailsActivity.this, R.color.bg_0461E5);
        ivUpperImage = (AppCompatImageView) findViewById(R.id.ivUpperImage);
        // The upper image is hidden on every transaction type; nothing in this class shows it
        // again.
        ivUpperImage.setVisibility(View.GONE);
        constraintCompanyName = (ConstraintLayout) findViewById(R.id.constraintCompanyName);
        constraintStatus = (ConstraintLayout) findViewById(R.id.constraintStatus);
        constraintOrderDateTime = (ConstraintLayout) findViewById(R.id.constraintOrderDateTime);
        constraintOrderNumber = (ConstraintLayout) findViewById(R.id.constraintOrderNumber);
        constraintOrderFee = (ConstraintLayout) findViewById(R.id.constraintOrderFee);
        constraintCompleteStatus = (ConstraintLayout) findViewById(R.id.constraintCompleteStatus);
        constraintOrderType = (ConstraintLayout) findViewById(R.id.constraintOrderType);
        constraintTriggerLimit = (ConstraintLayout) findViewById(R.id.constraintTriggerLimit);
        constraintExecutePrice = (ConstraintLayout) findViewById(R.id.constraintExecutePrice);
        constraintValidity = (ConstraintLayout) findViewById(R.id.constraintValidity);
        constraintGoalType = (ConstraintLayout) findViewById(R.id.constraintGoalType);
        constraintAmountRequested = (ConstraintLayout) findViewById(R.id.constraintAmountRequested);
        constraintAmountCredited = (ConstraintLayout) findViewById(R.id.constraintAmountCredited);
        constraintPayNow = (ConstraintLayout) findViewById(R.id.constraintPayNow);
        cardRecyclerOrderHistoryForDeposit = (CardView) findViewById(R.id.cardRecyclerOrderHistoryForDeposit);
        cardRecyclerOrderHistoryForDepositGoal = (CardView) findViewById(R.id.cardRecyclerOrderHistoryForDepositGoal);
        txvCurrentPrice = (AppCompatTextView) findViewById(R.id.txv_current_price);
        txvSymbolName = (AppCompatTextView) findViewById(R.id.txv_open_trades_symbol_name);
        txvTradesOrderType = (AppCompatTextView) findViewById(R.id.txv_open_trades_order_type);
        txvTradePriceValue = (AppCompatTextView) findViewById(R.id.txv_open_trades_current_price_value);
        txvTradesQuantityValue = (AppCompatTextView) findViewById(R.id.txv_open_trades_qty_value);
        btnFullStockDetails = (AppCompatButton) findViewById(R.id.btnFullStockDetails);
        tvValidity = (AppCompatTextView) findViewById(R.id.tvValidity);
        tvExecutePrice = (AppCompatTextView) findViewById(R.id.tvExecutePrice);
        tvTriggerLimit = (AppCompatTextView) findViewById(R.id.tvTriggerLimit);
        tvOrderType = (AppCompatTextView) findViewById(R.id.tvOrderType);
        tvOrderCompleteStatus = (AppCompatTextView) findViewById(R.id.tvOrderCompleteStatus);
        tvOrderNumber = (AppCompatTextView) findViewById(R.id.tvOrderNumber);
        tvOrderDateTime = (AppCompatTextView) findViewById(R.id.tvOrderDateTime);
        tvCompanyName = (AppCompatTextView) findViewById(R.id.tvCompanyName);
        tvCompanyNameValue = (AppCompatTextView) findViewById(R.id.tvCompanyNameValue);
        tvStatusValue = (AppCompatTextView) findViewById(R.id.tvStatusValue);
        tvOrderTypeValueFee = (AppCompatTextView) findViewById(R.id.tvOrderTypeValueFee);
        tvOrderDateTimeValue = (AppCompatTextView) findViewById(R.id.tvOrderDateTimeValue);
        tvOrderNumberValue = (AppCompatTextView) findViewById(R.id.tvOrderNumberValue);
        tvOrderCompleteStatusValue = (AppCompatTextView) findViewById(R.id.tvOrderCompleteStatusValue);
        tvOrderTypeValue = (AppCompatTextView) findViewById(R.id.tvOrderTypeValue);
        tvTriggerLimitValue = (AppCompatTextView) findViewById(R.id.tvTriggerLimitValue);
        tvExecutePriceValue = (AppCompatTextView) findViewById(R.id.tvExecutePriceValue);
        tvValidityValue = (AppCompatTextView) findViewById(R.id.tvValidityValue);
        tvGoalTypeValue = (AppCompatTextView) findViewById(R.id.tvGoalTypeValue);
        tvTriggerLimit = (AppCompatTextView) findViewById(R.id.tvTriggerLimit);
        // ivMoreInfoDetail and ivInfoMoreDetails are both bound to iv_info_more_details, so they
        // refer to the same view; populateOrderDetails changes its visibility and listener through
        // ivMoreInfoDetail.
        ivMoreInfoDetail = (AppCompatImageView) findViewById(R.id.iv_info_more_details);
        btnPayNow = (AppCompatButton) findViewById(R.id.btn_pay_now);
        tvDiscard = (AppCompatTextView) findViewById(R.id.tvDiscard);
        tvAmountRequestedValue = (AppCompatTextView) findViewById(R.id.tvAmountRequestedValue);
        tvAmountCreditedValue = (AppCompatTextView) findViewById(R.id.tvAmountCreditedValue);
        tvNote = (AppCompatTextView) findViewById(R.id.tvNote);
        txvOpenCloseOrderHistory = (AppCompatTextView) findViewById(R.id.txv_open_close_order_history);
        cardOpenHistory = (ConstraintLayout) findViewById(R.id.cardOpenHistory);
        imgArrowOrderHistory = (AppCompatImageView) findViewById(R.id.img_arrow_order_history_list);
        ivInfoMoreDetails = (AppCompatImageView) findViewById(R.id.iv_info_more_details);
        // Logs the cancel click with the screen name, then opens a confirmation dialog with OK and
        // cancel labels whose choice is handled by a CashTransactionsDialogListener holding this
        // activity. Any exception while building the dialog is printed and the tap does nothing
        // more.
        tvDiscard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "TransactionDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_CANCEL_CLICK, params);
                try {
                    String message = getString(R.string.discard_incomplete_payment);
                    AppUtils.showConfirmationDialog(CashTransactionsDetailsActivity.this, getString(R.string.app_name), message,
                            getString(R.string.ok), getString(R.string.cancel),
                            new CashTransactionsDialogListener(CashTransactionsDetailsActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Logs the click, then hands this activity to payNow, which routes by order subtype and
        // product type using the stored response; a tap before the first response makes payNow
        // fail inside its own try and launch nothing.
        btnPayNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "TransactionDetails");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_PAY_NOW_CLICK, params);
                payNow(CashTransactionsDetailsActivity.this);
            }
        });
    }

    /**
     * Installs the toggle that shows or hides the history card; populateOrderDetails calls it only
     * when the order history is non-empty, and each call replaces the previous listener.
     */
    public final void setupOpenHistoryClick() {
        cardOpenHistory.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The current label decides the direction: if it reads open_order_history,
                // ignoring case, the card is opened; any other text is treated as the open state
                // and closes it. Each branch swaps the label and arrow, so the next tap goes the
                // other way.
                if (txvOpenCloseOrderHistory.getText().toString().equalsIgnoreCase(getString(R.string.open_order_history))) {
                    // Opening is reported to two trackers with the same section name and a true
                    // flag, and to the event logger with the screen name; closing is reported only
                    // to the event logger.
                    MixpanelEvents.trackSectionStatus(CashTransactionsDetailsActivity.this, "Check transaction history",
                            "CashTransactionsDetailsActivity", true);
                    AnalyticsTracker.sendStatusEvent(CashTransactionsDetailsActivity.this,
                            "Check transaction history", "CashTransactionsDetailsActivity",
                            true, "");
                    Bundle params = new Bundle();
                    params.putString(AnalyticsKeys.SCREEN_NAME, "TransactionDetails");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_OPEN_ORDER_HISTORY_CLICK, params);
                    cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.VISIBLE);
                    l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.close_order_history, txvOpenCloseOrderHistory);
                    imgArrowOrderHistory.setImageDrawable(ColorUtils.getDrawable(CashTransactionsDetailsActivity.this, R.drawable.ic_arrow___up_circle_blue));
                } else {
                    Bundle params = new Bundle();
                    params.putString(AnalyticsKeys.SCREEN_NAME, "TransactionDetails");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GOAL_CLOSE_ORDER_HISTORY_CLICK, params);
                    cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.GONE);
                    l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.open_order_history, txvOpenCloseOrderHistory);
                    imgArrowOrderHistory.setImageDrawable(ColorUtils.getDrawable(CashTransactionsDetailsActivity.this, R.drawable.ic_arrow___down_circle_blue));
                }
            }
        });
    }

    /**
     * Fills the detail card from proOrderDetailsResponse, which must be non-null with non-null
     * data since most lines dereference getData() unchecked. It first sets parts shared by every
     * transaction, such as the history card, status text and colour, fee row, amount and date,
     * then runs at most one branch for incompleteRemittance and at most one for orderFrom
     * cash_deposit, cash_withdrawal or rewards; when both kinds match, the later branch overwrites
     * the same views. Most of its body has no try, so a parse or null failure stops the remaining
     * updates and is printed by onError2's catch.
     */
    public final void populateOrderDetails() {
        // A null history leaves the card's visibility as the layout set it; an empty list hides
        // it.
        if (proOrderDetailsResponse.getData().getOrderHistory() != null) {
            if (proOrderDetailsResponse.getData().getOrderHistory().isEmpty() || proOrderDetailsResponse.getData().getOrderHistory().size() <= 0) {
                cardOpenHistory.setVisibility(View.GONE);
            } else {
                cardOpenHistory.setVisibility(View.VISIBLE);
                setupOpenHistoryClick();
            }
        }
        // The status text is written only when the guard call returns non-null; otherwise
        // tvStatusValue keeps its earlier text.
        if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
            tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
        }
        if (proOrderDetailsResponse.getData().getStatusDetails() != null) {
            int statusCode = proOrderDetailsResponse.getData().getStatusDetails().getStatusCode();
            // Status codes 14 and 15 switch the header to the bg_EA3636 colour and reveal the info
            // icon; any other code hides the icon, and a null statusDetails leaves both the colour
            // and the icon untouched.
            if (statusCode == 14 || statusCode == 15) {
                AppDateUtils.applyStatusBarColor(CashTransactionsDetailsActivity.this, R.color.bg_EA3636);
                viewTop.setBackgroundColor(ColorUtils.getColor(CashTransactionsDetailsActivity.this, R.color.bg_EA3636));
                ivMoreInfoDetail.setVisibility(View.VISIBLE);
                ivMoreInfoDetail.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The sheet opens only if the guard call returns non-null and a status
                        // message exists, using that call's result as header and the message as
                        // content; both are read at tap time from the response stored then.
                        if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null && proOrderDetailsResponse.getData().getStatusMessage() != null) {
                            String header = androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse);
                            String content = proOrderDetailsResponse.getData().getStatusMessage();
                            try {
                                // Show the status explanation sheet only once at a time
                                if (!bottomSheetFragmentFive.isAdded()) {
                                    // Passes viewType display_message plus the header, content,
                                    // icon, header and content colours and the okay label as
                                    // arguments, rebuilt on every open.
                                    bottomSheetFragmentFive.setCancelable(true);
                                    bottomSheetFragmentFive.show(getSupportFragmentManager(), bottomSheetFragmentFive.getTag());
                                    Bundle bundle = new Bundle();
                                    bundle.putString("viewType", "display_message");
                                    bundle.putString("header", header);
                                    bundle.putString("content", content);
                                    bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                                    bundle.putInt("headerColor", R.color.adhar_text);
                                    bundle.putInt("contentColor", R.color.text_55555A);
                                    bundle.putString("button_text", getResources().getString(R.string.okay));
                                    bottomSheetFragmentFive.setArguments(bundle);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ivMoreInfoDetail.setVisibility(View.GONE);
            }
        }
        // A missing net exchange rate becomes the string "0.0", so later parses succeed but each
        // division by rate yields Infinity, or NaN when the dividend is also 0.
        String rate = proOrderDetailsResponse.getData().getNetExchRate() != null ? proOrderDetailsResponse.getData().getNetExchRate() : "0.0";
        // The fee row shows only when the first fee has a non-empty amount; any further fees are
        // ignored. For fees with amounts "25" and "10" the row shows rupee_symbol followed by 25.
        // A null appliedFee, an empty fee list or a null first amount hides the row.
        if (proOrderDetailsResponse.getData().getAppliedFee() != null) {
            if (proOrderDetailsResponse.getData().getAppliedFee().getFees() != null && !proOrderDetailsResponse.getData().getAppliedFee().getFees().isEmpty()) {
                if (proOrderDetailsResponse.getData().getAppliedFee().getFees().get(0).getAmount() != null) {
                    if (proOrderDetailsResponse.getData().getAppliedFee().getFees().get(0).getAmount().isEmpty()) {
                        constraintOrderFee.setVisibility(View.GONE);
                    } else {
                        constraintOrderFee.setVisibility(View.VISIBLE);
                        String feesProTrade = proOrderDetailsResponse.getData().getAppliedFee().getFees().get(0).getAmount();
                        tvOrderTypeValueFee.setText(getResources().getString(R.string.rupee_symbol) + feesProTrade);
                    }
                } else {
                    constraintOrderFee.setVisibility(View.GONE);
                }
            } else {
                constraintOrderFee.setVisibility(View.GONE);
            }
        } else {
            constraintOrderFee.setVisibility(View.GONE);
        }
        // dollar ends up as the order amount in the unit shown after rupee_symbol: for currency
        // USD the amount is multiplied by rate, so amount "100" with rate "83.5" gives 8350.0,
        // while any other or missing currency uses the amount as given. It stays 0 without an
        // amountObject, and a null amount string throws here.
        double dollar = 0;
        if (proOrderDetailsResponse.getData().getAmountObject() != null) {
            if (proOrderDetailsResponse.getData().getAmountObject().getCurrency() != null) {
                if (proOrderDetailsResponse.getData().getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                    dollar = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                    double rateConverted = Double.parseDouble(rate);
                    dollar = dollar * rateConverted;
                } else {
                    dollar = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                }
            } else {
                dollar = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
            }
        }
        // createdAt is converted from a pattern with a six-digit fraction and a zone offset into
        // day, short month, year and 12-hour time with an am/pm marker; the result feeds the date
        // rows of every branch.
        String createdTime = AppUtils.convertDateFormat(proOrderDetailsResponse.getData().getCreatedAt(), "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
        // Values computed for an incomplete remittance are reused by the cash deposit section below
        double xrate;
        // Both locals are left unassigned here and every path of the following if/else assigns
        // them, as Java's definite-assignment rule requires before the UPI id row is written and
        // before the cash deposit branch reads xrate.
        String orderIdNo;
        if (from != null && from.equalsIgnoreCase("incompleteRemittance")) {
            // An incomplete remittance reuses the trade card: the scroll area and card are shown,
            // and the generic rows are relabelled at the end of this branch as UPI transaction id,
            // funding amount, transfer amount, deposit amounts, status and date.
            nestedOpenTrades.setVisibility(View.VISIBLE);
            cardBuyTrade.setVisibility(View.VISIBLE);
            constraintValidity.setPadding(0, 0, 0, 30);
            // Three order subtypes are told apart, each compared ignoring case: only_remittance,
            // only_add_funds and add_funds_with_remittance. Any other value shows no amounts and
            // leaves xrate at 0 and orderIdNo empty.
            if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_remittance")) {
                    // only_remittance has no UPI part, so the UPI id and funding rows are hidden
                    // and orderIdNo is set to empty below.
                    constraintOrderDateTime.setVisibility(View.GONE);
                    constraintCompanyName.setVisibility(View.GONE);
                    if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                        // The transfer and deposit totals arrive as doubles, while amountInUsd is
                        // a string parsed into xrate and shown through formatCurrencyUsd; a
                        // missing amountInUsd shows 0. The transfer total is also placed in the
                        // header txvSymbolName.
                        double transfer = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                        double deposit = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                        xrate = 0d;
                        if (proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd() != null) {
                            xrate = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd());
                        }
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, tvOrderNumberValue);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), deposit, tvOrderCompleteStatusValue);
                        tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(xrate));
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, txvSymbolName);
                    } else {
                        // Without a remittance object the three amount rows are hidden and xrate
                        // stays 0.
                        constraintOrderNumber.setVisibility(View.GONE);
                        constraintCompleteStatus.setVisibility(View.GONE);
                        constraintOrderType.setVisibility(View.GONE);
                        xrate = 0d;
                    }
                    orderIdNo = "";
                } else if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                    // The UPI transaction id is used only when the UPI component, its id and its
                    // amount are all present; if any one is missing, both the id and the funding
                    // amount show "-".
                    if (proOrderDetailsResponse.getData().getUpiComponent() != null) {
                        if (proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                            if (proOrderDetailsResponse.getData().getUpiComponent().getAmount() != null) {
                                orderIdNo = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();
                                double funding = Double.parseDouble(proOrderDetailsResponse.getData().getUpiComponent().getAmount());
                                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), funding, tvOrderDateTimeValue);
                            } else {
                                tvOrderDateTimeValue.setText("-");
                                orderIdNo = "-";
                            }
                        } else {
                            tvOrderDateTimeValue.setText("-");
                            orderIdNo = "-";
                        }
                    } else {
                        tvOrderDateTimeValue.setText("-");
                        orderIdNo = "-";
                    }
                    constraintOrderNumber.setVisibility(View.GONE);
                    constraintCompleteStatus.setVisibility(View.GONE);
                    constraintOrderType.setVisibility(View.GONE);
                    // Converts the order amount back to USD: with dollar 8350.0 and rate "83.5"
                    // this gives 100.0. For a USD order this undoes the multiplication above and
                    // returns the original amount, while the transfer, deposit and header rows all
                    // show dollar itself.
                    xrate = dollar / Double.parseDouble(rate);
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderNumberValue);
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderCompleteStatusValue);
                    tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(xrate));
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                } else if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("add_funds_with_remittance")) {
                    if (proOrderDetailsResponse.getData().getUpiComponent() != null) {
                        if (proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                            if (proOrderDetailsResponse.getData().getUpiComponent().getAmount() != null) {
                                orderIdNo = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();
                                double funding = Double.parseDouble(proOrderDetailsResponse.getData().getUpiComponent().getAmount());
                                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), funding, tvOrderDateTimeValue);
                            } else {
                                tvOrderDateTimeValue.setText("-");
                                orderIdNo = "-";
                            }
                        } else {
                            tvOrderDateTimeValue.setText("-");
                            orderIdNo = "-";
                        }
                    } else {
                        tvOrderDateTimeValue.setText("-");
                        orderIdNo = "-";
                    }
                    if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                        double transfer = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                        double deposit = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                        xrate = 0d;
                        if (proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd() != null) {
                            xrate = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd());
                        }
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, tvOrderNumberValue);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), deposit, tvOrderCompleteStatusValue);
                        tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(xrate));
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, txvSymbolName);
                    } else {
                        constraintOrderNumber.setVisibility(View.GONE);
                        constraintCompleteStatus.setVisibility(View.GONE);
                        constraintOrderType.setVisibility(View.GONE);
                        xrate = dollar / Double.parseDouble(rate);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderNumberValue);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderCompleteStatusValue);
                        tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(xrate));
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                    }
                } else {
                    // An unrecognised subtype leaves every amount row with its layout text.
                    xrate = 0d;
                    orderIdNo = "";
                }
            } else {
                // Without a subtype only the amount rows are shown, each with dollar formatted by
                // formatAmount after rupee_symbol and the USD row as dollar / rate; the try keeps
                // a failure here from skipping the relabelling that follows.
                xrate = 0d;
                try {
                    constraintOrderDateTime.setVisibility(View.GONE);
                    constraintCompanyName.setVisibility(View.GONE);
                    xrate = rate != null ? dollar / Double.parseDouble(rate) : 0d;
                    tvOrderNumberValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(dollar));
                    tvOrderCompleteStatusValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(dollar));
                    tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(xrate));
                    txvSymbolName.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(dollar));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                orderIdNo = "";
            }
            // Shared by every incomplete-remittance subtype: hides the trigger row, shows
            // orderType, puts orderNumber after six leading spaces, writes orderIdNo into the UPI
            // id row and assigns the labels that match the values set above.
            constraintTriggerLimit.setVisibility(View.GONE);
            // A missing orderType extra is null, which setText shows as empty.
            txvTradesOrderType.setText(orderType);
            txvCurrentPrice.setText("Order number");
            txvTradePriceValue.setText("      " + orderNumber);
            tvCompanyNameValue.setText(orderIdNo);
            if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                tvExecutePriceValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
            }
            tvValidityValue.setText(createdTime);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.upi_tran_id, tvCompanyName);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.upi_funding_amount, tvOrderDateTime);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.transfer_amount_with_rs, tvOrderNumber);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.deposit_amount_with_rs, tvOrderCompleteStatus);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.deposit_amount_with_doller, tvOrderType);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.status, tvExecutePrice);
            l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
        } else {
            // Other sources leave xrate at 0 and orderIdNo empty, and the cash deposit branch
            // below picks these up as fallbacks.
            xrate = 0d;
            orderIdNo = "";
        }
        // A cash deposit is laid out by productType, compared ignoring case against pro, goal and
        // change_savings; any other product type shows the scroll area and card with only the
        // shared fields set above.
        if (orderFrom != null && orderFrom.equalsIgnoreCase("cash_deposit")) {
            nestedOpenTrades.setVisibility(View.VISIBLE);
            cardBuyTrade.setVisibility(View.VISIBLE);
            constraintValidity.setPadding(0, 0, 0, 30);
            if (productType != null && productType.equalsIgnoreCase("pro")) {
                if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                    if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_remittance")) {
                        // For only_remittance orderIdNo is not reassigned, so the UPI id row later
                        // shows what the section above left, which is empty unless an add-funds
                        // subtype set it there.
                        constraintOrderDateTime.setVisibility(View.GONE);
                        constraintCompanyName.setVisibility(View.GONE);
                        if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                            double transfer = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                            double deposit = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                            // depositXrate falls back to the xrate left by the
                            // incomplete-remittance section, which is 0 unless that section set
                            // it, and is replaced by the parsed amountInUsd when present.
                            double depositXrate = xrate;
                            if (proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd() != null) {
                                depositXrate = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd());
                            }
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, tvOrderNumberValue);
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), deposit, tvOrderCompleteStatusValue);
                            tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(depositXrate));
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, txvSymbolName);
                        } else {
                            constraintOrderNumber.setVisibility(View.GONE);
                            constraintCompleteStatus.setVisibility(View.GONE);
                            constraintOrderType.setVisibility(View.GONE);
                        }
                    } else if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                        // The UPI rules match the incomplete-remittance case: id and amount are
                        // shown only when the component, id and amount all exist, otherwise both
                        // show "-".
                        if (proOrderDetailsResponse.getData().getUpiComponent() != null) {
                            if (proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                                if (proOrderDetailsResponse.getData().getUpiComponent().getAmount() != null) {
                                    orderIdNo = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();
                                    double deposit = Double.parseDouble(proOrderDetailsResponse.getData().getUpiComponent().getAmount());
                                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), deposit, tvOrderDateTimeValue);
                                } else {
                                    tvOrderDateTimeValue.setText("-");
                                    orderIdNo = "-";
                                }
                            } else {
                                tvOrderDateTimeValue.setText("-");
                                orderIdNo = "-";
                            }
                        } else {
                            tvOrderDateTimeValue.setText("-");
                            orderIdNo = "-";
                        }
                        constraintOrderNumber.setVisibility(View.GONE);
                        constraintCompleteStatus.setVisibility(View.GONE);
                        constraintOrderType.setVisibility(View.GONE);
                        // Same conversion as the incomplete-remittance case: dollar 8350.0 over
                        // rate "83.5" gives 100.0, shown through formatCurrencyUsd.
                        double depositXrate = dollar / Double.parseDouble(rate);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderNumberValue);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderCompleteStatusValue);
                        tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(depositXrate));
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                    } else if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("add_funds_with_remittance")) {
                        if (proOrderDetailsResponse.getData().getUpiComponent() != null) {
                            if (proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                                if (proOrderDetailsResponse.getData().getUpiComponent().getAmount() != null) {
                                    orderIdNo = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();
                                    double funding = Double.parseDouble(proOrderDetailsResponse.getData().getUpiComponent().getAmount());
                                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), funding, tvOrderDateTimeValue);
                                } else {
                                    tvOrderDateTimeValue.setText("-");
                                    orderIdNo = "-";
                                }
                            } else {
                                tvOrderDateTimeValue.setText("-");
                                orderIdNo = "-";
                            }
                        } else {
                            tvOrderDateTimeValue.setText("-");
                            orderIdNo = "-";
                        }
                        // When a remittance object exists its totals fill the amount rows;
                        // otherwise the rows are hidden and filled from dollar and dollar / rate,
                        // as in only_add_funds.
                        if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                            double transfer = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                            double deposit = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                            double depositXrate = xrate;
                            if (proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd() != null) {
                                depositXrate = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd());
                            }
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, tvOrderNumberValue);
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), deposit, tvOrderCompleteStatusValue);
                            tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(depositXrate));
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), transfer, txvSymbolName);
                        } else {
                            constraintOrderNumber.setVisibility(View.GONE);
                            constraintCompleteStatus.setVisibility(View.GONE);
                            constraintOrderType.setVisibility(View.GONE);
                            double depositXrate = dollar / Double.parseDouble(rate);
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderNumberValue);
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderCompleteStatusValue);
                            tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(depositXrate));
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                        }
                    }
                } else {
                    // A pro deposit without a subtype hides the UPI rows and shows dollar and
                    // dollar / rate; there is no try around this, so a failure ends
                    // populateOrderDetails here.
                    constraintOrderDateTime.setVisibility(View.GONE);
                    constraintCompanyName.setVisibility(View.GONE);
                    double depositXrate = dollar / Double.parseDouble(rate);
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderNumberValue);
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderCompleteStatusValue);
                    tvOrderTypeValue.setText(NumberFormatUtils.formatCurrencyUsd(depositXrate));
                    BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                }
                // Shared pro-deposit finishing: the same relabelling as the incomplete-remittance
                // section, so the values set there are overwritten whenever both sections run.
                constraintTriggerLimit.setVisibility(View.GONE);
                txvTradesOrderType.setText(orderType);
                txvCurrentPrice.setText("Order number");
                txvTradePriceValue.setText("      " + orderNumber);
                tvCompanyNameValue.setText(orderIdNo);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvExecutePriceValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                tvValidityValue.setText(createdTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.upi_tran_id, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.upi_funding_amount, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.transfer_amount_with_rs, tvOrderNumber);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.deposit_amount_with_rs, tvOrderCompleteStatus);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.deposit_amount_with_doller, tvOrderType);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.status, tvExecutePrice);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
            } else if (productType != null && productType.equalsIgnoreCase("goal")) {
                if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                    if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                        if (proOrderDetailsResponse.getData().getAmountObject() != null) {
                            if (proOrderDetailsResponse.getData().getAmountObject().getAmount() != null) {
                                // The amount is divided by rate whatever the currency field says:
                                // amount "8350" with rate "83.5" shows 100 in the dollar row,
                                // written through formatAmount with no currency symbol, and 8350
                                // with rupee_symbol in the estimated deposit row.
                                double dollarRate = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                                double rateConverted = Double.parseDouble(rate);
                                double dollar2 = dollarRate / rateConverted;
                                double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                                tvOrderNumberValue.setText(NumberFormatUtils.formatAmount(dollar2));
                                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), booking, tvOrderDateTimeValue);
                            } else {
                                tvOrderNumberValue.setText("-");
                                tvOrderDateTimeValue.setText("-");
                            }
                        } else {
                            tvOrderNumberValue.setText("-");
                            tvOrderDateTimeValue.setText("-");
                        }
                    } else if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("add_funds_with_remittance") || proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_remittance")) {
                        // For both remittance subtypes the dollar row shows "$" followed by the
                        // raw double, so amountInUsd "100" appears as $100.0; the deposit total
                        // fills the estimated row, and dollar is replaced by the transfer total so
                        // the header below shows it.
                        if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                            double booking = 0;
                            if (proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd() != null) {
                                booking = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getAmountInUsd());
                            }
                            double dollarRate = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                            double inr = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                            tvOrderNumberValue.setText("$" + booking);
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollarRate, tvOrderDateTimeValue);
                            dollar = inr;
                        } else {
                            // Without a remittance object the two amount rows are hidden; the
                            // header gets "-" here, but the appendRupeeAmount call after this
                            // block writes dollar into the same view.
                            constraintOrderNumber.setVisibility(View.GONE);
                            constraintOrderDateTime.setVisibility(View.GONE);
                            txvSymbolName.setText("-");
                        }
                    } else {
                        // Other subtypes, and a missing subtype, hide both amount rows.
                        constraintOrderNumber.setVisibility(View.GONE);
                        constraintOrderDateTime.setVisibility(View.GONE);
                    }
                } else {
                    constraintOrderNumber.setVisibility(View.GONE);
                    constraintOrderDateTime.setVisibility(View.GONE);
                }
                if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                    if (proOrderDetailsResponse.getData().getOrderSubType().equals("add_funds_with_remittance")) {
                        if (proOrderDetailsResponse.getData().getRemittanceObject() == null) {
                            if (proOrderDetailsResponse.getData().getOrderValue() != null) {
                                Double.parseDouble(proOrderDetailsResponse.getData().getOrderValue());
                            }
                        }
                    }
                }
                // Goals show the trigger-limit row relabelled as the USD/INR rate along with the
                // status row, and hide the execute-price and company rows; orderType is
                // upper-cased, which throws when the extra was absent.
                constraintTriggerLimit.setVisibility(View.VISIBLE);
                constraintExecutePrice.setVisibility(View.GONE);
                constraintCompanyName.setVisibility(View.GONE);
                constraintStatus.setVisibility(View.VISIBLE);
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                txvTradesOrderType.setText(orderType.toUpperCase());
                txvCurrentPrice.setText("Order number");
                txvTradePriceValue.setText("      " + orderNumber);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                // Goal name and category come straight from the response and show empty when null.
                tvOrderCompleteStatusValue.setText(proOrderDetailsResponse.getData().getGoalName());
                tvOrderTypeValue.setText(proOrderDetailsResponse.getData().getGoalCategory());
                tvValidityValue.setText(createdTime);
                // The rate row uses the "0.0" default when no net exchange rate came back, so it
                // then shows zero.
                tvTriggerLimitValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(rate)));
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.status, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.estimated_deposit, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.deposit_amount_with_doller, tvOrderNumber);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.usd_inr, tvTriggerLimit);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.goal_name, tvOrderCompleteStatus);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.goal_type, tvOrderType);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
            } else if (productType != null && productType.equalsIgnoreCase("change_savings")) {
                if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                    if (proOrderDetailsResponse.getData().getUpiComponent() != null) {
                        if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("add_funds_with_remittance") ||
                                proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                            if (proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                                orderIdNo = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();
                            } else {
                                orderIdNo = "-";
                            }
                        }
                    } else {
                        orderIdNo = "-";
                    }
                } else {
                    orderIdNo = "-";
                }
                // The transfer row prefers amountObject's amount for add-funds subtypes; without
                // an amountObject amount it falls back to the remittance transfer total, or "-".
                // When amountObject has an amount but the subtype is only_remittance, the row is
                // not written here.
                if (proOrderDetailsResponse.getData().getOrderSubType() != null) {
                    if (proOrderDetailsResponse.getData().getAmountObject() != null && proOrderDetailsResponse.getData().getAmountObject().getAmount() != null) {
                        if (proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("add_funds_with_remittance") ||
                                proOrderDetailsResponse.getData().getOrderSubType().equalsIgnoreCase("only_add_funds")) {
                            double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), booking, tvExecutePriceValue);
                        }
                    } else {
                        if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                            double inr = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), inr, tvExecutePriceValue);
                        } else {
                            tvExecutePriceValue.setText("-");
                        }
                    }
                } else {
                    tvExecutePriceValue.setText("-");
                }
                // Change savings keeps the status, UPI id, transfer and date rows and hides the
                // rest.
                constraintStatus.setVisibility(View.VISIBLE);
                constraintTriggerLimit.setVisibility(View.GONE);
                constraintOrderType.setVisibility(View.GONE);
                constraintCompleteStatus.setVisibility(View.GONE);
                constraintOrderNumber.setVisibility(View.GONE);
                constraintOrderDateTime.setVisibility(View.GONE);
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                txvTradesOrderType.setText(orderType);
                txvCurrentPrice.setText("Order number");
                txvTradePriceValue.setText("      " + orderNumber);
                tvCompanyNameValue.setText(orderIdNo);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                tvValidityValue.setText(createdTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.upi_tran_id, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.status, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.transfer_amount_with_rs, tvExecutePrice);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
            }
        } else if (orderFrom != null && orderFrom.equalsIgnoreCase("cash_withdrawal")) {
            nestedOpenTrades.setVisibility(View.VISIBLE);
            cardBuyTrade.setVisibility(View.VISIBLE);
            constraintOrderType.setVisibility(View.GONE);
            if (productType != null && productType.equalsIgnoreCase("pro")) {
                // For pro withdrawals the total charges default to "0.0" and the net exchange rate
                // to 0.0. The estimated rupee amount is amount × rate + charges for a USD amount,
                // e.g. 100 × 83 + 50 = 8350, and amount + charges otherwise; a parse failure is
                // caught and leaves that row unchanged.
                String total;
                if (proOrderDetailsResponse.getData().getTotalCharges() != null) {
                    total = proOrderDetailsResponse.getData().getTotalCharges();
                } else {
                    total = "0.0";
                }
                double transfer;
                if (proOrderDetailsResponse.getData().getNetExchRate() != null) {
                    transfer = Double.parseDouble(proOrderDetailsResponse.getData().getNetExchRate());
                } else {
                    transfer = 0.0;
                }
                if (proOrderDetailsResponse.getData().getAmountObject() != null) {
                    if (proOrderDetailsResponse.getData().getAmountObject().getAmount() != null) {
                        try {
                            if (proOrderDetailsResponse.getData().getAmountObject().getCurrency() != null
                                    && proOrderDetailsResponse.getData().getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                                double deposit = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                                deposit = (deposit * transfer) + Double.parseDouble(total);
                                tvOrderDateTimeValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(deposit));
                            } else {
                                double deposit = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount()) + Double.parseDouble(total);
                                tvOrderDateTimeValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(deposit));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        tvOrderDateTimeValue.setText("-");
                    }
                } else {
                    tvOrderDateTimeValue.setText("-");
                }
                // The dollar row shows dollar_symbol followed by the raw parsed double, so "100"
                // appears as 100.0, not passed through formatAmount.
                if (proOrderDetailsResponse.getData().getAmountObject() != null) {
                    if (proOrderDetailsResponse.getData().getAmountObject().getAmount() != null) {
                        double deposit = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                        tvOrderNumberValue.setText(getResources().getString(R.string.dollar_symbol) + deposit);
                    } else {
                        tvOrderNumberValue.setText("-");
                    }
                } else {
                    tvOrderNumberValue.setText("-");
                }
                // The USD/INR row shows rate after rupee_symbol, which reads zero when no rate
                // came back.
                tvOrderCompleteStatusValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(rate)));
                constraintValidity.setPadding(0, 0, 0, 30);
                constraintTriggerLimit.setVisibility(View.GONE);
                constraintStatus.setVisibility(View.VISIBLE);
                constraintExecutePrice.setVisibility(View.GONE);
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                txvTradesOrderType.setText(orderType);
                // The header shows "From" with the from extra after six spaces, and the order
                // number goes into the company row, which is relabelled order_number.
                txvCurrentPrice.setText("From");
                txvTradePriceValue.setText("      " + from);
                tvCompanyNameValue.setText(orderNumber);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                tvOrderTypeValue.setText(from);
                tvExecutePriceValue.setText(to);
                tvValidityValue.setText(createdTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.order_number, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.estimated_withdrawal_rs, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.withdrawal_dollar, tvOrderNumber);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.usd_inr, tvOrderCompleteStatus);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.from, tvOrderType);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.to, tvExecutePrice);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
            } else if (productType != null && productType.equalsIgnoreCase("goal")) {
                // from is a field, so replacing it with the goal name changes the header and From
                // row here and stays in place for any later populateOrderDetails call after a
                // reload.
                if (proOrderDetailsResponse.getData().getGoalName() != null) {
                    from = proOrderDetailsResponse.getData().getGoalName();
                }
                // The estimated rupee row converts a USD amount with rate, e.g. 100 × 83.5 = 8350,
                // and shows any other currency's amount as given.
                if (proOrderDetailsResponse.getData().getAmountObject() != null) {
                    if (proOrderDetailsResponse.getData().getAmountObject().getAmount() != null) {
                        if (proOrderDetailsResponse.getData().getAmountObject().getCurrency() != null
                                && proOrderDetailsResponse.getData().getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                            double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                            double inr = Double.parseDouble(rate) * booking;
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), inr, tvOrderDateTimeValue);
                        } else {
                            double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                            BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), booking, tvOrderDateTimeValue);
                        }
                    } else {
                        tvOrderDateTimeValue.setText("-");
                    }
                } else {
                    tvOrderDateTimeValue.setText("-");
                }
                // Needs both withdrawalAmount and withdrawalDetails; a USD order shows the
                // withdrawal value with dollar_symbol directly, otherwise the value is divided by
                // rate, e.g. 8350 / 83.5 = 100, and passed to appendRupeeAmount with dollar_symbol
                // instead of rupee_symbol.
                if (proOrderDetailsResponse.getData().getWithdrawalAmount() != null && proOrderDetailsResponse.getData().getWithdrawalDetails() != null) {
                    double booking = Double.parseDouble(proOrderDetailsResponse.getData().getWithdrawalAmount().getValue());
                    if (proOrderDetailsResponse.getData().getAmountObject() != null
                            && proOrderDetailsResponse.getData().getAmountObject().getCurrency() != null
                            && proOrderDetailsResponse.getData().getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                        tvOrderNumberValue.setText(getResources().getString(R.string.dollar_symbol) + booking);
                    } else {
                        double inr = booking / Double.valueOf(rate);
                        BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.dollar_symbol, new StringBuilder(), inr, tvOrderNumberValue);
                    }
                } else {
                    tvOrderNumberValue.setText("-");
                }
                tvOrderCompleteStatusValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(rate)));
                constraintTriggerLimit.setVisibility(View.GONE);
                constraintStatus.setVisibility(View.VISIBLE);
                // Goal withdrawals also show the goal-type row, filled with the goal category.
                constraintGoalType.setVisibility(View.VISIBLE);
                constraintExecutePrice.setVisibility(View.GONE);
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                txvTradesOrderType.setText(orderType);
                txvCurrentPrice.setText("Goal Name");
                txvTradePriceValue.setText("      " + from);
                tvCompanyNameValue.setText(orderNumber);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                tvOrderTypeValue.setText(from);
                tvExecutePriceValue.setText(to);
                tvValidityValue.setText(createdTime);
                tvGoalTypeValue.setText(proOrderDetailsResponse.getData().getGoalCategory());
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.order_number, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.estimated_withdrawal_rs, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.withdrawal_dollar, tvOrderNumber);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.usd_inr, tvOrderCompleteStatus);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.from, tvOrderType);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.to, tvExecutePrice);
                tvValidity.setText(getResources().getString(R.string.date));
                // Reads the partial-withdrawal flag from the intent again; when true, the
                // requested and credited rows and the note are shown with the strings captured in
                // onCreate, placed as given without formatting.
                boolean isFromPartialWithdrawal = getIntent().getBooleanExtra("is_from_partial_withdrawal", false);
                if (isFromPartialWithdrawal) {
                    constraintAmountCredited.setVisibility(View.VISIBLE);
                    constraintAmountRequested.setVisibility(View.VISIBLE);
                    tvNote.setVisibility(View.VISIBLE);
                    tvAmountCreditedValue.setText(amountCredited);
                    tvAmountRequestedValue.setText(amountRequested);
                    tvNote.setText(note);
                }
            } else if (productType != null && productType.equalsIgnoreCase("change_savings")) {
                constraintValidity.setPadding(0, 0, 0, 30);
                constraintTriggerLimit.setVisibility(View.GONE);
                constraintStatus.setVisibility(View.VISIBLE);
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, txvSymbolName);
                txvTradesOrderType.setText(orderType);
                txvCurrentPrice.setText("From");
                txvTradePriceValue.setText("      " + from);
                tvCompanyNameValue.setText(orderNumber);
                if (androidx.activity.b_2.getStatusDisplayText(proOrderDetailsResponse) != null) {
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                }
                BundleUtil.appendRupeeAmount(CashTransactionsDetailsActivity.this, R.string.rupee_symbol, new StringBuilder(), dollar, tvOrderDateTimeValue);
                tvOrderNumberValue.setText("-");
                tvOrderCompleteStatusValue.setText("-");
                tvOrderTypeValue.setText(from);
                tvExecutePriceValue.setText(to);
                tvValidityValue.setText(createdTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.order_number, tvCompanyName);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.estimated_withdrawal_rs, tvOrderDateTime);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.withdrawal_dollar, tvOrderNumber);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.usd_inr, tvOrderCompleteStatus);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.from, tvOrderType);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.to, tvExecutePrice);
                l_2.setTextFromResource(CashTransactionsDetailsActivity.this, R.string.date, tvValidity);
            }
        } else if (orderFrom != null && orderFrom.equalsIgnoreCase("rewards")) {
            nestedOpenTrades.setVisibility(View.VISIBLE);
            cardBuyTrade.setVisibility(View.VISIBLE);
            try {
                if (proOrderDetailsResponse != null && proOrderDetailsResponse.getData() != null) {
                    constraintTopHeader.setVisibility(View.GONE);
                    constraintCompanyName.setVisibility(View.GONE);
                    tvStatusValue.setText(proOrderDetailsResponse.getData().getStatusDetails().getDisplayText());
                    tvOrderDateTime.setText("Type");
                    tvOrderDateTimeValue.setText("Reward");
                    tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getOrderNumber());
                    tvOrderCompleteStatus.setText("Amount in INR");
                    // The rupee amount is String.valueOf(dollar) after rupee_symbol, so 8350
                    // appears as 8350.0 with no formatting.
                    tvOrderCompleteStatusValue.setText(getString(R.string.rupee_symbol)
                            .concat(String.valueOf(dollar)));
                    tvOrderType.setText("Amount in USD");
                    // The USD amount is the raw amount for a USD order; otherwise it is the amount
                    // divided by the parsed net exchange rate, e.g. 8350 / 83.5 = 100. This parse
                    // has no "0.0" default, so a missing rate throws and falls into the catch
                    // below.
                    if (proOrderDetailsResponse.getData().getAmountObject() != null) {
                        if (proOrderDetailsResponse.getData().getAmountObject().getCurrency() != null) {
                            if (proOrderDetailsResponse.getData().getAmountObject().getCurrency().equalsIgnoreCase("USD")) {
                                double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                                tvOrderTypeValue.setText("" + NumberFormatUtils.formatAmount(booking));
                            } else {
                                double booking = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount());
                                double inr = Double.parseDouble(proOrderDetailsResponse.getData().getNetExchRate());
                                tvOrderTypeValue.setText("" + NumberFormatUtils.formatAmount(booking / inr));
                            }
                        }
                    }
                    tvTriggerLimit.setText("Date time");
                    tvTriggerLimitValue.setText(createdTime);
                    constraintValidity.setVisibility(View.GONE);
                    frameHistoryInvite.setVisibility(View.GONE);
                    constraintPayNow.setVisibility(View.GONE);
                } else {
                    // Without data the content is swapped for the no-data layout and the reload
                    // button is hidden afterwards.
                    progressBarOrderDetails.setVisibility(View.GONE);
                    ViewUtils.showButtonAndLayout(btnReloadCommon, nestedOpenTrades, constraintNoDataNullCommon);
                    btnReloadCommon.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure in the rewards layout, such as a null statusDetails, ends the same
                // way: overlay hidden, no-data layout passed to showButtonAndLayout, reload button
                // hidden.
                e.printStackTrace();
                progressBarOrderDetails.setVisibility(View.GONE);
                ViewUtils.showButtonAndLayout(btnReloadCommon, nestedOpenTrades, constraintNoDataNullCommon);
                btnReloadCommon.setVisibility(View.GONE);
            }
        }
    }

    // Sends the cancel request for the current order; the response arrives in onError2
    public static void cancelOrder(CashTransactionsDetailsActivity activity) {
        // Builds the request body by serialising a RequestHeaders with its order id set into a
        // Gson JsonObject. The key "v1/cancel/order/" is the same string the callbacks switch on,
        // so the two must match; the access token is read from ApplicationData.instance.
        RestRepository instance = activity.repository;
        JsonObject jsonObject;
        try {
            RequestHeaders header = new RequestHeaders();
            header.setOrderId(activity.orderId);
            jsonObject = (JsonObject) new Gson().toJsonTree(header);
        } catch (Exception e) {
            // If serialisation fails, the body comes from the fallback call and the request is
            // still sent.
            jsonObject = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        instance.executeRequest("v1/cancel/order/", activity, instance.apiInterfaceProOrders.cancelOrder(ApplicationData.instance.getAccessToken(), jsonObject));
    }

    // Resumes an incomplete remittance from the fees or transaction result screen
    public static void payNow(CashTransactionsDetailsActivity activity) {
        // Reads the stored response, so it can only launch anything after a details response has
        // arrived; any exception, including a null response or a null productType, is caught and
        // printed, and nothing is launched.
        try {
            String transferType;
            if (activity.proOrderDetailsResponse.getData().getOrderSubType() != null) {
                transferType = activity.proOrderDetailsResponse.getData().getOrderSubType();
            } else {
                transferType = "";
            }
            ProOrderSummary remittanceDetails = activity.proOrderDetailsResponse.getData().getRemittanceObject();
            double totalTransfer = 0.0;
            double totalDeposit;
            // Both totals are passed on only when a remittance object exists and both are
            // non-zero; otherwise both are sent as 0.0. The extras are built by string
            // concatenation, so a transfer of 10000 becomes "10000.0".
            if (remittanceDetails != null && activity.proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount() != 0.0
                    && activity.proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount() != 0.0) {
                totalTransfer = activity.proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                totalDeposit = activity.proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
            } else {
                totalDeposit = 0.0;
            }
            // only_remittance goes to FeesDetailsActivity: goal orders send goal, payment and
            // schedule ids and start for a result with request code 2229, while pro orders send
            // only the amounts and order number and start without a result. Other product types
            // launch nothing.
            if (transferType.equalsIgnoreCase("only_remittance")) {
                if (activity.productType.equalsIgnoreCase("goal")) {
                    Intent intent = new Intent(activity, FeesDetailsActivity.class);
                    intent.putExtra("fromType", "goal");
                    intent.putExtra("totalTransferAmount", "" + totalTransfer);
                    intent.putExtra("totalDepositAmount", "" + totalDeposit);
                    intent.putExtra("orderNumber", activity.proOrderDetailsResponse.getData().getOrderNumber());
                    intent.putExtra("goalId", activity.proOrderDetailsResponse.getData().getGoalId());
                    intent.putExtra("goalCategoryId", activity.proOrderDetailsResponse.getData().getGoalCategoryCode());
                    intent.putExtra("paymentType", activity.proOrderDetailsResponse.getData().getPaymentType());
                    intent.putExtra("goalName", activity.proOrderDetailsResponse.getData().getGoalName());
                    intent.putExtra("paymentScheduleId", activity.proOrderDetailsResponse.getData().getPaymentScheduleId());
                    intent.putExtra("isUnFullFillCallRequired", "false");
                    intent.putExtra("status", "retryRemittance");
                    activity.startActivityForResult(intent, 2229);
                } else if (activity.productType.equalsIgnoreCase("pro")) {
                    Intent intent = new Intent(activity, FeesDetailsActivity.class);
                    intent.putExtra("fromType", "UPIPaymentStatusSuccess");
                    intent.putExtra("totalTransferAmount", "" + totalTransfer);
                    intent.putExtra("totalDepositAmount", "" + totalDeposit);
                    intent.putExtra("orderNumber", activity.proOrderDetailsResponse.getData().getOrderNumber());
                    intent.putExtra("status", "retryRemittance");
                    activity.startActivity(intent);
                }
            } else if (transferType.equalsIgnoreCase("add_funds_with_remittance")) {
                // add_funds_with_remittance goes to TransactionResultActivity; the intent is built
                // first but started only for goal or pro, and other subtypes launch nothing.
                Intent intent = new Intent(activity, TransactionResultActivity.class);
                if (activity.productType.equalsIgnoreCase("goal")) {
                    intent.putExtra("viewType", "goal");
                    intent.putExtra("paymentScheduleId", activity.proOrderDetailsResponse.getData().getPaymentScheduleId());
                    // FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target to the new
                    // activity, so a result it sets goes to whoever started this screen for a
                    // result.
                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                    if (activity.proOrderDetailsResponse.getData().getUpiComponent() != null
                            && activity.proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                        intent.putExtra("transactionID", activity.proOrderDetailsResponse.getData().getUpiComponent().getTxnId());
                    }
                    // transferAmount and fundingAmount both carry the remittance transfer total,
                    // and the transaction id is added only when the UPI component has one.
                    intent.putExtra("transferAmount", "" + totalTransfer);
                    intent.putExtra("orderNumber", activity.proOrderDetailsResponse.getData().getOrderNumber());
                    intent.putExtra("status", "retryRemittance");
                    intent.putExtra("from", "incompleteRemittance");
                    intent.putExtra("fundingAmount", "" + totalTransfer);
                    activity.startActivity(intent);
                } else if (activity.productType.equalsIgnoreCase("pro")) {
                    intent.putExtra("viewType", "UPIPaymentStatusSuccess");
                    if (activity.proOrderDetailsResponse.getData().getUpiComponent() != null
                            && activity.proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null) {
                        intent.putExtra("transactionID", activity.proOrderDetailsResponse.getData().getUpiComponent().getTxnId());
                    }
                    intent.putExtra("transferAmount", "" + totalTransfer);
                    intent.putExtra("orderNumber", activity.proOrderDetailsResponse.getData().getOrderNumber());
                    intent.putExtra("status", "retryRemittance");
                    intent.putExtra("from", "incompleteRemittance");
                    intent.putExtra("fundingAmount", "" + totalTransfer);
                    activity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String responseData, String method) {
        // Hides the overlay for every request key. A details completion here populates nothing; it
        // swaps in the no-data layout and hides the reload button whether or not the order came
        // from rewards.
        progressBarOrderDetails.setVisibility(View.GONE);
        try {
            switch (method) {
                case "v1/order/details/":
                    if (orderFrom != null && orderFrom.equalsIgnoreCase("rewards")) {
                        progressBarOrderDetails.setVisibility(View.GONE);
                        ViewUtils.showButtonAndLayout(btnReloadCommon, nestedOpenTrades, constraintNoDataNullCommon);
                        btnReloadCommon.setVisibility(View.GONE);
                    } else {
                        progressBarOrderDetails.setVisibility(View.GONE);
                        ViewUtils.showButtonAndLayout(btnReloadCommon, nestedOpenTrades, constraintNoDataNullCommon);
                        btnReloadCommon.setVisibility(View.GONE);
                    }
                    break;
                case "v1/cancel/order/":
                    // A cancel completion only toasts the raw response text, and "" + responseData
                    // shows "null" for a null string; success and failure of a cancel are handled
                    // in onError2.
                    Toast.makeText(CashTransactionsDetailsActivity.this, "" + responseData, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError2(Object responseObject, String method) {
        // Receives parsed response objects: an OrderDetailsResponse for the details key and a
        // StatusResponse for the cancel key, and each cast throws, caught below, if another type
        // arrives. A null object leaves the screen as it was, including the overlay.
        try {
            switch (method) {
                case "v1/order/details/":
                    if (responseObject != null) {
                        progressBarOrderDetails.setVisibility(View.GONE);
                        proOrderDetailsResponse = (OrderDetailsResponse) responseObject;
                        // A true status builds the history list first and then fills the card; a
                        // false status shows the no-data layout with the reload button as
                        // showButtonAndLayout leaves it.
                        if (proOrderDetailsResponse.getStatus()) {
                            if (proOrderDetailsResponse.getData().getOrderHistory() != null) {
                                setupOrderHistory(proOrderDetailsResponse);
                            }
                            if (proOrderDetailsResponse.getData() != null) {
                                populateOrderDetails();
                            }
                        } else {
                            progressBarOrderDetails.setVisibility(View.GONE);
                            ViewUtils.showButtonAndLayout(btnReloadCommon, nestedOpenTrades, constraintNoDataNullCommon);
                        }
                    }
                    break;
                case "v1/cancel/order/":
                    if (responseObject != null) {
                        StatusResponse statusResponse = (StatusResponse) responseObject;
                        // A successful cancel toasts the server message, returns RESULT_OK to the
                        // caller and closes the screen; a failed one only toasts the message and
                        // stays open.
                        if (statusResponse.isStatus()) {
                            Toast.makeText(CashTransactionsDetailsActivity.this, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Toast.makeText(CashTransactionsDetailsActivity.this, statusResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Flattens the nested history groups into a list of USR entries for the status adapter, and
     * hides the discard link when any order in any group has status code 34, 13 or 16. For one
     * group holding types USR, another type and usr, the list gets two entries. A null orders list
     * in a group throws and is printed, leaving the recycler as it was.
     */
    public final void setupOrderHistory(OrderDetailsResponse orderDetailsHolder) {
        try {
            arrayListOrderHistoryChild = new ArrayList<>();
            if (orderDetailsHolder.getData().getOrderHistory() != null && !orderDetailsHolder.getData().getOrderHistory().isEmpty()) {
                if (orderDetailsHolder.getData().getOrderHistory().size() > 0) {
                    for (int i = 0; i < orderDetailsHolder.getData().getOrderHistory().size(); i++) {
                        for (int j = 0; j < orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().size(); j++) {
                            // Types are matched ignoring case, null or empty types are skipped,
                            // and only type and status are copied into each StatusHolder.
                            if (orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().get(j).getType() != null
                                    && !orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().get(j).getType().isEmpty()) {
                                if (orderDetailsHolder.getData().getOrderHistory().get(i).getOrders()
                                        .get(j).getType().equalsIgnoreCase("USR")) {
                                    StatusHolder orderHistory = new StatusHolder();
                                    orderHistory.setType(orderDetailsHolder.getData().getOrderHistory().get(i).getOrders()
                                            .get(j).getType());
                                    orderHistory.setStatus(orderDetailsHolder.getData().getOrderHistory().get(i).getOrders()
                                            .get(j).getStatus());
                                    arrayListOrderHistoryChild.add(orderHistory);
                                }
                            }
                            // The status-code check runs for every order, not only USR ones, and
                            // only ever hides the link; nothing in this class makes it visible
                            // again.
                            if (orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().get(j).getStatusCode() == 34
                                    || orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().get(j).getStatusCode() == 13
                                    || orderDetailsHolder.getData().getOrderHistory().get(i).getOrders().get(j).getStatusCode() == 16) {
                                tvDiscard.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                // A new adapter is built on each call with the "old" mode string and the fresh
                // list, shown in a vertical, fixed-size list. When the history is null or empty
                // the recycler keeps whatever adapter it had.
                cashTabStatusAdapter = new TransferStatusAdapter(CashTransactionsDetailsActivity.this, "old", arrayListOrderHistoryChild);
                recyclerOrderHistory.setHasFixedSize(true);
                recyclerOrderHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerOrderHistory.setAdapter(cashTabStatusAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
