/*
 * Holds an invite's viewed, accepted and declined counts and its reward sum. Each is an int that
 * reads as 0 when absent and fails the parse when the value is fractional.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class InviteMetric {
    @SerializedName(value = "accepted_total_count")
    private int acceptedTotalCount;
    @SerializedName(value = "declined_total_count")
    private int declinedTotalCount;
    @SerializedName(value = "metric_id")
    private int metricId;
    @SerializedName(value = "reward_total_sum")
    private int rewardTotalSum;
    @SerializedName(value = "viewed_total_count")
    private int viewedTotalCount;
}
