/*
 * Gson envelope for the change-saved call: a primitive status flag, a message, the ChangeSavedData
 * payload and an ErrorDetail.
 */
package savings2;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class ChangeSavedResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("data")
    private ChangeSavedData data;

    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    public final ChangeSavedData getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isStatus() {
        return this.status;
    }
}
