package metric;

import com.google.gson.annotations.SerializedName;

/**
 * PREV_CLOSE_2 block of an instrument quote, in the same shape as the other quote metrics.
 */
public final class PrevClose2Metric {

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("DataType")
    private String dataType;
}
