package com.talvaren.android.parsing_pojoUtility;

import com.google.gson.annotations.SerializedName;

/**
 * Single-field body for v1/is-day-trade-applicable/. An unset id is omitted from the JSON by
 * default.
 */
public final class InstrumentRequest2 {

    @SerializedName("instrument_appreciate_id")
    private String instrumentAppreciateId;

    public InstrumentRequest2() {
    }

    public final void setInstrumentAppreciateId(String instrumentAppreciateId) {
        this.instrumentAppreciateId = instrumentAppreciateId;
    }
}
