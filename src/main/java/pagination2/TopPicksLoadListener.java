package pagination2;

/**
 * Asks the owner of a paged list to load the page that failed again; the list's retry footer calls it.
 */
public interface TopPicksLoadListener {
    void onPaginationRetryLoad();
}
