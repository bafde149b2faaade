/*
 * Drives the screen where the user reviews a rupee-to-dollar transfer and confirms it. onCreate
 * reads the flow type, amounts and goal or savings identifiers from the launching intent and wires
 * the views. It then calls fetchConversionRate, which stores a card rate and fires the fee
 * calculator, cash-balance and bank-balance requests. Parsed responses come back through onError2,
 * keyed by endpoint path, and transport failures come back through onComplete. Confirming leads,
 * through SIM binding or proceedWithTransfer, to a service request whose success opens the bank
 * web view. When a request has no device token, the isFrom… flags record which request
 * handleSdkSuccess resumes once the token SDK activity returns.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import bankstatement.BankStatementData;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.SessionTimeoutTimer;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.TermsConditionTextActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.yes_bank.FeesAdapter;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.parsing_pojoUtility.AmountRequest;
import com.talvaren.android.parsing_pojoUtility.goal_setup.GoalTransactionRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import apipayload.DeviceTokenRequest;
import bankstatement.BankStatementResponse;
import app.callback4.StringValueListener;
import casa.CasaBalanceResponse;
import app.response5.ApiResponse;
import app.model.fees.FeeDetail;
import app.model.fees.FeeResponse;
import app.model.fees.FeesSection;
import app.callback3.PositionListener;
import app.remit.status.StatusResponse;
import app.model.order2.OrderResponse;
import dranenia.StatementResponse;
import remittance.ChangeInvestmentRequest;
import remittance.ChargesBreakdown;
import remittance.RemittanceDetails;
import remittance.RetryRemittanceRequest;
import remittance.TempHoldDetails;
import schedule.PaymentScheduleResponse;
import unnamed.BundleUtil;
import app.wallet.BalanceResponse;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Each implemented interface is a return path into this screen. ApiCallback delivers onError2 and
 * onComplete. StringValueListener delivers the result of the non-bulk statement upload sheet.
 * ConversionRateCallback delivers a rate to onConversionRateReceived. PositionListener delivers
 * onPosition, which handles the button index chosen in the statement error sheet.
 */
public class FeesDetailsActivity extends BaseActivity implements ApiCallback, StringValueListener, AppUtils.ConversionRateCallback, PositionListener {

    /**
     * Amount string taken from the intent. Double.parseDouble reads it when building the
     * calculator request, the unfulfilled-schedule body, the remittance deposit and the createSr
     * body. A missing or non-numeric value throws inside those builders, and each of them falls
     * back to a request without the amount.
     */
    private String totalDepositAmount;
    private TextView completeLater;
    private TextView headerTitle;
    private TextView subTitle;
    private ImageView circleLogo;
    private RestRepository repository;

    private AppCompatTextView txnTransferAmount;
    private AppCompatTextView txnDepositAmount;
    private AppCompatTextView txnTransfer;
    private Button btnConfirm;
    private ImageView image_logo;
    private RecyclerView recyclerFeesList;
    private ImageView img_expand_guideline;
    private Group group_statement_guideline;
    private AppCompatImageView imageBuyingPowerArrowExpandCollapse;
    private AppCompatTextView txvBuyingPowerValue;

    private AppCompatTextView txvAmountNeededToBuyValue;
    private AppCompatTextView txvCashInUSValue;
    private AppCompatTextView txvCashInTransitValue;
    private AppCompatTextView txvYesBankBalance;
    private AppCompatTextView txvChargedToYesBankAccount;
    private AppCompatTextView txvSeeExchangeRate;
    /**
     * Holds the extras JSON of the most recent SDK launch, set by launchTokenActivity or
     * launchSendOutwardSms. When either launcher reports a cancelled result, this value is handed
     * to SdkErrorReporter.
     */
    JsonObject sdk_request;
    private BalanceResponse cashBalanceResponse;
    private String change_config_id;
    private String user_change_investment_id;

    private AppCompatTextView txvPdfFileName;
    private AppCompatImageView imageEditPdf;
    private ConstraintLayout constraintPdfSuccess;
    private TextView tv_guide_line_2;
    private ConstraintLayout feesDetails;
    private FrameLayout progressBar;

    /**
     * Starts as the intent extra. The calculator response replaces it for money_transfer and
     * change_savings flows. It is then compared against lrsLimit and parsed as the amount of the
     * retry remittance request.
     */
    private String totalTransferAmount;
    /**
     * Order number passed in by the caller. When it is non-empty, every service-request path goes
     * through createSrWithOrderNumber and the retry body. When it is null or empty, createSr
     * builds a fresh change-investment body.
     */
    private String orderNumber;
    private ImageView backButton;
    /**
     * Flow selector read from the intent. It picks the labels, the button text, the analytics
     * event, the calculator method and the product sent with the service request. The empty
     * default sends every comparison into the generic buying-power branch.
     */
    private String fromType = "";
    private double transferAmountInUSD = 0;
    /**
     * Order number returned by a successful service-request response. It survives instance-state
     * saving and is handed to the approved screen.
     */
    private String orderNumberCreateSR = "";
    /**
     * Card rate from fetchConversionRate. It stays 0.0 until a non-null rate arrives, and any
     * buying-power amount converted before then shows as zero.
     */
    private double ratesUSD = 0.0;
    private double inrCharges;
    /**
     * Sum of the ten-percent TCS and the one-percent hold from the calculator's temporary-hold
     * object. For example, 2000.0 plus 0.0 gives 2000.0.
     */
    private double hold_amount;
    private double standardChargesAmount;
    private RemittanceDetails remittanceObjectData;
    private CheckBox terms_checkBox;
    private AppCompatTextView txvTimerRateChangeValue;
    private TextView tv_tc;
    private MaterialCardView card_bank_statement_guide_lines;
    public int seconds = 60;
    public int minutes = 9;
    private MaterialCardView card_bank_statement;
    /**
     * These charge fields are copied from the calculator's ChargesBreakdown in onError2 and copied
     * back into the retry remittance request. They stay at 0.0 until the calculator responds.
     */
    private double standardSwiftCharges = 0.0;
    private double swiftCharges = 0.0;
    private AppCompatImageView depositAmountInfo;
    private ConstraintLayout constraintDepositAmountInfo;
    private double gstOnTransferAmount = 0.0;
    private double gstOnCurrencyConversion = 0.0;
    private double tenPercentTCS = 0.0;
    private double totalDepositAmountRequest = 0.0;
    private double totalTransferAmountRequest = 0.0;
    private double totalGST = 0.0;
    /**
     * When this intent flag is true, proceedWithTransfer first creates an unfulfilled payment
     * schedule. The schedule's response supplies paymentScheduleId and only then triggers the
     * service request.
     */
    private boolean isUnFullFillCallRequired = false;
    private String goalId = "";
    private String goalCategory = "";
    private String paymentType = "";
    private String goalName = "";
    private String paymentScheduleId = "";
    private PaymentScheduleResponse unfulfilledScheduleResponse;
    private AddFundsStockModel addFundsStockModel;
    /**
     * Sheet instance shared by showWhyStatementBottomSheet and showStatementErrorBottomSheet. Both
     * return early while it is showing, so only one of their messages is visible at a time.
     */
    private FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentTwo = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();
    private AppCompatTextView txnGstTransferAmount;
    private AppCompatTextView txnGstCurrencyAmount;
    private AppCompatTextView txnCardRateAmount;
    private AppCompatTextView txvLabelUploadStatement, txvUploadBankStatement;
    private ImageView bankVerificationInfo;
    private ConstraintLayout constraintBankStatementInfo;

    private BankStatementData bankStatement = new BankStatementData();
    private String statusRetry = "";
    private String from = "";
    private double buyingPower = 0.0;
    private double cashInUs = 0.0;
    private double cashInTransit = 0.0;
    FilterBottomSheet bottomSheetBuyingPower = new FilterBottomSheet();
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();
    private ConstraintLayout constraintBuyingPowerInfo;
    private ConstraintLayout constraintBuyingPower;
    private ConstraintLayout constraintBottomViewExpandCollapse;
    private AppCompatImageView ivInfoBuyingPower;
    private AppCompatTextView txvAmountNeededToBuyLabel;
    private View viewBelowBuyingPower;
    private AppCompatTextView txvBuyingPowerLabel;
    /**
     * Empty until the statement-retrieve response or the upload flow result sets it. The terms
     * checkbox listener enables confirm only while this is non-empty, so an empty limit keeps the
     * button off even with the box ticked.
     */
    private String lrsLimit = "";
    private boolean isGuidelineExpanded = false;
    /**
     * Receives results from every statement upload screen launched by openBankStatementUpload, and
     * from the error screen this callback itself relaunches. On OK, the returned lrs_limit is
     * compared with the transfer amount. On CANCELED with an error code, either a toast or the
     * error screen follows. Any exception, such as a missing data intent or an unparsable number,
     * is printed and leaves the card untouched.
     */
    ActivityResultLauncher<Intent> draneniaFlowResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult o) {
                    try {
                        if (o.getResultCode() == RESULT_OK) {
                            Intent data = o.getData();
                            FeesDetailsActivity.this.lrsLimit = data.getStringExtra("lrs_limit");
                            // The comparison is strict. For example, a transfer of 250000 against
                            // a limit of 1000000 passes and marks the statement verified. A
                            // transfer equal to the limit takes the else branch and shows the
                            // limit_exceed error screen.
                            if (Double.parseDouble(FeesDetailsActivity.this.totalTransferAmount) < Double.parseDouble(FeesDetailsActivity.this.lrsLimit)) {
                                FeesDetailsActivity.this.txvUploadBankStatement.setText(getString(R.string.upload_bank_statement));
                                FeesDetailsActivity.this.txvUploadBankStatement.setVisibility(View.GONE);
                                FeesDetailsActivity.this.constraintPdfSuccess.setVisibility(View.VISIBLE);
                                FeesDetailsActivity.this.card_bank_statement_guide_lines.setVisibility(View.GONE);
                                txvLabelUploadStatement.setVisibility(View.GONE);
                                txvLabelUploadStatement.setText(getString(R.string.bank_statement_verification_validate));
                                card_bank_statement.setBackgroundColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.risk_and_investment_card));
                                card_bank_statement.setStrokeColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.risk_and_investment_card));
                                btnConfirm.setEnabled(true);
                            } else {
                                Intent intent = new Intent(FeesDetailsActivity.this, DraneniaErrorActivity.class);
                                intent.putExtra("error_code", "limit_exceed");
                                // The error screen goes through the same launcher, so whatever it
                                // returns loops back into this callback.
                                FeesDetailsActivity.this.draneniaFlowResultLauncher.launch(intent);
                            }
                        } else if (o.getResultCode() == RESULT_CANCELED) {
                            Intent data = o.getData();
                            String errorCode = data.getStringExtra("error_code");
                            String message = data.getStringExtra("message");
                            // A cancel without an error_code does nothing. Code 10032 shows only
                            // the returned message. Every other code opens the error screen with
                            // that code.
                            if (errorCode != null) {
                                if (errorCode.equalsIgnoreCase("10032")) {
                                    Toast.makeText(FeesDetailsActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(FeesDetailsActivity.this, DraneniaErrorActivity.class);
                                    // Only code 10064 also sends the period range label from
                                    // AppUtils to the error screen.
                                    if (errorCode.equalsIgnoreCase("10064")) {
                                        intent.putExtra("date_range", AppUtils.getPeriodRangeLabel());
                                    }
                                    intent.putExtra("error_code", errorCode);
                                    FeesDetailsActivity.this.draneniaFlowResultLauncher.launch(intent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
    /**
     * Set just before proceedWithTransfer sends a service request and cleared by both
     * service-request handlers in onError2 and onComplete. Repeated confirm taps while a request
     * is in flight therefore start nothing new.
     */
    private boolean isCreateSrApiCallRunning = false;
    /**
     * Set by checkPermissionsAndShowSimBinding before it asks for runtime SIM-binding permissions.
     * onRequestPermissionsResult checks it first, clears it and returns to that method instead of
     * the others.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Tells onRequestPermissionsResult to resume the device token request once the runtime
     * permissions are granted.
     */
    boolean isFromGetToken = false;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;

    /**
     * One request code shared by startSimBinding, checkPermissionsAndGetToken and
     * checkPermissionsAndShowSimBinding. onRequestPermissionsResult uses the isFromOutWardSMS and
     * isFromGetToken flags to tell which one asked.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;

    /**
     * These three flags name the request waiting for a device token. handleSdkSuccess tests them
     * in this order, clears the first one set and replays that request with the new token.
     */
    boolean isFromCasaBalance;
    boolean isFromCreateSRRequest;
    boolean isFromCreateSRRequestWithoutNo;

    /**
     * Reuses the shared step header for this screen. It hides the logo, step icon, subtitle and
     * complete-later link, shows only the review title, and makes the back arrow behave like the
     * system back press.
     */
    public final void initHeader() {
        try {

            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);

            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            backButton.setOnClickListener(view -> onBackPressed());

            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.GONE);

            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            headerTitle.setText(getResources().getString(R.string.review_transfer));
            subTitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * registerSdkLaunchers runs near the top because AndroidX only allows
     * registerForActivityResult before the activity is started. The intent amounts are read before
     * fetchConversionRate because the calculator request parses them. The fee details stay hidden
     * behind the progress overlay until the calculator response makes them visible.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_fees_details);
            androidx.datastore.preferences.b_2.logScreenOpen("ReviewTransfer");
            registerSdkLaunchers();
            repository = RestRepository.getInstance();
            // Each extra is read only when present, so the field initialisers stay in place for
            // absent keys.
            if (getIntent().hasExtra("fromType"))
                fromType = getIntent().getStringExtra("fromType");
            if (getIntent().hasExtra("selectedStockObjectData"))
                addFundsStockModel = (AddFundsStockModel) getIntent().getExtras().getParcelable("selectedStockObjectData");

            if (getIntent().hasExtra("isUnFullFillCallRequired"))
                isUnFullFillCallRequired = getIntent().getBooleanExtra("isUnFullFillCallRequired", false);

            if (getIntent().hasExtra("goalId"))
                goalId = getIntent().getStringExtra("goalId");
            if (getIntent().hasExtra("goalCategoryId"))
                goalCategory = getIntent().getStringExtra("goalCategoryId");
            if (getIntent().hasExtra("paymentType"))
                paymentType = getIntent().getStringExtra("paymentType");
            if (getIntent().hasExtra("goalName"))
                goalName = getIntent().getStringExtra("goalName");
            if (getIntent().hasExtra("paymentScheduleId"))
                paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
            if (getIntent().hasExtra("status"))
                statusRetry = getIntent().getStringExtra("status");
            if (getIntent().hasExtra("from"))
                from = getIntent().getStringExtra("from");

            if (getIntent() != null && getIntent().hasExtra("change_config_id")) {
                change_config_id = getIntent().getStringExtra("change_config_id");
            }
            if (getIntent() != null && getIntent().hasExtra("user_change_investment_id")) {
                user_change_investment_id = getIntent().getStringExtra("user_change_investment_id");
            }

            initHeader();
            recyclerFeesList = findViewById(R.id.recyclerFeesList);
            recyclerFeesList.setLayoutManager(new LinearLayoutManager(this));
            tv_guide_line_2 = findViewById(R.id.tv_guide_line_2);
            // The guideline text is a string resource followed by the statement period in bold. It
            // is parsed as legacy HTML so the bold tag renders.
            String htmlText = getString(R.string.statement_guide_line_2) + "<b>" + getStatementPeriod() + "</b>";
            tv_guide_line_2.setText(HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY));
            img_expand_guideline = findViewById(R.id.img_expand_guideline);
            group_statement_guideline = findViewById(R.id.group_statement_guideline);
            card_bank_statement = findViewById(R.id.card_bank_statement);
            card_bank_statement_guide_lines = findViewById(R.id.card_bank_statement_guide_lines);
            // Tapping the guideline card flips isGuidelineExpanded, swaps the arrow icon and shows
            // or hides the guideline group. The card starts collapsed because the flag starts
            // false.
            card_bank_statement_guide_lines.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FeesDetailsActivity.this.isGuidelineExpanded) {
                        FeesDetailsActivity.this.isGuidelineExpanded = false;
                        FeesDetailsActivity.this.img_expand_guideline.setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
                        FeesDetailsActivity.this.group_statement_guideline.setVisibility(View.GONE);
                    } else {
                        FeesDetailsActivity.this.isGuidelineExpanded = true;
                        FeesDetailsActivity.this.img_expand_guideline.setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
                        FeesDetailsActivity.this.group_statement_guideline.setVisibility(View.VISIBLE);
                    }
                }
            });
            btnConfirm = (Button) findViewById(R.id.btnConfirm);
            depositAmountInfo = findViewById(R.id.deposit_amount_info);
            constraintDepositAmountInfo = findViewById(R.id.constraint_amount_needed_to_buy);
            // Debounced so a double tap opens the deposit-amount sheet only once.
            constraintDepositAmountInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInfoClick("ReviewTransfer", "DepositAmount");
                    FeesDetailsActivity.this.showDepositAmountInfo();
                }
            });
            txnTransferAmount = findViewById(R.id.txnTransferAmount);
            txnDepositAmount = findViewById(R.id.txnDepositAmount);
            txnCardRateAmount = findViewById(R.id.txnCardRateAmount);
            txnTransfer = findViewById(R.id.txnTransfer);
            tv_tc = findViewById(R.id.tv_tc);
            terms_checkBox = findViewById(R.id.terms_checkBox);
            txvTimerRateChangeValue = findViewById(R.id.txv_timer_rate_change_value);
            // 601 * 1000 gives 601000 ms, ten minutes and one second of countdown shown in the
            // rate timer text. The timer is stored in OtpTimerUtils so that onDestroy and a
            // successful service request can cancel it through OtpTimerUtils.cancelCountDown.
            OtpTimerUtils.countDownTimer = new SessionTimeoutTimer(601 * 1000, FeesDetailsActivity.this.txvTimerRateChangeValue, this).start();
            // Confirm is enabled only when the box is ticked and lrsLimit is non-empty. If the
            // setChecked(true) call below changes the state, it fires this listener while lrsLimit
            // is still empty, so the button starts disabled.
            terms_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    androidx.datastore.preferences.b_2.logTermsCheckClick("ReviewTransfer", "RemittanceTerm");
                    FeesDetailsActivity.this.btnConfirm.setEnabled(FeesDetailsActivity.this.lrsLimit != null && !FeesDetailsActivity.this.lrsLimit.isEmpty() && isChecked);
                }
            });
            // Turns the terms phrase inside the remittance text into a link that opens the terms
            // activity with a header and body. updateDrawState recolours the link and removes the
            // default underline.
            AppUtils.setClickableSpan(tv_tc, getString(R.string.remittance_terms_condition), getString(R.string.terms_and_conditions_small), new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    androidx.datastore.preferences.b_2.logTermsClick("ReviewTransfer", "Remittance");
                    Intent intent = new Intent(FeesDetailsActivity.this, TermsConditionTextActivity.class);
                    intent.putExtra("header", getResources().getString(R.string.lrs_terms_conditions));
                    intent.putExtra("description", FeesDetailsActivity.this.getString(R.string.remittance_terms_condition_value));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.bg_0461E5));
                    ds.setUnderlineText(false);
                }
            });
            txvUploadBankStatement = findViewById(R.id.txv_upload_bank_statement_label);
            txvLabelUploadStatement = findViewById(R.id.txv_label_upload_statement);
            // The upload label, the edit icon below and onPosition index 1 all lead to
            // openBankStatementUpload, so every upload entry point shares one flow.
            txvUploadBankStatement.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logReviewTransferUploadStatementClick();
                    FeesDetailsActivity.this.openBankStatementUpload();
                }
            });
            bankVerificationInfo = findViewById(R.id.bank_statement_verification_info);
            constraintBankStatementInfo = findViewById(R.id.constraint_bank_statement_info);
            constraintBankStatementInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        androidx.datastore.preferences.b_2.logInfoClick("ReviewTransfer", "BankStatement");
                        FeesDetailsActivity.this.showWhyStatementBottomSheet();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            constraintPdfSuccess = findViewById(R.id.constraint_pdf_success);
            txvPdfFileName = findViewById(R.id.txv_pdf_file_name);
            imageEditPdf = findViewById(R.id.image_edit_pdf_white_bg);
            imageEditPdf.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    FeesDetailsActivity.this.openBankStatementUpload();
                }
            });
            // Opens the statement list sheet only when the global user config holds a non-empty
            // statement list. Otherwise the tap does nothing.
            txvPdfFileName.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList().size() > 0) {
                            BankStatementBottomSheet bankStatementBottomSheet = new BankStatementBottomSheet((ArrayList) ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementList());
                            bankStatementBottomSheet.show(getSupportFragmentManager(), "");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // Sets the initial statement card from the cached user config. An uploaded statement
            // with a non-empty id shows the success row. Anything else shows the upload prompt.
            // When the config or its data is null, the layout's own visibilities remain.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isStatementUploaded()
                        && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementId() != null && !ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementId().isEmpty()) {
                    txvUploadBankStatement.setVisibility(View.GONE);
                    txvLabelUploadStatement.setVisibility(View.GONE);
                    constraintPdfSuccess.setVisibility(View.VISIBLE);
                    card_bank_statement_guide_lines.setVisibility(View.GONE);
                    txvPdfFileName.setText(getResources().getString(R.string.view_statement));
                } else {
                    txvUploadBankStatement.setVisibility(View.VISIBLE);
                    txvLabelUploadStatement.setVisibility(View.VISIBLE);
                    constraintPdfSuccess.setVisibility(View.GONE);
                    card_bank_statement_guide_lines.setVisibility(View.GONE);
                }
            }
            // Pre-ticks the terms box. Confirm still waits for lrsLimit through the listener
            // above.
            terms_checkBox.setChecked(true);
            feesDetails = (ConstraintLayout) findViewById(R.id.feesDetails);
            progressBar = (FrameLayout) findViewById(R.id.progress_overlay);
            // Loads the three amounts before fetchConversionRate, because
            // buildLrsCalculatorRequest parses totalDepositAmount or totalTransferAmount.
            readIntentExtras();
            feesDetails.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            // registerSdkLaunchers runs again here and replaces both launchers with new
            // registrations, while the activity is still in onCreate.
            registerSdkLaunchers();
            // A null rate leaves AppUtils.requestConversionRate to produce the rate. A rate
            // delivered later through onConversionRateReceived re-enters the same method.
            fetchConversionRate(null);

            // Logs a flow-specific event and shows the progress overlay. When
            // DashboardNavigator.isSimBound() returns true, the overlay is hidden again and SIM
            // binding starts instead of the transfer. Otherwise proceedWithTransfer chooses the
            // request chain.
            btnConfirm.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (fromType.equalsIgnoreCase("goal"))
                        androidx.datastore.preferences.b_2.logReviewTransferMakeGoalPaymentClick();
                    else if (fromType.equalsIgnoreCase("change_savings"))
                        androidx.datastore.preferences.b_2.logReviewTransferInvestNowClick();
                    else {
                        androidx.datastore.preferences.b_2.logReviewTransferFromYesBankClick();
                    }
                    progressBar.setVisibility(View.VISIBLE);
                    if (DashboardNavigator.isSimBound()) {
                        btnConfirm.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        startSimBinding();
                    } else proceedWithTransfer();
                }
            });
            imageBuyingPowerArrowExpandCollapse = findViewById(R.id.image_buying_power_expand_collapse);
            ivInfoBuyingPower = findViewById(R.id.iv_info_buying_power);
            ivInfoBuyingPower.setVisibility(View.GONE);
            constraintBuyingPowerInfo = findViewById(R.id.constraint_buying_power_info);
            constraintBuyingPower = findViewById(R.id.constraint_buying_power);
            constraintBottomViewExpandCollapse = findViewById(R.id.constraint_bottom_view_expand_collapse);
            txvBuyingPowerValue = findViewById(R.id.txv_buying_power_label_value);
            txvBuyingPowerLabel = findViewById(R.id.txv_buying_power_label);
            txvBuyingPowerLabel.setText(getResources().getString(R.string.current_buying_power));
            txvCashInUSValue = findViewById(R.id.txv_label_cash_in_us_value);
            txvCashInTransitValue = findViewById(R.id.txv_label_cash_in_transit_value);
            txvAmountNeededToBuyValue = findViewById(R.id.txvAmountNeededToBuyValue);
            txvAmountNeededToBuyLabel = findViewById(R.id.txv_amount_needed_to_buy_label);
            viewBelowBuyingPower = findViewById(R.id.view_below_buying_power);
            txvYesBankBalance = findViewById(R.id.txv_yes_bank_available_balance_value);
            txvChargedToYesBankAccount = findViewById(R.id.txv_charged_yes_ac_value);
            txvSeeExchangeRate = findViewById(R.id.txv_see_exchange_rate);
            // The expand state is read from the visibility of the bottom section itself, so no
            // separate flag is kept. Each tap flips the visibility and swaps the background and
            // arrow.
            constraintBuyingPower.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (FeesDetailsActivity.this.constraintBottomViewExpandCollapse.getVisibility() == View.GONE) {
                        FeesDetailsActivity.this.constraintBuyingPower.setBackground(ContextCompat.getDrawable(FeesDetailsActivity.this, R.drawable.buying_power_background));
                        FeesDetailsActivity.this.constraintBottomViewExpandCollapse.setVisibility(View.VISIBLE);
                        FeesDetailsActivity.this.imageBuyingPowerArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(FeesDetailsActivity.this, R.drawable.ic_arrow_circle_up_indigo));
                    } else {
                        FeesDetailsActivity.this.constraintBuyingPower.setBackground(ContextCompat.getDrawable(FeesDetailsActivity.this, R.drawable.buying_power_background_gone));
                        FeesDetailsActivity.this.constraintBottomViewExpandCollapse.setVisibility(View.GONE);
                        FeesDetailsActivity.this.imageBuyingPowerArrowExpandCollapse.setImageDrawable(ContextCompat.getDrawable(FeesDetailsActivity.this, R.drawable.ic_arrow_circle_indigo));
                    }
                }
            });
            // The sheet receives the deposit total and the USD amount stored from the calculator
            // response. Both are 0.0 if the calculator has not answered. The arguments are set
            // after show(); the show transaction is committed asynchronously, so the fragment has
            // them when it is created.
            txvSeeExchangeRate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "ReviewTransfer");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_REVIEW_TRANSFER_SEE_EXCHANGE_CLICK, bundle);
                    SeeExchangeRateBottomSheet seeExchangeRateBottomSheet = new SeeExchangeRateBottomSheet();
                    seeExchangeRateBottomSheet.show(FeesDetailsActivity.this.getSupportFragmentManager(), seeExchangeRateBottomSheet.getTag());
                    Bundle args = new Bundle();
                    args.putDouble("totalDepositAmount", FeesDetailsActivity.this.totalDepositAmountRequest);
                    args.putDouble("depositAmountInUSD", FeesDetailsActivity.this.transferAmountInUSD);
                    seeExchangeRateBottomSheet.setArguments(args);
                }
            });
            constraintBuyingPowerInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInfoClick("ReviewTransfer", "BuyingPower");
                    FeesDetailsActivity.this.showBuyingPowerDetails();
                }
            });
            // Goal and change_savings flows hide the buying-power block and label the amount as a
            // deposit. Every other flow type, including an empty one, shows buying power and the
            // transfer-to-buying-power button text.
            if(fromType.equalsIgnoreCase("goal")){
                constraintBuyingPower.setVisibility(View.GONE);
                viewBelowBuyingPower.setVisibility(View.GONE);
                txvAmountNeededToBuyLabel.setText(getResources().getString(R.string.deposit_amount));
                btnConfirm.setText(getResources().getString(R.string.goals_payment_transfer_to_us_cta));
            }else if(fromType.equalsIgnoreCase("change_savings")) {
                constraintBuyingPower.setVisibility(View.GONE);
                viewBelowBuyingPower.setVisibility(View.GONE);
                txvAmountNeededToBuyLabel.setText(getResources().getString(R.string.deposit_amount));
                btnConfirm.setText(getResources().getString(R.string.invest_now));
            }else {
                constraintBuyingPower.setVisibility(View.VISIBLE);
                viewBelowBuyingPower.setVisibility(View.VISIBLE);
                txvAmountNeededToBuyLabel.setText(getResources().getString(R.string.amount_needed_to_buy));
                btnConfirm.setText(getResources().getString(R.string.transfer_from_yes_account_to_buying_power));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads only the three amount extras. Absent keys leave the fields null, and the later
     * parseDouble calls then throw inside their own try blocks.
     */
    public final void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {
                if (getIntent().hasExtra("totalTransferAmount"))
                    totalTransferAmount = getIntent().getStringExtra("totalTransferAmount");
                if (getIntent().hasExtra("totalDepositAmount"))
                    totalDepositAmount = getIntent().getStringExtra("totalDepositAmount");
                if (getIntent().hasExtra("orderNumber"))
                    orderNumber = getIntent().getStringExtra("orderNumber");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the text " <month year> - <month year>". The first part is twelve months before now
     * and the second is now, each formatted as the full month name and four-digit year in the
     * default locale. An exception yields an empty string, so the guideline line then shows with
     * an empty bold part.
     */
    public final String getStatementPeriod() {
        try {

            DateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");

            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -12);
            Date oneYearAgo = calendar.getTime();


            DateFormat dateFormat1 = new SimpleDateFormat("MMMM yyyy");

            Date date = new Date();
            Calendar calendar1 = Calendar.getInstance();
            String formattedDate1 = dateFormat1.format(calendar1.getTime());


            String oneYearAgoString = dateFormat.format(oneYearAgo);
            return " " + oneYearAgoString + " - " + dateFormat1.format(calendar1.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Only the shared SIM-binding request code is handled. Every entry must be granted; one
     * denial, or an empty result from a cancelled dialog, resumes nothing and leaves any pending
     * flag set. On success the flags pick the resumed step in priority order: outward SMS, then
     * token fetch, then plain SIM binding.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == SIM_BINDING_PERMISSIONS) {
            if (grantResults.length > 0) {
                boolean allGranted = true;

                for (int result : grantResults) {
                    allGranted &= (result == PackageManager.PERMISSION_GRANTED);
                }

                if (allGranted) {
                    if (isFromOutWardSMS) {
                        isFromOutWardSMS = false;
                        checkPermissionsAndShowSimBinding();
                    } else if (isFromGetToken) {
                        isFromGetToken = false;
                        checkPermissionsAndGetToken();
                    } else {
                        startSimBinding();
                    }
                }
            }
        }
    }

    /**
     * Request code 28 with RESULT_OK closes this screen. Result code 29 from the bank web view
     * re-enables confirm and shows an error toast. Result code 30 moves on to the approved screen,
     * whatever request started it.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Objects.toString(data);
            if (requestCode == 28 && resultCode == RESULT_OK) {
                finish();
            } else if (resultCode == 29) {
                btnConfirm.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                Toast.makeText(this, "YES Bank error processing your transfer request. Please try again after some time.", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 30) {
                openMoneyTransferApproved();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keeps the service-request order number across process recreation so
     * openMoneyTransferApproved can still forward it.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("orderNumber", orderNumberCreateSR);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        orderNumberCreateSR = savedInstanceState.getString("orderNumber");
    }

    /**
     * Cancels the shared countdown so it stops updating a destroyed screen's timer text.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("ReviewTransfer");
        OtpTimerUtils.cancelCountDown();
    }

    /**
     * Picks one of three chains. With isUnFullFillCallRequired set, it creates an unfulfilled
     * schedule whose response then sends the service request. For change_savings, it creates a
     * remittance deposit whose response then calls createSr. Otherwise it sends the service
     * request directly, guarded by isCreateSrApiCallRunning and routed by whether orderNumber is
     * set.
     */
    public final void proceedWithTransfer() {
        try {
            if (isUnFullFillCallRequired) {
                repository.createUnfulfilledSchedule(this, buildUnfulfilledScheduleRequest());
            } else {
                if (fromType != null && fromType.equalsIgnoreCase("change_savings")) {
                    createRemittanceDeposit();
                } else {
                    if (!isCreateSrApiCallRunning) {
                        isCreateSrApiCallRunning = true;
                        if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                            createSrWithOrderNumber(ApplicationData.instance.getOauthToken());
                        } else {
                            createSr(ApplicationData.instance.getOauthToken());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives the parsed body for every endpoint this screen calls, keyed by the endpoint path.
     * Successful results and server-side error statuses both arrive here. Each case casts the
     * response to its own type, so a type string must match the request that produced it.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onError2(Object response, String type) {
        switch (type) {
            case "v2/payment/create_sr/":

                // Clearing the flag first lets confirm start a new request whatever status
                // follows.
                isCreateSrApiCallRunning = false;
                progressBar.setVisibility(View.GONE);
                OrderResponse orderResponse = (OrderResponse) response;
                if (orderResponse != null) {
                    try {
                        // Status 00000 with status true and data present is the success path.
                        // Status 00000 with status false falls into the binding check below.
                        if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("00000")) {
                            if (orderResponse.getStatus() && orderResponse.getData() != null) {
                                btnConfirm.setEnabled(true);
                                progressBar.setVisibility(View.GONE);

                                if (orderResponse.getData().getRedirectUrl() != null && !orderResponse.getData().getRedirectUrl().isEmpty()) {
                                    String redirectUrl = orderResponse.getData().getRedirectUrl();
                                }

                                if (orderResponse.getData().getOrderNumber() != null && !orderResponse.getData().getOrderNumber().isEmpty()) {
                                    this.orderNumberCreateSR = orderResponse.getData().getOrderNumber();
                                }

                                // The rate countdown is stopped before leaving for the web view.
                                // The web view result comes back through onActivityResult, where
                                // result 30 opens the approved screen.
                                OtpTimerUtils.cancelCountDown();
                                Intent intent = new Intent(this, YesBankWebViewActivity.class);
                                intent.putExtra("from", "create_sr_flow");
                                if (orderResponse.getData().getOrderNumber() != null && !orderResponse.getData().getOrderNumber().isEmpty())
                                    intent.putExtra("orderNumber", orderResponse.getData().getOrderNumber());
                                if (orderResponse.getData().getRedirectUrl() != null && !orderResponse.getData().getRedirectUrl().isEmpty()) {
                                    intent.putExtra("redirectUrl", orderResponse.getData().getRedirectUrl());
                                }
                                intent.putExtra("depositAmount", this.totalDepositAmountRequest);
                                intent.putExtra("paymentFlowType", "transferToUSFlow");
                                intent.putExtra("fromType", fromType);
                                startActivityForResult(intent, 30);
                            } else {
                                // A response with status false and no data throws here and is
                                // caught. Only a binding-required flag starts SIM binding.
                                if (orderResponse.getData().isBindingRequired()) {
                                    btnConfirm.setEnabled(true);
                                    progressBar.setVisibility(View.GONE);
                                    startSimBinding();
                                }
                            }
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80003")) {
                            Toast.makeText(FeesDetailsActivity.this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                                createSrWithOrderNumber("");
                            } else {
                                createSr("");
                            }
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            startSimBinding();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80023")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            startSimBinding();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80021")) {
                            if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                                createSrWithOrderNumber("");
                            } else {
                                createSr("");
                            }
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80022")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80004")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80008")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80009")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80010")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80011")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80012")) {
                            Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80013")) {
                            // Codes 80013 to 80018 open the statement error sheet. Its button
                            // index returns through onPosition, where 0 goes to the dashboard and
                            // 1 reopens the upload flow.
                            showStatementErrorBottomSheet("80013");
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80014")) {
                            showStatementErrorBottomSheet("80014");
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80015")) {
                            showStatementErrorBottomSheet("80015");
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80016")) {
                            showStatementErrorBottomSheet("80016");
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80017")) {
                            showStatementErrorBottomSheet("80017");
                        } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getStatusCode().equalsIgnoreCase("80018")) {
                            showStatementErrorBottomSheet("80018");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Continues to createSr only when the response carries both a change config id and a
            // user investment id. Each id overwrites the intent value only when non-empty. A false
            // status or a missing id ends the chain with just the progress overlay hidden.
            case "v2/create_remittance_deposit/":
                progressBar.setVisibility(View.GONE);
                ApiResponse changeSavingResponse = (ApiResponse) response;
                if (changeSavingResponse != null)
                    if (changeSavingResponse.isStatus()) {
                        if (changeSavingResponse.getData() != null) {

                            if (changeSavingResponse.getData().getChangeConfigId() != null && changeSavingResponse.getData().getUserChangeInvestmentId() != null) {
                                if (changeSavingResponse.getData().getChangeConfigId() != null && !changeSavingResponse.getData().getChangeConfigId().isEmpty()) {
                                    change_config_id = changeSavingResponse.getData().getChangeConfigId();
                                }
                                if (changeSavingResponse.getData().getUserChangeInvestmentId() != null && !changeSavingResponse.getData().getUserChangeInvestmentId().isEmpty()) {
                                    user_change_investment_id = changeSavingResponse.getData().getUserChangeInvestmentId();
                                }
                                createSr(ApplicationData.instance.getOauthToken());
                            }
                        }
                    }
                break;

            // The response is kept in cashBalanceResponse for showBuyingPowerDetails. ViewUtils
            // fills the three buying-power texts using ratesUSD, which has already been set
            // because fetchConversionRate stores the rate before sending this request. A null
            // response shows dashes.
            case "v3/get-cash-balance/":
                if (response != null) {
                    try {
                        cashBalanceResponse = (BalanceResponse) response;
                        if (cashBalanceResponse.getData() != null) {
                            ViewUtils.setRupeeValues3(this, cashBalanceResponse,
                                    txvBuyingPowerValue,
                                    txvCashInUSValue,
                                    txvCashInTransitValue, ratesUSD);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    txvBuyingPowerValue.setText("-");
                    txvCashInUSValue.setText("-");
                    txvCashInTransitValue.setText("-");
                }
                break;

            // The loop keeps the last non-empty id among the payment dates. For example, ids "a",
            // "" and "c" leave paymentScheduleId as "c". The service request is sent only when at
            // least one payment date exists.
            case "v1/create/unfulfilled_schedule/":
                if (response != null) {
                    unfulfilledScheduleResponse = (PaymentScheduleResponse) response;
                    if (unfulfilledScheduleResponse.getData() != null && unfulfilledScheduleResponse.getData().getPaymentDates() != null && unfulfilledScheduleResponse.getData().getPaymentDates().size() > 0) {
                        for (int i = 0; i < unfulfilledScheduleResponse.getData().getPaymentDates().size(); i++) {
                            if (unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId() != null && !unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId().isEmpty())
                                paymentScheduleId = unfulfilledScheduleResponse.getData().getPaymentDates().get(i).getId();
                        }

                        if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                            createSrWithOrderNumber(ApplicationData.instance.getOauthToken());
                        } else {
                            createSr(ApplicationData.instance.getOauthToken());
                        }
                    }
                }
                break;

            case "v3/get_casa_balance/":
                if (response != null) {
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    // The balance text is filled unless the status asks for a new device token or
                    // a fresh SIM binding.
                    if (casaBalanceResponse.getStatusInfo() == null || casaBalanceResponse.getStatusInfo().getStatus() == null
                            || !(casaBalanceResponse.getStatusInfo().getStatus().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) || casaBalanceResponse.getStatusInfo().getStatus().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING))) {
                        try {
                            progressBar.setVisibility(View.GONE);
                            if (casaBalanceResponse.getData().getBalance() != null) {
                                if (casaBalanceResponse.getData().getBalance() != null && !casaBalanceResponse.getData().getBalance().isEmpty()) {
                                    // The balance string is parsed to a Double, formatted by
                                    // NumberFormatUtils and prefixed with the rupee symbol. A
                                    // non-numeric balance throws into the catch and leaves the old
                                    // text.
                                    String yesBankAvailableBalance = getResources().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(casaBalanceResponse.getData().getBalance())));
                                    txvYesBankBalance.setText(yesBankAvailableBalance);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A new-device-token status refetches with an empty token, which goes
                        // through the token SDK unless the mPIN check sends it directly. A
                        // fresh-binding status starts SIM binding instead.
                        if (casaBalanceResponse.getStatusInfo().getStatus().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            fetchCasaBalance("");
                        } else if (casaBalanceResponse.getStatusInfo().getStatus().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            startSimBinding();
                        }
                    }
                } else {
                    txvYesBankBalance.setText("-");
                }
                break;

            // Copies the returned statement info into the global user config and takes the LRS
            // limit from this response. For example, a transfer of 300000 against a limit of
            // 250000 fails the strict check. The card then turns red with the re-upload prompt and
            // the limit error, and confirm is disabled.
            case "v2/bank_statement/retrieve/":
                try {
                    progressBar.setVisibility(View.GONE);
                    BankStatementResponse bankStatementResponse = (BankStatementResponse) response;
                    if (bankStatementResponse != null && bankStatementResponse.getStatus() && bankStatementResponse.getData() != null) {
                        ApplicationData.instance.getUserConfigResponse().getData().setBankStatementInfo(bankStatementResponse.getData().getStatementInfo());
                        this.lrsLimit = bankStatementResponse.getData().getLrsLimit();
                        if (Double.parseDouble(this.totalTransferAmount) < Double.parseDouble(this.lrsLimit)) {
                            this.txvUploadBankStatement.setText(getString(R.string.upload_bank_statement));
                            this.txvUploadBankStatement.setVisibility(View.GONE);
                            this.constraintPdfSuccess.setVisibility(View.VISIBLE);
                            this.card_bank_statement_guide_lines.setVisibility(View.GONE);
                            txvLabelUploadStatement.setVisibility(View.GONE);
                            txvLabelUploadStatement.setText(getString(R.string.bank_statement_verification_validate));
                            card_bank_statement.setBackgroundColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.risk_and_investment_card));
                            card_bank_statement.setStrokeColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.risk_and_investment_card));
                            btnConfirm.setEnabled(true);
                        } else {
                            this.txvUploadBankStatement.setText(getString(R.string.re_upload_bank_statement));
                            this.txvUploadBankStatement.setVisibility(View.VISIBLE);
                            this.constraintPdfSuccess.setVisibility(View.GONE);
                            this.card_bank_statement_guide_lines.setVisibility(View.VISIBLE);
                            txvLabelUploadStatement.setVisibility(View.VISIBLE);
                            txvLabelUploadStatement.setText(getString(R.string.lrs_limit_error));
                            this.btnConfirm.setEnabled(false);
                            card_bank_statement.setStrokeColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.red));
                            card_bank_statement.setBackgroundColor(ContextCompat.getColor(FeesDetailsActivity.this, R.color.light_red));
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            // Routes on the connection check. Binding required starts SIM binding with confirm
            // re-enabled. Otherwise the normal proceedWithTransfer chain runs.
            case "v1/check_oauth_connection_status/":
                StatusResponse statusResponse = (StatusResponse) response;

                if (statusResponse != null && statusResponse.isStatus()) {
                    if (statusResponse.getData() != null) {
                        if (statusResponse.getData().isBindingRequired()) {
                            btnConfirm.setEnabled(true);
                            progressBar.setVisibility(View.GONE);
                            startSimBinding();
                        } else {
                            proceedWithTransfer();
                        }
                    }
                }
                break;

            // The calculator response unhides the fee details, fills the fee list and stores every
            // amount the later request builders read. The statement retrieve call is started here,
            // so the LRS comparison runs only after totalTransferAmount may have been refreshed
            // below.
            case "v1/payment/lrs_calculator/":


                FeeResponse feeResponse = (FeeResponse) response;
                if (feeResponse.getData() != null) {
                    try {
                        retrieveBankStatementIfUploaded();
                        feesDetails.setVisibility(View.VISIBLE);
                        setupFeesList(feeResponse.getData().getFeeList());
                        // The "#,##0.00" pattern groups thousands and keeps two decimals. For
                        // example, 123456.5 shows as 123,456.50.
                        DecimalFormat df = new DecimalFormat("#,##0.00");
                        remittanceObjectData = feeResponse.getData();
                        RemittanceDetails remittanceDetails = feeResponse.getData();
                        txnTransferAmount.setText(getString(R.string.rupee_symbol) + df.format(remittanceDetails.getTotalTransferAmount()));

                        txvChargedToYesBankAccount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(remittanceDetails.getTotalTransferAmount())));
                        txvAmountNeededToBuyValue.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(remittanceDetails.getTotalDepositAmount())));
                        txnDepositAmount.setText(getString(R.string.rupee_symbol) + df.format(remittanceDetails.getTotalDepositAmount()));
                        txnCardRateAmount.setText(getString(R.string.rupee_symbol) + df.format(remittanceDetails.getCardRate()));
                        txnTransfer.setText(getString(R.string.dollar_symbol) + df.format(remittanceDetails.getAmountInUSD()));

                        // For these two flows the calculator's total replaces the intent amount.
                        // The LRS comparison and the retry remittance amount then use the
                        // fee-inclusive figure.
                        if (fromType.equalsIgnoreCase("money_transfer") ||
                                fromType.equalsIgnoreCase("change_savings"))
                            this.totalTransferAmount = String.valueOf(remittanceDetails.getTotalTransferAmount());

                        totalTransferAmountRequest = remittanceDetails.getTotalTransferAmount();
                        totalDepositAmountRequest = remittanceDetails.getTotalDepositAmount();
                        this.transferAmountInUSD = remittanceDetails.getAmountInUSD();
                        this.inrCharges = remittanceDetails.getInrCharges();

                        // Standard charges are the sum of the swift charge and both GST parts. For
                        // example, 500 + 90 + 45 gives 635.0. The same sum is sent later as the
                        // core banking charges of the retry request.
                        ChargesBreakdown chargesBreakdown = remittanceDetails.getSwiftCharges();
                        standardSwiftCharges = chargesBreakdown.getSwiftCharge() + chargesBreakdown.getGstOnRemittanceCharges() + chargesBreakdown.getGstOnCurrencyConversion();
                        standardChargesAmount = standardSwiftCharges;
                        swiftCharges = chargesBreakdown.getSwiftCharge();
                        gstOnCurrencyConversion = chargesBreakdown.getGstOnCurrencyConversion();
                        gstOnTransferAmount = chargesBreakdown.getGstOnRemittanceCharges();
                        totalGST = chargesBreakdown.getTotalGST();

                        TempHoldDetails tempHoldDetails = remittanceDetails.getTempHoldObject();
                        // A zero one-percent hold is cleared on the response object before the
                        // sum, so the stored remittance object no longer carries it. The hold
                        // total then equals the TCS, for example 2000 + 0 = 2000.
                        if (tempHoldDetails.getOnePercentHold() == 0.0) {
                            tempHoldDetails.clearOnePercentHold();
                        }
                        this.hold_amount = tempHoldDetails.getTenPercentTCS() + tempHoldDetails.getOnePercentHold();
                        tenPercentTCS = tempHoldDetails.getTenPercentTCS();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes the order number, flow type, stock model, schedule id and origin to the approved
     * screen, then finishes. FLAG_ACTIVITY_FORWARD_RESULT makes whichever activity awaits this
     * screen's result receive the approved screen's result instead.
     */
    public final void openMoneyTransferApproved() {
        try {
            Intent intent = new Intent(FeesDetailsActivity.this, MoneyTransferApprovedActivity.class);
            intent.putExtra("orderNumber", this.orderNumberCreateSR);
            intent.putExtra("fromType", fromType);
            intent.putExtra("selectedStockObjectData", addFundsStockModel);
            intent.putExtra("paymentScheduleId", paymentScheduleId);
            intent.putExtra("from", from);
            intent.putExtra("paymentFlowType", "transferToUSFlow");
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            FeesDetailsActivity.this.startActivity(intent);
            FeesDetailsActivity.this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a one_time_payment body whose amount is totalDepositAmount. The goal id is included
     * only when non-empty. Gson serialises the request to a JsonObject. On any exception, such as
     * an unparsable amount, an empty JsonObject is returned and still sent.
     */
    public final JsonObject buildUnfulfilledScheduleRequest() {
        try {
            GoalTransactionRequest goalTransactionRequest = new GoalTransactionRequest();
            if (this.goalId != null && !this.goalId.isEmpty())
                goalTransactionRequest.setGoalId(this.goalId);
            goalTransactionRequest.setTransactionType("one_time_payment");
            goalTransactionRequest.setAmount(Double.parseDouble(totalDepositAmount));
            Gson gson = new Gson();
            JsonObject jsonObject = (JsonObject) gson.toJsonTree(goalTransactionRequest);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
            return new JsonObject();
        }
    }

    /**
     * Shows the overlay, which the deposit's handlers in onError2 or onComplete hide. If the
     * amount cannot be parsed, a request without an amount is sent anyway. A successful response
     * leads to createSr.
     */
    public final void createRemittanceDeposit() {
        progressBar.setVisibility(View.VISIBLE);
        AmountRequest depositRequest;
        try {
            depositRequest = new AmountRequest();
            depositRequest.setAmount(Double.parseDouble(totalDepositAmount));
        } catch (Exception e) {
            e.printStackTrace();
            depositRequest = new AmountRequest();
        }
        repository.executeRequest("v2/create_remittance_deposit/", FeesDetailsActivity.this, repository.apiInterfaceChangeSavings.createRemittanceDeposit(ApplicationData.instance.getAccessToken(), depositRequest));
    }

    /**
     * Builds the retry body used when an order number exists. The amount is parsed from
     * totalTransferAmount. The order number falls back to "". The retry flag is set only when the
     * status extra equals retryRemittance. Mode is Bulk with statement-analyser access and
     * Individual otherwise. The remittance object attached is the one stored from the calculator
     * response. Any exception returns an empty request.
     */
    public final RetryRemittanceRequest buildRetryRemittanceRequest() {
        try {
            RetryRemittanceRequest retryRequest = new RetryRemittanceRequest();
            retryRequest.setDeviceToken(ApplicationData.instance.getOauthToken());
            retryRequest.setAmount(Double.parseDouble(this.totalTransferAmount));
            if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                retryRequest.setOrderNumber(this.orderNumber);
            } else {
                retryRequest.setOrderNumber("");
            }
            retryRequest.setInrCharges(String.valueOf(this.inrCharges));
            retryRequest.setOrderSubType("only_remittance");

            RemittanceDetails remittanceDetails = new RemittanceDetails();
            remittanceDetails.setAmountInUSD(this.transferAmountInUSD);
            remittanceDetails.setCardRate(this.ratesUSD);

            remittanceDetails.setTotalDepositAmount(this.totalDepositAmountRequest);
            remittanceDetails.setTotalTransferAmount(this.totalTransferAmountRequest);

            if (this.statusRetry.equalsIgnoreCase("retryRemittance")) {
                retryRequest.setRetryRemittance(true);
            }

            if (AppUtils.hasStatementAnalyserAccess()) {
                retryRequest.setRemittanceMode("Bulk");
            } else {
                retryRequest.setRemittanceMode("Individual");
            }

            TempHoldDetails tempHoldDetails = new TempHoldDetails();
            tempHoldDetails.setTenPercentTCS(tenPercentTCS);

            ChargesBreakdown chargesBreakdown = new ChargesBreakdown();
            chargesBreakdown.setCoreBankingCharges(standardSwiftCharges);
            chargesBreakdown.setSwiftCharge(swiftCharges);
            chargesBreakdown.setGstOnRemittanceCharges(gstOnTransferAmount);
            chargesBreakdown.setGstOnCurrencyConversion(gstOnCurrencyConversion);
            chargesBreakdown.setTotalGST(totalGST);
            remittanceDetails.setTempHoldObject(tempHoldDetails);
            remittanceDetails.setSwiftCharges(chargesBreakdown);
            retryRequest.setRemittanceObject(remittanceObjectData);
            return retryRequest;
        } catch (Exception e) {
            e.printStackTrace();
            return new RetryRemittanceRequest();
        }
    }

    /**
     * With isMpinSetOrRestricted true, the request goes out with an empty device token and no SDK
     * step. Otherwise a non-empty token is sent as given. An empty token sets
     * isFromCreateSRRequest and fetches one, and handleSdkSuccess calls back here with the new
     * value.
     */
    public final void createSrWithOrderNumber(String deviceToken) {
        if (DashboardNavigator.isMpinSetOrRestricted()) {
            RetryRemittanceRequest retryRequest = buildRetryRemittanceRequest();
            retryRequest.setDeviceToken("");
            repository.createSr(FeesDetailsActivity.this, retryRequest);
        } else if (!deviceToken.isEmpty()) {
            RetryRemittanceRequest retryRequest = buildRetryRemittanceRequest();
            retryRequest.setDeviceToken(deviceToken);
            repository.createSr(FeesDetailsActivity.this, retryRequest);
        } else {
            isFromCreateSRRequest = true;
            checkPermissionsAndGetToken();
        }
    }

    /**
     * Any non-empty argument lets the request proceed, but the body's device token is read from
     * ApplicationData. handleSdkSuccess saves the new token there before calling this, so both
     * match on that path. An empty argument sets isFromCreateSRRequestWithoutNo and starts the
     * token fetch.
     */
    public final void createSr(String deviceToken) {
        if (!deviceToken.isEmpty()) {
            new DeviceTokenRequest().setDeviceToken(deviceToken);
            ChangeInvestmentRequest changeInvestmentRequest;
            try {
                changeInvestmentRequest = new ChangeInvestmentRequest();
                changeInvestmentRequest.setDeviceToken(ApplicationData.instance.getOauthToken());
                // The product is goal (carrying the goal fields and schedule id), change_savings
                // (carrying both ids from the intent or deposit response), or pro for every other
                // flow.
                if (this.fromType.equalsIgnoreCase("goal")) {
                    changeInvestmentRequest.setProduct("goal");
                    changeInvestmentRequest.setGoalId(goalId);
                    changeInvestmentRequest.setPaymentType(paymentType);
                    changeInvestmentRequest.setGoalCategory(goalCategory);
                    changeInvestmentRequest.setGoalName(goalName);
                    changeInvestmentRequest.setPaymentScheduleId(paymentScheduleId);
                }else if (fromType.equalsIgnoreCase("change_savings")) {
                    changeInvestmentRequest.setProduct(this.fromType);
                    changeInvestmentRequest.setChangeConfigId(change_config_id);
                    changeInvestmentRequest.setUserChangeInvestmentId(user_change_investment_id);
                } else {
                    changeInvestmentRequest.setProduct("pro");
                }

                if (this.statusRetry.equalsIgnoreCase("retryRemittance")) {
                    changeInvestmentRequest.setRetryRemittance(true);
                } else {
                    changeInvestmentRequest.setRetryRemittance(false);
                }

                // The uploaded statement's id goes out as the document reference only when the
                // cached config marks a statement uploaded with a non-empty id.
                if (ApplicationData.instance.getUserConfigResponse() != null
                        && ApplicationData.instance.getUserConfigResponse().getData() != null
                        && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isStatementUploaded()
                        && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementId() != null
                        && !ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementId().isEmpty()) {
                    changeInvestmentRequest.setDocRefId(ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatementId());
                }

                if (AppUtils.hasStatementAnalyserAccess()) {
                    changeInvestmentRequest.setRemittanceMode("Bulk");
                } else {
                    changeInvestmentRequest.setRemittanceMode("Individual");
                }
                changeInvestmentRequest.useCashDepositOrderType();
                changeInvestmentRequest.useCashTransaction();
                // Uses totalDepositAmount rather than the calculator total. An unparsable amount
                // throws, and the catch replaces the whole body with an empty request, which is
                // still sent.
                changeInvestmentRequest.setAmount(Double.parseDouble(totalDepositAmount));
                changeInvestmentRequest.setInrCharges(String.valueOf(inrCharges));
                changeInvestmentRequest.useOnlyRemittanceOrderSubType();
                changeInvestmentRequest.setRemittanceObject(remittanceObjectData);
            } catch (Exception e) {
                e.printStackTrace();
                changeInvestmentRequest = new ChangeInvestmentRequest();
            }
            repository.executeRequest("v2/payment/create_sr/", FeesDetailsActivity.this, repository.apiInterfaceProOrdersWithoutRetry.createChangeServiceRequest(ApplicationData.instance.getAccessToken(), changeInvestmentRequest));
        } else {
            isFromCreateSRRequestWithoutNo = true;
            checkPermissionsAndGetToken();
        }
    }

    /**
     * Works in two stages. Phone-state and SMS permissions are asked for through a bottom sheet
     * whose grant callback re-enters this method. Then the runtime SIM-binding permissions are
     * requested, or the binding sheet is shown once they are present. No flag is set here, so a
     * granted result reaches the final startSimBinding branch of onRequestPermissionsResult.
     */
    public final void startSimBinding() {
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet sheetAuth = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startSimBinding();
                }

                @Override
                public void onCloseRequested() {

                }
            });
            sheetAuth.setPhonePermissionDisplay();
            sheetAuth.setSMSPermissionDisplay();
            sheetAuth.show(getSupportFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
        } else {
            SimBindingScreens.showSimBindingSheet(this, null);
        }
    }

    /**
     * Nothing is requested when DashboardNavigator.isSimBound() is true. With
     * isMpinSetOrRestricted true, an empty token is sent directly. Otherwise an empty token sets
     * isFromCasaBalance and goes to the token SDK, and handleSdkSuccess calls back here.
     */
    public final void fetchCasaBalance(String deviceToken) {
        if (DashboardNavigator.isSimBound()) return;
        if (DashboardNavigator.isMpinSetOrRestricted()) {
            DeviceTokenRequest tokenRequest = new DeviceTokenRequest();
            tokenRequest.setDeviceToken("");
            repository.getCasaBalance(tokenRequest, this);
        } else {
            if (!deviceToken.isEmpty()) {
                DeviceTokenRequest tokenRequest = new DeviceTokenRequest();
                tokenRequest.setDeviceToken(deviceToken);
                repository.getCasaBalance(tokenRequest, this);
            } else {
                isFromCasaBalance = true;
                checkPermissionsAndGetToken();
            }
        }
    }

    /**
     * Receives request failures as a message for each endpoint. A failed service request
     * re-enables confirm and offers a snackbar retry that disables confirm and replays the same
     * routing as proceedWithTransfer with the saved token. Endpoints without their own case only
     * re-enable confirm.
     */
    @Override
    public final void onComplete(String message, String type) {
        try {
            switch (type) {
                case "v2/payment/create_sr/":
                    isCreateSrApiCallRunning = false;
                    btnConfirm.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    AppUtils.showSnackbarWithAction(feesDetails, message, getString(R.string.retry),
                            view -> {
                                btnConfirm.setEnabled(false);
                                progressBar.setVisibility(View.VISIBLE);
                                if (this.orderNumber != null && !this.orderNumber.isEmpty()) {
                                    createSrWithOrderNumber(ApplicationData.instance.getOauthToken());
                                } else {
                                    createSr(ApplicationData.instance.getOauthToken());
                                }
                            });
                    break;
                case "v1/create/unfulfilled_schedule/":
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(FeesDetailsActivity.this, getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    break;
                case "v2/create_remittance_deposit/":
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(FeesDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    btnConfirm.setEnabled(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the support screen for any position index.
     */
    @Override
    public final void onIndex(int position) {
        Intent intent = new Intent(FeesDetailsActivity.this, SupportActivity.class);
        startActivity(intent);
    }

    /**
     * Requests the stored statement only for users with statement-analyser access whose cached
     * config says a statement was uploaded. The response reaches the bank_statement/retrieve case
     * of onError2, which sets lrsLimit.
     */
    public final void retrieveBankStatementIfUploaded() {
        try {
            if (AppUtils.hasStatementAnalyserAccess()) {
                if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isStatementUploaded()) {
                    repository.retrieveBankStatement(this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the non-bulk upload sheet. A non-empty value shows the success row and enables
     * confirm if terms are ticked. An empty value restores the upload prompt and disables confirm.
     * lrsLimit is not touched here, so re-ticking the terms box afterwards re-applies the
     * listener's lrsLimit check.
     */
    @Override
    public final void onStringValue(String value) {
        try {
            if (value != null && !value.isEmpty()) {
                constraintPdfSuccess.setVisibility(View.VISIBLE);
                this.card_bank_statement_guide_lines.setVisibility(View.GONE);
                txvLabelUploadStatement.setVisibility(View.GONE);
                txvUploadBankStatement.setVisibility(View.GONE);
                txvPdfFileName.setText(getResources().getString(R.string.view_statement));
                if (terms_checkBox.isChecked()) {
                    btnConfirm.setEnabled(true);
                }
            } else {
                txvLabelUploadStatement.setVisibility(View.VISIBLE);
                constraintPdfSuccess.setVisibility(View.GONE);
                this.card_bank_statement_guide_lines.setVisibility(View.GONE);
                txvUploadBankStatement.setVisibility(View.VISIBLE);
                btnConfirm.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows an informational sheet in display_message mode with centred text and an OK button. It
     * is skipped while the shared sheet is already showing.
     */
    public final void showWhyStatementBottomSheet() {
        try {

            if (bottomSheetFragmentOne.isShowing()) {
                return;
            }

            bottomSheetFragmentOne.setCancelable(true);
            bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getDialogTag());

            Bundle bundle = new Bundle();
            bundle.putString("viewType", "display_message");
            bundle.putString("header", getResources().getString(R.string.why_does_statements));
            bundle.putString("content", getResources().getString(R.string.why_does_statements_description));
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", getResources().getString(R.string.okay));
            bundle.putString("textGravity", "center");
            bottomSheetFragmentOne.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles SDK success. For the token SDK, the returned device token is saved globally first
     * and then the pending request named by the first set flag is replayed with it. For the
     * outward SMS SDK, a status toast shows and a token fetch follows. A null data intent or any
     * exception shows the SIM-binding failure screen with an empty code.
     */
    public final void handleSdkSuccess(Intent data, String tag) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (tag.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    String deviceToken = data.getStringExtra("device_token");
                    String yppReferenceNumber = data.getStringExtra("ypp_reference_number");

                    ApplicationData.instance.saveOAuthToken(deviceToken);

                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCasaBalance(deviceToken);
                    } else if (isFromCreateSRRequest) {
                        isFromCreateSRRequest = false;
                        createSrWithOrderNumber(deviceToken);
                    } else if (isFromCreateSRRequestWithoutNo) {
                        isFromCreateSRRequestWithoutNo = false;
                        createSr(deviceToken);
                    }

                } else if (tag.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    checkPermissionsAndGetToken();
                }
            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Uses the same two permission stages as startSimBinding. isFromGetToken is set before the
     * runtime request so that onRequestPermissionsResult resumes here. Once every permission is
     * held, the token SDK activity launches.
     */
    public final void checkPermissionsAndGetToken() {
        try {

            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                    || !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

                PermissionBottomSheet sheetAuth = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkPermissionsAndGetToken();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                sheetAuth.setPhonePermissionDisplay();
                sheetAuth.setSMSPermissionDisplay();
                sheetAuth.show(getSupportFragmentManager(), "");
                return;
            }
            if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromGetToken = true;
                PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            } else {
                launchTokenActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both launchers route RESULT_OK to handleSdkSuccess. They route RESULT_CANCELED to
     * SdkErrorReporter, with sdk_request and channel 1 for the token or 2 for SMS, and then to
     * handleSdkFailure. Any other result code is ignored.
     */
    public final void registerSdkLaunchers() {
        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (result.getResultCode() == RESULT_OK) {
                            handleSdkSuccess(data, "launchTokenActivity");
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            SdkErrorReporter.reportSdkFailure(FeesDetailsActivity.this, data, sdk_request, 1);
                            handleSdkFailure(data, "launchTokenActivity");
                        }
                    }
                });
        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        if (result.getResultCode() == RESULT_OK) {
                            handleSdkSuccess(data, "launchSendOutwardSMSActivity");
                        } else if (result.getResultCode() == RESULT_CANCELED) {
                            SdkErrorReporter.reportSdkFailure(FeesDetailsActivity.this, data, sdk_request, 2);
                            handleSdkFailure(data, "launchSendOutwardSMSActivity");

                        }
                    }
                });
    }

    /**
     * Each launch carries a partner reference taken from the current time in milliseconds, the
     * partner keys, the mobile number extra, the service name and a progress-dialog flag passed as
     * the string "false". The extras JSON returned at launch is kept in sdk_request for failure
     * reporting.
     */
    public final void launchTokenActivity() {
        String partnerReference = "" + System.currentTimeMillis();
        Intent tokenIntent = new Intent(this, GetTokenActivity.class);
        tokenIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        tokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        tokenIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerReference);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, tokenIntent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        tokenIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        tokenIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, tokenIntent);
    }

    /**
     * The SIM slot chosen in the binding sheet is sent as a string extra alongside the same
     * partner keys and service name used for the token request.
     */
    public final void launchSendOutwardSms(int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, this);
        Intent smsIntent = new Intent(this, SendOutwardSMSActivity.class);
        smsIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        smsIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        smsIntent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), smsIntent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, smsIntent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        smsIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        smsIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(sendOutWardSMSLauncher, smsIntent);
    }

    /**
     * After the two permission stages, a new non-cancelable sheet is shown in sim_binding mode
     * with empty header, content and button text. The position chosen there is used as the SIM
     * slot for launchSendOutwardSms.
     */
    public final void checkPermissionsAndShowSimBinding() {
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions())
                || !PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

            PermissionBottomSheet sheetAuth = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkPermissionsAndShowSimBinding();
                }

                @Override
                public void onCloseRequested() {

                }
            });
            sheetAuth.setPhonePermissionDisplay();
            sheetAuth.setSMSPermissionDisplay();
            sheetAuth.show(getSupportFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
            isFromOutWardSMS = true;
            PermissionUtil.requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            return;
        }
        FilterBottomSheet simBindingSheet = new FilterBottomSheet();
        if (simBindingSheet.isShowing()) {
            return;
        }
        simBindingSheet.setCancelable(false);
        Bundle bundle = BundleUtil.showAndCreateBundle(simBindingSheet, getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", "");

        simBindingSheet.setArguments(bundle);
        // the selected position is the SIM slot used for the outward SMS
        simBindingSheet.setOnContinueBottomSheetListener(position -> launchSendOutwardSms(position));
    }

    /**
     * Groups fees by title, ignoring case, keeping the order of first appearance. A repeated title
     * adds its detail to the earlier section and adds the amounts as doubles stored back as a
     * string. For example, "100" and "18.5" become "118.5". An unparsable amount throws and leaves
     * the list without an adapter.
     */
    public final void setupFeesList(List<FeeDetail> list) {
        try {
            ArrayList<FeesSection> sections = new ArrayList<>();
            boolean isMerged = false;
            for (int i = 0; i < list.size(); i++) {
                FeesSection section = new FeesSection();
                section.setTitle(list.get(i).getTitle());
                section.setAmount(list.get(i).getAmount());
                ArrayList<FeeDetail> details = new ArrayList<>();
                details.add(list.get(i));
                section.setFeeDetails(details);
                // fees with the same title are merged into one section with a summed amount
                if (sections.size() > 0) {
                    for (int j = 0; j < sections.size(); j++) {
                        if (sections.get(j).getTitle().equalsIgnoreCase(list.get(i).getTitle())) {
                            sections.get(j).setAmount("" + (Double.parseDouble(sections.get(j).getAmount()) + Double.parseDouble(list.get(i).getAmount())));
                            sections.get(j).getFeeDetails().add(list.get(i));
                            isMerged = true;
                            break;
                        }
                    }
                }
                if (!isMerged) {
                    sections.add(section);
                } else {
                    isMerged = false;
                }
            }
            FeesAdapter adapter = new FeesAdapter(this, sections, new FeesAdapter.OnFeeSelectedListener() {
                @Override
                public void onFeeSelected(String title) {
                    if (title.equalsIgnoreCase("Standard Charges")) {
                        try {
                            StandardChargesInfoSheet standardChargesInfoSheet = new StandardChargesInfoSheet();
                            standardChargesInfoSheet.show(getSupportFragmentManager(), standardChargesInfoSheet.getTag());
                            standardChargesInfoSheet.setArguments(new Bundle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (title.equalsIgnoreCase("Temporary Hold")) {
                        try {
                            TemporaryHoldInfoDialog temporaryHoldInfoSheet = new TemporaryHoldInfoDialog();
                            temporaryHoldInfoSheet.show(getSupportFragmentManager(), temporaryHoldInfoSheet.getTag());
                            temporaryHoldInfoSheet.setArguments(new Bundle());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            recyclerFeesList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the shared sheet with text for codes 80013 to 80018. Code 80018 also shows a bottom
     * support line. The icon and colours are the same for all codes. Registering this activity as
     * the listener sends the pressed button index to onPosition.
     */
    public final void showStatementErrorBottomSheet(String status) {

        if (bottomSheetFragmentOne.isShowing()) {
            return;
        }

        bottomSheetFragmentOne.setCancelable(true);
        bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getDialogTag());

        Bundle bundle = new Bundle();
        bundle.putString("viewType", "display_message");

        if (status.equalsIgnoreCase("80013")) {
            bundle.putString("header", getResources().getString(R.string.verification_failed));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
        } else if (status.equalsIgnoreCase("80014")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (status.equalsIgnoreCase("80015")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (status.equalsIgnoreCase("80016")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (status.equalsIgnoreCase("80017")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof_after_24_hours));
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
        } else if (status.equalsIgnoreCase("80018")) {
            bundle.putString("header", getResources().getString(R.string.lrs_limit_exhasted));
            bundle.putString("content", getResources().getString(R.string.lrs_limit_exhasted_contant));
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
            bundle.putString("bottom_text", getResources().getString(R.string.contact_support));
            bundle.putBoolean("bottom", true);
        }
        bundle.putInt("icon", R.drawable.doc_upload_dranenia);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("textGravity", "center");
        bottomSheetFragmentOne.setArguments(bundle);
        bottomSheetFragmentOne.setOnSwitchConfirmationBottomSheetListener(this);
    }

    /**
     * Index 0 leaves for the dashboard in a cleared task. money_transfer opens the Dashboard UI
     * and every other flow opens ProTrade. The new-dashboard remote flag picks the mini-module
     * entry with the home_dashboard route over the onboarding activity. Index 1 reopens the
     * statement upload flow.
     */
    @Override
    public final void onPosition(int index) {
        if (index == 0) {
            Intent intent;
            if (fromType.equalsIgnoreCase("money_transfer")) {
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("UI", "Dashboard");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(this, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("UI", "Dashboard");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            } else {
                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                    intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                    intent.putExtra("route", "home_dashboard");
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("UI", "ProTrade");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    intent = new Intent(this, CommonOnBoardingActivity.class);
                    intent.putExtra("component_name", getIntent());
                    intent.putExtra("UI", "ProTrade");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (index == 1) {
            androidx.datastore.preferences.b_2.logReviewTransferUploadStatementClick();
            openBankStatementUpload();
        }
    }

    /**
     * Bulk mode uses an upload flow whose result returns through draneniaFlowResultLauncher, either
     * the manual sheet or the info screen depending on the remote flag. Otherwise the upload sheet
     * reports back through onStringValue.
     */
    public final void openBankStatementUpload() {
        if (AppUtils.hasStatementAnalyserAccess()) {
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MANUAL_DRANENIA_FLOW)) {
                // The manual sheet returns a redirect URL and statement id. The web view started
                // with them reports through draneniaFlowResultLauncher like the info-screen path.
                ManualUploadBottomSheet upload = new ManualUploadBottomSheet(true, "", null, new ManualUploadBottomSheet.OnManualUploadListener() {
                    @Override
                    public void onRedirectReceived(StatementResponse statementResponse) {
                        try {
                            Intent intent = new Intent(FeesDetailsActivity.this, DraneniaWebViewActivity.class);
                            intent.putExtra("redirectUrl", statementResponse.getData().getRedirectUrl());
                            intent.putExtra("statementId", statementResponse.getData().getStatementId());
                            draneniaFlowResultLauncher.launch(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCloseRequested() {
                    }
                });
                upload.show(getSupportFragmentManager(), "");
            } else {
                Intent intent = new Intent(this, UploadBankStatementInfoActivity.class);
                draneniaFlowResultLauncher.launch(intent);
            }
        } else {
            // The listener is set after show(), and the sheet's result arrives in onStringValue.
            UploadBankStatementSheet uploadBankStatementSheet = new UploadBankStatementSheet();
            uploadBankStatementSheet.show(getSupportFragmentManager(), uploadBankStatementSheet.getTag());
            uploadBankStatementSheet.setUploadPdfInterface(FeesDetailsActivity.this);
        }
    }

    /**
     * Shows the deposit-amount explanation sheet with an empty argument bundle.
     */
    private void showDepositAmountInfo() {
        try {

            DepositAmountInfoSheet bottomSheet = new DepositAmountInfoSheet();
            bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());

            Bundle bundle = new Bundle();
            bottomSheet.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Status DB009 from the token SDK switches to the outward SMS path through
     * checkPermissionsAndShowSimBinding. Other token codes and every SMS failure show the
     * SIM-binding failure screen with that code. A missing status_code throws into the catch,
     * which shows the failure screen with an empty code.
     */
    public final void handleSdkFailure(Intent data, String tag) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (tag.equals("launchTokenActivity")) {
                    String errorMessage = data.getStringExtra("error_msg");
                    String errorCode = data.getStringExtra("status_code");
                    if (errorCode.equalsIgnoreCase("DB009")) {
                        checkPermissionsAndShowSimBinding();
                    } else {
                        SimBindingScreens.showSimBindingFailure(this, errorCode);
                    }
                } else if (tag.equals("launchSendOutwardSMSActivity")) {
                    String errorCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(this, errorCode);
                }

            } else {
                SimBindingScreens.showSimBindingFailure(this, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(this, "");
        }
    }

    /**
     * Feeds a rate delivered by AppUtils back into fetchConversionRate, which then sends the three
     * balance and fee requests if the result is non-null.
     */
    @Override
    public final void onConversionRateReceived(Double rate) {
        fetchConversionRate(rate);
    }

    /**
     * The rate is stored before buildLrsCalculatorRequest reads it, and ViewUtils later uses it
     * for the cash balance. When no rate comes back, the overlay is hidden while the fee details
     * stay hidden until a later callback supplies one.
     */
    public final void fetchConversionRate(Double rate) {
        try {
            AppUtils appUtils = new AppUtils();
            Double res = appUtils.requestConversionRate(rate, FeesDetailsActivity.this);
            progressBar.setVisibility(View.GONE);
            if (res != null) {
                ratesUSD = res;
                progressBar.setVisibility(View.VISIBLE);
                try {
                    repository.getLrsCalculator(FeesDetailsActivity.this, buildLrsCalculatorRequest());
                    repository.getCashBalance(this, "pro");
                    fetchCasaBalance(ApplicationData.instance.getOauthToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The deposit amount comes from totalTransferAmount for the two add-funds flow types and from
     * totalDepositAmount otherwise. money_transfer uses the inclusiveTax method in Bulk mode.
     * Every other flow uses exclusiveTax, in Bulk mode with statement-analyser access and
     * individual mode otherwise. The finished request is printed as JSON to standard output.
     */
    public final DepositCalculationRequest buildLrsCalculatorRequest() {
        DepositCalculationRequest request = new DepositCalculationRequest();
        try {
            request.setCardRate(ratesUSD);
            if (fromType.equalsIgnoreCase("MoneyTransferAddFunds") || fromType.equalsIgnoreCase("TradesDashboardAddFunds")) {
                request.setDepositAmount(Double.parseDouble(totalTransferAmount));
            } else {
                request.setDepositAmount(Double.parseDouble(totalDepositAmount));
            }
            if (fromType.equalsIgnoreCase("money_transfer")) {
                request.setCalculationMethod("inclusiveTax");
                request.setMode("Bulk");
            } else {
                request.setCalculationMethod("exclusiveTax");
                if (AppUtils.hasStatementAnalyserAccess()) {
                    request.setMode("Bulk");
                } else {
                    request.setMode("individual");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("gson value = " + new Gson().toJson(request));
        return request;
    }

    /**
     * Opens only after a cash-balance response exists and while the sheet is not already added.
     * Each USD total is multiplied by the card rate before compact formatting. For example, 100
     * dollars at a rate of 83.0 gives 8300.
     */
    public final void showBuyingPowerDetails() {

        try {
            if (cashBalanceResponse != null && !buyingPowerDetailsBottomSheetFragment.isAdded()) {
                buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                buyingPowerDetailsBottomSheetFragment.show(getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
                Bundle bundle = new Bundle();
                bundle.putString("cash_in_us", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashBalance()) * ratesUSD));
                bundle.putString("cash_in_transit", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashInTransit()) * ratesUSD));
                bundle.putString("held_amount", NumberFormatUtils.formatCompactAmount(Double.parseDouble(cashBalanceResponse.getData().getTotalCashOnHold()) * ratesUSD));
                buyingPowerDetailsBottomSheetFragment.setArguments(bundle);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
