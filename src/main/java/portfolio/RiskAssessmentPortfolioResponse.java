package portfolio;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The risk-assessment portfolios, one per risk profile, in the order the pager shows them.
 */
public class RiskAssessmentPortfolioResponse {

    @SerializedName("success")
    private boolean success;

    @SerializedName("portfolios")
    private List<PortfolioItem> portfolios;

    public final boolean isSuccess() {
        return success;
    }

    public final List<PortfolioItem> getPortfolios() {
        return portfolios;
    }

    public final List<PortfolioItem> getPortfolioData() {
        return portfolios;
    }
}
