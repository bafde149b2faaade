package com.talvaren.android.activity.protrade;

import android.os.Bundle;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import unnamed.BundleUtil;

public final class MoreInfoClickListener extends DebouncedClickListener {
    final ProTradeDashboardFragment fragment;

    public MoreInfoClickListener(ProTradeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        if (this.fragment.bottomSheetFragment.l1()) {
            return;
        }
        this.fragment.bottomSheetFragment.z2(true);
        // Without a host activity the sheet is not shown, but its arguments and callback are still
        // set.
        if (this.fragment.u0() != null) {
            this.fragment.bottomSheetFragment.D2(this.fragment.u0().getSupportFragmentManager(), this.fragment.bottomSheetFragment.Z0());
        }
        // The options are rebuilt from buildMoreInfoList on every click, so they reflect the
        // fragment's current state.
        Bundle bundle = BundleUtil.bundleOf("viewType", "more_info_with_title");
        bundle.putParcelableArrayList("options", this.fragment.buildMoreInfoList());
        this.fragment.bottomSheetFragment.f2(bundle);
        this.fragment.bottomSheetFragment.setCallback(this.fragment);
    }
}
