/*
 * Splits a relative expiry span into weeks, days, hours, minutes, seconds, milliseconds and
 * microseconds. Each is an int, and nothing here adds the parts up into a single duration.
 */
package app.promotion;

import com.google.gson.annotations.SerializedName;

public final class TimeDelta {
    @SerializedName(value = "days")
    private int days;
    @SerializedName(value = "hours")
    private int hours;
    @SerializedName(value = "microseconds")
    private int microseconds;
    @SerializedName(value = "milliseconds")
    private int milliseconds;
    @SerializedName(value = "minutes")
    private int minutes;
    @SerializedName(value = "seconds")
    private int seconds;
    @SerializedName(value = "weeks")
    private int weeks;
}
