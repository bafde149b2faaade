/*
 * Shows a bottom sheet of four illustrated steps whose icons, colours and texts depend on the
 * "from" argument. onCreate applies a no-title style, and onCreateDialog attaches
 * BottomSheetShowListener(0) so the sheet opens expanded to the display height. onCreateView
 * inflates the layout, reads "from", wires the close icon to CloseClickListener and then fills the
 * views from one of two resource sets. An exception while finding or filling views is printed, and
 * the partly filled view is still returned.
 */
package com.talvaren.android.activity.change_savings.activities.daily_goal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DailyGoalInfoSheet  extends BottomSheetDialogFragment {
    private ImageView im_close;
    /**
     * Step containers whose backgrounds switch between the two sets. The first four take circle
     * drawables, while constraint4 takes a colour resource.
     */
    private ConstraintLayout cl_image1, cl_image2, cl_image3, cl_image4, constraint4;
    private ImageView ivImage1;
    private TextView tvHeader1, tvDesc1, tv_Desc2, tvDesc4;
    private View view;
    /**
     * Set only when the arguments contain "from". It stays null otherwise, which selects the
     * default resource set.
     */
    String from ;

    /**
     * The fragment framework recreates the sheet through this no-argument constructor, so any data
     * it needs must come through the arguments.
     */
    public DailyGoalInfoSheet() {
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // A BottomSheetDialogFragment builds a BottomSheetDialog here, which is what
        // BottomSheetShowListener casts to later.
        Dialog dialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        try {
            // This try only guards the attachment. Kind 0 runs later when the dialog appears and
            // does not catch its own failures.
            dialog.setOnShowListener(new BottomSheetShowListener(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The style has to be set here, before onCreateDialog builds the dialog, or the custom
        // theme would not apply to it.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);

    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the dialog fragment adds the returned view itself.
        view = inflater.inflate(R.layout.fragment_bottom_sheet_transfer, container, false);
        if(getArguments() != null && getArguments().containsKey("from")){
            from = getArguments().getString("from");
        }

        try {
            im_close = view.findViewById(R.id.im_close);
            im_close.setOnClickListener(new CloseClickListener(this));

            cl_image1 = view.findViewById(R.id.cl_image1);
            cl_image2 = view.findViewById(R.id.cl_image2);
            cl_image3 = view.findViewById(R.id.cl_image3);
            cl_image4 = view.findViewById(R.id.cl_image4);
            constraint4 = view.findViewById(R.id.constraint4);
            ivImage1 = view.findViewById(R.id.ivImage1);

            tvHeader1 = view.findViewById(R.id.tvHeader1);
            tvDesc1 = view.findViewById(R.id.tvDesc1);
            tv_Desc2 = view.findViewById(R.id.tv_Desc2);
            tvDesc4 = view.findViewById(R.id.tvDesc4);

            // The match ignores case, so "SMSPermission" also picks the cyan set. Any other value,
            // or a missing argument, takes the else branch.
            if(from != null && from.equalsIgnoreCase("smspermission")){
                cl_image1.setBackgroundResource(R.drawable.ic_cyan_circle);
                ivImage1.setImageResource(R.drawable.ic_cart);
                cl_image2.setBackgroundResource(R.drawable.ic_cyan_circle);
                cl_image3.setBackgroundResource(R.drawable.ic_cyan_circle);
                cl_image4.setBackgroundResource(R.drawable.ic_cyan_circle);
                constraint4.setBackgroundResource(R.color.risk_and_investment_card);
                tvHeader1.setText(R.string.make_purchase);
                tvDesc1.setText(R.string.make_purchase_desc);
                tv_Desc2.setText(R.string.transfer_to_yes_a_c_desc2);
                tvDesc4.setText(R.string.debit_ac_yes_bank_desc2);
            }else {
                cl_image1.setBackgroundResource(R.drawable.ic_light_blue_circle);
                ivImage1.setImageResource(R.drawable.ic_jar_rupee);
                cl_image2.setBackgroundResource(R.drawable.ic_light_blue_circle);
                cl_image3.setBackgroundResource(R.drawable.ic_light_blue_circle);
                cl_image4.setBackgroundResource(R.drawable.ic_white_circle);
                constraint4.setBackgroundResource(R.color.other_period);
                tvHeader1.setText(R.string.set_a_daily_savings_amount);
                tvDesc1.setText(R.string.set_a_daily_savings_amount_desc);
                tv_Desc2.setText(R.string.transfer_to_yes_a_c_desc);
                tvDesc4.setText(R.string.debit_ac_yes_bank_desc);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Returned even if the try stopped part way, in which case later views keep the layout's
        // own content.
        return view;
    }


}
