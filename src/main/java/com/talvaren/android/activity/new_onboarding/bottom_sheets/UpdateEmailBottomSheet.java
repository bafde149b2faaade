/*
 * Shows a bottom sheet for editing an e-mail address, built from fragment_upate_email. The address
 * passes through the constructor into both a field and the arguments, and onCreate reads it back
 * so a rebuilt sheet keeps it. If no listener was supplied, onCreate wraps the parent
 * VerifyEmailFragment into one. onCreateView checks each required view, pre-fills the field and
 * attaches close and submit listeners. The submit listener runs validateEmail and then passes the
 * text to the listener through the static getters.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;
import androidx.media3.common.util.a_2;

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.signup.UpdateEmailCallback;
import com.talvaren.android.activity.new_onboarding.signup.UpdateEmailClickListener;
import com.talvaren.android.activity.new_onboarding.signup.VerifyEmailFragment;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.custom_views.CustomEditText;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.EmailSubmitBinding;

public class UpdateEmailBottomSheet extends BottomSheetDialogFragment {

    private EmailSubmitBinding binding;
    /**
     * Only pre-fills the field; the submitted address is read back from the field instead.
     */
    private String email;
    private EmailUpdateListener onEmailUpdateListener;

    public interface EmailUpdateListener {
        void onEmailUpdated(String email);

    }

    /**
     * Static accessors for UpdateEmailSubmitListener; the binding stays null until onCreateView
     * succeeds.
     */
    public static EmailSubmitBinding getBinding(UpdateEmailBottomSheet sheet) {
        return sheet.binding;
    }

    public static EmailUpdateListener getOnEmailUpdateListener(UpdateEmailBottomSheet sheet) {
        return sheet.onEmailUpdateListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(dialog1 -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog1;
        });
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.CustomBottomSheetDialogThemeNew);
        // Arguments are null when the empty constructor was used without setArguments, which
        // leaves email null.
        if (getArguments() != null) {
            email = getArguments().getString("email");
        }
        // With no listener from the constructor, a parent VerifyEmailFragment is wrapped in
        // UpdateEmailClickListener and then UpdateEmailCallback. Any other parent leaves the
        // listener null.
        if (onEmailUpdateListener == null && getParentFragment() instanceof VerifyEmailFragment) {
            onEmailUpdateListener = new UpdateEmailCallback(new UpdateEmailClickListener((VerifyEmailFragment) getParentFragment()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_upate_email, container, false);

        // Look up every required child view; the id of the first missing one goes into the error
        int id = R.id.buttonSubmit;
        // As in the skip sheet, id is set before each lookup, so the throw below names the first
        // missing view.
        CustomMaterialButton buttonSubmit = (CustomMaterialButton) b_2.findChildViewById(view, R.id.buttonSubmit);
        if (buttonSubmit != null) {
            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintHeader);
            if (constraintHeader != null) {
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintLayout);
                if (constraintLayout != null) {
                    id = R.id.edEmailId;
                    CustomEditText edEmailId = (CustomEditText) b_2.findChildViewById(view, R.id.edEmailId);
                    if (edEmailId != null) {
                        id = R.id.im_close;
                        ImageView imClose = (ImageView) b_2.findChildViewById(view, R.id.im_close);
                        if (imClose != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = (TextView) b_2.findChildViewById(view, R.id.tv_title);
                            if (tvTitle != null) {
                                binding = new EmailSubmitBinding((ConstraintLayout) view, buttonSubmit,
                                        constraintHeader, constraintLayout, edEmailId, imClose, tvTitle);

                                // A failure while pre-filling or attaching listeners is printed,
                                // and the view is still returned.
                                try {
                                   binding.edEmailId.setText(email);
                                    binding.imClose.setOnClickListener(new UpdateEmailCloseListener(this));
                                    binding.buttonSubmit.setOnClickListener(new UpdateEmailSubmitListener(this));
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The framework recreates the sheet through this constructor; onCreate reads the email back
     * from the arguments and takes the listener from the e-mail screen it sits on.
     */
    public UpdateEmailBottomSheet() {

    }

    /**
     * The email goes into both the field and the arguments, because only the arguments survive the
     * framework rebuilding the sheet through the empty constructor. The callback is not saved and
     * must be found again in onCreate.
     */
    public UpdateEmailBottomSheet(String email, UpdateEmailCallback onEmailUpdateListener){
        this.email= email;
        this.onEmailUpdateListener= onEmailUpdateListener;
        Bundle args = new Bundle();
        args.putString("email", email);
        setArguments(args);
    }

    // Shows the matching error on the email field and tells whether the entered address is accepted
    public static boolean validateEmail(UpdateEmailBottomSheet sheet) {
        try {
            // The checks run in order, and the first failure sets its message. First comes a blank
            // address or one rejected by isValidEmail, then more than 30 characters, then one
            // blocked domain suffix compared in lower case, which also focuses the field. A
            // 31-character address that passes the first check fails the second; the length counts
            // untrimmed text.
            if (sheet.binding.edEmailId.getText().trim().isEmpty()
                    || !a_2.isValidEmail(sheet.binding.edEmailId.getText().toString())) {
                sheet.binding.edEmailId.setErrorText(sheet.getString(R.string.validation_email));

                return false;
            } else if (sheet.binding.edEmailId.getText().length() > 30) {
                sheet.binding.edEmailId.setErrorText(sheet.getString(R.string.validation_email_30_chars));
                return false;
            } else if (sheet.binding.edEmailId.getText().toLowerCase().endsWith("@yesbank.in")) {
                sheet.binding.edEmailId.setErrorText(sheet.getString(R.string.validation_yes_bank));
                AppUtils.focusView(sheet.binding.edEmailId);
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached only when a check threw, in which case the address counts as invalid.
        return false;
    }




}
