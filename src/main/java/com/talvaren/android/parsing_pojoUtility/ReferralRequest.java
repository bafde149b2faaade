/*
 * Wraps a single referral code that Gson writes under the key referral_code.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class ReferralRequest {

    @SerializedName("referral_code")
    private String referralCode;

    public ReferralRequest() {
    }

    public void setReferralCode(String value) {
        this.referralCode = value;
    }
}
