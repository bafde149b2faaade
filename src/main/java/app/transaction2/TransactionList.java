package app.transaction2;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Transaction page that TransactionResponse nests under "data": the "all_txns" array of
 * DepositDetails plus a "total" count with no getter.
 */
public final class TransactionList {

  @Expose
  @SerializedName("all_txns")
  private List<DepositDetails> allTxns;

  @Expose
  @SerializedName("total")
  private int total;

  public TransactionList() {
  }

  public List<DepositDetails> getAllTxns() {
    return allTxns;
  }

}
