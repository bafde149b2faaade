/*
 * Gson target for the "52 WK High" entry with the same fields as RangeValue; Value and Double are
 * both numeric.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class ValueRange {

    @SerializedName("Type")
    private String type;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Value")
    private double value;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("FieldName")
    private String fieldName;
}
