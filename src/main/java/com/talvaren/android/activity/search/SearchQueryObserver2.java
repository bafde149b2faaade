/*
 * Listens to an RxJava stream of instrument identifiers. On every top-pick row whose streaming RIC
 * equals the emitted string, it sets the favourite flag and refreshes that row. Empty strings are
 * skipped, and completion and errors are ignored; SearchFilterObserver does the same but clears
 * the flag.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

import app.pojo.toppicks.Instrument;
import io.reactivex.observers.DisposableObserver;

public final class SearchQueryObserver2 extends DisposableObserver {
    final GlobalSearchTopStockListActivity activity;

    public SearchQueryObserver2(GlobalSearchTopStockListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(@NonNull Throwable error) {
    }

    @Override
    public void onNext(@NonNull Object value) {
        String query = (String) value;
        // An empty value leaves every row untouched.
        if (!query.isEmpty()) {
            // Every row is checked, so duplicates of one instrument all update; matches at rows 0
            // and 4 give two notifyItemChanged calls.
            for (int i = 0; i < GlobalSearchTopStockListActivity.getTopPickList(this.activity).size(); ++i) {
                // equals() compares the query with the whole streaming RIC, so only rows with that
                // exact identifier are flagged.
                if (query.equals(((Instrument) GlobalSearchTopStockListActivity.getTopPickList(this.activity).get(i)).getStreamingRic())) {
                    ((Instrument) GlobalSearchTopStockListActivity.getTopPickList(this.activity).get(i)).setFav(true);
                    GlobalSearchTopStockListActivity.getTopStockListAdapter(this.activity).notifyItemChanged(i);
                }
            }
        }
    }
}
