package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import searchevent.SearchTextEvent;

public final class ViewPagerSearchObserver extends io.reactivex.observers.a_2 {

    final ViewAllBottomSheet sheet;

    public ViewPagerSearchObserver(ViewAllBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void d(Object t) {
        SearchTextEvent clickedEvent = (SearchTextEvent) t;

        //connected with ViewPagerViewAllBottomSheet
        ProTradeViewAllFragment fragment = (ProTradeViewAllFragment) Objects.requireNonNull(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet).getAdapter()).instantiateItem(ViewAllBottomSheet.getViewPagerViewAllBottomSheet(sheet), 0);
        // Empty text restores the local news. Other text is searched unchanged.
        if (clickedEvent.getText().toString().length() == 0) {
            fragment.loadLocalNews();
        } else {
            fragment.applySearch(clickedEvent.getText().toString());
        }

        // The clear icon is updated only after the fragment call returns.
        ViewAllBottomSheet.getClearIcon(sheet).setVisibility(clickedEvent.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);

    }

    @Override
    public final void onError(Throwable e) {
    }
}
