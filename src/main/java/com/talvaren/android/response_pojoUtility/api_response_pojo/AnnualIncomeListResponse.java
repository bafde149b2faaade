/*
 * Maps the annual income list reply that Gson fills from JSON keys, with a nested DataItem for
 * each income band, and lets both levels travel in a Parcel. Gson sets the fields, callers read
 * them through getters, and setSelected is the only mutator. The Parcel constructors must read
 * exactly the sequence that the matching writeToParcel writes.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnnualIncomeListResponse implements Parcelable {

	/**
	 * Set only by Gson; no constructor or setter here assigns it, so it is null unless the JSON
	 * has a "data" key.
	 */
	@SerializedName("data")
	private ArrayList<DataItem> data;

	@SerializedName("type")
	private String type;

	@SerializedName("status")
	private boolean status;

	public ArrayList<DataItem> getData() {
		return data;
	}

	public boolean getStatus(){
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes type and then status as one byte, 1 or 0; the Parcel constructor below reads them
		// back in that order.
		dest.writeString(type);
		dest.writeByte((byte) (status?1:0));
	}

	public AnnualIncomeListResponse(Parcel in){
		type=in.readString();
		// Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel writes.
		status= in.readByte() != 0;
	}

	public static final Parcelable.Creator<AnnualIncomeListResponse>CREATOR=new AnnualIncomeListResponseCreator();

	public static class DataItem implements Parcelable{

		@SerializedName("updated_at")
		private String updatedAt;

		@SerializedName("created_at")
		private String createdAt;

		@SerializedName("annual_income")
		private String annualIncome;

		@SerializedName("id")
		private String id;

		private boolean isSelected;

		@SerializedName("system_text")
		private String systemText;

		/**
		 * A primitive int, so it stays 0 when the key is absent from the JSON.
		 */
		@SerializedName("approx_usd_amount")
		private int approx_usd_amount;

		public String getAnnualIncome() {
			return annualIncome;
		}

		public int getApproxUsdAmount() {
			return approx_usd_amount;
		}

		public String getId() {
			return id;
		}

		public boolean isSelected() {
			return isSelected;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(updatedAt);
			dest.writeString(createdAt);
			dest.writeString(id);
			dest.writeString(annualIncome);
			dest.writeByte((byte)(isSelected ? 1 : 0));
			dest.writeString(systemText);
			dest.writeInt(approx_usd_amount);
		}


		public DataItem(Parcel in){
			updatedAt=in.readString();
			createdAt=in.readString();
			id=in.readString();
			annualIncome=in.readString();
			isSelected=in.readByte()!=0;
			systemText=in.readString();
			approx_usd_amount= in.readInt();
		}

		public static final Parcelable.Creator<DataItem>CREATOR=new AnnualIncomeDataItemCreator();

		/**
		 * Returns the same field as getApproxUsdAmount.
		 */
		public int getMaxIncome() {
			return approx_usd_amount;
		}

		// The key sent back in the occupation details, as EmployedWith.getValue().
		public String getValue() {
			return systemText;
		}

	}
}
