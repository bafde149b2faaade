/*
 * Shows the status and amounts of one order and lets the user leave through a mode-specific
 * button. onCreate reads the order id and display mode from the Intent extras, wires the views and
 * asks RestRepository for the order details. Replies come back through the ApiCallback methods.
 * onComplete shows the no-data layout. onError2 receives the parsed response, stores it in a field
 * and calls bindOrderDetails and populateOrderHistory. bindOrderDetails copies amounts, VPAs and
 * the transaction id into fields, picks one of three status methods by order type, and then hides
 * or fills amount rows, so rows are set twice in a fixed order.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import app.model.status.StatusHolder;

import java.util.ArrayList;

/**
 * Implements ApiCallback so that RestRepository can report the order-details request back to this
 * activity. onComplete and onError2 both switch on the endpoint string "v1/order/details/" and
 * ignore any other endpoint.
 */
public class NewGenStatusOrderDetailsPaymentsActivity extends BaseActivity implements ApiCallback {

    /**
     * Lower bound for the history size check in populateOrderHistory; with 0 the check passes for
     * any non-empty history list.
     */
    public static final int POSITION = 0;

    /**
     * Shared instance taken from RestRepository.getInstance() in onCreate; fetchOrderDetails needs
     * it, so it must be set before any fetch.
     */
    private RestRepository repository;

    /**
     * Strip whose background colour the status methods set to match the status-bar colour (blue,
     * green or red by status).
     */
    private View viewBlank;
    private TextView completeLater;
    private ImageView backButton;
    private ImageView image_logo;
    private TextView headerTitle, subTitle;
    private ImageView circleLogo;
    private ImageView image_error_payments;
    private AppCompatTextView txvProcessingError;
    private AppCompatTextView txvErrorMessage;
    private FrameLayout progressBarOrderDetails;
    private RecyclerView recyclerOrderHistory;
    private ConstraintLayout cldetailsCard, constraint_depopsit_amount_funding;
    private ConstraintLayout cardOpenHistory;
    private AppCompatImageView imgArrowOrderHistory;
    private AppCompatTextView txvOpenCloseOrderHistory;
    private AppCompatButton btnReloadCommon;
    private ConstraintLayout constraintNoDataNullCommon;
    private ConstraintLayout main_card;
    /**
     * Rows for the history RecyclerView; populateOrderHistory replaces it with a new list on each
     * response, so reloads never append to old rows.
     */
    private ArrayList<StatusHolder> arrayListOrderHistoryChild;
    /**
     * Adapter built anew in populateOrderHistory over arrayListOrderHistoryChild each time a
     * response with history arrives.
     */
    private com.talvaren.android.data_controls.protradeAdapter.TransferStatusAdapter cashTabStatusAdapter;
    /**
     * Both default to the empty string when the matching extra is missing, so fetchOrderDetails
     * then sends an empty order id.
     */
    private String fromType = "", orderId = "";
    /**
     * Set by onError2 before bindOrderDetails and the status methods run; each of them reads it
     * without a null check, so it must be assigned first.
     */
    com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse proOrderDetailsResponse;
    private ConstraintLayout constraint_transfer_amount;
    private ConstraintLayout constraint_depopsit_amount;
    private ConstraintLayout constraint_hold_amount;
    private ConstraintLayout constraint_other_charges;
    private ConstraintLayout constraint_txn_note;
    private AppCompatTextView txv_label_transfer_amount;
    private AppCompatTextView txv_label_deposit_amount;
    private AppCompatTextView txv_label_hold_amount;
    private AppCompatTextView txv_label_other_charges;
    private AppCompatTextView txv_label_transfer_amount_value;
    private AppCompatTextView txv_label_deposit_amount_value;
    private AppCompatTextView txv_label_amount_dollar_value;
    private AppCompatTextView txv_label_hold_amount_value;
    private AppCompatTextView txv_label_other_charges_value;
    private AppCompatImageView transfer_amount_info, transfer_hold_amount_info, transfer_other_charges_info;
    /**
     * Remittance part of the response, taken at the start of bindOrderDetails and used for the tcs
     * fee scan.
     */
    private com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.ProOrderSummary remittanceObjectData;
    private AppCompatTextView txvOrderNoLabel, txvOrderNoValue, txvOrderNoValueForUpi, txvTxnIdValueForUpi;
    private LinearLayout linearLayoutLrs, linearLayoutUpiOrderNumber, linearLayoutUpiTrxnId;
    /**
     * Derived rupee totals written by bindOrderDetails: standard charges are the sum of three
     * charge parts and the hold is the hold amount plus the additional hold.
     */
    private double standardChargesAmount, hold_amount;
    private AppCompatTextView txv_label_deposit_amount_value_funding;
    /**
     * Working values from the last response; each branch in bindOrderDetails resets them to 0.0
     * when its source object is absent, and a 0.0 value hides the matching row in the
     * add_funds_with_remittance layout.
     */
    double upiFundingAmount = 0.0, totalTransferAmount = 0.0, totalDepositAmountRs = 0.0, totalDepositAmountDollar = 0.0;
    /**
     * Stays "0.0" until a response supplies a non-null rate, and keeps the previous value if a
     * later response has none.
     */
    String ConversionRateUsdToInr = "0.0";
    /**
     * Empty string means no UPI transaction id; it is set to "" whenever the UPI component or its
     * id or amount is missing.
     */
    String transactionId = "";
    /**
     * Payee and payer VPAs are both set or both cleared, so one present VPA without the other
     * leaves both empty and hides both rows in only_add_funds.
     */
    String payeeVpa = "";
    String payerVpa = "";
    private CardView cardRecyclerOrderHistoryForDepositGoal;
    private AppCompatButton btnGoTo;
    /**
     * viewType null means the plain detail mode with a working back arrow and back key; any
     * non-null value turns both off in favour of btnGoTo.
     */
    private String viewType,orderNumber;
    /**
     * Set from the userVisible flag of the tcs fee entry. It decides whether the note, hold and
     * charges rows show for Submitted and Processing. It is not reset between responses, so a
     * response with no tcs fee keeps the earlier value.
     */
    private boolean isUserVisible=false;

    // Accessors used by DetailsToggleClickListener to expand and collapse the order history.
    public static ConstraintLayout getDetailsCard(NewGenStatusOrderDetailsPaymentsActivity activity) {
        return activity.cldetailsCard;
    }

    public static AppCompatImageView getOrderHistoryArrow(NewGenStatusOrderDetailsPaymentsActivity activity) {
        return activity.imgArrowOrderHistory;
    }

    /**
     * Lets code outside the activity read the display mode, for example to match its behaviour to
     * the same mode.
     */
    public static String getViewType(NewGenStatusOrderDetailsPaymentsActivity activity) {
        return activity.viewType;
    }

    /**
     * The back key closes the screen only when no viewType extra was given. In the button modes
     * the press is ignored, so btnGoTo or the toolbar arrow is the only way out.
     */
    @Override
    public void onBackPressed() {
        try {
            // A null viewType is the plain mode; any other value, including one btnGoTo does not
            // handle, blocks the back key.
            if(viewType==null)
                super.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before initToolbar and bindViews call findViewById.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_gen_order_details_payment_activity);
        // Taken before fetchOrderDetails, which calls into it.
        repository = RestRepository.getInstance();
        try {
            // Each extra is read only when present, so missing keys keep the field defaults: ""
            // for orderId and fromType, null for orderNumber and viewType.
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("orderId")) {
                    orderId = getIntent().getStringExtra("orderId");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("productType")) {
                    fromType = getIntent().getStringExtra("productType");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("orderNumber")) {
                    orderNumber = getIntent().getStringExtra("orderNumber");
                }
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("viewType")) {
                    // viewType must be known before bindViews, which picks the button mode from
                    // it.
                    viewType = getIntent().getStringExtra("viewType");
                }
            }
            // Start with an empty list so the field is non-null before any response arrives.
            arrayListOrderHistoryChild = new ArrayList<>();
            // initToolbar must run before bindViews, because bindViews changes backButton
            // visibility and that field is assigned only in initToolbar.
            initToolbar();
            bindViews();
            // Starts the first request; the progress overlay stays up until onComplete or onError2
            // hides it.
            fetchOrderDetails();
        } catch (Exception e) {
            // Any failure during setup is rethrown unchecked, so a broken layout or extra ends the
            // activity instead of leaving a half-built screen.
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks up every content view, sets the button mode from viewType, and attaches click
     * listeners for the info sheets, reload and btnGoTo.
     */
    public void bindViews() {

        image_error_payments = (ImageView) findViewById(R.id.image_error_payments);
        txvProcessingError = (AppCompatTextView) findViewById(R.id.txv_processing_error);
        txvErrorMessage = (AppCompatTextView) findViewById(R.id.txv_error_message);
        progressBarOrderDetails = (FrameLayout) findViewById(R.id.progress_overlay);
        recyclerOrderHistory = (RecyclerView) findViewById(R.id.recyclerOrderHistory);
        cldetailsCard = (ConstraintLayout) findViewById(R.id.cldetailsCard);
        cardOpenHistory = (ConstraintLayout) findViewById(R.id.cardOpenHistory);
        imgArrowOrderHistory = (AppCompatImageView) findViewById(R.id.img_arrow_order_history_list);
        txvOpenCloseOrderHistory = (AppCompatTextView) findViewById(R.id.txv_open_close_order_history);
        btnReloadCommon = findViewById(R.id.btn_reload_common);
        constraintNoDataNullCommon = (ConstraintLayout) findViewById(R.id.constraint_common_no_data_null);
        main_card = (ConstraintLayout) findViewById(R.id.main_card);
        constraint_depopsit_amount_funding= findViewById(R.id.constraint_depopsit_amount_funding);
        constraint_transfer_amount= findViewById(R.id.constraint_transfer_amount);
        constraint_depopsit_amount= findViewById(R.id.constraint_depopsit_amount);
        constraint_hold_amount= findViewById(R.id.constraint_hold_amount);
        constraint_other_charges= findViewById(R.id.constraint_other_charges);
        constraint_txn_note= findViewById(R.id.constraint_txn_note);
        txv_label_transfer_amount = findViewById(R.id.txv_label_transfer_amount);
        txv_label_deposit_amount = findViewById(R.id.txv_label_deposit_amount);
        txv_label_hold_amount = findViewById(R.id.txv_label_hold_amount);
        txv_label_other_charges = findViewById(R.id.txv_label_other_charges);
        txv_label_transfer_amount_value = findViewById(R.id.txv_label_transfer_amount_value);
        txv_label_deposit_amount_value = findViewById(R.id.txv_label_deposit_amount_value);
        txv_label_amount_dollar_value = findViewById(R.id.txv_label_amount_dollar_value);
        txv_label_hold_amount_value = findViewById(R.id.txv_label_hold_amount_value);
        txv_label_other_charges_value = findViewById(R.id.txv_label_other_charges_value);
        transfer_amount_info = findViewById(R.id.transfer_amount_info);
        transfer_hold_amount_info = findViewById(R.id.transfer_hold_amount_info);
        transfer_other_charges_info = findViewById(R.id.transfer_other_charges_info);
        txvOrderNoValue = findViewById(R.id.txvOrderNoValue);
        txvOrderNoLabel = findViewById(R.id.txvOrderNoLabel);
        linearLayoutLrs = findViewById(R.id.linearLayoutLrs);
        linearLayoutUpiOrderNumber = findViewById(R.id.linearLayoutUpiOrderNumber);
        linearLayoutUpiTrxnId = findViewById(R.id.linearLayoutUpiTrxnId);
        txvOrderNoValueForUpi = findViewById(R.id.txvOrderNoValueForUpi);
        txvTxnIdValueForUpi = findViewById(R.id.txvTxnIdValueForUpi);
        txv_label_deposit_amount_value_funding= findViewById(R.id.txv_label_deposit_amount_value_funding);
        cardRecyclerOrderHistoryForDepositGoal= findViewById(R.id.cardRecyclerOrderHistoryForDepositGoal);
        btnGoTo= findViewById(R.id.btnGoTo);
        // Three named modes are matched case-insensitively. Each one hides the history card and
        // the back arrow and shows btnGoTo with its own label. Any other value, or null, falls to
        // the default branch.
        if(viewType!=null&&viewType.equalsIgnoreCase("MoneyTransferAddFunds")) {
            cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.GONE);
            // Hiding the arrow together with onBackPressed ignoring the key means btnGoTo is the
            // only exit in these modes.
            backButton.setVisibility(View.GONE);
            btnGoTo.setVisibility(View.VISIBLE);
            btnGoTo.setText(getResources().getString(R.string.go_back_to_money_transfer));
        }
        else if(viewType!=null && viewType.equalsIgnoreCase("StatusError")) {
            cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            btnGoTo.setVisibility(View.VISIBLE);
            btnGoTo.setText(getResources().getString(R.string.retry_payment));
        }
        else if(viewType!=null && viewType.equalsIgnoreCase("lrs_upi")) {
            cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.GONE);
            backButton.setVisibility(View.GONE);
            btnGoTo.setVisibility(View.VISIBLE);
            btnGoTo.setText(getResources().getString(R.string.add_funds_to_buying_power));
        }
        else {
            // In the default mode btnGoTo keeps whatever visibility the layout gives it, since
            // this branch does not change it.
            backButton.setVisibility(View.VISIBLE);
            cardRecyclerOrderHistoryForDepositGoal.setVisibility(View.VISIBLE);
        }

        // Tapping the transfer row opens the deposit-amount info sheet. DebouncedClickListener
        // delivers taps through onDebouncedClick, which keeps quick repeat taps from stacking
        // sheets.
        constraint_transfer_amount.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View view) {
                try {
                    DepositAmountInfoSheet depositAmountInfoSheet = new DepositAmountInfoSheet();
                    // The sheet is shown before its empty argument Bundle is attached, so it gets
                    // no data from this screen.
                    depositAmountInfoSheet.show(getSupportFragmentManager(), depositAmountInfoSheet.getTag());
                    Bundle bb = new Bundle();
                    depositAmountInfoSheet.setArguments(bb);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The hold row opens the temporary-hold info dialog. In only_add_funds this row shows the
        // payer VPA, and updateOnlyAddFundsStatusViews makes it non-clickable.
        constraint_hold_amount.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View view) {
                try {
                    TemporaryHoldInfoDialog depositAmountInfoSheet = new TemporaryHoldInfoDialog();
                    depositAmountInfoSheet.show(getSupportFragmentManager(), depositAmountInfoSheet.getTag());
                    Bundle bb = new Bundle();
                    depositAmountInfoSheet.setArguments(bb);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // The other-charges row opens the standard-charges sheet. In only_add_funds it shows the
        // payee VPA and is made non-clickable there.
        constraint_other_charges.setOnClickListener(new DebouncedClickListener(){
            @Override
            public void onDebouncedClick(View view) {
                try {
                    StandardChargesInfoSheet depositAmountInfoSheet = new StandardChargesInfoSheet();
                    depositAmountInfoSheet.show(getSupportFragmentManager(), depositAmountInfoSheet.getTag());
                    Bundle bb = new Bundle();
                    depositAmountInfoSheet.setArguments(bb);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        // Reload from the no-data layout repeats the same request with the same orderId. Errors
        // from starting it are only logged.
        btnReloadCommon.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    try {
                        fetchOrderDetails();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Exits according to the mode: MoneyTransferAddFunds and StatusError just finish, and
        // lrs_upi also sets result code 12 for the caller.
        btnGoTo.setOnClickListener(new DebouncedClickListener(){

            @Override
            public void onDebouncedClick(View view) {
                // Because && binds tighter than ||, the StatusError test runs whenever the first
                // test is false, including when viewType is null.
                if(viewType!=null&&viewType.equalsIgnoreCase("MoneyTransferAddFunds")||viewType.equalsIgnoreCase("StatusError") ){
                    finish();
                }
                else if(viewType!=null&&viewType.equalsIgnoreCase("lrs_upi")){
                    // Result code 12 is returned to the starting activity only in lrs_upi mode,
                    // and it must be set before finish() so the caller receives it.
                    setResult(12);
                    finish();
                }
            }
        });
    }

    /**
     * Binds the shared toolbar views and wires the back arrow. It hides the logo, the text link,
     * the step icon and both header texts.
     */
    public void initToolbar() {
        viewBlank = findViewById(R.id.view_blank);
        completeLater = (TextView) findViewById(R.id.navigation_text);
        backButton = (ImageView) findViewById(R.id.back);
        headerTitle = (TextView)findViewById(R.id.common_header);
        subTitle = (TextView)findViewById(R.id.common_header_content);
        circleLogo = (ImageView)findViewById(R.id.common_step_icon);
        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The toolbar arrow closes the screen directly and does not pass through
                // onBackPressed, so it works whenever it is visible.
                finish();
            }
        });
        image_logo = (ImageView) findViewById(R.id.image_logo);
        // All header pieces start hidden. This activity shows its status through the status image
        // and texts set by the status methods instead.
        image_logo.setVisibility(View.GONE);
        completeLater.setVisibility(View.GONE);
        circleLogo.setVisibility(View.GONE);
        headerTitle.setVisibility(View.GONE);
        subTitle.setVisibility(View.GONE);

        // The title and subtitle get their error texts even while hidden, so showing the views
        // later would show this wording.
        headerTitle.setText(getResources().getString(R.string.transaction_processing_error));
        subTitle.setText(getResources().getString(R.string.error_in_payments_description));
    }


    /**
     * Shows the progress overlay and asks the repository for the details of orderId. The reply
     * arrives asynchronously on onComplete or onError2, which both hide the overlay.
     */
    public void fetchOrderDetails() {
        progressBarOrderDetails.setVisibility(View.VISIBLE);
        // The device time zone id is sent with the request, presumably so times come back in the
        // user's zone.
        String deviceTimeZone = AppDateUtils.getDeviceTimeZoneId();
        repository.getOrderDetails(
                NewGenStatusOrderDetailsPaymentsActivity.this,
                orderId,
                deviceTimeZone
        );
    }

    /**
     * The repository calls this when the details endpoint ends without data to show; it swaps the
     * main card for the no-data layout with its reload button.
     */
    @Override
    public void onComplete(String apiName, String fromWhere) {
        progressBarOrderDetails.setVisibility(View.GONE);
        // This switch uses fromWhere, while onError2 switches on apiName, so the endpoint string
        // must arrive in that parameter here.
        switch (fromWhere) {
            case "v1/order/details/":
                try {
                    ViewUtils.hideFirstShowSecond(main_card, constraintNoDataNullCommon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Parsed details for "v1/order/details/" arrive here. With data, the main card is shown and
     * filled; a null response or null data shows the no-data layout instead.
     */
    @Override
    public void onError2(Object response, String apiName) {
        switch (apiName) {
            case "v1/order/details/":
                try {
                    // The overlay is hidden first so that it clears even if later steps throw into
                    // the catch below.
                    progressBarOrderDetails.setVisibility(View.GONE);
                    if (response != null) {
                        // The response must be an OrderDetailsResponse; any other type throws
                        // ClassCastException, which the catch only logs.
                        proOrderDetailsResponse = (com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse) response;
                        if (proOrderDetailsResponse.getData() != null) {
                            // Show the card before binding, so the values set by bindOrderDetails
                            // are visible.
                            ViewUtils.showLayoutHideOptional(main_card, constraintNoDataNullCommon);
                            // Amounts and status views are bound before the history list. An
                            // exception escaping bindOrderDetails skips the toggle listener and
                            // the history list.
                            bindOrderDetails();
                            try {
                                // A new toggle listener replaces the old one on every response, so
                                // reloads do not stack listeners on cardOpenHistory.
                                cardOpenHistory.setOnClickListener(new DetailsToggleClickListener(this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // History is filled only when the list object exists; an empty list
                            // passes here and is then skipped inside populateOrderHistory.
                            if (proOrderDetailsResponse.getData().getOrderHistory() != null) {
                                populateOrderHistory(proOrderDetailsResponse);
                            }

                        } else {
                            ViewUtils.hideFirstShowSecond(main_card, constraintNoDataNullCommon);
                        }
                    } else {
                        ViewUtils.hideFirstShowSecond(main_card, constraintNoDataNullCommon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns the stored response into screen values. It reads the tcs visibility flag, fills the
     * amount, VPA and transaction fields, and then lays out the card by order type. The status
     * method for that type runs first and the amount checks after, so the amount checks decide the
     * final visibility of the rows they touch.
     */
    public void bindOrderDetails() {
        remittanceObjectData = proOrderDetailsResponse.getData().getRemittanceObject();

        // Scans every fee entry, and the last one whose code is "tcs" (any case) decides
        // isUserVisible. With no tcs entry the flag keeps its earlier value. This loop sits
        // outside the try below, so a null fee code throws into onError2's catch.
        if (remittanceObjectData != null && remittanceObjectData.getFeesDetails() != null) {
            for (int i = 0; i < remittanceObjectData.getFeesDetails().size(); i++) {
                if (proOrderDetailsResponse.getData().getRemittanceObject().getFeesDetails().get(i).getCode().equalsIgnoreCase("tcs"))
                    isUserVisible=remittanceObjectData.getFeesDetails().get(i).isUserVisible();
            }
        }
        try {
            // The rate is copied only when present; no shown code reads it afterwards.
            if(proOrderDetailsResponse.getData().getConversionRateUsdToInr() != null)
                ConversionRateUsdToInr = proOrderDetailsResponse.getData().getConversionRateUsdToInr();

            // The UPI part is used only when the component, its txnId and its amount are all
            // present; otherwise the id and the funding amount are reset.
            if(proOrderDetailsResponse.getData().getUpiComponent() != null &&
                    proOrderDetailsResponse.getData().getUpiComponent().getTxnId() != null &&
                    proOrderDetailsResponse.getData().getUpiComponent().getAmount() != null) {
                // The two VPAs are kept only as a pair; if either one is null, both are cleared.
                if ((proOrderDetailsResponse.getData().getUpiComponent().getPayeeVpa()) != null &&
                        proOrderDetailsResponse.getData().getUpiComponent().getPayerVpa() != null) {
                    payeeVpa   = proOrderDetailsResponse.getData().getUpiComponent().getPayeeVpa();
                    payerVpa   = proOrderDetailsResponse.getData().getUpiComponent().getPayerVpa();
                }else {
                    payeeVpa   = "";
                    payerVpa   = "";
                }

                transactionId = proOrderDetailsResponse.getData().getUpiComponent().getTxnId();

                // The amount arrives as a string, for example "2500.50" becomes 2500.5. A
                // non-numeric value throws NumberFormatException, which skips every later step to
                // the catch, so the amounts and layout below are not updated.
                upiFundingAmount = Double.parseDouble(proOrderDetailsResponse.getData().getUpiComponent().getAmount());
            }else {
                transactionId = "";
                upiFundingAmount = 0.0;
            }

            // With no remittance object, all five remittance figures reset to 0.0, which hides
            // their rows in the add_funds_with_remittance layout.
            if (proOrderDetailsResponse.getData().getRemittanceObject() != null) {
                totalTransferAmount = proOrderDetailsResponse.getData().getRemittanceObject().getTotalTransferAmount();
                totalDepositAmountRs = proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmount();
                // The dollar total also arrives as a string. Double.parseDouble throws on null or
                // non-numeric text, and the catch at the end then skips the charges, the hold and
                // all layout work.
                totalDepositAmountDollar = Double.parseDouble(proOrderDetailsResponse.getData().getRemittanceObject().getTotalDepositAmountDollar());

                if (proOrderDetailsResponse.getData().getRemittanceObject().getStandardCharges() != null) {
                    // Charges are the sum of three parts; for example transfer 150.0 + service
                    // 50.0 + tax 36.0 gives 236.0 for the charges row.
                    standardChargesAmount =
                            proOrderDetailsResponse.getData().getRemittanceObject().getStandardCharges().getTransferCharge() +
                                    proOrderDetailsResponse.getData().getRemittanceObject().getStandardCharges().getServiceCharge() +
                                    proOrderDetailsResponse.getData().getRemittanceObject().getStandardCharges().getTaxCharge();
                } else {
                    standardChargesAmount = 0.0;
                }

                // Without a temp-hold object the hold is 0.0, which hides the hold row for
                // add_funds_with_remittance.
                if (proOrderDetailsResponse.getData().getRemittanceObject().getTempHoldObject() != null) {
                    com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.TempHoldDetails temphold = proOrderDetailsResponse.getData().getRemittanceObject().getTempHoldObject();
                    double valueZero = 0.0;
                    if(temphold.getAdditionalHoldAmount() == valueZero)
                        temphold.getAlternateHoldAmount();

                    // The shown hold is the base hold plus the additional hold, for example 1000.0
                    // + 200.0 = 1200.0; with no additional hold it equals the base hold.
                    hold_amount = temphold.getHoldAmount() + temphold.getAdditionalHoldAmount();
                } else {
                    hold_amount = 0.0;
                }

            } else {
                totalTransferAmount = 0.0;
                totalDepositAmountRs = 0.0;
                totalDepositAmountDollar = 0.0;
                hold_amount = 0.0;
                standardChargesAmount = 0.0;
            }


            // Three order types are matched case-insensitively; a null or unknown type leaves the
            // card as the layout defines it, with no status image or texts set.
            if (proOrderDetailsResponse.getData().getOrderType() != null) {
                if (proOrderDetailsResponse.getData().getOrderType().equalsIgnoreCase("only_add_funds")) {
                    // Pure UPI funding: the status method shows the funding, payer and payee rows,
                    // and the checks below may then hide them when the amount or VPAs are empty.
                    updateOnlyAddFundsStatusViews();
                    linearLayoutLrs.setVisibility(View.VISIBLE);
                    // In this mode the main order-number row is reused with a UPI-transaction-id
                    // label, yet it is filled with the order number.
                    txvOrderNoLabel.setText(getResources().getString(R.string.upi_transaction_id));
                    linearLayoutUpiOrderNumber.setVisibility(View.GONE);
                    linearLayoutUpiTrxnId.setVisibility(View.GONE);

                    // A zero funding amount hides the funding row even after the status method
                    // made it visible.
                    if (upiFundingAmount != 0.0) {
                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);

                        txv_label_deposit_amount_value_funding.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(upiFundingAmount));
                    } else
                        constraint_depopsit_amount_funding.setVisibility(View.GONE);

                    txvOrderNoValue.setText(proOrderDetailsResponse.getData().getOrderNumber());

                    // The hold row is reused for the payer VPA; its label was changed to the
                    // from-payer text by updateOnlyAddFundsStatusViews.
                    if (payerVpa != null && !payerVpa.equalsIgnoreCase("")) {
                        constraint_hold_amount.setVisibility(View.VISIBLE);

                        txv_label_hold_amount_value.setText(payerVpa);
                    } else
                        constraint_hold_amount.setVisibility(View.GONE);

                    // The other-charges row is reused for the payee VPA, under the to-payee label
                    // set by the status method.
                    if (payeeVpa != null && !payeeVpa.equalsIgnoreCase("")) {
                        constraint_other_charges.setVisibility(View.VISIBLE);

                        txv_label_other_charges_value.setText(payeeVpa);
                    } else
                        constraint_other_charges.setVisibility(View.GONE);
                } else if (proOrderDetailsResponse.getData().getOrderType().equalsIgnoreCase("only_remittance")) {
                    // Remittance only: after the status method sets visibility, every amount value
                    // is written without zero checks, so visible rows can show 0.00.
                    updateRemittanceStatusViews();
                    linearLayoutLrs.setVisibility(View.VISIBLE);
                    linearLayoutUpiOrderNumber.setVisibility(View.GONE);
                    linearLayoutUpiTrxnId.setVisibility(View.GONE);
                    txvOrderNoValue.setText(proOrderDetailsResponse.getData().getOrderNumber());

                    txv_label_transfer_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(totalTransferAmount));
                    txv_label_deposit_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(totalDepositAmountRs));
                    // The dollar figure sits in parentheses beside the rupee deposit, formatted by
                    // NumberFormatUtils.formatCurrencyUsd.
                    txv_label_amount_dollar_value.setText("(" + NumberFormatUtils.formatCurrencyUsd(totalDepositAmountDollar) + ")");
                    txv_label_hold_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(hold_amount));

                    txv_label_other_charges_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(standardChargesAmount));
                } else if (proOrderDetailsResponse.getData().getOrderType().equalsIgnoreCase("add_funds_with_remittance")) {
                    // UPI funding combined with a remittance. The UPI order-number and
                    // transaction-id rows replace the main order-number row, and each amount row
                    // is then shown only when its value is non-zero.
                    updateUpiStatusViews();

                    linearLayoutLrs.setVisibility(View.GONE);
                    linearLayoutUpiOrderNumber.setVisibility(View.VISIBLE);
                    linearLayoutUpiTrxnId.setVisibility(View.VISIBLE);

                    if (upiFundingAmount != 0.0) {
                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);

                        txv_label_deposit_amount_value_funding.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(upiFundingAmount));
                    } else
                        constraint_depopsit_amount_funding.setVisibility(View.GONE);

                    txvOrderNoValueForUpi.setText(proOrderDetailsResponse.getData().getOrderNumber());

                    // An empty transaction id is shown as "-" so the row never appears blank.
                    if (transactionId != null && !transactionId.equalsIgnoreCase("")) {
                        txvTxnIdValueForUpi.setText(transactionId);
                    } else
                        txvTxnIdValueForUpi.setText("-");

                    // These zero checks run after updateUpiStatusViews and override its choices,
                    // for example a Submitted order with a 0.0 transfer total still hides the
                    // transfer row.
                    if (totalTransferAmount != 0.0) {
                        constraint_transfer_amount.setVisibility(View.VISIBLE);

                        txv_label_transfer_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(totalTransferAmount));
                    } else
                        constraint_transfer_amount.setVisibility(View.GONE);

                    if (totalDepositAmountRs != 0.0) {
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        txv_label_deposit_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(totalDepositAmountRs));
                    } else
                        constraint_depopsit_amount.setVisibility(View.GONE);

                    // The rupee deposit and the dollar figure share one row, and this later check
                    // decides it: a rupee total of 5000.0 with a dollar total of 0.0 ends with the
                    // row hidden.
                    if (totalDepositAmountDollar != 0.0) {
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        txv_label_amount_dollar_value.setText("(" + NumberFormatUtils.formatCurrencyUsd(totalDepositAmountDollar) + ")");
                    } else
                        constraint_depopsit_amount.setVisibility(View.GONE);

                    // The hold and charges rows can come back here even when updateUpiStatusViews
                    // hid them for a false isUserVisible, because a non-zero amount makes them
                    // visible again.
                    if (hold_amount != 0.0) {
                        constraint_hold_amount.setVisibility(View.VISIBLE);

                        txv_label_hold_amount_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(hold_amount));
                    } else
                        constraint_hold_amount.setVisibility(View.GONE);

                    if (standardChargesAmount != 0.0) {
                        constraint_other_charges.setVisibility(View.VISIBLE);

                        txv_label_other_charges_value.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatTwoDecimals(standardChargesAmount));
                    } else
                        constraint_other_charges.setVisibility(View.GONE);
                }
            }
        } catch (NumberFormatException e) {
            // Parse failures and any other exception end binding at the failing step. Fields set
            // before that step keep their new values, and views not reached keep their previous
            // state.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status layout for add_funds_with_remittance orders. Each known status, matched
     * case-insensitively, sets the image, status-bar and strip colour, the two texts and the
     * starting row visibility, and bindOrderDetails then adjusts the rows by amount. Any other
     * status leaves the views untouched.
     */
    public void updateUpiStatusViews() {
        try {
            if (proOrderDetailsResponse.getData().getStatusDetails() != null) {
                if (proOrderDetailsResponse.getData().getStatusDetails().getStatus() != null) {
                    // Submitted and Processing share the blue delay look and differ only in their
                    // texts.
                    if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Submitted")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_delayed));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                        txvErrorMessage.setText(getString(R.string.your_transection_is_submitted_desc));
                        txvProcessingError.setText(getString(R.string.your_transection_is_submitted));

                        // Funding, transfer and deposit rows always start visible for an
                        // in-progress order in this mode.
                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);


                        // isUserVisible must already be set from the tcs fee, which
                        // bindOrderDetails does before calling this method. The flag shows or
                        // hides the note, hold and charges rows together.
                        if(isUserVisible)
                        {
                            constraint_txn_note.setVisibility(View.VISIBLE);
                            constraint_hold_amount.setVisibility(View.VISIBLE);
                            constraint_other_charges.setVisibility(View.VISIBLE);
                        }
                        else {
                            constraint_txn_note.setVisibility(View.GONE);
                            constraint_hold_amount.setVisibility(View.GONE);
                            constraint_other_charges.setVisibility(View.GONE);
                        }

                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processing")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_delayed));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                        txvErrorMessage.setText(getString(R.string.you_will_receive_notification));
                        txvProcessingError.setText(getString(R.string.your_transection_is_processing));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        if(isUserVisible) {
                            constraint_txn_note.setVisibility(View.VISIBLE);
                            constraint_hold_amount.setVisibility(View.VISIBLE);
                            constraint_other_charges.setVisibility(View.VISIBLE);
                        }
                        else {
                            constraint_txn_note.setVisibility(View.GONE);
                            constraint_hold_amount.setVisibility(View.GONE);
                            constraint_other_charges.setVisibility(View.GONE);
                        }
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processed")) {
                        // Processed and Successful use the green success look. They relabel the
                        // charges row, always hide the hold and note rows, and always show the
                        // charges row.
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_approved_success));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        txvErrorMessage.setText(getString(R.string.your_buying_power_is_updated_desc));
                        txvProcessingError.setText(getString(R.string.your_buying_power_is_updated));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        // Replaces the layout's charges label with the shorter charges text for
                        // finished orders.
                        txv_label_other_charges.setText(getString(R.string.charges));

                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);

                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Successful")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_approved_success));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        txvErrorMessage.setText(getString(R.string.your_transaction_was_successful_desc));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_successful));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        txv_label_other_charges.setText(getString(R.string.charges));

                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Failed")) {
                        // Failed uses the red look and keeps only the funding and transfer rows;
                        // the later amount checks in bindOrderDetails can still show others when
                        // their amounts are non-zero.
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_faild));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_EA3636);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
                        txvErrorMessage.setText(getString(R.string.we_are_sorry_the_bank));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_rejected));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.GONE);
                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.GONE);
                        constraint_txn_note.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status layout for only_remittance orders. It follows the same status table as
     * updateUpiStatusViews, but it hides the UPI funding row for every status. bindOrderDetails
     * applies no amount checks afterwards, so the visibility set here is final.
     */
    public void updateRemittanceStatusViews() {
        try {
            if (proOrderDetailsResponse.getData().getStatusDetails() != null) {
                if (proOrderDetailsResponse.getData().getStatusDetails().getStatus() != null) {
                    if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Submitted")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_delayed));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                        txvErrorMessage.setText(getString(R.string.your_transection_is_submitted_desc));
                        txvProcessingError.setText(getString(R.string.your_transection_is_submitted));

                        // A remittance-only order has no UPI funding, so the funding row is hidden
                        // for each status here.
                        constraint_depopsit_amount_funding.setVisibility(View.GONE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);


                        // The tcs flag shows or hides the note, hold and charges rows together,
                        // the same way as in the UPI variant.
                        if(isUserVisible) {
                            constraint_txn_note.setVisibility(View.VISIBLE);
                            constraint_hold_amount.setVisibility(View.VISIBLE);
                            constraint_other_charges.setVisibility(View.VISIBLE);
                        }
                        else {
                            constraint_txn_note.setVisibility(View.GONE);
                            constraint_hold_amount.setVisibility(View.GONE);
                            constraint_other_charges.setVisibility(View.GONE);
                        }


                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processing")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_delayed));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                        txvErrorMessage.setText(getString(R.string.you_will_receive_notification));
                        txvProcessingError.setText(getString(R.string.your_transection_is_processing));

                        constraint_depopsit_amount_funding.setVisibility(View.GONE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        if(isUserVisible) {
                            constraint_txn_note.setVisibility(View.VISIBLE);
                            constraint_hold_amount.setVisibility(View.VISIBLE);
                            constraint_other_charges.setVisibility(View.VISIBLE);
                        }
                        else {
                            constraint_txn_note.setVisibility(View.GONE);
                            constraint_hold_amount.setVisibility(View.GONE);
                            constraint_other_charges.setVisibility(View.GONE);
                        }
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Processed")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_approved_success));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        txvErrorMessage.setText(getString(R.string.your_buying_power_is_updated_desc));
                        txvProcessingError.setText(getString(R.string.your_buying_power_is_updated));

                        constraint_depopsit_amount_funding.setVisibility(View.GONE);
                        txv_label_other_charges.setText(getString(R.string.charges));

                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Successful")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_approved_success));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        txvErrorMessage.setText(getString(R.string.your_transaction_was_successful_desc));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_successful));

                        constraint_depopsit_amount_funding.setVisibility(View.GONE);
                        txv_label_other_charges.setText(getString(R.string.charges));

                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.VISIBLE);

                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Failed")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_faild));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_EA3636);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
                        txvErrorMessage.setText(getString(R.string.we_are_sorry_the_bank));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_rejected));

                        // A failed remittance shows only the transfer row; the deposit, hold,
                        // charges and note rows are hidden.
                        constraint_depopsit_amount_funding.setVisibility(View.GONE);
                        constraint_transfer_amount.setVisibility(View.VISIBLE);
                        constraint_depopsit_amount.setVisibility(View.GONE);
                        constraint_hold_amount.setVisibility(View.GONE);
                        constraint_other_charges.setVisibility(View.GONE);
                        constraint_txn_note.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Status layout for only_add_funds orders. Only Submitted, Successful and Failed are handled,
     * so a Processing or Processed status leaves the image, colours and texts unset. Each case
     * turns the hold and charges rows into plain payer and payee rows.
     */
    public void updateOnlyAddFundsStatusViews() {
        try {
            if (proOrderDetailsResponse.getData().getStatusDetails() != null) {
                if (proOrderDetailsResponse.getData().getStatusDetails().getStatus() != null) {
                    if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Submitted")) {
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_delayed));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
                        txvErrorMessage.setText(getString(R.string.your_transection_is_submitted_desc));
                        txvProcessingError.setText(getString(R.string.your_transection_is_submitted));

                        // Only the funding, payer and payee rows start visible; transfer, deposit
                        // and note rows do not apply to pure funding.
                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.GONE);
                        constraint_depopsit_amount.setVisibility(View.GONE);
                        constraint_hold_amount.setVisibility(View.VISIBLE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);

                        // setOnClickListener in bindViews made these rows clickable, and this
                        // call, which runs after it, turns that off so the reused VPA rows do not
                        // open the hold or charges sheets. Setting a listener on them again
                        // afterwards would make them clickable again.
                        constraint_hold_amount.setClickable(false);
                        constraint_other_charges.setClickable(false);

                        // The relabelled rows then receive the VPAs in bindOrderDetails, which
                        // runs after this method.
                        txv_label_hold_amount.setText(getString(R.string.from_payer));
                        txv_label_other_charges.setText(getString(R.string.to_payee));

                        // The info icons are hidden because the rows no longer open info sheets in
                        // this mode.
                        transfer_hold_amount_info.setVisibility(View.GONE);
                        transfer_other_charges_info.setVisibility(View.GONE);
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Successful")) {
                        // Successful differs from Submitted only in the green look and the success
                        // texts; the row setup is the same.
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_approved_success));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
                        txvErrorMessage.setText(getString(R.string.your_transaction_was_successful_desc));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_successful));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.GONE);
                        constraint_depopsit_amount.setVisibility(View.GONE);
                        constraint_hold_amount.setVisibility(View.VISIBLE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);

                        constraint_hold_amount.setClickable(false);
                        constraint_other_charges.setClickable(false);

                        txv_label_hold_amount.setText(getString(R.string.from_payer));
                        txv_label_other_charges.setText(getString(R.string.to_payee));

                        transfer_hold_amount_info.setVisibility(View.GONE);
                        transfer_other_charges_info.setVisibility(View.GONE);
                    } else if (proOrderDetailsResponse.getData().getStatusDetails().getStatus().equalsIgnoreCase("Failed")) {
                        // Failed keeps the same payer and payee rows as the other statuses, with
                        // the red look and the rejection texts.
                        image_error_payments.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_transfer_faild));
                        AppDateUtils.applyStatusBarColor(this, R.color.bg_EA3636);
                        viewBlank.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
                        txvErrorMessage.setText(getString(R.string.we_are_sorry_the_bank));
                        txvProcessingError.setText(getString(R.string.your_transaction_was_rejected));

                        constraint_depopsit_amount_funding.setVisibility(View.VISIBLE);
                        constraint_transfer_amount.setVisibility(View.GONE);
                        constraint_depopsit_amount.setVisibility(View.GONE);
                        constraint_hold_amount.setVisibility(View.VISIBLE);
                        constraint_other_charges.setVisibility(View.VISIBLE);
                        constraint_txn_note.setVisibility(View.GONE);

                        constraint_hold_amount.setClickable(false);
                        constraint_other_charges.setClickable(false);

                        txv_label_hold_amount.setText(getString(R.string.from_payer));
                        txv_label_other_charges.setText(getString(R.string.to_payee));

                        transfer_hold_amount_info.setVisibility(View.GONE);
                        transfer_other_charges_info.setVisibility(View.GONE);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only the USR entries of the order status history are listed.
    public void populateOrderHistory(com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse proOrderDetailsResponse) {
        // Builds the history rows from the parameter, which shadows the field of the same name.
        // Each history group's orders are scanned, and only entries whose type is "USR" (any case)
        // become rows, with their date reformatted.
        try {
            // A fresh list on every call keeps rows from earlier responses out of the new adapter.
            arrayListOrderHistoryChild = new ArrayList<>();
            if (proOrderDetailsResponse.getData().getOrderHistory() != null && !proOrderDetailsResponse.getData().getOrderHistory().isEmpty()) {
                // With POSITION at 0 this check repeats the non-empty test just above.
                if (proOrderDetailsResponse.getData().getOrderHistory().size() > POSITION) {
                    // Nested loops flatten every group's orders into one list in response order. A
                    // group with a null orders list throws, and the outer catch then drops the
                    // whole history.
                    for (int i = 0; i < proOrderDetailsResponse.getData().getOrderHistory().size(); i++)
                        for (int j = 0; j < proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().size(); j++)
                            if (proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType() != null && !proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType().isEmpty()) {
                                // Entries with a null or empty type are skipped by the check
                                // before this one, so equalsIgnoreCase is never called on null
                                // here.
                                if (proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType().equalsIgnoreCase("USR")) {
                                    StatusHolder statusHolder = new StatusHolder();
                                    // The stamp is converted from the "yyyy-MM-dd
                                    // HH:mm:ss.SSSSSSZ" pattern to "dd MMM, yyyy hh:mm a" by
                                    // AppUtils.convertDateFormat; only type, status and this
                                    // formatted date are copied to each row.
                                    String dobString = AppUtils.convertDateFormat(proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getDateTime(), "yyyy-MM-dd HH:mm:ss.SSSSSSZ", "dd MMM, yyyy hh:mm a");
                                    statusHolder.setType(proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getType());
                                    statusHolder.setStatus(proOrderDetailsResponse.getData().getOrderHistory().get(i).getOrders().get(j).getStatus());
                                    statusHolder.setDateTime(dobString);

                                    arrayListOrderHistoryChild.add(statusHolder);
                                }
                            }
                }
                try {
                    // The adapter is set up even when no USR entries matched, in which case it
                    // gets an empty list and shows no rows.
                    cashTabStatusAdapter = new com.talvaren.android.data_controls.protradeAdapter.TransferStatusAdapter(this, "new",  arrayListOrderHistoryChild);
                    // Fixed size is declared and a vertical, non-reversed LinearLayoutManager is
                    // set before the adapter is attached.
                    recyclerOrderHistory.setHasFixedSize(true);
                    recyclerOrderHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recyclerOrderHistory.setAdapter(cashTabStatusAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Package-private access to the same details card that getDetailsCard returns, for code in
     * this package.
     */
    static ConstraintLayout getCldetailsCard(NewGenStatusOrderDetailsPaymentsActivity activity) {
        return activity.cldetailsCard;
    }

    /**
     * Package-private access to the history arrow, the same view getOrderHistoryArrow returns.
     */
    static AppCompatImageView getImgArrowOrderHistory(NewGenStatusOrderDetailsPaymentsActivity activity) {
        return activity.imgArrowOrderHistory;
    }
}
