/*
 * Gson model of one named field with capitalised JSON keys; it declares no getters or setters.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class FieldEntry {

    @SerializedName("FieldName")
    private String fieldName;

    @SerializedName("Temp")
    private boolean temp;

    @SerializedName("Type")
    private String type;

    @SerializedName("Value")
    private String value;
}
