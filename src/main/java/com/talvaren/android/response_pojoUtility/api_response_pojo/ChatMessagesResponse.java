/*
 * Models a paged chat-history reply read by Gson: the data block pairs a Pagination record with a
 * list of ChatMessage rows. The rows come through getData().getMessages(), and
 * getPagination().getHasNext() tells whether another page exists; the page numbers themselves have
 * no getters.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public final class ChatMessagesResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private ChatData data;

    public final ChatData getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }

    public static final class ChatData {

        @SerializedName("pagination")
        private Pagination pagination;

        @SerializedName("messages")
        private List<ChatMessage> messages;

        /**
         * Null, not an empty list, when the "messages" key is absent; an empty JSON array gives an
         * empty list.
         */
        public final List<ChatMessage> getMessages() {
            return messages;
        }

        public final Pagination getPagination() { return pagination; }

    }

    public static final class Pagination {

        @SerializedName("pages")
        private int pages;

        @SerializedName("has_prev")
        private boolean hasPrev;

        /**
         * Declared as Object, so Gson picks the runtime type from the JSON: a number such as 2
         * becomes the Double 2.0, and JSON null stays null.
         */
        @SerializedName("next_num")
        private Object nextNum;

        @SerializedName("has_next")
        private boolean hasNext;

        @SerializedName("total")
        private int total;

        @SerializedName("prev_num")
        private Object prevNum;

        /**
         * False both when the server reports no next page and when the key is missing.
         */
        public final boolean getHasNext() { return hasNext; }

    }

    public static final class ChatMessage {
        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("is_deleted")
        private boolean isDeleted;

        /**
         * Object for the same reason as nextNum, so null or any JSON shape is accepted.
         */
        @SerializedName("updated_at")
        private Object updatedAt;

        @SerializedName("chat_id")
        private String chatId;

        @SerializedName("sent_by")
        private String sentBy;

        @SerializedName("message")
        private String message;

        @SerializedName("position")
        private String position;

        @SerializedName("id")
        private String id;

        @SerializedName("message_type")
        private String messageType;

        @SerializedName("received_at")
        private String receivedAt;

        public final String getCreatedAt() { return createdAt; }

        public final String getMessage() { return message; }

        public final String getSentBy() { return sentBy; }

    }
}
