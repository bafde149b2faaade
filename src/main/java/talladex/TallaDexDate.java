/*
 * Serializable Gson model for one entry with an id and a payment_date string; only the date has a
 * getter.
 */
package talladex;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TallaDexDate implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("payment_date")
    private String payment_date;

    public final String getPaymentDate() {
        return this.payment_date;
    }
}
