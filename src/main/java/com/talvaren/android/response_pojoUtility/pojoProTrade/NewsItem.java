/*
 * Models one item for a multi-layout list of news, research and author cards, with viewType
 * picking the layout from the int constants below. Each constructor fills a different subset of
 * the string fields and fixes viewType to its own layout; fields it skips stay null. Setters let
 * callers change the title, description, image, author details, source, post id and view type
 * afterwards. The class implements Serializable, and every field is a String or an int.
 */
package com.talvaren.android.response_pojoUtility.pojoProTrade;

import java.io.Serializable;

public final class NewsItem implements Serializable {

    /**
     * The layout codes run from 0 to 8, and 5 is used by LayoutStockInfoNewsTab; any two codes
     * that compared equal would make the layouts indistinguishable.
     */
    public static final int LayoutTwoNews = 1;
    public static final int LayoutOneNews = 0;
    public static final int LayoutThreeNews = 2;
    public static final int LayoutFourResearchAndPerspective = 3;
    public static final int LayoutFiveWhyProTrade = 4;
    public static final int LayoutSixWhyFraction = 6;
    public static final int LayoutSevenOurRecommendations = 7;
    public static final int LayoutEightViewAllNews = 8;
    public static final int LayoutStockInfoNewsTab = 5;
    private int viewType;

    private int imgNews;

    private String newsTitle;
    private String newsDescription;
    private String author;
    private String authorUrl;
    private String authorDesignations;
    private String imageUrl;
    private String contentType;
    private String postId;
    private String shortDescription;
    private String externalLink;
    private String researchReportsWatch;
    private String source;

    /**
     * Leaves viewType at 0, which equals LayoutOneNews, and every string null until the setters
     * are called.
     */
    public NewsItem() {

    }

    /**
     * Fixes viewType to LayoutStockInfoNewsTab (5) and sets only the title, description, image and
     * post id. With four Strings and an int, this overload is told apart from the others by its
     * argument count.
     */
    public NewsItem(final String newsTitle, final String newsDescription, final String imageUrl, final String postId, final int layoutType) {
        this.viewType = LayoutStockInfoNewsTab;
        this.newsTitle = newsTitle;
        this.newsDescription = newsDescription;
        this.imageUrl = imageUrl;
        this.postId = postId;
    }

    /**
     * Fixes viewType to LayoutFourResearchAndPerspective (3); the showType argument is kept in
     * contentType and returned by getContentType.
     */
    public NewsItem(final String newsTitle, final String imageUrl, final String author, final String showType, final String postId, final String externalLink, final String shortDescription, final int layoutItemResearchAndPerspective) {
        this.viewType = LayoutFourResearchAndPerspective;
        this.newsTitle = newsTitle;
        this.imageUrl = imageUrl;
        this.author = author;

        this.contentType = showType;
        this.postId = postId;
        this.externalLink = externalLink;

        this.shortDescription = shortDescription;
    }

    /**
     * Fixes viewType to LayoutEightViewAllNews (8); the filter argument goes into
     * researchReportsWatch, slug into contentType and showType into externalLink, so
     * getContentType and getExternalLink return those two values here.
     */
    public NewsItem(final String newsTitle, final String newsDescription, final String imageUrl, final String reseatchFilter, final String postId, final String slug, final String showType) {
        this.viewType = LayoutEightViewAllNews;
        this.newsTitle = newsTitle;
        this.newsDescription = newsDescription;
        this.imageUrl = imageUrl;
        this.researchReportsWatch = reseatchFilter;
        this.postId = postId;
        this.contentType = slug;
        this.externalLink = showType;
    }

    /**
     * Fixes viewType to LayoutSixWhyFraction (6) for an author card; the author details are kept
     * in newsDescription, so getNewsDescription returns them.
     */
    public NewsItem(final String authorDetails, final String authorName, final String authorImage, final String designation) {
        this.viewType = LayoutSixWhyFraction;
        this.newsDescription = authorDetails;
        this.author = authorName;
        this.authorUrl = authorImage;
        this.authorDesignations = designation;
    }

    /**
     * Overwrites whatever filter value researchReportsWatch held with the literal "Hide", which
     * getResearchReportsWatch then returns.
     */
    public final void hideResearchReports() {
        this.researchReportsWatch = "Hide";
    }

    public final int getViewType() {
        return this.viewType;
    }

    /**
     * Accepts any int without a range check, so a value outside the layout constants is stored as
     * is.
     */
    public final void setViewType(final int firstStock) {
        this.viewType = firstStock;
    }

    public final String getAuthor() {
        return this.author;
    }

    public final void setAuthor(final String author) {
        this.author = author;
    }

    public final String getAuthorDesignations() {
        return this.authorDesignations;
    }

    public final void setAuthorDesignations(final String authorDesignations) {
        this.authorDesignations = authorDesignations;
    }

    public final String getAuthorUrl() {
        return this.authorUrl;
    }

    public final void setAuthorUrl(final String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getExternalLink() {
        return this.externalLink;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final int getImgNews() {
        return this.imgNews;
    }

    public final String getNewsDescription() {
        return this.newsDescription;
    }

    public final void setNewsDescription(final String newsDescription) {
        this.newsDescription = newsDescription;
    }

    public final String getNewsTitle() {
        return this.newsTitle;
    }

    public final String getSource() {
        return this.source;
    }

    public final void setSource(final String source) {
        this.source = source;
    }

    public final void setNewsTitle(final String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public final String getPostId() {
        return this.postId;
    }

    public final void setPostId(final String postId) {
        this.postId = postId;
    }

    public final String getResearchReportsWatch() {
        return this.researchReportsWatch;
    }
}
