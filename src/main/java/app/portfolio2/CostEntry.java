/*
 * One dated holding point in a portfolio series; value and cost are strings, and only cost has a
 * getter.
 */
package app.portfolio2;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class CostEntry implements Serializable {

    @SerializedName("holding_date")
    private String holding_date;

    @SerializedName("holding_value")
    private String holding_value;

    @SerializedName("cost")
    private String cost;

    public final String getCost() {
        return this.cost;
    }
}
