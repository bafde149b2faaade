/*
 * A View.OnClickListener whose onClick does nothing, whatever view is clicked.
 */
package com.talvaren.android.activity.protrade.proPortfolio;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Intentionally does nothing.
    }
}
