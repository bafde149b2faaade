package payment;

import com.google.gson.annotations.SerializedName;

public final class PaymentResponse {

    /** Details of the payment order. */
    @SerializedName("data")
    private PaymentOrder data;

    /** Success or failure message. */
    @SerializedName("message")
    private String message;

    /** Operation status flag. */
    @SerializedName("status")
    private boolean status;

    /** Type of response. */
    @SerializedName("type")
    private String type;

    /**
     * Null when data is missing, so check it before reading order fields.
     */
    public final PaymentOrder getData() {
        return data;
    }
}
