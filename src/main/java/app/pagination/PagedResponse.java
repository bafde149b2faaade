package app.pagination;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * There are no accessors; nothing in this class reads or writes its fields.
 */
public final class PagedResponse {
    @SerializedName("status")
    private boolean status;
    @SerializedName("total_page_count")
    private int totalPageCount;
    @SerializedName("total_record_count")
    private int totalRecordCount;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private List<Object> data = null;

}
