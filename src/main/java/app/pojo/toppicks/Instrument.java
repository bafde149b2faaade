package app.pojo.toppicks;

import app.model.instrument.MarketQuote;
import java.util.ArrayList;
import ri.c_2;

/**
 * Mixes annotated fields with four unannotated fields that only this class's setters change.
 */
public final class Instrument {

    @c_2("appreciate_id")
    private String appreciateId;

    @c_2("flag_image")
    private String flag_image;

    @c_2("fraction_enabled")
    private boolean fractionEnabled;

    @c_2("image")
    private String image;

    @c_2("name")
    private java.lang.String name;

    @c_2("price_change")
    private java.lang.String priceChange;

    @c_2("pro_enabled")
    private boolean proEnabled;

    @c_2("public_tags")
    private ArrayList<String> public_tags;

    @c_2("ric")
    private java.lang.String ric;

    @c_2("sector")
    private java.lang.String sector;

    @c_2("streaming_ric")
    private java.lang.String streamingRic;

    @c_2("suggested_buy")
    private SuggestedBuy suggestedBuy;

    @c_2("supported_ric_list")
    private java.util.List<java.lang.String> supportedRicList;

    @c_2("symbol")
    private java.lang.String symbol;

    @c_2("tag_info")
    private TagInfo tagInfo;

    /**
     * Starts as "ACTIVE"; with no setter here, only reflection can replace it.
     */
    @c_2("instrument_status")
    private String instrumentStatus = "ACTIVE";

    @c_2("type")
    private java.lang.String type;

    @c_2("values")
    private MarketQuote values;

    /**
     * Unannotated, and stays false until setFav is called.
     */
    private boolean isFav;

    /**
     * Reads 0.0 until setMqttStockPrice runs; it is set independently of isFromMqtt.
     */
    private double mqttStockPrice;

    private String mqttPricePercentage;

    private boolean isFromMqtt;

    /**
     * Returns appreciateId under a different name.
     */
    public String getInternalId() {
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

    /**
     * Returns the stored list itself, so edits by the caller change this instrument.
     */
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

    /**
     * One-way: nothing in this class resets isFromMqtt to false.
     */
    public void markFromMqtt() {
        isFromMqtt = true;
    }

    public void setMqttPricePercentage(String mqttPricePercentage) {
        this.mqttPricePercentage = mqttPricePercentage;
    }

    /**
     * Sets only the price; the percentage and the isFromMqtt flag need their own calls.
     */
    public void setMqttStockPrice(double mqttStockPrice) {
        this.mqttStockPrice = mqttStockPrice;
    }

}
