/*
 * Row data for BuildItemAdapter, which shows title and content; cornerColor has no setter and the
 * adapter never reads it.
 */
package com.talvaren.android.data_controls.build;

public final class BuildItem
{
    String content;
    int cornerColor;
    String title;

    public final void setContent(String content)
    {
        this.content = content;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }
}
