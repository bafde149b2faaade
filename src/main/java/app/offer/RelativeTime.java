package app.offer;

import com.google.gson.annotations.SerializedName;

/**
 * The int parts default to 0 when unset, and there is no days field.
 */
public final class RelativeTime {

    @SerializedName("weeks")
    private int weeks;
    @SerializedName("hours")
    private int hours;
    @SerializedName("minutes")
    private int minutes;
    @SerializedName("milliseconds")
    private int milliseconds;
    @SerializedName("microseconds")
    private int microseconds;
    @SerializedName("seconds")
    private int seconds;
}
