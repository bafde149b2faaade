package app.pagination;

import java.util.List;

import ri.c_2;

/**
 * There are no accessors; nothing in this class reads or writes its fields.
 */
public final class PagedResponse {
    @c_2("status")
    private boolean status;
    @c_2("total_page_count")
    private int totalPageCount;
    @c_2("total_record_count")
    private int totalRecordCount;
    @c_2("message")
    private String message;
    @c_2("data")
    private List<Object> data = null;

}
