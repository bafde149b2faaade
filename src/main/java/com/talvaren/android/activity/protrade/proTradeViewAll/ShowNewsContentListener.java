/*
 * Debounced click handler that swaps the detail screen's no-data view for its WebView and renders
 * the article HTML taken from newsDetailsResponse.
 */
package com.talvaren.android.activity.protrade.proTradeViewAll;

import android.view.View;

import com.talvaren.android.common_for_app.DebouncedClickListener;

public final class ShowNewsContentListener extends DebouncedClickListener {
   final NewsDetailActivity activity;

   @Override
   public final void onDebouncedClick(View it) {
      NewsDetailActivity.getLinearCommonNoData(this.activity).setVisibility(View.GONE);
      NewsDetailActivity.getWebViewPostBody(this.activity).setVisibility(View.VISIBLE);
      // Needs newsDetailsResponse and its data to be loaded already. The HTML is loaded with an
      // empty base URL and an empty history URL.
      NewsDetailActivity.getWebViewPostBody(this.activity).loadDataWithBaseURL("", this.activity.newsDetailsResponse.getData().getHtml(), "text/html", "utf-8", "");
   }

   public ShowNewsContentListener(NewsDetailActivity activity) {
      this.activity = activity;
   }
}
