/*
 * Represents the order record carried in the data field of a RemittanceResponse, mapping
 * snake_case JSON keys onto camelCase fields through SerializedName. Callers reach the transfer
 * amounts through getTransactionDetails and then TransactionDetails.getTransferInfo, and any level
 * can be null when its key is missing.
 */
package app.remittance;

import com.google.gson.annotations.SerializedName;

public final class PaymentOrder {
    @SerializedName(value = "order_id")
    private String orderId;
    @SerializedName(value = "order_number")
    private String orderNumber;
    @SerializedName(value = "service_portal_url")
    private String servicePortalUrl;
    @SerializedName(value = "partner_reference_number")
    private String partnerReferenceNumber;
    @SerializedName(value = "consent_id")
    private String consentId;
    @SerializedName(value = "transaction_details")
    private TransactionDetails transactionDetails;
    @SerializedName(value = "account_key")
    private String accountKey;
    @SerializedName(value = "customer_id")
    private String customerId;
    /**
     * Gson leaves this false when the key is absent, so a missing flag reads the same as an
     * explicit false, and no getter exposes it.
     */
    @SerializedName(value = "connection_expired")
    private boolean connectionExpired;

    public final String getAccountKey() {
        return accountKey;
    }

    public final String getConsentId() {
        return consentId;
    }

    public final String getCustomerId() {
        return customerId;
    }

    public final String getPartnerReferenceNumber() {
        return partnerReferenceNumber;
    }

    public final TransactionDetails getTransactionDetails() {
        return transactionDetails;
    }
}
