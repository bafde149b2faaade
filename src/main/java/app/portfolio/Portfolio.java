package app.portfolio;

import java.io.Serializable;
import java.util.List;
import com.google.gson.annotations.SerializedName;

/**
 * Only id, name and the composition list are exposed through getters.
 */
public final class Portfolio implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("risk_id")
    private String riskId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("composition")
    private String composition;
    @SerializedName("volatility")
    private int volatility;
    @SerializedName("expected_return")
    private String expectedReturn;
    @SerializedName("portfolio_version")
    private String portfolioVersion;
    /**
     * Starts as null rather than an empty list, so getPortfolioComposition can return null;
     * callers must check before iterating.
     */
    @SerializedName("portfolio_composition")
    private List<PortfolioComposition> portfolioComposition = null;
    @SerializedName("tags")
    private List<Object> tags = null;

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final List<PortfolioComposition> getPortfolioComposition() {
        return portfolioComposition;
    }
}
