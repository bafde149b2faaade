/*
 * Groups the LrsDetails and the estimated FeeList of a fee response, each null when its key is
 * missing.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class FeeSummary implements Serializable {
    @SerializedName("lrs_details")
    private LrsDetails lrsDetails;

    @SerializedName("estimated_fee")
    private FeeList estimatedFee;

    public FeeList getEstimatedFee() {
        return estimatedFee;
    }

    public LrsDetails getLrsDetails() {
        return lrsDetails;
    }
}
