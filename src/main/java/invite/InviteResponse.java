/*
 * Invite data read from the invite_response key of InviteResponseWrapper. Five fields take
 * snake_case keys through @SerializedName, and the rest match their field names. Only the current
 * time, expiry, creation time, tracker uuid and promotion have getters. The times stay plain
 * strings, so any parsing is left to callers.
 */
package invite;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class InviteResponse {

	@SerializedName("current_time")
	private String currentTime;

	@SerializedName("order_id")
	private String orderId;

	private boolean isMine;

	private List<Object> instruments;

	@SerializedName("expires_at")
	private String expiresAt;

	private int expiryDayCount;

	private Object portfolioId;

	private String userUuid;

	private InviteAssociation association;

	@SerializedName("is_expired")
	private boolean isExpired;

	@SerializedName("tracker_uuid")
	private String trackerUuid;

	private String baseUrl;

	private InviteMetric metric;

	private String createdAt;

	private Promotion promotion;

	private InviterUserData inviterUserData;

	public final String getCurrentTime() {
		return currentTime;
	}

	public final String getExpiresAt() {
		return expiresAt;
	}

	public final Promotion getPromotion() {
		return promotion;
	}

	public final String getCreatedAt() {
		return createdAt;
	}

	public final String getTrackerUuid() {
		return trackerUuid;
	}
}
