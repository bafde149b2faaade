/*
 * Reply for the profile request: getStatus gives the success flag and getData the CustomerProfile,
 * while message, type and ErrorStatus are parsed but not exposed here.
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class ApiResponse {

	@SerializedName("status")
	private boolean status;

	@SerializedName("type")
	private String type;

	@SerializedName("data")
	private CustomerProfile data;

	@SerializedName("message")
	private String message;

	@SerializedName("error_status")
	private ErrorStatus errorStatus;

	public boolean getStatus() { return status; }
	public CustomerProfile getData() { return data; }

}
