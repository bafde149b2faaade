/*
 * Routes a tap on a settings row. The row titled "Change Savings Settings", in any letter case,
 * opens ChangeSavingsSettingsActivity for a result, and every other row runs the adapter's FAQ
 * callback.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.activity.change_savings.activities.ChangeSavingsSettingsActivity;
import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SettingsItemClickListener extends DebouncedClickListener {
    private final SettingsAdapter adapter;
    private final int position;

    public SettingsItemClickListener(SettingsAdapter settingsAdapter, int position) {
        this.adapter = settingsAdapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View view) {
        // The title is read at tap time from the adapter's list, so the check follows whatever
        // item is now at this position.
        if (adapter.list.get(position).Title.equalsIgnoreCase("Change Savings Settings")) {
            Intent intent = new Intent(SettingsAdapter.getActivity(adapter), ChangeSavingsSettingsActivity.class);
            // Request code 2812 is the value the activity's onActivityResult receives along with
            // the settings screen's result.
            SettingsAdapter.getActivity(adapter).startActivityForResult(intent, 2812);
        } else {
            SettingsAdapter.getShowFAQ(adapter).onComplete();
        }
    }
}
