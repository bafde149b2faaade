/*
 * Gson model of one page of support tickets: page counters, a status flag and a list of Ticket
 * objects, each carrying its own CustomFields. Only a few Ticket values have getters: the
 * formatted creation time, description, status, subject and transaction id. Fields missing from
 * the JSON keep Java defaults, so object fields read null, booleans false and numbers zero.
 */
package app.support;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class TicketPage {

	@SerializedName("current_page_count")
	private int currentPageCount;

	@SerializedName("total_page_count")
	private int totalPageCount;

	@SerializedName("data")
	private List<Ticket> data;

	@SerializedName("page_number")
	private int pageNumber;

	@SerializedName("status")
	private boolean status;

	public List<TicketPage.Ticket> getData() {
		return data;
	}

	public boolean getStatus() {
		return status;
	}



	public static final class Ticket {

		/**
		 * Object-typed fields such as this one take whatever JSON type arrives; with Gson a JSON
		 * number lands as a Double and a JSON object as a map.
		 */
		@SerializedName("group_id")
		private Object groupId;

		@SerializedName("responder_id")
		private Object responderId;

		@SerializedName("created_at")
		private String createdAt;

		@SerializedName("spam")
		private boolean spam;

		@SerializedName("due_by")
		private String dueBy;

		@SerializedName("description")
		private String description;

		@SerializedName("cc_emails")
		private List<String> ccEmails;

		@SerializedName("product_id")
		private Object productId;

		@SerializedName("email_config_id")
		private Object emailConfigId;

		@SerializedName("support_email")
		private Object supportEmail;

		@SerializedName("transaction_id")
		private String transactionId;

		@SerializedName("user_email")
		private String userEmail;

		@SerializedName("is_escalated")
		private boolean isEscalated;

		@SerializedName("tags")
		private List<Object> tags;

		/**
		 * Source and priority are plain ints, so a missing key reads as 0.
		 */
		@SerializedName("source")
		private int source;

		@SerializedName("id")
		private String id;

		/**
		 * Held as a long, so ids beyond the int range still parse.
		 */
		@SerializedName("requester_id")
		private long requesterId;

		@SerializedName("nr_due_by")
		private Object nrDueBy;

		@SerializedName("updated_at")
		private String updatedAt;

		@SerializedName("subject")
		private String subject;

		@SerializedName("to_emails")
		private Object toEmails;

		/**
		 * Unlike the page-level boolean status, a ticket's status is a string.
		 */
		@SerializedName("status")
		private String status;

		@SerializedName("priority")
		private int priority;

		@SerializedName("fr_due_by")
		private String frDueBy;

		@SerializedName("type")
		private Object type;

		@SerializedName("company_id")
		private Object companyId;

		@SerializedName("nr_escalated")
		private boolean nrEscalated;

		@SerializedName("description_text")
		private String descriptionText;

		@SerializedName("fr_escalated")
		private boolean frEscalated;

		@SerializedName("fwd_emails")
		private List<Object> fwdEmails;

		@SerializedName("custom_fields")
		private CustomFields customFields;

		@SerializedName("user_uuid")
		private String userUuid;

		@SerializedName("reply_cc_emails")
		private List<String> replyCcEmails;

		@SerializedName("ticket_cc_emails")
		private List<String> ticketCcEmails;

		@SerializedName("attachments")
		private List<Object> attachments;

		/**
		 * A ticket can hold a nested list of tickets under its own data key.
		 */
		@SerializedName("data")
		private List<TicketPage.Ticket> data;

		/**
		 * The snake-case field name matches the key; getCreatedAtFormatted exposes it.
		 */
		@SerializedName("created_at_formatted")
		private String created_at_formatted;

		public String getCreatedAtFormatted() {
			return created_at_formatted;
		}

		public String getDescription() {
			return description;
		}

		public String getStatus() {
			return status;
		}

		public String getSubject() {
			return subject;
		}

		public String getTransactionId() {
			return transactionId;
		}
	}

	/**
	 * Only the two keys shown are bound; Gson skips any other keys in the custom_fields object.
	 */
	public static final class CustomFields {
		@SerializedName("cf_flask_environment")
		private String cfFlaskEnvironment;

		@SerializedName("cf_phone")
		private Object cfPhone;
	}
}
