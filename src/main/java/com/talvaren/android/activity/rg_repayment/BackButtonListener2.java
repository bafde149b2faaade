package com.talvaren.android.activity.rg_repayment;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

/**

 Debounced click listener that calls RepaymentScheduledFragment.reloadScheduledList
 for the fragment it was created with.

**/

public final class BackButtonListener2 extends DebouncedClickListener {

    // The fragment passed to reloadScheduledList on click
    final RepaymentScheduledFragment fragment;

    /**
     * Constructor for the BackButtonListener2 class.
     * @param fragment The fragment passed to reloadScheduledList on click.
     */
    public BackButtonListener2(RepaymentScheduledFragment fragment) {
        // Call the parent constructor
        super();


        // The fragment is kept so every click reloads the fragment this listener was created for.
        this.fragment = fragment;
    }

    /**
     * Handles the debounced click event.
     * @param view The view that was clicked.
     */
    @Override
    public void onDebouncedClick(View view) {
        // This goes through the static method, passing the stored fragment explicitly.
        RepaymentScheduledFragment.reloadScheduledList(fragment);
    }
}
