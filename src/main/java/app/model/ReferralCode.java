/*
 * Maps the user's referral data as a base URL and a code; getReferralLink returns the base URL
 * unchanged, without appending the code, and getReferralCode returns the code.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReferralCode {

    @SerializedName("base_url")
    @Expose private String baseUrl;

    @SerializedName("code")
    @Expose private String code;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCode() {
        return code;
    }

    public String getReferralLink() {
        return getBaseUrl();
    }

    public String getReferralCode() {
        return getCode();
    }
}
