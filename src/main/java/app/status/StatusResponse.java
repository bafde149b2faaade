/*
 * Minimal Gson reply holding a status flag and message, both with getters; "type" is parsed
 * without one.
 */
package app.status;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse {

	@SerializedName("message")
	private String message;

	@SerializedName("type")
	private String type;

	@SerializedName("status")
	private boolean status;

	public StatusResponse() {}

	public String getMessage() {
		return message;
	}

	public boolean isStatus() {
		return status;
	}

}
