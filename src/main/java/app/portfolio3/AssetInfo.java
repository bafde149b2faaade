package app.portfolio3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

import instrument.MnemonicInfo;
import instrument.RicSpec;

/**
 * Java serialization of this object works only if the RicSpec and MnemonicInfo values it holds are
 * Serializable as well.
 */
public final class AssetInfo implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("quotes")
    private RicSpec quotes;
    /**
     * streaming_ric and ric are separate keys, and getStreamingRic returns only the former.
     */
    @SerializedName("streaming_ric")
    private String streamingRic;
    @SerializedName("ric")
    private String ric;
    @SerializedName("fraction_enabled")
    private boolean fractionEnabled;
    @SerializedName("image")
    private String image;
    /**
     * Asset type and market status stay raw Strings; no set of allowed values is enforced here.
     */
    @SerializedName("asset_type")
    private String assetType;
    @SerializedName("market_status")
    private String marketStatus;
    @SerializedName("tag_info")
    private MnemonicInfo tagInfo;
    @SerializedName("description")
    private String description;

    /**
     * Returns the asset type.
     *
     * @return assetType
     */
    public final String getAssetType() {
        return assetType;
    }

    /**
     * Returns the market status.
     *
     * @return marketStatus
     */
    public final String getMarketStatus() {
        return marketStatus;
    }

    /**
     * Returns the name.
     *
     * @return name
     */
    public final String getName() {
        return name;
    }

    /**
     * Returns quotes specifications.
     *
     * @return quotes
     */
    public final RicSpec getQuotes() {
        return quotes;
    }

    /**
     * Returns the streaming RIC.
     *
     * @return streamingRic
     */
    public final String getStreamingRic() {
        return streamingRic;
    }

    /**
     * Returns the RIC (the "ric" key, not streaming_ric).
     *
     * @return ric
     */
    public final String getRic() {
        return ric;
    }

    /** Same as getQuotes. */
    public final RicSpec getQuote() {
        return quotes;
    }

    /** Same as getAssetType: the allocation tag the withdraw screen groups holdings by. */
    public final String getTag() {
        return assetType;
    }

    @SerializedName("currency_code")
    private String currencyCode;

    public final String getCurrencyCode() {
        return currencyCode;
    }
}
