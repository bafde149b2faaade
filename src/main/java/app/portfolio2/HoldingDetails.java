/*
 * Holding snapshot read from "latest_data" of a portfolio reply, with date, value and cost as
 * strings plus two last-updated timestamps.
 */
package app.portfolio2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class HoldingDetails implements Serializable {
    @SerializedName("last_updated_at_new")
    private String last_updated_at_new;

    @SerializedName("last_updated_at")
    private String last_updated_at;

    @SerializedName("holding_date")
    private String holding_date;

    @SerializedName("holding_value")
    private String holding_value;

    @SerializedName("cost")
    private String cost;

    public final String getCost() {
        return this.cost;
    }

    public final String getHoldingDate() {
        return this.holding_date;
    }

    /**
     * Returned as the raw string, so callers must parse it before doing arithmetic.
     */
    public final String getHoldingValue() {
        return this.holding_value;
    }
}
