/*
 * Serializable Gson model of one holding row. Its JSON keys are capitalised (Holding, Symbol,
 * Weighting) except image, and every value, weighting included, is kept as a string.
 */
package app.holding;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class HoldingItem implements Serializable {

    @SerializedName("Holding")
    private String holding;

    @SerializedName("image")
    private String image;

    @SerializedName("Symbol")
    private String symbol;

    @SerializedName("Weighting")
    private String weighting;

    public final String getHolding() {
        return this.holding;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getSymbol() {
        return this.symbol;
    }

    public final String getWeighting() {
        return this.weighting;
    }
}
