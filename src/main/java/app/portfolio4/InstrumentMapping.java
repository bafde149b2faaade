/*
 * Links an instrument_appreciate_id to its AssetInfo details. getInstrument returns the same
 * object as getDetails.
 */
package app.portfolio4;

import app.portfolio3.AssetInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class InstrumentMapping implements Serializable {
    @SerializedName("instrument_appreciate_id")
    private String instrument_appreciate_id;

    @SerializedName("details")
    private AssetInfo details;

    public InstrumentMapping() {
        // Default constructor
    }

    public AssetInfo getDetails() {
        return details;
    }
    
    public String getInstrumentAppreciateId() {
        return instrument_appreciate_id;
    }

    public AssetInfo getInstrument() {
        return details;
    }
}
