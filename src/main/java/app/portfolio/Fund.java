package app.portfolio;

import java.util.List;

public final class Fund {
    @ri.c_2("id")
    private String id;
    @ri.c_2("name")
    private String name;
    @ri.c_2("description")
    private String description;
    @ri.c_2("fund_type")
    private String fundType;

    /**
     * The key reads 'risk_classfication' as written; keep that exact spelling.
     */
    @ri.c_2("risk_classfication")
    private String riskClassfication;

    @ri.c_2("numeric_risk_value")
    private String numericRiskValue;
    @ri.c_2("fund_compositions")
    private List<AssetAllocation> fundCompositions = null;

    public final List<AssetAllocation> getFundCompositions() {
        return fundCompositions;
    }
}
