package app.market2;

import com.google.gson.annotations.SerializedName;

/**
 * getPrice returns 0.0, not null, when the "Double" key is absent.
 */
public final class CFCloseQuote {

    @SerializedName("DataType")
    private String dataType;

    @SerializedName("Double")
    private double price;

    @SerializedName("Name")
    private String name;

    @SerializedName("Unit")
    private String unit;

    /** The close price, under the name InstrumentValue uses for the same "Double" key. */
    public double getValue() {
        return price;
    }

    public double getPrice() {
        return price;
    }
}
