package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import ri.c_2;

/**
 * coreBankingCharges has no getter, so callers can read only the SWIFT charge and the two GST
 * amounts.
 */
public final class SwiftChargesDetails implements Serializable {

    @c_2("core_banking_charges")
    private double coreBankingCharges;

    @c_2("gst_on_currency_conversion")
    private double gstOnCurrencyConversion;

    @c_2("gst_on_remittance_charges")
    private double gstOnRemittanceCharges;

    @c_2("swift_charge")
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
}
