/*
 * Serializable Gson wrapper for a savings reply, holding a status flag, a message, the
 * SavingsDetails payload and an ErrorDetail under "error_status".
 */
package app.model.savings;

import java.io.Serializable;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavingsResponse implements Serializable {
    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Java serialization of this object also writes errorStatus, so a non-null value must be of a
     * Serializable class, or writeObject throws NotSerializableException.
     */
    @Expose
    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private SavingsDetails data;

    @Expose
    @SerializedName("type")
    private String type;


    public final SavingsDetails getData() { return this.data; }

    public final ErrorDetail getErrorStatus() { return this.errorStatus; }

    public final String getMessage() { return this.message; }

    public final boolean getStatus() { return this.status; }
}
