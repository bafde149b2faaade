package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import ri.c_2;

/**
 * Unlike its sibling classes, this one is not Serializable, and only value has a getter.
 */
public final class OrderDisplayField {

    @c_2("currency")
    private String currency;

    @c_2("Display text")
    private String displayText;

    @c_2("Note")
    private String note;

    @c_2("user_visible")
    private String userVisible;

    @c_2("value")
    private String value;

    public final String getValue() {
        return value;
    }
}
