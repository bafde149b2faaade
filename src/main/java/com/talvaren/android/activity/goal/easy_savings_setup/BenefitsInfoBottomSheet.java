/*
 * A bottom sheet that shows a benefits information layout and closes itself when its close icon is
 * tapped. onCreate applies a no-title style with a custom theme, onCreateDialog attaches a show
 * listener, and onCreateView inflates the layout and wires the debounced close action.
 */
package com.talvaren.android.activity.goal.easy_savings_setup;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaren.android.R;
import com.talvaren.android.activity.dashboard.DialogShowListener;
import com.talvaren.android.common_for_app.DebouncedClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BenefitsInfoBottomSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_POSITION = 0;
    private ImageView im_close;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // The listener is attached to the dialog, so it runs each time the sheet is shown, not
        // only on first creation.
        dialog.setOnShowListener(new DialogShowListener(1));
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.CustomBottomSheetDialogTheme);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_benefits_info_bottom_sheet, container, false);
        im_close = view.findViewById(R.id.im_close);
        im_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                dismiss();
            }
        });
        return view;
    }
}
