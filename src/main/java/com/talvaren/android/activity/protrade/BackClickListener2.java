package com.talvaren.android.activity.protrade;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**
 * BackClickListener2 - Back button handler for the dashboard header.
 * Simple debounced click handler to navigate back.
 *
 * Features:
 * - Delegates to the host activity's onBackPressed()
 */
public final class BackClickListener2 extends DebouncedClickListener {

    /**
     * Reference to parent fragment for context and navigation.
     * Used for: getting the host activity for back navigation
     */
    final com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment;

    /**
     * Constructor.
     *
     * @param fragment Parent fragment reference
     */
    public BackClickListener2(com.talvaren.android.activity.protrade.ProTradeDashboardFragment2 fragment) {
        // The fragment is fixed at construction and is never replaced.
        this.fragment = fragment;
    }

    /**
     * Handle debounced back click event.
     * Navigates back to the previous screen.
     *
     * @param v View that was clicked
     */
    @Override
    public void onDebouncedClick(View v) {
        // When fragment.u0() returns null, the click is dropped silently instead of throwing. Back
        // navigation only ever runs through u0()'s onBackPressed.
        if (fragment.getActivity() != null) {
            fragment.getActivity().onBackPressed();
        }
    }
}
