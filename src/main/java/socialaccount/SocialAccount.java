/*
 * Holds ten private fields with no accessors or annotations; with default Gson naming, each JSON
 * key would have to match its camelCase field name exactly.
 */
package socialaccount;

public final class SocialAccount {

    private int id;

    private String userUuid;

    private String channelProvider;

    private String userSocialId;

    private String accountStatus;

    private String socialAppTokenStatus;

    private String longLivedToken;

    private int longLivedTokenExpiresInInitial;

    private String createdAt;

    private String updatedAt;
}
