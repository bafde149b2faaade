/*
 * Pairs a SIM name with its slot number. The fields are package-private and not final, so code in
 * this package can change them after construction.
 */
package com.talvaren.android.parsing_pojoUtility;

public final class SimInfo {

    public SimInfo(String simName, int simSlot) {
        this.simName = simName;
        this.simSlot = simSlot;
    }

    public final String getSimName() {
        return this.simName;
    }

    public final int getSimSlot() {
        return this.simSlot;
    }

    String simName;
    int simSlot;
}
