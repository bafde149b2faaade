/*
 * Holds the charge breakdown for a transfer as doubles parsed by Gson, where absent keys read as
 * 0. getServiceCharge, getTaxCharge and getTransferCharge are alternate names that return the core
 * banking charges, the GST on remittance charges and the swift charge.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class SwiftChargesDetails implements Serializable {

    @SerializedName("core_banking_charges")
    private double coreBankingCharges;

    /**
     * Has only its own getter; none of the alternate-name accessors returns it.
     */
    @SerializedName("gst_on_currency_conversion")
    private double gstOnCurrencyConversion;

    @SerializedName("gst_on_remittance_charges")
    private double gstOnRemittanceCharges;

    @SerializedName("swift_charge")
    private double swiftCharge;

    public final double getGstOnCurrencyConversion() {
        return gstOnCurrencyConversion;
    }

    public final double getGstOnRemittanceCharges() {
        return gstOnRemittanceCharges;
    }

    public final double getSwiftCharge() {
        return swiftCharge;
    }

    public double getServiceCharge() {
        return coreBankingCharges;
    }

    public double getTaxCharge() {
        return gstOnRemittanceCharges;
    }

    public double getTransferCharge() {
        return swiftCharge;
    }
}
