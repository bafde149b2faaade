/*
 * Gson target for a named numeric metric with a Temp flag in place of a unit, held by Instrument
 * under Current.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class TempMetric {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Temp")
    private boolean temp;

    @SerializedName("Double")
    private double doubles;
}
