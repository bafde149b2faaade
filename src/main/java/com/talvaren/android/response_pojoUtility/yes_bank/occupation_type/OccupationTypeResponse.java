/*
 * Wraps the occupation list response with its type string, status flag and list of occupation
 * entries. Gson fills it, and Parcelable lets the list, with each entry's selection state, pass
 * between components.
 */
package com.talvaren.android.response_pojoUtility.yes_bank.occupation_type;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class OccupationTypeResponse implements Parcelable {

    @SerializedName("data")
    private ArrayList<DataItem> data;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    /**
     * Reads type, then status, then data, matching writeToParcel; the two methods must stay in step field for
     * field.
     */
    public OccupationTypeResponse(Parcel in) {
        type = in.readString();
        status = in.readByte() != 0;
        // Passing DataItem's class loader lets the parcel resolve each entry's CREATOR; a null
        // list written by writeList reads back as null, not empty.
        data = in.readArrayList(DataItem.class.getClassLoader());
    }


    public ArrayList<DataItem> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public static final Creator<OccupationTypeResponse> CREATOR = new Creator<OccupationTypeResponse>() {
        @Override
        public OccupationTypeResponse createFromParcel(Parcel in) {
            return new OccupationTypeResponse(in);
        }

        @Override
        public OccupationTypeResponse[] newArray(int size) {
            return new OccupationTypeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (status ? 1 : 0));
        // Each entry is written through its own writeToParcel, so entries keep their selection and
        // other_occupation flags.
        dest.writeList(data);
    }
}
