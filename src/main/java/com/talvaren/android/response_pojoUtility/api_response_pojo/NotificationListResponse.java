/*
 * Maps a notification list reply from Gson: a status flag plus a list of items, each with
 * category, count, creation date, icon and text.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class NotificationListResponse implements Serializable
{

	@SerializedName("type")
	private String type;

	@SerializedName("data")
	private List<NotificationItem> data;

	@SerializedName("message")
	private String message;

	@SerializedName("status")
	private boolean status;

	public final List<NotificationItem> getData() {
		return data;
	}

	public final boolean isStatus() {
		return status;
	}

	public static final class NotificationItem
	{
		@SerializedName("category")
		private String category;

		/**
		 * Kept as a String, so callers must parse it themselves before doing arithmetic with it.
		 */
		@SerializedName("count")
		private String count;

		@SerializedName("created_date")
		private String created_date;

		@SerializedName("icon")
		private String icon;

		@SerializedName("notification")
		private String notification;

		public final String getCategory() {
			return category;
		}

		public final String getCount() {
			return count;
		}

		public final String getCreatedDate() {
			return created_date;
		}

		public final String getIcon() {
			return icon;
		}

		public final String getNotification() {
			return notification;
		}
	}

}
