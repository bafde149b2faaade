/*
 * Top-level response envelope with status, type and message, plus an OrderSummary under "data",
 * the only field with a getter.
 */
package invite;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

	private boolean status;

	private String type;

	private String message;

	@SerializedName("data")
	private OrderSummary data;

	public final OrderSummary getData() {
		return data;
	}

}
