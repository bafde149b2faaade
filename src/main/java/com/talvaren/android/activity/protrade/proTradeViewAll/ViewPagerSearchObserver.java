/*
 * Reacts to each text change in the ViewAllBottomSheet search field by driving the
 * ProTradeViewAllFragment at page 0 of the sheet's pager. Empty text makes it reload its local
 * news, and other text is passed to its search. Afterwards the clear icon is shown only while text
 * is present. Completion and error events are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class ViewPagerSearchObserver extends io.reactivex.observers.DisposableObserver {

    final ViewAllBottomSheet sheet;

    public ViewPagerSearchObserver(ViewAllBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onNext(Object t) {
        TextViewTextChangeEvent clickedEvent = (TextViewTextChangeEvent) t;

        //connected with ViewPagerViewAllBottomSheet
        ProTradeViewAllFragment fragment = (ProTradeViewAllFragment) Objects.requireNonNull(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet).getAdapter()).instantiateItem(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet), 0);
        if (clickedEvent.text().toString().length() == 0) {
            fragment.loadLocalNews();
        } else {
            fragment.applySearch(clickedEvent.text().toString());
        }

        ViewAllBottomSheet.getClearIcon(sheet).setVisibility(clickedEvent.text().toString().length() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public final void onError(Throwable e) {
    }
}
