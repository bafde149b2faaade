/*
 * Holds one company statistic as three mutable strings: a title, a price and a type. The default
 * constructor leaves all three null, so callers fill them through the setters. The values stay raw
 * text, with no parsing or checks.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

public final class CompanyStatistics {

    private String companyStatisticsPrice, companyStatisticsTitle, companyStatisticsType;

    public final String getCompanyStatisticsPrice() {
        return companyStatisticsPrice;
    }

    public final String getCompanyStatisticsTitle() {
        return companyStatisticsTitle;
    }

    public final String getCompanyStatisticsType() {
        return companyStatisticsType;
    }

    public final void setCompanyStatisticsPrice(String companyStatisticsPrice) {
        this.companyStatisticsPrice = companyStatisticsPrice;
    }

    public final void setCompanyStatisticsTitle(String companyStatisticsTitle) {
        this.companyStatisticsTitle = companyStatisticsTitle;
    }

    public final void setCompanyStatisticsType(String companyStatisticsType) {
        this.companyStatisticsType = companyStatisticsType;
    }
}
