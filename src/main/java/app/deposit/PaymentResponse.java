/*
 * Wraps one payment reply. Gson reads the top-level data, error_status, message, status and type
 * keys into these fields, nesting a DepositDetail under data and an ErrorStatus under
 * error_status. The getters hand those values back unchanged.
 */
package app.deposit;

import java.io.Serializable;

import app.model.errorresponse.ErrorStatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PaymentResponse implements Serializable {
    @SerializedName(value = "data")
    @Expose
    private DepositDetail data;
    public final DepositDetail getData() {
        return this.data;
    }
    @SerializedName(value = "error_status")
    @Expose
    private ErrorStatus error_status;
    public final ErrorStatus getErrorStatus() {
        return this.error_status;
    }
    @SerializedName(value = "message")
    @Expose
    private String message;
    public final String getMessage() {
        return this.message;
    }
    /**
     * A primitive, so a reply without a status key reads as false, the same as an explicit false.
     */
    @SerializedName(value = "status")
    @Expose
    private boolean status;
    public final boolean getStatus() {
        return this.status;
    }
    @SerializedName(value = "type")
    @Expose
    private String type;
}
