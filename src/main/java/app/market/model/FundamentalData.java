/*
 * Gson target for the fundamentalDataModel block of an Instrument, covering identifiers, market
 * size, moving averages, ratios and the day's price and volume figures, all under camelCase keys
 * rather than the capitalised keys of the sibling metric classes. Primitive numeric fields read 0
 * when their key is missing, so an absent value and a reported zero look the same.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

public final class FundamentalData {

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("instrumentID")
    private String instrumentID;

    /**
     * Long, not double: a whole value written as 2.5E9 parses, but one with a fractional part such
     * as 1.5 makes Gson throw, and the same holds for sharesOutstanding.
     */
    @SerializedName("marketCap")
    private long marketCap;

    @SerializedName("sharesOutstanding")
    private long sharesOutstanding;

    @SerializedName("dividend")
    private double dividend;

    @SerializedName("dividendYield")
    private double dividendYield;

    @SerializedName("priceMovingAverage50Day")
    private double priceMovingAverage50Day;

    @SerializedName("priceMovingAverage150Day")
    private double priceMovingAverage150Day;

    @SerializedName("priceMovingAverage200Day")
    private double priceMovingAverage200Day;

    @SerializedName("volumeMovingAverage10Day")
    private double volumeMovingAverage10Day;

    @SerializedName("volumeMovingAverage25Day")
    private double volumeMovingAverage25Day;

    @SerializedName("volumeMovingAverage50Day")
    private double volumeMovingAverage50Day;

    @SerializedName("peRatio")
    private double peRatio;

    /**
     * pbRatio through operatingIncome are Strings: Gson accepts either a JSON string or a JSON
     * number here and keeps its text, so a caller must parse it before doing arithmetic.
     */
    @SerializedName("pbRatio")
    private String pbRatio;

    @SerializedName("bookValuePerShare")
    private String bookValuePerShare;

    @SerializedName("cashFlowPerShare")
    private String cashFlowPerShare;

    @SerializedName("roe")
    private String roe;

    @SerializedName("operatingIncome")
    private String operatingIncome;

    @SerializedName("bidPrice")
    private double bidPrice;

    @SerializedName("askPrice")
    private double askPrice;

    @SerializedName("openPrice")
    private double openPrice;

    @SerializedName("highPrice")
    private double highPrice;

    @SerializedName("lowPrice")
    private double lowPrice;

    @SerializedName("cumulativeVolume")
    private double cumulativeVolume;

    @SerializedName("fiftyTwoWeekHighPrice")
    private double fiftyTwoWeekHighPrice;

    @SerializedName("fiftyTwoWeekLowPrice")
    private double fiftyTwoWeekLowPrice;

    @SerializedName("timeLastUpdate")
    private String timeLastUpdate;

    @SerializedName("earningsPerShare")
    private double earningsPerShare;
}
