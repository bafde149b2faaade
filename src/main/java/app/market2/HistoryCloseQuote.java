/*
 * Gson model for the HST_CLOSE entry, in which the JSON key Double fills price and the other keys
 * map by name.
 */
package app.market2;

import com.google.gson.annotations.SerializedName;

public final class HistoryCloseQuote {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    @SerializedName("Double")
    private double price;
}
