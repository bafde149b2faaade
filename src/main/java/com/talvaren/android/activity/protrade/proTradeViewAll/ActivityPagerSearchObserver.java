/*
 * Reacts to each text-change event from a ViewAllSearchActivity search field. It fetches the
 * ProTradeViewAllFragment at page 0 of the activity's bottom-sheet ViewPager. Empty text makes
 * that fragment reload its local news, and any other text is passed to its search. After that it
 * shows the clear icon only while text is present. Completion and error events are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ActivityPagerSearchObserver extends io.reactivex.observers.DisposableObserver {

    final ViewAllSearchActivity activity;

    public ActivityPagerSearchObserver(ViewAllSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(Object t) {
        TextViewTextChangeEvent clickedEvent = (TextViewTextChangeEvent) t;

        //connected with ViewPagerViewAllBottomSheet
        ProTradeViewAllFragment fragment = (ProTradeViewAllFragment) Objects.requireNonNull(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet.getAdapter()).instantiateItem(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet, 0);

        if (clickedEvent.text().toString().length() == 0)
            fragment.loadLocalNews();
        else
            fragment.applySearch(clickedEvent.text().toString());

        ViewAllSearchActivity.getBinding(activity).clearIcon.setVisibility(clickedEvent.text().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(Throwable e) {
    }
}
