/*
 * Shows a bottom sheet of add-on service cards that opens at full display height and stays
 * expanded. onCreateDialog installs a show listener; once the dialog is shown, setupFullHeight
 * stretches the sheet to the display height, expands it and hooks a BottomSheetExpandCallback that
 * re-expands it on drag. onCreateView inflates the layout, fills the shared static inflater from
 * the stored context and gives the close icon and each card a listener that holds this sheet.
 * onDestroyView clears that static inflater only while it still belongs to this sheet's context.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class AddOnServicesBottomSheet extends BottomSheetDialogFragment {
    private ImageView close;
    CardView cardDistributorDetails, cardRequestAdvisary, cardRequestServices;
    View view;

    /**
     * Static, so one inflater is shared by every instance; it is built from the stored context,
     * which onAttach or onAttachFragment must have set before onCreateView runs.
     */
    public static LayoutInflater mInflater;
    Context context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for the show callback, so the height change is applied to the sheet the
        // user actually sees.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                onDialogShow(dialog);
            }
        });
        return dialog;
    }

    private void onDialogShow(DialogInterface dialog) {
        // BottomSheetDialogFragment.onCreateDialog returns a BottomSheetDialog, so this cast holds
        // for dialogs built by this class.
        AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        setupFullHeight(bottomSheetDialog);
    }

    private void setupFullHeight(AppCompatDialog bottomSheetDialog) {
        // design_bottom_sheet is the Material library's container id for the sheet content, and
        // BottomSheetBehavior.from needs that view to reach its behavior.
        FrameLayout bottomSheet = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int windowHeight = displayMetrics.heightPixels;

        if (layoutParams != null) {
            layoutParams.height = windowHeight;
        }

        bottomSheet.setLayoutParams(layoutParams);
        // The sheet is expanded first and the callback is added afterwards, so any later drag is
        // answered by setting the state back to expanded.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.setBottomSheetCallback(new BottomSheetExpandCallback(AddOnServicesBottomSheet.this, behavior));

    }

    @Override
    public void onAttachFragment(@NonNull Fragment context) {
        // A child fragment's context replaces the one stored by onAttach.
        this.context = context.getContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for it to take effect.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_add_on_services_bottom,container, false);
        mInflater = LayoutInflater.from(context);

        // Initialize views
        close = view.findViewById(R.id.details_close_iv);
        cardDistributorDetails = view.findViewById(R.id.card_distributor_details);
        cardRequestAdvisary = view.findViewById(R.id.card_request_advisary);
        cardRequestServices = view.findViewById(R.id.card_request_services);

        // Set click listeners
        close.setOnClickListener(new ForwardingClickListener(this));
        cardDistributorDetails.setOnClickListener(new DistributorDetailsClickListener(this));
        cardRequestAdvisary.setOnClickListener(new RequestAdvisoryClickListener(this));
        cardRequestServices.setOnClickListener(new RequestOtherServicesClickListener(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The identity check keeps this sheet from clearing an inflater that another instance,
        // attached to a different context, has stored since.
        if (mInflater != null && mInflater.getContext() == context) {
            mInflater = null;
        }
    }
}
