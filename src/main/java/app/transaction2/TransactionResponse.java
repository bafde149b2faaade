package app.transaction2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for a transaction list reply. It holds a TransactionList under "data" and a
 * TransactionErrorStatus under "error_status", both with getters. Message, type and the status
 * flag are parsed without getters.
 */
public final class TransactionResponse {

  @Expose
  @SerializedName("message")
  private String message;

  @Expose
  @SerializedName("data")
  private TransactionList data;

  @Expose
  @SerializedName("type")
  private String type;

  @Expose
  @SerializedName("error_status")
  private TransactionErrorStatus errorStatus;

  @Expose
  @SerializedName("status")
  private boolean status;

  public TransactionResponse() {
  }

  public TransactionList getData() {
    return data;
  }

  public TransactionErrorStatus getErrorStatus() {
    return errorStatus;
  }

}
