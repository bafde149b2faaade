/*
 * Gson envelope around PersonDetails, with a type, a status, a message and an ErrorDetail, all
 * marked @Expose; every field except type has a getter.
 */
package person;

import app.account.ErrorDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class PersonResponse {
    @Expose
    @SerializedName("data")
    private PersonDetails data;
    @Expose
    @SerializedName("type")
    private String type;
    /**
     * Boxed Boolean, so a reply without a status key leaves null; unboxing the result of getStatus
     * or isSuccess into a boolean would then throw NullPointerException.
     */
    @Expose
    @SerializedName("status")
    private Boolean status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("error_status")
    private ErrorDetail error_status;


    public final PersonDetails getData() {
        return data;
    }

    public final ErrorDetail getErrorStatus() {
        return error_status;
    }

    public final String getMessage() {
        return message;
    }

    public final Boolean getStatus() {
        return status;
    }

    /**
     * Returns the same field as getStatus, including null.
     */
    public Boolean isSuccess() {
        return status;
    }
}
