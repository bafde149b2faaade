package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import java.util.Objects;

import searchevent.SearchTextEvent;

public final class ActivityPagerSearchObserver extends io.reactivex.observers.a_2 {

    final ViewAllSearchActivity activity;

    public ActivityPagerSearchObserver(ViewAllSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {

    }

    @Override
    public final void d(Object t) {
        SearchTextEvent clickedEvent = (SearchTextEvent) t;

        //connected with ViewPagerViewAllBottomSheet
        ProTradeViewAllFragment fragment = (ProTradeViewAllFragment) Objects.requireNonNull(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet.getAdapter()).instantiateItem(ViewAllSearchActivity.getBinding(activity).viewPagerViewAllBottomSheet, 0);

        // Empty text restores local news, and other text is filtered unchanged.
        if (clickedEvent.getText().toString().length() == 0)
            fragment.loadLocalNews();
        else
            fragment.applySearch(clickedEvent.getText().toString());

        ViewAllSearchActivity.getBinding(activity).clearIcon.setVisibility(clickedEvent.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onError(Throwable e) {
    }
}
