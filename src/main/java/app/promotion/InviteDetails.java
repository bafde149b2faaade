/*
 * Holds one invite record from a promotion reply. Gson decodes the association status, inviter
 * profile, invite metrics and full promotion description from the matching keys. Timestamps such
 * as created_at, current_time and expires_at stay raw strings, so any comparison between them is
 * left to whoever reads this object.
 */
package app.promotion;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class InviteDetails {
    @SerializedName(value = "association")
    private PromotionStatus association;
    @SerializedName(value = "base_url")
    private String baseUrl;
    @SerializedName(value = "cashback_display_text")
    private String cashbackDisplayText;
    @SerializedName(value = "cashback_status")
    private String cashbackStatus;
    @SerializedName(value = "created_at")
    private String createdAt;
    @SerializedName(value = "current_time")
    private String currentTime;
    @SerializedName(value = "expired_at")
    private String expiredAt;
    @SerializedName(value = "expires_at")
    private String expiresAt;
    /**
     * A primitive int, so a missing expiry_day_count reads as 0.
     */
    @SerializedName(value = "expiry_day_count")
    private int expiryDayCount;
    /**
     * The element type is Object, so with default Gson settings each instrument arrives as a map,
     * list, String, Double or Boolean rather than a typed model.
     */
    @SerializedName(value = "instruments")
    private List<Object> instruments;
    @SerializedName(value = "inviter_user_data")
    private InviterUser inviterUserData;
    @SerializedName(value = "is_expired")
    private boolean isExpired;
    @SerializedName(value = "is_mine")
    private boolean isMine;
    @SerializedName(value = "metric")
    private InviteMetric metric;
    @SerializedName(value = "order_id")
    private String orderId;
    @SerializedName(value = "portfolio_id")
    private Object portfolioId;
    @SerializedName(value = "promotion")
    private PromotionInfo promotion;
    @SerializedName(value = "promotion_id")
    private String promotionId;
    @SerializedName(value = "tracker_uuid")
    private String trackerUuid;
    @SerializedName(value = "user_uuid")
    private String userUuid;
    @SerializedName(value = "users_invited")
    private List<Object> usersInvited;
}
