/*
 * Envelope for one page of social posts, decoded by Gson.
 */
package app.social;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class PagedResponse {

    @SerializedName("data")
    private List<SocialPost> data;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private boolean status;

    /**
     * The JSON key is count, exposed here as the total page count; it stays 0 when the key is
     * absent.
     */
    @SerializedName("count")
    private int totalPageCount;

    public final List<SocialPost> getData() {
        return this.data;
    }

    public final int getTotalPageCount() {
        return this.totalPageCount;
    }
}
