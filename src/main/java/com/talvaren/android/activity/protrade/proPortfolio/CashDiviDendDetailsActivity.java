/*
 * Shows the details of one portfolio entry of a corporate-action kind (dividend, dividend tax,
 * spin-off, stock split or merger/acquisition) on a screen of fixed label/value rows. onCreate
 * reads the entry's identifiers and display values from the launching Intent, binds the views,
 * shows a progress overlay and asks RestRepository for the order details, passing this activity as
 * the ApiCallback. When onError2 receives a non-null result for the details endpoint, it stores it
 * in proOrderDetailsResponse and calls populateOrderDetails. That method relabels and fills the
 * same rows differently for each kind, chosen by the viewOrderDetails extra and, for mergers, also
 * by trigger_type. onCreate, initViews, populateOrderDetails, applyOrderStatusStyle and onError2
 * each wrap their body in a try/catch that prints the exception, so a failure partway leaves the
 * screen partly filled instead of closing it.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.activity.change_savings.mini_module.MiniModuleClickListener;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.CircularImageView;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.data_controls.fractionsAdapter.InviteProcessAdapter;
import com.talvaren.android.data_controls.protradeAdapter.ActivityStockTrackAdapter;
import com.talvaren.android.response_pojoUtility.UserProfile;
import com.talvaren.android.response_pojoUtility.pojoProTrade.MoreInfoModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.StockProgressGroup;
import com.talvaren.android.response_pojoUtility.pojoProTrade.TradeOrder;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Implements ApiCallback so that RestRepository can hand the order-details result back to onError2
 * and report the end of the call through onComplete. The activity holds the fetched response and
 * every view reference for as long as it lives.
 */
public class CashDiviDendDetailsActivity extends BaseActivity implements ApiCallback {
    private AppCompatImageView ivBack;
    private AppCompatImageView ivMoreInfoDetail;
    ArrayList<MoreInfoModel> arrayListMoreInfo = new ArrayList<>();
    String inviteTrackerUUid = "";
    ArrayList<UserProfile> sentModels = new ArrayList<>();
    ArrayList<UserProfile> sentModelsAll = new ArrayList<>();
    InviteProcessAdapter invitesSentProcessAdapter;
    private TextView txvAcceptedCount;
    private TextView txvDeclinedCount;
    private TextView txvViewMorePeopleBought;
    String[] listItemValue = {"Viewed", "Declined", "Accepted"};
    private ImageView ivShare;
    private CardView cardInvitesSent;
    private AppCompatButton btnStockDetails;
    private CardView cardBuyTrade;
    private ConstraintLayout constraintCompanyName;
    private ConstraintLayout constraintOrderDateTime;
    private ConstraintLayout constraintOrderNumber;
    private ConstraintLayout constraintCompleteStatus;
    private ConstraintLayout constraintExchangeOrderNumber;
    private ConstraintLayout constraintOrderType;
    private ConstraintLayout constraintTriggerLimit;
    private ConstraintLayout constraintPartial;
    private ConstraintLayout constraintExecutePrice;
    private ConstraintLayout constraintValidity;
    private ConstraintLayout constraintFees;
    private ConstraintLayout cardOpenHistory;
    private ConstraintLayout constraintButtons;
    private ConstraintLayout constraintRecycler;
    private ConstraintLayout cardViewInvite;
    private AppCompatImageView imgArrowOrderHistory;
    private AppCompatTextView tvSymbolName;
    private AppCompatTextView tvOrderAmountValue;
    private AppCompatTextView tvOrderQtyValue;
    private AppCompatTextView tvOrderStatus;
    private AppCompatTextView tvExchangeOrderNumber;
    private AppCompatButton btnFullStockDetails;
    private AppCompatButton btnModify;
    private CircularImageView ivUserProfile;
    private AppCompatTextView tvValidity;
    private AppCompatTextView tvExecutePrice;
    private AppCompatTextView tvTriggerLimit;
    private AppCompatTextView tvOrderType;
    private AppCompatTextView tvOrderCompleteStatus;
    private AppCompatTextView tvOrderNumber;
    private AppCompatTextView tvOrderDateTime;
    private AppCompatTextView tvCompanyName;
    private AppCompatTextView tvCompanyNameValue;
    private AppCompatTextView tvOrderDateTimeValue;
    private AppCompatTextView tvOrderNumberValue;
    private AppCompatTextView tvOrderCompleteStatusValue;
    private AppCompatTextView tvExchangeOrderNumberValue;
    private AppCompatTextView tvOrderTypeValue;
    private AppCompatTextView tvTriggerLimitValue;
    private AppCompatTextView tvQtyValue;
    private AppCompatTextView tvExecuteAtPriceValue;
    private AppCompatTextView tvExecutePriceValue;
    private AppCompatTextView tvValidityValue;
    private AppCompatTextView tvFeesValue;
    private RecyclerView recyclerOrderHistory;
    private AppCompatTextView txvOpenCloseOrderHistory;
    private ConstraintLayout constraintLayout;
    private AppCompatTextView tvPlaceAnotherOrder;
    /**
     * Overlay made visible in onCreate just before the details request. It is hidden again by
     * onError2 when a details result arrives, and by onComplete, whichever runs.
     */
    private FrameLayout progressBarOrderDetails;
    private NestedScrollView nestedOpenTrades;
    private TextView tvViews;
    private RecyclerView cashBackMembers;
    private ActivityStockTrackAdapter activityStockTrackAdapter;
    private TextView tvCashbackStatusValue;
    private TextView tvForCashbackValue;
    private TextView tvViewsValue;
    private RecyclerView cashBackProcess;
    private TextView tvTimeValidity;
    private AppCompatTextView txvViewBoughtInvite;
    /**
     * Set from RestRepository.getInstance() in onCreate and used for the single order-details
     * request this screen makes.
     */
    private RestRepository repository;
    /**
     * A field named R hides the generated resource class R inside this class, because Java
     * resolves a simple name to a variable before a type. That is why every resource reference
     * here is written as com.talvaren.android.R. A bare R.id or R.layout would not
     * compile.
     */
    public static final int R = 0;
    private ConstraintLayout fullExpand;
    private CardView expend1, expend2;
    private AppCompatImageView ivMenu;
    private TextView tvHeader;
    private TextView tvDescription;
    private boolean isCompanyHide = false;
    private ArrayList<String> companyId = new ArrayList<>();
    private String[] companyIdArray = new String[0];

    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

    FilterBottomSheet bottomSheetFragmentSecond = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentThird = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    FilterBottomSheet bottomSheetFragmentFive = new FilterBottomSheet();
    Runnable runnable;
    private ArrayList<TradeOrder> arrayListOrderHistoryChild;
    ArrayList<StockProgressGroup> arrayListOrderHistoryDates;

    private String cardSmallDescription = "";
    /**
     * Overwritten in onCreate from Intent extras, as are symbol through triggerType.
     * getStringExtra returns null for an absent key, so these empty-string defaults only last
     * until onCreate runs and cannot be relied on afterwards.
     */
    private String orderId = "";
    private String symbol = "";
    private String orderType = "";
    private String dividendAmount = "";
    private String totalAmount = "";
    private String status = "";
    /**
     * Picks the layout variant in populateOrderDetails: DIV, DIVTAX, SPINOFF, STOCK_SPLIT or
     * MERGER_ACQUISITION, compared case-insensitively. Any other value matches no branch, so the
     * rows keep the text and visibility they were inflated with; only the status badge is styled.
     */
    private String viewOrderDetails = "";
    /**
     * Read only inside the MERGER_ACQUISITION branch. There it chooses one of three sub-layouts:
     * EXCHANGE_STOCK_CASH, plain ADD_SHARES or REMOVE_SHARES, or one of the four share-and-cash
     * kinds. A value matching none of them fills nothing.
     */
    private String triggerType = "";
    /**
     * Null until onError2 stores the details result. populateOrderDetails dereferences it without
     * a null check, so it must only run after that assignment.
     */
    com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse proOrderDetailsResponse;


    /**
     * Sets up the screen and starts the details request. The rows are filled later, from the
     * callback, once the request returns.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Must come before initViews, because findViewById searches only the view hierarchy
            // set as the content view here.
            setContentView(com.talvaren.android.R.layout.activity_details_dividend_cash);

            repository = RestRepository.getInstance();

            // Each extra is copied into its field before any view work. populateOrderDetails later
            // shows several of these strings (symbol, dividendAmount, totalAmount, orderType)
            // directly instead of values from the response.
            Intent intent = getIntent();
            orderId = intent.getStringExtra("order_id");
            symbol = intent.getStringExtra("symbol");
            orderType = intent.getStringExtra("order_type");
            dividendAmount = intent.getStringExtra("dividend_amount");
            totalAmount = intent.getStringExtra("total_amount");
            status = intent.getStringExtra("status");
            viewOrderDetails = intent.getStringExtra("viewOrderDetails");
            triggerType = intent.getStringExtra("trigger_type");

            // Has to run before the next line, because progressBarOrderDetails is assigned inside
            // initViews. Reversing the two would dereference a null field and drop into the catch
            // before the request is ever sent.
            initViews();
            progressBarOrderDetails.setVisibility(View.VISIBLE);
            // Requests details for orderId together with the device's time-zone id. Because this
            // activity is passed as the callback, the result comes back through onError2 and the
            // end of the call through onComplete.
            repository.getOrderDetails(this, orderId, AppDateUtils.getDeviceTimeZoneId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the view fields to ids in activity_details_dividend_cash and wires the back arrow. A
     * view left null here makes its later setText or setVisibility throw inside
     * populateOrderDetails, which stops that fill at that point.
     */
    public final void initViews() {
        try {
            progressBarOrderDetails = findViewById(com.talvaren.android.R.id.progress_overlay);
            nestedOpenTrades = findViewById(com.talvaren.android.R.id.nested_open_trades);
            cardBuyTrade = findViewById(com.talvaren.android.R.id.cardBuyTrade);
            ivBack = findViewById(com.talvaren.android.R.id.ivBack);
            // The back arrow's click is handled by MiniModuleClickListener, built with this
            // activity and the code 13. onBackPressed does not route through it.
            ivBack.setOnClickListener(new MiniModuleClickListener(this, 13));
            AppDateUtils.applyStatusBarColor(this, (com.talvaren.android.R.color.bg_F6F6F9)); // background
            constraintCompanyName = findViewById(com.talvaren.android.R.id.constraintCompanyName);
            constraintOrderDateTime = findViewById(com.talvaren.android.R.id.constraintOrderDateTime);
            constraintOrderNumber = findViewById(com.talvaren.android.R.id.constraintOrderNumber);
            constraintCompleteStatus = findViewById(com.talvaren.android.R.id.constraintCompleteStatus);
            constraintExchangeOrderNumber = findViewById(com.talvaren.android.R.id.constraintExchangeOrderNumber);
            constraintOrderType = findViewById(com.talvaren.android.R.id.constraintOrderType);
            constraintTriggerLimit = findViewById(com.talvaren.android.R.id.constraintTriggerLimit);
            constraintPartial = findViewById(com.talvaren.android.R.id.constraintPartial);
            constraintExecutePrice = findViewById(com.talvaren.android.R.id.constraintExecutePrice);
            constraintValidity = findViewById(com.talvaren.android.R.id.constraintValidity);
            constraintFees = findViewById(com.talvaren.android.R.id.constraintFees);
            cardOpenHistory = findViewById(com.talvaren.android.R.id.cardOpenHistory);
            constraintButtons = findViewById(com.talvaren.android.R.id.constraintButtons);
            constraintRecycler = findViewById(com.talvaren.android.R.id.constraintRecycler);
            cardViewInvite = findViewById(com.talvaren.android.R.id.card_view_invite);
            imgArrowOrderHistory = findViewById(com.talvaren.android.R.id.img_arrow_order_history);
            tvSymbolName = findViewById(com.talvaren.android.R.id.tvSymbolName);
            tvOrderAmountValue = findViewById(com.talvaren.android.R.id.tvOrderAmountValue);
            tvOrderQtyValue = findViewById(com.talvaren.android.R.id.tvOrderQtyValue);
            tvOrderStatus = findViewById(com.talvaren.android.R.id.tvOrderStatus);
            tvExchangeOrderNumber = findViewById(com.talvaren.android.R.id.tvExchangeOrderNumber);
            btnFullStockDetails = findViewById(com.talvaren.android.R.id.btnFullStockDetails);
            btnModify = findViewById(com.talvaren.android.R.id.btnModify);
            btnStockDetails = findViewById(com.talvaren.android.R.id.btnStockDetails);
            tvValidity = findViewById(com.talvaren.android.R.id.tvValidity);
            tvExecutePrice = findViewById(com.talvaren.android.R.id.tvExecutePrice);
            tvTriggerLimit = findViewById(com.talvaren.android.R.id.tvTriggerLimit);
            tvOrderType = findViewById(com.talvaren.android.R.id.tvOrderType);
            tvOrderCompleteStatus = findViewById(com.talvaren.android.R.id.tvOrderCompleteStatus);
            tvOrderNumber = findViewById(com.talvaren.android.R.id.tvOrderNumber);
            tvOrderDateTime = findViewById(com.talvaren.android.R.id.tvOrderDateTime);
            tvCompanyName = findViewById(com.talvaren.android.R.id.tvCompanyName);
            tvCompanyNameValue = findViewById(com.talvaren.android.R.id.tvCompanyNameValue);
            tvOrderDateTimeValue = findViewById(com.talvaren.android.R.id.tvOrderDateTimeValue);
            tvOrderNumberValue = findViewById(com.talvaren.android.R.id.tvOrderNumberValue);
            tvOrderCompleteStatusValue = findViewById(com.talvaren.android.R.id.tvOrderCompleteStatusValue);
            tvExchangeOrderNumberValue = findViewById(com.talvaren.android.R.id.tvExchangeOrderNumberValue);
            tvOrderTypeValue = findViewById(com.talvaren.android.R.id.tvOrderTypeValue);
            tvTriggerLimitValue = findViewById(com.talvaren.android.R.id.tvTriggerLimitValue);
            tvQtyValue = findViewById(com.talvaren.android.R.id.tvQtyValue);
            tvExecuteAtPriceValue = findViewById(com.talvaren.android.R.id.tvExecuteAtPriceValue);
            tvExecutePriceValue = findViewById(com.talvaren.android.R.id.tvExecutePriceValue);
            tvValidityValue = findViewById(com.talvaren.android.R.id.tvValidityValue);
            tvFeesValue = findViewById(com.talvaren.android.R.id.tvFeesValue);
            recyclerOrderHistory = findViewById(com.talvaren.android.R.id.recyclerOrderHistory);
            tvTriggerLimit = findViewById(com.talvaren.android.R.id.tvTriggerLimit);
            txvOpenCloseOrderHistory = findViewById(com.talvaren.android.R.id.txv_open_close_order_history);
            tvPlaceAnotherOrder = findViewById(com.talvaren.android.R.id.tvPlaceAnotherOrder);
            ivMoreInfoDetail = findViewById(com.talvaren.android.R.id.iv_info_more_details);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header (symbol, amount, quantity) and the labelled rows from
     * proOrderDetailsResponse and the Intent extras. The same row views change meaning per kind:
     * for example tvCompanyName is the symbol label for dividends but the previous-quantity label
     * for spin-offs. Any exception, such as a null kind string or an unparsable number, ends the
     * fill with whatever rows were already set.
     */
    public final void populateOrderDetails() {
        try {

            // Converts createdAt from an ISO-like pattern, with a six-digit fraction and a numeric
            // zone offset, into day, short month, year and a 12-hour time with an AM/PM marker. It
            // is computed once and reused by every branch, though each branch puts it in a
            // different row.
            String timePipe = com.talvaren.android.common_for_app.AppUtils.convertDateFormat(proOrderDetailsResponse.getData().getCreatedAt(),
                    "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm aa");
            // Runs before the kind branches, so the status badge is styled even when
            // viewOrderDetails matches none of them.
            applyOrderStatusStyle(status);

            // Dividend layout. The header amount is a dash, and the quantity slot shows
            // dividendAmount with a leading space. The rows read, in order: symbol, company,
            // quantity owned, dividend, total amount from the extra, event from investmentType,
            // and the formatted date.
            if (viewOrderDetails.equalsIgnoreCase("DIV")) {
                tvSymbolName.setText(symbol);
                tvOrderAmountValue.setText("-");
                tvOrderQtyValue.setText(" " + dividendAmount);
                tvCompanyNameValue.setText(symbol);
                tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getCompany());
                tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getQuantitySoldValue());
                tvOrderCompleteStatusValue.setText(dividendAmount);
                tvOrderTypeValue.setText(totalAmount);
                tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                tvExecutePriceValue.setText(timePipe);
                tvCompanyName.setText(com.talvaren.android.R.string.symbol);
                tvOrderDateTime.setText(com.talvaren.android.R.string.company);
                tvOrderNumber.setText(com.talvaren.android.R.string.quantity_owned);
                tvOrderCompleteStatus.setText(com.talvaren.android.R.string.dividend);
                tvOrderType.setText(com.talvaren.android.R.string.total_amount);
                tvTriggerLimit.setText(com.talvaren.android.R.string.event);
                tvExecutePrice.setText(com.talvaren.android.R.string.date_word);
            }
            else if (viewOrderDetails.equalsIgnoreCase("DIVTAX")) {
                constraintOrderNumber.setVisibility(View.GONE);
                tvSymbolName.setText(symbol);
                tvOrderAmountValue.setText("-");
                tvOrderQtyValue.setText(" " + dividendAmount);
                tvCompanyNameValue.setText(symbol);
                tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getCompany());
                tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getQuantitySoldValue());
                tvOrderCompleteStatusValue.setText(dividendAmount);
                tvOrderTypeValue.setText(totalAmount);
                tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                tvExecutePriceValue.setText(timePipe);
                tvCompanyName.setText(com.talvaren.android.R.string.symbol);
                tvOrderDateTime.setText(com.talvaren.android.R.string.company);
                tvOrderNumber.setText(com.talvaren.android.R.string.quantity_owned);
                tvOrderCompleteStatus.setText(com.talvaren.android.R.string.tax_rate_word);
                tvOrderType.setText(com.talvaren.android.R.string.total_amount);
                tvTriggerLimit.setText(com.talvaren.android.R.string.event);
                tvExecutePrice.setText(com.talvaren.android.R.string.date_word);
            }
            else if (viewOrderDetails.equalsIgnoreCase("SPINOFF")) {
                // Stays 0 when either amount or filledCount is null, so the two amount rows then
                // show the rupee symbol followed by formatAmount(0.0).
                double amount = 0;
                if (proOrderDetailsResponse.getData().getAmountObject().getAmount() != null && proOrderDetailsResponse.getData().getFilledCount() != null) {
                    // Both values arrive as strings and are multiplied after parsing. For example,
                    // amount "12.5" with filledCount "4" gives 50.0. A non-numeric string throws
                    // NumberFormatException, which ends the fill before any row of this branch is
                    // set.
                    double totalAmounts = Double.parseDouble(proOrderDetailsResponse.getData().getAmountObject().getAmount()) * Double.parseDouble(proOrderDetailsResponse.getData().getFilledCount());
                    amount = totalAmounts;
                }
                // The trigger-limit row is hidden, yet its label and value are still assigned
                // below. The label and value of the order-type row are the ones carrying the trade
                // title.
                constraintTriggerLimit.setVisibility(View.GONE);
                tvSymbolName.setText(symbol);
                tvOrderQtyValue.setText( "      " + proOrderDetailsResponse.getData().getQuantitySoldValue());
                // The computed total appears twice: in the header amount and in the row labelled
                // average_price.
                tvOrderAmountValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(amount)));
                // The rows hold previous quantity, previous symbol, quantity and the computed
                // total, followed by the trade title under order_number and the formatted date.
                tvCompanyNameValue.setText(proOrderDetailsResponse.getData().getPreviousQuantity());
                tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getPreviousSymbol());
                tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getQuantitySoldValue());
                tvOrderCompleteStatusValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(amount)));
                tvOrderTypeValue.setText(proOrderDetailsResponse.getData().getTradeTitle());
                tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                tvExecutePriceValue.setText(timePipe);
                tvCompanyName.setText(com.talvaren.android.R.string.previous_quantity);
                tvOrderDateTime.setText(com.talvaren.android.R.string.previous_symbol);
                tvOrderNumber.setText(com.talvaren.android.R.string.qty_word);
                tvOrderCompleteStatus.setText(getResources().getString(com.talvaren.android.R.string.average_price));
                tvOrderType.setText(getResources().getString(com.talvaren.android.R.string.order_number));
                tvTriggerLimit.setText(com.talvaren.android.R.string.order_number_caps);
                tvExecutePrice.setText(com.talvaren.android.R.string.date_word);

            }
            else if (viewOrderDetails.equalsIgnoreCase("STOCK_SPLIT")) {
                tvSymbolName.setText(symbol);
                tvOrderQtyValue.setText( "      " + proOrderDetailsResponse.getData().getQuantitySoldValue());
                tvOrderAmountValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(proOrderDetailsResponse.getData().getPrice())));
                tvCompanyNameValue.setText(proOrderDetailsResponse.getData().getPreviousQuantity());
                tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getQuantitySoldValue());
                tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getRatio());
                tvOrderCompleteStatusValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(proOrderDetailsResponse.getData().getPrice())));
                tvOrderTypeValue.setText(proOrderDetailsResponse.getData().getTradeTitle());
                tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getPreviousSymbol());
                tvExecutePriceValue.setText(timePipe);
                tvCompanyName.setText(com.talvaren.android.R.string.previous_qty);
                tvOrderDateTime.setText(com.talvaren.android.R.string.qty_word);
                tvOrderNumber.setText(com.talvaren.android.R.string.split_ratio);
                tvOrderCompleteStatus.setText(com.talvaren.android.R.string.average_price);
                tvOrderType.setText(getResources().getString(com.talvaren.android.R.string.order_number));
                tvTriggerLimit.setText(com.talvaren.android.R.string.previous_symbol);
                tvExecutePrice.setText(com.talvaren.android.R.string.date_word);
            }
            else if (viewOrderDetails.equalsIgnoreCase("MERGER_ACQUISITION")) {
                // Cash exchange. The order-type, trigger-limit, execute-price and validity rows
                // are hidden, which leaves four visible rows: company name, order date, order type
                // from the extra, and event from investmentType.
                if (triggerType.equalsIgnoreCase("EXCHANGE_STOCK_CASH")) {
                    constraintOrderType.setVisibility(View.GONE);
                    constraintTriggerLimit.setVisibility(View.GONE);
                    constraintExecutePrice.setVisibility(View.GONE);
                    constraintValidity.setVisibility(View.GONE);
                    tvSymbolName.setText(symbol);
                    tvOrderQtyValue.setText(" " + proOrderDetailsResponse.getData().getQuantitySoldValue());
                    // Unlike the SPINOFF branch, amount and filledCount are parsed here without a
                    // null check. A null or non-numeric value throws at this line, after the four
                    // rows above are hidden but before any of the remaining rows are filled.
                    tvOrderAmountValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(Double.valueOf(proOrderDetailsResponse.getData().getAmountObject().getAmount()) * Double.parseDouble(proOrderDetailsResponse.getData().getFilledCount()))));
                    tvCompanyNameValue.setText(proOrderDetailsResponse.getData().getCompany());
                    tvOrderDateTimeValue.setText(timePipe);
                    tvOrderNumberValue.setText(orderType);
                    tvOrderCompleteStatusValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                    // Assigned even though the trigger-limit and execute-price rows were hidden
                    // above. Their labels are not changed in this branch.
                    tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                    tvExecutePriceValue.setText(timePipe);
                    tvCompanyName.setText(com.talvaren.android.R.string.company_name);
                    tvOrderDateTime.setText(com.talvaren.android.R.string.order_date);
                    tvOrderNumber.setText(com.talvaren.android.R.string.order_type);
                    tvOrderCompleteStatus.setText(com.talvaren.android.R.string.event);
                }
                else if (triggerType.equalsIgnoreCase("REMOVE_SHARES") || triggerType.equalsIgnoreCase("ADD_SHARES")) {
                    tvSymbolName.setText(symbol);
                    tvOrderQtyValue.setText("  " + proOrderDetailsResponse.getData().getQuantitySoldValue());
                    tvOrderAmountValue.setText("-");
                    // The getters are used as named while their values go under acquirer_symbol,
                    // acquirer_company, acquiree_symbol and acquiree_company. Changing a label
                    // here means changing the matching value line alongside it.
                    tvCompanyNameValue.setText(proOrderDetailsResponse.getData().getByoOrderStatus());
                    tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getByoOrderDateTime());
                    tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getByoOrderAmount());
                    tvOrderCompleteStatusValue.setText(proOrderDetailsResponse.getData().getExecutedAtPrice());
                    tvOrderTypeValue.setText(timePipe);
                    tvTriggerLimitValue.setText(orderType);
                    tvExecutePriceValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                    tvCompanyName.setText(com.talvaren.android.R.string.acquirer_symbol);
                    tvOrderDateTime.setText(com.talvaren.android.R.string.acquirer_company);
                    tvOrderNumber.setText(com.talvaren.android.R.string.acquiree_symbol);
                    tvOrderCompleteStatus.setText(com.talvaren.android.R.string.acquiree_company);
                    tvOrderType.setText(com.talvaren.android.R.string.order_date);
                    tvTriggerLimit.setText(com.talvaren.android.R.string.order_type);
                    tvExecutePrice.setText(com.talvaren.android.R.string.event);
                }
                else if (triggerType.equalsIgnoreCase("REMOVE_SHARES_ADD_CASH") || triggerType.equalsIgnoreCase("REMOVE_SHARES_CASH") || triggerType.equalsIgnoreCase("ADD_SHARES_REMOVE_CASH") || triggerType.equalsIgnoreCase("ADD_SHARES_CASH")) {
                    // The exchange-order-number row is switched on to carry the order date, while
                    // the execute-price row is hidden. So the date appears in a different row here
                    // than in the share-only case.
                    constraintExchangeOrderNumber.setVisibility(View.VISIBLE);
                    constraintExecutePrice.setVisibility(View.GONE);
                    tvSymbolName.setText(symbol);
                    tvOrderQtyValue.setText( "      " + proOrderDetailsResponse.getData().getQuantitySoldValue());
                    tvOrderAmountValue.setText(getResources().getString(com.talvaren.android.R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(Double.valueOf(proOrderDetailsResponse.getData().getAmountObject().getAmount()) * Double.parseDouble(proOrderDetailsResponse.getData().getFilledCount()))));
                    tvCompanyNameValue.setText(proOrderDetailsResponse.getData().getByoOrderStatus());
                    tvOrderDateTimeValue.setText(proOrderDetailsResponse.getData().getByoOrderDateTime());
                    tvOrderNumberValue.setText(proOrderDetailsResponse.getData().getByoOrderAmount());
                    tvOrderCompleteStatusValue.setText(proOrderDetailsResponse.getData().getExecutedAtPrice());
                    tvExchangeOrderNumberValue.setText(timePipe);
                    tvOrderTypeValue.setText(orderType);
                    tvTriggerLimitValue.setText(proOrderDetailsResponse.getData().getInvestmentType());
                    tvCompanyName.setText(com.talvaren.android.R.string.acquirer_symbol);
                    tvOrderDateTime.setText(com.talvaren.android.R.string.acquirer_company);
                    tvOrderNumber.setText(com.talvaren.android.R.string.acquiree_symbol);
                    tvOrderCompleteStatus.setText(com.talvaren.android.R.string.acquiree_company);
                    tvExchangeOrderNumber.setText(com.talvaren.android.R.string.order_date);
                    tvOrderType.setText(com.talvaren.android.R.string.order_type);
                    tvTriggerLimit.setText(com.talvaren.android.R.string.event);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the badge text and its colour and background from the order status. Three style groups
     * are mapped; any value not listed falls to the text_00B871 style.
     */
    public final void applyOrderStatusStyle(String status) {
        try {
            // The text comes from the status field, while the switch below uses the parameter. The
            // only caller passes the field, so both agree. If the field is null, this call throws
            // and the badge keeps its inflated look.
            tvOrderStatus.setText(this.status.toUpperCase(Locale.ROOT));
            // An empty status sets an empty badge text but skips the switch, so the colour and
            // background stay as they were inflated.
            if (status != null && !status.isEmpty()) {
                // A Java string switch is case-sensitive. "failed" takes the text_EA3636 style
                // with order_details_fail_label_corners, but "Failed" falls to the default branch.
                switch (status) {
                    case "processing":
                    case "accepted":
                        tvOrderStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), com.talvaren.android.R.color.gold));
                        tvOrderStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), com.talvaren.android.R.drawable.order_details_process_label_corners));
                        break;

                    case "failed":
                    case "cancelled":
                    case "cancellation_in_process":
                    case "cancellation_submitted":
                        tvOrderStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), com.talvaren.android.R.color.text_EA3636));
                        tvOrderStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), com.talvaren.android.R.drawable.order_details_fail_label_corners));
                        break;

                    // These two labels are listed only for readability. They share the default
                    // branch, so any status outside the two groups above gets the text_00B871
                    // colour and order_details_label_corners.
                    case "success":
                    case "parent_order_partial_fill":
                    default:
                        tvOrderStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), com.talvaren.android.R.color.text_00B871));
                        tvOrderStatus.setBackground(ContextCompat.getDrawable(getApplicationContext(), com.talvaren.android.R.drawable.order_details_label_corners));
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the activity directly with finish and does not call the superclass implementation.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * Handles the callback for the details request started in onCreate. The response object is
     * passed as data and the request path as endPoint.
     */
    @Override
    public final void onError2(Object data, String endPoint) {

        try {
            // A string switch on a null endPoint throws, and the catch absorbs it. Endpoints other
            // than the details path match no case and do nothing.
            switch (endPoint) {
                case "v1/order/details/":
                    // A null result leaves the overlay shown here, and it is cleared only when
                    // onComplete runs.
                    if (data != null) {
                        progressBarOrderDetails.setVisibility(View.GONE);
                        // The cast must match what the repository delivers for this endpoint. A
                        // different type throws ClassCastException into the catch, and the rows
                        // stay unfilled.
                        proOrderDetailsResponse = (com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse) data;

                        populateOrderDetails();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay whatever the endpoint or the outcome, so the loading state ends even when
     * onError2 receives no data.
     */
    @Override
    public final void onComplete(String endCode, String endPoint) {
        progressBarOrderDetails.setVisibility(View.GONE);
    }


}
