/*
 * Gson envelope for an investment API reply. It holds a status flag, a message, an
 * InvestmentResponse under "data" and an ErrorDetail under "error_status". The "type" string is
 * parsed but has no getter.
 */
package app.investment;

import app.account.ErrorDetail;
import com.google.gson.annotations.SerializedName;

public final class InvestmentApiResponse {

	@SerializedName("data")
	private InvestmentResponse data;

	@SerializedName("message")
	private String message;

	@SerializedName("type")
	private String type;

	@SerializedName("error_status")
	private ErrorDetail errorStatus;

	@SerializedName("status")
	private boolean status;

	public InvestmentApiResponse() {}

	public InvestmentResponse getData() {
		return data;
	}

	public ErrorDetail getErrorStatus() {
		return errorStatus;
	}

	public String getMessage() {
		return message;
	}

	public boolean isStatus() {
		return status;
	}

}
