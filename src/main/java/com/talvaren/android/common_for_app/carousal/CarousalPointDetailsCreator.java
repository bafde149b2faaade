/*
 * Rebuilds CarousalPointDetails from a Parcel through its Parcel constructor, and is used as that
 * class's CREATOR.
 */
package com.talvaren.android.common_for_app.carousal;

import android.os.Parcel;
import android.os.Parcelable;

public final class CarousalPointDetailsCreator implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(Parcel source)
    {
        return new CarousalPointDetails(source);
    }

    @Override
    public Object[] newArray(int size) {
        // Returns an array of nulls with the given length, typed to the element class.
        return new CarousalPointDetails[size];
    }
}
