/*
 * Shows a no-title bottom sheet confirming a successful authorization, with an account number and
 * IFSC code taken from the fragment arguments. onCreateView inflates
 * fragment_authorization_successful and binds each required child into an
 * AuthorizationSuccessBinding. It then fills the two text fields from the arguments and registers
 * the fragment itself as the click listener for both controls. The host must call
 * setAuthSuccessInterface before the user taps anything, because onClick sends both the OK button
 * and the close icon to that callback. The close icon also dismisses the sheet; the OK button does
 * not.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import app.binding.AuthorizationSuccessBinding;
import app.callback4.AuthSuccessCallback;

import com.talvaren.android.R;
import com.talvaren.android.activity.startup.yes_consent.YesBankWebViewActivity;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Acts as its own click listener, so both controls share one onClick that tells them apart by view
 * ID.
 */
public class AuthorizationSuccessBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * A plain field that is not saved with the fragment state, so a sheet recreated by the system
     * has it null until setAuthSuccessInterface is called again.
     */
    private AuthSuccessCallback authSuccessInterface;
    private AuthorizationSuccessBinding binding;
    /**
     * Both start as empty strings and are overwritten only when arguments exist; Bundle.getString
     * returns null for a missing key, so either can end up null.
     */
    private String accountNumber = "", ifscCode = "";

    /**
     * Must be called before any click reaches onClick; otherwise the callback call there throws
     * NullPointerException, which the catch prints.
     */
    public void setAuthSuccessInterface(AuthSuccessCallback authSuccessInterface) {
        this.authSuccessInterface = authSuccessInterface;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is built; STYLE_NO_TITLE removes the
        // dialog's title area.
        int style = BottomSheetDialogFragment.STYLE_NO_TITLE;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog becomes the parent of the returned view.
        View view = inflater.inflate(R.layout.fragment_authorization_successful, container, false);
        int id;
        // Bind the layout's views; the first one that is missing gets reported below.
        missingId:
        {
            // The ID is stored before each lookup, so the first null result names the view that
            // gets reported.
            id = R.id.btnOkey;
            CustomMaterialButton btnOkey = (CustomMaterialButton) b_2.findChildViewById(view, R.id.btnOkey);
            if (btnOkey == null) break missingId;
            id = R.id.clPoweredBy;
            ConstraintLayout clPoweredBy = (ConstraintLayout) b_2.findChildViewById(view, R.id.clPoweredBy);
            if (clPoweredBy == null) break missingId;
            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintHeader);
            if (constraintHeader == null) break missingId;
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintLayout);
            if (constraintLayout == null) break missingId;
            id = R.id.cvUserData;
            CardView cvUserData = (CardView) b_2.findChildViewById(view, R.id.cvUserData);
            if (cvUserData == null) break missingId;
            id = R.id.ivAuthorizationSuccessful;
            AppCompatImageView ivAuthorizationSuccessful = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivAuthorizationSuccessful);
            if (ivAuthorizationSuccessful == null) break missingId;
            id = R.id.ivCashAccountPoweredBy;
            AppCompatImageView ivCashAccountPoweredBy = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivCashAccountPoweredBy);
            if (ivCashAccountPoweredBy == null) break missingId;
            id = R.id.svLayout;
            ScrollView svLayout = (ScrollView) b_2.findChildViewById(view, R.id.svLayout);
            if (svLayout == null) break missingId;
            id = R.id.tvAccNumber;
            AppCompatTextView tvAccNumber = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvAccNumber);
            if (tvAccNumber == null) break missingId;
            id = R.id.tvAccNumberHeader;
            AppCompatTextView tvAccNumberHeader = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvAccNumberHeader);
            if (tvAccNumberHeader == null) break missingId;
            id = R.id.tvAuthorizationSuccessfulDesc;
            TextView tvAuthorizationSuccessfulDesc = (TextView) b_2.findChildViewById(view, R.id.tvAuthorizationSuccessfulDesc);
            if (tvAuthorizationSuccessfulDesc == null) break missingId;
            id = R.id.tvAuthorizationSuccessfulHeader;
            TextView tvAuthorizationSuccessfulHeader = (TextView) b_2.findChildViewById(view, R.id.tvAuthorizationSuccessfulHeader);
            if (tvAuthorizationSuccessfulHeader == null) break missingId;
            id = R.id.tvClose;
            ImageView tvClose = (ImageView) b_2.findChildViewById(view, R.id.tvClose);
            if (tvClose == null) break missingId;
            id = R.id.tvIFSCCode;
            AppCompatTextView tvIFSCCode = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvIFSCCode);
            if (tvIFSCCode == null) break missingId;
            id = R.id.tvIFSCCodeHeader;
            AppCompatTextView tvIFSCCodeHeader = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvIFSCCodeHeader);
            if (tvIFSCCodeHeader == null) break missingId;
            id = R.id.tvPoweredBy;
            TextView tvPoweredBy = (TextView) b_2.findChildViewById(view, R.id.tvPoweredBy);
            if (tvPoweredBy == null) break missingId;

            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one.
            binding = new AuthorizationSuccessBinding((ConstraintLayout) view,
                    btnOkey, clPoweredBy, constraintHeader, constraintLayout, cvUserData,
                    ivAuthorizationSuccessful, ivCashAccountPoweredBy, svLayout, tvAccNumber, tvAccNumberHeader,
                    tvAuthorizationSuccessfulDesc, tvAuthorizationSuccessfulHeader, tvClose, tvIFSCCode, tvIFSCCodeHeader,
                    tvPoweredBy);

            try {
                // With no arguments, the two text views keep whatever text the layout gives them;
                // the keys read here are "accountNumber" and "ifscCode".
                if (getArguments() != null) {
                    accountNumber = getArguments().getString("accountNumber");
                    ifscCode = getArguments().getString("ifscCode");

                    binding.tvAccNumber.setText(accountNumber);
                    binding.tvIFSCCode.setText(ifscCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Both controls go to onClick below, which picks the action by view ID.
                binding.btnOkey.setOnClickListener(this);
                binding.tvClose.setOnClickListener(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return binding.getRootView();
        }
        // Reached only through a break; the exception message carries the full resource name of
        // the missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View view) {
        try {
            // Any view other than btnOkey and tvClose falls through both branches and does
            // nothing.
            int id = view.getId();

            if (id == R.id.btnOkey) {
                // The OK button notifies the callback but leaves the sheet open.
                authSuccessInterface.onAuthSuccess();
            } else if (id == R.id.tvClose) {
                // The callback runs first, so if it is null the NullPointerException skips
                // dismiss() and the sheet stays showing.
                authSuccessInterface.onAuthSuccess();
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
