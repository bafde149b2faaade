package referral;

import com.google.gson.annotations.SerializedName;

public final class ReferralSummary {

    /**
     * Both totals are strings; no numeric parsing or formatting happens here.
     */
    @SerializedName("total_referrals")
    private String totalReferrals;

    @SerializedName("total_amount")
    private String totalAmount;

    public final String getTotalAmount() {
        return totalAmount;
    }

    public final String getTotalReferrals() {
        return totalReferrals;
    }

    public final String getEarnedAmount() {
        return totalAmount;
    }

    public final String getReferralCount() {
        return totalReferrals;
    }
}
