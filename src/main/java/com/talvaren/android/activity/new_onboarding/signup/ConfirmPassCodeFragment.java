/*
 * Second step of passcode setup: the user re-enters a four-digit passcode on a custom number pad,
 * and the entry is compared with the code passed in from the previous screen. A match is sent to
 * the onboarding passcode endpoint through the shared RestRepository, which answers through the
 * ApiCallback methods. onError2 receives the parsed response keyed by the request path. onComplete
 * only clears the progress overlay and shows a generic error. A successful response marks the
 * setup_passcode step done and asks the hosting OnboardingMainActivity for the next screen, so the
 * fragment must be hosted by that activity.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.ConfirmationMessageCard;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.PasscodeSetBinding;
import app.error.ErrorResponse;
import app.passcode2.PasscodeRequest;
import compat.ColorUtils;

public class ConfirmPassCodeFragment extends Fragment implements ApiCallback {

    PasscodeSetBinding binding;
    RestRepository repository;

    /**
     * Passcode chosen on the previous screen, read from the "code" argument. It stays empty when
     * no argument arrives, and then no four-digit entry can ever match it.
     */
    String code = "";
    /**
     * Counts every four-digit submission, matching ones included, and goes back to zero only when
     * a mismatch brings it to 3. For example, three wrong entries give 1, 2, 3, and the third
     * resets it and leaves the screen.
     */
    int retryPasscodeCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        // Argument reading is wrapped so that a bad bundle leaves code empty instead of stopping
        // creation.
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("code")) {
                    code = getArguments().getString("code");
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = PasscodeSetBinding.inflate(inflater, container, false);
        try {
            binding.numbericSetPasscode.setOnNumberPadListener(onNumberPadListener);
            // Caps the pad at four digits, which matches the length check in the listener.
            binding.numbericSetPasscode.setMaxValue(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRootView();
    }



    /**
     * Runs on every key press with the full current entry; only a complete four-digit entry
     * triggers validation.
     */
    CustomNumericKeyBoard.OnNumberPadListener onNumberPadListener = new CustomNumericKeyBoard.OnNumberPadListener() {
        @Override
        public void onNumberChanged(String number) {
            // Keeps the dot indicator in step with the number of digits typed so far.
            binding.passcodeSet.setPasscodeLength(number.length());

            if (number.length() == 4) {
                // Clears any earlier error styling before the new entry is checked.
                binding.tvError.setVisibility(View.GONE);
                binding.cardEditText.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.border_0461E5));

                boolean isOk = true;
                retryPasscodeCount = retryPasscodeCount + 1;
                try {
                    // Compares the stored code with the pad's own text rather than the callback
                    // argument. On a mismatch the pad is cleared so the user starts the entry
                    // over.
                    if (!code.equals(binding.numbericSetPasscode.getText())) {
                        binding.tvError.setVisibility(View.VISIBLE);
                        binding.cardEditText.setStrokeColor(ColorUtils.getColor(requireActivity(), R.color.red));
                        binding.numbericSetPasscode.clear();
                        isOk = false;

                        // After the third mismatch the counter resets and the activity's back
                        // action returns the user to the previous step.
                        if (retryPasscodeCount == 3) {
                            retryPasscodeCount = 0;
                            requireActivity().onBackPressed();
                        }

                    }
                } catch (Exception ex) {
                    isOk = false;
                    ex.printStackTrace();
                }

                if (isOk) {
                    // The overlay stays visible until one of the ApiCallback methods hides it.
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);

                    JsonObject requestBody;
                    try {
                        String deviceId = androidx.datastore.preferences.b_2.getAndroidId();
                        PasscodeRequest passcodeRequest = new PasscodeRequest();
                        passcodeRequest.setPasscode(code);
                        passcodeRequest.setConfirmPasscode(binding.numbericSetPasscode.getText());
                        passcodeRequest.setDeviceId(deviceId);
                        requestBody = (JsonObject) new Gson().toJsonTree(passcodeRequest);
                    } catch (Exception e) {
                        // If building the body throws, the body comes from the fallback call
                        // instead, and the request is still sent.
                        requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
                    }
                    // The path string doubles as the request code that onError2 switches on, so it
                    // must match the case label exactly.
                    repository.executeRequest("v2/setup_passcode/", ConfirmPassCodeFragment.this, repository.apiInterfaceOnBoarding.setupPasscode(ApplicationData.instance.getAccessToken(), requestBody));
                }

            }
        }
    };



    @Override
    public void onError2(Object callResponse, String requestCode) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (requestCode) {
                case "v2/setup_passcode/":
                    ErrorResponse errorResponse = (ErrorResponse) callResponse;
                    // Success needs the status flag plus an error-status code equal to
                    // AppUtils.SUCCESS_CODE. Each null check guards the getter that follows it.
                    if (errorResponse != null && errorResponse.isStatus() && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null && errorResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {

                        AnalyticsTracker.sendStatusEvent(requireActivity(), "set passcode", "ConfirmPassCodeFragment", true, "");
                        MixpanelEvents.trackErrorDetails(requireActivity(), "set passcode", "ConfirmPassCodeFragment", true, errorResponse.getMessage(),errorResponse.getErrorStatus().getCode());

                        OnboardingMainActivity.markStepCompleted("setup_passcode");
                        ((OnboardingMainActivity) requireActivity()).routeToNextScreen(false);
                    } else if (errorResponse != null && errorResponse.getErrorStatus() != null && "10252".equals(errorResponse.getErrorStatus().getCode())) {
                        // Code 10252 gets its own path: a ConfirmationMessageCard screen is opened
                        // with viewType passcode_device_id, and then the shared error-code
                        // handling runs as well.
                        Intent intent = new Intent(getActivity(), ConfirmationMessageCard.class);
                        intent.putExtra("viewType", "passcode_device_id");
                        startActivity(intent);
                        AppUtils.handleErrorCode(requireActivity(), errorResponse.getErrorStatus().getCode(), 0, errorResponse.getMessage());
                    } else if (errorResponse!=null&&errorResponse.getErrorStatus()!=null && errorResponse.getErrorStatus().getCode()!=null) {
                        MixpanelEvents.trackErrorDetails(requireActivity(), "set passcode", "ConfirmPassCodeFragment", false, errorResponse.getMessage(), errorResponse.getErrorStatus().getCode());
                        AppUtils.handleErrorCode(requireActivity(), errorResponse.getErrorStatus().getCode(), 0, errorResponse.getMessage());
                    } else {
                        // Fallback when the response or its code is missing: empty strings are
                        // logged in place of absent values, and the generic error code is shown.
                        MixpanelEvents.trackErrorDetails(requireActivity(), "set passcode", "ConfirmPassCodeFragment", false, errorResponse != null ? errorResponse.getMessage() : "", errorResponse != null && errorResponse.getErrorStatus() != null ? errorResponse.getErrorStatus().getCode() : "");
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0,"");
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
            // Whatever message arrives, this only hides the overlay and shows the generic error
            // code; the request code is not consulted.
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0,"");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
