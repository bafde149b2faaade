package app.portfolio;

import java.io.Serializable;
import java.util.List;

/**
 * Only id, name and the composition list are exposed through getters.
 */
public final class Portfolio implements Serializable {
    @ri.c_2("id")
    private String id;
    @ri.c_2("risk_id")
    private String riskId;
    @ri.c_2("name")
    private String name;
    @ri.c_2("description")
    private String description;
    @ri.c_2("composition")
    private String composition;
    @ri.c_2("volatility")
    private int volatility;
    @ri.c_2("expected_return")
    private String expectedReturn;
    @ri.c_2("portfolio_version")
    private String portfolioVersion;
    /**
     * Starts as null rather than an empty list, so getPortfolioComposition can return null;
     * callers must check before iterating.
     */
    @ri.c_2("portfolio_composition")
    private List<PortfolioComposition> portfolioComposition = null;
    @ri.c_2("tags")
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
