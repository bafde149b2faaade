/*
 * Read-only title and content pair fixed at construction; the constructor takes title before
 * content, the reverse of the field declaration order.
 */
package com.talvaren.android.parsing_pojoUtility.pojoChangeSavings;

public final class ChangeSavingsInfo {
    String Content,Title;

    public ChangeSavingsInfo(String title, String content) {
        this.Title = title;
        this.Content=content;
    }

    public String getTitle() {
        return Title;
    }

    public String getContent() {
        return Content;
    }

}
