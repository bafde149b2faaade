/*
 * Gson target for a field entry with a text Value, field name, type and unit, held by Instrument
 * under "P/B Ratio".
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class RatioField {

    @SerializedName("FieldName")
    private String fieldName;

    @SerializedName("Type")
    private String type;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Value")
    private String value;
}
