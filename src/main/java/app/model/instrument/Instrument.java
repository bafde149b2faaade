/*
 * Gson reads one instrument from an instrument list reply: identifiers such as symbol, ric and
 * streaming_ric, display text, a nested tag_info object, and a values object parsed as MarketQuote
 * for prices. Callers read it only through getters; nothing here writes a field after parsing.
 * JSON keys must match the annotations exactly, and they mix styles, such as orderSizeMin next to
 * fraction_enabled.
 */
package app.model.instrument;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class Instrument {

    @SerializedName("public_tags")
    private ArrayList<String> public_tags;

    @SerializedName("orderSizeMin")
    private double orderSizeMin;
    @SerializedName("orderSizeStep")
    private double orderSizeStep;
    @SerializedName("orderSizeMax")
    private int orderSizeMax;

    /**
     * Boolean rather than boolean, so an absent key leaves null, and unboxing getFractionEnabled()
     * into a boolean then throws NullPointerException; the same holds for isPTP.
     */
    @SerializedName("fraction_enabled")
    private Boolean fractionEnabled;

    @SerializedName("appreciate_id")
    private String appreciateId;

    @SerializedName("sector")
    private String sector;

    @SerializedName("image")
    private String image;

    @SerializedName("description")
    private String description;

    @SerializedName("tag_info")
    private InstrumentTagInfo tagInfo;

    @SerializedName("streaming_ric")
    private String streamingRic;

    @SerializedName("values")
    private MarketQuote values;
    @SerializedName("isPTP")
    private Boolean isPtp;
    @SerializedName("symbol")
    private String symbol;

    @SerializedName("ric")
    private String ric;

    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    @SerializedName("instrument_status")
    private String instrumentStatus;

    /**
     * Left null when the reply has no supported_ric_list key.
     */
    @SerializedName("supported_ric_list")
    private List<String> supportedRicList = null;

    public String getAppreciateId() {
        return appreciateId;
    }

    public Boolean getFractionEnabled() {
        return fractionEnabled;
    }

    public String getDescription() {
        return description;
    }


    public String getSymbol() {
        return symbol;
    }

    public String getRic() {
        return ric;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }



    public MarketQuote getValues() {
        return values;
    }

    public Boolean getIsPtp() {
        return isPtp;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this instrument's tags.
     */
    public ArrayList<String> getPublicTags() {
        return public_tags;
    }

    public String getStreamingRic() {
        return streamingRic;
    }

    public InstrumentTagInfo getTagInfo() {
        return tagInfo;
    }

    public String getImage() {
        return image;
    }

    public String getInstrumentStatus() {
        return instrumentStatus;
    }

    public List<String> getSupportedRicList() {
        return supportedRicList;
    }

    /**
     * Maps the capitalised Description and Mnemonic keys inside tag_info.
     */
    public static final class InstrumentTagInfo {
        @SerializedName("Description")
        private String description;

        @SerializedName("Mnemonic")
        private String mnemonic;

        public String getDescription() {
            return description;
        }
    }
}
