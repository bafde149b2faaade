/*
 * Describes one settings row: an icon int, a title, whether it shows as a radio choice and whether
 * it is on.
 */
package com.talvaren.android.response_pojoUtility;

public final class SettingsItem {
    private int icon;
    private String title;
    private boolean isRadio;
    private boolean isEnabled;

    public final int getIcon() {
        return icon;
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Both flags start false, so a new item is off and not a radio row until its setters are
     * called.
     */
    public final boolean isEnabled() {
        return isEnabled;
    }

    public final boolean isRadio() {
        return isRadio;
    }

    public final void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setRadio(boolean radio) {
        isRadio = radio;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
