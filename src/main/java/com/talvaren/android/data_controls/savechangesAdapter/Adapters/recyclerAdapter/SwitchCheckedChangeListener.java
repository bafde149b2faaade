/*
 * Restyles a row's add switch in CardsWalletsAccountsAdapter whenever its checked state changes,
 * using the on thumb and track drawables when checked and the off ones otherwise. Android calls
 * this for programmatic changes too, so the setChecked calls in BankSourceToggleClickListener also
 * update the switch's look.
 */
package com.talvaren.android.data_controls.savechangesAdapter.Adapters.recyclerAdapter;

import android.widget.CompoundButton;

import com.talvaren.android.R;

import compat.ColorUtils;

public final class SwitchCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final CardsWalletsAccountsAdapter adapter;
    final CardsWalletsAccountsAdapter.CardsWalletsAccountsViewHolder holder;

    public SwitchCheckedChangeListener( CardsWalletsAccountsAdapter adapter,  CardsWalletsAccountsAdapter.CardsWalletsAccountsViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onCheckedChanged( CompoundButton buttonView, boolean isChecked) {
        // if checked
        if (isChecked) {
            // Thumb and track are both replaced on each change so neither one keeps the look of
            // the other state.
            holder.add.setThumbDrawable(ColorUtils.getDrawable(CardsWalletsAccountsAdapter.getContext(adapter), R.drawable.ic_switch_on_thumb_bg)); // thumb drawable
            holder.add.setTrackDrawable(ColorUtils.getDrawable(CardsWalletsAccountsAdapter.getContext(adapter), R.drawable.ic_switch_on_track_bg)); // track drawable
        } else {
            holder.add.setThumbDrawable(ColorUtils.getDrawable(CardsWalletsAccountsAdapter.getContext(adapter), R.drawable.ic_switch_off_thumb_bg)); // thumb drawable
            holder.add.setTrackDrawable(ColorUtils.getDrawable(CardsWalletsAccountsAdapter.getContext(adapter), R.drawable.ic_switch_off_track_bg)); // track drawable
        }
    }


}
