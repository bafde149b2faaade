/*
 * Gson envelope for an order reply: a success flag, a top-level message, and an OrderMessage under
 * "data". It is Serializable along with its payload, and "type" is parsed without a getter.
 */
package app.order3;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class OrderResponse implements Serializable {

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private OrderMessage data;

	@SerializedName("type")
	private String type;

	@SerializedName("status")
	private boolean status;

	public OrderResponse() {}

	public OrderMessage getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public boolean isStatus() {
		return status;
	}

}
