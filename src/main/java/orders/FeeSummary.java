/*
 * Same shape as FeeContainer, but OrderDetails uses it for the estimated_fee key rather than
 * applied_fee.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeSummary implements Serializable {
    @SerializedName("total_fee")
    private FeeValue totalFee;

    public final FeeValue getTotalFee() {
        return totalFee;
    }
}
