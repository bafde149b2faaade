/*
 * Shows a no-title bottom sheet, themed with CustomBottomSheetDialogTheme, that lists benefits
 * from fragment_appreaciate_benefits. onCreate sets the style before the dialog exists, and
 * onCreateDialog attaches a show listener to the dialog the superclass builds. onCreateView
 * inflates the layout, looks up every required child and packs them into an
 * AmazingBenefitsBinding. It then wires the close icon and the OK button to dismiss the sheet.
 * Nothing is passed back to the caller; both controls just close the sheet.
 */
package com.talvaren.android.activity.new_onboarding.bottom_sheets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.b_2;

import app.binding.AmazingBenefitsBinding;

import com.talvaren.android.R;
import com.talvaren.android.activity.fractions.BottomSheetShowListener;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Takes no arguments or callbacks, so everything it shows comes from the layout resource itself.
 */
public class AppreciateBenefitsBottomSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in onCreateView once every lookup succeeds; it stays null if a required view is
     * missing, because the method throws before reaching the assignment.
     */
    private AmazingBenefitsBinding binding;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds the dialog with the style and theme set in onCreate, which is why
        // setStyle must already have run by this point.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The listener is attached before the dialog is returned, so it is in place before the
        // first show; the constant argument is passed through as is.
        dialog.setOnShowListener(new BottomSheetShowListener(1));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment reads the style and theme when it creates the dialog, so this call
        // belongs in onCreate; moving it later would leave the sheet with the default look and a
        // title area.
        int style = BottomSheetDialogFragment.STYLE_NO_TITLE;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog, not the container, becomes the parent of the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_appreaciate_benefits, container, false);
        // Holds the ID currently being looked up, so after a break it still names the view that
        // was not found.
        int id;
        // Bind the layout's views; the first one that is missing gets reported below.
        missingId:
        {
            // The ID is stored before each lookup, so the order of these steps decides which view
            // is reported when several are absent; for example, if both btnOkey and tvClose are
            // missing, btnOkey is the one named.
            id = R.id.animation_view;
            ImageView animationView = (ImageView) b_2.findChildViewById(view, R.id.animation_view);
            if (animationView == null) break missingId;
            id = R.id.btnOkey;
            CustomMaterialButton btnOkey = (CustomMaterialButton) b_2.findChildViewById(view, R.id.btnOkey);
            if (btnOkey == null) break missingId;
            id = R.id.cvAmazingBenefits;
            CardView cvAmazingBenefits = (CardView) b_2.findChildViewById(view, R.id.cvAmazingBenefits);
            if (cvAmazingBenefits == null) break missingId;
            id = R.id.ivFifthBenefits;
            AppCompatImageView ivFifthBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivFifthBenefits);
            if (ivFifthBenefits == null) break missingId;
            id = R.id.ivFirstBenefits;
            AppCompatImageView ivFirstBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivFirstBenefits);
            if (ivFirstBenefits == null) break missingId;
            id = R.id.ivFourthBenefits;
            AppCompatImageView ivFourthBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivFourthBenefits);
            if (ivFourthBenefits == null) break missingId;
            id = R.id.ivSecondBenefits;
            AppCompatImageView ivSecondBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivSecondBenefits);
            if (ivSecondBenefits == null) break missingId;
            id = R.id.ivSixthBenefits;
            AppCompatImageView ivSixthBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivSixthBenefits);
            if (ivSixthBenefits == null) break missingId;
            id = R.id.ivThirdBenefits;
            AppCompatImageView ivThirdBenefits = (AppCompatImageView) b_2.findChildViewById(view, R.id.ivThirdBenefits);
            if (ivThirdBenefits == null) break missingId;
            id = R.id.tvAmazingBenefitsHeader;
            AppCompatTextView tvAmazingBenefitsHeader = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvAmazingBenefitsHeader);
            if (tvAmazingBenefitsHeader == null) break missingId;
            id = R.id.tvClose;
            ImageView tvClose = (ImageView) b_2.findChildViewById(view, R.id.tvClose);
            if (tvClose == null) break missingId;
            id = R.id.tvFifthBenefits;
            AppCompatTextView tvFifthBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvFifthBenefits);
            if (tvFifthBenefits == null) break missingId;
            id = R.id.tvFirstBenefits;
            AppCompatTextView tvFirstBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvFirstBenefits);
            if (tvFirstBenefits == null) break missingId;
            id = R.id.tvFourthBenefits;
            AppCompatTextView tvFourthBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvFourthBenefits);
            if (tvFourthBenefits == null) break missingId;
            id = R.id.tvHeader;
            AppCompatTextView tvHeader = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvHeader);
            if (tvHeader == null) break missingId;
            id = R.id.tvSecondBenefits;
            AppCompatTextView tvSecondBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvSecondBenefits);
            if (tvSecondBenefits == null) break missingId;
            id = R.id.tvSixthBenefits;
            AppCompatTextView tvSixthBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvSixthBenefits);
            if (tvSixthBenefits == null) break missingId;
            id = R.id.tvThirdBenefits;
            AppCompatTextView tvThirdBenefits = (AppCompatTextView) b_2.findChildViewById(view, R.id.tvThirdBenefits);
            if (tvThirdBenefits == null) break missingId;

            // The inflated root is cast to ConstraintLayout, so the layout's top element must be
            // one, or this throws ClassCastException.
            binding = new AmazingBenefitsBinding((ConstraintLayout) view,
                    animationView, btnOkey, cvAmazingBenefits, ivFifthBenefits, ivFirstBenefits,
                    ivFourthBenefits, ivSecondBenefits, ivSixthBenefits, ivThirdBenefits, tvAmazingBenefitsHeader,
                    tvClose, tvFifthBenefits, tvFirstBenefits, tvFourthBenefits, tvHeader,
                    tvSecondBenefits, tvSixthBenefits, tvThirdBenefits);

            // Any exception while wiring the listeners is printed and swallowed, so the view is
            // still returned even if this step fails.
            try {
                // Both the close icon and the OK button only dismiss the sheet; neither tells the
                // host which one was used.
                binding.tvClose.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dismiss();
                    }
                });

                binding.btnOkey.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return binding.getRootView();
        }
        // This is reached only through a break. getResourceName gives "package:type/entry", for
        // example "com.talvaren.android:id/btnOkey". A layout missing any listed view
        // fails on its first inflation instead of returning null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
