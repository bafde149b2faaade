/*
 * Collects an email on an onboarding screen and confirms it through Google one-tap sign-in before
 * saving it on the server. A sign-up tap validates the field, signs out of Firebase and begins a
 * one-tap request whose pending intent is run through googleSigninLauncher. That launcher turns
 * the returned Google id token into a Firebase credential, and after a successful Firebase sign-in
 * the field's email is posted to v2/update_email/. The reply, delivered through onError2, updates
 * the cached user config and moves to verify_email_screen with the flow type.
 */
package com.talvaren.android.activity.new_onboarding.kyc;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.OnboardingMainActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.talvaren.android.response_pojoUtility.DataResponse;
import com.google.android.gms.auth.api.identity.BeginSignInRequest;
import com.google.android.gms.auth.api.identity.SignInCredential;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.auth2.EmailRequest;
import app.binding.EmailSignUpBinding;
import app.error3.ErrorResponse;
import app.model.ApiResponse;

public class VerifyEmailFragment extends Fragment implements ApiCallback {

    private EmailSignUpBinding binding;
    /**
     * Signed out before each one-tap attempt, so the Firebase sign-in in the launcher reflects the
     * account picked this time.
     */
    private FirebaseAuth mAuth;
    private RestRepository repository;
    /**
     * Created in both onCreate and onCreateView; the view-time instance replaces the earlier one,
     * and the launcher reads whichever is current through getOneTapClient.
     */
    private com.google.android.gms.auth.api.identity.SignInClient oneTapClient;
    /**
     * Built in onCreateView to allow saved passwords and Google id tokens for the app's web client
     * id, with auto-select off so an account is never chosen without the user.
     */
    private BeginSignInRequest signInRequest;

    /**
     * Starts empty and is replaced from the "flowType" argument when that key exists, so it
     * becomes null if the argument was stored as null; it is forwarded unchanged to the next
     * screen.
     */
    private String flowType = "";

    /**
     * Registered as a field initializer so it exists before the fragment is created, as
     * registerForActivityResult requires. Results other than RESULT_OK, such as the user
     * dismissing the chooser, are ignored with no message.
     */
    ActivityResultLauncher<IntentSenderRequest> googleSigninLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                // Any exception here, such as a credential that cannot be read, is reported by
                // the catch below under the generic error code.
                SignInCredential credential = getOneTapClient(VerifyEmailFragment.this).getSignInCredentialFromIntent(result.getData());
                String idToken = credential.getGoogleIdToken();
                // A credential without a Google id token, such as a saved password picked from the
                // sheet, ends here with no message and no request.
                if (idToken != null) {
                    AuthCredential firebaseCredential = GoogleAuthProvider.getCredential(idToken, null);
                    getAuth(VerifyEmailFragment.this).signInWithCredential(firebaseCredential)
                            .addOnCompleteListener(requireActivity(), task -> {
                                        // Hidden first so the overlay is cleared on both success
                                        // and failure of the Firebase sign-in.
                                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                                        if(task.isSuccessful()) {
                                            // The update is sent only when Firebase reports a
                                            // current user; its body comes from the text field at
                                            // this moment, not from the Google account.
                                            if(getAuth(VerifyEmailFragment.this).getCurrentUser() != null) {
                                                getRepository(VerifyEmailFragment.this).makeApiV1CallJsonBody("v2/update_email/", buildEmailRequest(VerifyEmailFragment.this), VerifyEmailFragment.this);
                                                // Shown after the call is queued; onError2 and
                                                // onComplete hide it again.
                                                binding.layoutProgress.progressOverlay.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            // The exception message, or empty text when there is
                                            // none, goes out with the generic error code.
                                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, task.getException() != null ? task.getException().getMessage() : "");
                                        }
                                    }
                            );
                }
            } catch (Exception e) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, e.getMessage());
            }
        }
    });

    /**
     * These static accessors let the lambdas and other classes in this package read the fragment's
     * private state through a fragment reference.
     */
    public static EmailSignUpBinding getBinding(VerifyEmailFragment fragment) {
        return fragment.binding;
    }

    public static String getFlowType(VerifyEmailFragment fragment) {
        return fragment.flowType;
    }

    public static FirebaseAuth getAuth(VerifyEmailFragment fragment) {
        return fragment.mAuth;
    }

    public static com.google.android.gms.auth.api.identity.SignInClient getOneTapClient(VerifyEmailFragment fragment) {
        return fragment.oneTapClient;
    }

    public static RestRepository getRepository(VerifyEmailFragment fragment) {
        return fragment.repository;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup shares one outer try, so if getting the sign-in client throws, flowType keeps
        // its default and the analytics event is skipped, with the exception only printed.
        try {
            repository = RestRepository.getInstance();
            mAuth = FirebaseAuth.getInstance();
            oneTapClient = com.google.android.gms.auth.api.identity.Identity.getSignInClient(requireActivity());

            try {
                if (getArguments() != null && getArguments().containsKey("flowType")) {
                    flowType = getArguments().getString("flowType");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MixpanelEvents.trackChannelError(requireActivity(), "get otp", "SignUpCountryFragment", true, "", "email");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = EmailSignUpBinding.inflate(inflater, container, false);

        try {
            // Fetched again for the activity that now hosts the view.
            oneTapClient = com.google.android.gms.auth.api.identity.Identity.getSignInClient(requireActivity());
            signInRequest = new BeginSignInRequest.Builder()
                    .setPasswordRequestOptions(
                            new BeginSignInRequest.PasswordRequestOptions.Builder()
                                    .setSupported(true)
                                    .build())
                    .setGoogleIdTokenRequestOptions(
                            new BeginSignInRequest.GoogleIdTokenRequestOptions.Builder()
                                    .setSupported(true)
                                    .setServerClientId(getString(R.string.default_web_client_id))
                                    .setFilterByAuthorizedAccounts(false) // argument removed by R8; false (the default) offers every account on the device
                                    .build())
                    .setAutoSelectEnabled(false)
                    .build();

            // Debounced so rapid repeat taps do not start several one-tap requests at once.
            binding.buttonSignUp.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    try {
                        // validateEmail shows its own error text and focuses the field, so a false
                        // result needs nothing more here.
                        if (validateEmail(VerifyEmailFragment.this)) {
                            AppUtils.hideKeyboardFromFragmentView(requireActivity(), v);
                            getAuth(VerifyEmailFragment.this).signOut();

                            // Listeners are tied to the activity, so they are removed if the
                            // activity stops before the request answers.
                            oneTapClient.beginSignIn(signInRequest)
                                    .addOnSuccessListener(requireActivity(), googleSignIn -> {
                                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                                        // The pending intent shows the account chooser; its result
                                        // comes back to googleSigninLauncher.
                                        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(googleSignIn.getPendingIntent()).build();
                                        googleSigninLauncher.launch(intentSenderRequest);

                                    })
                                    .addOnFailureListener(requireActivity(), e -> {
                                        binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
                                        // Any failure to begin sign-in, including no usable
                                        // account, is shown with the generic error code and the
                                        // task's message.
                                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, e.getMessage());
                                    });
                        }
                    }
                    catch (Exception e) {
                        AppUtils.logFragmentErrorWithTag(VerifyEmailFragment.this, "verify otp", "VerifyEmailGoogleFragment", e, "email");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            AppUtils.logFragmentErrorWithTag(this, "verify otp", "VerifyEmailGoogleFragment", e, "email");
            e.printStackTrace();
        }

        try {
            // Prefills the field from the cached user config only when that config, its data and
            // the email are all present; otherwise the field stays as inflated.
            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                if (ApplicationData.instance.getUserConfigResponse().getData().getEmail() != null)
                    binding.edEmailId.setText(ApplicationData.instance.getUserConfigResponse().getData().getEmail());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return binding.getRoot();
    }

    /**
     * Serializes an EmailRequest holding the field's current text into a Gson JsonObject for the
     * request body; on any exception the printStackTraceAndNewJson result is returned instead.
     */
    public static JsonObject buildEmailRequest(VerifyEmailFragment fragment) {
        try {
            EmailRequest emailRequest = new EmailRequest();
            emailRequest.setEmail(fragment.binding.edEmailId.getText().toString());
            return (JsonObject) new Gson().toJsonTree(emailRequest);
        } catch (Exception e) {
            return androidx.activity.b_2.printStackTraceAndNewJson(e);
        }
    }

    /**
     * Checks in order and stops at the first failure, each failure showing its own message and
     * focusing the field: blank or rejected text, then more than 30 characters, then one blocked
     * domain. Blankness uses trimmed text but length does not, so a 29-character address with two
     * trailing spaces counts as 31 and fails. An exception prints and returns false.
     */
    public static boolean validateEmail(VerifyEmailFragment fragment) {
        try {
            if (fragment.binding.edEmailId.getText().trim().isEmpty() || !androidx.media3.common.util.a_2.isValidEmail(fragment.binding.edEmailId.getText().toString())) {
                fragment.binding.edEmailId.setErrorText(fragment.getString(R.string.validation_email));
                AppUtils.focusView(fragment.binding.edEmailId);
                return false;
            } else if (fragment.binding.edEmailId.getText().length() > 30) {
                fragment.binding.edEmailId.setErrorText(fragment.getString(R.string.validation_email_30_chars));
                AppUtils.focusView(fragment.binding.edEmailId);
                return false;
            } else if (fragment.binding.edEmailId.getText().toLowerCase().endsWith("@yesbank.in")) {
                fragment.binding.edEmailId.setErrorText(fragment.getString(R.string.validation_yes_bank));
                AppUtils.focusView(fragment.binding.edEmailId);
                return false;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Handles both API replies by url; the overlay is hidden first whatever the outcome, and a
     * null url or wrong response type throws into the catch and is only printed.
     */
    @Override
    public void onError2(Object o, String url) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            switch (url) {
                // Moves on only when status is true and the code equals SUCCESS_CODE ignoring
                // case; any other code is passed to handleErrorCode with the server message, and a
                // missing code gets the generic error.
                case "v1/email_updation/":
                    ErrorResponse loginErrorResponse = (ErrorResponse) o;
                    if (loginErrorResponse != null && loginErrorResponse.isStatus() && loginErrorResponse.getErrorStatus() != null
                            && loginErrorResponse.getErrorStatus().getCode() != null && loginErrorResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Bundle bundle = new Bundle();
                        // The flow type is carried forward so the next screen sees the same value
                        // this one received.
                        bundle.putString("flowType", flowType);
                        ((OnboardingMainActivity) requireActivity()).navigateToScreen("verify_email_screen", bundle);
                    } else if (loginErrorResponse != null && loginErrorResponse.getErrorStatus() != null && loginErrorResponse.getErrorStatus().getCode() != null) {
                        AppUtils.handleErrorCode(requireActivity(), loginErrorResponse.getErrorStatus().getCode(), 0, loginErrorResponse.getMessage());
                    } else
                        AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                    break;

                // Only a true status does anything; a false status or null response leaves the
                // user on this screen with the overlay hidden and no message.
                case "v2/update_email/":
                    if (o != null) {
                        DataResponse loginDataResponse = (DataResponse) o;
                        if (loginDataResponse.getStatus()) {
                            if (ApplicationData.instance.getUserConfigResponse() != null && ApplicationData.instance.getUserConfigResponse().getData() != null) {
                                ApiResponse apiResponse = ApplicationData.instance.getUserConfigResponse();
                                // The cached config takes the field text, so later screens read
                                // the newly saved email without another fetch.
                                apiResponse.getData().setEmail(binding.edEmailId.getText());
                                ApplicationData.instance.setUserConfigResponse(apiResponse);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("flowType", flowType);
                            ((OnboardingMainActivity) requireActivity()).navigateToScreen("verify_email_screen", bundle);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the overlay and shows the url itself as a short toast.
     */
    @Override
    public void onComplete(String url, String hashcode) {
        try {
            binding.layoutProgress.progressOverlay.setVisibility(View.GONE);
            Toast.makeText(requireActivity(), url, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Holder of the screen for AuthCompletionListener, the out-of-line form of the sign-in
    // completion handled in googleSigninLauncher.
    static final class SignInResultHandler {
        final VerifyEmailFragment fragment;

        SignInResultHandler(VerifyEmailFragment fragment) {
            this.fragment = fragment;
        }
    }
}
