/*
 * Runs the add-funds screen: the user picks a saved VPA or a UPI app, enters an amount and starts
 * a UPI payment in one of three flows chosen by the screenFrom extra, "onBoarding", "goal" or
 * "pro". onCreate reads the extras and binds the header and amount views, then setupPaymentOptions
 * wires the radios and the Next button and asks loadRatesAndVpa for a rate and the saved VPA list.
 * The repository replies through onError2 for parsed responses and through onComplete, which this
 * screen treats as failure; both switch on the request URL. The stepYes string records which
 * request is outstanding, so two replies from the same URL are read differently. Once a
 * transaction id is known, a Handler-driven Runnable polls the payment status every mInterval ms
 * until a success or failure reply, an error callback or onDestroy removes it.
 */
package com.talvaren.android.activity.protrade.activityBuyMarketOrder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_bank.TransactionResultActivity;
import com.talvaren.android.activity.startup.yes_bank.VPAConfirmationActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.data_controls.protradeAdapter.buyMarkerOrderAdapter.PaymentModeAdapter;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.talvaren.android.response_pojoUtility.pojoProTrade.BankAccountItem;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.payment2.OrderDetails;
import app.payment2.UpiConfirmationRequest;
import app.transport.RequestBuilder;
import funding.RequestExtras;
import app.callback3.TickListener;
import order.OrderResponse;
import app.payment.order.PaymentOrderRequest;
import schedule.PaymentScheduleResponse;
import stage.StageResponse;
import payment.PaymentResponse;
import app.upi.VpaResponse;

/**
 * Implements ApiCallback to receive repository replies, TickListener so onTick can refresh the
 * rate and VPA list, and ConversionRateCallback so a rate delivered later still reaches
 * loadRatesAndVpa.
 */
public class ActivityAddFunds extends BaseActivity implements ApiCallback, TickListener, AppUtils.ConversionRateCallback {
    /**
     * Fallback for getIntExtra when the requestCode extra is absent or not an int; it is also
     * requestCode's starting value, so without the extra onBackPressed compares 0 with the
     * dashboard code.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    ConstraintLayout form;
    private TextView completeLater, subTitle;
    private ImageView image_logo;
    private ImageView backButton, circleLogo;
    private TextView headerTitle;
    TextView spHeader, spHeaderContent;
    private RecyclerView recyclerBankAccounts, recyclerUPIApps;
    private MaterialRadioButton radioBankAccounts, radioButtonUPIApps;
    private AppCompatImageView imgPlusNewBank, imgPlusNewUpi;
    private AppCompatTextView txvAddNewBank, txvAddNewBankUpi;
    private TextInputLayout textInputAmount;
    private TextInputEditText editTextAmount;
    private AppCompatTextView labelAmount;
    /**
     * Full-screen progress overlay: shown before each payment or onboarding post and hidden by the
     * reply handlers in onError2 and onComplete.
     */
    private FrameLayout progressBarAddFund;

    private MaterialButton materialButtonNext;
    /**
     * Null until the first startPaymentStatusChecker call, which replaces it with a new Handler
     * each time; stopPaymentChecker removes pending runs from whichever handler is current.
     */
    private Handler mUPIPaymentHandler;

    private RestRepository repository;

    /**
     * Filled from the one-time-payment reply in the pro and goal flows; the order number goes with
     * every status poll and onto the success result screen.
     */
    private String upiOneTimePaymentOrderID = "";
    private String upiOneTimePaymentOrderNumber = "";
    private PaymentModeAdapter choosePaymentModeAdapter, chooseVpaAdapter;
    /**
     * txnId is shared by every flow: the onboarding KYC reply, the one-time-payment reply and
     * onActivityResult each set it, and the poller sends it. The other four keep the raw key=value
     * fields parsed in onActivityResult.
     */
    private String txnId = "", responseCode = "", approvalRefNo = "", Status = "", txnRef = "";
    /**
     * from picks the flow; the goal fields are read from the intent only when from is "goal", and
     * paymentScheduleId can be overwritten later by the unfulfilled-schedule reply.
     */
    private String from = "", goalId, goalCategoryId, goalName, paymentScheduleId, paymentAmount, paymentType;
    /**
     * Compared with AppUtils.DAHBOARD_NAVIGATION in onBackPressed and forwarded as an extra to
     * VPAConfirmationActivity.
     */
    private int requestCode = 0;
    /**
     * Waiting overlay; each poll run shows it, and it is hidden on onboarding VPA success or when
     * the onboarding confirmation fails in onComplete.
     */
    View commonSp;
    /**
     * Backing list for chooseVpaAdapter, which is built with it; loadRatesAndVpa clears it and the
     * v1/user_vpa/ reply appends to it, each followed by notifyDataSetChanged on that adapter.
     */
    ArrayList<BankAccountItem> arrayListVpaList = new ArrayList<>();
    PaymentScheduleResponse unfulfilledScheduleResponse;
    /**
     * Starts at 0.0, and validateAmount caps the amount at 250000 times this value, so until
     * loadRatesAndVpa stores a rate any positive amount fails the cap check, e.g. "100" > 0.
     */
    private double ratesUSD;
    /**
     * Delay in milliseconds between status polls, read by the poller through getInterval.
     */
    private int mInterval = 5000;
    /**
     * Step marker checked by onError2, onComplete and the poller: "vpa_details_initiate",
     * "vpa_upi_initiate", "vpa_confirmation", "upi_funds_collect_request",
     * "upi_funds_intent_request", "upi_transaction_status_confirmation", or empty once a step is
     * cancelled or ends in onComplete.
     */
    private String stepYes = "";
    /**
     * VPA chosen for a collect request, set through either setUpiName; it goes into CollectRequest
     * bodies, and while it is empty with the bank radio checked validateAmount returns false.
     */
    private String upiName = "";
    /**
     * Order number used by the onboarding flow only; it is filled from the KYC replies and sent by
     * the onboarding poll, separately from upiOneTimePaymentOrderNumber.
     */
    private String orderNumber = "";
    /**
     * In the goal flow, true means a schedule must be created through createUnfulfilledSchedule
     * before startPayment, whose reply then supplies paymentScheduleId.
     */
    private boolean isUnFullFillCallRequired = false;

    @Override
    public void onConversionRateReceived(Double exchangeRate) {
        try {
            loadRatesAndVpa(exchangeRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_add_funds);

            // Shared repository used for every post in this screen; all calls pass this activity
            // as the callback.
            this.repository = RestRepository.getInstance();
            // Extras are read first because initHeaderViews prefills paymentAmount and
            // setupPaymentOptions branches on from; initHeaderViews must come before
            // setupPaymentOptions, which adds a watcher to editTextAmount and lets
            // updateHeaderForFlow use the header views.
            readIntentExtras();
            AppDateUtils.applyStatusBarColor(this, R.color.dark_blue);
            initHeaderViews();
            setupPaymentOptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each extra overwrites its field only when present, so absent extras leave the defaults (""
     * for from, 0 for requestCode, null for the goal strings).
     */
    public void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("screenFrom")) {
                    from = getIntent().getStringExtra("screenFrom");
                }
                if (getIntent().hasExtra("requestCode")) {
                    requestCode = getIntent().getIntExtra("requestCode", DEFAULT_REQUEST_CODE);
                }
                // Goal data is only read when screenFrom equals "goal" ignoring case; in the other
                // flows the goal fields stay null and buildOrderRequest skips them.
                if (from != null && !from.isEmpty()) {
                    if (from.equalsIgnoreCase("goal")) {
                        if (getIntent().hasExtra("goalId")) {
                            goalId = getIntent().getStringExtra("goalId");
                        }
                        if (getIntent().hasExtra("goalName")) {
                            goalName = getIntent().getStringExtra("goalName");
                        }
                        if (getIntent().hasExtra("goalCategoryId")) {
                            goalCategoryId = getIntent().getStringExtra("goalCategoryId");
                        }
                        if (getIntent().hasExtra("paymentScheduleId")) {
                            paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                        }
                        // Defaults to false, so the goal flow goes straight to startPayment unless
                        // the caller asks for the schedule step.
                        if (getIntent().hasExtra("isUnFullFillCallRequired")) {
                            isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired", false);
                        }
                        if (getIntent().hasExtra("paymentAmount")) {
                            paymentAmount = getIntent().getStringExtra("paymentAmount");
                        }
                        if (getIntent().hasExtra("paymentType")) {
                            paymentType = getIntent().getStringExtra("paymentType");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the radios, lists and Next button, attaches their listeners, applies the per-flow
     * header and starts the first rate and VPA load; it reads editTextAmount and the header views
     * that initHeaderViews found.
     */
    public void setupPaymentOptions() {
        try {
            radioBankAccounts = findViewById(R.id.radioBankAccounts);
            radioButtonUPIApps = findViewById(R.id.radioButtonUPIApps);
            imgPlusNewBank = findViewById(R.id.imgPlusNewBank);
            imgPlusNewUpi = findViewById(R.id.imgPlusNewUpi);
            txvAddNewBank = findViewById(R.id.txvAddNewBank);
            txvAddNewBankUpi = findViewById(R.id.txvAddNewBankUpi);

            // Opens a cancelable bottom sheet configured through its arguments to add a new VPA
            // ID, with this activity set as its onProfileUpdateListener.
            txvAddNewBank.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    FilterBottomSheet bottomSheet = new FilterBottomSheet();
                    if (bottomSheet.isAdded()) {
                        return;
                    }
                    bottomSheet.setCancelable(true);
                    bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());

                    bottomSheet.onProfileUpdateListener = ActivityAddFunds.this;

                    Bundle args = new Bundle();
                    args.putString("viewType", "update_entity");
                    args.putString("sub_type", "add_vpa_id");
                    args.putString("header", getString(R.string.add_vpa));
                    args.putString("text_hint", getString(R.string.upi_id));
                    args.putString("button_text", getResources().getString(R.string.add_vpa));

                    bottomSheet.setArguments(args);
                }
            });

            // The bank radio is checked before its listener is attached, so this call does not run
            // the listener while materialButtonNext and the recyclers are still unassigned.
            radioBankAccounts.setChecked(true);
            // Each radio's listener unchecks the other itself; unchecking fires the other radio's
            // listener with checked false, which does nothing.
            radioBankAccounts.setOnCheckedChangeListener((btn, checked) -> {
                if (checked) {
                    // For the saved-VPA option Next needs a valid amount and, through
                    // validateAmount, a non-empty upiName.
                    materialButtonNext.setEnabled(validateAmount());
                    radioButtonUPIApps.setChecked(false);
                    recyclerUPIApps.setVisibility(View.GONE);
                    recyclerBankAccounts.setVisibility(View.VISIBLE);
                    // Update image colors
                    imgPlusNewBank.setColorFilter(
                            compat.ColorUtils.getColor(this, R.color.bg_0461E5),
                            PorterDuff.Mode.SRC_IN
                    );
                    // The selected option's add-new icon and label take the 0461E5 colors and the
                    // other option's take the 9BC0F5 colors; the UPI listener below swaps them.
                    txvAddNewBank.setTextColor(getResources().getColor(R.color.text_0461E5));
                    imgPlusNewUpi.setColorFilter(
                            compat.ColorUtils.getColor(this, R.color.icon_9BC0F5),
                            PorterDuff.Mode.SRC_IN
                    );
                    txvAddNewBankUpi.setTextColor(getResources().getColor(R.color.text_9BC0F5));
                    editTextAmount.setVisibility(View.VISIBLE);
                    labelAmount.setVisibility(View.VISIBLE);

                }
            });

            radioButtonUPIApps.setOnCheckedChangeListener((btn, checked) -> {
                if (checked) {
                    radioBankAccounts.setChecked(false);
                    // In onboarding the amount field is hidden for this option, so Next is enabled
                    // without checking the amount.
                    materialButtonNext.setEnabled((from != null && from.equalsIgnoreCase("onBoarding")) || validateAmount());
                    recyclerBankAccounts.setVisibility(View.GONE);
                    recyclerUPIApps.setVisibility(View.VISIBLE);

                    // Update image colors
                    imgPlusNewUpi.setColorFilter(
                            compat.ColorUtils.getColor(this, R.color.bg_0461E5),
                            PorterDuff.Mode.SRC_IN
                    );
                    txvAddNewBankUpi.setTextColor(getResources().getColor(R.color.text_0461E5));
                    imgPlusNewBank.setColorFilter(
                            compat.ColorUtils.getColor(this, R.color.icon_9BC0F5),
                            PorterDuff.Mode.SRC_IN
                    );
                    txvAddNewBank.setTextColor(getResources().getColor(R.color.text_9BC0F5));
                    if (from != null && from.equalsIgnoreCase("onBoarding")) {
                        editTextAmount.setVisibility(View.GONE);
                        labelAmount.setVisibility(View.GONE);
                    } else {
                        editTextAmount.setVisibility(View.VISIBLE);
                        labelAmount.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The recyclers and Next are assigned after the listeners are attached; the listeners
            // only run on later taps, by which point these fields are set.
            recyclerBankAccounts = findViewById(R.id.recyclerBankAccounts);

            recyclerUPIApps = findViewById(R.id.recyclerUPIApps);
            // Hidden at start to match the bank radio checked above.
            recyclerUPIApps.setVisibility(View.GONE);

            materialButtonNext = findViewById(R.id.materialButtonNext);

            materialButtonNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // Disabled at once so a second tap cannot send a second request; proceedToPay
                    // turns it back on, and in onboarding onComplete or a checkout reply
                    // re-enables it.
                    materialButtonNext.setEnabled(false);

                    if (from != null && from.equalsIgnoreCase("onBoarding")) {

                        // stepYes is set before each post because onError2 reads it to decide how
                        // the KYC reply is parsed.
                        if (radioBankAccounts.isChecked()) {
                            stepYes = "vpa_details_initiate";
                            progressBarAddFund.setVisibility(View.VISIBLE);
                            // Onboarding with the saved-VPA option sends a CollectRequest carrying
                            // upiName; the reply starts polling.
                            repository.postToUrl(ActivityAddFunds.this, buildFundingRequest("CollectRequest"), "v1/yes_bank_kyc/");
                        } else if (radioButtonUPIApps.isChecked()) {
                            stepYes = "vpa_upi_initiate";
                            progressBarAddFund.setVisibility(View.VISIBLE);
                            // Onboarding with the UPI-app option sends an IntentRequest without a
                            // VPA; its reply only stores the order number, and polling starts
                            // later from onActivityResult.
                            repository.postToUrl(ActivityAddFunds.this, buildFundingRequest("IntentRequest"), "v1/yes_bank_kyc/");
                        }

                    } else {
                        proceedToPay();
                    }
                }
            });

            // Second watcher on the amount: after every change it recomputes whether Next is
            // enabled, alongside the error-message watcher added in initHeaderViews.
            editTextAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    materialButtonNext.setEnabled(validateAmount());
                }
            });
            // Runs after the radios, amount field and header views are bound, since it relabels
            // and hides them per flow.
            updateHeaderForFlow();

            try {
                // The adapter is built with arrayListVpaList, so the later clears and appends show
                // after notifyDataSetChanged.
                chooseVpaAdapter = new PaymentModeAdapter(this,
                        arrayListVpaList, new AddFundsInputListener(this));
                try {
                    recyclerBankAccounts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                    recyclerBankAccounts.setAdapter(chooseVpaAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // First load with no cached rate; a rate that comes back later arrives through
            // onConversionRateReceived.
            loadRatesAndVpa(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTick() {
        try {
            // Each tick reloads with the current ratesUSD as the cached rate, which is 0.0 until a
            // rate has been stored.
            loadRatesAndVpa(ratesUSD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initHeaderViews() {
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);

            // The header arrow goes through onBackPressed so the dashboard-cancel rule there also
            // applies.
            backButton.setOnClickListener(v -> {
                onBackPressed();
            });
            commonSp = findViewById(R.id.commonSp);
            spHeader = findViewById(R.id.sp_header);
            spHeaderContent = findViewById(R.id.sp_header_content);

            // Texts for the waiting overlay that each poll run makes visible.
            spHeader.setText(getString(R.string.waiting_for_payment));
            spHeaderContent.setText(getString(R.string.do_not_close));

            editTextAmount = findViewById(R.id.editTextAmount);

            progressBarAddFund = findViewById(R.id.progress_overlay);
            textInputAmount = findViewById(R.id.textInputAmount);
            labelAmount = findViewById(R.id.labelAmount);
            form = findViewById(R.id.form);
            // The filter only rejects edits while the existing text already breaks the amount
            // pattern; see AmountInputFilter.
            editTextAmount.setFilters(new InputFilter[]{new AmountInputFilter()});
            editTextAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // An empty field, a single "0" or a single "." shows the error; other zero
                    // forms such as "00.0" pass here but are rejected by validateAmount.
                    if (s.toString().matches("0") || s.toString().equalsIgnoreCase("") || s.toString().matches("^\\.$")) {
                        editTextAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        textInputAmount.setError("Please enter valid amount");
                        textInputAmount.setErrorEnabled(true);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));

                    } else {
                        // When the text holds a decimal point the decimal input type is set again
                        // and the cursor is put at the end of the text.
                        if (s.toString().contains(".")) {
                            editTextAmount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                            if (editTextAmount.getText() != null) {
                                editTextAmount.setSelection(editTextAmount.getText().length());
                            }
                        }
                        textInputAmount.setError(null);
                        textInputAmount.setErrorEnabled(false);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_55555A));

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A lone leading "." is cleared; the clear runs the watchers again with empty
                    // text, so the error stays shown.
                    String input = editable.toString();
                    if (input.length() == 1 && input.startsWith(".")) {
                        textInputAmount.setError("Please enter valid amount");
                        textInputAmount.setErrorEnabled(true);
                        labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));
                        // Clearing here leaves "" for the validateAmount watcher, which then
                        // disables Next.
                        editable.clear();
                    }
                }
            });
            // TextView.setText runs the input filters against empty existing text, which matches
            // the pattern, so the prefill is accepted at any length; the Next watcher is not
            // attached yet, so Next's state is first computed on a later change or radio tap.
            if (paymentAmount != null && !paymentAmount.isEmpty()) {
                editTextAmount.setText(paymentAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String url) {
        try {
            // Each branch casts response to the type returned for that URL; the KYC replies are
            // instead re-parsed with Gson from response.toString().
            if ("v1/order/checkout/".equals(url)) {
                if (response != null) {
                    OrderResponse orderResponse = (OrderResponse) response;
                    // Next is re-enabled for every checkout reply, whatever its status.
                    materialButtonNext.setEnabled(true);
                    if (orderResponse.getStatus()) {
                        if (orderResponse.getData() != null && (orderResponse.getType() != null && orderResponse.getType().equalsIgnoreCase("success_data"))) {
                            progressBarAddFund.setVisibility(View.GONE);
                            // A goal checkout returns RESULT_OK to the caller and finishes; any
                            // other flow shows the trade message and opens the confirmation card.
                            if (from.equalsIgnoreCase("goal")) {
                                Toast.makeText(this, orderResponse.getData().getGoalMessage(), Toast.LENGTH_SHORT).show();
                                Intent returnIntent = new Intent();
                                setResult(RESULT_OK, returnIntent);
                                finish();
                            } else {
                                Toast.makeText(this, orderResponse.getData().getTradeMessage(), Toast.LENGTH_SHORT).show();
                                openConfirmation();
                            }
                        }
                    } else {
                        Toast.makeText(ActivityAddFunds.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    }
                }
            } else if ("v1/create/unfulfilled_schedule/".equals(url)) {
                if (response != null) {
                    // The loop leaves paymentScheduleId at the last date's id; with three dates
                    // the third id is kept and sent by buildOrderRequest. With an empty list
                    // startPayment is not called.
                    unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                    if (unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                        for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                            paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                        }
                        startPayment();
                    }
                }
            } else if ("v1/payment/upi_one_time_payment/".equalsIgnoreCase(url)) {
                // The one-time-payment reply supplies the ids that the poller and the result
                // screen use.
                OrderResponse orderResponse = (OrderResponse) response;
                if (orderResponse != null) {
                    txnId = orderResponse.getData().getTxnId();
                    upiOneTimePaymentOrderID = orderResponse.getData().getOrderId();
                    upiOneTimePaymentOrderNumber = orderResponse.getData().getOrderNumber();
                    // Only a collect request starts polling here; an intent request ends with the
                    // overlay hidden.
                    if (stepYes.equalsIgnoreCase("upi_funds_collect_request")) {
                        startPaymentStatusChecker();
                    } else if (stepYes.equalsIgnoreCase("upi_funds_intent_request")) {
                        editTextAmount.getText().toString();
                    }
                    progressBarAddFund.setVisibility(View.GONE);
                }
            } else if ("v2/payment/upi_payment_status/".equalsIgnoreCase(url)) {
                // Status poll reply: "transaction_success" stops polling and opens the success
                // screen, "transaction_failed" stops polling and opens the error screen, and any
                // other status leaves the poll running.
                PaymentResponse upiPaymentStatusResponse = (PaymentResponse) response;
                if (upiPaymentStatusResponse != null) {
                    if (upiPaymentStatusResponse.getData().getTransactionStatus().equalsIgnoreCase("transaction_success")) {
                        stopPaymentChecker();
                        openTransactionResult();
                    } else if (upiPaymentStatusResponse.getData().getTransactionStatus().equalsIgnoreCase("transaction_failed")) {
                        stopPaymentChecker();
                        try {
                            Intent confirmationIntent = new Intent(ActivityAddFunds.this, TransactionResultActivity.class);
                            confirmationIntent.putExtra("viewType", "UPIPaymentStatusError");
                            startActivity(confirmationIntent);
                            finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // The overlay is hidden after every status reply, including one that keeps
                // polling.
                progressBarAddFund.setVisibility(View.GONE);
            } else if ("v1/user_vpa/".equalsIgnoreCase(url)) {
                // for getting vpas
                VpaResponse accountsResponse = (VpaResponse) response;

                // Each VPA becomes a BankAccountItem with type 1, its image URL and address;
                // loadRatesAndVpa clears the list before requesting, so refreshes do not stack
                // copies.
                if (accountsResponse != null && accountsResponse.getData() != null && accountsResponse.getData().size() > 0) {
                    for (int i = 0; i < accountsResponse.getData().size(); i++) {
                        arrayListVpaList.add(new BankAccountItem(1, accountsResponse.getData().get(i).getImageUrl(), accountsResponse.getData().get(i).getVpaAddress()));
                    }
                    chooseVpaAdapter.notifyDataSetChanged();
                }
                // for adding vpas during onBoarding
            } else if ("v1/yes_bank_kyc/".equalsIgnoreCase(url)) {
                // Onboarding collect step: a true status stores the transaction id and order
                // number and starts polling, whose runs switch stepYes to "vpa_confirmation".
                if (stepYes.equalsIgnoreCase("vpa_details_initiate")) {
                    OrderResponse yesBankKycResponse = new Gson().fromJson(response.toString(), OrderResponse.class);
                    if (yesBankKycResponse != null && yesBankKycResponse.getStatus()) {
                        txnId = yesBankKycResponse.getData().getTxnId();
                        orderNumber = yesBankKycResponse.getData().getOrderNumber();
                        startPaymentStatusChecker();
                    }
                } else if (stepYes.equalsIgnoreCase("vpa_confirmation")) {
                    StageResponse stageResponse = new Gson().fromJson(response.toString(), StageResponse.class);
                    if (stageResponse != null && stageResponse.getStatus()) {
                        // Only "transaction_success" ends the onboarding poll here; other statuses
                        // leave it running until onComplete reports a failure.
                        if (stageResponse.getData().getTransactionStatus().equalsIgnoreCase("transaction_success")) {
                            stopPaymentChecker();
                            commonSp.setVisibility(View.GONE);
                            Intent confirmationIntent = new Intent(ActivityAddFunds.this, VPAConfirmationActivity.class);
                            confirmationIntent.putExtra("requestCode", requestCode);
                            confirmationIntent.putExtra("txnId", txnId);
                            confirmationIntent.putExtra("orderNumber", orderNumber);
                            // Hands requestCode, txnId and orderNumber to the confirmation screen,
                            // started for a result.
                            startActivityForResult(confirmationIntent, Activity.RESULT_OK);
                        }
                    }
                } else if (stepYes.equalsIgnoreCase("vpa_upi_initiate")) {
                    // Onboarding intent step: stores the order number for the poll that
                    // onActivityResult starts once the UPI app returns.
                    OrderResponse yesBankKycResponse = new Gson().fromJson(response.toString(), OrderResponse.class);
                    if (yesBankKycResponse != null && yesBankKycResponse.getStatus()) {
                        orderNumber = yesBankKycResponse.getData().getOrderNumber();
                        progressBarAddFund.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
            // Any exception while handling a reply, such as a failed cast or missing data, hides
            // the overlay and shows the generic error toast.
            progressBarAddFund.setVisibility(View.GONE);
            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
        }
    }

    // Rejects the edit while the current text does not match the amount pattern.
    public static class AmountInputFilter implements InputFilter {
        /**
         * Three alternatives: up to 12 digits with at most one decimal place, the empty string, or
         * a lone ".". For example "12.5" and "123" match, while "12.55" and a 13-digit run do not.
         */
        Pattern mPattern = Pattern.compile("[0-9]{0," + (12) + "}+((\\.[0-9]{0," + (1) + "})?)||(\\.)?");

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Matching runs on dest, the text before the edit, so one more character is still
            // accepted after a full valid value: "12.5" lets a digit in to make "12.55", and only
            // the edit after that is refused.
            Matcher matcher = mPattern.matcher(dest);
            // Returning "" replaces the edited range with nothing; for a deletion the source is
            // already empty, so deleting still works once the text breaks the pattern.
            if (!matcher.matches()) return "";
            return null;
        }
    }

    public void openTransactionResult() {
        try {
            // Opens the success screen only when txnId and the order number are non-null and the
            // amount text is non-empty; otherwise the activity stays open.
            if (txnId != null && !editTextAmount.getText().toString().isEmpty() && upiOneTimePaymentOrderNumber != null) {
                Intent confirmationIntent = new Intent(ActivityAddFunds.this, TransactionResultActivity.class);
                confirmationIntent.putExtra("viewType", "UPIPaymentStatusSuccess");
                confirmationIntent.putExtra("transactionID", txnId);
                confirmationIntent.putExtra("transferAmount", editTextAmount.getText().toString());
                confirmationIntent.putExtra("orderNumber", upiOneTimePaymentOrderNumber);
                startActivity(confirmationIntent);
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openConfirmation() {
        try {
            // Passes the entered amount text to the confirmation card and finishes this screen.
            Intent confirmationIntent = new Intent(ActivityAddFunds.this, ConfirmationMessageCard.class);
            confirmationIntent.putExtra("viewType", "AddFundInstantTrading");
            confirmationIntent.putExtra("enteredAmount", editTextAmount.getText().toString());
            startActivity(confirmationIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateHeaderForFlow() {
        try {
            // Onboarding hides the back arrow and amount field and relabels the saved-VPA radio as
            // VPA details; the other flows keep the amount and use the UPI ID label.
            if (from != null && from.equalsIgnoreCase("onBoarding")) {
                image_logo = findViewById(R.id.image_logo);
                image_logo.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.INVISIBLE);
                image_logo.setImageResource(R.drawable.ic_add_funds_top);
                completeLater.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);
                headerTitle.setText(getResources().getString(R.string.payment_verification));
                subTitle.setText(getResources().getString(R.string.payment_verification_desc));
                radioBankAccounts.setText(R.string.vpa_details);
                editTextAmount.setVisibility(View.GONE);
                labelAmount.setVisibility(View.GONE);
            } else {
                image_logo = findViewById(R.id.image_logo);
                image_logo.setVisibility(View.VISIBLE);
                image_logo.setImageResource(R.drawable.ic_add_funds_top);
                completeLater.setVisibility(View.GONE);
                circleLogo.setVisibility(View.GONE);
                headerTitle.setText(getResources().getString(R.string.add_funds));
                subTitle.setText(getResources().getString(R.string.method_for_monthly_payment));
                radioBankAccounts.setText(R.string.upi_id_label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is the payment request type, "CollectRequest" or "IntentRequest", copied into
     * the request data; the Gson tree of the builder is cast to a JsonObject for postToUrl.
     */
    public JsonObject buildFundingRequest(String string) {
        JsonObject request;
        try {
            RequestBuilder requestiewer = new RequestBuilder();
            requestiewer.setScreenType("funding");
            requestiewer.setComponentId("596a95d3-31f1-44e1-9ab1-0fc9745202a8");
            requestiewer.setDocument("funding");
            RequestExtras requestExtras = new RequestExtras();
            // Only a collect request carries the VPA, because the intent request is completed in a
            // UPI app.
            if (string.equalsIgnoreCase("CollectRequest")) {
                requestExtras.setVpa(upiName);
            }
            requestExtras.setPaymentRequestType(string);
            requestiewer.setData(requestExtras);
            request = (JsonObject) new Gson().toJsonTree(requestiewer);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }

    /**
     * Body for each onboarding poll: the order number and transaction id stored from the KYC
     * reply, in a UPI confirmation request.
     */
    public JsonObject buildPaymentRequest(String orderNumber, String txnId) {
        JsonObject request;
        try {
            UpiConfirmationRequest orderRequest = new UpiConfirmationRequest();
            orderRequest.setScreenTypeToUpiConfirmation();
            orderRequest.setDefaultComponentId();
            orderRequest.setDocumentToUpiConfirmation();
            OrderDetails orderDetails = new OrderDetails();
            orderDetails.setOrderNumber(orderNumber);
            orderDetails.setTransactionId(txnId);
            orderRequest.setData(orderDetails);
            request = (JsonObject) new Gson().toJsonTree(orderRequest);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }

    public void stopPaymentChecker() {
        try {
            // Ensure the handler is not null and remove callbacks
            if (mUPIPaymentHandler != null) {
                // Removes pending runs only from the current handler, so it must run before
                // mUPIPaymentHandler is replaced, or the old handler would keep polling.
                mUPIPaymentHandler.removeCallbacks(mUPIPaymentChecker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Polls the payment status and reschedules itself every mInterval ms until removed.
    Runnable mUPIPaymentChecker = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run shows the waiting overlay and then sends one status request for the
                // current flow.
                commonSp.setVisibility(View.VISIBLE);
                // Onboarding sets stepYes to "vpa_confirmation" and posts buildPaymentRequest to
                // the KYC endpoint; pro and goal query the UPI payment status by txnId and the
                // one-time-payment order number.
                if (getFrom().equalsIgnoreCase("onBoarding")) {
                    stepYes = "vpa_confirmation";
                    repository.postToUrl(ActivityAddFunds.this, buildPaymentRequest(getOrderNumber(), getTxnId()), "v1/yes_bank_kyc/");
                } else if (getFrom().equalsIgnoreCase("pro") || getFrom().equalsIgnoreCase("goal")) {
                    stepYes = "upi_transaction_status_confirmation";
                    repository.getUpiPaymentStatus(ActivityAddFunds.this,getTxnId(), getUpiOneTimePaymentOrderNumber());
                }
            } finally {
                // Runs in finally, so the next poll is scheduled even when a branch throws, and
                // polling continues until stopPaymentChecker removes it.
                mUPIPaymentHandler.postDelayed(mUPIPaymentChecker, getInterval());
            }
        }
    };

    public void startPaymentStatusChecker() {
        try {
            // Stopping first ensures only one poll chain runs even if this is called again before
            // the last one ended.
            stopPaymentChecker();
            // A Handler built with no arguments binds to the looper of the calling thread, which
            // then runs every later poll.
            mUPIPaymentHandler = new Handler();
            try {
                // The first poll runs immediately and synchronously; the following ones come every
                // mInterval ms through postDelayed.
                mUPIPaymentChecker.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and the first failure both sets the error on the amount field and
     * returns false, so Next's enabled state and the error text are updated together.
     */
    public boolean validateAmount() {
        try {
            if (editTextAmount.getText().toString().equals("")) {
                textInputAmount.setError("Please enter valid amount.");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));

                return false;
            } else if (editTextAmount.getText().toString().isEmpty()) {
                textInputAmount.setError("Please enter valid amount.");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));

                return false;
            } else if (editTextAmount.getText().toString().matches("0*\\.?0*")) {
                textInputAmount.setError("Please enter valid amount.");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));

                return false;
            } else if (Double.parseDouble(editTextAmount.getText().toString()) > (250000 * ratesUSD)) {
                textInputAmount.setError("Please enter amount below $2,50,000");
                textInputAmount.setErrorEnabled(true);
                labelAmount.setTextColor(getResources().getColor(R.color.text_EA3636));

                return false;
            } else if (radioBankAccounts.isChecked() && upiName.isEmpty()) {
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void proceedToPay() {
        try {
            // Re-enables Next that the click handler disabled and clears any amount error before
            // the request goes out.
            materialButtonNext.setEnabled(true);

            textInputAmount.setError(null);
            textInputAmount.setErrorEnabled(false);
            labelAmount.setTextColor(getResources().getColor(R.color.text_55555A));
            progressBarAddFund.setVisibility(View.VISIBLE);

            // Pro pays at once; goal first creates the unfulfilled schedule when
            // isUnFullFillCallRequired is true, and that reply calls startPayment; any other from
            // value only shows the overlay.
            if (from != null && from.equalsIgnoreCase("pro")) {
                startPayment();
            } else if (from != null && from.equalsIgnoreCase("goal")) {
                try {
                    if (isUnFullFillCallRequired) {
                        repository.createUnfulfilledSchedule(this, buildTallaDexRequest());
                    } else {
                        startPayment();
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startPayment() {
        try {
            // The checked radio selects the request type, and stepYes is set so the
            // one-time-payment reply knows whether to start polling (collect) or not (intent).
            if (radioBankAccounts.isChecked()) {
                stepYes = "upi_funds_collect_request";
                progressBarAddFund.setVisibility(View.VISIBLE);
                repository.payUpi(this, buildOrderRequest("CollectRequest"));
            }
            else if(radioButtonUPIApps.isChecked()){
                stepYes = "upi_funds_intent_request";
                progressBarAddFund.setVisibility(View.VISIBLE);
               repository.payUpi(this, buildOrderRequest("IntentRequest"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String url) {
        try {
            // Every failure reply re-enables Next and hides the overlay before the per-URL
            // handling.
            materialButtonNext.setEnabled(true);
            progressBarAddFund.setVisibility(View.GONE);
            switch (url) {
                case "v1/order/checkout/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(ActivityAddFunds.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                // A failed status poll opens the error result screen and stops polling.
                case "v2/payment/upi_payment_status/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(ActivityAddFunds.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    try{
                        Intent confirmationIntent = new Intent(ActivityAddFunds.this, TransactionResultActivity.class);
                        confirmationIntent.putExtra("viewType", "UPIPaymentStatusError");
                        startActivity(confirmationIntent);
                        finish();
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    stopPaymentChecker();
                    break;
                case "v1/payment/upi_one_time_payment/":
                    progressBarAddFund.setVisibility(View.GONE);
                    Toast.makeText(ActivityAddFunds.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                case "v1/yes_bank_kyc/":
                    // Only a failure during onboarding polling is handled: stepYes is reset, the
                    // server message is shown, polling stops and the waiting overlay is hidden.
                    if(stepYes.equalsIgnoreCase("vpa_confirmation")){
                        stepYes ="";
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        stopPaymentChecker();
                        commonSp.setVisibility(View.GONE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getUpiOneTimePaymentOrderNumber() {
        return upiOneTimePaymentOrderNumber;
    }

    /**
     * Read by the poller on every run, so the delay in effect is whatever mInterval holds when
     * each run ends.
     */
    public int getInterval() {
        return this.mInterval;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getFrom() {
        return from;
    }

    public MaterialRadioButton getRadioBankAccounts() {
        return radioBankAccounts;
    }

    public MaterialRadioButton getRadioButtonUPIApps() {
        return radioButtonUPIApps;
    }

    /**
     * Stores the chosen VPA used by collect requests and by validateAmount; the static setUpiName
     * below does the same for a given activity.
     */
    public void setUpiName(String name) {
        this.upiName = name;
    }
    public RestRepository getRepository() {
        return repository;
    }

    public FrameLayout getProgressBarAddFund() {
        return progressBarAddFund;
    }

    public Handler getUPIPaymentHandler() {
        return mUPIPaymentHandler;
    }

    public String getTxnId() {
        return this.txnId;
    }
    public void setStepYes(String stepYes) {
        this.stepYes = stepYes;
    }


    public void loadRatesAndVpa(Double cachedRate) {
        try {
            AppUtils utils = new AppUtils();
            // requestConversionRate receives the cached rate and this activity as its callback; a
            // non-null result is used here, otherwise nothing changes in this call.
            Double data = utils.requestConversionRate(cachedRate, this);
            if (data != null) {
                ratesUSD = data;
                try {
                    // The list is emptied and the adapter told before the new request, so the
                    // v1/user_vpa/ reply rebuilds it instead of appending duplicates.
                    if (arrayListVpaList != null && arrayListVpaList.size() > 0) {
                        arrayListVpaList.clear();
                        chooseVpaAdapter.notifyDataSetChanged();
                    }
                    // The VPA list request uses the stored access token and is answered through
                    // onError2 under "v1/user_vpa/".
                    repository.executeRequest("v1/user_vpa/", this, repository.apiInterface.getUserVpa(ApplicationData.instance.getAccessToken()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public TextInputEditText getEditTextAmount() {
        return this.editTextAmount;
    }

    public AppCompatTextView getLabelAmount() {
        return this.labelAmount;
    }

    public TextInputLayout getTextInputAmount() {
        return this.textInputAmount;
    }

    public MaterialButton getMaterialButtonNext() {
        return materialButtonNext;
    }

    public JsonObject buildTallaDexRequest() {
        JsonObject request;
        try {
            GoalTransactionRequest goalTransactionRequest = new GoalTransactionRequest();
            // Body for createUnfulfilledSchedule in the goal flow; the goal id is set only when
            // present.
            if (goalId != null && !goalId.isEmpty()) {
                goalTransactionRequest.setGoalId(goalId);
            }
            goalTransactionRequest.setTransactionType("one_time_payment");

            // The amount comes from the field text; a parse failure such as empty text drops into
            // the catch and returns the helper's object instead.
            goalTransactionRequest.setAmount(Double.parseDouble(editTextAmount.getText().toString()));
            request = (JsonObject) new Gson().toJsonTree(goalTransactionRequest);
        } catch (Exception e) {
            request = androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
        return request;
    }

    public PaymentOrderRequest buildOrderRequest(String string) {
        PaymentOrderRequest orderRequest = new PaymentOrderRequest();
        try {
            // The product is "goal" or "pro" to match the flow; any other from value leaves it
            // unset.
            if (from != null && !from.isEmpty()) {
                if (from.equalsIgnoreCase("goal")) {
                    orderRequest.setProduct("goal");
                } else if (from != null && !from.isEmpty()) {
                    if (from.equalsIgnoreCase("pro")) {
                        orderRequest.setProduct("pro");
                    }
                }
            }
            orderRequest.setPaymentTransactionTypeCash();
            orderRequest.setPaymentOrderTypeCash();
            // The amount is parsed from the field; if that throws, the catch returns a new
            // PaymentOrderRequest with none of the values set here.
            orderRequest.setAmount(Double.parseDouble(editTextAmount.getText().toString()));
            orderRequest.setPaymentSourceUpi();
            orderRequest.setMutualFundSourceId();
            orderRequest.setMutualFundSourceName();
            orderRequest.setPaymentRequestType(string);
            // Goal details, including the paymentScheduleId possibly set by the schedule reply,
            // are added only in the goal flow and only when non-empty.
            if (from != null && !from.isEmpty() && from.equalsIgnoreCase("goal")) {
                if (goalId != null && !goalId.isEmpty()) {
                    orderRequest.setGoalId(goalId);
                }
                if (goalCategoryId != null && !goalCategoryId.isEmpty()) {
                    orderRequest.setGoalCategory(goalCategoryId);
                }
                if (goalName != null && !goalName.isEmpty()) {
                    orderRequest.setGoalName(goalName);
                }

                if (paymentScheduleId != null && !paymentScheduleId.isEmpty()) {
                    orderRequest.setPaymentScheduleId(paymentScheduleId);
                }
                if (paymentType != null && !paymentType.isEmpty()) {
                    orderRequest.setPaymentType(paymentType);
                }
            }
            // As in buildFundingRequest, only a collect request carries upiName.
            if (string.equalsIgnoreCase("CollectRequest")) {
                orderRequest.setVpa(upiName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new PaymentOrderRequest();
        }
        return orderRequest;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Only RESULT_OK with a "response" extra reaches the parsing; RESULT_CANCELED and any
            // other code reset stepYes and show a toast.
            if (resultCode == RESULT_OK) {
                data.getStringExtra("response");

                if (data.getStringExtra("response") != null) {
                    // The response extra is expected to hold at least five '&'-separated key=value
                    // fields, read by position. For "a=1&b=2&c=3&d=4&e=5", txnId becomes "1". With
                    // fewer than five fields, a something-went-wrong message is shown and nothing
                    // follows. A field "a=" splits to ["a"] because trailing empty strings
                    // are dropped, so the value taken is "a".
                    String[] responseValues = data.getStringExtra("response").split("&");
                    if (responseValues.length < 5) {
                        Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // These start empty and are replaced by split results; a field that is exactly
                    // "=" splits to an empty array, so the length - 1 index below throws and the
                    // catch ends the method.
                    String[] txnValues = new String[0];
                    String[] responseCodeValue = new String[0];
                    String[] approvalValue = new String[0];
                    String[] status = new String[0];
                    String[] txnRefValue = new String[0];
                    String txnS = responseValues[0];
                    String rC = responseValues[1];
                    String aRN = responseValues[2];
                    String uS = responseValues[3];
                    String tR = responseValues[4];

                    if (txnS != null) {
                        txnValues = txnS.split("=");
                        // txnId takes the text after the last "=", e.g. "txnId=ABC" gives "ABC".
                        txnId = txnValues[txnValues.length - 1];
                    }
                    String rc = responseValues[1];
                    if (rc != null) {
                        // responseCode, approvalRefNo, Status and txnRef keep the whole key=value
                        // field, while the split arrays hold its parts.
                        responseCode = rc;
                        responseCodeValue = rc.split("=");
                    }
                    String aRNValue = responseValues[2];
                    if (aRNValue != null) {
                        approvalRefNo = aRNValue;
                        approvalValue = aRNValue.split("=");
                    }
                    String u = responseValues[3];
                    if (u != null) {
                        Status = u;
                        status = u.split("=");
                    }
                    String uvaValue = responseValues[4];
                    if (uvaValue != null) {
                        txnRef = uvaValue;
                        txnRefValue = uvaValue.split("=");
                    }
                    // txnStatus is the same value just stored in txnId; the onboarding check below
                    // uses both.
                    String txnStatus = txnValues[txnValues.length - 1];
                    String rcValue = responseCodeValue[responseCodeValue.length - 1];
                    String rvValue = approvalValue[approvalValue.length - 1];
                    String usValue = status[status.length - 1];
                    String txnRefID = txnRefValue[txnRefValue.length - 1];

                    // Onboarding starts polling once the UPI app returns a non-empty id; goal
                    // repeats proceedToPay's goal step; pro polls unless the id is the text
                    // "null".
                    if (from.equalsIgnoreCase("onBoarding")) {
                        if (!txnStatus.isEmpty() && !txnId.isEmpty()) {
                            startPaymentStatusChecker();
                        } else {
                            //show something went wrong
                            Toast.makeText(this, R.string.something_wrong, Toast.LENGTH_SHORT).show();
                        }
                    } else if (from.equalsIgnoreCase("goal")) {
                        try {
                            if (isUnFullFillCallRequired) {
                                repository.createUnfulfilledSchedule(this, buildTallaDexRequest());
                            } else {
                                startPayment();
                            }

                        } catch (Exception error) {
                            error.printStackTrace();
                        }
                    } else if (from.equalsIgnoreCase("pro")) {
                        // A literal "null" id counts as missing and shows the error toast instead
                        // of polling.
                        if (txnValues[txnValues.length - 1] != null && !txnValues[txnValues.length - 1].equalsIgnoreCase("null")) {
                            startPaymentStatusChecker();
                        } else {
                            Toast.makeText(this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                // Clearing stepYes means a later KYC or one-time-payment reply matches none of the
                // step branches in onError2.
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

    @Override
    protected void onDestroy() {
        // Stops polling before the activity is torn down, so no queued run posts again after it.
        stopPaymentChecker();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        try {
            // When opened with the dashboard request code, back finishes through
            // DashboardNavigator with a cancel result instead of the default back behavior.
            if (requestCode == AppUtils.DAHBOARD_NAVIGATION) {
                DashboardNavigator.finishWithCancel(this);
            } else {
                super.onBackPressed();
            }
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Static form of setUpiName for callers holding the activity; it writes the same field.
     */
    public static void setUpiName(ActivityAddFunds activity, String name) {
        activity.upiName = name;
    }

    /**
     * Static access to the Next button for callers holding the activity.
     */
    public static MaterialButton getMaterialButtonNext(ActivityAddFunds activity) {
        return activity.materialButtonNext;
    }

    // The two funding radios, for the shared toggle listeners; each does what the radio's own
    // listener in onCreate does.
    public static void selectBankAccounts(ActivityAddFunds activity, boolean checked) {
        if (checked) {
            activity.materialButtonNext.setEnabled(activity.validateAmount());
            activity.radioButtonUPIApps.setChecked(false);
            activity.recyclerUPIApps.setVisibility(View.GONE);
            activity.recyclerBankAccounts.setVisibility(View.VISIBLE);
            activity.imgPlusNewBank.setColorFilter(
                    compat.ColorUtils.getColor(activity, R.color.bg_0461E5),
                    PorterDuff.Mode.SRC_IN
            );
            activity.txvAddNewBank.setTextColor(activity.getResources().getColor(R.color.text_0461E5));
            activity.imgPlusNewUpi.setColorFilter(
                    compat.ColorUtils.getColor(activity, R.color.icon_9BC0F5),
                    PorterDuff.Mode.SRC_IN
            );
            activity.txvAddNewBankUpi.setTextColor(activity.getResources().getColor(R.color.text_9BC0F5));
            activity.editTextAmount.setVisibility(View.VISIBLE);
            activity.labelAmount.setVisibility(View.VISIBLE);
        }
    }

    public static void selectUpiApps(ActivityAddFunds activity, boolean checked) {
        if (checked) {
            activity.radioBankAccounts.setChecked(false);
            // As in the radio's listener, onboarding enables Next without checking the amount,
            // since the field is hidden below.
            activity.materialButtonNext.setEnabled((activity.from != null && activity.from.equalsIgnoreCase("onBoarding")) || activity.validateAmount());
            activity.recyclerBankAccounts.setVisibility(View.GONE);
            activity.recyclerUPIApps.setVisibility(View.VISIBLE);
            activity.imgPlusNewUpi.setColorFilter(
                    compat.ColorUtils.getColor(activity, R.color.bg_0461E5),
                    PorterDuff.Mode.SRC_IN
            );
            activity.txvAddNewBankUpi.setTextColor(activity.getResources().getColor(R.color.text_0461E5));
            activity.imgPlusNewBank.setColorFilter(
                    compat.ColorUtils.getColor(activity, R.color.icon_9BC0F5),
                    PorterDuff.Mode.SRC_IN
            );
            activity.txvAddNewBank.setTextColor(activity.getResources().getColor(R.color.text_9BC0F5));
            // Only onboarding hides the amount field for the UPI-app option; the other flows keep
            // it visible.
            if (activity.from != null && activity.from.equalsIgnoreCase("onBoarding")) {
                activity.editTextAmount.setVisibility(View.GONE);
                activity.labelAmount.setVisibility(View.GONE);
            } else {
                activity.editTextAmount.setVisibility(View.VISIBLE);
                activity.labelAmount.setVisibility(View.VISIBLE);
            }
        }
    }
}
