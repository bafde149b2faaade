/*
 * Serializable Gson model of transfer figures: deposit, USD and transfer amounts, a card rate,
 * swift Charges, a TempHold and a warning string.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class LrsDetails implements Serializable {

    /**
     * Amounts are primitive doubles, so missing keys read as 0.0; amount_in_usd, card_rate and
     * temp_hold have no getters.
     */
    @SerializedName("total_deposit_amount")
    private double totalDepositAmount;

    @SerializedName("amount_in_usd")
    private double amountInUsd;

    @SerializedName("total_transfer_amount")
    private double totalTransferAmount;

    @SerializedName("card_rate")
    private double cardRate;

    @SerializedName("swift_charges")
    private Charges swiftCharges;

    @SerializedName("temp_hold")
    private TempHold tempHold;

    @SerializedName("warning")
    private String warning;

    public Charges getSwiftCharges() {
        return swiftCharges;
    }

    public double getTotalDepositAmount() {
        return totalDepositAmount;
    }

    public double getTotalTransferAmount() {
        return totalTransferAmount;
    }

    public String getWarning() {
        return warning;
    }
}
