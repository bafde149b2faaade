/*
 * A bottom sheet for picking a UPI handle from a fixed three-entry list and confirming it.
 * onCreateView inflates the layout, binds the views, passes the confirm button to
 * AppUtils.disableTextView and routes all clicks to onClick. Tapping the picker field opens a
 * FilterBottomSheet2, which reports the choice back through onItemText; that choice is stored in
 * selectedID and shown in the field. Confirming dismisses this sheet and then calls
 * AddNewUpiToList on the MonthlyPayment singleton. onCreateDialog makes the sheet wrap its content
 * and open fully expanded each time it is shown.
 */
package com.talvaren.android.activity.goal.create_goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.FilterBottomSheet2;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import org.jetbrains.annotations.NotNull;

import app.callback4.IndexedTextListener;

public class AddUpiIdBottomSheet extends BottomSheetDialogFragment implements View.OnClickListener, IndexedTextListener {

    ImageView imgClose;
    View rootView;

    Context context;
    private RestRepository repository;
    MaterialButton updateUpiID;

    private String[] upiListArray;
    private FilterBottomSheet2 bottomSheetFragment;
    TextView tvHeader, spinner_upi_id;
    TextInputEditText edUpiID;
    /**
     * Set to 1 when the picker is first opened and never reset, so onItemText ignores any callback
     * that arrives before the picker has been shown.
     */
    private int upiPickerOpen = 0;
    /**
     * Picker ids are offset by 100: onItemText reads upiListArray[title - 100], so 100 is
     * "Sbi@upi" and 102 is "Axis@upi". The starting value is sent to the picker as the current
     * choice.
     */
    int selectedID = 100;

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_new_upi_id, container, false);

        repository = RestRepository.getInstance();   //rest api instance
        // If any lookup fails, the error is only logged; the listener block below then fails on a
        // null view and is logged in the same way, leaving a sheet with no working clicks.
        try {
            imgClose = rootView.findViewById(R.id.im_close);
            tvHeader = rootView.findViewById(R.id.tvHeader1);
            spinner_upi_id = rootView.findViewById(R.id.spinner_upi_id);
            edUpiID = rootView.findViewById(R.id.edUpiID);
            updateUpiID = rootView.findViewById(R.id.updateUpiID);

            // The confirm button is handed to AppUtils.disableTextView and then given the
            // text_FFFFFF colour, which overrides whatever colour that call set.
            AppUtils.disableTextView(getContext(), updateUpiID);
            updateUpiID.setTextColor(getResources().getColor(R.color.text_FFFFFF));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The close button, the confirm button and the picker field all share onClick, and the
        // text watcher receives this fragment so it can reach it.
        try {
            //click
            imgClose.setOnClickListener(this);
            updateUpiID.setOnClickListener(this);
            spinner_upi_id.setOnClickListener(this);

            edUpiID.addTextChangedListener(new UpiIdTextWatcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public final void onAttach(@NonNull @NotNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onAttachFragment(@NonNull @NotNull Fragment childFragment) {
        context = childFragment.getContext();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog runs, so the dialog is built with no
        // frame and the custom sheet theme.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }


    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Runs each time the dialog is shown. It finds the sheet's design_bottom_sheet container
        // and resizes it. The cast to Activity throws if the context is not an Activity, and that
        // error is caught and logged.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog sheetDialog = (BottomSheetDialog) dialogInterface;
            try {
                FrameLayout bottomSheet = sheetDialog.findViewById(R.id.design_bottom_sheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // -2 is the value of ViewGroup.LayoutParams.WRAP_CONTENT, so the sheet takes the
                // height of its content rather than the height set in the layout.
                int auto = -2;
                if (layoutParams != null) {
                    layoutParams.height = auto;
                }
                bottomSheet.setLayoutParams(layoutParams);
                // Opens straight into the expanded state, so the whole sheet is visible without
                // dragging.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        return dialog;

    }


    @Override
    public final void onClick(View view) {
        try {
            if (view.getId() == R.id.im_close) {
                dismiss();
            } else if (view.getId() == R.id.spinner_upi_id) {
                // The list is rebuilt on every tap. Its order must match the 100-based ids,
                // because onItemText maps an id back to an entry by its position.
                upiListArray = new String[3];
                upiListArray[0] = "Sbi@upi";
                upiListArray[1] = "IDBI@upi";
                upiListArray[2] = "Axis@upi";

                upiPickerOpen = 1;
                bottomSheetFragment = new FilterBottomSheet2();
                if (bottomSheetFragment.isAdded())
                    return;
                bottomSheetFragment.setCancelable(true);
                Bundle bundle = new Bundle();
                // The last id chosen is sent under selectedID, together with the title and the
                // list.
                bundle.putString("viewType", "radioButtonBottomSheet");
                bundle.putString("title", getResources().getString(R.string.select_upi));
                bundle.putStringArray("list", upiListArray);
                bundle.putInt("selectedID", selectedID);
                // Registers this sheet as the IndexedTextListener, so the picker's choice arrives
                // through onItemText.
                bottomSheetFragment.setApplyPanCardListener(this);
                bottomSheetFragment.setArguments(bundle);
                // The picker is shown through the parent fragment manager, so it sits beside this
                // sheet rather than inside it.
                bottomSheetFragment.show(getParentFragmentManager(), bottomSheetFragment.getTag());

            } else if (view.getId() == R.id.updateUpiID) {

                // This sheet is dismissed before the MonthlyPayment singleton is told to add the
                // new UPI. The call passes no text from this sheet.
                dismiss();

                MonthlyPayment getMonthlyPayment = MonthlyPayment.getInstance();
                getMonthlyPayment.AddNewUpiToList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemText(int title, String text) {
        try {
            if (upiPickerOpen == 1) {

                selectedID = title;
                spinner_upi_id.setText(upiListArray[title - 100]);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
