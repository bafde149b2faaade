package app.payment;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class PaymentResponse implements Serializable {
    @SerializedName("status")
    private boolean status;
    @SerializedName("data")
    private PaymentDates data;
    @SerializedName("message")
    private String message;
    @SerializedName("type")
    private String type;

    /**
     * Returns null unless data was set; check it before calling getPaymentDatesResponses.
     */
    public final PaymentDates getData() {
        return data;
    }
}
