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

    /** Same as getAssetName, under the name the gold allocation sheet uses. */
    public final String getName() {
        return asset;
    }

    /** The asset tag and its share, as the goal setup sends them in the risk portfolio. */
    public final String getAssetType() {
        return asset;
    }

    public final double getAllocation() {
        return compositionPercent;
    }

    /** The instruments of this asset group, as the gold allocation sheet lists them. */
    @SerializedName("details")
    private java.util.List<portfolio.AllocationDetail> details;

    public final java.util.List<portfolio.AllocationDetail> getDetails() {
        return details;
    }
}
