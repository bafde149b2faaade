/*
 * Gson envelope for an OTP reply: a status flag, a message, an OtpResult under "data" and an
 * ErrorDetail under "error_status". Every field carries @Expose, so all of them are read even by a
 * Gson set to skip fields without it.
 */
package app.otp2;

import app.account.ErrorDetail;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class OtpResponse {

  @Expose
  @SerializedName("message")
  private String message;

  @Expose
  @SerializedName("data")
  private OtpResult data;

  /**
   * The field keeps its snake_case name; getErrorStatus is the accessor.
   */
  @Expose
  @SerializedName("error_status")
  private ErrorDetail error_status;

  @Expose
  @SerializedName("type")
  private String type;

  @Expose
  @SerializedName("status")
  private boolean status;

  public OtpResponse() {
  }

  public OtpResult getData() {
    return data;
  }

  public ErrorDetail getErrorStatus() {
    return error_status;
  }

  public String getMessage() {
    return message;
  }

  public boolean isStatus() {
    return status;
  }

}
