/*
 * Second step of setting a new four-digit passcode: the fragment reads the flow state from its
 * arguments, holds the repeated entry in confirmPasscode, and sends both entries to the server.
 * fromScreen selects one of four flows, sign-in or forgot-password, each with or without a PAN,
 * and both submitPasscode and buildPasscodeRequest branch on it. submitPasscode shows the progress
 * overlay before the call, and the ApiCallback methods hide it and then either move the host
 * activity on to the success screen or report an error.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;
import com.google.android.material.card.MaterialCardView;

import app.response4.ApiResponse;
import app.binding.PasscodeBinding2;
import app.binding.ProgressOverlayBinding;

public class ConfirmPasscodeFragment extends Fragment implements ApiCallback {
    /**
     * Starts as an empty string so the equalsIgnoreCase calls in submitPasscode and
     * buildPasscodeRequest work when no fromScreen argument is passed; a value matching none of
     * the four flows sends nothing and builds an empty request.
     */
    private String fromScreen = "";
    /**
     * Flow state copied from the arguments in onCreateView; each field stays null when its key is
     * absent, and which ones a request needs depends on fromScreen.
     */
    private String requestId;
    private String panNumber;
    /**
     * passcode is the first entry, carried in from the previous screen; confirmPasscode is the
     * repeated entry, set through setConfirmPasscode.
     */
    private String passcode;
    private String confirmPasscode;
    private String nextStep;
    private String authType;
    /**
     * Sent as the mobile number when authType is sms and as the email when it is email; any other
     * authType leaves it out of the request.
     */
    private String oneFaMode;
    /**
     * Read only by submitPasscode, as the path argument of the forgot-passcode call in the
     * forgot-password flows.
     */
    private String prevRequestId;
    private RestRepository repository;
    private PasscodeBinding2 binding;

    /**
     * Static accessor that lets other classes in this package reach the view binding.
     */
    public static PasscodeBinding2 getBinding(ConfirmPasscodeFragment fragment) {
        return fragment.binding;
    }

    /**
     * Stores the repeated entry; passcodesMatch and buildPasscodeRequest both read it, so it must
     * be set before either one runs.
     */
    public static void setConfirmPasscode(ConfirmPasscodeFragment fragment, String confirmPasscode) {
        fragment.confirmPasscode = confirmPasscode;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_confirm_new_passcode, container, false);
        // Bind the views one by one; missingId names the view reported if one is absent
        int missingId = R.id.cardEditText;
        MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.cardEditText);
        if (cardEditText != null) {
            missingId = R.id.edPasscode;
            CustomPassCode edPasscode = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.edPasscode);
            if (edPasscode != null) {
                missingId = R.id.imgBack;
                ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgBack);
                if (imgBack != null) {
                    missingId = R.id.numbericSetPasscode;
                    CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(view,
                            R.id.numbericSetPasscode);
                    if (numbericSetPasscode != null) {
                        missingId = R.id.progressBar;
                        View progressBarView = androidx.datastore.preferences.b_2.findChildViewById(view, R.id.progressBar);
                        if (progressBarView != null) {
                            // The progress overlay is an included layout, so its root view is
                            // wrapped in its own binding.
                            ProgressOverlayBinding progressBar = ProgressOverlayBinding.bind(progressBarView);
                            missingId = R.id.tvPassCode;
                            TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvPassCode);
                            if (tvPassCode != null) {
                                missingId = R.id.txvLabel;
                                TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvLabel);
                                if (txvLabel != null) {
                                    binding = new PasscodeBinding2((ConstraintLayout) view, cardEditText, edPasscode, imgBack,
                                            numbericSetPasscode, progressBar, tvPassCode, txvLabel);
                                    // Argument reading and listener setup share one try block: an
                                    // exception here skips the remaining steps, yet the repository
                                    // is still fetched and the view is still returned.
                                    try {
                                        // Retrieve arguments passed from the previous fragment
                                        if (getArguments() != null && getArguments().containsKey("fromScreen")) {
                                            fromScreen = getArguments().getString("fromScreen");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("request_id")) {
                                            requestId = getArguments().getString("request_id");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("pan_number")) {
                                            panNumber = getArguments().getString("pan_number");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("passcode")) {
                                            passcode = getArguments().getString("passcode");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("next_step")) {
                                            nextStep = getArguments().getString("next_step");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("one_fa_mode")) {
                                            oneFaMode = getArguments().getString("one_fa_mode");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("auth_type")) {
                                            authType = getArguments().getString("auth_type");
                                        }
                                        if (getArguments() != null && getArguments().containsKey("prev_request_id")) {
                                            prevRequestId = getArguments().getString("prev_request_id");
                                        }
                                        binding.imgBack.setOnClickListener(new BackPressListener(this));
                                        binding.numbericSetPasscode.setOnNumberPadListener(new PasscodeInputListener(this));
                                        // The maximum of 4 matches the passcode length used
                                        // throughout this flow.
                                        binding.numbericSetPasscode.setMaxValue(4);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Initialize the RestRepository instance
                                    repository = RestRepository.getInstance();
                                    return binding.getRootView();
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; missingId still holds the ID of the first
        // absent view, and its resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the progress overlay and then sends the request from buildPasscodeRequest by one of
     * two routes; onError2 and onComplete hide the overlay again. The fragment's view and
     * repository must already exist, so this cannot run before onCreateView.
     */
    public static void submitPasscode(ConfirmPasscodeFragment fragment) {
        fragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);
        try {
            // Sign-in flows use the repository's forgotPasscode helper; forgot-password flows use
            // executeRequest with prevRequestId as the path argument and the same key that
            // onError2 checks.
            if(fragment.fromScreen.equalsIgnoreCase("signInPasscodePan") || fragment.fromScreen.equalsIgnoreCase("signInPasscodeWithoutPan")){
                fragment.repository.forgotPasscode(fragment, fragment.buildPasscodeRequest());
            }else if(fragment.fromScreen.equalsIgnoreCase("forgotPasswordPasscodePan") || fragment.fromScreen.equalsIgnoreCase("forgotPasswordPasscodeWithoutPan")){
                // This key is passed to executeRequest and compared in onError2, so the two
                // strings must stay identical.
                String key = "v1/forgot_passcode/";
                RestRepository repository = fragment.repository;
                repository.executeRequest(key, fragment, repository.apiInterface.forgotPasscode(fragment.prevRequestId, fragment.buildPasscodeRequest()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PAN flows send callingSequence 4 with the PAN as both panNumber and confirmPanNumber, while
     * flows without a PAN send callingSequence 3 with nextStep as the step. Forgot-password flows
     * also add authType and the contact from oneFaMode. For example,
     * forgotPasswordPasscodeWithoutPan with authType sms yields sequence 3, requestId, step,
     * authType, mobileNumber, passcode and confirmPasscode.
     */
    public final AuthRequest buildPasscodeRequest() {
        AuthRequest request = new AuthRequest();
        try {
            if(fromScreen.equalsIgnoreCase("signInPasscodePan")){
                request.setCallingSequence(4);
                request.setRequestId(requestId);
                request.setPanNumber(panNumber);
                request.setConfirmPanNumber(panNumber);
                request.setPasscode(passcode);
                request.setConfirmPasscode(confirmPasscode);
            }else if(fromScreen.equalsIgnoreCase("forgotPasswordPasscodePan")){
                request.setCallingSequence(4);
                request.setRequestId(requestId);
                request.setAuthType(authType);
                // authType must be non-null here, because equalsIgnoreCase is called on it;
                // otherwise the catch below returns the request with only the fields set so far.
                if (authType.equalsIgnoreCase("sms")) {
                    request.setMobileNumber(oneFaMode);
                } else if (authType.equalsIgnoreCase("email")) {
                    request.setEmail(oneFaMode);
                }
                request.setPanNumber(panNumber);
                request.setConfirmPanNumber(panNumber);
                request.setPasscode(passcode);
                request.setConfirmPasscode(confirmPasscode);
            }else if(fromScreen.equalsIgnoreCase("signInPasscodeWithoutPan")){
                request.setCallingSequence(3);
                request.setRequestId(requestId);
                request.setStep(nextStep);
                request.setPasscode(passcode);
                request.setConfirmPasscode(confirmPasscode);
            }else if(fromScreen.equalsIgnoreCase("forgotPasswordPasscodeWithoutPan")){
                request.setCallingSequence(3);
                request.setRequestId(requestId);
                request.setStep(nextStep);
                request.setAuthType(authType);
                if (authType.equalsIgnoreCase("sms")) {
                    request.setMobileNumber(oneFaMode);
                } else if (authType.equalsIgnoreCase("email")) {
                    request.setEmail(oneFaMode);
                }
                request.setPasscode(passcode);
                request.setConfirmPasscode(confirmPasscode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    @Override
    public final void onError2(Object result, String key) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if(key.equalsIgnoreCase("v1/forgot_passcode/")){
                ApiResponse response = (ApiResponse) result;
                // The response, its error status, the error code and the message must all be
                // present; if any one is missing, the generic error is shown instead.
                if(response != null && response.getErrorStatus() != null && response.getErrorStatus().getErrorCode() != null && response.getMessage() != null) {
                    // The code treats error code 00000 as success: it shows the server message and
                    // asks the host to open the success screen with an empty Bundle. The cast
                    // requires ForgotPasscodeActivity as the host, and any other host throws into
                    // the catch below.
                    if(response.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")){
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        ((ForgotPasscodeActivity) requireActivity()).navigateToScreen("new_passcode_success_screen", bundle);
                    }else{
                        AppUtils.handleErrorCode(requireActivity(), response.getErrorStatus().getErrorCode(), 0, response.getMessage());
                    }
                }else{
                    AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete(String message, String key) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (message.equalsIgnoreCase("Check your internet connection")) {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.NETWORK_ERROR_CODE, 0, message);
            } else {
                AppUtils.handleErrorCode(requireActivity(), AppUtils.SOMETHING_ERROR_CODE, 0, "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the two entries ignoring case and shows a toast when they differ. confirmPasscode
     * must be set first, because a null value throws. With passcode 1234 and confirmPasscode 1243,
     * it shows the toast and returns false.
     */
    public static boolean passcodesMatch(ConfirmPasscodeFragment fragment) {
        if (!fragment.confirmPasscode.equalsIgnoreCase(fragment.passcode)) {
            Toast.makeText(fragment.getActivity(), "Passcode does not match", Toast.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }
}
