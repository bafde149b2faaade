/*
 * Rebuilds AnnualIncomeListResponse objects from a Parcel for the Android Parcelable mechanism,
 * and the class's CREATOR field points here.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

public final class AnnualIncomeListResponseCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel in) {
		return new AnnualIncomeListResponse(in);
	}
	@Override
	public Object[] newArray(final int size) {
		// Allocates a typed array of the given size whose slots start null.
		return new AnnualIncomeListResponse[size];
	}
}
