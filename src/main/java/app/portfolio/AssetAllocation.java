package app.portfolio;

import com.google.gson.annotations.SerializedName;

public final class AssetAllocation {
    @SerializedName("id")
    private String id;
    @SerializedName("fund")
    private String fund;
    @SerializedName("asset")
    private String asset;
    @SerializedName("composition_percent")
    private double compositionPercent;

    public final AssetDetails getAssestObject() {
        return assestObject;
    }

    /**
     * The key reads 'assest_object', spelled the same way as the getter; keep that spelling.
     */
    @SerializedName("assest_object")
    private AssetDetails assestObject;

    public final double getPercentage() {
        return compositionPercent;
    }

    public final String getAssetName() {
        return asset;
    }
}
