/*
 * Rebuilds BankSourceListResponse.BankSourceDataItem objects from a Parcel, and that class's
 * CREATOR field uses it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class BankSourceDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		// Relies on the item's Parcel constructor, which reads the ten fields in the order
		// writeToParcel wrote them.
		return new BankSourceListResponse.BankSourceDataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		return new BankSourceListResponse.BankSourceDataItem[size];
	}
}
