/*
 * Gson model for the CF_ASK entry, in which the JSON key Double fills price and the other keys map
 * by name.
 */
package app.market2;

import com.google.gson.annotations.SerializedName;

public final class CFAskQuote {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Double")
    private double price;

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;
}
