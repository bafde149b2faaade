/*
 * Rebuilds MaritalListResponse.DataItem objects from a Parcel, and the DataItem CREATOR field
 * supplies it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaritalDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		// Uses the item's Parcel constructor, which reads the fields in their write order.
		return new MaritalListResponse.DataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		return new MaritalListResponse.DataItem[size];
	}
}
