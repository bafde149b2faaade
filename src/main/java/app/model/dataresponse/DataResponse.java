/*
 * Keeps the reply's data payload as an unparsed JsonElement, so each caller converts it to its own
 * type; getData returns null when the key is absent.
 */
package app.model.dataresponse;

import com.google.gson.JsonElement;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataResponse implements Serializable {


	@Expose
	@SerializedName("data")
	private JsonElement data;

	@Expose
	@SerializedName("error")
	private boolean error;

	@Expose
	@SerializedName("error_message")
	private String error_message;

	public JsonElement getData() {
		return data;
	}
}
