/*
 * Top-level passcode reply joining the attempt data, an error status, a message and a type. Unlike
 * the other replies here, status is a boxed Boolean and is null when absent.
 */
package app.passcode3;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PasscodeResponse {
    @Expose
    @SerializedName("data")
    private PasscodeAttempt data;
    @Expose
    @SerializedName("error_status")
    private ErrorStatus errorStatus;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final PasscodeAttempt getData() {
        return this.data;
    }

    public final ErrorStatus getErrorStatus() {
        return this.errorStatus;
    }

    public final String getMessage() {
        return this.message;
    }

    /**
     * Can return null; unboxing it directly into a boolean throws NullPointerException, whereas
     * Boolean.TRUE.equals(getStatus()) treats null as false.
     */
    public final Boolean getStatus() {
        return this.status;
    }
}
