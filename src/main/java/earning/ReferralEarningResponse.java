/*
 * Gson reply of referral earnings, read only through getters. data may be null when its key is
 * absent.
 */
package earning;

import com.google.gson.annotations.SerializedName;

public class ReferralEarningResponse {

    @SerializedName("data")
    private EarningData earningData;

    public final EarningData getEarningData() {
        return earningData;
    }

    /**
     * Holds the amount won and the count of referred friends, both kept as the strings received
     * rather than parsed into numbers.
     */
    public static final class EarningData {

        @SerializedName("won_amount")
        private String wonAmount;

        @SerializedName("refer_friend_count")
        private String referFriendCount;

        public final String getWonAmount() {
            return wonAmount;
        }

        public final String getReferFriendCount() {
            return referFriendCount;
        }
    }
}
