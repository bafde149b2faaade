/*
 * Maps a minimal reply with a boolean status and a message string, both read through getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StatusResponse
{
	@SerializedName("status")
	private boolean status;

	@SerializedName("message")
	private String message;

	public final String getMessage() {
		return message;
	}

	public final boolean isStatus() {
		return status;
	}
}
