/*
 * Gson data model for one content post: each private field is bound to a JSON key by its
 * SerializedName annotation and filled on parsing, and the getters only hand the stored values
 * back. Nothing here converts a field, so dates and tags stay raw strings, and a key missing from
 * the JSON leaves its field null, or false for the boolean. Three extra getters read the same
 * fields as others under different names.
 */
package app.content.model;

import com.google.gson.annotations.SerializedName;

public final class ContentItem {
    @SerializedName("category")
    private String category;

    /**
     * The field name repeats the JSON key spelling, but the annotation, not the field name, sets
     * the key, so renaming the field is harmless.
     */
    @SerializedName("author_designation")
    private String author_designation;
    @SerializedName("author_image_url")
    private String author_image_url;

    @SerializedName("content_type")
    private String contentType;

    @SerializedName("is_published")
    private boolean isPublished;

    @SerializedName("post_body")
    private String postBody;

    @SerializedName("short_description")
    private String shortDescription;

    @SerializedName("created_date")
    private String createdDate;
    @SerializedName("cta_action")
    private String ctaAction;
    @SerializedName("cta_text")
    private String ctaText;
    @SerializedName("external_link")
    private String externalLink;
    @SerializedName("header_text")
    private String headerText;
    @SerializedName("image")
    private String image;
    @SerializedName("post_id")
    private String postId;
    @SerializedName("tags")
    private String tags;
    @SerializedName("updated_date")
    private String updatedDate;

    @SerializedName("author")
    private String author;


    public final String getAuthor() {
        return this.author;
    }

    public final String getAuthorDesignation() {
        return this.author_designation;
    }

    public final String getAuthorImageUrl() {
        return this.author_image_url;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getCreatedDate() {
        return this.createdDate;
    }

    public final String getCtaAction() {
        return this.ctaAction;
    }

    public final String getCtaText() {
        return this.ctaText;
    }

    public final String getExternalLink() {
        return this.externalLink;
    }

    public final String getHeaderText() {
        return this.headerText;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getPostBody() {
        return this.postBody;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final String getShortDescription() {
        return this.shortDescription;
    }

    public final String getUpdatedDate() {
        return this.updatedDate;
    }

    /**
     * Same value as getHeaderText, so a post without header_text has a null title.
     */
    public final String getTitle() {
        return headerText;
    }

    public final String getDescription() {
        return shortDescription;
    }

    /**
     * Reads postId as getPostId does; the id stays a string and is never parsed to a number.
     */
    public final String getId() {
        return postId;
    }

    /**
     * Gson binds by annotation, so this field sitting after the getters is filled like the rest.
     */
    @SerializedName("slug")
    private String slug;

    public final String getSlug() {
        return slug;
    }
}
