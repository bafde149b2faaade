/*
 * Shows a bottom sheet that breaks down the money needed for a trade: the amounts passed in as
 * arguments, the standard charges and temporary holds from the LRS calculator endpoint, and the
 * current bank-account balance. onCreateView reads the arguments, binds the views and calls
 * requestLrsCalculator, which sends the calculation request and then starts fetchCasaBalance. Both
 * replies come back through onError2, which routes them by API path and fills the text views. When
 * the balance call needs a device token, the sheet runs a permission chain
 * (checkPermissionsAndProceed, proceedWithSimBinding, proceedWithOutwardSms) and launches SDK
 * activities whose results return through two ActivityResultLaunchers. The flags isFromCasaBalance
 * and isFromOutWardSMS carry state from a permission request or SDK launch to its callback, so the
 * right step resumes afterwards.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.parsing_pojoUtility.DepositCalculationRequest;
import com.talvaren.android.response_pojoUtility.AddFundsStockModel;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import apipayload.DeviceTokenRequest;
import casa.CasaBalanceResponse;
import app.model.fees.FeeResponse;
import remittance.ChargesBreakdown;
import remittance.RemittanceDetails;
import remittance.TempHoldDetails;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as its own ConversionRateCallback, which feeds ratesUSD, and as its own ApiCallback for the
 * repository requests. Every value it shows is read from the arguments Bundle in onCreateView, so
 * the arguments must be set before the sheet is shown.
 */
public class AddFundsBottomSheet extends BottomSheetDialogFragment implements AppUtils.ConversionRateCallback, ApiCallback {
    /**
     * Parcelable read from the "selectedStockObjectData" argument and passed unchanged to
     * AccountFundingActivity and FeesDetailsActivity. It stays null when the sheet has no
     * arguments.
     */
    private AddFundsStockModel addFundsStockModel;
    private MaterialButton btnAddFundsToBuyingPower;
    private double buyingPowerAmount;
    private ConstraintLayout cl_fxHold;
    private ConstraintLayout cl_standard_charges_expand;
    private ConstraintLayout cl_temporary_hold_expand;
    private ImageView close;
    private ConstraintLayout constraintReadMoreTransferToUS;
    private ConstraintLayout constraintStandardChargesInfo;
    private ConstraintLayout constraintTemporaryHoldInfo;
    private Context context;
    private double depositAmount;
    private double hold_amount;
    private double inrCharges;
    /**
     * Marks that a balance fetch is waiting for a device token. It is set before a permission
     * request or the token flow starts, and handleActivityResult clears it and calls
     * fetchCasaBalance with the token it receives.
     */
    boolean isFromCasaBalance;
    private ImageView iv_standard_charges_expand;
    private ImageView iv_temporary_hold_expand;
    private String onePercentHold;
    private FrameLayout progressBarReadMore;
    private RestRepository repository;
    /**
     * Holds the value returned when either SDK activity is launched. Each launch overwrites it, so
     * a failure report always carries the request from the most recent launch.
     */
    com.google.gson.JsonObject sdk_request;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    private double standardChargesAmount;
    private MaterialCardView standard_charges_card;
    private ConstraintLayout standard_charges_main;
    private ConstraintLayout temporary_hold_main;
    private String tenPercentTcs;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private double tradeAmount;
    private AppCompatTextView txnFxHold;
    private AppCompatTextView txnFxHoldAmount;
    private AppCompatTextView txnGSTAmountValue;
    private AppCompatTextView txnGstCurrencyAmount;
    private AppCompatTextView txnGstTransferAmount;
    private AppCompatTextView txnSwiftAmount;
    private AppCompatTextView txnTcsHoldAmount;
    private AppCompatTextView txnTcsHoldLabel;
    private AppCompatTextView txvAdditionalBuyingPowerValue;
    private AppCompatTextView txvBuyingPowerValue;
    private AppCompatTextView txvChargedToYesBankAccount;
    private AppCompatTextView txvDescriptionAddFundsFlow;
    private AppCompatTextView txvHeaderTitleTrade;
    private AppCompatTextView txvStandard_charges_amount;
    private AppCompatTextView txvTemporary_hold_amount;
    private AppCompatTextView txvTradeAmountValue;
    private AppCompatTextView txvUseYourBalance;
    private AppCompatTextView txvYesBankBalValue;
    /**
     * Card rate sent in the LRS request. It stays 0.0 until requestConversionRate returns a
     * non-null rate, either at once in onCreateView or later through onConversionRateReceived.
     */
    private double ratesUSD = 0.0d;
    private double standardSwiftCharges = 0.0d;
    private double swiftCharges = 0.0d;
    private double gstOnTransferAmount = 0.0d;
    private double gstOnCurrencyConversion = 0.0d;
    private double tenPercentTCS = 0.0d;
    private double totalGST = 0.0d;
    private String fromType = "";
    private double totalTransferAmount = 0.0d;
    /**
     * Read from the "paymentFlowType" argument. A case-insensitive match with "transferToUS"
     * selects the header text, the button label and the action the button takes.
     */
    private String paymentsFlowType = "";
    /**
     * Set only by proceedWithOutwardSms just before it requests permissions, so that
     * onPermissionsResult resumes the outward SMS step instead of SIM binding.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Registered as a field initialiser, which runs while the fragment is constructed and so
     * before it is created, as registerForActivityResult requires. checkPermissionsAndProceed,
     * proceedWithSimBinding and proceedWithOutwardSms all share this launcher, and every result
     * goes to onPermissionsResult.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    /**
     * Each map value is the grant flag for one requested permission. The loop stops at the first
     * false. For example, {phone: true, sms: false} gives false and nothing further happens. An
     * empty map leaves the initial TRUE in place, so the flow resumes.
     */
    public void onPermissionsResult(Map map) {
        boolean all;
        map.toString();
        Iterator it = map.values().iterator();
        Boolean bool = Boolean.TRUE;
        // Continue only when every requested permission was granted
        while (true) {
            if (!it.hasNext()) {
                all = bool.booleanValue();
                break;
            } else if (!((Boolean) it.next()).booleanValue()) {
                all = false;
                break;
            }
        }
        // The outward SMS flag is cleared before resuming, so a later grant that arrives without a
        // new outward SMS request falls through to SIM binding.
        if (all) {
            if (this.isFromOutWardSMS) {
                this.isFromOutWardSMS = false;
                proceedWithOutwardSms();
                return;
            }
            proceedWithSimBinding();
        }
    }

    /**
     * Receives the GetTokenActivity result through tokenActivityLauncher, which is registered in
     * onCreate.
     */
    public void onTokenActivityResult(ActivityResult activityResult) {
        Intent data = activityResult.getData();
        // Any result code other than RESULT_OK and RESULT_CANCELED is
        // ignored. Failures are reported with the request stored at launch, tagged 1 here for the
        // token flow.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            handleActivityResult(data, "launchTokenActivity");
        } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, this.sdk_request, 1);
            handleActivityError(data, "launchTokenActivity");
        }
    }

    /**
     * Works the same way as the token callback, but for SendOutwardSMSActivity. Failures are
     * reported with tag 2.
     */
    public void onSendOutwardSmsResult(ActivityResult activityResult) {
        Intent data = activityResult.getData();
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            handleActivityResult(data, "launchSendOutwardSMSActivity");
        } else if (activityResult.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, this.sdk_request, 2);
            handleActivityError(data, "launchSendOutwardSMSActivity");
        }
    }

    @Override
    public void onComplete(String requestType, String response) {
    }

    /**
     * Passes the delivered rate back through requestConversionRate with this sheet as the
     * callback, and stores a non-null result in ratesUSD. The LRS request is not sent again, so
     * the new rate only affects requests made after it arrives.
     */
    @Override
    public void onConversionRateReceived(Double conversionRate) {
        try {
            Double requestConversionRate = new AppUtils().requestConversionRate(conversionRate, this);
            if (requestConversionRate != null) {
                this.ratesUSD = requestConversionRate.doubleValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Amounts travel as strings. The funding amount is formatted by NumberFormatUtils, while the
     * deposit uses String.valueOf, so 25000 becomes "25000.0". Any exception, including a null
     * stock model, is swallowed and no screen opens.
     */
    public void openAccountFunding() {
        try {
            Intent intent = new Intent(requireActivity(), AccountFundingActivity.class);
            intent.putExtra("screenFrom", "pro");
            intent.putExtra("fundingAmount", NumberFormatUtils.formatAmount(Double.valueOf(this.addFundsStockModel.getFundingAmount())));
            intent.putExtra("totalDepositAmount", String.valueOf(this.depositAmount));
            intent.putExtra("selectedStockObjectData", this.addFundsStockModel);
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * Shows the progress overlay and then sends two requests without waiting between them: the LRS
     * calculation, then the balance fetch. Only the balance reply hides the overlay in onError2.
     * The mode is "Bulk" when the user has statement-analyser access and "individual" otherwise;
     * the same check hides the standard charges card in bindViews.
     */
    public void requestLrsCalculator() {
        this.progressBarReadMore.setVisibility(View.VISIBLE);
        RestRepository restRepository = this.repository;
        DepositCalculationRequest depositCalculationRequest = new DepositCalculationRequest();
        try {
            depositCalculationRequest.setCardRate(this.ratesUSD);
            depositCalculationRequest.setDepositAmount(this.depositAmount);
            depositCalculationRequest.setCalculationMethod("exclusiveTax");
            if (AppUtils.hasStatementAnalyserAccess()) {
                depositCalculationRequest.setMode("Bulk");
            } else {
                depositCalculationRequest.setMode("individual");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This call sits outside the try, so it runs even if setting a request field threw.
        restRepository.getLrsCalculator(this, depositCalculationRequest);
        fetchCasaBalance(ApplicationData.instance.getOauthToken());
    }

    /**
     * Checks permissions in three tiers. First, at least one phone-state permission and at least
     * one SMS permission must be held; if not, PermissionBottomSheet is shown and a grant runs
     * this method again. Next, missing SIM-binding permissions are requested through the shared
     * launcher; since isFromOutWardSMS is false here, a full grant continues in
     * proceedWithSimBinding. With everything held, the token activity is launched.
     */
    public void checkPermissionsAndProceed() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    // Set so that once the token flow later returns a token, handleActivityResult
                    // goes on to fetch the balance.
                    this.isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), this.requestPermissionLauncher);
                } else {
                    launchTokenActivity();
                }
            } else {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        AddFundsBottomSheet.this.checkPermissionsAndProceed();
                    }

                    // Closing the permission sheet does nothing, so the flow simply stops there.
                    @Override
                    public void onCloseRequested() {
                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getParentFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is the SIM slot chosen in FilterBottomSheet, passed in through its continue
     * listener and sent as a string such as "1". The partner key, encryption key, service name and
     * progress-dialog flag match those used in launchTokenActivity.
     */
    public void launchSendOutwardSms(int i) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, requireContext());
        Intent intent = new Intent(requireActivity(), SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(i));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // The returned value becomes sdk_request, which onSendOutwardSmsResult passes to the
        // failure report with tag 2.
        this.sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(this.sendOutWardSMSLauncher, intent);
    }

    /**
     * Handles only request code 28 with RESULT_OK, by fetching the balance again with the stored
     * OAuth token. All other request codes and results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 28 && resultCode == Activity.RESULT_OK) {
            fetchCasaBalance(ApplicationData.instance.getOauthToken());
        }
    }

    /**
     * The show listener is needed because the Material bottom-sheet container can only be looked
     * up and resized once the dialog is on screen.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        onCreateDialog.setOnShowListener(this::onBottomSheetShow);
        return onCreateDialog;
    }

    // Expands the sheet to the height of the content once it is shown
    public void onBottomSheetShow(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        try {
            // design_bottom_sheet is the id of the Material library's sheet container. If a cast
            // or lookup fails, the catch leaves the sheet at its default size and state.
            FrameLayout frameLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(frameLayout);
            ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
            // The sheet container takes the height of the content root as measured when the sheet
            // is shown. STATE_EXPANDED makes the sheet open fully
            // rather than at peek height.
            int height = this.constraintReadMoreTransferToUS.getHeight();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            frameLayout.setLayoutParams(layoutParams);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // A callback is attached to the same behaviour object that was expanded above.
            bottomSheetBehavior.addBottomSheetCallback(new PayDialogSheetCallback(this, bottomSheetBehavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The style must be set before the dialog is created. Both SDK launchers are registered here,
     * in onCreate, which is early enough for registerForActivityResult. The activity is kept as
     * the context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
            this.context = requireActivity();
            this.repository = RestRepository.getInstance();
            this.tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onTokenActivityResult);
            this.sendOutWardSMSLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSendOutwardSmsResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order matters. The conversion rate is requested first so ratesUSD can be filled before
     * the LRS request is built. Arguments are read before bindViews, because bindViews formats
     * tradeAmount and buyingPowerAmount and branches on paymentsFlowType. requestLrsCalculator
     * runs last because it uses the progress overlay that bindViews looks up.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.read_more_transfer_to_us_dialog_bottom, viewGroup, false);
        try {
            Double requestConversionRate = new AppUtils().requestConversionRate(null, this);
            if (requestConversionRate != null) {
                this.ratesUSD = requestConversionRate.doubleValue();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
                // If even printing the stack trace throws, the view is returned without reading
                // arguments or binding views.
                return inflate;
            }
        }
        try {
            // Without arguments, the amounts keep their 0.0 defaults and the strings keep "". A
            // Bundle's getDouble also returns 0.0 for a missing key.
            if (getArguments() != null) {
                Bundle arguments = getArguments();
                this.tradeAmount = arguments.getDouble("tradeAmount");
                this.buyingPowerAmount = arguments.getDouble("buyingPowerValue");
                this.depositAmount = arguments.getDouble("depositAmount");
                this.fromType = arguments.getString("fromType");
                this.totalTransferAmount = arguments.getDouble("totalTransferAmount");
                this.addFundsStockModel = (AddFundsStockModel) arguments.getParcelable("selectedStockObjectData");
                this.paymentsFlowType = arguments.getString("paymentFlowType");
            }
            bindViews(inflate);
            requestLrsCalculator();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        return inflate;
    }

    /**
     * fromType is always sent as the fixed value "UPIPaymentStatusSuccess", not the fromType
     * field. Both amounts are sent as String.valueOf strings.
     */
    public void openFeesDetails() {
        try {
            Intent intent = new Intent(requireActivity(), FeesDetailsActivity.class);
            intent.putExtra("fromType", "UPIPaymentStatusSuccess");
            intent.putExtra("totalTransferAmount", String.valueOf(this.totalTransferAmount));
            intent.putExtra("totalDepositAmount", String.valueOf(this.depositAmount));
            intent.putExtra("selectedStockObjectData", this.addFundsStockModel);
            startActivity(intent);
        } catch (Exception e) {
            e.getMessage();
            e.getLocalizedMessage();
        }
    }

    /**
     * A token result saves the "device_token" extra as the OAuth token, and runs a waiting balance
     * fetch if isFromCasaBalance was set. An outward SMS success shows a status toast and then
     * reruns checkPermissionsAndProceed; with all permissions held, that launches the token
     * activity, so a successful outward SMS leads on to a new token request. A null intent or any
     * exception shows the SIM-binding failure screen with an empty code.
     */
    public void handleActivityResult(Intent intent, String launcher) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (launcher.equals("launchTokenActivity")) {
                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");
                    String stringExtra = intent.getStringExtra("device_token");
                    intent.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(stringExtra);
                    if (this.isFromCasaBalance) {
                        this.isFromCasaBalance = false;
                        fetchCasaBalance(stringExtra);
                    }
                } else if (launcher.equals("launchSendOutwardSMSActivity")) {
                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, requireContext());
                    checkPermissionsAndProceed();
                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * For the token flow, status code DB009 switches to the outward SMS route, and any other code
     * is shown on the failure screen. A missing status_code makes the comparison throw, and the
     * catch then shows the failure screen with an empty code. Outward SMS errors always show the
     * failure screen with the returned code.
     */
    public void handleActivityError(Intent intent, String launcher) {
        try {
            if (intent != null) {
                SimBindingScreens.logBundle(intent.getExtras());
                if (launcher.equals("launchTokenActivity")) {
                    intent.getStringExtra("error_msg");
                    String stringExtra = intent.getStringExtra("status_code");
                    if (stringExtra.equalsIgnoreCase("DB009")) {
                        proceedWithOutwardSms();
                    } else {
                        SimBindingScreens.showSimBindingFailure(requireActivity(), stringExtra);
                    }
                } else if (launcher.equals("launchSendOutwardSMSActivity")) {
                    SimBindingScreens.showSimBindingFailure(requireActivity(), intent.getStringExtra("status_code"));
                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Looks up every view, writes the initial amounts and sets the click handlers. A single try
     * covers the whole method, so an exception partway through leaves the views after that point
     * unbound and without listeners.
     */
    public void bindViews(View view) {
        try {
            ImageView imageView = (ImageView) view.findViewById(R.id.im_close);
            this.close = imageView;
            imageView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AddFundsBottomSheet.this.dismiss();
                }
            });
            this.progressBarReadMore = (FrameLayout) view.findViewById(R.id.progress_overlay);
            this.constraintReadMoreTransferToUS = (ConstraintLayout) view.findViewById(R.id.constraint_main_read_more_transfer_to_US);
            this.txvTradeAmountValue = (AppCompatTextView) view.findViewById(R.id.txv_trade_amount_value);
            this.txvBuyingPowerValue = (AppCompatTextView) view.findViewById(R.id.txv_buying_power_value);
            this.txvAdditionalBuyingPowerValue = (AppCompatTextView) view.findViewById(R.id.txv_additional_buying_power_value);
            this.txvTradeAmountValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(this.tradeAmount)));
            this.txvBuyingPowerValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(this.buyingPowerAmount)));
            // Starts by showing the buying-power amount. onError2 replaces it with
            // additionalBuyingPower once the LRS reply arrives.
            this.txvAdditionalBuyingPowerValue.setText(getResources().getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(this.buyingPowerAmount)));
            this.txvChargedToYesBankAccount = (AppCompatTextView) view.findViewById(R.id.txv_charged_yes_ac_value);
            this.txvStandard_charges_amount = (AppCompatTextView) view.findViewById(R.id.txvStandard_charges_amount);
            this.txnSwiftAmount = (AppCompatTextView) view.findViewById(R.id.txnSwiftAmount);
            this.txnGSTAmountValue = (AppCompatTextView) view.findViewById(R.id.txnGSTAmountValue);
            this.txvTemporary_hold_amount = (AppCompatTextView) view.findViewById(R.id.txvTemporary_hold_amount);
            this.txnFxHoldAmount = (AppCompatTextView) view.findViewById(R.id.txnFxHoldAmount);
            this.txnTcsHoldAmount = (AppCompatTextView) view.findViewById(R.id.txnTcsHoldAmount);
            this.txvYesBankBalValue = (AppCompatTextView) view.findViewById(R.id.txv_yes_bank_bal_value);
            this.standard_charges_main = (ConstraintLayout) view.findViewById(R.id.standard_charges_main);
            this.cl_standard_charges_expand = (ConstraintLayout) view.findViewById(R.id.cl_standard_charges_expand);
            this.temporary_hold_main = (ConstraintLayout) view.findViewById(R.id.temporary_hold_main);
            this.cl_temporary_hold_expand = (ConstraintLayout) view.findViewById(R.id.cl_temporary_hold_expand);
            this.iv_standard_charges_expand = (ImageView) view.findViewById(R.id.iv_standard_charges_expand);
            this.iv_temporary_hold_expand = (ImageView) view.findViewById(R.id.iv_temporary_hold_expand);
            this.txvHeaderTitleTrade = (AppCompatTextView) view.findViewById(R.id.txv_header_title_funds_required_to_trade);
            this.txvDescriptionAddFundsFlow = (AppCompatTextView) view.findViewById(R.id.txv_description_trade_add_funds);
            this.txvUseYourBalance = (AppCompatTextView) view.findViewById(R.id.txv_user_your_balance_label);
            // The "transferToUS" flow shows the trade header and the use-your-balance label. Every
            // other value, including the "" default, shows the low-balance header and description.
            if (this.paymentsFlowType.equalsIgnoreCase("transferToUS")) {
                this.txvHeaderTitleTrade.setText(getResources().getString(R.string.funds_required_to_trade));
                this.txvDescriptionAddFundsFlow.setVisibility(View.GONE);
                this.txvUseYourBalance.setVisibility(View.VISIBLE);
            } else {
                this.txvHeaderTitleTrade.setText(getResources().getString(R.string.low_yes_bank_bal));
                this.txvDescriptionAddFundsFlow.setVisibility(View.VISIBLE);
                this.txvUseYourBalance.setVisibility(View.GONE);
            }
            // Each section header toggles its own expanded panel between VISIBLE and GONE.
            this.standard_charges_main.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // The arrow icon is switched together with the
                    // panel so it always reflects the expanded state.
                    if (AddFundsBottomSheet.this.cl_standard_charges_expand.getVisibility() == View.VISIBLE) {
                        AddFundsBottomSheet.this.cl_standard_charges_expand.setVisibility(View.GONE);
                        AddFundsBottomSheet.this.iv_standard_charges_expand.setImageResource(R.drawable.ic_arrow_circle_indigo);
                        return;
                    }
                    AddFundsBottomSheet.this.cl_standard_charges_expand.setVisibility(View.VISIBLE);
                    AddFundsBottomSheet.this.iv_standard_charges_expand.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });
            this.temporary_hold_main.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (AddFundsBottomSheet.this.cl_temporary_hold_expand.getVisibility() == View.VISIBLE) {
                        AddFundsBottomSheet.this.cl_temporary_hold_expand.setVisibility(View.GONE);
                        AddFundsBottomSheet.this.iv_temporary_hold_expand.setImageResource(R.drawable.ic_arrow_circle_indigo);
                        return;
                    }
                    AddFundsBottomSheet.this.cl_temporary_hold_expand.setVisibility(View.VISIBLE);
                    AddFundsBottomSheet.this.iv_temporary_hold_expand.setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                }
            });
            this.constraintStandardChargesInfo = (ConstraintLayout) view.findViewById(R.id.constraint_standard_charges_info);
            // The info sheets are shown through the activity's fragment manager, not the parent
            // fragment manager, after an analytics info-click is logged.
            this.constraintStandardChargesInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInfoClick("TradesBuy", "StandardCharges");
                    try {
                        StandardChargesInfoSheet standardChargesInfoSheet = new StandardChargesInfoSheet();
                        standardChargesInfoSheet.show(AddFundsBottomSheet.this.requireActivity().getSupportFragmentManager(), standardChargesInfoSheet.getTag());
                        standardChargesInfoSheet.setArguments(new Bundle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.constraintTemporaryHoldInfo = (ConstraintLayout) view.findViewById(R.id.constraint_temporary_hold_info);
            this.cl_fxHold = (ConstraintLayout) view.findViewById(R.id.cl_fxHold);
            this.txnFxHold = (AppCompatTextView) view.findViewById(R.id.txnFxHold);
            this.txnTcsHoldLabel = (AppCompatTextView) view.findViewById(R.id.txnTcsHoldLabel);
            this.standard_charges_card = (MaterialCardView) view.findViewById(R.id.standard_charges_card);
            this.constraintTemporaryHoldInfo.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    androidx.datastore.preferences.b_2.logInfoClick("TradesBuy", "TemproaryHold");
                    try {
                        TemporaryHoldInfoDialog temporaryHoldInfoDialog = new TemporaryHoldInfoDialog();
                        temporaryHoldInfoDialog.show(AddFundsBottomSheet.this.requireActivity().getSupportFragmentManager(), temporaryHoldInfoDialog.getTag());
                        temporaryHoldInfoDialog.setArguments(new Bundle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            this.btnAddFundsToBuyingPower = (MaterialButton) view.findViewById(R.id.btn_add_funds_to_buying_power);
            // The label chosen here and the click branch below use the same case-insensitive
            // "transferToUS" check, so the text always matches the action.
            if (this.paymentsFlowType.equalsIgnoreCase("transferToUS")) {
                this.btnAddFundsToBuyingPower.setText(getResources().getString(R.string.add_funds_to_buying_power));
            } else {
                this.btnAddFundsToBuyingPower.setText(getResources().getString(R.string.add_money_to_yes_account));
            }
            // The sheet is dismissed before navigating in both branches. The transfer flow logs
            // analytics and opens fee details. Any other flow logs the add-money event and opens
            // account funding.
            this.btnAddFundsToBuyingPower.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (AddFundsBottomSheet.this.paymentsFlowType.equalsIgnoreCase("transferToUS")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "TradesBuy");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_BUY_ADD_MONEY_TO_BUYING_CLICK, bundle);
                        AppUtils.logScreenEvent(AddFundsBottomSheet.this.getActivity(), "Add_money_to_buying_power_click", "TradesBuy");
                        AddFundsBottomSheet.this.dismiss();
                        AddFundsBottomSheet.this.openFeesDetails();
                        return;
                    }
                    androidx.datastore.preferences.b_2.logTradesBuyAddMoneyToYesClick();
                    AppUtils.logScreenEvent(AddFundsBottomSheet.this.getActivity(), "Add_money_YES_bank_click", "TradesBuy");
                    AddFundsBottomSheet.this.dismiss();
                    AddFundsBottomSheet.this.openAccountFunding();
                }
            });
            // Users with statement-analyser access get the "Bulk" calculation mode and do not see
            // the standard charges card.
            if (AppUtils.hasStatementAnalyserAccess()) {
                this.standard_charges_card.setVisibility(View.GONE);
            } else {
                this.standard_charges_card.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same three tiers as checkPermissionsAndProceed: the phone and SMS sheet, then a
     * SIM-binding permission request, then the SIM-binding sheet hosted by this fragment. It is
     * reached from a full permission grant and from a balance reply carrying
     * ERROR_FRESH_SIM_BINDING.
     */
    public void proceedWithSimBinding() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    AddFundsBottomSheet.this.proceedWithSimBinding();
                }

                @Override
                public void onCloseRequested() {
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), this.requestPermissionLauncher);
        } else {
            SimBindingScreens.showSimBindingSheetForFragment(this, null);
        }
    }

    /**
     * Reached when the token flow fails with DB009. It checks permissions in the same tiers, but
     * first sets isFromOutWardSMS so that a grant comes back here. With all permissions held, it
     * opens a non-cancelable FilterBottomSheet in "sim_binding" view mode, whose continue callback
     * passes the chosen slot to launchSendOutwardSms.
     */
    public void proceedWithOutwardSms() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) || !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    AddFundsBottomSheet.this.proceedWithOutwardSms();
                }

                @Override
                public void onCloseRequested() {
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");
        } else if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            this.isFromOutWardSMS = true;
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), this.requestPermissionLauncher);
        } else {
            FilterBottomSheet filterBottomSheet = new FilterBottomSheet();
            if (filterBottomSheet.isAdded()) {
                return;
            }
            filterBottomSheet.setCancelable(false);
            // The Bundle returned here gets the remaining display keys and is then set as the
            // sheet's arguments. The continue listener is attached last.
            Bundle bundle = unnamed.BundleUtil.showWithBundle(filterBottomSheet, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            filterBottomSheet.setArguments(bundle);
            filterBottomSheet.setOnContinueBottomSheetListener(this::launchSendOutwardSms);
        }
    }

    /**
     * Receives repository replies keyed by API path. The LRS path fills the charge and hold
     * breakdown, the balance path fills the balance or restarts the token flow, and any other path
     * is ignored. The whole switch sits in a try, so a cast or null failure just leaves the views
     * as they were.
     */
    @Override
    public void onError2(Object successObject, String apiUrl) {
        try {
            switch (apiUrl) {
                case "v1/payment/lrs_calculator/": {
                    FeeResponse feeResponse = (FeeResponse) successObject;
                    if (feeResponse.getRemittanceDetails() != null) {
                        try {
                            new DecimalFormat("#,##0.00");
                            RemittanceDetails remittanceDetails = feeResponse.getRemittanceDetails();
                            if (feeResponse.getRemittanceDetails().getFeeDetails() != null) {
                                // Only the fee keys "one_percent_hold" and "tcs" relabel their
                                // rows, and other keys are ignored. If a key appears more than
                                // once, the last label wins.
                                for (int i = 0; i < feeResponse.getRemittanceDetails().getFeeDetails().size(); i++) {
                                    if (feeResponse.getRemittanceDetails().getFeeDetails().get(i).getKey().equalsIgnoreCase("one_percent_hold")) {
                                        this.txnFxHold.setText(feeResponse.getRemittanceDetails().getFeeDetails().get(i).getLabel());
                                    }
                                    if (feeResponse.getRemittanceDetails().getFeeDetails().get(i).getKey().equalsIgnoreCase("tcs")) {
                                        this.txnTcsHoldLabel.setText(feeResponse.getRemittanceDetails().getFeeDetails().get(i).getLabel());
                                    }
                                }
                            }
                            this.txvAdditionalBuyingPowerValue.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(remittanceDetails.getAdditionalBuyingPower())));
                            this.txvChargedToYesBankAccount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(remittanceDetails.getChargedToBankAccount())));
                            if (remittanceDetails.getCharges() != null) {
                                ChargesBreakdown charges = remittanceDetails.getCharges();
                                // The standard charges total is SWIFT charges plus GST on the
                                // transfer amount plus GST on currency conversion. For example,
                                // 500 + 90 + 27 gives 617.
                                double chargesAmount = charges.getSwiftCharges() + charges.getGstOnTransferAmount() + charges.getGstOnCurrencyConversion();
                                this.standardChargesAmount = chargesAmount;
                                this.txvStandard_charges_amount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(chargesAmount)));
                                this.txnSwiftAmount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(charges.getSwiftCharges())));
                                this.txnGSTAmountValue.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(charges.getTotalGST())));
                                this.standardSwiftCharges = this.standardChargesAmount;
                                this.swiftCharges = charges.getSwiftCharges();
                                this.gstOnCurrencyConversion = charges.getGstOnCurrencyConversion();
                                this.gstOnTransferAmount = charges.getGstOnTransferAmount();
                                this.totalGST = charges.getTotalGST();
                                TempHoldDetails tempHold = remittanceDetails.getTemporaryHold();
                                // A zero FX hold clears the one-percent hold on the response
                                // object. Only the no-charges branch below also hides the FX row.
                                if (tempHold.getFxHold() == 0.0d) {
                                    tempHold.clearOnePercentHold();
                                }
                                // The temporary hold shown is the TCS hold plus the FX hold. For
                                // example, 5000 + 1000 gives 6000, and with no FX hold it is 5000
                                // + 0 = 5000.
                                double holdAmount = tempHold.getTcsHold() + tempHold.getFxHold();
                                this.hold_amount = holdAmount;
                                this.txvTemporary_hold_amount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(holdAmount)));
                                this.txnTcsHoldAmount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(tempHold.getTcsHold())));
                                this.txnFxHoldAmount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(tempHold.getFxHold())));
                                this.tenPercentTCS = tempHold.getTcsHold();
                                // Unlike the displayed total, this sum uses the total GST and adds
                                // other charges. For example, SWIFT 500, total GST 117 and other
                                // charges 50 give 667.
                                this.inrCharges = charges.getSwiftCharges() + charges.getTotalGST() + charges.getOtherCharges();
                            } else {
                                TempHoldDetails tempHold = remittanceDetails.getTemporaryHold();
                                if (tempHold.getFxHold() == 0.0d) {
                                    tempHold.clearOnePercentHold();
                                    this.cl_fxHold.setVisibility(View.GONE);
                                }
                                double holdAmount = tempHold.getTcsHold() + tempHold.getFxHold();
                                this.hold_amount = holdAmount;
                                this.txnTcsHoldAmount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(tempHold.getTcsHold())));
                                this.txnFxHoldAmount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(tempHold.getFxHold())));
                                this.txvTemporary_hold_amount.setText(getString(R.string.rupee_symbol) + NumberFormatUtils.formatAmount(Double.valueOf(holdAmount)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                // A reply whose status code is present and is neither ERROR_NEW_DEVICE_TOKEN nor
                // ERROR_FRESH_SIM_BINDING counts as a balance result. That is also the only case
                // that hides the progress overlay.
                case "v3/get_casa_balance/": {
                    if (successObject != null) {
                        CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) successObject;
                        if (casaBalanceResponse.getStatus() != null && casaBalanceResponse.getStatus().getCode() != null && !casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && !casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            try {
                                this.progressBarReadMore.setVisibility(View.GONE);
                                if (casaBalanceResponse.getData().getBalance() != null && !casaBalanceResponse.getData().getBalance().isEmpty()) {
                                    // The balance arrives as a string and is parsed with
                                    // Double.valueOf, so "12345.5" is shown as the rupee symbol
                                    // followed by the formatted amount. A null or empty balance
                                    // leaves the previous text in place.
                                    this.txvYesBankBalValue.setText(getResources().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatAmount(Double.valueOf(casaBalanceResponse.getData().getBalance()))));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            fetchCasaBalance("");
                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            proceedWithSimBinding();
                        }
                    } else {
                        // With no reply object, the balance shows "-" and the progress overlay
                        // stays visible.
                        this.txvYesBankBalValue.setText("-");
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Does nothing while the dashboard data is incomplete. A non-empty token is sent as a
     * DeviceTokenRequest. An empty one sets isFromCasaBalance and starts the permission chain,
     * which ends in the token activity; handleActivityResult then calls back here with the new
     * token.
     */
    public void fetchCasaBalance(String deviceToken) {
        if (!DashboardNavigator.isDataIncomplete()) {
            // With remittance enabled, the request always goes out with an empty token and the deviceToken
            // argument is ignored.
            if (DashboardNavigator.isRemittanceEnabled()) {
                this.repository.getCasaBalance(androidx.activity.b_2.newDeviceTokenRequest(""), this);
            } else if (!deviceToken.isEmpty()) {
                this.repository.getCasaBalance(androidx.activity.b_2.newDeviceTokenRequest(deviceToken), this);
            } else {
                this.isFromCasaBalance = true;
                checkPermissionsAndProceed();
            }
        }
    }

    public void launchTokenActivity() {
        // The partner reference is the current clock time in milliseconds as a decimal string. For
        // example, a reading of 1234567 gives "1234567".
        String partnerRefNumber = "" + System.currentTimeMillis();
        Intent intent = new Intent(requireActivity(), GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // The returned value becomes sdk_request, which onTokenActivityResult passes to the
        // failure report with tag 1.
        this.sdk_request = androidx.activity.b_2.launchAndGetExtrasJson(this.tokenActivityLauncher, intent);
    }

    /**
     * Static form of the show handler that forwards to the instance method for the given sheet.
     */
    static void onBottomSheetShow(AddFundsBottomSheet sheet, DialogInterface dialogInterface) {
        sheet.onBottomSheetShow(dialogInterface);
    }
}
