/*
 * Reacts to each text change in the ViewAllBottomSheet search field. It first shows the clear icon
 * only while text is present. Then it drives the ProTradeResearchFragment at page 0 of the sheet's
 * pager: empty text calls refreshList to reload categories and the first page, and other text
 * calls searchList. Completion and error events are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class SearchQueryObserver extends io.reactivex.observers.DisposableObserver {

    final ViewAllBottomSheet sheet;

    public SearchQueryObserver(ViewAllBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(Object t) {
        TextViewTextChangeEvent clickedEvent = (TextViewTextChangeEvent) t;

        ViewAllBottomSheet.getClearIcon(sheet).setVisibility(clickedEvent.text().toString().length() > 0 ? View.VISIBLE : View.GONE);

        // requireNonNull throws if the pager has no adapter. The cast assumes page 0 holds a
        // ProTradeResearchFragment.
        ProTradeResearchFragment fragment = (ProTradeResearchFragment) Objects.requireNonNull(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet).getAdapter()).instantiateItem(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet), 0);

        if (clickedEvent.text().toString().length() == 0)
            fragment.refreshList();
        else
            fragment.searchList(clickedEvent.text().toString());
    }

    @Override
    public final void onError(Throwable e) {
    }
}
