/*
 * Same fields as InviteResponse but with no @SerializedName, so under Gson's default naming the
 * JSON keys must match these camelCase field names; used inside AcceptResponseWrapper.
 */
package invite;

import java.util.List;

public final class InviteDetails {

	private String currentTime;

	private String orderId;

	private boolean isMine;

	private List<Object> instruments;

	private String expiresAt;

	private int expiryDayCount;

	private Object portfolioId;

	private String userUuid;

	private InviteAssociation association;

	private boolean isExpired;

	private String trackerUuid;

	private String baseUrl;

	private InviteMetric metric;

	private String createdAt;

	private Promotion promotion;

	private InviterUserData inviterUserData;
}
