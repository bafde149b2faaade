/*
 * Binds settings rows, each with an icon, a title and either an on/off switch or an arrow, and
 * applies the app's dark-mode choice. Each bind attaches SettingItemClickListener to the card,
 * SwitchCheckedListener to the row switch and DarkModeSwitchListener to the extra "use device
 * settings" switch. Those listeners reach back into this adapter through its static accessors.
 * setDarkMode writes the DARK_MODE preference and applies the matching night mode.
 * onBindViewHolder reads that preference back to draw the extra switch, which appears only on the
 * row titled with the dark_mode string.
 */
package com.talvaren.android.data_controls.profile;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.R;
import com.talvaren.android.common_for_app.AppUtils;
import com.talvaren.android.response_pojoUtility.SettingsItem;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import app.callback3.LabelCountListener;
import prefs.PrefKeys;
import prefs.PrefsUtil;

public final class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;

  /**
   * Rows in display order; listeners keep the index from bind time and read this list through
   * getSettingsList.
   */
  private ArrayList<SettingsItem> settingsList;

  /**
   * Receives onLabel with the title when a row card is tapped, and onCount with the position when
   * a biometric switch tap passes the availability check.
   */
  private LabelCountListener onSettingsClickListener;

  /**
   * When this equals "bio_metric" (ignoring case), every row's switch is enabled only if
   * biometrics are available.
   */
  private String from;

  public SettingsAdapter(Context context, ArrayList<SettingsItem> settingsList, LabelCountListener onSettingsClickListener, String from) {
    this.context = context;
    this.settingsList = settingsList;
    this.onSettingsClickListener = onSettingsClickListener;
    this.from = from;
  }

  /**
   * Static accessors let the listener classes in this package reach the adapter's private state.
   */
  public static LabelCountListener getOnSettingsClickListener(SettingsAdapter adapter) {
    return adapter.onSettingsClickListener;
  }

  public static ArrayList<SettingsItem> getSettingsList(SettingsAdapter adapter) {
    return adapter.settingsList;
  }

  public static Context getContext(SettingsAdapter adapter) {
    return adapter.context;
  }

  /**
   * Matching ignores case, and the stored value is always lowercase. "light" stores "light" and
   * applies night mode 1 (always light). "dark" stores "dark" and applies 2 (always dark). Any
   * other string, such as "default", stores "" and applies -1 (follow system).
   */
  public static void setDarkMode(SettingsAdapter adapter, String mode) {
    if (mode.equalsIgnoreCase("light")) {
      PrefsUtil.putPref(adapter.context, "light", PrefKeys.DARK_MODE);
      AppCompatDelegate.setDefaultNightMode(1);
    } else if (mode.equalsIgnoreCase("dark")) {
      PrefsUtil.putPref(adapter.context, "dark", PrefKeys.DARK_MODE);
      AppCompatDelegate.setDefaultNightMode(2);
    } else {
      PrefsUtil.putPref(adapter.context, "", PrefKeys.DARK_MODE);
      AppCompatDelegate.setDefaultNightMode(-1);
    }
  }

  @Override
  @NonNull
  @NotNull
  public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    // One layout serves every row, so viewType is not used.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_settings_prefrence, parent, false);
    return new SettingsViewHolder(view);
  }

  @Override
  public final int getItemCount() {
    return this.settingsList.size();
  }

  @Override
  public final void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
    SettingsViewHolder settingsViewHolder = (SettingsViewHolder)holder;
    // Switch rows hide the arrow with INVISIBLE rather than GONE, so both kinds of row keep the
    // same layout width.
    if (this.settingsList.get(position).isRadio()) {
      settingsViewHolder.switchRadio.setVisibility(View.VISIBLE);
      settingsViewHolder.ivArrowRight.setVisibility(View.INVISIBLE);
    } else {
      settingsViewHolder.switchRadio.setVisibility(View.INVISIBLE);
      settingsViewHolder.ivArrowRight.setVisibility(View.VISIBLE);
    }
    // Listeners are cleared first so that setChecked on a recycled holder cannot fire the listener
    // bound for the previous position.
    settingsViewHolder.switchRadio.setOnCheckedChangeListener(null);
    settingsViewHolder.switch_setting.setOnCheckedChangeListener(null);
    // The checked state comes from isEnabled() and is applied while the listeners are cleared, so
    // rebinding never counts as a user toggle.
    settingsViewHolder.switchRadio.setChecked(this.settingsList.get(position).isEnabled());
    settingsViewHolder.tvTitleSettings.setText(this.settingsList.get(position).getTitle());
    settingsViewHolder.ivSettingsIcon.setImageResource(this.settingsList.get(position).getIcon());
    // The dark-mode row is found by comparing its title, ignoring case, with the localised
    // dark_mode string.
    if (this.settingsList.get(position).getTitle().equalsIgnoreCase(this.context.getString(R.string.dark_mode))) {
      settingsViewHolder.cl_setting.setVisibility(View.VISIBLE);
      settingsViewHolder.txv_title.setText(this.context.getString(R.string.use_device_settings));
      settingsViewHolder.txv_sub_title.setText(this.context.getString(R.string.use_device_settings_desc));
      // A stored "dark" or "light" shows the device-settings switch off. Anything else, including
      // the "" that setDarkMode stores for follow-system, shows it on.
      String mode = (String)PrefsUtil.getPref(this.context, "", PrefKeys.DARK_MODE);
      if (mode.equalsIgnoreCase("dark")) {
        settingsViewHolder.switch_setting.setThumbDrawable(this.context.getDrawable(R.drawable.ic_switch_off_thumb_bg));
        settingsViewHolder.switch_setting.setTrackDrawable(this.context.getDrawable(R.drawable.ic_switch_off_track_bg));
        settingsViewHolder.switch_setting.setChecked(false);
      } else if (mode.equalsIgnoreCase("light")) {
        settingsViewHolder.switch_setting.setThumbDrawable(this.context.getDrawable(R.drawable.ic_switch_off_thumb_bg));
        settingsViewHolder.switch_setting.setTrackDrawable(this.context.getDrawable(R.drawable.ic_switch_off_track_bg));
        settingsViewHolder.switch_setting.setChecked(false);
      } else {
        settingsViewHolder.switch_setting.setThumbDrawable(this.context.getDrawable(R.drawable.ic_switch_on_thumb_bg));
        settingsViewHolder.switch_setting.setTrackDrawable(this.context.getDrawable(R.drawable.ic_switch_on_track_bg));
        settingsViewHolder.switch_setting.setChecked(true);
      } 
    } else {
      settingsViewHolder.cl_setting.setVisibility(View.GONE);
    } 
    // The card listener captures this position and reads the title only when the card is clicked.
    settingsViewHolder.cardSettings.setOnClickListener(new SettingItemClickListener(this, position));
    // Thumb and track drawables follow isEnabled(), the same pair that SwitchCheckedListener
    // applies when the switch is toggled.
    if (this.settingsList.get(position).isEnabled()) {
      settingsViewHolder.switchRadio.setThumbDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_on_thumb_bg));
      settingsViewHolder.switchRadio.setTrackDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_on_track_bg));
    } else {
      settingsViewHolder.switchRadio.setThumbDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_off_thumb_bg));
      settingsViewHolder.switchRadio.setTrackDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_off_track_bg));
    } 
    // An empty result from checkBiometricAvailability means available. Any other string disables
    // the switch and greys its thumb; the null tint in the other branch clears that grey from a
    // recycled holder.
    if (this.from.equalsIgnoreCase("bio_metric")) {
      String biometricError = AppUtils.checkBiometricAvailability(this.context);
      if (biometricError.equalsIgnoreCase("")) {
        settingsViewHolder.switchRadio.setEnabled(true);
        settingsViewHolder.switchRadio.setThumbTintList(null);
      } else {
        settingsViewHolder.switchRadio.setEnabled(false);
        settingsViewHolder.switchRadio.setThumbDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_off_thumb_bg));
        settingsViewHolder.switchRadio.setThumbTintList(ColorStateList.valueOf(this.context.getResources().getColor(R.color.grey)));
        settingsViewHolder.switchRadio.setTrackDrawable(this.context.getResources().getDrawable(R.drawable.ic_switch_off_track_bg));
      } 
    } 
    // Listeners are attached last, so the setChecked calls above run without triggering them.
    settingsViewHolder.switchRadio.setOnCheckedChangeListener(new SwitchCheckedListener(this, settingsViewHolder, position));
    settingsViewHolder.switch_setting.setOnCheckedChangeListener(new DarkModeSwitchListener(this, settingsViewHolder));
  }

  /**
   * Caches the views of item_settings_prefrence. switch_setting and the views of cl_setting matter
   * only on the dark-mode row and are hidden on every other row.
   */
  public static final class SettingsViewHolder extends RecyclerView.ViewHolder {
    private SwitchCompat switchRadio;

    private AppCompatImageView ivArrowRight;

    private AppCompatImageView ivSettingsIcon;

    private AppCompatTextView tvTitleSettings;

    private CardView cardSettings;

    private ConstraintLayout cl_setting;

    private AppCompatImageView img_settings;

    private SwitchCompat switch_setting;

    private AppCompatTextView txv_title;

    private AppCompatTextView txv_sub_title;

    public SettingsViewHolder(@NonNull @NotNull View view) {
      super(view);
      this.switchRadio = view.findViewById(R.id.switchRadio);
      this.ivArrowRight = view.findViewById(R.id.ivArrowRight);
      this.ivSettingsIcon = view.findViewById(R.id.ivSettingsIcon);
      this.tvTitleSettings = view.findViewById(R.id.tvTitleSettings);
      this.cardSettings = view.findViewById(R.id.cardSettings);
      this.cl_setting = view.findViewById(R.id.cl_setting);
      this.txv_title = view.findViewById(R.id.txv_title);
      this.txv_sub_title = view.findViewById(R.id.txv_sub_title);
      this.switch_setting = view.findViewById(R.id.switch_setting);
    }

    /**
     * Static getters used by SwitchCheckedListener and DarkModeSwitchListener to reach the two
     * switches.
     */
    public static SwitchCompat getSwitchRadio(SettingsViewHolder holder) {
      return holder.switchRadio;
    }

    public static SwitchCompat getSwitchSetting(SettingsViewHolder holder) {
      return holder.switch_setting;
    }
  }
}
