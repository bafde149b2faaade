/*
 * The reward expiry duration split into weeks, hours, minutes, seconds, milliseconds and
 * microseconds, each an Integer under its JSON key. Absent keys stay null, and unboxing a null
 * field throws NullPointerException.
 */
package com.talvaren.android.response_pojoUtility.fraction.cashback_invites;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class RewardRelativeTime implements Serializable {

    @SerializedName("seconds")
    @Expose
    private Integer seconds;
    @SerializedName("minutes")
    @Expose
    private Integer minutes;
    @SerializedName("hours")
    @Expose
    private Integer hours;
    @SerializedName("milliseconds")
    @Expose
    private Integer milliseconds;
    @SerializedName("microseconds")
    @Expose
    private Integer microseconds;
    @SerializedName("weeks")
    @Expose
    private Integer weeks;

}
