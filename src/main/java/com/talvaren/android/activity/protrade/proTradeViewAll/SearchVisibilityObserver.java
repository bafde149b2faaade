/*
 * Adjusts the ViewAllBottomSheet for each search text change. The tab container is hidden while
 * text is present, the sheet's own applySearch gets the text, and the clear icon is shown only
 * while there is text. Completion and errors are ignored.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

public final class SearchVisibilityObserver extends io.reactivex.observers.DisposableObserver {
    final ViewAllBottomSheet sheet;

    public SearchVisibilityObserver(ViewAllBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onComplete() {
    }

    @Override
    public final void onNext(Object t) {
        TextViewTextChangeEvent clickedEvent = (TextViewTextChangeEvent) t;

        ViewAllBottomSheet.getConstraintTabViewAll(sheet).setVisibility(clickedEvent.text().toString().length() > 0 ? View.GONE : View.VISIBLE);
        // The text is lowercased before it is passed on, so applySearch always receives a
        // lowercase query, including the empty one when the field is cleared.
        sheet.applySearch(clickedEvent.text().toString().toLowerCase());
        ViewAllBottomSheet.getClearIcon(sheet).setVisibility(clickedEvent.text().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(Throwable e) {
    }
}
