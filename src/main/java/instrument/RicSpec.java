package instrument;

import app.model.instrument.MarketQuote;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Order quantity limits differ in type: orderSizeMax takes whole numbers, while orderSizeMin and
 * orderSizeStep take fractions.
 */
public final class RicSpec implements Serializable {

    /** RIC identifier associated with instrument. */
    @SerializedName("ric")
    private String ric;

    @SerializedName("type")
    private String type;

    /** Minimum order quantity for this instrument. */
    @SerializedName("orderSizeMin")
    private double orderSizeMin;

    /** Maximum order quantity for this instrument. */
    @SerializedName("orderSizeMax")
    private int orderSizeMax;

    /** Order quantity change step size for this instrument. */
    @SerializedName("orderSizeStep")
    private double orderSizeStep;

    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;

    /**
     * Java serialization writes this too, so its runtime type must be Serializable.
     */
    @SerializedName("values")
    private MarketQuote values;

    public final MarketQuote getValues() {
        return values;
    }

    /** Same as getValues: the quote's price fields. */
    public final MarketQuote getPrice() {
        return values;
    }
}
