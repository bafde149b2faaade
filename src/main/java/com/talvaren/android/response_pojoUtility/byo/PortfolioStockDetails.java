/*
 * Mutable holder for one stock row: ten string fields, each with a plain getter and setter. The
 * only constructor is the default one, so every field stays null until its setter runs. The class
 * carries no serialization annotations. Prices, quantities and amounts are all kept as text.
 */
package com.talvaren.android.response_pojoUtility.byo;

public final class PortfolioStockDetails {


    private String portfolioItemImage;
    private String portfolioCompanyName;
    /**
     * The price change is a string rather than a number, so any comparison or sign check must
     * parse it first.
     */
    private String portfolioStockPriceChange;
    /**
     * The estimated quantity is a string, so callers must parse it before computing with it. It is
     * null if its setter was never called.
     */
    private String portfolioEstimateQuantity;
    private String portfolioStockName;
    private String portfolioStockPurchaseAmount;
    private String portfolioCurrentStockAmount;
    private String tagDescription;
    /**
     * ricSymbol and instrumentAppreciateId are set independently, and nothing here checks one
     * against the other.
     */
    private String ricSymbol;
    private String instrumentAppreciateId;


    public final String getInstrumentAppreciateId() {
        return instrumentAppreciateId;
    }

    public final String getPortfolioCompanyName() {
        return portfolioCompanyName;
    }

    public final String getPortfolioCurrentStockAmount() {
        return portfolioCurrentStockAmount;
    }

    public final String getPortfolioEstimateQuantity() {
        return portfolioEstimateQuantity;
    }

    public final String getPortfolioItemImage() {
        return portfolioItemImage;
    }

    public final String getPortfolioStockName() {
        return portfolioStockName;
    }

    public final String getPortfolioStockPriceChange() {
        return portfolioStockPriceChange;
    }

    public final String getPortfolioStockPurchaseAmount() {
        return portfolioStockPurchaseAmount;
    }

    public final String getRicSymbol() {
        return ricSymbol;
    }

    public final String getTagDescription() {
        return tagDescription;
    }

    /**
     * Each setter stores the value as given, with no trimming, validation or null check.
     */
    public final void setInstrumentAppreciateId(String instrumentAppreciateId) {
        this.instrumentAppreciateId = instrumentAppreciateId;
    }

    public final void setPortfolioCompanyName(String portfolioCompanyName) {
        this.portfolioCompanyName = portfolioCompanyName;
    }

    public final void setPortfolioCurrentStockAmount(String portfolioCurrentStockAmount) {
        this.portfolioCurrentStockAmount = portfolioCurrentStockAmount;
    }

    public final void setPortfolioEstimateQuantity(String portfolioEstimateQuantity) {
        this.portfolioEstimateQuantity = portfolioEstimateQuantity;
    }

    public final void setPortfolioItemImage(String portfolioItemImage) {
        this.portfolioItemImage = portfolioItemImage;
    }

    public final void setPortfolioStockName(String portfolioStockName) {
        this.portfolioStockName = portfolioStockName;
    }

    public final void setPortfolioStockPriceChange(String portfolioStockPriceChange) {
        this.portfolioStockPriceChange = portfolioStockPriceChange;
    }

    public final void setPortfolioStockPurchaseAmount(String portfolioStockPurchaseAmount) {
        this.portfolioStockPurchaseAmount = portfolioStockPurchaseAmount;
    }

    public final void setRicSymbol(String ricSymbol) {
        this.ricSymbol = ricSymbol;
    }

    public final void setTagDescription(String tagDescription) {
        this.tagDescription = tagDescription;
    }
}
