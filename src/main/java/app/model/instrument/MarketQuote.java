/*
 * Holds the price figures of an instrument's values object, each key such as CF_LAST mapped to a
 * double field, plus a market_status string. Several getters alias one field: getPrice,
 * getLastPrice, getLivePrice and getCurrent all return CF_LAST, while getPreviousClose and
 * getClose both return PREV_CLOSE_1.
 */
package app.model.instrument;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MarketQuote {

    /**
     * Every price field is a primitive double, so a key missing from the reply reads as 0.0 and
     * cannot be told apart from a real zero.
     */
    @SerializedName("CF_NETCHNG")
    private double CFNETCHNG;

    @SerializedName("HST_CLOSE")
    private double HSTCLOSE;

    @Expose
    @SerializedName("market_status")
    private String marketStatus;

    @SerializedName("CF_LAST")
    private double CFLAST;

    @SerializedName("PCTCHNG")
    private double PCTCHNG;

    @SerializedName("CF_CLOSE")
    private double CFCLOSE;

    @SerializedName("PREV_CLOSE_2")
    private double PREVCLOSE2;

    @SerializedName("CF_BID")
    private double CFBID;

    @SerializedName("PREV_CLOSE_1")
    private double PREVCLOSE1;

    @SerializedName("CF_ASK")
    private double CFASK;

    @SerializedName("CF_OPEN")
    private double CFOPEN;

    public double getCFLAST() {
        return CFLAST;
    }

    public double getCFOPEN() {
        return CFOPEN;
    }

    public double getPREVCLOSE2() {
        return PREVCLOSE2;
    }

    public double getCFASK() {
        return CFASK;
    }

    public double getCFCLOSE() {
        return CFCLOSE;
    }

    public double getCFBID() {
        return CFBID;
    }

    public double getPCTCHNG() {
        return PCTCHNG;
    }

    public double getPREVCLOSE1() {
        return PREVCLOSE1;
    }

    public double getCFNETCHNG() {
        return CFNETCHNG;
    }

    /**
     * The only price setter; after setCFLAST(101.5) all four CF_LAST getters return 101.5.
     */
    public void setCFLAST(double CFLAST) {
        this.CFLAST = CFLAST;
    }

    public String getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public double getPrice() {
        return CFLAST;
    }

    /** The last traded price (CF_LAST), under the names the goal holdings screens use. */
    public double getLastPrice() {
        return CFLAST;
    }

    /** The live (last traded) price while the market is open. */
    public double getLivePrice() {
        return CFLAST;
    }

    public double getCurrent() {
        return CFLAST;
    }

    /** The previous close (PREV_CLOSE_1), which prices a holding while the market is closed. */
    public double getPreviousClose() {
        return PREVCLOSE1;
    }

    /**
     * Returns PREV_CLOSE_1, not CF_CLOSE; getCFCLOSE reads CF_CLOSE.
     */
    public double getClose() {
        return PREVCLOSE1;
    }
}
