/*
 * Drives the add-funds review and result screen, where the "viewType" intent extra decides which
 * panels, texts, colours and buttons appear and what each button and callback does. onCreate reads
 * the extras and builds the header and views. Once a USD rate is available, it fires the
 * fee-calculator, cash-balance and account-balance requests. onError2 routes their replies by
 * endpoint path, and onComplete handles failure messages. The main button starts the create-SR
 * request, whose reply opens a web view; result code 30 from that leads to the approved screen.
 * When no device token exists, flags record which request to resume after SIM binding, the token
 * SDK or outward SMS succeeds.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apipayload.DeviceTokenRequest;
import bankstatement.BankStatementResponse;
import app.callback4.ActionListener;
import app.callback4.StringValueListener;
import casa.CasaBalanceResponse;
import app.model.fees.FeeDetail;
import app.model.fees.FeeResponse;
import app.model.fees.FeesSection;
import app.callback3.PositionListener;
import app.model.order2.OrderResponse;
import dranenia.StatementResponse;
import remittance.ChargesBreakdown;
import remittance.RemittanceDetails;
import remittance.RetryRemittanceRequest;
import remittance.TempHoldDetails;
import app.remit.status.StatusResponse;
import app.wallet.BalanceResponse;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.new_onboarding.kyc.SupportActivity;
import com.talvaren.android.activity.profile.messages.PdfViewBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.BankConfirmationDialog;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.OtpTimerUtils;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.SessionTimeoutTimer;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.TermsConditionTextActivity;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.data_controls.yes_bank.FeesAdapter;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own callback for several collaborators. The repository calls onError2 and
 * onComplete, the rate lookup calls onConversionRateReceived, the upload sheet calls
 * onStringValue, the error bottom sheet calls onPosition and onIndex, and the MPIN sheet calls
 * onMpinClosed. Most fields below are views that setupViews binds, together with the numbers the
 * fee-calculator reply fills in.
 */
public class TransactionResultActivity extends BaseActivity implements ApiCallback, AppUtils.ConversionRateCallback, StringValueListener, PositionListener, MpinScreenLauncher.MpinCloseListener {
    private TextView tvTransferAmountValue;
    private TextView tvTransferAmount;
    private TextView tvTransactionIdValue;
    private TextView tvTransactionId;
    private TextView txv_order_id, txv_label_order_id;
    private TextView txv_from_payer, txv_label_from_payer;
    private TextView txv_to_payee, txv_label_to_payee;
    private TextView txv_label_payment_successful;
    /**
     * Filled by the "v3/get-cash-balance/" reply. It stays null until then, and
     * showBuyingPowerDetails opens nothing while it is null.
     */
    private BalanceResponse cashBalanceResponse;

    private TextView txvLabelAlmostTheir;

    private CheckBox terms_checkBox;
    private TextView tv_tc;
    private TextView tv_guide_line_2;
    /**
     * statusRetry and from default to "" so that the equalsIgnoreCase call in buildCreateSrRequest
     * has a value to work on. A statusRetry of "retryRemittance" marks the create-SR request as a
     * retry. from is passed unchanged to the approved screen.
     */
    private String payer_vpa, payee_vpa, transactionID, orderNumber, transferAmount, statusRetry = "", from = "";
    /**
     * Rupee amount from the intent. setupViews formats it only when it is non-empty, and the UPI
     * details sheet parses it as a double, so any non-empty value must be numeric text.
     */
    private String fundingAmount = "";
    /**
     * Limit text that comes from the bank statement reply or the statement upload result. While it
     * is empty, the terms checkbox cannot enable the main button, because its listener requires a
     * non-empty value.
     */
    private String lrsLimit = "";
    private FrameLayout progressBar;

    private ConstraintLayout constraintMoneyTransferUI, constraintAnnouncedCard, cardCheckBoxRemittance, constraint_confirmation_card_main, feesDetails;
    private ConstraintLayout constraintFailed, constraintPdfSuccess;
    private ConstraintLayout constraintSuccess,
            constraintDepositAmountInfo, constraintBottomViewExpandCollapse,
            constraintBuyingPowerInfo, constraintBuyingPower, constraintBuyingPowerToPoweredBy;
    private ConstraintLayout constraintBankStatementInfo;
    private Button button, btnGoBackMoneyTransfer;

    private Button buttonFailed;
    private ImageView iv_icon;
    private MaterialCardView cardLrsInfo, card_bank_statement, card_bank_statement_guide_lines, constraintUploadPdf;
    private Group group_statement_guideline;
    private ImageView image_logo, circleLogo, img_expand_guideline, backButton, bankVerificationInfo;

    private TextView completeLater, headerTitle, subTitle;
    private AppCompatTextView txnTransferAmount, txnDepositAmount, txnCardRateAmount, txnTransfer, txnGstTransferAmount, txnGstCurrencyAmount;
    private AppCompatTextView txvLabelRateChange, txvTimerRateChangeValue, txvGoBackMoneyTransfer;
    private AppCompatTextView txvPdfFileName;
    private AppCompatTextView txvUploadBankStatement;
    private AppCompatTextView txvLabelUploadStatement;
    private AppCompatTextView txvBuyingPowerValue, txvCashInUSValue, txvCashInTransitValue, txvAmountNeededToBuyValue, txvChargedToYesBankAccount;
    private AppCompatTextView txvBuyingPowerLabel, txvAmountNeededToBuyLabel, txvYesBankBalance;
    private AppCompatTextView txvUPITransferDetails;
    private AppCompatTextView txvSeeExchangeRate;
    private AppCompatImageView depositAmountInfo, imageBuyingPowerArrowExpandCollapse, ivInfoBuyingPower;
    private AppCompatImageView imageEditPdf;
    private View viewTop, viewBelowBuyingPower;
    private View view_blank;
    private RecyclerView recyclerFeesList;
    private RemittanceDetails remittanceObjectData;

    /**
     * paymentScheduleId defaults to "" and is only forwarded to the web view and the approved
     * screen. viewType is expected in every launch intent, because almost every method calls
     * equalsIgnoreCase on it with no null check.
     */
    private String paymentScheduleId = "", viewType;
    private AddFundsStockModel addFundsStockModel;
    /**
     * Set when fetchCasaBalance had to wait for a device token. handleSimBindingSuccess reads it
     * before isFromCreateSRRequest and clears only the flag it acts on. So if both are set, the
     * balance request resumes first and the create-SR flag stays set for a later token result.
     */
    boolean isFromCasaBalance;
    /**
     * Set by requestCreateSr when it sends the user to get a token instead of calling the API.
     * handleSimBindingSuccess clears it and then calls requestCreateSr again with the new token.
     */
    boolean isFromCreateSRRequest;
    /**
     * Shared by the statement-info sheet and showErrorBottomSheet. Both check isAdded first, so
     * while one message is showing, a second request to show either message is ignored.
     */
    FilterBottomSheet bottomSheetFragmentOne = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentTwo = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentThree = new FilterBottomSheet();
    private FilterBottomSheet bottomSheetFragmentFour = new FilterBottomSheet();

    private PdfViewBottomSheet bankStatement = new PdfViewBottomSheet(0);

    private RestRepository repository;
    /**
     * USD rate taken from requestConversionRate or onConversionRateReceived. buildTransferRequest
     * truncates it to an int card rate, and the cash-balance and buying-power views multiply USD
     * amounts by it. It stays 0 until a rate arrives, and loadTransactionDetails runs only after a
     * non-null rate is set.
     */
    private double ratesUSD = 0;
    /**
     * The amounts from here to tenPercentTCS are overwritten from each fee-calculator reply.
     * totalTransferAmount is compared against lrsLimit, and totalDepositAmount becomes the
     * create-SR amount and the web view's depositAmount extra. Until that reply arrives they hold
     * 0, except standardChargesAmount, which has no initializer.
     */
    private double totalTransferAmount = 0;
    private double totalDepositAmount = 0;
    private double transferAmountInUSD = 0;
    private double standardChargesAmount;
    private double standardSwiftCharges = 0;
    private double swiftCharges = 0;
    private double gstOnTransferAmount = 0;
    private double gstOnCurrencyConversion = 0;
    private double totalGST = 0;
    private double tenPercentTCS = 0;

    public int seconds = 60;
    public int minutes = 9;
    private double buyingPower = 0;
    private double cashInUs = 0;
    private double cashInTransit = 0;
    FilterBottomSheet bottomSheetBuyingPower = new FilterBottomSheet();
    /**
     * Reused for every buying-power details tap. The isAdded check in showBuyingPowerDetails keeps
     * one instance from being shown twice.
     */
    BankConfirmationDialog buyingPowerDetailsBottomSheetFragment = new BankConfirmationDialog();
    private boolean isDraneniaFlow = true;

    /**
     * Copies intent extras into fields, and each read is guarded by hasExtra so the field defaults
     * survive when an extra is absent. The transaction, amount, order, VPA and schedule extras are
     * read only for the seven viewTypes in the list below, so other types keep them null or "". If
     * viewType is absent, its equalsIgnoreCase call throws and the catch stops the method before
     * those detail extras are read.
     */
    public void readIntentExtras() {
        try {
            if (getIntent() != null && getIntent().getExtras() != null) {

                if (getIntent().hasExtra("status")) {
                    statusRetry = getIntent().getStringExtra("status");
                }

                if (getIntent().hasExtra("viewType")) {
                    viewType = getIntent().getStringExtra("viewType");
                }

                if (getIntent().hasExtra("selectedStockObjectData")) {
                    // Reads the stock model as a Parcelable. It is only forwarded to the approved
                    // screen, so a missing extra simply passes null along.
                    addFundsStockModel = (AddFundsStockModel) getIntent().getExtras().getParcelable("selectedStockObjectData");
                }
                if (getIntent().hasExtra("from")) {
                    from = getIntent().getStringExtra("from");
                }
                if (getIntent().hasExtra("fundingAmount")) {
                    fundingAmount = getIntent().getStringExtra("fundingAmount");
                }


                // The seven viewTypes that carry payment details. "goal" and
                // "UPIPaymentStatusSuccess" are included here, even though setupViews gives them
                // no dedicated branch.
                if (viewType.equalsIgnoreCase("UPIPaymentStatusSuccess") || viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("goal") || viewType.equalsIgnoreCase("TradesDashboardAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("changeAddFunds") || viewType.equalsIgnoreCase("StatusError")) {
                    if (getIntent().hasExtra("transactionID")) {
                        transactionID = getIntent().getStringExtra("transactionID");
                    }
                    if (getIntent().hasExtra("transferAmount")) {
                        transferAmount = getIntent().getStringExtra("transferAmount");
                    }
                    if (getIntent().hasExtra("orderNumber")) {
                        orderNumber = getIntent().getStringExtra("orderNumber");
                    }
                    if (getIntent().hasExtra("payer_vpa")) {
                        payer_vpa = getIntent().getStringExtra("payer_vpa");
                    }
                    if (getIntent().hasExtra("payee_vpa")) {
                        payee_vpa = getIntent().getStringExtra("payee_vpa");
                    }
                    if (getIntent().hasExtra("paymentScheduleId")) {
                        paymentScheduleId = getIntent().getStringExtra("paymentScheduleId");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the shared header views and styles them by viewType. Its own catch means a failure
     * here does not stop setupViews from running next in onCreate.
     */
    public void setupHeader() {
        try {
            viewTop = findViewById(R.id.view_blank);
            completeLater = findViewById(R.id.navigation_text);
            backButton = findViewById(R.id.back);
            headerTitle = findViewById(R.id.common_header);
            subTitle = findViewById(R.id.common_header_content);
            circleLogo = findViewById(R.id.common_step_icon);
            // The three flows that end a payment (MoneyTransferAddFunds, ChangeSavingAddFunds,
            // StatusError) hide both the back arrow and the title. Every other type shows both.
            if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("StatusError")) {
                backButton.setVisibility(View.GONE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
            // Each tap builds a new sheet and asks the user to confirm before the activity
            // finishes, the same dialog onBackPressed shows.
            backButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    FilterBottomSheet fbs = new FilterBottomSheet();

                    showCloseSessionDialog(fbs, TransactionResultActivity.this);
                }
            });
            // Top strip colour: green resource for the four add-funds success types, red for
            // StatusError, blue for everything else. applyStatusStyling sets matching status bar
            // colours later.
            if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("TradesDashboardAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("changeAddFunds")) {
                viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_00B871));
            } else if (viewType.equalsIgnoreCase("StatusError")) {
                viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_EA3636));
            } else {
                viewTop.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_0461E5));
            }
            image_logo = findViewById(R.id.image_logo);
            image_logo.setVisibility(View.GONE);
            completeLater.setVisibility(View.GONE);
            circleLogo.setVisibility(View.GONE);
            if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("StatusError")) {
                headerTitle.setVisibility(View.GONE);
            } else {
                headerTitle.setVisibility(View.VISIBLE);
            }
            // The title text is set even when the view was hidden above, so showing it again later
            // needs no extra text update.
            headerTitle.setText(getResources().getString(R.string.review_transfer));
            subTitle.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the stored bank statement only when the user has statement-analyser access and the
     * shared user config says a statement is already uploaded. Every null link in that chain is
     * checked first, and a missing one means no request. The reply arrives in onError2 under
     * "v2/bank_statement/retrieve/". This method is only called from the fee-calculator handler.
     */
    public void fetchAccountStatus() {

        try {
            if (AppUtils.hasStatementAnalyserAccess() && (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null && (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isUploaded()))) {
                repository.retrieveBankStatement(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every body view, wires the click handlers, lays out the panels for the current
     * viewType and restores the bank statement state from the shared config. At the end it looks
     * up the USD rate, which starts loadTransactionDetails. Unlike setupHeader, most of its steps
     * are not wrapped in try blocks, so a throw here ends onCreate's setup at that point.
     */
    public void setupViews() {
        recyclerFeesList = findViewById(R.id.recyclerFeesList);
        recyclerFeesList.setLayoutManager(new LinearLayoutManager(this));
        tv_guide_line_2 = findViewById(R.id.tv_guide_line_2);
        // Builds HTML text where the statement date range is wrapped in bold tags. The opening tag
        // goes in before the range is computed so that the closing tag added below always pairs
        // with it.
        String monthRange = (getString(R.string.statement_guide_line_2) + "<b>");
        String period;

        try {


            // Range label from twelve months before the current month to the current month, each
            // written as full month name and year with the device's default locale. For a current
            // month of June, for example, it reads from June of the previous year to June of this
            // year.
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM yyyy");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -12);
            String startMonth = sdf.format(calendar.getTime());

            SimpleDateFormat sdf2 = new SimpleDateFormat("MMMM yyyy");
            Date date = new Date();
            Calendar cal = Calendar.getInstance();
            sdf2.format(cal.getTime());
            period = " " + startMonth + " - " + sdf2.format(cal.getTime());

        } catch (Exception e) {
            e.printStackTrace();
            // If formatting fails, the bold section is left empty, so the guideline line still
            // renders with just its fixed prefix.
            period = "";
        }

        monthRange += period + "</b>";
        tv_guide_line_2.setText(HtmlCompat.fromHtml(monthRange, HtmlCompat.FROM_HTML_MODE_LEGACY));

        img_expand_guideline = findViewById(R.id.img_expand_guideline);
        group_statement_guideline = findViewById(R.id.group_statement_guideline);

        card_bank_statement = findViewById(R.id.card_bank_statement);
        card_bank_statement_guide_lines = findViewById(R.id.card_bank_statement_guide_lines);
        // Toggles the guideline group and swaps the arrow icon. The state lives in
        // isGuidelineExpanded, which starts false, so the first tap expands the group.
        card_bank_statement_guide_lines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isGuidelineExpanded) {
                    isGuidelineExpanded = false;

                    img_expand_guideline.setImageResource(R.drawable.ic_expand_fee_black_down_arrow);
                    group_statement_guideline.setVisibility(View.GONE);
                } else {
                    isGuidelineExpanded = true;
                    img_expand_guideline.setImageResource(R.drawable.ic_expand_fee_black_up_arrow);
                    group_statement_guideline.setVisibility(View.VISIBLE);
                }

            }
        });


        constraintFailed = findViewById(R.id.constraintFailed);
        constraintSuccess = findViewById(R.id.constraintSuccess);
        constraintBuyingPowerToPoweredBy =findViewById(R.id.constraint_section_buying_power_to_powered_by);
        constraintMoneyTransferUI = findViewById(R.id.constraint_money_transfer_ui);

        constraint_confirmation_card_main = findViewById(R.id.constraint_confirmation_card_main);
        progressBar = findViewById(R.id.progress_overlay);
        tvTransferAmountValue = findViewById(R.id.tvTransferAmountValue);
        txv_label_order_id = findViewById(R.id.txv_label_order_id);
        txv_order_id = findViewById(R.id.txv_order_id);
        txv_label_from_payer = findViewById(R.id.txv_label_from_payer);
        txv_from_payer = findViewById(R.id.txv_from_payer);
        txv_label_to_payee = findViewById(R.id.txv_label_to_payee);
        txv_to_payee = findViewById(R.id.txv_to_payee);
        tvTransferAmount = findViewById(R.id.tvTransferAmount);
        tvTransactionId = findViewById(R.id.tvTransactionId);
        tvTransactionIdValue = findViewById(R.id.tvTransactionIdValue);
        txv_label_payment_successful = findViewById(R.id.txv_label_payment_successful);
        txvLabelAlmostTheir = findViewById(R.id.txv_label_almost_there);
        tv_tc = findViewById(R.id.tv_tc);
        terms_checkBox = findViewById(R.id.terms_checkBox);
        button = findViewById(R.id.button);
        btnGoBackMoneyTransfer = findViewById(R.id.btnGoBackMoneyTransfer);
        buttonFailed = findViewById(R.id.buttonFailed);
        iv_icon = findViewById(R.id.iv_icon);
        constraintAnnouncedCard = findViewById(R.id.announce_card);
        cardCheckBoxRemittance = findViewById(R.id.card_check_remittance);
        constraintUploadPdf = findViewById(R.id.card_bank_statement);
        txvGoBackMoneyTransfer = findViewById(R.id.txv_go_back_money_transfer);
        txvLabelUploadStatement = findViewById(R.id.txv_label_upload_statement);
        depositAmountInfo = findViewById(R.id.deposit_amount_info);
        constraintDepositAmountInfo = findViewById(R.id.constraint_amount_needed_to_buy);
        // Opens the deposit-amount explanation sheet from the amount-needed row.
        constraintDepositAmountInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TransactionResultActivity.this.showDepositAmountInfo();
            }
        });
        //Set Transfer Amount value
        DecimalFormat precision = new DecimalFormat("#,##,###.00");
        // Shows the funding amount as soon as views exist. The money-transfer branches below
        // replace it with transferAmount when that extra is present.
        if (fundingAmount != null && !fundingAmount.isEmpty()) {
            tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + precision.format(Double.parseDouble(fundingAmount)));
        }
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
        txvYesBankBalance = findViewById(R.id.txv_yes_bank_available_balance_value);
        txvChargedToYesBankAccount = findViewById(R.id.txv_charged_yes_ac_value);
        txvSeeExchangeRate = findViewById(R.id.txv_see_exchange_rate);

        viewBelowBuyingPower = findViewById(R.id.view_below_buying_power);
        // Expands or collapses the buying-power details. The next state is chosen from the current
        // visibility of the bottom section, and the background and arrow are swapped to match.
        constraintBuyingPower.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (getConstraintBottomViewExpandCollapse().getVisibility() == View.GONE) {
                    getConstraintBuyingPower().setBackground(ContextCompat.getDrawable(TransactionResultActivity.this, R.drawable.buying_power_background));
                    getConstraintBottomViewExpandCollapse().setVisibility(View.VISIBLE);
                    getImageBuyingPowerArrowExpandCollapse().setImageDrawable(ContextCompat.getDrawable(TransactionResultActivity.this, R.drawable.ic_arrow_circle_up_indigo));
                } else {
                    getConstraintBuyingPower().setBackground(ContextCompat.getDrawable(TransactionResultActivity.this, R.drawable.buying_power_background_gone));
                    getConstraintBottomViewExpandCollapse().setVisibility(View.GONE);
                    getImageBuyingPowerArrowExpandCollapse().setImageDrawable(ContextCompat.getDrawable(TransactionResultActivity.this, R.drawable.ic_arrow_circle_indigo));
                }

            }
        });
        txvUPITransferDetails = findViewById(R.id.txv_upi_transfer_details);
        txvUPITransferDetails.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TransactionResultActivity.this.openUPITransferDetailsSheet();
            }
        });
        txvSeeExchangeRate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TransactionResultActivity.this.openSeeExchangeRateSheet();
            }
        });
        // The buying-power info row opens the cash breakdown sheet, which stays closed until the
        // cash-balance reply has arrived.
        constraintBuyingPowerInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                TransactionResultActivity.this.showBuyingPowerDetails();
            }
        });
        // Exactly one of these branches runs for each viewType. The final else covers every type
        // not named, including "goal" and "UPIPaymentStatusSuccess", and is the only branch that
        // shows the remittance checkbox and the statement upload card.
        if (viewType.equalsIgnoreCase("MoneyTransferAddFunds")) {
            try {
                constraintMoneyTransferUI.setVisibility(View.VISIBLE);
                constraintAnnouncedCard.setVisibility(View.GONE);
                cardCheckBoxRemittance.setVisibility(View.GONE);
                constraintUploadPdf.setVisibility(View.GONE);
                constraintBuyingPowerToPoweredBy.setVisibility(View.GONE);
                iv_icon.setImageResource(R.drawable.ic_transfer_successful);
                txvLabelAlmostTheir.setText(getResources().getString(R.string.great_payment_successful));
                // setValueOrHide hides both the label and the value when the value is null or
                // empty, so missing details leave no empty rows.
                setValueOrHide(transactionID, tvTransactionId, tvTransactionIdValue);
                setValueOrHide(orderNumber, txv_label_order_id, txv_order_id);
                // Empty or missing transferAmount hides the amount row instead of formatting it.
                // Any non-empty value must parse as a double.
                if (transferAmount != null && !transferAmount.equalsIgnoreCase("")) {
                    tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + precision.format(Double.parseDouble(transferAmount)));
                } else {
                    tvTransferAmount.setVisibility(View.GONE);
                    tvTransferAmountValue.setVisibility(View.GONE);
                }
                setValueOrHide(payer_vpa, txv_label_from_payer, txv_from_payer);
                setValueOrHide(payee_vpa, txv_label_to_payee, txv_to_payee);
                button.setText(getResources().getString(R.string.go_back_to_money_transfer));
                button.setEnabled(true);
                txvGoBackMoneyTransfer.setVisibility(View.GONE);
                btnGoBackMoneyTransfer.setVisibility(View.VISIBLE);
                btnGoBackMoneyTransfer.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewType.equalsIgnoreCase("changeAddFunds")) {
            // changeAddFunds formats transferAmount without an empty check, so a missing value
            // throws inside this try. The views changed before that point keep their new state,
            // and later ones keep their layout defaults.
            try {
                if (cardLrsInfo != null) {
                    cardLrsInfo.setVisibility(View.GONE);
                }
                constraintAnnouncedCard.setVisibility(View.GONE);
                cardCheckBoxRemittance.setVisibility(View.GONE);
                constraintUploadPdf.setVisibility(View.GONE);
                tvTransferAmount.setText(getResources().getString(R.string.funding_amount));
                tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(transferAmount)));

                txvLabelAlmostTheir.setText(getResources().getString(R.string.great_payment_successful));
                btnGoBackMoneyTransfer.setText(getResources().getString(R.string.go_back_to_change_savings));
                txvGoBackMoneyTransfer.setVisibility(View.GONE);
                btnGoBackMoneyTransfer.setVisibility(View.VISIBLE);
                btnGoBackMoneyTransfer.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewType.equalsIgnoreCase("ChangeSavingAddFunds")) {
            try {
                constraintMoneyTransferUI.setVisibility(View.VISIBLE);
                constraintAnnouncedCard.setVisibility(View.GONE);
                cardCheckBoxRemittance.setVisibility(View.GONE);
                constraintUploadPdf.setVisibility(View.GONE);
                constraintBuyingPowerToPoweredBy.setVisibility(View.GONE);
                iv_icon.setImageResource(R.drawable.ic_transfer_successful);
                txvLabelAlmostTheir.setText(getResources().getString(R.string.great_payment_successful));
                setValueOrHide(transactionID, tvTransactionId, tvTransactionIdValue);
                setValueOrHide(orderNumber, txv_label_order_id, txv_order_id);
                if (transferAmount != null && !transferAmount.equalsIgnoreCase("")) {
                    tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + precision.format(Double.parseDouble(transferAmount)));
                } else {
                    tvTransferAmount.setVisibility(View.GONE);
                    tvTransferAmountValue.setVisibility(View.GONE);
                }
                setValueOrHide(payer_vpa, txv_label_from_payer, txv_from_payer);
                setValueOrHide(payee_vpa, txv_label_to_payee, txv_to_payee);
                btnGoBackMoneyTransfer.setText(getResources().getString(R.string.go_back_to_change_savings));
                txvGoBackMoneyTransfer.setVisibility(View.GONE);
                btnGoBackMoneyTransfer.setVisibility(View.VISIBLE);
                btnGoBackMoneyTransfer.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (viewType.equalsIgnoreCase("TradesDashboardAddFunds")) {
            // TradesDashboardAddFunds shows the plain review layout. Its main button later opens
            // the fees details screen rather than creating a service request.
            constraintAnnouncedCard.setVisibility(View.GONE);
            cardCheckBoxRemittance.setVisibility(View.GONE);
            constraintUploadPdf.setVisibility(View.GONE);
            button.setText(getResources().getString(R.string.transfer_to_us));
            button.setEnabled(true);
            txvGoBackMoneyTransfer.setVisibility(View.GONE);
            btnGoBackMoneyTransfer.setVisibility(View.GONE);
            btnGoBackMoneyTransfer.setEnabled(false);
        } else if (viewType.equalsIgnoreCase("StatusError")) {
            try {
                constraintMoneyTransferUI.setVisibility(View.VISIBLE);
                constraintAnnouncedCard.setVisibility(View.GONE);
                cardCheckBoxRemittance.setVisibility(View.GONE);
                constraintUploadPdf.setVisibility(View.GONE);
                constraintBuyingPowerToPoweredBy.setVisibility(View.GONE);
                iv_icon.setImageResource(R.drawable.ic_transfer_failed);
                txv_label_payment_successful.setText(getResources().getString(R.string.trasaction_failed));
                txvLabelAlmostTheir.setText(getResources().getString(R.string.please_retry_again));
                setValueOrHide(transactionID, tvTransactionId, tvTransactionIdValue);
                setValueOrHide(orderNumber, txv_label_order_id, txv_order_id);
                if (transferAmount != null && !transferAmount.equalsIgnoreCase("")) {
                    tvTransferAmountValue.setText(getResources().getString(R.string.rupee_symbol) + precision.format(Double.parseDouble(transferAmount)));
                } else {
                    tvTransferAmount.setVisibility(View.GONE);
                    tvTransferAmountValue.setVisibility(View.GONE);
                }
                setValueOrHide(payer_vpa, txv_label_from_payer, txv_from_payer);
                setValueOrHide(payee_vpa, txv_label_to_payee, txv_to_payee);
                btnGoBackMoneyTransfer.setText(getResources().getString(R.string.retry_payment));
                txvGoBackMoneyTransfer.setVisibility(View.GONE);
                btnGoBackMoneyTransfer.setVisibility(View.VISIBLE);
                btnGoBackMoneyTransfer.setEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            constraintBuyingPowerToPoweredBy.setVisibility(View.VISIBLE);
            constraintMoneyTransferUI.setVisibility(View.GONE);
            constraintAnnouncedCard.setVisibility(View.GONE);
            cardCheckBoxRemittance.setVisibility(View.VISIBLE);
            constraintUploadPdf.setVisibility(View.VISIBLE);
            button.setText(getResources().getString(R.string.add_money_to_buying_power));
            txvGoBackMoneyTransfer.setVisibility(View.GONE);
            btnGoBackMoneyTransfer.setVisibility(View.GONE);
            btnGoBackMoneyTransfer.setEnabled(false);
        }
        // Runs after the branch above for every viewType, so the button text set here replaces any
        // text a branch gave it. Only "goal" hides the buying-power row and relabels the amount as
        // a deposit.
        if (viewType.equalsIgnoreCase("goal")) {
            constraintBuyingPower.setVisibility(View.GONE);
            viewBelowBuyingPower.setVisibility(View.GONE);
            txvAmountNeededToBuyLabel.setText(getResources().getString(R.string.deposit_amount));
            button.setText(getResources().getString(R.string.goals_payment_add_funds_cta));
        } else {
            constraintBuyingPower.setVisibility(View.VISIBLE);
            viewBelowBuyingPower.setVisibility(View.VISIBLE);
            txvAmountNeededToBuyLabel.setText(getResources().getString(R.string.amount_needed_to_buy));
            button.setText(getResources().getString(R.string.add_money_to_buying_power));
        }

        txnTransferAmount = findViewById(R.id.txnTransferAmount);
        txnDepositAmount = findViewById(R.id.txnDepositAmount);
        txnCardRateAmount = findViewById(R.id.txnCardRateAmount);
        txnTransfer = findViewById(R.id.txnTransfer);
        feesDetails = findViewById(R.id.feesDetails);
        txvLabelRateChange = findViewById(R.id.txv_rate_change);
        txvTimerRateChangeValue = findViewById(R.id.txv_timer_rate_change_value);
        // The rate-change countdown label is hidden for the three completed or failed flows and
        // shown for the rest.
        if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("StatusError")) {
            txvLabelRateChange.setVisibility(View.GONE);
            txvTimerRateChangeValue.setVisibility(View.GONE);
        } else {
            txvLabelRateChange.setVisibility(View.VISIBLE);
            txvTimerRateChangeValue.setVisibility(View.VISIBLE);
        }
        bankVerificationInfo = findViewById(R.id.bank_statement_verification_info);
        constraintBankStatementInfo = findViewById(R.id.constraint_bank_statement_info);
        // Shows a fixed explanation of why statements are needed, using the shared sheet. The
        // isAdded guard ignores taps while that sheet is open.
        constraintBankStatementInfo.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                try {
                    if (!bottomSheetFragmentOne.isAdded()) {
                        bottomSheetFragmentOne.setCancelable(true);
                        bottomSheetFragmentOne.show(getSupportFragmentManager(), bottomSheetFragmentOne.getTag());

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

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //Rate Timer
        OtpTimerUtils.countDownTimer = new SessionTimeoutTimer(601000, this.txvTimerRateChangeValue, TransactionResultActivity.this).start();
        if (viewType.equalsIgnoreCase("StatusError")) {

            OtpTimerUtils.cancelCountDown();
        }
        // The failed-state button simply closes this screen.
        buttonFailed.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                finish();
            }
        });
        // The main button is enabled only when the box is ticked and a statement limit is known.
        // Unticking the box always disables the button.
        terms_checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                button.setEnabled(lrsLimit != null && !lrsLimit.isEmpty() && isChecked);
            }
        });
        // Logs the go-back analytics event and closes the screen for the four types that show this
        // button. For any other viewType, a tap does nothing.
        btnGoBackMoneyTransfer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                boolean viewTypeValid = viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds");
                boolean viewTypeValid2 = viewType.equalsIgnoreCase("changeAddFunds");
                boolean viewTypeValid3 = viewType.equalsIgnoreCase("StatusError");

                if (viewTypeValid || viewTypeValid2 || viewTypeValid3) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "TransactionResult");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_GO_BACK_TO_MONEY_TRANSFER_CLICK, bundle);
                    finish();
                }
            }
        });
        // Disables itself first so that repeated taps cannot start a second request. The
        // money-transfer and change-saving types just close. TradesDashboardAddFunds hands the
        // amount and order number to the fees screen. All other types show progress and either
        // start SIM binding, when dashboard data is incomplete, or request create-SR with the
        // stored token.
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getButton().setEnabled(false);
                if (!viewType.equalsIgnoreCase("MoneyTransferAddFunds") && !viewType.equalsIgnoreCase("ChangeSavingAddFunds")) {

                    if (viewType.equalsIgnoreCase("TradesDashboardAddFunds")) {
                        Intent i = new Intent(TransactionResultActivity.this, FeesDetailsActivity.class);
                        i.putExtra("totalTransferAmount", getTransferAmount());
                        i.putExtra("orderNumber", getOrderNumber());
                        i.putExtra("fromType", getViewType());
                        startActivity(i);
                        finish();
                    } else {
                        getProgressBar().setVisibility(View.VISIBLE);
                        if (DashboardNavigator.isDataIncomplete()) {
                            getButton().setEnabled(true);
                            getProgressBar().setVisibility(View.GONE);
                            startSimBindingSdk();
                        } else {
                            requestCreateSr(ApplicationData.instance.getOauthToken());
                        }

                    }

                } else {
                    finish();
                }
            }
        });
        // Turns the terms phrase inside the consent text into a blue, non-underlined link that
        // opens the terms text screen.
        AppUtils.setClickableSpan(tv_tc, TransactionResultActivity.this.getString(R.string.remittance_terms_condition), TransactionResultActivity.this.getString(R.string.terms_and_conditions_small), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(TransactionResultActivity.this, TermsConditionTextActivity.class);
                intent.putExtra("header", TransactionResultActivity.this.getString(R.string.lrs_terms_conditions));
                intent.putExtra("description", TransactionResultActivity.this.getString(R.string.remittance_terms_condition_value));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.bg_0461E5));
                ds.setUnderlineText(false);
            }
        });
        // Both the upload label and the edit icon start the same statement upload flow.
        txvUploadBankStatement = findViewById(R.id.txv_upload_bank_statement_label);
        txvUploadBankStatement.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                startDraneniaStatementUpload();
            }
        });
        constraintPdfSuccess = findViewById(R.id.constraint_pdf_success);
        txvPdfFileName = findViewById(R.id.txv_pdf_file_name);
        imageEditPdf = findViewById(R.id.image_edit_pdf_white_bg);

        imageEditPdf.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                startDraneniaStatementUpload();
            }
        });

        // Lists the stored statements only when the shared config holds a non-empty statement
        // list. Otherwise the tap does nothing.
        txvPdfFileName.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                try {
                    if (( ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null  && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo()!=null &&ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatements() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatements().size()>0)) {
                        BankStatementBottomSheet statementBottomSheet = new BankStatementBottomSheet((ArrayList) ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getStatements());
                        statementBottomSheet.show(getSupportFragmentManager(), "");

                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // Restores the statement card from the shared config. An uploaded statement with a
        // non-empty document reference shows the view-statement state. Anything else shows the
        // upload prompt. If the config or its data is missing, the card keeps its layout defaults.
        if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null ) {
            if (ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isUploaded() &&  ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getDocRefId() != null && !ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getDocRefId().isEmpty()) {

                txvUploadBankStatement.setVisibility(View.GONE);
                txvLabelUploadStatement.setVisibility(View.GONE);
                constraintPdfSuccess.setVisibility(View.VISIBLE);
                card_bank_statement_guide_lines.setVisibility(View.GONE);
                txvPdfFileName.setText(getResources().getString(R.string.view_statement));

            } else {

                txvUploadBankStatement.setVisibility(View.VISIBLE);
                txvLabelUploadStatement.setVisibility(View.VISIBLE);
                card_bank_statement_guide_lines.setVisibility(View.GONE);
                constraintPdfSuccess.setVisibility(View.GONE);

            }
        }
        // If the box was unchecked, this fires the listener above. Because lrsLimit is still empty
        // at this point, the main button is left disabled until a limit arrives.
        terms_checkBox.setChecked(true);

        // Status bar colour and success or failure panels depend on the now-bound views, so this
        // call must follow the bindings above.
        applyStatusStyling();

        try {
            // A non-null rate from this lookup lets the transaction details load right away. When
            // it returns null, the details load only once onConversionRateReceived gets a usable
            // rate.
            Double rate = new AppUtils().requestConversionRate(null, this);
            if (rate != null) {
                ratesUSD = rate;
                // Load details after rate is retrieved
                loadTransactionDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the fee-calculator request. The card rate is the USD rate truncated to an int, so
     * 83.92 becomes 83. The deposit amount is set only when transferAmount is non-null and must
     * then parse as a double. The mode is "Bulk" with statement-analyser access and "individual"
     * otherwise. A parse failure is caught, and the request is returned with whatever fields were
     * already set.
     */
    public DepositCalculationRequest buildTransferRequest() {
        DepositCalculationRequest request = new DepositCalculationRequest();
        try {
            request.setCardRate((int) ratesUSD);
            if (transferAmount != null) {
                request.setDepositAmount(Double.parseDouble(transferAmount));
            }
            request.setCalculationMethod("exclusiveTax");

            if (AppUtils.hasStatementAnalyserAccess()) {
                request.setMode("Bulk");
            } else {
                request.setMode("individual");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return request;
    }

    /**
     * The three completed money-transfer types skip all network calls. Every other type shows
     * progress and fires the fee calculator, the cash balance for "pro" and the account balance.
     * The replies return separately to onError2, and each hides the progress overlay on its own,
     * except the cash-balance reply.
     */
    public void loadTransactionDetails() {

        try {
            if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("changeAddFunds")) {
            } else {
                progressBar.setVisibility(View.VISIBLE);
                repository.getLrsCalculator(this, buildTransferRequest());

                repository.getCashBalance(this, "pro");

                // Uses whatever token is stored. An empty token makes fetchCasaBalance defer to
                // the token flow, unless remittance mode is on.
                fetchCasaBalance(ApplicationData.instance.getOauthToken());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite its name, receives the parsed reply for every endpoint whose data came back, whether
     * successful or carrying an error status. The switch is keyed on the exact endpoint path
     * string, so a path that differs in any character matches no case and is ignored.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onError2(Object data, String requestedEndpoint) {
        try {
            switch (requestedEndpoint) {
                case "v2/payment/create_sr/":
                    // Cleared before the reply is examined so that every branch below, including
                    // the retries with an empty token, can start a new create-SR call.
                    isCreateSrApiCallRunning = false;
                    OrderResponse orderResponse = (OrderResponse) data;
                    if (orderResponse != null) {
                        try {
                            // The error branch runs when there is no error status at all or its
                            // code is not "00000". With a null error status, none of the inner
                            // checks match, so the only effect is re-enabling the button and
                            // hiding progress.
                            if (orderResponse.getErrorStatus() == null || !orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")) {
                                getButton().setEnabled(true);
                                getProgressBar().setVisibility(View.GONE);
                                // Each listed code either shows the server message, retries with
                                // an empty token, starts SIM binding or opens a coded error sheet.
                                // Codes not listed only re-enable the button. Codes 80013 to 80018
                                // are passed to showErrorBottomSheet, which picks the texts.
                                if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80003")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                    // Retrying with an empty token sends a call with an empty
                                    // device token when remittance mode is on. Otherwise it parks
                                    // the request behind the permission and token flow, and
                                    // handleSimBindingSuccess resumes it.
                                    requestCreateSr("");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80023")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    startSimBindingSdk();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80021")) {
                                    requestCreateSr("");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80022")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80003")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80004")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80008")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80009")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80010")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80011")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80012")) {
                                    Toast.makeText(this, "" + orderResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80013")) {
                                    showErrorBottomSheet("80013");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80014")) {
                                    showErrorBottomSheet("80014");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80015")) {
                                    showErrorBottomSheet("80015");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80016")) {
                                    showErrorBottomSheet("80016");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80017")) {
                                    showErrorBottomSheet("80017");
                                } else if (orderResponse.getErrorStatus() != null && orderResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("80018")) {
                                    showErrorBottomSheet("80018");
                                }
                            } else if (orderResponse.getStatus() && orderResponse.getData() != null) {
                                getButton().setEnabled(true);
                                getProgressBar().setVisibility(View.GONE);

                                if (orderResponse.getData().getRedirectUrl() != null && !orderResponse.getData().getRedirectUrl().isEmpty()) {
                                    orderResponse.getData().getClass();
                                }
                                if (orderResponse.getData().getOrderNumber() != null && !orderResponse.getData().getOrderNumber().isEmpty()) {
                                    orderNumber = orderResponse.getData().getOrderNumber();
                                }
                                OtpTimerUtils.cancelCountDown();

                                Intent i = new Intent(TransactionResultActivity.this, YesBankWebViewActivity.class);
                                i.putExtra("from", "create_sr_flow");
                                if (orderResponse.getData().getOrderNumber() != null && !orderResponse.getData().getOrderNumber().isEmpty()) {
                                    i.putExtra("orderNumber", orderResponse.getData().getOrderNumber());
                                }
                                if (orderResponse.getData().getRedirectUrl() != null && !orderResponse.getData().getRedirectUrl().isEmpty()) {
                                    i.putExtra("redirectUrl", orderResponse.getData().getRedirectUrl());
                                }
                                i.putExtra("depositAmount", totalDepositAmount);
                                i.putExtra("paymentFlowType", "addFundsFlow");
                                i.putExtra("transactionID", transactionID);
                                i.putExtra("transferAmount", transferAmount);

                                i.putExtra("fundingAmount", fundingAmount);
                                i.putExtra("paymentScheduleId", paymentScheduleId);
                                i.putExtra("viewType", viewType);
                                // Request code 30 is used here, but onActivityResult reacts to
                                // result code 30 whatever the request code, and opens the approved
                                // screen.
                                startActivityForResult(i, 30);
                            } else if (orderResponse.getData().isBindingRequired()) {
                                getButton().setEnabled(true);
                                getProgressBar().setVisibility(View.GONE);
                                startSimBindingSdk();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // Copies the retrieved statement info back into the shared user config, so that a
                // later buildCreateSrRequest can read its document reference. It then compares the
                // transfer total with the limit. For example, 250000 against "700000" shows the
                // verified state and enables the button. An equal or larger total shows the red
                // re-upload state and disables it.
                case "v2/bank_statement/retrieve/":
                    progressBar.setVisibility(View.GONE);
                    BankStatementResponse bankStatementResponse = (BankStatementResponse) data;
                    try {
                        if (bankStatementResponse != null && bankStatementResponse.getStatus() && bankStatementResponse.getData() != null) {


                            ApplicationData.instance.getUserConfigResponse().getData().setBankStatementInfo(bankStatementResponse.getData().getBankStatementInfo());

                            lrsLimit = bankStatementResponse.getData().getLrsLimit();

                            if (totalTransferAmount < Double.parseDouble(lrsLimit)) {
                                txvUploadBankStatement.setText(getResources().getString(R.string.upload_bank_statement));
                                txvUploadBankStatement.setVisibility(View.GONE);

                                constraintPdfSuccess.setVisibility(View.VISIBLE);
                                card_bank_statement_guide_lines.setVisibility(View.GONE);
                                txvLabelUploadStatement.setVisibility(View.GONE);
                                txvLabelUploadStatement.setText(getResources().getString(R.string.bank_statement_verification_validate));
                                card_bank_statement.setBackgroundColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.risk_and_investment_card));
                                card_bank_statement.setStrokeColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.risk_and_investment_card));
                                button.setEnabled(true);
                            } else {
                                txvUploadBankStatement.setText(getResources().getString(R.string.re_upload_bank_statement));
                                txvUploadBankStatement.setVisibility(View.VISIBLE);

                                constraintPdfSuccess.setVisibility(View.GONE);
                                card_bank_statement_guide_lines.setVisibility(View.VISIBLE);
                                txvLabelUploadStatement.setVisibility(View.VISIBLE);
                                txvLabelUploadStatement.setText(getResources().getString(R.string.lrs_limit_error));
                                button.setEnabled(false);
                                card_bank_statement.setStrokeColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.red));
                                card_bank_statement.setBackgroundColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.light_red));
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    break;
                // Shows the fees card, requests the stored statement, renders the fee list, then
                // copies the totals and charges from the reply into fields. The standard charge is
                // the swift charge plus both GST parts, so 1000 + 180 + 45 gives 1225. hold_amount
                // adds the ten percent TCS to the one percent hold.
                case "v1/payment/lrs_calculator/":
                    progressBar.setVisibility(View.GONE);
                    FeeResponse feeResponse = (FeeResponse) data;
                    try {
                        feesDetails.setVisibility(View.VISIBLE);
                        fetchAccountStatus();
                        showFeesBreakdown(feeResponse.getData().getFeesDetails());
                        if (feeResponse.getData() != null) {
                            remittanceObjectData = feeResponse.getData();
                            RemittanceDetails response = feeResponse.getData();
                            DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");

                            txvChargedToYesBankAccount.setText(getString(R.string.rupee_symbol) + decimalFormat.format(response.getTotalTransferAmount()));
                            txvAmountNeededToBuyValue.setText(getString(R.string.rupee_symbol) + decimalFormat.format(response.getTotalDepositAmount()));

                            totalTransferAmount = response.getTotalTransferAmount();
                            totalDepositAmount = response.getTotalDepositAmount();
                            transferAmountInUSD = response.getAmountInUSD();
                            inrCharges = response.getInrCharges();

                            ChargesBreakdown charges = response.getSwiftCharges();
                            standardSwiftCharges = charges.getSwiftCharge() + charges.getGstOnRemittanceCharges() + charges.getGstOnCurrencyConversion();

                            standardChargesAmount = standardSwiftCharges;

                            swiftCharges = charges.getSwiftCharge();
                            gstOnCurrencyConversion = charges.getGstOnCurrencyConversion();
                            gstOnTransferAmount = charges.getGstOnRemittanceCharges();
                            totalGST = charges.getTotalGST();

                            TempHoldDetails tempHoldObject = response.getTempHoldObject();
                            // A zero one-percent hold is passed to clearOnePercentHold on the hold
                            // object before the two holds are added together.
                            if (tempHoldObject.getOnePercentHold() == 0) {
                                tempHoldObject.clearOnePercentHold();
                            }
                            hold_amount = tempHoldObject.getTenPercentTCS() + tempHoldObject.getOnePercentHold();
                            tenPercentTCS = tempHoldObject.getTenPercentTCS();


                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    break;
                // A device-token error retries with an empty token, which starts the token flow
                // unless remittance mode is on. A fresh-binding error starts SIM binding. Other
                // error codes leave the balance text unchanged. A null reply shows "-", and a
                // numeric balance is shown formatted with the rupee sign.
                case "v3/get_casa_balance/":
                    progressBar.setVisibility(View.GONE);
                    if (data != null) {
                        CasaBalanceResponse balanceResponse = (CasaBalanceResponse) data;
                        if (balanceResponse.getErrorStatus() != null && balanceResponse.getErrorStatus().getErrorCode() != null) {
                            if (balanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                fetchCasaBalance("");
                            } else if (balanceResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                startSimBindingSdk();
                            }
                        } else {
                            try {
                                progressBar.setVisibility(View.GONE);
                                if (balanceResponse.getData().getAvailableBalance() != null && !balanceResponse.getData().getAvailableBalance().isEmpty()) {
                                    txvYesBankBalance.setText(getResources().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(balanceResponse.getData().getAvailableBalance()))));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        txvYesBankBalance.setText("-");
                    }
                    break;
                // Keeps the reply for the buying-power sheet and fills the three cash values using
                // the current USD rate. A null reply shows "-" in all three views.
                case "v3/get-cash-balance/":
                    if (data != null) {
                        cashBalanceResponse = (BalanceResponse) data;
                        if (cashBalanceResponse.getData() != null) {
                            try {
                                ViewUtils.setRupeeValues3(TransactionResultActivity.this, cashBalanceResponse,
                                        txvBuyingPowerValue, txvCashInUSValue, txvCashInTransitValue, ratesUSD);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        txvBuyingPowerValue.setText("-");
                        txvCashInUSValue.setText("-");
                        txvCashInTransitValue.setText("-");
                    }
                    break;
                // When the connection no longer needs binding, create-SR runs with the stored
                // token. Otherwise the button is reset and SIM binding starts. A reply whose
                // status is false or has no data changes nothing.
                case "v1/check_oauth_connection_status/":

                    StatusResponse statusResponse = (StatusResponse) data;
                    if (statusResponse != null && statusResponse.isStatus() && statusResponse.getData() != null) {
                        if (!statusResponse.getData().isBindingRequired()) {
                            requestCreateSr(ApplicationData.instance.getOauthToken());
                        } else {
                            getButton().setEnabled(true);
                            getProgressBar().setVisibility(View.GONE);
                            startSimBindingSdk();
                        }
                    }
                    break;

            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Guards against two create-SR calls in flight. It is cleared when either callback handles the
     * create-SR endpoint, or when the token flow starts instead of a call.
     */
    boolean isCreateSrApiCallRunning = false;

    /**
     * Skips the call entirely while one is already in flight. In remittance mode it always sends
     * an empty device token. Otherwise it needs a non-empty token, and with an empty one it sets
     * isFromCreateSRRequest, drops the in-flight flag and sends the user through permissions and
     * the token SDK. handleSimBindingSuccess then calls this again with the token it saved.
     */
    public void requestCreateSr(String token) {
        if (!isCreateSrApiCallRunning) {
            isCreateSrApiCallRunning = true;
            if (DashboardNavigator.isRemittanceEnabled()) {
                RetryRemittanceRequest request = buildCreateSrRequest();
                // Replaces the stored token that buildCreateSrRequest put in, so remittance mode
                // never sends it.
                request.setDeviceToken("");
                repository.createSr(this, request);
            } else {
                if (!token.isEmpty()) {
                    RetryRemittanceRequest request = buildCreateSrRequest();
                    request.setDeviceToken(token);
                    repository.createSr(this, request);
                } else {
                    isFromCreateSRRequest = true;
                    isCreateSrApiCallRunning = false;
                    requestSimBindingPermissions();
                }
            }
        }
    }

    /**
     * Assembles the create-SR body from the fee-calculator results. The amount comes from
     * totalDepositAmount and inrCharges is sent as text, so 118.0 becomes "118.0", which means the
     * calculator reply must have arrived first. The document reference is added only for an
     * uploaded statement with a non-empty reference. If anything throws, a blank request is
     * returned instead.
     */
    public RetryRemittanceRequest buildCreateSrRequest() {
        RetryRemittanceRequest clientRequest = new RetryRemittanceRequest();

        try {
            clientRequest.setAmount(totalDepositAmount);
            clientRequest.setOrderNumber(orderNumber);
            clientRequest.setOrderSubType("add_funds_with_remittance");
            clientRequest.setInrCharges(String.valueOf(inrCharges));
            clientRequest.setDeviceToken(ApplicationData.instance.getOauthToken());
            if (AppUtils.hasStatementAnalyserAccess()) {
                clientRequest.setRemittanceMode("Bulk");
            } else {
                clientRequest.setRemittanceMode("Individual");
            }

            if (statusRetry.equalsIgnoreCase("retryRemittance")) {
                clientRequest.setRetryRemittance(true);
            } else {
                clientRequest.setRetryRemittance(false);
            }

            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null
                    && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo() != null && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().isUploaded() && ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getDocRefId() != null && !ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getDocRefId().isEmpty()) {
                clientRequest.setDocRefId(ApplicationData.instance.getUserConfigResponse().getData().getBankStatementInfo().getDocRefId());
            }
            clientRequest.setRemittanceObject(remittanceObjectData);

        } catch (Exception e) {
            e.printStackTrace();
            return new RetryRemittanceRequest();
        }

        return clientRequest;
    }

    /**
     * Does nothing while dashboard data is incomplete. Remittance mode sends an empty device
     * token. Otherwise a non-empty token is sent, and an empty one sets isFromCasaBalance and
     * starts the permission and token flow, which later calls this again with the new token.
     */
    public void fetchCasaBalance(String token) {
        if (!DashboardNavigator.isDataIncomplete()) {
            if (DashboardNavigator.isRemittanceEnabled()) {
                DeviceTokenRequest tokenRequest = new DeviceTokenRequest();
                tokenRequest.setDeviceToken("");
                repository.getCasaBalance(tokenRequest, this);
            } else {
                if (!token.isEmpty()) {
                    DeviceTokenRequest tokenRequest = new DeviceTokenRequest();
                    tokenRequest.setDeviceToken(token);
                    repository.getCasaBalance(tokenRequest, this);
                } else {
                    isFromCasaBalance = true;
                    requestSimBindingPermissions();
                }
            }
        }
    }

    /**
     * Receives a failure message per endpoint. A create-SR failure frees the in-flight guard and
     * offers a retry snackbar that disables the button again and calls with the stored token. A
     * fee-calculator failure shows a toast. Any other endpoint only re-enables the main button.
     */
    @Override
    public void onComplete(String message, String requestedEndpoint) {
        try {
            switch (requestedEndpoint) {


                case "v2/payment/create_sr/":
                    isCreateSrApiCallRunning=false;
                    button.setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    AppUtils.showSnackbarWithAction(constraint_confirmation_card_main, message, getString(R.string.retry), view -> {
                        button.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        requestCreateSr(ApplicationData.instance.getOauthToken());
                    });
                    break;
                case "v1/payment/lrs_calculator/":
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    button.setEnabled(true);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the error sheet with the user's choice. Position 0 clears the task and opens
     * either the mini-module home or the onboarding screen, chosen by a remote feature flag, then
     * finishes. Position 1 restarts the statement upload. Other positions are ignored.
     */
    @Override
    public void onPosition(int position) {
        if (position == 0) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            String flag  = RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED;
            boolean isMiniModuleEnabled = remoteConfigManager.isFeatureEnabled(flag);
            if (isMiniModuleEnabled) {
                final Intent intent = new Intent(this, FlutterSdkEntryMiniModuleActivity.class);
                intent.putExtra("route", "home_dashboard");
                intent.putExtra("component_name", getIntent());
                intent.putExtra("UI", "ProTrade");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }else{
                final Intent commonOnboarding = new Intent(this, CommonOnBoardingActivity.class);
                commonOnboarding.putExtra("component_name", getIntent());
                commonOnboarding.putExtra("UI", "ProTrade");
                commonOnboarding.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(commonOnboarding);
                finish();
            }
        } else if (position == 1) {
            androidx.datastore.preferences.b_2.logReviewTransferUploadStatementClick();
            startDraneniaStatementUpload();
        }
    }

    /**
     * Secondary action of the error sheet, which opens the support screen.
     */
    @Override
    public void onIndex(int index) {
        startActivity(new Intent(this, SupportActivity.class));
    }

    /**
     * Retries create-SR with the stored token whether or not the MPIN sheet was completed. The
     * in-flight guard still blocks a duplicate call.
     */
    @Override
    public void onMpinClosed(boolean wasCompleted) {
        requestCreateSr(ApplicationData.instance.getOauthToken());

    }

    /**
     * Passes the received rate back through requestConversionRate. Only a non-null result updates
     * ratesUSD and loads the fee and balance data.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        try {
            Double conversionRate = new AppUtils().requestConversionRate(rate, this);
            if (conversionRate != null) {
                ratesUSD = conversionRate;
                loadTransactionDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code for permission requests made through the older requestPermissions API.
     * onRequestPermissionsResult handles only this code.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;

    /**
     * Phone-state and SMS permissions must already be held, and without them an explanation sheet
     * is shown and this method runs again on grant. With them, missing SIM-binding permissions are
     * requested under code 500, and when they are granted onRequestPermissionsResult calls
     * startSimBindingSdk. When all are present, the token SDK opens directly.
     */
    public void requestSimBindingPermissions() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

                if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                } else {
                    launchGetTokenActivity();
                }
            } else {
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

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the token SDK with the partner keys, a reference number taken from the current time in
     * milliseconds, and the encrypted phone number. The request extras are captured in sdk_request
     * before launching so that a failure report can include them.
     */
    public void launchGetTokenActivity() {
        String partnerRefNo = "" + System.currentTimeMillis();
        Intent intent = new Intent(this, GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNo);
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        tokenActivityLauncher.launch(intent);
    }

    /**
     * hold_amount and inrCharges are set from the fee-calculator reply. inrCharges is sent as text
     * in the create-SR request.
     */
    private double hold_amount;
    private double inrCharges;

    /**
     * Fills the shared sheet for one error code and sets this activity as its position listener,
     * so the user's choice comes back through onPosition. Codes 80014, 80015 and 80016 share the
     * same texts, and only 80018 adds the support line. Any other code gets only the icon, colours
     * and gravity.
     */
    public void showErrorBottomSheet(String errorCode) {
        if (this.bottomSheetFragmentOne.isAdded()) {
            return;
        }
        this.bottomSheetFragmentOne.setCancelable(true);
        this.bottomSheetFragmentOne.show(getSupportFragmentManager(), this.bottomSheetFragmentOne.getTag());
        Bundle bundle = new Bundle();
        bundle.putString("viewType", "display_message");
        if (errorCode.equalsIgnoreCase("80013")) {
            bundle.putString("header", getResources().getString(R.string.verification_failed));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
        } else if (errorCode.equalsIgnoreCase("80014")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (errorCode.equalsIgnoreCase("80015")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (errorCode.equalsIgnoreCase("80016")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof));
            bundle.putString("button_text", getResources().getString(R.string.re_upload_bank_statement));
        } else if (errorCode.equalsIgnoreCase("80017")) {
            bundle.putString("header", getResources().getString(R.string.something_wrong));
            bundle.putString("content", getResources().getString(R.string.sorry_your_income_proof_after_24_hours));
            bundle.putString("button_text", getResources().getString(R.string.go_to_dashboard));
        } else if (errorCode.equalsIgnoreCase("80018")) {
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
        this.bottomSheetFragmentOne.setArguments(bundle);
        this.bottomSheetFragmentOne.setPositionListener(this);
    }

    /**
     * Shows a confirmation sheet on the given activity, and confirming finishes that activity. A
     * sheet already added is left as it is.
     */
    public void showCloseSessionDialog(FilterBottomSheet bottomSheet, AppCompatActivity activity) {
        try {
            if (bottomSheet.isAdded()) {
                return;
            }
            bottomSheet.setCancelable(true);
            bottomSheet.show(activity.getSupportFragmentManager(), bottomSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("viewType", "confirmation");
            bundle.putString("content", activity.getString(R.string.add_funds_close_session));
            bundle.putString("button_text", activity.getResources().getString(R.string.ok));
            bottomSheet.setArguments(bundle);
            bottomSheet.setConfirmListener(new ActionListener() {
                @Override
                public void onAction() {
                    activity.finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status bar colour for each viewType. Only the two UPI status types switch between
     * the success and failed panels, and StatusError and UPIPaymentStatusError leave the
     * transaction id text untouched.
     */
    public void applyStatusStyling() {
        if (getViewType().equalsIgnoreCase("UPIPaymentStatusSuccess")) {
            constraintSuccess.setVisibility(View.VISIBLE);
            constraintFailed.setVisibility(View.GONE);
            AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
            if (transactionID != null) {
                tvTransactionIdValue.setText(transactionID);
            }
        } else if (getViewType().equalsIgnoreCase("goal")) {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
            if (transactionID != null) {
                tvTransactionIdValue.setText(transactionID);
            }
        } else if (viewType.equalsIgnoreCase("MoneyTransferAddFunds") || viewType.equalsIgnoreCase("ChangeSavingAddFunds") || viewType.equalsIgnoreCase("changeAddFunds")) {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
            if (transactionID != null) {
                tvTransactionIdValue.setText(transactionID);
            }
        } else if (viewType.equalsIgnoreCase("TradesDashboardAddFunds")) {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_00B871);
            if (transactionID != null) {
                tvTransactionIdValue.setText(transactionID);
            }
        } else if (getViewType().equalsIgnoreCase("UPIPaymentStatusError")) {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_0461E5);
            constraintSuccess.setVisibility(View.GONE);
            constraintFailed.setVisibility(View.VISIBLE);
        } else if (getViewType().equalsIgnoreCase("StatusError")) {
            AppDateUtils.applyStatusBarColor(this, R.color.bg_EA3636);
        }
    }

    /**
     * Passes the deposit total and its USD value from the last fee-calculator reply. Both are 0 if
     * that reply has not arrived.
     */
    private void openSeeExchangeRateSheet() {
        SeeExchangeRateBottomSheet seeExchangeRate = new SeeExchangeRateBottomSheet();
        seeExchangeRate.show(getSupportFragmentManager(), seeExchangeRate.getTag());
        Bundle bundle = new Bundle();
        bundle.putDouble("totalDepositAmount", getTotalDepositAmount());
        bundle.putDouble("depositAmountInUSD", getTransferAmountInUsd());
        seeExchangeRate.setArguments(bundle);
    }

    /**
     * Shows the UPI reference and funding amount. fundingAmount must be numeric text for the
     * amount to reach the sheet.
     */
    private void openUPITransferDetailsSheet() {
        try {
            UpiTransferDetailsDialog chargesBreakdownSheet = new UpiTransferDetailsDialog();
            chargesBreakdownSheet.show(getSupportFragmentManager(), chargesBreakdownSheet.getTag());
            Bundle bundle = new Bundle();
            bundle.putString("upiTransactionRefID", getTransactionId());
            bundle.putDouble("fundingAmount", Double.parseDouble(getFundingAmount()));
            chargesBreakdownSheet.setArguments(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the deposit explanation sheet with an empty argument bundle.
     */
    private void showDepositAmountInfo() {
        try {
            DepositAmountInfoSheet depositAmountInfoSheet = new DepositAmountInfoSheet();
            depositAmountInfoSheet.show(getSupportFragmentManager(), depositAmountInfoSheet.getTag());
            Bundle bundle = new Bundle();

            depositAmountInfoSheet.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the USD cash figures to rupees with the current rate before compact formatting. For
     * example, "120.5" at rate 83 gives 10001.5. Nothing opens until the cash-balance reply is
     * stored or while this sheet is already showing.
     */
    public void showBuyingPowerDetails() {
        try {
            if (cashBalanceResponse != null && !buyingPowerDetailsBottomSheetFragment.isAdded()) {
                buyingPowerDetailsBottomSheetFragment.setCancelable(true);
                buyingPowerDetailsBottomSheetFragment.show(this.getSupportFragmentManager(), buyingPowerDetailsBottomSheetFragment.getTag());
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

    /**
     * Shows the value, or hides both the label and the value when the value is null or empty.
     * Views are only hidden, never shown again, so callers that want them visible must rely on the
     * layout defaults.
     */
    public static void setValueOrHide(String value, TextView label, TextView valueView) {
        if (value != null && !value.equalsIgnoreCase("")) {
            valueView.setText(value);
        } else {
            label.setVisibility(View.GONE);
            valueView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the upload route. With statement-analyser access, a remote flag chooses either a
     * manual upload sheet that hands a redirect to the web view, or the upload info screen. Both
     * report back through draneniaFlowResultLauncher. Without access, a simple upload sheet
     * reports back through onStringValue.
     */
    public void startDraneniaStatementUpload() {
        if (AppUtils.hasStatementAnalyserAccess()) {
            RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
            String FLAG_MANUAL_DRANENIA = RemoteConfigManager.MANUAL_DRANENIA_FLOW;
            if (remoteConfigManager.isFeatureEnabled(FLAG_MANUAL_DRANENIA)) {
                ManualUploadBottomSheet manualUploadDialog = new ManualUploadBottomSheet(true, "", null, new ManualUploadBottomSheet.OnManualUploadListener() {
                    @Override
                    public void onCloseRequested() {
                    }

                    @Override
                    public void onRedirectReceived(StatementResponse response) {
                        try {
                            Intent intent = new Intent(TransactionResultActivity.this, DraneniaWebViewActivity.class);
                            intent.putExtra("redirectUrl", response.getData().getRedirectUrl());
                            intent.putExtra("statementId", response.getData().getStatementId());
                            draneniaFlowResultLauncher.launch(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                manualUploadDialog.show(getSupportFragmentManager(), "");
            } else {
                Intent intent = new Intent(this, UploadBankStatementInfoActivity.class);
                draneniaFlowResultLauncher.launch(intent);
            }
        } else {
            UploadBankStatementSheet uploadBankStatementSheet = new UploadBankStatementSheet();
            uploadBankStatementSheet.show(getSupportFragmentManager(), uploadBankStatementSheet.getTag());
            uploadBankStatementSheet.setUploadPdfInterface(this);
        }
    }

    /**
     * readIntentExtras must run first because the header and view setup branch on viewType. The
     * token and outward SMS launchers are registered after the views, which is still before the
     * activity starts. A throw anywhere in this block skips every later step, including those
     * registrations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_transaction_result);
            androidx.datastore.preferences.b_2.logScreenOpen("TransactionResult");
            repository = RestRepository.getInstance();
            readIntentExtras();
            setupHeader();
            setupViews();
            tokenActivityLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::handleTokenActivityResult
            );
            sendOutWardSMSLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::handleSendOutwardSmsResult
            );
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the shared static countdown so that it does not keep running after this screen is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        androidx.datastore.preferences.b_2.logScreenExit("TransactionResult");
        OtpTimerUtils.cancelCountDown();
    }

    /**
     * Handles only code 500 with at least one result. allGranted stays true only if every entry is
     * granted, so one denial out of three stops the flow. On success, a pending outward SMS flow
     * resumes. Otherwise SIM binding starts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {
            boolean allGranted = true;
            for (int grantResult : grantResults) {
                allGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                if (isFromOutWardSMS) {
                    isFromOutWardSMS = false;
                    startOutwardSmsFlow();
                } else {
                    startSimBindingSdk();
                }
            }
        }
    }

    /**
     * Request 28 with OK either starts MPIN-based binding, when the "isNTBFlow" extra is true, or
     * retries create-SR. Result codes 29 and 30 are acted on whatever the request code. Request 33
     * retries create-SR only for an OK result whose "isNTBFlow" extra is true.
     */
    @SuppressLint("Range")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 28 && resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getBooleanExtra("isNTBFlow", false)) {
                        requestSimBinding(true);
                    } else {
                        requestCreateSr(ApplicationData.instance.getOauthToken());
                    }
                } else {
                    requestCreateSr(ApplicationData.instance.getOauthToken());
                }
            } else if (resultCode == 29) {
                getButton().setEnabled(true);
                getProgressBar().setVisibility(View.GONE);
                // Resets the button and progress so that the user can try the transfer again after
                // the error toast.
                Toast.makeText(this, "YES Bank error processing your transfer request. Please try again after some time.", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 30) {
                openApprovedScreen();
            } else if (requestCode == 33 && resultCode == RESULT_OK && data != null && data.getBooleanExtra("isNTBFlow", false)) {
                {
                    requestCreateSr(ApplicationData.instance.getOauthToken());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the approved screen with the order, flow and stock data, forwarding any pending
     * result, then finishes this screen.
     */
    public void openApprovedScreen() {
        try {
            Intent intent = new Intent(TransactionResultActivity.this, MoneyTransferApprovedActivity.class);
            intent.putExtra("orderNumber", orderNumber);
            intent.putExtra("fromType", viewType);
            intent.putExtra("selectedStockObjectData", addFundsStockModel);
            intent.putExtra("paymentScheduleId", paymentScheduleId);
            intent.putExtra("from", from);
            intent.putExtra("paymentFlowType", "addFundsFlow");
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * super is never called, so back never closes the screen directly. StatusError ignores back
     * entirely, and every other type asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        try {
            if (viewType.equalsIgnoreCase("StatusError")) {

            } else {
                showCloseSessionDialog(new FilterBottomSheet(), this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups fee rows by header name, ignoring case, and adds their values. For example, GST "10",
     * Charges "50" and gst "5" become two sections: GST with value "15.0" and two rows, and
     * Charges with "50" and one row. A header's first value keeps its original text and becomes a
     * sum only when a second row joins it.
     */
    public void showFeesBreakdown(List<FeeDetail> headers) {
        try {
            ArrayList<FeesSection> updatedSections = new ArrayList<>();
            boolean isExisting = false;
            for (int j = 0; j < headers.size(); j++) {
                FeesSection section = new FeesSection();
                section.setHeaderName(headers.get(j).getHeaderName());
                section.setHeaderValue(headers.get(j).getValue());
                ArrayList<FeeDetail> details = new ArrayList<>();
                details.add(headers.get(j));
                section.setFeesDetails(details);
                if (updatedSections.size() > 0) {
                    for (int i = 0; i < updatedSections.size(); i++) {
                        if (updatedSections.get(i).getHeaderName().equalsIgnoreCase(headers.get(j).getHeaderName())) {
                            updatedSections.get(i).setHeaderValue("" + (Double.parseDouble(updatedSections.get(i).getHeaderValue()) + Double.parseDouble(headers.get(j).getValue())));
                            updatedSections.get(i).getFeesDetails().add(headers.get(j));
                            isExisting = true;
                            break;
                        }
                    }
                }
                if (!isExisting) {
                    updatedSections.add(section);
                } else {
                    isExisting = false;
                }
            }
            // The adapter reports taps by fee name. Only "Standard Charges" and "Temporary Hold"
            // open explanation sheets.
            FeesAdapter adapter = new FeesAdapter(TransactionResultActivity.this, updatedSections, new FeesAdapter.OnFeeSelectedListener() {
                @Override
                public void onFeeSelected(String feeName) {
                    if (feeName.equalsIgnoreCase("Standard Charges")) {
                        showStandardCharges();
                    } else if (feeName.equalsIgnoreCase("Temporary Hold")) {
                        open10PercentDialog();
                    }
                }
            });
            recyclerFeesList.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the temporary-hold explanation with an empty argument bundle.
     */
    private void open10PercentDialog() {
        try {
            Bundle bundle = new Bundle();
            TemporaryHoldInfoDialog temporaryHoldInfoDialog = new TemporaryHoldInfoDialog();
            temporaryHoldInfoDialog.show(getSupportFragmentManager(), temporaryHoldInfoDialog.getTag());
            temporaryHoldInfoDialog.setArguments(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the standard-charges explanation with an empty argument bundle.
     */
    private void showStandardCharges() {
        try {
            StandardChargesInfoSheet standardChargesInfoBottomSheet = new StandardChargesInfoSheet();
            standardChargesInfoBottomSheet.show(getSupportFragmentManager(), standardChargesInfoBottomSheet.getTag());
            standardChargesInfoBottomSheet.setArguments(new Bundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getTransactionId() {
        return transactionID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getViewType() {
        return viewType;
    }

    public ConstraintLayout getConstraintPdfSuccess() {
        return constraintPdfSuccess;
    }

    public AppCompatTextView getTxvUploadBankStatement() {
        return txvUploadBankStatement;
    }

    public AppCompatTextView getTxvLabelUploadStatement() {
        return txvLabelUploadStatement;
    }

    /**
     * Guideline card state, starting collapsed.
     */
    private boolean isGuidelineExpanded = false;

    /**
     * Registered while the activity is constructed, so it is ready before onCreate. An OK result
     * stores the returned limit and either shows the verified state or opens the error screen
     * through this same launcher, so that screen's result comes back here too. A cancelled result
     * with code 10032 only shows the message. Other codes open the error screen, and 10064 adds
     * the period label.
     */
    ActivityResultLauncher<Intent> draneniaFlowResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();

                            setLrsLimit(data.getStringExtra("lrs_limit"));
                            if (getTotalTransferAmount() < Double.parseDouble(getLrsLimit())) {
                                getTxvUploadBankStatement().setText(getString(R.string.upload_bank_statement));
                                getTxvUploadBankStatement().setVisibility(View.GONE);

                                getConstraintPdfSuccess().setVisibility(View.VISIBLE);
                                getCardBankStatementGuideLines().setVisibility(View.GONE);
                                getTxvLabelUploadStatement().setVisibility(View.GONE);
                                getTxvLabelUploadStatement().setText(getString(R.string.bank_statement_verification_validate));
                                getCardBankStatement().setBackgroundColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.risk_and_investment_card));
                                getCardBankStatement().setStrokeColor(ContextCompat.getColor(TransactionResultActivity.this, R.color.risk_and_investment_card));
                                getButton().setEnabled(true);
                            } else {
                                Intent intent = new Intent(TransactionResultActivity.this, DraneniaErrorActivity.class);
                                intent.putExtra("error_code", "limit_exceed");
                                draneniaFlowResultLauncher.launch(intent);

                            }

                        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
                            Intent data = result.getData();
                            String errorCode = data.getStringExtra("error_code");
                            String message = data.getStringExtra("message");
                            if (errorCode != null) {
                                if (errorCode.equalsIgnoreCase("10032")) {
                                    Toast.makeText(TransactionResultActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Intent intent = new Intent(TransactionResultActivity.this, DraneniaErrorActivity.class);
                                    if (errorCode.equalsIgnoreCase("10064")) {
                                        intent.putExtra("date_range", AppUtils.getPeriodRangeLabel());
                                    }
                                    intent.putExtra("error_code", errorCode);
                                    draneniaFlowResultLauncher.launch(intent);
                                }
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            });

    public double getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public String getLrsLimit() {
        return lrsLimit;
    }

    public void setLrsLimit(String lrsLimit) {
        this.lrsLimit = lrsLimit;
    }

    public double getTransferAmountInUsd() {
        return transferAmountInUSD;
    }

    public double getTotalDepositAmount() {
        return totalDepositAmount;
    }

    public String getTransferAmount() {
        return transferAmount;
    }

    public String getFundingAmount() {
        return fundingAmount;
    }

    public ConstraintLayout getConstraintBottomViewExpandCollapse() {
        return constraintBottomViewExpandCollapse;
    }

    public ConstraintLayout getConstraintBuyingPower() {
        return constraintBuyingPower;
    }

    public FrameLayout getProgressBar() {
        return progressBar;
    }

    public Button getButton() {
        return button;
    }

    public AppCompatImageView getImageBuyingPowerArrowExpandCollapse() {
        return imageBuyingPowerArrowExpandCollapse;
    }

    public MaterialCardView getCardBankStatement() {
        return card_bank_statement;
    }

    public MaterialCardView getCardBankStatementGuideLines() {
        return card_bank_statement_guide_lines;
    }

    /**
     * Result of the simple upload sheet. A non-empty value shows the view-statement state and
     * enables the main button only if the terms box is ticked. An empty or null value restores the
     * upload prompt and disables the button.
     */
    @Override
    public void onStringValue(String data) {
        try {
            if (data != null && !data.isEmpty()) {
                constraintPdfSuccess.setVisibility(View.VISIBLE);
                txvLabelUploadStatement.setVisibility(View.GONE);
                txvUploadBankStatement.setVisibility(View.GONE);
                card_bank_statement_guide_lines.setVisibility(View.GONE);
                txvPdfFileName.setText(getResources().getString(R.string.view_statement));

                if (terms_checkBox.isChecked()) {
                    button.setEnabled(true);
                }

            } else {
                txvLabelUploadStatement.setVisibility(View.VISIBLE);
                constraintPdfSuccess.setVisibility(View.GONE);
                txvUploadBankStatement.setVisibility(View.VISIBLE);
                card_bank_statement_guide_lines.setVisibility(View.GONE);
                button.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same permission gate as requestSimBindingPermissions, but missing SIM-binding permissions go
     * through requestPermissionLauncher. When all are held, the MPIN sheet opens and reports back
     * through onMpinClosed. A granted explanation sheet calls this again with the same flag.
     */
    public void requestSimBinding(boolean isNTBFlow) {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {

                if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(this,
                            PermissionUtil.getInstance().getSimBindingPermissions(),
                            requestPermissionLauncher);
                } else {
                    MpinScreenLauncher.showSetMpinSheet(this, isNTBFlow, this);
                }
            } else {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestSimBinding(isNTBFlow);
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });

                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getSupportFragmentManager(), "");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as a field initializer so that it exists before onCreate. Its results go to
     * handlePermissionsResult.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    this::handlePermissionsResult
            );

    /**
     * Counts an empty result map as all granted, because the loop never runs. Any denial drops a
     * pending outward SMS flow. All granted resumes that flow or starts SIM binding.
     */
    private void handlePermissionsResult(Map<String, Boolean> result) {
        result.toString();
        boolean allGranted = true;
        for (Boolean granted : result.values()) {
            allGranted = allGranted && granted;
        }
        if (allGranted) {
            //all permissions are granted
            if (isFromOutWardSMS) {
                isFromOutWardSMS = false;
                startOutwardSmsFlow();
            } else {
                startSimBindingSdk();
            }
        } else {
            //not granted
            isFromOutWardSMS = false;
        }
    }

    /**
     * Set only when the outward SMS flow has to ask for permissions, so that the permission result
     * knows to return to that flow.
     */
    boolean isFromOutWardSMS = false;

    /**
     * Same phone and SMS gate as the other binding entry points. Without SIM-binding permissions,
     * it marks the outward SMS flow as pending before requesting them. With them, it shows a
     * sim_binding sheet that cannot be dismissed, and the SIM slot chosen there is passed to
     * launchSendOutwardSms.
     */
    public void startOutwardSmsFlow() {
        if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromOutWardSMS = true;
                PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            } else {
                FilterBottomSheet bottomSheet = new FilterBottomSheet();
                if (!bottomSheet.isAdded()) {
                    bottomSheet.setCancelable(false);
                    bottomSheet.show(getSupportFragmentManager(), bottomSheet.getTag());
                    Bundle bundle = new Bundle();
                    bundle.putString("viewType", "sim_binding");
                    bundle.putString("header", "");
                    bundle.putString("content", "");
                    bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                    bundle.putInt("headerColor", R.color.adhar_text);
                    bundle.putInt("contentColor", R.color.text_55555A);
                    bundle.putString("button_text", "");
                    bottomSheet.setArguments(bundle);
                    // the sheet hands back the chosen SIM slot
                    bottomSheet.setOnContinueBottomSheetListener(simSlot -> launchSendOutwardSms(simSlot));
                }
            }

        } else {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startOutwardSmsFlow();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");

        }
    }

    /**
     * Holds the extras of the latest SDK launch, whether token or outward SMS, and is overwritten
     * on every launch. Failure reports send whichever request was launched last.
     */
    com.google.gson.JsonObject sdk_request;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;

    /**
     * OK goes to the success handler. A cancel is reported with the captured request and then
     * handled as a failure. Other result codes are ignored.
     */
    public void handleTokenActivityResult(ActivityResult result) {
        Intent data = result.getData();

        if (result.getResultCode() == Activity.RESULT_OK) {
            // SUCCESS CASE
            handleSimBindingSuccess(data, "launchTokenActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // FAILURE CASE
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 1);
            handleSimBindingFailure(data, "launchTokenActivity");
        }
    }

    /**
     * A token failure with status "DB009" switches to the outward SMS flow. Other codes, a null
     * intent, or any exception, including a missing status code, show the generic binding failure
     * screen.
     */
    public void handleSimBindingFailure(Intent data, String sendingClass) {
        try {
            if (data != null) {
                Bundle receivedData = data.getExtras();
                SimBindingScreens.logBundle(receivedData);

                if (sendingClass.equals("launchTokenActivity")) {
                    String message = data.getStringExtra("error_msg");
                    String statusCode = data.getStringExtra("status_code");
                    if (statusCode.equalsIgnoreCase("DB009")) {
                        startOutwardSmsFlow();
                    } else {
                        SimBindingScreens.showSimBindingFailure(this, statusCode);
                    }
                } else if (sendingClass.equals("launchSendOutwardSMSActivity")) {
                    SimBindingScreens.showSimBindingFailure(this, data.getStringExtra("status_code"));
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
     * Saves the new device token before resuming, so that later calls reading the stored token get
     * it. Then it resumes whichever request was deferred. An outward SMS success shows a status
     * toast and runs the permission check again, which reopens the token SDK.
     */
    public void handleSimBindingSuccess(Intent data, String sendingSide) {

        try {
            if (data != null) {
                Bundle receivedData = data.getExtras();
                SimBindingScreens.logBundle(receivedData);
                if (sendingSide.equals("launchTokenActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    // binding success
                    String oauthToken = data.getStringExtra("device_token");
                    String encPhoneNumber = data.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(oauthToken);
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCasaBalance(oauthToken);
                    } else if (isFromCreateSRRequest) {
                        isFromCreateSRRequest = false;
                        requestCreateSr(oauthToken);
                    }
                } else if (sendingSide.equals("launchSendOutwardSMSActivity")) {
                    String result = data.getStringExtra("result");
                    String statusCode = data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, this);
                    // outward SMS success
                    requestSimBindingPermissions();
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
     * Same phone and SMS gate. Missing SIM-binding permissions are requested under code 500, and
     * their grant runs this method again through onRequestPermissionsResult. With all permissions
     * held, the binding sheet opens.
     */
    public void startSimBindingSdk() {
        if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
            } else {
                SimBindingScreens.showSimBindingSheet(this, null);
            }
        } else {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startSimBindingSdk();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getSupportFragmentManager(), "");

        }
    }

    /**
     * The parameter is the SIM slot chosen on the sheet, sent as text. The request extras are
     * captured before launching, as for the token SDK.
     */
    public void launchSendOutwardSms(int message) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, this);
        Intent intent = new Intent(this, SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(message));
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, "" + System.currentTimeMillis());
        intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getEncryptedPhoneNumber());
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

        // capture request
        sdk_request = SdkErrorReporter.bundleToJson(intent.getExtras());
        sendOutWardSMSLauncher.launch(intent);
    }

    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;


    /**
     * Mirrors handleTokenActivityResult for the outward SMS SDK, using report type 2 instead of 1
     * on a cancelled result.
     */
    public void handleSendOutwardSmsResult(ActivityResult result) {

        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleSimBindingSuccess(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            // FAILURE CASE
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 2);
            handleSimBindingFailure(data, "launchSendOutwardSMSActivity");
        }

    }

}
