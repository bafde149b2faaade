/*
 * Shows the quick account setup screen, where the user must tick a terms checkbox before
 * onboarding terms are accepted. Click handling is split into separate listener classes that each
 * receive this fragment. Static helpers expose the binding, the repository, terms validation and
 * the JSON request body to code outside the class. The fragment is the ApiCallback for the terms
 * request: once the server confirms, the host OnboardingMainActivity goes to the address screen if
 * the 'email_verified' signup flag is set, or else to Google email verification for the NTB flow.
 */
package com.talvaren.android.activity.new_onboarding.setup_account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.DashboardNavigator;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth.TermsRequest;
import app.response3.StatusResponse;
import app.binding.CreateAccountsBinding;

public class QuickSetupAccountFragment extends Fragment implements ApiCallback {
    private String screenType = "";
    private CreateAccountsBinding binding;
    private RestRepository repository;

    /**
     * Static accessor to a private field; the binding is null until onCreateView runs.
     */
    public static CreateAccountsBinding getBinding(QuickSetupAccountFragment fragment) {
        return fragment.binding;
    }

    public static RestRepository getRepository(QuickSetupAccountFragment fragment) {
        return fragment.repository;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        repository = RestRepository.getInstance();
        // The 'screenType' argument is read once here; without arguments it stays empty.
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("screenType")) {
                    screenType = getArguments().getString("screenType");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CreateAccountsBinding.inflate(inflater, container, false);

        try {
            // Every listener gets this fragment and reaches its state through it.
            binding.btnCreateAccounts.setOnClickListener(new AcceptTermsClickListener(this));
            binding.termsCheckBox.setOnCheckedChangeListener(new TermsCheckedListener(this));
            binding.tvCompleteLater.setOnClickListener(new SkipSetupAccountClickListener(this));
            binding.txvWhyKyc.setOnClickListener(new WhyKycClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Returns true only when the checkbox is ticked; an unticked box shows a toast, and any
     * exception, such as before the view exists, also returns false.
     */
    public static boolean validateTerms(QuickSetupAccountFragment fragment) {
        try {
            if (!fragment.binding.termsCheckBox.isChecked()) {
                Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.please_accept_terms), Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Serializes a TermsRequest whose termsAccepted mirrors the checkbox into a Gson JsonObject,
     * so a ticked box sends true.
     */
    public static JsonObject buildTermsRequest(QuickSetupAccountFragment fragment) {
        try {
            TermsRequest request = new TermsRequest();
            request.setTermsAccepted(fragment.binding.termsCheckBox.isChecked());
            return (JsonObject) new Gson().toJsonTree(request);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    @Override
    public void onComplete(String errorMessage, String apiEndpoint) {
        try {
            // The error-message path hides the overlay and shows the message in a long snackbar
            // over the activity's content view.
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            Snackbar.make(null, requireActivity().findViewById(android.R.id.content), errorMessage, Snackbar.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object data, String apiEndpoint) {
        try {
            // The overlay is hidden before the endpoint check, so a reply for any endpoint clears
            // it.
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (apiEndpoint) {
                case "v1/accept_onboarding_terms/":
                    StatusResponse response = (StatusResponse) data;
                    if (response != null && response.getStatus()) {
                        // With the email already verified, verification is skipped and the host
                        // goes straight to address details with an empty bundle.
                        if (DashboardNavigator.isSignupFlagSet("email_verified")) {
                            Bundle bundle = new Bundle();
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("address_details_screen", bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("flowType", "NTB");
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("verify_email_google_screen", bundle);
                        }
                    } else {
                        // A false status shows the server's own message; the generic string is
                        // used only when the response is null.
                        String message = response != null ? response.getMessage() : getString(R.string.something_wrong);
                        Snackbar.make(null, requireActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
