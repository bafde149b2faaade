/*
 * Totals for a cashback invite mapped from JSON: views, acceptances, declines and a summed reward,
 * plus an unannotated metricId. getViewTotal, getDeclinedTotal and getAcceptedTotal return the
 * same fields as the longer-named getters. Each count reads 0 when its key is absent.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.SerializedName;

public final class CashbackMetric {
    private int metricId;

    @SerializedName("viewed_total_count")
    private int viewedTotalCount;

    @SerializedName("accepted_total_count")
    private int acceptedTotalCount;

    /**
     * The reward sum is an int, so it holds whole units only.
     */
    @SerializedName("reward_total_sum")
    private int rewardTotalSum;

    @SerializedName("declined_total_count")
    private int declinedTotalCount;


    public final int getAcceptedTotalCount() {
        return acceptedTotalCount;
    }

    public final int getDeclinedTotalCount() {
        return declinedTotalCount;
    }

    public final int getRewardTotalSum() {
        return rewardTotalSum;
    }

    public final int getViewedTotalCount() {
        return viewedTotalCount;
    }

    public final int getViewTotal() {
        return viewedTotalCount;
    }

    public final int getDeclinedTotal() {
        return declinedTotalCount;
    }

    public final int getAcceptedTotal() {
        return acceptedTotalCount;
    }
}
