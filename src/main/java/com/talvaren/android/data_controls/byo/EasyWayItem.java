/*
 * Plain item for EasyWayAdapter. The constructor takes icon and cornerColor before content and
 * btnText, so argument order differs from field order.
 */
package com.talvaren.android.data_controls.byo;

public final class EasyWayItem {

    String title;
    String content;
    String btnText;
    int icon;
    int cornerColor;

    public EasyWayItem(String title, int icon, int cornerColor, String content, String btnText) {
        this.title = title;
        this.content = content;
        this.btnText = btnText;
        this.icon = icon;
        this.cornerColor = cornerColor;
    }

    public final String getTitle() {
        return title;
    }
}
