/*
 * Describes one fee as Gson reads it: original and discounted values, currency, type, note,
 * display text and a visibility string, all kept as strings.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import com.google.gson.annotations.SerializedName;

public final class OrderFee {

    @SerializedName("original_fee_value")
    private String originalFeeValue;

    @SerializedName("currency")
    private String currency;

    @SerializedName("discounted_fee_value")
    private String discountedFeeValue;

    @SerializedName("fee_type")
    private String feeType;

    @SerializedName("note")
    private String note;

    @SerializedName("display_text")
    private String displayText;

    @SerializedName("user_visible")
    private String userVisible;

    public final String getOriginalFeeValue() {
        return this.originalFeeValue;
    }

    /**
     * Returns the original fee value, the same field as getOriginalFeeValue, not the discounted
     * one; a caller wanting the discounted amount gets nothing from this getter.
     */
    public final String getAmount() {
        return this.originalFeeValue;
    }
}
