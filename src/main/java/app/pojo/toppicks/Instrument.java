/*
 * Describes one instrument in a top-picks list. Its ids, images, tags, suggested buy, tag info and
 * MarketQuote values come from the server, while a favourite mark and live price fields are set on
 * the object afterwards. setMqttStockPrice, setMqttPricePercentage and markFromMqtt write the live
 * fields, which are kept apart from the server's price_change and values. isFromMqtt reports
 * whether markFromMqtt has run on this object.
 */
package app.pojo.toppicks;

import app.model.instrument.MarketQuote;
import java.util.ArrayList;
import com.google.gson.annotations.SerializedName;

public final class Instrument {

    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("flag_image")
    private String flag_image;

    /**
     * This is a primitive, so an absent fraction_enabled key reads as false; the same holds for
     * pro_enabled.
     */
    @SerializedName("fraction_enabled")
    private boolean fractionEnabled;

    @SerializedName("image")
    private String image;

    @SerializedName("name")
    private java.lang.String name;

    @SerializedName("price_change")
    private java.lang.String priceChange;

    @SerializedName("pro_enabled")
    private boolean proEnabled;

    @SerializedName("public_tags")
    private ArrayList<String> public_tags;

    @SerializedName("ric")
    private java.lang.String ric;

    @SerializedName("sector")
    private java.lang.String sector;

    @SerializedName("streaming_ric")
    private java.lang.String streamingRic;

    @SerializedName("suggested_buy")
    private SuggestedBuy suggestedBuy;

    @SerializedName("supported_ric_list")
    private java.util.List<java.lang.String> supportedRicList;

    @SerializedName("symbol")
    private java.lang.String symbol;

    @SerializedName("tag_info")
    private TagInfo tagInfo;

    /**
     * Defaults to ACTIVE because Gson builds the object through the implicit no-argument
     * constructor, so the initializer runs and survives when instrument_status is missing; a JSON
     * null overwrites it with null.
     */
    @SerializedName("instrument_status")
    private String instrumentStatus = "ACTIVE";

    @SerializedName("type")
    private java.lang.String type;

    @SerializedName("values")
    private MarketQuote values;

    /**
     * The favourite mark kept on the object; it starts false and changes through setFav.
     */
    private boolean isFav;

    /**
     * The last streamed price, which is 0.0 until setMqttStockPrice is called.
     */
    private double mqttStockPrice;

    private String mqttPricePercentage;

    /**
     * A one-way flag: markFromMqtt sets it to true and no method sets it back, so it stays true
     * for the life of this object.
     */
    private boolean isFromMqtt;

    /**
     * Returns the same appreciate_id value as getAppreciateId.
     */
    public String getInternalId() {
        return appreciateId;
    }

    public String getAppreciateId() {
        return appreciateId;
    }

    public String getFlagImage() {
        return flag_image;
    }

    public String getImage() {
        return image;
    }

    public String getInstrumentStatus() {
        return instrumentStatus;
    }

    public String getMqttPricePercentage() {
        return mqttPricePercentage;
    }

    public double getMqttStockPrice() {
        return mqttStockPrice;
    }

    public java.lang.String getName() {
        return name;
    }

    public java.lang.String getPriceChange() {
        return priceChange;
    }

    public ArrayList<String> getPublicTags() {
        return public_tags;
    }

    public java.lang.String getRic() {
        return ric;
    }

    public java.lang.String getSector() {
        return sector;
    }

    public java.lang.String getStreamingRic() {
        return streamingRic;
    }

    public SuggestedBuy getSuggestedBuy() {
        return suggestedBuy;
    }

    public java.util.List<java.lang.String> getSupportedRicList() {
        return supportedRicList;
    }

    public java.lang.String getSymbol() {
        return symbol;
    }

    public TagInfo getTagInfo() {
        return tagInfo;
    }

    public java.lang.String getType() {
        return type;
    }

    public MarketQuote getValues() {
        return values;
    }

    public boolean isFav() {
        return isFav;
    }

    public boolean isFractionEnabled() {
        return fractionEnabled;
    }

    public boolean isFromMqtt() {
        return isFromMqtt;
    }

    public void setFav(boolean fav) {
        isFav = fav;
    }

    public void markFromMqtt() {
        isFromMqtt = true;
    }

    public void setMqttPricePercentage(String mqttPricePercentage) {
        this.mqttPricePercentage = mqttPricePercentage;
    }

    public void setMqttStockPrice(double mqttStockPrice) {
        this.mqttStockPrice = mqttStockPrice;
    }

}
