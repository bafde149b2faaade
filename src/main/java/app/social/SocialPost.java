package app.social;

import ri.c_2;

public final class SocialPost {

    @c_2("channel_provider")
    private String channelProvider;

    @c_2("profile_picture_dynamic")
    private String fbProfilePhoto;

    @c_2("first_name")
    private String firstName;

    @c_2("last_name")
    private String lastName;

    @c_2("post_content")
    private PortfolioContent postContent;

    @c_2("post_type")
    private String postType;

    @c_2("timestamp")
    private String timestamp;

    /**
     * version is 0 when unset and has no getter.
     */
    @c_2("version")
    private int version;

    public final PortfolioContent getPostContent() {
        return this.postContent;
    }

    public final String getPostType() {
        return this.postType;
    }

    /**
     * Returned as the raw String, with no parsing or time zone handling.
     */
    public final String getTimestamp() {
        return this.timestamp;
    }
}
