/*
 * Security that an order refers to, read from the instrument key of OrderDetails as symbol, id and
 * name strings.
 */
package orders;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class Instrument implements Serializable {
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public final String getName() {
        return name;
    }

    public final String getSymbol() {
        return symbol;
    }
}
