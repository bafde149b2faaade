/*
 * Builds IntradayCacheResponseV3 objects from a Parcel through its Parcel constructor and
 * allocates arrays of that type; that class's CREATOR field holds an instance of this.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntradayCacheResponseV3Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new IntradayCacheResponseV3(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new IntradayCacheResponseV3[size];
    }
}
