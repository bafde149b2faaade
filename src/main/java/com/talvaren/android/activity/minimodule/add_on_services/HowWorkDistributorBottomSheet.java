/*
 * Shows a bottom sheet from how_work_distributor_bottom_sheet with its content area capped in
 * height. The Understood text closes the sheet through CloseClickListener. The dialog gets
 * BottomSheetExpander mode 1 as its show listener. The close image gets a ClickDispatcher2 in
 * onActivityCreated, which runs after onCreateView has assigned imageClose. The attached context
 * is kept in a public field.
 */
package com.talvaren.android.activity.minimodule.add_on_services;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.activity.all_transactions.ClickDispatcher2;
import com.talvaren.android.activity.dashboard.BottomSheetExpander;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class HowWorkDistributorBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_FLAG = 0;
    ConstraintLayout constraint_account_value;
    public Context context;
    private ImageView imageClose;

    private AppCompatTextView txvUnderstood;

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The lifecycle runs onCreateView before onActivityCreated, so imageClose has been looked
        // up by this point.
        this.imageClose.setOnClickListener(new ClickDispatcher2(this, 10));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onDetach does not clear this field, so it keeps the last attached context.
        this.context = context;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(bundle);
        bottomSheetDialog.setOnShowListener(new BottomSheetExpander(1));
        return bottomSheetDialog;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setStyle has to come before dialog creation, which is why it runs in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.how_work_distributor_bottom_sheet, viewGroup, false);
        this.imageClose = (ImageView) inflate.findViewById(R.id.imageClose);
        this.txvUnderstood = (AppCompatTextView) inflate.findViewById(R.id.txvUnderstood);
        this.constraint_account_value = (ConstraintLayout) inflate.findViewById(R.id.constraint_account_value);
        // getContext() must be an Activity here, or the cast throws. With the cap below, a
        // 2000-pixel-tall display gives a maximum content height of 2000 × 87 / 100 = 1740 pixels.
        // Integer division drops any fraction.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Content is capped at 87% of the screen height
        this.constraint_account_value.setMaxHeight((displayMetrics.heightPixels * 87) / 100);
        // Tapping Understood logs the click and dismisses the sheet, which is the same outcome as
        // the close image.
        this.txvUnderstood.setOnClickListener(new CloseClickListener(this));
        return inflate;
    }
}
