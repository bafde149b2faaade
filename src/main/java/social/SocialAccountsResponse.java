package social;

public class SocialAccountsResponse {
}
