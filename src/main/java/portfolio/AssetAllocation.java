package portfolio;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One slice of a risk portfolio's asset mix: the asset tag and its share in percent.
 */
public class AssetAllocation implements Serializable {

    @SerializedName("tag")
    private String tag;

    @SerializedName("allocation")
    private double allocation;

    public final String getTag() {
        return tag;
    }

    /** Same as getTag, under the name the goal screens use. */
    public final String getTagName() {
        return tag;
    }

    public final double getAllocation() {
        return allocation;
    }

    /** The tag shown as the row name by the goal asset allocation list. */
    public final String getAssetName() {
        return tag;
    }

    /** The allocation shown as the row percentage by the goal asset allocation list. */
    public final double getPercentage() {
        return allocation;
    }
}
