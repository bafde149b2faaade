/*
 * Shows a full-height bottom sheet that confirms a chosen bank and then opens EMandateActivity.
 * onCreate sets a frameless dialog style. onCreateView reads the "from", "smsoff" and "bank"
 * arguments, shows the bank name, and wires the checkbox, close and next controls. onCreateDialog
 * waits until the dialog is shown, then sizes the sheet to the display height, expands it and
 * attaches an AddBankSheetCallback. The "from" and "smsoff" values pass through unchanged as
 * extras to EMandateActivity, together with a fixed "value" of "addbank".
 */
package com.talvaren.android.activity.change_savings.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddBankDetailsBottomSheet extends BottomSheetDialogFragment {


    /**
     * Stays false unless the "smsoff" argument is present, and is forwarded as the "smsoff" extra.
     */
    private boolean smsoff = false;
    private ImageView close;
    private CheckBox checkBox;
    private TextView bankName;
    private String selectedBank;
    private TextView selectandNext;
    /**
     * Stays null when no "from" argument is given, and a null "from" extra is then put on the
     * intent.
     */
    private String from;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated outside the try block, so the view is still returned if wiring
        // fails. An exception part way through leaves the later views without text or listeners.
        View view = inflater.inflate(R.layout.fragment_add_bank_details_bottom, container, false);

        try {
            selectandNext = view.findViewById(R.id.select_next);


            // Each optional argument is checked with containsKey, so a missing key keeps the
            // field's default.
            if (getArguments() != null && getArguments().containsKey("from")) {
                from = getArguments().getString("from");
            }
            if (getArguments() != null && getArguments().containsKey("smsoff")) {
                smsoff = getArguments().getBoolean("smsoff");
            }
            checkBox = view.findViewById(R.id.accountdetailscheckbox);
            close = view.findViewById(R.id.details_close_iv);

            // The "bank" argument is the text shown in bankname_tv.
            selectedBank = getArguments().getString("bank");
            bankName = view.findViewById(R.id.bankname_tv);
            bankName.setText(selectedBank);
            // The checkbox background swaps between the selected and stroke drawables to match its
            // state. Nothing else in this class reads the checked state.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checked) {
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_selected));
                    } else {
                        checkBox.setBackground(getResources().getDrawable(R.drawable.ic_checkbox_stroke));
                    }
                }
            });

            close.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    AddBankDetailsBottomSheet.this.dismiss();
                }
            });
            // The next control starts EMandateActivity but does not dismiss this sheet.
            selectandNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    Intent intent = new Intent(getActivity(), EMandateActivity.class);
                    intent.putExtra("from", from);
                    intent.putExtra("value", "addbank");
                    intent.putExtra("smsoff", smsoff);
                    startActivity(intent);
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // For a BottomSheetDialogFragment the base dialog is a BottomSheetDialog, which the cast
        // in onShow relies on.
        final Dialog  dialog= super.onCreateDialog(savedInstanceState);

        // Sizing happens in the show callback, when the dialog's view tree, including the Material
        // design_bottom_sheet container, is in place.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
                Fragment fragment = AddBankDetailsBottomSheet.this;

                // Stretch the sheet to the full screen height and open it expanded
                try {
                    FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
                    com.google.android.material.bottomsheet.BottomSheetBehavior<FrameLayout> bsBehavior = com.google.android.material.bottomsheet.BottomSheetBehavior.from(bottomSheet);
                    ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((Activity) fragment.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int dialogHeight = displayMetrics.heightPixels;

                    // If the layout params are null, no height is set and the same null is passed
                    // back to setLayoutParams.
                    if (layoutParams != null) {
                        layoutParams.height = dialogHeight;
                    }
                    bottomSheet.setLayoutParams(layoutParams);
                    bsBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                    // Dragging is met by forcing the sheet back to expanded.
                    BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new AddBankSheetCallback(AddBankDetailsBottomSheet.this, bsBehavior);
                    bsBehavior.setBottomSheetCallback(bottomSheetCallback);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before onCreateDialog builds the dialog, for STYLE_NO_FRAME
        // and R.style.MyDialog to apply.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
    }
}
