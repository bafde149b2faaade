/*
 * Rebuilds ByoPortfolio objects from a Parcel by delegating to the Parcel constructor, and creates
 * arrays of the requested size for batch unparcelling.
 */
package com.talvaren.android.response_pojoUtility.byo;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByoPortfolioCreator implements Parcelable.Creator {


    @Override
    public final ByoPortfolio createFromParcel(Parcel in) {
        return new ByoPortfolio(in);
    }

    @Override
    public final ByoPortfolio[] newArray(int size) {
        return new ByoPortfolio[size];
    }
}
