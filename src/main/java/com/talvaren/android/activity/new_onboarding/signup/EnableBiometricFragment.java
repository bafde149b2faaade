/*
 * Offers biometric login during onboarding: the main button checks device support and launches
 * BiometricsActivity, and the skip link moves straight on. When BiometricsActivity returns result
 * code 2812, the fragment posts an enable flag to the set_biometric_security endpoint through the
 * shared RestRepository. The response arrives in onError2, keyed by that path. A positive response
 * stores the enabled state in preferences and in the cached user data before routing onward.
 * onComplete only hides the progress overlay and shows a network or generic error, and both
 * routing paths assume the host is OnboardingMainActivity.
 */
package com.talvaren.android.activity.new_onboarding.signup;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.onboarding.BiometricsActivity;
import com.talvaren.android.common_for_app.AnalyticsTracker;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.BiometricSettingRequest;
import com.talvaren.android.response_pojoUtility.api_response_pojo.MessageOnlyResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import androidx.activity.result.contract.ActivityResultContracts;
import app.binding.SignUpBinding4;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public class EnableBiometricFragment extends Fragment implements ApiCallback {

    SignUpBinding4 binding;
    RestRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = SignUpBinding4.inflate(inflater, container, false);

        try {
            // Both views share one listener, which tells them apart by view id.
            binding.buttonSignUp.setOnClickListener(onSingleClickListener);
            binding.tvSkip.setOnClickListener(onSingleClickListener);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRootView();
    }

    DebouncedClickListener onSingleClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            try {
                if (v.getId() == R.id.buttonSignUp) {

                    // The enable tap is logged as a success event before the availability check,
                    // so it is recorded even on an unsupported device.
                    MixpanelEvents.trackErrorDetails(requireActivity(), "enable biometric", "EnableBiometricFragment", true, "","");

                    String status = AppUtils.checkBiometricAvailability(requireActivity());
                    // Only an empty status string from checkBiometricAvailability counts as
                    // available; any other text shows the incompatibility toast and launches
                    // nothing.
                    if (status.equalsIgnoreCase("")) {
                        Intent intent = new Intent(getActivity(), BiometricsActivity.class);
                        intent.putExtra("from", "settings");
                        startActivityIntent.launch(intent);
                    } else {
                        Toast.makeText(requireActivity(), "It appears that your device is incompatible or biometric is disabled.", Toast.LENGTH_SHORT).show();
                    }
                } else if (v.getId() == R.id.tvSkip) {

                    // Skip sends two analytics events and routes with true, while the successful
                    // enable path routes with false.
                    AnalyticsTracker.sendStatusEvent(requireActivity(), "skip for now", "EnableBiometricFragment", true, "");
                    MixpanelEvents.trackSectionStatus(requireActivity(), "skip for now", "EnableBiometricFragment", true);

                    ((OnboardingMainActivity) requireActivity()).routeToNextScreen(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    };


    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment reaches CREATED; registering later, for example inside the click
     * handler, would throw.
     */
    ActivityResultLauncher<Intent> startActivityIntent = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only result code 2812 counts as a finished enrollment. Any other code,
                    // including a cancel, shows the generic toast and sends no request.
                    if (result.getResultCode() == 2812) {
                        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);

                        JsonObject requestBody;
                        try {
                            BiometricSettingRequest biometricSettingRequest = new BiometricSettingRequest();
                            biometricSettingRequest.setEnableBiometric(true);
                            requestBody = (JsonObject) new Gson().toJsonTree(biometricSettingRequest);
                        } catch (Exception e) {
                            requestBody = androidx.activity.b_2.printStackTraceAndNewJson(e);
                        }
                        // The path string is also the request code checked in onError2, so both
                        // must stay identical.
                        repository.executeRequest("v1/set_biometric_security", EnableBiometricFragment.this, repository.apiInterface.setBiometricSecurity(ApplicationData.instance.getAccessToken(), requestBody));
                    } else {
                        Toast.makeText(requireActivity(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }

                }
            });


    @Override
    public void onError2(Object callResponse, String requestCode) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);

            // Matched case-insensitively against the path used in executeRequest; other request
            // codes only get the overlay hidden.
            if (requestCode.equalsIgnoreCase("v1/set_biometric_security")) {
                MessageOnlyResponse otpResponse = (MessageOnlyResponse) callResponse;

                // Only a non-null response with a true status turns biometrics on locally.
                if (otpResponse != null && otpResponse.getStatus()) {
                    try {
                        // isAdded guards the toast because getContext can return null once the
                        // fragment is detached.
                        if (this.isAdded()) {
                            if (otpResponse.getMessage() != null) {
                                Toast.makeText(getContext(), otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        // Both the stored preference and the cached user data are set to true
                        // before routing, so a later read of either one sees biometrics enabled.
                        PrefsUtil.putPref(getActivity(), Boolean.TRUE, PrefKeys.IS_BIO_METRIC_ENABLED);
                        ApplicationData.instance.getUserConfigResponse().getUserData().setBiometric(true);

                        ((OnboardingMainActivity) requireActivity()).routeToNextScreen(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Shows the server message when a response exists, otherwise the generic error
                    // string.
                    Toast.makeText(requireActivity(), otpResponse != null ? otpResponse.getMessage() : getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onComplete(String message, String requestCode) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            // This exact text, ignoring case, selects the network error code; any other message
            // falls back to the generic code with an empty message.
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0,"");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
