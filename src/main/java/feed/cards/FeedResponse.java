/*
 * Reply holding a list of FeedCard entries plus message, status and type.
 */
package feed.cards;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public final class FeedResponse {
    @SerializedName("data")
    private List<FeedCard> data = null;
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Boolean status;
    @SerializedName("type")
    private String type;

    /**
     * Returns null, not an empty list, when the reply has no data key.
     */
    public final List<FeedCard> getData() {
        return this.data;
    }
}
