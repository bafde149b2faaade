/*
 * One entry in a social feed page, holding author names, provider, post type, timestamp, version
 * and a nested PortfolioContent body.
 */
package app.social;

import com.google.gson.annotations.SerializedName;

public final class SocialPost {

    @SerializedName("channel_provider")
    private String channelProvider;

    /**
     * The key profile_picture_dynamic, not the field name, decides what Gson reads into
     * fbProfilePhoto, so the field can be renamed freely but the key string cannot.
     */
    @SerializedName("profile_picture_dynamic")
    private String fbProfilePhoto;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("post_content")
    private PortfolioContent postContent;

    @SerializedName("post_type")
    private String postType;

    @SerializedName("timestamp")
    private String timestamp;

    @SerializedName("version")
    private int version;

    public final PortfolioContent getPostContent() {
        return this.postContent;
    }

    public final String getPostType() {
        return this.postType;
    }

    public final String getTimestamp() {
        return this.timestamp;
    }
}
