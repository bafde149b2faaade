package com.talvaren.android.activity.fractions;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import unnamed.BundleUtil;

/**
 * Shows a fixed top picks message in the dashboard's second bottom sheet.
 */
public final class TopPicksClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public TopPicksClickListener(FractionDashboardFragment fractionDashboardFragment) {
        fragment = fractionDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        // Returns before touching the sheet while bottomSheetFragmentSecond.l1() is true.
        if (fragment.bottomSheetFragmentSecond.l1())
            return;
        fragment.bottomSheetFragmentSecond.z2(true);
        if (fragment.u0() != null)
            fragment.bottomSheetFragmentSecond.D2(fragment.u0().getSupportFragmentManager(), fragment.bottomSheetFragmentSecond.Z0());
        Bundle bundle = BundleUtil.stringBundle("viewType", "display_message");
        bundle.putString("header", fragment.L0().getString(R.string.top_picks_for_you));
        bundle.putString("content", fragment.L0().getString(R.string.fraction_top_pick_content));
        bundle.putInt("icon", R.drawable.ic_loudspeaker_large);
        bundle.putString("button_text", fragment.L0().getString(R.string.okay));
        bundle.putBoolean("bottom", false);
        // Icon and colors are passed as resource ids, not resolved values.
        bundle.putInt("headerColor", R.color.text_181636);
        bundle.putInt("contentColor", R.color.text_55555A);
        fragment.bottomSheetFragmentSecond.f2(bundle);
    }
}
