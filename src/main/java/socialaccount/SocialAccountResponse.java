package socialaccount;

/**
 * Pairs a string status and message with one SocialAccount.
 */
public final class SocialAccountResponse {

    private String status;

    private String message;

    private SocialAccount data;
}
