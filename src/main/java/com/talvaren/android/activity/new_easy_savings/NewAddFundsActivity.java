/*
 * Screen where the user keys in an amount to add funds before moving on to UPI payment. onCreate
 * records the screenFrom origin, attaches AmountInputListener to the keypad, and attaches one
 * click listener to the pay, back and external-transfer buttons. The keypad listener writes amount
 * and button visibility back into this activity. validateAndPay checks the displayed text. When it
 * is valid, the method either starts the permission and SIM-binding flow or logs analytics,
 * reports the activity and opens NewAddViaUpiActivity with the amount and origin.
 */
package com.talvaren.android.activity.new_easy_savings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.yes_bank.TransferFundsExternallyBottomFragment;
import com.talvaren.android.activity.new_onboarding.bottom_sheets.PermissionBottomSheet;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.PermissionUtil;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.JsonObject;

import app.binding.PaymentBinding;

public class NewAddFundsActivity extends BaseActivity implements ApiCallback {

    /**
     * Read and written directly by AmountInputListener, so the keypad listener and validateAndPay
     * act on the same views.
     */
    protected PaymentBinding binding;

    DebouncedClickListener onSingleClickListener;

    CustomNumericKeyBoard.OnNumberPadListener onNumberPadListener;

    protected TransferFundsExternallyBottomFragment transferFundsExternallyBottomFragment = new TransferFundsExternallyBottomFragment();
   private RestRepository repository;
    public static boolean isInvested = false;
    /**
     * Empty by default so the equalsIgnoreCase checks here and in AmountInputListener have a value
     * when no screenFrom extra arrives; only mini_modules turns on the 100000 cap.
     */
    protected String from ="";

    /**
     * Null until the keypad parses a non-blank entry; clearing the entry keeps the previous value.
     */
    protected Double amount;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 28 continues, opening the UPI screen with the same
        // extras validateAndPay sends.
        if (requestCode == 28 &&
                resultCode == RESULT_OK) {
            try {
                startActivity(
                        new Intent(NewAddFundsActivity.this, NewAddViaUpiActivity.class)
                                .putExtra("amount", amount)
                                .putExtra("screenFrom",from)
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty, so results delivered through ApiCallback leave this screen unchanged.
     */
    @Override
    public final void onComplete(String message, String apiTypeDesc) {

    }

    @Override
    public final void onError2(Object error, String apiTypeDesc) {

    }

    @Override
    public final void onBackPressed() {
        // The section event is sent only for launches flagged isFirstTime; the extra defaults to
        // false.
        if (getIntent().getBooleanExtra("isFirstTime", false))
            MixpanelEvents.trackSectionStatus(NewAddFundsActivity.this, "Back_clicked", "BuyingPowerActivity", true);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PaymentBinding.inflate(getLayoutInflater());

        setContentView(binding.getRootView());
        AppDateUtils.applyStatusBarColor(this, R.color.grey_line);
        repository = RestRepository.getInstance();

        try {
            // When the extra is missing, from stays empty and the mini_modules cap stays off.
            if (getIntent() != null && getIntent().getExtras() != null && getIntent().hasExtra("screenFrom")) {
                from = getIntent().getStringExtra("screenFrom");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            onNumberPadListener = new AmountInputListener(this);
            binding.numbericSetPasscode.setOnNumberPadListener(onNumberPadListener);
            binding.numbericSetPasscode.setMaxValue(8);

            onSingleClickListener = new NewAddFundsClickListener(this);

            binding.btnPayNow.setOnClickListener(onSingleClickListener);
            binding.ivBack.setOnClickListener(onSingleClickListener);
            binding.btnTransferFundsExternally.setOnClickListener(onSingleClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Resuming an earlier entry prefills the keypad. This amount extra is read as a String,
        // whereas the amount extras this screen sends are Doubles.
        if (getIntent().getBooleanExtra("continueFromLeft", false)) {
            binding.numbericSetPasscode.setPreText(
                    getIntent().getStringExtra("amount")
            );
        }

    }

    /**
     * The blank and zero checks read the displayed text rather than the amount field. A valid
     * amount then either starts the permission flow or reports the activity and opens the UPI
     * payment screen.
     */
    public final void validateAndPay() {
        boolean isValid = false;
        try {
            // Example: text of just ₹ becomes empty after stripping and shows the enter-amount
            // error.
            if (binding.edAmount.getText().toString().trim().replace("₹", "").equals("")) {
                isValid = false;
                binding.edAmount.setErrorText(getResources().getString(R.string.please_enter_amount_to_proceed));
            } else if (binding.edAmount.getText().trim().replace("₹", "").equals("0")) {
                isValid = false;
                binding.edAmount.setErrorText(getResources().getString(R.string.please_enter_amount_to_proceed));
            } else if (from.equalsIgnoreCase("mini_modules") && amount > 100000.0) {
                isValid = false;
                binding.edAmount.setErrorText(getResources().getString(R.string.upi_limit_message));
                binding.btnPayNow.setVisibility(View.GONE);
                binding.btnTransferFundsExternally.setVisibility(View.VISIBLE);
            } else {
                isValid = true;
            }
        } catch (Exception e) {
            // An exception in the checks leaves isValid false, so nothing further happens.
            e.printStackTrace();
        }

        if (isValid) {
            // Incomplete data sends the user into permissions and SIM binding instead of paying.
            if (DashboardNavigator.isDataIncomplete())
                requestPermissionsAndBind();
            else {
                AnalyticsTracker.sendAmountEvent(this, "transfer", "NewAddFundsActivity", this.amount);
                MixpanelEvents.trackLrsTransfer(this, "NewAddFundsActivity", amount);

                // The body is {activity_type: UPI, data: {amount}} and is sent before the UPI
                // screen is started.
                JsonObject object = new JsonObject();
                object.addProperty("activity_type", "UPI");
                JsonObject bodyObjec = new JsonObject();
                bodyObjec.addProperty("amount", amount);
                object.add("data", bodyObjec);
                getIntent().getBooleanExtra("continueFromLeft", false);
                repository.getUserActivityDetails(this, object);

                startActivity(
                        new Intent(this, NewAddViaUpiActivity.class)
                                .putExtra("amount", amount)
                                .putExtra("screenFrom", from)
                );
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The code is the same static field used when requesting. An empty result array, which
        // Android delivers when a request is interrupted, is ignored.
        if (requestCode == SIM_BINDING_PERMISSIONS && grantResults.length > 0) {
            boolean allGranted = true;
            // Example: two granted results retry the flow, while one denial stops it with no
            // further prompt.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }

            if (allGranted) {
                requestPermissionsAndBind();
            }
        }
    }

    PermissionBottomSheet permissionListBottomSheet;
    /**
     * If hasAnyPermission holds for both the phone-state and SMS sets, this requests the
     * SIM-binding set unless hasAnyPermission already holds for it, in which case the SIM-binding
     * sheet is shown. Otherwise a sheet shows the phone and SMS permission displays, and its grant
     * callback calls this method again.
     */
    public final void requestPermissionsAndBind(){
        try {
            if (PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getPhoneStatePermissions()) &&
                    PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSendSmsPermissions())){
                    if (!PermissionUtil.getInstance().hasAnyPermission(this, PermissionUtil.getInstance().getSimBindingPermissions())) {
                        PermissionUtil.getInstance().requestPermissionsCompat(this, PermissionUtil.getInstance().getSimBindingPermissions(), SIM_BINDING_PERMISSIONS);
                    }else {
                        com.talvaren.android.activity.new_onboarding.SimBinding.SimBindingScreens.showSimBindingSheet(this,null);
                    }

            }else {
                permissionListBottomSheet = new PermissionBottomSheet(new PermissionBottomSheet.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        requestPermissionsAndBind();
                    }

                    @Override
                    public void onCloseRequested() {

                    }
                });

                permissionListBottomSheet.setPhonePermissionDisplay();
                permissionListBottomSheet.setSMSPermissionDisplay();
                permissionListBottomSheet.show(getSupportFragmentManager(), "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and non-final, so changing it alters both the request and the check in
     * onRequestPermissionsResult.
     */
    public static int SIM_BINDING_PERMISSIONS = 500;

}
