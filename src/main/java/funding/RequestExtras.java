package funding;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the funding step request: the payment request type (CollectRequest or
 * IntentRequest) and, for a collect request only, the VPA to collect from.
 */
public final class RequestExtras {
    @SerializedName("vpa") private String vpa;
    @SerializedName("payment_request_type") private String paymentRequestType;

    public void setVpa(String vpa) {
        this.vpa = vpa;
    }

    public void setPaymentRequestType(String paymentRequestType) {
        this.paymentRequestType = paymentRequestType;
    }
}
