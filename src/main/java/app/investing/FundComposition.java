/*
 * One asset's share within a fund as Gson parses it: a percentage weight plus the nested asset
 * details under the JSON key assest_object.
 */
package app.investing;

import com.google.gson.annotations.SerializedName;

public final class FundComposition {
    private String id;
    @SerializedName("fund") private String fund;
    @SerializedName("asset") private String asset;
    @SerializedName("composition_percent") private double compositionPercent;
    @SerializedName("assest_object") private AssetDetails assestObject;

    public double getCompositionPercent() {
        return compositionPercent;
    }

    public AssetDetails getAssestObject() { return assestObject; }
}
