/*
 * Gson reads one named value with its type, unit and multiplier; getDoubleValue, getValue and
 * getPrice all return the same Double field.
 */
package app.model.instrument;

import com.google.gson.annotations.SerializedName;

public final class InstrumentValue {

    @SerializedName("Multiplier")
    private String multiplier;

    @SerializedName("Name")
    private String name;

    @SerializedName("DataType")
    private String dataType;

    /**
     * A Double, so an entry without a Double key yields null rather than 0.
     */
    @SerializedName("Double")
    private Double doubleValue;


    @SerializedName("Unit")
    private String unit;

    public Double getDoubleValue() {
        return doubleValue;
    }

    /** Same as getDoubleValue, under the name the price readers use. */
    public Double getValue() {
        return doubleValue;
    }

    public Double getPrice() {
        return doubleValue;
    }
}
