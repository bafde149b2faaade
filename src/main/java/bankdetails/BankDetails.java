/*
 * Request body that holds a bank identifier and a type. Gson writes them to JSON under the keys
 * bank_id and type.
 */
package bankdetails;

import com.google.gson.annotations.SerializedName;

public final class BankDetails {
    @SerializedName("bank_id")
    private String bankId;

    @SerializedName("type")
    private String type;

    public final void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public final void setType(String type) {
        this.type = type;
    }

    /**
     * Writes the same field as setBankId, so whichever of the two setters runs last decides the
     * value sent.
     */
    public void setInstitutionId(String value) {
        this.bankId = value;
    }

    /**
     * Writes the same field as setType, with the same last-call-wins rule.
     */
    public void setUploadType(String value) {
        this.type = value;
    }
}
