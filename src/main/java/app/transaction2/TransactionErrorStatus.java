package app.transaction2;

import json.Expose;
import json.SerializedName;

/**
 * Holds only error_code, kept as a string.
 */
public final class TransactionErrorStatus {

  @Expose
  @SerializedName("error_code")
  private String errorCode;

  public TransactionErrorStatus() {
  }

  public String getErrorCode() {
    return errorCode;
  }

}
