/*
 * Rebuilds AnnualIncomeListResponse.DataItem objects from a Parcel for the Android Parcelable
 * mechanism, which the DataItem CREATOR field hands out.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnnualIncomeDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		// Delegates to DataItem's Parcel constructor, which reads the fields in the same order
		// that writeToParcel wrote them.
		return new AnnualIncomeListResponse.DataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		return new AnnualIncomeListResponse.DataItem[size];
	}
}
