/*
 * Maps a paged news-list reply read by Gson. The data block pairs a list of stories with page
 * metadata holding count, page limit and next and prev strings; each story wraps a news item whose
 * itemMeta holds title, image URL, source and version-creation time. getItemMeta, getContent and
 * getHeadline return the same object, and getVersionCreated, getDescription and getDate return the
 * same string.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class NewsResponse {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private NewsData data;

    public final NewsResponse.NewsData getData() { return this.data; }
    public final boolean getStatus() { return this.status; }

    public static final class NewsData {

        /**
         * This "data" key sits inside the outer "data" object, so the JSON path to the stories is
         * data.data.
         */
        @SerializedName("data")
        private List<NewsStory> data;

        @SerializedName("meta")
        private PageMeta meta;

        /**
         * Null, not an empty list, when that inner key is absent.
         */
        public final List<NewsStory> getItems() { return this.data; }
        public final PageMeta getMeta() { return this.meta; }
    }

    public static final class PageMeta {

        @SerializedName("next")
        private String next;

        @SerializedName("count")
        private int count;

        @SerializedName("pageLimit")
        private int pageLimit;

        @SerializedName("prev")
        private String prev;

        public final int getCount() { return this.count; }
        /**
         * Null on JSON null or a missing key; getCount and getPageLimit read 0 in the same case.
         */
        public final String getNext() { return this.next; }
        public final int getPageLimit() { return this.pageLimit; }
    }

    public static final class NewsStory {

        @SerializedName("newsItem")
        private NewsItem newsItem;

        @SerializedName("storyId")
        private String storyId;

        public final NewsItem getNewsItem() { return this.newsItem; }
        public final String getStoryId() { return this.storyId; }
    }

    public static final class NewsItem {

        /**
         * The leading underscore is part of the JSON key, so the annotation is what links it to
         * this field.
         */
        @SerializedName("_version")
        private int version;

        @SerializedName("itemMeta")
        private NewsItemMeta itemMeta;

        public final NewsItemMeta getItemMeta() { return this.itemMeta; }

        public final NewsItemMeta getContent() { return this.itemMeta; }

        /** The news list's name for the story's headline block (title, source, date). */
        public final NewsItemMeta getHeadline() { return this.itemMeta; }
    }

    public static final class NewsItemMeta {

        @SerializedName("title")
        private String title;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("versionCreated")
        private String versionCreated;

        public final String getImageUrl() { return this.imageUrl; }
        public final String getTitle() { return this.title; }
        public final String getVersionCreated() { return this.versionCreated; }

        /** What the news lists put under a headline, and parse as its time: when the version was created. */
        public final String getDescription() { return this.versionCreated; }

        /**
         * Declared after the getters but mapped like the other fields, since Gson does not depend
         * on declaration order.
         */
        @SerializedName("source")
        private String source;

        public final String getSource() { return this.source; }

        /** The headline's date as the news list shows it: when the version was created. */
        public final String getDate() { return this.versionCreated; }
    }
}
