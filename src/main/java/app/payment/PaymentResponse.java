package app.payment;

import java.io.Serializable;

public final class PaymentResponse implements Serializable {
    @ri.c_2("status")
    private boolean status;
    @ri.c_2("data")
    private PaymentDates data;
    @ri.c_2("message")
    private String message;
    @ri.c_2("type")
    private String type;

    /**
     * Returns null unless data was set; check it before calling getPaymentDatesResponses.
     */
    public final PaymentDates getData() {
        return data;
    }
}
