package app.cashback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds invite counters read from snake_case keys; each is a primitive int, so a missing key
 * yields 0 rather than null.
 */
public final class InviteMetric implements Serializable {

    @SerializedName("accepted_total_count")
    private int acceptedTotalCount;
    @SerializedName("declined_total_count")
    private int declinedTotalCount;
    private int metricId;
    @SerializedName("reward_total_sum")
    private int rewardTotalSum;
    @SerializedName("viewed_total_count")
    private int viewedTotalCount;

    public final int getAcceptedTotalCount() {
        return acceptedTotalCount;
    }

    public final int getDeclinedTotalCount() {
        return declinedTotalCount;
    }

    public final int getViewedTotalCount() {
        return viewedTotalCount;
    }

}
