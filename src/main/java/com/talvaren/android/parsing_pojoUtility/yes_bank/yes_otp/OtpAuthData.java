/*
 * Gson payload carrying OTP authentication values under the keys data, hmac, sessionKey,
 * otpTransactionId and timeStamp. Each JSON key comes from SerializedName, so the Java field names
 * have no effect on the output.
 */
package com.talvaren.android.parsing_pojoUtility.yes_bank.yes_otp;

import com.google.gson.annotations.SerializedName;

public final class OtpAuthData {
    @SerializedName("data")
    String PIDBlock;
    @SerializedName("hmac")
    String hmac;
    @SerializedName("sessionKey")
    String sessionKey;
    @SerializedName("otpTransactionId")
    String OTPTransactioniD;
    @SerializedName("timeStamp")
    String timeStamp;

    public final void setPidBlock(String pidBlock) {
        this.PIDBlock = pidBlock;
    }

    public final void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public final void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public final void setOtpTransactionId(String otpTransactionId) {
        this.OTPTransactioniD = otpTransactionId;
    }

    public final void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Writes the same field as setPidBlock, so whichever of the two is called last decides the
     * data value; setTransactionId and setTimestamp pair with their counterparts in the same way.
     */
    public void setPidData(String value) {
        this.PIDBlock = value;
    }

    public void setTransactionId(String value) {
        this.OTPTransactioniD = value;
    }

    public void setTimestamp(String value) {
        this.timeStamp = value;
    }
}
