package app.investing;

import ri.c_2;

/**
 * Asset reached through FundComposition.getAssestObject(). Getters return null for any value that
 * was never set.
 */
public final class AssetDetails {
    @c_2("id") private String id;
    @c_2("name") private String name;
    @c_2("exchange") private String exchange;
    private Object iSIN;
    @c_2("Ticker") private String ticker;
    @c_2("image") private String image;
    @c_2("asset_type") private String assetType;
    @c_2("RefinitivIdentifier") private String refinitivIdentifier;
    @c_2("appreciate_id") private String appreciateId;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getTicker() {
        return ticker;
    }

    public String getRefinitivIdentifier() {
        return refinitivIdentifier;
    }

    public String getAssetType() {
        return assetType;
    }

    public String getAppreciateId() {
        return appreciateId;
    }
}
