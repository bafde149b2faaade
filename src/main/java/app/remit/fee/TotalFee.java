/*
 * Gson model of the total fee: visibility, display text, value, USD value, note and currency, with
 * a setter to replace value.
 */
package app.remit.fee;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public final class TotalFee implements Serializable {

    @SerializedName("user_visible")
    private boolean userVisible;

    /**
     * Gson matches the keys Display text and Note exactly, including the space and capital
     * letters.
     */
    @SerializedName("Display text")
    private String displayText;

    @SerializedName("value")
    private double value;

    @SerializedName("value_in_usd")
    private double valueInUsd;

    @SerializedName("Note")
    private String note;

    @SerializedName("currency")
    private String currency;

    public String getDisplayText() {
        return displayText;
    }

    public double getValue() {
        return value;
    }

    public double getValueInUsd() {
        return valueInUsd;
    }

    public void setValue(double value) {
        this.value = value;
    }
}
