/*
 * Serializable Gson model of one fee line: original and discounted values, percent, note,
 * currency, display text, and flags for visibility and for applying the fee.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeItem implements Serializable {

    @SerializedName("original_fee_value")
    private double originalFeeValue;

    @SerializedName("user_visible")
    private boolean userVisible;

    @SerializedName("trxn_fee_percent")
    private double trxnFeePercent;

    @SerializedName("note")
    private String note;

    @SerializedName("currency")
    private String currency;

    /**
     * Doubles default to 0.0 when absent, so a missing discount cannot be told from a zero one.
     */
    @SerializedName("discounted_fee_value")
    private double discountedFeeValue;

    @SerializedName("display_text")
    private String displayText;

    @SerializedName("apply_fee")
    private boolean applyFee;

    @SerializedName("fee_type")
    private String feeType;

    public double getDiscountedFeeValue() {
        return discountedFeeValue;
    }

    public String getDisplayText() {
        return displayText;
    }

    public String getNote() {
        return note;
    }

    public double getOriginalFeeValue() {
        return originalFeeValue;
    }

    public boolean isUserVisible() {
        return userVisible;
    }

    /**
     * The two setters let the parsed values be overwritten in place; currency, percent, apply_fee
     * and fee_type have no getters.
     */
    public void setDiscountedFeeValue(double discountedFeeValue) {
        this.discountedFeeValue = discountedFeeValue;
    }

    public void setOriginalFeeValue(double originalFeeValue) {
        this.originalFeeValue = originalFeeValue;
    }
}
