package app.cashback;

import java.io.Serializable;

/**
 * The counts are primitive ints, so any missing key reads as 0 rather than as unknown.
 */
public final class InviteMetric implements Serializable {

    private int acceptedTotalCount;
    private int declinedTotalCount;
    private int metricId;
    private int rewardTotalSum;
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
