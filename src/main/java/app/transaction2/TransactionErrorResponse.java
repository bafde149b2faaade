package app.transaction2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson shape for a transaction error reply. Only the TransactionErrorStatus under "error_status"
 * is exposed, and message, type and status are parsed without getters.
 */
public final class TransactionErrorResponse {

  @Expose
  @SerializedName("message")
  private String message;

  @Expose
  @SerializedName("error_status")
  private TransactionErrorStatus errorStatus;

  @Expose
  @SerializedName("type")
  private String type;

  @Expose
  @SerializedName("status")
  private boolean status;

  public TransactionErrorResponse() {
  }

  public TransactionErrorStatus getErrorStatus() {
    return errorStatus;
  }

}
