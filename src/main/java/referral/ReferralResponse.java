/*
 * Referral reply model whose data holds counts, amounts and the referral link parts; isSuccess and
 * getStatus return the same flag, false if "status" is absent.
 */
package referral;

import com.google.gson.annotations.SerializedName;

public final class ReferralResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private ReferralSummary data;

    public final ReferralSummary getData() {
        return data;
    }

    public final boolean isSuccess() {
        return status;
    }

    public final boolean getStatus() {
        return status;
    }
}
