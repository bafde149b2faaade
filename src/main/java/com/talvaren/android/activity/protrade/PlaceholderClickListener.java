package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * PlaceholderClickListener - Empty listener.
 * Simply consumes the click without action.
 */
public final class PlaceholderClickListener extends DebouncedClickListener {

    /**
     * Reference to parent fragment.
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public PlaceholderClickListener(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // This behaves like EmptyClickListener. The view accepts clicks, but onDebouncedClick does
        // nothing.
        this.fragment = fragment;
    }

    /**
     * Handle placeholder click event.
     * Consumes click without action.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // No action
    }
}
