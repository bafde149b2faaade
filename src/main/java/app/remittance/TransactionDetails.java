/*
 * Groups the parts of one remittance transaction under camelCase JSON keys: the PAN, the transfer
 * amounts, the customer, the remittance and the beneficiary.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class TransactionDetails {
    @SerializedName(value = "panNo")
    private String panNo;
    @SerializedName(value = "transferInfo")
    private TransferInfo transferInfo;
    @SerializedName(value = "customerDetails")
    private CustomerDetails customerDetails;
    @SerializedName(value = "remittanceInfo")
    private RemittanceInfo remittanceInfo;
    @SerializedName(value = "beneInfo")
    private BeneInfo beneInfo;

    /**
     * Returns null when the transferInfo key is absent or null in the JSON.
     */
    public final TransferInfo getTransferInfo() {
        return transferInfo;
    }
}
