/*
 * Order data carried in ApiResponse.data. Amount, price and ids are kept as strings exactly as
 * received, and fees nest a Fees object. The invite chain continues through socialInviteId, which
 * holds a whole SocialInvite object rather than an id.
 */
package invite;

import com.google.gson.annotations.SerializedName;

public final class OrderSummary {

	@SerializedName("amount")
	private String amount;

	@SerializedName("fees")
	private Fees fees;

	@SerializedName("order_type")
	private String orderType;

	@SerializedName("order_id")
	private String orderId;

	@SerializedName("order_number")
	private String orderNumber;

	@SerializedName("transaction_type")
	private String transactionType;

	@SerializedName("social_invite_id")
	private SocialInvite socialInviteId;

	@SerializedName("text")
	private String text;

	/** The price per share the order was placed at. */
	@SerializedName("stock_price")
	private String stockPrice;

	public final String getStockPrice() {
		return stockPrice;
	}

	public final String getAmount() {
		return amount;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final String getOrderNumber() {
		return orderNumber;
	}

	public final String getOrderType() {
		return orderType;
	}

	public final SocialInvite getSocialInviteId() {
		return socialInviteId;
	}
}
