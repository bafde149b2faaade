/*
 * Mutable holder for one permission entry's title, description and icon, read and written through
 * plain getters and setters.
 */
package com.talvaren.android.parsing_pojoUtility.new_onboarding.permission;

public final class PermissionItem {
    protected String title;
    protected String description;
    /**
     * Plain int that stays 0 until setIcon is called; the class does not check the value.
     */
    protected int icon;

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }
}
