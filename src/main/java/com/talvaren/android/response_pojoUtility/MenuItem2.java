/*
 * Holds a menu entry's position, title and icon int in public fields, all set by the constructor.
 */
package com.talvaren.android.response_pojoUtility;

public final class MenuItem2 {
    public String Title;
    public int Icon;
    public int Position;

    public MenuItem2(int position, String title, int icon) {
        Title = title;
        Icon = icon;
        Position = position;
    }
}
