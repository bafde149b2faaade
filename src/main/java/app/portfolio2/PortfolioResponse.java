/*
 * Portfolio reply combining a series of cost entries, the latest and initial holding snapshots and
 * deposit totals under "meta_data"; getters expose the series, the latest snapshot and the totals.
 */
package app.portfolio2;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PortfolioResponse implements Serializable {
    @SerializedName("message")
    private String message;

    @SerializedName("latest_data")
    private HoldingDetails latestData;

    /**
     * The initial snapshot uses HoldingEntry, which lacks the timestamps and getters of
     * HoldingDetails.
     */
    @SerializedName("initial_data")
    private HoldingEntry initialData;

    @SerializedName("type")
    private String type;

    @SerializedName("data")
    private List<CostEntry> data;

    @SerializedName("status")
    private boolean status;

    @SerializedName("meta_data")
    private DepositSummary metaData;

    public final List<CostEntry> getData() {
        return this.data;
    }

    public final HoldingDetails getLatestData() {
        return this.latestData;
    }

    public final DepositSummary getMetaData() {
        return this.metaData;
    }
}
