/*
 * Maps one article reply through Gson: a status flag, type and message wrapped around a data block
 * with the article's text, HTML, title, image URL and version-creation time.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;

public final class ArticleResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ArticleData data;

    public final ArticleResponse.ArticleData getData() { return this.data; }
    /**
     * Reads false when "status" is missing, because Gson leaves an absent boolean at its default.
     */
    public final boolean getStatus() { return this.status; }

    public static final class ArticleData {

        @SerializedName("text")
        private String text;

        @SerializedName("html")
        private String html;

        @SerializedName("title")
        private String title;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("versionCreated")
        private String versionCreated;

        /**
         * Kept as the raw string from the reply; nothing here parses it into a time.
         */
        public final String getVersionCreated() { return this.versionCreated; }
        public final String getImageUrl() { return this.imageUrl; }
        public final String getTitle() { return this.title; }
        public final String getHtml() { return this.html; }
    }
}
