/*
 * Wraps the total_fee object of an order's applied fee; OrderDetails reads it from the applied_fee
 * key.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeContainer implements Serializable {
    @SerializedName("total_fee")
    private FeeValue totalFee;

    public final FeeValue getTotalFee() {
        return totalFee;
    }
}
