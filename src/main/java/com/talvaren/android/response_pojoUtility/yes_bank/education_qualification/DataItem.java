package com.talvaren.android.response_pojoUtility.yes_bank.education_qualification;

import android.os.Parcel;
import android.os.Parcelable;

import ri.c_2;

/**
 * isSelected has no key annotation, but writeToParcel and the Parcel constructor carry it like the
 * other fields.
 */
public class DataItem implements Parcelable {

    @c_2("updated_at")
    private String updatedAt;

    @c_2("name")
    private String name;

    @c_2("created_at")
    private String createdAt;

    @c_2("id")
    private String id;

    @c_2("yes_bank_id")
    private String yesBankId;

    @c_2("status")
    private boolean status;

    @c_2("system_text")
    private String systemText;

    private boolean isSelected;


    /**
     * Reads in exactly the order writeToParcel writes: five strings, the status byte, systemText,
     * then the isSelected byte. Changing one side alone shifts every field after it.
     */
    public DataItem(Parcel in) {
        updatedAt = in.readString();
        name = in.readString();
        createdAt = in.readString();
        id = in.readString();
        yesBankId = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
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
}
