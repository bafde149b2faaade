/*
 * Reacts to each text-change event from the global search box. It stores the trimmed text on
 * GlobalSearchBottomSheet, tracks a search event, toggles the clear icon, hint switcher and filter
 * card, hides the keyboard and reloads the selected tab. When the text is empty it also hides the
 * filter icon and resets the filter flag, filter JSON, sectors and assets.
 */
package com.talvaren.android.activity.search;

import android.view.View;

import com.talvaren.android.common_for_app.MixpanelEvents;
import com.talvaren.android.common_for_app.AppUtils;

import org.json.JSONObject;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class SearchQueryObserver extends io.reactivex.observers.DisposableObserver {
    final GlobalSearchBottomSheet searchFragment;
    public SearchQueryObserver(GlobalSearchBottomSheet searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onNext(final Object event) {
        // The cast assumes the stream emits TextViewTextChangeEvent; any other type throws
        // ClassCastException.
        TextViewTextChangeEvent searchEvent = (TextViewTextChangeEvent) event;
        searchFragment.setSearchString(searchEvent.text().toString().trim());
        MixpanelEvents.trackAssetAction(this.searchFragment.requireActivity(),
                "search",
                "GlobalSearchBottomSheetFragment",
                this.searchFragment.getSearchString());
        // The clear icon and text switcher are mutually exclusive: "tcs" shows the icon and hides
        // the switcher, while "" does the reverse.
        this.searchFragment.getClearIcon()
                .setVisibility(this.searchFragment.getSearchString()
                        .length() > 0 ? View.VISIBLE : View.GONE);
        this.searchFragment.getTextSwitcher()
                .setVisibility(this.searchFragment.getSearchString()
                        .length() > 0 ? View.GONE : View.VISIBLE);
        // The filter card appears only on the first tab (position 0) and only when the text is
        // non-empty.
        this.searchFragment.getCardFilter()
                .setVisibility(this.searchFragment.getTabLayoutViewAll().getSelectedTabPosition() == 0 &&
                        !this.searchFragment.getSearchString().isEmpty() ? View.VISIBLE : View.GONE);
        AppUtils.hideKeyboardFromFragment(this.searchFragment.requireActivity(),
                this.searchFragment.rootView);
        searchFragment.loadTabContent(this.searchFragment.getTabLayoutViewAll().getSelectedTabPosition());
        // to clear search filters once search text is cleared
        if(this.searchFragment.getSearchString().isEmpty()){
            searchFragment.getIvFilterIcon().setVisibility(View.GONE);
            searchFragment.clearFilterFlag();
            searchFragment.passFilterJson = new JSONObject();
            searchFragment.setSectors(new String[]{});
            searchFragment.setAssets(new String[]{});
        }
    }

    /**
     * Completion and errors are ignored, so after an error the sheet simply stops receiving
     * updates.
     */
    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable throwable) {

    }
}
