/*
 * Shows a bottom sheet that fetches the user's casa balance and, when no usable device token
 * exists, runs a permission and SDK flow to get one first. A balance request goes out through
 * RestRepository with this fragment as its callback, and onError2 reads the CasaBalanceResponse.
 * Some error codes show a toast, a new-device-token code refetches with an empty token, a
 * fresh-SIM-binding code starts SIM binding, and a successful response dismisses the sheet.
 * Getting a token passes through phone-state and SMS permissions, then SIM binding permissions,
 * then GetTokenActivity, whose result comes back through an activity result launcher. The flags
 * isFromCasaBalance and isFromOutWardSMS carry state across these asynchronous callbacks, and
 * sdkRequest keeps the last SDK request for failure reports.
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
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.SimBinding.OAuthConstants;
import com.talvaren.android.activity.new_onboarding.SimBinding.SdkErrorReporter;
import com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.FilterBottomSheet;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pritavan.ypp.sdk.GetTokenActivity;
import com.pritavan.ypp.sdk.SendOutwardSMSActivity;

import apipayload.DeviceTokenRequest;
import casa.CasaBalanceResponse;
import unnamed.FragmentBundles;

import java.util.Map;

public class FundingBuyingPowerDialog extends BottomSheetDialogFragment implements ApiCallback {

    private Context context;
    /**
     * Overlay made visible by fetchCasaBalance and hidden again by the result and error paths that
     * end the request.
     */
    private FrameLayout progressBarBalance;
    private RestRepository repository;
    /**
     * Set when the token flow was entered to fetch the balance; handleActivitySuccess clears it
     * and retries fetchCasaBalance with the new token.
     */
    boolean isFromCasaBalance;
    private ImageView close;
    /**
     * Read from the fragment arguments in onCreateView; stays false when the key is absent.
     */
    private boolean casaBalanceNull = false;
    /**
     * Set before the SIM binding permission request made from checkOutwardSmsPermissions, so
     * onPermissionsResult routes back there instead of to checkSimBindingPermissions.
     */
    boolean isFromOutWardSMS = false;
    private ActivityResultLauncher<Intent> tokenActivityLauncher;
    private ActivityResultLauncher<Intent> sendOutWardSmsLauncher;
    /**
     * Extras of the last SDK intent launched, kept so a cancelled result can be reported together
     * with the request that produced it; each launch overwrites it.
     */
    com.google.gson.JsonObject sdkRequest;

    /**
     * Root layout of the sheet; its height sizes the bottom sheet in onDialogShown.
     */
    private ConstraintLayout constraintMainFundingBuyingPower;
    private AppCompatButton buttonCheckYESBankBal;

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener runs after the dialog is shown, when the content view has been laid out and
        // has a real height.
        dialog.setOnShowListener(dialogInterface -> onDialogShown(this, dialogInterface));
        return dialog;
    }

    // Sizes the sheet to its content and expands it once shown.
    public static void onDialogShown(FundingBuyingPowerDialog dialog, DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        try {
            // If this container is missing or of another type, the following calls throw and the
            // catch leaves the sheet at its default size and state.
            FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The sheet is made exactly as tall as the laid-out content, for example a 900 px
            // layout gives a 900 px sheet.
            int height = dialog.constraintMainFundingBuyingPower.getHeight();
            if (layoutParams != null) {
                layoutParams.height = height;
            }
            bottomSheet.setLayoutParams(layoutParams);
            // Expanding skips the collapsed peek state, so the whole sized content is visible at
            // once.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetStateCallback2(dialog, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both SDK result launchers are registered here because activity result registrations must
     * happen before the fragment is started; a failure in this block is only printed.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
            context = requireActivity();
            repository = RestRepository.getInstance();
            // GetTokenActivity results go to onTokenActivityResult.
            tokenActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onTokenActivityResult(this, result));
            // SendOutwardSMSActivity results go to onSendOutwardSmsResult.
            sendOutWardSmsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSendOutwardSmsResult(this, result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_funding_buying_power_dialog_bottom, container, false);
        // Arguments are optional; without them or without the key, casaBalanceNull keeps its false
        // default.
        if (getArguments() != null) {
            if (getArguments().containsKey("casaBalanceNull")) {
                casaBalanceNull = getArguments().getBoolean("casaBalanceNull");
            }
        }

        // View lookups and listener wiring are guarded so a missing id only prints the error and
        // the inflated view is still returned.
        try {

            close = view.findViewById(R.id.im_close);
            close.setOnClickListener(new DismissClickListener2(this));
            progressBarBalance = view.findViewById(R.id.progress_overlay);

            constraintMainFundingBuyingPower = view.findViewById(R.id.constraint_main_funding_buying_power);

            buttonCheckYESBankBal = view.findViewById(R.id.btnCheckYesBankBalance);

            buttonCheckYESBankBal.setOnClickListener(new FundingLinkClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Handles request codes 0, 28 and 29 only; any other code gets just the super call.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 0 hides the overlay and dismisses regardless of resultCode.
            case 0:
                try {
                    progressBarBalance.setVisibility(View.GONE);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    // If dismiss throws, the overlay is still hidden so it is not left covering
                    // the sheet.
                    progressBarBalance.setVisibility(View.GONE);
                }
                break;
            case 28:
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        dismiss();
                        break;
                    } else {
                        progressBarBalance.setVisibility(View.GONE);
                    }
                    // For request 28 the error toast and the dismiss call after it run only when
                    // resultCode is not RESULT_OK.
                    Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarBalance.setVisibility(View.GONE);
                }
                break;

            // Code 29 is always treated as a failure, whatever the resultCode.
            case 29:
                try {
                    progressBarBalance.setVisibility(View.GONE);
                    Toast.makeText(requireActivity(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    progressBarBalance.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Runs the token flow in three stages and stops at the first unmet one: phone-state and SMS
     * permissions through a PermissionBottomSheet whose grant callback re-runs this method, SIM
     * binding permissions through requestPermissionLauncher, then GetTokenActivity. Exceptions are
     * only printed.
     */
    public final void checkPermissionsAndRequestToken() {
        try {
            // Either permission group missing is enough to show the sheet, which is set up to ask
            // for both.
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                    !PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
                PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkPermissionsAndRequestToken();
                    }

                    // Closing the permission sheet ends the flow with no further step.
                    @Override
                    public void onCloseRequested() {
                    }
                });
                permissionBottomSheet.setPhonePermissionDisplay();
                permissionBottomSheet.setSMSPermissionDisplay();
                permissionBottomSheet.show(getChildFragmentManager(), "");
                return;
            }
            if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
                // Marks the flow as balance driven before the system prompt; the prompt's result
                // reaches onPermissionsResult, which, with isFromOutWardSMS false, continues in
                // checkSimBindingPermissions rather than here.
                isFromCasaBalance = true;
                PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
                return;
            }
            launchGetTokenActivity();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts GetTokenActivity with the partner keys, a reference number built from the current
     * time in milliseconds, the encrypted mobile number and the service name; the result returns
     * through tokenActivityLauncher to onTokenActivityResult.
     */
    public final void launchGetTokenActivity() {
        String refNum = "" + System.currentTimeMillis();
        Intent getTokenIntent = new Intent(requireActivity(), GetTokenActivity.class);
        getTokenIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        getTokenIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        getTokenIntent.putExtra(OAuthConstants.OAUTH_PARTNER_REF_NUMBER, refNum);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, getTokenIntent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        getTokenIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        getTokenIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // Keeps the request for the failure report made in onTokenActivityResult.
        sdkRequest = androidx.activity.b_2.launchAndGetExtrasJson(tokenActivityLauncher, getTokenIntent);
    }

    /**
     * Requests the casa balance, or starts the token flow when a token is needed but absent. With
     * remittance enabled the request goes out with an empty token; otherwise currentToken is used
     * and must not be null, since isEmpty is called on it. An empty token sets isFromCasaBalance,
     * so once a token arrives handleActivitySuccess calls back here with it.
     */
    public final void fetchCasaBalance(String currentToken) {
        // Nothing happens, not even the overlay, when DashboardNavigator reports incomplete data.
        if (DashboardNavigator.isDataIncomplete()) return;
        progressBarBalance.setVisibility(View.VISIBLE);

        if (DashboardNavigator.isRemittanceEnabled()) {
            DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest("");
            // This fragment is the ApiCallback, so the result comes back to onError2 or
            // onComplete.
            repository.getCasaBalance(deviceTokenRequest, this);
        } else {
            if (!currentToken.isEmpty()) {
                DeviceTokenRequest deviceTokenRequest = androidx.activity.b_2.newDeviceTokenRequest(currentToken);
                repository.getCasaBalance(deviceTokenRequest, this);
            } else {
                isFromCasaBalance = true;
                checkPermissionsAndRequestToken();
            }
        }
    }

    /**
     * Turns a cancelled SDK result into the next step. For the token activity, status code DB009
     * starts the outward SMS flow and any other code shows the SIM binding failure screen with
     * that code; for the outward SMS activity every code goes to the failure screen. Null data or
     * any exception, such as a missing status_code extra, shows the failure screen with an empty
     * code.
     */
    public final void handleActivityError(Intent data, String fromWhere) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (fromWhere.equals("launchTokenActivity")) {
                    data.getStringExtra("error_msg");
                    String statusCode = data.getStringExtra("status_code");
                    if(statusCode.equalsIgnoreCase("DB009")) {
                        checkOutwardSmsPermissions();
                    } else {
                        SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
                    }

                } else if (fromWhere.equals("launchSendOutwardSMSActivity")) {
                    String statusCode = data.getStringExtra("status_code");
                    SimBindingScreens.showSimBindingFailure(requireActivity(), statusCode);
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
     * Handles a successful SDK result. For the token activity the device_token extra is saved and,
     * if the flow started from fetchCasaBalance, the balance is fetched with it. For the outward
     * SMS activity a status toast is shown and the token flow re-run, since the outward SMS is the
     * step taken after code DB009 on the way to a token.
     */
    public final void handleActivitySuccess(Intent data, String fromWhere) {
        try {
            if (data != null) {
                SimBindingScreens.logBundle(data.getExtras());
                if (fromWhere.equals("launchTokenActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    String currentToken = data.getStringExtra("device_token");
                    data.getStringExtra("ypp_reference_number");
                    ApplicationData.instance.saveOAuthToken(currentToken);
                    if (isFromCasaBalance) {
                        // Clearing before fetching keeps a later token result from triggering
                        // another fetch.
                        isFromCasaBalance = false;
                        fetchCasaBalance(currentToken);
                    }

                } else if (fromWhere.equals("launchSendOutwardSMSActivity")) {
                    data.getStringExtra("result");
                    data.getStringExtra("status_code");
                    androidx.media3.extractor.e0_2.showSmsStatusToast(2, requireContext());
                    checkPermissionsAndRequestToken();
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
     * Routes the GetTokenActivity result by code: RESULT_OK to handleActivitySuccess,
     * RESULT_CANCELED to a failure report with 1 as its last argument plus handleActivityError;
     * any other result code is dropped.
     */
    public static void onTokenActivityResult(FundingBuyingPowerDialog dialog, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            dialog.handleActivitySuccess(data, "launchTokenActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(dialog, data, dialog.sdkRequest, 1);
            dialog.handleActivityError(data, "launchTokenActivity");
        }
    }

    /**
     * Same routing for SendOutwardSMSActivity, with 2 as the failure report's last argument.
     */
    public static void onSendOutwardSmsResult(FundingBuyingPowerDialog dialog, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK) {
            dialog.handleActivitySuccess(data, "launchSendOutwardSMSActivity");
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            SdkErrorReporter.reportSdkFailure(dialog, data, dialog.sdkRequest, 2);
            dialog.handleActivityError(data, "launchSendOutwardSMSActivity");
        }
    }

    /**
     * Registered at construction, which satisfies the rule that registration happen before the
     * fragment starts. All three permission requests in this class share it, and isFromOutWardSMS
     * tells their results apart.
     */
    private final ActivityResultLauncher<String[]> requestPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestMultiplePermissions(),
            permissions -> onPermissionsResult(this, permissions)
    );

    /**
     * Continues only when every permission was granted; an empty map counts as granted, and any
     * denial ends the flow silently. Example: {A=true, B=false} folds to false, so nothing runs.
     */
    public static void onPermissionsResult(FundingBuyingPowerDialog dialog, Map<String, Boolean> permissions) {
        permissions.toString();
        boolean allGranted = true;
        for (Boolean isGranted : permissions.values()) {
            allGranted = allGranted && isGranted;
        }
        if (allGranted) {
            // The flag is cleared before re-entering so a later request from another method is not
            // misrouted here.
            if (dialog.isFromOutWardSMS) {
                dialog.isFromOutWardSMS = false;
                dialog.checkOutwardSmsPermissions();
            } else {
                dialog.checkSimBindingPermissions();
            }
        }
    }

    /**
     * Outward SMS flow: the same permission stages as checkPermissionsAndRequestToken, then a
     * non-cancelable FilterBottomSheet set up for SIM selection, whose chosen slot starts
     * SendOutwardSMSActivity.
     */
    public final void checkOutwardSmsPermissions() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkOutwardSmsPermissions();
                }

                @Override
                public void onCloseRequested() {
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            // Marks the pending system permission request so onPermissionsResult returns to this
            // method.
            isFromOutWardSMS = true;
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            return;
        }
        FilterBottomSheet simSheet = new FilterBottomSheet();
        if (simSheet.isAdded()) {
            return;
        }
        simSheet.setCancelable(false);
        Bundle bundle = FragmentBundles.createArguments(simSheet, requireActivity().getSupportFragmentManager(), "viewType", "sim_binding");
        bundle.putString("header", "");
        bundle.putString("content", "");
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", "");
        simSheet.setArguments(bundle);
        // The chosen SIM slot is used to send the outward SMS.
        simSheet.setSimSelectionListener(simSlot -> launchSendOutwardSms(this, simSlot));
    }

    /**
     * Builds the SendOutwardSMSActivity intent much like launchGetTokenActivity, adding the SIM
     * slot as a string (slot 1 becomes "1"). A status toast is shown first, and the result returns
     * through sendOutWardSmsLauncher to onSendOutwardSmsResult.
     */
    public static void launchSendOutwardSms(FundingBuyingPowerDialog dialog, int simSlot) {
        androidx.media3.extractor.e0_2.showSmsStatusToast(1, dialog.requireContext());
        Intent sendSmsIntent = new Intent(dialog.requireActivity(), SendOutwardSMSActivity.class);
        sendSmsIntent.putExtra(OAuthConstants.OAUTH_KEY, OAuthConstants.PARTNER_KEY);
        sendSmsIntent.putExtra(OAuthConstants.OAUTH_ENCRYPTION_KEY, OAuthConstants.PARTNER_ENCRYPTION_KEY);
        sendSmsIntent.putExtra(OAuthConstants.OAUTH_SIM_SLOT, String.valueOf(simSlot));
        androidx.appcompat.widget.k_2.putTimestampedExtra(new StringBuilder(""), sendSmsIntent, OAuthConstants.OAUTH_PARTNER_REF_NUMBER);
        androidx.appcompat.app.l_2.putEncryptedPhoneNumber(ApplicationData.instance, sendSmsIntent, OAuthConstants.OAUTH_MOBILE_NUMBER);
        sendSmsIntent.putExtra(OAuthConstants.OAUTH_SERVICE_NAME, "TPT_BANKING_SERVICES");
        sendSmsIntent.putExtra(OAuthConstants.OAUTH_SHOW_PROGRESS_DIALOG, "false");
        // Replaces sdkRequest with this request's extras for the report in onSendOutwardSmsResult.
        dialog.sdkRequest = androidx.activity.b_2.launchAndGetExtrasJson(dialog.sendOutWardSmsLauncher, sendSmsIntent);
    }

    /**
     * The same permission stages again, ending in the SIM binding sheet. isFromOutWardSMS is left
     * false here, so the system permission result comes back to this method.
     */
    public final void checkSimBindingPermissions() {
        if (!PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getPhoneStatePermissions()) ||
                !PermissionUtil.getInstance().hasAnyPermission(requireActivity(), PermissionUtil.getInstance().getSendSmsPermissions())) {
            PermissionBottomSheet permissionBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    checkSimBindingPermissions();
                }

                @Override
                public void onCloseRequested() {
                }
            });
            permissionBottomSheet.setPhonePermissionDisplay();
            permissionBottomSheet.setSMSPermissionDisplay();
            permissionBottomSheet.show(getChildFragmentManager(), "");
            return;
        }
        if (!PermissionUtil.getInstance().hasAnyPermission(getActivity(), PermissionUtil.getInstance().getSimBindingPermissions())) {
            PermissionUtil.getInstance().requestPermissionsWithLauncher(requireActivity(), PermissionUtil.getInstance().getSimBindingPermissions(), requestPermissionLauncher);
            return;
        }
        SimBindingScreens.showSimBindingSheetForFragment(this, null);
    }

    /**
     * Static accessor for the casaBalanceNull value read from the arguments.
     */
    public static boolean isCasaBalanceNull(FundingBuyingPowerDialog dialog) {
        return dialog.casaBalanceNull;
    }

    /**
     * Handles casa balance responses. The hash case only narrows the switch and the equals check
     * confirms the tag, so any other tag leaves i at -1 and is ignored. All branches, including
     * the success one, are reached only when the response has a non-null error with a non-null
     * code; a null response is ignored.
     */
    @Override
    public final void onError2(Object response, String tag) {
        try {
            int i = -1;
            // Only the casa balance endpoint is handled here.
            switch (tag.hashCode()) {
                case -64514997:
                    if (tag.equals("v3/get_casa_balance/"))
                        i = 0;
                    break;
                default:
                    break;
            }
            if (i == 0 && response != null) {
                // A response of another type throws here and is caught by the outer catch.
                CasaBalanceResponse casaBalanceResponse = (CasaBalanceResponse) response;
                if (casaBalanceResponse.getError() != null && casaBalanceResponse.getError().getCode() != null) {
                    if (casaBalanceResponse.getError().getCode().equalsIgnoreCase("10020")) {
                        progressBarBalance.setVisibility(View.GONE);
                        Toast.makeText(requireActivity(), casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (casaBalanceResponse.getError().getCode().equalsIgnoreCase("10022")
                            || casaBalanceResponse.getError().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN) && DashboardNavigator.isRemittanceEnabled()) {
                        progressBarBalance.setVisibility(View.GONE);
                        Toast.makeText(requireActivity(), casaBalanceResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    } else if (casaBalanceResponse.getError().getCode().equalsIgnoreCase(AppUtils.ERROR_NEW_DEVICE_TOKEN)) {
                        // With remittance off, a new-device-token code refetches with an empty
                        // token, which makes fetchCasaBalance start the token flow; the overlay
                        // stays visible meanwhile.
                        fetchCasaBalance("");
                    } else if (casaBalanceResponse.getError().getCode().equalsIgnoreCase(AppUtils.ERROR_FRESH_SIM_BINDING)) {
                        // A fresh-SIM-binding code skips the token request and goes straight to
                        // the SIM binding permission stages.
                        checkSimBindingPermissions();
                    } else if (casaBalanceResponse.getData() != null && casaBalanceResponse.isSuccess()) {
                        try {
                            progressBarBalance.setVisibility(View.GONE);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Completion callbacks are ignored; every balance outcome is handled in onError2.
     */
    @Override
    public final void onComplete(String message, String tag) {

    }
}
