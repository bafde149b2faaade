package com.talvaren.android.response_pojoUtility.yes_bank.vkyc_response;

import com.google.gson.annotations.SerializedName;

/**
 * One VKYC availability slot: the days it covers and the time range on those days.
 */
public class Timings {

    @SerializedName("days")
    private String days;

    @SerializedName("time")
    private String time;

    public String getDays() {
        return days;
    }

    public String getTime() {
        return time;
    }
}
