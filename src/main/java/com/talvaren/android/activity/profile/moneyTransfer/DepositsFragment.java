/*
 * Shows a money-transfer deposits screen with two parts: buying-power and cash balances in rupees
 * and dollars, and a cash-in-India balance that needs an OAuth device token and SIM binding. Each
 * onResume runs onRatesLoaded, which stores a conversion rate, requests the cash balance and then,
 * unless an OAuth result is pending, calls fetchCashBalance or shows the link-account state. With
 * no token, fetchCashBalance goes through fetchCasaBalance, which checks phone, SMS and location
 * permissions before launching the token activity. Activity results come back through the
 * registered launchers into handleTokenResult or handleOauthCallback, and repository replies reach
 * onError2 and onComplete keyed by endpoint string. The flags isFromCasaBalance, isFromOutWardSMS
 * and oauthCallBackPending record which flow to resume across these asynchronous callbacks.
 */
package com.talvaren.android.activity.profile.moneyTransfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.k_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.yes_bank.AccountFundingActivity;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.ViewUtils;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEventType;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsEvents;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsKeys;
import com.talvaren.android.common_for_app.firebase_analytics.AnalyticsLogger;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import casa.CasaBalanceResponse;
import apipayload.DeviceTokenRequest;
import app.session.SessionResponse;
import app.wallet.BalanceResponse;
import unnamed.BundleHelper;

import java.util.Map;
import java.util.Objects;

/**
 * Acts as the repository callback for balance and session requests, the receiver of conversion
 * rates, and the close listener of the SIM-binding sheet shown from checkPermissionsForSim, so
 * onClose runs when that sheet is dismissed.
 */
public class DepositsFragment extends Fragment implements ApiCallback, AppUtils.ConversionRateCallback,
        SimBindingScreens.SimBindingCloseListener {
    /**
     * Set true by fetchCasaBalance before asking for location and by fetchCashBalance when it has
     * no token. handlePermissionResult reads it to resume fetchCasaBalance. handleTokenResult
     * reads and clears it to refetch with the new token. checkPermissionsForSim clears it so a
     * later permission result resumes the SIM check instead.
     */
    boolean isFromCasaBalance;
    public static final int DEFAULT_INDEX = 0;
    /**
     * ratesUSD holds the last non-null rate from onRatesLoaded and feeds the dollar columns.
     * cash_in_india holds the last balance parsed from a successful CASA reply and is passed to
     * DepositToUSActivity; it stays 0 until such a reply arrives.
     */
    double ratesUSD, cash_in_india;
    /**
     * Set only by the one-argument constructor and stays null when the no-argument one is used.
     */
    String screenFrom;
    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * fragment reaches STARTED as registerForActivityResult requires. A result code of 28
     * refetches with the stored token; every other code is ignored.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == 28) {
                    fetchCashBalance(ApplicationData.instance.getOauthToken());
                }
            });
    /**
     * While true, onRatesLoaded skips its balance fetch, so a resume during a token or SIM-binding
     * round trip does not start another one. handleOauthCallback and the new-device-token and
     * fresh-SIM-binding codes in onError2 set it. The token branch of handleTokenResult and
     * request code 28 in onActivityResult clear it.
     */
    boolean oauthCallBackPending = false;
    private MaterialCardView material_card_buy_power, material_card_cash_india;
    private AppCompatTextView txnBuyPower, txnBuyPowerUSD, txnCashUS, txnCashUSUSD, txnCashTransit, txnCashTransitUSD;
    private AppCompatTextView txnCashIndia, txnTransferUS, txvFundAccount, txnCashIndiaDesc;
    private AppCompatButton btnLinkAccount, btnRetry;
    private ConstraintLayout cl_expand_collapse, cl;
    private LinearLayout ll_collapse;
    private AppCompatTextView txv_collapse_expand_label;
    private AppCompatImageView img_arrow_collapse_expand;
    private FrameLayout progressBar;
    private RestRepository repository;
    /**
     * Both launchers are created in onCreate, so they must not be launched before that runs.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * Every permission request in this class uses this launcher, so all results funnel into
     * handlePermissionResult, which picks the flow to resume from the shared flags.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                    result -> handlePermissionResult(this, result));

    @Keep
    public DepositsFragment() {
    }

    /**
     * The value is kept only in the field, not in the arguments bundle, so a fragment rebuilt by
     * the framework through the no-argument constructor has it null.
     */
    public DepositsFragment(String screenFrom) {
        this.screenFrom = screenFrom;
    }

    /**
     * Builds the outward-SMS request for the SIM slot chosen in the bottom sheet and starts it
     * through sendOutWardSMSLauncher. A RESULT_OK reply goes to handleTokenResult and any other
     * reply to handleOauthCallback, both tagged launchSendOutwardSMSActivity. It needs onCreate to
     * have run, because that is where the launcher is assigned.
     */
    public static void launchOutwardSmsActivity(DepositsFragment depositsFragment, int subscription_id) {
        Intent intent;
        e0_2.showSmsStatusToast(1, depositsFragment.requireContext());

        intent = new Intent(depositsFragment.requireActivity(), SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        // The slot arrives as an int from the sheet's continue listener and is sent as its decimal
        // string, so slot 1 becomes "1".
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(subscription_id));
        k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

        depositsFragment.sendOutWardSMSLauncher.launch(intent);
    }

    /**
     * These static accessors return view fields assigned in onCreateView and are used by the click
     * listeners there. They return null before that method runs or when a lookup in it failed.
     */
    public static ConstraintLayout getExpandCollapseLayout(DepositsFragment depositsFragment) {
        return depositsFragment.cl_expand_collapse;
    }

    public static AppCompatImageView getArrowCollapseExpandImage(DepositsFragment depositsFragment) {
        return depositsFragment.img_arrow_collapse_expand;
    }

    public static AppCompatTextView getTxnCashIndia(DepositsFragment depositsFragment) {
        return depositsFragment.txnCashIndia;
    }

    public static AppCompatTextView getCollapseExpandLabel(DepositsFragment depositsFragment) {
        return depositsFragment.txv_collapse_expand_label;
    }

    /**
     * Passes the rate straight to onRatesLoaded, so a delivered rate runs the same fetch sequence
     * as a resume.
     */
    @Override
    public void onConversionRateReceived(Double rate) {
        onRatesLoaded(rate);
    }

    /**
     * Asks AppUtils for a conversion rate, passing the given rate and this fragment as the
     * callback. Only a non-null return is stored in ratesUSD and lets the fetches go ahead. A null
     * return ends the method before any request is made. Every exception is printed and swallowed.
     */
    public void onRatesLoaded(Double rate) {
        try {

            Double value = new AppUtils().requestConversionRate(rate, this);
            if (value != null) {
                ratesUSD = value;
            } else {
                return;
            }
            try {
                // A failure here is printed and swallowed on its own, so the cash-in-India branch
                // below still runs.
                repository.getCashBalance(this, "pro");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Complete data fetches with the stored token; incomplete data shows the link-account
            // state instead. Nothing runs while an OAuth result is still pending.
            if (!oauthCallBackPending) {
                if (!DashboardNavigator.isDataIncomplete()) {
                    fetchCashBalance(ApplicationData.instance.getOauthToken());
                } else {
                    showLinkAccountState();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Set true just before checkPermissionsForSms asks for location. handlePermissionResult clears
     * it and returns to checkPermissionsForSms, and it takes precedence there over
     * isFromCasaBalance.
     */
    boolean isFromOutWardSMS = false;

    /**
     * An empty result map counts as all granted. A single denial stops every flow with no message.
     * The outward-SMS and CASA flags pick which flow resumes; every other request resumes the SIM
     * check.
     */
    public static void handlePermissionResult(DepositsFragment depositsFragment, Map<String, Boolean> result) {
        result.toString();
        // Each value is ANDed into the running result. For {fine: true, coarse: false} the loop
        // goes true && true = true, then true && false = false, and nothing resumes.
        boolean allGranted = true;
        for (Boolean isGranted : result.values()) {
            allGranted = allGranted && isGranted;
        }

        if (allGranted) {

            // Only the outward-SMS flag is cleared here. isFromCasaBalance stays set so
            // handleTokenResult can still see it after fetchCasaBalance obtains a token.
            if (depositsFragment.isFromOutWardSMS) {
                depositsFragment.isFromOutWardSMS = false;
                depositsFragment.checkPermissionsForSms();
            } else if (depositsFragment.isFromCasaBalance) {
                depositsFragment.fetchCasaBalance();
            } else {
                depositsFragment.checkPermissionsForSim();
            }
        }
    }

    /**
     * Handles every non-OK result from both launchers. The flag is set before the status is
     * inspected, so onResume does not refetch while the failure or SMS path runs. Null data leads
     * straight to the failure screen with an empty status. A missing status_code extra makes
     * equalsIgnoreCase throw, and the catch shows the same failure screen.
     */
    public void handleOauthCallback(Intent data, String code) {
        try {
            if (data != null) {
                String status_code;
                String error_msg;

                SimBindingScreens.logBundle(data.getExtras());

                if (code.equals("launchTokenActivity")) {
                    error_msg = data.getStringExtra("error_msg");
                    status_code = data.getStringExtra("status_code");
                    oauthCallBackPending = true;
                    // In the token flow, status DB009 leads into the outward-SMS path through
                    // checkPermissionsForSms. Every other status goes to the SIM-binding failure
                    // screen with that code.
                    if (status_code.equalsIgnoreCase("DB009")) {

                        checkPermissionsForSms();

                    } else {

                        SimBindingScreens.showSimBindingFailure(requireActivity(), status_code);

                    }

                } else if (code.equals("launchSendOutwardSMSActivity")) {
                    status_code = data.getStringExtra("status_code");
                    oauthCallBackPending = true;
                    SimBindingScreens.showSimBindingFailure(requireActivity(), status_code);
                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Handles RESULT_OK from both launchers. A token result stores device_token as the OAuth token
     * and clears the pending flag. An outward-SMS result shows a status toast and restarts
     * fetchCasaBalance, which passes its permission checks again and then requests a token. Null
     * data or any exception shows the SIM-binding failure screen.
     */
    public void handleTokenResult(Intent data, String code) {
        try {
            if (data != null) {
                String result;
                String ypp_reference_number, device_token;
                String status_code;
                SimBindingScreens.logBundle(data.getExtras());

                if (code.equals("launchTokenActivity")) {
                    result = data.getStringExtra("result");
                    status_code = data.getStringExtra("status_code");
                    device_token = data.getStringExtra("device_token");
                    ypp_reference_number = data.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(device_token);
                    oauthCallBackPending = false;
                    // Refetches only when the token request came from the CASA path. If the extra
                    // is missing and remittance is off, the null token throws at the isEmpty check
                    // in fetchCashBalance, and the catch here shows the failure screen.
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCashBalance(device_token);
                    }

                } else if (code.equals("launchSendOutwardSMSActivity")) {
                    result = data.getStringExtra("result");
                    status_code = data.getStringExtra("status_code");
                    e0_2.showSmsStatusToast(2, requireContext());
                    fetchCasaBalance();

                }


            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Needs phone-state and SMS permissions, then location. If location is missing, the flag is
     * set and the request goes out, and the result re-enters this method through
     * handlePermissionResult. When all three pass, an info sheet configured for outward SMS is
     * prepared, and its continue action starts launchOutwardSmsActivity with the chosen SIM slot.
     */
    public void checkPermissionsForSms() {
        if (PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                isFromOutWardSMS = true;
                PermissionUtil.requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), requestPermissionLauncher);
                return;
            }
            InfoBottomSheetFragment emailConsentBottomSheetFragment = new InfoBottomSheetFragment();
            if (emailConsentBottomSheetFragment.isAdded()) {
                return;
            }
            emailConsentBottomSheetFragment.setCancelable(false);
            // BundleHelper builds the bundle from the sheet, the activity's support fragment
            // manager and a viewType of sim_binding. The remaining keys are added to it before
            // setArguments.
            Bundle bundle = BundleHelper.createBundle(emailConsentBottomSheetFragment, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
            bundle.putString("header", "");
            bundle.putString("content", "");
            bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
            bundle.putInt("headerColor", R.color.adhar_text);
            bundle.putInt("contentColor", R.color.text_55555A);
            bundle.putString("button_text", "");
            bundle.putBoolean("is_from_outward_sms", true);
            emailConsentBottomSheetFragment.setArguments(bundle);
            // The slot picked in the sheet becomes the OAUTH_SIM_SLOT extra of the outward-SMS
            // request.
            emailConsentBottomSheetFragment.setOnContinueBottomSheetListener(simSlot -> launchOutwardSmsActivity(this, simSlot));

            try {
                // The cancel listener is empty, so cancelling the sheet leaves the screen
                // unchanged.
                emailConsentBottomSheetFragment.setOnCancelClickListener(new InfoBottomSheetFragment.OnCancelClickListener() {
                    @Override
                    public void onContinue() {
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without phone or SMS permission, this sheet asks for both. Its grant callback calls
            // this method again, so the checks repeat until they pass. Closing the sheet does
            // nothing. Showing it on the child fragment manager ties it to this fragment.
            PermissionBottomSheet portfolioBatteryBreakdownBotSheetFragment = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkPermissionsForSms();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            portfolioBatteryBreakdownBotSheetFragment.setPhonePermissionDisplay();
            portfolioBatteryBreakdownBotSheetFragment.setSMSPermissionDisplay();
            portfolioBatteryBreakdownBotSheetFragment.show(getChildFragmentManager(), "");
        }
    }

    /**
     * Uses the same permission gates as checkPermissionsForSms, but ends at the SIM-binding sheet.
     * Clearing isFromCasaBalance before the location request makes handlePermissionResult resume
     * this method, unless isFromOutWardSMS is set. The sheet gets this fragment both as host and
     * as close listener, so its dismissal runs onClose.
     */
    public void checkPermissionsForSim() {
        if (PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                isFromCasaBalance = false;
                PermissionUtil.requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), requestPermissionLauncher);
                return;
            }
            SimBindingScreens.showSimBindingSheetForFragment(this, this);
        } else {
            PermissionBottomSheet portfolioBatteryBreakdownBotSheetFragment = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkPermissionsForSim();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            portfolioBatteryBreakdownBotSheetFragment.setPhonePermissionDisplay();
            portfolioBatteryBreakdownBotSheetFragment.setSMSPermissionDisplay();
            portfolioBatteryBreakdownBotSheetFragment.show(getChildFragmentManager(), "");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing null means the fetches go ahead only if AppUtils still returns a value for a
        // null rate. Returning from the transfer, funding or token screens runs this path again.
        onRatesLoaded(null);
    }

    /**
     * Receives parsed response objects and branches on the endpoint string; any other string does
     * nothing. A failed cast, a null nested field or a detached activity throws, and the outer
     * catch only prints it.
     */
    @Override
    public void onError2(Object response, String whichApi) {

        try {
            switch (whichApi) {
                case "v3/get-cash-balance/": {
                    BalanceResponse balanceResponse = (BalanceResponse) response;
                    // Real values need a non-null response with status true and a non-empty pro
                    // list. Every other response shows zero. A null data object throws, so the
                    // outer catch skips both branches.
                    if (balanceResponse != null && balanceResponse.isStatus() && !balanceResponse.getData().getPro().isEmpty()) {
                        try {
                            // requireActivity throws when the fragment is detached, so the values
                            // are written only while it is added.
                            if (isAdded()) {
                                ViewUtils.setRupeeDollarValues(requireActivity(), balanceResponse, txnBuyPower, txnBuyPowerUSD, txnCashUS, txnCashUSUSD, txnCashTransit, txnCashTransitUSD, ratesUSD);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Every figure is set to its currency symbol followed by 0.00, in rupees
                        // for the first of each pair and dollars for the second.
                        txnBuyPower.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                        txnBuyPowerUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                        txnCashUS.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                        txnCashUSUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                        txnCashTransit.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                        txnCashTransitUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                    }
                    break;
                }
                case "v1/check_oauth_connection_status/": {
                    SessionResponse sessionResponse = (SessionResponse) response;
                    // linkRequired false fetches with the stored token. true, or any missing part
                    // of the response, shows the link-account state.
                    if (sessionResponse != null && sessionResponse.getStatus() && sessionResponse.getData() != null && sessionResponse.getData().getLinkRequired() != null) {
                        try {
                            if (!sessionResponse.getData().getLinkRequired()) {
                                fetchCashBalance(ApplicationData.instance.getOauthToken());
                            } else {
                                showLinkAccountState();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showLinkAccountState();
                    }
                    break;
                }

                case "v3/get_casa_balance/": {
                    // The progress overlay is hidden and the transfer button re-enabled before the
                    // response is checked, so both stay usable whatever the outcome.
                    progressBar.setVisibility(View.GONE);
                    txnTransferUS.setEnabled(true);
                    CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                    if (casaBalanceResponse != null && casaBalanceResponse.getStatus() != null) {
                        if (casaBalanceResponse.getData() != null && casaBalanceResponse.getData().getBalance() != null && casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            // The balance string is parsed to a double and shown with two decimals
                            // after the rupee symbol. The transfer click handler later strips
                            // commas and the ₹ sign from this text to parse the amount back out.
                            // The funding button is enabled only on this success path.
                            cash_in_india = Double.valueOf(casaBalanceResponse.getData().getBalance());
                            txnCashIndia.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatTwoDecimals(cash_in_india)));
                            txvFundAccount.setEnabled(true);
                            txvFundAccount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.blue_button_bg));
                            // Only a positive balance gets the blue background. Zero or less gets
                            // grey, but the button stays enabled, and its click handler then shows
                            // the add-money toast instead of opening the transfer screen.
                            if (cash_in_india > 0) {
                                txnTransferUS.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.blue_button_bg));
                            } else {
                                txnTransferUS.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.grey_button_bg));
                            }

                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase("10022")
                                || casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && DashboardNavigator.isRemittanceEnabled()) {
                            // && binds tighter than ||, so code 10022 always lands here, while the
                            // new-device-token code lands here only when remittance is enabled.
                            showFetchError();
                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase("10020")) {
                            // Code 10020 switches to the link-account state, whose NA text makes
                            // the transfer button ask the user to link.
                            showLinkAccountState();
                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            // The pending flag keeps onResume from refetching. With remittance
                            // off, the empty token sends fetchCashBalance into the token flow.
                            // With remittance on, the fetch error above is shown instead.
                            oauthCallBackPending = true;
                            fetchCashBalance("");
                        } else if (casaBalanceResponse.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            // Marks a callback as pending and starts the SIM-binding permission
                            // chain, which ends in the SIM-binding sheet and, on close, onClose.
                            oauthCallBackPending = true;
                            checkPermissionsForSim();
                        }
                    } else {
                        // A null response or a null status shows the fetch error with a retry
                        // button.
                        showFetchError();
                    }
                    break;
                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives a message string for an endpoint and shows it as a toast. The cash-balance endpoint
     * resets its six figures to zero. The OAuth-status and CASA endpoints switch to the
     * link-account state.
     */
    @Override
    public void onComplete(String msg, String whichApi) {
        switch (whichApi) {
            case "v3/get-cash-balance/": {
                try {
                    progressBar.setVisibility(View.GONE);
                    if (isAdded()) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    txnBuyPower.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                    txnBuyPowerUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                    txnCashUS.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                    txnCashUSUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                    txnCashTransit.setText(getActivity().getString(R.string.rupee_symbol).concat("0.00"));
                    txnCashTransitUSD.setText(getActivity().getString(R.string.dollar_symbol).concat("0.00"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case "v1/check_oauth_connection_status/":
            case "v3/get_casa_balance/": {

                try {
                    progressBar.setVisibility(View.GONE);
                    // requireActivity throws when the fragment is detached, so a detached call
                    // reaches the catch and skips the toast and the state change.
                    requireActivity();
                    if (isAdded()) {
                        Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                    showLinkAccountState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }


        }

    }

    /**
     * Runs when the SIM-binding sheet closes. Incomplete data shows the link-account state;
     * complete data shows the fetch error so Retry can start over.
     */
    @Override
    public void onClose() {
        if (DashboardNavigator.isDataIncomplete()) {
            showLinkAccountState();
        } else {
            showFetchError();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only requests started through the older startActivityForResult path arrive here. The
        // launchers registered in this class deliver their results to their own lambdas.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 28 with RESULT_OK marks SIM binding as done and refetches with the
            // stored token.
            case 28:
                if (resultCode == Activity.RESULT_OK) {
                    oauthCallBackPending = false;
                    DataStreamHolder.getInstance().setSimBindingStatus(true);
                    fetchCashBalance(ApplicationData.instance.getOauthToken());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Gates the token request. It needs phone-state and SMS permissions, then location, before
     * launchTokenActivity runs. The token then comes back through tokenActivityLauncher to
     * handleTokenResult. Missing phone or SMS permission shows the permission sheet, whose grant
     * re-enters this method.
     */
    public void fetchCasaBalance() {
        try {
            if (PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) && PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (!PermissionUtil.hasAnyPermission(getActivity(), PermissionUtil.getInstance().getLocationPermissions())) {
                    // The permission result resumes this method through this flag, and
                    // handleTokenResult reads it to fetch with the new token.
                    isFromCasaBalance = true;
                    PermissionUtil.requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getLocationPermissions(), requestPermissionLauncher);
                    return;
                }
                // isFromCasaBalance is not reset here; handleTokenResult clears it once a token
                // arrives.
                launchTokenActivity();
            } else {
                PermissionBottomSheet portfolioBatteryBreakdownBotSheetFragment = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        fetchCasaBalance();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });

                portfolioBatteryBreakdownBotSheetFragment.setPhonePermissionDisplay();
                portfolioBatteryBreakdownBotSheetFragment.setSMSPermissionDisplay();
                portfolioBatteryBreakdownBotSheetFragment.show(getChildFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Sets the cash-in-India text to the NA string, which the transfer click handler compares
     * against to show its link toast. It shows the link button and hides funding and retry.
     * getString throws when detached, and the catch only prints it.
     */
    public void showLinkAccountState() {
        try {
            progressBar.setVisibility(View.GONE);
            btnLinkAccount.setVisibility(View.VISIBLE);
            txnCashIndia.setText(getString(R.string.na));
            txnCashIndiaDesc.setText(getString(R.string.desc_cash_in_india));
            txvFundAccount.setVisibility(View.GONE);
            btnRetry.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onRatesLoaded uses this repository on every resume, so it must be assigned before the
        // first onResume.
        repository = RestRepository.getInstance();

        try {
            // With no user configuration loaded, the app is restarted rather than letting the
            // screen run without it.
            if (ApplicationData.instance.getUserConfigResponse() == null && getActivity() != null) {
                AppUtils.restartApp(getActivity());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered in onCreate, before the fragment is started, as the activity-result API
        // requires. A RESULT_OK result goes to handleTokenResult tagged launchTokenActivity.
        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // Any other code, including cancel, goes to the
                    // failure handling with the same tag.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        handleTokenResult(result.getData(), "launchTokenActivity");
                    } else {
                        handleOauthCallback(result.getData(), "launchTokenActivity");
                    }
                });
        // Uses the same split as the token launcher, tagged launchSendOutwardSMSActivity, so the
        // outward-SMS outcome takes the matching branches in both handlers.
        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        handleTokenResult(result.getData(), "launchSendOutwardSMSActivity");
                    } else {
                        handleOauthCallback(result.getData(), "launchSendOutwardSMSActivity");
                    }
                });
    }

    /**
     * Sets the cash-in-India text to the hyphen string, which the transfer click handler compares
     * against. The retry button it shows calls fetchCashBalance with the stored token.
     */
    public void showFetchError() {
        try {
            progressBar.setVisibility(View.GONE);
            btnRetry.setVisibility(View.VISIBLE);
            txnCashIndia.setText(getString(R.string.hyphen));
            txnCashIndiaDesc.setText(getString(R.string.unable_fetch_balance));
            btnLinkAccount.setVisibility(View.GONE);
            txvFundAccount.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view and wires the click listeners. All of this sits in one try block, so a
     * failed lookup or cast leaves later fields null and still returns the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposits, container, false);
        try {
            material_card_buy_power = (MaterialCardView) view.findViewById(R.id.material_card_buy_power);
            txnBuyPower = (AppCompatTextView) view.findViewById(R.id.txnBuyPower);
            txnBuyPowerUSD = (AppCompatTextView) view.findViewById(R.id.txnBuyPowerUSD);


            txnCashUS = (AppCompatTextView) view.findViewById(R.id.txnCashUS);
            txnCashUSUSD = (AppCompatTextView) view.findViewById(R.id.txnCashUSUSD);


            txnCashTransit = (AppCompatTextView) view.findViewById(R.id.txnCashTransit);
            txnCashTransitUSD = (AppCompatTextView) view.findViewById(R.id.txnCashTransitUSD);


            material_card_cash_india = (MaterialCardView) view.findViewById(R.id.material_card_cash_india);

            txnCashIndia = (AppCompatTextView) view.findViewById(R.id.txnCashIndia);
            txnCashIndiaDesc = (AppCompatTextView) view.findViewById(R.id.txnCashIndiaDesc);

            txnTransferUS = (AppCompatTextView) view.findViewById(R.id.txnTransferUS);


            txvFundAccount = (AppCompatTextView) view.findViewById(R.id.txvFundAccount);

            btnLinkAccount = (AppCompatButton) view.findViewById(R.id.btnLinkAccount);
            btnRetry = (AppCompatButton) view.findViewById(R.id.btnRetry);

            cl_expand_collapse = (ConstraintLayout) view.findViewById(R.id.cl_expand_collapse);
            cl = (ConstraintLayout) view.findViewById(R.id.cl);
            ll_collapse = (LinearLayout) view.findViewById(R.id.ll_collapse);
            txv_collapse_expand_label = (AppCompatTextView) view.findViewById(R.id.txv_collapse_expand_label);
            img_arrow_collapse_expand = (AppCompatImageView) view.findViewById(R.id.img_arrow_collapse_expand);
            progressBar = (FrameLayout) view.findViewById(R.id.progress_overlay);


            // The extra details start hidden, so the first tap on the collapse row expands them.
            cl_expand_collapse.setVisibility(View.GONE);

            // Toggles on the current visibility of the details. A visible section is collapsed
            // with the read-more label and the down arrow. A hidden one is expanded with the
            // read-less label and the up arrow. Each direction logs its own analytics event.
            ll_collapse.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    if (getExpandCollapseLayout(DepositsFragment.this).getVisibility() == View.VISIBLE) {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_MONEY_TRANSFER_READ_LESS_CLICK, bundle);
                        getExpandCollapseLayout(DepositsFragment.this).setVisibility(View.GONE);
                        getCollapseExpandLabel(DepositsFragment.this).setText(getString(R.string.read_more2));
                        getArrowCollapseExpandImage(DepositsFragment.this).setImageResource(R.drawable.ic_arrow_circle_indigo);
                    } else {
                        MixpanelEvents.trackSectionStatus(requireActivity(), "read more", DepositsFragment.class.getSimpleName(), true);
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_MONEY_TRANSFER_READ_MORE_CLICK, bundle);
                        getExpandCollapseLayout(DepositsFragment.this).setVisibility(View.VISIBLE);
                        getCollapseExpandLabel(DepositsFragment.this).setText(getString(R.string.read_less2));
                        getArrowCollapseExpandImage(DepositsFragment.this).setImageResource(R.drawable.ic_arrow_circle_up_indigo);
                    }
                }
            });


            // Only a user whose onboarding is complete starts the SIM-binding permission chain
            // from here.
            btnLinkAccount.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    AnalyticsTracker.sendStatusEvent(requireActivity(), "link account", DepositsFragment.class.getSimpleName(), true, "");
                    MixpanelEvents.trackSectionStatus(getActivity(), "link account", DepositsFragment.class.getSimpleName(), true);
                    b_2.logProfileLinkAccountClick();
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        if (getActivity() != null) {
                            checkPermissionsForSim();
                        }
                    }
                }
            });

            txnTransferUS.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                        AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_BUY_ADD_MONEY_TO_BUYING_CLICK, bundle);
                        AppUtils.logScreenEvent(getActivity(), "Add_money_to_buying_power_click", "MoneyTransfer");


                        if (AppUtils.checkOnboardingComplete(requireActivity())) {
                            if (getActivity() != null) {

                                Objects.toString(getTxnCashIndia(DepositsFragment.this).getText());
                                // The shown text decides the outcome. NA asks the user to link,
                                // and the hyphen reports a fetch failure. Otherwise the text is
                                // parsed: "₹1,500.50" becomes "1500.50", that is 1500.5, which is
                                // above zero and opens the transfer screen. The loading text fails
                                // to parse, and the catch swallows it, so the tap does nothing.
                                if (getTxnCashIndia(DepositsFragment.this).getText().toString().equalsIgnoreCase(getString(R.string.na))) {
                                    Toast.makeText(getActivity(), R.string.pls_link_yesbank, Toast.LENGTH_SHORT).show();
                                } else if (getTxnCashIndia(DepositsFragment.this).getText().toString().equalsIgnoreCase(getString(R.string.hyphen))) {
                                    Toast.makeText(getActivity(), R.string.unable_fetch_balance, Toast.LENGTH_SHORT).show();
                                } else if (Double.parseDouble(getTxnCashIndia(DepositsFragment.this).getText().toString().trim().replace(",", "").replace("₹", "")) <= 0) {
                                    Toast.makeText(getActivity(), R.string.pls_add_money_yesbank, Toast.LENGTH_SHORT).show();
                                } else if (Double.parseDouble(getTxnCashIndia(DepositsFragment.this).getText().toString().trim().replace(",", "").replace("₹", "")) > 0) {
                                    Intent intent = new Intent(getActivity(), DepositToUSActivity.class);
                                    intent.putExtra("screenFrom", "money_transfer");
                                    // Passes the field set by the last successful CASA reply, not
                                    // the parsed text.
                                    intent.putExtra("cash_in_india", cash_in_india);
                                    startActivity(intent);

                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ex.toString();
                    }
                }
            });

            // fetchCashBalance disables this button while loading, and only a successful CASA
            // reply enables it again, so taps during loading never reach this listener.
            txvFundAccount.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString(AnalyticsKeys.SCREEN_NAME, "MoneyTransfer");
                    AnalyticsLogger.logEventWithBundle(AnalyticsEventType.CLICK_VIEW, AnalyticsEvents.EVENT_TRADES_BUY_ADD_MONEY_TO_YES_CLICK, bundle);
                    AppUtils.logScreenEvent(getActivity(), "Add_money_YES_bank_click", "MoneyTransfer");

                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        if (getActivity() != null) {
                            if (isAdded()) {
                                Intent intent = new Intent(getActivity(), AccountFundingActivity.class);
                                intent.putExtra("screenFrom", "money_transfer");
                                startActivity(intent);
                            }
                        }
                    }
                }
            });


            // Retries with the stored token, and the choice between the CASA request and the token
            // flow happens again in fetchCashBalance.
            btnRetry.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    fetchCashBalance(ApplicationData.instance.getOauthToken());
                    MixpanelEvents.trackSectionStatus(getActivity(), "retry", DepositsFragment.class.getSimpleName(), true);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * The partner reference is the current time in milliseconds as a decimal string, so a clock
     * reading of 1234 gives "1234". The reply goes through tokenActivityLauncher to
     * handleTokenResult or handleOauthCallback.
     */
    public void launchTokenActivity() {
        String partnerRefNumber = "" + System.currentTimeMillis();
        Intent intent = new Intent(requireActivity(), GetTokenActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        tokenActivityLauncher.launch(intent);
    }

    /**
     * Does nothing when dashboard data is incomplete. With remittance enabled, it requests the
     * CASA balance with an empty device token whatever token was passed. Otherwise a non-empty
     * token is sent. With neither, the token flow starts. Both request branches first show loading
     * text, a disabled grey funding button and hidden link and retry buttons.
     */
    public void fetchCashBalance(String oauthToken) {
        if (!DashboardNavigator.isDataIncomplete()) {
            if (DashboardNavigator.isRemittanceEnabled()) {
                txnCashIndia.setText(getString(R.string.loading));
                txnCashIndiaDesc.setText(getString(R.string.yes_bank_bal_description));
                txnCashIndiaDesc.setVisibility(View.VISIBLE);
                txvFundAccount.setVisibility(View.VISIBLE);
                txvFundAccount.setEnabled(false);
                txvFundAccount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.grey_button_bg));
                btnLinkAccount.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setDeviceToken("");
                repository.getCasaBalance(deviceTokenRequest, this);
            } else if (!oauthToken.isEmpty()) {
                txnCashIndia.setText(getString(R.string.loading));
                txnCashIndiaDesc.setText(getString(R.string.yes_bank_bal_description));
                txnCashIndiaDesc.setVisibility(View.VISIBLE);
                txvFundAccount.setVisibility(View.VISIBLE);
                txvFundAccount.setEnabled(false);
                txvFundAccount.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.grey_button_bg));
                btnLinkAccount.setVisibility(View.GONE);
                btnRetry.setVisibility(View.GONE);
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setDeviceToken(oauthToken);
                repository.getCasaBalance(deviceTokenRequest, this);
            } else {
                // The flag makes handleTokenResult call back here with the new token, and if
                // location must be requested first, it makes handlePermissionResult resume
                // fetchCasaBalance.
                isFromCasaBalance = true;
                fetchCasaBalance();
            }

        }
    }
}
