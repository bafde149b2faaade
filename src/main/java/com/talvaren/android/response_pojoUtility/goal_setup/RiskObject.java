/*
 * Serializable model of one risk option that Gson fills from the server or that code builds
 * through setters. It pairs a name and id with the RiskPortfolio found under the portfolio key,
 * plus a portfolio type and a risk category.
 */
package com.talvaren.android.response_pojoUtility.goal_setup;

import java.io.Serializable;
import com.google.gson.annotations.SerializedName;

public class RiskObject implements Serializable {

    @SerializedName("portfolio")
    private RiskPortfolio riskObjectPortfolio;

    /**
     * Defaults to an empty string, so a reply that omits name or id leaves "" rather than null, as
     * long as Gson creates the object through its implicit no-argument constructor.
     */
    @SerializedName("name")
    String name = "";


    @SerializedName("id")
    String id = "";

    public RiskPortfolio getRiskObjectPortfolio(){
        return riskObjectPortfolio;
    }
    public String getName() {
        return name;
    }

    public void setId(String id){
        this.id = id;
    }


    public void setName(String name){
        this.name = name;
    }

    public void setRiskObjectPortfolio(RiskPortfolio riskObjectPortfolio){
        this.riskObjectPortfolio = riskObjectPortfolio;
    }

    @SerializedName("portfolio_type")
    String portfolioType;

    public String getPortfolioType() {
        return portfolioType;
    }

    public void setPortfolioType(String portfolioType) {
        this.portfolioType = portfolioType;
    }




    /**
     * Written by setRiskCategory and by Gson, but no getter reads it back.
     */
    @SerializedName("risk_category")
    String riskCategory;

    public void setRiskCategory(String riskCategory) {
        this.riskCategory = riskCategory;
    }
}
