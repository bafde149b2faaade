package com.talvaren.android.activity.new_onboarding.signin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.BaseActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppDateUtils;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.PasscodeSetBinding2;
import app.binding.ProgressOverlayBinding;
import app.error.ErrorResponse;
import app.passcode2.PasscodeRequest;
import compat.ColorUtils;

/**
 * Second step of passcode setup in the sign-in flow, started by SetPasscodeActivity with the
 * first entry in the "passcode" extra and the origin in "fromScreen". ConfirmPasscodeKeyListener
 * compares the second entry and, if they match, sends both to "v2/setup_passcode/".
 */
public class ConfirmPasscodeActivity extends BaseActivity implements ApiCallback {

    private PasscodeSetBinding2 binding;
    private RestRepository repository;
    private String fromScreen;
    /**
     * Stays empty when the "passcode" extra is missing, so no entry can match it.
     */
    private String passcode = "";
    /**
     * Counts full four-digit attempts. It goes back to 0 only after the third mismatch.
     */
    private int retryPasscodeCount = 0;

    public static PasscodeSetBinding2 getBinding(ConfirmPasscodeActivity activity) {
        return activity.binding;
    }

    public static RestRepository getRepository(ConfirmPasscodeActivity activity) {
        return activity.repository;
    }

    public static int getRetryPasscodeCount(ConfirmPasscodeActivity activity) {
        return activity.retryPasscodeCount;
    }

    public static void setRetryPasscodeCount(ConfirmPasscodeActivity activity, int retryPasscodeCount) {
        activity.retryPasscodeCount = retryPasscodeCount;
    }

    // Compares the keypad entry with the first entry. A mismatch shows the error and clears the
    // keypad; the third mismatch resets the count and goes back to choose the passcode again.
    public static boolean isPasscodeMatching(ConfirmPasscodeActivity activity) {
        try {
            if (!activity.passcode.equals(activity.binding.numbericSetPasscode.getText())) {
                activity.binding.tvError.setVisibility(View.VISIBLE);
                activity.binding.cardEditText.setStrokeColor(ColorUtils.getColor(activity, R.color.red));
                activity.binding.numbericSetPasscode.clear();
                if (activity.retryPasscodeCount == 3) {
                    activity.retryPasscodeCount = 0;
                    activity.onBackPressed();
                }
                return false;
            }
            return true;
        } catch (Exception e) {
            // A failed comparison blocks the request, so an unchecked pair is never sent.
            e.printStackTrace();
            return false;
        }
    }

    public static JsonObject buildSetPasscodeRequest(ConfirmPasscodeActivity activity) {
        try {
            PasscodeRequest passcodeRequest = new PasscodeRequest();
            passcodeRequest.setPasscode(activity.passcode);
            passcodeRequest.setConfirmPasscode(activity.binding.numbericSetPasscode.getText());
            passcodeRequest.setDeviceId(androidx.datastore.preferences.b_2.getAndroidId());
            return (JsonObject) new Gson().toJsonTree(passcodeRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        View view = getLayoutInflater().inflate(R.layout.activity_confirm_passcode, null, false);
        binding = new PasscodeSetBinding2(
                (TextView) view.findViewById(R.id.tvError),
                (TextView) view.findViewById(R.id.tvPassCode),
                (TextView) view.findViewById(R.id.tvSignUpDesc),
                (TextView) view.findViewById(R.id.tvSignUpHeader),
                (ConstraintLayout) view,
                (CustomNumericKeyBoard) view.findViewById(R.id.numbericSetPasscode),
                (CustomPassCode) view.findViewById(R.id.passcodeSet),
                ProgressOverlayBinding.bind(view.findViewById(R.id.progressBar)),
                (MaterialCardView) view.findViewById(R.id.cardEditText));
        AppDateUtils.applyStatusBarColor(this, R.color.bg_F6F6F9);
        try {
            if (getIntent() != null) {
                if (getIntent().getStringExtra("fromScreen") != null) {
                    fromScreen = getIntent().getStringExtra("fromScreen");
                }
                if (getIntent().getStringExtra("passcode") != null) {
                    passcode = getIntent().getStringExtra("passcode");
                }
            }
            binding.numbericSetPasscode.setOnNumberPadListener(new ConfirmPasscodeKeyListener(this));
            // Entry is capped at 4 digits, the length ConfirmPasscodeKeyListener waits for.
            binding.numbericSetPasscode.setMaxValue(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(binding.getRoot());
    }

    /**
     * Success and failure of the passcode call both arrive here. Success needs status true plus a
     * code equal to AppUtils.SUCCESS_CODE, ignoring case; the passcode is then set, so the user
     * goes on to the passcode sign-in screen, as ConfirmOtpActivity does for a user whose
     * passcode is already set.
     */
    @Override
    public void onError2(Object callResponse, String requestCode) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            switch (requestCode) {
                case "v2/setup_passcode/":
                    ErrorResponse errorResponse = (ErrorResponse) callResponse;
                    if (errorResponse != null && errorResponse.isStatus() && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null && errorResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        AnalyticsTracker.sendStatusEvent(this, "set passcode", "ConfirmPasscodeActivity", true, "");
                        MixpanelEvents.trackErrorDetails(this, "set passcode", "ConfirmPasscodeActivity", true, errorResponse.getMessage(), errorResponse.getErrorStatus().getCode());
                        Intent intent = new Intent(this, PasscodeCodeActivity.class);
                        intent.putExtra("fromScreen", fromScreen);
                        intent.putExtra("biometrics", false);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else if (errorResponse != null && errorResponse.getErrorStatus() != null && "10252".equals(errorResponse.getErrorStatus().getCode())) {
                        Intent intent = new Intent(this, ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "passcode_device_id");
                        startActivity(intent);
                        AppUtils.handleErrorCode(this, errorResponse.getErrorStatus().getCode(), 0, errorResponse.getMessage());
                    } else if (errorResponse != null && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null) {
                        MixpanelEvents.trackErrorDetails(this, "set passcode", "ConfirmPasscodeActivity", false, errorResponse.getMessage(), errorResponse.getErrorStatus().getCode());
                        AppUtils.handleErrorCode(this, errorResponse.getErrorStatus().getCode(), 0, errorResponse.getMessage());
                    } else {
                        AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String requestCode) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            AppUtils.handleErrorCode(this, AppUtils.SOMETHING_ERROR_CODE, 0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
