package portfolio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A portfolio's asset mix in groups (one per asset class), each listing its instruments.
 */
public class Allocation {

    @SerializedName(value = "asset_allocations", alternate = {"allocations"})
    private List<AllocationGroup> assetAllocations;

    public final List<AllocationGroup> getAssetAllocations() {
        return assetAllocations;
    }

    /** Same as getAssetAllocations, under the name the goal screens use. */
    public final List<AllocationGroup> getAllocations() {
        return assetAllocations;
    }
}
