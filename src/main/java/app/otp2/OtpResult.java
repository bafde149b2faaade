package app.otp2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OTP step result parsed by Gson. It holds the transaction ID, the next stage, the attempt count
 * and an "eoj" flag that has no getter.
 */
public final class OtpResult {

  @SerializedName("otp_transaction_id")
  private String OTransID;

  @Expose
  @SerializedName("next_stage")
  private String next_stage;

  /**
   * Boxed Integer, so getAttempt returns null when the JSON omits "attempt".
   */
  @SerializedName("attempt")
  private Integer attempt;

  @SerializedName("eoj")
  private boolean eoj;

  public OtpResult() {
  }

  public Integer getAttempt() {
    return attempt;
  }

  public String getNextStage(){
    return next_stage;
  }

  public String getOTransID() {
    return OTransID;
  }

}
