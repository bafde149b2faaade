/*
 * A named one-shot observer that observeWatchList subscribes to WatchListManager's subject. It
 * takes the first pushed InstrumentListResponse, disposes its own subscription, and calls
 * onWatchListLoaded when the list has data or onWatchListEmpty otherwise.
 */
package com.talvaren.android.common_for_app.manager;

import app.pojo.toppicks.InstrumentListResponse;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.common_for_app.manager.WatchListManager.WatchListListener;

import io.reactivex.disposables.Disposable;

public final class WatchListObserver implements io.reactivex.Observer {
    final WatchListManager watchListManager;
    final WatchListListener watchListListener;
    private Disposable disposable;

    /**
     * The fragment is stored as a WatchListListener, which compiles only because the fragment
     * implements that interface.
     */
    public WatchListObserver(WatchListManager watchListManager, ProTradeDashboardFragment2 watchListListener) {
        this.watchListManager = watchListManager;
        this.watchListListener = watchListListener;
    }

    @Override
    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(@io.reactivex.annotations.NonNull Object o) {
        // One answer per observeWatchList call; later pushes go to later observers only.
        disposable.dispose();
        InstrumentListResponse response = (InstrumentListResponse) o;
        if (response != null && response.getData() != null) {
            watchListListener.onWatchListLoaded(response);
        } else {
            watchListListener.onWatchListEmpty();
        }
    }

    @Override
    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
