/*
 * Click listener whose onClick does nothing; it holds the dashboard fragment but never reads it.
 */
package com.talvaren.android.activity.fractions;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    final FractionDashboardFragment fragment;

    public NoOpClickListener(FractionDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {}
}
