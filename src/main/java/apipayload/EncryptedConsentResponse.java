/*
 * Gson envelope whose data object is an EncryptedConsent, beside error_status, message, status and
 * type; message and type have no getters.
 */
package apipayload;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class EncryptedConsentResponse {

    @SerializedName(value = "data")
    @Expose
    private EncryptedConsent data;

    @SerializedName(value = "error_status")
    @Expose
    private ErrorDetail errorStatus;

    @SerializedName(value = "message")
    @Expose
    private String message;

    /**
     * Boxed, so getStatus() returns null when the key is missing and unboxing it then throws.
     */
    @SerializedName(value = "status")
    @Expose
    private Boolean status;

    @SerializedName(value = "type")
    @Expose
    private String type;

    public final EncryptedConsent getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
