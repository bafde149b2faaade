/*
 * Gson target for one instrument record, reached as the _source of each SearchHit. Fields are
 * filled from the JSON keys named in @SerializedName, many of them nested metric objects from this
 * package or the metric package. Several getters are aliases that return the same field, so the
 * live price, the close price and the tag each go by more than one name. The favourite flag is the
 * only state with a setter, through setFav.
 */
package app.market.model;

import com.google.gson.annotations.SerializedName;

import app.model.instrument.InstrumentValue;
import app.pojo.toppicks.SuggestedBuy;

import metric.CfCloseMetric;
import metric.CfNetChngMetric;
import metric.CfOpenMetric;
import metric.PctChngMetric;
import metric.PrevClose1Metric;
import metric.PrevClose2Metric;

import java.util.ArrayList;
import java.util.List;

public final class Instrument {
    @SerializedName("appreciate_id")
    private String appreciateId;
    @SerializedName("CF_CLOSE")
    private CfCloseMetric cFCLOSE;
    @SerializedName("CF_OPEN")
    private CfOpenMetric cFOPEN;
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("public_tags")
    private ArrayList<String> public_tags;
    @SerializedName("ric")
    private String ric;
    @SerializedName("sector")
    private String sector;
    @SerializedName("streaming_ric")
    private String streamingRic;
    @SerializedName("suggested_buy")
    private SuggestedBuy suggestedBuy;
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("tag_info")
    private TagInfo tagInfo;
    @SerializedName("type")
    private String type;

    public final String getAppreciateId() {
        return appreciateId;
    }

    /**
     * getCfClose, getClosePrice and getClosingQuote all return cFCLOSE, read from the CF_CLOSE
     * key, and all three are null together when that key is absent.
     */
    public final CfCloseMetric getCfClose() {
        return cFCLOSE;
    }

    /** The live price (CF_LAST), used while the market is open. */
    public final InstrumentValue getCurrentPrice() {
        return cflast;
    }

    /** Same as getCurrentPrice, under the names other screens use. */
    public final InstrumentValue getLivePrice() {
        return cflast;
    }

    /**
     * getCurrentQuote, getQuotePrice and getPrice, like the two getters above, return cflast from
     * the CF_LAST key; when the JSON lacks that key, all five give null together.
     */
    public final InstrumentValue getCurrentQuote() {
        return cflast;
    }

    /** The streaming price (CF_LAST) that prices a fractional quote outside the config bands. */
    public final InstrumentValue getQuotePrice() {
        return cflast;
    }

    public final InstrumentValue getPrice() {
        return cflast;
    }

    /** The close price (CF_CLOSE), used while the market is closed. */
    public final CfCloseMetric getClosePrice() {
        return cFCLOSE;
    }

    /** Same as getClosePrice, under the name the onboarding screens use. */
    public final CfCloseMetric getClosingQuote() {
        return cFCLOSE;
    }

    /** The performer tag (tag_info) shown on the stock sheet. */
    public final TagInfo getPerformance() {
        return tagInfo;
    }

    /**
     * getPerformance, getPerformer and getTagInfo all return the same tagInfo object; its text
     * comes from TagInfo's description.
     */
    public final TagInfo getPerformer() {
        return tagInfo;
    }

    public final CfOpenMetric getCfOpen() {
        return cFOPEN;
    }

    public final String getImage() {
        return image;
    }

    public final String getName() {
        return name;
    }

    /**
     * Returns the stored list itself rather than a copy, so any change a caller makes to it alters
     * this instrument.
     */
    public final ArrayList<String> getPublicTags() {
        return public_tags;
    }

    public final String getRic() {
        return ric;
    }

    public final String getSector() {
        return sector;
    }

    public final String getStreamingRic() {
        return streamingRic;
    }

    public final SuggestedBuy getSuggestedBuy() {
        return suggestedBuy;
    }

    public final List<String> getSupportedRicList() {
        return supportedRicList;
    }

    public final String getSymbol() {
        return symbol;
    }

    public final TagInfo getTagInfo() {
        return tagInfo;
    }

    public final String getType() {
        return type;
    }

    @SerializedName("BID")
    private PriceMetric bid;
    /**
     * The order-size limits are primitives, so a missing key leaves 0.0, which looks the same as a
     * reported zero; QuoteItem holds the same keys as boxed types that stay null instead.
     */
    @SerializedName("orderSizeStep")
    private double orderSizeStep;
    @SerializedName("orderSizeMin")
    private double orderSizeMin;
    @SerializedName("orderSizeMax")
    private double orderSizeMax;
    @SerializedName("market_status")
    private String marketStatus;
    @SerializedName("pro_enabled")
    private boolean proEnabled;
    @SerializedName("fraction_enabled")
    private boolean fractionEnabled;
    @SerializedName("stats_data_updated")
    private String statsDataUpdated;
    @SerializedName("exchangeNickelSpread")
    private boolean exchangeNickelSpread;
    @SerializedName("longOnly")
    private boolean longOnly;
    @SerializedName("closePrior")
    private double closePrior;
    @SerializedName("close")
    private double close;
    @SerializedName("testing")
    private String testing;
    @SerializedName("daily_performance_updated")
    private String dailyPerformanceUpdated;
    @SerializedName("CF_LAST")
    private InstrumentValue cflast;
    @SerializedName("drivewealth_id")
    private String drivewealthId;
    /**
     * Keys with spaces or slashes, such as this one and P/B Ratio below, must match the JSON name
     * exactly, including case and spacing.
     */
    @SerializedName("Average Volume")
    private FieldMeta averageVolume;
    @SerializedName("url")
    private String url;
    @SerializedName("descriptionChinese")
    private String descriptionChinese;
    @SerializedName("fundamentalDataModel")
    private FundamentalData fundamentalDataModel;
    @SerializedName("ROE")
    private FieldEntry roe;
    @SerializedName("EBIDTA")
    private FieldDescriptor eBIDTA;
    @SerializedName("P/B Ratio")
    private RatioField pBRatio;
    @SerializedName("P/E Ratio")
    private RatioTempField pERatio;
    @SerializedName("Current")
    private TempMetric current;
    @SerializedName("status")
    private String status;
    @SerializedName("description")
    private String description;
    @SerializedName("stock_updated")
    private String stockUpdated;
    @SerializedName("HST_CLOSE")
    private HistoryMetric hSTCLOSE;
    @SerializedName("company_info_updated")
    private String companyInfoUpdated;
    @SerializedName("id")
    private String id;
    @SerializedName("CF_BID")
    private ChangeMetric cFBID;
    /**
     * The 52 WK High key and the 52 WK Low key below parse into ValueRange and RangeValue, two
     * classes with identical fields.
     */
    @SerializedName("52 WK High")
    private ValueRange jsonMember52WKHigh;
    /**
     * The key uses lower-case "wk", unlike "52 WK High"; Gson's key matching is case-sensitive.
     */
    @SerializedName("4 wk High")
    private RangeMetric jsonMember4WkHigh;
    @SerializedName("CF_ASK")
    private VolumeMetric cFASK;
    @SerializedName("company_info")
    private String companyInfo;
    @SerializedName("Market Cap")
    private MarketCapField marketCap;
    @SerializedName("OFF_CLOSE")
    private CloseMetric oFFCLOSE;
    @SerializedName("PCTCHNG")
    private PctChngMetric pctChange;
    @SerializedName("LOW_1")
    private LowMetric low1;
    @SerializedName("ISIN")
    private String iSIN;
    @SerializedName("exchange")
    private String exchange;
    @SerializedName("HIGH_1")
    private HighMetric high1;
    @SerializedName("DIV yield")
    private FieldValue dIVyield;
    @SerializedName("52 WK Low")
    private RangeValue jsonMember52WKLow;
    private boolean isFav;

    /**
     * Returns false both when fraction_enabled is false and when the key is missing, since the
     * field is a primitive.
     */
    public final boolean isFractionEnabled() {
        return fractionEnabled;
    }

    public final boolean isFav() {
        return isFav;
    }

    public final void setFav(boolean fav) {
        isFav = fav;
    }

    @SerializedName("CF_NETCHNG")
    private CfNetChngMetric cFNETCHNG;
    @SerializedName("CF_CURRENCY")
    private Utf8Metric cFCURRENCY;
    @SerializedName("PREV_CLOSE")
    private PrevCloseMetric pREVCLOSE;
    @SerializedName("PREV_CLOSE_1")
    private PrevClose1Metric prevClose1;
    @SerializedName("PREV_CLOSE_2")
    private PrevClose2Metric prevClose2;

    public final String getDescription() {
        return description;
    }

    /**
     * Reads the status key, not market_status, and unlike QuoteItem's instrument_status it has no
     * default, so it returns null when the key is absent.
     */
    public final String getInstrumentStatus() {
        return status;
    }
}
