package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class MessageResponse
{
	@SerializedName("type")
	private String type;

	@SerializedName("data")
	private UnusedDataHolder data;

	@SerializedName("message")
	private String message;

	// Payload of the "data" key; none of its fields are mapped
	public static final class UnusedDataHolder
	{

	}

	/**
	 * Primitive, so false both when the server sends false and when the key is missing.
	 */
	@SerializedName("status")
	private boolean status;

	public final String getMessage() {
		return message;
	}

	public final boolean isStatus() {
		return status;
	}
}
