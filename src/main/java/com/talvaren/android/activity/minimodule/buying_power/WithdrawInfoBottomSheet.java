/*
 * Builds the bottom sheet that explains the USD amount available for withdrawal and the USD rate.
 * onCreate sets the title-less theme, and onCreateDialog makes the sheet open fully expanded.
 * onCreateView binds the required views, formats the "amountUSD" and "ratesUSD" arguments supplied
 * by WithdrawInfoClickListener, and wires the close and okay buttons, which both only dismiss. The
 * arguments are read once, in onCreateView, so they must be set before the sheet is shown.
 */
package com.talvaren.android.activity.minimodule.buying_power;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.common_for_app.CustomMaterialButton;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.binding.WithdrawAmountBinding;

public class WithdrawInfoBottomSheet extends BottomSheetDialogFragment {
    /**
     * Stays null until onCreateView has bound all the required views.
     */
    private WithdrawAmountBinding binding;

    /**
     * Adds a show listener that expands the sheet each time the dialog appears.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog d = (BottomSheetDialog) super.onCreateDialog(bundle);
        d.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface dialogInterface) {
                try {
                    // Gets the behavior of the R.id.design_bottom_sheet container. A null
                    // container or a missing behavior throws into the catch, and the sheet keeps
                    // its default state.
                    BottomSheetBehavior behavior = BottomSheetBehavior.from((FrameLayout) ((BottomSheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet));
                    // Using the full system display height as the peek height, for example 2400
                    // px, lets even the collapsed state show the whole sheet.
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
     * The style must be set here, before onCreateDialog builds the dialog, for
     * CustomBottomSheetDialogThemeNew to take effect.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomBottomSheetDialogThemeNew);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_withdraw_amount_info_bottom_sheet, viewGroup, false);
        // i tracks which id is being looked up. If any of the ten lookups returns null, control
        // falls through to the throw, and its message names that id.
        int i = R.id.btnOkay;
        CustomMaterialButton customMaterialButton = (CustomMaterialButton) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.btnOkay);
        if (customMaterialButton != null) {
            i = R.id.constraintLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.constraintLayout);
            if (constraintLayout != null) {
                i = R.id.cvMain;
                CardView cardView = (CardView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.cvMain);
                if (cardView != null) {
                    i = R.id.im_close;
                    ImageView imageView = (ImageView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.im_close);
                    if (imageView != null) {
                        i = R.id.ll1;
                        LinearLayout linearLayout = (LinearLayout) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.ll1);
                        if (linearLayout != null) {
                            i = R.id.txvAmountWithdraw;
                            TextView textView = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvAmountWithdraw);
                            if (textView != null) {
                                i = R.id.txvDesc;
                                TextView textView2 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvDesc);
                                if (textView2 != null) {
                                    i = R.id.txvRateUsd;
                                    TextView textView3 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvRateUsd);
                                    if (textView3 != null) {
                                        i = R.id.txvTitle;
                                        TextView textView4 = (TextView) androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.txvTitle);
                                        if (textView4 != null) {
                                            i = R.id.view;
                                            View separatorView = androidx.datastore.preferences.b_2.findChildViewById(inflate, R.id.view);
                                            if (separatorView != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // the layout's root element must be one.
                                                this.binding = new WithdrawAmountBinding((ConstraintLayout) inflate, customMaterialButton, constraintLayout, cardView, imageView, linearLayout, textView, textView2, textView3, textView4, separatorView);
                                                try {
                                                    // Casting the context to Activity fails for a null
                                                    // context or one that is not an Activity, and that
                                                    // skips to the catch.
                                                    DisplayMetrics metrics = new DisplayMetrics();
                                                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                                    // The maximum height is the display height minus 100
                                                    // pixels, so a 1920-pixel-tall display allows 1820.
                                                    this.binding.constraintLayout.setMaxHeight(metrics.heightPixels - 100);
                                                    if (getArguments() != null) {
                                                        // Both arguments are optional, and each is used only
                                                        // when present and non-null.
                                                        if (getArguments().containsKey("amountUSD") && getArguments().getString("amountUSD") != null) {
                                                            Typeface typeface = Typeface.create(androidx.core.content.res.g_2.getFont(R.font.manrope_medium, getActivity()), Typeface.NORMAL);
                                                            String string = getResources().getString(R.string.amount_available_withdraw);
                                                            String formatAmountWithDot = AppUtils.formatAmountWithDot(getArguments().getString("amountUSD"));
                                                            // The text is the label, a space, the dollar symbol
                                                            // and the formatted amount. Because the span starts
                                                            // at string.length(), it covers the space and the
                                                            // amount but not the label. With a 9-character label
                                                            // and a 6-character suffix, the span runs from 9 to
                                                            // 15.
                                                            SpannableString spannableString = new SpannableString(string + (" " + getString(R.string.dollar_symbol).concat(formatAmountWithDot)));
                                                            // Both branches attach a span over the same range.
                                                            // On API 28 and later the span is whatever
                                                            // c0_2.newTypefaceSpan returns for the typeface; on
                                                            // older releases it is the Typeface itself.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                                                androidx.appcompat.widget.k_2.noOp();
                                                                spannableString.setSpan(androidx.activity.c0_2.newTypefaceSpan(typeface), string.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            } else {
                                                                spannableString.setSpan(typeface, string.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            }
                                                            this.binding.txvAmountWithdraw.setText(spannableString);
                                                        }
                                                        // The rate is shown unformatted after the rupee
                                                        // symbol resource. WithdrawInfoClickListener passes
                                                        // the rate as text through String.valueOf.
                                                        if (getArguments().containsKey("ratesUSD") && getArguments().getString("ratesUSD") != null) {
                                                            this.binding.txvRateUsd.setText(getString(R.string.rupee_symbol).concat(getArguments().getString("ratesUSD")));
                                                        }
                                                    }
                                                    // The listeners are attached last, so an exception
                                                    // while building the text leaves both buttons
                                                    // without them.
                                                    this.binding.imClose.setOnClickListener(new InfoCloseClickListener(this));
                                                    this.binding.btnOkay.setOnClickListener(new InfoOkayClickListener(this));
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
        // Runs only after a failed lookup. getResourceName renders i in the package:id/name form
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
