/*
 * Groups chat messages under one date string and has no JSON annotations, so it is filled through
 * its setters; each ChatMessage holds a text and a flag telling whether the current user sent it.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.ArrayList;

public final class ChatHistory {
    private String date;
    /**
     * Null until setChatMessages is called; the setter keeps the list passed in, so later changes
     * to that list show here.
     */
    private ArrayList<ChatMessage> chatMessages;

    public final ArrayList<ChatMessage> getChatMessages() { return chatMessages; }

    public final String getDate() { return date; }

    public final void setChatMessages(ArrayList<ChatMessage> chatMessages) { this.chatMessages = chatMessages; }

    public final void setDate(String date) { this.date = date; }


    public static final class ChatMessage {
        private String messages;
        /**
         * Set by setMyMessage and read by isMyMessage; false by default.
         */
        private boolean isMyMessage;

        public final String getMessages() { return messages; }

        public final boolean isMyMessage() { return isMyMessage; }

        public final void setMessages(String messages) { this.messages = messages; }

        public final void setMyMessage(boolean myMessage) { isMyMessage = myMessage; }
    }
}
