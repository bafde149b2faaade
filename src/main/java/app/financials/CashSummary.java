/*
 * Gson model for the CASH object: cash arrives as a Float, null when absent, while net_chng stays
 * a String.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

public final class CashSummary {

    @SerializedName("cash")
    private Float cash;

    @SerializedName("net_chng")
    private String netChng;

    public final Float getCash() {
        return this.cash;
    }

    public final String getNetChng() {
        return this.netChng;
    }
}
