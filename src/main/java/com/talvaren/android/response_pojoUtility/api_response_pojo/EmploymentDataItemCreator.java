/*
 * Rebuilds EmploymentResponse$DataItem objects from a Parcel, and that class's CREATOR field
 * supplies it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmploymentDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		// Uses the item's Parcel constructor, which depends on reading fields in their write
		// order.
		return new EmploymentResponse$DataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		return new EmploymentResponse$DataItem[size];
	}
}
