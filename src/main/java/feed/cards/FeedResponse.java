package feed.cards;

import java.util.List;

import ri.c_2;

public final class FeedResponse {
    @c_2("data")
    private List<FeedCard> data = null;
    @c_2("message")
    private String message;
    @c_2("status")
    private Boolean status;
    @c_2("type")
    private String type;

    /**
     * May return null, since the field starts out null.
     */
    public final List<FeedCard> getData() {
        return this.data;
    }
}
