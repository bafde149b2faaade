/*
 * Shows the confirmation screen once a new passcode has been set. It binds four required views,
 * switches the title to the new-password text when fromScreen is forgotPassword, and wires the
 * button to SignInRedirectClickListener, which restarts sign-in.
 */
package com.talvaren.android.activity.new_onboarding.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;

import app.binding.SuccessScreenBinding;

public class PasscodeSuccessFragment extends Fragment {

    /**
     * Null unless the arguments carry fromScreen; the title check below guards against that.
     */
    private String fromScreen;
    private SuccessScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_passcode_success, container, false);
        // Bind the views one by one; missingId names the view reported if one is absent
        int missingId = R.id.buttonSignIn;
        CustomMaterialButton buttonSignIn = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(view,
                R.id.buttonSignIn);
        if (buttonSignIn != null) {
            missingId = R.id.imgSuccess;
            ImageView imgSuccess = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.imgSuccess);
            if (imgSuccess != null) {
                missingId = R.id.txvSubTitle;
                TextView txvSubTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvSubTitle);
                if (txvSubTitle != null) {
                    missingId = R.id.txvTitle;
                    TextView txvTitle = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvTitle);
                    if (txvTitle != null) {
                        binding = new SuccessScreenBinding((ConstraintLayout) view, buttonSignIn, imgSuccess, txvSubTitle, txvTitle);
                        // An exception while reading arguments or setting the listener is logged,
                        // and the view is returned regardless.
                        try {
                            // Retrieve arguments passed from the previous fragment
                            if (getArguments() != null && getArguments().containsKey("fromScreen")) {
                                fromScreen = getArguments().getString("fromScreen");
                            }
                            // The match ignores case, so FORGOTPASSWORD also switches the title;
                            // any other value, or none, keeps the layout's title.
                            // ConfirmPasscodeFragment passes an empty Bundle when it navigates
                            // here, so on that path the title is not changed.
                            if(fromScreen != null && fromScreen.equalsIgnoreCase("forgotPassword")){
                                binding.txvTitle.setText(getString(R.string.new_password_set));
                            }
                            binding.buttonSignIn.setOnClickListener(new SignInRedirectClickListener(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return binding.getRootView();
                    }
                }
            }
        }
        // Reached only when a view is missing; the exception names the first absent one, which
        // missingId tracks.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
