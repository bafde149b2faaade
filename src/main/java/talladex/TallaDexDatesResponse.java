/*
 * Gson envelope listing TallaDexDate entries under goal_payment_dates, with a status flag, message
 * and ErrorDetail.
 */
package talladex;

import java.io.Serializable;
import java.util.List;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

/**
 * Serializable, so the TallaDexDate elements in the list must stay Serializable as well.
 */
public final class TallaDexDatesResponse implements Serializable {

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    /**
     * Primitive, so a missing key reads as false.
     */
    @SerializedName("status")
    private boolean status;

    /**
     * Java serialization of this object throws NotSerializableException if this field holds an
     * ErrorDetail that is not Serializable.
     */
    @SerializedName("error_status")
    private ErrorDetail errorStatus;

    /**
     * Declared as a List interface, so Java serialization also depends on the runtime list class
     * being Serializable.
     */
    @SerializedName("goal_payment_dates")
    private List<TallaDexDate> tallaDexDatesListResponses;

    public final ErrorDetail getErrorStatus() {
        return this.errorStatus;
    }

    public final List<TallaDexDate> getTallaDexDatesListResponses() {
        return this.tallaDexDatesListResponses;
    }

    public final String getMessage() {
        return this.message;
    }

    public final boolean isStatus() {
        return this.status;
    }
}
