package app.transaction2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Error detail holding a single "error_code" string, used by both TransactionErrorResponse and
 * TransactionResponse.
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
