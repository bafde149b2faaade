/*
 * Wraps the payment_dates list; both this class and its PaymentDate entries implement
 * Serializable.
 */
package schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class PaymentSchedule implements Serializable {
    @SerializedName("payment_dates")
    private List<PaymentDate> payment_dates;

    public List<PaymentDate> getPaymentDates() {
        return payment_dates;
    }
}
