/*
 * Debounced click handler that shows the fragment's shared bottom sheet in its
 * "more_info_with_title" mode, with options from buildMoreInfoList and the fragment as its
 * callback.
 */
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
        // The same sheet instance is reused, so a click while it is already added is ignored
        // rather than adding it twice.
        if (this.fragment.bottomSheetFragment.isAdded()) {
            return;
        }
        this.fragment.bottomSheetFragment.setCancelable(true);
        if (this.fragment.getActivity() != null) {
            this.fragment.bottomSheetFragment.show(this.fragment.getActivity().getSupportFragmentManager(), this.fragment.bottomSheetFragment.getTag());
        }
        // Arguments and callback are set after show; show only schedules the transaction, so the
        // sheet reads them when it is created.
        Bundle bundle = BundleUtil.bundleOf("viewType", "more_info_with_title");
        bundle.putParcelableArrayList("options", this.fragment.buildMoreInfoList());
        this.fragment.bottomSheetFragment.setArguments(bundle);
        this.fragment.bottomSheetFragment.setCallback(this.fragment);
    }
}
