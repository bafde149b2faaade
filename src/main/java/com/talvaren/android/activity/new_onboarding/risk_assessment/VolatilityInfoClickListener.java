package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class VolatilityInfoClickListener extends DebouncedClickListener {
    final RiskAssessmentFragment2 parent;

    public VolatilityInfoClickListener(RiskAssessmentFragment2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // When l1() is true nothing else runs, so the sheet is left as it is.
        if (parent.bottomSheetFragmentSecond.l1()) {
            return;
        }

        parent.bottomSheetFragmentSecond.z2(true);
        parent.bottomSheetFragmentSecond.D2(parent.J0(), parent.bottomSheetFragmentSecond.Z0());
        // The keys title, content and viewType ("double_header") match RiskInfoClickListener. Only
        // the two string resources differ.
        Bundle bundle = new Bundle();
        bundle.putString("title", parent.S0(R.string.what_risk));
        bundle.putString("content", parent.S0(R.string.volatility_content_updated));
        bundle.putString("viewType", "double_header");
        parent.bottomSheetFragmentSecond.f2(bundle);
    }
}
