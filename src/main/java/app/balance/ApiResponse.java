/*
 * Gson target for a reply carrying cash figures under "data" and an error code under
 * "error_status"; callers reach them only through the two getters.
 */
package app.balance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {
    @Expose
    @SerializedName("data")
    private CashBalance data;

    @Expose
    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("status")
    private boolean status;

    /**
     * Null when the reply has no "data" key.
     */
    public final CashBalance getData() {
        return this.data;
    }

    public final ErrorStatus getErrorStatus() {
        return this.errorStatus;
    }
}
