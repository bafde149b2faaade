/*
 * Gson wrapper for a VPA reply: data becomes VpaProvider objects, status is the success flag, and
 * message and type are parsed but have no getters.
 */
package app.upi;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class VpaResponse {

	@SerializedName("message")
	private String message;

	@SerializedName("data")
	private List<VpaProvider> data;

	@SerializedName("status")
	private boolean status;

	@SerializedName("type")
	private String type;

	public List<VpaProvider> getData() {
		return data;
	}

	public boolean getStatus() {
		return status;
	}
}
