/*
 * Holds only the error code string Gson reads from "error_code".
 */
package kyc;

import com.google.gson.annotations.SerializedName;

public final class ErrorStatus {

	@SerializedName("error_code")
	private String errorCode;

}
