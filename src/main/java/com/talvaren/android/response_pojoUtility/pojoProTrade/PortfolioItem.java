/*
 * Holds one portfolio holding for display: text fields from the response (titles, prices,
 * quantities, Ric symbols, status strings), numeric amounts as doubles, chart drawable ids, a
 * graph percentage and a list of InvestAmount entries. An instance starts empty, with only
 * instrumentStatus preset to "ACTIVE", and is then filled field by field through setters. Getters
 * return exactly what was stored, with no conversion between the string and numeric forms. Nothing
 * here validates or computes, so keeping pairs such as portfolioPrice and instrumentPrice
 * consistent is up to the caller.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

import com.talvaren.android.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public final class PortfolioItem {

    /**
     * Display values are kept as strings as received; any parsing or formatting happens at the
     * callers.
     */
    private String basketName, instrumentStatus, marketStatus, portfolioAppreciateId, portfolioAssetType, portfolioMarketPercentage, portfolioPrice, portfolioQuantity, portfolioRic,
            portfolioRicSymbol, portfolioStockDescription, portfolioStockImage, portfolioTagDescription, portfolioTitle, streamingRic, type, portfolioId;
    /**
     * Stored by reference: setProHoldingItem keeps the caller's list, so later changes to that
     * list show through getProHoldingItem.
     */
    private ArrayList<InvestAmount> proHoldingItem;
    /**
     * Amounts are held as doubles that stay 0.0 until set, so reading back 0 cannot tell an unset
     * amount from a real zero.
     */
    private double inrInvestedAmount, instrumentPrice, portfolioQuantityTotal, totalInvestedAmount;
    /**
     * Drawable resource ids, 0 until set; only useDefaultPortfolioChartImage assigns
     * imagePortfolioChart.
     */
    private int imagePortfolioChart, rectangleImage;
    private float graphPercentage;
    private BigDecimal portfolioQuantityTotalBasket;
    /**
     * Both flags are false by default.
     */
    private boolean isQuantityOnHold,fractionEnabled;

    /**
     * Only instrumentStatus gets a value, "ACTIVE", so an item that never receives
     * setInstrumentStatus reports itself active; every other field keeps its Java default (null, 0
     * or false).
     */
    public PortfolioItem() {
        instrumentStatus="ACTIVE";
    }

    public final void setGraphPercentage(float graphPercentage) {
        this.graphPercentage = graphPercentage;
    }

    /**
     * Points the chart image at one fixed drawable; no setter takes an arbitrary id, so this is
     * the only way to make getImagePortfolioChart return something other than 0.
     */
    public final void useDefaultPortfolioChartImage() {
        this.imagePortfolioChart = R.drawable.ic_pro_portfolio_chart_one;
    }

    public final void setInrInvestedAmount(double inrInvestedAmount) {
        this.inrInvestedAmount = inrInvestedAmount;
    }

    public final void setInstrumentPrice(double instrumentPrice) {
        this.instrumentPrice = instrumentPrice;
    }

    /**
     * Overwrites the "ACTIVE" default; passing null makes getInstrumentStatus return null.
     */
    public final void setInstrumentStatus(String instrumentStatus) {
        this.instrumentStatus = instrumentStatus;
    }

    public final void setMarketStatus(String marketStatus) {
        this.marketStatus = marketStatus;
    }

    public final void setPortfolioAppreciateId(String portfolioAppreciateId) {
        this.portfolioAppreciateId = portfolioAppreciateId;
    }

    public final void setPortfolioAssetType(String portfolioAssetType) {
        this.portfolioAssetType = portfolioAssetType;
    }

    public final void setPortfolioMarketPercentage(String portfolioMarketPercentage) {
        this.portfolioMarketPercentage = portfolioMarketPercentage;
    }

    public final void setPortfolioPrice(String portfolioPrice) {
        this.portfolioPrice = portfolioPrice;
    }

    public final void setPortfolioQuantity(String portfolioQuantity) {
        this.portfolioQuantity = portfolioQuantity;
    }

    /**
     * Numeric total, kept separate from the string portfolioQuantity; the two are stored
     * independently, so a caller that reads both must set both.
     */
    public final void setPortfolioQuantityTotal(double portfolioQuantityTotal) {
        this.portfolioQuantityTotal = portfolioQuantityTotal;
    }

    public final void setPortfolioRic(String portfolioRic) {
        this.portfolioRic = portfolioRic;
    }

    public final void setPortfolioRicSymbol(String portfolioRicSymbol) {
        this.portfolioRicSymbol = portfolioRicSymbol;
    }

    public final void setPortfolioStockDescription(String portfolioStockDescription) {
        this.portfolioStockDescription = portfolioStockDescription;
    }

    public final void setPortfolioStockImage(String portfolioStockImage) {
        this.portfolioStockImage = portfolioStockImage;
    }

    public final void setPortfolioTagDescription(String portfolioTagDescription) {
        this.portfolioTagDescription = portfolioTagDescription;
    }

    public final void setPortfolioTitle(String portfolioTitle) {
        this.portfolioTitle = portfolioTitle;
    }

    public final void setProHoldingItem(ArrayList<InvestAmount> proHoldingItem) {
        this.proHoldingItem = proHoldingItem;
    }

    public final void setQuantityOnHold(boolean b) {
        this.isQuantityOnHold = b;
    }

    public final void setRectangleImage(int rectangleImage) {
        this.rectangleImage = rectangleImage;
    }

    public final void setStreamingRic(String streamingRic) {
        this.streamingRic = streamingRic;
    }

    public final void setTotalInvestedAmount(double totalInvestedAmount) {
        this.totalInvestedAmount = totalInvestedAmount;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getBasketName() {
        return this.basketName;
    }

    /**
     * Returns the float exactly as stored by setGraphPercentage, with no scaling applied, and 0
     * until it is set.
     */
    public final float getGraphPercentage() {
        return this.graphPercentage;
    }

    public final int getImagePortfolioChart() {
        return this.imagePortfolioChart;
    }

    public final double getInstrumentPrice() {
        return this.instrumentPrice;
    }

    public final String getInstrumentStatus() {
        return this.instrumentStatus;
    }

    public final String getMarketStatus() {
        return this.marketStatus;
    }

    public final String getPortfolioAppreciateId() {
        return this.portfolioAppreciateId;
    }

    public final String getPortfolioAssetType() {
        return this.portfolioAssetType;
    }

    public final String getPortfolioMarketPercentage() {
        return this.portfolioMarketPercentage;
    }

    public final String getPortfolioPrice() {
        return this.portfolioPrice;
    }

    public final String getPortfolioQuantity() {
        return this.portfolioQuantity;
    }

    public final double getPortfolioQuantityTotal() {
        return this.portfolioQuantityTotal;
    }

    public final BigDecimal getPortfolioQuantityTotalBasket() {
        return this.portfolioQuantityTotalBasket;
    }

    public final String getPortfolioRic() {
        return this.portfolioRic;
    }

    public final String getPortfolioRicSymbol() {
        return this.portfolioRicSymbol;
    }

    public final String getPortfolioStockDescription() {
        return this.portfolioStockDescription;
    }

    public final String getPortfolioStockImage() {
        return this.portfolioStockImage;
    }

    public final String getPortfolioTagDescription() {
        return this.portfolioTagDescription;
    }

    public final String getPortfolioTitle() {
        return this.portfolioTitle;
    }

    public final ArrayList<InvestAmount> getProHoldingItem() {
        return this.proHoldingItem;
    }

    public final int getRectangleImage() {
        return this.rectangleImage;
    }

    public final String getStreamingRic() {
        return this.streamingRic;
    }

    public final double getTotalInvestedAmount() {
        return this.totalInvestedAmount;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean getQuantityOnHold() {
        return this.isQuantityOnHold;
    }

    public final void setFractionEnabled(boolean fractionEnabled) {
        this.fractionEnabled = fractionEnabled;
    }


    /**
     * One amount entry in proHoldingItem, holding a single mutable double that starts at 0.0; it
     * is static, so it can be created without a PortfolioItem instance.
     */
    public static final class InvestAmount {

        private double totalInvestAmount;

        public final double getTotalInvestAmount() {
            return this.totalInvestAmount;
        }

        public final void setTotalInvestAmount(double totalInvestAmount) {
            this.totalInvestAmount = totalInvestAmount;
        }
    }

}
