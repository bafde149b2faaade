package app.query;

import com.google.gson.m_2;

import json.SerializedName;

/**
 * Setters do no range checks; unset page fields stay 0 and status stays null.
 */
public final class PageQuery {
    @SerializedName("page")
    private int page;
    @SerializedName("page_size")
    private int page_size;

    @SerializedName("status")
    private m_2 status;


    public final void setPage(int v) { this.page = v; }

    public final void setPageSize(int v) { this.page_size = v; }

    public final void setStatus(m_2 v) { this.status = v; }
}
