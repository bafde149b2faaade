package casa;

import com.google.gson.annotations.SerializedName;

/**
 * The CASA account balance. Amounts are Strings; when the body is encrypted the values come in
 * the encrypted payload together with the partner reference number.
 */
public final class CasaBalance {

    @SerializedName("balance")
    private String balance;

    @SerializedName("hold_balance")
    private String holdBalance;

    @SerializedName("net_balance")
    private String netBalance;

    @SerializedName("is_encrypted")
    private boolean encrypted;

    @SerializedName("encrypted_payload")
    private String encryptedPayload;

    @SerializedName("partner_ref_number")
    private String partnerRefNumber;

    public final String getBalance() {
        return balance;
    }

    public final String getAvailableBalance() {
        return balance;
    }

    public final String getHoldBalance() {
        return holdBalance;
    }

    public final String getNetBalance() {
        return netBalance;
    }

    public final boolean isEncrypted() {
        return encrypted;
    }

    public final String getEncryptedPayload() {
        return encryptedPayload;
    }

    public final String getPartnerRefNumber() {
        return partnerRefNumber;
    }
}
