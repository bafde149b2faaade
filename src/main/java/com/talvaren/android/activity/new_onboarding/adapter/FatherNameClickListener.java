/*
 * Passes the suggestion at the bound position to the adapter's FatherNameUpdateListener when a row
 * is tapped, with no debounce. A null listener or an out-of-range position is caught and printed
 * instead of crashing.
 */
package com.talvaren.android.activity.new_onboarding.adapter;

import android.view.View;

public final class FatherNameClickListener implements View.OnClickListener {
    final int position;
    final FatherNameAdapter adapter;

    public FatherNameClickListener(FatherNameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        try {
            adapter.onFatherNameUpdateListener.onFatherNameUpdated(adapter.suggestionList.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
