/*
 * Gson envelope around a ConsentInfo payload, with a type, a boolean status, a message and an
 * ErrorDetail; every field except type has a getter.
 */
package consent;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ConsentResponse {
    @SerializedName("type")
    private String type;

    /**
     * Primitive boolean, so a reply without a status key reads as false rather than null.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ConsentInfo data;

    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    // Getters
    public final ConsentInfo getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    public final String getMessage() {
        return message;
    }
    public final boolean getStatus() {
        return status;
    }
}
