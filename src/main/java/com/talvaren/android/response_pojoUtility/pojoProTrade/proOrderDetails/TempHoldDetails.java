/*
 * Holds two hold amounts parsed by Gson. getHoldAmount and getAlternateHoldAmount both read
 * onePercentHold, and getAdditionalHoldAmount reads tenPercentTCS.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TempHoldDetails implements Serializable {

    @SerializedName("one_percent_hold")
    private double onePercentHold;

    @SerializedName("ten_percent_TCS")
    private double tenPercentTCS;

    public final double getOnePercentHold() {
        return onePercentHold;
    }

    public final double getTenPercentTCS() {
        return tenPercentTCS;
    }

    public final void resetOnePercentHold() {
        // Zeroes only the one-percent hold, so all three accessors over that field return 0
        // afterwards while the TCS value is kept.
        this.onePercentHold = 0D;
    }

    public double getHoldAmount() {
        return onePercentHold;
    }

    public double getAdditionalHoldAmount() {
        return tenPercentTCS;
    }

    public double getAlternateHoldAmount() {
        return onePercentHold;
    }
}
