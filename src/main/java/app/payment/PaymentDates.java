package app.payment;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PaymentDates implements Serializable {
    @SerializedName("payment_dates")
    private List<PaymentDate> paymentDatesResponses;

    /**
     * Returns the held list itself, or null if payment_dates was never set.
     */
    public final List<PaymentDate> getPaymentDatesResponses() {
        return paymentDatesResponses;
    }
}
