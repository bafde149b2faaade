/*
 * Listens to an RxJava stream of instrument identifiers. On every top-pick row whose streaming RIC
 * equals the emitted string, it clears the favourite flag and refreshes that row in the adapter.
 * Empty strings are skipped, and completion and errors are ignored; SearchQueryObserver2 does the
 * same but sets the flag.
 */
package com.talvaren.android.activity.search;

import androidx.annotation.NonNull;

import app.pojo.toppicks.Instrument;
import io.reactivex.observers.DisposableObserver;

public final class SearchFilterObserver extends DisposableObserver {
    final GlobalSearchTopStockListActivity activity;

    public SearchFilterObserver(GlobalSearchTopStockListActivity activity) {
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
        if (!query.isEmpty()) {
            // The scan does not stop at the first match, so duplicate rows for one instrument all
            // update; matches at rows 2 and 7 give two notifyItemChanged calls.
            for (int i = 0; i < GlobalSearchTopStockListActivity.getTopPickList(this.activity).size(); ++i) {
                // equals() compares the query with the whole RIC, so only rows with that exact
                // identifier are cleared.
                if (query.equals(((Instrument) GlobalSearchTopStockListActivity.getTopPickList(this.activity).get(i)).getStreamingRic())) {
                    ((Instrument) GlobalSearchTopStockListActivity.getTopPickList(this.activity).get(i)).setFav(false);
                    // A single-row refresh keeps the other rows and the scroll position untouched.
                    GlobalSearchTopStockListActivity.getTopStockListAdapter(this.activity).notifyItemChanged(i);
                }
            }
        }
    }
}
