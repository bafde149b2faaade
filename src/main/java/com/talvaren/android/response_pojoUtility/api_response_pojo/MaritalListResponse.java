/*
 * Maps the marital status list reply that Gson fills, with a nested DataItem for each option, and
 * makes both levels Parcelable. The outer "status" key is a boolean success flag, while each
 * item's "status" key is a string that getStatus returns.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MaritalListResponse implements Parcelable{

	/**
	 * Set only by Gson, so it is null when the JSON has no "data" key.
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
		// Writes type and then status as a byte of 1 or 0, the order the Parcel constructor reads.
		dest.writeString(type);
		dest.writeByte((byte) (status?1:0));
	}

	public MaritalListResponse(Parcel in){
		type=in.readString();
		status= in.readByte() != 0;
	}

	public static final Parcelable.Creator<MaritalListResponse>CREATOR=new MaritalListResponseCreator();




	public static class DataItem implements Parcelable {

		@SerializedName("updated_at")
		private String updatedAt;

		@SerializedName("marital_status_id")
		private String maritalStatusId;

		@SerializedName("created_at")
		private String createdAt;

		/**
		 * A String, not the boolean "status" of the outer reply, even though the JSON key has the
		 * same name.
		 */
		@SerializedName("status")
		private String status;

		/**
		 * Has no annotation; changed through setSelected and kept in the parcel.
		 */
		private boolean isSelected;

		public String getMaritalStatusId() {
			return maritalStatusId;
		}

		public String getStatus() {
			return status;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean selected) {
			isSelected = selected;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Four strings in order, then the flag as one byte; the Parcel constructor must follow
			// this sequence.
			dest.writeString(updatedAt);
			dest.writeString(maritalStatusId);
			dest.writeString(createdAt);
			dest.writeString(status);
			dest.writeByte((byte)(isSelected ? 1 : 0));
		}

		public DataItem(Parcel in){
			updatedAt=in.readString();
			maritalStatusId=in.readString();
			createdAt=in.readString();
			status=in.readString();
			isSelected=in.readByte()!=0;
		}

		public static final Parcelable.Creator<DataItem>CREATOR=new MaritalDataItemCreator();

	}
}
