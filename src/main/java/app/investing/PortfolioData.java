/*
 * The payload of ApiResponse, describing a portfolio: name, type, risk profile, return and
 * volatility figures, and its list of fund compositions. getPortfolios and getPortfolioComposition
 * both return that list, and each entry leads on to FundDetails, then FundComposition and
 * AssetDetails.
 */
package app.investing;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class PortfolioData {
    @SerializedName("id") private String id;
    @SerializedName("name") private String name;
    @SerializedName("portfolio_type") private String portfolioType;
    @SerializedName("description") private String description;
    @SerializedName("risk") private RiskProfile risk;
    /**
     * Boxed, so getAverageReturn yields null when the JSON omits average_return.
     */
    @SerializedName("average_return") private Double average_return;
    @SerializedName("volatility") private String volatility;
    @SerializedName("portfolio_composition") private List<PortfolioComposition> portfolioComposition;
    @SerializedName("composition") private Double composition;
    @SerializedName("tags") private List<Object> tags;

    public String getName() {
        return name;
    }

    public List<PortfolioComposition> getPortfolios() { return portfolioComposition; }
    public List<PortfolioComposition> getPortfolioComposition() { return portfolioComposition; }

    public Double getAverageReturn() {
        return average_return;
    }
}
