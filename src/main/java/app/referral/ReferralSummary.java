package app.referral;

import com.google.gson.annotations.SerializedName;

/**
 * Both totals stay Strings as sent; callers must parse them before any arithmetic, and either may
 * be null.
 */
public final class ReferralSummary {

    @SerializedName("total_referrals")
    private String totalReferrals;
    @SerializedName("total_amount")
    private String totalAmount;

    /**
     * Returns the total amount.
     *
     * @return totalAmount
     */
    public final String getTotalAmount() {
        return totalAmount;
    }

    /**
     * Returns the total number of referrals.
     *
     * @return totalReferrals
     */
    public final String getTotalReferrals() {
        return totalReferrals;
    }
}
