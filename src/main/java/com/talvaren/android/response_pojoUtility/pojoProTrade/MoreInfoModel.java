package com.talvaren.android.response_pojoUtility.pojoProTrade;

import android.os.Parcel;
import android.os.Parcelable;

public class MoreInfoModel implements Parcelable {

    private int moreInfoImage;
    private String moreInfoTitle;

    public MoreInfoModel(int moreInfoImage, String moreInfoTitle) {
        this.moreInfoImage = moreInfoImage;
        this.moreInfoTitle = moreInfoTitle;
    }

    public final int getMoreInfoImage() {
        return moreInfoImage;
    }

    public final String getMoreInfoTitle() {
        return moreInfoTitle;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The write order must match the read order in the Parcel constructor: the int first, then
        // the title.
        parcel.writeInt(moreInfoImage);
        parcel.writeString(moreInfoTitle);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<MoreInfoModel> CREATOR = new MoreInfoModelCreator();

    public MoreInfoModel(Parcel parcel) {
        moreInfoImage = parcel.readInt();
        moreInfoTitle = parcel.readString();
    }
}
