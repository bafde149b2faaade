/*
 * Keeps one shared set of RxJava PublishSubjects so that screens can pass values to each other
 * without holding references to one another. A producer calls a set method, which emits through
 * onNext, and every observer already subscribed to the subject returned by the matching get method
 * receives the value. PublishSubject stores nothing, so a value sent before a screen subscribes
 * never reaches that screen. Both sides must go through getInstance for a value to arrive, and
 * several alias methods route the dashboard refresh flag through one subject.
 */
package com.talvaren.android.common_for_app;

import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioViewModel;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Map;

public final class DataStreamHolder {
    /**
     * Created by the first getInstance call and kept after that.
     */
    private static DataStreamHolder mInstance;
    /**
     * Carries whole lists of intraday data items; setPublisher feeds it and getPublisherStream
     * returns it.
     */
    private PublishSubject<ArrayList<InterDayResponse.DataItem>> publisher = PublishSubject.create();

    /**
     * Carries a map from String keys to data items; setIntradayCache feeds it and getIntradayCache
     * returns it.
     */
    private PublishSubject<Map<String, InterDayResponse.DataItem>> publisherIntradayCache = PublishSubject.create();

    private PublishSubject<Integer> publisherColorCache = PublishSubject.create();

    private PublishSubject<Boolean> publisherSwitch = PublishSubject.create();

    /**
     * Integer signals for the general data stream, returned by getDataStream.
     */
    private final PublishSubject<Integer> publisherDataStream = PublishSubject.create();

    /**
     * Boolean refresh flag shared by setUpdateDashboard, publishDashboardRefresh, postUpdate,
     * getDashboardObservable and getObservable.
     */
    private final PublishSubject<Boolean> updateDashboard = PublishSubject.create();

    private final PublishSubject<Double> publisherDataStreamSingleRic = PublishSubject.create();

    /**
     * Quote snapshots, emitted by setSingleRicModel.
     */
    private final PublishSubject<QuoteSnapshot> publisherDataStreamSingleRicModel = PublishSubject.create();

    /**
     * Watch-list removals and additions are published as plain Strings on this subject and the
     * next.
     */
    private final PublishSubject<String> removeWatchList = PublishSubject.create();

    private final PublishSubject<String> addWatchList = PublishSubject.create();

    private final PublishSubject<Integer> inviteCount = PublishSubject.create();

    private final PublishSubject<Boolean> simBindingStatus = PublishSubject.create();

    private final PublishSubject<ProPortfolioViewModel> holdingsData = PublishSubject.create();

    private final PublishSubject<Boolean> watchListFav = PublishSubject.create();

    /**
     * The first call builds the holder and later calls return the same object, so every caller
     * shares the same subjects.
     */
    public static DataStreamHolder getInstance() {
        if (mInstance == null) {
            mInstance = new DataStreamHolder();
        }
        return mInstance;
    }

    /**
     * RxJava 2 subjects reject null with a NullPointerException, so every set method needs a
     * non-null value; a repeated value is emitted again each time it is set.
     */
    public final void setWatchListFav(Boolean value) {
        watchListFav.onNext(value);
    }

    /**
     * The subject itself is returned, so a caller can subscribe to it and can also emit on it
     * directly.
     */
    public final PublishSubject getWatchListFavStream() {
        watchListFav.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return watchListFav;
    }

    public final PublishSubject getAddWatchListStream() {
        addWatchList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return addWatchList;
    }


    public final PublishSubject getRemoveWatchListStream() {
        removeWatchList.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return removeWatchList;
    }


    public final PublishSubject getInviteCountStream() {
        inviteCount.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return inviteCount;
    }

    public final PublishSubject getSwitchStream() {
        publisherSwitch.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
        return publisherSwitch;
    }

    public final PublishSubject getHoldingsDataStream() {
        holdingsData.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return holdingsData;
    }

    public final PublishSubject getPublisherStream() {
        publisher.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
        return publisher;
    }


    public final PublishSubject getDataStream() {
        publisherDataStream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return publisherDataStream;
    }

    public final PublishSubject getUpdateDashboardStream() {
        updateDashboard.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return updateDashboard;
    }

    public final PublishSubject getSingleRicModelStream() {
        publisherDataStreamSingleRic.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // The subject returned here is the snapshot subject that setSingleRicModel feeds.
        return publisherDataStreamSingleRicModel;
    }

    public final PublishSubject getSimBindingStatusStream() {
        simBindingStatus.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return simBindingStatus;
    }

    public final PublishSubject getIntradayCache() {
        publisherIntradayCache.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
        return publisherIntradayCache;
    }

    public final PublishSubject getColorCache() {
        publisherIntradayCache.subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
        return publisherColorCache;
    }

    public final void setSwitch(Boolean value) {
        publisherSwitch.onNext(value);
    }

    public final void setPublisher(ArrayList<InterDayResponse.DataItem> value) {
        publisher.onNext(value);
    }

    public final void setColorCache(Integer value) {
        publisherColorCache.onNext(value);
    }


    public final void setDataStream(Integer value) {
        publisherDataStream.onNext(value);
    }

    public final void setIntradayCache(Map<String, InterDayResponse.DataItem> value) {
        publisherIntradayCache.onNext(value);
    }

    public final void setSimBindingStatus(Boolean value) {
        simBindingStatus.onNext(value);
    }

    public final void setInviteCount(Integer value) {
        inviteCount.onNext(value);
    }

    public final void setHoldingsData(ProPortfolioViewModel data) {
        holdingsData.onNext(data);
    }

    public final void setSingleRicModel(QuoteSnapshot value) {
        publisherDataStreamSingleRicModel.onNext(value);
    }

    public final void setUpdateDashboard(Boolean value) {
        updateDashboard.onNext(value);
    }

    /** The dashboard refresh stream under the names the goal and savings dashboards use. */
    public final PublishSubject getDashboardObservable() {
        return getUpdateDashboardStream();
    }

    /**
     * Another name for getUpdateDashboardStream, so observers of either alias see the same refresh
     * flags.
     */
    public final PublishSubject getObservable() {
        return getUpdateDashboardStream();
    }

    /** Same as setUpdateDashboard. */
    public final void publishDashboardRefresh(Boolean value) {
        setUpdateDashboard(value);
    }

    /**
     * Another name for setUpdateDashboard; a value sent here reaches subscribers of
     * getDashboardObservable, getObservable and getUpdateDashboardStream alike.
     */
    public final void postUpdate(Boolean value) {
        setUpdateDashboard(value);
    }

    public final void setRemoveWatchList(String value) {
        removeWatchList.onNext(value);
    }
    public final void setAddWatchList(String value) {
        addWatchList.onNext(value);
    }

}
