/*
 * Verifies the user's email through Google sign-in and sends the result to the onboarding backend.
 * onCreate reads the flowType argument and the shared RestRepository. onCreateView builds a
 * sign-in client that asks for an ID token and the email, signs out any saved account and wires
 * the click listeners. The sign-in result comes back through activityResultLauncher to
 * handleSignInResult, which stores the email and token before sendVerificationRequest posts them
 * with this fragment as callback. onComplete and onError2 both hide the progress overlay, and
 * onError2 moves to the next screen when its payload carries the success code and flowType is ETB
 * or NTB.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import androidx.activity.result.contract.ActivityResultContracts;
import app.error3.AnnotatedErrorResponse;
import app.binding.EmailVerificationBinding2;
import app.auth2.LoginRequest;

public class GoogleEmailVerifyFragment extends Fragment implements ApiCallback {
    private GoogleSignInClient mGoogleSignInClient;
    private GoogleSignInOptions gso;
    private EmailVerificationBinding2 binding;
    private String google_id_token;
    private String email_id;
    private RestRepository repository;
    /**
     * Stays empty unless the arguments carry a flowType key, and with an empty value a successful
     * verification navigates nowhere.
     */
    String flowType = "";
    /*Intent for Google Sign In*/
    ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The launcher is registered in a field initializer because
                // registerForActivityResult must be called before the fragment is created. Only
                // RESULT_OK is processed, so a cancelled sign-in returns silently.
                try {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(result.getData());
                        handleSignInResult(this, task);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

    /**
     * Static accessors let listener classes outside this one read the fragment's private fields.
     */
    public static String getFlowType(GoogleEmailVerifyFragment fragment) {
        return fragment.flowType;
    }

    public static GoogleSignInClient getGoogleSignInClient(GoogleEmailVerifyFragment fragment) {
        return fragment.mGoogleSignInClient;
    }

    /**
     * Static helper that takes the fragment explicitly. It stores the account's email and token,
     * then sends verification. An ApiException shows the generic error, and no request is sent.
     */
    public static void handleSignInResult(GoogleEmailVerifyFragment fragment, Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult(ApiException.class) rethrows a failed task's error as ApiException.
            // Unchecked exceptions are not caught here and reach the launcher callback's catch
            // instead.
            GoogleSignInAccount acct = completedTask.getResult(ApiException.class);
            acct.getEmail();
            fragment.email_id = acct.getEmail();
            // Both fields must be set before sendVerificationRequest, which reads them to build
            // the request body.
            fragment.google_id_token = acct.getIdToken();
            fragment.sendVerificationRequest();
        } catch (ApiException e) {
            e.getStatusCode();
            AppUtils.handleErrorCode(fragment.requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, e.getMessage());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        binding = EmailVerificationBinding2.inflate(inflater, container, false);
        // The binding is inflated before this try, so the root view is still returned when the
        // sign-in setup throws, though the click listeners then stay unwired.
        try {
            // Configure Google sign-in with the web client id
            gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();

            // Build a GoogleSignInClient with the options specified by gso.
            com.google.android.gms.common.internal.Preconditions.checkNotNull(gso);
            mGoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getActivity(), gso);
            // Reads the account Google sign-in last saved on the device. A non-null account is
            // signed out so that verification starts with no remembered account.
            com.google.android.gms.auth.api.signin.internal.Storage signInAccount = com.google.android.gms.auth.api.signin.internal.Storage.getInstance(getActivity());
            GoogleSignInAccount account = signInAccount.getSavedDefaultGoogleSignInAccount();
            new Gson().toJson(account);
            if (account != null)
                mGoogleSignInClient.signOut();

            Gson gson = new Gson();
            gson.toJson(account);
            binding.constraintSignInWithGoogle.setOnClickListener(new GoogleVerifyClickListener(this));
            binding.tvUpdateEmail.setOnClickListener(new EmailVerifyClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            repository = RestRepository.getInstance();
            try {
                if (getArguments() != null) {
                    Bundle args = getArguments();
                    if (args.containsKey("flowType")) {
                        // getString can return null for a key mapped to null, which is why the
                        // callbacks check flowType for null as well as for empty.
                        flowType = args.getString("flowType");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendVerificationRequest() {
        binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
        LoginRequest loginRequest;
        try {
            loginRequest = new LoginRequest();
            loginRequest.setEmail(email_id);
            loginRequest.setGoogleIdToken(google_id_token);
        } catch (Exception e) {
            e.printStackTrace();
            loginRequest = new LoginRequest();
        }
        // This tag string is both the request identifier and the value that onComplete and
        // onError2 compare against, so all three must change together.
        repository.executeRequest("v1/google_email_verify/", this, repository.apiInterfaceOnBoarding.verifyGoogleEmail(ApplicationData.instance.getAccessToken(), loginRequest));
    }

    @Override
    public void onComplete(String message, String tag) {
        // The overlay is hidden before the try, so it clears even when the handling below throws.
        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
        try {
            // Records the outcome with the success flag false, signs the Google client out and
            // shows the server message. No navigation happens on this path.
            if (tag.equals("v1/google_email_verify/")) {
                MixpanelEvents.trackEventWithMessage(requireActivity(), "verify with google", "VerifyEmailGoogleFragment", false, message);
                mGoogleSignInClient.signOut();
                Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            AppUtils.logFragmentError(this, "verify with google", "VerifyEmailGoogleFragment", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onError2(Object o, String tag) {
        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
        try {
            // Signing out first means every error response ends the Google session, so a retry
            // starts with no signed-in account.
            mGoogleSignInClient.signOut();
            switch (tag) {
               case "v1/google_email_verify/": {
                   // A payload of another type throws ClassCastException here, which the outer
                   // catch logs through logFragmentError.
                   AnnotatedErrorResponse error = (AnnotatedErrorResponse) o;
                    // Although it arrives on the error callback, a payload whose isSuccess is true
                    // and whose result code equals SUCCESS_CODE, ignoring case, is treated as a
                    // verified email.
                    if (error != null && error.isSuccess() && error.getResult() != null && error.getResult().getCode() != null && error.getResult().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        MixpanelEvents.trackEvent(requireActivity(), "verify with google", "VerifyEmailGoogleFragment", error.isSuccess());
                        // ETB leads to premier_experience_screen and NTB leads to
                        // address_details_screen, both matched ignoring case and both passed the
                        // same flowType. Any other value leaves the user on this screen.
                        if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("ETB")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flowType", flowType);
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("premier_experience_screen", bundle);
                        } else if (flowType != null && !flowType.isEmpty() && flowType.equalsIgnoreCase("NTB")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("flowType", flowType);
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("address_details_screen", bundle);
                        }
                    } else {
                        // When a result code is present, the server's message is shown as a toast.
                        // Otherwise the generic error handler runs.
                        if (error != null && error.getResult() != null && error.getResult().getCode() != null) {
                            MixpanelEvents.trackEventWithMessage(requireActivity(), "verify with google", "VerifyEmailGoogleFragment", error.isSuccess(), error.getMessage());
                           Toast.makeText(requireActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The error != null guard lets tracking run even when the payload
                            // itself is null.
                            MixpanelEvents.trackEventWithMessage(requireActivity(), "verify with google", "VerifyEmailGoogleFragment", error != null && error.isSuccess(), getString(R.string.oops_something_wrong));
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE,0,"");
                        }
                    }
                }
                break;
            }
        } catch (Exception e) {
            AppUtils.logFragmentError(this, "verify with google", "VerifyEmailGoogleFragment", e);
            e.printStackTrace();
        }
    }



    // Name GoogleVerifyClickListener uses for getGoogleSignInClient.
    static GoogleSignInClient getSignInClient(GoogleEmailVerifyFragment h) { return h.mGoogleSignInClient; }
}
