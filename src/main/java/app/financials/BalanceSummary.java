/*
 * Gson model for the BAL object, keeping ATOT and LTLL as strings, so callers must parse any
 * numbers themselves.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

public final class BalanceSummary {

    @SerializedName("ATOT")
    private String atot;

    @SerializedName("LTLL")
    private String ltll;

    public final String getAtot() {
        return this.atot;
    }

    public final String getLtll() {
        return this.ltll;
    }
}
