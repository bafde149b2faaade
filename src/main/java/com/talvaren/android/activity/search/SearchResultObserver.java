/*
 * Handles each text-change event from the company search box. It stores the trimmed query, updates
 * the no-data message and clears the fragment's lists, then reloads the selected tab. Tab 0
 * searches trades or falls back to default data, tab 1 fetches news headlines and tab 2 fetches
 * research for the query. The clear icon is updated last, once the query is known.
 */
package com.talvaren.android.activity.search;

import android.view.View;
import android.widget.TextView;

import com.talvaren.android.R;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

// Reacts to search text changes and refreshes the content of the selected tab
public final class SearchResultObserver extends
        io.reactivex.observers.DisposableObserver {
    
    final SearchCompanyBottomSheetFragment fragment;

    public SearchResultObserver(SearchCompanyBottomSheetFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onNext(final Object event) {
        TextViewTextChangeEvent searchTextEvent = (TextViewTextChangeEvent) event;
        try {
            fragment.tvNoData.setVisibility(View.GONE);
            fragment.setSearchString(searchTextEvent.text().toString().trim());
            TextView noDataView = fragment.getTvNoDataSearch();
            // The message embeds the query: typing "infy" fills the string resource's placeholder
            // with "infy".
            noDataView.setText(this.fragment.getString(R.string.text_search_no_data, new Object[]{this.fragment.getSearchString()}));

            // Lists are cleared before any load so that results from the previous query don't mix
            // with the new ones.
            this.fragment.clearLists();
            if (this.fragment.getTabLayoutViewAll().getSelectedTabPosition() == 0) {
                // The test uses trimmed text, so whitespace-only input loads the default data, and
                // searchTrades gets the trimmed text too.
                if(searchTextEvent.text().toString().trim().length() > 0) {
                    this.fragment.searchTrades(searchTextEvent.text().toString().trim(), true);
                    fragment.getConstraintMoreWords().setVisibility(View.GONE);
                    fragment.getTabViewRecentTopPick().setVisibility(View.GONE);
                }else {
                    fragment.loadData();
                    fragment.getTabViewRecentTopPick().setVisibility(View.VISIBLE);
                    fragment.getConstraintMoreWords().setVisibility(View.GONE);
                }
            } else if(this.fragment.getTabLayoutViewAll().getSelectedTabPosition() == 1){
                this.fragment.fetchNewsHeadlines(true);
            }else if(this.fragment.getTabLayoutViewAll().getSelectedTabPosition() == 2){
                this.fragment.fetchResearch(this.fragment.getSearchString());
            }
            fragment.getClearIcon()
                    .setVisibility(fragment.getSearchString().length() > 0
                            ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // Any exception during the refresh is printed and swallowed, so it never reaches
            // onError and the observer stays subscribed.
            e.printStackTrace();
        }
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onError(final Throwable throwable) {
    }
    
    
}
