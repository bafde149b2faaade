/*
 * Gson target for a field entry with a text Value and a Temp flag but no unit, held by Instrument
 * under "P/E Ratio".
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class RatioTempField {

    @SerializedName("FieldName")
    private String fieldName;

    @SerializedName("Type")
    private String type;

    @SerializedName("Value")
    private String value;

    @SerializedName("Temp")
    private boolean temp;
}
