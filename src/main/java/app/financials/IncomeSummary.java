/*
 * Gson model for the INC object, keeping EIBT and RTLR as strings with one getter each.
 */
package app.financials;

import com.google.gson.annotations.SerializedName;

public final class IncomeSummary {

    @SerializedName("EIBT")
    private String eibt;

    @SerializedName("RTLR")
    private String rtlr;

    public final String getEibt() {
        return this.eibt;
    }

    public final String getRtlr() {
        return this.rtlr;
    }
}
