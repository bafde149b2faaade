package app.portfolio;

import com.google.gson.annotations.SerializedName;

public final class PortfolioComposition {
    @SerializedName("id")
    private String id;

    @SerializedName("portfolio")
    private String portfolio;

    @SerializedName("fund")
    private String fund;

    /**
     * An int here, while AssetAllocation holds a double for the same 'composition_percent' key.
     */
    @SerializedName("composition_percent")
    private int compositionPercent;

    @SerializedName("absolute_drift_max")
    private String absoluteDriftMax;

    public final Fund getFundObjects() {
        return fundObjects;
    }

    @SerializedName("fund_objects")
    private Fund fundObjects;
}
