package earnings;

public class EarningsResponse {
}
