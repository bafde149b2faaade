/*
 * Gson wrapper for a stage reply with status, message, the StageDetails payload and an ErrorDetail
 * under "error_status".
 */
package app.model.stage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class StageResponse {
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("data")
    private StageDetails data;


    @Expose
    @SerializedName("type")
    private String type;

    public final StageDetails getData() { return this.data; }

    public final ErrorDetail getErrorStatus() { return this.error_status; }

    public final String getMessage() { return this.message; }

    public final Boolean getStatus() {return this.status;}

    /**
     * Returns the Boolean wrapper unchanged, so it is null when "status" was absent, and using it
     * directly in a condition then throws a NullPointerException.
     */
    public Boolean isSuccess() {
        return status;
    }
}
