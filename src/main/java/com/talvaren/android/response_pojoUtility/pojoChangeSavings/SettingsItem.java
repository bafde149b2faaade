/*
 * Holds the fixed settings entry: the constructor sets its title, subtitle and drawable icon id,
 * while Position starts at its default of 0.
 */
package com.talvaren.android.response_pojoUtility.pojoChangeSavings;

import com.talvaren.android.R;

public final class SettingsItem {
    public SettingsItem() {
        Title = "Change savings settings";
        Subtitle = "Modify your change savings settings from here. ";
        Icon = R.drawable.ic_settings_icon;
    }
    public String Title,Subtitle;
    public int Position,Icon;
}
