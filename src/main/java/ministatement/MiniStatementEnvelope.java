/*
 * Body of a mini-statement reply holding a parsed MiniStatementDetails, a payload string, an
 * is_encrypted flag and a partner reference number. Each getter returns its field unchanged.
 */
package ministatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MiniStatementEnvelope {

    /**
     * Primitive boolean, so a missing is_encrypted key reads as false.
     */
    @Expose
    @SerializedName("is_encrypted")
    private boolean isEncrypted;

    @Expose
    @SerializedName("miniStatement")
    private MiniStatementDetails miniStatement;

    @Expose
    @SerializedName("partnerReferenceNumber")
    private String partnerReferenceNumber;

    @Expose
    @SerializedName("payload")
    private String payload;

    public final MiniStatementDetails getMiniStatement() {
        return miniStatement;
    }

    public final String getPartnerReferenceNumber() {
        return partnerReferenceNumber;
    }

    public final String getPayload() {
        return payload;
    }

    public final boolean getIsEncrypted() {
        return isEncrypted;
    }
}
