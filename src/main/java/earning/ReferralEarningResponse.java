package earning;

public class ReferralEarningResponse {
}
