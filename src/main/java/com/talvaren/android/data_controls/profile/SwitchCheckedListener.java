/*
 * Handles the row switch of a settings row. It first swaps the thumb and track drawables to match
 * the new state, then acts by the row's title. On the biometric row, a user tap either reports the
 * position through onCount or, when biometrics are unavailable, rebinds the row and shows the
 * reason in a toast. On the dark-mode row, it stores dark or light through
 * SettingsAdapter.setDarkMode and turns the device-settings switch off. Any exception is caught
 * and printed.
 */
package com.talvaren.android.data_controls.profile;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;

public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
   final SettingsAdapter settingsAdapter;
   final SettingsAdapter.SettingsViewHolder holder;
   /**
    * Bind-time index into the adapter's list, used both to read the row's title and to report or
    * rebind it.
    */
   final int position;

   public SwitchCheckedListener(SettingsAdapter settingsAdapter, SettingsAdapter.SettingsViewHolder holder, int position) {
      this.settingsAdapter = settingsAdapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
      try {
         if (isChecked) {
            SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
                  .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getResources().getDrawable(R.drawable.ic_switch_on_thumb_bg));
            SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
                  .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getResources().getDrawable(R.drawable.ic_switch_on_track_bg));
         } else {
            SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
                  .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getResources().getDrawable(R.drawable.ic_switch_off_thumb_bg));
            SettingsAdapter.SettingsViewHolder.getSwitchRadio(this.holder)
                  .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getResources().getDrawable(R.drawable.ic_switch_off_track_bg));
         }

         // The title is compared, ignoring case, with the localised bio_metric string. The
         // dark-mode check below runs only when this one fails.
         if (SettingsAdapter.getSettingsList(this.settingsAdapter).get(this.position).getTitle()
               .equalsIgnoreCase(SettingsAdapter.getContext(this.settingsAdapter).getString(R.string.bio_metric))) {
            // The isPressed check limits the biometric flow to real user taps, not setChecked
            // calls made in code.
            if (compoundButton.isPressed()) {
               String biometricError = AppUtils.checkBiometricAvailability(SettingsAdapter.getContext(this.settingsAdapter));
               if (biometricError.equalsIgnoreCase("")) {
                  // Only the position is reported; this listener does not change the item's
                  // enabled flag.
                  SettingsAdapter.getOnSettingsClickListener(this.settingsAdapter).onCount(this.position);
               } else {
                  // Biometrics unavailable: restore the stored state and show the reason
                  SettingsAdapter.getSettingsList(this.settingsAdapter).get(this.position)
                        .setEnabled(SettingsAdapter.getSettingsList(this.settingsAdapter).get(this.position).isEnabled());
                  // Rebinding runs onBindViewHolder, which clears the listeners and sets the
                  // switch back from isEnabled(), undoing the tap.
                  this.settingsAdapter.notifyItemChanged(this.position);
                  Toast.makeText(SettingsAdapter.getContext(this.settingsAdapter), biometricError, Toast.LENGTH_SHORT).show();
               }
            }
         } else if (SettingsAdapter.getSettingsList(this.settingsAdapter).get(this.position).getTitle()
               .equalsIgnoreCase(SettingsAdapter.getContext(this.settingsAdapter).getString(R.string.dark_mode))) {
            if (isChecked) {
               SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
                     .setThumbDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_thumb_bg));
               SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder)
                     .setTrackDrawable(SettingsAdapter.getContext(this.settingsAdapter).getDrawable(R.drawable.ic_switch_off_track_bg));
               // If the device-settings switch was on, this fires DarkModeSwitchListener's off
               // branch, which stores "light". The setDarkMode call after it then leaves "dark" as
               // the stored mode.
               SettingsAdapter.SettingsViewHolder.getSwitchSetting(this.holder).setChecked(false);
               SettingsAdapter.setDarkMode(this.settingsAdapter, "dark");
            } else {
               SettingsAdapter.setDarkMode(this.settingsAdapter, "light");
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
