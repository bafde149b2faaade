/*
 * Takes a funding amount and pays it by UPI, either as a collect request to a VPA or as an intent
 * handed to a UPI app, and for amounts above 100000 shows the default bank account's details for a
 * manual transfer. onCreate reads extras, builds header views, then payment views, and
 * loadFundingData fetches VPAs and bank accounts once a rate is known. Replies come back per
 * endpoint in onError2 or onComplete, and stepYes tells which step a reply belongs to. A Handler
 * loop re-posts mUPIPaymentChecker every 5000 ms until removed. The screenFrom extra picks the
 * onboarding KYC path or the one-time payment path.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.FundingToggleListener;
import com.talvaren.android.activity.protrade.activityBuyMarketOrder.TimeInForceToggleListener;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.ProOrderLauncher;
import com.talvaren.android.common_for_app.UpiRequestCodes;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.data_controls.protradeAdapter.buyMarkerOrderAdapter.PaymentModeAdapter;
import com.talvaren.android.parsing_pojoUtility.AmountRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.bank.account.BankAccountResponse;
import app.callback3.TickListener;
import order.OrderResponse;
import compat.ColorUtils;
import app.payment2.OrderDetails;
import app.payment2.UpiConfirmationRequest;
import app.transport.RequestBuilder;
import funding.RequestExtras;

import app.payment.order.PaymentOrderRequest;
import payment.PaymentResponse;
import app.response5.ApiResponse;
import schedule.PaymentScheduleResponse;
import stage.StageResponse;
import app.upi.VpaResponse;


import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements ApiCallback to receive repository replies, and TickListener and
 * ConversionRateCallback so that a tick or an arriving rate reruns loadFundingData.
 */
public class AccountFundingActivity extends BaseActivity implements ApiCallback, TickListener, AppUtils.ConversionRateCallback {
    /**
     * constraintChoosePayment holds the UPI choices, while constraintAccountDetails and
     * supportConstraintCard hold the manual transfer details; the amount decides which group is
     * visible, switching above 100000.
     */
    private ConstraintLayout constraintEnterFundingAmount, constraintChoosePayment, constraintAccountDetails, supportConstraintCard;
    private MaterialCardView cardTotalAmtNeeded;
    private MaterialRadioButton radioBankAccounts, radioButtonUPIApps;
    private AppCompatImageView copyAccountNumber, copyIFSCCode;
    private RecyclerView recyclerBankAccounts, recyclerUPIApps;
    private AppCompatEditText editTextAmount;
    private TextInputLayout textInputAmount;
    private AppCompatTextView labelAmount;
    private AppCompatTextView txvErrorUPILimit;
    private AppCompatImageView imgPlusNewBank, imgPlusNewUpi;
    private AppCompatTextView txvAddNewBank, txvAddNewBankUpi;
    private LinearLayout linearPoweredBy;
    private AppCompatTextView txvSupportTransferDetail;
    //Payment View Ids
    private Button btnPayNow;
    private FrameLayout progressBarAddFund;

    /**
     * chooseVpaAdapter renders arrayListVpaList in recyclerUPIApps, so any change to that list
     * must be followed by notifyDataSetChanged.
     */
    private PaymentModeAdapter chooseVpaAdapter, choosePaymentModeAdapter;
    //Bank Account Details
    private AppCompatTextView txvAccountNumberValue, txvIFSCCodeValue, txvAccountTypeValue, txvBankNameValue, txvAmountNeededValue;
    ConstraintLayout form;
    /**
     * Conversion rate stored by the last successful loadFundingData. It stays 0.0 until a rate
     * arrives, and isAmountValid caps amounts at 250000 times this value, so with 0.0 every
     * positive amount fails; with 83.0 the cap is 20750000.
     */
    private double ratesUSD;

    private TextView completeLater, headerTitle, subTitle;
    /**
     * Filled from the one-time payment reply; the order number goes with every status poll and is
     * passed on to the result screens.
     */
    private String upiOneTimePaymentOrderID = "", upiOneTimePaymentOrderNumber = "";
    private RestRepository repository;
    private ImageView backButton, image_logo, circleLogo;
    /**
     * Waiting overlay, made visible by every poll and hidden when onboarding confirmation succeeds
     * or its poll fails.
     */
    View commonSp;
    TextView spHeader, spHeaderContent;

    /**
     * txnId is written by the payment-creation reply, the UPI app result and the onboarding
     * initiate reply, and the latest writer wins before the poll reads it. responseCode,
     * approvalRefNo, Status and txnRef keep the raw key=value pieces of the UPI app result.
     * fundingAmount is comma-free once the views are built, and the two change ids are filled by
     * the save step before the payment order is created.
     */
    private String txnId = "",
            responseCode = "",
            approvalRefNo = "",
            Status = "",
            txnRef = "", from = "", fundingAmount = "", change_config_id = "", user_change_investment_id = "";
    /**
     * Read from the launch intent and only passed on to VPAConfirmationActivity.
     */
    private int requestCode = 0;
    /**
     * Shared by reference with chooseVpaAdapter; the VPA reply appends to it and loadFundingData
     * clears it before each refetch.
     */
    ArrayList<BankAccountItem> arrayListVpaList = new ArrayList<>();
    private AddFundsStockModel addFundsStockModel;
    /**
     * Goal details from the intent, used only for the goal flow; paymentScheduleId can be replaced
     * by the unfulfilled schedule reply before payment starts.
     */
    private String goalId,goalName,goalCategoryId,paymentScheduleId,paymentAmount,paymentType;
    PaymentScheduleResponse unfulfilledScheduleResponse;

    //Handler to check for the upi payment status
    private Handler mUPIPaymentHandler;
    /**
     * Delay in milliseconds between status polls, handed to Handler.postDelayed.
     */
    private int mInterval = 5000;
    /**
     * Names the step in flight. It is set just before a request and read when the reply comes
     * back, so one endpoint (the KYC one or the one-time payment one) can route replies to
     * different handling; clearing it on cancel makes later replies match no branch.
     */
    private String stepYes = "";

    /**
     * One poll: shows the waiting overlay, then for onBoarding posts a confirmation built from
     * orderNumber and txnId, and for pro, goal, money_transfer or tradesDashboard asks for the UPI
     * payment status; other flows send nothing but keep looping. mUPIPaymentHandler must exist
     * first, which startUpiStatusChecker ensures.
     */
    Runnable mUPIPaymentChecker = new Runnable() {
        @Override
        public void run() {
            try {
                commonSp.setVisibility(View.VISIBLE);
                if (from.equalsIgnoreCase("onBoarding")) {
                    // Set before the call so the KYC reply is routed to the vpa_confirmation
                    // branch of onError2.
                    stepYes = "vpa_confirmation";
                    repository.postToUrl(AccountFundingActivity.this,buildPaymentRequest(AccountFundingActivity.this,orderNumber,txnId), "v1/yes_bank_kyc/");
                } else if (from.equalsIgnoreCase("pro") || from.equalsIgnoreCase("goal") || from.equalsIgnoreCase("money_transfer") || from.equalsIgnoreCase("tradesDashboard")) {
                    stepYes = "upi_transaction_status_confirmation";
                    repository.getUpiPaymentStatus(AccountFundingActivity.this, txnId, upiOneTimePaymentOrderNumber);
                }
            } finally {
                // The re-post sits in finally so the loop continues even when a request throws; it
                // ends only through removeCallbacks on mUPIPaymentHandler.
                mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, mInterval);
            }
        }
    };
    /**
     * upiName is the VPA sent with collect requests and required by isAmountValid in UPI mode;
     * orderNumber is the onboarding order number from the KYC reply, used by the poll and by the
     * onboarding UPI intent.
     */
    private String upiName = "",
            orderNumber = "";

    /**
     * When true in the goal flow, submitPayment first creates an unfulfilled schedule and starts
     * payment only from that reply.
     */
    private boolean isUnFullFillCallRequired = false;
    /**
     * Amount text from the intent. It is parsed for the goal request and for the deposit amount of
     * remittance orders, and is reported by success screens; an empty value makes those parses
     * throw.
     */
    private String totalDepositAmount = "";
    /**
     * UPI payee address built from the last bank-type account in the bank accounts reply as
     * account number, "@", IFSC and ".ifsc.npci"; until that reply arrives it is empty, and so is
     * the pa parameter of any UPI intent.
     */
    private String accountNumberIFSC = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.account_funding_activity);
            androidx.datastore.preferences.b_2.logScreenOpen("AccountFunding");

            repository = RestRepository.getInstance();
            // Extras must be read first, because both view setup methods branch on from and
            // fundingAmount.
            readIntentExtras();
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);

            // Header setup must run before payment setup: it finds editTextAmount, labelAmount,
            // textInputAmount, progressBarAddFund and the header views that initPaymentViews uses
            // without looking them up again.
            initHeaderViews();
            initPaymentViews();

        } catch (Exception e) {
            // Any setup failure is only printed, leaving the screen partly built.
            e.printStackTrace();
        }
    }

    /**
     * Copies launch extras into fields, each only when present, so missing extras keep the
     * defaults (empty strings, 0, false, or null for the goal fields). For goal the funding amount
     * arrives as a double and becomes text, e.g. 2500.0 gives "2500.0"; other flows pass it as a
     * string such as "1,50,000", whose commas are removed later.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("screenFrom")) {
                    from = getIntent().getStringExtra("screenFrom");
                }
                if (getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", 0);
                }
                if (getIntent().hasExtra("selectedStockObjectData")) {
                    Bundle bundle = getIntent().getExtras();
                    addFundsStockModel = bundle.getParcelable("selectedStockObjectData");
                }
                if (getIntent().hasExtra("totalDepositAmount")) {
                    totalDepositAmount = getIntent().getStringExtra("totalDepositAmount");
                }
                if (from!=null && !from.isEmpty()  && from.equalsIgnoreCase("goal")){
                    if (getIntent().hasExtra("goalId")){
                        goalId = getIntent().getStringExtra("goalId");
                    }
                    if (getIntent().hasExtra("goalName")){
                        goalName = getIntent().getStringExtra("goalName");
                    }
                    if (getIntent().hasExtra("goalCategoryId")){
                        goalCategoryId = getIntent().getStringExtra("goalCategoryId");
                    }
                    if (getIntent().hasExtra("paymentScheduleId")){
                        paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                    }
                    if (getIntent().hasExtra("isUnFullFillCallRequired")){
                        isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired",false);
                    }
                    if (getIntent().hasExtra("paymentAmount")){
                        paymentAmount = getIntent().getStringExtra("paymentAmount");
                    }
                    if (getIntent().hasExtra("paymentType")){
                        paymentType = getIntent().getStringExtra("paymentType");
                    }
                    if (getIntent().hasExtra("fundingAmount")) {
                        fundingAmount = String.valueOf(getIntent().getDoubleExtra("fundingAmount",0.0));
                    }
                }else {
                    if (getIntent().hasExtra("fundingAmount")) {
                        fundingAmount = String.valueOf(getIntent().getStringExtra("fundingAmount"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serialises a one-time-payment goal transaction into a Gson JsonObject for
     * createUnfulfilledSchedule, with totalDepositAmount parsed as a double, e.g. "1200" gives
     * 1200.0. goalId is set only when non-empty, and an unparsable amount goes to the catch
     * branch.
     */
    public final JsonObject buildGoalRequest(){
        try {
            GoalTransactionRequest request = new GoalTransactionRequest();
            if (goalId!=null && !goalId.isEmpty()){
                request.setGoalId(goalId);
            }
            request.setTransactionType("one_time_payment");
            request.setAmount(Double.parseDouble(totalDepositAmount));

            Gson gson = new Gson();
            JsonObject jsonElement = (JsonObject) gson.toJsonTree(request);
            return jsonElement;
        }catch (Exception e){
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Finds and wires the payment widgets, picks the visible layout from from and fundingAmount,
     * and ends by requesting funding data. It relies on initHeaderViews having already found the
     * amount field, label, input layout, progress overlay and header views.
     */
    public void initPaymentViews() {
        constraintChoosePayment = findViewById(R.id.constraint_choose_payment);
        constraintEnterFundingAmount = findViewById(R.id.constraint_enter_funding);
        cardTotalAmtNeeded = findViewById(R.id.card_total_amt_needed);
        linearPoweredBy = findViewById(R.id.ll_powered_by);
        txvSupportTransferDetail = findViewById(R.id.txv_support_transfer_detail);

        if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("goal"))) {
            txvSupportTransferDetail.setText(getResources().getString(R.string.upi_not_support_transfer_description));
        }else {
            txvSupportTransferDetail.setText(getResources().getString(R.string.upi_not_support_transfer_description));

        }

        radioBankAccounts = findViewById(R.id.radioBankAccounts);
        radioButtonUPIApps = findViewById(R.id.radioButtonUPIApps);

        imgPlusNewBank = findViewById(R.id.imgPlusNewBank);
        imgPlusNewUpi = findViewById(R.id.imgPlusNewUpi);

        txvAddNewBank = findViewById(R.id.txvAddNewBank);
        txvAddNewBankUpi = findViewById(R.id.txvAddNewBankUpi);

        // Logs the click, then opens a bottom sheet set up to add a VPA, with this activity as its
        // listener; this activity's onTick reloads the VPA list with the current rate.
        txvAddNewBankUpi.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Bundle params2 = new Bundle();
                params2.putString(AnalyticsKeys.SCREEN_NAME, "AccountFunding");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ACC_FUNDING_ADD_UPI_ID, params2);

                FilterBottomSheet dist = new FilterBottomSheet();
                if (dist.isAdded()) return;
                dist.setCancelable(true);
                dist.show(AccountFundingActivity.this.getSupportFragmentManager(),dist.getTag());
                dist.onProfileUpdateListener = AccountFundingActivity.this;
                Bundle bundle = new Bundle();
                bundle.putString("viewType", "update_entity");
                bundle.putString("sub_type", "add_vpa_id");
                bundle.putString("header", getString(R.string.enter_your_upi_id));
                bundle.putString("text_hint", getString(R.string.enter_your_upi_id));
                bundle.putString("button_text", getResources().getString(R.string.save_upi_id));
                dist.setArguments(bundle);
            }
        });

        // UPI apps is the starting choice, so the add UPI link is clickable and the VPA list
        // visible from the first frame.
        radioButtonUPIApps.setChecked(true);
        txvAddNewBankUpi.setClickable(true);

        imgPlusNewBank.setColorFilter(ColorUtils.getColor(this, R.color.bg_0461E5), android.graphics.PorterDuff.Mode.SRC_IN);
        txvAddNewBank.setTextColor(getResources().getColor(R.color.text_0461E5));

        radioBankAccounts.setOnCheckedChangeListener(new TimeInForceToggleListener(this,1));

        radioButtonUPIApps.setOnCheckedChangeListener(new FundingToggleListener(this,2));

        recyclerBankAccounts = findViewById(R.id.recyclerBankAccounts);
        recyclerUPIApps = findViewById(R.id.recyclerUPIApps);

        recyclerUPIApps.setVisibility(View.VISIBLE);

        // Only money_transfer lets the user type an amount; every other flow hides the input and
        // shows the fixed amount card, which initHeaderViews filled from fundingAmount.
        if (from != null && from.equalsIgnoreCase("money_transfer")) {
            labelAmount.setVisibility(View.VISIBLE);
            constraintEnterFundingAmount.setVisibility(View.VISIBLE);
            textInputAmount.setVisibility(View.VISIBLE);
            editTextAmount.setVisibility(View.VISIBLE);

            cardTotalAmtNeeded.setVisibility(View.GONE);
        } else {
            labelAmount.setVisibility(View.GONE);
            constraintEnterFundingAmount.setVisibility(View.GONE);
            textInputAmount.setVisibility(View.GONE);
            editTextAmount.setVisibility(View.GONE);

            cardTotalAmtNeeded.setVisibility(View.VISIBLE);
        }

        btnPayNow = findViewById(R.id.btn_pay_now);
        // The second setEnabled overrides the first: the button starts enabled only when the
        // amount field already holds text, such as the formatted fundingAmount.
        btnPayNow.setEnabled(radioBankAccounts.isChecked());

        btnPayNow.setEnabled(!Objects.requireNonNull(editTextAmount.getText()).toString().isEmpty());
        // onBoarding sends an initiate request to the KYC endpoint, CollectRequest for the bank
        // radio (labelled VPA details in this flow) and IntentRequest for the UPI apps radio, with
        // stepYes set first so the reply is routed; every other flow goes through submitPayment.
        btnPayNow.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                Bundle params2 = new Bundle();
                params2.putString(AnalyticsKeys.SCREEN_NAME, "AccountFunding");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_ACC_FUNDING_ADD_MONEY_TO_YES_FROM_UPI_CLICK, params2);
                if (from != null && from.equalsIgnoreCase("onBoarding")) {
                    if (radioBankAccounts.isChecked()) {//Method 1
                        stepYes = "vpa_details_initiate";
                        progressBarAddFund.setVisibility(View.VISIBLE);
                        repository.postToUrl(AccountFundingActivity.this,buildUpiFundingRequest(AccountFundingActivity.this,"CollectRequest"), "v1/yes_bank_kyc/");
                    } else if (radioButtonUPIApps.isChecked()) {//Method 2
                        stepYes = "vpa_upi_initiate";
                        progressBarAddFund.setVisibility(View.VISIBLE);
                        repository.postToUrl(AccountFundingActivity.this,buildUpiFundingRequest(AccountFundingActivity.this,"IntentRequest"), "v1/yes_bank_kyc/");
                    }
                } else {
                    submitPayment(AccountFundingActivity.this);
                }
            }
        });

        // Manual transfer views, filled from the default bank account by the bank accounts reply.
        supportConstraintCard = findViewById(R.id.support_transfer_card);
        txvAccountNumberValue = findViewById(R.id.txv_label_account_number_value);
        txvIFSCCodeValue = findViewById(R.id.txv_label_ifsc_code_value);
        txvAccountTypeValue = findViewById(R.id.txv_label_account_type_value);
        txvBankNameValue = findViewById(R.id.txv_label_bank_name_value);

        constraintAccountDetails = findViewById(R.id.constraint_account_details);

        copyAccountNumber = findViewById(R.id.img_copy_clip_board_account_number);
        copyIFSCCode = findViewById(R.id.img_copy_clip_board_ifsc_code);

        copyAccountNumber.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Copies whatever the account number view shows, so before the bank accounts reply
                // arrives it copies the layout's placeholder text.
                AppUtils.copyToClipboard(AccountFundingActivity.this, txvAccountNumberValue.getText().toString());
                Toast.makeText(AccountFundingActivity.this, getString(R.string.account_number_copied), Toast.LENGTH_SHORT).show();
            }
        });

        copyIFSCCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AppUtils.copyToClipboard(AccountFundingActivity.this, txvIFSCCodeValue.getText().toString());
                Toast.makeText(AccountFundingActivity.this, getString(R.string.ifsc_code_copied), Toast.LENGTH_SHORT).show();
            }
        });

        txvErrorUPILimit = findViewById(R.id.txv_upi_limit);

        // Picks the layout from the preset amount: above 100000 the UPI choices are hidden and the
        // limit message and transfer details shown, otherwise the reverse. Example: "1,50,000"
        // becomes 150000.0 and shows the transfer details, while "2500.0" shows the UPI choices.
        if (fundingAmount != null && !fundingAmount.isEmpty()) {
            fundingAmount = fundingAmount.replace(",", "");
            double enteredPrice = Double.parseDouble(fundingAmount);
            if (enteredPrice > 100000.0) {
                txvErrorUPILimit.setVisibility(View.VISIBLE);

                constraintChoosePayment.setVisibility(View.GONE);
                supportConstraintCard.setVisibility(View.VISIBLE);
                linearPoweredBy.setVisibility(View.VISIBLE);
                constraintAccountDetails.setVisibility(View.VISIBLE);
            } else {
                txvErrorUPILimit.setVisibility(View.GONE);
                supportConstraintCard.setVisibility(View.GONE);
                constraintChoosePayment.setVisibility(View.VISIBLE);
                linearPoweredBy.setVisibility(View.VISIBLE);
                constraintAccountDetails.setVisibility(View.GONE);
            }
        }

        try {
            // onBoarding swaps the header to the payment verification look and hides the amount
            // field; backButton, completeLater and circleLogo come from initHeaderViews.
            if (from != null && from.equalsIgnoreCase("onBoarding")) {
                image_logo = (ImageView) findViewById(R.id.image_logo);
                image_logo.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);

                image_logo.setImageResource(R.drawable.ic_add_funds_top);
                completeLater.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);
                headerTitle.setText(getResources().getString(R.string.payment_verification));
                subTitle.setText(getResources().getString(R.string.payment_verification_desc));

                radioBankAccounts.setText(R.string.vpa_details);//Setting VPA Details

                editTextAmount.setVisibility(View.GONE);
                labelAmount.setVisibility(View.GONE);
            } else {
                radioBankAccounts.setText(R.string.pay_via_upi_app);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Setting up VPA list adapter
        try {
            // The adapter holds arrayListVpaList itself, so the VPA reply fills that list and then
            // only needs notifyDataSetChanged.
            chooseVpaAdapter = new PaymentModeAdapter(this, arrayListVpaList, new AccountFundingValueListener(this));
            RecyclerView recycler = recyclerUPIApps;
            try {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                recycler.setLayoutManager(layoutManager);
                recycler.setAdapter(chooseVpaAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A null rate asks AppUtils for the session rate; if none is available yet nothing is
        // fetched until onConversionRateReceived or onTick calls back in.
        loadFundingData(null);
    }

    @Override
    public void onTick() {
        // Reloads VPA and bank data using the last stored rate.
        loadFundingData(ratesUSD);
    }

    @Override
    public void onConversionRateReceived(Double rate) {
        loadFundingData(rate);
    }

    /**
     * Resolves a conversion rate through AppUtils.requestConversionRate with the given rate, null
     * on first load. Only a non-null result is stored in ratesUSD and triggers the two fetches,
     * the VPA list and the user's bank accounts, whose replies arrive in onError2 under their
     * endpoint strings.
     */
    public final void loadFundingData(Double rate) {
        try {
            AppUtils utils = new AppUtils();
            Double sessionRate = utils.requestConversionRate(rate, this);
            if (sessionRate != null) {
                ratesUSD = sessionRate;

                try {
                    // The VPA reply appends to the list, so it is cleared and the adapter notified
                    // before each refetch; without this a reload would show every VPA twice.
                    if (arrayListVpaList != null && arrayListVpaList.size() > 0) {
                        arrayListVpaList.clear();
                        chooseVpaAdapter.notifyDataSetChanged();
                    }
                    repository.executeRequest("v1/user_vpa/", AccountFundingActivity.this, repository.apiInterface.getUserVpa(ApplicationData.instance.getAccessToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The overlay is hidden again by the bank accounts reply in onError2 or by
                // onComplete.
                progressBarAddFund.setVisibility(View.VISIBLE);
                repository.executeRequest("v1/user_bank_accounts/", AccountFundingActivity.this, repository.apiInterfaceOnBoarding.getUserBankAccounts(ApplicationData.instance.getAccessToken()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the header and amount widgets, sets the header text and step icon for the flow, shows
     * the preset amount and attaches the formatting watcher. The preset text is set before the
     * watcher is attached, so the watcher never reformats or validates it.
     */
    public final void initHeaderViews() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = (ImageView) findViewById(R.id.common_step_icon);
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    finish();
                }
            });

            image_logo = (ImageView) findViewById(R.id.image_logo);
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.VISIBLE);
            headerTitle.setText(getResources().getString(R.string.add_funds_to_yes_ac));
            if (from!=null && from.equalsIgnoreCase("money_transfer")){
                circleLogo.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_buy_limit_one_by_two));
            }else {
                circleLogo.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_change_saving_step_one));
            }
            subTitle.setVisibility(View.GONE);

            commonSp = findViewById(R.id.commonSp);
            spHeader = findViewById(R.id.sp_header);
            spHeaderContent = findViewById(R.id.sp_header_content);
            spHeader.setText(getString(R.string.waiting_for_payment));
            spHeaderContent.setText(getString(R.string.do_not_close));

            editTextAmount = findViewById(R.id.edit_text_enter_funding_amount);
            txvAmountNeededValue = findViewById(R.id.txv_amt_needed_value);

            // Example: "1,50,000" is stripped to "150000" and shown, with the rupee symbol and
            // NumberFormatUtils formatting, in both the field and the amount needed card.
            if (fundingAmount != null && !fundingAmount.isEmpty()) {
                fundingAmount = fundingAmount.replace(",", "");
                editTextAmount.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(fundingAmount)));
                txvAmountNeededValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(fundingAmount)));
            }
            // Preset amounts are locked for pro, goal and change_savings; every other flow may
            // edit the field.
            if (from!=null && from.equalsIgnoreCase("pro")){
                editTextAmount.setEnabled(false);
            }else if (from!=null && from.equalsIgnoreCase("goal")){
                editTextAmount.setEnabled(false);
            }else if (from!=null && from.equalsIgnoreCase("change_savings")){
                editTextAmount.setEnabled(false);
            }else {
                editTextAmount.setEnabled(true);
            }
            progressBarAddFund = findViewById(R.id.progress_overlay);
            textInputAmount = findViewById(R.id.text_input_layout_enter_funding_amount);
            labelAmount = findViewById(R.id.txv_label_enter_funding_amount);
            form = findViewById(R.id.form);

            editTextAmount.setFilters(new InputFilter[]{new ProOrderLauncher.DecimalInputFilter(11, 2)});

            // Keeps the field as a rupee-prefixed, comma-grouped amount and updates validation and
            // layout. For each edit onTextChanged runs first on the text as typed, then
            // afterTextChanged rewrites it.
            editTextAmount.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                    String charString = s.toString();
                    // A lone leading dot is rejected by clearing the field and showing the error.
                    if (charString.length() == 1 && charString.startsWith(".")) {
                        textInputAmount.setError("Please enter valid amount");
                        textInputAmount.setErrorEnabled(true);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                        s.clear();
                    }
                    // The watcher detaches before setText and reattaches afterwards; otherwise its
                    // own rewrite would fire it again without end.
                    editTextAmount.removeTextChangedListener(this);
                    String cc = s.toString();
                    try {
                        //REMOVE comma FOR PARSING,
                        if (cc.contains(",")) {
                            cc = cc.replaceAll(",", "");
                        }
                        if (cc.contains("\u20B9")) {
                            cc = cc.replaceAll("\u20B9", "");
                        }
                        // Symbols and commas are stripped before parsing, and an empty or
                        // unparsable string throws into the catch, leaving the text as typed.
                        // Example: "₹1,2345" becomes "12345", then 12345.0, formatted "12,345" and
                        // shown as "₹12,345".
                        double v = Double.parseDouble(cc);
                        DecimalFormat formatter = new DecimalFormat("#,##,###,###.##");
                        String yourFormattedString = "";
                        yourFormattedString += "" + formatter.format(v);
                        // DecimalFormat drops a trailing dot, so it is put back when the typed
                        // text had one: "12." formats to "12" and is shown as "₹12.", letting the
                        // user go on typing decimals.
                        if (cc.trim().contains(".")) {
                            if (!yourFormattedString.contains(".")) {
                                editTextAmount.setText("\u20B9" + yourFormattedString + ".");
                            } else
                                editTextAmount.setText("\u20B9" + yourFormattedString);
                        } else
                            editTextAmount.setText("\u20B9" + yourFormattedString);

                        //SET THE CURSOR POSITION AT LAST OF THE EDITTEXT
                        editTextAmount.setSelection(Objects.requireNonNull(editTextAmount.getText()).length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    editTextAmount.addTextChangedListener(this);
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The text "0", "" or "." counts as invalid: the error is shown and pay
                    // disabled. Any other text, including the rupee prefix and commas, goes on to
                    // the layout and validity checks.
                    if (s.toString().matches("0") || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$")) {
                        editTextAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        textInputAmount.setError("Please enter valid amount");
                        textInputAmount.setErrorEnabled(true);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                        btnPayNow.setEnabled(false);
                    } else {
                        if (s.toString().contains(".")) {
                            editTextAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (editTextAmount.getText() != null)
                                editTextAmount.setSelection(editTextAmount.getText().length());
                        }
                        // After stripping commas and the rupee sign (and turning "0." into "0" for
                        // the emptiness test), amounts above 100000 switch to the transfer
                        // details, as initPaymentViews does for preset amounts. Example:
                        // "₹100,001" gives 100001.0 and hides the UPI choices.
                        if (!Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("0.", "0").replace("\u20B9","").isEmpty()) {
                            if (Double.parseDouble(Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","")) > 100000.0) {
                                constraintChoosePayment.setVisibility(View.GONE);
                                supportConstraintCard.setVisibility(View.VISIBLE);
                                linearPoweredBy.setVisibility(View.VISIBLE);
                                constraintAccountDetails.setVisibility(View.VISIBLE);
                            } else {
                                supportConstraintCard.setVisibility(View.GONE);
                                constraintChoosePayment.setVisibility(View.VISIBLE);
                                linearPoweredBy.setVisibility(View.VISIBLE);
                                constraintAccountDetails.setVisibility(View.GONE);
                            }
                        }
                        // The error is cleared here, but isAmountValid may set it again when the
                        // amount fails its own checks.
                        textInputAmount.setError(null);
                        textInputAmount.setErrorEnabled(false);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_55555A));

                        btnPayNow.setEnabled(isAmountValid());
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the payment order sent by payUpi from the flow and the amount field. The product is
     * goal for goal, change_savings for change_savings, and pro for pro, money_transfer,
     * tradesDashboard and change; other flows leave it unset. The amount is the field text without
     * commas and the rupee sign. If a parse throws, the model is returned with only the fields set
     * before the failure.
     */
    public final PaymentOrderRequest createPaymentParams(String paymentRequest) {
        PaymentOrderRequest model = new PaymentOrderRequest();
        try {
            if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("goal"))) {
                model.setProduct("goal");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("pro"))) {
                model.setProduct("pro");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("money_transfer"))) {
                model.setProduct("pro");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("tradesDashboard"))) {
                model.setProduct("pro");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("goal"))) {
                model.setProduct("pro");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("change"))) {
                model.setProduct("pro");
            }else if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("change_savings"))) {
                model.setProduct("change_savings");
            }

            model.setPaymentTransactionTypeCash();
            model.setPaymentOrderTypeCash();
            model.setAmount(Double.parseDouble(Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","")));
            model.setPaymentSourceUpi();
            model.setMutualFundSourceId();
            model.setMutualFundSourceName();

            model.setPaymentRequestType(paymentRequest);
            // money_transfer, change_savings and change only add funds; every other flow also
            // carries totalDepositAmount as the deposit with a remittance subtype, so an empty
            // totalDepositAmount throws here and skips the goal, change and VPA fields below.
            if (from != null && from.equalsIgnoreCase("money_transfer")) {
                model.setOrderSubType("only_add_funds");
            } else if (from != null && from.equalsIgnoreCase("change_savings")) {
                model.setOrderSubType("only_add_funds");
            } else if (from != null && from.equalsIgnoreCase("change")) {
                model.setOrderSubType("only_add_funds");
            } else {
                model.setDepositAmount(Double.parseDouble(totalDepositAmount));
                model.setOrderSubType("add_funds_with_remittance");
            }

            if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("goal"))) {
                if (goalId!=null && !goalId.isEmpty()){
                    model.setGoalId(goalId);
                }
                if (goalCategoryId!=null && !goalCategoryId.isEmpty()){
                    model.setGoalCategory(goalCategoryId);
                }
                if (goalName!=null && !goalName.isEmpty()){
                    model.setGoalName(goalName);
                }
                if (paymentScheduleId!=null && !paymentScheduleId.isEmpty()){
                    model.setPaymentScheduleId(paymentScheduleId);
                }
                if (paymentType!=null && !paymentType.isEmpty()){
                    model.setPaymentType(paymentType);
                }
            }

            // The two change ids come from the save step's reply, so they are present only after
            // submitPayment has run that step.
            if (from != null && !from.isEmpty() && (from.equalsIgnoreCase("change_savings"))) {
                if (change_config_id!=null && !change_config_id.isEmpty()){
                    model.setChangeConfigId(change_config_id);
                }
                if (user_change_investment_id!=null && !user_change_investment_id.isEmpty()){
                    model.setUserChangeInvestmentId(user_change_investment_id);
                }
            }

            // Only collect requests carry the VPA; intent requests are paid later through a UPI
            // app.
            if (paymentRequest.equalsIgnoreCase("CollectRequest")) {
                model.setVpa(upiName);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Static dispatcher for payments outside onboarding. It clears the amount error, shows the
     * overlay and starts the UPI payment for pro, money_transfer, change and tradesDashboard. goal
     * first creates an unfulfilled schedule when isUnFullFillCallRequired is set, and
     * change_savings first posts a save request; their replies then call startUpiPayment. Any
     * other from value only resets the error state.
     */
    public static void submitPayment(AccountFundingActivity context) {
        context.btnPayNow.setEnabled(true);
        context.textInputAmount.setError(null);
        context.textInputAmount.setErrorEnabled(false);
        context.labelAmount.setTextColor(context.getResources().getColor(R.color.text_55555A));
        if (context.from != null && context.from.equalsIgnoreCase("pro")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            context.startUpiPayment();
        } else if (context.from != null && context.from.equalsIgnoreCase("goal")){
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            try {
                if (context.isUnFullFillCallRequired){
                    context.repository.createUnfulfilledSchedule(context,context.buildGoalRequest());
                }else {
                    context.startUpiPayment();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }  else if (context.from != null && context.from.equalsIgnoreCase("money_transfer")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            context.startUpiPayment();
        } else if (context.from != null && context.from.equalsIgnoreCase("change")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            context.startUpiPayment();
        } else if (context.from != null && context.from.equalsIgnoreCase("tradesDashboard")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            context.startUpiPayment();
        } else if (context.from != null && context.from.equalsIgnoreCase("goal")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            context.startUpiPayment();
        } else if (context.from != null && context.from.equalsIgnoreCase("change_savings")) {
            context.progressBarAddFund.setVisibility(View.VISIBLE);
            try {
                RestRepository repository = context.repository;
                AmountRequest request;
                // An unparsable fundingAmount still sends the save request, with an AmountRequest
                // whose amount is never set.
                try {
                    request = new AmountRequest();
                    request.setAmount(Double.parseDouble(context.fundingAmount));
                } catch (Exception e) {
                    e.printStackTrace();
                    request = new AmountRequest();
                }
                repository.executeRequest("v2/save_to_yes_bank/", context, repository.apiInterfaceChangeSavings.saveToYesBank(ApplicationData.instance.getAccessToken(), request
                ));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applies the bank radio's checked state: unchecks the UPI radio, swaps the visible list,
     * highlights the add bank link, and greys and disables the add UPI link. Both selection
     * helpers do nothing for false, so unchecking the other radio does not bounce back. When the
     * amount input is visible, pay is enabled only for non-empty text.
     */
    public static void showBankAccountSelection(AccountFundingActivity context, boolean isChecked) {
        if (isChecked) {
            context.btnPayNow.setEnabled(true);
            context.radioButtonUPIApps.setChecked(false);

            context.recyclerUPIApps.setVisibility(View.GONE);
            context.recyclerBankAccounts.setVisibility(View.VISIBLE);

            context.imgPlusNewBank.setColorFilter(ColorUtils.getColor(context, R.color.bg_0461E5), android.graphics.PorterDuff.Mode.SRC_IN);
            context.txvAddNewBank.setTextColor(context.getResources().getColor(R.color.text_0461E5));

            context.imgPlusNewUpi.setColorFilter(ColorUtils.getColor(context, R.color.icon_9BC0F5), android.graphics.PorterDuff.Mode.SRC_IN);
            context.txvAddNewBankUpi.setTextColor(context.getResources().getColor(R.color.text_9BC0F5));

            context.editTextAmount.setVisibility(View.VISIBLE);
            context.labelAmount.setVisibility(View.GONE);

            context.txvAddNewBankUpi.setClickable(false);

            if (context.constraintEnterFundingAmount.getVisibility()== View.VISIBLE){
                context.btnPayNow.setEnabled(!Objects.requireNonNull(context.editTextAmount.getText()).toString().isEmpty());
            }
        }
    }

    /**
     * UPI counterpart of showBankAccountSelection: pay is enabled through isAmountValid, which
     * also requires a VPA, the add UPI link becomes clickable and the VPA list visible. onBoarding
     * keeps the amount field hidden.
     */
    public static void showUpiAppSelection(AccountFundingActivity context, boolean isChecked) {
        if (isChecked) {
            context.btnPayNow.setEnabled(context.isAmountValid());
            context.radioBankAccounts.setChecked(false);

            context.txvAddNewBankUpi.setClickable(true);

            context.recyclerBankAccounts.setVisibility(View.GONE);
            context.recyclerUPIApps.setVisibility(View.VISIBLE);

            context.imgPlusNewUpi.setColorFilter(ColorUtils.getColor(context, R.color.bg_0461E5), android.graphics.PorterDuff.Mode.SRC_IN);
            context.txvAddNewBankUpi.setTextColor(context.getResources().getColor(R.color.text_0461E5));

            context.imgPlusNewBank.setColorFilter(ColorUtils.getColor(context, R.color.icon_9BC0F5), android.graphics.PorterDuff.Mode.SRC_IN);
            context.txvAddNewBank.setTextColor(context.getResources().getColor(R.color.text_9BC0F5));

            if (context.from != null && context.from.equalsIgnoreCase("onBoarding")) {
                context.editTextAmount.setVisibility(View.GONE);
                context.labelAmount.setVisibility(View.GONE);
            } else {
                context.editTextAmount.setVisibility(View.VISIBLE);
                context.labelAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the chosen VPA used by collect requests and by isAmountValid; the VPA reply also
     * sets it to the first listed address.
     */
    public static void setUpiName(AccountFundingActivity context, String upiName) {
        context.upiName = upiName;
    }

    /**
     * Handles reply models by endpoint. The casts expect the model type of that endpoint, while
     * the KYC endpoint's reply is turned to a string and parsed again by Gson into the model its
     * stepYes step needs. Any exception, a null field met on the way included, hides the overlay
     * and shows the generic error toast.
     */
    @Override
    public void onError2(Object response, String endPoint) {
        try {
            // Checkout reply: on success data the goal flow returns RESULT_OK to its caller and
            // closes, other flows open the confirmation card; a false status shows the generic
            // error.
            if ("v1/order/checkout/".equals(endPoint)) {
                if (response != null) {
                    OrderResponse model = (OrderResponse) response;
                    btnPayNow.setEnabled(true);
                    if (model.getStatus()) {
                        if (model.getData() != null) {
                            if (model.getType() != null && model.getType().equalsIgnoreCase("success_data")) {
                                progressBarAddFund.setVisibility(View.GONE);
                                if (from.equalsIgnoreCase("goal")) {
                                    Toast.makeText(this, model.getData().getGoalMessage(), Toast.LENGTH_SHORT).show();
                                    Intent returnIntent = new Intent();
                                    setResult(RESULT_OK, returnIntent);
                                    finish();
                                }else {
                                    Toast.makeText(this, model.getData().getTradeMessage(), Toast.LENGTH_SHORT).show();
                                    openConfirmationCard();
                                }
                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if ("v1/create/unfulfilled_schedule/".equals(endPoint)) {
                if (response != null) {
                    unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                    if (unfulfilledScheduleResponse.getData()!=null){
                        if (unfulfilledScheduleResponse.getData().getPaymentDates()!=null && unfulfilledScheduleResponse.getData().getPaymentDates().size()>0){
                            for (int i=0;i<unfulfilledScheduleResponse.getData().getPaymentDates().size();i++){
                                if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId()!=null && !unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId().isEmpty()){
                                    paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                                }
                            }
                            startUpiPayment();
                        }
                    }
                }
            } else if ("v2/save_to_yes_bank/".equalsIgnoreCase(endPoint)) {
                progressBarAddFund.setVisibility(View.GONE);
                ApiResponse model = (ApiResponse) response;
                if (model != null) {
                    if (model.isStatus()){
                        if (model.getData()!=null){
                            if (model.getData().getChangeConfigId()!=null && model.getData().getUserChangeInvestmentId()!=null){
                                change_config_id=model.getData().getChangeConfigId();
                                user_change_investment_id=model.getData().getUserChangeInvestmentId();

                                startUpiPayment();
                            }
                        }
                    }
                }
            }else if ("v1/payment/upi_one_time_payment/".equalsIgnoreCase(endPoint)) {
                // One-time payment reply: keeps the transaction id and order id and number, then
                // acts on stepYes. A collect request hands off to the status screen, an intent
                // request opens a UPI app chooser.
                OrderResponse model = (OrderResponse) response;
                if (model != null) {
                    if (model.getData() != null) {
                        if (model.getData().getTxnId() != null && !model.getData().getTxnId().isEmpty()) {
                            txnId = model.getData().getTxnId();
                        }

                        if (model.getData().getOrderId() != null && !model.getData().getOrderId().isEmpty()) {
                            upiOneTimePaymentOrderID = model.getData().getOrderId();
                        }
                        if (model.getData().getOrderNumber() != null && !model.getData().getOrderNumber().isEmpty()) {
                            upiOneTimePaymentOrderNumber = model.getData().getOrderNumber();
                        }

                        if (stepYes.equalsIgnoreCase("upi_funds_collect_request")) {
                            // Status checking continues in AccountFundingPaymentStatusActivity;
                            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on
                            // to it, so finishing here does not cut the caller off from a result.
                            Intent intent = new Intent(this, AccountFundingPaymentStatusActivity.class);

                            intent.putExtra("txnId", txnId);
                            intent.putExtra("upiOneTimePaymentOrderID", upiOneTimePaymentOrderID);
                            intent.putExtra("upiOneTimePaymentOrderNumber", upiOneTimePaymentOrderNumber);
                            intent.putExtra("screenFrom", from);
                            // Flows with a typed amount report it without commas and the rupee
                            // sign; pro and any other flow report totalDepositAmount.
                            if (from != null && from.equalsIgnoreCase("money_transfer")) {
                                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",","").replace("\u20B9",""));
                            }else if (from != null && from.equalsIgnoreCase("tradesDashboard")) {
                                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",","").replace("\u20B9",""));
                            } else if (from != null && from.equalsIgnoreCase("goal")) {
                                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9", ""));
                            } else if (from != null && from.equalsIgnoreCase("change_savings")) {
                                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9", ""));
                            } else if (from != null && from.equalsIgnoreCase("change")) {
                                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9", ""));
                            } else {
                                intent.putExtra("transferAmount", totalDepositAmount);
                            }

                            intent.putExtra("stepYes", stepYes);
                            intent.putExtra("selectedStockObjectData", addFundsStockModel);
                            intent.putExtra("upiID", upiName);
                            intent.putExtra("paymentScheduleId",paymentScheduleId);
                            intent.putExtra("fundingAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9", ""));
                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                            startActivity(intent);
                            finish();
                        } else if (stepYes.equalsIgnoreCase("upi_funds_intent_request")) {
                            String upiIntentOrderNumber = upiOneTimePaymentOrderNumber;
                            String upiIntentTrimAmount = Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","");

                            // Payee name is the user's configured name with spaces removed, or
                            // empty when no config is loaded.
                            String upiIntentPayeeName = (ApplicationData.instance.getUserConfigResponse() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData() != null &&
                                    ApplicationData.instance.getUserConfigResponse().getData().getName() != null &&
                                    !ApplicationData.instance.getUserConfigResponse().getData().getName().isEmpty()) ?
                                    ApplicationData.instance.getUserConfigResponse().getData().getName() : "";
                            String upiIntentRemoveBlankSpace = upiIntentPayeeName.replace(" ", "");
                            String upiIntentTransferAmount = Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","");
                            String upiIntentAccountAndIFSCCode = accountNumberIFSC;

                            Intent upiIntent = new Intent();
                            upiIntent.setAction(Intent.ACTION_VIEW);
                            upiIntent.setData(Uri.parse("upi://pay?ver=01" +
                                    "&mode=04" +
                                    "&pa=" + upiIntentAccountAndIFSCCode +
                                    "&pn=" + upiIntentRemoveBlankSpace +
                                    "&mc=0000" +
                                    "&tr=" + upiIntentOrderNumber +
                                    "&am=" + upiIntentTransferAmount +
                                    "&cu=INR"));

                            Intent intent4intent = Intent.createChooser(upiIntent, "Pay Via");
                            // The chooser's result returns to onActivityResult under
                            // UpiRequestCodes.UPIRequestCode, which parses the UPI response and
                            // starts polling.
                            startActivityForResult(intent4intent, UpiRequestCodes.UPIRequestCode);
                        }
                        progressBarAddFund.setVisibility(View.GONE);
                    }
                }
            } else if ("v2/payment/upi_payment_status/".equalsIgnoreCase(endPoint)) {
                // Status poll reply: transaction_success or transaction_failed stop the poll and
                // open the matching result; any other status leaves the loop running for the next
                // poll.
                PaymentResponse model = (PaymentResponse) response;
                if (model != null) {
                    if (model.getData() != null) {
                        if (model.getData().getTransactionStatus().equalsIgnoreCase("transaction_success")) {
                            if (mUPIPaymentHandler != null) {
                                mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                            }
                            openTransactionResult();
                        } else if (model.getData().getTransactionStatus().equalsIgnoreCase("transaction_failed")) {
                            if (mUPIPaymentHandler != null) {
                                mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                            }
                            try {
                                Intent intent = new Intent(this, TransactionResultActivity.class);
                                intent.putExtra("viewType", "UPIPaymentStatusError");
                                startActivity(intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                progressBarAddFund.setVisibility(View.GONE);
            } else if ("v1/user_vpa/".equalsIgnoreCase(endPoint)) {
                // VPA reply: items without an image URL or address are skipped. Each accepted item
                // sets upiName from the first list item's getBankName, so the default is always
                // the first accepted entry; with none accepted upiName keeps its value.
                VpaResponse vpaResponse = (VpaResponse) response;
                if (vpaResponse != null) {
                    if (vpaResponse.getData() != null) {
                        if (vpaResponse.getData().size() > 0) {
                            for (int i = 0; i < vpaResponse.getData().size(); i++) {
                                if (vpaResponse.getData().get(i).getImageUrl() != null && !vpaResponse.getData().get(i).getImageUrl().isEmpty() && vpaResponse.getData().get(i).getVpaAddress() != null && !vpaResponse.getData().get(i).getVpaAddress().isEmpty()) {
                                    BankAccountItem item = new BankAccountItem(1, vpaResponse.getData().get(i).getImageUrl(), vpaResponse.getData().get(i).getVpaAddress());
                                    arrayListVpaList.add(item);
                                    upiName = arrayListVpaList.get(0).getBankName();
                                }
                            }
                            chooseVpaAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // money_transfer keeps the enable rule applied by its amount watcher.
                if (from != null && !from.equalsIgnoreCase("money_transfer")) {
                    btnPayNow.setEnabled(isAmountValid());
                }
            } else if ("v1/yes_bank_kyc/".equalsIgnoreCase(endPoint)) {//KYC API
                // Onboarding collect initiate: stores txnId and orderNumber, then starts polling
                // the KYC endpoint for confirmation.
                if (stepYes.equalsIgnoreCase("vpa_details_initiate")) {
                    Gson gson = new Gson();
                    OrderResponse model = gson.fromJson(response.toString(), OrderResponse.class);
                    if (model != null) {
                        if (model.isStatus()) {
                            if (model.getData() != null) {
                                if (model.getData().getTxnId() != null && !model.getData().getTxnId().isEmpty()) {
                                    txnId = model.getData().getTxnId();
                                }
                                if (model.getData().getOrderNumber() != null && !model.getData().getOrderNumber().isEmpty()) {
                                    orderNumber = model.getData().getOrderNumber();
                                }
                                startUpiStatusChecker();
                            }
                        }
                    }
                } else if (stepYes.equalsIgnoreCase("vpa_confirmation")) {
                    Gson gson = new Gson();
                    // Onboarding confirmation poll: on transaction_success polling stops and
                    // VPAConfirmationActivity opens, other statuses keep the loop. A negative
                    // request code means Android sends no result back to onActivityResult.
                    StageResponse model = gson.fromJson(response.toString(), StageResponse.class);
                    if (model != null) {
                        if (model.getStatus()) {
                            if (model.getData().getTransactionStatus().equalsIgnoreCase("transaction_success")) {
                                if (model.getData() != null) {
                                    if (mUPIPaymentHandler != null) {
                                        mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                                    }

                                    commonSp.setVisibility(View.GONE);
                                    Intent intent = new Intent(this, VPAConfirmationActivity.class);
                                    intent.putExtra("requestCode", requestCode);
                                    intent.putExtra("txnId", txnId);
                                    intent.putExtra("orderNumber", orderNumber);
                                    startActivityForResult(intent, -1);
                                }
                            }
                        }
                    }

                } else if (stepYes.equalsIgnoreCase("vpa_upi_initiate")) {
                    Gson gson = new Gson();
                    // Onboarding intent initiate: opens a UPI app with the same payee fields, the
                    // onboarding order number as tr and a fixed am of 1; the app's result then
                    // starts polling.
                    OrderResponse model = gson.fromJson(response.toString(), OrderResponse.class);
                    if (model != null) {
                        if (model.isStatus()) {
                            if (model.getData() != null) {
                                if (model.getData().getOrderNumber() != null && !model.getData().getOrderNumber().isEmpty()) {
                                    orderNumber = model.getData().getOrderNumber();
                                }
                                String upiIntentPayeeName = (ApplicationData.instance.getUserConfigResponse() != null &&
                                        ApplicationData.instance.getUserConfigResponse().getData() != null &&
                                        ApplicationData.instance.getUserConfigResponse().getData().getName() != null &&
                                        !ApplicationData.instance.getUserConfigResponse().getData().getName().isEmpty()) ?
                                        ApplicationData.instance.getUserConfigResponse().getData().getName() : "";
                                String upiIntentRemoveBlankSpace = upiIntentPayeeName.replace(" ", "");
                                String upiIntentAccountAndIFSCCode = accountNumberIFSC;

                                Intent upiIntent = new Intent();
                                upiIntent.setAction(Intent.ACTION_VIEW);
                                upiIntent.setData(Uri.parse("upi://pay?ver=01" +
                                        "&mode=04" +
                                        "&pa=" + upiIntentAccountAndIFSCCode +
                                        "&pn=" + upiIntentRemoveBlankSpace +
                                        "&mc=0000" +
                                        "&tr=" + orderNumber +
                                        "&am=" + 1 +
                                        "&cu=INR"));

                                Intent intent4intent = Intent.createChooser(upiIntent, "Pay Via");
                                startActivityForResult(intent4intent, UpiRequestCodes.UPIRequestCode);


                                progressBarAddFund.setVisibility(View.GONE);
                            }
                        }
                    }

                }
            } else if ("v1/user_bank_accounts/".equalsIgnoreCase(endPoint)) {
                // Bank accounts reply: each bank-type account overwrites accountNumberIFSC, so the
                // last one wins, and the default bank-type account fills the manual transfer
                // details. A null account type throws into the outer catch.
                progressBarAddFund.setVisibility(View.GONE);
                BankAccountResponse model = (BankAccountResponse) response;
                if (model != null) {
                    if (model.getData() != null) {
                        if (model.getStatus()) {
                            if (model.getData() != null && model.getData().size() > 0) {

                                for (int i = 0; i < model.getData().size(); i++) {
                                    if (model.getData().get(i).getAccountType().equalsIgnoreCase("bank")) {
                                        accountNumberIFSC = model.getData().get(i).getAccountDetails().trim() + "@" + model.getData().get(i).getIfscCode() +".ifsc.npci";
                                    }
                                    if (model.getData().get(i).isDefaultValue() && model.getData().get(i).getAccountType().equalsIgnoreCase("bank")) {
                                        if (model.getData().get(i).getAccountDetails() != null && !model.getData().get(i).getAccountDetails().isEmpty()) {
                                            txvAccountNumberValue.setText(model.getData().get(i).getAccountDetails()); //Account Number
                                        }

                                        if (model.getData().get(i).getIfscCode() != null && !model.getData().get(i).getIfscCode().isEmpty()) {
                                            txvIFSCCodeValue.setText(model.getData().get(i).getIfscCode());    //IFSC Code
                                        }

                                        if (model.getData().get(i).getBankAccountType() != null && !model.getData().get(i).getBankAccountType().isEmpty()) {
                                            txvAccountTypeValue.setText(model.getData().get(i).getBankAccountType());  //Bank Account Type
                                        }

                                        if (model.getData().get(i).getBankName() != null && !model.getData().get(i).getBankName().isEmpty()) {
                                            txvBankNameValue.setText(model.getData().get(i).getBankName());            //Bank Name
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            progressBarAddFund.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onComplete(String message, String endPoint) {
        btnPayNow.setEnabled(true);
        progressBarAddFund.setVisibility(View.GONE);
        try {


            switch (endPoint) {
                case "v1/order/checkout/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                case "v1/payment/upi_one_time_payment/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                case "v1/yes_bank_kyc/":

                    // Only a failed confirmation poll stops the loop and clears stepYes; other KYC
                    // failures only get the overlay hidden above.
                    if (stepYes.equalsIgnoreCase("vpa_confirmation")) {
                        stepYes = "";
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        if (mUPIPaymentHandler != null) {
                            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                        }
                        commonSp.setVisibility(View.GONE);
                    }
                    break;
                // A failed status poll ends the flow on the error result screen and removes the
                // pending poll.
                case "v2/payment/upi_payment_status/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    try {
                        Intent intent = new Intent(this, TransactionResultActivity.class);
                        intent.putExtra("viewType", "UPIPaymentStatusError");
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mUPIPaymentHandler != null) {
                        mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
                    }
                    break;
                case "v1/create/unfulfilled_schedule/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                case "v2/save_to_yes_bank/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Validates the field text after removing commas and the rupee sign, setting the error display
     * as it goes: empty fails, zero or negative fails, above ratesUSD times 250000 fails, and UPI
     * mode with an empty upiName fails without a message. An exception, such as non-numeric text,
     * returns true. Example: ratesUSD 83.0 and "₹12,345" pass; with ratesUSD still 0.0 every
     * positive amount fails the cap.
     */
    public final boolean isAmountValid() {
        try {
            if (Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","").equals("")) {
                textInputAmount.setError("Please enter valid amount.");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                return false;
            } else if (Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","").isEmpty()) {
                textInputAmount.setError("Please enter valid amount.");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                return false;
            } else {
                Double AMOUNT = Double.valueOf(editTextAmount.getText().toString().trim().replace(",", "").replace("\u20B9",""));
                Objects.requireNonNull(AMOUNT);
                if (AMOUNT <= 0) {

                    textInputAmount.setError("Please enter valid amount.");
                    textInputAmount.setErrorEnabled(true);
                    labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                    return false;
                } else {

                    if (Double.parseDouble(Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",", "").replace("\u20B9","")) > (ratesUSD*250000.0)){
                        textInputAmount.setError("Please enter amount below $2,50,000");
                        textInputAmount.setErrorEnabled(true);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                        return false;
                    }
                }
            }
            //check for upi payment selection
            if (radioButtonUPIApps.isChecked() && upiName.isEmpty()) {
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (resultCode == RESULT_OK) {
                // Success
                if (requestCode == UpiRequestCodes.UPIRequestCode) {
                    String trxt = data.getStringExtra("response");
                    if (data.getStringExtra("response") != null) {

                        String[] response = data.getStringExtra("response").split("&");
                        String txnIdStr, responseCodeStr, approvalRefNoStr, statusStr, txnRefStr;
                        String[] txnIdValue = new String[0];
                        String[] responseCodeValue = new String[0];
                        String[] approvalRefNoValue = new String[0];
                        String[] statusValue = new String[0];
                        String[] txnRefValue = new String[0];
                        try {

                            txnIdStr = response[0];
                            responseCodeStr = response[1];
                            approvalRefNoStr = response[2];
                            statusStr = response[3];
                            txnRefStr = response[4];

                            if (txnIdStr != null) {
                                txnIdValue = txnIdStr.split("=");
                                txnId = txnIdValue[txnIdValue.length - 1];
                            }
                            if (responseCodeStr != null) {
                                responseCode = responseCodeStr;
                                responseCodeValue = responseCodeStr.split("=");
                            }
                            if (approvalRefNoStr != null) {
                                approvalRefNo = approvalRefNoStr;
                                approvalRefNoValue = approvalRefNoStr.split("=");
                            }
                            if (statusStr != null) {
                                Status = statusStr;
                                statusValue = statusStr.split("=");
                            }
                            if (txnRefStr != null) {
                                txnRef = txnRefStr;
                                txnRefValue = txnRefStr.split("=");
                            }

                            String transactionId = txnIdValue[txnIdValue.length - 1];
                            String responseCodeForPayment = responseCodeValue[responseCodeValue.length - 1];
                            String approvalRefNumber = approvalRefNoValue[approvalRefNoValue.length - 1];
                            String paymentStatus = statusValue[statusValue.length - 1];
                            String transExtendedRef = txnRefValue[txnRefValue.length - 1];

                            // Polling starts whenever a transaction id was parsed; the app's own
                            // status field does not decide the outcome. For the payment flows the
                            // id must also not be the text null or NA.
                            if (from.equalsIgnoreCase("onBoarding")) {
                                if (!txnId.isEmpty() && !txnId.isEmpty()) {
                                    startUpiStatusChecker();
                                } else {
                                    Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                                }
                            } else if (from.equalsIgnoreCase("pro") || from.equalsIgnoreCase("goal") || from.equalsIgnoreCase("money_transfer") || from.equalsIgnoreCase("tradesDashboard")) {
                                if (txnIdValue[txnIdValue.length - 1] != null && !txnIdValue[txnIdValue.length - 1].equalsIgnoreCase("null") && !txnIdValue[txnIdValue.length - 1].equalsIgnoreCase("NA")) {
                                    startUpiStatusChecker();
                                } else
                                    Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Cancel or any other result clears stepYes, so a later reply for the previous
                // step matches no branch.
                stepYes = "";
                Toast.makeText(this, R.string.payment_cancel, Toast.LENGTH_SHORT).show();
            } else {
                stepYes = "";
                Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the add-funds confirmation card with the typed amount, without commas and rupee sign,
     * and closes this screen.
     */
    public final void openConfirmationCard(){
        try{
            Intent intent = new Intent(this, ConfirmationMessageCard.class);
            intent.putExtra("viewType", "AddFundInstantTrading");
            intent.putExtra("enteredAmount",Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",","").replace("\u20B9",""));
            startActivity(intent);
            finish();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the success screen after a successful status poll. money_transfer reports the typed
     * amount; other flows need a non-empty amount field and a non-null order number, then report
     * totalDepositAmount with viewType goal or UPIPaymentStatusSuccess. With an empty amount field
     * nothing opens, though the caller has already stopped polling.
     */
    public final void openTransactionResult() {
        try {
            if (from != null && from.equalsIgnoreCase("money_transfer")) {
                Intent intent = new Intent(this, TransactionResultActivity.class);
                intent.putExtra("viewType", "MoneyTransferAddFunds");
                intent.putExtra("transactionID", txnId);
                intent.putExtra("transferAmount", Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",","").replace("\u20B9",""));
                startActivity(intent);
                finish();
            } else if (txnId != null) {
                if (Objects.requireNonNull(editTextAmount.getText()).toString().trim().replace(",","").replace("\u20B9","").isEmpty()) {
                } else {
                    if (upiOneTimePaymentOrderNumber != null) {
                        Intent intent = new Intent(this, TransactionResultActivity.class);
                        if (from.equalsIgnoreCase("goal")){
                            intent.putExtra("viewType", "goal");
                        }else {
                            intent.putExtra("viewType", "UPIPaymentStatusSuccess");
                        }
                        intent.putExtra("transactionID", txnId);
                        intent.putExtra("transferAmount",totalDepositAmount);
                        intent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                        intent.putExtra("selectedStockObjectData", addFundsStockModel);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the onboarding funding initiate body for the KYC endpoint: fixed type, component id
     * and request type, plus extras holding the request type and, for CollectRequest, upiName.
     * Gson turns the builder into a JsonObject.
     */
    public static JsonObject buildUpiFundingRequest(AccountFundingActivity activity, String requestType) {
        try {
            RequestBuilder builder = new RequestBuilder();
            builder.setType("funding");
            builder.setComponentId("596a95d3-31f1-44e1-9ab1-0fc9745202a8");
            builder.setRequestType("funding");

            RequestExtras extras = new RequestExtras();
            if (requestType.equalsIgnoreCase("CollectRequest")) {
                extras.setVpa(activity.upiName);
            }
            extras.setPaymentRequestType(requestType);
            builder.setData(extras);

            // Create a Gson instance
            Gson gson = new Gson();
            JsonObject jsonElement = (JsonObject) gson.toJsonTree(builder);

            return jsonElement;
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Builds the body of each onboarding confirmation poll from the order number and transaction
     * id of the initiate reply.
     */
    public static JsonObject buildPaymentRequest(AccountFundingActivity activity,String orderNumber, String txnId) {
        try {
            UpiConfirmationRequest builder = new UpiConfirmationRequest();
            builder.setScreenTypeToUpiConfirmation();
            builder.setDefaultComponentId();
            builder.setDocumentToUpiConfirmation();

            OrderDetails extras = new OrderDetails();
            extras.setOrderNumber(orderNumber);
            extras.setTransactionId(txnId);
            builder.setData(extras);

            // Create a Gson instance
            Gson gson = new Gson();
            JsonObject jsonElement = (JsonObject) gson.toJsonTree(builder);

            return jsonElement;
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    //Start Payment method to create order and fetching Order ID
    public final void startUpiPayment() {
        // The UPI apps radio sends a collect request to the chosen VPA and the bank radio an
        // intent request that later opens a UPI app; stepYes tells the one-time payment reply
        // which follow-up to run. With neither checked nothing is sent.
        try {
            if (radioButtonUPIApps.isChecked()) {
                stepYes = "upi_funds_collect_request";
                progressBarAddFund.setVisibility(View.VISIBLE);
               repository.payUpi(this,createPaymentParams("CollectRequest"));
            } else if (radioBankAccounts.isChecked()) {
                stepYes = "upi_funds_intent_request";
                progressBarAddFund.setVisibility(View.VISIBLE);
               repository.payUpi(this,createPaymentParams("IntentRequest"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Start Payment method to check Payment Status regularly
     * */
    public final void startUpiStatusChecker() {
        try {
            // A new Handler is made on each start, bound to the calling thread's Looper, and the
            // first poll runs at once; the runnable then re-posts itself every mInterval ms until
            // removeCallbacks on this handler.
            mUPIPaymentHandler = new Handler();
            // Start recurring calls
            mUPIPaymentChecker.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Removes pending polls so none run after the activity is gone.
        if (mUPIPaymentHandler != null) {
            mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
        }
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("AccountFunding");
    }

    /**
     * Package-private accessors that let classes in this package read upiName and the pay button.
     */
    static String readUpiName(AccountFundingActivity activity) {
        return activity.upiName;
    }

    static Button getPayNowButton(AccountFundingActivity activity) {
        return activity.btnPayNow;
    }
}
