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

    /**
     * The v1/get_referral_code/ reply shares this data class; it carries the link base and the
     * code under the same keys as the profile's referral code object.
     */
    @SerializedName("base_url")
    private String link;

    @SerializedName("code")
    private String refCode;

    public final String getLink() {
        return link;
    }

    public final String getRefCode() {
        return refCode;
    }

    public final String getReferralLink() {
        return link;
    }

    public final String getReferralCode() {
        return refCode;
    }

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
