/*
 * One entry of the data list in MarketResponse, which Gson fills with ids, the supported RICs and
 * an InstrumentQuotes block; the getters return null for absent keys.
 */
package app.market2;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class MarketInstrument {

    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("ric")
    private String ric;

    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;

    @SerializedName("values")
    private InstrumentQuotes values;

    public List<String> getSupportedRicList() {
        return supportedRicList;
    }

    public InstrumentQuotes getValues() {
        return values;
    }
}
