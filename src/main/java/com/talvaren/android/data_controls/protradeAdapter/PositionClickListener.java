/*
 * A click listener that stores a NewsAdapter and a fixed row position when it is built, and on
 * each click calls that adapter's launchNewsDetail with the stored position, ignoring the clicked
 * view.
 */
package com.talvaren.android.data_controls.protradeAdapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final NewsAdapter listener;
    public final int position;

    public PositionClickListener(NewsAdapter listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        listener.launchNewsDetail(position);
    }
}
