/*
 * Serializable Gson model of remittance charges: GST amounts as doubles and bank and swift charges
 * as ints. It declares no accessors. A fractional value under an int key fails parsing.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Charges implements Serializable {

    @SerializedName("gst_on_currency_conversion")
    private double gstOnCurrencyConversion;

    @SerializedName("core_banking_charges")
    private int coreBankingCharges;

    @SerializedName("swift_charge")
    private int swiftCharge;

    @SerializedName("gst_on_remittance_charges")
    private int gstOnRemittanceCharges;

    @SerializedName("total_gst")
    private double totalGst;

}
