/*
 * Holds one holdings group filled in code through setters rather than parsed: a title, a total
 * invested amount, a chart percentage, a line colour and a list of rows. Each row keeps name,
 * quantity, percentage, amount and currency code as text. Several setters are second names that
 * write the same field, so whichever of a pair runs last decides what the getter returns.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;

public final class HoldingsChart {
    public final double getTotalInvestedAmount() { return totalInvestedAmount; }

    public final float getGraphPercentage() { return graphPercentage; }

    public final int getLineColor() { return lineColor; }

    public final ArrayList<HoldingItem> getHoldingsItems() { return holdingsItems; }

    public final String getHoldingsTitle() { return holdingsTitle; }

    /**
     * A double, so fractional totals are kept; it reads 0.0 until set.
     */
    private double totalInvestedAmount;
    private float graphPercentage;
    private int lineColor;
    /**
     * Stored as passed with no copy, so later changes to the caller's list show through
     * getHoldingsItems.
     */
    private ArrayList<HoldingItem> holdingsItems;
    private String holdingsTitle;

    public final void setTotalInvestedAmount(double totalInvestedAmount) { this.totalInvestedAmount = totalInvestedAmount; }

    public final void setGraphPercentage(float graphPercentage) { this.graphPercentage = graphPercentage; }

    public final void setLineColor(int lineColor) { this.lineColor = lineColor; }

    public final void setHoldingsItems(ArrayList<HoldingItem> holdingsItems) { this.holdingsItems = holdingsItems; }

    /**
     * Example: setHoldingsTitle("A") followed by setInstrumentTag("B") leaves getHoldingsTitle()
     * returning "B".
     */
    public final void setHoldingsTitle(String holdingsTitle) { this.holdingsTitle = holdingsTitle; }

    /** Same as setHoldingsTitle; the withdraw screen titles a group by its instrument tag. */
    public final void setInstrumentTag(String instrumentTag) { this.holdingsTitle = instrumentTag; }

    public static final class HoldingItem {
        private String amount;
        /**
         * Has a setter but no getter, so a value written here cannot be read back from outside the
         * row.
         */
        private String fullname;
        private String qty;
        private String percentage;
        private String name;

        public final String getAmount() { return amount; }

        public final String getName() { return name; }

        public final String getPercentage() { return percentage; }

        public final String getQty() { return qty; }

        public final void setAmount(String amount) { this.amount = amount; }

        public final void setFullname(String fullname) { this.fullname = fullname; }

        public final void setName(String name) { this.name = name; }

        public final void setPercentage(String percentage) { this.percentage = percentage; }

        public final void setQty(String qty) { this.qty = qty; }

        /** The withdraw screen's names for the same row values. */
        public final void setSymbol(String symbol) { this.name = symbol; }

        /**
         * Writes qty, so setQty and setQuantity overwrite each other.
         */
        public final void setQuantity(String quantity) { this.qty = quantity; }

        /**
         * Writes percentage, the same field setPercentage writes.
         */
        public final void setPerformance(String performance) { this.percentage = performance; }

        private String currencyCode;

        public final String getCurrencyCode() { return currencyCode; }

        public final void setCurrencyCode(String currencyCode) { this.currencyCode = currencyCode; }
    }
}
