/*
 * Debounced click handler that triggers the back handling of the activity hosting the given
 * AssetAllocationDetailsFragment, so that activity's own onBackPressed rules apply.
 */
package com.talvaren.android.activity.new_onboarding.risk_assessment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class BackClickListener extends DebouncedClickListener{
    final AssetAllocationDetailsFragment fragment;

    public BackClickListener(AssetAllocationDetailsFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDebouncedClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
