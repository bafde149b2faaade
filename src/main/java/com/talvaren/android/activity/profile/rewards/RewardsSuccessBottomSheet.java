/*
 * Presents a reward-success bottom sheet. onCreate sets a frameless style and reads the image,
 * title and description back from the arguments. onCreateDialog forces the sheet to open fully
 * expanded and attaches BottomSheetExpandCallback to keep it expanded. onCreateView loads the
 * image with Glide, sets both texts and wires the close button to ReferSheetCloseListener.
 */
package com.talvaren.android.activity.profile.rewards;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.talvaren.android.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shows an image, a title and a description. All three come from the three-argument
 * constructor, which also keeps them in the arguments.
 */
public class RewardsSuccessBottomSheet extends BottomSheetDialogFragment {
    private View view;
    private ImageView im_close, iv_coupon;
    private TextView tvEarnerdCouponsTitle, tvCouponDesc;
    private String image, title, desc;

    /**
     * The framework recreates fragments through this constructor; onCreate reads image, title and
     * desc back from the arguments.
     */
    public RewardsSuccessBottomSheet() {

    }

    public RewardsSuccessBottomSheet(String image, String title, String desc) {
        this.image = image;
        this.title = title;
        this.desc = desc;
        Bundle args = new Bundle();
        args.putString("image", image);
        args.putString("title", title);
        args.putString("desc", desc);
        setArguments(args);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog
                = super.onCreateDialog(savedInstanceState);

        // Runs when the dialog is shown, once the sheet container inside it can be found.
        dialog.setOnShowListener(dialogInterface -> {
            AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;

            FrameLayout bottomSheet = bottomSheetDialog.findViewById(
                    R.id.design_bottom_sheet);

            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens the sheet at full height instead of the default collapsed peek.
            behavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED);
            // This setter replaces any callback already set on the behavior; the new one snaps
            // drags back to expanded.
            behavior.setBottomSheetCallback(
                    new BottomSheetExpandCallback(RewardsSuccessBottomSheet.this, behavior)
            );
        });

        return dialog;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the framework builds the dialog in onCreateDialog.
        setStyle(BottomSheetDialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
        // Without arguments, the fields keep whatever the constructor set, which is null for the
        // empty constructor.
        if (getArguments() != null) {
            image = getArguments().getString("image");
            title = getArguments().getString("title");
            desc = getArguments().getString("desc");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_rewards_success_bottom_sheet, container, false);
        im_close = view.findViewById(R.id.im_close);
        // The close listener holds this sheet so it can dismiss it.
        im_close.setOnClickListener(new ReferSheetCloseListener(this));
        iv_coupon = view.findViewById(R.id.iv_coupon);
        tvEarnerdCouponsTitle = view.findViewById(R.id.tvEarnerdCouponsTitle);
        tvCouponDesc = view.findViewById(R.id.tvCouponDesc);

        // A failure in loading or setting text is only logged, and the view is still returned.
        try {
            Glide.with(getActivity())
                    .load(image)
                    .into(iv_coupon);

            tvEarnerdCouponsTitle.setText(title);
            tvCouponDesc.setText(desc);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }
}
