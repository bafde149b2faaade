/*
 * Shows a no-title bottom sheet with a banner message from fragment_banner_message_bottom,
 * offering a support button and a close icon. onCreateView binds the required children into a
 * RiskSuccessBinding and hands the clicks to two listener classes. SupportClickListener opens
 * SupportActivity, and CloseClickListener dismisses the sheet. When the sheet is dismissed,
 * onDismiss finishes the hosting activity if the arguments carry finishActivity set to true.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import app.binding.RiskSuccessBinding;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BannerMessageBottomSheet extends BottomSheetDialogFragment {

    private RiskSuccessBinding binding;

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // Runs on any dismissal of the dialog, whether it comes from CloseClickListener or from
        // the dialog being cancelled.
        super.onDismiss(dialogInterface);
        try {
            // For example, arguments {finishActivity=true} finish the activity, while false, a
            // missing key or no arguments leave it running. requireActivity throws
            // IllegalStateException when the fragment is detached, and the catch prints it.
            if (getArguments() != null && getArguments().containsKey("finishActivity")) {
                if (getArguments().getBoolean("finishActivity", false)) {
                    requireActivity().finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = BottomSheetDialogFragment.STYLE_NO_TITLE;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog becomes the parent of the returned view.
        View view = inflater.inflate(R.layout.fragment_banner_message_bottom, container, false);
        int id;
        // Bind the layout's views; the first one that is missing gets reported below.
        missingId:
        {
            // The ID is stored before each lookup, so the first missing view in this order is the
            // one reported.
            id = R.id.animation_view;
            ImageView animationView = (ImageView) b_2.findChildViewById(view, R.id.animation_view);
            if (animationView == null) break missingId;
            id = R.id.btnCompleteRisk;
            CustomMaterialButton btnCompleteRisk = (CustomMaterialButton) b_2.findChildViewById(view, R.id.btnCompleteRisk);
            if (btnCompleteRisk == null) break missingId;
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) b_2.findChildViewById(view, R.id.constraintLayout);
            if (constraintLayout == null) break missingId;
            id = R.id.tvClose;
            ImageView tvClose = (ImageView) b_2.findChildViewById(view, R.id.tvClose);
            if (tvClose == null) break missingId;
            id = R.id.tvNTBSuccessDesc;
            TextView tvNTBSuccessDesc = (TextView) b_2.findChildViewById(view, R.id.tvNTBSuccessDesc);
            if (tvNTBSuccessDesc == null) break missingId;
            id = R.id.tvNTBSuccessHeader;
            TextView tvNTBSuccessHeader = (TextView) b_2.findChildViewById(view, R.id.tvNTBSuccessHeader);
            if (tvNTBSuccessHeader == null) break missingId;

            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one.
            binding = new RiskSuccessBinding((ConstraintLayout) view, animationView, btnCompleteRisk, constraintLayout,
                    tvClose, tvNTBSuccessDesc, tvNTBSuccessHeader);

            try {
                // Each listener receives this sheet so it can dismiss it or start an activity from
                // it.
                binding.btnCompleteRisk.setOnClickListener(new SupportClickListener(BannerMessageBottomSheet.this));
                binding.tvClose.setOnClickListener(new CloseClickListener(BannerMessageBottomSheet.this));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return binding.getRootView();
        }
        // Reached only through a break, and names the missing view's resource in the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
