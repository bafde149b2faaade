/*
 * Gson target for a field entry whose value arrives as text under Value, with its field name, type
 * and unit; Instrument holds one under "Market Cap".
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class MarketCapField {

    @SerializedName("FieldName")
    private String fieldName;

    @SerializedName("Type")
    private String type;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Value")
    private String value;
}
