/*
 * Gson model of the sign-up reply: a boolean status, two Meta objects and a message.
 */
package signup;

import apiresponse.Meta;
import com.google.gson.annotations.SerializedName;

public class SignUpResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("meta")
    private Meta meta;

    /**
     * "data" is read into the same Meta type as "meta".
     */
    @SerializedName("data")
    private Meta data;

    @SerializedName("message")
    private String message;

    public final boolean isStatus() {
        return status;
    }

    public final Meta getMeta() {
        return meta;
    }

    public final Meta getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }
}
