/*
 * Gson model for one named metric with its value, unit, multiplier and numeric fields; getters
 * exist for some fields, and dataType, order and Temp have none.
 */
package app.metrics;

import com.google.gson.annotations.SerializedName;

public final class MetricDataPoint {

    @SerializedName("Double")
    private Double aDouble;

    @SerializedName("DataType")
    private String dataType;

    /**
     * Int64 is read into a Double, which holds integers exactly only up to 2^53.
     */
    @SerializedName("Int64")
    private Double int64;

    @SerializedName("Multiplier")
    private String multiplier;

    @SerializedName("Name")
    private String name;

    @SerializedName("order")
    private String order;

    /**
     * Primitive boolean with no getter; false when Temp is absent.
     */
    @SerializedName("Temp")
    private boolean temp;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Value")
    private String value;

    public final Double getInt64() {
        return this.int64;
    }

    public final String getMultiplier() {
        return this.multiplier;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getValue() {
        return this.value;
    }

    public final Double getADouble() {
        return this.aDouble;
    }
}
