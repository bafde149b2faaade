/*
 * Holds the portfolio, risk and portfolio_version strings, which Gson maps from those JSON keys.
 * getPortfolioId and getRiskId are aliases that return the same values as getPortfolio and
 * getRisk.
 */
package com.talvaren.android.response_pojoUtility.byo;

import com.google.gson.annotations.SerializedName;

public final class PortfolioInfo {

    @SerializedName("portfolio")
    private String portfolio;
    @SerializedName("risk")
    private String risk;
    @SerializedName("portfolio_version")
    private String portfolioVersion;


    public final String getPortfolio() {
        return portfolio;
    }

    /** The id of the portfolio just created. */
    public final String getPortfolioId() {
        return getPortfolio();
    }

    /**
     * Delegates to getRisk, so both methods always return the same string.
     */
    public final String getRiskId() {
        return getRisk();
    }

    public final String getPortfolioVersion() {
        return portfolioVersion;
    }

    public final String getRisk() {
        return risk;
    }
}
