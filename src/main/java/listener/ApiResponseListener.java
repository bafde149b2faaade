package listener;

/**
 * Filter host that can drop its applied filters and reload; ProPortfolioFragment implements it.
 */
public interface ApiResponseListener {
    void clearFilters();
}
