/*
 * Reads the earlier steps' values from the fragment arguments when the view is created, keeps them
 * in fields, and uses them only when the confirm button is tapped. The tap compares the typed
 * confirmation with the password argument; on a match it shows the progress overlay and hands a
 * JSON request to the shared repository, with this fragment as the callback. Replies for the
 * forgot-password URL come back through onError2, which routes a success code to the host
 * activity's success screen and any other code to the common error handler. onComplete hides the
 * overlay and shows its message as a toast.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.talvaren.android.parsing_pojoUtility.PasswordSetupRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.binding.ConfirmPasswordBinding;
import app.forgotpassword.SecurityQuestionsResponse;

/**
 * Last step of the forgot-password flow: the user types the new password again. When both match,
 * the new password goes to v3/user_forgot_password/ with the flow's request id, and a success
 * opens the success screen, which titles itself for a new password (fromScreen "forgotPassword").
 */
public class ConfirmResetPasswordFragment extends Fragment implements ApiCallback {

    /** The forgot-password steps count up: 1 sends the id, 2 the OTP, 3 the new password. */
    private static final int CALLING_SEQUENCE_SET_PASSWORD = 3;

    private ConfirmPasswordBinding binding;
    private RestRepository repository;
    /**
     * Starts empty, and getString with a default keeps it non-null, so the success screen always
     * receives a string.
     */
    private String fromScreen = "";
    /**
     * Stays null when the arguments lack request_id; Gson then leaves the field out of the
     * request.
     */
    private String requestId;
    private String oneFaMode;
    private String authType;
    /**
     * The new password typed in the previous step; the confirmation must equal it exactly, letter
     * case included.
     */
    private String password;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ConfirmPasswordBinding.inflate(inflater, container, false);
        repository = RestRepository.getInstance();
        try {
            Bundle arguments = getArguments();
            if (arguments != null) {
                fromScreen = arguments.getString("fromScreen", "");
                requestId = arguments.getString("request_id");
                oneFaMode = arguments.getString("one_fa_mode");
                authType = arguments.getString("auth_type");
                password = arguments.getString("password");
            }
            binding.buttonConfirmPassword.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    submitPassword();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /** Sends the new password only when the confirmation matches it; otherwise marks the field. */
    private void submitPassword() {
        String confirmPassword = binding.edConfirmPassword.getText();
        // A missing password argument fails every attempt, even an empty confirmation, so no
        // request goes out without it.
        if (password == null || !password.equals(confirmPassword)) {
            binding.edConfirmPassword.setErrorText(getString(R.string.password_match_error));
            binding.edConfirmPassword.showErrorStroke();
            return;
        }
        // The overlay shown here is hidden again by whichever callback the repository calls.
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        repository.forgotPassword(this, buildPasswordRequest(confirmPassword));
    }

    private JsonObject buildPasswordRequest(String confirmPassword) {
        PasswordSetupRequest request = new PasswordSetupRequest();
        // Sequence 3 marks this as the new-password step of the flow that requestId identifies.
        request.setCallingSequence(CALLING_SEQUENCE_SET_PASSWORD);
        request.setRequestId(requestId);
        request.setAuthType(authType);
        request.setOneFaMode(oneFaMode);
        request.setPassword(password);
        request.setConfirmPassword(confirmPassword);
        // Gson turns the request object into a tree; the cast holds because a plain object
        // serializes to a JSON object.
        return (JsonObject) new Gson().toJsonTree(request);
    }

    @Override
    public void onError2(Object response, String url) {
        // Hidden before the try, so a failed cast below cannot leave the overlay showing.
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            // Only replies to the forgot-password URL are handled, compared ignoring case; replies
            // for any other URL are ignored.
            if (url.equalsIgnoreCase("v3/user_forgot_password/")) {
                SecurityQuestionsResponse body = (SecurityQuestionsResponse) response;
                // A body without an error status or code counts as a generic failure.
                if (body != null && body.getErrorStatus() != null && body.getErrorStatus().getErrorCode() != null) {
                    // For example, a code equal to AppUtils.SUCCESS_CODE in any letter case opens
                    // the success screen with fromScreen passed on. The host must be
                    // ForgotPasswordActivity; any other host throws on the cast, and the exception
                    // is only printed.
                    if (body.getErrorStatus().getErrorCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromScreen", fromScreen);
                        ((ForgotPasswordActivity) requireActivity()).showScreen("success_screen", bundle);
                    } else {
                        AppUtils.handleErrorCode(requireActivity(), body.getErrorStatus().getErrorCode(), 0, body.getMessage());
                    }
                } else {
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String errorMessage, String url) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        // This callback carries a message rather than a response body, so it is shown as a short
        // toast instead of going through the error-code handler.
        Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
