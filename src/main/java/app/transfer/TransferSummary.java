/*
 * Holds the total transferred as text and the TransferItem list read from transfer_list.
 * getTransferList returns the parsed list itself and is null when the key is absent.
 */
package app.transfer;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TransferSummary {
    @SerializedName("total_transferred")
    private String totalTransferred;
    @SerializedName("transfer_list")
    private List<TransferItem> transferList;

    public final String getTotalTransferred() {
        return this.totalTransferred;
    }

    public final List<TransferItem> getTransferList() {
        return this.transferList;
    }
}
