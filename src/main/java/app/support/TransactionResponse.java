/*
 * Gson model of a transaction reply whose data object is parsed into TransactionData, holding
 * user, transaction, subject, description and status text plus a nested list.
 */
package app.support;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TransactionResponse {

	@SerializedName("data")
	private TransactionData data;

	public static final class TransactionData {
		@SerializedName("user_uuid")
		private String userUuid;

		@SerializedName("transaction_id")
		private String transactionId;

		@SerializedName("description")
		private String description;

		@SerializedName("subject")
		private String subject;

		/**
		 * Element type Object, so each list entry becomes whatever Gson maps its JSON type to.
		 */
		@SerializedName("data")
		private List<Object> data;

		@SerializedName("status")
		private String status;

		@SerializedName("user_email")
		private String userEmail;

		@SerializedName("id")
		private String id;

		@SerializedName("created_at")
		private String createdAt;

		@SerializedName("updated_at")
		private String updatedAt;
	}
}
