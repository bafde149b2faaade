/*
 * Models one cashback invite as Gson reads it from JSON. Snake_case keys map through
 * @SerializedName, while fields without it, such as baseUrl or expiryDayCount, are matched by
 * their Java names. Nested types carry the association, instruments, metric, promotion and a
 * reward whose details hold the display and share texts. Callers reach those texts through
 * getReward, then getDetails, then getContent, and any link in that chain is null when its key is
 * absent from the JSON.
 */
package app.cashback;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class CashbackInvite implements Serializable {

    @SerializedName("cashback_status")
    private String cashbackStatus;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("current_time")
    private String currentTime;

    @SerializedName("expires_at")
    private String expiresAt;

    @SerializedName("inviter_user_data")
    private InviterUserData inviterUserData;

    @SerializedName("order_id")
    private String orderId;

    /**
     * Primitive flag: it stays false when is_expired is missing, so an absent key reads the same
     * as not expired.
     */
    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("tracker_uuid")
    private String trackerUuid;

    @SerializedName("user_uuid")
    private String userUuid;

    private String baseUrl;
    private Association association;
    private int expiryDayCount;
    private List<Instrument> instruments;
    private boolean isMine;
    private InviteMetric metric;
    private String portfolioId;
    private Promotion promotion;

    public final Association getAssociation() {
        return this.association;
    }

    public final String getCashbackStatus() {
        return this.cashbackStatus;
    }

    public final String getCurrentTime() {
        return this.currentTime;
    }

    public final String getExpiresAt() {
        return this.expiresAt;
    }

    public final List<Instrument> getInstruments() {
        return this.instruments;
    }

    public final InviteMetric getMetric() {
        return this.metric;
    }

    public final String getPortfolioId() {
        return this.portfolioId;
    }

    public final Promotion getPromotion() {
        return this.promotion;
    }

    public final String getTrackerUuid() {
        return this.trackerUuid;
    }

    public final boolean isExpired() {
        return this.isExpired;
    }

    public final String getCreatedAt() {
        return createdAt;
    }
    private InviteReward reward;

    public final InviteReward getReward() {
        return reward;
    }

    /** The reward of the invite; its details carry the texts shown and shared with the invite. */
    public static final class InviteReward implements Serializable {
        private RewardDetails details;

        public final RewardDetails getDetails() {
            return details;
        }
    }

    /**
     * Middle link of the reward chain; content is null when the details object has no content key.
     */
    public static final class RewardDetails implements Serializable {
        private RewardContent content;

        public final RewardContent getContent() {
            return content;
        }
    }

    public static final class RewardContent implements Serializable {
        @SerializedName("long_description")
        private String longDescription;

        /**
         * Read through getShareText, which returns null if the JSON gives no share_text.
         */
        @SerializedName("share_text")
        private String shareText;

        public final String getLongDescription() {
            return longDescription;
        }

        public final String getShareText() {
            return shareText;
        }
    }
}
