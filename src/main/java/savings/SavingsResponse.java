/*
 * Envelope of the savings reply: a status flag, a type string, the SavingsData payload, an
 * ErrorStatus and a message. Data and errorStatus are each null whenever their key is absent, so
 * callers check status and null before reading either.
 */
package savings;

import java.io.Serializable;

import app.model.errorresponse.ErrorStatus;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavingsResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("data")
    private SavingsData data;

    @Expose
    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @Expose
    @SerializedName("message")
    private String message;

    public final SavingsData getData() {
        return data;
    }

    public final ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }

    public final boolean getStatus() {
        return status;
    }
}
