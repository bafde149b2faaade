/*
 * Holds one asset's details as Gson fills them from JSON keys such as id, Ticker and asset_type,
 * and hands them out read-only through getters.
 */
package app.investing;

import com.google.gson.annotations.SerializedName;

public final class AssetDetails {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("exchange") private String exchange;
    private Object iSIN;
    @SerializedName("Ticker") private String ticker;
    @SerializedName("image") private String image;
    @SerializedName("asset_type") private String assetType;
    @SerializedName("RefinitivIdentifier") private String refinitivIdentifier;
    @SerializedName("appreciate_id") private String appreciateId;

    /**
     * Exposes the id field under the name instrument id.
     */
    public String getInstrumentId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTicker() {
        return ticker;
    }

    /** The RIC is the Refinitiv instrument code. */
    public String getRic() {
        return refinitivIdentifier;
    }

    /**
     * Returns the same field as getRic.
     */
    public String getRefinitivIdentifier() {
        return refinitivIdentifier;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getAppreciateId() {
        return appreciateId;
    }

    /**
     * Gson binds fields whatever their position in the class, so this one declared after the
     * getters is filled like the rest.
     */
    @SerializedName("description") private String description;

    public String getDescription() {
        return description;
    }
}
