/*
 * Shows the account area of the saved-savings screen in one of three states and works out the
 * steps needed to reach the balance. The balance state shows the balance card with payment help.
 * The retry state shows the link card with only a retry button. The link state shows the link card
 * with link details. A balance request goes to RestRepository with this fragment as the
 * ApiCallback; parsed responses come back through onError2, which renders the balance, switches
 * state or restarts a step, while onComplete falls back to the retry state. With no stored token,
 * the user passes phone, SMS and SIM binding permission checks before the GetTokenActivity screen,
 * whose token is saved and fed back into loadBalance.
 */
package com.talvaren.android.activity.easy_savings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.b_2;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.k_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.media3.extractor.e0_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.MpinScreenLauncher;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener2;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.InfoBottomSheetFragment;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import casa.CasaBalanceResponse;

import apipayload.DeviceTokenRequest;

import app.session.SessionResponse;

import unnamed.BundleUtil;

/**
 * Each ApiCallback method switches on the endpoint path passed as methodName, and any path other
 * than the balance and connection-status ones is ignored. MpinCloseListener lets the MPIN sheet
 * opened by startNtbFlow report back here.
 */
public class EasySavingsSavedFragment extends Fragment implements ApiCallback, MpinScreenLauncher.MpinCloseListener {
    private RestRepository repository;
    private AppCompatTextView tvBalance, tvLinkAccountDetails;
    private AppCompatTextView btnLinkAccount, btnRetryAccount;
    private FrameLayout progressBar;
    private CardView cardViewBalance;
    private CardView cardViewLinkAccount;
    /**
     * Registered in onCreate. Token screen results arrive in handleTokenActivityResult, and SMS
     * screen results arrive in handleSendOutwardSmsResult.
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;
    /**
     * Holds the JsonObject returned when an SDK screen is launched. It is overwritten by every
     * launch in startTokenActivity and launchSendOutwardSms, and is handed to SdkErrorReporter
     * when that launch comes back cancelled.
     */
    JsonObject sdk_request;
    public static final int REQUEST_CODE_NONE = 0;
    /**
     * Set only by ensureSimBindingReady, just before it asks for SIM binding permissions, so the
     * shared permission callback returns there instead of to startSimBindingFlow. The callback
     * clears it once every permission is granted.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Marks that the token screen was reached from the balance path, either loadBalance with an
     * empty token or fetchCasaBalance asking for permissions. While it is set, handleTokenResult
     * clears it and reloads the balance with the new token.
     */
    boolean isFromCasaBalance;
    private ConstraintLayout constraintHowToLinkAccount, constraintHowToMakePayment;

    @Keep
    public EasySavingsSavedFragment() {
    }

    /**
     * Created as a field initializer so it is registered while the fragment is constructed,
     * because the activity-result API requires registration before the fragment reaches the
     * created state. ensureSimBindingReady, fetchCasaBalance, startSimBindingFlow and startNtbFlow
     * each launch it with the SIM binding permission set.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    permissionsMap -> {
                        permissionsMap.toString();
                        // Starts true and is ANDed with every answer, so a single denial blocks
                        // both follow-ups. An empty result map leaves it true.
                        boolean allGranted = true;
                        for (boolean isGranted : permissionsMap.values()) {
                            allGranted = allGranted && isGranted;
                        }

                        // Any denial ends the flow here. After a grant, the flag picks where to
                        // resume; fetchCasaBalance and startNtbFlow do not set it, so their
                        // requests also resume in startSimBindingFlow rather than in their own
                        // methods.
                        if (allGranted) {
                            if (isFromOutWardSMS) {
                                isFromOutWardSMS = false;
                                ensureSimBindingReady();
                            } else {
                                startSimBindingFlow();
                            }
                        }
                    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        // Both SDK launchers are registered here, before the view exists, because registration
        // must happen no later than creation; launching them later from click or result handlers
        // is then allowed.
        tokenActivityLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleTokenActivityResult
        );
        sendOutWardSMSLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::handleSendOutwardSmsResult
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every lookup and listener sits in one try, so a missing view id only prints the stack
        // trace. The inflated view is still returned, but without the state that
        // updateAccountLinkState would set.
        View view = inflater.inflate(R.layout.fragment_easy_savings_saved, container, false);
        try {
            tvBalance = view.findViewById(R.id.tv_balance);
            btnLinkAccount = view.findViewById(R.id.btn_link_account);
            btnRetryAccount = view.findViewById(R.id.btn_retry_account);
            tvLinkAccountDetails = view.findViewById(R.id.tv_link_account_details);
            progressBar = view.findViewById(R.id.progress_overlay);
            cardViewLinkAccount = view.findViewById(R.id.cardViewLinkAccount);
            cardViewBalance = view.findViewById(R.id.cardViewBalance);
            constraintHowToMakePayment = view.findViewById(R.id.constraintHowToMakePayment);
            constraintHowToLinkAccount = view.findViewById(R.id.constraintHowToLinkAccount);
            // Link button: logs the tap to both analytics trackers, then starts SIM binding only
            // when onboarding is complete and the fragment is still attached to an activity.
            btnLinkAccount.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    AnalyticsTracker.sendStatusEvent(requireActivity(), "link account", "EasySavingsSavedFragment", true, "");
                    MixpanelEvents.trackSectionStatus(getActivity(), "link account", "EasySavingsSavedFragment", true);
                    if (AppUtils.checkOnboardingComplete(requireActivity())) {
                        if (getActivity() != null)
                            startSimBindingFlow();
                    }
                }
            });
            // Retry reloads the balance with the stored OAuth token. If that token is empty and
            // remittance is off, loadBalance goes to the permission and token screens instead of
            // making a network call.
            btnRetryAccount.setOnClickListener(new DebouncedClickListener2() {
                @Override
                public void onSafeClick(View v) {
                    loadBalance(ApplicationData.instance.getOauthToken());
                    MixpanelEvents.trackSectionStatus(requireActivity(), "retry", "EasySavingsSavedFragment", true);
                }
            });
            // Picks the first state as soon as the views exist, which can start a network request
            // or an SDK flow before the fragment is on screen.
            updateAccountLinkState();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onComplete(String result, String methodName) {
        try {
            // Both endpoints end in the retry state: overlay hidden, link card with only the retry
            // button and linking help, balance and payment help hidden. Only the raw result string
            // reaches this method, so no status code is inspected.
            switch (methodName) {
                case "v3/get_casa_balance/":
                    progressBar.setVisibility(View.GONE);
                    cardViewLinkAccount.setVisibility(View.VISIBLE);
                    btnLinkAccount.setVisibility(View.GONE);
                    tvLinkAccountDetails.setVisibility(View.GONE);
                    btnRetryAccount.setVisibility(View.VISIBLE);
                    constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                    cardViewBalance.setVisibility(View.GONE);
                    constraintHowToMakePayment.setVisibility(View.GONE);
                    break;
                case "v1/check_oauth_connection_status/":
                    progressBar.setVisibility(View.GONE);
                    cardViewLinkAccount.setVisibility(View.VISIBLE);
                    btnLinkAccount.setVisibility(View.GONE);
                    tvLinkAccountDetails.setVisibility(View.GONE);
                    btnRetryAccount.setVisibility(View.VISIBLE);
                    constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                    cardViewBalance.setVisibility(View.GONE);
                    constraintHowToMakePayment.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object response, String methodName) {
        // The overlay is hidden first, so every outcome below, including an exception caught at
        // the end, leaves it off unless loadBalance turns it back on.
        try {
            progressBar.setVisibility(View.GONE);
            switch (methodName) {
                case "v3/get_casa_balance/":
                    CasaBalanceResponse responseData = (CasaBalanceResponse) response;
                    // A true isSuccess flag is enough to enter the status-code chain. A null
                    // response or a false flag falls to the retry state in the final else.
                    boolean isValid = responseData != null && responseData.isSuccess();
                    if (isValid) {
                        // The branches are tried in order and compare the status code
                        // case-insensitively. For example, a success code with a null balance
                        // fails this test and falls through to the code comparisons below. A null
                        // status object throws here and is caught at the end.
                        if (responseData.getData() != null && responseData.getData().getBalance() != null && responseData.getStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                            cardViewBalance.setVisibility(View.VISIBLE);
                            constraintHowToMakePayment.setVisibility(View.VISIBLE);
                            cardViewLinkAccount.setVisibility(View.GONE);
                            constraintHowToLinkAccount.setVisibility(View.GONE);
                            // The text is the rupee symbol string followed by the balance, parsed
                            // to a double and formatted by NumberFormatUtils. The cards are
                            // switched before this line, so a balance that fails to parse throws
                            // after the balance card is already visible.
                            tvBalance.setText(getActivity().getString(R.string.rupee_symbol) + "" + NumberFormatUtils.formatAmount(Double.valueOf(responseData.getData().getBalance())));
                        } else if (responseData.getStatus().getCode().equalsIgnoreCase("10022")) {
                            cardViewLinkAccount.setVisibility(View.VISIBLE);
                            btnLinkAccount.setVisibility(View.GONE);
                            tvLinkAccountDetails.setVisibility(View.GONE);
                            btnRetryAccount.setVisibility(View.VISIBLE);
                            constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                            cardViewBalance.setVisibility(View.GONE);
                            constraintHowToMakePayment.setVisibility(View.GONE);
                        } else if (responseData.getStatus().getCode().equalsIgnoreCase("10020")) {
                            cardViewLinkAccount.setVisibility(View.VISIBLE);
                            btnRetryAccount.setVisibility(View.GONE);
                            tvLinkAccountDetails.setVisibility(View.VISIBLE);
                            constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                            cardViewBalance.setVisibility(View.GONE);
                            constraintHowToMakePayment.setVisibility(View.GONE);
                        } else if (responseData.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                            // An empty token makes loadBalance get a fresh device token through
                            // the SDK. With remittance enabled, the retry state is shown instead.
                            if (!DashboardNavigator.isRemittanceEnabled()) {
                                loadBalance("");
                            } else {
                                cardViewLinkAccount.setVisibility(View.VISIBLE);
                                btnLinkAccount.setVisibility(View.GONE);
                                tvLinkAccountDetails.setVisibility(View.GONE);
                                btnRetryAccount.setVisibility(View.VISIBLE);
                                constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                                cardViewBalance.setVisibility(View.GONE);
                                constraintHowToMakePayment.setVisibility(View.GONE);
                            }
                        } else if (responseData.getStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                            startSimBindingFlow();
                        }
                    } else {
                        cardViewLinkAccount.setVisibility(View.VISIBLE);
                        btnLinkAccount.setVisibility(View.GONE);
                        tvLinkAccountDetails.setVisibility(View.GONE);
                        btnRetryAccount.setVisibility(View.VISIBLE);
                        constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                        cardViewBalance.setVisibility(View.GONE);
                        constraintHowToMakePayment.setVisibility(View.GONE);
                    }

                    break;
                case "v1/check_oauth_connection_status/":
                    // A null response or null data changes nothing apart from the already hidden
                    // overlay.
                    SessionResponse data = (SessionResponse) response;
                    if (data != null && data.getData() != null) {
                        // The value read is getConnectionExpired(). False hides the link views and
                        // requests the balance with the stored token; true shows the link state.
                        boolean isLinkedAccountValid = data.getData().getConnectionExpired();
                        if (!isLinkedAccountValid) {
                            cardViewLinkAccount.setVisibility(View.GONE);
                            constraintHowToLinkAccount.setVisibility(View.GONE);
                            loadBalance(ApplicationData.instance.getOauthToken());
                        } else {
                            cardViewLinkAccount.setVisibility(View.VISIBLE);
                            btnRetryAccount.setVisibility(View.GONE);
                            tvLinkAccountDetails.setVisibility(View.VISIBLE);
                            constraintHowToLinkAccount.setVisibility(View.VISIBLE);
                            cardViewBalance.setVisibility(View.GONE);
                            constraintHowToMakePayment.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the starting state. When user data is complete, it hides the link views and hands
     * off to loadBalance, which keeps the overlay on while a request runs. Otherwise it shows the
     * link state at once with the overlay off.
     */
    public final void updateAccountLinkState() {
        progressBar.setVisibility(View.VISIBLE);
        boolean isUserDataMissing = DashboardNavigator.isDataIncomplete();
        if (!isUserDataMissing) {
            cardViewLinkAccount.setVisibility(View.GONE);
            constraintHowToLinkAccount.setVisibility(View.GONE);
            loadBalance(ApplicationData.instance.getOauthToken());
        } else {
            progressBar.setVisibility(View.GONE);
            cardViewLinkAccount.setVisibility(View.VISIBLE);
            btnRetryAccount.setVisibility(View.GONE);
            tvLinkAccountDetails.setVisibility(View.VISIBLE);
            constraintHowToLinkAccount.setVisibility(View.VISIBLE);
            cardViewBalance.setVisibility(View.GONE);
            constraintHowToMakePayment.setVisibility(View.GONE);
        }
    }

    /**
     * Gate before sending the binding SMS. It needs phone-state and send-SMS permissions (any one
     * of each set, per hasAnyPermission), then the SIM binding permissions, then shows an info
     * sheet whose continue action sends the SMS. Each missing step prompts the user and, once
     * granted, comes back into this method.
     */
    public final void ensureSimBindingReady() {
        if (PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                && PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            // Setting the flag before the request is what makes the shared permission callback
            // return here instead of to startSimBindingFlow.
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                isFromOutWardSMS = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            } else {
                InfoBottomSheetFragment fragment = new InfoBottomSheetFragment();
                if (fragment.isShowing()) {
                    return;
                }
                fragment.setDismissOnTouchOutside(false);
                // BundleUtil.createBundle receives the sheet, the activity's fragment manager and
                // the viewType/sim_binding pair, and returns the bundle the keys below are added
                // to. The header, content and button text are empty strings.
                Bundle args = BundleUtil.createBundle(fragment,  requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
                args.putString("header", "");
                args.putString("content", "");
                args.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
                args.putInt("headerColor", R.color.adhar_text);
                args.putInt("contentColor", R.color.text_55555A);
                args.putString("button_text", "");
                fragment.setArguments(args);
                // Continue sends the outward SMS with slot argument 0.
                fragment.setOnContinueBottomSheetListener(v -> {
                    launchSendOutwardSms(0);
                });
            }
        } else {
            // Phone or SMS permission is missing, so the explanation sheet is shown. Granting
            // re-runs this check, while closing ends the flow with nothing further called.
            PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    ensureSimBindingReady();
                }

                @Override
                public void onCloseRequested() {

                }
            });
            bottomSheet.setPhonePermissionDisplay();
            bottomSheet.setSMSPermissionDisplay();
            bottomSheet.show(getParentFragmentManager(), "");
        }
    }

    /**
     * Builds the outward SMS intent with the partner key and encryption key, the requestCode
     * argument as the SIM slot text, a partner reference number, the phone number from
     * ApplicationData, a fixed service name and the progress dialog off. showSmsStatusToast is
     * called with 1 before anything else, and the result arrives in handleSendOutwardSmsResult.
     */
    private void launchSendOutwardSms(int requestCode) {
        e0_2.showSmsStatusToast(1, requireContext());
        Intent sdk_intent = new Intent(requireActivity(), SendOutwardSMSActivity.class);
        sdk_intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        sdk_intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        // The int is sent as decimal text, so the only call in this class,
        // launchSendOutwardSms(0), puts "0" in the slot extra.
        sdk_intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(requestCode));
        k_2.putTimestampedExtra(new StringBuilder(""), sdk_intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, sdk_intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        sdk_intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        sdk_intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // Keeps the returned JsonObject so a cancelled result can be reported together with the
        // request that caused it.
        sdk_request = b_2.launchAndGetExtrasJson(sendOutWardSMSLauncher, sdk_intent);
    }

    /**
     * An OK result goes to handleTokenResult. A cancellation is reported with source 2, then
     * handleSmsResult shows the failure; any other result code is ignored.
     */
    public void handleSendOutwardSmsResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleTokenResult(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 2);
            handleSmsResult(data, "launchSendOutwardSMSActivity");
        }
    }

    /**
     * Entry point for balance requests, which does nothing when user data is incomplete. With
     * remittance enabled it always sends an empty token and ignores the argument. Otherwise a
     * non-empty token is sent, while an empty one hides the overlay and starts the permission and
     * token-screen path, which later calls back here with the new token.
     */
    public final void loadBalance(String token) {
        progressBar.setVisibility(View.VISIBLE);
        boolean isUserDataMissing = DashboardNavigator.isDataIncomplete();
        if (!isUserDataMissing) {
            boolean isRemitFlow = DashboardNavigator.isRemittanceEnabled();
            if (isRemitFlow) {
                DeviceTokenRequest request = b_2.newDeviceTokenRequest("");
                repository.getCasaBalance(request, this);
            } else {
                // Precondition: token must not be null, since isEmpty is called on it without a
                // check.
                if (!token.isEmpty()) {
                    DeviceTokenRequest request = b_2.newDeviceTokenRequest(token);
                    repository.getCasaBalance(request, this);
                } else {
                    progressBar.setVisibility(View.GONE);
                    // Lets handleTokenResult know it should reload the balance once a device token
                    // arrives.
                    isFromCasaBalance = true;
                    fetchCasaBalance();
                }
            }
        }
    }

    /**
     * Permission ladder before the token screen: phone-state and send-SMS first, then SIM binding,
     * then startTokenActivity. The SIM binding request resumes through isFromOutWardSMS, which
     * this path does not set, and isFromCasaBalance stays set so a later token still triggers the
     * reload.
     */
    public final void fetchCasaBalance() {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                    || !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        fetchCasaBalance();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.show(getParentFragmentManager(), "");
            } else {
                boolean hasSimBindingPermission = PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions());
                if (!hasSimBindingPermission) {
                    isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else {
                    startTokenActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same permission ladder as ensureSimBindingReady and ends in the SIM binding sheet
     * from SimBindingScreens, with this fragment as host and a null second argument. It is the
     * default resume point of the shared permission callback.
     */
    public final void startSimBindingFlow() {
        if (PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                && PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            } else {
                SimBindingScreens.showSimBindingSheetForFragment(this,  null);
            }
        } else {
            PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    startSimBindingFlow();
                }

                @Override
                public void onCloseRequested() {

                }
            });
            bottomSheet.setPhonePermissionDisplay();
            bottomSheet.setSMSPermissionDisplay();
            bottomSheet.show(getParentFragmentManager(), "");
        }
    }

    /**
     * Launches GetTokenActivity with the same partner, service and progress-dialog extras as the
     * SMS launch, but with a plain reference number and no SIM slot. The result goes to
     * handleTokenActivityResult.
     */
    public final void startTokenActivity() {
        // The reference number is the current time in milliseconds as decimal text, so each launch
        // gets a new one.
        String partnerRefNumber = System.currentTimeMillis() + "";
        Intent sdk_intent = new Intent(requireActivity(), GetTokenActivity.class);
        sdk_intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        sdk_intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        sdk_intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRefNumber);
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, sdk_intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        sdk_intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        sdk_intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        sdk_request = b_2.launchAndGetExtrasJson(tokenActivityLauncher, sdk_intent);
    }

    /**
     * Works like handleSendOutwardSmsResult but for the token screen, and reports cancellations
     * with source 1.
     */
    public void handleTokenActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleTokenResult(data, "launchTokenActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(this, data, sdk_request, 1);
            handleSmsResult(data, "launchTokenActivity");
        }
    }

    /**
     * Result path keyed by request code. None of the launchers registered in this fragment deliver
     * here, since registered launchers use their own callbacks. Exceptions, such as from views not
     * yet bound, are printed and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            switch (requestCode) {
                // Code 0, which equals REQUEST_CODE_NONE, shows the link state without touching
                // the payment help or the link button.
                case 0:
                    cardViewLinkAccount.setVisibility(View.VISIBLE);
                    tvLinkAccountDetails.setVisibility(View.VISIBLE);
                    btnRetryAccount.setVisibility(View.GONE);
                    cardViewBalance.setVisibility(View.GONE);
                    break;

                // Reloads the balance only when an OK result carries isNTBFlow set to true; in
                // every other case nothing changes.
                case 33:
                    if (resultCode == Activity.RESULT_OK) {
                        if (data != null) {
                            boolean isNtbFlow = data.getBooleanExtra("isNTBFlow", false);
                            if (isNtbFlow) {
                                cardViewLinkAccount.setVisibility(View.GONE);
                                loadBalance(ApplicationData.instance.getOauthToken());
                            }
                        }
                    }
                    break;
                // On OK, isNTBFlow true goes to the MPIN setup flow, and false hides the link card
                // and reloads. Any other result code shows the link state.
                case 28:
                    if (resultCode == Activity.RESULT_OK) {
                        boolean isNtbFlow = data != null && data.getBooleanExtra("isNTBFlow", false);
                        if (isNtbFlow) {
                            startNtbFlow(true);
                        } else {
                            cardViewLinkAccount.setVisibility(View.GONE);
                            loadBalance(ApplicationData.instance.getOauthToken());
                        }
                    } else {
                        cardViewLinkAccount.setVisibility(View.VISIBLE);
                        tvLinkAccountDetails.setVisibility(View.VISIBLE);
                        btnRetryAccount.setVisibility(View.GONE);
                        cardViewBalance.setVisibility(View.GONE);
                    }
                    break;
                // Shows the link state whatever the result code.
                case 29:
                    cardViewLinkAccount.setVisibility(View.VISIBLE);
                    tvLinkAccountDetails.setVisibility(View.VISIBLE);
                    btnRetryAccount.setVisibility(View.GONE);
                    cardViewBalance.setVisibility(View.GONE);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same permission ladder as fetchCasaBalance and ends in the MPIN sheet, passing the
     * flag through unchanged so it comes back in onMpinClosed. The SIM binding request resumes in
     * the shared callback, not here.
     */
    public final void startNtbFlow(boolean isNtbFlow) {
        try {
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions())
                    || !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet bottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        startNtbFlow(isNtbFlow);
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });
                bottomSheet.setPhonePermissionDisplay();
                bottomSheet.setSMSPermissionDisplay();
                bottomSheet.show(getActivity().getSupportFragmentManager(), "");
            } else {
                boolean hasSimBindingPermission = PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions());
                if (!hasSimBindingPermission) {
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                } else {
                    MpinScreenLauncher.showSetMpinSheet(getActivity(), isNtbFlow, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMpinClosed(boolean isNtbFlow) {
        cardViewLinkAccount.setVisibility(View.GONE);
        loadBalance(ApplicationData.instance.getOauthToken());
    }

    /**
     * Failure handler for cancelled SDK results. A null intent shows the generic failure with an
     * empty code. For the token screen, status code DB009 restarts the SMS gate in
     * ensureSimBindingReady and any other code is shown as a failure; for the SMS screen the code
     * is always shown as a failure.
     */
    public void handleSmsResult(Intent data, String tokenType) {
        try {
            if (data == null) {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
                return;
            }
            Bundle extras = data.getExtras();
            SimBindingScreens.logBundle(extras);
            if (tokenType.equals("launchTokenActivity")) {
                String errorMsg = data.getStringExtra("error_msg");
                String statusCode = data.getStringExtra("status_code");
                // A missing status_code extra makes this call throw, and the catch then shows the
                // failure with an empty code.
                if (statusCode.equalsIgnoreCase("DB009")) {
                    ensureSimBindingReady();
                } else {
                    SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                }
            } else if (tokenType.equals("launchSendOutwardSMSActivity")) {
                String statusCode = data.getStringExtra("status_code");
                SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    /**
     * Success handler for SDK results, where a null intent still counts as a failure. Every OK
     * result from the token screen saves device_token into ApplicationData, and the balance is
     * reloaded with it only when the balance path asked. An OK from the SMS screen calls
     * showSmsStatusToast with 2 and reruns fetchCasaBalance, which reaches the token screen once
     * permissions hold.
     */
    public void handleTokenResult(Intent data, String tokenType) {
        try {
            if (data == null) {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
                return;
            }
            Bundle extras = data.getExtras();
            SimBindingScreens.logBundle(extras);
            if (tokenType.equals("launchTokenActivity")) {
                String result = data.getStringExtra("result");
                String statusCode = data.getStringExtra("status_code");
                String deviceToken = data.getStringExtra("device_token");
                String yppReferenceNumber = data.getStringExtra("ypp_reference_number");
                // A missing device_token extra gives null here. If the balance path is waiting and
                // remittance is off, loadBalance then throws on isEmpty, and the catch shows the
                // generic failure.
                ApplicationData.instance.saveOAuthToken(deviceToken);
                // Cleared before the call, so a second token result does not reload the balance
                // again.
                if (isFromCasaBalance) {
                    isFromCasaBalance = false;
                    loadBalance(deviceToken);
                }
            } else if (tokenType.equals("launchSendOutwardSMSActivity")) {
                String result = data.getStringExtra("result");
                String statusCode = data.getStringExtra("status_code");
                e0_2.showSmsStatusToast(2, requireContext());
                // Goes back through the permission ladder instead of opening the token screen
                // directly, so any permission revoked in the meantime is asked for first.
                fetchCasaBalance();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }
}
