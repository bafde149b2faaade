/*
 * One slice of an asset allocation: a tag type, its total share and an optional instrument id,
 * filled by Gson or built by code, with a selection flag for the screens.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class TagAllocation implements Serializable {
    @SerializedName("tag_type")
    private String type;

    @SerializedName("total")
    private double total ;

    @SerializedName("instrument_appreciate_id")
    private String instrument_appreciate_id ;


    /**
     * Leaves instrument_appreciate_id null, so getInstrumentAppreciateId returns null for slices
     * built this way.
     */
    public TagAllocation(String type, double total) {
        this.type = type;
        this.total = total;
    }

    /**
     * Unannotated and not transient, so Gson maps it to a key named isSelected; it is false until
     * setSelected runs.
     */
    boolean isSelected;

    /**
     * The parameter order differs from the two-argument constructor: total comes first and type
     * second.
     */
    public TagAllocation(double total, String type, String instrument_appreciate_id) {
        this.type = type;
        this.total = total;
        this.instrument_appreciate_id = instrument_appreciate_id;
    }

    public String getInstrumentAppreciateId() {
        return instrument_appreciate_id;
    }

    public double getTotal() {
        return total;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }
}
