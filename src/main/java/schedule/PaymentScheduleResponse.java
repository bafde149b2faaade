/*
 * Reply envelope whose data holds a PaymentSchedule; message, status and type are filled by Gson
 * but only data has a getter, and the class implements Serializable like the types it contains.
 */
package schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentScheduleResponse implements Serializable {

    @SerializedName("data")
    private PaymentSchedule data;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;

    public PaymentSchedule getData() {
        return data;
    }
}
