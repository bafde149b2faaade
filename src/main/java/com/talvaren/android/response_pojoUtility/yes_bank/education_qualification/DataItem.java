/*
 * Represents one selectable education entry. Gson fills it from the list response, setSelected
 * marks the user's choice, and Parcelable lets it travel in a Bundle or Intent with the selection
 * flag included. The parcel constructor and writeToParcel share one fixed field order. getCode and
 * getValue expose the yes_bank_id and system_text values under other names.
 */
package com.talvaren.android.response_pojoUtility.yes_bank.education_qualification;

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

    /**
     * Not annotated, so Gson would look for an isSelected key. Otherwise it stays false until
     * setSelected is called, and it is written to the parcel so a selection survives being passed
     * on.
     */
    private boolean isSelected;


    public DataItem(Parcel in) {
        updatedAt = in.readString();
        name = in.readString();
        createdAt = in.readString();
        id = in.readString();
        yesBankId = in.readString();
        // Booleans go through the parcel as a single byte, 1 for true and 0 for false, matching
        // the writes in writeToParcel.
        status = in.readByte() != 0;
        systemText = in.readString();
        isSelected = in.readByte() != 0;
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
    }

    public String getCode() {
        return yesBankId;
    }

    // The key sent back in the occupation details, as EmployedWith.getValue().
    public String getValue() {
        return systemText;
    }
}
