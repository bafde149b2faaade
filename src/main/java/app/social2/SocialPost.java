/*
 * Gson model for one feed post, carrying author names and picture, channel provider, post type,
 * timestamp and a nested PostContent that holds the post's body.
 */
package app.social2;

import com.google.gson.annotations.SerializedName;

public final class SocialPost {

    @SerializedName("channel_provider")
    private String channelProvider;

    /**
     * Filled from profile_picture_dynamic, whatever the field's name says; getFbProfilePhoto
     * returns that value.
     */
    @SerializedName("profile_picture_dynamic")
    private String fbProfilePhoto;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("post_content")
    private PostContent postContent;

    @SerializedName("post_type")
    private String postType;

    @SerializedName("timestamp")
    private String timestamp;
    /**
     * version is read as an int, 0 when the key is absent, but has no getter.
     */
    @SerializedName("version")
    private int version;

    public String getChannelProvider() {
        return channelProvider;
    }

    public String getFbProfilePhoto() {
        return fbProfilePhoto;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public PostContent getPostContent() {
        return postContent;
    }

    public String getPostType() {
        return postType;
    }

    /**
     * The timestamp is handed back as the raw string from the JSON, with no parsing.
     */
    public String getTimestamp() {
        return timestamp;
    }
}
