/*
 * One scheduled payment entry with a date, id and payment_type.
 */
package schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class PaymentDate implements Serializable {

    @SerializedName("date")
    private String date;

    @SerializedName("id")
    private String id;

    @SerializedName("payment_type")
    private String payment_type;

    public String getId() {
        return id;
    }

    /**
     * Returns the same id as getId, so the entry's id also serves as its payment schedule id.
     */
    public String getPaymentScheduleId() {
        return id;
    }
}
