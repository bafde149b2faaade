/*
 * Drives an account summary screen: it builds the view binding, shows the customer id, and
 * requests the account balance, then a mini statement, then account details through
 * RestRepository, with replies coming back through the ApiCallback methods keyed by endpoint path.
 * When a request needs a device token that is not at hand, control goes through a chain of
 * permission checks to a token activity and, on one status code, to an outward SMS activity. Those
 * activities report back through launchers registered in onCreate. Boolean origin flags are set
 * just before a permission request or token launch and cleared when consumed, and they tell the
 * shared callbacks which fetch or check to resume. The visibility of the register card, balance
 * area, retry rows and MPIN card is reset by several methods along these paths.
 */
package com.talvaren.android.activity.profile.accounts;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.l_2;
import androidx.appcompat.widget.k_2;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;
import androidx.media3.extractor.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.NumberFormatUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.DataStreamHolder;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.common_for_app.manager.UserConfigManager;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.data_controls.accounts.TxnDetailsAdapter;
import com.google.android.material.card.MaterialCardView;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import casa.CasaBalanceResponse;
import ministatement.StatementResponse;
import ministatement.Transaction;
import app.bankaccount.AccountResponse;
import apipayload.DeviceTokenRequest;
import app.model.ApiResponse;
import unnamed.BundleUtil;
import app.binding.AccountSummaryBinding;
import app.binding.ProgressOverlayBinding;

import java.util.List;
import java.util.Objects;

/**
 * The fragment is its own ApiCallback for each repository call it makes, the UserConfigManager
 * listener passed by refreshCustId, and the close listener given to
 * SimBindingScreens.showSimBindingSheetForFragment. Responses, config loads and sheet closes
 * therefore all land back on this instance and its binding.
 */
public class BankAccountFragment extends Fragment implements ApiCallback, UserConfigManager.UserConfigListener, SimBindingScreens.SimBindingCloseListener {

    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Assigned only in onCreateView, after every required child view has been found. The callbacks
     * and fetch methods below read it without a null check, so they rely on the view having been
     * created.
     */
    AccountSummaryBinding binding;
    /**
     * Set when checkCasaBalancePermissions asks for SIM binding permissions or when
     * fetchCasaBalance has no token. The permission callback then resumes
     * checkCasaBalancePermissions, and handleSimBindingSuccess clears the flag and retries the
     * balance with the new token. requestSimBindingPermissions clears it so that its own
     * permission result is not routed to the balance path.
     */
    boolean isFromCasaBalance;
    /**
     * Set by fetchMiniStatement when it has no token. handleSimBindingSuccess reads it only after
     * isFromCasaBalance, so when both are set the balance is fetched first and this flag stays set
     * until a later token success.
     */
    boolean isFromMiniStatement;
    /**
     * Set by checkSmsPermissions before it asks for SIM binding permissions. The permission
     * callback checks it before every other flag and clears it whether the grant succeeds or not.
     */
    boolean isFromOutWardSMS = false;
    /**
     * Set by checkMpinPermissions before its permission request. The permission callback checks it
     * after isFromOutWardSMS and clears it on both grant and denial.
     */
    boolean isFromMPin = false;
    /**
     * acc_no and the three fields below are written together in the account-details branch of
     * onError2, each under the same non-null account-number check. They stay null until such a
     * reply arrives.
     */
    String acc_no = null;
    String acc_type = null;
    String ifsc_code = null;
    String bank_name = null;
    /**
     * Set to the RestRepository singleton in onCreate. fetchCasaBalance, fetchMiniStatement and
     * onCreateView send their requests through it, passing this fragment as the callback.
     */
    RestRepository repository;
    /**
     * Both sheet instances are created once, when the fragment object is constructed, not in
     * onCreateView.
     */
    AccountDetailsBottomFragment accountDetailsBottomFragment = new AccountDetailsBottomFragment();
    AccountBalanceInfoBottomSheet accountBalanceInfoBottomFragment = new AccountBalanceInfoBottomSheet();
    /**
     * Registered in onCreate and launched by launchTokenActivity. Its result goes to
     * handleSimBindingSuccess on RESULT_OK and to handleSimBindingError otherwise, tagged with the
     * flow name "launchTokenActivity".
     */
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    /**
     * Registered in onCreate and launched by launchSendOutwardSms. Its results are routed the same
     * way as the token launcher's, tagged "launchSendOutwardSMSActivity".
     */
    private ActivityResultLauncher<Intent> sendOutWardSMSLauncher;

    // Single launcher for multiple permissions
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(
        new ActivityResultContracts.RequestMultiplePermissions(),
        result -> {
            // Receives a map from each requested permission to whether it was granted. The
            // launcher is a field initializer, so it is registered when the fragment object is
            // constructed, before onCreate, which registerForActivityResult permits.
            result.toString();

            // Check if all permissions are granted
            boolean allGranted = true;
            // An empty result map leaves allGranted true, so the resume branch below still runs.
            // With two entries, true then false, the second pass turns allGranted false and it
            // stays false.
            for (Object value : result.values()) {
                Boolean isGranted = (Boolean) value;
                allGranted = (allGranted && isGranted);
            }

            // The origin flags decide which check to resume. checkCasaBalancePermissions resumes
            // itself, and any other origin resumes with requestSimBindingPermissions.
            if (allGranted) {
                // Only one branch runs, in the order SMS, MPIN, casa balance, SIM binding. The SMS
                // and MPIN flags are cleared before their check re-runs, so a later grant is not
                // routed back to them. isFromCasaBalance is left set for handleSimBindingSuccess
                // to consume after the token arrives.
                if (isFromOutWardSMS) {

                    isFromOutWardSMS = false;
                    checkSmsPermissions();

                } else if (isFromMPin) {
                    isFromMPin = false;
                    checkMpinPermissions();
                } else if (isFromCasaBalance) {
                    checkCasaBalancePermissions();
                } else {
                    // Any grant with no origin flag set, including one started by
                    // requestSimBindingPermissions (which clears isFromCasaBalance first), resumes
                    // the SIM binding path.
                    requestSimBindingPermissions();
                }
            } else {
                // On denial the SMS and MPIN flags are cleared, but isFromCasaBalance and
                // isFromMiniStatement keep their values. No check is resumed, so the screen stays
                // as it was.
                isFromOutWardSMS = false;
                isFromMPin = false;
            }
        }
    );

    /**
     * Starts the outward SMS activity for the chosen SIM slot. The result comes back through
     * sendOutWardSMSLauncher, which is registered in onCreate, so this must not run before
     * onCreate. The e0_2.showSmsStatusToast(1, ...) call here is paired with e0_2.showSmsStatusToast(2, ...) when this flow reports
     * success.
     */
    public static void launchSendOutwardSms(BankAccountFragment fragment, int simSlot) {
        // Shows the first of the paired status toasts before the activity starts.
        // fragment.requireContext() throws if the fragment is not attached, and nothing here
        // catches that.
        e0_2.showSmsStatusToast(1, fragment.requireContext());
        // The intent carries the same key, encryption key, service name and progress-dialog extras
        // as launchTokenActivity. The differences are the SIM slot extra and how the reference and
        // mobile number are filled.
        Intent intent = new Intent(fragment.requireActivity(), SendOutwardSMSActivity.class);
        intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        // The slot chosen in the consent sheet is passed as decimal text, so slot 1 becomes "1".
        intent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        // k_2.putTimestampedExtra is handed the intent and the partner-reference key.
        // launchTokenActivity instead writes System.currentTimeMillis() under that key itself.
        k_2.putTimestampedExtra(new StringBuilder(""), intent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        // l_2.putEncryptedPhoneNumber gets ApplicationData.instance and the mobile-number key,
        // while launchTokenActivity puts getMobileNumber() directly.
        l_2.putEncryptedPhoneNumber(ApplicationData.instance, intent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        // The progress-dialog flag is the string "false" rather than a boolean extra, the same as
        // in launchTokenActivity.
        intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // sendOutWardSMSLauncher is private, so this static method reaches it through the fragment
        // argument. A null launcher, before onCreate, throws here.
        fragment.sendOutWardSMSLauncher.launch(intent);
    }

    /**
     * Makes the customer-id row visible and fills it from the stored user config. It assumes the
     * config and its data are non-null, which refreshCustId checks before calling. Any exception
     * is only printed.
     */
    public final void showCustId() {
        try {
            binding.clCustId.setVisibility(View.VISIBLE);
            if (ApplicationData.instance.getUserConfigResponse().getData().getCustomerId() != null) {
                // The text is the customer id exactly as the config returns it. Nothing here
                // strips characters, so a value like "000123" is shown unchanged.
                String custIdWithoutLeadingZeros = ApplicationData.instance
                    .getUserConfigResponse().getData().getCustomerId();
                binding.txnCustId.setText(custIdWithoutLeadingZeros);
            } else {
                // A missing id shows a dash, but the row stays visible.
                binding.txnCustId.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for the customer-id row, called from onCreateView and onUserConfigLoaded. With
     * config and data present it draws the row. With no config it asks UserConfigManager to check
     * the config, passing this fragment as listener. A config whose data is null does neither, so
     * the row stays hidden as onCreateView set it.
     */
    public final void refreshCustId() {
        try {
            if (ApplicationData.instance.getUserConfigResponse() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData() != null) {
                    showCustId();
                }
            } else {
                // This closes the loop with onUserConfigLoaded: a loaded config that passes that
                // method's checks comes back here and takes the branch above.
                UserConfigManager.getInstance().checkUserConfigAndTerms(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onClose after the SIM binding sheet closes, to redraw the top of the screen from
     * DashboardNavigator without making any request. Incomplete data shows only the register card.
     * Otherwise the balance area is shown in its retry state, with the amount hidden, until a
     * later fetch fills it.
     */
    public final void updateRegisterState() {
        // The same incomplete-data test is used by fetchCasaBalance, handleSimBindingError and
        // onCreateView, so they all agree on when the register card replaces the balance area.
        if (DashboardNavigator.isDataIncomplete()) {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            binding.cvRegister.setVisibility(View.VISIBLE);
            binding.clLinkedAccount.setVisibility(View.GONE);
            binding.cvMpin.setVisibility(View.GONE);
        } else {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            binding.txnAmount.setVisibility(View.GONE);
            binding.llHoldNetBalance.setVisibility(View.GONE);
            binding.llRetry.setVisibility(View.VISIBLE);
            binding.clAmount.setVisibility(View.VISIBLE);
            binding.clLinkedAccount.setVisibility(View.VISIBLE);
            binding.cvRegister.setVisibility(View.GONE);

            // The MPIN card appears only when the remote flag is on. Its text switches to
            // reset_mpin_required when isMpinSetOrRestricted is true. The same block appears in
            // onActivityResult and onCreateView.
            if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {

                binding.cvMpin.setVisibility(View.VISIBLE);

                if (DashboardNavigator.isMpinSetOrRestricted()) {

                    binding.txvMpin.setText(getResources().getString(R.string.reset_mpin_required));
                }
            }
        }
    }



    /**
     * Reaches the SIM binding sheet only after three permission groups pass. If the phone-state or
     * send-SMS group is missing, a PermissionBottomSheet explains them and re-enters this method
     * on grant. If only the SIM binding group is missing, the system request goes through
     * requestPermissionLauncher. With all groups present, SimBindingScreens shows its sheet with
     * this fragment as close listener.
     */
    public final void requestSimBindingPermissions() {
        try {

            // hasAnyPermission is called once for each group, and both calls must return true to
            // skip the explanation sheet.
            if (PermissionUtil.getInstance()
                .hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                PermissionUtil.getInstance()
                    .hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())
            ) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    // Cleared so the shared permission callback reaches its final branch and
                    // returns here instead of going to checkCasaBalancePermissions. If
                    // isFromOutWardSMS or isFromMPin were still set, those branches would run
                    // first.
                    isFromCasaBalance = false;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                    return;
                }
                // Closing that sheet ends in onClose, which redraws the layout through
                // updateRegisterState.
                SimBindingScreens.showSimBindingSheetForFragment(this, this);
                return;
            }

            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    requestSimBindingPermissions();
                }

                // Closing the explanation sheet does nothing, so the flow stops without changing
                // any flag or view.
                @Override
                public void onCloseRequested() {

                }
            });

            // Both display setters run before show, so the sheet presents the phone and SMS
            // permissions together.
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A config load failure leaves the customer-id row as it is.
     */
    @Override
    public void onUserConfigError() {
    }

    /**
     * Receives a response object for one of three endpoint paths and updates the screen for it.
     * The first switch maps the path to an index, and an unknown path keeps -1, so nothing
     * happens. Each branch hides the progress overlay, then casts obj to the matching type. Any
     * exception, including a failed cast, is caught and printed.
     */
    @Override
    public void onError2(Object obj, String url) {
        try {
            int i = -1;
            switch (url) {
                case "v3/get_casa_balance/":
                    i = 0;
                    break;
                case "v2/get_mini_statement/":
                    i = 1;
                    break;
                case "v1/user_account_details/":
                    i = 2;
                    break;
            }
            switch (i) {
                case 0: {

                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    // Casting a null obj succeeds, and the null then reaches the final else, which
                    // shows the retry state.
                    CasaBalanceResponse response = (CasaBalanceResponse) obj;
                    if (response != null && response.getStatus() != null) {

                        if (response.getErrorStatus() != null && response.getErrorStatus().getCode() != null) {
                            // Success needs a data object with a non-null balance plus the success
                            // code. The branch then fills the three amounts and chains into
                            // fetchMiniStatement, so the statement request follows the balance
                            // reply.
                            if (response.getData() != null && response.getData().getBalance() != null && response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                                // Each amount goes through Double.valueOf and
                                // NumberFormatUtils.formatTwoDecimals and is prefixed with the
                                // rupee_symbol string. getActivity() is used directly, so the
                                // fragment is assumed to be attached.
                                binding.txnAmount.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(response.getData().getBalance()))));
                                binding.txnHoldAmount.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(response.getData().getHoldBalance()))));
                                binding.txnNetAmount.setText(getActivity().getString(R.string.rupee_symbol).concat("" + NumberFormatUtils.formatTwoDecimals(Double.valueOf(response.getData().getNetBalance()))));

                                binding.txnAmount.setVisibility(View.VISIBLE);
                                binding.clAmount.setVisibility(View.VISIBLE);
                                binding.llHoldNetBalance.setVisibility(View.VISIBLE);
                                binding.llRetry.setVisibility(View.GONE);
                                // The stored token is used here, not the one this request sent.
                                // With remittance enabled, fetchMiniStatement replaces it with an
                                // empty token anyway.
                                fetchMiniStatement(ApplicationData.instance.getOauthToken());
                            } else if (response.getErrorStatus().getCode().equalsIgnoreCase("10022")
                                    || response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && DashboardNavigator.isRemittanceEnabled()) {

                                binding.txnAmount.setVisibility(View.GONE);
                                binding.llHoldNetBalance.setVisibility(View.GONE);
                                binding.llRetry.setVisibility(View.VISIBLE);
                                binding.clAmount.setVisibility(View.VISIBLE);
                                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                                binding.cvRegister.setVisibility(View.GONE);

                                fetchMiniStatement(ApplicationData.instance.getOauthToken());
                            } else if (response.getErrorStatus().getCode().equalsIgnoreCase("10020")) {

                                // Code "10020" swaps the balance area for the register card and
                                // makes no further request.
                                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                                binding.cvRegister.setVisibility(View.VISIBLE);
                                binding.clLinkedAccount.setVisibility(View.GONE);
                            } else if (response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                // For this code, the branch above matches only when remittance is
                                // enabled. Here fetchCasaBalance takes its empty-token path: it
                                // sets isFromCasaBalance and runs checkCasaBalancePermissions,
                                // which leads to a token and then a second balance request.
                                fetchCasaBalance("");
                            } else if (response.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                // A fresh-SIM-binding code sends the user through
                                // requestSimBindingPermissions to the SIM binding sheet.
                                requestSimBindingPermissions();
                            } else {
                                // Any other code shows the retry row with the amount hidden and
                                // requests nothing more.
                                binding.txnAmount.setVisibility(View.GONE);
                                binding.llHoldNetBalance.setVisibility(View.GONE);
                                binding.llRetry.setVisibility(View.VISIBLE);
                                binding.clAmount.setVisibility(View.VISIBLE);
                                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                                binding.cvRegister.setVisibility(View.GONE);

                            }
                        } else {
                            // A missing error status or code gets the same retry layout as an
                            // unknown code.
                            binding.txnAmount.setVisibility(View.GONE);
                            binding.llHoldNetBalance.setVisibility(View.GONE);
                            binding.llRetry.setVisibility(View.VISIBLE);
                            binding.clAmount.setVisibility(View.VISIBLE);
                            binding.clLinkedAccount.setVisibility(View.VISIBLE);
                            binding.cvRegister.setVisibility(View.GONE);

                        }

                    } else {
                        binding.txnAmount.setVisibility(View.GONE);
                        binding.llHoldNetBalance.setVisibility(View.GONE);
                        binding.llRetry.setVisibility(View.VISIBLE);
                        binding.clAmount.setVisibility(View.VISIBLE);
                        binding.clLinkedAccount.setVisibility(View.VISIBLE);
                        binding.cvRegister.setVisibility(View.GONE);

                    }
                    break;
                }

                case 1: {
                    // The mini-statement list is filled only with a true status, the success error
                    // code, data and a non-null transaction list. This branch reads getErrorCode,
                    // where the balance branch reads getCode.
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    StatementResponse statementResponse = (StatementResponse) obj;
                    Objects.toString(obj);
                    if (statementResponse != null) {
                        if (statementResponse.getErrorStatus() != null) {
                            if (statementResponse.getStatus() &&
                                statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) &&
                                statementResponse.getData() != null &&
                                statementResponse.getData().getMiniStatement().getTransactions() != null) {
                                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                                binding.llRetryMiniStatement.setVisibility(View.GONE);
                                List<Transaction> transactions = statementResponse.getData().getMiniStatement().getTransactions();
                                // A new adapter and LinearLayoutManager are set on each successful
                                // reply, so a retry replaces the whole list.
                                TxnDetailsAdapter bankAdapter = new TxnDetailsAdapter(getActivity(), transactions);
                                binding.rvMiniStatement.setLayoutManager(new LinearLayoutManager(getActivity()));
                                binding.rvMiniStatement.setAdapter(bankAdapter);
                            } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase("10020")) {
                                // Code "10020" swaps in the register card here too, as in the
                                // balance branch.
                                binding.cvRegister.setVisibility(View.VISIBLE);
                                binding.clLinkedAccount.setVisibility(View.GONE);
                            } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                                // With remittance disabled, the empty token makes
                                // fetchMiniStatement set isFromMiniStatement and run
                                // checkCasaBalancePermissions. With remittance enabled, it simply
                                // sends the request again.
                                fetchMiniStatement("");
                            } else if (statementResponse.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                                requestSimBindingPermissions();
                            } else {
                                // Other codes keep the linked-account area and show the
                                // mini-statement retry row, whose tap target gets its listener in
                                // onCreateView.
                                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                                binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.clLinkedAccount.setVisibility(View.VISIBLE);
                            binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.clLinkedAccount.setVisibility(View.VISIBLE);
                        binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
                    }
                    break;
                }

                case 2: {
                    // On the success code with data, this branch reveals the view-details link and
                    // stores the account fields. Other codes hide the link. A missing status or
                    // code changes nothing beyond the overlay.
                    binding.progressBar.progressOverlay.setVisibility(View.GONE);
                    AccountResponse accountResponse = (AccountResponse) obj;
                    if (accountResponse != null) {
                        if (accountResponse.getErrorStatus() != null) {
                            if (accountResponse.getErrorStatus().getCode() != null) {
                                if (accountResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE) && accountResponse.getData() != null) {
                                    binding.txvViewAccountDetails.setVisibility(View.VISIBLE);

                                    if (accountResponse.getData().getAccountNumber() != null) {
                                        // All four assignments use the account-number check. A
                                        // reply without an account number therefore leaves all
                                        // four fields unchanged, even if the other values are
                                        // present.
                                        acc_no = accountResponse.getData().getAccountNumber();
                                    }
                                    if (accountResponse.getData().getAccountNumber() != null) {
                                        acc_type = accountResponse.getData().getAccountType();
                                    }
                                    if (accountResponse.getData().getAccountNumber() != null) {
                                        ifsc_code = accountResponse.getData().getIfscCode();
                                    }
                                    if (accountResponse.getData().getAccountNumber() != null) {
                                        bank_name = accountResponse.getData().getBankName();
                                    }

                                } else {
                                    binding.txvViewAccountDetails.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same path-to-index mapping and puts each known endpoint into its fallback state.
     * The balance area goes to retry with the mini statement still requested, the mini statement
     * shows its retry row, and the account-details link is hidden.
     */
    @Override
    public void onComplete(String message, String url) {
        try {
            int i = -1;
            switch (url) {
                case "v3/get_casa_balance/":
                    i = 0;
                    break;
                case "v2/get_mini_statement/":
                    i = 1;
                    break;
                case "v1/user_account_details/":
                    i = 2;
                    break;
            }
            if (i == 0) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                binding.txnAmount.setVisibility(View.GONE);
                binding.llHoldNetBalance.setVisibility(View.GONE);
                binding.llRetry.setVisibility(View.VISIBLE);
                binding.clAmount.setVisibility(View.VISIBLE);
                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                binding.cvRegister.setVisibility(View.GONE);
                // The balance fallback still chains into the statement request, in the same order
                // as the success path.
                fetchMiniStatement(ApplicationData.instance.getOauthToken());
            } else if (i == 1) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                binding.clLinkedAccount.setVisibility(View.VISIBLE);
                binding.llRetryMiniStatement.setVisibility(View.VISIBLE);
            } else if (i == 2) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                binding.txvViewAccountDetails.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls refreshCustId only when the reply has a true status and data and ApplicationData holds
     * a config with data. Otherwise no new check starts, so the exchange with refreshCustId ends.
     */
    @Override
    public void onUserConfigLoaded(ApiResponse response) {
        try {
            if (response != null && response.getStatus() && response.getData() != null
                && ApplicationData.instance.getUserConfigResponse() != null
                && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                refreshCustId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose() {
        // The sheet close only triggers a redraw; no request is made.
        updateRegisterState();
    }

    /**
     * Gets a device token for the balance and statement fetches. It follows the same three-stage
     * permission path as requestSimBindingPermissions but ends by launching the token activity,
     * and it sets isFromCasaBalance before the system request so the permission callback returns
     * here. Every launchTokenActivity call in this class starts here. The method is also reached
     * after an outward SMS success and from both fetch methods.
     */
    public final void checkCasaBalancePermissions() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    // With this flag set, the token success after a grant fetches the balance,
                    // even when the request began in fetchMiniStatement with isFromMiniStatement
                    // set.
                    isFromCasaBalance = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                    return;
                }
                // With all three groups present the token activity starts at once, and
                // isFromCasaBalance keeps whatever value it already had.
                launchTokenActivity();
                return;
            }

            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    // The explanation sheet re-runs this check on grant, so the SIM binding group
                    // is tested next.
                    checkCasaBalancePermissions();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the SIM-slot consent sheet that opens the outward SMS flow. The sheet is marked
     * non-cancelable. Its continue callback passes the chosen slot to launchSendOutwardSms, whose
     * result lands in handleSimBindingSuccess or handleSimBindingError.
     */
    public final void showSmsConsentSheet() {
        FilterBottomSheet phoneConsentSheet = new FilterBottomSheet();

        if (phoneConsentSheet.isAdded()) {
            return;
        }
        phoneConsentSheet.setCancelable(false);
        // BundleUtil.showWithBundle is given the sheet, the activity's fragment manager and the
        // viewType pair. It returns the Bundle that the keys below are added to before
        // setArguments.
        Bundle bundle = BundleUtil.showWithBundle(phoneConsentSheet, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", "");
        bundle.putBoolean("is_from_outward_sms", true);
        phoneConsentSheet.setArguments(bundle);
        // the chosen SIM slot starts the outward SMS flow
        phoneConsentSheet.setOnContinueBottomSheetListener(simSlot -> launchSendOutwardSms(this, simSlot));
        try {
            // The cancel handler is empty, so dismissing the sheet leaves every flag and view
            // unchanged.
            phoneConsentSheet.setOnCancelClickListener(new Runnable() {
                @Override
                public void run() {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and launches the token request with a new reference and the user's mobile number. A
     * missing user config throws inside the try, so nothing is launched and the exception is only
     * printed.
     */
    public final void launchTokenActivity() {
        try {
            // The reference is the current millisecond time as decimal text, so 123456 ms gives
            // "123456".
            String partnerRef = System.currentTimeMillis() + "";
            Intent intent = new Intent(requireActivity(), GetTokenActivity.class);

            intent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
            intent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
            intent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, partnerRef);
            intent.putExtra(OAuthConstants.OAUTH_MOBILE_NUMBER, ApplicationData.instance.getUserConfigResponse().getData().getMobileNumber());
            intent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
            intent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");

            // tokenActivityLauncher is null until onCreate has run, so a call before then throws
            // and is caught below.
            tokenActivityLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A result path separate from the launchers registered in onCreate. Only request codes 28 and
     * 33 are handled; any other code only reaches super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // For request code 28 the overlay is hidden. RESULT_OK records the SIM binding status
            // in DataStreamHolder, shows the MPIN card if enabled and fetches the balance with the
            // stored token. Any other result shows the register card.
            if (requestCode == 28) {
                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                if (resultCode == Activity.RESULT_OK) {
                    DataStreamHolder.getInstance().setSimBindingStatus(true);
                    binding.cvRegister.setVisibility(View.GONE);

                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {

                        binding.cvMpin.setVisibility(View.VISIBLE);

                        if (DashboardNavigator.isMpinSetOrRestricted()) {

                            binding.txvMpin.setText(getResources().getString(R.string.reset_mpin_required));
                        }
                    }
                    // If the stored token is empty and remittance is disabled, this fetch starts
                    // the token flow again through checkCasaBalancePermissions.
                    fetchCasaBalance(ApplicationData.instance.getOauthToken());
                } else {
                    binding.cvRegister.setVisibility(View.VISIBLE);
                    binding.clLinkedAccount.setVisibility(View.GONE);
                }
            } else if (requestCode == 33) {
                // For request code 33, only RESULT_OK changes the MPIN text to
                // reset_mpin_required.
                if (resultCode == Activity.RESULT_OK) {
                    binding.txvMpin.setText(getResources().getString(R.string.reset_mpin_required));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing, not even show the overlay, when DashboardNavigator reports incomplete data.
     * With remittance enabled it sends an empty device token whatever the argument. Otherwise a
     * non-empty token is sent, and an empty one sets isFromCasaBalance and runs
     * checkCasaBalancePermissions, so the token result calls this method again with the new token.
     * With remittance disabled, a null token throws at isEmpty, and the exception is printed after
     * the overlay has become visible.
     */
    public final void fetchCasaBalance(String deviceToken) {
        try {
            if (!DashboardNavigator.isDataIncomplete()) {
                binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                if (DashboardNavigator.isRemittanceEnabled()) {
                    DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                    deviceTokenRequest.setDeviceToken("");
                    repository.getCasaBalance(deviceTokenRequest, this);
                } else if (!deviceToken.isEmpty()) {
                    DeviceTokenRequest deviceTokenRequest2 = new DeviceTokenRequest();
                    deviceTokenRequest2.setDeviceToken(deviceToken);
                    repository.getCasaBalance(deviceTokenRequest2, this);
                } else {
                    // handleSimBindingSuccess reads this flag before isFromMiniStatement and
                    // passes the saved token back here.
                    isFromCasaBalance = true;
                    checkCasaBalancePermissions();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the mini statement and reveals the recent-transactions card. Unlike
     * fetchCasaBalance, it has no incomplete-data check. The token rules match fetchCasaBalance,
     * except that an empty token sets isFromMiniStatement before checkCasaBalancePermissions.
     */
    public final void fetchMiniStatement(String deviceToken) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
            binding.cvRecentTrans.setVisibility(View.VISIBLE);
            if (DashboardNavigator.isRemittanceEnabled()) {
                DeviceTokenRequest deviceTokenRequest = new DeviceTokenRequest();
                deviceTokenRequest.setDeviceToken("");
                repository.getMiniStatement(deviceTokenRequest, this);
            } else if (!deviceToken.isEmpty()) {
                DeviceTokenRequest deviceTokenRequest2 = new DeviceTokenRequest();
                deviceTokenRequest2.setDeviceToken(deviceToken);
                repository.getMiniStatement(deviceTokenRequest2, this);
            } else {
                // If checkCasaBalancePermissions launches the token activity without a permission
                // prompt, and isFromCasaBalance was not already set, the token result resumes this
                // method. A prompt sets isFromCasaBalance, which sends the balance first.
                isFromMiniStatement = true;
                checkCasaBalancePermissions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a non-OK result from either launcher, with flow set to the tag fixed in onCreate. A
     * null intent or any exception shows the SimBindingScreens failure with an empty status code.
     * Otherwise the extras are logged. For the token flow, status "DB009" starts the outward SMS
     * path through checkSmsPermissions instead of reporting failure. Any other status resets the
     * layout and shows the failure with that code.
     */
    public final void handleSimBindingError(Intent intent, String flow) {


        try {
            if (intent != null) {


                // Extras are logged before any branching, for both flows.
                SimBindingScreens.logBundle(intent.getExtras());


                if (flow.equals("launchTokenActivity")) {
                    intent.getStringExtra("error_msg");
                    String statusCode = intent.getStringExtra("status_code");

                    // A missing status_code makes equalsIgnoreCase throw on null. The catch below
                    // then shows the failure with an empty code.
                    if (statusCode.equalsIgnoreCase("DB009")) {

                        checkSmsPermissions();

                    } else {

                        // The fallback layout depends on DashboardNavigator. Incomplete data shows
                        // only the register card; otherwise the balance area is left in its retry
                        // state.
                        if (DashboardNavigator.isDataIncomplete()) {
                            binding.cvRegister.setVisibility(View.VISIBLE);
                            binding.clLinkedAccount.setVisibility(View.GONE);
                        } else {
                            binding.txnAmount.setVisibility(View.GONE);
                            binding.llHoldNetBalance.setVisibility(View.GONE);
                            binding.llRetry.setVisibility(View.VISIBLE);
                            binding.clAmount.setVisibility(View.VISIBLE);
                            binding.clLinkedAccount.setVisibility(View.VISIBLE);
                            binding.cvRegister.setVisibility(View.GONE);
                        }

                        // The failure is shown with the status code exactly as the token activity
                        // returned it.
                        SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                    }
                } else if (flow.equals("launchSendOutwardSMSActivity")) {
                    //handle outward sms errors
                    String statusCode = intent.getStringExtra("status_code");

                    // The outward SMS flow has no special status. It gets the same layout reset
                    // and failure display as the token errors.
                    if (DashboardNavigator.isDataIncomplete()) {
                        binding.cvRegister.setVisibility(View.VISIBLE);
                        binding.clLinkedAccount.setVisibility(View.GONE);
                    } else {
                        binding.txnAmount.setVisibility(View.GONE);
                        binding.llHoldNetBalance.setVisibility(View.GONE);
                        binding.llRetry.setVisibility(View.VISIBLE);
                        binding.clAmount.setVisibility(View.VISIBLE);
                        binding.clLinkedAccount.setVisibility(View.VISIBLE);
                        binding.cvRegister.setVisibility(View.GONE);
                    }

                    SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                }

            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a null status code, ends with the same generic failure as a
            // null intent.
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }


    /**
     * Handles RESULT_OK from either launcher. For the token flow it saves the device_token extra
     * through ApplicationData.saveOAuthToken and resumes the fetch that asked for it, balance
     * first; if neither flag is set, the token is saved and nothing is fetched. For the outward
     * SMS flow it shows the second status toast and restarts checkCasaBalancePermissions to get a
     * token. A null intent or an exception shows the generic failure.
     */
    public final void handleSimBindingSuccess(Intent intent, String flow) {


        try {
            if (intent != null) {

                SimBindingScreens.logBundle(intent.getExtras());


                if (flow.equals("launchTokenActivity")) {

                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");
                    String oAuthToken = intent.getStringExtra("device_token");
                    intent.getStringExtra("ypp_reference_number");
                    // The token is saved and also passed straight to the resumed fetch as its
                    // argument.
                    ApplicationData.instance.saveOAuthToken(oAuthToken);


                    // Example: fetchMiniStatement("") sets isFromMiniStatement, and
                    // checkCasaBalancePermissions needs a permission, so it sets
                    // isFromCasaBalance. The grant launches the token activity, and this branch
                    // fetches the balance. That balance success then requests the statement with
                    // the stored token, while isFromMiniStatement stays set.
                    if (isFromCasaBalance) {
                        isFromCasaBalance = false;
                        fetchCasaBalance(oAuthToken);
                    } else if (isFromMiniStatement) {
                        isFromMiniStatement = false;
                        // The statement fetch gets the new token directly. With remittance
                        // enabled, fetchMiniStatement replaces it with an empty token.
                        fetchMiniStatement(oAuthToken);
                    }
                } else if (flow.equals("launchSendOutwardSMSActivity")) {

                    intent.getStringExtra("result");
                    intent.getStringExtra("status_code");

                    e0_2.showSmsStatusToast(2, requireContext());

                    // Going back through the permission check keeps it in front of the token
                    // launch. With all groups present, the check goes straight to
                    // launchTokenActivity.
                    checkCasaBalancePermissions();


                }
            } else {
                SimBindingScreens.showSimBindingFailure(requireActivity(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            SimBindingScreens.showSimBindingFailure(requireActivity(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The repository is set before the restart check, so the fetch methods find it even when
        // the restart branch runs.
        repository = RestRepository.getInstance();

        try {
            // No return follows AppUtils.restartApp, so both launchers below are registered even
            // on the restart path.
            if (ApplicationData.instance.getUserConfigResponse() == null && getActivity() != null) {
                AppUtils.restartApp(getActivity());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered here during onCreate, which the AndroidX result API allows.
        // launchTokenActivity and launchSendOutwardSms need these fields set before they run.
        tokenActivityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only RESULT_OK counts as success. A cancel or any other code goes to
                // handleSimBindingError, and a null data intent there shows the generic failure.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    handleSimBindingSuccess(result.getData(), "launchTokenActivity");
                } else {
                    handleSimBindingError(result.getData(), "launchTokenActivity");
                }
            }
        );

        sendOutWardSMSLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    handleSimBindingSuccess(result.getData(), "launchSendOutwardSMSActivity");
                } else {
                    handleSimBindingError(result.getData(), "launchSendOutwardSMSActivity");
                }

            });

    }


    /**
     * Inflates the layout and looks up each child by id in a fixed order, building
     * AccountSummaryBinding only when every one is found. i is set to each id just before its
     * lookup. If a view is missing, the nested ifs fall through and the NullPointerException at
     * the end names that id. For example, a layout without cvCopy gives a message ending in the
     * resource name of R.id.cvCopy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_yes_bank2, viewGroup, false);
        int i = R.id.btnRegister;
        CustomMaterialButton btnRegister = (CustomMaterialButton) b_2.findChildViewById(view, R.id.btnRegister);
        if (btnRegister != null) {
            i = R.id.clAmount;
            ConstraintLayout clAmount = (ConstraintLayout) b_2.findChildViewById(view, R.id.clAmount);
            if (clAmount != null) {
                i = R.id.clCustId;
                ConstraintLayout clCustId = (ConstraintLayout) b_2.findChildViewById(view, R.id.clCustId);
                if (clCustId != null) {
                    i = R.id.clLinkedAccount;
                    ConstraintLayout clLinkedAccount = (ConstraintLayout) b_2.findChildViewById(view, R.id.clLinkedAccount);
                    if (clLinkedAccount != null) {
                        i = R.id.cvCopy;
                        CardView cvCopy = (CardView) b_2.findChildViewById(view, R.id.cvCopy);
                        if (cvCopy != null) {
                            i = R.id.cvHoldNetBalance;
                            MaterialCardView cvHoldNetBalance = (MaterialCardView) b_2.findChildViewById(view, R.id.cvHoldNetBalance);
                            if (cvHoldNetBalance != null) {
                                i = R.id.cvInfo;
                                CardView cvInfo = (CardView) b_2.findChildViewById(view, R.id.cvInfo);
                                if (cvInfo != null) {
                                    i = R.id.cvMpin;
                                    MaterialCardView cvMpin = (MaterialCardView) b_2.findChildViewById(view, R.id.cvMpin);
                                    if (cvMpin != null) {
                                        i = R.id.cvRecentTrans;
                                        MaterialCardView cvRecentTrans = (MaterialCardView) b_2.findChildViewById(view, R.id.cvRecentTrans);
                                        if (cvRecentTrans != null) {
                                            i = R.id.cvRegister;
                                            MaterialCardView cvRegister = (MaterialCardView) b_2.findChildViewById(view, R.id.cvRegister);
                                            if (cvRegister != null) {
                                                i = R.id.imgAccountLink;
                                                ImageView imgAccountLink = (ImageView) b_2.findChildViewById(view, R.id.imgAccountLink);
                                                if (imgAccountLink != null) {
                                                    i = R.id.imgMpin;
                                                    ImageView imgMpin = (ImageView) b_2.findChildViewById(view, R.id.imgMpin);
                                                    if (imgMpin != null) {
                                                        i = R.id.imgMpinIcon;
                                                        ImageView imgMpinIcon = (ImageView) b_2.findChildViewById(view, R.id.imgMpinIcon);
                                                        if (imgMpinIcon != null) {
                                                            i = R.id.lable_powered_by;
                                                            TextView lablePoweredBy = (TextView) b_2.findChildViewById(view, R.id.lable_powered_by);
                                                            if (lablePoweredBy != null) {
                                                                i = R.id.llHoldNetBalance;
                                                                LinearLayout llHoldNetBalance = (LinearLayout) b_2.findChildViewById(view, R.id.llHoldNetBalance);
                                                                if (llHoldNetBalance != null) {
                                                                    i = R.id.ll_powered_by;
                                                                    LinearLayout llPoweredBy = (LinearLayout) b_2.findChildViewById(view, R.id.ll_powered_by);
                                                                    if (llPoweredBy != null) {
                                                                        i = R.id.llRetry;
                                                                        LinearLayout llRetry = (LinearLayout) b_2.findChildViewById(view, R.id.llRetry);
                                                                        if (llRetry != null) {
                                                                            i = R.id.llRetryMiniStatement;
                                                                            LinearLayout llRetryMiniStatement = (LinearLayout) b_2.findChildViewById(view, R.id.llRetryMiniStatement);
                                                                            if (llRetryMiniStatement != null) {
                                                                                i = R.id.progressBar;
                                                                                View progressBar = b_2.findChildViewById(view, R.id.progressBar);
                                                                                if (progressBar != null) {
                                                                                    // The progress child is wrapped in its own
                                                                                    // ProgressOverlayBinding, which is why callers reach
                                                                                    // the overlay as
                                                                                    // binding.progressBar.progressOverlay.
                                                                                    ProgressOverlayBinding bind = ProgressOverlayBinding.bind(progressBar);
                                                                                    i = R.id.rvMiniStatement;
                                                                                    RecyclerView rvMiniStatement = (RecyclerView) b_2.findChildViewById(view, R.id.rvMiniStatement);
                                                                                    if (rvMiniStatement != null) {
                                                                                        i = R.id.txnAmount;
                                                                                        TextView txnAmount = (TextView) b_2.findChildViewById(view, R.id.txnAmount);
                                                                                        if (txnAmount != null) {
                                                                                            i = R.id.txnCustId;
                                                                                            TextView txnCustId = (TextView) b_2.findChildViewById(view, R.id.txnCustId);
                                                                                            if (txnCustId != null) {
                                                                                                i = R.id.txnHoldAmount;
                                                                                                TextView txnHoldAmount = (TextView) b_2.findChildViewById(view, R.id.txnHoldAmount);
                                                                                                if (txnHoldAmount != null) {
                                                                                                    i = R.id.txnLabelAmount;
                                                                                                    TextView txnLabelAmount = (TextView) b_2.findChildViewById(view, R.id.txnLabelAmount);
                                                                                                    if (txnLabelAmount != null) {
                                                                                                        i = R.id.txnLabelHoldBalance;
                                                                                                        TextView txnLabelHoldBalance = (TextView) b_2.findChildViewById(view, R.id.txnLabelHoldBalance);
                                                                                                        if (txnLabelHoldBalance != null) {
                                                                                                            i = R.id.txnLabelNetBalance;
                                                                                                            TextView txnLabelNetBalance = (TextView) b_2.findChildViewById(view, R.id.txnLabelNetBalance);
                                                                                                            if (txnLabelNetBalance != null) {
                                                                                                                i = R.id.txnNetAmount;
                                                                                                                TextView txnNetAmount = (TextView) b_2.findChildViewById(view, R.id.txnNetAmount);
                                                                                                                if (txnNetAmount != null) {
                                                                                                                    i = R.id.txvDesc;
                                                                                                                    TextView txvDesc = (TextView) b_2.findChildViewById(view, R.id.txvDesc);
                                                                                                                    if (txvDesc != null) {
                                                                                                                        i = R.id.txvLabelCustId;
                                                                                                                        TextView txvLabelCustId = (TextView) b_2.findChildViewById(view, R.id.txvLabelCustId);
                                                                                                                        if (txvLabelCustId != null) {
                                                                                                                            i = R.id.txvLableMiniStatement;
                                                                                                                            TextView txvLableMiniStatement = (TextView) b_2.findChildViewById(view, R.id.txvLableMiniStatement);
                                                                                                                            if (txvLableMiniStatement != null) {
                                                                                                                                i = R.id.txvMpin;
                                                                                                                                TextView txvMpin = (TextView) b_2.findChildViewById(view, R.id.txvMpin);
                                                                                                                                if (txvMpin != null) {
                                                                                                                                    i = R.id.txvRetry;
                                                                                                                                    TextView txvRetry = (TextView) b_2.findChildViewById(view, R.id.txvRetry);
                                                                                                                                    if (txvRetry != null) {
                                                                                                                                        i = R.id.txvRetryMiniStatement;
                                                                                                                                        TextView txvRetryMiniStatement = (TextView) b_2.findChildViewById(view, R.id.txvRetryMiniStatement);
                                                                                                                                        if (txvRetryMiniStatement != null) {
                                                                                                                                            i = R.id.txvTitle;
                                                                                                                                            TextView txvTitle = (TextView) b_2.findChildViewById(view, R.id.txvTitle);
                                                                                                                                            if (txvTitle != null) {
                                                                                                                                                i = R.id.txvViewAccountDetails;
                                                                                                                                                TextView txvViewAccountDetails = (TextView) b_2.findChildViewById(view, R.id.txvViewAccountDetails);
                                                                                                                                                if (txvViewAccountDetails != null) {
                                                                                                                                                    i = R.id.view;
                                                                                                                                                    View view2 = b_2.findChildViewById(view, R.id.view);
                                                                                                                                                    if (view2 != null) {
                                                                                                                                                        // The root view is cast to ConstraintLayout, so the
                                                                                                                                                        // layout's top element must be one.
                                                                                                                                                        binding = new AccountSummaryBinding((ConstraintLayout) view, btnRegister, clAmount, clCustId, clLinkedAccount, cvCopy, cvHoldNetBalance, cvInfo, cvMpin, cvRecentTrans, cvRegister, imgAccountLink, imgMpin, imgMpinIcon, lablePoweredBy, llHoldNetBalance, llPoweredBy, llRetry, llRetryMiniStatement, bind, rvMiniStatement, txnAmount, txnCustId, txnHoldAmount, txnLabelAmount, txnLabelHoldBalance, txnLabelNetBalance, txnNetAmount, txvDesc, txvLabelCustId, txvLableMiniStatement, txvMpin, txvRetry, txvRetryMiniStatement, txvTitle, txvViewAccountDetails, view2);
                                                                                                                                                        // The customer-id, balance, linked-account and
                                                                                                                                                        // recent-transactions areas and the view-details
                                                                                                                                                        // link start hidden. refreshCustId and the response
                                                                                                                                                        // handlers reveal them later.
                                                                                                                                                        binding.clCustId.setVisibility(View.GONE);
                                                                                                                                                        binding.clAmount.setVisibility(View.GONE);
                                                                                                                                                        binding.clLinkedAccount.setVisibility(View.GONE);
                                                                                                                                                        binding.cvRecentTrans.setVisibility(View.GONE);
                                                                                                                                                        binding.txvViewAccountDetails.setVisibility(View.GONE);

                                                                                                                                                        // Runs before the balance request, so the
                                                                                                                                                        // customer-id row can show while the balance is
                                                                                                                                                        // loading or the config check is pending.
                                                                                                                                                        refreshCustId();
                                                                                                                                                        try {
                                                                                                                                                            // The overlay is shown first and hidden again at
                                                                                                                                                            // once for incomplete data, which shows the register
                                                                                                                                                            // card and hides the MPIN card. Complete data sets
                                                                                                                                                            // up the MPIN card and starts fetchCasaBalance.
                                                                                                                                                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                                                                                                                                            if (DashboardNavigator.isDataIncomplete()) {
                                                                                                                                                                binding.progressBar.progressOverlay.setVisibility(View.GONE);
                                                                                                                                                                binding.cvRegister.setVisibility(View.VISIBLE);
                                                                                                                                                                binding.clLinkedAccount.setVisibility(View.GONE);
                                                                                                                                                                binding.cvMpin.setVisibility(View.GONE);
                                                                                                                                                            } else {

                                                                                                                                                                if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.MPIN_ENABLED)) {

                                                                                                                                                                    binding.cvMpin.setVisibility(View.VISIBLE);

                                                                                                                                                                    if (DashboardNavigator.isMpinSetOrRestricted()) {
                                                                                                                                                                        binding.txvMpin.setText(getResources().getString(R.string.reset_mpin_required));
                                                                                                                                                                    }
                                                                                                                                                                }


                                                                                                                                                                binding.cvRegister.setVisibility(View.GONE);
                                                                                                                                                                // The stored token may be empty, and
                                                                                                                                                                // fetchCasaBalance then decides between sending the
                                                                                                                                                                // request and starting the token flow.
                                                                                                                                                                fetchCasaBalance(ApplicationData.instance.getOauthToken());
                                                                                                                                                            }
                                                                                                                                                        } catch (Exception e) {
                                                                                                                                                            e.printStackTrace();
                                                                                                                                                        }
                                                                                                                                                        // The account-details request is separate from the
                                                                                                                                                        // balance chain and is sent only when
                                                                                                                                                        // DashboardNavigator.isKycFlagSet is true for
                                                                                                                                                        // "oauth". Its reply reaches onError2 or onComplete
                                                                                                                                                        // under the user_account_details path.
                                                                                                                                                        if (DashboardNavigator.isKycFlagSet("oauth")) {
                                                                                                                                                            binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
                                                                                                                                                            repository.getUserAccountDetails(this);
                                                                                                                                                        }
                                                                                                                                                        // Each click handler is a listener class constructed
                                                                                                                                                        // with this fragment. The MPIN card gets
                                                                                                                                                        // RefreshListener, and txvRetry and
                                                                                                                                                        // txvRetryMiniStatement are the tap targets of the
                                                                                                                                                        // two retry rows.
                                                                                                                                                        binding.btnRegister.setOnClickListener(new LinkAccountListener(this));
                                                                                                                                                        binding.txvRetryMiniStatement.setOnClickListener(new RetryMiniStatementListener(this));
                                                                                                                                                        binding.txvRetry.setOnClickListener(new RetryListener(this));
                                                                                                                                                        binding.cvCopy.setOnClickListener(new CopyCustomerIdListener(this));
                                                                                                                                                        binding.txvViewAccountDetails.setOnClickListener(new ShowAccountDetailsListener(this));
                                                                                                                                                        binding.cvInfo.setOnClickListener(new ShowAccountBalanceInfoListener(this));
                                                                                                                                                        binding.cvMpin.setOnClickListener(new RefreshListener(this));
                                                                                                                                                        return binding.getRoot();
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null. getResourceName turns the last id stored
        // in i into the name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Checks the same three permission groups as the other checks, for the MPIN path. Missing
     * phone or SMS permissions bring up the explanation sheet, whose grant re-runs this method.
     */
    public final void checkMpinPermissions() {
        try {
            if (PermissionUtil.getInstance()
                .hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                PermissionUtil.getInstance()
                    .hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())
            ) {
                // When the SIM binding group is missing, isFromMPin is set and the system request
                // is made. The permission callback clears the flag and calls this method again.
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    isFromMPin = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                }
                return;
            }

            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    checkMpinPermissions();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check in front of the outward SMS consent sheet, reached from handleSimBindingError on
     * status "DB009", from the permission callback and from its own explanation sheet. It uses the
     * same three stages as the other checks and sets isFromOutWardSMS before the system request,
     * so a grant comes back here.
     */
    public final void checkSmsPermissions() {
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                    isFromOutWardSMS = true;
                    PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                    return;
                }
                // With every group present the consent sheet opens, and its continue callback
                // starts launchSendOutwardSms.
                showSmsConsentSheet();
                return;
            }

            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {

                    checkSmsPermissions();
                }

                @Override
                public void onCloseRequested() {

                }
            });

            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getParentFragmentManager(), "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
