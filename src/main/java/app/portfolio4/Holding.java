package app.portfolio4;

import ri.c_2;

import java.io.Serializable;

/**
 * All amounts are primitive doubles, so an unset value reads as 0.0, never null. invested and
 * invested_inr are separate amounts.
 */
public final class Holding implements Serializable {
    @c_2("instrument_appreciate_id")
    private String instrument_appreciate_id;

    @c_2("symbol")
    private String symbol;

    @c_2("invested")
    private double invested;

    @c_2("invested_inr")
    private double invested_inr;

    @c_2("quantity")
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
}
