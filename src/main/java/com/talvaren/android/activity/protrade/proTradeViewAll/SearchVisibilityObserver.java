package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import searchevent.SearchTextEvent;

public final class SearchVisibilityObserver extends io.reactivex.observers.a_2 {
    final ViewAllBottomSheet sheet;

    public SearchVisibilityObserver(ViewAllBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void d(Object t) {
        SearchTextEvent clickedEvent = (SearchTextEvent) t;

        // The tab strip hides while there is query text. The query is lowercased before filtering.
        ViewAllBottomSheet.getConstraintTabViewAll(sheet).setVisibility(clickedEvent.getText().toString().length() > 0 ? View.GONE : View.VISIBLE);
        sheet.applySearch(clickedEvent.getText().toString().toLowerCase());
        ViewAllBottomSheet.getClearIcon(sheet).setVisibility(clickedEvent.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(Throwable e) {
    }
}
