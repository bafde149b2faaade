/*
 * Wraps one title string, set in the constructor and returned unchanged.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class InfoTitle {

    private String strInfoTitle;

    public InfoTitle(final String strInfoTitle) {
        this.strInfoTitle = strInfoTitle;
    }

    public final String getStrInfoTitle() {
        return this.strInfoTitle;
    }
}
