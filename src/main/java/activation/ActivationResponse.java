/*
 * Gson-mapped reply holding a success flag, an error status and a message, each exposed read-only
 * through a getter.
 */
package activation;

import apiresponse.ErrorStatus;
import com.google.gson.annotations.SerializedName;

public class ActivationResponse {

    /**
     * An absent status key leaves this false; absent error_status or message stay null.
     */
    @SerializedName("status")
    private boolean status;

    @SerializedName("error_status")
    private ErrorStatus errorStatus;

    @SerializedName("message")
    private String message;

    public final boolean isStatus() {
        return status;
    }

    public final ErrorStatus getErrorStatus() {
        return errorStatus;
    }

    public final String getMessage() {
        return message;
    }
}
