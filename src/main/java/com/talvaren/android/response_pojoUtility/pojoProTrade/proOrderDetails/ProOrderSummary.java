package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;
import java.util.List;

import app.model.fees.FeeDetail;
import ri.c_2;

/**
 * Serializable, so every field type, including FeeDetail, SwiftChargesDetails and TempHoldDetails,
 * must also be Serializable, or writing the object throws NotSerializableException.
 */
public final class ProOrderSummary implements Serializable {

    @c_2("amount_in_usd")
    private String amountInUsd;

    @c_2("card_rate")
    private double cardRate;

    @c_2("fees_details_list")
    private List<FeeDetail> feesDetails;

    @c_2("swift_charges")
    private SwiftChargesDetails swiftCharges;

    @c_2("temp_hold")
    private TempHoldDetails tempHoldObject;

    @c_2("total_deposit_amount")
    private double totalDepositAmount;
    @c_2("total_transfer_amount")
    private double totalTransferAmount;

    public final String getAmountInUsd() {
        return amountInUsd;
    }

    public final double getCardRate() {
        return cardRate;
    }

    /**
     * Returns the held list itself, so any change a caller makes to it shows up in this summary.
     */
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
}
