/*
 * Builds a bottom sheet that explains deposit and transfer amounts, with a close icon and an OK
 * button. onCreate sets the frameless dialog style and keeps the host activity as the context.
 * onCreateView inflates the layout, binds the views and sets four styled strings. setupBottomSheet
 * later sizes the sheet container to the main layout's height and expands it, so it depends on
 * onCreateView having bound constraintMainStandardCharge. Failures inside the try blocks are only
 * logged, so a failed step leaves the sheet partly set up instead of crashing.
 */
package com.talvaren.android.activity.startup.yes_bank;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;

public class DepositAmountInfoSheet extends BottomSheetDialogFragment {
    private ImageView close;
    private MaterialButton btOkayDepositInfo;
    private Context context;
    private ConstraintLayout constraintMainStandardCharge;
    private AppCompatTextView txvDepositAmountDescription;
    private AppCompatTextView txvYourDepositAmountLabel;
    private AppCompatTextView txvTransferAmountDescription;
    private AppCompatTextView txvYourTransferAmountLabel;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // setStyle only takes effect before the dialog is built, so it has to run here, ahead
            // of onCreateDialog.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.MyDialog);
            // The activity kept here is the context that the font lookups in onCreateView receive.
            context = requireActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new DialogShowListener(this, 0));
        return dialog;
    }

    /**
     * Expects the BottomSheetDialog that this fragment created. The cast is outside the try, so
     * any other DialogInterface throws ClassCastException to the caller. Inside the try, a missing
     * design_bottom_sheet view or an unbound constraintMainStandardCharge ends in a logged
     * exception, and the sheet keeps its default size and state.
     */
    public static void setupBottomSheet(DepositAmountInfoSheet instance, DialogInterface dialogInterface) {
        BottomSheetDialog dialog = (BottomSheetDialog) dialogInterface;
        try {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            // The container takes the main layout's current measured height, for example 640 px
            // gives a 640 px container. If the layout has not been measured yet, getHeight returns
            // 0.
            int windowHeight = instance.constraintMainStandardCharge.getHeight();
            if (layoutParams != null) {
                layoutParams.height = windowHeight;
            }
            bottomSheet.setLayoutParams(layoutParams);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // DepositSheetCallback sets the sheet back to expanded whenever a drag starts, so the
            // user cannot drag it shut.
            behavior.addBottomSheetCallback(new DepositSheetCallback(instance, behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit_amount_info_dialog_bottom, container, false);
        try {
            close = view.findViewById(R.id.im_close);
            // The close icon and the OK button get different listener classes, and each listener
            // holds this fragment.
            close.setOnClickListener(new DialogDismissClickListener(this));

            btOkayDepositInfo = view.findViewById(R.id.btnOkayDepositInfo);
            btOkayDepositInfo.setOnClickListener(new DialogCancelClickListener(this));

            constraintMainStandardCharge = view.findViewById(R.id.constraint_main_standard_charge);
            txvDepositAmountDescription = view.findViewById(R.id.txv_deposit_amount_description);
            txvTransferAmountDescription = view.findViewById(R.id.txv_transfer_amount_description);
            txvYourDepositAmountLabel = view.findViewById(R.id.txv_label_your_deposit_amount);
            txvYourTransferAmountLabel = view.findViewById(R.id.txv_label_your_transfer_amount);

            // Load the bold font
            Typeface bold = androidx.core.content.res.g_2.getFont(R.font.manrope_bold, context);
            // Typeface.create applies the bold style on top of the loaded family. If the lookup
            // returned null, the system default family is used with that style.
            Typeface typefaceBold = Typeface.create(bold, Typeface.BOLD);

            // Load the regular font
            Typeface regular = androidx.core.content.res.g_2.getFont(R.font.manrope_regular, context);
            Typeface typefaceRegular = Typeface.create(regular, Typeface.NORMAL);

            // The span offsets are fixed character positions in the resource string: bold covers 0
            // to 13, regular covers 15 to 132, and character 14 gets neither. A string shorter
            // than 133 characters makes setSpan throw IndexOutOfBoundsException. The outer catch
            // logs it, and this text view and the later ones are left without their text.
            SpannableString spannable1 = new SpannableString(getResources().getString(R.string.deposit_amount_description));
            // The SDK level is read once here and reused for all four strings.
            int sdkInt = Build.VERSION.SDK_INT;
            // From API 28 the spans go through androidx.activity.c0_2.newTypefaceSpan. Earlier
            // versions attach a bold or normal StyleSpan.
            if (sdkInt >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                spannable1.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceBold), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                androidx.appcompat.widget.k_2.noOp();
                spannable1.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceRegular), 15, 133, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Below API 28 only StyleSpan is used, so the Manrope typefaces loaded above are
                // never applied. The text keeps the view's own font and only gets bold or normal
                // weight.
                spannable1.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable1.setSpan(new StyleSpan(Typeface.NORMAL), 15, 133, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txvDepositAmountDescription.setText(spannable1);

            // This string follows the same pattern as the first, but the regular span runs to 142,
            // so the string needs at least 143 characters.
            SpannableString spannable2 = new SpannableString(getResources().getString(R.string.transfer_amount_description));
            if (sdkInt >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                spannable2.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceBold), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                androidx.appcompat.widget.k_2.noOp();
                spannable2.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceRegular), 15, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable2.setSpan(new StyleSpan(Typeface.BOLD), 0, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable2.setSpan(new StyleSpan(Typeface.NORMAL), 15, 143, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txvTransferAmountDescription.setText(spannable2);

            // The two example labels get only a regular span over their start, 0 to 21 here and 0
            // to 31 for the next label; nothing in them is bold.
            SpannableString spannable3 = new SpannableString(getResources().getString(R.string.example_transfer_deposit_amount));
            if (sdkInt >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                spannable3.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceRegular), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable3.setSpan(new StyleSpan(Typeface.NORMAL), 0, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txvYourDepositAmountLabel.setText(spannable3);

            SpannableString spannable4 = new SpannableString(getResources().getString(R.string.example_total_transfer_amount));
            if (sdkInt >= Build.VERSION_CODES.P) {
                androidx.appcompat.widget.k_2.noOp();
                spannable4.setSpan(androidx.activity.c0_2.newTypefaceSpan(typefaceRegular), 0, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannable4.setSpan(new StyleSpan(Typeface.NORMAL), 0, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            txvYourTransferAmountLabel.setText(spannable4);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The view is returned even if a step above failed, so the sheet can still show with some
        // texts unset.
        return view;
    }
}
