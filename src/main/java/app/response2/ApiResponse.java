/*
 * Gson model of an API reply with a success flag, message, type, error detail and a nested
 * VkycResponseData under "data". Only error_status carries @Expose, which matters only if Gson is
 * built to exclude fields without that annotation.
 */
package app.response2;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

    @SerializedName("data")
    private VkycResponseData data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final VkycResponseData getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns false when the JSON has no "status" key, since a missing primitive keeps its
     * default.
     */
    public final boolean getStatus() {
        return status;
    }
}
