/*
 * Parses a list divided into sections: data holds ListSection entries, each with a header and its
 * ListItem rows made of an id and a title. Gson keeps the order of the JSON arrays, so sections
 * and items appear in the order the server sent them.
 */
package com.talvaren.android.response_pojoUtility.api_response_pojo;

import java.util.List;
import com.google.gson.annotations.SerializedName;

public final class SectionedListResponse {
    @SerializedName("status") private boolean status;
    @SerializedName("type") private String type;
    @SerializedName("data") private List<ListSection> data;

    public final List<ListSection> getData() {
        return data;
    }

    public final boolean getStatus() {
        return status;
    }

    public static final class ListSection {
        @SerializedName("header") private String header;
        /**
         * Null when a section has no items key; an empty array gives an empty list.
         */
        @SerializedName("items") private List<ListItem> items;

        public final String getHeader() {
            return header;
        }

        public final List<ListItem> getItems() {
            return items;
        }
    }

    public static final class ListItem {
        @SerializedName("id") private String id;
        @SerializedName("title") private String title;

        public final String getId() {
            return id;
        }

        public final String getTitle() {
            return title;
        }
    }
}
