/*
 * Sends a click on a salutation card to the adapter's SalutationSelectListener. Position 5, the
 * adapter's sixth and last row, calls onViewMoreClicked. Other positions call onItemClicked with
 * the position captured at bind time. The looked-up SettingItem is not passed on.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

import app.settings.SettingItem;

public final class SalutationClickListener extends DebouncedClickListener {
    final SalutationAdapter adapter;
    final int position;

    public SalutationClickListener(SalutationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onDebouncedClick(View v) {
        // The 5 must stay in step with the cap of six in SalutationAdapter.getItemCount.
        if (position == 5) {
            SalutationAdapter.getOnSalutationsClickListener(adapter).onViewMoreClicked();
        } else {
            SalutationAdapter.SalutationSelectListener listener = SalutationAdapter.getOnSalutationsClickListener(adapter);
            SettingItem salutation = SalutationAdapter.getSalutationList(adapter).get(position);
            listener.onItemClicked(position);
        }
    }
}
