/*
 * Holds one employment option parsed by Gson, with a code, a description, a display text and a
 * status id, plus a local selected flag, and makes it Parcelable. Only employment,
 * employmentStatusId and the flag have accessors, but all seven fields go into the parcel.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EmploymentResponse$DataItem implements Parcelable {
    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("employment_code")
    private String employmentCode;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("description")
    private String description;

    @SerializedName("employment")
    private String employment;

    @SerializedName("employment_status_id")
    private String employmentStatusId;

    /**
     * Not annotated for JSON; set through setSelected and kept across a parcel round trip.
     */
    private boolean isSelected;

    public String getEmployment() {
        return employment;
    }

    public String getEmploymentStatusId() {
        return employmentStatusId;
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
        // Six strings in a fixed order and then the flag as one byte; adding a field means adding
        // it at the same place in the Parcel constructor.
        dest.writeString(updatedAt);
        dest.writeString(employmentCode);
        dest.writeString(createdAt);
        dest.writeString(description);
        dest.writeString(employment);
        dest.writeString(employmentStatusId);
        dest.writeByte((byte)(isSelected ? 1 : 0));
    }

    /**
     * Mirrors writeToParcel; for example, reading createdAt before employmentCode would swap those
     * two values.
     */
    public EmploymentResponse$DataItem(Parcel in){
        updatedAt=in.readString();
        employmentCode=in.readString();
        createdAt=in.readString();
        description=in.readString();
        employment=in.readString();
        employmentStatusId=in.readString();
        isSelected=in.readByte()!=0;
    }

    public static final Parcelable.Creator<EmploymentResponse$DataItem>CREATOR=new EmploymentDataItemCreator();

}
