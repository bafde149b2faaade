/*
 * Reply without a data part, carrying just a message, a boxed status and a type. getStatus can
 * return null when the status key is missing, so compare it with Boolean.TRUE rather than unboxing
 * it.
 */
package kyc.aadhaar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AadhaarStatus {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("type")
    private String type;

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getStatus() {
        return this.status;
    }
}
