/*
 * Maps an inter-day price series that Gson fills from JSON into a list of DataItem points with
 * high, low, close, open and timestamp. Each point is Parcelable, writes four doubles and a
 * string, and reads them back in the same order. Setters let code build points by hand through the
 * no-argument constructor.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class InterDayResponse {

	/**
	 * Null when the "data" key is missing; Gson sets it, and nothing else here does.
	 */
	@SerializedName("data")
	private List<DataItem> data;

	@SerializedName("status")
	private boolean status;

	@SerializedName("type")
	private String type;

	public final List<DataItem> getData() {
		return data;
	}

	/*
	 * Holds one OHLC price point and its timestamp
	 */
	public static class DataItem implements Parcelable {
		/**
		 * The JSON keys are upper case, such as "HIGH"; the annotations map them onto these
		 * fields.
		 */
		@SerializedName("HIGH")
		private double hIGH;

		@SerializedName("LOW")
		private double lOW;

		@SerializedName("CLOSE")
		private double cLOSE;

		@SerializedName("OPEN")
		private double oPEN;

		@SerializedName("TIMESTAMP")
		private String tIMESTAMP;

		/**
		 * getValue below returns this same close price.
		 */
		public final double getClose() {
			return cLOSE;
		}

		/** The chart plots each point's close. */
		public final double getValue() {
			return cLOSE;
		}

		/** Each chart point is labelled with its timestamp. */
		public final String getLabel() {
			return tIMESTAMP;
		}

		public final double getHigh() {
			return hIGH;
		}

		public final double getLow() {
			return lOW;
		}

		public final double getOpen() {
			return oPEN;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Returns the same field as getLabel.
		 */
		public final String getTimestamp() {
			return tIMESTAMP;
		}

		public final void setClose(final double cLOSE) {
			this.cLOSE = cLOSE;
		}

		public final void setHigh(final double hIGH) {
			this.hIGH = hIGH;
		}

		public final void setLow(final double lOW) {
			this.lOW = lOW;
		}

		public final void setOpen(final double oPEN) {
			this.oPEN = oPEN;
		}

		public final void setTimestamp(final String tIMESTAMP) {
			this.tIMESTAMP = tIMESTAMP;
		}

		/**
		 * Starts every price at 0.0 and the timestamp at null; Gson uses this constructor when it
		 * builds a point, so a key missing from the JSON leaves its field at these values.
		 */
		public DataItem() {
			hIGH = 0.00;
			lOW = 0.00;
			cLOSE = 0.00;
			oPEN = 0.00;
			tIMESTAMP = null;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Order is high, low, close, open, then timestamp, and the Parcel constructor reads in
			// that order.
			dest.writeDouble(hIGH);
			dest.writeDouble(lOW);
			dest.writeDouble(cLOSE);
			dest.writeDouble(oPEN);
			dest.writeString(tIMESTAMP);
		}

		/**
		 * Mirrors the write order; reading open before close would swap the two prices.
		 */
		public DataItem(Parcel in) {
			hIGH=in.readDouble();
			lOW=in.readDouble();
			cLOSE=in.readDouble();
			oPEN=in.readDouble();
			tIMESTAMP=in.readString();
		}

		public static final Parcelable.Creator<DataItem>CREATOR=new InterDayDataItemCreator();

	}
}
