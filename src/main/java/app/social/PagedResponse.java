package app.social;

import java.util.List;

import ri.c_2;

public final class PagedResponse {

    @c_2("data")
    private List<SocialPost> data;

    @c_2("message")
    private String message;

    @c_2("status")
    private boolean status;

    @c_2("count")
    private int totalPageCount;

    /**
     * Returns the held list itself, and null when unset.
     */
    public final List<SocialPost> getData() {
        return this.data;
    }

    /**
     * An int, so 0 when unset.
     */
    public final int getTotalPageCount() {
        return this.totalPageCount;
    }
}
