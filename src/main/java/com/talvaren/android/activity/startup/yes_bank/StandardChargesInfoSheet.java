/*
 * Bottom sheet explaining standard charges: two paragraphs with bold and regular spans at fixed
 * character offsets, plus close and okay buttons with their own listeners. onCreate sets the frame
 * style and stores the activity as the context that onCreateView needs to load fonts, so onCreate
 * must run first. expandBottomSheet, given the shown dialog, sizes the sheet container to the
 * content layout's height and expands it.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

public class StandardChargesInfoSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    private Context context;
    private ImageView close;
    private MaterialButton btOkayStandardInfo;
    private ConstraintLayout constraintMainStandardCharge;
    private AppCompatTextView txvSwiftDescription;
    private AppCompatTextView txvStandardChargesAddition;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new InstantFundingShowListener(this, 0));
        return dialog;
    }
    /**
     * Precondition: dialog must be a BottomSheetDialog, because the cast sits before the try and
     * any other type throws to the caller. Inside the try, a missing sheet view or a null content
     * layout (left so when onCreateView failed) is caught and only printed.
     */
    public static void expandBottomSheet(StandardChargesInfoSheet standardChargesInfoSheet, DialogInterface dialog) {
        final AppCompatDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        try {
            FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams mainLayoutParams = bottomSheet.getLayoutParams();
            // The height must be read after layout so it is the measured content height; read
            // earlier it would be 0 and the container would be given zero height.
            int mainHeight = standardChargesInfoSheet.constraintMainStandardCharge.getHeight();
            if (mainLayoutParams != null) {
                mainLayoutParams.height = mainHeight;
            }
            bottomSheet.setLayoutParams(mainLayoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new ExpandingSheetCallback(standardChargesInfoSheet, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME,R.style.MyDialog);
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        context = requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_standard_charges_info_dialog_bottom, container, false);
        // Any failure while wiring views or styling text is printed and the inflated view is still
        // returned, possibly with some fields unset or text unstyled.
        try{
            close = v.findViewById(R.id.im_close);
            close.setOnClickListener(new DismissClickListener3(this));

            btOkayStandardInfo = v.findViewById(R.id.btnOkayStandardInfo);
            btOkayStandardInfo.setOnClickListener(new CloseButtonClickListener(this));
            constraintMainStandardCharge = v.findViewById(R.id.constraint_main_standard_charge);

            txvSwiftDescription = v.findViewById(R.id.txv_standard_charges_swift_description);
            txvStandardChargesAddition = v.findViewById(R.id.txv_standard_charges_addition);

            Typeface manrope_bold =Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_bold,context), Typeface.BOLD);
            Typeface manrope_regular =Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_regular,context), Typeface.NORMAL);

            SpannableString span = new SpannableString(getResources().getString(R.string.standard_charges_swift_description));

            // From API 28 the spans use the loaded bold and regular typefaces; older versions fall
            // back to StyleSpan, which only sets bold or normal on the view's own font.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                // Offsets are fixed: 0..4 bolds the first four characters, index 4 gets no span,
                // and 5..153 covers the next 148, so the string must be at least 153 characters
                // long or setSpan throws and the catch skips the rest of the setup.
                span.setSpan(androidx.activity.c0_2.newTypefaceSpan(manrope_bold), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                androidx.appcompat.widget.k_2.noOp();
                span.setSpan(androidx.activity.c0_2.newTypefaceSpan(manrope_regular), 5, 153, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new StyleSpan(Typeface.BOLD), 0,4 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new StyleSpan(Typeface.NORMAL), 5,153 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            txvSwiftDescription.setText(span);


            SpannableString span1 = new SpannableString(getResources().getString(R.string.standard_charges_in_addition));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                // Same pattern with 0..10 bold (ten characters), index 10 unstyled and 11..61
                // regular, so this string needs at least 61 characters.
                span1.setSpan(androidx.activity.c0_2.newTypefaceSpan(manrope_bold), 0, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                androidx.appcompat.widget.k_2.noOp();
                span1.setSpan(androidx.activity.c0_2.newTypefaceSpan(manrope_regular), 11, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span1.setSpan(new StyleSpan(Typeface.BOLD), 0,10 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span1.setSpan(new StyleSpan(Typeface.NORMAL), 11,61 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            txvStandardChargesAddition.setText(span1);

        } catch (Exception e){
            e.printStackTrace();
        }
        return v;
    }
}
