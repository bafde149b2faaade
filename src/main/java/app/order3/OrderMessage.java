/*
 * Order result that OrderResponse nests under "data". It implements Serializable, as its holder
 * does, and only the message has a getter.
 */
package app.order3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class OrderMessage implements Serializable {

	@SerializedName("order_number")
	private String orderNumber;

	@SerializedName("order_id")
	private String orderId;

	@SerializedName("message")
	private String message;

	public OrderMessage() {}

	public String getMessage() {
		return message;
	}

}
