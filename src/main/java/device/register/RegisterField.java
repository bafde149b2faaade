/*
 * Holds one named reading with its value, unit, multiplier and type, all kept as strings under
 * capitalized JSON keys such as FieldName and Value.
 */
package device.register;

import com.google.gson.annotations.SerializedName;

public final class RegisterField {
    @SerializedName("FieldName")
    private String fieldName;
    /**
     * Gson's string adapter also accepts JSON numbers, so a Multiplier of 10 arrives as the text
     * "10" and callers must parse it themselves.
     */
    @SerializedName("Multiplier")
    private String multiplier;
    @SerializedName("Temp")
    private boolean temp;
    @SerializedName("Type")
    private String type;
    @SerializedName("Unit")
    private String unit;
    @SerializedName("Value")
    private String value;

    public final String getFieldName() {
        return this.fieldName;
    }

    public final String getMultiplier() {
        return this.multiplier;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getType() {
        return this.type;
    }
}
