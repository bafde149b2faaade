/*
 * Parcelable model of an interest choice with an image string, a title and a nullable selection
 * flag. writeToParcel and the Parcel constructor move the three values in the same order, with the
 * flag encoded as one byte.
 */
package com.talvaren.android.response_pojoUtility;

import android.os.Parcel;
import android.os.Parcelable;

public class InvestmentProfileInterestModel implements Parcelable {

    String image,title;
    Boolean isSelected = false;

    public InvestmentProfileInterestModel(String image, String title) {
        this.image = image;
        this.title = title;
        this.isSelected=false;
    }

    public InvestmentProfileInterestModel(Parcel in) {
        // This default is overwritten by the byte decoded below: a 0 byte gives null, 1 gives true
        // and any other value gives false.
        isSelected = false;
        image = in.readString();
        title = in.readString();
        byte tmpIsSelected = in.readByte();
        isSelected = tmpIsSelected == 0 ? null : tmpIsSelected == 1;
    }

    public static final Creator<InvestmentProfileInterestModel> CREATOR = new Creator<InvestmentProfileInterestModel>() {
        @Override
        public InvestmentProfileInterestModel createFromParcel(Parcel in) {
            return new InvestmentProfileInterestModel(in);
        }

        @Override
        public InvestmentProfileInterestModel[] newArray(int size) {
            return new InvestmentProfileInterestModel[size];
        }
    };

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Accepts null, which writeToParcel encodes as 0 and the Parcel constructor restores as null.
     */
    public void setIsSelected(Boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Boolean getIsSelected() {
        return isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
        dest.writeString(title);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte((byte) (isSelected == null ? 0 : isSelected ? 1 : 2));
    }

    public InvestmentProfileInterestModel(String image, String title, boolean isSelect) {
        this.image = image;
        this.title = title;
        this.isSelected=isSelect;
    }

    public String getName() {
        return title;
    }

    /**
     * Returns the same value as getIsSelected and may be null after unparceling or after
     * setIsSelected(null); getName likewise returns title.
     */
    public Boolean isSelected() {
        return isSelected;
    }
}
