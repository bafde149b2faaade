/*
 * Collects a PAN twice, checks it, and sends a forgot-passcode request whose shape depends on the
 * fromScreen argument, then routes the reply. onCreateView binds the views and copies the
 * navigation arguments into fields, which buildPasscodeRequest and the success branch of onError2
 * read later. validatePan and submitPanRequest are static and act on the fragment passed in,
 * reaching its private binding and fields. The progress overlay is shown when a request goes out
 * and hidden by whichever ApiCallback method is called back.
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
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.talvaren.android.parsing_pojoUtility.AuthRequest;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import app.response4.ApiResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.binding.PanInputBinding;
import app.binding.ProgressOverlayBinding;

public class ForgotPasscodePanFragment extends Fragment implements ApiCallback {

    private RestRepository restRepository;

    /**
     * Built in onCreateView; every other method reads views through it, so none of them may run
     * before the view exists.
     */
    private PanInputBinding binding;
    /**
     * Defaults to empty so the equalsIgnoreCase checks do not throw when the argument is absent;
     * any value other than the two known screen names makes submitPanRequest send nothing and
     * buildPasscodeRequest return an empty request.
     */
    private String fromScreen="";
    /**
     * In the forgotPasswordPasscodePan flow, prevRequestId goes into the call itself and the
     * others into the request body; each stays null when its argument key is absent.
     */
    private String requestId,nextStep,authType,oneFaMode,prevRequestId;

    /**
     * Receives a text rather than a response. The exact text "Check your internet connection", in
     * any case, is passed on with the network error code so it can be shown; any other text is
     * reported as the generic error with no message.
     */
    @Override
    public void onComplete(String requestType, String s2) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (requestType.equalsIgnoreCase("Check your internet connection")){
                AppUtils.handleErrorCode(requireActivity(),AppUtils.NETWORK_ERROR_CODE, 0,requestType);
            }else{
                AppUtils.handleErrorCode(requireActivity(),AppUtils.SOMETHING_ERROR_CODE, 0,"");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Acts only on replies tagged "v1/forgot_passcode/"; for any other tag it just hides the
     * overlay. The object is cast to ApiResponse, so another type throws, and that exception, like
     * any other in this block, is only printed.
     */
    @Override
    public void onError2(Object o, String s) {
        binding.progressBar.progressOverlay.setVisibility(View.GONE);
        try {
            if (s.equalsIgnoreCase("v1/forgot_passcode/")){
                ApiResponse response= (ApiResponse) o;
                if (response!=null && response.getErrorStatus()!=null && response.getErrorStatus().getErrorCode()!=null &&
                        response.getMessage()!=null){
                    // Code "00000" counts as success: the server message is toasted and
                    // new_passcode_screen opens. signInPasscodePan passes fromScreen, request id
                    // and PAN; forgotPasswordPasscodePan also passes auth type, contact value and
                    // previous request id; any other fromScreen sends an empty bundle.
                    if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("00000")){
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        Bundle bundle = new Bundle();
                        if (fromScreen.equalsIgnoreCase("signInPasscodePan")) {
                            bundle.putString("fromScreen", fromScreen);
                            bundle.putString("request_id", requestId);
                            bundle.putString("pan_number", binding.edPan.getText().trim());
                        }else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscodePan")) {
                            bundle.putString("fromScreen", fromScreen);
                            bundle.putString("request_id", requestId);
                            bundle.putString("auth_type", authType);
                            bundle.putString("one_fa_mode", oneFaMode);
                            bundle.putString("prev_request_id", prevRequestId);
                            bundle.putString("pan_number", binding.edPan.getText().trim());
                        }

                        ((ForgotPasscodeActivity) requireActivity()).navigateToScreen("new_passcode_screen", bundle);
                    }else if (response.getErrorStatus().getErrorCode().equalsIgnoreCase("10045")){
                        ((ForgotPasscodeActivity)requireActivity()).navigateToScreen("pan_mismatch_screen",new Bundle());
                    }
                    else{
                        // Code "10045" has already gone to pan_mismatch_screen with an empty
                        // bundle; every other code is handed on together with the server message.
                        AppUtils.handleErrorCode(requireActivity(),response.getErrorStatus().getErrorCode(),
                                0,response.getMessage());
                    }

                }else{
                    // Reached when the response, its error status, its code or its message is
                    // null.
                    AppUtils.handleErrorCode(getActivity(),AppUtils.SOMETHING_ERROR_CODE, 0,"");
                }



            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The framework recreates fragments through this no-argument constructor, so all state must
     * arrive through the arguments bundle.
     */
    public ForgotPasscodePanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forgot_passcode_pan, container, false);

        // Each child view is looked up in turn; a missing one aborts with its resource name
        int id = R.id.buttonNext;
        CustomMaterialButton buttonNext = (CustomMaterialButton) b_2.findChildViewById(view, R.id.buttonNext);
        if (buttonNext != null) {
            id = R.id.edConfirmPan;
            CustomEditText edConfirmPan = (CustomEditText) b_2.findChildViewById(view, R.id.edConfirmPan);
            if (edConfirmPan != null) {
                id = R.id.edPan;
                CustomEditText edPan = (CustomEditText) b_2.findChildViewById(view, R.id.edPan);
                if (edPan != null) {
                    id = R.id.imgBack;
                    ImageView imgBack = (ImageView) b_2.findChildViewById(view, R.id.imgBack);
                    if (imgBack != null) {
                        id = R.id.progressBar;
                        View progressBar = b_2.findChildViewById(view, R.id.progressBar);
                        if (progressBar != null) {
                            ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressBar);
                            id = R.id.txvLabel;
                            TextView txvLabel = (TextView) b_2.findChildViewById(view, R.id.txvLabel);
                            if (txvLabel != null) {
                                binding = new PanInputBinding((ConstraintLayout) view, buttonNext, edConfirmPan, edPan,
                                        imgBack, progressOverlayBinding, txvLabel);

                                try {

                                    // Each key is copied only if present, so an absent key keeps
                                    // the field's default.
                                    if (getArguments() != null && getArguments().containsKey("fromScreen")){
                                        fromScreen= getArguments().getString("fromScreen");
                                    }
                                    if (getArguments() != null && getArguments().containsKey("request_id")){
                                        requestId= getArguments().getString("request_id");
                                    }
                                    if (getArguments() != null && getArguments().containsKey("next_step")){
                                        nextStep= getArguments().getString("next_step");
                                    }
                                    if (getArguments() != null && getArguments().containsKey("one_fa_mode")){
                                        oneFaMode= getArguments().getString("one_fa_mode");
                                    }
                                    if (getArguments() != null && getArguments().containsKey("auth_type")){
                                        authType= getArguments().getString("auth_type");
                                    }
                                    if (getArguments() != null && getArguments().containsKey("prev_request_id")){
                                        prevRequestId= getArguments().getString("prev_request_id");
                                    }
                                    binding.imgBack.setOnClickListener(new BackClickListener2(this));

                                    binding.buttonNext.setOnClickListener(new ConfirmClickListener(this));

                                }catch (Exception e){
                                    e.printStackTrace();
                                }

                                // Fetched here, so submitPanRequest can only be used after
                                // onCreateView has run.
                                restRepository=RestRepository.getInstance();

                                return binding.getRootView();
                            }
                        }
                    }
                }
            }
        }
        // id still holds the view that was being looked up, so the message names the first missing
        // child; for example, R.id.edPan when buttonNext and edConfirmPan exist but edPan does
        // not.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }



    /**
     * Returns true only when the trimmed PAN is non-blank, fits the pattern, and equals the
     * trimmed confirmation ignoring case; otherwise it sets an error on the field at fault and
     * returns false. For example, " abcde1234f " with confirmation "ABCDE1234F" passes,
     * "ABCD1234F" fails the pattern, and a good PAN with a different confirmation marks only the
     * confirmation field.
     */
    public static boolean validatePan(ForgotPasscodePanFragment forgotPasscodePanFragment){
        boolean valid= false;
        if (forgotPasscodePanFragment.binding.edPan.getText().trim().isEmpty()){
            forgotPasscodePanFragment.binding.edPan.setErrorText("Please enter valid pan number");
            valid=false;
        }else{
            String pan= forgotPasscodePanFragment.binding.edPan.getText().trim();
            // matches() requires the whole text to fit the pattern: five letters, four digits and one
            // letter, in either case, e.g. "ABCDE1234F".
            Pattern pt = Pattern.compile("(([A-Za-z]{5})([0-9]{4})([a-zA-Z]))");
            Matcher match = pt.matcher(pan);

            if (match.matches()){
                if (match.group(0) != null ){
                    if (forgotPasscodePanFragment.binding.edConfirmPan.getText().trim().equalsIgnoreCase(forgotPasscodePanFragment.binding.edPan.getText().trim())) {
                        valid = true;
                    }else {
                        forgotPasscodePanFragment.binding.edConfirmPan.setErrorText("Pan does not match");
                        valid=false;
                    }
                }else{
                    forgotPasscodePanFragment.binding.edPan.setErrorText("Please enter valid pan number");
                    valid=false;
                }
            }else{
                forgotPasscodePanFragment.binding.edPan.setErrorText("Please enter valid pan number");
                valid=false;
            }
        }
        return valid;
    }

    /**
     * Shows the overlay, then picks the call by fromScreen. signInPasscodePan goes through
     * RestRepository.forgotPasscode. forgotPasswordPasscodePan builds the call on apiInterface
     * with prevRequestId and runs it under the tag "v1/forgot_passcode/", which onError2 handles.
     * Any other fromScreen sends nothing, and exceptions are only printed.
     */
    public static void submitPanRequest(ForgotPasscodePanFragment forgotPasscodePanFragment){

        forgotPasscodePanFragment.binding.progressBar.progressOverlay.setVisibility(View.VISIBLE);

        try {

            if (forgotPasscodePanFragment.fromScreen.equalsIgnoreCase("signInPasscodePan")) {

                forgotPasscodePanFragment.restRepository.forgotPasscode(forgotPasscodePanFragment,
                        forgotPasscodePanFragment.buildPasscodeRequest());
            }else
            if (forgotPasscodePanFragment.fromScreen.equalsIgnoreCase("forgotPasswordPasscodePan")) {

                forgotPasscodePanFragment.restRepository.executeRequest("v1/forgot_passcode/",forgotPasscodePanFragment,
                        forgotPasscodePanFragment.restRepository.apiInterface.forgotPasscode(forgotPasscodePanFragment.prevRequestId,
                                forgotPasscodePanFragment.buildPasscodeRequest()));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Both flows set calling sequence 3, the request id, the step and both trimmed PAN entries.
     * Only forgotPasswordPasscodePan adds authType and puts oneFaMode into the mobile number for
     * "sms" or the email for "email", ignoring case; any other authType sets neither. An exception
     * is printed, and the request built so far is still returned.
     */
    public AuthRequest buildPasscodeRequest() {
        AuthRequest authRequest = new AuthRequest();

        try {
            if (fromScreen.equalsIgnoreCase("signInPasscodePan")){
                authRequest.setCallingSequence(3);
                authRequest.setRequestId(requestId);
                authRequest.setStep(nextStep);
                authRequest.setPanNumber(binding.edPan.getText().trim());
                authRequest.setConfirmPanNumber(binding.edConfirmPan.getText().trim());
            }else if (fromScreen.equalsIgnoreCase("forgotPasswordPasscodePan")){
                authRequest.setCallingSequence(3);
                authRequest.setRequestId(requestId);
                authRequest.setStep(nextStep);
                authRequest.setAuthType(authType);
                if (authType.equalsIgnoreCase("sms")){
                    authRequest.setMobileNumber(oneFaMode);
                }else if (authType.equalsIgnoreCase("email")){
                    authRequest.setEmail(oneFaMode);
                }
                authRequest.setPanNumber(binding.edPan.getText().trim());
                authRequest.setConfirmPanNumber(binding.edConfirmPan.getText().trim());
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return authRequest;
    }


}
