/*
 * Shows the authorization consent screen, where the allow button asks the server for consent and
 * opens the returned redirect URL in YesBankWebViewActivity. The result code from that screen
 * decides whether to move on to AccountSetActivity or to the host's error screen. The other button
 * leaves onboarding for the dashboard, choosing the Flutter home or CommonOnBoardingActivity by a
 * remote-config flag. The arguments 'from_etb' and 'requestCode' are read when the view is built,
 * and the request code is forwarded to error handling and the error screen. The fragment is the
 * ApiCallback for its own request, and both callbacks hide the progress overlay that the click
 * shows.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.minimodule.FlutterSdkEntryMiniModuleActivity;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CommonOnBoardingActivity;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.firebase_analytics.RemoteConfigManager;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import consent.ConsentResponse;
import app.binding.AuthorizationConsentBinding;

public class AuthorizationConsentFragment extends Fragment implements View.OnClickListener, ApiCallback {
    private String from = "";
    private AuthorizationConsentBinding binding;
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * AndroidX requires; the callback runs when YesBankWebViewActivity returns.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    try {
                        // Result code 28 continues to AccountSetActivity and closes the host; 29
                        // sends the host to its error screen; any other code, including a cancel,
                        // leaves this screen as it is.
                        if (result.getResultCode() == 28) {
                            Intent intent = new Intent(requireActivity(), AccountSetActivity.class);
                            startActivity(intent);
                            requireActivity().finish();
                        } else if (result.getResultCode() == 29) {
                            // The error screen gets 'from_etb' set to 'etb_failed' plus the
                            // request code from the arguments; the cast requires the host to be
                            // OnboardingMainActivity, and any failure is caught and logged.
                            Bundle bundle = new Bundle();
                            bundle.putString("from_etb", "etb_failed");
                            bundle.putInt("requestCode", mRequestCode);
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("something_went_wrong_screen", bundle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

    private RestRepository repository;
    /**
     * Stays 0 when the argument is absent; it is passed to AppUtils.handleErrorCode for server
     * error codes and to the error screen.
     */
    private int mRequestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = AuthorizationConsentBinding.inflate(inflater, container, false);

        try {
            // Arguments are optional; with none, from stays empty and mRequestCode stays 0.
            if (getArguments() != null) {
                if (getArguments().containsKey("from_etb")) {
                    from = getArguments().getString("from_etb");
                }
                if (getArguments() != null && getArguments().containsKey("requestCode")) {
                    mRequestCode = getArguments().getInt("requestCode", 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            binding.btnAllow.setOnClickListener(this);
            binding.tvGoToDashboard.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.tvGoToDashboard:
                    MixpanelEvents.trackSectionStatus(requireActivity(), "go to dashboard", "AuthorizationConsentFragment", true);
                    // New home dashboard feature toggle
                    Intent intent;
                    // Both branches pass the current activity's launching intent as
                    // 'component_name', add CLEAR_TOP and NEW_TASK, and finish this activity so
                    // the consent screen is not left behind the dashboard.
                    if (RemoteConfigManager.getInstance().isFeatureEnabled(RemoteConfigManager.IS_NEW_HOME_DASHBOARD_ENABLED)) {
                        intent = new Intent(requireActivity(), FlutterSdkEntryMiniModuleActivity.class);
                        intent.putExtra("route", "home_dashboard");
                        intent.putExtra("component_name", getActivity().getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        requireActivity().finish();
                    } else {
                        intent = new Intent(requireActivity(), CommonOnBoardingActivity.class);
                        intent.putExtra("component_name", getActivity().getIntent());
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        requireActivity().finish();
                    }
                    break;
                case R.id.btnAllow:
                    // The overlay stays visible until one of the two ApiCallback methods hides it.
                    binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                    // The fragment itself is the callback; the parsed reply is matched in onError2
                    // under 'v1/get_consent/'.
                    repository.getConsent(this);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorMessage, String apiEndpoint) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            // Only this exact text, in any letter case, maps to the network error code; any other
            // message is shown as the generic error with request code 0.
            if (errorMessage.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, errorMessage);
            } else
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, errorMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String apiEndpoint) {
        try {
            // Only the consent endpoint is handled, and the overlay is hidden inside that case, so
            // a reply for any other endpoint leaves it visible.
            switch (apiEndpoint) {
                case "v1/get_consent/":
                    ConsentResponse response = (ConsentResponse) data;
                    binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                    // The web view opens only when the status is true and a redirect URL is
                    // present; a true status without a URL falls into the error branch.
                    if (response != null && response.getStatus() && response.getData() != null && response.getData().getRedirectUrl() != null) {
                        Intent intent = new Intent(requireActivity(), YesBankWebViewActivity.class);
                        intent.putExtra("redirectUrl", response.getData().getRedirectUrl());
                        intent.putExtra("from", "consent_flow");
                        someActivityResultLauncher.launch(intent);
                    } else {
                        // A server error code is forwarded with this fragment's request code and
                        // the server message; with no code, the generic error is shown with an
                        // empty message.
                        if (response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null) {
                            AppUtils.handleErrorCode(requireActivity(), response.getErrorStatus().getErrorCode(), mRequestCode, response.getMessage());
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
