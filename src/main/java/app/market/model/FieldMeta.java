/*
 * Gson target that accepts both metric-style keys (Name, DataType, Double) and field-style keys
 * (FieldName, Type, Value), so either shape parses, and keys that are absent stay null or 0.0;
 * Instrument uses it for Average Volume.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class FieldMeta {

    @SerializedName("FieldName")
    private String fieldName;

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Type")
    private String type;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double doubles;

    @SerializedName("Value")
    private String value;
}
