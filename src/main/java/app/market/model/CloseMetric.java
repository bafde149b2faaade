/*
 * Gson target for a named metric with unit, data type and a numeric Double reading, held by
 * Instrument under OFF_CLOSE.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class CloseMetric {

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("DataType")
    private String dataType;
}
