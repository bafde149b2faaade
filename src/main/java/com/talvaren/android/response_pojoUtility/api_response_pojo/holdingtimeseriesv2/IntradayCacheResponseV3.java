/*
 * Maps a JSON response with a status flag, a type, a message and a map of maps of
 * InterDayResponse.DataItem, and lets the object travel in an Android Parcel. writeToParcel and
 * the Parcel constructor must keep the same order: one byte for status, then type, then message.
 * An instance rebuilt from a parcel has a null map, so both getMapData and getData return null for
 * it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo.holdingtimeseriesv2;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class IntradayCacheResponseV3 implements Parcelable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    // Not written to or read from the parcel.
    @SerializedName("data")
    private Map<String, Map<String, InterDayResponse.DataItem>> mapData;

    public IntradayCacheResponseV3(Parcel in) {
        // Any nonzero byte reads back as true; writeToParcel writes only 1 or 0.
        status = in.readByte() != 0;
        type = in.readString();
        message = in.readString();
    }

    public final Map<String, Map<String, InterDayResponse.DataItem>> getMapData() {
        return mapData;
    }

    public static final Parcelable.Creator<IntradayCacheResponseV3> CREATOR = new IntradayCacheResponseV3Creator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (status ? 1 : 0));
        dest.writeString(type);
        dest.writeString(message);
    }

    /** Same as getMapData. */
    public final Map<String, Map<String, InterDayResponse.DataItem>> getData() {
        return getMapData();
    }
}
