/*
 * Shows a confirmation animation and, once it ends, passes its navigation arguments on to the
 * reset-password screen. onCreateView binds the Lottie view and two labels, copies the arguments
 * into fields and registers a ConfirmationAnimationListener on the animation. The static getters
 * let ResetPasswordNavigator, which reaches this fragment through that listener, read those
 * private fields.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.talvaren.android.R;

import app.binding.LottieStatusBinding;

public class ForgotPasswordConfirmationFragment extends Fragment {

    /**
     * Each keeps its default when its argument key is absent: empty for fromScreen, null for the
     * rest; the nulls are passed on unchanged.
     */
    private String fromScreen="",requestId,oneFaMode,authType,passcode;
    private LottieStatusBinding binding;


    public ForgotPasswordConfirmationFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password_confirmation,
                container,false);

        // Each child view is looked up in turn; a missing one aborts with its resource name
        int id = R.id.animationView;
        LottieAnimationView animationView = (LottieAnimationView) b_2.findChildViewById(view, R.id.animationView);
        if (animationView != null) {
            id = R.id.txvDesc;
            TextView txvDesc = (TextView) b_2.findChildViewById(view, R.id.txvDesc);
            if (txvDesc != null) {
                id = R.id.txvLabel;
                TextView txvLabel = (TextView) b_2.findChildViewById(view, R.id.txvLabel);
                if (txvLabel != null) {
                    binding= new LottieStatusBinding((ConstraintLayout) view, animationView, txvDesc, txvLabel);

                    try {

                        if (getArguments() != null && getArguments().containsKey("fromScreen")){
                            fromScreen= getArguments().getString("fromScreen");
                        }
                        if (getArguments() != null && getArguments().containsKey("request_id")){
                            requestId= getArguments().getString("request_id");
                        }
                        if (getArguments() != null && getArguments().containsKey("one_fa_mode")){
                            oneFaMode= getArguments().getString("one_fa_mode");
                        }
                        if (getArguments() != null && getArguments().containsKey("auth_type")){
                            authType= getArguments().getString("auth_type");
                        }
                        if (getArguments() != null && getArguments().containsKey("passcode")){
                            passcode= getArguments().getString("passcode");
                        }
                        // The listener is attached only after every field is read, so the values
                        // it later passes on are already set. If reading throws, the exception is
                        // printed and no listener is added, so no navigation follows.
                        binding.animationView.addAnimatorListener(new ConfirmationAnimationListener(this));

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    return binding.getRootView();
                }
            }
        }
        // id still holds the view that was being looked up, so the message names the first missing
        // child.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static accessors that take the fragment as a parameter and return the stored value as is,
     * possibly null.
     */
    public static String getRequestId(ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment){
        return forgotPasswordConfirmationFragment.requestId;
    }
    public static String getOneFaMode(ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment){
        return forgotPasswordConfirmationFragment.oneFaMode;
    }
    public static String getAuthType(ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment){
        return forgotPasswordConfirmationFragment.authType;
    }
    public static String getPasscode(ForgotPasswordConfirmationFragment forgotPasswordConfirmationFragment){
        return forgotPasswordConfirmationFragment.passcode;
    }
}
