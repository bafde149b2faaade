/*
 * Serializable Gson model of a portfolio's makeup: its list of allocations by tag, its bonds,
 * stocks and gold shares, volatility, average return, description and portfolio type. Fields come
 * from the server keys or from setters, and two alias setters write the same fields as
 * setAverageReturn and setVolatility. Numbers are boxed, so any of them can be null.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import com.google.gson.annotations.SerializedName;

public class RiskPortfolio implements Serializable {


    @SerializedName("asset_allocation")
    private List<TagAllocation> asset_allocation ;

    @SerializedName("name")
    private String name ;

    /**
     * Boxed, so volatility and the asset shares are null rather than zero when the server omits
     * them.
     */
    @SerializedName("volatility")
    private Double volatility ;

    /**
     * Bonds, stocks and gold have getters but no setters, so only Gson sets them.
     */
    @SerializedName("bonds")
    private Double bonds ;


    @SerializedName("stocks")
    private Double stocks ;

    @SerializedName("gold")
    private Double gold ;

    @SerializedName("average_return")
    private Double  average_return;


    public List<TagAllocation> getAssetAllocation() {
        return asset_allocation;
    }

    public String getName() {
        return name;
    }

    public Double getVolatility() {
        return volatility;
    }

    public Double getBonds() {
        return bonds;
    }

    public Double getStocks() {
        return stocks;
    }

    public Double getGold() {
        return gold;
    }

    public Double getAverageReturn() {
        return average_return;
    }

    /**
     * Takes a raw ArrayList and stores it as the List of TagAllocation without checking its
     * contents; callers must pass only TagAllocation items, or a wrong one fails with
     * ClassCastException where an item is read.
     */
    public void setAssetAllocation(ArrayList assetAllocation) {
        this.asset_allocation = assetAllocation;
    }

    public void setAverageReturn(Double averageReturn) {
        this.average_return = averageReturn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVolatility(Double volatility) {
        this.volatility = volatility;
    }

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Same field as setAverageReturn. */
    public void setAvgReturn(Double avgReturn) {
        this.average_return = avgReturn;
    }

    /** Same field as setVolatility. */
    public void setVolatilityRisk(Double volatilityRisk) {
        this.volatility = volatilityRisk;
    }

    /**
     * Set by Gson or setPortfolioType but never read back here.
     */
    @SerializedName("portfolio_type")
    private String portfolioType;

    public void setPortfolioType(String portfolioType) {
        this.portfolioType = portfolioType;
    }
}
