/*
 * Loads the watchlist's instruments and hands them to one-shot listeners through a shared
 * PublishSubject. loadWatchList replays the list cached in ApplicationData or starts one request,
 * guarded by the static isApiCallRunning flag. observeWatchList asks for a fresh list through a
 * WatchListObserver, and refreshWatchListSilently updates only the cache. The REST callbacks cache
 * and push a list with data and otherwise push an empty InstrumentListResponse, which listeners
 * receive as onWatchListEmpty.
 */
package com.talvaren.android.common_for_app.manager;

import app.pojo.toppicks.InstrumentListResponse;
import com.talvaren.android.activity.protrade.ProTradeDashboardFragment2;
import com.talvaren.android.rest_utility.ApplicationData;
import com.talvaren.android.rest_utility.repository.RestRepository;
import com.talvaren.android.rest_utility.util.ApiCallback;

import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

public final class WatchListManager implements ApiCallback {

    public interface WatchListListener {
        void onWatchListLoaded(InstrumentListResponse response);

        void onWatchListEmpty();
    }

    private static WatchListManager instance;
    private final PublishSubject<InstrumentListResponse> subject;
    private static boolean isWithOutCallback = false;
    /**
     * Set only in loadWatchList; observeWatchList and refreshWatchListSilently send requests
     * without setting it.
     */
    public static boolean isApiCallRunning = false;

    public WatchListManager(PublishSubject<InstrumentListResponse> subject) {
        this.subject = subject;
    }

    public static synchronized WatchListManager getInstance() {
        if (instance == null) {
            instance = new WatchListManager(PublishSubject.create());
        }
        return instance;
    }

    @Override
    public void onError2(Object object, String message) {
        System.out.println("watchlist manager apiType = " + message);

        isApiCallRunning = false;
        try {
            InstrumentListResponse response = (InstrumentListResponse) object;
            System.out.println("watchlist manager api response = " + response);
            if (response != null && response.getData() != null) {
                ApplicationData.instance.setWatchListProResponse(response);
                // A silent refresh only updates the cache here, and clearing the flag lets the
                // next response with data be pushed.
                if (!isWithOutCallback) {
                    subject.onNext(response);
                } else {
                    isWithOutCallback = false;
                }
            } else {
                response = new InstrumentListResponse();
                subject.onNext(response);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Method to load the watchlist with callback listener
    public void loadWatchList(WatchListListener watchListListener) {
        try {
            subject.hide().subscribe(new io.reactivex.Observer() {
                private Disposable disposable;

                @Override
                public void onSubscribe(Disposable d) {
                    // Called when subscribing to the subject
                    disposable = d;
                }

                @Override
                public void onNext(Object o) {
                    // Disposing on the first item gives each loadWatchList call exactly one
                    // answer.
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    InstrumentListResponse response = (InstrumentListResponse) o;
                    if (response != null && response.getData() != null) {
                        watchListListener.onWatchListLoaded(response);
                    } else {
                        watchListListener.onWatchListEmpty();
                    }
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onComplete() {
                    // Called when the subscription completes
                }
            });

            // Check if data is already available and fetch if not
            if (ApplicationData.instance.getWatchListProResponse() != null &&
                    ApplicationData.instance.getWatchListProResponse().getData() != null) {
                InstrumentListResponse response = ApplicationData.instance.getWatchListProResponse();
                // Also reaches any WatchListObserver or earlier load still waiting on the subject.
                subject.onNext(response);  // Trigger onNext with available data
            } else if (ApplicationData.instance.getAccessToken() != null && !ApplicationData.instance.getAccessToken().isEmpty() && !isApiCallRunning) {
                isApiCallRunning = true;
                RestRepository.getInstance().getWatchlist(this, 1, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(String response, String apiType) {
        try {
            isApiCallRunning = false;
            InstrumentListResponse watchListResponse = new InstrumentListResponse();
            subject.onNext(watchListResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag applies to the next response with data, whichever request delivers it, not only to
     * the request sent here.
     */
    public void refreshWatchListSilently() {
        isWithOutCallback = true;
        RestRepository.getInstance().getWatchlist(this, 1, 1000);
    }

    /**
     * Subscribes before requesting so the fragment cannot miss the push. The cache is not
     * consulted, and while a load's request is running, that request's push answers the fragment
     * instead of a new one.
     */
    public void observeWatchList(ProTradeDashboardFragment2 listener) {
        try {
            WatchListObserver watchListObserver = new WatchListObserver(this, listener);
            subject.hide().subscribe(watchListObserver);
            if (!isApiCallRunning) {
                RestRepository.getInstance().getWatchlist(this, 1, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
