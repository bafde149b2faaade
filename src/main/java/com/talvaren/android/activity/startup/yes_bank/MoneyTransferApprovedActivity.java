/*
 * Shows the screen that follows an approved money transfer, restyles its header from the order's
 * status and shows the user's balances. onCreate reads the launching intent's extras, wires the
 * views in initViews and starts a 90-second countdown, then starts a repeating ApprovalTimerTask
 * once a conversion rate is known. Order-details responses arrive in onError2, which picks a
 * status number from the order history and either restyles the header or hands off to
 * ErrorInPaymentsActivity. A cash-balance response chains into a CASA balance request, and when
 * that request needs a device token, a permission and SIM-binding chain runs through
 * GetTokenActivity or SendOutwardSMSActivity and resumes the fetch on success. Fields such as
 * isFromCasaBalance, isFromOutWardSMS and sdk_request carry state between these asynchronous
 * steps.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.TransferSecondsTimer;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.yes_bank.TransferApprovedAdapter;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails.OrderDetailsResponse;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import transfer.TransferProgressListener;
import casa.CasaBalanceResponse;
import compat.ColorUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import infocard.InfoCard;
import app.wallet.BalanceResponse;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Receives network results through ApiCallback (onComplete and onError2, both keyed by the
 * endpoint string), conversion rates through AppUtils.ConversionRateCallback, and countdown
 * progress as the TransferProgressListener handed to TransferSecondsTimer.
 */
public class MoneyTransferApprovedActivity extends BaseActivity  implements ApiCallback, AppUtils.ConversionRateCallback, TransferProgressListener {
    /**
     * JSON built when GetTokenActivity or SendOutwardSMSActivity is launched; it is passed to
     * SdkErrorReporter when that launch comes back cancelled, so it holds whichever launch ran
     * last.
     */
    com.google.gson.JsonObject sdk_request;
    private TextView subTitle;
    private TextView completeLater;
    private ImageView backButton;
    private ImageView image_logo;
    private TextView headerTitle;
    private ImageView circleLogo;
    private View viewBlank;
    /**
     * Status number read from the order history in onError2; it stays 0 until a response carries
     * one of the matched numbers, and 0 falls into the default branch of the status switch.
     */
    private int approvedStatusOrder = 0;
    /**
     * Set when a balance fetch has to obtain a device token first; handleSimBindingSuccess clears
     * it and retries the fetch with the new token.
     */
    boolean isFromCasaBalance;
    private AppCompatTextView txvLabelExpandCollapse, txvInstantFundingNote, txvTimerProcess,
            txvAuthenticateLabel, txvTransactionRefId, txvTransferAmount, txvBuyingPowerValue,
            txvCashInUSValue, txvCashInTransitValue, txvCashInIndiaValue, txvLabelTransferApproved,
            txvLabelTransferApproved60Sec, txvInstantFunding;
    private Button btnGoToDetails;
    private ConstraintLayout noteCardInstantFunding, constraintAuthenticate,
            constraintCashInIndia, constraintBottomViewExpandCollapse,
            constraintBuyingPower, constraintBuyingPowerInfo;
    private MaterialCardView cardTransactionRefId, cardTransferAmount;
    private AppCompatImageView ivArrowExpandCollapse, ivInfoBuyingPower,
            imageBuyingPowerArrowExpandCollapse, iconTransferApproved;
    private AppCompatButton btn_link_account, btn_retry;
    /**
     * Shared field instance; requestOutwardSmsSimBinding builds its own local sheet of the same
     * name instead of using this one.
     */
    FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
    /**
     * Reused for every buying-power tap, so showBuyingPowerDetails checks isAdded before showing
     * it again.
     */
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();
    private TransferApprovedAdapter transferApprovedAdapter;
    private RecyclerView recyclerTransferApprovedStatus;
    private TransferProgressListener transferSecondsProgressInterface;
    /**
     * Countdown value compared with 0 when the fourth order-details response is handled; it
     * changes only through setTransferApprovedSeconds.
     */
    private long transferApprovedSeconds;
    /**
     * Timer created by startRatePolling and cancelled by stopRatePolling; it stays null until a
     * conversion rate is available.
     */
    private Timer _Request_Trip_Timer;
    private TransferSecondsTimer transferSecondsTimer;
    /**
     * Rate that every balance shown by this screen is multiplied by; it is 0.0 until
     * startRatePolling receives a non-null rate, so amounts computed before then come out as zero.
     */
    private double ratesUSD;
    private RestRepository repository;
    /**
     * orderNumber comes from the intent and is used for requests and the error screen, while
     * OrderNumber is filled from the order-details response and is passed to the history screen.
     */
    private String orderNumber = "", OrderNumber, transactionRefID = "", transferAmount = "", paymentScheduleID = "";
    /**
     * Null until the first get-cash-balance response with data arrives; showBuyingPowerDetails
     * does nothing while it is null.
     */
    private BalanceResponse cashBalanceResponse;
    private double cashInUs, buyingPower, cashInTransit, cashInIndia;
    /**
     * Counts requests sent, not responses received: fetchOrderDetails increments it before each
     * request goes out.
     */
    private int orderDetailsCallCount = 0;
    /**
     * initViews looks up both fields with the same view id, so they refer to one overlay view.
     */
    private FrameLayout progressBarTransferApproved, progressBar;
    ArrayList<InfoCard> arrayListTransferApproved = new ArrayList<>();
    private String orderId, fromType = "", from = "";
    private String paymentFlowType = "";
    private String orderType = "FUND TRANSFER";
    private String orderFrom = "cash_deposit";
    private AddFundsStockModel addFundsStockModel;
    private String productType;
    private AppCompatButton btnLinkAccount;
    private FrameLayout frameBuyingPower;
    private AppCompatTextView contactUS;
    private AppCompatTextView goToDashboard;
    /**
     * Request code for the runtime SIM-binding permission request; onRequestPermissionsResult only
     * reacts to this code.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;
    /**
     * Registered as a field initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        // Result code 28 shows the India balance row, hides both buttons and
                        // fetches the balance again with the stored token; 29 or a cancel hides
                        // the value and offers Link account instead, and any other code leaves the
                        // row as it is.
                        if (result.getResultCode() == 28) {
                            txvCashInIndiaValue.setVisibility(View.VISIBLE);
                            btn_retry.setVisibility(View.GONE);
                            btn_link_account.setVisibility(View.GONE);
                            fetchCashBalance(ApplicationData.instance.getOauthToken());
                        } else if (result.getResultCode() == 29 || result.getResultCode() == RESULT_CANCELED) {
                            // A cancelled launch is treated like 29
                            // and offers Link account.
                            txvCashInIndiaValue.setVisibility(View.GONE);
                            btn_retry.setVisibility(View.GONE);
                            btn_link_account.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    /**
     * Set only when requestOutwardSmsSimBinding asks for runtime permissions, so the permission
     * result can return to the outward SMS path instead of the link-account path.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Both are registered near the end of onCreate's try block; if an earlier step throws, they
     * stay null and the SIM-binding launches cannot run.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher,
            sendOutWardSMSLauncher;


    /**
     * Initialize all views
     */
    public void initViews() {
        //region Initiate views
        viewBlank = findViewById(R.id.view_blank);
        // Each tap builds a new WhatIsInstantFundingBottomSheet and gives it an empty argument
        // bundle.
        txvInstantFunding = findViewById(R.id.txv_label_instant_funding);
        txvInstantFunding.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                WhatIsInstantFundingBottomSheet bottomSheetFragment=new WhatIsInstantFundingBottomSheet();
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                Bundle args = new Bundle();
                bottomSheetFragment.setArguments(args);
            }
        });

        iconTransferApproved = findViewById(R.id.iv_icon);
        txvLabelTransferApproved = findViewById(R.id.txv_label_transfer_approved);
        txvLabelTransferApproved60Sec = findViewById(R.id.txv_label_less_then_60_sec);
        //seconds left
        txvTimerProcess = findViewById(R.id.txv_label_timer);
        // These first styles match the default branch of the status switch in onError2, so the
        // screen starts in the pending look before any order details arrive.
        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
        // The activity is its own progress listener, so the countdown reports back through the
        // TransferProgressListener methods.
        this.transferSecondsProgressInterface = this;
        // Counts down 90 * 1000L = 90,000 ms, that is 90 seconds, and writes to txvTimerProcess.
        transferSecondsTimer = new TransferSecondsTimer(90 * 1000L, txvTimerProcess, transferSecondsProgressInterface);
        transferSecondsTimer.start();
        //recycler for transfer status
        recyclerTransferApprovedStatus = findViewById(R.id.recycler_transfer_approved_progress);
        progressBarTransferApproved = findViewById(R.id.progress_overlay);

        txvTransactionRefId = findViewById(R.id.txv_transaction_ref_id_value);
        txvTransferAmount = findViewById(R.id.txv_transfer_amount_value);
        txvBuyingPowerValue = findViewById(R.id.txv_buying_power_label_value);
        txvCashInUSValue = findViewById(R.id.txv_label_cash_in_us_value);
        txvCashInTransitValue = findViewById(R.id.txv_label_cash_in_transit_value);
        txvCashInIndiaValue = findViewById(R.id.txv_label_cash_in_india_value);

        constraintCashInIndia = findViewById(R.id.constraint_cash_in_india);

        txvLabelExpandCollapse = findViewById(R.id.txv_label_expand_collapse);
        constraintAuthenticate = findViewById(R.id.constraint_authenticate);
        ivInfoBuyingPower = findViewById(R.id.iv_info_buying_power);
        constraintBuyingPowerInfo = findViewById(R.id.constraint_buying_power_info);
        txvAuthenticateLabel = findViewById(R.id.txv_authenticate_label);
        constraintAuthenticate.setVisibility(View.GONE);

        txvInstantFundingNote = findViewById(R.id.txv_instant_funding_note);
        cardTransactionRefId = findViewById(R.id.transaction_ref_id_card);
        cardTransferAmount = findViewById(R.id.transfer_amount_card);

        goToDashboard = findViewById(R.id.txv_transfer_approved_go_to_dashboard);
        contactUS = findViewById(R.id.txv_transfer_approved_contact_us);
        // Which dashboard opens depends on the launch extras; fromType is checked first and from
        // second, and if neither matches any listed value the tap only logs the analytics events.
        goToDashboard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MixpanelEvents.trackSectionStatus(MoneyTransferApprovedActivity.this,
                        "go to dashboard", "MoneyTransferApprovedActivity", true);
                // Log to Firebase
                Bundle params = new Bundle();
                params.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GO_TO_DASHBOARD_CLICK, params);

                // UPI and goal flows open the home dashboard with the payload "ProTrade" or
                // "Goal", the add-funds flows and incompleteRemittance open it with "Dashboard",
                // and change_savings calls launchHomeDashboard directly without the try/catch that
                // openHomeDashboard adds.
                if (fromType.equalsIgnoreCase("UPIPaymentStatusSuccess")) {
                    openHomeDashboard(
                            MoneyTransferApprovedActivity.this,
                            "ProTrade"
                    );
                }
                else if (fromType.equalsIgnoreCase("MoneyTransferAddFunds")
                        || fromType.equalsIgnoreCase("money_transfer")) {
                    openDashboard(MoneyTransferApprovedActivity.this);
                }
                //from Goal
                else if (fromType.equalsIgnoreCase("goal")) {
                    openHomeDashboard(
                            MoneyTransferApprovedActivity.this,
                            "Goal"
                    );
                } else if (fromType.equalsIgnoreCase("change_savings")) {
                    launchHomeDashboard(
                            MoneyTransferApprovedActivity.this,
                            "change"
                    );
                } else if (from.equalsIgnoreCase("incompleteRemittance")) {
                    openDashboard(MoneyTransferApprovedActivity.this);
                }
            }
        });
        // fromType and from are already read from the intent because onCreate calls initViews
        // after loading the extras; change_savings matches no branch here, so the note keeps its
        // layout text.
        if (fromType.equalsIgnoreCase("UPIPaymentStatusSuccess")) {
            txvInstantFundingNote.setText(getResources().getString(R.string.instant_funding_note_trades));
        } else if (fromType.equalsIgnoreCase("MoneyTransferAddFunds")
                || fromType.equalsIgnoreCase("money_transfer")) {
            txvInstantFundingNote.setText(getResources().getString(R.string.instant_funding_note_trades));
        } else if (fromType.equalsIgnoreCase("goal")) {
            txvInstantFundingNote.setText(getResources().getString(R.string.instant_funding_note_goals));
        } else if (from.equalsIgnoreCase("incompleteRemittance")) {
            txvInstantFundingNote.setText(getResources().getString(R.string.instant_funding_note_incomplete_remittance));
        }
        ivArrowExpandCollapse = findViewById(R.id.iv_up_arrow_expand);

        imageBuyingPowerArrowExpandCollapse = findViewById(R.id.image_buying_power_expand_collapse);
        constraintBottomViewExpandCollapse = findViewById(R.id.constraint_bottom_view_expand_collapse);

        constraintBuyingPower = findViewById(R.id.constraint_buying_power);
        btn_link_account = findViewById(R.id.btn_link_account);
        btn_retry = findViewById(R.id.btn_retry);
        progressBar = findViewById(R.id.progress_overlay);
        // Opens the buying-power breakdown; nothing appears until a cash-balance response has been
        // stored.
        constraintBuyingPowerInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showBuyingPowerDetails(MoneyTransferApprovedActivity.this);
            }
        });
        constraintBuyingPower.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The current visibility of the detail block decides the direction of the toggle,
                // and the background and arrow icon switch together with it.
                if (constraintBottomViewExpandCollapse.getVisibility() == View.GONE) {
                    constraintBuyingPower.setBackground(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.buying_power_background));
                    constraintBottomViewExpandCollapse.setVisibility(View.VISIBLE);
                    imageBuyingPowerArrowExpandCollapse.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_arrow_circle_up_indigo));
                } else {
                    constraintBuyingPower.setBackground(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.buying_power_background_gone));
                    constraintBottomViewExpandCollapse.setVisibility(View.GONE);
                    imageBuyingPowerArrowExpandCollapse.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_arrow_circle_indigo));
                }
            }
        });

        // Starts the permission and SIM-binding chain that ends in
        // SimBindingScreens.showSimBindingSheet once every permission is held.
        btn_link_account.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                AnalyticsTracker.sendStatusEvent(MoneyTransferApprovedActivity.this, "link account",
                        "MoneyTransferApprovedActivity", true, "");
                MixpanelEvents.trackSectionStatus(MoneyTransferApprovedActivity.this,
                        "link account", "MoneyTransferApprovedActivity", true);
                requestLinkAccountSimBinding();
            }
        });
        // Retries the CASA balance with the stored token; fetchCashBalance may instead start SIM
        // binding when that token is empty.
        btn_retry.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                fetchCashBalance(ApplicationData.instance.getOauthToken());
                MixpanelEvents.trackSectionStatus(MoneyTransferApprovedActivity.this,
                        "retry", "MoneyTransferApprovedActivity", true);

            }
        });
        // The India balance row starts hidden, and the detail section starts expanded, with its
        // arrow pointing up and its label reading collapse.
        constraintCashInIndia.setVisibility(View.GONE);
        ivArrowExpandCollapse.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_arrow_circle_up_indigo));
        txvLabelExpandCollapse.setText(getResources().getString(R.string.collapse));
        //endregion
        noteCardInstantFunding = findViewById(R.id.note_card_instant_funding);
        btnGoToDetails = findViewById(R.id.btn_go_to_dashboard);
        // Opens the order history screen with the order id and number taken from the last
        // order-details response.
        btnGoToDetails.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    MixpanelEvents.trackSectionStatus(MoneyTransferApprovedActivity.this,
                            "Check transaction history", "MoneyTransferApprovedActivity", true);
                    AnalyticsTracker.sendStatusEvent(MoneyTransferApprovedActivity.this, "Check transaction history",
                            "MoneyTransferApprovedActivity", true, "");

                    Intent intent = new Intent(MoneyTransferApprovedActivity.this, NewGenStatusOrderDetailsPaymentsActivity.class);
                    intent.putExtra("orderId", orderId);
                    // OrderNumber stays null until a response carries an order number, and
                    // concatenating null with "" gives the text "null".
                    intent.putExtra("orderNumber", OrderNumber + "");

                    // Maps the flow to a productType extra: the three add-funds flows send "pro",
                    // goal sends "goal" and change_savings sends "change_savings"; any other flow
                    // sends no productType at all.
                    if (fromType.equalsIgnoreCase("UPIPaymentStatusSuccess") || fromType.equalsIgnoreCase("MoneyTransferAddFunds") || fromType.equalsIgnoreCase("money_transfer")) {
                        intent.putExtra("productType", "pro");
                    } else if (fromType.equalsIgnoreCase("goal")) {
                        intent.putExtra("productType", "goal");

                    } else if (fromType.equalsIgnoreCase("change_savings")) {
                        intent.putExtra("productType", "change_savings");
                    }
                    MoneyTransferApprovedActivity.this.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }


    /**
     * Takes the activity explicitly and reads its fields directly. Each amount is the balance
     * string parsed as a double and multiplied by ratesUSD; for example "10.5" at a rate of 83
     * gives 871.5 before NumberFormatUtils.formatCompactAmount formats it.
     */
    public static void showBuyingPowerDetails(MoneyTransferApprovedActivity activity) {
        try {
            // A missing response, or a sheet that is already showing, skips the sheet; a null or
            // non-numeric balance string makes parseDouble throw, and the catch below swallows it.
            if (activity.cashBalanceResponse != null) {
                if (!activity.buyingPowerDetailsBottomSheetFragment.isAdded()) {
                    activity.buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                    activity.buyingPowerDetailsBottomSheetFragment.show(activity.getSupportFragmentManager(),
                            activity.buyingPowerDetailsBottomSheetFragment.getTag());
                    Bundle args = new Bundle();
                    args.putString("cash_in_us",
                            NumberFormatUtils.formatCompactAmount
                                    (Double.parseDouble(activity.cashBalanceResponse.getData().getTotalCashBalance()) * activity.ratesUSD));
                    args.putString("cash_in_transit",
                            NumberFormatUtils.formatCompactAmount(
                                    Double.parseDouble(activity.cashBalanceResponse.getData().getTotalCashInTransit()) * activity.ratesUSD));
                    args.putString("held_amount",
                            NumberFormatUtils.formatCompactAmount(
                                    Double.parseDouble(activity.cashBalanceResponse.getData().getTotalCashOnHold()) * activity.ratesUSD));
                    activity.buyingPowerDetailsBottomSheetFragment.setArguments(args);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each step after setContentView sits inside one try block, so an exception stops the
     * remaining setup steps and is only printed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.money_transfer_approved_activity);
            androidx.datastore.preferences.b_2.logScreenOpen("MoneyTransferApproved");
            this.repository = RestRepository.getInstance();
            // Extras that are absent keep the field defaults, which are empty strings, so the
            // equalsIgnoreCase checks later on never run against null for fields whose extras are
            // missing.
            if (getIntent().hasExtra("orderNumber")) {
                orderNumber = getIntent().getStringExtra("orderNumber");
            }
            if (getIntent().hasExtra("fromType")) {
                fromType = getIntent().getStringExtra("fromType");
            }
            if (getIntent().hasExtra("paymentScheduleId")) {
                paymentScheduleID = getIntent().getStringExtra("paymentScheduleId");
            }

            if (getIntent().hasExtra("from")) {
                from = getIntent().getStringExtra("from");
            }
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("paymentFlowType")) {
                    paymentFlowType = getIntent().getStringExtra("paymentFlowType");
                }
            }

            if (getIntent().hasExtra("selectedStockObjectData")) {
                if (getIntent().getExtras().getParcelable("selectedStockObjectData") != null) {
                    addFundsStockModel = (AddFundsStockModel)
                            getIntent().getExtras().getParcelable("selectedStockObjectData");
                }
            }

            // The order matters: initViews reads fromType and from, and the adapter below needs
            // the RecyclerView that initViews looks up.
            hideCommonHeader();
            initViews();
            try {
                // The status list always holds the same two rows, approved and instant funding
                // processing; it is not rebuilt from the order status.
                transferApprovedAdapter = new TransferApprovedAdapter(MoneyTransferApprovedActivity.this, buildApprovedStatusList());
                recyclerTransferApprovedStatus.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
                recyclerTransferApprovedStatus.setAdapter(transferApprovedAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Passing null asks AppUtils for the rate; if none is returned yet, the rate comes
            // later through onConversionRateReceived.
            this.startRatePolling(null);

            // The token and outward SMS results are routed to static handlers that receive this
            // activity as an argument.
            tokenActivityLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onTokenActivityResult(this, result)
            );

            // SendOutwardSMSActivity launcher
            sendOutWardSMSLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onSendOutwardSmsResult(this, result)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled; any other result code from GetTokenActivity
     * is ignored. A cancel is reported with the stage number 1 and the request JSON before the
     * failure handling runs.
     */
    public static void onTokenActivityResult(MoneyTransferApprovedActivity activity, ActivityResult result) {
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            activity.handleSimBindingSuccess(data, "launchTokenActivity");
        } else if (resultCode == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(
                    activity,
                    data,
                    activity.sdk_request,
                    1
            );
            activity.handleSimBindingFailure(data, "launchTokenActivity");
        }
    }

    /**
     * Same handling as the token result, with stage number 2 for the report and the outward SMS
     * source tag passed on to the handlers.
     */
    public static void onSendOutwardSmsResult(MoneyTransferApprovedActivity activity, ActivityResult result) {
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        if (resultCode == RESULT_OK) {
            activity.handleSimBindingSuccess(data, "launchSendOutwardSMSActivity");
        } else if (resultCode == RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(
                    activity,
                    data,
                    activity.sdk_request,
                    2
            );
            activity.handleSimBindingFailure(data, "launchSendOutwardSMSActivity");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the repeating timer and the countdown so neither keeps firing after the screen
        // is gone.
        stopRatePolling();
        if (transferSecondsTimer != null) {
            transferSecondsTimer.cancel();
        }
        androidx.datastore.preferences.b_2.logScreenExit("MoneyTransferApproved");
    }

    //region convert to USD

    @Override
    public void onConversionRateReceived(Double rate) {
        // Each delivered rate goes through startRatePolling, which stores it and schedules a new
        // Timer when the rate is not null.
        this.startRatePolling(rate);
    }
    //endregion

    public static void openDashboard(MoneyTransferApprovedActivity activity) {
        // Uses the "Dashboard" payload through the try/catch wrapper, so a failed launch is only
        // printed.
        activity.openHomeDashboard(activity, "Dashboard");
    }

    /**
     * Wraps launchHomeDashboard so an exception while starting the dashboard is printed instead of
     * crashing the click handler.
     */
    private void openHomeDashboard(Context context, String uiPayload) {
        try {
            launchHomeDashboard(context, uiPayload);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the timer first, then starts one of two dashboards depending on a remote config flag,
     * and finishes this screen.
     */
    private void launchHomeDashboard(Context context, String uiPayload) {
        stopRatePolling();
        if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
            Intent intent = new Intent(context, FlutterSdkEntryMiniModuleActivity.class);
            intent.putExtra("route", "home_dashboard");
            // The intent that started this screen travels along as the "component_name" extra, and
            // the payload string as "UI".
            intent.putExtra("component_name", getIntent());
            intent.putExtra("UI", uiPayload);
            // NEW_TASK together with CLEAR_TASK drops the existing back stack, so this screen and
            // the screens before it are gone once the dashboard opens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, CommonOnBoardingActivity.class);
            intent.putExtra("component_name", getIntent());
            intent.putExtra("UI", uiPayload);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            finish();
        }
    }

    /**
     * Timer.cancel stops future runs and purge removes cancelled tasks from the timer's queue; a
     * null timer, meaning polling never started, is skipped.
     */
    public void stopRatePolling() {
        try {
            if (this._Request_Trip_Timer != null) {
                this._Request_Trip_Timer.cancel();
                this._Request_Trip_Timer.purge();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the order number from the intent, the access token and the device time zone id, with
     * the endpoint string that onError2 and onComplete switch on.
     */
    public static void fetchOrderDetails(MoneyTransferApprovedActivity activity) {
        try {
            // The counter goes up before the request is sent, even when the request later fails.
            activity.orderDetailsCallCount++;
            activity.repository.executeRequest(
                    "v1/order/details/",
                    activity,
                    activity.repository.apiInterfaceProOrders.getOrderDetailsByNumber(
                            ApplicationData.instance.getAccessToken(),
                            activity.orderNumber,
                            AppDateUtils.getDeviceTimeZoneId()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of order-details requests sent so far.
     */
    public int getOrderDetailsCallCount() {
        return orderDetailsCallCount;
    }

    // The status order of the approved transfer, as read from the order history.
    public int getTransferStatus() {
        return approvedStatusOrder;
    }

    /**
     * The value is read only once, when the fourth order-details response is handled.
     */
    public void setTransferApprovedSeconds(long transferApprovedSeconds) {
        this.transferApprovedSeconds = transferApprovedSeconds;
    }

    /**
     * Each call with a non-null rate creates a new Timer and stores it in _Request_Trip_Timer,
     * running ApprovalTimerTask at once and then every 30,000 ms, which is every 30 seconds.
     */
    public void startRatePolling(Double rate) {
        try {

            // AppUtils is given this activity as its callback, so a rate it cannot return at once
            // arrives through onConversionRateReceived.
            Double usdRateLeave = new AppUtils().requestConversionRate(rate, this);
            if (usdRateLeave != null) {
                ratesUSD = usdRateLeave;
                try {
                    this._Request_Trip_Timer = new Timer();
                    this._Request_Trip_Timer.scheduleAtFixedRate(new ApprovalTimerTask(this), 0, 30000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Replaces arrayListTransferApproved with two fixed cards; if reading the resources throws, an
     * empty list is returned instead.
     */
    public ArrayList<InfoCard> buildApprovedStatusList() {
        try {
            arrayListTransferApproved = new ArrayList<>();
            arrayListTransferApproved.add(new InfoCard(R.drawable.ic_transfer_approved_round, getResources().getString(R.string.remittance_approved)));
            arrayListTransferApproved.add(new InfoCard(R.drawable.ic_transfer_approved_round_blue, getResources().getString(R.string.instant_funding_processing)));
            return arrayListTransferApproved;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Handles the message path of each request: for cash balance it only shows the message, for
     * CASA balance it offers Retry, and for order details it hides the buying-power card.
     */
    @Override
    public void onComplete(String msg, String apiName) {
        try {
            switch (apiName) {
                case "v3/get-cash-balance/":
                    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
                    break;
                case "v3/get_casa_balance/": {
                    // Retry is shown and Link account is hidden, so the user can only repeat the
                    // balance request from here.
                    txvCashInIndiaValue.setVisibility(View.GONE);
                    btn_retry.setVisibility(View.VISIBLE);
                    btn_link_account.setVisibility(View.GONE);
                    break;
                }
                case "v1/order/details/": {
                    constraintBuyingPower.setVisibility(View.GONE);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the parsed response object for each endpoint and casts it to that endpoint's
     * response type.
     */
    @Override
    public void onError2(Object obj, String apiName) {
        try {
            switch (apiName) {
                case "v3/get_casa_balance/":
                    CasaBalanceResponse response = (CasaBalanceResponse) obj;
                    // Each of response, message, status and status code must be present; if any is
                    // missing, the row falls back to showing Retry.
                    if ((response != null) && (response.getMessage() != null) && (response.getStatus() != null) && (response.getStatus().getCode() != null)) {
                        // Success needs data, a balance and the SUCCESS_CODE status; the balance
                        // is shown after the rupee symbol through NumberFormatUtils.formatAmount.
                        if ((response.getData() != null)
                                && (response.getData().getBalance() != null)
                                && response.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            txvCashInIndiaValue.
                                    setText(getResources().getString(R.string.rupee_symbol)
                                            .concat(String.valueOf(NumberFormatUtils.formatAmount(
                                                    Double.valueOf(response.getData().getBalance())))));
                            txvCashInIndiaValue.setVisibility(View.VISIBLE);
                            btn_link_account.setVisibility(View.GONE);
                            btn_retry.setVisibility(View.GONE);

                        } else {
                            // Java evaluates && before ||, so "10022" always shows Retry, while
                            // ERROR_NEW_DEVICE_TOKEN shows Retry only when remittance is enabled
                            // and otherwise falls through to the branches below.
                            if (response.getStatus().getCode().equalsIgnoreCase("10022")
                                    || response.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && DashboardNavigator.isRemittanceEnabled()) {
                                txvCashInIndiaValue.setVisibility(View.GONE);
                                btn_link_account.setVisibility(View.GONE);
                                btn_retry.setVisibility(View.VISIBLE);

                            } else if (response.getStatus().getCode().equalsIgnoreCase("10020")) {
                                // Code "10020" hides the value and offers Link account.
                                txvCashInIndiaValue.setVisibility(View.GONE);
                                btn_link_account.setVisibility(View.VISIBLE);
                                btn_retry.setVisibility(View.GONE);

                            } else if (response.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                // This branch is reached only with remittance disabled, so
                                // fetchCashBalance gets an empty token, sets isFromCasaBalance and
                                // starts the SIM-binding permission chain.
                                fetchCashBalance("");

                            } else if (response.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                // A status code that matches none of these branches leaves the
                                // India row unchanged.
                                requestLinkAccountSimBinding();
                            }
                        }
                    } else {
                        // A malformed CASA response offers Retry.
                        txvCashInIndiaValue.setVisibility(View.GONE);
                        btn_link_account.setVisibility(View.GONE);
                        btn_retry.setVisibility(View.VISIBLE);
                    }
                    break;
                case "v3/get-cash-balance/":
                    // The balance is stored for the buying-power sheet; buying power, cash in the
                    // US and cash in transit are shown through ViewUtils.setRupeeValues3 using
                    // ratesUSD, and only then is the CASA balance requested, so the two requests
                    // run one after the other.
                    if (obj != null) {
                        this.cashBalanceResponse = (BalanceResponse) obj;
                        if (this.cashBalanceResponse.getData() != null) {
                            ViewUtils.setRupeeValues3(MoneyTransferApprovedActivity.this, this.cashBalanceResponse, txvBuyingPowerValue, txvCashInUSValue, txvCashInTransitValue,
                                    ratesUSD);
                            fetchCashBalance(ApplicationData.instance.getOauthToken());
                        }
                    }
                    break;

                case "v1/order/details/":
                    if (obj != null) {

                        // Hidden for any non-null response, before the status flag is checked.
                        progressBarTransferApproved.setVisibility(View.GONE);

                        final OrderDetailsResponse response2 = (OrderDetailsResponse) obj;

                        // getStatus returns a boolean here; a false status or missing data leaves
                        // the screen as it was apart from the hidden overlay.
                        if (response2.getStatus() && (response2.getData() != null)) {

                            if (response2.getMessage() != null) {
                            }

                            if (response2.getData().getOrderStatus() != null && !response2.getData().getOrderStatus().getStatusName().isEmpty()) {
                            }


                            // The order number from the response fills the reference field and
                            // OrderNumber, which the history button then sends.
                            if ((response2.getData().getOrderNumber() != null) && !response2.getData().getOrderNumber().isEmpty()) {
                                txvTransactionRefId.setText(response2.getData().getOrderNumber());
                                OrderNumber=response2.getData().getOrderNumber();
                            }

                            if ((response2.getData().getOrderId() != null) && !response2.getData().getOrderId().isEmpty()) {
                                orderId = response2.getData().getOrderId();
                            }
                            // Without a remittance object the amount reads as the rupee symbol
                            // followed by the formatted 0.0.
                            if (response2.getData().getRemittanceObject() != null) {
                                txvTransferAmount.setText(getResources().
                                        getString(R.string.rupee_symbol)
                                        .concat(String.valueOf
                                                (NumberFormatUtils.formatAmount
                                                        (Double.valueOf(response2.getData().getRemittanceObject().getTotalTransferAmount())))));
                            } else {
                                txvTransferAmount.setText(getResources().
                                        getString(R.string.rupee_symbol)
                                        .concat(String.valueOf
                                                (NumberFormatUtils.formatAmount
                                                        (Double.valueOf(0.0)))));
                            }

                            // Scans every order in every history group in order, and each match
                            // overwrites the previous one, so the last match wins; for groups
                            // holding statuses [2, 6] and [34] the result is 34. If nothing
                            // matches, the value from the previous response is kept.
                            for (int i = 0; i < response2.getData().getOrderHistory().size(); i++) {
                                for (int j = 0; j < response2.getData().getOrderHistory().get(i).getOrders().size(); j++) {
                                    if ((response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 34) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 130) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 143) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 6) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 15) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 115) || (response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder() == 114)) {
                                        approvedStatusOrder = response2.getData().getOrderHistory().get(i).getOrders().get(j).getStatusOrder();
                                    }
                                }
                            }

                            // 34 stops the timer and keeps the pending look, 6 and the default
                            // show the pending look while the timer keeps running, 114 and 115
                            // show the success look, and 130, 143 and 15 open
                            // ErrorInPaymentsActivity and close this screen.
                            switch (approvedStatusOrder) {
                                case 34: {
                                    // Each of the four fromType branches below applies the same
                                    // pending styles, and a fromType that matches none of them
                                    // only stops the timer.
                                    stopRatePolling();
                                    if (fromType.equalsIgnoreCase("UPIPaymentStatusSuccess")) {
                                        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    } else if (fromType.equalsIgnoreCase("MoneyTransferAddFunds") || fromType.equalsIgnoreCase("money_transfer")) {
                                        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));

                                    } else if (fromType.equalsIgnoreCase("goal")) {
                                        //from Goal
                                        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    } else if (fromType.equalsIgnoreCase("change_savings")) {
                                        //from Change Savings
                                        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    }
                                    break;
                                }
                                // Stops the timer and builds the error screen's intent from the
                                // order data and this screen's extras, then finishes so that the
                                // back button cannot return here.
                                case 130: {
                                    stopRatePolling();
                                    Intent error = new Intent(MoneyTransferApprovedActivity.this, ErrorInPaymentsActivity.class);
                                    // depositAmount is added only when a remittance object exists;
                                    // a zero total is written as the int 0.
                                    if (response2.getData().getRemittanceObject() != null) {
                                        if (response2.getData().getRemittanceObject().getTotalDepositAmount() != 0) {
                                            error.putExtra("depositAmount", response2.getData().getRemittanceObject().getTotalDepositAmount());
                                        } else {
                                            error.putExtra("depositAmount", 0);
                                        }

                                    }
                                    error.putExtra("remittanceFailed", true);
                                    // A null or empty order number or payment flow type is sent as
                                    // an empty string, so the error screen always gets these keys.
                                    if ((orderNumber != null) && !orderNumber.isEmpty()) {
                                        error.putExtra("orderNo", orderNumber);
                                    } else {
                                        error.putExtra("orderNo", "");
                                    }
                                    if ((paymentFlowType != null) && !paymentFlowType.isEmpty()) {
                                        error.putExtra("paymentFlowType", paymentFlowType);
                                    } else {
                                        error.putExtra("paymentFlowType", "");
                                    }
                                    error.putExtra("fromType", fromType);
                                    error.putExtra("transactionID", transactionRefID);
                                    error.putExtra("transferAmount", transferAmount);
                                    error.putExtra("viewType", fromType);
                                    error.putExtra("paymentScheduleId", paymentScheduleID);
                                    // finish follows startActivity, so the error screen replaces
                                    // this one.
                                    startActivity(error);
                                    finish();
                                    break;
                                }
                                // Same hand-off to ErrorInPaymentsActivity as status 130, with the
                                // same extras.
                                case 143: {
                                    stopRatePolling();
                                    Intent error = new Intent(MoneyTransferApprovedActivity.this, ErrorInPaymentsActivity.class);
                                    if (response2.getData().getRemittanceObject() != null) {
                                        if (response2.getData().getRemittanceObject().getTotalDepositAmount() != 0) {
                                            error.putExtra("depositAmount", response2.getData().getRemittanceObject().getTotalDepositAmount());
                                        } else {
                                            error.putExtra("depositAmount", 0);
                                        }
                                    }
                                    error.putExtra("remittanceFailed", true);
                                    if ((orderNumber != null) && !orderNumber.isEmpty()) {
                                        error.putExtra("orderNo", orderNumber);
                                    } else {
                                        error.putExtra("orderNo", "");
                                    }
                                    if ((paymentFlowType != null) && !paymentFlowType.isEmpty()) {
                                        error.putExtra("paymentFlowType", paymentFlowType);
                                    } else {
                                        error.putExtra("paymentFlowType", "");
                                    }
                                    error.putExtra("fromType", fromType);
                                    error.putExtra("transactionID", transactionRefID);
                                    error.putExtra("transferAmount", transferAmount);
                                    error.putExtra("viewType", fromType);
                                    error.putExtra("paymentScheduleId", paymentScheduleID);
                                    startActivity(error);
                                    finish();
                                    break;
                                }
                                // Pending look without stopping the timer.
                                case 6: {
                                    viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                    AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                    txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                    txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                    iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    break;
                                }
                                // Same hand-off to ErrorInPaymentsActivity as status 130.
                                case 15: {
                                    stopRatePolling();
                                    Intent error = new Intent(MoneyTransferApprovedActivity.this, ErrorInPaymentsActivity.class);
                                    if (response2.getData().getRemittanceObject() != null) {
                                        if (response2.getData().getRemittanceObject().getTotalDepositAmount() != 0) {
                                            error.putExtra("depositAmount", response2.getData().getRemittanceObject().getTotalDepositAmount());
                                        } else {
                                            error.putExtra("depositAmount", 0);
                                        }

                                    }
                                    error.putExtra("remittanceFailed", true);
                                    if ((orderNumber != null) && !orderNumber.isEmpty()) {
                                        error.putExtra("orderNo", orderNumber);
                                    } else {
                                        error.putExtra("orderNo", "");
                                    }
                                    if ((paymentFlowType != null) && !paymentFlowType.isEmpty()) {
                                        error.putExtra("paymentFlowType", paymentFlowType);
                                    } else {
                                        error.putExtra("paymentFlowType", "");
                                    }
                                    error.putExtra("fromType", fromType);
                                    error.putExtra("transactionID", transactionRefID);
                                    error.putExtra("transferAmount", transferAmount);
                                    error.putExtra("viewType", fromType);
                                    error.putExtra("paymentScheduleId", paymentScheduleID);
                                    startActivity(error);
                                    finish();
                                    break;
                                }
                                // Both statuses switch the header to the green success colour, the
                                // success icon and the submitted-successfully text; the timer is
                                // not stopped here.
                                case 115:
                                case 114: {
                                    viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_00B871));
                                    AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_00B871);
                                    txvLabelTransferApproved.setText(getResources().getString(R.string.transaction_submitted_successfully));
                                    txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.we_will_inform_you));
                                    iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_approved_success));
                                    break;
                                }
                                default: {
                                    // Any other status, including 0 when nothing matched, keeps
                                    // the pending look.
                                    viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                    AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                    txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                    txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.you_will_receive_notification));
                                    iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    break;
                                }
                            }
                            // Runs only when the request count is exactly 4, so this longer
                            // message can appear at most on the response that arrives while the
                            // count is 4.
                            if ((orderDetailsCallCount == 4)) {
                                // Shows the longer pending description when the countdown value
                                // reads 0 and the status is not 34, 114 or 115. Goal flows are excluded, and
                                // the add-funds and change-savings branches change nothing.
                                if ((transferApprovedSeconds == 0) && approvedStatusOrder != 34 && approvedStatusOrder != 114 && approvedStatusOrder != 115 && !fromType.equalsIgnoreCase("goal")) {
                                    if (fromType.equalsIgnoreCase("UPIPaymentStatusSuccess") || fromType.equalsIgnoreCase("money_transfer")) {
                                        viewBlank.setBackgroundColor(ColorUtils.getColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5));
                                        AppDateUtils.applyStatusBarColor(MoneyTransferApprovedActivity.this, R.color.bg_0461E5);
                                        txvLabelTransferApproved.setText(getResources().getString(R.string.remittance_pending_label_one));
                                        txvLabelTransferApproved60Sec.setText(getResources().getString(R.string.remittance_pending_description));
                                        iconTransferApproved.setImageDrawable(ColorUtils.getDrawable(MoneyTransferApprovedActivity.this, R.drawable.ic_transfer_delayed));
                                    } else if (fromType.equalsIgnoreCase("MoneyTransferAddFunds")) {
                                        //from addfunds
                                    } else if (fromType.equalsIgnoreCase("change_savings")) {
                                        //from change savings
                                    }
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            e.getLocalizedMessage();
        }
    }


    /**
     * Hides the shared header views from the layout; if one lookup returns null, the exception
     * stops the loop of hides and the views after it stay visible.
     */
    public void hideCommonHeader() {
        //Hide common header
        try {
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);


            backButton.setVisibility(View.GONE);
            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            headerTitle.setVisibility(View.GONE);
            subTitle.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Older result path: request code 28 with RESULT_OK does the same as result code 28 in
        // someActivityResultLauncher; other request codes are only passed to the superclass.
        switch (requestCode) {

            case 28:
                if (resultCode == RESULT_OK) {
                    txvCashInIndiaValue.setVisibility(View.VISIBLE);
                    btn_retry.setVisibility(View.GONE);
                    btn_link_account.setVisibility(View.GONE);
                    fetchCashBalance(ApplicationData.instance.getOauthToken());
                }
                break;

        }

    }

    /**
     * Back does nothing, so the user leaves only through the dashboard and history buttons or the
     * error hand-off.
     */
    @Override
    public void onBackPressed() {
    } //do nothing.

    /**
     * The checks run in order: incomplete data stops at once, remittance enabled always sends an
     * empty token, and otherwise a non-empty token is sent, while an empty one starts SIM binding
     * to fetch a token first.
     */
    public void fetchCashBalance(String token) {
        if (DashboardNavigator.isDataIncomplete()) return;
        if (DashboardNavigator.isRemittanceEnabled()) {
            // The CASA response comes back through onError2 or onComplete under the endpoint
            // string "v3/get_casa_balance/".
            this.repository.getCasaBalance(androidx.activity.b_2.newDeviceTokenRequest(""), this);
        } else {
            if (!token.isEmpty()) {
                this.repository.getCasaBalance(androidx.activity.b_2.newDeviceTokenRequest(token), this);
            } else {
                // The flag makes handleSimBindingSuccess repeat this fetch once GetTokenActivity
                // returns a device token.
                isFromCasaBalance = true;
                requestSimBindingPermissions();
            }
        }
    }

    /**
     * Steps through three checks: phone-state or SMS permission missing opens the in-app
     * permission sheet, SIM-binding permission missing asks the system, and with everything
     * granted it launches GetTokenActivity.
     */
    public void requestSimBindingPermissions() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
                try {
                    // A grant re-enters this method so the next check runs; closing the sheet
                    // stops the chain with nothing else done.
                    PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            requestSimBindingPermissions();
                        }

                        @Override
                        public void onCloseRequested() {

                        }
                    });
                    permissionBottomSheet.setPhonePermissionDisplay();
                    permissionBottomSheet.setSMSPermissionDisplay();
                    permissionBottomSheet.show(getSupportFragmentManager(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                // The runtime result arrives in onRequestPermissionsResult with code
                // SIM_BINDING_PERMISSIONS.
                isFromCasaBalance = true;
                PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(),
                        SIM_BINDING_PERMISSIONS);
            } else {
                launchGetToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the GetTokenActivity intent with the partner keys, a reference number, the phone
     * number and the service name, and launches it through tokenActivityLauncher.
     */
    public void launchGetToken() {
        // The current time in milliseconds, as a decimal string, serves as the partner reference
        // number, so each launch gets a new value.
        String partnerRef = "" + System.currentTimeMillis();
        Intent intent = new Intent(MoneyTransferApprovedActivity.this, GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY,
                OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY,
                OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRef);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME,
                "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG,
                "false");
        // The returned JSON is kept in sdk_request for a later cancel report.
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, intent);
    }

    /**
     * A token failure with status code "DB009" moves to the outward SMS path; every other failure,
     * a null result intent or an exception shows the failure screen, with an empty code when no
     * code was read.
     */
    public void handleSimBindingFailure(Intent data, String source) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());

                if (source.equals("launchTokenActivity")) {
                    String errorMessage = data.getStringExtra("error_msg");
                    String errorCode = data.getStringExtra("status_code");

                    // The comparison calls a method on the status code, so a result intent without
                    // "status_code" throws, and the catch below then shows the failure screen with
                    // an empty code.
                    if (errorCode.equalsIgnoreCase("DB009")) {
                        requestOutwardSmsSimBinding();
                    } else {
                        SimBindingScreens.showSimBindingFailure(

                                this, errorCode
                        );
                    }
                } else if (source.equals("launchSendOutwardSMSActivity")) {
                    // Outward SMS failures always show the failure screen with the returned status
                    // code.
                    String errorCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(
                            this, errorCode);
                }
            } else {
                // result_data is null
                SimBindingScreens.showSimBindingFailure(
                        this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(
                    this, "");
        }
    }

    /**
     * A token success saves the device token and resumes a pending balance fetch; an outward SMS
     * success restarts the permission chain, which reaches launchGetToken again once every
     * permission is held.
     */
    public void handleSimBindingSuccess(Intent data, String source) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());

                if (source.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    String deviceToken = data.getStringExtra("device_token");
                    String yppRefNo = data.getStringExtra("ypp_reference_number");

                    // Saved before the fetch, so later calls that read the stored token get this
                    // one.
                    ApplicationData.instance.saveOAuthToken(deviceToken);
                    // The flag is cleared before the retry, so a later token success from another
                    // path does not start a second fetch.
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCashBalance(deviceToken);
                    }


                } else if (source.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");

                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, MoneyTransferApprovedActivity.this);

                    // Running the chain again requests a new token after the outward SMS has been
                    // sent.
                    requestSimBindingPermissions();
                }
            } else {
                // result_data is null
                SimBindingScreens.showSimBindingFailure(
                        this, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            SimBindingScreens.showSimBindingFailure(
                    this, "");
        }
    }

    /**
     * Same permission steps as requestSimBindingPermissions, but the last step lets the user pick
     * a SIM slot for the outward SMS.
     */
    public void requestOutwardSmsSimBinding() {
        if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    requestOutwardSmsSimBinding();
                }

                @Override
                public void onCloseRequested() {
                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            // Marks the runtime request so onRequestPermissionsResult calls back into this method
            // instead of the link-account path.
            isFromOutWardSMS = true;
            PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(),
                    SIM_BINDING_PERMISSIONS);
        } else {
            // A new local sheet, separate from the field of the same name.
            FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();

            if (bottomSheetFragment.isAdded()) {
                return;
            }

            // Not cancelable, so the sheet closes only through its own controls.
            bottomSheetFragment.setCancelable(false);

            bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());

            // Package into a bundle
            Bundle args = new Bundle();
            // viewType "sim_binding" selects the sheet's SIM layout; the texts are left empty and
            // only the icon and colours are set.
            args.putString("viewType", "sim_binding");
            args.putString("header", "");
            args.putString("content", "");
            args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            args.putInt("headerColor", R.color.adhar_text);
            args.putInt("contentColor", R.color.text_55555A);
            args.putString("button_text", "");
            bottomSheetFragment.setArguments(args);
            // Sends the outward SMS from the SIM slot picked in the sheet
            bottomSheetFragment.setSimSlotListener(slotIndex -> launchSendOutwardSms(this, slotIndex));
        }
    }

    /**
     * Same permission steps; with everything granted it opens the SIM-binding sheet through
     * SimBindingScreens, passing null as the second argument.
     */
    public void requestLinkAccountSimBinding() {
        if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    requestLinkAccountSimBinding();
                }

                @Override
                public void onCloseRequested() {
                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(),
                    SIM_BINDING_PERMISSIONS);
        } else {
            SimBindingScreens.showSimBindingSheet(this, null);
        }
    }

    /**
     * Builds the SendOutwardSMSActivity intent for the chosen slot and launches it through
     * sendOutWardSMSLauncher, whose result reaches onSendOutwardSmsResult.
     */
    public static void launchSendOutwardSms(MoneyTransferApprovedActivity activity,
                                            int slotIndex) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, activity);
        Intent intent = new Intent(activity, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY,
                OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY,
                OAuthConstants.PARTNER_ENCRYPTION_KEY);
        // The slot index is sent as a string, for example 1 becomes "1".
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(slotIndex));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME,
                "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG,
                "false");
        // Overwrites sdk_request, so a cancel report after this launch carries the outward SMS
        // request JSON.
        activity.sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(activity.sendOutWardSMSLauncher, intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, which the system returns when the request is interrupted, is
        // ignored, and so is any other request code.
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {
            boolean allGranted = true;

            // Check if ALL permissions are granted
            for (int result : grantResults) {
                // One denial makes the whole result false; PERMISSION_GRANTED is 0 and
                // PERMISSION_DENIED is -1, so results [0, -1] give false and nothing is resumed.
                allGranted &= (result == PackageManager.PERMISSION_GRANTED);
            }

            if (allGranted) {
                // The flag is cleared before re-entering, so the next grant goes to the
                // link-account path unless the flag is set again.
                if (isFromOutWardSMS) {
                    isFromOutWardSMS = false;
                    requestOutwardSmsSimBinding();
                } else {
                    // Any grant not marked for outward SMS, including one requested by
                    // requestSimBindingPermissions, resumes the link-account chain.
                    requestLinkAccountSimBinding();
                }
            }

        }
    }

    /**
     * Package-level static form of getOrderDetailsCallCount that reads the counter of the given
     * activity.
     */
    static int getOrderDetailsCallCount(MoneyTransferApprovedActivity activity) {
        return activity.orderDetailsCallCount;
    }
}
