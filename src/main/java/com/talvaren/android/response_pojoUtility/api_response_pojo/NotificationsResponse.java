/*
 * Maps a notification-list reply read by Gson: a status flag, type and message, and data as a JSON
 * array of notification rows. Each row keeps every value as a string, including status and
 * is_sent, and exposes the text, CTA URL, icon and creation date.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public final class NotificationsResponse implements Serializable {

    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    /**
     * Null when the "data" key is missing; an empty array gives an empty list.
     */
    @SerializedName("data")
    private List<NotificationItem> data;

    public final List<NotificationsResponse.NotificationItem> getData() {
        return data;
    }

    public final boolean getStatus() { return status; }

    public static final class NotificationItem {
        @SerializedName("notification")
        private String notification;

        @SerializedName("cta_url")
        private String ctaUrl;

        @SerializedName("user_id")
        private String userId;

        @SerializedName("display_name")
        private String displayName;

        @SerializedName("status")
        private String status;

        @SerializedName("id")
        private String id;

        @SerializedName("category")
        private String category;

        @SerializedName("created_date")
        private String createdDate;

        @SerializedName("icon")
        private String icon;

        /**
         * A String, so a JSON boolean true arrives as "true" and a number 1 as "1".
         */
        @SerializedName("is_sent")
        private String isSent;

        public final String getCreatedDate() { return createdDate; }

        public final String getCtaUrl() { return ctaUrl; }

        public final String getIcon() { return icon; }

        public final String getNotification() { return notification; }

    }
}
