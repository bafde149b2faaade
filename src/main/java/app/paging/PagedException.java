/*
 * Checked exception that wraps a cause together with the page number where it occurred.
 */
package app.paging;

public final class PagedException extends Exception {
    private final int page;

    public PagedException(int page, Exception exc) {
        super(exc);
        this.page = page;
    }

    public final int getPage() {
        return this.page;
    }
}
