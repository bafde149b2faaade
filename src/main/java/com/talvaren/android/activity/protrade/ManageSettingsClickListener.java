/*
 * Debounced click handler that opens ManageSettingActivity from ProTradeDashboardFragment.
 */
package com.talvaren.android.activity.protrade;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.fractions.ManageSettingActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ManageSettingsClickListener extends DebouncedClickListener {
    final ProTradeDashboardFragment fragment;

    public ManageSettingsClickListener(ProTradeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The activity serves as the Intent's context; when the fragment is detached it is null
        // and the click does nothing.
        if (this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getActivity(), ManageSettingActivity.class);
            this.fragment.startActivity(intent);
        }
    }
}
