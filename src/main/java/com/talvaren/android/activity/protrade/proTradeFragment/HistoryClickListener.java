/*
 * Opens the transaction history screen for the portfolio fragment's stock on a debounced click,
 * copying the fragment's current stock fields into the launching Intent as extras.
 */
package com.talvaren.android.activity.protrade.proTradeFragment;

import android.content.Intent;
import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class HistoryClickListener extends DebouncedClickListener {
        final ProTradePortfolioFragment fragment;

        public HistoryClickListener(ProTradePortfolioFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDebouncedClick(View view) {
            // The fields are read at click time, so the extras reflect whatever the fragment holds
            // then. requireActivity throws if the fragment is detached; that error is caught and
            // printed below rather than crashing.
            try {
                Intent intent = new Intent(fragment.requireActivity(), ActivityTransactionHistoryActivity.class);
                intent.putExtra("portfolioSymbolName", fragment.portfolioSymbolName);
                intent.putExtra("appreciateId", fragment.appreciateID);
                // The "ricSymbolName" key carries the fragment's ricSymbol, while the "ricSymbol"
                // key further down carries its ric field, so the receiving screen must read each
                // key accordingly.
                intent.putExtra("ricSymbolName", fragment.ricSymbol);
                intent.putExtra("currentStockPrice", fragment.stockPrice);
                intent.putExtra("newsFilterName", fragment.stockDescription);
                intent.putExtra("stockTagInfo", fragment.stockTagInfo);
                intent.putExtra("stockPercentage", fragment.stockPercentage);
                intent.putExtra("stockImage", fragment.stockImage);
                intent.putExtra("marketStatus", fragment.marketStatus);
                intent.putExtra("moduleName", fragment.moduleName);
                intent.putExtra("ricSymbol", fragment.ric);
                intent.putExtra("streamingRic", fragment.streamingRic);
                intent.putExtra("stockType", fragment.stockType);
                fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
