/*
 * Maps a bank source reply that Gson fills from JSON: a top-level status plus a data block with
 * totals and a list of bank or payment source entries. Only the entry type is Parcelable, so
 * single entries can be passed between Android components while the wrapper and the data block are
 * read straight from Gson output. Every field is set by Gson except the entry's status, which
 * setStatus can change.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class BankSourceListResponse
{
		/**
		 * Null when the JSON has no "data" key, so getData().getBankSourceData() would throw in
		 * that case.
		 */
		@SerializedName("data")
		private BankSourceData data;

		@SerializedName("status")
		private boolean status;

		@SerializedName("message")
		private String message;

		@SerializedName("type")
		private String type;



	public final BankSourceData getData() {
		return data;
	}

	public final boolean getStatus(){
		return status;
	}

	public static final class BankSourceData
	{
		/**
		 * A primitive double that stays 0.0 when the key is absent, and no getter here exposes it.
		 */
		@SerializedName("total_time_taken")
		private double totalTimeTaken;

		/**
		 * A boxed Integer, so it is null rather than 0 when the key is missing.
		 */
		@SerializedName("total_sms_read")
		private Integer totalSmsRead;

		@SerializedName("bank_source_data")
		private List<BankSourceDataItem> bankSourceData;

		public final List<BankSourceDataItem> getBankSourceData() {
			return bankSourceData;
		}

		public final Integer getTotalSmsRead() {
			return totalSmsRead;
		}
	}

	public static class BankSourceDataItem implements Parcelable
	{

		@SerializedName("account_number")
		private String accountNumber;

		@SerializedName("payment_source_type")
		private String paymentSourceType;


		/**
		 * Read from JSON and carried through the parcel, but no getter here exposes it.
		 */
		@SerializedName("is_deleted")
		private boolean isDeleted;

		@SerializedName("user_id")
		private String userId;

		@SerializedName("image_url")
		private String imageUrl;

		@SerializedName("bank_name")
		private String bankName;

		@SerializedName("created_date")
		private String createdDate;

		@SerializedName("id")
		private String id;

		@SerializedName("updated_date")
		private String updatedDate;

		/**
		 * The only entry field with a setter, so the app can change it after parsing and the new
		 * value goes into any later parcel.
		 */
		@SerializedName("status")
		private boolean status;

		public final String getAccountNumber() {
			return accountNumber;
		}

		public final String getBankName() {
			return bankName;
		}

		public final String getId() {
			return id;
		}

		public final String getImageUrl() {
			return imageUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public final String getPaymentSourceType() {
			return paymentSourceType;
		}

		public final boolean isStatus() {
			return status;
		}

		public final void setStatus(final boolean status) {
			this.status = status;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Writes eight strings and two booleans as bytes of 1 or 0, in a fixed order that the
			// Parcel constructor below mirrors field for field.
			dest.writeString(accountNumber);
			dest.writeString(paymentSourceType);
			dest.writeByte((byte) (isDeleted ? 1 : 0));
			dest.writeString(userId);
			dest.writeString(imageUrl);
			dest.writeString(bankName);
			dest.writeString(createdDate);
			dest.writeString(id);
			dest.writeString(updatedDate);
			dest.writeByte((byte) (status ? 1 : 0));
		}

		/**
		 * Reads in exactly the write order; for example, swapping the userId and imageUrl reads
		 * would put each value into the other field.
		 */
		public BankSourceDataItem(Parcel in){
			accountNumber = in.readString();
			paymentSourceType = in.readString();
			isDeleted = in.readByte() != 0;
			userId = in.readString();
			imageUrl = in.readString();
			bankName = in.readString();
			createdDate = in.readString();
			id = in.readString();
			updatedDate = in.readString();
			status = in.readByte() != 0;
		}

		public final static Parcelable.Creator<BankSourceDataItem> CREATOR = new BankSourceDataItemCreator();

	}


}
