package portfolio;

public class RiskAssessmentPortfolioResponse {
}
