package app.portfolio;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class Fund {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("fund_type")
    private String fundType;

    /**
     * The key reads 'risk_classfication' as written; keep that exact spelling.
     */
    @SerializedName("risk_classfication")
    private String riskClassfication;

    @SerializedName("numeric_risk_value")
    private String numericRiskValue;
    @SerializedName("fund_compositions")
    private List<AssetAllocation> fundCompositions = null;

    public final List<AssetAllocation> getFundCompositions() {
        return fundCompositions;
    }
}
