/*
 * Top-level Gson model with a status flag, market_status and a list of MarketInstrument entries;
 * type and message lack @SerializedName, so default Gson maps them by field name.
 */
package app.market2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MarketResponse {

    private String type;
    private String message;

    @SerializedName("status")
    private boolean status;

    @SerializedName("market_status")
    private String marketStatus;

    @SerializedName("data")
    private List<MarketInstrument> data;

    public List<MarketInstrument> getData() {
        return data;
    }

    public String getMarketStatus() {
        return marketStatus;
    }
}
