package com.talvaren.android.common_for_app;

import com.talvaren.android.activity.protrade.proPortfolio.ProPortfolioViewModel;
import com.talvaren.android.response_pojoUtility.QuoteSnapshot;
import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.a_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * Process-wide holder of named subjects. Each setter feeds the same subject that its matching
 * getter returns, so producers and consumers meet only through the shared instance.
 */
public final class DataStreamHolder {
    private static DataStreamHolder mInstance;
    private a_2<ArrayList<InterDayResponse.DataItem>> publisher = new a_2<>();

    private a_2<Map<String, InterDayResponse.DataItem>> publisherIntradayCache = new a_2<>();

    private a_2<Integer> publisherColorCache = new a_2<>();

    private a_2<Boolean> publisherSwitch = new a_2<>();

    private final a_2<Integer> publisherDataStream = new a_2<>();

    private final a_2<Boolean> updateDashboard = new a_2<>();

    private final a_2<Double> publisherDataStreamSingleRic = new a_2<>();

    private final a_2<QuoteSnapshot> publisherDataStreamSingleRicModel = new a_2<>();

    /**
     * Watch-list add and remove events each carry a String, on separate subjects.
     */
    private final a_2<String> removeWatchList = new a_2<>();

    private final a_2<String> addWatchList = new a_2<>();

    private final a_2<Integer> inviteCount = new a_2<>();

    private final a_2<Boolean> simBindingStatus = new a_2<>();

    private final a_2<ProPortfolioViewModel> holdingsData = new a_2<>();

    private final a_2<Boolean> watchListFav = new a_2<>();

    /**
     * Created lazily on the first call; every later call returns that one instance.
     */
    public static DataStreamHolder getInstance() {
        if (mInstance == null) {
            mInstance = new DataStreamHolder();
        }
        return mInstance;
    }

    public final void setWatchListFav(Boolean value) {
        watchListFav.d(value);
    }

    /**
     * Callers receive the subject itself.
     */
    public final a_2 getWatchListFavStream() {
        watchListFav.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return watchListFav;
    }

    public final a_2 getAddWatchListStream() {
        addWatchList.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return addWatchList;
    }


    public final a_2 getRemoveWatchListStream() {
        removeWatchList.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return removeWatchList;
    }


    public final a_2 getInviteCountStream() {
        inviteCount.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return inviteCount;
    }

    /**
     * Like the publisher and intraday-cache getters, this passes the main-thread scheduler first,
     * the reverse of the other getters.
     */
    public final a_2 getSwitchStream() {
        publisherSwitch.i(AndroidSchedulers.mainThread()).g(Schedulers.a());
        return publisherSwitch;
    }

    public final a_2 getHoldingsDataStream() {
        holdingsData.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return holdingsData;
    }

    public final a_2 getPublisherStream() {
        publisher.i(AndroidSchedulers.mainThread()).g(Schedulers.a());
        return publisher;
    }


    public final a_2 getDataStream() {
        publisherDataStream.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return publisherDataStream;
    }

    public final a_2 getUpdateDashboardStream() {
        updateDashboard.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return updateDashboard;
    }

    /**
     * Returns the subject fed by setSingleRicModel.
     */
    public final a_2 getSingleRicModelStream() {
        publisherDataStreamSingleRic.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return publisherDataStreamSingleRicModel;
    }

    public final a_2 getSimBindingStatusStream() {
        simBindingStatus.i(Schedulers.a()).g(AndroidSchedulers.mainThread());
        return simBindingStatus;
    }

    public final a_2 getIntradayCache() {
        publisherIntradayCache.i(AndroidSchedulers.mainThread()).g(Schedulers.a());
        return publisherIntradayCache;
    }

    /**
     * Returns the subject fed by setColorCache.
     */
    public final a_2 getColorCache() {
        publisherIntradayCache.i(AndroidSchedulers.mainThread()).g(Schedulers.a());
        return publisherColorCache;
    }

    public final void setSwitch(Boolean value) {
        publisherSwitch.d(value);
    }

    public final void setPublisher(ArrayList<InterDayResponse.DataItem> value) {
        publisher.d(value);
    }

    public final void setColorCache(Integer value) {
        publisherColorCache.d(value);
    }


    public final void setDataStream(Integer value) {
        publisherDataStream.d(value);
    }

    public final void setIntradayCache(Map<String, InterDayResponse.DataItem> value) {
        publisherIntradayCache.d(value);
    }

    public final void setSimBindingStatus(Boolean value) {
        simBindingStatus.d(value);
    }

    public final void setInviteCount(Integer value) {
        inviteCount.d(value);
    }

    public final void setHoldingsData(ProPortfolioViewModel data) {
        holdingsData.d(data);
    }

    public final void setSingleRicModel(QuoteSnapshot value) {
        publisherDataStreamSingleRicModel.d(value);
    }

    public final void setUpdateDashboard(Boolean value) {
        updateDashboard.d(value);
    }

    public final void setRemoveWatchList(String value) {
        removeWatchList.d(value);
    }
    public final void setAddWatchList(String value) {
        addWatchList.d(value);
    }

}
