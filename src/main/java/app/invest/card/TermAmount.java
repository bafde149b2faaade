/*
 * Same shape as Amount, with a unit string and a Double value, and held as the ti entry of
 * CardContent.
 */
package app.invest.card;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TermAmount implements Serializable {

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
