/*
 * Gson model for an instrument's values object: each quote key, such as CF_BID or HST_CLOSE, binds
 * to its own type, CF_LAST uses InstrumentValue, and stock_updated stays text.
 */
package app.market2;

import app.model.instrument.InstrumentValue;
import com.google.gson.annotations.SerializedName;

public final class InstrumentQuotes {

    @SerializedName("CF_BID")
    private CFBidQuote cFBID;

    @SerializedName("CF_OPEN")
    private CFOpenQuote cFOPEN;

    @SerializedName("CF_ASK")
    private CFAskQuote cFASK;

    @SerializedName("CF_LAST")
    private InstrumentValue cFLAST;

    @SerializedName("CF_CLOSE")
    private CFCloseQuote cFCLOSE;

    @SerializedName("HST_CLOSE")
    private HistoryCloseQuote hSTCLOSE;

    @SerializedName("CF_CURRENCY")
    private CFCurrencyQuote cFCURRENCY;

    @SerializedName("stock_updated")
    private String stockUpdated;

    /**
     * Null when the JSON has no CF_CLOSE, since Gson leaves absent fields unset.
     */
    public CFCloseQuote getCFClose() {
        return cFCLOSE;
    }

    /**
     * Returns the InstrumentValue bound to CF_LAST, or null when that key is missing.
     */
    public InstrumentValue getCFLast() {
        return cFLAST;
    }
}
