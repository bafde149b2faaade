/*
 * Savings totals, holding the total rewards and the savings achieved. Both are boxed Doubles that
 * stay null when their keys are missing from the reply.
 */
package savings;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TotalReturn implements Serializable {
    @Expose
    @SerializedName("total_rewards")
    private Double total_rewards;

    @Expose
    @SerializedName("easy_savings_achieved")
    private Double easy_savings_achieved;

    public final Double getEasySavingsAchieved() {
        return easy_savings_achieved;
    }

    public final Double getTotalRewards() {
        return total_rewards;
    }
}
