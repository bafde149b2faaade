/*
 * Holds one spending transaction as parsed from JSON: amounts, note, times, source accounts,
 * multiplier and round-up. Gson fills it directly, and TransactionSection groups these objects
 * under a header.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class Transaction {
    @SerializedName(value = "amount")
    private String amount;
    public final String getAmount() { return this.amount; }

    @SerializedName(value = "note")
    private String note;

    public final String getNote() { return this.note; }

    @SerializedName(value = "time")
    private String time;

    public final String getTime() {
        return this.time;
    }
    
    @SerializedName(value = "deducted_from")
    private String deductedFrom;
    
    public final String getDeductedFrom() {
        return this.deductedFrom;
    }
    
    /**
     * This is a primitive double, so getChangeValue boxes it and never returns null; a missing
     * change_value reads as 0.0.
     */
    @SerializedName(value = "change_value")
    private double changeValue;
    
    public final Double getChangeValue() {
        return this.changeValue;
    }
    
    @SerializedName(value = "spend_from")
    private String spendFrom;
    
    public final String getSpendFrom() {
        return this.spendFrom;
    }

    @SerializedName(value = "transaction_datetime")
    private String transactionDatetime;

    public final String getTransactionDatetime() {
        return this.transactionDatetime;
    }

    @SerializedName(value = "spent_amount")
    private Double spentAmount;

    public final Double getSpentAmount() {
        return this.spentAmount;
    }

    /**
     * Likewise, getMultiplierUsed returns 0 rather than null when multiplier_used is absent,
     * whereas getRoundUp and getSpentAmount can return null.
     */
    @SerializedName(value = "multiplier_used")
    private int multiplierUsed;

    public final Integer getMultiplierUsed() {
        return this.multiplierUsed;
    }

    @SerializedName(value = "round_up")
    private Integer roundUp;

    public final Integer getRoundUp() {
        return this.roundUp;
    }

    /**
     * merchant is parsed but has no getter.
     */
    @SerializedName(value = "merchant")
    private String merchant;
}
