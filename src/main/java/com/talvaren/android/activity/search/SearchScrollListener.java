/*
 * Drives infinite scrolling for the bottom sheet's lists. On each scroll event it checks which tab
 * of the view-all layout is selected. It requests the next page only when the last fully visible
 * row is the last item of that tab's list and the fragment's loadmore flag is set. Before
 * requesting, it shows progress and clears the flag, so further scroll events do nothing until
 * something sets the flag again. Nothing happens at all when the module name is "BYO".
 */
package com.talvaren.android.activity.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;

public final class SearchScrollListener extends RecyclerView.OnScrollListener {
    final SearchCompanyBottomSheetFragment bottomSheet;

    public SearchScrollListener(SearchCompanyBottomSheetFragment paramSearchCompanyBottomSheetFragment) {
        this.bottomSheet = paramSearchCompanyBottomSheetFragment;
    }

    @Override
    public final void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2) {
        // moduleName must be non-null, or every scroll event throws here.
        if (!this.bottomSheet.moduleName.equalsIgnoreCase("BYO")) {
            if (SearchCompanyBottomSheetFragment.getTabLayoutViewAll(this.bottomSheet).getSelectedTabPosition() == 0) {
                // The tab is logged on every scroll callback while this tab is selected, not only
                // when a page loads, because the call sits outside the position check.
                androidx.datastore.preferences.b_2.logTabSelectionClick("Search", "Trade");
                // With a query, tab 0 pages through trade search results. With an empty query it
                // pages top picks instead, but only while the inner recent/top-pick tab is at
                // position 0.
                if (!SearchCompanyBottomSheetFragment.getSearchString(this.bottomSheet).isEmpty()) {
                    // Example: with 20 pro picks, the request fires only when row 19 is fully
                    // visible and loadmore is true.
                    if (SearchCompanyBottomSheetFragment.getLayoutManager(this.bottomSheet).findLastCompletelyVisibleItemPosition() == SearchCompanyBottomSheetFragment.getArrayListProPicks(this.bottomSheet).size() - 1 && SearchCompanyBottomSheetFragment.isLoadmore(this.bottomSheet)) {
                        SearchCompanyBottomSheetFragment.getProgressBar(this.bottomSheet).setVisibility(View.VISIBLE);
                        SearchCompanyBottomSheetFragment.resetLoadmore(this.bottomSheet);
                        SearchCompanyBottomSheetFragment.searchTrades(this.bottomSheet, SearchCompanyBottomSheetFragment.getSearchString(this.bottomSheet), false);
                    }
                } else if (SearchCompanyBottomSheetFragment.getTabViewRecentTopPick(this.bottomSheet).getSelectedTabPosition() == 0 && SearchCompanyBottomSheetFragment.getLayoutManager(this.bottomSheet).findLastCompletelyVisibleItemPosition() == SearchCompanyBottomSheetFragment.getArrayListProPicks(this.bottomSheet).size() - 1 && SearchCompanyBottomSheetFragment.isLoadmore(this.bottomSheet)) {
                    SearchCompanyBottomSheetFragment.getProgressBar(this.bottomSheet).setVisibility(View.VISIBLE);
                    SearchCompanyBottomSheetFragment.resetLoadmore(this.bottomSheet);
                    RestRepository repository = SearchCompanyBottomSheetFragment.getRepository(this.bottomSheet);
                    SearchCompanyBottomSheetFragment searchCompanyBottomSheetFragment = this.bottomSheet;
                    // The top-picks request is built directly here. The access token comes from
                    // ApplicationData, page and page size come from the fragment, and the fragment
                    // is passed as the callback under the "v3/top_picks/" tag.
                    repository.executeRequest("v3/top_picks/", searchCompanyBottomSheetFragment, repository.apiInterfaceWatchList.getTopPicks(ApplicationData.instance.getAccessToken(), SearchCompanyBottomSheetFragment.getPage(searchCompanyBottomSheetFragment), SearchCompanyBottomSheetFragment.getPageSize(this.bottomSheet)));
                }
            } else if (SearchCompanyBottomSheetFragment.getTabLayoutViewAll(this.bottomSheet).getSelectedTabPosition() == 1) {
                androidx.datastore.preferences.b_2.logTabSelectionClick("Search", "News");
                // The news tab compares against the news list and the research tab against
                // arrayListResearchAndPerspective, but all tabs read the same layout manager. Tab
                // positions other than 0, 1 and 2 do nothing.
                if (SearchCompanyBottomSheetFragment.getLayoutManager(this.bottomSheet).findLastCompletelyVisibleItemPosition() == SearchCompanyBottomSheetFragment.getNewsList(this.bottomSheet).size() - 1 && SearchCompanyBottomSheetFragment.isLoadmore(this.bottomSheet)) {
                    SearchCompanyBottomSheetFragment.getProgressBar(this.bottomSheet).setVisibility(View.VISIBLE);
                    SearchCompanyBottomSheetFragment.resetLoadmore(this.bottomSheet);
                    SearchCompanyBottomSheetFragment.fetchNewsHeadlines(this.bottomSheet, false);
                }
            } else if (SearchCompanyBottomSheetFragment.getTabLayoutViewAll(this.bottomSheet).getSelectedTabPosition() == 2) {
                androidx.datastore.preferences.b_2.logTabSelectionClick("Search", "Research");
                if (SearchCompanyBottomSheetFragment.getLayoutManager(this.bottomSheet).findLastCompletelyVisibleItemPosition() == this.bottomSheet.arrayListResearchAndPerspective.size() - 1 && SearchCompanyBottomSheetFragment.isLoadmore(this.bottomSheet)) {
                    SearchCompanyBottomSheetFragment.getProgressBar(this.bottomSheet).setVisibility(View.VISIBLE);
                    SearchCompanyBottomSheetFragment.resetLoadmore(this.bottomSheet);
                    this.bottomSheet.fetchResearchPerspectives();
                }
            }
        }
    }
}
