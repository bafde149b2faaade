/*
 * One holding inside a GoalGroup, with invested amounts, quantity and symbol. getName and
 * getInvestedAmount are aliases that return symbol and invested.
 */
package app.portfolio4;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Holding implements Serializable {
    @SerializedName("instrument_appreciate_id")
    private String instrument_appreciate_id;

    @SerializedName("symbol")
    private String symbol;

    @SerializedName("invested")
    private double invested;

    /**
     * Held apart from invested; getInvestedAmount returns invested, not this value.
     */
    @SerializedName("invested_inr")
    private double invested_inr;

    /**
     * A double, so fractional quantities such as 0.5 units are kept.
     */
    @SerializedName("quantity")
    private double quantity;

    public Holding() {
        // Default constructor
    }
    
    public double getInvestedInr() {
        return invested_inr;
    }
    
    public double getInvested() {
        return invested;
    }

    public double getQuantity() {
        return quantity;
    }
    
    public String getSymbol() {
        return symbol;
    }

    public String getName() {
        return symbol;
    }

    public double getInvestedAmount() {
        return invested;
    }
}
