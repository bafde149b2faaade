/*
 * Gson envelope for referral figures: status, type and message plus a ReferralSummary under data,
 * which getData returns as is, null when the key is absent.
 */
package app.referral;

import com.google.gson.annotations.SerializedName;

public final class ReferralResponse {

    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private ReferralSummary data;

    /**
     * Returns the referral summary data.
     *
     * @return data
     */
    public final ReferralSummary getData() {
        return data;
    }
}
