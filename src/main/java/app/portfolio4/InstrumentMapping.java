package app.portfolio4;

import app.portfolio3.AssetInfo;

import ri.c_2;

import java.io.Serializable;

/**
 * Links an instrument id to its AssetInfo. getInstrumentAppreciateId returns the
 * instrument_appreciate_id field.
 */
public final class InstrumentMapping implements Serializable {
    @c_2("instrument_id")
    private String instrument_appreciate_id;

    @c_2("details")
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
}
