package app.investing;

import ri.c_2;

/**
 * Carries one portfolio id, which stays null until setPortfolioId is called.
 */
public final class PortfolioIdRequest {
    @c_2("portfolio_id") private String portfolioId;

    public void setPortfolioId(String portfolioId) {
        this.portfolioId = portfolioId;
    }
}
