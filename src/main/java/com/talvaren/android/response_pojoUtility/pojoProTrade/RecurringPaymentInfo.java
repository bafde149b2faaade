/*
 * Holds a row of recurring payment text: only the title comes from the caller, while the
 * constructor fixes the other three strings. subTitle and desc get the same text, and value is a
 * preset string, so all instances differ only in title.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class RecurringPaymentInfo {

    String title;
    String subTitle;
    String value;
    String desc;

    public RecurringPaymentInfo(final String title) {
        this.title = title;
        this.subTitle = "(1st of every month)";
        this.value = "\u20b99,500";
        this.desc = "(1st of every month)";
    }

    public final String getDesc() {
        return this.desc;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getValue() {
        return this.value;
    }
}
