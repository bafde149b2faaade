/*
 * Handles the "use device settings" switch shown only in the dark-mode row of the settings list.
 * Turning it on unchecks that row's own switch, styles the row switch as off and this switch as
 * on, then makes the app follow the system theme. Turning it off styles this switch as off and
 * sets light mode. It reaches the holder's views and the context through SettingsAdapter's static
 * accessors.
 */
package com.talvaren.android.data_controls.profile;

import android.widget.CompoundButton;

import com.talvaren.android.R;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * Adapter that owns the context and the dark-mode preference; setDarkMode is called on it.
    */
   final SettingsAdapter settingsAdapter;
   /**
    * Holder of the row this listener was attached to in onBindViewHolder.
    */
   final SettingsAdapter.SettingsViewHolder holder;

   public DarkModeSwitchListener(SettingsAdapter settingsAdapter, SettingsAdapter.SettingsViewHolder holder) {
      this.settingsAdapter = settingsAdapter;
      this.holder = holder;
   }

   @Override
   public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      if (isChecked) {
         // Unchecking the row switch can fire its SwitchCheckedListener, which stores "light" for
         // the dark-mode row; setDarkMode below runs after it, so following the system is what
         // remains stored.
         SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder).setChecked(false);
         SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
               .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_thumb_bg));
         SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
               .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_track_bg));
         SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
               .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_on_thumb_bg));
         SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
               .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_on_track_bg));
         // "default" is neither "light" nor "dark", so setDarkMode stores "" and applies night
         // mode -1, which is follow system.
         SettingsAdapter.setDarkMode(this.settingsAdapter, "default");
      } else {
         SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
               .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_thumb_bg));
         SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
               .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_track_bg));
         SettingsAdapter.setDarkMode(this.settingsAdapter, "light");
      }

   }
}
