/*
 * Wraps the education list response: a type string, a status flag and the DataItem list. It is
 * parsed by Gson and made Parcelable so the whole list can be handed across components.
 */
package com.talvaren.android.response_pojoUtility.yes_bank.education_qualification;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class EducationQualificationResponse implements Parcelable {

    @SerializedName("data")
    private ArrayList<DataItem> data;

    @SerializedName("type")
    private String type;

    @SerializedName("status")
    private boolean status;

    /**
     * Reads type, status, then data, the same order writeToParcel writes them. A field added to one
     * method must go into the other at the same position.
     */
    public EducationQualificationResponse(Parcel in) {
        type = in.readString();
        status = in.readByte() != 0;
        // The DataItem class loader lets the parcel find DataItem.CREATOR for each element. If
        // writeList was given null, readArrayList returns null, so getData can be null after both
        // parsing and unparceling.
        data = in.readArrayList(DataItem.class.getClassLoader());
    }

    public static final Creator<EducationQualificationResponse> CREATOR = new Creator<EducationQualificationResponse>() {
        @Override
        public EducationQualificationResponse createFromParcel(Parcel in) {
            return new EducationQualificationResponse(in);
        }

        @Override
        public EducationQualificationResponse[] newArray(int size) {
            return new EducationQualificationResponse[size];
        }
    };

    public ArrayList<DataItem> getData() {
        return data;
    }


    public boolean isStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeByte((byte) (status ? 1 : 0));
        // Writes each element with its class name, so entries come back as DataItem objects.
        dest.writeList(data);
    }
}
