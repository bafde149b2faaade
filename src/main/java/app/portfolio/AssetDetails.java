package app.portfolio;

import com.google.gson.annotations.SerializedName;

/**
 * Only image is exposed. Annotation strings mix casing, as in 'Ticker' and 'ISIN'; keep them
 * exactly as written.
 */
public final class AssetDetails {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("asset_type")
    private String assetType;
    @SerializedName("Ticker")
    private String ticker;
    @SerializedName("exchange")
    private String exchange;

    @SerializedName("appreciate_id")
    private String appreciateId;
    @SerializedName("RefinitivIdentifier")
    private String refinitivIdentifier;
    @SerializedName("ISIN")
    private String iSIN;

    @SerializedName("image")
    private String image;

    public final String getImage() {
        return image;
    }
}
