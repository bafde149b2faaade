/*
 * Holds one number-of-children option read by Gson, plus a local selected flag, and makes it
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ChildrenListResponse$DataItem implements Parcelable {
    @SerializedName("updated_at")
    private String updatedAt;

    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("num_of_children")
    private String numOfChildren;

    @SerializedName("id")
    private String id;

    /**
     * Not tied to a JSON key by annotation; the app sets it through setSelected and it travels in
     * the parcel.
     */
    private boolean isSelected;


    public String getId() {
        return id;
    }

    public String getNumOfChildren() {
        return numOfChildren;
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
        // Writes four strings and then the selected flag as one byte, 1 or 0.
        dest.writeString(updatedAt);
        dest.writeString(createdAt);
        dest.writeString(numOfChildren);
        dest.writeString(id);
        dest.writeByte((byte)(isSelected ? 1 : 0));
    }

    /**
     * Reads the strings in the same order they were written, then treats any nonzero byte as
     * selected.
     */
    public ChildrenListResponse$DataItem(Parcel in){
        updatedAt=in.readString();
        createdAt=in.readString();
        numOfChildren=in.readString();
        id=in.readString();
        isSelected=in.readByte()!=0;
    }
    /**
     * The object Android looks up by name to rebuild instances from a Parcel; it delegates to the
     * constructor above.
     */
    public static final Parcelable.Creator<ChildrenListResponse$DataItem>CREATOR=new ChildrenDataItemCreator();
}
