package app.investing;

import java.util.List;
import ri.c_2;

/**
 * Fund reached through PortfolioComposition.getFundObjects(). getFundCompositions returns the
 * stored list itself, so changes to it show up here.
 */
public final class FundDetails {
    @c_2("id") private String id;
    @c_2("name") private String name;
    @c_2("fund_type") private String fundType;
    @c_2("numeric_risk_value") private String numericRiskValue;
    @c_2("risk_classfication") private String riskClassfication;
    @c_2("description") private String description;
    @c_2("fund_compositions") private List<FundComposition> fundCompositions;

    public List<FundComposition> getFundCompositions() {
        return fundCompositions;
    }

    public String getName() {
        return name;
    }
}
