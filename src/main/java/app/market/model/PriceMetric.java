/*
 * Gson target for a named metric with its data type, unit and numeric Double reading, held by
 * Instrument under BID.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class PriceMetric {

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;
}
