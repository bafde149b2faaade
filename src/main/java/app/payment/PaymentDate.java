package app.payment;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public final class PaymentDate implements Serializable {
    @SerializedName("date")
    private String date;
    @SerializedName("id")
    private String id;
    @SerializedName("payment_type")
    private String payment_type;

    /**
     * date stays a String; no parsing or format check happens here.
     */
    public final String getDate() {
        return date;
    }

    public final String getId() {
        return id;
    }
}
