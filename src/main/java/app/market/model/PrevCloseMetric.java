/*
 * Gson target for a named numeric metric that carries a Temp flag in place of a unit, held by
 * Instrument under PREV_CLOSE.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class PrevCloseMetric {
    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Temp")
    private boolean temp;

    @SerializedName("Double")
    private double doubles;
}
