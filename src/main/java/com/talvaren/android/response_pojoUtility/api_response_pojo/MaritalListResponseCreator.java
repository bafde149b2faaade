/*
 * Rebuilds MaritalListResponse objects from a Parcel for the class's CREATOR field.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class MaritalListResponseCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel in) {
		return new MaritalListResponse(in);
	}
	@Override
	public Object[] newArray(final int size) {
		// Allocates a typed array of the given size with every slot null.
		return new MaritalListResponse[size];
	}
}
