/*
 * Gson envelope for an address call: a success flag and message, the AddressDetails payload under
 * data, and an ErrorDetail under error_status.
 */
package address;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AddressResponse {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * Boxed Boolean, so getStatus returns null when the key is missing, and unboxing that null
     * into a boolean throws NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;

    @Expose
    @SerializedName("data")
    private AddressDetails data;

    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;

    public final AddressDetails getData() {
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
