/*
 * Portfolio payload with an id, a name, an order value and a list of PortfolioInstrument entries
 * under "portfolio". Only the name and the list have setters, so portfolioId and orderValue stay
 * null unless deserialized.
 */
package portfolio;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PortfolioInfo {

    @SerializedName("portfolio_id")
    private String portfolioId;

    @SerializedName("name")
    private String name;

    @SerializedName("order_value")
    private String orderValue;

    @SerializedName("portfolio")
    private List<PortfolioInstrument> portfolio;

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPortfolio(ArrayList portfolio) {
        this.portfolio = portfolio;
    }
}
