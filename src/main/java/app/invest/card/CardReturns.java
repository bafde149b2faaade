package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Returns shown on the easy-savings details screen: the total reward and the annual return,
 * each an amount with its unit.
 */
public final class CardReturns implements Serializable {

    @SerializedName("total_reward")
    @Expose
    private Amount totalReward;

    @SerializedName("annual_return")
    @Expose
    private Amount annualReturn;

    public Amount getTotalReward() {
        return totalReward;
    }

    public Amount getAnnualReturn() {
        return annualReturn;
    }
}
