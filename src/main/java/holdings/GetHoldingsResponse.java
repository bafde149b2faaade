/*
 * Top-level holdings reply, into which Gson reads the HoldingsData payload, a type, a message, and
 * a status flag that is false when its key is absent.
 */
package holdings;

import com.google.gson.annotations.SerializedName;

public final class GetHoldingsResponse {

	@SerializedName("data")
	private HoldingsData data;

	@SerializedName("type")
	private String type;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private boolean status;

	public final HoldingsData getData() {
		return data;
	}

	public final boolean isStatus() {
		return status;
	}

	@Override
	public final String toString() {
		// The label reads GetHoldingsV2Response rather than the class name.
		return "GetHoldingsV2Response{data = '" + data + "',type = '" + type + "',message = '" + message + "',status = '" + status + "'}";
	}
}
