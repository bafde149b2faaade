package metric;

import com.google.gson.annotations.SerializedName;

/**
 * CF_CLOSE block of an instrument quote, in the same shape as the other quote metrics.
 */
public final class CfCloseMetric {

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("DataType")
    private String dataType;

    /** The close price. */
    public double getValue() {
        return doubles;
    }

    /** Same as getValue. */
    public double getPrice() {
        return doubles;
    }
}
