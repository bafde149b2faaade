package device.register;

import ri.c_2;

public final class RegisterField {
    @c_2("FieldName")
    private String fieldName;
    /**
     * Multiplier and value are Strings, so numeric use needs parsing. Temp and Type have no
     * getters.
     */
    @c_2("Multiplier")
    private String multiplier;
    @c_2("Temp")
    private boolean temp;
    @c_2("Type")
    private String type;
    @c_2("Unit")
    private String unit;
    @c_2("Value")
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
}
