/*
 * Builds the bottom sheet that asks the user to confirm a withdrawal. onCreate applies the
 * title-less theme, and onCreateDialog makes the sheet open fully expanded. onCreateView binds the
 * required views, fills the amount and the masked account from the "amount" and "acc_no"
 * arguments, and wires the close and okay buttons. Arguments are read only in onCreateView, so
 * they must be set before the sheet is shown. The callback is read back through the static getter
 * at click time.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.WithdrawNoteDialogBinding;
import app.callback4.ActionListener;

public class WithdrawConfirmBottomSheet extends BottomSheetDialogFragment {
    /**
     * Stays null until onCreateView has found every required view.
     */
    private WithdrawNoteDialogBinding binding;
    /**
     * Called by ConfirmOkayClickListener after the sheet is dismissed. While this field is null,
     * the okay button does nothing.
     */
    private ActionListener confirmationClickInterface;

    /**
     * A static accessor that lets the listener classes read the private callback; it may return
     * null.
     */
    public static ActionListener getConfirmationClickInterface(WithdrawConfirmBottomSheet withdrawConfirmBottomSheet) {
        return withdrawConfirmBottomSheet.confirmationClickInterface;
    }

    /**
     * Only stores the reference. Because the value is read when the okay button is clicked,
     * setting it at any point before that click takes effect.
     */
    public final void setConfirmationClickInterface(ActionListener actionListener) {
        this.confirmationClickInterface = actionListener;
    }

    /**
     * Relies on the superclass returning a BottomSheetDialog. It adds a show listener so the
     * sheet's behavior is adjusted each time the dialog is shown.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog d = (BottomSheetDialog) super.onCreateDialog(bundle);
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                try {
                    // Gets the BottomSheetBehavior of R.id.design_bottom_sheet inside the shown
                    // dialog. A missing container, or a view without that behavior, throws into
                    // the catch, and the sheet then keeps its default state.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                    // The peek height is the full physical screen height from the system
                    // resources, for example 2400 px. This lets even the collapsed state show the
                    // whole sheet, and expanding then skips the partial peek.
                    behavior.setPeekHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return d;
    }

    /**
     * setStyle runs here, before onCreateDialog builds the dialog, so the title-less
     * CustomBottomSheetDialogThemeNew style applies to it.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching to the container, because the dialog fragment adds the
        // returned view itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_withdraw_bottom_sheet, viewGroup, false);
        // i is set to each id just before that view is looked up. If a lookup returns null, the
        // throw at the end names that exact view; for example, a missing txvNote reports the
        // resource name of R.id.txvNote.
        int i = R.id.btnOkay;
        CustomMaterialButton customMaterialButton = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.btnOkay);
        if (customMaterialButton != null) {
            i = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.constraintLayout);
            if (constraintLayout != null) {
                i = R.id.im_close;
                ImageView imageView = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.im_close);
                if (imageView != null) {
                    i = R.id.imgNote;
                    LinearLayout linearLayout = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.imgNote);
                    if (linearLayout != null) {
                        i = R.id.txvBankAccountLabel;
                        TextView textView = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvBankAccountLabel);
                        if (textView != null) {
                            i = R.id.txvInfo;
                            TextView textView2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvInfo);
                            if (textView2 != null) {
                                i = R.id.txvNote;
                                TextView textView3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvNote);
                                if (textView3 != null) {
                                    i = R.id.txvTitle;
                                    TextView textView4 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvTitle);
                                    if (textView4 != null) {
                                        i = R.id.txvWithdrawAmount;
                                        TextView textView5 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvWithdrawAmount);
                                        if (textView5 != null) {
                                            i = R.id.txvWithdrawAmountLabel;
                                            TextView textView6 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvWithdrawAmountLabel);
                                            if (textView6 != null) {
                                                i = R.id.txvbankAccount;
                                                TextView textView7 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvbankAccount);
                                                if (textView7 != null) {
                                                    i = R.id.view;
                                                    View separatorView = androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.view);
                                                    if (separatorView != null) {
                                                        // Reached only when all twelve lookups succeeded.
                                                        // The inflated root is cast to ConstraintLayout, so
                                                        // the layout's root element must be one.
                                                        this.binding = new WithdrawNoteDialogBinding((ConstraintLayout) inflate, customMaterialButton, constraintLayout, imageView, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, separatorView);
                                                        try {
                                                            // The context is cast to Activity to read the
                                                            // display size. A null context or one that is not an
                                                            // Activity fails here and skips to the catch.
                                                            DisplayMetrics metrics = new DisplayMetrics();
                                                            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                            // Caps the height 100 pixels short of the display,
                                                            // so a 2400-pixel-tall display gives a maximum of
                                                            // 2300.
                                                            this.binding.constraintLayout.setMaxHeight(metrics.heightPixels - 100);
                                                            // Each argument is optional and is used only when
                                                            // present and non-null. An absent argument leaves
                                                            // that view's text unchanged.
                                                            if (getArguments() != null) {
                                                                if (getArguments().containsKey("amount") && getArguments().getString("amount") != null) {
                                                                    this.binding.txvWithdrawAmount.setText(getArguments().getString("amount"));
                                                                }
                                                                if (getArguments().containsKey("acc_no") && getArguments().getString("acc_no") != null) {
                                                                    // substring needs at least four characters; a
                                                                    // shorter value throws into the catch below.
                                                                    String string = getArguments().getString("acc_no");
                                                                    // Only the last four digits of the account number are shown
                                                                    this.binding.txvbankAccount.setText("YES xxxx ".concat(string.substring(string.length() - 4)));
                                                                }
                                                            }
                                                            // The listeners are wired only after the text is
                                                            // set, so an exception earlier in this block leaves
                                                            // both buttons without them.
                                                            this.binding.imClose.setOnClickListener(new ConfirmCloseClickListener(this));
                                                            this.binding.btnOkay.setOnClickListener(new ConfirmOkayClickListener(this));
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        return this.binding.getRootView();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName renders i in the package:id/name
        // form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
