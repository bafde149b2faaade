/*
 * Gson target for a named numeric metric that carries a Temp flag in place of a unit, held by
 * Instrument under "4 wk High".
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class RangeMetric {

    @SerializedName("Temp")
    private boolean temp;

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Double")
    private double doubles;
}
