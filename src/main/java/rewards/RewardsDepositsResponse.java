package rewards;

public class RewardsDepositsResponse {
}
