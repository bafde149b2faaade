package app.market.listing;

import ri.c_2;

/**
 * The counts are ints that default to 0, so recordsPerPage may be 0. Integer division by it throws
 * ArithmeticException.
 */
public final class Pagination {
    @c_2("PageNumber")
    private int pageNumber;
    @c_2("RecordsOnPage")
    private int recordsOnPage;
    @c_2("RecordsPerPage")
    private int recordsPerPage;
    @c_2("TotalRecords")
    private int totalRecords;

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final int getRecordsPerPage() {
        return this.recordsPerPage;
    }

    public final int getTotalRecords() {
        return this.totalRecords;
    }
}
