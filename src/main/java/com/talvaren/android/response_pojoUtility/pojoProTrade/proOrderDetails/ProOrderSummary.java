/*
 * Models an order's remittance summary parsed by Gson: amounts, card rate, a fee list and nested
 * charge and hold objects. Several getters are aliases over the same fields: getAmount and
 * getTotalDepositAmountDollar both return amountInUsd, getAmountInInr returns totalTransferAmount,
 * and getStandardCharges returns swiftCharges. getRawData turns the whole object back into JSON
 * text.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;
import java.util.List;

import app.model.fees.FeeDetail;
import com.google.gson.annotations.SerializedName;

public final class ProOrderSummary implements Serializable {

    @SerializedName("amount_in_usd")
    private String amountInUsd;

    @SerializedName("card_rate")
    private double cardRate;

    @SerializedName("fees_details_list")
    private List<FeeDetail> feesDetails;

    @SerializedName("swift_charges")
    private SwiftChargesDetails swiftCharges;

    @SerializedName("temp_hold")
    private TempHoldDetails tempHoldObject;

    /**
     * These doubles read as 0 when their keys are absent.
     */
    @SerializedName("total_deposit_amount")
    private double totalDepositAmount;
    @SerializedName("total_transfer_amount")
    private double totalTransferAmount;

    public final String getAmountInUsd() {
        return amountInUsd;
    }

    public final double getCardRate() {
        return cardRate;
    }

    public final List<FeeDetail> getFeesDetails() {
        return feesDetails;
    }

    public final SwiftChargesDetails getSwiftCharges() {
        return swiftCharges;
    }

    public final TempHoldDetails getTempHoldObject() {
        return tempHoldObject;
    }

    public final double getTotalDepositAmount() {
        return totalDepositAmount;
    }

    public final double getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public SwiftChargesDetails getStandardCharges() {
        return swiftCharges;
    }

    public String getTotalDepositAmountDollar() {
        return amountInUsd;
    }

    public final String getAmount() {
        return amountInUsd;
    }

    public final double getAmountInInr() {
        return totalTransferAmount;
    }

    /** This remittance object as JSON text, kept raw on the transaction rows. */
    public final String getRawData() {
        // Builds a fresh Gson on each call and serializes every non-transient field, nested
        // objects included, under the @SerializedName keys. With Gson's default settings, null
        // fields such as a missing swift_charges are left out of the output.
        return new com.google.gson.Gson().toJson(this);
    }

    /** Same as getRawData, under the names other transaction lists use. */
    public final String getRaw() {
        return getRawData();
    }

    public final String getRawValue() {
        return getRawData();
    }
}
