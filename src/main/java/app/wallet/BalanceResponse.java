/*
 * Gson envelope for a balance reply holding BalanceData under data with status, type and message;
 * only data and status have getters, and getData is null when data is absent.
 */
package app.wallet;

import com.google.gson.annotations.SerializedName;

public final class BalanceResponse {
    @SerializedName("data")
    private BalanceData data;
    @SerializedName("status")
    private boolean status;
    @SerializedName("type")
    private String type;
    @SerializedName("message")
    private String message;

    /**
     * Returns the balance data.
     *
     * @return data
     */
    public final BalanceData getData() {
        return data;
    }

    public final boolean isStatus() {
        return status;
    }
}
