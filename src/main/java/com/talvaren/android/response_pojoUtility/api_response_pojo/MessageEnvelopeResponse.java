/*
 * Maps a reply that carries a message and a boolean status, with getters for just those two.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class MessageEnvelopeResponse
{
	@SerializedName("type")
	private String type;

	/**
	 * Declares no fields, so Gson reads a "data" object into it but keeps none of its contents.
	 */
	public static final class EnvelopeDataHolder
	{

	}

	@SerializedName("data")
	private EnvelopeDataHolder data;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private boolean status;

	public final String getMessage() {
		return message;
	}

	public final boolean isStatus() {
		return status;
	}
}
