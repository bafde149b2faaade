/*
 * Holds chart state as LiveData fields: a toggle flag, a selected period starting at "1D", line
 * and candle entry lists, a fetch trigger and raw interday items. Only the fetch trigger can be
 * reached from outside, through getCallApi.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.talvaren.android.response_pojoUtility.api_response_pojo.InterDayResponse;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public final class ChartViewModel extends ViewModel {
    private MutableLiveData<Boolean> switchStatus =  new MutableLiveData<>();
    private MutableLiveData<String> daySelectStatus =  new MutableLiveData<>("1D");
    private MutableLiveData<ArrayList<Entry>> dayLineEntryList =  new MutableLiveData<>();
    private MutableLiveData<ArrayList<CandleEntry>> dayCandleEntry =  new MutableLiveData<>();
    private MutableLiveData<Boolean> callApi = new MutableLiveData<>();
    private MutableLiveData<ArrayList<InterDayResponse.DataItem>> responseList = new MutableLiveData<>();

    /**
     * Hands out the mutable object itself, so callers can both observe it and post new values.
     */
    public MutableLiveData<Boolean> getCallApi() {
        return callApi;
    }
}
