package blog;

import com.google.gson.annotations.SerializedName;

public final class BlogPost {

    /** Title of the blog. */
    @SerializedName("header_text")
    private String headerText;

    /** Post image. */
    @SerializedName("image")
    private String image;

    /** Full article body. */
    @SerializedName("post_body")
    private String postBody;

    /** Brief summary or introduction of the post. */
    @SerializedName("short_description")
    private String shortDescription;

    /** External link of the post. */
    @SerializedName("external_link")
    private String externalLink;

    /** Display name of the author. */
    @SerializedName("author")
    private String author;

    /** Author image URL. */
    @SerializedName("author_image_url")
    private String authorImageUrl;

    /** Content category. */
    @SerializedName("category")
    private String category;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("author_designation")
    private String authorDesignation;

    /**
     * Dates stay raw strings; no format is parsed or checked here.
     */
    @SerializedName("created_date")
    private String createdDate;

    /**
     * Primitive, so a post without is_published reads as unpublished.
     */
    @SerializedName("is_published")
    private boolean isPublished;

    @SerializedName("post_id")
    private String postId;

    /**
     * Tags arrive as one string, not a list.
     */
    @SerializedName("tags")
    private String tags;

    @SerializedName("updated_date")
    private String updatedDate;

    /**
     * Getters cover only date, title, image and body; the other fields are parsed but not read
     * here.
     */
    public final String getCreatedDate() {
        return createdDate;
    }

    public final String getHeaderText() {
        return headerText;
    }

    public final String getImage() {
        return image;
    }

    public final String getPostBody() {
        return postBody;
    }
}
