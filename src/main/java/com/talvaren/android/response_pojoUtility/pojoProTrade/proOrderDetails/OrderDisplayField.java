/*
 * Holds one display entry of an order, filled by Gson from keys such as "Display text" with a
 * space; only the raw value string is exposed, through getValue.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import com.google.gson.annotations.SerializedName;

public final class OrderDisplayField {

    @SerializedName("currency")
    private String currency;

    @SerializedName("Display text")
    private String displayText;

    @SerializedName("Note")
    private String note;

    @SerializedName("user_visible")
    private String userVisible;

    @SerializedName("value")
    private String value;

    public final String getValue() {
        return value;
    }
}
