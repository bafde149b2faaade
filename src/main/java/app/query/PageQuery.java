/*
 * Gson request body for a paged query: page, page size and a JsonArray of status filters, all set
 * through setters.
 */
package app.query;

import com.google.gson.JsonArray;

import com.google.gson.annotations.SerializedName;

public final class PageQuery {
    /**
     * Unset page values serialize as 0, since both are primitives.
     */
    @SerializedName("page")
    private int page;
    @SerializedName("page_size")
    private int page_size;

    @SerializedName("status")
    private JsonArray status;


    public final void setPage(int v) { this.page = v; }

    public final void setPageSize(int v) { this.page_size = v; }

    public final void setStatus(JsonArray v) { this.status = v; }
}
