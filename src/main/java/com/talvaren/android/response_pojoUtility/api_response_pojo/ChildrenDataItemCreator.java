/*
 * Rebuilds ChildrenListResponse$DataItem objects from a Parcel, and that class's CREATOR field
 * hands this out.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChildrenDataItemCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source) {
		return new ChildrenListResponse$DataItem(source);
	}
	@Override
	public Object[] newArray(final int size) {
		// Allocates a typed array of the given size with every slot null.
		return new ChildrenListResponse$DataItem[size];
	}
}
