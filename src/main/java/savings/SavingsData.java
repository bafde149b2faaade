/*
 * Payload of SavingsResponse: a TotalReturn summary plus lists of rewards and deposits, each read
 * from its own key.
 */
package savings;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SavingsData implements Serializable {
    @Expose
    @SerializedName("total_return")
    private TotalReturn totalReturnData;

    @Expose
    @SerializedName("rewards")
    private List<RewardItem> rewardsDataItemList;

    @Expose
    @SerializedName("deposits")
    private List<DepositItem> depositsDataItemList;

    public final List<DepositItem> getDepositsDataItemList() {
        return depositsDataItemList;
    }

    public final List<RewardItem> getRewardsDataItemList() {
        return rewardsDataItemList;
    }

    public final TotalReturn getTotalReturnData() {
        return totalReturnData;
    }
}
