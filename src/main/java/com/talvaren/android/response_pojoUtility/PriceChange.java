/*
 * Holds a percentage-change text and a price, both fixed at construction since nothing reassigns
 * them.
 */
package com.talvaren.android.response_pojoUtility;

public final class PriceChange {
    private String pricePercentage;
    private double stockPrice;

    /**
     * The percentage is stored as the caller's string and is not computed from stockPrice; the two
     * are independent inputs.
     */
    public PriceChange(String pricePercentage, double stockPrice) {
        this.pricePercentage = pricePercentage;
        this.stockPrice = stockPrice;
    }

    public final String getPricePercentage() {
        return pricePercentage;
    }

    public final double getStockPrice() {
        return stockPrice;
    }

    /**
     * Each String getter in this class returns pricePercentage and each double getter returns
     * stockPrice, so every alias gives the same value as its counterpart.
     */
    public String getChangeText() {
        return pricePercentage;
    }

    public double getPriceUsd() {
        return stockPrice;
    }

    public final double getCurrentPrice() {
        return stockPrice;
    }

    public final double getPrice() {
        return stockPrice;
    }

    public final String getChangePercent() {
        return pricePercentage;
    }

    public final String getChangePercentage() {
        return pricePercentage;
    }

    public final String getChange() {
        return pricePercentage;
    }

    public final double getFinalPrice() {
        return stockPrice;
    }

    public final String getPercentage() {
        return pricePercentage;
    }

    /** Same as getPricePercentage, under the name the goal allocation sheet uses. */
    public final String getPercentChange() {
        return getPricePercentage();
    }
}
