/*
 * Represents one selectable occupation entry, like the education entry but with an extra
 * other_occupation flag exposed by isOtherOccupation. Gson fills it, setSelected marks the user's
 * choice, and Parcelable carries all fields, the selection included, between components.
 */
package com.talvaren.android.response_pojoUtility.yes_bank.occupation_type;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataItem implements Parcelable {

    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("name")
    private String name;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("id")
    private String id;

    @SerializedName("yes_bank_id")
    private String yesBankId;

    @SerializedName("status")
    private boolean status;

    @SerializedName("system_text")
    private String systemText;

    @SerializedName("other_occupation")
    private boolean other_occupation;
    private boolean isSelected;


    public DataItem(Parcel in) {
        updatedAt = in.readString();
        name = in.readString();
        createdAt = in.readString();
        id = in.readString();
        yesBankId = in.readString();
        status = in.readByte() != 0;
        systemText = in.readString();
        // Read before other_occupation because writeToParcel writes it first. The two booleans are
        // bare bytes, so swapping their order on one side only would silently exchange their
        // values instead of failing.
        isSelected = in.readByte() != 0;
        other_occupation = in.readByte() != 0;
    }

    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel in) {
            return new DataItem(in);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSystemText() {
        return systemText;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isOtherOccupation() {
        return other_occupation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(updatedAt);
        dest.writeString(name);
        dest.writeString(createdAt);
        dest.writeString(id);
        dest.writeString(yesBankId);
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(systemText);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        // Written last, after isSelected, in the same order the parcel constructor reads.
        dest.writeByte((byte) (other_occupation ? 1 : 0));
    }
}
