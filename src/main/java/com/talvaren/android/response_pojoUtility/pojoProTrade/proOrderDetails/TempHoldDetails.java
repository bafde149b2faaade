package com.talvaren.android.response_pojoUtility.pojoProTrade.proOrderDetails;

import java.io.Serializable;

import ri.c_2;

public final class TempHoldDetails implements Serializable {

    @c_2("one_percent_hold")
    private double onePercentHold;

    @c_2("ten_percent_TCS")
    private double tenPercentTCS;

    public final double getOnePercentHold() {
        return onePercentHold;
    }

    public final double getTenPercentTCS() {
        return tenPercentTCS;
    }

    /**
     * Zeroes the one percent hold on this instance only and leaves the TCS amount as it is. Anyone
     * holding the same object sees the change.
     */
    public final void resetOnePercentHold() {
        this.onePercentHold = 0D;
    }
}
