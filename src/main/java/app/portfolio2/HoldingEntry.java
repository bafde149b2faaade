/*
 * Holding snapshot read from "initial_data" of a portfolio reply: date, value and cost as strings,
 * with no accessors.
 */
package app.portfolio2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class HoldingEntry implements Serializable {
    @SerializedName("holding_date")
    private String holding_date;

    @SerializedName("holding_value")
    private String holding_value;

    @SerializedName("cost")
    private String cost;
}
