/*
 * Gson model of the rewards-and-deposits reply: a success flag, a status Meta, a message, and data
 * holding a summary of totals plus the deposit and reward lists.
 */
package rewards;

import apiresponse.Meta;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import savings.DepositItem;
import savings.RewardItem;

public class RewardsDepositsResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private Meta status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private RewardsDeposits data;

    public final boolean isSuccess() {
        return success;
    }

    public final Meta getStatus() {
        return status;
    }

    public final String getMessage() {
        return message;
    }

    public final RewardsDeposits getData() {
        return data;
    }

    public static final class RewardsDeposits {

        @SerializedName("summary")
        private Summary summary;

        /**
         * Gson leaves this null, not empty, when "deposits" is absent; the same holds for
         * "rewards".
         */
        @SerializedName("deposits")
        private List<DepositItem> deposits;

        @SerializedName("rewards")
        private List<RewardItem> rewards;

        public final Summary getSummary() {
            return summary;
        }

        public final List<DepositItem> getDeposits() {
            return deposits;
        }

        public final List<RewardItem> getRewards() {
            return rewards;
        }
    }

    public static final class Summary {

        /**
         * Boxed Double, so a missing or null total stays null rather than 0.0. Callers must check
         * before unboxing.
         */
        @SerializedName("total_rewards")
        private Double totalRewards;

        @SerializedName("easy_savings_achieved")
        private Double easySavingsAchieved;

        public final Double getTotalRewards() {
            return totalRewards;
        }

        public final Double getEasySavingsAchieved() {
            return easySavingsAchieved;
        }
    }
}
