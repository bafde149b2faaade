/*
 * Maps a status-only reply; the data holder has no fields, and two getters expose the same status
 * flag.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class StatusFlagResponse
{
	@SerializedName("data")
	private EmptyDataHolder data;

	/**
	 * Declares no fields, so Gson keeps nothing from the "data" object.
	 */
	public static final class EmptyDataHolder
	{

	}

	@SerializedName("type")
	private String type;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private boolean status;

	public final boolean isStatus() {
		return status;
	}

	/**
	 * Returns the same field as isStatus.
	 */
	public boolean isSuccess() {
		return status;
	}
}
