/*
 * Gson and Serializable model of a value with a unit string; only the Double value has a getter.
 */
package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Amount implements Serializable {

    @SerializedName("uom")
    @Expose
    private String uom;
    @SerializedName("value")
    @Expose
    private Double value;

    public Double getValue() {
        return value;
    }
}
