package app.investing;

import java.util.List;
import ri.c_2;

/**
 * Portfolio returned by ApiResponse.getData(). The average return is a boxed Double, so check it
 * for null before unboxing.
 */
public final class PortfolioData {
    @c_2("id") private String id;
    @c_2("name") private String name;
    @c_2("portfolio_type") private String portfolioType;
    @c_2("description") private String description;
    @c_2("risk") private RiskProfile risk;
    @c_2("average_return") private Double average_return;
    @c_2("volatility") private String volatility;
    @c_2("portfolio_composition") private List<PortfolioComposition> portfolioComposition;
    @c_2("composition") private Double composition;
    @c_2("tags") private List<Object> tags;

    public String getName() {
        return name;
    }

    public List<PortfolioComposition> getPortfolioComposition() { return portfolioComposition; }

    public Double getAverageReturn() {
        return average_return;
    }
}
