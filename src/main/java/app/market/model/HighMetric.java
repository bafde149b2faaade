/*
 * Gson target for a named metric with data type, unit and numeric Double reading, held by
 * Instrument under HIGH_1.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class HighMetric {

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;
}
