/*
 * Gson target for a named metric with its unit, data type and a numeric reading under the Double
 * key, held by Instrument under CF_BID.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class ChangeMetric {

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("DataType")
    private String dataType;
}
