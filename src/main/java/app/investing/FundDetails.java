/*
 * A fund as Gson parses it: its name, type, risk fields and the list of asset compositions it
 * holds. getCompositions, getFunds and getFundCompositions all return that same list, which stays
 * null when the JSON omits it.
 */
package app.investing;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class FundDetails {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("fund_type") private String fundType;
    /**
     * The numeric risk arrives as a string and is kept unparsed.
     */
    @SerializedName("numeric_risk_value") private String numericRiskValue;
    @SerializedName("risk_classfication") private String riskClassfication;
    @SerializedName("description") private String description;
    @SerializedName("fund_compositions") private List<FundComposition> fundCompositions;

    public List<FundComposition> getCompositions() {
        return getFundCompositions();
    }

    public List<FundComposition> getFunds() {
        return getFundCompositions();
    }

    public List<FundComposition> getFundCompositions() {
        return fundCompositions;
    }

    public String getName() {
        return name;
    }
}
