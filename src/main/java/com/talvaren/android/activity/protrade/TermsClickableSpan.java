package com.talvaren.android.activity.protrade;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.FilterBottomSheet;

import compat.ColorUtils;
import unnamed.BundleUtil;

/**
 * Clickable span for terms and conditions dialog
 */
public final class TermsClickableSpan extends ClickableSpan {

    /**
     * The fragment supplies B0(), L0() and b2() for both the click and the styling paths.
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor
     * @param fragment ProTradeDashboardFragment2 instance
     */
    public TermsClickableSpan(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles click events on the terms and conditions text
     * Opens a bottom sheet dialog with detailed terms
     *
     * @param widget The view that was clicked
     */
    @Override
    public void onClick(@NonNull View widget) {
        // A new sheet is created on every click. Repeated clicks can therefore stack sheets, since
        // nothing here checks for one already showing.
        final FilterBottomSheet bottomSheetFragment = new FilterBottomSheet();
        bottomSheetFragment.setCancelable(true);

        // BundleUtil.showAndCreateBundle receives the sheet, fragment.B0() and the
        // "viewType"/"display_message" pair. The remaining keys are added to the bundle it
        // returns.
        Bundle bundle = BundleUtil.showAndCreateBundle(
                bottomSheetFragment,
                fragment.getChildFragmentManager(),
                "viewType",
                "display_message"
        );

        // Header, content and button text are resolved strings. Icon and both colors go in as
        // resource ids, not resolved colors, so the reader must resolve them itself.
        bundle.putString("header", fragment.getResources().getString(R.string.terms_and_conditions));
        bundle.putString("content", fragment.getResources().getString(R.string.reward_5_transaction_terms_and_conditions));
        bundle.putInt("icon", R.drawable.ic_pro_trade_top_picks_bottom_dialog_logo);
        bundle.putInt("headerColor", R.color.adhar_text);
        bundle.putInt("contentColor", R.color.text_55555A);
        bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
        // The bundle reaches the sheet through f2 only after every key is set.
        bottomSheetFragment.setArguments(bundle);
    }

    /**
     * Updates the text view styling for the clickable span
     *
     * @param ds TextPaint object to be modified
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super runs first and applies the default link styling. The underline, font and color
        // below then override it.
        super.updateDrawState(ds);
        // Any failure loading the font or color is caught and printed. The paint then keeps
        // whatever super and the earlier lines in this block had already set.
        try {
            ds.setUnderlineText(true);
            Typeface typeface = androidx.core.content.res.g_2.getFont(
                    R.font.manrope_semibold,
                    fragment.requireActivity()
            );
            ds.setTypeface(typeface);
            // The color is resolved against fragment.b2() each time updateDrawState runs.
            ds.setColor(ColorUtils.getColor(fragment.requireActivity(), R.color.color_FFFFFFFF));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
