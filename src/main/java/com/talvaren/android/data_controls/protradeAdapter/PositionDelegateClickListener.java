/*
 * Click handler holding a NewsAdapter and a row position. On click it forwards the clicked view
 * and that position to onViewClick on the adapter's onClickListener field.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

public final class PositionDelegateClickListener implements View.OnClickListener {
    public final NewsAdapter owner;
    public final int position;

    public PositionDelegateClickListener(NewsAdapter newsAdapter, int i) {
        this.owner = newsAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onClickListener.onViewClick(view, this.position);
    }
}
