/*
 * Gson envelope wrapping an ApplicationRef payload with an error detail, message, status and type.
 * Status is a boxed Boolean, so it reads null when the key is absent from the JSON, and type has
 * no getter.
 */
package app.application;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApplicationResponse {

    @Expose
    @SerializedName("data")
    private ApplicationRef data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("type")
    private String type;

    public final ApplicationRef getData() {
        return this.data;
    }

    public final ErrorDetail getErrorStatus() {
        return this.error_status;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
