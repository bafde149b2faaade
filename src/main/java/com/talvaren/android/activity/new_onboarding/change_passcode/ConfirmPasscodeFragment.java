/*
 * Runs the confirm step of a passcode change: it takes a request id and the first passcode from
 * its arguments, and hands keypad input to a ConfirmInputListener through the static accessors at
 * the end. Those accessors store the confirm passcode, compare it with the first one and reach the
 * repository and request body, so passcode and confirmPasscode must both be set before
 * buildRequest or passcodesMatch runs. requestChangePasscode shows a progress overlay and posts
 * the update, and both onError2 and onComplete hide it before handling the result. onError2 sends
 * the user to sign-in when the server reports success.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.error.ErrorResponse;
import app.passcode.PasscodeRequest;
import com.talvaren.android.activity.new_onboarding.signin.SignInActivity;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import app.binding.PasscodeBinding;

public class ConfirmPasscodeFragment extends Fragment implements ApiCallback {

    private PasscodeBinding binding;
    private String requestId;
    /**
     * passcode comes from the arguments, while confirmPasscode is written only through
     * setConfirmPasscode.
     */
    private String passcode, confirmPasscode;

    private RestRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = PasscodeBinding.inflate(inflater, container, false);
        repository = RestRepository.getInstance();
        // Argument reading and listener setup share one try, so a failure here still returns the
        // inflated root, possibly without the keypad listener.
        try {
            if (getArguments() != null && getArguments().containsKey("request_id")) {
                requestId = getArguments().getString("request_id");
            }
            if (getArguments() != null && getArguments().containsKey("passcode")) {
                passcode = getArguments().getString("passcode");
            }

            binding.imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requireActivity().onBackPressed();
                }
            });

            // The listener receives this fragment and works through the static accessors below
            // rather than the private members.
            binding.numbericSetPasscode.setOnNumberPadListener(new ConfirmInputListener(this));
            binding.numbericSetPasscode.setMaxValue(4);

        } catch (Exception exception) {
            exception.printStackTrace();
        }


        return binding.getRoot();
    }

    void requestChangePasscode() {
        // Both onError2 and onComplete hide this overlay again.
        binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        // This url string is also the key onError2 switches on, so the two must stay identical.
        repository.executeRequest("v1/update_user_passcode/", this, repository.apiInterface.updateUserPasscode(com.talvaren.android.rest_utility.ApplicationData.instance.getAccessToken(), buildRequest()));
    }

    JsonObject buildRequest() {

        PasscodeRequest request = new PasscodeRequest();
        request.setPasscode(passcode);
        request.setConfirmPasscode(confirmPasscode);
        request.setRequestId(requestId);
        // Gson serialises the request bean, and with default settings a null field, such as
        // requestId when the argument was absent, is left out of the JSON.
        return (JsonObject) new Gson().toJsonTree(request);
    }

    private boolean passcodesMatch() {

        // The comparison ignores case, which for digits acts as plain equality, so "1234" against
        // "1243" shows the toast and returns false.
        if (!confirmPasscode.equalsIgnoreCase(passcode)) {
            Toast.makeText(getActivity(), "Passcode does not match", Toast.LENGTH_SHORT).show();
            return false;

        }

        return true;
    }

    @Override
    public void onError2(Object obj, String url) {

        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);

            switch (url) {
                case "v1/update_user_passcode/":
                    ErrorResponse errorResponse = (ErrorResponse) obj;
                    // Success responses also arrive here, and only status true together with a
                    // code equal to AppUtils.SUCCESS_CODE counts as success.
                    if (errorResponse != null && errorResponse.isStatus() && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null && errorResponse.getErrorStatus().getCode().equalsIgnoreCase(AppUtils.SUCCESS_CODE)) {
                        Toast.makeText(requireActivity(), errorResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(requireActivity(), SignInActivity.class);
                        intent.putExtra("fromScreen", "signIn");
                        // NEW_TASK with CLEAR_TASK drops the existing back stack, so back from
                        // sign-in cannot return to this flow.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                    } else {
                        // A server code is passed on with its message, and with no code the
                        // generic SOMETHING_ERROR_CODE is used with an empty message.
                        if (errorResponse != null && errorResponse.getErrorStatus() != null && errorResponse.getErrorStatus().getCode() != null) {
                            AppUtils.handleErrorCode(requireActivity(), errorResponse.getErrorStatus().getCode(), 0, errorResponse.getMessage());
                        } else {
                            AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                        }
                    }
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete(String message, String url) {
        try {
            binding.progressBar.progressOverlay.setVisibility(View.GONE);
            // Only this exact phrase, ignoring case, maps to NETWORK_ERROR_CODE, and any other
            // message gets the generic error without its text.
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // static accessors used by ConfirmInputListener
    static PasscodeBinding getBinding(ConfirmPasscodeFragment h) { return h.binding; }
    static void setConfirmPasscode(ConfirmPasscodeFragment h, String a0) { h.confirmPasscode = a0; }
    static boolean passcodesMatch(ConfirmPasscodeFragment h) { return h.passcodesMatch(); }
    static RestRepository getRepository(ConfirmPasscodeFragment h) { return h.repository; }
    static JsonObject buildRequest(ConfirmPasscodeFragment h) { return h.buildRequest(); }
}
