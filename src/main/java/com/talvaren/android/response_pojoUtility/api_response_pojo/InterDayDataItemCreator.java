/*
 * Rebuilds InterDayResponse.DataItem price points from a Parcel, and the DataItem CREATOR field
 * supplies it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class InterDayDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		return new InterDayResponse.DataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		// Allocates a typed array of the given size with every slot null.
		return new InterDayResponse.DataItem[size];
	}
}
