/*
 * Gson model for a sign-up reply: a status flag, message, type, an ErrorResponse under
 * error_status and a data block parsed with the SignUpRequest shape. Reply keys such as
 * is_existing_user therefore land in that object, and type has no getter.
 */
package app.onboarding2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import error.ErrorResponse;

public final class SignUpResponse implements Serializable {
    @SerializedName("status")
    private boolean status;
    @SerializedName("message")
    private String message;
    @SerializedName("error_status")
    private ErrorResponse errorStatus;
    /**
     * Reuses the request type, so keys missing from the reply leave its fields null or false.
     */
    @SerializedName("data")
    private SignUpRequest data;
    @SerializedName("type")
    private String type;

    /**
     * Returns a signUpRequest object.
     *
     * @return data
     */
    public final SignUpRequest getData() {
        return data;
    }

    /**
     * Returns the response's error status.
     *
     * @return errorStatus
     */
    public final ErrorResponse getErrorStatus() {
        return errorStatus;
    }

    /**
     * Returns the message.
     *
     * @return message
     */
    public final String getMessage() {
        return message;
    }

    public final boolean isStatus() {
        return status;
    }
}
