/*
 * Links a portfolio to one fund with a percentage weight and the nested fund details, which both
 * getters return.
 */
package app.investing;

import com.google.gson.annotations.SerializedName;

public final class PortfolioComposition {
    @SerializedName("id") private String id;
    @SerializedName("portfolio") private String portfolio;
    @SerializedName("fund") private String fund;
    /**
     * Boxed Double, so it stays null rather than 0 when the JSON lacks the key.
     */
    @SerializedName("composition_percent") private Double compositionPercent;
    @SerializedName("absolute_drift_max") private String absoluteDriftMax;
    @SerializedName("fund_objects") private FundDetails fundObjects;

    /** The fund allocation of this composition: the fund objects and their stocks. */
    public FundDetails getAllocation() {
        return fundObjects;
    }

    public FundDetails getFundObjects() {
        return fundObjects;
    }
}
