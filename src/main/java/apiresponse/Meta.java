package apiresponse;

import com.google.gson.annotations.SerializedName;

/**
 * The code and message block of a response; the code is a String such as "10020".
 */
public final class Meta {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    public final String getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public String getStatus() {
        return code;
    }
}
