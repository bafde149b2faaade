/*
 * Gson envelope for a transaction status reply: a TxnStatusData payload and a boolean status that
 * defaults to false if absent. Message and type have no getters.
 */
package app.transaction;

import com.google.gson.annotations.SerializedName;

public final class TxnResponse {

    @SerializedName("data")
    private TxnStatusData data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    public final TxnStatusData getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
