/*
 * Click handler that remembers a NewsAdapter and a row position. On click it passes both to the
 * static NewsAdapter.launchNewsDetailFromList and ignores the clicked view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

public final class PositionClickListener2 implements View.OnClickListener {
    public final NewsAdapter owner;
    public final int position;

    public PositionClickListener2(NewsAdapter newsAdapter, int i) {
        this.owner = newsAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsAdapter.launchNewsDetailFromList(this.owner, this.position);
    }
}
