/*
 * First step of setting a new four-digit passcode: the fragment binds its layout, copies the flow
 * state from its arguments and lets the user key in the passcode. It makes no network calls of its
 * own; PasscodeKeyListener reads the state through the static getters, stores the finished entry
 * with setPasscode and forwards everything to the confirmation screen. PasscodeBackClickListener
 * handles the back arrow. fromScreen picks which of the four sign-in or forgot-password flows this
 * state belongs to.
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
import com.talvaren.android.common_for_app.custom_views.CustomNumericKeyBoard;
import com.talvaren.android.common_for_app.custom_views.CustomPassCode;
import com.google.android.material.card.MaterialCardView;

import app.binding.SetPasscodeBinding2;

public class NewPasscodeFragment extends Fragment {
    /**
     * Starts empty so the equalsIgnoreCase calls in PasscodeKeyListener work when no fromScreen
     * argument is given; a value matching no flow means a complete entry goes nowhere.
     */
    private String fromScreen = "";
    /**
     * These fields mirror the arguments that ConfirmPasscodeFragment reads and are passed on to
     * it; each stays null if its key is missing.
     */
    private String requestId;
    private String panNumber;
    /**
     * Not read from the arguments: it stays null until a complete entry is stored through
     * setPasscode.
     */
    private String passcode;
    private String nextStep;
    private String authType;
    private String oneFaMode;
    private String prevRequestId;
    private SetPasscodeBinding2 binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_passcode, container, false);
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
                        missingId = R.id.tvPassCode;
                        TextView tvPassCode = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.tvPassCode);
                        if (tvPassCode != null) {
                            missingId = R.id.txvLabel;
                            TextView txvLabel = (TextView) androidx.datastore.preferences.b_2.findChildViewById(view, R.id.txvLabel);
                            if (txvLabel != null) {
                                // Unlike the confirmation screen's binding, this one has no
                                // progress overlay.
                                binding = new SetPasscodeBinding2((ConstraintLayout) view, cardEditText, edPasscode, imgBack,
                                        numbericSetPasscode, tvPassCode, txvLabel);
                                // An exception while reading arguments or attaching listeners is
                                // logged and skips the rest of this block, yet the view is still
                                // returned.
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
                                    // Both listeners keep a reference to this fragment, and the
                                    // key listener reads its state through the static accessors
                                    // below.
                                    binding.imgBack.setOnClickListener(new PasscodeBackClickListener(this));
                                    binding.numbericSetPasscode.setOnNumberPadListener(new PasscodeKeyListener(this));
                                    // The maximum of 4 matches the length PasscodeKeyListener
                                    // waits for before moving on.
                                    binding.numbericSetPasscode.setMaxValue(4);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return binding.getRootView();
                            }
                        }
                    }
                }
            }
        }
        // Reached only if a required view is missing; missingId holds the ID of the first absent
        // view, and its resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Static accessors for the listener classes in this package; they return the raw fields, so
     * any of them may be null when its argument was absent.
     */
    public static String getAuthType(NewPasscodeFragment fragment) {
        return fragment.authType;
    }

    public static SetPasscodeBinding2 getBinding(NewPasscodeFragment fragment) {
        return fragment.binding;
    }

    public static String getFromScreen(NewPasscodeFragment fragment) {
        return fragment.fromScreen;
    }

    public static String getNextStep(NewPasscodeFragment fragment) {
        return fragment.nextStep;
    }

    public static String getOneFaMode(NewPasscodeFragment fragment) {
        return fragment.oneFaMode;
    }

    public static String getPanNumber(NewPasscodeFragment fragment) {
        return fragment.panNumber;
    }

    public static String getPasscode(NewPasscodeFragment fragment) {
        return fragment.passcode;
    }

    public static String getPrevRequestId(NewPasscodeFragment fragment) {
        return fragment.prevRequestId;
    }

    public static String getRequestId(NewPasscodeFragment fragment) {
        return fragment.requestId;
    }

    /**
     * Records the completed four-digit entry; PasscodeKeyListener calls it before building the
     * bundle, which reads the entry back through getPasscode.
     */
    public static void setPasscode(NewPasscodeFragment fragment, String passcode) {
        fragment.passcode = passcode;
    }
}
