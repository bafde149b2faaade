package com.talvaren.android.common_for_app.contactlist;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One page of the share sheet: up to eight apps, with icons, labels and package names aligned by
 * index.
 */
public class ShareAppGroup {
    private List<Drawable> icons;
    private List<String> names;
    private List<String> packageNames;

    public List<Drawable> getIcons() {
        return icons;
    }

    public void setAppIcons(List<Drawable> icons) {
        this.icons = icons;
    }

    public List<String> getNames() {
        return names;
    }

    public void setAppNames(List<String> names) {
        this.names = names;
    }

    public List<String> getPackageNames() {
        return packageNames;
    }

    public void setPackageNames(List<String> packageNames) {
        this.packageNames = packageNames;
    }
}
