/*
 * Shows the fraction dashboard's second bottom sheet as a "display_message" dialog about top
 * picks. The header, content and button text come from string resources. The icon and both text
 * colours are passed as resource ids for the sheet to resolve.
 */
package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import unnamed.BundleUtil;

public final class TopPicksClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public TopPicksClickListener(FractionDashboardFragment fractionDashboardFragment) {
        fragment = fractionDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        // An already attached sheet is not shown again and keeps its current arguments.
        if (fragment.bottomSheetFragmentSecond.isAdded())
            return;
        fragment.bottomSheetFragmentSecond.setCancelable(true);
        // With no activity attached the sheet is not shown, yet its arguments are still replaced
        // below.
        if (fragment.getActivity() != null)
            fragment.bottomSheetFragmentSecond.show(fragment.getActivity().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.getTag());
        Bundle bundle = BundleUtil.stringBundle("viewType", "display_message");
        bundle.putString("header", fragment.getResources().getString(R.string.top_picks_for_you));
        bundle.putString("content", fragment.getResources().getString(R.string.fraction_top_pick_content));
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", fragment.getResources().getString(R.string.okay));
        bundle.putBoolean("bottom", false);
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        fragment.bottomSheetFragmentSecond.setArguments(bundle);
    }
}
