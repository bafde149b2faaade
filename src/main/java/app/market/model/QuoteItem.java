/*
 * Gson target for one entry in the quotes_data list of SearchResponse, a lighter quote than
 * Instrument that holds identifiers, display text, order-size limits and a nested MarketQuote
 * under values. The order limits and the fraction flag are boxed, so they read null when the JSON
 * omits them. The liked flag is the only field with a setter.
 */
package app.market.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.model.instrument.MarketQuote;

import java.util.ArrayList;
import java.util.List;

public final class QuoteItem {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("symbol")
    private String symbol;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("primary_ric")
    private String primaryRic;
    @Expose
    @SerializedName("streaming_ric")
    private String streamingRic;
    @Expose
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList = null;
    @Expose
    @SerializedName("ric")
    private String ric;
    @Expose
    @SerializedName("appreciate_id")
    private String appreciateId;
    @Expose
    @SerializedName("sector")
    private String sector;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("description")
    private String description;
    @SerializedName("public_tags")
    private ArrayList<java.lang.String> public_tags;
    /**
     * Gson creates the object through its no-argument constructor, so this default survives when
     * the key is absent, while a JSON null or another string replaces it.
     */
    @SerializedName("instrument_status")
    private String instrumentStatus = "ACTIVE";
    @Expose
    @SerializedName("orderSizeMin")
    private Double orderSizeMin;
    /**
     * Integer, unlike the Double limits around it: a whole number such as 10 or 10.0 parses, while
     * 10.5 makes Gson fail the whole parse.
     */
    @Expose
    @SerializedName("orderSizeMax")
    private Integer orderSizeMax;
    @Expose
    @SerializedName("orderSizeStep")
    private Double orderSizeStep;
    @Expose
    @SerializedName("fraction_enabled")
    private Boolean fractionEnabled;
    @Expose
    @SerializedName("values")
    private MarketQuote values;
    private boolean isLiked;
    @Expose
    @SerializedName("tag_info")
    private TagDescriptor tagInfo;

    public final java.lang.String getAppreciateId() {
        return appreciateId;
    }

    /**
     * Returns null when fraction_enabled is absent, so unboxing the result straight into a boolean
     * would throw NullPointerException.
     */
    public final Boolean getFractionEnabled() {
        return fractionEnabled;
    }

    public final java.lang.String getImage() {
        return image;
    }

    public final java.lang.String getInstrumentStatus() {
        return instrumentStatus;
    }

    public final java.lang.String getName() {
        return name;
    }

    public final ArrayList<java.lang.String> getPublicTags() {
        return public_tags;
    }

    public final java.lang.String getSector() {
        return sector;
    }

    public final java.lang.String getStreamingRic() {
        return streamingRic;
    }

    public final List<java.lang.String> getSupportedRicList() {
        return supportedRicList;
    }

    public final java.lang.String getSymbol() {
        return symbol;
    }

    public final TagDescriptor getTagInfo() {
        return tagInfo;
    }

    public final MarketQuote getValues() {
        return values;
    }

    public final java.lang.String getType() {
        return type;
    }

    public final boolean isLiked() {
        return isLiked;
    }

    public final void setLiked(boolean liked) {
        isLiked = liked;
    }

    public final java.lang.String getDescription() {
        return description;
    }
}
