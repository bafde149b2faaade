/*
 * Updates the clear icon for each ViewAllSearchActivity text-change event, then drives the
 * ProTradeResearchFragment at page 0 of the bottom-sheet pager. Empty text calls refreshList,
 * which clears the list and requests categories again. Any other text calls searchList, which
 * requests the first page of matching posts. Completion and error events are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ActivitySearchObserver extends io.reactivex.observers.DisposableObserver {
    final ViewAllSearchActivity activity;

    public ActivitySearchObserver(ViewAllSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object t) {
        TextViewTextChangeEvent clickedEvent = (TextViewTextChangeEvent) t;

        ViewAllSearchActivity.getBinding(activity).clearIcon.setVisibility(clickedEvent.text().toString().length() > 0 ? View.VISIBLE : View.GONE);

        // The same pager is cast to ProTradeViewAllFragment by ActivityPagerSearchObserver, so
        // each observer only works when page 0 holds the type it expects.
        ProTradeResearchFragment fragment = (ProTradeResearchFragment) Objects.requireNonNull(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet.getAdapter()).instantiateItem(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet, 0);

        if (clickedEvent.text().toString().length() == 0)
            fragment.refreshList();
        else
            fragment.searchList(clickedEvent.text().toString());
    }

    @Override
    public final void onError(Throwable e) {
    }
}
