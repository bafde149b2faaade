/*
 * Holds the fee lines and their total. getFees returns the list itself, so changes made by a
 * caller affect this object.
 */
package app.remit.fee;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public final class FeeList implements Serializable {

    @SerializedName("fees")
    private ArrayList<FeeItem> fees;

    @SerializedName("total_fee")
    private TotalFee totalFee;

    public ArrayList<FeeItem> getFees() {
        return fees;
    }

    public TotalFee getTotalFee() {
        return totalFee;
    }

}
