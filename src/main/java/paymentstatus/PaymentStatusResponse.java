/*
 * Gson wrapper for the payment statuses listed under the "data" key; null if that key is missing.
 */
package paymentstatus;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PaymentStatusResponse {

    @SerializedName("data")
    private List<PaymentStatusItem> data;

    public final List<PaymentStatusItem> getData() {
        return data;
    }
}
