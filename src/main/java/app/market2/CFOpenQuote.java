/*
 * Gson model for the CF_OPEN entry, in which the JSON key Double fills price and the other keys
 * map by name.
 */
package app.market2;

import com.google.gson.annotations.SerializedName;

public final class CFOpenQuote {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Double")
    private double price;

    @SerializedName("Unit")
    private String unit;
}
