/*
 * Debounced click handler for a settings row card; it sends that row's title to the adapter's
 * LabelCountListener through onLabel.
 */
package com.talvaren.android.data_controls.profile;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class SettingItemClickListener extends DebouncedClickListener {
   final SettingsAdapter settingsAdapter;
   /**
    * The position captured at bind time. The title is read from the list at that index only when
    * the card is clicked.
    */
   final int position;

   public SettingItemClickListener(SettingsAdapter settingsAdapter, int position) {
      this.settingsAdapter = settingsAdapter;
      this.position = position;
   }

   @Override
   public void onDebouncedClick(View view) {
      SettingsAdapter.getOnSettingsClickListener(this.settingsAdapter)
            .onLabel(SettingsAdapter.getSettingsList(this.settingsAdapter).get(this.position).getTitle());
   }
}
