/*
 * Debounced click handler whose onDebouncedClick is empty, so a click on a view that uses it has
 * no effect.
 */
package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class NoOpClickListener extends DebouncedClickListener {
    final ProTradeDashboardFragment fragment;

    public NoOpClickListener(ProTradeDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDebouncedClick(View view) {
    }
}
