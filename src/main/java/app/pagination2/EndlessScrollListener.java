/*
 * Scroll listener that asks a subclass for the next page once the last loaded item comes into
 * view. Positions come from the LinearLayoutManager passed to the constructor. Subclasses supply
 * isLoading and isLastPage, which stop repeat or pointless requests, and loadMoreItems, which
 * fetches.
 */
package app.pagination2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private static final int PAGE_SIZE = 10;
    private LinearLayoutManager layoutManager;

    public EndlessScrollListener(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Reads the stored manager rather than the recyclerView argument, so it must be the
        // manager attached to that list.
        int childCount = this.layoutManager.getChildCount();
        int itemCount = this.layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();
        // Request the next page once the end of a full page has scrolled into view
        if (isLoading() || isLastPage() || childCount + firstVisibleItemPosition < itemCount || firstVisibleItemPosition < 0 || itemCount < PAGE_SIZE) {
            // Example: 20 items, 6 children and first visible 14 give 20, not below 20, so loading
            // proceeds. A total under 10 means a short first page, so nothing more is requested.
            return;
        }
        // Runs on every qualifying scroll event, so isLoading must turn true here or duplicate
        // requests follow.
        loadMoreItems();
    }

    public abstract void loadMoreItems();
}
