/*
 * Gson model for the OTP payload: a transaction id and the next stage, with getNextStep returning
 * the same value as getNextStage.
 */
package app.auth.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpData {

    @SerializedName("otp_transaction_id")
    private String OTransID;

    @SerializedName("next_stage")
    @Expose
    private String nextStage;

    public String getNextStage() {
        return nextStage;
    }

    public String getOTransID() {
        return OTransID;
    }

    public String getNextStep() {
        return nextStage;
    }
}
