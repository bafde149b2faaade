/*
 * One portfolio entry holding a symbol, an instrument id and a composition value, each filled by
 * its own setter.
 */
package portfolio;

import com.google.gson.annotations.SerializedName;

public final class PortfolioInstrument {

    @SerializedName("symbol")
    private String symbol;

    /**
     * Sent as a JSON number; a composition that is never set goes out as 0.0 rather than being
     * omitted.
     */
    @SerializedName("composition")
    private double composition;

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    public final void setComposition(double composition) {
        this.composition = composition;
    }

    public final void setInstrumentAppreciateId(String instrumentAppreciateId) {
        this.instrumentAppreciateId = instrumentAppreciateId;
    }

    public final void setSymbol(String symbol) {
        this.symbol = symbol;
    }

}
