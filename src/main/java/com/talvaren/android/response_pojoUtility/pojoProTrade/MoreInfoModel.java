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

    /** Body lines that go with the title; set only by the title-and-lines constructor, parcelled after the title. */
    private java.util.ArrayList<String> moreInfoLines;

    /** A text entry with no image: a title and its body lines. */
    public MoreInfoModel(String moreInfoTitle, java.util.ArrayList<String> moreInfoLines) {
        this.moreInfoTitle = moreInfoTitle;
        this.moreInfoLines = moreInfoLines;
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
        parcel.writeStringList(moreInfoLines);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds instances from a
     * Parcel.
     */
    public static final Creator<MoreInfoModel> CREATOR = new MoreInfoModelCreator();

    public MoreInfoModel(Parcel parcel) {
        moreInfoImage = parcel.readInt();
        moreInfoTitle = parcel.readString();
        moreInfoLines = parcel.createStringArrayList();
    }
}
