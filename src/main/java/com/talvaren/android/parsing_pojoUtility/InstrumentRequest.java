/*
 * Sends one string under the JSON key instrument.
 */
package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

public final class InstrumentRequest {

    @SerializedName("instrument")
    private String instrument;

    public InstrumentRequest() {
    }

    public void setInstrument(String value) {
        this.instrument = value;
    }

    /**
     * Writes the same instrument field as setInstrument, so whichever of the two is called last
     * decides the value.
     */
    public void setAppreciateId(String value) {
        this.instrument = value;
    }
}
