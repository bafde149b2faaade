/*
 * Forwards a selected list position, unchanged, to the stock details fragment's onMetricSelected,
 * so the position numbering is whatever the calling list uses.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import app.listener.IssueSelectionListener;

public final class PositionChangeListener implements IssueSelectionListener {
        final StockDetailsFragment fragment;

        public PositionChangeListener(StockDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onItemSelected(int position) {
            fragment.onMetricSelected(position);

        }
    }
