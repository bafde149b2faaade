/*
 * Carries the account and transaction currencies, the debit amounts and the charges of one
 * transfer.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class TransferInfo {
    @SerializedName(value = "acctCurrency")
    private String acctCurrency;

    /**
     * Amounts are kept as Strings, so Gson copies the JSON value exactly as written with no double
     * rounding, and callers must parse it themselves.
     */
    @SerializedName(value = "fcyDebitAmt")
    private String fcyDebitAmt;

    @SerializedName(value = "transCurrency")
    private String transCurrency;

    @SerializedName(value = "inrDebitAmt")
    private String inrDebitAmt;

    @SerializedName(value = "inrCharges")
    private String inrCharges;



}
