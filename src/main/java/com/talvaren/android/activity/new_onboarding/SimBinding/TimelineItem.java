package com.talvaren.android.activity.new_onboarding.SimBinding;

import android.graphics.drawable.Drawable;

/**
 * One step of the MPIN set-up timeline on CreateMPinActivity: its title, an optional second line
 * (null when the step has none) and the step's icon.
 */
public final class TimelineItem {
    private final String title;
    private final String subtitle;
    private final Drawable icon;

    public TimelineItem(String title, String subtitle, Drawable icon) {
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Drawable getIcon() {
        return icon;
    }
}
