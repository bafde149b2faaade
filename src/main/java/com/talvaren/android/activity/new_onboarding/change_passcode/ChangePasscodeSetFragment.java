/*
 * Collects the new four-digit passcode on a custom number pad. onCreateView binds the layout,
 * reads the request id from the arguments, and attaches a back listener and PasscodeInputListener,
 * which takes over once four digits are in. The static getBinding and getRequestId give those
 * listener classes access to the private fields.
 */
package com.talvaren.android.activity.new_onboarding.change_passcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

import app.binding.PasscodeEntryBinding;
import app.binding.ProgressOverlayBinding;

public class ChangePasscodeSetFragment extends Fragment {

    /**
     * Built in onCreateView once every required view is found; PasscodeInputListener reads it
     * through getBinding.
     */
    private PasscodeEntryBinding binding;
    /**
     * Null unless the arguments carry "request_id"; it is forwarded unchanged to the confirm
     * screen.
     */
    private String requestId;

    /**
     * Static accessor for listeners outside the class; it returns null before onCreateView has
     * run.
     */
    public static PasscodeEntryBinding getBinding(ChangePasscodeSetFragment fragment) {
        return fragment.binding;
    }

    /**
     * Lets PasscodeInputListener forward the id to the confirm screen.
     */
    public static String getRequestId(ChangePasscodeSetFragment fragment) {
        return fragment.requestId;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_change_passcode_set, container, false);
        // look up each required child view; the first missing one is reported below
        int id = R.id.cardEditText;
        MaterialCardView cardEditText = (MaterialCardView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                R.id.cardEditText);
        if (cardEditText != null) {
            id = R.id.edPasscode;
            CustomPassCode edPasscode = (CustomPassCode) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                    R.id.edPasscode);
            if (edPasscode != null) {
                id = R.id.imgBack;
                ImageView imgBack = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.imgBack);
                if (imgBack != null) {
                    id = R.id.numbericSetPasscode;
                    CustomNumericKeyBoard numbericSetPasscode = (CustomNumericKeyBoard) androidx.datastore.preferences.b_2.findChildViewById(
                            rootView, R.id.numbericSetPasscode);
                    if (numbericSetPasscode != null) {
                        id = R.id.progressBar;
                        View progressBar = androidx.datastore.preferences.b_2.findChildViewById(rootView, R.id.progressBar);
                        if (progressBar != null) {
                            ProgressOverlayBinding progressOverlayBinding = ProgressOverlayBinding.bind(progressBar);
                            id = R.id.tvPassCode;
                            TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                                    R.id.tvPassCode);
                            if (tvPassCode != null) {
                                id = R.id.txvLabel;
                                TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(rootView,
                                        R.id.txvLabel);
                                if (txvLabel != null) {
                                    binding = new PasscodeEntryBinding((ConstraintLayout) rootView, cardEditText,
                                            edPasscode, imgBack, numbericSetPasscode, progressOverlayBinding,
                                            tvPassCode, txvLabel);
                                    try {
                                        // ChangePasscodeActivity puts the id from the verified OTP
                                        // screen here.
                                        if (getArguments() != null && getArguments().containsKey("request_id")) {
                                            requestId = getArguments().getString("request_id");
                                        }
                                        binding.imgBack.setOnClickListener(new PasscodeBackClickListener(this));
                                        // Each keypad change reaches PasscodeInputListener, which
                                        // moves on at four digits.
                                        binding.numbericSetPasscode.setOnNumberPadListener(new PasscodeInputListener(this));
                                        // The value 4 matches the length that
                                        // PasscodeInputListener and ConfirmInputListener act on.
                                        binding.numbericSetPasscode.setMaxValue(4);
                                    } catch (Exception e) {
                                        // A failure here is only logged, and the view is still
                                        // returned without its listeners.
                                        e.printStackTrace();

                                    }
                                    return binding.getRootView();
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the first required view missing from the layout, so the failure points at it.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
