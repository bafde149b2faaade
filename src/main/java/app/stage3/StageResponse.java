/*
 * Top-level stage reply pairing StageInfo with an ErrorDetail under error_status, plus a message,
 * type and status. data or error_status is null when its key is missing, and status reads as
 * false.
 */
package app.stage3;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class StageResponse {
    @SerializedName("data")
    private StageInfo data;
    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public final StageInfo getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
