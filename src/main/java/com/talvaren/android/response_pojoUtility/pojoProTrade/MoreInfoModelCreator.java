/*
 * Rebuilds MoreInfoModel objects from a Parcel by calling its Parcel constructor, and creates
 * typed arrays of them; MoreInfoModel.CREATOR is an instance of this class.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

import android.os.Parcel;
import android.os.Parcelable;

public final class MoreInfoModelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MoreInfoModel(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new MoreInfoModel[i];
    }
}
