/*
 * Request body that holds only a portfolio id, sent under the key portfolio_id.
 */
package app.investing;

import com.google.gson.annotations.SerializedName;

public final class PortfolioIdRequest {
    @SerializedName("portfolio_id") private String portfolioId;

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }
}
