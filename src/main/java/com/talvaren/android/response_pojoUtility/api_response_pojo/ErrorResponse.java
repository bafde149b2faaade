/*
 * Maps an error reply from the server: a nested error detail object under "error_status" and a
 * message string.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.account.ErrorDetail;

public final class ErrorResponse
{
	@Expose
	@SerializedName("error_status")
	private ErrorDetail error_status;

	@SerializedName("message")
	private String message;

	public final ErrorDetail getErrorStatus() {
		return error_status;
	}

	public final String getMessage() {
		return message;
	}
}
