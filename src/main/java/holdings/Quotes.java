/*
 * Market quote data nested in AssetDetails: order size step, minimum and maximum, instrument
 * status, symbol, live values as a MarketQuote, and the RICs the instrument supports.
 */
package holdings;

import app.model.instrument.MarketQuote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Quotes {

    @SerializedName("orderSizeStep")
    private double orderSizeStep;
    @SerializedName("orderSizeMin")
    private double orderSizeMin;
    @SerializedName("appreciate_id")
    private String appreciateId;
    @SerializedName("instrument_status")
    private String instrumentStatus;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("values")
    private MarketQuote values;
    /**
     * Unlike the other sizes this field is an int, so a fractional JSON value such as 2.5 makes
     * Gson fail to parse the whole response.
     */
    @SerializedName("orderSizeMax")
    private int orderSizeMax;
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;
    @SerializedName("primary_ric")
    private String primaryRic;

    public final String getInstrumentStatus() {
        return instrumentStatus;
    }

    public final List<String> getSupportedRicList() {
        return supportedRicList;
    }

    public final MarketQuote getValues() {
        return values;
    }

    @Override
    public final String toString() {
        // Leaves out instrument_status, and prints values through the MarketQuote toString.
        return "Quotes{primary_ric = '" + primaryRic + "',symbol = '" + symbol + "',orderSizeStep = '" + orderSizeStep + "',values = '" + values + "',appreciate_id = '" + appreciateId + "',orderSizeMax = '" + orderSizeMax + "',supported_ric_list = '" + supportedRicList + "',orderSizeMin = '" + orderSizeMin + "'}";
    }
}
