/*
 * Gson model of the paging details sent with a market listing page.
 */
package app.market.listing;

import com.google.gson.annotations.SerializedName;

public final class Pagination {
    /**
     * The JSON keys are capitalized, so the SerializedName values must match that case exactly.
     */
    @SerializedName("PageNumber")
    private int pageNumber;
    /**
     * This is parsed but has no getter.
     */
    @SerializedName("RecordsOnPage")
    private int recordsOnPage;
    @SerializedName("RecordsPerPage")
    private int recordsPerPage;
    @SerializedName("TotalRecords")
    private int totalRecords;

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getRecordsPerPage() {
        return this.recordsPerPage;
    }

    /**
     * The page count is not derived here; callers compute it from this value and
     * getRecordsPerPage.
     */
    public final int getTotalRecords() {
        return this.totalRecords;
    }
}
