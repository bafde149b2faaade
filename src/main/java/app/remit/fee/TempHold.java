/*
 * Serializable Gson model of two hold amounts as doubles, with no accessors declared.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TempHold implements Serializable {

    @SerializedName("one_percent_hold")
    private double onePercentHold;

    @SerializedName("ten_percent_TCS")
    private double tenPercentTCS;
}
