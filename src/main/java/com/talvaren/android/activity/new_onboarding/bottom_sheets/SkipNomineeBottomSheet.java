/*
 * Shows a bottom sheet that asks the user to confirm a skip, built from fragment_skip_nominee.
 * onCreateView checks each required child view, packs the views into a binding and attaches two
 * listeners that hold this sheet. The close icon only dismisses the sheet. The submit button reads
 * the stored listener through the static getter, calls onSkipConfirmed and then dismisses. The
 * listener comes from the one-argument constructor or, after the framework rebuilds the sheet,
 * from the parent fragment in onCreate.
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

import com.talvaren.android.R;
import com.talvaren.android.activity.new_onboarding.setup_account.SkipConfirmCallback;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.SubmitDialogBinding2;

public class SkipNomineeBottomSheet extends BottomSheetDialogFragment {

    /**
     * Set only in onCreateView, and only after every required view has been found.
     */
    private SubmitDialogBinding2 binding;
    /**
     * Typed as SkipNomineeListener, but every assignment stores a SkipConfirmCallback, which the
     * submit listener casts back to.
     */
    private SkipNomineeListener onSkipNomineeListener;

    public interface SkipNomineeListener {

    }

    /**
     * Lets the separate submit listener read the private field; returns null when no listener was
     * supplied.
     */
    public static SkipNomineeListener getOnSkipNomineeListener(SkipNomineeBottomSheet sheet) {
        return sheet.onSkipNomineeListener;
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
        // A rebuilt sheet comes back through the empty constructor with no listener, so a parent
        // implementing SkipConfirmCallback is used. The null check keeps a listener passed to the
        // constructor. If neither applies, the field stays null, a submit click throws inside the
        // listener's try, and the sheet stays open.
        if (onSkipNomineeListener == null && getParentFragment() instanceof SkipConfirmCallback) {
            onSkipNomineeListener = (SkipConfirmCallback) getParentFragment();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_skip_nominee, container, false);

        // Look up every required child view; the id of the first missing one goes into the error
        int id = R.id.buttonSubmit;
        // Each step sets id before its lookup, so a null result falls through to the throw below
        // with that view's id; a missing close icon, for example, leaves id at R.id.im_close.
        CustomMaterialButton buttonSubmit = (CustomMaterialButton) b_2.findChildViewById(view, R.id.buttonSubmit);
        if (buttonSubmit != null) {
            id = R.id.constraintHeader;
            ConstraintLayout constraintHeader = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintHeader);
            if (constraintHeader != null) {
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintLayout);
                if (constraintLayout != null) {
                    id = R.id.description;
                    TextView description = (TextView) b_2.findChildViewById(view, R.id.description);
                    if (description != null) {
                        id = R.id.icon;
                        ImageView icon = (ImageView) b_2.findChildViewById(view, R.id.icon);
                        if (icon != null) {
                            id = R.id.im_close;
                            ImageView imClose = (ImageView) b_2.findChildViewById(view, R.id.im_close);
                            if (imClose != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = (TextView) b_2.findChildViewById(view, R.id.tv_title);
                                if (tvTitle != null) {
                                    binding = new SubmitDialogBinding2((ConstraintLayout) view, buttonSubmit,
                                            constraintHeader, constraintLayout, description, icon, imClose, tvTitle);

                                    // A failure while attaching listeners is printed, and the view
                                    // is still returned.
                                    try {
                                        binding.imClose.setOnClickListener(new SkipNomineeCloseListener(this));
                                        binding.buttonSubmit.setOnClickListener(new SkipNomineeSubmitListener(this));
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
        }
        // Reached only when a lookup returned null; getResourceName turns the id into a readable
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The framework recreates the sheet through this constructor; onCreate takes the listener from
     * the nominee screen it sits on.
     */
    public SkipNomineeBottomSheet() {

    }

    /**
     * The callback lives only in this field, not in the arguments, so it is lost on recreation and
     * onCreate has to find it again.
     */
    public SkipNomineeBottomSheet(SkipConfirmCallback onSkipNomineeListener){
        this.onSkipNomineeListener= onSkipNomineeListener;
    }


}
