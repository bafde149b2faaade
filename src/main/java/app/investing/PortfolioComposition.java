package app.investing;

import ri.c_2;

/**
 * Links a portfolio to one fund. Unlike FundComposition, compositionPercent here is a boxed Double
 * that may be null.
 */
public final class PortfolioComposition {
    @c_2("id") private String id;
    @c_2("portfolio") private String portfolio;
    @c_2("fund") private String fund;
    @c_2("composition_percent") private Double compositionPercent;
    @c_2("absolute_drift_max") private String absoluteDriftMax;
    @c_2("fund_objects") private FundDetails fundObjects;

    public FundDetails getFundObjects() {
        return fundObjects;
    }
}
