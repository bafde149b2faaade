/*
 * Gson target for a named metric with data type, unit and a numeric Double reading, held by
 * Instrument under CF_ASK.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class VolumeMetric {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;
}
