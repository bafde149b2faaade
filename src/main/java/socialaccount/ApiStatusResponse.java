/*
 * Gson model of a bare status reply with separate "status" and "success" flags and a message.
 */
package socialaccount;

import com.google.gson.annotations.SerializedName;

public class ApiStatusResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("success")
    private boolean success;

    @SerializedName("message")
    private String message;

    /**
     * getStatus and isStatus return the same field.
     */
    public final boolean getStatus() {
        return status;
    }

    public final boolean isStatus() {
        return status;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getMessage() {
        return message;
    }
}
