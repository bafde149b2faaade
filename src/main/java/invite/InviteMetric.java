/*
 * Integer counters for an invite: the reward sum and the accepted, viewed and declined totals.
 */
package invite;

public final class InviteMetric {

	private int metricId;

	private int rewardTotalSum;

	private int acceptedTotalCount;

	private int viewedTotalCount;

	private int declinedTotalCount;
}
