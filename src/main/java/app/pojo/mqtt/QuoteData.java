/*
 * Gson model of a market quote message: ask, bid, last price, net and percent change, previous
 * close, currency, tick and trade date.
 */
package app.pojo.mqtt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class QuoteData {

    /**
     * Prices are boxed Doubles, so a missing key yields null rather than 0.0, and callers that
     * unbox must check for null first.
     */
    @Expose
    @SerializedName("ASK")
    private Double ask;

    @Expose
    @SerializedName("BID")
    private Double bid;

    @Expose
    @SerializedName("CF_LAST")
    private Double cfLast;

    @Expose
    @SerializedName("CURRENCY")
    private String currency;

    @Expose
    @SerializedName("NETCHNG_1")
    private Double netchng_1;

    @Expose
    @SerializedName("PREV_CLOSE_1")
    private Double prevClose1;

    @Expose
    @SerializedName("PCTCHNG")
    private Double pctchng;

    @Expose
    @SerializedName("PRCTCK_1")
    private String prctck1;

    @Expose
    @SerializedName("TRADE_DATE")
    private String tradeDate;

    public final Double getAsk() {
        return this.ask;
    }

    public final Double getBid() {
        return this.bid;
    }

    public final Double getCfLast() {
        return this.cfLast;
    }

    public final Double getNetchng1() {
        return this.netchng_1;
    }

    public final Double getPctchng() {
        return this.pctchng;
    }

    /**
     * Reads PREV_CLOSE_1. Currency, tick and trade date have no getters.
     */
    public final Double getPreviousClose() {
        return prevClose1;
    }
}
